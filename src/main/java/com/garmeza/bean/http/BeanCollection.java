/*
 * Describes the folder-list request and the shape of its response: getParams sends the logged-in
 * user's ID to URLConstant.GET_FOLDER_LIST, and the annotated fields and inner classes mark which
 * JSON keys the JsonReader library fills. The response has two single blocks, liked and wanted,
 * each with a count and content previews, plus lists of private and public folders.
 */
package com.garmeza.bean.http;

import com.base.bean.BaseBean;
import com.garmeza.bean.BeanBaseAPPHttp;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.jsonreader.JsonReaderClass;
import com.rentarex.jsonreader.JsonReaderField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取收藏夹列表
 */
public class BeanCollection extends BeanBaseAPPHttp {

    @JsonReaderField
    public BeanPraiseOrWant is_praise;//赞
    @JsonReaderField
    public List<BeanPrivateOrPublic> is_private;//私密收藏夹列表
    @JsonReaderField
    public BeanPraiseOrWant is_want;//想要
    @JsonReaderField
    public List<BeanPrivateOrPublic> is_public;//公开收藏列表

    @Override
    public String getURL() {
        return URLConstant.GET_FOLDER_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        // Always returns a map; when Constant.mUserData is null the map is empty and carries no
        // login_user_id.
        Map<String, String> params = new HashMap<String, String>();
        if (Constant.mUserData != null) {
            params.put("login_user_id", Constant.mUserData.id);
        }
        return params;
    }

    /**
     * Inner, non-static class, so an instance can only be created with an enclosing
     * BeanCollection, e.g. outer.new BeanPraiseOrWant(); the same holds for the next two annotated
     * classes.
     */
    @JsonReaderClass
    public class BeanPraiseOrWant extends BaseBean {
        /**
         * An int, so it reads 0 until it is set.
         */
        @JsonReaderField
        public int content_total;//内容总数
        @JsonReaderField
        public List<BeanPraiseOrWantContentItem> content_list;//内容列表
        @JsonReaderField
        public String add_time = "";//添加时间
    }

    @JsonReaderClass
    public class BeanPraiseOrWantContentItem extends BaseBean {
        @JsonReaderField
        public String id = "";//内容ID
        @JsonReaderField
        public String main_image = "";//图片
    }

    /**
     * One folder entry; is_follow and is_praised are ints while is_private and like_number are
     * Strings, so each flag needs the check that matches its type.
     */
    @JsonReaderClass
    public class BeanPrivateOrPublic extends BaseBean {
        @JsonReaderField
        public String id = "";//收藏夹ID
        @JsonReaderField
        public String folder_name = "";//收藏夹名字
        @JsonReaderField
        public int is_follow;//是否关注
        @JsonReaderField
        public String description = "";//收藏夹描述
        @JsonReaderField
        public String is_private = "";//是否私密
        @JsonReaderField
        public String like_number = "";//点赞数
        @JsonReaderField
        public String content_count = "";//收藏内容数量
        @JsonReaderField
        public String add_time = "";//创建时间
        @JsonReaderField
        public String main_image = "";//收藏首个内容图片
        @JsonReaderField
        public int is_praised;//是否赞
        @JsonReaderField
        public List<BeanPrivateOrPublicItem> content_list;//内容列表
    }

    @JsonReaderClass
    public class BeanPrivateOrPublicItem extends BaseBean {
        @JsonReaderField
        public String folder_id = "";//"收藏夹id"
        @JsonReaderField
        public String content_id = "";//"内容id"
        @JsonReaderField
        public String add_time = "";//"添加时间"
        @JsonReaderField
        public String main_image = "";//"收藏内容第一个图片地址"
    }

    /**
     * Static and without JsonReader annotations, unlike the classes above, so it can be created
     * without a BeanCollection; images starts as an empty list rather than null.
     */
    public static class BeanCollectionItem extends BaseBean {
        public String name = "";//收藏夹名字
        public String content_count = "";//收藏数量
        public String add_time = "";//添加时间
        public List<String> images = new ArrayList<>();//收藏图片
        public String folder_id = "";//收藏id当公开或者私密时候
        public int is_follow;//是否关注
    }
}
