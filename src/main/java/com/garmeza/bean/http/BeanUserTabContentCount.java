/*
 * Fetches the per-user tab counters from URLConstant.GET_USER_TAB_CONTENT_COUNTS. The json reader
 * fills each annotated int field, which stays 0 when the response omits it.
 */
package com.garmeza.bean.http;

import com.garmeza.bean.BeanBaseAPPHttp;
import com.garmeza.common.URLConstant;
import com.rentarex.jsonreader.JsonReaderField;

import java.util.Map;

public class BeanUserTabContentCount extends BeanBaseAPPHttp {

    /**
     * 关注数量
     */
    @JsonReaderField
    public int follow_counts;

    /**
     * 收藏数量
     */
    @JsonReaderField
    public int collect_counts;

    /**
     * 收藏夹数量
     */
    @JsonReaderField
    public int folder_counts;

    /**
     * 用户告诉总数
     */
    @JsonReaderField
    public int user_dynamic_count;

    /**
     * 用户爱的所在圈子
     */
    @JsonReaderField
    public int encircle_counts;

    /**
     * 个人上传币种和鉴赏数量即总数
     */
    @JsonReaderField
    public int user_put_content_count;

    /**
     * 商店货币数量
     */
    @JsonReaderField
    public int shop_content_count;

    /**
     * 用户购物车数量
     */
    @JsonReaderField
    public int shopping_counts;

    /**
     * 赞赏发币数量
     */
    @JsonReaderField
    public int praise_folder_content_counts;

    /**
     * 用户的粉丝数量
     */
    @JsonReaderField
    public int fans_counts;


    @Override
    public String getURL() {
        return URLConstant.GET_USER_TAB_CONTENT_COUNTS;
    }

    /**
     * Returns null instead of a map, so this bean adds no request parameters of its own, including
     * no login_user_id.
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
