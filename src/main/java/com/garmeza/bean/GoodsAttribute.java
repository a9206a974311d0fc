/*
 * Identifies one cart entry by a content id plus an attribute id. Both are strings set by the
 * constructor and can be changed later through the setters.
 */
package com.garmeza.bean;

/**
 * app 购物车内商品数据的包装
 */

public class GoodsAttribute {

    /**
     * 商品内容ID
     */
    private String content_id;
    /**
     * 内容属性id
     */
    private String attribute_id;

    public GoodsAttribute(String content_id, String attribute_id) {
        this.content_id = content_id;
        this.attribute_id = attribute_id;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getAttribute_id() {
        return attribute_id;
    }

    public void setAttribute_id(String attribute_id) {
        this.attribute_id = attribute_id;
    }
}
