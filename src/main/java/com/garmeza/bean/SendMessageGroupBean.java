/*
 * A request bean that only names its endpoint: getParams supplies no parameters, and decodeJSON
 * ignores the reply body.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class SendMessageGroupBean extends BaseNormalHttpBean{
    @Override
    public String getURL() {
        return URLConstant.SEND_ENCIRCLE_GROUP_MESSAGE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String s) throws Exception {
    }
}
