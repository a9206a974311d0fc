/*
 * Sends the decision on a goods profit-share change and keeps nothing from the reply.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 同意/拒绝修改商品分成，参数由调用方给出
 */
public class UpdateProfitBean extends BaseNormalHttpBean {

    @Override
    public String getURL() {
        return URLConstant.SET_ENCIRCLE_GOOGS_SHARE_PROFIT;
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
