/*
 * Builds a CenterDetailResponse by reading the error code, the message and one CenterDetailBean
 * from the reply's "data" object.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.CenterDetailBean;
import com.brameria.fitness.model.response.CenterDetailResponse;

/**
 * 获取场馆详情返回类json解析
 */
public class CenterDetailResponseParser extends BaseParser<CenterDetailResponse> {

    @Override
    public CenterDetailResponse parse(String json) {
        CenterDetailResponse response = new CenterDetailResponse();
        JSONObject jb = JSONObject.parseObject(json);
        if (jb != null) {
            //返回码
            response.errorCode=jb.getIntValue("errorCode");
            response.msg=jb.getString("message");
            String jstr=jb.getString("data");
            if(jstr!=null){
                response.centerDetail= JSONObject.parseObject(jstr,CenterDetailBean.class);
            }
        }
        return response;
    }

}
