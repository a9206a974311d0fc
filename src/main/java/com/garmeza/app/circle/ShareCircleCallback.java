/*
 * Reports to the server that the item with the given encircle_id was shared. shareCallback sends
 * that id, the logged-in user id, the device model and a numeric platform code. It ignores every
 * response, failure and error.
 */
package com.garmeza.app.circle;

import android.content.Context;

import com.android.volley.VolleyError;
import com.garmeza.bean.http.circle.BeanCircleShareCallback;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ShareCircleCallback {
    public static void shareCallback(final Context mContext, final String encircle_id, final SHARE_MEDIA platform) {
        VolleyRequestManager.add(mContext, BeanCircleShareCallback.class, new VolleyResponseListener<BeanCircleShareCallback>() {
            @Override
            public void configParams(Map<String, String> params) {
                // When no user is logged in, configParams adds no parameters at all.
                if (Constant.mUserData != null) {
                    String pla = null;
                    // Four platforms map to codes 1 to 4; for example, QZONE becomes "3". Any
                    // other platform, or null, leaves pla null, so share_platform is left out.
                    if (platform == SHARE_MEDIA.SINA) {
                        pla = "1";
                    } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        pla = "2";
                    } else if (platform == SHARE_MEDIA.QZONE) {
                        pla = "3";
                    } else if (platform == SHARE_MEDIA.QQ) {
                        pla = "4";
                    }
                    params.put("encircle_id", encircle_id);
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("model", "Android");
                    if (pla != null) {
                        params.put("share_platform", pla);
                    }
                }
            }
            @Override
            public void onSuccessResponse(Context context, BeanCircleShareCallback response) {

            }
            @Override
            public void onFailResponse(Context context, String failMsg) {

            }
            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        });
    }
}
