/*
 * Confirms receipt at its endpoint and keeps the reply body exactly as received.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 确认收货；data 原样保存
 */
public class BeanConfirmReceiptOrder extends BaseNormalHttpBean {

    private String data;

    public String getData() {
        return data;
    }

    @Override
    public String getURL() {
        return URLConstant.CONFIRM_RECEIPT_ORDER;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        // No parsing: any body, including "[]" or an empty string, is stored unchanged, so getData
        // returns exactly what arrived.
        data = json;
    }
}
