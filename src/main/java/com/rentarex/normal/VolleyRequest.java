/*
 * Volley request that decodes the response body into a caller-supplied bean and routes the outcome
 * to a VolleyResponseListener. parseNetworkResponse copies the status, timing and not-modified
 * flag into a VolleyResponseParser and calls the bean's decode. deliverResponse then checks the
 * HTTP status and the bean's errorCode, and calls onSuccessResponse or onFailResponse.
 * deliverError forwards to onErrorResponse. getParams merges the bean's params with device,
 * version, time and api name fields, lets the listener add more, then signs them with a token.
 */
package com.rentarex.normal;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.base.app.BaseApplication;
import com.rentarex.VolleyResponseListener;
import com.rentarex.encryption.Encrypt;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * VolleyRequest 请求
 *
 */
public class VolleyRequest<T extends BaseNormalHttpBean> extends
        Request<VolleyResponseParser> {

    /**
     * Rebuilt on every parse, but it always wraps the same bean instance the request was built
     * with, so each parse refills that bean.
     */
    @SuppressWarnings("rawtypes")
    private VolleyResponseParser mResponseParser;
    private VolleyResponseListener<T> mVolleyResponseListener;
    private T mBean;
    // 上下文
    private WeakReference<Context> contextWeakReference;
    // 接口名, 取自url的倒数第二段
    private String urlParmas;
    private final Response.Listener<VolleyResponseParser<T>> mResponseListener = new Response.Listener<VolleyResponseParser<T>>() {
        @Override
        public void onResponse(VolleyResponseParser<T> response) {
            Log.e("tag", "--------------------" + response.mStatusCode);
            if (mVolleyResponseListener != null) {
                String failMsg = null;
                if (response != null) {
                    if (response.mStatusCode >= 200 && response.mStatusCode < 300 || 304 == response.mStatusCode) {
                        if (response.mBean != null) {
                            // 3079、2299、0 视为成功
                            if (response.mBean.getResponseCode() != 3079 && 2299 != response.mBean.getResponseCode()
                                    && response.mBean.getResponseCode() != 0) {
                                // The server's own message is passed here and failMsg stays null,
                                // so onFailResponse is not called a second time below.
                                mVolleyResponseListener.onFailResponse(contextWeakReference.get(), response.mBean.getResponseMsg());
                            } else {
                                mVolleyResponseListener.onSuccessResponse(
                                        contextWeakReference.get(), response.mBean);
                            }
                        } else {
                            failMsg = "data is null";
                        }
                    } else {
                        failMsg = "fail code is " + response.mStatusCode;
                    }
                } else {
                    failMsg = "response is null";
                }
                if (failMsg != null) {
                    mVolleyResponseListener.onFailResponse(contextWeakReference.get(), failMsg);
                }
            }
        }
    };
    private final Response.ErrorListener mErrorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            if (mVolleyResponseListener != null) {
                mVolleyResponseListener.onErrorResponse(contextWeakReference.get(), error);
            }
        }
    };

    /**
     * This constructor leaves urlParmas unset, so getParams puts a null api_name for requests
     * built this way.
     */
    public VolleyRequest(Context context, T mBean, String url,
                         VolleyResponseListener<T> volleyResponseListener) {
        // No Volley-level error listener is given; errors reach the caller only through the
        // overridden deliverError.
        super(url, null);
        contextWeakReference = new WeakReference<Context>(context);
        this.mBean = mBean;
        mVolleyResponseListener = volleyResponseListener;
    }

    public VolleyRequest(Context context, int method, T mBean, String url,
                         VolleyResponseListener volleyResponseListener) {
        super(method, url, null);
        contextWeakReference = new WeakReference<Context>(context);
        this.mBean = mBean;
        mVolleyResponseListener = volleyResponseListener;
        String[] arrayUrl = url.split("/");

        urlParmas = arrayUrl[arrayUrl.length - 2];
    }

    /**
     * 解析
     */
    @Override
    protected Response<VolleyResponseParser> parseNetworkResponse(
            NetworkResponse response) {
        Response<VolleyResponseParser> result = null;
        if (response != null) {
            mResponseParser = new VolleyResponseParser<>(mBean.getClass());
            String parsed;
            // The charset comes from the Content-Type header, falling back to UTF-8.
            parsed = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
            mResponseParser.mNetworkTimeMs=response.networkTimeMs;
            mResponseParser.mNotModified=response.notModified;
            mResponseParser.mStatusCode=response.statusCode;
            Log.e("tag","=====response.networkTimeMs====="+response.networkTimeMs);
            Log.e("tag","=====response.notModified====="+response.notModified);
            Log.e("tag","=====response.statusCode====="+response.statusCode);
            try {
                mResponseParser.mBean = mBean;
                // Any exception from decode, including malformed JSON, becomes a ParseError. It
                // reaches the listener's onErrorResponse rather than onFailResponse.
                mResponseParser.mBean.decode(new String(response.data, parsed));
            } catch (Exception e) {
                e.printStackTrace();
                return Response.error(new ParseError(e));
            }
            // The cache entry is built from the response headers, so Volley's cache follows the
            // server's caching directives.
            result = Response.success(mResponseParser, HttpHeaderParser
                    .parseCacheHeaders(response));
        } else {
            result = Response.error(new ParseError(new Exception("response error")));
        }
        return result;
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        return super.parseNetworkError(volleyError);
    }

    // 失败调用
    @Override
    public void deliverError(VolleyError error) {
        // The base call finds no listener, since null was passed to super, so the caller is
        // reached only through mErrorListener.
        super.deliverError(error);
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    // 成功调用
    @SuppressWarnings("unchecked")
    @Override
    protected void deliverResponse(VolleyResponseParser response) {
        if (mResponseListener != null) {
            mResponseListener.onResponse(response);
        }
    }
    private static final String TAG = "VolleyRequest: ";
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // The bean's map, if non-null, is modified in place. The common fields are added only when
        // a listener exists. configParams runs before signing, so the token covers its additions,
        // and the token is put last, so it is not part of its own input.
        Map<String, String> params = mBean.getParams();
        if (mVolleyResponseListener != null) {
            if (params == null) {
                params = new HashMap<String, String>(0);
            }
            params.put("model", "Android");// 型号
            params.put("version",
                    VolleyRequestManager.getVesionName(BaseApplication.context));// 版本号
            params.put("time", Encrypt.dataOne());//时间戳
            params.put("api_name", urlParmas);

            mVolleyResponseListener.configParams(params);
            String token = Encrypt.getToken(params);

            params.put("token", token);//请求令牌
            Log.e(TAG, "getParams:-----------   " + params );
        }

        return params;
    }
}
