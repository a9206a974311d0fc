/*
 * Request bean for URLConstant.REMOVECIRCLE that supplies a null parameter map and drops the
 * response text in an empty decodeJSON, so it holds no state.
 */
package com.garmeza.bean.http.circle;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

//移除手艺圈
public class BeanRemoveCircle extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.REMOVECIRCLE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }
}
