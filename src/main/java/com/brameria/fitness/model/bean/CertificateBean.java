/*
 * Describes one certificate image: id, file name, address, type, size, description, creator,
 * approval result and height, all strings.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

/**
 * 证书bean
 */
public class CertificateBean implements Serializable {
	/**
	 * Fixed serialization version for stored instances.
	 */
	private static final long serialVersionUID = 6324939023682058223L;
	/**
	 * 图片id
	 */
	public String id;
	/**
	 * 图片名字
	 */
	public String fileName;
	/**
	 * 图片url
	 */
	public String fileUrl;
	/**
	 * 图片类型
	 */
	public String fileType;
	/**
	 * 图片尺寸
	 */
	public String fileSize;
	/**
	 * 图片描述
	 */
	public String fileDesc;
	/**
	 * 创建人
	 */
	public String creator;
	/**
	 * 审批结果
	 */
	public String applyResult;

	/**
	 * 审批结果2
	 */
	public String apply_result;
	/**
	 * 高度
	 */
	public String height;

	@Override
	public String toString() {
		// Prints all ten fields. applyResult and apply_result are two independent fields, so
		// setting one leaves the other untouched and both are printed.
		return "Certificate [id=" + id + ", fileName=" + fileName + ", fileUrl=" + fileUrl + ", fileType=" + fileType + ", fileSize=" + fileSize + ", fileDesc=" + fileDesc + ", creator=" + creator
				+ ", applyResult=" + applyResult + ", apply_result=" + apply_result + ", height=" + height + "]";
	}
}
