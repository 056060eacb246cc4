/*
 * One group tag, holding its id and name as strings.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

/**
 * 组团标签bean
 * @ClassName: CrowdfundingTagBean
 */
public class CrowdfundingTagBean implements Serializable {

	private static final long serialVersionUID = 4209669941722395505L;

	/**
	 * 标签id
	 */
	public String tagId;
	/**
	 * 标签名
	 */
	public String tagName;
	
	@Override
	public String toString() {
		// Prints both fields.
		return "CrowdfundingTagBean [tagId=" + tagId + ", tagName=" + tagName + "]";
	}
}
