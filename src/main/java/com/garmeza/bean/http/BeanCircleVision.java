/*
 * Request bean for URLConstant.EDITE_CIRCLE_VISION that supplies no parameters (getParams returns
 * null) and keeps nothing from the response.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanCircleVision extends BaseNormalHttpBean {

    @Override
    public String getURL() {
        return URLConstant.EDITE_CIRCLE_VISION;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String data) throws Exception {

    }

}
