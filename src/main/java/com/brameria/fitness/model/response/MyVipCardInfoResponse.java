/*
 * Wraps one VipInfoBean as the response payload; toString prints only that bean, so an unset field
 * shows as null.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.VipInfoBean;

public class MyVipCardInfoResponse extends BaseResponse {

	private static final long serialVersionUID = -1970798733077154413L;

	public VipInfoBean vipInfoBean;

	@Override
	public String toString() {
		return "MyVipCardInfoResponse [vipInfoBean=" + vipInfoBean + "]";
	}
}
