/*
 * Describes a post to the search-label record endpoint. getParams adds nothing and decodeJSON
 * discards the reply, so the bean holds no state after the call.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 上传品事搜索记录，参数由调用方给出
 */
public class BeanPostLabelRecord extends BaseNormalHttpBean {

    @Override
    public String getURL() {
        return URLConstant.POST_SEARCH_LABEL_RECORD;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {

    }
}
