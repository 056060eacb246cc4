/*
 * Returns one page of MyOrderBean entries in orderlist, with pageNo, pageSize and rowCount as
 * strings and no toString of its own.
 */
package com.brameria.fitness.model.response;

import com.brameria.fitness.framework.bean.BaseResponse;
import com.brameria.fitness.model.bean.MyOrderBean;

import java.util.List;

/**
 * 我的订单列表Response.
 * 
 * 
 * 
 */
public class MyOrderListResponse extends BaseResponse {

    private static final long serialVersionUID = 974326602869903043L;
    public String pageNo;
    public String pageSize;
    public String rowCount;
    public List<MyOrderBean> orderlist;

}
