/*
 * Describes the response for a list of circles tied to a user and turns it into Java objects.
 * decodeJSON receives a JSON array, and Gson maps each element onto a DataBeancreator by field
 * name, storing the resulting list in data. getURL names the endpoint, and getParams supplies no
 * map. errorCode and message change only through their setters. AdapterMycircle consumes these
 * lists, reading each circle's image, name, description and banner fields.
 */
package com.garmeza.app.activity.circle.Bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class BeanMyCreateCircle extends BaseNormalHttpBean {
    /**
     * Request parameter key names; no code in this class reads them.
     */
    public static final String TYPE = "type";
    public static final String LOGIN_USER_ID = "login_user_id";
    public static final String PAGE = "page";
    public static final String PAGE_SIZE = "page_size";


    private int errorCode;
    private String message;
    private List<DataBeancreator> data;

    /**
     * Replaces data with the parsed list, dropping any earlier one. Malformed JSON makes Gson
     * throw JsonSyntaxException out through the throws clause, and a null argument leaves data
     * null.
     */
    @Override
    public void decodeJSON(String jsonArray) throws Exception {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<DataBeancreator> type at
        // runtime, which List.class alone could not. Without it, the elements would not be built
        // as DataBeancreator objects.
        Type type = new TypeToken<List<DataBeancreator>>() {
        }.getType();
        data = gson.fromJson(jsonArray, type);

    }

    @Override
    public String getURL() {
        return URLConstant.GET_USER_RELEVANT_ENCIRCLE_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        // Returns null instead of a parameter map, so this bean itself contributes no request
        // parameters.
        return null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBeancreator> getData() {
        return data;
    }

    public void setData(List<DataBeancreator> data) {
        this.data = data;
    }

    /**
     * One circle as delivered by the server. Gson matches JSON keys to these field names exactly,
     * including dscribing_content as spelled, so renaming a field leaves it unfilled. The class is
     * Serializable, so instances can be written with Java serialization.
     */
    public static class DataBeancreator implements Serializable {
        private String id;
        private String name;
        private String image;
        private String dscribing_content;
        private String create_user_id;
        private String banner_image;
        private String is_privacy;
        private String config_category;
        /**
         * access_count and praise are kept as strings, while fans_count is an int, so a
         * non-numeric fans_count value makes Gson throw during decodeJSON.
         */
        private String access_count;
        private String praise;
        private String add_time;
        private String rgb_image;
        /**
         * AdapterMycircle prefixes banner_rgb_image with # and passes it to Color.parseColor, so
         * it must hold six or eight hex digits without the #. Any other text makes parseColor
         * throw IllegalArgumentException.
         */
        private String banner_rgb_image;
        private int fans_count;
        private String create_user_name;
        private String create_user_avatar;
        /**
         * Gson builds this object through its implicit no-argument constructor, so field
         * initializers run. mName therefore keeps its non-null default when the JSON has no mName
         * key, and mType stays 0.
         */
        private int mType;
        private String mName = "";

        public int getmType() {
            return mType;
        }

        public void setmType(int mType) {
            this.mType = mType;
        }

        public String getmName() {
            return mName;
        }

        public void setmName(String mName) {
            this.mName = mName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDscribing_content() {
            return dscribing_content;
        }

        public void setDscribing_content(String dscribing_content) {
            this.dscribing_content = dscribing_content;
        }

        public String getCreate_user_id() {
            return create_user_id;
        }

        public void setCreate_user_id(String create_user_id) {
            this.create_user_id = create_user_id;
        }

        public String getBanner_image() {
            return banner_image;
        }

        public void setBanner_image(String banner_image) {
            this.banner_image = banner_image;
        }

        public String getIs_privacy() {
            return is_privacy;
        }

        public void setIs_privacy(String is_privacy) {
            this.is_privacy = is_privacy;
        }

        public String getConfig_category() {
            return config_category;
        }

        public void setConfig_category(String config_category) {
            this.config_category = config_category;
        }

        public String getAccess_count() {
            return access_count;
        }

        public void setAccess_count(String access_count) {
            this.access_count = access_count;
        }

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getRgb_image() {
            return rgb_image;
        }

        public void setRgb_image(String rgb_image) {
            this.rgb_image = rgb_image;
        }

        public String getBanner_rgb_image() {
            return banner_rgb_image;
        }

        public void setBanner_rgb_image(String banner_rgb_image) {
            this.banner_rgb_image = banner_rgb_image;
        }

        public int getFans_count() {
            return fans_count;
        }

        public void setFans_count(int fans_count) {
            this.fans_count = fans_count;
        }

        public String getCreate_user_name() {
            return create_user_name;
        }

        public void setCreate_user_name(String create_user_name) {
            this.create_user_name = create_user_name;
        }

        public String getCreate_user_avatar() {
            return create_user_avatar;
        }

        public void setCreate_user_avatar(String create_user_avatar) {
            this.create_user_avatar = create_user_avatar;
        }
    }
}
