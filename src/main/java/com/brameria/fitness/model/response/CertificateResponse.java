/*
 * Holds one page of CertificateBean entries for the trainer given by trainerId, with pageNo,
 * pageSize and totalNum as strings.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.CertificateBean;

import java.util.List;

public class CertificateResponse extends BaseResponse {
	private static final long serialVersionUID = -2782890452495740858L;

	public String pageNo;

	public String pageSize;

	public String totalNum;

	public String trainerId;

	/**
	 * toString prints trainerId before the list, so a log line shows whose certificates follow.
	 */
	public List<CertificateBean> certificateList;

	@Override
	public String toString() {
		return "CertificateResponse [pageNo=" + pageNo + ", pageSize="
				+ pageSize + ", totalNum=" + totalNum + ", trainerId="
				+ trainerId + ", certificateList=" + certificateList + "]";
	}

}
