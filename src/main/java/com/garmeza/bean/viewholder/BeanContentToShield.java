/*
 * Describes a request to the URL constant URLConstant.SHIELD_CONTENT. It returns null from
 * getParams, and decodeJSON is empty, so nothing is read from the reply.
 */
package com.garmeza.bean.viewholder;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanContentToShield extends BaseNormalHttpBean{

    @Override
    public void decodeJSON(String json) throws Exception {

    }

    @Override
    public String getURL() {
        return URLConstant.SHIELD_CONTENT;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
