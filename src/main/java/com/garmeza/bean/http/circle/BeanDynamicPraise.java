/*
 * Request bean for DYNAMIC_PRAISE. decodeJSON ignores the response body and getParams returns
 * null, so only the endpoint is defined here.
 */
package com.garmeza.bean.http.circle;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanDynamicPraise extends BaseNormalHttpBean {

    @Override
    public void decodeJSON(String jsonContent) throws Exception {

    }

    @Override
    public String getURL() {
        return URLConstant.DYNAMIC_PRAISE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
