/*
 * Request bean for the EDITE_ENCIRCLE endpoint; getParams returns null, so it adds no parameters,
 * and decodeJSON ignores the response body.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanEditeEncircle extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.EDITE_ENCIRCLE;
    }

    @Override
    public void decodeJSON(String jsonStr) throws Exception {

    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
