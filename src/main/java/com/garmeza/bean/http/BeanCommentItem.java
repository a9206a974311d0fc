/*
 * Parses one comment object from a comment-list response and flattens it into rows in a list the
 * caller passes in. The list-taking decodeJSON fills this comment's fields and its praiser list.
 * It then appends one BeanCommentToolItem carrying the id, author, praise count and whether the
 * current user has already praised. After that it appends one BeanCommentResponseItem for each
 * child reply, in response order. The one-argument decodeJSON does nothing, and the praised check
 * reads the shared Constant.mUserData at decode time.
 */
package com.garmeza.bean.http;

import android.text.TextUtils;

import com.garmeza.common.Constant;
import com.rentarex.normal.BaseParserItemBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeanCommentItem extends BaseParserItemBean {
	public String pin_point = "";
	public String pin_point_main_image = "";
	public String format_time = "";
	public String pin_point_title = "";
	public String pin_point_description = "";
	public String id = "";
	public String user_name = "";
	public String pin_point_id = "";
	public int praise_count;
	public String reply_to_user_id = "";
	public String user_id = "";
	public String add_time = "";
	public String comment = "";
	public String user_avatar = "";
	public int count_support;
	public String count_opposition = "";
	/**
	 * Stays null when the response has no praise_to_comment_user_info array or that array is
	 * empty; decodeJSON never creates an empty list here.
	 */
	public List<PraiseUser> praiseUserList;

	/**
	 * One praiser entry; its id is compared against the current user's id to set the tool row's
	 * praised flag.
	 */
	public class PraiseUser extends BaseParserItemBean {
		public String id = "";
		public String user_avatar = "";
		public String user_name = "";

		@Override
		public void decodeJSON(JSONObject jsonObjData) throws Exception {
			id = jsonObjData.optString("id");
			user_avatar = jsonObjData.optString("user_avatar");
			user_name = jsonObjData.optString("user_name");
		}
	}

	@Override
	public void decodeJSON(JSONObject jsonObjData) throws Exception {

	}

	public void decodeJSON(JSONObject jsonObjData, List<BaseParserItemBean> mContentItemBeanList) throws Exception {
		pin_point = jsonObjData.optString("pin_point");
		pin_point_main_image = jsonObjData.optString("pin_point_main_image");
		pin_point_title = jsonObjData.optString("pin_point_title");
		pin_point_description = jsonObjData.optString("pin_point_description");
		pin_point_id = jsonObjData.optString("pin_point_id");
		// optString yields an empty string for a missing key, and Integer.valueOf then throws
		// NumberFormatException, so praise_count must be present and numeric; for example "12"
		// becomes 12.
		praise_count = Integer.valueOf(jsonObjData.optString("praise_count"));
		id = jsonObjData.optString("id");
		user_id = jsonObjData.optString("user_id");
		comment = jsonObjData.optString("comment");
		// Same numeric requirement as praise_count, while count_opposition below stays a string
		// and has none.
		count_support = Integer.valueOf(jsonObjData.optString("count_support"));
		count_opposition = jsonObjData.optString("count_opposition");
		reply_to_user_id = jsonObjData.optString("reply_to_user_id");
		add_time = jsonObjData.optString("add_time");
		user_name = jsonObjData.optString("user_name");
		user_avatar = jsonObjData.optString("user_avatar");
		format_time = jsonObjData.optString("format_time");
		JSONArray praisecommentsJson = jsonObjData.optJSONArray("praise_to_comment_user_info");
		if(praisecommentsJson!=null&&praisecommentsJson.length()>0){
			praiseUserList = new ArrayList<BeanCommentItem.PraiseUser>();
			for(int i = 0,s=praisecommentsJson.length();i<s;i++ ){
				JSONObject peraisecommentsjSON = praisecommentsJson.getJSONObject(i);
				if(peraisecommentsjSON!=null){
					PraiseUser praiseUser = new PraiseUser();
					praiseUser.decodeJSON(peraisecommentsjSON);
					praiseUserList.add(praiseUser);
				}
			}
		}
		// The tool row copies values already decoded above, so it has to be built after the fields
		// and praiser list are filled.
		BeanCommentToolItem itemTool = new BeanCommentToolItem();
		itemTool.mBeanHolderType = 2;
		itemTool.id = id;
		itemTool.user_id = user_id;
		itemTool.userName = user_name;
		itemTool.praise_count = praise_count;
		// Without a current user, userId stays empty and the praised flag is left false.
		String userId = "";
		if (Constant.mUserData != null) {
			userId = Constant.mUserData.id;
		}
		// mark the comment as praised when the logged-in user is among the praisers
		if (praiseUserList != null && praiseUserList.size() > 0) {
			if (!TextUtils.isEmpty(userId)) {
				for (PraiseUser item : praiseUserList) {
					if (item != null && item.id.equals(userId)) {
						itemTool.isPraised = true;
						break;
					}
				}

			}
		}
		// The tool row is added before any reply, so the rows this method adds run tool row first,
		// then each reply.
		mContentItemBeanList.add(itemTool);

		JSONArray childListJarray = jsonObjData.optJSONArray("child_list");
		// getJSONObject throws on a non-object entry, which ends the decode after the tool row and
		// earlier replies are already in the list.
		if (childListJarray != null && childListJarray.length() > 0) {
			for (int i = 0, s = childListJarray.length(); i < s; i++) {
				JSONObject jsonObject = childListJarray.getJSONObject(i);
				if (jsonObject != null) {
					BeanCommentResponseItem responseItem = new BeanCommentResponseItem();
					responseItem.mBeanHolderType = 1;
					responseItem.decodeJSON(jsonObject);
					mContentItemBeanList.add(responseItem);
				}
			}
		}

	}

}
