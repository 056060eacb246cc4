/*
 * One page of card-use records. It also carries a message list and an alert flag.
 */
package com.brameria.fitness.my.bean;

import com.brameria.fitness.framework.bean.BaseResponse;

import java.util.List;

public class MyVipRecordReponse extends BaseResponse {

	private static final long serialVersionUID = -1980309044272576935L;

	public boolean alertMsgFlag;

	/**
	 * Typed as message details, separate from recordList.
	 */
	public List<MyEmailDetail> list;

	public List<MyVipRecordBean> recordList; // 会员卡使用记录列表

	public int pageNo;

	public int pageSize;

}
