/*
 * Fills a CertificateResponse from a reply: error fields, four root-level values and a
 * CertificateBean list from "data".
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.CertificateBean;
import com.brameria.fitness.model.response.CertificateResponse;

/**
 * 获取证书列表返回类json解析
 */
public class CertificateResponseParser extends BaseParser<CertificateResponse> {

    @Override
    public CertificateResponse parse(String json) {
        CertificateResponse response = new CertificateResponse();
        JSONObject jb = JSONObject.parseObject(json);
        if (jb != null) {
            //返回码
            parseERROR_CODEAndMSG(response, jb);
            // These come from the root, not from "data", and are kept as strings; a numeric 10
            // reads back as "10" and a missing key as null.
            response.pageNo=jb.getString("pageNo");
            response.pageSize=jb.getString("pageSize");
            response.totalNum=jb.getString("totalNum");
            response.trainerId=jb.getString("trainerId");
            JSONArray jArray=jb.getJSONArray("data");
            // An empty or absent array leaves certificateList untouched.
            if(jArray != null && jArray.size()!=0){
                response.certificateList=JSONObject.parseArray(jArray.toJSONString(),CertificateBean.class);
            }
        }
        return response;
    }

}
