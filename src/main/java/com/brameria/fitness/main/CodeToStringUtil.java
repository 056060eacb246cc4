/*
 * Maps numeric codes for training goal, target group and product type to Chinese display labels.
 * Each String overload parses its input and delegates to the int version. Unknown numbers give an
 * empty string, while text that is not a number is returned unchanged.
 */
package com.brameria.fitness.main;

public class CodeToStringUtil {
	/**
	 * @Description  训练类型
	 * @param code
	 * @return
	 */
	public static String trainType(int code) {
		String res = "";
		switch (code) {
		case 5200:
			res = "塑造形体";
			break;
		case 5201:
			res = "减肥减脂";
			break;
		case 5202:
			res = "增加力量";
			break;
		case 5203:
			res = "促进健康";
			break;
		case 5204:
			res = "缓解疲劳";
			break;
		case 5205:
			res = "健美竞技";
			break;

		default:
			break;
		}

		return res;
	}

	/**
	 * Example: "5201" parses to 5201 and returns 减肥减脂, while "abc" fails to parse and comes back
	 * as "abc". A null code also throws NumberFormatException from parseInt, so it returns null.
	 */
	public static String trainType(String code) {
		int i = 0;
		try {
			i = Integer.parseInt(code);
		} catch (NumberFormatException e) {
			return code;
		}
		return trainType(i);
	}

	/**
	 * @Description 适合人群
	 * @param code
	 * @return
	 */
	public static String crowdType(int code) {
		// Any code outside 5250 to 5258 falls through to the empty default.
		String res = "";
		switch (code) {
		case 5250:
			res = "初中级健身计划";
			break;
		case 5251:
			res = "专业级健身计划";
			break;
		case 5252:
			res = "减肥计划";
			break;
		case 5253:
			res = "女子健身计划";
			break;
		case 5254:
			res = "赛前计划";
			break;
		case 5255:
			res = "老年人健身计划";
			break;
		case 5256:
			res = "田径力量训练";
			break;
		case 5257:
			res = "格斗搏击力量";
			break;
		case 5258:
			res = "模特健身计划";
			break;

		default:
			break;
		}
		return res;
	}

	public static String crowdType(String code) {
		int i = 0;
		try {
			i = Integer.parseInt(code);
		} catch (NumberFormatException e) {
			return code;
		}
		return crowdType(i);
	}
	
	public static String proType(int code) {
		String res = "";

		// 100, 200 and 300 all map to the same package-card label, 400 maps to private coaching,
		// and anything else maps to "".
		switch (code) {
		case 100:
			res = "套餐卡";
			break;
		case 200:
			res = "套餐卡";
			break;
		case 300:
			res = "套餐卡";
			break;
		case 400:
			res = "私教";
			break;
		default:
			break;
		}
		return res;
	}

	public static String proType(String code) {
		int i = 0;
		try {
			i = Integer.parseInt(code);
		} catch (NumberFormatException e) {
			return code;
		}
		return proType(i);
	}
}
