/*
 * Fetches a dynamic feed from GET_USER_DYNAMIC_LIST and sends the logged-in user's id when there
 * is one. The JSON reader fills data with BeanDynamic entries, each linking to its author, the
 * users who praised it, its comments and its images. Comment nests through child_list, so replies
 * form a tree as deep as the response provides, and Image wraps an ImageInfo that holds the path
 * and size. Every nested class is an inner class, created against an enclosing
 * BeanHttpUserDynamicList.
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
 * desc:用户动态列表
 *
 */
public class BeanHttpUserDynamicList extends BeanBaseAPPHttp {

    @JsonReaderField
    public List<BeanDynamic> data;

    @Override
    public String getURL() {
        return URLConstant.GET_USER_DYNAMIC_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Without a logged-in user, the request carries an empty map rather than null.
        if (Constant.mUserData != null) {
            params.put("login_user_id", Constant.mUserData.id);
        }
        return params;
    }


    @JsonReaderClass()
    public class BeanDynamic extends BaseBean {
        @JsonReaderField
        public String id = "";
        @JsonReaderField
        public String user_id = "";
        @JsonReaderField
        public String content = "";
        /**
         * Coordinates are kept as the strings received and need parsing before any numeric use.
         */
        @JsonReaderField
        public String longitude = "";
        @JsonReaderField
        public String latitude = "";
        @JsonReaderField
        public String praise = "";
        @JsonReaderField
        public String comment_count = "";
        @JsonReaderField
        public String add_time = "";
        /**
         * is_private and is_praise are strings rather than booleans, holding whatever text the
         * response sends.
         */
        @JsonReaderField
        public String is_private = "";
        @JsonReaderField
        public String is_praise = "";
        @JsonReaderField
        public UserInfo user_info;
        @JsonReaderField
        public List<PraiseUserInfo> praise_user_info;
        @JsonReaderField
        public List<Comment> comment_list;
        @JsonReaderField
        public List<Image> more_images;

    }

    @JsonReaderClass()
    public class UserInfo extends BaseBean {
        /**
         * follow_status is the only int in these classes, and an absent value reads as 0.
         */
        @JsonReaderField
        public int follow_status;
        @JsonReaderField
        public String id = "";
        @JsonReaderField
        public String user_name = "";
        @JsonReaderField
        public String user_avatar = "";
    }

    @JsonReaderClass()
    public class PraiseUserInfo extends BaseBean {
        @JsonReaderField
        public String user_id = "";
        @JsonReaderField
        public String dynamic_id = "";
        @JsonReaderField
        public String user_name = "";
        @JsonReaderField
        public String user_avatar = "";
    }

    @JsonReaderClass()
    public class Comment extends BaseBean {
        @JsonReaderField
        public String id = "";
        @JsonReaderField
        public String parent_id = "";
        @JsonReaderField
        public String dynamic_id = "";
        @JsonReaderField
        public String user_id = "";
        @JsonReaderField
        public String reply_to_user_id = "";
        @JsonReaderField
        public String comment = "";
        @JsonReaderField
        public String add_time = "";
        @JsonReaderField
        public String user_name = "";
        @JsonReaderField
        public String user_avatar = "";
        @JsonReaderField
        public String format_time = "";
        /**
         * A recursive field: each reply is itself a Comment, so walking a thread needs recursion
         * or a stack, and a null or empty child_list ends a branch.
         */
        @JsonReaderField
        public List<Comment> child_list;
    }

    @JsonReaderClass()
    public class Image extends BaseBean {
        @JsonReaderField
        public String id = "";
        @JsonReaderField
        public String dynamic_id = "";
        /**
         * Image holds width and height twice, once in its own fields and once inside image, all as
         * strings, and each pair is filled separately.
         */
        @JsonReaderField
        public ImageInfo image;
        @JsonReaderField
        public String width = "";
        @JsonReaderField
        public String height = "";
    }

    @JsonReaderClass()
    public class ImageInfo extends BaseBean {
        @JsonReaderField
        public String absolute_path = "";
        @JsonReaderField
        public String width = "";
        @JsonReaderField
        public String height = "";
    }

}
