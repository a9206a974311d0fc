/*
 * Names the endpoint for marking goods as wanted. getParams returns null, so the caller gives the
 * request values, and the response body is discarded.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 想要某商品，参数由调用方给出
 */
public class BeanAddGoodWant extends BaseNormalHttpBean {

    @Override
    public String getURL() {
        return URLConstant.ADD_GOODS_WANT;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
    }
}
