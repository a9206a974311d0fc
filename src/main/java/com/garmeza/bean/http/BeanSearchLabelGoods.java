/*
 * Fetches goods matching a search label. The response is expected as a top-level JSON array.
 * decodeJSON reads seven string fields from each element into a new DataBean and appends it to a
 * list that getDataBeans exposes. getParams returns null, so only the endpoint comes from this
 * class.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeanSearchLabelGoods extends BaseNormalHttpBean{
/**
 * Null until decodeJSON runs. It is reassigned to a fresh list on every decode, so a second call
 * replaces the earlier results.
 */
private List<DataBean> dataBeans;

    @Override
    public void decodeJSON(String jsonStr) throws Exception {
        // Throws if the body is not a JSON array, and in that case dataBeans keeps its previous
        // value.
        JSONArray json = new JSONArray(jsonStr);
        if(json!=null){
            int length = json.length();
            // Created before the loop, so an empty array "[]" yields an empty list rather than
            // null.
            dataBeans=new ArrayList<>();
            for (int i = 0; i < length; i++) {
                DataBean dataBean=new DataBean();
               // Elements are read by position, so the list keeps the server's order.
               JSONObject jsonObject = json.optJSONObject(i);
                // optString returns "" for a missing key. For example, an element with only
                // {"id":"5"} gives a DataBean with id "5" and every other field "".
                String title = jsonObject.optString("title");
                String main_image = jsonObject.optString("main_image");
                // Width and height stay as text, for example "480". Any numeric use needs parsing
                // by the caller.
                String main_image_height = jsonObject.optString("main_image_height");
                String id = jsonObject.optString("id");
                String main_image_width = jsonObject.optString("main_image_width");
                String rgb_image = jsonObject.optString("rgb_image");
                String price = jsonObject.optString("price");
                dataBean.setId(id);
                dataBean.setMain_image(main_image);
                dataBean.setMain_image_height(main_image_height);
                dataBean.setMain_image_width(main_image_width);
                dataBean.setRgb_image(rgb_image);
                dataBean.setTitle(title);
                dataBean.setPrice(price);
                dataBeans.add(dataBean);

            }

        }
    }

    @Override
    public String getURL() {
        return URLConstant.SEARCH_LABEL_GOODS;
    }

    /**
     * Returns the same list object this bean holds, so changes made by the caller show up here.
     */
    public List<DataBean> getDataBeans() {
        return dataBeans;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
    /**
     * Plain holder for one goods result, filled through its setters during decodeJSON. Every field
     * starts null until it is set.
     */
    public static class DataBean{

        private String id;
        private String title;
        private String main_image;
        private String main_image_height;
        private String main_image_width;
        private String rgb_image;
        private String price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMain_image() {
            return main_image;
        }

        public void setMain_image(String main_image) {
            this.main_image = main_image;
        }

        public String getMain_image_height() {
            return main_image_height;
        }

        public void setMain_image_height(String main_image_height) {
            this.main_image_height = main_image_height;
        }

        public String getMain_image_width() {
            return main_image_width;
        }

        public void setMain_image_width(String main_image_width) {
            this.main_image_width = main_image_width;
        }

        public String getRgb_image() {
            return rgb_image;
        }

        public void setRgb_image(String rgb_image) {
            this.rgb_image = rgb_image;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }


}
