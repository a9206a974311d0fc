/*
 * Submits the labels the user picked and keeps nothing from the reply.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 提交用户选择的标签，参数由调用方给出
 */
public class SubmitLabelBean extends BaseNormalHttpBean {

    @Override
    public String getURL() {
        return URLConstant.USER_LABEL_SUBMIT;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Nothing is parsed, so the response body leaves this bean unchanged.
     */
    @Override
    public void decodeJSON(String json) throws Exception {

    }
}
