/*
 * Carries album entries for one center given by comId, with the total count held as a string.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.CenterAlbumBean;

import java.util.List;

/**
 * 中心相册
 * 
 * 
 */
public class CenterAlbumResponse extends BaseResponse {
	private static final long serialVersionUID = 8343690826984464498L;
	public String comId;
	public String total;
	/**
	 * albumList is the payload, and toString prints it after comId and total.
	 */
	public List<CenterAlbumBean> albumList;

	@Override
	public String toString() {
		return "CoachResponse [comId=" + comId + ", total=" + total + ", data="
				+ albumList + "]";
	}

}
