/*
 * Binds URLConstant.GARMEZA_SHARE to this bean; getParams returns null and decodeJSON leaves the
 * response unread, so callers get no parsed result.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class GarmezaShareBean extends BaseNormalHttpBean {

    @Override
    public String getURL() {
        return URLConstant.GARMEZA_SHARE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonData) throws Exception {

    }
}
