/*
 * Describes a BaseNormalHttpBean call to URLConstant.SET_NOTICE_STATUS that supplies no parameters
 * of its own and discards the reply body.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanSetNoticeStatus extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.SET_NOTICE_STATUS;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String backData) throws Exception {

    }
}
