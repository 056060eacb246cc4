/*
 * Maps a reply onto a CommentResponse and fills commentList with CommentBean entries from the
 * "data" text.
 */
package com.brameria.fitness.model.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.parser.BaseParser;
import com.brameria.fitness.model.bean.CommentBean;
import com.brameria.fitness.model.response.CommentResponse;

/**
 * 获取评论列表返回类json解析
 */
public class CommentResponseParser extends BaseParser<CommentResponse> {

    @Override
    public CommentResponse parse(String json) {
        CommentResponse response = new CommentResponse();
        JSONObject jb = JSONObject.parseObject(json);
        if (jb != null) {
            // The initial instance is kept only when the text parses to null; otherwise this
            // mapped one is returned.
            response = JSONObject.parseObject(json, CommentResponse.class);
            //返回码
            parseERROR_CODEAndMSG(response, jb);
            // Only a null or missing value skips the list.
            if (jb.getString("data") != null) {
                response.commentList = JSONObject.parseArray(jb.getString("data"),CommentBean.class);

            }
        }
        return response;
    }

}
