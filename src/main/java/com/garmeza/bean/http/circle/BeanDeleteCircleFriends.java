/*
 * Request bean for DELETE_CIRCLE_FRIENDS. It parses nothing from the response and returns null
 * from getParams rather than building a map.
 */
package com.garmeza.bean.http.circle;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 *
 * 删除圈子文章的评论
 */

public class BeanDeleteCircleFriends extends BaseNormalHttpBean {

    @Override
    public void decodeJSON(String jsonContent) throws Exception {

    }

    @Override
    public String getURL() {
        return URLConstant.DELETE_CIRCLE_FRIENDS;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

}
