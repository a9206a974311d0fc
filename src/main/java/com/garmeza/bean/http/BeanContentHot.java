/*
 * Describes one hot-content request and its response. getURL supplies the HOT_CONTENT_INFO
 * endpoint, and getParams adds no parameters of its own. The JSON reader fills the fields tagged
 * @JsonReaderField, including three nested shapes: the behaviour-log array, the main image and the
 * author info. getResponseCode and getResponseMsg return the parsed errorCode and message through
 * the BaseHttpBean overrides.
 */
package com.garmeza.bean.http;

import com.base.bean.BaseBean;
import com.garmeza.common.URLConstant;
import com.rentarex.BaseHttpBean;
import com.rentarex.jsonreader.JsonReaderClass;
import com.rentarex.jsonreader.JsonReaderField;

import java.util.List;
import java.util.Map;

/**
 * desc:热门文章详情
 */
public class BeanContentHot extends BaseHttpBean {

    /**
     * String fields start as an empty string rather than null, so they hold "" until the reader
     * assigns them.
     */
    @JsonReaderField
    public String message = "";
    @JsonReaderField
    public int errorCode;
    @JsonReaderField
    public String id = "";
    @JsonReaderField
    public String send_user = "";
    @JsonReaderField
    public String praise = "";
    @JsonReaderField
    public String count_collect = "";
    @JsonReaderField
    public String share_count = "";
    @JsonReaderField
    public String comment_count = "";
    /**
     * The key maps the JSON name content_behavior_log onto a differently named field; the untagged
     * annotations elsewhere give no key.
     */
    @JsonReaderField(key = "content_behavior_log")
    public List<ContentBehaviorLog> contentBehaviorLogArray;
    @JsonReaderField(key = "main_image")
    public MainImage mainImage;
    @JsonReaderField(key = "user_info")
    public UserInfo userInfo;
    @JsonReaderField
    public String total_count = "";

    @Override
    public String getURL() {
        return URLConstant.HOT_CONTENT_INFO;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int getResponseCode() {
        // Returns 0 until a parsed response sets errorCode.
        return errorCode;
    }

    @Override
    public String getResponseMsg() {
        return message;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing BeanContentHot to be created.
     */
    @JsonReaderClass()
    public class ContentBehaviorLog extends BaseBean {
        @JsonReaderField
        public String id = "";
        @JsonReaderField
        public String content_id = "";
        @JsonReaderField
        public String user_id = "";
        @JsonReaderField
        public String relation_id = "";
        @JsonReaderField
        public String type = "";
        @JsonReaderField
        public String add_time = "";
        @JsonReaderField
        public String user_name = "";
        @JsonReaderField
        public String user_avatar = "";
    }

    /**
     * Holds the parameter name "content_id", although getParams here never adds it.
     */
    public static final String CONTENT_ID = "content_id";
    @JsonReaderClass()
    public class MainImage extends BaseBean {
        @JsonReaderField
        public String absolute_path = "";
        /**
         * width and height are ints, so a missing value leaves 0.
         */
        @JsonReaderField
        public int width;
        @JsonReaderField
        public int height;

    }

    @JsonReaderClass()
    public class UserInfo extends BaseBean {
        @JsonReaderField
        public String id = "";
        @JsonReaderField
        public String user_name = "";
        @JsonReaderField
        public String user_avatar = "";
    }
}
