/*
 * Describes the request for URLConstant.DELATE_GOODS: getParams builds no parameter map, and
 * decodeJSON ignores the response text, so nothing from the reply is kept.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanDeleteGoods extends BaseNormalHttpBean {
    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }

    @Override
    public String getURL() {
        return URLConstant.DELATE_GOODS;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }



}
