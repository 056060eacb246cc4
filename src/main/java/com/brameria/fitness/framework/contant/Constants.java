/*
 * Holds app-wide constants: a temp directory path and string type codes used when sending
 * requests.
 */
package com.brameria.fitness.framework.contant;

import android.os.Environment;

/**
 * 常量
 */
public class Constants {
	/** 临时文件目录 */
	public static final String FILE_PATH_TEMP = Environment.getExternalStorageDirectory().getPath()
			+ "/brameria/fitness/temp/";

	/** 收藏、关注、评论等的对象类型 */
	public static class TAGTYPE {
		public static final String center = "100"; // 场馆
		public static final String coach = "200"; // 教练
		public static final String course = "300"; // 课程
		public static final String plan = "400"; // 计划
		public static final String suite = "600"; // 套餐
		public static final String crowdfunding = "700"; // 众筹
	}

	/** 购物车商品类型 */
	public static class COMMODITY_TYPE {
		public static final String course = "200"; // 课程
	}

}
