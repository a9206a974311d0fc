/*
 * Item bean whose decodeJSON reads nothing, so instances hold no parsed data.
 */
package com.garmeza.recycler.bean;

import com.rentarex.normal.BaseParserItemBean;

import org.json.JSONObject;

public class BeanEvaluation extends BaseParserItemBean {
    @Override
    public void decodeJSON(JSONObject jsonObject) throws Exception {

    }
}
