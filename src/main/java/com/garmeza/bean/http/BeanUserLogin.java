/*
 * Holds the signed-in user's account and profile data and parses it from a JSON object with
 * org.json. The request address lives in a static field shared by every instance, so setUrl must
 * run before getURL is read or getURL returns null. decodeJSON copies each known key into its
 * field and builds a BeanUserSelectLabel for each entry of user_select_label. The gesture,
 * operator, isNewVersion and first-publish fields are never touched by parsing and change only
 * through their setters.
 */
package com.garmeza.bean.http;

import android.util.Log;

import com.rentarex.normal.BaseNormalHttpBean;
import com.rentarex.normal.BaseParserItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户login
 */
public class BeanUserLogin extends BaseNormalHttpBean {

	public static final String PASSWORD = "password";
	public static final String MOBILE = "mobile";
	public static final String MODELTOKEN = "model_token";
	public static final String VERIFICATION_CODE = "verification_code"; // 验证码
	public static final String USER_DATA_FILE_PATH = "user";
	/**
	 * Static, so setUrl changes the address for every BeanUserLogin at once; it is null until
	 * setUrl is first called.
	 */
	private static String url;

	// 手势密码状态
	public String pinzuan_gesture;
	// 操作者id
	public String operateaId;
	// 操作者昵称
	public String operateaName;
	// 操作者头像
	public String operateaAvatar;

	public String is_certification;// 是否认证

	/**
	 * Starts true on every new instance, and decodeJSON never changes it.
	 */
	public boolean isFirstPublishGoods = true;

	public boolean isFirstPublishGoods() {
		return isFirstPublishGoods;
	}

	public void setFirstPublishGoods(boolean firstPublishGoods) {
		isFirstPublishGoods = firstPublishGoods;
	}

	public static void setUrl(String Myurl) {
		url = Myurl;
	}

	public String id = "";

	public String contact_mobile = "";

	// 第三方id---判断用户是否第三方注册
	public String user_third_party_id;

	private String isNewVersion;

	// 是否绑定手机号[0--否。1--是]
	public int is_binding_mobile;
	public void setId(String id){
		this.id = id;
	}
	public String user_name = "";

	public String user_avatar = "";

	public String banner_image = "";

	public String email = "";

	public String age = "";

	public String sex = "";

	public String birthday = "";

	public String province_id = "";

	public String city_id = "";

	public String area_id = "";

	public String constellation = "";

	public String address = "";

	public String revenue = "";

	public String work = "";

	public String hobby_label = "";

	public String signature = "";

	public String report_count = "";

	public String visit_count = "";

	public String is_authenticate = "";

	public String is_pyh = "";

	public String is_put_content = "";

	public String password_strength = "";

	public String auth_pin_business = "";

	public String nctfc = "";

	public String nctf_id = "";

	public String ncft_sc = "";

	public String add_time = "";

	/**
	 * Created empty with the bean; decodeJSON appends to it without clearing it first, so each
	 * parsed label adds one entry.
	 */
	public List<BeanUserSelectLabel> user_select_label = new ArrayList<BeanUserSelectLabel>();

	public String user_chat_token = "";

	public String getPinzuan_gesture() {
		return pinzuan_gesture;
	}

	public void setPinzuan_gesture(String pinzuan_gesture) {
		this.pinzuan_gesture = pinzuan_gesture;
	}

	public String getOperateaId() {
		return operateaId;
	}

	public void setOperateaId(String operateaId) {
		this.operateaId = operateaId;
	}

	public String getOperateaName() {
		return operateaName;
	}

	public void setOperateaName(String operateaName) {
		this.operateaName = operateaName;
	}

	public String getOperateaAvatar() {
		return operateaAvatar;
	}

	public void setOperateaAvatar(String operateaAvatar) {
		this.operateaAvatar = operateaAvatar;
	}
	
	public String getIsNewVersion() {
		return isNewVersion;
	}

	public void setIsNewVersion(String isNewVersion) {
		this.isNewVersion = isNewVersion;
	}

	@Override
	public String getURL() {
		return url;
	}

	@Override
	public Map<String, String> getParams() {
		return null;
	}

	@Override
	public void decodeJSON(String jsonstring) throws Exception {
		// Writes the whole response body to the info log before parsing.
		Log.i("log", "---" + jsonstring);
		// A body of exactly "[]" means no data: the method returns and every field keeps its
		// current value. jsonstring must not be null, since equals is called on it.
		if (jsonstring.equals("[]")) {
			return;
		}
		JSONObject jobj = new JSONObject(jsonstring);

		if (jobj != null) {

			// optString gives "" for a missing key, so a field without an initializer, such as
			// user_third_party_id, ends up "" rather than null after a decode.
			id = jobj.optString("id");

			contact_mobile = jobj.optString("contact_mobile");
			
			user_third_party_id = jobj.optString("user_third_party_id");
			
			// optInt falls back to 0 when the key is missing or not numeric, the same as the
			// field's unset value.
			is_binding_mobile = jobj.optInt("is_binding_mobile");

			user_name = jobj.optString("user_name");

			user_avatar = jobj.optString("user_avatar");

			is_certification = jobj.optString("is_certification");

			banner_image = jobj.optString("banner_image");

			email = jobj.optString("email");

			age = jobj.optString("age");

			sex = jobj.optString("sex");

			birthday = jobj.optString("birthday");

			province_id = jobj.optString("province_id");

			city_id = jobj.optString("city_id");

			area_id = jobj.optString("area_id");

			constellation = jobj.optString("constellation");

			address = jobj.optString("address");

			revenue = jobj.optString("revenue");

			work = jobj.optString("work");

			hobby_label = jobj.optString("hobby_label");

			signature = jobj.optString("signature");

			report_count = jobj.optString("report_count");

			visit_count = jobj.optString("visit_count");

			is_authenticate = jobj.optString("is_authenticate");

			is_pyh = jobj.optString("is_pyh");

			is_put_content = jobj.optString("is_put_content");

			password_strength = jobj.optString("password_strength");

			auth_pin_business = jobj.optString("auth_pin_business");

			nctfc = jobj.optString("nctfc");

			nctf_id = jobj.optString("nctf_id");

			ncft_sc = jobj.optString("ncft_sc");

			add_time = jobj.optString("add_time");
			user_chat_token = jobj.optString("user_chat_token");
			// optJSONArray returns null when the key is absent or is not an array, and the label
			// list is then left as it was.
			JSONArray jsonarray = jobj.optJSONArray("user_select_label");
			if (jsonarray != null) {
				for (int i = 0; i < jsonarray.length(); i++) {
					// getJSONObject throws if an entry is not an object. The exception leaves
					// decodeJSON with the fields above already set and the earlier labels already
					// added.
					JSONObject obj = jsonarray.getJSONObject(i);
					BeanUserSelectLabel userSelectLabel = new BeanUserSelectLabel();
					userSelectLabel.decodeJSON(obj);
					user_select_label.add(userSelectLabel);
				}
			}

		}

	}

	/**
	 * Non-static inner class, so each label needs the enclosing bean as its outer instance, as
	 * decodeJSON provides by creating it there.
	 */
	public class BeanUserSelectLabel extends BaseParserItemBean {
		private String id;
		private String title;

		@Override
		public void decodeJSON(JSONObject jobj) throws Exception {
			// Missing keys give "" through optString.
			id = jobj.optString("id");
			title = jobj.optString("title");
		}
	}

}
