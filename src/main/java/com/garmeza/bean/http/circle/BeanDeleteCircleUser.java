/*
 * Request bean for removing a user from a circle: it supplies the endpoint, returns null from
 * getParams, and its empty decodeJSON keeps nothing from the reply.
 */
package com.garmeza.bean.http.circle;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 圈子删除用户
 */
public class BeanDeleteCircleUser extends BaseNormalHttpBean {


    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }

    @Override
    public String getURL() {
        return URLConstant.DELETE_CIRCLE_USER;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
