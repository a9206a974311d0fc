/*
 * Holds the description, price, recommend text and photo list of an item to publish, and sends the
 * publish request. decodeJSON ignores the response, so the fields only ever hold what callers set.
 */
package com.garmeza.app.circle.Bean;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A "good thing" to publish (text, price, photos) and its publish request.
 */
public class PublishGoodGoodsBean extends BaseNormalHttpBean implements Serializable {
    @Override
    public String getURL() {
        return URLConstant.GARMEZA_PUBLISH_GOOD_GOODS;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String json) throws Exception {
    }

    private String des;
    /**
     * Java serialization needs the list object itself to be serializable, such as an ArrayList of
     * strings, or writing the bean throws NotSerializableException.
     */
    private List<String> photos;
    /**
     * Kept as text exactly as entered; nothing here parses it.
     */
    private String price;
    private String recommend;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }
}
