/*
 * Request bean for praising a recommended product: it supplies the endpoint, returns null from
 * getParams, and its empty decodeJSON discards the response body.
 */
package com.garmeza.bean.http.home;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 推荐商品(点赞)请求数据Bean类
 */
public class BeanOtherGoodsPraise extends BaseNormalHttpBean {
    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }

    @Override
    public String getURL() {
        return URLConstant.OTHERGOODSPRAISE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
