/*
 * Detail view of one group event: a title plus course, trainer and company beans. Each nested bean
 * is serializable, so the whole object serializes together.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

/**
 * 组团支持详情
 * @ClassName: CrowdfundingDetailBean
 */
public class CrowdfundingDetailBean implements Serializable{

	/**
	 * Fixed serialization version for stored instances.
	 */
	private static final long serialVersionUID = 3706790670824740568L;
	/**
     * 活动名称 
     */
	public String title;
	
	/**
     * 课程信息 
     */
	public CardTraInfoBean cardInfo;
	/**
     * 教练信息 
     */
	public CardTranerBean trainer;
	
	/**
     * 公司信息 
     */
	public CardCompanyBean company;
	@Override
	public String toString() {
		// Embeds each nested bean's own toString output; an unset part prints as "null".
		return "CrowdfundingDetailBean [title=" + title + ", cardInfo=" + cardInfo + ", trainer=" + trainer
				+ ", company=" + company + "]";
	}
	
}
