/*
 * Describes the invite request and parses its response body into a single DataBean. decodeJSON
 * treats the body as one JSON object and assigns only data, so errorCode and message keep 0 and
 * null unless their setters are used. getURL gives a fixed endpoint constant and getParams
 * supplies no parameters.
 */
package com.garmeza.bean;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

public class BeanGetInvate extends BaseNormalHttpBean {

    private int errorCode;
    private DataBean data;
    private String message;

    @Override
    public String getURL() {
        return URLConstant.GET_INVATE_OFFER;
    }

    @Override
    public Map<String, String> getParams() {
        // Returns null, not an empty map, so code reading the result must check for null first.
        return null;
    }

    @Override
    public void decodeJSON(String object) throws Exception {
        Gson gson = new Gson();
        data = gson.fromJson(object, DataBean.class);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // data is printed through DataBean.toString, and it shows as null before a successful
        // decode.
        return "BeanGetInvate{" +
                "errorCode=" + errorCode +
                ", data=" + data +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Gson does not depend on field order. type, inviter, invitation and banner_color are declared
     * after toString yet are decoded and printed like the other fields.
     */
    public static class DataBean {

        private String id;
        private String inviter_id;
        private String be_inviter_id;
        private String encircle_id;

        private String add_time;

        private String inviter_name;
        private String be_inviter_name;

        @Override
        public String toString() {
            // Every field is printed, including those declared below this method. Strings are
            // quoted and the int type is not.
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", inviter_id='" + inviter_id + '\'' +
                    ", be_inviter_id='" + be_inviter_id + '\'' +
                    ", encircle_id='" + encircle_id + '\'' +
                    ", inviter='" + inviter + '\'' +
                    ", invitation='" + invitation + '\'' +
                    ", banner_color='" + banner_color + '\'' +
                    ", add_time='" + add_time + '\'' +
                    ", inviter_name='" + inviter_name + '\'' +
                    ", be_inviter_name='" + be_inviter_name + '\'' +
                    ", type=" + type +
                    '}';
        }

        /**
         * A JSON number or quoted number fills this int, and an absent key leaves 0.
         */
        private int type;

        private String inviter;
        private String invitation;
        private String banner_color;


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInviter_id() {
            return inviter_id;
        }

        public void setInviter_id(String inviter_id) {
            this.inviter_id = inviter_id;
        }

        public String getBe_inviter_id() {
            return be_inviter_id;
        }

        public void setBe_inviter_id(String be_inviter_id) {
            this.be_inviter_id = be_inviter_id;
        }

        public String getEncircle_id() {
            return encircle_id;
        }

        public void setEncircle_id(String encircle_id) {
            this.encircle_id = encircle_id;
        }

        public String getInviter() {
            return inviter;
        }

        public void setInviter(String inviter) {
            this.inviter = inviter;
        }

        public String getInvitation() {
            return invitation;
        }

        public void setInvitation(String invitation) {
            this.invitation = invitation;
        }

        public String getBanner_color() {
            return banner_color;
        }

        public void setBanner_color(String banner_color) {
            this.banner_color = banner_color;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getInviter_name() {
            return inviter_name;
        }

        public void setInviter_name(String inviter_name) {
            this.inviter_name = inviter_name;
        }

        public String getBe_inviter_name() {
            return be_inviter_name;
        }

        public void setBe_inviter_name(String be_inviter_name) {
            this.be_inviter_name = be_inviter_name;
        }
    }
}
