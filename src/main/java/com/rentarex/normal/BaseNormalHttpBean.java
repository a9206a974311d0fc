/*
 * Base class for response beans. decode reads the envelope's errorCode and message into the
 * response fields, then passes the data member back as JSON text to the subclass's decodeJSON. A
 * body that is exactly "[]" is skipped entirely, so the code and message keep their previous
 * values.
 */
package com.rentarex.normal;

import android.util.Log;

import com.rentarex.BaseHttpBean;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseNormalHttpBean extends BaseHttpBean {
    public String mResponseMsg = "";
    public int mResponseCode;

    /**
     * 数据 开箱
     *
     * @param json 服务端返回的json
     * @throws Exception
     */
    public void decode(String json) throws Exception {
        Log.e("TAG", "json - " + json);
        // json不等于[]
        if (!json.equals("[]")) {
            JSONObject jb = new JSONObject(json);
            if (jb != null) {
                // optInt yields 0 when errorCode is absent, and VolleyRequest counts 0 as success.
                mResponseCode = jb.optInt("errorCode");
                mResponseMsg = jb.optString("message");
            }

            // If data is missing, null or a primitive, decodeJSON is never called, so the subclass
            // fields keep their defaults.
            Object data = jb.opt("data");

            if (data instanceof JSONObject) {
                Log.e("TAG", "json - " + "开始解析bean");
                String json1 = jb.getString("data");
                decodeJSON(json1);
            } else if (data instanceof JSONArray) {
                Log.e("TAG", "json - " + "开始解析array");
                JSONArray array = jb.getJSONArray("data");
                decodeJSON(array.toString());
            }
        }
    }

    public abstract void decodeJSON(String json) throws Exception;

    @Override
    public String getResponseMsg() {
        return mResponseMsg;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }
}
