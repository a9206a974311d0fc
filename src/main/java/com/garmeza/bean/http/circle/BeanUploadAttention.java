/*
 * Request bean for URLConstant.UPLOADATTENTION. It returns null from getParams and ignores the
 * body passed to decodeJSON, so no decoded value is kept.
 */
package com.garmeza.bean.http.circle;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

//设置关注
public class BeanUploadAttention extends BaseNormalHttpBean {
    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }

    @Override
    public String getURL() {
        return URLConstant.UPLOADATTENTION;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
