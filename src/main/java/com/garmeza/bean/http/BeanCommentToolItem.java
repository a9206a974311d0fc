/*
 * Carries the per-comment praise state row that BeanCommentItem fills in directly; its decodeJSON
 * does nothing.
 */
package com.garmeza.bean.http;

import com.rentarex.normal.BaseParserItemBean;

import org.json.JSONObject;

public class BeanCommentToolItem extends BaseParserItemBean{

	public String id = "";
	public String user_id = "";
	public String userName = "";
	public int praise_count ;
	public boolean isPraised = false;
	@Override
	public void decodeJSON(JSONObject jsonObjData) throws Exception {
		
	}
}
