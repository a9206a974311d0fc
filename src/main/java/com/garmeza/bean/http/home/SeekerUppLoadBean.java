/*
 * Request bean for URLConstant.UPP_SEEKER_INFO with no parameter map and an empty decodeJSON, so
 * no response data is kept.
 */
package com.garmeza.bean.http.home;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class SeekerUppLoadBean extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.UPP_SEEKER_INFO;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }
}
