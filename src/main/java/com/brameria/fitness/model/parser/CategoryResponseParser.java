/*
 * Fills a CategoryResponse from a reply: the error fields first, then a CategoryBean list from the
 * "data" value.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.CategoryBean;
import com.brameria.fitness.model.response.CategoryResponse;

/**
 * 获取标签列表返回类json解析
 */
public class CategoryResponseParser extends BaseParser<CategoryResponse> {

    @Override
    public CategoryResponse parse(String json) {
        CategoryResponse response = new CategoryResponse();
        JSONObject jb = JSONObject.parseObject(json);
        if (jb != null) {
            //返回码
            parseERROR_CODEAndMSG(response, jb);
            // The "data" text is parsed twice, once untyped to test its size and then into
            // CategoryBean objects, so an empty array leaves categoryList unset.
            JSONArray jArray = JSONObject.parseArray(jb.getString("data"));
            if (jArray != null && jArray.size() != 0) {
                response.categoryList = JSONObject.parseArray(jb.getString("data"), CategoryBean.class);
            }
        }
        return response;
    }

}
