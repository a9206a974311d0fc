/*
 * Names a request to the HOME_CANCLE_RECOMMEND address that sends no parameters and, through an
 * empty decodeJSON, keeps nothing from the reply.
 */
package com.garmeza.bean.http.home;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanHomeCancleRecommend extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.HOME_CANCLE_RECOMMEND;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {

    }
}
