/*
 * Request bean for DELETE_CIRCLE_ARTICLE. decodeJSON leaves the reply unparsed, and getParams
 * returns null instead of a parameter map.
 */
package com.garmeza.bean.http.circle;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 *删除圈子文章的文章
 */

public class BeanDeleteCircleArtile extends BaseNormalHttpBean {

    @Override
    public void decodeJSON(String jsonContent) throws Exception {

    }

    @Override
    public String getURL() {
        return URLConstant.DELETE_CIRCLE_ARTICLE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
