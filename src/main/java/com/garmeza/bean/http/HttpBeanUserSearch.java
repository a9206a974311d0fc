/*
 * Sends a user search to URLConstant.SEARCH_USER and receives a total, the matching users, and
 * recommended users to follow. KEY_WORD and PAGE name the keyword and page parameters. getParams
 * itself adds only login_user_id.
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

/**
 * 搜索用户请求
 */
public class HttpBeanUserSearch extends BeanBaseAPPHttp {

    /**
     * 搜索的字符
     */
    public static final String KEY_WORD = "keywords";
    /**
     * 分页的页数
     */
    public static final String PAGE = "page";


    @JsonReaderField
    public int search_user_total;

    /**
     * The key attribute reads the search_user_list array into userList, whose field name differs
     * from the JSON key.
     */
    @JsonReaderField(key = "search_user_list")
    public List<BeanUserSearch> userList;

    /**
     * Recommended users come from recommend_follow_user_list and share the BeanUserSearch shape
     * with search results.
     */
    @JsonReaderField(key = "recommend_follow_user_list")
    public List<BeanUserSearch> recommendUserList;


    @Override
    public String getURL() {
        return URLConstant.SEARCH_USER;
    }

    /**
     * The returned map is new on each call and empty when no user is logged in.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        if (Constant.mUserData != null) {
            params.put("login_user_id", Constant.mUserData.id);
        }
        return params;
    }

    @JsonReaderClass
    public class BeanUserSearch extends BaseBean {
        /**
         * 用户id
         */
        @JsonReaderField
        public String id = "";
        /**
         * 用户名称
         */
        @JsonReaderField
        public String user_name = "";
        /**
         * 用户头像
         */
        @JsonReaderField
        public String user_avatar = "";
        /**
         * 关注状态
         */
        @JsonReaderField
        public int follow_status;
    }
}
