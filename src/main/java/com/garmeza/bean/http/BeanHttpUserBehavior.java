/*
 * Fetches the user's browsing history from GET_USER_BEHAVIOR and sends no parameters of its own.
 * The JSON reader fills data with BeanBehavior groups, each group holds a list of
 * BeanBehaviorItem, and each item can carry its own list of BeanBehaviorItemSon, giving three
 * levels of nesting.
 */
package com.garmeza.bean.http;

import com.base.bean.BaseBean;
import com.garmeza.bean.BeanBaseAPPHttp;
import com.garmeza.common.URLConstant;
import com.rentarex.jsonreader.JsonReaderClass;
import com.rentarex.jsonreader.JsonReaderField;

import java.util.List;
import java.util.Map;

/**
 * desc: 用户足迹
 */
public class BeanHttpUserBehavior extends BeanBaseAPPHttp {

    @JsonReaderField
    public List<BeanBehavior> data;

    @Override
    public String getURL() {
        return URLConstant.GET_USER_BEHAVIOR;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Static, unlike the item classes, so it can be created without an enclosing instance.
     */
    @JsonReaderClass
    public static class BeanBehavior extends BaseBean {
        @JsonReaderField(key = "[]")
        public List<BeanBehaviorItem> data;
    }

    @JsonReaderClass
    public class BeanBehaviorItem extends BaseBean {
        /**
         * Four holder kinds, numbered 0 to 3, that pair single or more with or without time;
         * nothing here assigns them, and type is read separately from the response.
         */
        public static final int HOLDER_TYPE_SINGLE_WITH_TIME = 0;
        public static final int HOLDER_TYPE_MORE_WITH_TIME = 1;
        public static final int HOLDER_TYPE_SINGLE_WITHOUT_TIME = 2;
        public static final int HOLDER_TYPE_MORE_WITHOUT_TIME = 3;

        @JsonReaderField
        public String add_time = "";
        @JsonReaderField
        public String description = "";
        @JsonReaderField
        public String id = "";
        @JsonReaderField
        public String main_image = "";
        @JsonReaderField
        public String title = "";
        @JsonReaderField
        public String total_count = "";
        @JsonReaderField
        public List<BeanBehaviorItemSon> data;
        /**
         * Filled from the response; an absent value leaves 0, which equals
         * HOLDER_TYPE_SINGLE_WITH_TIME.
         */
        @JsonReaderField
        public int type;


    }

    /**
     * Has the same text fields as BeanBehaviorItem but no nested list or type, so the nesting
     * stops at this level.
     */
    @JsonReaderClass
    public class BeanBehaviorItemSon extends BaseBean {
        @JsonReaderField
        public String add_time = "";
        @JsonReaderField
        public String description = "";
        @JsonReaderField
        public String id = "";
        @JsonReaderField
        public String main_image = "";
        @JsonReaderField
        public String title = "";
        @JsonReaderField
        public String total_count = "";
    }


}
