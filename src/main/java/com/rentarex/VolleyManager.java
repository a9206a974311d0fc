/*
 * Keeps one Volley request queue behind the single enum constant. The queue is created on the
 * first addRequest from that caller's context, and every added request gets a fixed retry policy.
 * cancleAllRequest stops and drops the queue, so the next add builds a new one.
 */
package com.rentarex;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public enum VolleyManager {

    INSTANCE;

    private RequestQueue mRequestQueue;

    public void addRequest(Context context, Request<?> request){
        if (mRequestQueue == null){
            this.mRequestQueue = Volley.newRequestQueue(context);
        }
        // 15 秒超时，不重试
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT) {
            // The override makes the reported retry count a constant instead of the policy's own
            // counter.
            @Override
            public int getCurrentRetryCount() {
                // 始终报告已尝试一次
                return 1;
            }
        });
        mRequestQueue.add(request);
    }

    public void cancleAllRequest() {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }

    public void cancleRequestByTag(Object tag) {
        // Tags whose string form is empty are ignored, and with no queue there is nothing to
        // cancel.
        if (!TextUtils.isEmpty(tag.toString()) && mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }


}
