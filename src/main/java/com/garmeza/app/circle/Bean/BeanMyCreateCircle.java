/*
 * Turns a circle-list response into a List of DataBeancreator entries. decodeJSON expects the text
 * to be a JSON array at top level and uses a TypeToken so Gson builds each element as a
 * DataBeancreator. errorCode and message are not set by that call. The four public constants are
 * key names for request values; getParams here returns null, so the bean itself builds no map from
 * them. getURL names the endpoint constant.
 */
package com.garmeza.app.circle.Bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class BeanMyCreateCircle extends BaseNormalHttpBean {
    public static final String PAGE = "page";
    public static final String PAGE_SIZE = "page_size";
    public static final String LOGIN_USER_ID = "login_user_id";
    /**
     * These are plain public strings; no method in this class reads them.
     */
    public static final String TYPE = "type";

    private int errorCode;
    private String message;
    /**
     * Null until decodeJSON runs. Each call replaces the whole list instead of appending to it, so
     * code that loads several pages has to merge them itself.
     */
    private List<DataBeancreator> data;

    @Override
    public String getURL() {
        return URLConstant.GET_USER_RELEVANT_ENCIRCLE_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void decodeJSON(String jsonString) throws Exception {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps List<DataBeancreator> available at runtime.
        // Passing plain List.class instead would make Gson build LinkedTreeMap elements, and casts
        // to DataBeancreator would then fail later.
        Type type = new TypeToken<List<DataBeancreator>>() {}.getType();
        // A top-level JSON object instead of an array makes Gson throw, which leaves data at its
        // previous value; a literal JSON null yields a null list.
        data = gson.fromJson(jsonString, type);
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
     * Static and Serializable, so one entry can be serialized alone without an outer bean; every
     * field is a String or an int.
     */
    public static class DataBeancreator implements Serializable{
        /**
         * Gson fills mName and mType only from keys spelled exactly mName and mType. Because Gson
         * runs the implicit no-arg constructor, an absent key leaves mName at its initial value
         * instead of null and mType at 0.
         */
        private String mName = "";
        private int mType;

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

        //	圈子id
        private String id;
        //	圈子标题
        private String name;
        //	圈子图片
        private String image;
        //	描述内容
        private String dscribing_content;
        //	创建人id
        private String create_user_id;
        //	背景图
        private String banner_image;
        /**
         * Kept as text from the is_privacy key, so compare it as a String, not as a number.
         */
        private String is_privacy;
        /**
         * Raw text of config_category, stored without parsing.
         */
        private String config_category;
        //	访问量
        private String access_count;
        //	点赞量
        private String praise;
        //	添加时间
        private String add_time;
        //	图片主色调
        private String rgb_image;
        //	背景图主色调
        private String banner_rgb_image;
        //	粉丝量
        private int fans_count;
        //	创建人用户名
        private String create_user_name;
        //	创建人头像
        private String create_user_avatar;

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

        /**
         * The only count held as int. access_count and praise stay String and need parsing before
         * arithmetic.
         */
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
