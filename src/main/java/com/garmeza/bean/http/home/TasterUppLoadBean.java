/*
 * Describes the UPP_TASTER_INFO request for the base HTTP bean: it supplies that address, returns
 * null instead of a parameter map, and keeps nothing from the reply.
 */
package com.garmeza.bean.http.home;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 功能：上传资料
 */
public class TasterUppLoadBean extends BaseNormalHttpBean{

    @Override
    public String getURL() {
        return URLConstant.UPP_TASTER_INFO;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
        //不解析，拿到数据后直接使用即可的
    }
}
