/*
 * Request bean for URLConstant.SUBMIT_CERTIFICATION_INFORMATION. getParams gives null and
 * decodeJSON stores nothing from the response, so the object carries no fields or parsed result.
 */
package com.garmeza.bean.http.circle;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanSubmitCertification extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.SUBMIT_CERTIFICATION_INFORMATION;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }


}
