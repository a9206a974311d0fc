/*
 * Request bean that only supplies the publish-experience endpoint address; getParams returns null
 * and decodeJSON ignores the response body.
 */
package com.garmeza.bean.http.shoppingbean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanPulishExperience extends BaseNormalHttpBean {
    @Override
    public String getURL() {

        return URLConstant.PUBLISH_EXPERIENCE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
    }
}
