package com.rentarex.normal;

import com.base.bean.BaseBean;

import org.json.JSONObject;

/**
 * List item bean that fills itself from one JSON object of a response.
 */
public abstract class BaseParserItemBean extends BaseBean {

    public abstract void decodeJSON(JSONObject jsonObjData) throws Exception;
}
