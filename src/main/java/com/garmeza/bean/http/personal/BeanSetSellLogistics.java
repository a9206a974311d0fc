/*
 * Points the request at URLConstant.SET_SELLER_LOGISTICS, supplies no parameters, and ignores the
 * reply body, because decodeJSON does nothing.
 */
package com.garmeza.bean.http.personal;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanSetSellLogistics extends BaseNormalHttpBean
{
    @Override
    public String getURL()
    {
        return URLConstant.SET_SELLER_LOGISTICS;
    }

    @Override
    public Map<String, String> getParams()
    {
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception
    {

    }
}
