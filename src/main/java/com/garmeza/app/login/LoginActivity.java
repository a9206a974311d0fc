/*
 * Logs a user in either by phone number and password or through QQ, WeChat or Weibo via the Umeng
 * share SDK. The submit button checks both fields, then requestData() posts the mobile number and
 * password. On success the returned user becomes Constant.mUserData and is written to the "user"
 * file on a background thread; profile details are then fetched and gotoMain() opens the main
 * screen in a cleared task. onActivityResult() forwards results to UMShareAPI so the SDK receives
 * the outcome of third-party login screens. passWordIsFlag tracks whether the password is
 * currently shown in plain text.
 */
package com.garmeza.app.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.base.util.SerializeUtil;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.home.GetUserInformation;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.SnackBarUtils;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.Map;

/**
 * 登录Activity
 *
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Passed to third-party login and used as the request tag cancelled in onDestroy().
	 */
	private static final String TAG = LoginActivity.class.getSimpleName();

	private ImageView backView;
	private TextView titleView;
	private TextView resetView;
	private EditText phoneView;
	private EditText pwdView;
	private TextView submitView;
	private TextView qqView;
	private TextView weChatView;
	private TextView weboView;

	private RelativeLayout rl_root;
	private RelativeLayout progress;
	private boolean passWordIsFlag = false;

	/**
	 * 从其他页面跳转到登录页
	 */
	public static void startLoginActivity(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Eye icon that switches the password field between hidden and plain text.
	 */
	private ImageView lookPwdView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		initView();
	}

	private void initView()  {
		backView = (ImageView) findViewById(R.id.comment_back);
		backView.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.comment_title);
		titleView.setText("登录");
		phoneView = (EditText) findViewById(R.id.login_phone_edit_text);
		pwdView = (EditText) findViewById(R.id.login_pwd_edit_view);
		resetView = (TextView) findViewById(R.id.login_reset_pwd_text_view);
		resetView.setOnClickListener(this);
		submitView = (TextView) findViewById(R.id.login_submit_text_view);
		submitView.setOnClickListener(this);

		lookPwdView = (ImageView)findViewById(R.id.login_look_img);
		lookPwdView.setOnClickListener(this);

		qqView = (TextView)findViewById(R.id.login_qq_img);
		qqView.setOnClickListener(this);
		weChatView = (TextView)findViewById(R.id.login_wechat_img);
		weChatView.setOnClickListener(this);
		weboView= (TextView)findViewById(R.id.login_webo_img);
		weboView.setOnClickListener(this);
		contentListener();
		// Neither field holds focus once setup ends.
		phoneView.clearFocus();
		pwdView.clearFocus();


		progress =  (RelativeLayout) findViewById(R.id.register_next_progress_layout);
		rl_root = (RelativeLayout) findViewById(R.id.rl_root);





	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.login_look_img:
				if (!passWordIsFlag) {//passWordIsFlag == false 密码不可见
					pwdView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					lookPwdView.setImageResource(R.drawable.login_look_pwd);
					// Changing the transformation method can move the cursor, so it is put back at
					// the end of the password after each switch.
					pwdView.setSelection(pwdView.getText().length());
					passWordIsFlag = true;//变为密码可见

				} else {//passWordIsFlag == true 密码可见
					pwdView.setTransformationMethod(PasswordTransformationMethod.getInstance());
					lookPwdView.setImageResource(R.drawable.login_unlook_pwd);
					pwdView.setSelection(pwdView.getText().length());
					passWordIsFlag = false;//变为密码不可见
				}
				break;
			case R.id.login_reset_pwd_text_view:
				// Opening password reset also closes login, so backing out of reset does not
				// return here.
				ResetPasswordActivity.startResetPasswordActivity(this);
				finish();
				break;
			case R.id.login_submit_text_view:
				CommonUtils.hideKeyInput(this);
				submitLogin();
				break;
			case R.id.login_qq_img:
				// Only the tapped platform stays selected; the other two are cleared.
				setSelected(R.id.login_qq_img);
				// Passes this activity, the Umeng API instance and TAG to ThirdPartyLogin; the
				// platform's answer arrives through onActivityResult().
				ThirdPartyLogin.thirdLogin(this, UMShareAPI.get(this),
						SHARE_MEDIA.QQ, 3, TAG);
				break;
			case R.id.login_wechat_img:
				setSelected(R.id.login_wechat_img);
				ThirdPartyLogin.thirdLogin(this, UMShareAPI.get(this),
						SHARE_MEDIA.WEIXIN, 1, TAG);
				break;
			case R.id.login_webo_img:
				setSelected(R.id.login_webo_img);
				ThirdPartyLogin.thirdLogin(this, UMShareAPI.get(this),
						SHARE_MEDIA.SINA, 2, TAG);
				break;
			case R.id.comment_back:
				finish();
				break;

			default:
				break;
		}
	}
	private void setSelected(int vId)
	{
		switch (vId)
		{
			case R.id.login_qq_img:
				weChatView.setSelected(false);
				weboView.setSelected(false);
				qqView.setSelected(true);
				break;
			case R.id.login_wechat_img:
				qqView.setSelected(false);
				weboView.setSelected(false);
				weChatView.setSelected(true);
				break;
			case R.id.login_webo_img:
				qqView.setSelected(false);
				weChatView.setSelected(false);
				weboView.setSelected(true);
				break;
		}
	}
	// 对输入内容进行监听
	private void contentListener() {

		phoneView.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Runs on every keystroke: as soon as CommonUtils.isMobileNO accepts the text,
				// focus jumps to the password field.
				if (CommonUtils.isMobileNO(s.toString())){
					phoneView.clearFocus();
					pwdView.requestFocus();
				}

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}


	private void submitLogin() {
		String phone = phoneView.getText().toString().trim();
		String pwd = pwdView.getText().toString().trim();
		// The phone number is checked before the password, so at most one message appears. Both
		// values are trimmed, so whitespace alone counts as empty.
		if (TextUtils.isEmpty(phone)) {
			SnackBarUtils.showNormalSnackBar(rl_root, "手机号不能为空");
		} else if(TextUtils.isEmpty(pwd)){
			SnackBarUtils.showNormalSnackBar(rl_root, "密码不能为空");
		}else {
			requestData(phone, pwd);
		}

	}

	private void requestData(final String phoneNumber,final String pwd) {
		progress.setVisibility(View.VISIBLE);

		BeanUserLogin bean = new BeanUserLogin();
		bean.setUrl(URLConstant.USER_LOGIN);
		Class<BeanUserLogin> beanClass = BeanUserLogin.class;

		VolleyResponseListener<BeanUserLogin> mResponseListener = new VolleyResponseListener<BeanUserLogin>() {

			@Override
			public void configParams(Map<String, String> params) {
				params.put("mobile", phoneNumber);
				params.put("password", pwd);
			}

			@Override
			public void onSuccessResponse(final Context context, final BeanUserLogin bean) {


				progress.setVisibility(View.GONE);

				// A null context skips the whole success path, so no user is stored and the screen
				// does not change.
				if (context != null) {
					Constant.mUserData = bean;
					 final String id = Constant.mUserData.id;
					// Serialization runs on its own thread, so the main screen opens without
					// waiting and the "user" file may be written after it appears.
					new Thread() {
						@Override
						public void run() {
							String userDataFilePath = context.getFilesDir().getAbsolutePath()
									+ File.separator + "user";
							SerializeUtil.serialize(userDataFilePath, bean);
						}
					}.start();
					// Profile details are requested with the new id before the screen changes.
					GetUserInformation.getUserInfo(context, Constant.mUserData.id);
					gotoMain(bean);
				}



			}

			@Override
			public void onFailResponse(Context context, String failMsg) {
				// Failure and error both hide the overlay and show the message, leaving the user
				// on this screen to try again.
				progress.setVisibility(View.GONE);
				SnackBarUtils.showNormalSnackBar(rl_root, failMsg);
				Log.d(TAG, "onFailResponse----" + failMsg);
			}

			@Override
			public void onErrorResponse(Context context, VolleyError error) {
				progress.setVisibility(View.GONE);
				SnackBarUtils.showNormalSnackBar(rl_root, String.valueOf(error));
				Log.d(TAG, "onErrorResponse----" + error);
			}
		};

		VolleyRequestManager.add(this, beanClass, mResponseListener);
	}



	private void gotoMain(BeanUserLogin bean) {
		Intent intent = new Intent();
		intent.setClass( this, ActivityMain.class);
		intent.putExtra("user_data", bean);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The last setFlags call wins: NEW_TASK plus CLEAR_TASK makes the main screen start in an
		// emptied task, so back from it does not return to login.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity( intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The Umeng SDK needs these results to complete QQ, WeChat and Weibo logins started from
		// onClick().
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onDestroy() {
		// Cancels requests tagged with TAG before teardown.
		VolleyManager.INSTANCE.cancleRequestByTag(LoginActivity.TAG);
		super.onDestroy();
	}
}
