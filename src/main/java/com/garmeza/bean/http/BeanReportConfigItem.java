/*
 * One report reason, holding the id and title copied from its JSON object.
 */
package com.garmeza.bean.http;

import com.rentarex.normal.BaseParserItemBean;

import org.json.JSONObject;

/**
 * 举报配置信息item
 * 
 */
public class BeanReportConfigItem extends BaseParserItemBean
{
    public String id = "";
    public String title = "";
    /**
     * Selection state for the reason. It is not read from JSON and starts false.
     */
    public boolean isChecked;
    
    @Override
    public void decodeJSON(JSONObject json) throws Exception
    {
        id = json.optString("id");
        title = json.optString("title");
    }

}
