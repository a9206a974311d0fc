/*
 * Describes the request for URLConstant.GREATE_RESULF_RELATIONSHIP; getParams builds no map and
 * decodeJSON keeps nothing from the reply.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 点击确定或者取消调用的请求
 */

public class BeanAgreteOrResultRelation extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.GREATE_RESULF_RELATIONSHIP;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * The empty body discards the reply text, so no fields are filled from it.
     */
    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }
}
