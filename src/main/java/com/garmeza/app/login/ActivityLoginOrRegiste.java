/*
 * Entry screen that sends the user to login, registration, other sign-in choices, or signs in with
 * WeChat. Button taps go through mOnClickListener to the goto methods, which start the next screen
 * and push this activity onto ActivityStack; onResume removes it again when the user returns.
 * WeChat sign-in runs two UMeng callbacks whose order is not fixed: the profile callback fills
 * user_name, usid, iconUrl and logtype, and the OAuth callback stores the access token and builds
 * the login listener. Whichever finishes second sends the request, with pendingLogin carrying the
 * listener between them. On success the ids are saved and the user goes either to the
 * phone-binding screen or to the guide or main screen.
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
import com.garmeza.R;
import com.garmeza.app.ActivityGuide;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.registe.ActivityRegister;
import com.garmeza.bean.http.BeanUserLogin;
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

/**
 * 登录或者注册界面，这个界面是个大杂烩
 */
public class ActivityLoginOrRegiste extends BaseContentActivity {


	/**
	 * Phone check request kept by checkPhone, so a later call can cancel one whose response has
	 * not yet been delivered.
	 */
	private VolleyRequest volleyRequest;
	private BeanUserLogin bean;
	private UMShareAPI umShareAPI;
	private String user_name;
	private String iconUrl;
	/**
	 * Set to "1" by the profile callback; together with usid, a non-null value shows that callback
	 * has already run.
	 */
	private String logtype;
	private String usid;
	private String TOKEN;
	private int is_binding_mobile;
	/**
	 * Login listener parked by the OAuth callback when the profile fields are still null; the
	 * profile callback sends it and clears it.
	 */
	private VolleyResponseListener<BeanUserLogin> pendingLogin;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_login_or_registe);

		setIsExitBySlide(false);

		// One UMShareAPI instance serves both the profile request and the OAuth request in
		// wechatLogIn.
		umShareAPI = UMShareAPI.get(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		findViewById(R.id.btn_login).setOnClickListener(mOnClickListener);
		findViewById(R.id.btn_registe).setOnClickListener(mOnClickListener);
		findViewById(R.id.tv_more_choose).setOnClickListener(mOnClickListener);

		//微信登录
		findViewById(R.id.btn_login_by_wechat).setOnClickListener(mOnClickListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Undoes the push made by gotoLogin, gotoRegister or gotoMoreLoginChoose, so the stack
		// holds this activity only while another screen is in front of it.
		ActivityStack.INSTANCE.remove(this);
	}


	private final int WECHAT=1;

	private void wechatLogIn(){
		UMAuthListener umAuthListener = new UMAuthListener() {
			@Override
			public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
				Toast.makeText(getApplicationContext(), "Authorize succeed ", Toast.LENGTH_SHORT).show();

				// With a null map the fields keep their values from an earlier attempt, or stay
				// null on the first one.
				if (map!=null){
					//昵称
					user_name = map.get("nickname");
					//用户ID
					usid = map.get("openid");
					//头像
					iconUrl=map.get("headimgurl");

					logtype="1";
				}
				// Sends the request only if the OAuth callback finished first and left its
				// listener here. Example: OAuth completes, sees usid null and parks the listener;
				// then this callback sets usid and logtype, sends it and clears pendingLogin so it
				// cannot be sent twice.
				if (pendingLogin != null && usid != null && logtype != null) {
					VolleyRequestManager.add(ActivityLoginOrRegiste.this, BeanUserLogin.class, pendingLogin);
					pendingLogin = null;
				}
			}

			@Override
			public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
				Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancel(SHARE_MEDIA share_media, int i) {
				Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
			}
		};

		new BeanUserLogin();
		// setUrl is static, so it sets the login URL for the BeanUserLogin class as a whole rather
		// than for the instance created on the line above.
		BeanUserLogin.setUrl(URLConstant.OTHER_LOGIN);

		SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
		// If it delivers after the OAuth callback below, the login request waits for it, because
		// configParams calls trim() on usid and logtype set here.
		pendingLogin = null;
		// Both requests start together; their callbacks can arrive in either order, which is why
		// sending is left to whichever finishes last.
		umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
		umShareAPI.doOauthVerify(this, platform, new UMAuthListener() {
			@Override
			public void onComplete(final SHARE_MEDIA share_media, int i, final Map<String, String> map) {
				Iterator<String> iter = map.keySet().iterator();
				String result = "";
				while (iter.hasNext() ){
					String key = iter.next();
					result +=" " + key + ":" + map.get(key).toString();
				}

				// Kept in a field so configParams can read it when the request is sent.
				TOKEN=map.get("access_token");

				VolleyResponseListener<BeanUserLogin> mResponseListener = new VolleyResponseListener<BeanUserLogin>() {

					@Override
					public void configParams(Map<String, String> params) {
						// configParams reads the fields at send time, so it uses the profile
						// values even when the listener was built before they arrived.
						params.put("user_name",user_name);
						params.put("usid",usid.trim().replace(" "," ").toString());
						params.put("token",TOKEN);
						params.put("iconUrl",iconUrl);
						params.put("type",logtype.trim().replace(" "," "));
						params.put("token", "YOUR_API_TOKEN");


					}

					@Override
					public void onSuccessResponse(Context context, BeanUserLogin response) {
						BeanUserLogin beanUserLogin=response;

						// The third-party id goes under "user_id" and the server id under "mmm",
						// both in the private "user_id" preferences file.
						SharedPreferences preferences=getSharedPreferences("user_id",MODE_PRIVATE);
						SharedPreferences.Editor editor=preferences.edit();
						editor.putString("user_id",beanUserLogin.user_third_party_id);

						editor.putString("mmm",beanUserLogin.id);
						// commit writes to disk before returning, so the next screen can read both
						// values as soon as it starts.
						editor.commit();

						is_binding_mobile  =beanUserLogin.is_binding_mobile;
						// A value of 0 opens YmLoginHasPhone and keeps this screen open. Any other
						// value stores the response in Constant.mUserData and leaves through
						// gotoMain.
						if (is_binding_mobile==0){
							Intent in = new Intent(ActivityLoginOrRegiste.this, YmLoginHasPhone.class);
							startActivity(in);
						}else {
							Constant.mUserData = response;
							gotoMain(response);
						}

					}

					@Override
					public void onFailResponse(Context context, String failMsg) {
						Log.i("log","========");
						Toast.makeText(getApplicationContext(), failMsg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onErrorResponse(Context context, VolleyError error) {
						Log.i("log","=====绑定失败失败====");
						Toast.makeText(getApplicationContext(), "Login fail", Toast.LENGTH_SHORT).show();
					}
				};

				// Both null checks pass only after the profile callback has run. Otherwise the
				// listener waits in pendingLogin.
				if (usid != null && logtype != null) {
					VolleyRequestManager.add(ActivityLoginOrRegiste.this, BeanUserLogin.class, mResponseListener);
				} else {
					pendingLogin = mResponseListener;
				}


			}

			@Override
			public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

			}

			@Override
			public void onCancel(SHARE_MEDIA share_media, int i) {

			}
		});


    }

	/**
	 * On the first visit "sp_guide" is false, so the user goes to ActivityGuide with enter_type 1
	 * and the flag is set to true. Later visits go straight to ActivityMain. Either way the login
	 * data travels as "user_data" and this screen finishes.
	 */
	private void gotoMain(BeanUserLogin bean) {
		Intent intent = new Intent();
		boolean isUserGuideShow = SharedPreferencesUtil.getBooleanValue(ActivityLoginOrRegiste.this, "sp_guide");
		if (!isUserGuideShow) {
			intent.setClass(this, ActivityGuide.class);
			intent.putExtra("enter_type", 1);
			SharedPreferencesUtil.put(this, "sp_guide", true);
		}else {
			intent.setClass(this, ActivityMain.class);
		}
		intent.putExtra("user_data", bean);
		// If the target activity is already in the task, the activities above it are closed and it
		// comes to the front.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * 去登录ActivityLogin
	 */
	private void gotoLogin() {
		Intent intent = new Intent();
		intent.setClass(this, ActivityLogin.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// Pushed only after the next screen has been started. onResume removes it when the user
		// comes back.
		ActivityStack.INSTANCE.push(this);
	}

	/**
	 * 去注册ActivityRegister
	 */
	private void gotoRegister() {
		Intent intent = new Intent();
		intent.setClass(this, ActivityRegister.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		ActivityStack.INSTANCE.push(this);
	}

	private void gotoMoreLoginChoose() {
		Intent intent = new Intent();
		intent.setClass(this, ActivityLoginMoreChoose.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		ActivityStack.INSTANCE.push(this);
	}


	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Views not matched by any case are ignored.
			switch (v.getId()) {
				// 登录
				case R.id.btn_login:
					gotoLogin();
					break;
				// 注册
				case R.id.btn_registe:
					gotoRegister();
					break;
				// 其他登录方式
				case R.id.tv_more_choose:
					gotoMoreLoginChoose();
					break;
				case R.id.btn_login_by_wechat:
					wechatLogIn();//微信登录
					break;
			}
		}
	};

	/**
	 * Cancels an earlier check that is still waiting, then looks up the number. Success opens
	 * YmLoginNoPhone with the map as the "data" extra, and failure opens YmLoginHasPhone. The cast
	 * needs the map to be Serializable at runtime.
	 */
	private void checkPhone(Context context, final String number, final Map<String, String> map) {
		if (volleyRequest != null && !volleyRequest.hasHadResponseDelivered()) {
			volleyRequest.cancel();
		}
		volleyRequest = FeatureTask.excute(context, BeanCheckPhone.class, new OnFeatureListener<BeanCheckPhone>() {

			@Override
			public void configParams(Map<String, String> mParamsMap) {
				mParamsMap.put("mobile", number);
			}

			@Override
			public void featureSucess(Context context, BeanCheckPhone bean) {

				//跳转到 YmLoginNoPhone
				Intent in = new Intent(ActivityLoginOrRegiste.this, YmLoginNoPhone.class);
				in.putExtra("data", (Serializable)map);

				startActivity(in);
			}

			@Override
			public void featureFail(Context context, String reason) {
				Intent in = new Intent(ActivityLoginOrRegiste.this, YmLoginHasPhone.class);
				startActivity(in);
			}
		});
	}
}
