/*
 * Request bean for the OFFER_GOODS endpoint; getParams returns null, so it adds no parameters, and
 * decodeJSON ignores the response body.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * desc:我能帮忙
 */
public class BeanICanOrrder extends BaseNormalHttpBean {

    @Override
    public String getURL() {
        return URLConstant.OFFER_GOODS;
    }

    @Override
    public void decodeJSON(String json) throws Exception {

    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
