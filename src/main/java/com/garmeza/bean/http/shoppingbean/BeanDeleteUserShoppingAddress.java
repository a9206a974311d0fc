/*
 * Names the endpoint for deleting a user's shopping address and supplies no parameters of its own.
 */
package com.garmeza.bean.http.shoppingbean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanDeleteUserShoppingAddress extends BaseNormalHttpBean {

    @Override
    public String getURL() {
        return URLConstant.DELETE_USER_SHOPPING_ADDRESS;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Leaves the reply unread; nothing from the response is stored on this object.
     */
    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }
}
