/*
 * Request bean that points at the endpoint for setting a circle letter's read state. It gives no
 * parameters of its own, since getParams returns null, and it ignores the response body.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class CircleLetterReadBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.SET_CIRCLE_LETTER_READ_STATE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        
    }
}
