/*
 * Request bean for a circle's member counts: getURL names the endpoint, getParams returns null
 * instead of a map, and decodeJSON maps the whole response body onto a DataBean with Gson.
 * errorCode and message are reachable only through their setters, since decodeJSON writes just
 * data.
 */
package com.garmeza.bean.http.circle;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * 圈子管理成员
 */
public class BeanCircleManagerMembers extends BaseNormalHttpBean {



    /**
     * Stays 0 unless setErrorCode is called; parsing never fills it.
     */
    private int errorCode;

    private DataBean data;
    private String message;

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        Gson gson = new Gson();
        // The entire body is mapped, not a nested field, so it must be a JSON object whose keys
        // match DataBean's field names; a body that is not an object makes Gson throw, and that
        // exception leaves this method.
        data = gson.fromJson(jsonString, DataBean.class);
    }

    @Override
    public String getURL() {
        return URLConstant.GETCIECLE_MANAGER_MEMBERS;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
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

    /**
     * Gson fills these four ints by exact key name; an absent key leaves its field at 0.
     */
    public static class DataBean {

        private int add_users_to_encircle;
        private int manager_users_to_encircle;
        private int worker_users_to_encircle;
        private int follow_users_to_encircle;

        public int getAdd_users_to_encircle() {
            return add_users_to_encircle;
        }

        public void setAdd_users_to_encircle(int add_users_to_encircle) {
            this.add_users_to_encircle = add_users_to_encircle;
        }

        public int getManager_users_to_encircle() {
            return manager_users_to_encircle;
        }

        public void setManager_users_to_encircle(int manager_users_to_encircle) {
            this.manager_users_to_encircle = manager_users_to_encircle;
        }

        public int getWorker_users_to_encircle() {
            return worker_users_to_encircle;
        }

        public void setWorker_users_to_encircle(int worker_users_to_encircle) {
            this.worker_users_to_encircle = worker_users_to_encircle;
        }

        public int getFollow_users_to_encircle() {
            return follow_users_to_encircle;
        }

        public void setFollow_users_to_encircle(int follow_users_to_encircle) {
            this.follow_users_to_encircle = follow_users_to_encircle;
        }
    }
}
