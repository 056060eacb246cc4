/*
 * Fills a CollectResponse with the error fields, four root-level strings and a CollectBean list
 * from a non-empty "data" array, without mapping the whole text onto it.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.CollectBean;
import com.brameria.fitness.model.response.CollectResponse;

/**
 * 获取收藏列表返回类json解析
 */
public class CollectResponseParser extends BaseParser<CollectResponse> {

    @Override
    public CollectResponse parse(String json) {
        CollectResponse response = new CollectResponse();
        JSONObject jb = JSONObject.parseObject(json);
        if (jb != null) {
            //返回码
            parseERROR_CODEAndMSG(response, jb);
            // Read from the root as strings: a number such as 20 becomes "20" and a missing key
            // gives null.
            response.pageNo = jb.getString("pageNo");
            response.pageSize = jb.getString("pageSize");
            response.totalNum = jb.getString("totalNum");
            response.userId = jb.getString("userId");
            JSONArray jArray = jb.getJSONArray("data");
            // An empty or absent array leaves collectList untouched.
            if (jArray != null && jArray.size() != 0) {
                response.collectList = JSONObject.parseArray(jArray.toJSONString(), CollectBean.class);
            }
        }
        return response;
    }

}
