/*
 * Declares the request bean for recommended topics: it returns no URL and no parameters, and
 * decodeJSON reads nothing from the reply.
 */
package com.garmeza.bean.http.circle;

import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/*
   推荐话题
* */

public class BeanCircleRecommend extends BaseNormalHttpBean {

    @Override
    public String getURL() {
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {

    }
}
