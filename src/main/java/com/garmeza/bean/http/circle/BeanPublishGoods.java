/*
 * Request bean for URLConstant.PUBLISH_GOODS. getParams returns null and decodeJSON ignores its
 * argument, so the bean keeps no response data.
 */
package com.garmeza.bean.http.circle;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanPublishGoods extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.PUBLISH_GOODS;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }
}
