/*
 * Holds one content entry from a user's content_info array, copying nine string fields from a JSON
 * object; the parent item creates it, tags it and appends it to a shared list.
 */
package com.garmeza.bean.http.shoppingbean;

import com.rentarex.normal.BaseParserItemBean;

import org.json.JSONObject;

/**
 * 达人列表
 */
public class BeanDestinedUserListResponseItem extends BaseParserItemBean {
    // 编号
    public String id;
    // 标题
    public String title;
    // 内容
    public String description;
    // 发送者
    public String send_user;
    // 主图片
    public String main_image;
    // rgb 图片
    public String rgb_image;
    // 点赞数量
    public String praise;
    // 收集数量
    public String count_collect;
    // 类型
    public String type;


    /**
     * Empty defaults mean a null or partial object still leaves no null fields.
     */
    public BeanDestinedUserListResponseItem() {
        id = "";
        title = "";
        description = "";
        send_user = "";
        main_image = "";
        rgb_image = "";
        praise = "";
        count_collect = "";
        type = "";
    }

    @Override
    public void decodeJSON(JSONObject jsonObject) throws Exception {
        // A null object keeps the empty-string defaults instead of throwing.
        if (jsonObject == null) {
            return;
        }
        id = jsonObject.optString("id");
        title = jsonObject.optString("title");
        description = jsonObject.optString("description");
        send_user = jsonObject.optString("send_user");
        main_image = jsonObject.optString("main_image");
        rgb_image = jsonObject.optString("rgb_image");
        // Counts such as praise and count_collect are stored as text; optString turns a JSON
        // number into its string form, e.g. 12 becomes "12".
        praise = jsonObject.optString("praise");
        count_collect = jsonObject.optString("count_collect");
        type = jsonObject.optString("type");
    }
}
