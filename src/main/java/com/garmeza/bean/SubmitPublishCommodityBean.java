/*
 * Publishes goods in a circle and keeps nothing from the reply.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 在圈子里发布商品，参数由调用方给出
 */
public class SubmitPublishCommodityBean extends BaseNormalHttpBean {

    @Override
    public String getURL() {
        return URLConstant.PUBLISH_GOODS;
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
