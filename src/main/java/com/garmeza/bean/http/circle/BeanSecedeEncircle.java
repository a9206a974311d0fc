/*
 * Request bean for URLConstant.SECEDE_ENCIRCLE. getParams returns null and decodeJSON does nothing
 * with the body, so no result is kept on the instance.
 */
package com.garmeza.bean.http.circle;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

//退出手艺圈
public class BeanSecedeEncircle extends BaseNormalHttpBean {
    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }

    @Override
    public String getURL() {
        return URLConstant.SECEDE_ENCIRCLE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
