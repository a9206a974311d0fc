/*
 * Requests the logged-in user's front content from URLConstant.GET_USER_FRONT_CONTENT and receives
 * a total plus a list of items. The json reader fills the annotated fields. Each BeanPersonalMain
 * holds a nested MainImage and UserInfo. The inner classes are non-static, so each instance needs
 * an enclosing BeanHttpPersonalMain.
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
 * 获取个人币种主界面的信息
 */
public class BeanHttpPersonalMain extends BeanBaseAPPHttp {
    /**
     * 总数
     */
    @JsonReaderField
    public int user_front_content_total;

    /**
     * 商品列表
     */
    @JsonReaderField
    public List<BeanPersonalMain> user_front_content_list;


    @Override
    public String getURL() {
        return URLConstant.GET_USER_FRONT_CONTENT;
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built on each call, so callers can add paging or filter keys without
        // affecting later requests.
        Map<String, String> params = new HashMap<String, String>();
        // With no logged-in user, the request goes out with an empty map rather than null and
        // carries no login_user_id.
        if(Constant.mUserData != null) {
            params.put("login_user_id", Constant.mUserData.id);
        }
        return params;
    }

    /**
     * 用户个人信息
     */
    @JsonReaderClass
    public class BeanPersonalMain extends BaseBean {
        /**
         * String fields default to empty strings, so a field the response leaves out reads as ""
         * rather than null.
         */
        @JsonReaderField
        public String id = "";
        /**
         * 兑换的币种的名称
         */
        @JsonReaderField
        public String title = "";
        /**
         * 描述
         */
        @JsonReaderField
        public String description = "";
        /**
         * 主图片信息
         */
        @JsonReaderField
        public MainImage main_image;
        /**
         *  点赞数
         */
        @JsonReaderField
        public String count_collect = "";
        /**
         * 币种持有者
         */
        @JsonReaderField
        public String send_user = "";
        /**
         * 创建时间
         */
        @JsonReaderField
        public String add_time = "";
        /**
         *  是否可议价
         */
        @JsonReaderField
        public boolean is_sell;
        /**
         *  是否可以购买
         */
        @JsonReaderField
        public boolean is_goods;

        /**
         * 赞赏数
         */
        @JsonReaderField
        public String praise = "";

        /**
         * 商品内容的总价
         */
        @JsonReaderField
        public int content_format_price;
        /**
         * 商品内容总价
         */
        @JsonReaderField
        public int content_price;

        /**
         * 是否赞赏过
         */
        @JsonReaderField
        public String is_praised = "";

        /**
         * 发币人信息
         */
        @JsonReaderField
        public UserInfo user_info;

    }

    /**
     * Image metadata nested under main_image; width and height stay 0 when the response omits
     * them.
     */
    @JsonReaderClass
    public class MainImage extends BaseBean {
        /**
         * 图片路径
         */
        @JsonReaderField
        public String absolute_path = "";
        /**
         * 宽
         */
        @JsonReaderField
        public int width;
        /**
         * 高
         */
        @JsonReaderField
        public int height;
        /**
         * rgb颜色
         */
        @JsonReaderField
        public String rgb_image = "";
    }

    /**
     * 收藏者信息
     */
    public class UserInfo extends BaseBean {
        /**
         * Unlike the other two nested beans, this class carries no JsonReaderClass annotation;
         * only its fields are marked.
         */
        @JsonReaderField
        public String id = "";
        /**
         * 用户昵称
         */
        @JsonReaderField
        public String user_name = "";
        /**
         * 头像
         */
        @JsonReaderField
        public String user_avatar = "";
    }

}
