/*
 * Posts a business-cooperation request to a circle and keeps nothing from the reply.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 向圈子提交商务合作，参数由调用方给出
 */
public class SubmitBusinessBean extends BaseNormalHttpBean {

    @Override
    public String getURL() {
        return URLConstant.BUSINESS_COOPERATION;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * No data is kept from the response body, so this bean has nothing to read afterward.
     */
    @Override
    public void decodeJSON(String json) throws Exception {

    }
}
