/*
 * Fetches the list of report reasons. The response body is parsed as a top-level JSON array, and
 * each object in it is decoded into a BeanReportConfigItem and added in order to mBeanList.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 举报配置信息列表
 * 
 */
public class BeanReportConfig extends BaseNormalHttpBean
{
    /**
     * Null until decodeJSON succeeds. After that it is a list, possibly empty.
     */
    public List<BeanReportConfigItem> mBeanList;

    @Override
    public String getURL()
    {
        return URLConstant.REPORT_CONFIG_LIST;
    }

    @Override
    public Map<String, String> getParams()
    {
        return null;
    }

    @Override
    public void decodeJSON(String jsonStr) throws Exception
    {
        // The constructor throws if the body is not a JSON array, for example an object wrapper,
        // and mBeanList is then left unassigned.
        JSONArray array = new JSONArray(jsonStr);
        if (array != null)
        {
            // An empty array still creates an empty list, so after parsing this list is never
            // null.
            mBeanList = new ArrayList<BeanReportConfigItem>();
            int size = array.length();
            for (int i = 0; i < size; i++)
            {
                // getJSONObject throws on any element that is not an object, which stops parsing
                // partway.
                JSONObject headJson = array.getJSONObject(i);
                if (headJson != null)
                {
                    BeanReportConfigItem item = new BeanReportConfigItem();
                    item.decodeJSON(headJson);
                    mBeanList.add(item);
                }
            }
        }
    }
}
