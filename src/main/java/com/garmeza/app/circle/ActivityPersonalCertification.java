/*
 * A form for personal certification: the user enters a full name and an ID number, ticks the terms
 * checkbox and submits. Any earlier application passed in the intent pre-fills the form and, when
 * rejected, shows the reason. With no earlier application, the first window focus shows an
 * explanatory popup once. Submitting validates the form, locks the button, shows a loading overlay
 * and posts the form through Volley. On success the screen either returns result 1002 or opens a
 * follow-up screen chosen by enterprise_business_status, and then finishes. Requests tagged with
 * the activity are cancelled in onDestroy.
 */
package com.garmeza.app.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseContentActivity;
import com.garmeza.R;
import com.garmeza.app.WebViewActivtity;
import com.garmeza.app.circle.activity.BusinessCirclePaymentActivity;
import com.garmeza.bean.http.circle.BeanSubmitCertification;
import com.garmeza.bean.http.home.CertifiedBean;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class ActivityPersonalCertification extends BaseContentActivity implements View.OnClickListener {

	private EditText name;
	private ImageView back;
	private EditText card;
	private RelativeLayout toPhoto;
	private RelativeLayout rl_root;
	private TextView terms;
	private Context mContext;
	private TextView submit;
	private CheckBox check;
	private ImageView upPhoto;
	private TextView hasPhoto;
	private TextView failed;
	private CommonPopupWindow commonPopupWindow;
	/**
	 * Set after the first popup, so later focus changes never show it again for this instance.
	 */
	private boolean isPopView = false;
	private CertifiedBean.DataBean.PersonalBusinessesApplyInfoBean contentBean;
	private LinearLayout ll_loading;
	private String mPositiveUrl;
	private String mNegativeUrl;
	private String from;
	/**
	 * Copied from the shared user info once in onCreate. Later changes to that info are not seen
	 * here.
	 */
	private int enterprise_business_status;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_certification);
		mContext = this;
		initView();
		// Must follow initView, because initIntent writes into submit, name, card and failed.
		initIntent();
		enterprise_business_status = Constant.mUserinfor.getData().getEnterprise_business_status();
	}

	private void initView() {

		name = (EditText) findViewById(R.id.personal_certification_name);
		back = (ImageView) findViewById(R.id.personal_certification_back);
		card = (EditText) findViewById(R.id.personal_certification_card);
		toPhoto = (RelativeLayout) findViewById(R.id.personal_certification_to_photos);
		rl_root = (RelativeLayout) findViewById(R.id.rl_root);
		terms = (TextView) findViewById(R.id.personal_certification_terms);
		submit = (TextView) findViewById(R.id.personal_certification_submit);
		check = (CheckBox) findViewById(R.id.personal_certification_check);
		upPhoto = (ImageView) findViewById(R.id.personal_certification_up_photo);
		hasPhoto = (TextView) findViewById(R.id.personal_certification_hasphoto);
		failed = (TextView) findViewById(R.id.personal_certification_fail);
		ll_loading = (LinearLayout) findViewById(R.id.personal_certification_loading);

		back.setOnClickListener(this);
		submit.setOnClickListener(this);
		terms.setOnClickListener(this);
		toPhoto.setOnClickListener(this);
		// While visible, the overlay is clickable, so it consumes taps and shows a please-wait
		// toast.
		ll_loading.setOnClickListener(this);
	}

	/**
	 * 获取数据
	 */
	private void initIntent() {
		// contentBean is null when the caller passed no earlier application. Each of its fields is
		// null-checked before use.
		Intent intent = getIntent();
		contentBean = (CertifiedBean.DataBean.PersonalBusinessesApplyInfoBean) intent.getSerializableExtra("personalBean");
		from = intent.getStringExtra("from");
		// TextUtils.isEmpty guards against a missing extra before the equals call.
		if (!TextUtils.isEmpty(from) && from.equals("0")){
			submit.setText("提交");
		}

		if (contentBean != null) {
			if (contentBean.getFullname() != null) {
				name.setText(contentBean.getFullname());
			}
			if (contentBean.getId_number() != null) {
				card.setText(contentBean.getId_number());
			}

			// Only status 2 reveals the failure label with the rejection reason.
			if (contentBean.getStatus() == 2){
				failed.setVisibility(View.VISIBLE);
				failed.setText(contentBean.getRejection_reason());
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_certification_back:
			this.finish();
			break;
		case R.id.personal_certification_to_photos:
			ActivityUploadDocuments.start(mContext);
			break;
		case R.id.personal_certification_terms:
			Intent intent = new Intent(this, WebViewActivtity.class);
			intent.putExtra("h5_url", URLConstant.BUSINESS_TERMS_SERVICE);
			intent.putExtra("h5_title", "商家服务条款");
			startActivity(intent);
			break;
		case R.id.personal_certification_loading:
			UtilsToast.showToast(this, "正在上传中，请稍后");
			break;
		case R.id.personal_certification_submit:
			// The checks run in a fixed order: name, ID number, then the checkbox. Only the first
			// failure is toasted. Only emptiness is checked, never the format.
			if (name.getText().length() == 0) {
				UtilsToast.showToast(mContext, "请填写姓名");
			} else if (card.getText().length() == 0) {
				UtilsToast.showToast(mContext, "请填写证件号");
			} else if (!check.isChecked()) {
				UtilsToast.showToast(mContext, "请仔细阅读商家服务条款并打勾");
			} else {
				// Blocks a second submission. Each of the success, fail and error callbacks makes
				// the button clickable again.
				submit.setClickable(false);
				uppCertification();

			}
			break;
		default:
			break;
		}
	}

	private void uppCertification() {

		ll_loading.setVisibility(View.VISIBLE);
		VolleyResponseListener<BeanSubmitCertification> mResponseListener = new VolleyResponseListener<BeanSubmitCertification>() {

			@Override
			public void configParams(Map<String, String> params) {
				// The parameters read the fields' text when the request is configured, not when
				// the button was pressed.
				params.put("login_user_id", Constant.mUserData.id);
				params.put("type", String.valueOf(0));
				params.put("fullname", name.getText().toString());
				params.put("id_number", card.getText().toString());
				Log.e("tag", " -------collect------- params -- " + params.keySet());
			}

			@Override
			public void onSuccessResponse(Context context, BeanSubmitCertification bean) {
				ll_loading.setVisibility(View.GONE);
				submit.setClickable(true);

				// When launched with from equal to "0", only result 1002 is set. No follow-up
				// screen is opened and the stored status is left unchanged.
				if (!TextUtils.isEmpty(from) && from.equals("0")){
					setResult(1002);
				}else {
					// Any status other than 0 or 2 opens the payment page. For example, 1 goes to
					// payment, while 0 or 2 opens merchant certification with an empty merchant
					// bean.
					if(enterprise_business_status != 0 && enterprise_business_status != 2){
						//跳转到商圈支付页
						BusinessCirclePaymentActivity.JumpTo(ActivityPersonalCertification.this,null);
					}else{
						//跳转到商户认证
						Intent intent = new Intent(mContext,ActivityMerchantcertification.class);
						intent.putExtra("merchantBean",new CertifiedBean.DataBean.MerchantBusinessesApplyInfoBean());
						startActivity(intent);

					}
					// Updates the in-memory user info directly rather than fetching it again.
					Constant.mUserinfor.getData().setPersonal_business_status(3);
				}
				// Reached on every success path, so the form always closes after a successful
				// submit.
				finish();
			}

			@Override
			public void onFailResponse(Context context, String failMsg) {
				ll_loading.setVisibility(View.GONE);
				submit.setClickable(true);
				UtilsToast.showToast(mContext, failMsg);
			}

			@Override
			public void onErrorResponse(Context context, VolleyError error) {
				// Unlike the fail path, a network error only restores the button and overlay; no
				// message is shown.
				ll_loading.setVisibility(View.GONE);
				submit.setClickable(true);
			}
		};
		// The tag lets onDestroy cancel this request, so no callback touches the views after the
		// activity is gone.
		VolleyRequestManager.add(mContext, BeanSubmitCertification.class, mResponseListener).setTag(this);
	}

	/*
		点击空白处隐藏键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only a finger-down can hide the keyboard. The event still goes through super afterwards,
		// so the tap also reaches its target.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * Only a focused EditText is considered, and only the vertical position is compared. Example:
	 * a field at top 300 with height 100 keeps the keyboard for y strictly between 300 and 400; y
	 * 450 or exactly 300 hides it.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = {0, 0};
			//获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getY() > top && event.getY() < bottom) {
				// 触摸点在输入框的纵向范围内，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * 没有已提交的认证信息时，首次获得焦点弹出认证说明
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Showing from the focus callback means the window is attached when showAtLocation runs.
		if (contentBean == null && !isPopView) {
			showCertification(rl_root);
			isPopView = true;
		}
	}

	public void showCertification(View view) {
		// Builds a fresh popup whenever none exists or the previous one is no longer showing.
		if (commonPopupWindow == null || !commonPopupWindow.isShowing()) {
			View upView = LayoutInflater.from(this).inflate(R.layout.pop_certification_show, null);
			TextView tv_certification = (TextView) upView.findViewById(R.id.tv_certification);
			// The content is measured first so that its measured width and height can size the
			// popup.
			CommonUtils.measureWidthAndHeight(upView);
			commonPopupWindow = new CommonPopupWindow.Builder(this).setView(upView)
					.setWidthAndHeight(upView.getMeasuredWidth(), upView.getMeasuredHeight()).setBackGroundLevel(0.5f)
					.setAnimationStyle(R.style.AnimUp).create();
			tv_certification.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The popup closes only through this button or when the activity is destroyed.
					commonPopupWindow.dismiss();
				}
			});
			commonPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		VolleyManager.INSTANCE.cancleRequestByTag(this);
		// Dismisses a popup still on screen so it does not outlive the activity's window.
		if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
			commonPopupWindow.dismiss();
		}
	}

}
