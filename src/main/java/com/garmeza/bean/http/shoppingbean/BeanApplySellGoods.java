/*
 * Names the endpoint for putting content on sale and keeps the raw response. decodeJSON stores the
 * body text unchanged, without parsing, so getData returns exactly what the server sent.
 */
package com.garmeza.bean.http.shoppingbean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Puts a content on sale (price and stock).
 */
public class BeanApplySellGoods extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.RELEASE_GOODS_INFO;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        data = json;
    }

    private String data;

    public String getData() {
        return data;
    }
}
