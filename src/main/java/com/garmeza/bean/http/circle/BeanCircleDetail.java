/*
 * Names the circle-detail address URLConstant.GET_CIRCLE_DETAILS and turns the response text into
 * a DataBean tree with Gson. decodeJSON fills only data; errorCode and message change only through
 * their setters. Gson matches JSON keys to field names exactly, so the nested beans mirror the
 * server's key spelling. Renaming any field leaves it at its default without any error. Callers
 * read the result through getData after decodeJSON has run.
 */
package com.garmeza.bean.http.circle;

import com.google.gson.Gson;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.List;
import java.util.Map;

public class BeanCircleDetail extends BaseNormalHttpBean {

	@Override
	public String getURL() {
		return URLConstant.GET_CIRCLE_DETAILS;
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}


	/**
	 * The whole text is read as a DataBean, so jsonData must be the data object itself and not an
	 * envelope that carries errorCode and message. An empty string makes data null. Malformed
	 * JSON, or text such as "abc" for an int field, makes fromJson throw, and data keeps its
	 * previous value.
	 */
	@Override
	public void decodeJSON(String jsonData) throws Exception {
		Gson gson = new Gson();
		data = gson.fromJson(jsonData,DataBean.class);
		
	}

	/**
	 * Not set by decodeJSON; it stays 0 unless setErrorCode is called.
	 */
	private int errorCode;
	/**
	 * Null until a decode succeeds. Each decode replaces the whole tree, so a second response
	 * never merges with the first.
	 */
	private DataBean data;
	/**
	 * Like errorCode, this changes only through setMessage and is null by default.
	 */
	private String message;

	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * Gson writes fields directly and never calls setters, so logic added to any setter in this
	 * file would not run during decodeJSON.
	 */
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * May return null, either before decodeJSON or after decoding an empty body.
	 */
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
	 * Static, so Gson builds it without an enclosing BeanCircleDetail. Keys missing from the
	 * response leave String, List and object fields null and int fields 0, and Gson ignores keys
	 * that have no matching field.
	 */
	public static class DataBean {
		/**
		 * These flags are Strings, so callers compare text. A missing key gives null rather than
		 * 0.
		 */
		private String is_clear_history_messages;
		private String is_open_chat;
		private String encircle_type;
		/**
		 * An int field: a JSON number such as 1, or the numeric string "1", decodes to 1.
		 */
		private int pinbi;
		private String id;
		private String name;
		private String image;
		private String group_id;
		private String dscribing_content;
		private String create_user_id;
		private String create_user_name;
		private String banner_image;
		private String config_category;
		private String mrchant_auth_type;
		private String encircle_grade;
		/**
		 * These two are ints, while is_certification below is a String. A numeric test such as ==
		 * 1 applies only to the int ones.
		 */
		private int is_merchant_business;
		private int is_personal_business;
		/**
		 * Text, not a number: a JSON 1 is stored as "1", and a missing key gives null.
		 */
		private String is_certification;
		private int encircle_position;
		private int show_partner;
		private int personal_mrchant_auth_status;
		private int enterprise_mrchant_auth_status;
		private int encircle_join_type;
		private int encircle_worker_id;
		private String encircle_opinion_vision;
		private String encircle_rules;
		/**
		 * Reads 0 both when the server sends 0 and when the key is absent, so the two cases look
		 * the same.
		 */
		private int encircle_letter_not_read_count;
		private int encircle_user_count;
		private int encircle_pay_type;
		/**
		 * Decoded from a nested JSON object. It is null when the key is absent or null, and a
		 * plain string under this key makes fromJson throw.
		 */
		private EncirclePayTypeInfoBean encircle_pay_type_info;
		/**
		 * Same rules as encircle_pay_type_info: a nested object, or null when the key is absent.
		 */
		private ContentInfoTotalBean content_info_total;
		/**
		 * Read from its own key and separate from content_info_total.content_total; nothing here
		 * keeps the two in step.
		 */
		private int content_total;
		private int is_follower;
		private String encircle_business_cooperation;
		/**
		 * Gson builds a list of strings from a JSON array. A missing key leaves null, and [] gives
		 * an empty list.
		 */
		private List<String> encircle_user_list;
		/**
		 * The element type is open, so Gson fills this with generic values: objects become maps,
		 * arrays become lists and numbers become doubles, so 3 comes back as 3.0.
		 */
		private List<?> encircle_bulletin;
		/**
		 * Gson takes the element type from the field's generic type, so each entry becomes a
		 * MyEncircleBean; view_user works the same way with ViewUserBean.
		 */
		private List<MyEncircleBean> my_encircle;
		private List<ViewUserBean> view_user;

		public String getEncircle_type() {
			return encircle_type;
		}

		public void setEncircle_type(String encircle_type) {
			this.encircle_type = encircle_type;
		}

		public String getIs_clear_history_messages() {
			return is_clear_history_messages;
		}

		public void setIs_clear_history_messages(String is_clear_history_messages) {
			this.is_clear_history_messages = is_clear_history_messages;
		}

		public String getIs_open_chat() {
			return is_open_chat;
		}

		public void setIs_open_chat(String is_open_chat) {
			this.is_open_chat = is_open_chat;
		}

		public int getPinbi() {
			return pinbi;
		}

		public void setPinbi(int pinbi) {
			this.pinbi = pinbi;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public String getGroup_id() {
			return group_id;
		}

		public void setGroup_id(String group_id) {
			this.group_id = group_id;
		}

		public String getDscribing_content() {
			return dscribing_content;
		}

		public void setDscribing_content(String dscribing_content) {
			this.dscribing_content = dscribing_content;
		}

		public String getCreate_user_id() {
			return create_user_id;
		}

		public void setCreate_user_id(String create_user_id) {
			this.create_user_id = create_user_id;
		}

		public String getBanner_image() {
			return banner_image;
		}

		public void setBanner_image(String banner_image) {
			this.banner_image = banner_image;
		}

		public String getConfig_category() {
			return config_category;
		}

		public void setConfig_category(String config_category) {
			this.config_category = config_category;
		}

		public String getMrchant_auth_type() {
			return mrchant_auth_type;
		}

		public void setMrchant_auth_type(String mrchant_auth_type) {
			this.mrchant_auth_type = mrchant_auth_type;
		}

		public String getEncircle_grade() {
			return encircle_grade;
		}

		public void setEncircle_grade(String encircle_grade) {
			this.encircle_grade = encircle_grade;
		}

		public int getIs_merchant_business() {
			return is_merchant_business;
		}

		public void setIs_merchant_business(int is_merchant_business) {
			this.is_merchant_business = is_merchant_business;
		}

		public int getIs_personal_business() {
			return is_personal_business;
		}

		public void setIs_personal_business(int is_personal_business) {
			this.is_personal_business = is_personal_business;
		}

		public String getIs_certification() {
			return is_certification;
		}

		public void setIs_certification(String is_certification) {
			this.is_certification = is_certification;
		}

		public String getCreate_user_name() {
			return create_user_name;
		}

		public void setCreate_user_name(String create_user_name) {
			this.create_user_name = create_user_name;
		}

		public int getEncircle_position() {
			return encircle_position;
		}

		public void setEncircle_position(int encircle_position) {
			this.encircle_position = encircle_position;
		}

		public int getShow_partner() {
			return show_partner;
		}

		public void setShow_partner(int show_partner) {
			this.show_partner = show_partner;
		}

		public int getPersonal_mrchant_auth_status() {
			return personal_mrchant_auth_status;
		}

		public void setPersonal_mrchant_auth_status(int personal_mrchant_auth_status) {
			this.personal_mrchant_auth_status = personal_mrchant_auth_status;
		}

		public int getEnterprise_mrchant_auth_status() {
			return enterprise_mrchant_auth_status;
		}

		public void setEnterprise_mrchant_auth_status(int enterprise_mrchant_auth_status) {
			this.enterprise_mrchant_auth_status = enterprise_mrchant_auth_status;
		}

		public int getEncircle_pay_type() {
			return encircle_pay_type;
		}

		public void setEncircle_pay_type(int encircle_pay_type) {
			this.encircle_pay_type = encircle_pay_type;
		}

		/**
		 * Check for null before reading join_type or pay_price.
		 */
		public EncirclePayTypeInfoBean getEncircle_pay_type_info() {
			return encircle_pay_type_info;
		}

		public void setEncircle_pay_type_info(EncirclePayTypeInfoBean encircle_pay_type_info) {
			this.encircle_pay_type_info = encircle_pay_type_info;
		}

		public int getEncircle_letter_not_read_count() {
			return encircle_letter_not_read_count;
		}

		public void setEncircle_letter_not_read_count(int encircle_letter_not_read_count) {
			this.encircle_letter_not_read_count = encircle_letter_not_read_count;
		}

		public int getEncircle_user_count() {
			return encircle_user_count;
		}

		public void setEncircle_user_count(int encircle_user_count) {
			this.encircle_user_count = encircle_user_count;
		}

		public int getEncircle_join_type() {
			return encircle_join_type;
		}

		public void setEncircle_join_type(int encircle_join_type) {
			this.encircle_join_type = encircle_join_type;
		}

		public int getEncircle_worker_id() {
			return encircle_worker_id;
		}

		public void setEncircle_worker_id(int encircle_worker_id) {
			this.encircle_worker_id = encircle_worker_id;
		}

		public String getEncircle_opinion_vision() {
			return encircle_opinion_vision;
		}

		public void setEncircle_opinion_vision(String encircle_opinion_vision) {
			this.encircle_opinion_vision = encircle_opinion_vision;
		}

		public String getEncircle_rules() {
			return encircle_rules;
		}

		public void setEncircle_rules(String encircle_rules) {
			this.encircle_rules = encircle_rules;
		}

		/**
		 * Null when the response has no content_info_total object, so guard before reading its
		 * counters.
		 */
		public ContentInfoTotalBean getContent_info_total() {
			return content_info_total;
		}

		public void setContent_info_total(ContentInfoTotalBean content_info_total) {
			this.content_info_total = content_info_total;
		}

		public int getContent_total() {
			return content_total;
		}

		public void setContent_total(int content_total) {
			this.content_total = content_total;
		}

		public int getIs_follower() {
			return is_follower;
		}

		public void setIs_follower(int is_follower) {
			this.is_follower = is_follower;
		}

		public String getEncircle_business_cooperation() {
			return encircle_business_cooperation;
		}

		public void setEncircle_business_cooperation(String encircle_business_cooperation) {
			this.encircle_business_cooperation = encircle_business_cooperation;
		}

		/**
		 * Returns the decoded list itself, so a caller's changes to it are seen by later calls.
		 */
		public List<String> getEncircle_user_list() {
			return encircle_user_list;
		}

		public void setEncircle_user_list(List<String> encircle_user_list) {
			this.encircle_user_list = encircle_user_list;
		}

		/**
		 * Callers must cast each element to the map, list, string, double or boolean that Gson
		 * produced.
		 */
		public List<?> getEncircle_bulletin() {
			return encircle_bulletin;
		}

		public void setEncircle_bulletin(List<?> encircle_bulletin) {
			this.encircle_bulletin = encircle_bulletin;
		}

		/**
		 * Null when my_encircle was absent, and empty when the server sent [].
		 */
		public List<MyEncircleBean> getMy_encircle() {
			return my_encircle;
		}

		public void setMy_encircle(List<MyEncircleBean> my_encircle) {
			this.my_encircle = my_encircle;
		}

		public List<ViewUserBean> getView_user() {
			return view_user;
		}

		public void setView_user(List<ViewUserBean> view_user) {
			this.view_user = view_user;
		}

		/**
		 * Four int counters read from the content_info_total object, each 0 when its key is
		 * absent. Nothing here relates their sum to the outer content_total.
		 */
		public static class ContentInfoTotalBean {

			private int content_total;
			private int goods_total;
			private int topic_total;
			private int good_things_total;

			public int getContent_total() {
				return content_total;
			}

			public void setContent_total(int content_total) {
				this.content_total = content_total;
			}

			public int getGoods_total() {
				return goods_total;
			}

			public void setGoods_total(int goods_total) {
				this.goods_total = goods_total;
			}

			public int getTopic_total() {
				return topic_total;
			}

			public void setTopic_total(int topic_total) {
				this.topic_total = topic_total;
			}

			public int getGood_things_total() {
				return good_things_total;
			}

			public void setGood_things_total(int good_things_total) {
				this.good_things_total = good_things_total;
			}
		}

		/**
		 * Both values are Strings: a numeric pay_price such as 9.9 is stored as the text "9.9", so
		 * arithmetic needs parsing first.
		 */
		public static class EncirclePayTypeInfoBean {

			private String join_type;
			private String pay_price;

			public String getJoin_type() {
				return join_type;
			}

			public void setJoin_type(String join_type) {
				this.join_type = join_type;
			}

			public String getPay_price() {
				return pay_price;
			}

			public void setPay_price(String pay_price) {
				this.pay_price = pay_price;
			}
		}

		/**
		 * Each entry of my_encircle. image_width and image_height are 0 when absent, so an int
		 * ratio such as 750 / image_height throws ArithmeticException in that case.
		 */
		public static class MyEncircleBean {

			private String title;
			private String url;
			private String image;
			private int image_width;
			private int image_height;

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public String getUrl() {
				return url;
			}

			public void setUrl(String url) {
				this.url = url;
			}

			public String getImage() {
				return image;
			}

			public void setImage(String image) {
				this.image = image;
			}

			/**
			 * 0 means either a zero width or no key in the response.
			 */
			public int getImage_width() {
				return image_width;
			}

			public void setImage_width(int image_width) {
				this.image_width = image_width;
			}

			public int getImage_height() {
				return image_height;
			}

			public void setImage_height(int image_height) {
				this.image_height = image_height;
			}
		}

		/**
		 * Each entry of view_user. is_certification is a String while is_follow is an int, so the
		 * two flags are compared differently.
		 */
		public static class ViewUserBean {

			private String id;
			private String user_name;
			private String user_avatar;
			private String is_certification;
			private String format_time;
			private int is_follow;

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getUser_name() {
				return user_name;
			}

			public void setUser_name(String user_name) {
				this.user_name = user_name;
			}

			public String getUser_avatar() {
				return user_avatar;
			}

			public void setUser_avatar(String user_avatar) {
				this.user_avatar = user_avatar;
			}

			public String getIs_certification() {
				return is_certification;
			}

			public void setIs_certification(String is_certification) {
				this.is_certification = is_certification;
			}

			/**
			 * The server's text as sent; nothing here parses it into a time value.
			 */
			public String getFormat_time() {
				return format_time;
			}

			public void setFormat_time(String format_time) {
				this.format_time = format_time;
			}

			/**
			 * 0 when the key was absent.
			 */
			public int getIs_follow() {
				return is_follow;
			}

			public void setIs_follow(int is_follow) {
				this.is_follow = is_follow;
			}
		}
	}
}
