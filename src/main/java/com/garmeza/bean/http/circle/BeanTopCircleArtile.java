/*
 * Request bean for URLConstant.TOP_CIRCLE_ATRILE. getParams returns null and the empty decodeJSON
 * drops the response, so the object keeps no state.
 */
package com.garmeza.bean.http.circle;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

//优秀作品置顶接口
public class BeanTopCircleArtile extends BaseNormalHttpBean {
    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }

    @Override
    public String getURL() {
        return URLConstant.TOP_CIRCLE_ATRILE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
