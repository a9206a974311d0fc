/*
 * Describes the category request: it supplies the category URL and no parameters (getParams
 * returns null), and the reply's "data" array is read into mCategoryList through the reader
 * annotation.
 */
package com.garmeza.bean.http;

import com.garmeza.bean.BeanBaseAPPHttp;
import com.garmeza.common.URLConstant;
import com.rentarex.jsonreader.JsonReaderField;

import java.util.List;
import java.util.Map;

public class BeanCategory extends BeanBaseAPPHttp {

    @JsonReaderField(key = "data")
    public List<BeanCategoryItem> mCategoryList;

    @Override
    public String getURL() {
        return URLConstant.GET_CATEGORY;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }


}
