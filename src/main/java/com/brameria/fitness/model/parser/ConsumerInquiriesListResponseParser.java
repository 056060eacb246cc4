/*
 * Maps a reply onto a ConsumerInquiriesListResponse, then fills its list field with
 * ConsumerInquiriesBean objects from a non-empty "data" array.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.ConsumerInquiriesBean;
import com.brameria.fitness.model.response.ConsumerInquiriesListResponse;

/**
 * 获取咨询详情列表返回类json解析
 */
public class ConsumerInquiriesListResponseParser extends BaseParser<ConsumerInquiriesListResponse> {

    @Override
    public ConsumerInquiriesListResponse parse(String json) {
        ConsumerInquiriesListResponse response = new ConsumerInquiriesListResponse();
        JSONObject jb = JSONObject.parseObject(json);
        if (jb != null) {
            // Swaps in the mapped response before the error step, so that step writes onto the
            // object that is returned.
            response = JSONObject.parseObject(json, ConsumerInquiriesListResponse.class);
            //返回码
            parseERROR_CODEAndMSG(response, jb);
            JSONArray jArray = jb.getJSONArray("data");
            // The array is written back to text and parsed again to get typed beans; an empty or
            // missing array leaves list as mapped.
            if (jArray != null && jArray.size() != 0) {

                response.list = JSONObject.parseArray(jArray.toJSONString(), ConsumerInquiriesBean.class);
            }
        }
        return response;
    }

}
