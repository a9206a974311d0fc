/*
 * Plain holder for one cart line; its public fields are read and written directly, with no getters
 * or setters.
 */
package com.garmeza.bean;

/**
 * 购物车中的商品信息
 */

public class GoodsInfo {
    public String id;//在购物车中的id
    public String content_id;//详情ID 同内容详情ID
    public String attribute_id;//内容属性
    public String source_send_content_user_id;//该内容来源的提及人用户ID
    public String source_content_layered_user_id;//该详情来源的层主用户ID
    public String source_content_id;//该详情来源的内容ID
    public String number;//购物车中商品的数量

    public GoodsInfo() {

    }

    /**
     * The parameter order differs from the field order, with id passed last. number is not among
     * the parameters, so it stays null after either constructor.
     */
    public GoodsInfo(String content_id, String attribute_id, String source_send_content_user_id, String source_content_layered_user_id, String source_content_id, String id) {
        this.id = id;
        this.content_id = content_id;
        this.attribute_id = attribute_id;
        this.source_send_content_user_id = source_send_content_user_id;
        this.source_content_layered_user_id = source_content_layered_user_id;
        this.source_content_id = source_content_id;
    }
}
