/*
 * Points the request at URLConstant.EDITE_HOME_LABEL with a null parameter map. decodeJSON has an
 * empty body, so any response text is ignored and no state is kept.
 */
package com.garmeza.bean.http.home;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanEditeHomeLabel extends BaseNormalHttpBean {
    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }

    @Override
    public String getURL() {
        return URLConstant.EDITE_HOME_LABEL;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
