/*
 * Names the endpoint for removing goods from the cart and supplies the logged-in user's id as the
 * only parameter it adds itself; the reply body is ignored. CONTENT_ID and ATTRIBUTE_ID_STR hold
 * further parameter names.
 */
package com.garmeza.bean.http.shoppingbean;

import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.HashMap;
import java.util.Map;

public class BeanDeleteGoodsCart extends BaseNormalHttpBean {

    public static final String LOGIN_USER_ID ="login_user_id" ;

    public static final String CONTENT_ID = "content_id";

    public static final String ATTRIBUTE_ID_STR = "attribute_id_str";

    @Override
    public String getURL() {
        return URLConstant.DELETE_GOODS_CART;
    }

    @Override
    public Map<String, String> getParams() {

        // Builds a new map on every call. When Constant.mUserData is null, the map is returned
        // empty rather than null.
        Map<String,String> params=new HashMap<>();
        if (null!=Constant.mUserData){
            params.put(LOGIN_USER_ID,Constant.mUserData.id);
        }
        return params;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {

    }
}
