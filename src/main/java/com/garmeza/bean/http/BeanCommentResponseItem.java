/*
 * Holds one reply under a comment, decoded field by field from a child_list entry; every value,
 * including the support and opposition counts, is kept as a string, and a missing key leaves an
 * empty string.
 */
package com.garmeza.bean.http;

import com.rentarex.normal.BaseParserItemBean;

import org.json.JSONObject;

public class BeanCommentResponseItem extends BaseParserItemBean {
	public String id = "";
	public String parent_id = "";
	public String user_id = "";
	public String reply_to_user_id = "";
	public String comment = "";
	public String count_support = "";
	public String count_opposition = "";
	public String add_time = "";
	public String user_name = "";
	public String user_avatar = "";
	public String reply_to_user_name = "";
	public String format_time = "";

	@Override
	public void decodeJSON(JSONObject jsonObjData) throws Exception {
		// Reads every field straight from the object with no null check, so the caller must pass a
		// non-null object, as BeanCommentItem does.
		id=jsonObjData.optString("id");
		parent_id= jsonObjData.optString("parent_id");
		user_id= jsonObjData.optString("user_id");
		reply_to_user_id= jsonObjData.optString("reply_to_user_id");
		comment=jsonObjData.optString("comment");
		count_support= jsonObjData.optString("count_support");
		count_opposition=jsonObjData.optString("count_opposition");
		add_time=	jsonObjData.optString("add_time");
		user_name=	jsonObjData.optString("user_name");
		user_avatar=	jsonObjData.optString("user_avatar");
		reply_to_user_name=	jsonObjData.optString("reply_to_user_name");
		format_time=	jsonObjData.optString("format_time");
	}
}
