/*
 * Drives the login screen that offers registration or sign-in through WeChat, Sina Weibo or QQ via
 * the Umeng social SDK, then posts the third-party identity to the backend. For each platform,
 * sanFang starts two asynchronous SDK calls: getPlatformInfo fills the user_name, usid, iconUrl
 * and logtype fields, while doOauthVerify captures TOKEN and builds the backend listener.
 * submitLogin and the shared pendingLogin field let whichever callback finishes last send the
 * request, so it goes out only once both the profile and the token are known. A successful
 * response is saved to preferences and routes the user to phone binding, the one-time guide or the
 * main screen.
 */
package com.garmeza.app.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.base.app.ActivityStack;
import com.base.app.BaseContentActivity;
import com.base.util.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.garmeza.R;
import com.garmeza.app.ActivityGuide;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.registe.ActivitySetNickname;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.bean.http.SinaResult;
import com.garmeza.bean.http.feature.BeanCheckPhone;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;
import com.rentarex.normal.VolleyRequest;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Login state lives in fields rather than locals because the two SDK callbacks of one attempt run
 * separately and must see each other's results.
 */
public class ActivityLoginMoreChoose extends BaseContentActivity {
    /**
     * Copied from the backend response; 0 sends the user to YmLoginHasPhone, and any other value
     * lets the login finish.
     */
    private int is_binding_mobile;

    /**
     * Umeng entry point obtained in onCreate; it starts authorization and also receives the
     * activity results forwarded in onActivityResult.
     */
    private UMShareAPI shareAPI;
    /**
     * Button codes passed to sanFang; they pick the SHARE_MEDIA platform and decide which keys are
     * read from the profile map.
     */
    private final int WECHAT = 1;
    private final int SINA = 2;
    private final int QQ = 3;
    /**
     * The four profile fields are cleared at the start of each attempt and filled by the
     * getPlatformInfo callback; usid and logtype both non-null means the profile has arrived.
     */
    private String user_name;//第三方用户名
    private String usid;//第三方id
    private String iconUrl;// http://代表头像
    private String logtype; //第三方类型
    /**
     * Backend listener parked here when the token callback finishes before the profile callback;
     * the profile callback then queues it and clears it.
     */
    private VolleyResponseListener<BeanUserLogin> pendingLogin;
    /**
     * Access token from doOauthVerify; configParams reads it when the request parameters are
     * built, not when the listener is created.
     */
    private String TOKEN;
    private BeanUserLogin bean;
    /**
     * Last phone-check request, kept so checkPhone can cancel one whose response has not been
     * delivered yet.
     */
    private VolleyRequest volleyRequest;//联网必备

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_more_choose);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_registe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoInputNickname();

            }
        });
        findViewById(R.id.btn_login_by_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sanFang(QQ);

            }
        });
        findViewById(R.id.btn_login_by_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sanFang(WECHAT);

            }
        });
        findViewById(R.id.btn_login_by_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sanFang(SINA);

            }
        });

        shareAPI = UMShareAPI.get(this);


    }


    /**
     * 第三方登录
     */
    private void sanFang(final int type) {
        // Resets everything from a previous attempt so a stale usid or logtype cannot satisfy the
        // readiness check in submitLogin, and an old pending listener cannot be sent for the new
        // platform.
        user_name = null;
        usid = null;
        iconUrl = null;
        logtype = null;
        pendingLogin = null;
        // Profile callback shared by all three platforms; the type captured from the tapped button
        // decides which keys of data hold the name, id and avatar.
        UMAuthListener umAuthListener = new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                // When data is null nothing is assigned, and the fields stay cleared from the
                // start of this attempt, so the login request is held back.
                if (data != null) {
                    if (type == WECHAT) {
                        user_name = data.get("nickname");
                        usid = data.get("openid");
                        iconUrl = data.get("headimgurl");
                        logtype = "1";
                    } else if (type == SINA) {
                        logtype = "2";
                        // Weibo returns its profile as one JSON string under the result key, so it
                        // is parsed with Gson into SinaResult instead of being read key by key.
                        String result = data.get("result");
                        Gson gson = new Gson();
                        SinaResult sinaResult = gson.fromJson(result, SinaResult.class);
                        user_name = sinaResult.getScreen_name();
                        // Appending an empty string turns the id into text whatever its declared
                        // type, so a numeric id of 12345 is stored as "12345".
                        usid = sinaResult.getId() + "";
                        iconUrl = sinaResult.getProfile_image_url();
                    } else if (type == QQ) {
                        user_name = data.get("screen_name");
                        usid = data.get("openid");
                        iconUrl = data.get("profile_image_url");
                        logtype = "3";
                    }

                }
                // Covers the case where the token callback ran first: submitLogin parked the
                // listener, and now that usid and logtype are set it is queued; clearing it
                // afterwards keeps a later profile callback from queuing it a second time.
                if (pendingLogin != null && usid != null && logtype != null) {
                    VolleyRequestManager.add(ActivityLoginMoreChoose.this, BeanUserLogin.class, pendingLogin);
                    pendingLogin = null;
                }
                // Shown whether or not data held a profile, so this toast alone does not mean the
                // login request was sent.
                Toast.makeText(getApplicationContext(), "Authorize succeed ", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
                Log.i("log","cancel================");

            }
        };

        // The three branches differ in the SHARE_MEDIA value and the log text; each requests the
        // profile and the OAuth token side by side.
        if (type == WECHAT) {

            new BeanUserLogin();
            // Sets the third-party login endpoint on the BeanUserLogin class before either
            // callback can queue the request that is made with that class.
            BeanUserLogin.setUrl(URLConstant.OTHER_LOGIN);


            final SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
            // Both SDK calls start back to back and complete in no fixed order, which is why the
            // request goes through submitLogin and pendingLogin.
            shareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
            shareAPI.doOauthVerify(this, platform, new UMAuthListener() {
                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                    Set<String> keys = data.keySet();
                    Iterator<String> iterator = keys.iterator();
                    String result = "";
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        result += " " + key + ":" + data.get(key).toString();
                    }
                    // Kept in a field because configParams reads it later; the loop above only
                    // joins the keys and values into a local string.
                    TOKEN = data.get("access_token");

                    //调后台的接口上传数据


                    VolleyResponseListener<BeanUserLogin> mResponseListener = new VolleyResponseListener<BeanUserLogin>() {
                        @Override
                        public void configParams(Map<String, String> params) {
                            // Fills the form from the shared fields; the request is queued only
                            // after usid and logtype were checked non-null, which the trim calls
                            // rely on, while user_name and iconUrl may still be null.
                            params.put("user_name", user_name);
                            // Trimming removes surrounding whitespace from the platform id, so "
                            // 12ab " is sent as "12ab".
                            params.put("usid", usid.trim().replace(" ", " ").toString());

                            params.put("token", TOKEN);
                            params.put("iconUrl", iconUrl);
                            params.put("type", logtype.trim().replace(" ", " "));
                            Log.i("log", "=====parmas====" + params.keySet());
                        }

                        @Override
                        public void onSuccessResponse(Context mContext, BeanUserLogin response) {

                            //存储id
                            SharedPreferences sharedPreferences = getSharedPreferences("user_id",
                                    Context.MODE_PRIVATE);//有则打开否则新建
                            // commit writes synchronously, so the ids are saved before the next
                            // screen is started below.
                            SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                            // The backend's third-party id and its own user id go under separate
                            // keys of the user_id preferences file.
                            editor.putString("user_id", response.user_third_party_id);
                            editor.putString("id", response.id);
                            editor.commit();

                            is_binding_mobile = response.is_binding_mobile;

                            // 0 means no phone is bound yet, so the user goes to YmLoginHasPhone
                            // while this screen stays open; any other value completes the login.
                            if (is_binding_mobile == 0) {
                                Intent intent = new Intent(ActivityLoginMoreChoose.this, YmLoginHasPhone.class);
                                startActivity(intent);
                            } else {

                                // Published as the global current user before gotoMain, which also
                                // passes the same bean as an intent extra.
                                Constant.mUserData = response;
                                gotoMain(response);

                            }

                        }

                        @Override
                        public void onFailResponse(Context mContext, String failMsg) {
                            // Failures are only logged; no message is shown and the screen stays
                            // as it is, so tapping a platform again starts a fresh attempt.
                            Log.i("log", "=======微信上传第三方的数据错误========");
                        }

                        @Override
                        public void onErrorResponse(Context mContext, VolleyError error) {
                            Log.i("log", "=====微信上传第三方数据失败====");

                        }
                    };
                    submitLogin(mResponseListener);
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {

                }

            });

        } else if (type == SINA) {

            new BeanUserLogin();
            BeanUserLogin.setUrl(URLConstant.OTHER_LOGIN);

            // Same two-callback flow as WeChat; only the profile callback differs, since it parses
            // Weibo's JSON result.
            final SHARE_MEDIA platform = SHARE_MEDIA.SINA;
            shareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
            shareAPI.doOauthVerify(this, platform, new UMAuthListener() {
                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                    Set<String> keys = data.keySet();
                    Iterator<String> iterator = keys.iterator();
                    String result = "";
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        result += " " + key + ":" + data.get(key).toString();
                    }

                    TOKEN = data.get("access_token");

                    //调后台的接口上传数据
                    VolleyResponseListener<BeanUserLogin> mResponseListener = new VolleyResponseListener<BeanUserLogin>() {
                        @Override
                        public void configParams(Map<String, String> params) {
                            params.put("user_name", user_name);
                            params.put("usid", usid.trim().replace(" ", " "));
                            params.put("token", TOKEN);
                            params.put("iconUrl", iconUrl);
                            params.put("type", logtype.trim().replace(" ", " "));
                            Log.i("log", "=====parmas====" + params.keySet());
                        }

                        @Override
                        public void onSuccessResponse(Context mContext, BeanUserLogin response) {

                            //存储id
                            SharedPreferences sharedPreferences = getSharedPreferences("user_id",
                                    Context.MODE_PRIVATE);//有则打开否则新建
                            SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                            editor.putString("user_id", response.user_third_party_id);
                            editor.putString("id", response.id);
                            editor.commit();

                            is_binding_mobile = response.is_binding_mobile;
                            if (is_binding_mobile==0){
                                Intent intent = new Intent(ActivityLoginMoreChoose.this, YmLoginHasPhone.class);
                                startActivity(intent);
                            }else {

                                Constant.mUserData = response;
                                gotoMain(response);

                            }
                        }

                        @Override
                        public void onFailResponse(Context mContext, String failMsg) {

                            // Unlike the other branches, this one logs the backend's failure
                            // message itself.
                            Log.i("log", "========" + failMsg);

                        }

                        @Override
                        public void onErrorResponse(Context mContext, VolleyError error) {

                            Log.i("log", "=====微博上传第三方数据失败====");

                        }

                    };
                    submitLogin(mResponseListener);

                }


                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {

                }

            });

        } else if (type == QQ) {
            new BeanUserLogin();
            BeanUserLogin.setUrl(URLConstant.OTHER_LOGIN);

            // QQ uses the same two-callback flow; its profile callback reads screen_name, openid
            // and profile_image_url.
            final SHARE_MEDIA platform = SHARE_MEDIA.QQ;
            shareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
            shareAPI.doOauthVerify(this, platform, new UMAuthListener() {
                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                    Set<String> keys = data.keySet();
                    Iterator<String> iterator = keys.iterator();
                    String result = "";
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        result += " " + key + ":" + data.get(key).toString();
                    }
                    TOKEN = data.get("access_token");

                    //调后台的接口上传数据

                    VolleyResponseListener<BeanUserLogin> mResponseListener = new VolleyResponseListener<BeanUserLogin>() {
                        @Override
                        public void configParams(Map<String, String> params) {
                            params.put("user_name", user_name);
                            params.put("usid", usid.trim().replace(" ", " ").toString());
                            params.put("token", TOKEN);
                            params.put("iconUrl", iconUrl);
                            params.put("type", logtype.trim().replace(" ", " "));
                            Log.i("log", "==qq===parmas====" + params.keySet());
                        }

                        @Override
                        public void onSuccessResponse(Context mContext, BeanUserLogin response) {

                            //存储id
                            SharedPreferences sharedPreferences = getSharedPreferences("user_id",
                                    Context.MODE_PRIVATE);//有则打开否则新建
                            SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                            editor.putString("user_id", response.user_third_party_id);
                            editor.putString("id", response.id);
                            editor.commit();

                            // These logs trace the stored ids and the binding state that decide
                            // which screen the QQ login opens.
                            Log.i("log", "=====qq上传第三方数据成功返回第三方唯一标识====" + response.user_third_party_id);
                            is_binding_mobile = response.is_binding_mobile;
                            Log.i("log", "=====qq获取用户唯一标识====" + response.id);
                            Log.i("log", "=====qq返回绑定的状态====" + is_binding_mobile);

                            if (is_binding_mobile == 0) {
                                Intent intent = new Intent(ActivityLoginMoreChoose.this, YmLoginHasPhone.class);
                                startActivity(intent);
                            } else {

                                Constant.mUserData = response;
                                Log.i("log", "=====qq获取用户唯一标识==111111111==" + response.id);
                                gotoMain(response);

                            }

                        }

                        @Override
                        public void onFailResponse(Context mContext, String failMsg) {
                            Log.i("log", "=======qq上传第三方的数据错误========");
                        }

                        @Override
                        public void onErrorResponse(Context mContext, VolleyError error) {
                            Log.i("log", "=====qq上传第三方数据失败====");

                        }
                    };
                    submitLogin(mResponseListener);
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                }

            });
        }

    }

    /**
     * Meeting point of the two callbacks: queues the request at once when the profile has already
     * filled usid and logtype, otherwise parks the listener in pendingLogin for the profile
     * callback to send. A second call before the profile arrives replaces the parked listener.
     */
    private void submitLogin(VolleyResponseListener<BeanUserLogin> listener) {
        if (usid != null && logtype != null) {
            VolleyRequestManager.add(this, BeanUserLogin.class, listener);
        } else {
            pendingLogin = listener;
        }
    }

    /**
     * Ends the login by opening the guide on the first login and the main screen on later ones,
     * passing the user bean along and closing this screen.
     */
    private void gotoMain(BeanUserLogin bean) {
        Intent intent = new Intent();
        boolean isUserGuideShow = SharedPreferencesUtil.getBooleanValue(this,
                "sp_guide");
       // A false sp_guide flag means the guide has not been shown, so the user is sent there with
       // enter_type 1.
       if(!isUserGuideShow){
            intent.setClass(this, ActivityGuide.class);
            intent.putExtra("enter_type", 1);
            // Setting the flag here means only the first successful login shows ActivityGuide; the
            // next login finds it true and goes straight to ActivityMain.
            SharedPreferencesUtil.put(this, "sp_guide", true);
        }else{
            intent.setClass(this, ActivityMain.class);
        }
        intent.putExtra("user_data", bean);
        // CLEAR_TOP drops activities above an existing instance of the target, and finish then
        // removes this screen so Back does not return to the login choices.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Opens nickname entry for registration; this screen is not finished but pushed onto
     * ActivityStack, unlike gotoMain which finishes it.
     */
    private void gotoInputNickname() {
        Intent intent = new Intent();
        intent.setClass(this, ActivitySetNickname.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        ActivityStack.INSTANCE.push(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the SDK can deliver the outcome of an authorization
        // that ran in another app to the listeners set in sanFang.
        shareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Asks the backend about a mobile number, then opens YmLoginNoPhone with the given map when
     * the check succeeds and YmLoginHasPhone when it fails.
     */
    private void checkPhone(Context context, final String number, final Map<String, String> map) {
        // Only one check runs at a time: an earlier request still waiting for its response is
        // cancelled so its result cannot open a second screen.
        if (volleyRequest != null && !volleyRequest.hasHadResponseDelivered()) {
            volleyRequest.cancel();
        }
        volleyRequest = FeatureTask.excute(context, BeanCheckPhone.class,
                new OnFeatureListener<BeanCheckPhone>() {

                    @Override
                    public void configParams(Map<String, String> params) {
                        params.put("mobile", number);
                    }

                    @Override
                    public void featureSucess(Context context, BeanCheckPhone bean) {
                        Intent intent = new Intent(ActivityLoginMoreChoose.this, YmLoginNoPhone.class);
                        // The map is cast to Serializable to travel as an extra, so the caller
                        // must pass a serializable map such as HashMap or the cast throws.
                        intent.putExtra("data", (Serializable) map);
                        startActivity(intent);

                    }

                    @Override
                    public void featureFail(Context context, String errorString) {
                        Intent intent = new Intent(ActivityLoginMoreChoose.this, YmLoginHasPhone.class);
                        startActivity(intent);
                    }

                });
    }


}
