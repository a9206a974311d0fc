/*
 * Request bean for the order-goods comment endpoint; getParams returns null and decodeJSON
 * discards the response, so nothing is kept after the call.
 */
package com.garmeza.bean.http.shoppingbean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 *
 * 订单评价接口
 */

public class BeanorderEvaluation extends BaseNormalHttpBean {
    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }

    @Override
    public String getURL() {
        return URLConstant.COMMENT_TO_ORDER_GOODS;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
