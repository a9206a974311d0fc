/*
 * Request bean for SHARE_CIRCLE_CALL_BACK. getParams gives null instead of a map, and decodeJSON
 * ignores the response body entirely.
 */
package com.garmeza.bean.http.circle;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 *   圈子分享成功回调
 */

public class BeanCircleShareCallback extends BaseNormalHttpBean {

    @Override
    public String getURL() {
        return URLConstant.SHARE_CIRCLE_CALL_BACK;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonContent) throws Exception {

    }
}
