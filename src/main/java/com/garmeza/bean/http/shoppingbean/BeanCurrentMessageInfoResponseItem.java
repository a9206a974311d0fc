/*
 * Holds one entry of the message list reply as plain fields filled by decodeJSON, with getters and
 * a toString for display or logging. Times and the banner are kept as the raw strings sent by the
 * server, with no date parsing.
 */
package com.garmeza.bean.http.shoppingbean;

import com.rentarex.normal.BaseParserItemBean;

import org.json.JSONObject;

public class BeanCurrentMessageInfoResponseItem extends BaseParserItemBean {

    /**
     * All fields stay at their defaults (0 and null) until decodeJSON receives a non-null object.
     */
    public int id;
    public String title;
    public String description;
    public String banner_image;
    public String start_time;
    public String end_time;
    public String add_time;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getBanner_image() {
        return banner_image;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getAdd_time() {
        return add_time;
    }
    @Override
    public void decodeJSON(JSONObject jsonObject) throws Exception {
        // A missing text key yields "" and a missing or non-numeric id yields 0.
        if (jsonObject!=null){
            id=jsonObject.optInt("id");
            add_time=jsonObject.optString("add_time");
            description=jsonObject.optString("description");
            banner_image=jsonObject.optString("banner_image");
            start_time=jsonObject.optString("start_time");
            end_time=jsonObject.optString("end_time");
            add_time=jsonObject.optString("add_time");
            title=jsonObject.optString("title");
        }
    }

    @Override
    public String toString() {
        // Quotes every text field except banner_image, so an entry with banner "a.png" prints as
        // banner_image=a.png.
        return "BeanCurrentMessageInfoResponseItem{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", banner_image=" + banner_image +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", add_time='" + add_time + '\'' +
                '}';
    }
}
