/*
 * Parses a gift-order reply. The base parser sets the error code and message, and ordCode is read
 * from the top level. From the nested "data" object it reads the order, its single item and the
 * "myGift" array, and only gifts whose status is "y" are kept in giftitems.
 */
package com.brameria.fitness.my.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.my.bean.MyOrder;
import com.brameria.fitness.my.bean.MyOrderGift;
import com.brameria.fitness.my.bean.MyOrderGiftReponse;
import com.brameria.fitness.my.bean.MyOrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单礼品返回数据解析
 */
public class MyOrderGiftParser extends BaseParser<MyOrderGiftReponse> {

    @Override
    public MyOrderGiftReponse parse(String json) {
        MyOrderGiftReponse response = new MyOrderGiftReponse();
        JSONObject jsonObject = JSONObject.parseObject(json);
        if (jsonObject != null) {
            parseERROR_CODEAndMSG(response, jsonObject);
            JSONObject jobject = jsonObject.getJSONObject("data");
            response.ordCode = jsonObject.getString("ordCode");
            if (jobject != null) {
                response.order = JSONObject.parseObject(jobject.getString("order"), MyOrder.class);
                response.orderitem = JSONObject.parseObject(jobject.getString("oItem"), MyOrderItem.class);
                // The list is created before parsing, so whenever a data object exists callers get
                // an empty list rather than null, even if "myGift" is absent.
                response.giftitems = new ArrayList<MyOrderGift>();
                List<MyOrderGift> tempgiftitems = JSONObject.parseArray(jobject.getString("myGift"), MyOrderGift.class);
                if (tempgiftitems != null) for (MyOrderGift gift : tempgiftitems) {
                    // The comparison is case-sensitive: for statuses "y", "n" and "Y", only the
                    // first gift is kept.
                    if (gift.status.equals("y")) {//只保存有效的礼品卡
                        response.giftitems.add(gift);
                    }
                }
            }
        }
        return response;
    }
}
