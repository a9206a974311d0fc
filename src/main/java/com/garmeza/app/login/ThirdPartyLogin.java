/*
 * Runs a third-party login. It fetches the user's profile from the chosen platform through the
 * Umeng UMShareAPI, then posts the platform uid, access token and login type to the server. A
 * response code of 2299 opens phone binding with the platform profile; any other success is taken
 * as logged in. A login stores the user bean in memory and in a file, loads user info, and moves
 * to the guide or the main screen. The context passed in must be an Activity.
 */
package com.garmeza.app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.VolleyError;
import com.base.util.SerializeUtil;
import com.base.util.SharedPreferencesUtil;
import com.garmeza.app.ActivityGuide;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.home.GetUserInformation;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.Map;

/**
 * 第三方登陆
 */
public class ThirdPartyLogin {
    /**
     * context is cast to Activity for the sharing calls, so passing any other Context throws
     * ClassCastException. CancelTag is attached to the server request so the caller can cancel it
     * by tag.
     */
    public static void thirdLogin(final Context context, final UMShareAPI shareAPI, final SHARE_MEDIA platform, final int logtype, final String CancelTag) {
        // These Config fields are static and are set again before every login, so they also apply
        // to other uses of the sharing library in the process.
        Config.dialogSwitch = false;
        Config.dialog = null;
        Config.isNeedAuth = true;
        // Clears the stored authorization for SHARE_MEDIA.WEIXIN, with no listener, before the
        // profile is requested.
        shareAPI.deleteOauth((Activity) context, SHARE_MEDIA.WEIXIN, null);
        shareAPI.getPlatformInfo((Activity) context, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The map supplies the keys read later: uid, access_token, name and iconurl.
                getSocialData(context, map, logtype, CancelTag);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                UtilsToast.showToast(context, throwable.getLocalizedMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                UtilsToast.showToast(context, "操作已取消");
            }
        });
    }

    private static void getSocialData(final Context mContext, final Map<String, String> map, final int logtype, final String CancelTag) {
        new BeanUserLogin();
        // setUrl is called on the class, so the login URL is set at class level before the request
        // is queued with BeanUserLogin.class.
        BeanUserLogin.setUrl(URLConstant.THIRD_LOOGIN);
        Class<BeanUserLogin> c = BeanUserLogin.class;
        VolleyResponseListener<BeanUserLogin> mResponseListener = new VolleyResponseListener<BeanUserLogin>() {
            @Override
            public void configParams(Map<String, String> params) {
                // The platform uid goes out as "usid", the platform access token as "third_token",
                // and logtype as its decimal string.
                params.put("usid", map.get("uid"));
                params.put("third_token", map.get("access_token"));
                params.put("type", String.valueOf(logtype));
                Log.e("tag", "--------para------" + params.keySet());
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserLogin response) {
                Log.e("wqq", "回到 - getSocialData - onSuccessResponse");
                // Code 2299 forwards logtype, uid, name, token and avatar url to
                // ActivityBindPhone; any other code in a success response is handled as a
                // completed login.
                if (response.mResponseCode == 2299) {
                    Intent intent = new Intent(mContext, ActivityBindPhone.class);
                    intent.putExtra("logtype", logtype);
                    intent.putExtra("usid", map.get("uid"));
                    intent.putExtra("name", map.get("name"));
                    intent.putExtra("access_token", map.get("access_token"));
                    intent.putExtra("iconurl", map.get("iconurl"));
                    mContext.startActivity(intent);
                } else {
                    GetUserInformation.getUserInfo(context, response.id);
                    // The bean is held in Constant.mUserData at once, while the file copy at
                    // filesDir/user is written on a separate thread so serialization does not
                    // block the main thread.
                    Constant.mUserData = response;
                    //登陆成功保存登陆数据
                    new Thread() {
                        public void run() {
                            String userDataFilePath = mContext.getFilesDir().getAbsolutePath() + File.separator + "user";
                            SerializeUtil.serialize(userDataFilePath, response);
                        }
                    }.start();
                    //跳转到首页
                    gotoMain(response, mContext);
                }
                // Runs after both branches, so every success response logs its code.
                Log.e("wqq", "回到 - getSocialData - mResponseCode - ：" + response.mResponseCode);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "回到 - getSocialData - onFailResponse - ：" + failMsg);
                UtilsToast.showToast(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // A network error shows a message; phone binding opens only for code 2299.
                UtilsToast.showToast(context, "网络异常，请稍后重试");
                Log.e("wqq", "回到 - getSocialData - onErrorResponse - ：" + error);
            }
        };
        // add returns the queued request, which is tagged so it can be cancelled with CancelTag.
        VolleyRequestManager.add(mContext, c, mResponseListener).setTag(CancelTag);
    }

    /**
     * 跳转到首页
     *
     * @param bean
     */
    private static void gotoMain(BeanUserLogin bean, Context context) {
        Intent intent = new Intent();
        // 是否显示过用户指南
        boolean isUserGuideShow = SharedPreferencesUtil.getBooleanValue(context, "sp_guide");
        if (!isUserGuideShow) {
            intent.setClass(context, ActivityGuide.class);
            intent.putExtra("enter_type", 1);
            SharedPreferencesUtil.put(context, "sp_guide", true);
        } else {
            intent.setClass(context, ActivityMain.class);
        }
        intent.putExtra("user_data", bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setFlags replaces rather than adds, so CLEAR_TOP from the previous line is dropped. The
        // effective flags are NEW_TASK and CLEAR_TASK, which clear the existing task before the
        // target starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
