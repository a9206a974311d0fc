/*
 * Describes a request to the circle-invitation endpoint. It adds no parameters of its own, and
 * decodeJSON ignores the response body, so nothing from the reply is kept.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 处理圈子邀请（同意/拒绝），参数由调用方给出
 */
public class BeanNoticeHandleCircleInvatation extends BaseNormalHttpBean {

    @Override
    public String getURL() {
        return URLConstant.HANDLE_CIRCLE_INVITATION;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {

    }
}
