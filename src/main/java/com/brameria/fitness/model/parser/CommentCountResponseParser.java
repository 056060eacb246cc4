/*
 * Reads the error fields and the comCount value from the reply's "data" object into a
 * CommentCountResponse.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.response.CommentCountResponse;

/**
 * 获取评论数返回类json解析
 */
public class CommentCountResponseParser extends BaseParser<CommentCountResponse> {

    @Override
    public CommentCountResponse parse(String json) {
        CommentCountResponse response = new CommentCountResponse();
        JSONObject jb = JSONObject.parseObject(json);
        if (jb != null) {
            //返回码
            parseERROR_CODEAndMSG(response, jb);
            JSONObject jo = jb.getJSONObject("data");
            // Skipped when "data" is missing; otherwise getString renders a number like 12 as "12"
            // and a missing comCount as null.
            if (jo != null) {
                response.comCount=jo.getString("comCount");
            }
        }
        return response;
    }

}
