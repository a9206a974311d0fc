/*
 * Names the endpoint for publishing a text, image or video post. The caller supplies the request
 * values, and the response body is ignored.
 */
package com.garmeza.bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 发布品事（文字/图片/视频），参数由调用方给出
 */
public class BeanNewPublishContent extends BaseNormalHttpBean {

    @Override
    public String getURL() {
        return URLConstant.HOME_NEW_PUBLISH_CONTENT;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {

    }
}
