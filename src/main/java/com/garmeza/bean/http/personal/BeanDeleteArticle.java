/*
 * Describes the DELETEATTICLE request: getURL returns that constant, getParams gives null rather
 * than a map, and decodeJSON stores nothing from the reply.
 */
package com.garmeza.bean.http.personal;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 功能：删除一篇文章
 */
public class BeanDeleteArticle extends BaseNormalHttpBean{
    @Override
    public String getURL() {
        return URLConstant.DELETEATTICLE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {

    }
}
