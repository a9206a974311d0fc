/*
 * Holds one attribute key with a price and a promotional price, all kept as text. Nothing here
 * parses or compares the two prices, so a caller that needs numbers must convert them itself.
 */
package com.garmeza.bean;

public class BeanGoodsAttribute {

    private String attribute_key;
    private String price;
    private String promotional_price;

    public String getAttribute_key() {
        return attribute_key;
    }

    public void setAttribute_key(String attribute_key) {
        this.attribute_key = attribute_key;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPromotional_price() {
        return promotional_price;
    }

    public void setPromotional_price(String promotional_price) {
        this.promotional_price = promotional_price;
    }
}
