/*
 * Describes the request for the logged-in user's label search history. The reader annotations map
 * the reply's "data" array into historyLabels, one BeanHistoryLabelItem per entry, whose fields
 * are read by their own names and default to empty strings.
 */
package com.garmeza.bean.http;

import com.base.bean.BaseBean;
import com.garmeza.bean.BeanBaseAPPHttp;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.jsonreader.JsonReaderClass;
import com.rentarex.jsonreader.JsonReaderField;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeanSearchHistoryLabel extends BeanBaseAPPHttp {


    /**
     * data of labels
     */
    @JsonReaderField(key = "data")
    public List<BeanHistoryLabelItem> historyLabels;

    @Override
    public String getURL() {
        return URLConstant.SEARCH_LABEL_HISTORY;
    }

    /**
     * Returns an empty map rather than null when no user is logged in; otherwise it carries the
     * login user id.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        if (Constant.mUserData != null) {
            params.put("login_user_id", Constant.mUserData.id);
        }
        return params;
    }

    /**
     * 单个标签的属性
     */
    @JsonReaderClass
    public class BeanHistoryLabelItem extends BaseBean {
        /**
         * id
         */
        @JsonReaderField
        public String id = "";
        /**
         * label_id
         */
        @JsonReaderField
        public String label_id = "";
        /**
         * 点击搜索的次数
         */
        @JsonReaderField
        public String click_count = "";
        /**
         * 搜索标签的用户id
         */
        @JsonReaderField
        public String user_id = "";
        /**
         * 搜索的时间
         */
        @JsonReaderField
        public String add_time = "";
        /**
         * 标签的标题
         */
        @JsonReaderField
        public String label_title = "";
    }
}
