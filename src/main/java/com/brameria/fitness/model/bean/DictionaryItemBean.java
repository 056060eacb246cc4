/*
 * Dictionary item with an alias, code, name, tree level and an int flag. The static constants give
 * the flag values for plan categories.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

/**
 * 字典子类
 */
public class DictionaryItemBean implements Serializable {
	/**
	 * Fixed serialization version for stored instances.
	 */
	private static final long serialVersionUID = 4699482483499577597L;

	public String alias;
	public String code;
	public String name;
	public String treeLevel;
	//标识
	public int flag;
	
	//周期的标识是8
	public static final int planCycleFlag=8;
	//适合人群的标识是6
	public static final int planFitPersonFlag=6;
	//目标的标识是5
	public static final int planTargetFlag=5;
	//课程类型的标识是7
	public static final int planTrainTypeFlag=7;
	
	@Override
	public String toString() {
		// Prints the four string fields only; flag is not included.
		return "DictionaryItemBean [alias=" + alias + ", code=" + code + ", name=" + name + ", treeLevel=" + treeLevel + "]";
	}
	
	
}
