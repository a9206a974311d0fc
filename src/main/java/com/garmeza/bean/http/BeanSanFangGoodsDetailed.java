/*
 * Describes a request to the third-party goods endpoint. It supplies no parameters here and
 * decodeJSON leaves the reply unread, so no goods data is stored on this object.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.io.Serializable;
import java.util.Map;

/**
 * 按商品链接取第三方商品信息
 */
public class BeanSanFangGoodsDetailed extends BaseNormalHttpBean implements Serializable {

    @Override
    public String getURL() {
        return URLConstant.GET_URL_GOODS;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {

    }
}
