/*
 * Request bean for publishing content. It returns the release endpoint and null parameters, and it
 * parses the response object only for the new content's id.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

import org.json.JSONObject;

/**
 * 发布内容
 * 
 */
public class BeanReleaseContent extends BaseNormalHttpBean
{
    public String content_id;

    @Override
    public void decodeJSON(String jsonStr) throws Exception
    {
        JSONObject json = new JSONObject(jsonStr);
        if (json != null)
        {
            // optString gives "" when the response has no content_id key.
            content_id = json.optString("content_id");
        }
    }

    @Override
    public String getURL()
    {
        return URLConstant.RELEASE_CONTENT;
    }

    @Override
    public Map<String, String> getParams()
    {
        return null;
    }

}
