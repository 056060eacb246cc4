/*
 * Serializable carrier for one province row, with its code, name and id.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

public class ProvinceBean implements Serializable {

	private static final long serialVersionUID = -6093310495849796825L;
	
	/**
	 * Held as a single String, not as a list of beans.
	 */
	public String child;
	
	public String disCode;
	
	public String disName;
	
	public String id;

	@Override
	public String toString() {
		return "Province [child=" + child + ", disCode=" + disCode
				+ ", disName=" + disName + ", id=" + id + "]";
	}

}
