/*
 * Describes one HTTP call as a BaseNormalHttpBean. getURL supplies the endpoint from
 * URLConstant.NOTIFICATION_SWITCH_LIST, getParams supplies no parameters, and decodeJSON turns the
 * reply text into a DataBean with Gson. The nested DataBean holds the reply's keys as String
 * fields, and Gson fills them only when each field name matches a JSON key exactly. After
 * decodeJSON has run, callers read the result through getData; errorCode and message change only
 * through their setters.
 */
package com.garmeza.bean.http;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

/**
 * Holds the decoded reply in data. The other two fields stay at 0 and null unless a caller sets
 * them, because decodeJSON writes only data.
 */
public class BeanSetNotice extends BaseNormalHttpBean{

	/**
	 * Replaced as a whole on each decodeJSON call. It is null until the first call, and null again
	 * if the reply is a JSON null.
	 */
	private DataBean data;
	/**
	 * Defaults to 0; no code in this class reads it from the reply.
	 */
	private int errorCode;
	private String message;

	@Override
	public String getURL() {
		return URLConstant.NOTIFICATION_SWITCH_LIST;
	}

	/**
	 * Returns null rather than an empty map, so this request carries no parameters of its own; how
	 * a null map is handled is up to the code that calls it.
	 */
	@Override
	public Map<String, String> getParams() {
		return null;
	}

	@Override
	public void decodeJSON(String backData) throws Exception {
		// A new Gson per call keeps the method free of shared state. Gson's default settings map
		// JSON keys onto DataBean field names one to one.
		Gson gson = new Gson();
		// The whole reply is read as one object, so the switch keys must sit at the top level of
		// backData. A key missing from the reply leaves its field null, and a key with no matching
		// field is skipped. Malformed JSON throws a JsonSyntaxException out of decodeJSON and
		// leaves data as it was.
		data = gson.fromJson(backData, DataBean.class);
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Plain holder for the reply with every field a String, so values keep the reply's text form
	 * and any check of what they mean is left to the code that reads them. Gson fills the fields
	 * directly by reflection, not through the setters, so the accessors serve the rest of the app
	 * rather than parsing.
	 */
	public static class DataBean {
		/**
		 * Field names double as JSON keys. Renaming any of them, even to a camel-case form, stops
		 * Gson from filling it from the reply.
		 */
		private String id;
		private String user_id;
		/**
		 * Like every switch field below, all_close keeps the reply's value as sent, with no
		 * conversion to boolean or number. Comparisons in calling code must therefore match the
		 * server's exact text.
		 */
		private String all_close;
		private String official_close;
		private String activity_close;
		private String interaction_close;
		private String encircle_close;
		private String follow_me;
		private String stsend_mes_me;
		private String inv_friend_join;
		private String fr_con_someone;
		private String content_is_re;
		private String col_my_con;
		private String share_my_con;
		private String comment_my_con;
		private String praise_my_con;
		private String friend_to_me;
		private String allow_to_friend;
		private String refuse_to_friend;
		private String like_to_shopping_cart;
		private String like_to_shopping_order;
		private String like_to_user_folder;
		private String find_me_by_mobile;
		private String user_join_encircle;
		private String successfully_joined_encircle;
		private String user_application_join_encircle;
		private String application_encircle_administrator;
		private String user_become_encircle_administrator;
		private String user_not_become_encircle_administrator;
		private String comment_praise_my_con;
		private String reply_comment_my_content;
		private String user_content_display_home;
		private String accept_recommend_friends_to_me;
		private String order_goods_ship;
		private String order_goods_sign;
		private String estimated_value_change;
		private String income_value_change;
		private String integral_value_change;
		private String follow_encircle;
		private String put_encircle_letter;
		private String pay_money_notice;
		private String share_encircle;
		private String encircle_hot_content;
		/**
		 * Also a String, so no date parsing happens here and whatever format the reply uses passes
		 * through unchanged.
		 */
		private String add_time;

		/**
		 * Each accessor pair below reads or writes one field with no checks. A setter can store
		 * null, and a getter returns null for any key that was absent from the reply.
		 */
		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getUser_id() {
			return user_id;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		/**
		 * Getter and setter names keep the field's underscore, so callers use forms such as
		 * getAll_close rather than a camel-case name.
		 */
		public String getAll_close() {
			return all_close;
		}

		public void setAll_close(String all_close) {
			this.all_close = all_close;
		}

		public String getOfficial_close() {
			return official_close;
		}

		public void setOfficial_close(String official_close) {
			this.official_close = official_close;
		}

		public String getActivity_close() {
			return activity_close;
		}

		public void setActivity_close(String activity_close) {
			this.activity_close = activity_close;
		}

		public String getInteraction_close() {
			return interaction_close;
		}

		public void setInteraction_close(String interaction_close) {
			this.interaction_close = interaction_close;
		}

		public String getEncircle_close() {
			return encircle_close;
		}

		public void setEncircle_close(String encircle_close) {
			this.encircle_close = encircle_close;
		}

		public String getFollow_me() {
			return follow_me;
		}

		public void setFollow_me(String follow_me) {
			this.follow_me = follow_me;
		}

		public String getStsend_mes_me() {
			return stsend_mes_me;
		}

		public void setStsend_mes_me(String stsend_mes_me) {
			this.stsend_mes_me = stsend_mes_me;
		}

		public String getInv_friend_join() {
			return inv_friend_join;
		}

		public void setInv_friend_join(String inv_friend_join) {
			this.inv_friend_join = inv_friend_join;
		}

		public String getFr_con_someone() {
			return fr_con_someone;
		}

		public void setFr_con_someone(String fr_con_someone) {
			this.fr_con_someone = fr_con_someone;
		}

		public String getContent_is_re() {
			return content_is_re;
		}

		public void setContent_is_re(String content_is_re) {
			this.content_is_re = content_is_re;
		}

		public String getCol_my_con() {
			return col_my_con;
		}

		public void setCol_my_con(String col_my_con) {
			this.col_my_con = col_my_con;
		}

		public String getShare_my_con() {
			return share_my_con;
		}

		public void setShare_my_con(String share_my_con) {
			this.share_my_con = share_my_con;
		}

		public String getComment_my_con() {
			return comment_my_con;
		}

		public void setComment_my_con(String comment_my_con) {
			this.comment_my_con = comment_my_con;
		}

		public String getPraise_my_con() {
			return praise_my_con;
		}

		public void setPraise_my_con(String praise_my_con) {
			this.praise_my_con = praise_my_con;
		}

		public String getFriend_to_me() {
			return friend_to_me;
		}

		public void setFriend_to_me(String friend_to_me) {
			this.friend_to_me = friend_to_me;
		}

		public String getAllow_to_friend() {
			return allow_to_friend;
		}

		public void setAllow_to_friend(String allow_to_friend) {
			this.allow_to_friend = allow_to_friend;
		}

		public String getRefuse_to_friend() {
			return refuse_to_friend;
		}

		public void setRefuse_to_friend(String refuse_to_friend) {
			this.refuse_to_friend = refuse_to_friend;
		}

		public String getLike_to_shopping_cart() {
			return like_to_shopping_cart;
		}

		public void setLike_to_shopping_cart(String like_to_shopping_cart) {
			this.like_to_shopping_cart = like_to_shopping_cart;
		}

		public String getLike_to_shopping_order() {
			return like_to_shopping_order;
		}

		public void setLike_to_shopping_order(String like_to_shopping_order) {
			this.like_to_shopping_order = like_to_shopping_order;
		}

		public String getLike_to_user_folder() {
			return like_to_user_folder;
		}

		public void setLike_to_user_folder(String like_to_user_folder) {
			this.like_to_user_folder = like_to_user_folder;
		}

		public String getFind_me_by_mobile() {
			return find_me_by_mobile;
		}

		public void setFind_me_by_mobile(String find_me_by_mobile) {
			this.find_me_by_mobile = find_me_by_mobile;
		}

		public String getUser_join_encircle() {
			return user_join_encircle;
		}

		public void setUser_join_encircle(String user_join_encircle) {
			this.user_join_encircle = user_join_encircle;
		}

		public String getSuccessfully_joined_encircle() {
			return successfully_joined_encircle;
		}

		public void setSuccessfully_joined_encircle(String successfully_joined_encircle) {
			this.successfully_joined_encircle = successfully_joined_encircle;
		}

		public String getUser_application_join_encircle() {
			return user_application_join_encircle;
		}

		public void setUser_application_join_encircle(String user_application_join_encircle) {
			this.user_application_join_encircle = user_application_join_encircle;
		}

		public String getApplication_encircle_administrator() {
			return application_encircle_administrator;
		}

		public void setApplication_encircle_administrator(String application_encircle_administrator) {
			this.application_encircle_administrator = application_encircle_administrator;
		}

		public String getUser_become_encircle_administrator() {
			return user_become_encircle_administrator;
		}

		public void setUser_become_encircle_administrator(String user_become_encircle_administrator) {
			this.user_become_encircle_administrator = user_become_encircle_administrator;
		}

		public String getUser_not_become_encircle_administrator() {
			return user_not_become_encircle_administrator;
		}

		public void setUser_not_become_encircle_administrator(String user_not_become_encircle_administrator) {
			this.user_not_become_encircle_administrator = user_not_become_encircle_administrator;
		}

		public String getComment_praise_my_con() {
			return comment_praise_my_con;
		}

		public void setComment_praise_my_con(String comment_praise_my_con) {
			this.comment_praise_my_con = comment_praise_my_con;
		}

		public String getReply_comment_my_content() {
			return reply_comment_my_content;
		}

		public void setReply_comment_my_content(String reply_comment_my_content) {
			this.reply_comment_my_content = reply_comment_my_content;
		}

		public String getUser_content_display_home() {
			return user_content_display_home;
		}

		public void setUser_content_display_home(String user_content_display_home) {
			this.user_content_display_home = user_content_display_home;
		}

		public String getAccept_recommend_friends_to_me() {
			return accept_recommend_friends_to_me;
		}

		public void setAccept_recommend_friends_to_me(String accept_recommend_friends_to_me) {
			this.accept_recommend_friends_to_me = accept_recommend_friends_to_me;
		}

		public String getOrder_goods_ship() {
			return order_goods_ship;
		}

		public void setOrder_goods_ship(String order_goods_ship) {
			this.order_goods_ship = order_goods_ship;
		}

		public String getOrder_goods_sign() {
			return order_goods_sign;
		}

		public void setOrder_goods_sign(String order_goods_sign) {
			this.order_goods_sign = order_goods_sign;
		}

		public String getEstimated_value_change() {
			return estimated_value_change;
		}

		public void setEstimated_value_change(String estimated_value_change) {
			this.estimated_value_change = estimated_value_change;
		}

		public String getIncome_value_change() {
			return income_value_change;
		}

		public void setIncome_value_change(String income_value_change) {
			this.income_value_change = income_value_change;
		}

		public String getIntegral_value_change() {
			return integral_value_change;
		}

		public void setIntegral_value_change(String integral_value_change) {
			this.integral_value_change = integral_value_change;
		}

		public String getFollow_encircle() {
			return follow_encircle;
		}

		public void setFollow_encircle(String follow_encircle) {
			this.follow_encircle = follow_encircle;
		}

		public String getPut_encircle_letter() {
			return put_encircle_letter;
		}

		public void setPut_encircle_letter(String put_encircle_letter) {
			this.put_encircle_letter = put_encircle_letter;
		}

		public String getPay_money_notice() {
			return pay_money_notice;
		}

		public void setPay_money_notice(String pay_money_notice) {
			this.pay_money_notice = pay_money_notice;
		}

		public String getShare_encircle() {
			return share_encircle;
		}

		public void setShare_encircle(String share_encircle) {
			this.share_encircle = share_encircle;
		}

		public String getEncircle_hot_content() {
			return encircle_hot_content;
		}

		public void setEncircle_hot_content(String encircle_hot_content) {
			this.encircle_hot_content = encircle_hot_content;
		}

		/**
		 * Last accessor pair. Adding a key to this bean means adding a String field spelled
		 * exactly like the JSON key; accessors like these are optional for decoding.
		 */
		public String getAdd_time() {
			return add_time;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}
	}
}
