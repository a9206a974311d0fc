/*
 * Request bean for URLConstant.TO_MODERATOR. getParams returns null and decodeJSON assigns nothing
 * from the response, so the bean exposes no decoded fields.
 */
package com.garmeza.bean.http.circle;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

//访问斑竹信息
public class BeanToModerator extends BaseNormalHttpBean {
    @Override
    public String getURL() {
        return URLConstant.TO_MODERATOR;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        Gson gson=new Gson();

    }
}
