/*
 * Request callbacks typed by the response bean: configParams supplies parameters, and the rest
 * report a parsed success, a failure message or a Volley error.
 */
package com.rentarex;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

public interface VolleyResponseListener<T extends BaseHttpBean> {
    void configParams(Map<String,String> params);

    void onSuccessResponse(Context context,T response);


    void onFailResponse(Context context, String failMsg);


    void onErrorResponse(Context context,VolleyError error);
}
