/*
 * Parses a payment reply by reading payType, status and message directly. For payType 300 the
 * whole reply is bound onto MorePayResponse instead. Either way, the error code is then forced to
 * 0 and the message to empty, without the base parser's error handling.
 */
package com.brameria.fitness.my.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.my.bean.MorePayResponse;

/**
 * 支付返回数据解析
 */
public class PayParser extends BaseParser<MorePayResponse> {
    @Override
    public MorePayResponse parse(String json) {
        MorePayResponse response = new MorePayResponse();
        JSONObject jsonObject = JSONObject.parseObject(json);
        if (jsonObject != null) {
            response.payType = jsonObject.getIntValue("payType");
            response.status = jsonObject.getString("status");
            response.message = jsonObject.getString("message");
            // For payType 300, the hand-read fields are discarded together with the first object.
            // getIntValue yields 0 when payType is missing.
            if (response.payType == 300) {
                response = JSONObject.parseObject(json, MorePayResponse.class);
            }
            response.errorCode = 0;
            response.msg = "";
        }
        return response;
    }
}
