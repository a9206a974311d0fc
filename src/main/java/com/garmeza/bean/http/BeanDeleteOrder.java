/*
 * Names the delete endpoint. getParams returns null and decodeJSON discards the reply.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 删除订单，参数由调用方给出
 */
public class BeanDeleteOrder extends BaseNormalHttpBean {

    @Override
    public String getURL() {
        return URLConstant.DELETE_ORDER;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Nothing is parsed, so any reply shape passes through here without error.
     */
    @Override
    public void decodeJSON(String json) throws Exception {

    }
}
