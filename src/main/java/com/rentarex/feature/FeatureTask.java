/*
 * Adapts an OnFeatureListener to the VolleyResponseListener that VolleyRequestManager.add expects,
 * for a request whose response is parsed into featureClass. Both overloads build the same adapter;
 * the second also passes an explicit URL. Parameter setup, success and failure go straight to the
 * listener. Volley errors are reported through featureFail with the error's message, so the
 * listener handles both kinds of failure in one method.
 */
package com.rentarex.feature;

import android.content.Context;

import com.android.volley.VolleyError;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.BaseNormalHttpBean;
import com.rentarex.normal.VolleyRequest;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class FeatureTask {
    /**
     * A null listener is allowed: every callback checks it first, so each callback then does
     * nothing.
     */
    public static <P extends BaseNormalHttpBean> VolleyRequest excute(final Context context,
                                                                      Class<P> featureClass,
                                                                      final OnFeatureListener<P> listener) {
        // Each call builds its own adapter capturing listener; the callbacks' own context
        // parameter shadows the outer context.
        VolleyResponseListener<P> mResponseListener = new VolleyResponseListener<P>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (listener != null) {
                    listener.configParams(params);
                }
            }

            @Override
            public void onSuccessResponse(Context context, P response) {
                if (listener != null) {
                    listener.featureSucess(context, response);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                if (listener != null) {
                    listener.featureFail(context, failMsg);
                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (listener != null) {
                    // A VolleyError built without a message returns null here, so featureFail may
                    // receive null.
                    listener.featureFail(context, error.getMessage());
                }
            }
        };

        // Returns whatever VolleyRequestManager.add returns for this class and adapter.
        return VolleyRequestManager.add(context, featureClass, mResponseListener);
    }

    /**
     * Same adapter as the overload above, but URL is handed to the four-argument add.
     */
    public static <P extends BaseNormalHttpBean> VolleyRequest excute(Context context,
                                                                      String URL,
                                                                      Class<P> featureClass,
                                                                      final OnFeatureListener<P> listener) {
        VolleyResponseListener<P> mResponseListener = new VolleyResponseListener<P>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (listener != null) {
                    listener.configParams(params);
                }
            }

            @Override
            public void onSuccessResponse(Context context, P response) {
                if (listener != null) {
                    listener.featureSucess(context, response);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                if (listener != null) {
                    listener.featureFail(context, failMsg);
                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (listener != null) {
                    listener.featureFail(context, error.getMessage());
                }
            }
        };

        return VolleyRequestManager.add(context, URL, featureClass, mResponseListener);
    }
}
