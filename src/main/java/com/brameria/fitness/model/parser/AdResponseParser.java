/*
 * Converts a reply into an AdResponse whose adBeans list comes from the "data" array.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.AdBean;
import com.brameria.fitness.model.response.AdResponse;

/**首页轮播广告数据解析类
 */
public class AdResponseParser extends BaseParser<AdResponse> {

	@Override
	public AdResponse parse(String json) {
		
		AdResponse response = new AdResponse();
		
		JSONObject jb = JSONObject.parseObject(json);
		if(jb!=null){
			//返回码
			parseERROR_CODEAndMSG(response, jb);
			
			JSONArray jArray = jb.getJSONArray("data");
			// The array is written back to text and parsed again to get typed AdBean objects; an
			// empty or absent array skips this and leaves adBeans untouched.
			if(jArray!=null&&jArray.size()!=0){
				//广告列表
				response.adBeans = JSONObject.parseArray(jArray.toJSONString(),AdBean.class);
			}
		}
		return response;
	}

}
