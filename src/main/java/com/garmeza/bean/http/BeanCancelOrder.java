/*
 * Supplies only the endpoint for this request: getParams returns null and decodeJSON is empty, so
 * the reply is dropped.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 取消订单，参数由调用方给出
 */
public class BeanCancelOrder extends BaseNormalHttpBean {

    @Override
    public String getURL() {
        return URLConstant.CANCEL_ORDER;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * With no fields to fill, whatever body comes back is ignored here.
     */
    @Override
    public void decodeJSON(String json) throws Exception {

    }
}
