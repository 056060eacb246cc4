/*
 * Reads an order-detail reply field by field. The base parser sets the error code and message, and
 * cartIds, userId, totalMoney and totalScore come from the top level. The order, the item list and
 * the single item come from the nested "data" object. Unlike the list parsers, it never binds the
 * whole reply onto the response type.
 */
package com.brameria.fitness.my.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.my.bean.MyOrder;
import com.brameria.fitness.my.bean.MyOrderDetailReponse;
import com.brameria.fitness.my.bean.MyOrderItem;

public class MyOrderDetailParser extends BaseParser<MyOrderDetailReponse> {

    @Override
    public MyOrderDetailReponse parse(String json) {
        MyOrderDetailReponse response = new MyOrderDetailReponse();
        JSONObject jsonObject = JSONObject.parseObject(json);
        if (jsonObject != null) {
            parseERROR_CODEAndMSG(response, jsonObject);
            JSONObject jobject = jsonObject.getJSONObject("data");
            response.cartIds = jsonObject.getString("cartIds");
            response.userId = jsonObject.getString("userId");
            response.totalMoney = jsonObject.getString("totalMoney");
            response.totalScore = jsonObject.getString("totalScore");
            // Without a "data" object, the order and item fields stay unset while the top-level
            // fields are still filled.
            if (jobject != null) {
                response.order = JSONObject.parseObject(jobject.getString("order"), MyOrder.class);
                // "oItems" is bound as a list and "oItem" as a single item, each read from its own
                // key.
                response.items = JSONObject.parseArray(jobject.getString("oItems"), MyOrderItem.class);
                response.item = JSONObject.parseObject(jobject.getString("oItem"), MyOrderItem.class);
            }
        }
        return response;
    }
}
