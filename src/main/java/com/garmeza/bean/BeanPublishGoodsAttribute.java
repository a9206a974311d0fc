/*
 * One price row of a goods listing: an attribute name, a current price and an original price. type
 * separates a single-row listing from one row among several.
 */
package com.garmeza.bean;

import java.io.Serializable;

/**
 * 发布商品时的一行规格：规格名、现价、原价；type 1 为唯一一行，2 为多行之一
 */
public class BeanPublishGoodsAttribute implements Serializable {

    private int type;
    private String attribute;
    /**
     * Both prices are kept as strings exactly as entered, and nothing here checks that they are
     * numeric.
     */
    private String price;
    private String oldPrice;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }
}
