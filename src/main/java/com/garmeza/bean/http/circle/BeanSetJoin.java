/*
 * Request bean for URLConstant.SETJOIN with a null parameter map and an empty decodeJSON, so
 * nothing from the response is stored on the object.
 */
package com.garmeza.bean.http.circle;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

//手艺圈设置加入门槛
public class BeanSetJoin extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.SETJOIN;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }
}
