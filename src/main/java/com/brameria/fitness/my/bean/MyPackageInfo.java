package com.brameria.fitness.my.bean;

/**
 * This class has no toString, so logging shows only the class name and hash.
 */
public class MyPackageInfo  {
    //折扣价
	public String discountPrice;
	//方案ID
	public  String packId;
	//方案名称
	public   String packName;
	//原价
	public   String packPrice;
	//方案范围
	public  String packRanges;
	public String packType;
}
