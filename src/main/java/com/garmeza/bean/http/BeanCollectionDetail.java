/*
 * Sends a collect request to its fixed endpoint and keeps nothing from the reply, since decodeJSON
 * has an empty body.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 收藏品事（加入想要列表），参数由调用方给出
 */
public class BeanCollectionDetail extends BaseNormalHttpBean {

    @Override
    public String getURL() {
        return URLConstant.COLLECTION_DETAIL;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Left empty, so a successful call changes no state on this object.
     */
    @Override
    public void decodeJSON(String json) throws Exception {

    }
}
