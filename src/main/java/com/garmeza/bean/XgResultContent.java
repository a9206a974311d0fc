/*
 * A plain holder of four ints and two strings with matching getters and setters. No parsing or
 * checks happen here, so unset ints read 0 and unset strings read null.
 */
package com.garmeza.bean;

public class XgResultContent {
    private int msg_type_id;
    private int business_type_id;
    private String push_url;
    /**
     * content_id and content_type share one declaration but are independent ints, each 0 until its
     * setter runs.
     */
    private int content_id,content_type;
    private String encircle_id;

    public int getMsg_type_id() {
        return msg_type_id;
    }

    public void setMsg_type_id(int msg_type_id) {
        this.msg_type_id = msg_type_id;
    }

    public int getBusiness_type_id() {
        return business_type_id;
    }

    public void setBusiness_type_id(int business_type_id) {
        this.business_type_id = business_type_id;
    }

    public String getPush_url() {
        return push_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public int getContent_id() {
        return content_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public String getEncircle_id() {
        return encircle_id;
    }

    public void setEncircle_id(String encircle_id) {
        this.encircle_id = encircle_id;
    }
}
