/*
 * Describes one file in a venue's album: owning venue id, file name, type, public address and
 * internal path, upload id, and creation and deletion audit fields. All fields are strings,
 * including the delete flag.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

public class CenterAlbumBean implements Serializable {
	/**
	 * Fixed serialization version for stored instances.
	 */
	private static final long serialVersionUID = -665179341726736391L;

	/**
	 * 场馆id
	 */
	public String companyId;
	/**
	 * 创建时间
	 */
	public String createTime;
	/**
	 * 创建人
	 */
	public String creator;
	/**
	 * 删除标示(Y,N)
	 */
	public String delFlag;
	/**
	 * 删除时间
	 */
	public String delTime;
	/**
	 * 删除人
	 */
	public String delUser;
	/**
	 * 文件名
	 */
	public String fileName;
	/**
	 * 文件类型
	 */
	public String fileType;
	/**
	 * 文件的url
	 */
	public String fileUrl;
	/**
	 * 主键id
	 */
	public String id;
	/**
	 * 文件内部的路径
	 */
	public String realPath;
	/**
	 * 上传的文件id
	 */
	public String upfileId;
	

	@Override
	public String toString() {
		// Prints all twelve fields in declaration order.
		return "CoachBean [companyId=" + companyId + ", createTime=" + createTime + ", creator=" + creator + ", delFlag=" + delFlag + ", delTime=" + delTime + ", delUser=" + delUser + ", fileName="
				+ fileName + ", fileType=" + fileType + ", fileUrl=" + fileUrl + ", id=" + id + ", realPath=" + realPath + ", upfileId=" + upfileId + "]";
	}

}
