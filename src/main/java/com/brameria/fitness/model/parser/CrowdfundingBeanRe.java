package com.brameria.fitness.model.parser;

import com.brameria.fitness.model.bean.CrowdfundingBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for list request parameters and the returned crowdfunding list. The fields
 * are public and also have accessors.
 */
public class CrowdfundingBeanRe implements Serializable{

	public String auth;
	public String proType;
	public String area;
	public String busCode;
	public String dateFlag;
	/**
	 * Paging values are kept as the strings given, and nothing here checks that they are numeric.
	 */
	public String pageNo;
	public String pageSize;
	/**
	 * This stays null until set, since no default list is created.
	 */
	public List<CrowdfundingBean> data;
	
	
	/**
	 * @return the auth
	 */
	public String getAuth() {
		return auth;
	}
	/**
	 * @param auth the auth to set
	 */
	public void setAuth(String auth) {
		this.auth = auth;
	}
	/**
	 * @return the proType
	 */
	public String getProType() {
		return proType;
	}
	/**
	 * @param proType the proType to set
	 */
	public void setProType(String proType) {
		this.proType = proType;
	}
	/**
	 * @return the area
	 */
	public String getArea() {
		return area;
	}
	/**
	 * @param area the area to set
	 */
	public void setArea(String area) {
		this.area = area;
	}
	/**
	 * @return the busCode
	 */
	public String getBusCode() {
		return busCode;
	}
	/**
	 * @param busCode the busCode to set
	 */
	public void setBusCode(String busCode) {
		this.busCode = busCode;
	}
	/**
	 * @return the dateFlag
	 */
	public String getDateFlag() {
		return dateFlag;
	}
	/**
	 * @param dateFlag the dateFlag to set
	 */
	public void setDateFlag(String dateFlag) {
		this.dateFlag = dateFlag;
	}
	/**
	 * @return the pageNo
	 */
	public String getPageNo() {
		return pageNo;
	}
	/**
	 * @param pageNo the pageNo to set
	 */
	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}
	/**
	 * @return the pageSize
	 */
	public String getPageSize() {
		return pageSize;
	}
	/**
	 * @param pageSize the pageSize to set
	 */
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	
	/**
	 * @return the data
	 */
	public List<CrowdfundingBean> getData() {
		return data;
	}
	/**
	 * @param data the data to set
	 */
	public void setData(List<CrowdfundingBean> data) {
		this.data = data;
	}
	@Override
	public String toString() {
		// Prints every field, and each element of data is shown through its own toString.
		return "CrowdfundingBeanRe [auth=" + auth + ", proType=" + proType + ", area=" + area + ", busCode=" + busCode + ", dateFlag=" + dateFlag + ", pageNo=" + pageNo + ", pageSize=" + pageSize + ", data=" + data + "]";
	}
	
	
	
}
