/*
 * Supplies the URLConstant.PUT_DYNAMIC endpoint with a null parameter map; decodeJSON ignores the
 * reply, so nothing from the response is kept.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanUploadImageJson extends BaseNormalHttpBean {

    @Override
    public void decodeJSON(String jsonstr) throws Exception {

    }

    @Override
    public String getURL() {
        return URLConstant.PUT_DYNAMIC;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
