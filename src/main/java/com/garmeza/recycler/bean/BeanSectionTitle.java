/*
 * Data for a section header row. Because decodeJSON parses nothing, each field keeps its
 * constructor default unless it is assigned directly.
 */
package com.garmeza.recycler.bean;

import com.rentarex.normal.BaseParserItemBean;

import org.json.JSONObject;

public class BeanSectionTitle extends BaseParserItemBean {
	public static final int DATA_TYPE_COMMENT = 0;
	public static final int DATA_TYPE_EVALUATION = 1;

	public String name;
	public int dataType;
	public boolean isGoods;
	public String contentID;
	public int contentCount;

	public BeanSectionTitle() {
		name = "";
		// -1 matches neither DATA_TYPE_COMMENT nor DATA_TYPE_EVALUATION, so it marks a header with
		// no data type set yet.
		dataType = -1;
		contentID = "";
		contentCount = 0;
	}

	@Override
	public void decodeJSON(JSONObject jsonObject) throws Exception {

	}
}
