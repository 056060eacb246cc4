/*
 * Parses a sign-in reply. The whole JSON is bound onto SignIngReponse, the base parser applies the
 * error code and message, and alertMsgFlag is read once more from the raw object.
 */
package com.brameria.fitness.my.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.my.bean.SignIngReponse;

/**
 * App签到
 */
public class SignIngParser extends BaseParser<SignIngReponse> {

    @Override
    public SignIngReponse parse(String json) {
        SignIngReponse response = new SignIngReponse();
        JSONObject jsonObject = JSONObject.parseObject(json);
        if (jsonObject != null) {
            response = JSONObject.parseObject(json, SignIngReponse.class);
            parseERROR_CODEAndMSG(response, jsonObject);
            // This overrides whatever the whole-object binding set for alertMsgFlag.
            response.alertMsgFlag = jsonObject.getBoolean("alertMsgFlag");
        }
        return response;
    }
}
