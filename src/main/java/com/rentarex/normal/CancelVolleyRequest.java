/*
 * Wraps VolleyRequest so that a cancel takes effect only when it has been allowed. isCanceled
 * reports true just when setCancel(true) was called and Volley's own cancel flag is also set.
 */
package com.rentarex.normal;

import android.content.Context;

import com.rentarex.VolleyResponseListener;

public class CancelVolleyRequest<T extends BaseNormalHttpBean> extends VolleyRequest {

    private boolean isCancel;

    public CancelVolleyRequest(Context context, BaseNormalHttpBean mBean, String url,
                               VolleyResponseListener volleyResponseListener) {
        super(context, mBean, url, volleyResponseListener);
    }

    public CancelVolleyRequest(Context context, int method, BaseNormalHttpBean mBean, String url,
                               VolleyResponseListener volleyResponseListener) {
        super(context, method, mBean, url, volleyResponseListener);
    }

    @Override
    public boolean isCanceled() {
        // With isCancel false, which is the default, a request cancelled through Volley still
        // reads as live.
        if (isCancel && super.isCanceled()) {
            return true;
        }
        return false;
    }

    /**
     * 是否可以取消请求
     *
     * @param isCancel 是否可以取消
     */
    public void setCancel(boolean isCancel) {
        this.isCancel = isCancel;
    }

}
