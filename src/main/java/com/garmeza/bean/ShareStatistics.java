/*
 * Sends one share-count request for a content item through VolleyRequestManager, and builds its
 * parameters only when a user is logged in. The outcome is only logged: success does nothing,
 * while failure and error each write one line to the error log.
 */
package com.garmeza.bean;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.garmeza.bean.http.BeanShareStatistics;
import com.garmeza.common.Constant;
import com.garmeza.common.PackageVesion;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ShareStatistics {
    static Object obj;
    static Context mContext;



    /**
     * The parameters are final so the anonymous listener can read them later, when it builds the
     * request. Inside the listener, mContext means this parameter, not the static field of the
     * same name.
     */
    public static void statisticsShareCount(final Context mContext, final String content_id, final SHARE_MEDIA platform){
        VolleyRequestManager.add(mContext, BeanShareStatistics.class, new VolleyResponseListener<BeanShareStatistics>() {

            @Override
            public void configParams(Map<String, String> params) {
                // With no logged-in user, this method adds nothing to params.
                if (Constant.mUserData!=null) {
                    // map the share platform to the server's platform code
                    String pla = null;
                    if (platform == SHARE_MEDIA.SINA) {
                        pla = "1";
                    } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        pla = "2";
                    } else if (platform == SHARE_MEDIA.QZONE) {
                        pla = "3";
                    } else if (platform == SHARE_MEDIA.QQ) {
                        pla = "4";
                    }
                    params.put("content_id", content_id);
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("model", "Android");
                    // Platforms other than the four mapped ones leave pla null, so share_platform
                    // is left out rather than sent empty. For example, SINA sends "1", and any
                    // unmapped platform sends no share_platform key at all.
                    if (pla != null) {
                        params.put("share_platform", pla);
                    }
                    params.put("version", PackageVesion.getVesionName(mContext));
                }

            }

            @Override
            public void onSuccessResponse(Context context, BeanShareStatistics response) {
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("TAG","统计分享内容失败了 "+failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG","统计分享内容错误了"+error.toString());
            }
        });
    }

}
