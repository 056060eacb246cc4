/*
 * Parses a verification-code reply by hand. It takes mobile and code from the nested "data"
 * object, then lets the base parser set the error code and message.
 */
package com.brameria.fitness.my.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.my.bean.VerificationCodeResponse;

/**
 * 获取验证码
 */
public class VerificationCodeParser extends BaseParser<VerificationCodeResponse> {

    @Override
    public VerificationCodeResponse parse(String json) {
        VerificationCodeResponse response = new VerificationCodeResponse();
        JSONObject jsonObject = JSONObject.parseObject(json);
        if (jsonObject != null) {
            JSONObject jobject = jsonObject.getJSONObject("data");
            // Without a data object, mobile and code stay unset, while the error code and message
            // are still read below.
            if (jobject != null) {
                response.mobile = jobject.getString("mobile");
                response.code = jobject.getString("code");
            }
            parseERROR_CODEAndMSG(response, jsonObject);
        }
        return response;
    }
}
