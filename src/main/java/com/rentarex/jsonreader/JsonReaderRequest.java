/*
 * Adds common parameters and a token to the request, parses the body into the bean, and then
 * decides success in deliverResponse from the envelope fields that parseNetworkResponse stored.
 * mResponseCode and mResponseMsg carry that state from parsing to delivery, so delivery depends on
 * the same response having been parsed first. Parse failures and network errors take the separate
 * deliverError path to onErrorResponse.
 */
package com.rentarex.jsonreader;

import android.content.Context;
import android.util.JsonReader;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.base.app.BaseApplication;
import com.rentarex.BaseHttpBean;
import com.rentarex.VolleyResponseListener;
import com.rentarex.encryption.Encrypt;
import com.rentarex.normal.BaseNormalHttpBean;
import com.rentarex.normal.VolleyRequestManager;

import org.json.JSONObject;

import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Request for a BaseHttpBean. A BaseNormalHttpBean decodes the body itself; any other bean is built
 * by JsonReaderTool. Success is judged from the body's errorCode (0, 2299 and 3079 succeed) and
 * a failure reports its message. Sends the same common parameters and token as the normal request.
 */
public class JsonReaderRequest<T extends BaseHttpBean> extends Request<T> {

    /**
     * Held weakly so a queued request does not keep a closed screen alive; callbacks may receive a
     * null context once it has been collected.
     */
    private final WeakReference<Context> mContext;
    private final T mBean;
    private final VolleyResponseListener<T> mListener;
    private final String mApiName;
    /**
     * Stays 0 when the body is not a JSON object, and deliverResponse treats 0 as success.
     */
    private int mResponseCode;
    private String mResponseMsg = "";

    public JsonReaderRequest(Context context, T bean, String url, VolleyResponseListener<T> listener) {
        super(bean.getHttpMethod(), url, null);
        mContext = new WeakReference<Context>(context);
        mBean = bean;
        mListener = listener;
        // A URL ending in /user/login or /user/login/ gives user, since split drops trailing empty
        // strings; a query string stays inside the last segment, so it does not shift the result.
        String[] segments = url.split("/");
        mApiName = segments.length > 1 ? segments[segments.length - 2] : "";
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = mBean.getParams();
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.put("model", "Android");
        params.put("version", VolleyRequestManager.getVesionName(BaseApplication.context));
        // The time is read on every call, so the token is recomputed with it whenever getParams
        // runs.
        params.put("time", Encrypt.dataOne());
        params.put("api_name", mApiName);
        // The listener may add or change parameters after the common ones; the token is computed
        // last so it covers them all, and Encrypt.getToken skips any token entry already present.
        mListener.configParams(params);
        params.put("token", Encrypt.getToken(params));
        return params;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Uses the charset named in the response headers, or UTF-8 when none is named.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // Only object bodies are inspected; an array or a plain body leaves the code at 0 and
            // the message empty.
            if (json.trim().startsWith("{")) {
                JSONObject envelope = new JSONObject(json);
                mResponseCode = envelope.optInt("errorCode");
                mResponseMsg = envelope.optString("message");
            }
            T bean;
            // A BaseNormalHttpBean fills the instance passed in, while any other bean is built
            // fresh by JsonReaderTool as the bean's runtime class.
            if (mBean instanceof BaseNormalHttpBean) {
                ((BaseNormalHttpBean) mBean).decode(json);
                bean = mBean;
            } else {
                bean = (T) JsonReaderTool.readJSON(new JsonReader(new StringReader(json)), mBean.getClass());
            }
            return Response.success(bean, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        Context context = mContext.get();
        if (response == null) {
            mListener.onFailResponse(context, "data is null");
        } else if (mResponseCode == 0 || mResponseCode == 2299 || mResponseCode == 3079) {
            mListener.onSuccessResponse(context, response);
        } else {
            mListener.onFailResponse(context, mResponseMsg);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // Network and parse errors go to onErrorResponse, kept apart from the onFailResponse path
        // used for error codes.
        mListener.onErrorResponse(mContext.get(), error);
    }
}
