/*
 * Describes a request to the URLConstant.UPLOAD_IMAGE endpoint with a null parameter map, and
 * reads its JSON object reply into four public string fields. decodeJSON fills etag,
 * relative_path, absolute_path and content_id. content_id has no accessors and is read directly.
 */
package com.garmeza.bean.http;

import com.garmeza.common.URLConstant;
import com.rentarex.normal.BaseNormalHttpBean;

import java.util.Map;

import org.json.JSONObject;

public class BeanUploadImage extends BaseNormalHttpBean {
    public String etag;
    public String relative_path;
    public String absolute_path;
    public String content_id;

    @Override
    public void decodeJSON(String jsonstr) throws Exception {
        // Malformed text or a top-level array makes this constructor throw before any field is
        // assigned; missing keys become "".
        JSONObject jsonObject = new JSONObject(jsonstr);
        if (jsonObject != null) {
            etag = jsonObject.optString("etag");
            relative_path = jsonObject.optString("relative_path");
            absolute_path = jsonObject.optString("absolute_path");
            content_id=jsonObject.optString("content_id");
        }

    }


    @Override
    public String getURL() {
        return URLConstant.UPLOAD_IMAGE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public String getRelative_path() {
        return relative_path;
    }

    public void setRelative_path(String relative_path) {
        this.relative_path = relative_path;
    }

    public String getAbsolute_path() {
        return absolute_path;
    }

    public void setAbsolute_path(String absolute_path) {
        this.absolute_path = absolute_path;
    }
}
