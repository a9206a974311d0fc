/*
 * Request bean for EXIT_CIRCLE. getParams yields null rather than a map, and decodeJSON leaves the
 * reply body unparsed.
 */
package com.garmeza.bean.http.circle;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 退出圈子
 */

public class BeanExitCircle extends BaseNormalHttpBean {

    @Override
    public String getURL() {
        return URLConstant.EXIT_CIRCLE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonContent) throws Exception {

    }
}
