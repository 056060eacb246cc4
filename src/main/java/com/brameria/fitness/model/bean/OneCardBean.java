/*
 * Serializable carrier for the user's card, with its activation, lock, spending and QR data and no
 * methods.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

public class OneCardBean implements Serializable {
	private static final long serialVersionUID = 4265947965084891748L;
	public String userId;
	public String cardCode;
	public String cardType;
	public String cardImage;
	public int activateStatus;//激活状态;0未激活 1已激活;
	/**
	 * Uses 1 and -1, not 0 and 1 as activateStatus does, so a 0 check cannot detect a lock.
	 */
	public int lockStatus;//锁定状态：1未锁定;-1锁定;
	public String activateTime;//激活时间
	public String createTime;//创建时间
	public String totalMoney;//	累计消费总金额
	public String totalScore;//对于的总积分
	/**
	 * Base64 text, which must be decoded before it can be shown as an image.
	 */
	public String qrValue;//二维码图片的base64码
	public String qrcode;
}
