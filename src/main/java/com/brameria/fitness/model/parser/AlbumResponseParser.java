/*
 * Maps a reply onto a CenterAlbumResponse, then parses the "data" text into CenterAlbumBean
 * entries.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.CenterAlbumBean;
import com.brameria.fitness.model.response.CenterAlbumResponse;

/**
 * 获取相册列表返回类json解析
 */
public class AlbumResponseParser extends BaseParser<CenterAlbumResponse> {

    @Override
    public CenterAlbumResponse parse(String json) {
        CenterAlbumResponse response = new CenterAlbumResponse();
        JSONObject jb = JSONObject.parseObject(json);
        if (jb != null) {
            // Overwrites the default instance; the error-code step follows so that its values are
            // kept on the returned object.
            response = JSONObject.parseObject(json, CenterAlbumResponse.class);
            //返回码
            parseERROR_CODEAndMSG(response, jb);
            // Unlike the size checks in other parsers, an empty "[]" still passes here and gives
            // an empty albumList.
            if (jb.getString("data") != null) {
                response.albumList = JSONObject.parseArray(jb.getString("data"),CenterAlbumBean.class);
            }
        }
        return response;
    }

}
