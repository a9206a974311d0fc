/*
 * Names the endpoint for answering a circle partner invitation. getParams returns null, so the
 * request values are supplied by the caller, and decodeJSON keeps nothing from the response.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 圈子合作邀请的处理结果（同意/拒绝），参数由调用方给出
 */
public class AgreePartnerBean extends BaseNormalHttpBean {

    @Override
    public String getURL() {
        return URLConstant.SET_INVITATION_APPLY_ENCIRCLE_PARTNER;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
    }
}
