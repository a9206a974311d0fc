/*
 * Describes one request to the recommend-content endpoint and turns its response body into a list
 * of DataBean records. The three overridden methods give the endpoint constant, no parameters, and
 * the parsing of a response body with Gson. decodeJSON expects the body to be a JSON array and
 * fills only data, so errorCode and message stay at 0 and null unless their setters are called.
 * DataBean and its three nested classes hold values only, and their field names are the JSON keys
 * Gson matches.
 */
package com.garmeza.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Holds the result of the latest decodeJSON call, keeping the parsed list until decodeJSON or
 * setData replaces it.
 */
public class BeanFindRecommoneContent extends BaseNormalHttpBean{

	/**
	 * decodeJSON never writes this field, so after parsing it reads 0 unless setErrorCode was
	 * called.
	 */
	private int errorCode;
	/**
	 * decodeJSON never writes this either, so it stays null unless setMessage is called.
	 */
	private String message;
	/**
	 * Replaced as a whole on each decodeJSON call. It is null before the first call, and also when
	 * Gson returns null for an empty body.
	 */
	private List<DataBean> data;

	@Override
	public void decodeJSON(String object) throws Exception {
		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the full type List<DataBean> at run time. With
		// plain List.class the element type would be lost to erasure, and Gson would build generic
		// maps instead of DataBean objects.
		Type type = new TypeToken<List<DataBean>>() {}.getType();
		// Gson matches each JSON key to a DataBean field of the same name. A key with no field is
		// skipped, and a field with no key keeps its default of null, 0 or false. Example: the
		// element {"id":"7","is_goods":true} gives id "7", is_goods true and title null.
		data = gson.fromJson(object,type);
	}

	@Override
	public String getURL() {
		// The endpoint comes only from this constant; no value held by the instance is added to
		// it.
		return URLConstant.FIND_RECOMMEND_CONTENT;
	}

	@Override
	public Map<String, String> getParams() {
		// Returns null rather than an empty map, so any code that iterates the result has to check
		// for null first.
		return null;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// data is printed through List.toString, which calls DataBean.toString on each element, so
		// a long list produces a long string.
		return "BeanFindRecommoneContent{" +
				"errorCode=" + errorCode +
				", message='" + message + '\'' +
				", data=" + data +
				'}';
	}

	/**
	 * One element of the response array. Gson uses the field names as the JSON keys, so renaming a
	 * field, even to fix its spelling, stops that key from being read.
	 */
	public static class DataBean {

		private String id;
		private String title;
		private String description;
		private String detail;
		private String send_user;
		/**
		 * Decoded from a nested object into MainImageBean. It stays null when the key is absent or
		 * is JSON null.
		 */
		private MainImageBean main_image;
		/**
		 * Held as text. A caller that needs a number must parse it: Integer.parseInt("640") gives
		 * 640, and a non-numeric value throws NumberFormatException.
		 */
		private String main_image_height;
		private String main_image_width;
		private String rgb_image;
		/**
		 * praise, count_collect, view_count and total_count are strings, so comparing or summing
		 * them needs parsing first. A JSON number such as 12 is still accepted, because Gson reads
		 * it into a String field as "12".
		 */
		private String praise;
		private String count_collect;
		private String view_count;
		private String type;
		private String estimated_value;
		private String total_count;
		private String num_sort;
		private String is_garmeza;
		private String add_time;
		/**
		 * Decoded into UserInfoBean, and null when the record carries no user_info.
		 */
		private UserInfoBean user_info;
		private String encircle_image;
		private String encircle_image_rgb;
		private String encircle_name;
		private String encircle_id;
		private String banner_image_rgb;
		private String banner_image;
		private String encircle_dscribing_content;
		/**
		 * These flags are int, not boolean. Gson fills them from a JSON number, or from a quoted
		 * number such as "1", but a JSON true or false makes decoding fail.
		 */
		private int is_creater;
		private int is_encircle_manager;
		private int is_encircle_user;
		private int is_follower;
		private int is_robot;
		/**
		 * is_goods and is_sell are boolean, unlike the int flags above, so they take JSON true or
		 * false. Gson also parses a string such as "true", but a number like 1 makes decoding
		 * fail.
		 */
		private boolean is_goods;
		private boolean is_sell;
		/**
		 * Both price strings are stored exactly as received; nothing in this class derives one
		 * from the other.
		 */
		private String content_price;
		private String content_format_price;
		private String praise_add_time;
		private int is_praised;
		/**
		 * Gson takes the element type from the field's generic signature, so each entry becomes a
		 * KeywordInfoBean. The field is null when the key is absent.
		 */
		private List<KeywordInfoBean> keyword_info;

		@Override
		public String toString() {
			return "DataBean{" +
					"id='" + id + '\'' +
					", title='" + title + '\'' +
					", description='" + description + '\'' +
					", detail='" + detail + '\'' +
					", send_user='" + send_user + '\'' +
					", main_image=" + main_image +
					", main_image_height='" + main_image_height + '\'' +
					", main_image_width='" + main_image_width + '\'' +
					", rgb_image='" + rgb_image + '\'' +
					", praise='" + praise + '\'' +
					", count_collect='" + count_collect + '\'' +
					", view_count='" + view_count + '\'' +
					", type='" + type + '\'' +
					", estimated_value='" + estimated_value + '\'' +
					", total_count='" + total_count + '\'' +
					", num_sort='" + num_sort + '\'' +
					", is_garmeza='" + is_garmeza + '\'' +
					", add_time='" + add_time + '\'' +
					", user_info=" + user_info +
					", encircle_image='" + encircle_image + '\'' +
					", encircle_image_rgb='" + encircle_image_rgb + '\'' +
					", encircle_name='" + encircle_name + '\'' +
					", encircle_id='" + encircle_id + '\'' +
					", banner_image_rgb='" + banner_image_rgb + '\'' +
					", banner_image='" + banner_image + '\'' +
					", encircle_dscribing_content='" + encircle_dscribing_content + '\'' +
					", is_creater=" + is_creater +
					", is_encircle_manager=" + is_encircle_manager +
					", is_encircle_user=" + is_encircle_user +
					", is_follower=" + is_follower +
					", is_robot=" + is_robot +
					", is_goods=" + is_goods +
					", is_sell=" + is_sell +
					", content_price='" + content_price + '\'' +
					", content_format_price='" + content_format_price + '\'' +
					", praise_add_time='" + praise_add_time + '\'' +
					", is_praised=" + is_praised +
					", keyword_info=" + keyword_info +
					'}';
		}

		/**
		 * Accessors only read or write the field. Gson sets fields directly by reflection, so none
		 * of these methods run during decoding.
		 */
		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getDetail() {
			return detail;
		}

		public void setDetail(String detail) {
			this.detail = detail;
		}

		public String getSend_user() {
			return send_user;
		}

		public void setSend_user(String send_user) {
			this.send_user = send_user;
		}

		public MainImageBean getMain_image() {
			return main_image;
		}

		public void setMain_image(MainImageBean main_image) {
			this.main_image = main_image;
		}

		public String getMain_image_height() {
			return main_image_height;
		}

		public void setMain_image_height(String main_image_height) {
			this.main_image_height = main_image_height;
		}

		public String getMain_image_width() {
			return main_image_width;
		}

		public void setMain_image_width(String main_image_width) {
			this.main_image_width = main_image_width;
		}

		public String getRgb_image() {
			return rgb_image;
		}

		public void setRgb_image(String rgb_image) {
			this.rgb_image = rgb_image;
		}

		public String getPraise() {
			return praise;
		}

		public void setPraise(String praise) {
			this.praise = praise;
		}

		public String getCount_collect() {
			return count_collect;
		}

		public void setCount_collect(String count_collect) {
			this.count_collect = count_collect;
		}

		public String getView_count() {
			return view_count;
		}

		public void setView_count(String view_count) {
			this.view_count = view_count;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getEstimated_value() {
			return estimated_value;
		}

		public void setEstimated_value(String estimated_value) {
			this.estimated_value = estimated_value;
		}

		public String getTotal_count() {
			return total_count;
		}

		public void setTotal_count(String total_count) {
			this.total_count = total_count;
		}

		public String getNum_sort() {
			return num_sort;
		}

		public void setNum_sort(String num_sort) {
			this.num_sort = num_sort;
		}

		public String getIs_garmeza() {
			return is_garmeza;
		}

		public void setIs_garmeza(String is_garmeza) {
			this.is_garmeza = is_garmeza;
		}

		public String getAdd_time() {
			return add_time;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}

		public UserInfoBean getUser_info() {
			return user_info;
		}

		public void setUser_info(UserInfoBean user_info) {
			this.user_info = user_info;
		}

		public String getEncircle_image() {
			return encircle_image;
		}

		public void setEncircle_image(String encircle_image) {
			this.encircle_image = encircle_image;
		}

		public String getEncircle_image_rgb() {
			return encircle_image_rgb;
		}

		public void setEncircle_image_rgb(String encircle_image_rgb) {
			this.encircle_image_rgb = encircle_image_rgb;
		}

		public String getEncircle_name() {
			return encircle_name;
		}

		public void setEncircle_name(String encircle_name) {
			this.encircle_name = encircle_name;
		}

		public String getEncircle_id() {
			return encircle_id;
		}

		public void setEncircle_id(String encircle_id) {
			this.encircle_id = encircle_id;
		}

		public String getBanner_image_rgb() {
			return banner_image_rgb;
		}

		public void setBanner_image_rgb(String banner_image_rgb) {
			this.banner_image_rgb = banner_image_rgb;
		}

		public String getBanner_image() {
			return banner_image;
		}

		public void setBanner_image(String banner_image) {
			this.banner_image = banner_image;
		}

		public String getEncircle_dscribing_content() {
			return encircle_dscribing_content;
		}

		public void setEncircle_dscribing_content(String encircle_dscribing_content) {
			this.encircle_dscribing_content = encircle_dscribing_content;
		}

		public int getIs_creater() {
			return is_creater;
		}

		public void setIs_creater(int is_creater) {
			this.is_creater = is_creater;
		}

		public int getIs_encircle_manager() {
			return is_encircle_manager;
		}

		public void setIs_encircle_manager(int is_encircle_manager) {
			this.is_encircle_manager = is_encircle_manager;
		}

		public int getIs_encircle_user() {
			return is_encircle_user;
		}

		public void setIs_encircle_user(int is_encircle_user) {
			this.is_encircle_user = is_encircle_user;
		}

		public int getIs_follower() {
			return is_follower;
		}

		public void setIs_follower(int is_follower) {
			this.is_follower = is_follower;
		}

		public int getIs_robot() {
			return is_robot;
		}

		public void setIs_robot(int is_robot) {
			this.is_robot = is_robot;
		}

		/**
		 * The is-prefix for boolean properties gives the doubled name isIs_goods; the same pattern
		 * applies to isIs_sell.
		 */
		public boolean isIs_goods() {
			return is_goods;
		}

		public void setIs_goods(boolean is_goods) {
			this.is_goods = is_goods;
		}

		public boolean isIs_sell() {
			return is_sell;
		}

		public void setIs_sell(boolean is_sell) {
			this.is_sell = is_sell;
		}

		public String getContent_price() {
			return content_price;
		}

		public void setContent_price(String content_price) {
			this.content_price = content_price;
		}

		public String getContent_format_price() {
			return content_format_price;
		}

		public void setContent_format_price(String content_format_price) {
			this.content_format_price = content_format_price;
		}

		public String getPraise_add_time() {
			return praise_add_time;
		}

		public void setPraise_add_time(String praise_add_time) {
			this.praise_add_time = praise_add_time;
		}

		public int getIs_praised() {
			return is_praised;
		}

		public void setIs_praised(int is_praised) {
			this.is_praised = is_praised;
		}

		public List<KeywordInfoBean> getKeyword_info() {
			return keyword_info;
		}

		public void setKeyword_info(List<KeywordInfoBean> keyword_info) {
			this.keyword_info = keyword_info;
		}

		/**
		 * Image object nested in a record. All four values, including width and height, arrive as
		 * strings and need parsing before any arithmetic.
		 */
		public static class MainImageBean {

			private String absolute_path;
			private String width;
			private String height;
			private String rgb_image;

			public String getAbsolute_path() {
				return absolute_path;
			}

			public void setAbsolute_path(String absolute_path) {
				this.absolute_path = absolute_path;
			}

			public String getWidth() {
				return width;
			}

			public void setWidth(String width) {
				this.width = width;
			}

			public String getHeight() {
				return height;
			}

			public void setHeight(String height) {
				this.height = height;
			}

			public String getRgb_image() {
				return rgb_image;
			}

			public void setRgb_image(String rgb_image) {
				this.rgb_image = rgb_image;
			}

			@Override
			public String toString() {
				return "MainImageBean{" +
						"absolute_path='" + absolute_path + '\'' +
						", width='" + width + '\'' +
						", height='" + height + '\'' +
						", rgb_image='" + rgb_image + '\'' +
						'}';
			}
		}

		/**
		 * Author block of a record. The two counts are int while the avatar sizes are strings, so
		 * each group follows a different Gson conversion rule.
		 */
		public static class UserInfoBean {

			private String id;
			private String user_name;
			private String user_avatar;
			private String user_avatar_rgb;
			private String user_avatar_width;
			private String user_avatar_height;
			/**
			 * Both ints default to 0 when their key is absent, which cannot be told apart from a
			 * real 0 in the response.
			 */
			private int send_content_total;
			private int follow_status;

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

			public String getUser_avatar_rgb() {
				return user_avatar_rgb;
			}

			public void setUser_avatar_rgb(String user_avatar_rgb) {
				this.user_avatar_rgb = user_avatar_rgb;
			}

			public String getUser_avatar_width() {
				return user_avatar_width;
			}

			public void setUser_avatar_width(String user_avatar_width) {
				this.user_avatar_width = user_avatar_width;
			}

			public String getUser_avatar_height() {
				return user_avatar_height;
			}

			public void setUser_avatar_height(String user_avatar_height) {
				this.user_avatar_height = user_avatar_height;
			}

			public int getSend_content_total() {
				return send_content_total;
			}

			public void setSend_content_total(int send_content_total) {
				this.send_content_total = send_content_total;
			}

			public int getFollow_status() {
				return follow_status;
			}

			public void setFollow_status(int follow_status) {
				this.follow_status = follow_status;
			}

			@Override
			public String toString() {
				// Strings are quoted and the two ints are not, matching the format of the
				// enclosing toString methods.
				return "UserInfoBean{" +
						"id='" + id + '\'' +
						", user_name='" + user_name + '\'' +
						", user_avatar='" + user_avatar + '\'' +
						", user_avatar_rgb='" + user_avatar_rgb + '\'' +
						", user_avatar_width='" + user_avatar_width + '\'' +
						", user_avatar_height='" + user_avatar_height + '\'' +
						", send_content_total=" + send_content_total +
						", follow_status=" + follow_status +
						'}';
			}
		}

		/**
		 * One entry of keyword_info. content_id is stored as its own string and is not compared
		 * with the enclosing record's id.
		 */
		public static class KeywordInfoBean {

			private String keyword_id;
			private String content_id;
			private String name;

			public String getKeyword_id() {
				return keyword_id;
			}

			public void setKeyword_id(String keyword_id) {
				this.keyword_id = keyword_id;
			}

			public String getContent_id() {
				return content_id;
			}

			public void setContent_id(String content_id) {
				this.content_id = content_id;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			@Override
			public String toString() {
				return "KeywordInfoBean{" +
						"keyword_id='" + keyword_id + '\'' +
						", content_id='" + content_id + '\'' +
						", name='" + name + '\'' +
						'}';
			}
		}
	}
}
