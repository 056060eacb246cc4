/*
 * Serializable carrier for one venue where a card suite can be used, with id, logo, name, address,
 * distance and average score.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

public class SuiteDetailVenuesBean implements Serializable {
	private static final long serialVersionUID = 2600441438477094611L;
	public String comId;
	public String logoUrl;
	public String comName;
	public String comAddr;
	public String distance;
	public String avgScore;
	
	/**
	 * Prints all six fields.
	 */
	@Override
	public String toString() {
		return "SuiteDetailVenuesBean [comId=" + comId + ", logoUrl=" + logoUrl + ", comName=" + comName + ", comAddr="
				+ comAddr + ", distance=" + distance + ", avgScore=" + avgScore + "]";
	}
}
