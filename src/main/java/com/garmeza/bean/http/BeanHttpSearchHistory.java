/*
 * Requests the logged-in user's search keyword list from
 * URLConstant.GET_USER_SEARCH_KEY_WORD_LIST. BeanSearchHistory declares the fields of one keyword
 * record. It is a non-static inner class, so it needs an enclosing instance.
 */
package com.garmeza.bean.http;

import com.base.bean.BaseBean;
import com.garmeza.bean.BeanBaseAPPHttp;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.jsonreader.JsonReaderClass;
import com.rentarex.jsonreader.JsonReaderField;

import java.util.HashMap;
import java.util.Map;

public class BeanHttpSearchHistory extends BeanBaseAPPHttp {

    @Override
    public String getURL() {
        return URLConstant.GET_USER_SEARCH_KEY_WORD_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        // login_user_id is added only while Constant.mUserData is set; otherwise an empty map is
        // sent.
        Map<String, String> params = new HashMap<String, String>();
        if(Constant.mUserData != null) {
            params.put("login_user_id", Constant.mUserData.id);
        }
        return params;
    }

    @JsonReaderClass
    public class BeanSearchHistory extends BaseBean {
        /**
         * 搜索列表id
         */
        @JsonReaderField
        public String id = "";
        /**
         * 搜索词语的id
         */
        @JsonReaderField
        public String search_keywords_id = "";
        /**
         * 用户id
         */
        @JsonReaderField
        public String user_id = "";
        /**
         * 搜索的时间
         */
        @JsonReaderField
        public String add_time = "";
        /**
         * 搜索词
         */
        @JsonReaderField
        public String keyword = "";
    }
}
