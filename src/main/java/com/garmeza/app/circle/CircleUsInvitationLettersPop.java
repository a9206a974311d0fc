/*
 * A popup lets the user write an invitation with a name (up to 8 characters) and content (up to
 * 80), pick one of two styles, and pass the result to a listener. The constructor inflates the
 * layout, builds the popup and wires every click and text listener once, so showPop and disMiss
 * only show or hide that same window. Style choice is kept only in the views' selected flags,
 * which setSeleState sets together and checkData reads when the user presses next.
 */
package com.garmeza.app.circle;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.util.UtilsToast;
import com.garmeza.view.CustomPopWindow;

public class CircleUsInvitationLettersPop implements View.OnClickListener {

	private CustomPopWindow mCustomPopWindow;
	private ImageView im_bule, im_white;
	private TextView im_cancel, im_next, tv_invitaion, tv_number_count,tv_name_count;
	private EditText et_content, et_name;
	private RelativeLayout rl_invatede;
	private LinearLayout mLinearLayout;
	private Context mContext;

	public CircleUsInvitationLettersPop(Context context) {
		mContext = context;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_circleus_invitaionletters, null);
		im_bule = (ImageView) view.findViewById(R.id.im_bule);
		im_white = (ImageView) view.findViewById(R.id.im_white);
		im_cancel = (TextView) view.findViewById(R.id.im_cancel);
		im_next = (TextView) view.findViewById(R.id.im_next);
		tv_invitaion = (TextView) view.findViewById(R.id.tv_invitaion);
		tv_number_count = (TextView) view.findViewById(R.id.tv_number_count);
		tv_name_count = (TextView) view.findViewById(R.id.tv_name_count);
		et_content = (EditText) view.findViewById(R.id.et_content);
		et_name = (EditText) view.findViewById(R.id.et_name);
		rl_invatede = (RelativeLayout) view.findViewById(R.id.rl_invatede);
		mLinearLayout = (LinearLayout) view.findViewById(R.id.ll_allview);
		// Touches outside the window do not close it, so dismissal only happens through the
		// ll_allview and cancel clicks handled in onClick.
		mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(context).setView(view).setOutsideTouchable(false).create();
		initEvent();
	}

	public void showPop() {
		// Both fields are emptied before every show, so reopening never shows the last draft;
		// clearing also fires the watchers, which reset the counters to 0.
		if (!TextUtils.isEmpty(et_content.getText().toString())){
			et_content.setText("");
		}
		if (!TextUtils.isEmpty(et_name.getText().toString())){
			et_name.setText("");
		}
		mCustomPopWindow.showAsDropDown();
	}

	public void disMiss() {
		mCustomPopWindow.dissmiss();
	}

	private void initEvent() {
		im_bule.setOnClickListener(this);
		im_white.setOnClickListener(this);
		im_cancel.setOnClickListener(this);
		im_next.setOnClickListener(this);
		mLinearLayout.setOnClickListener(this);
		rl_invatede.setOnClickListener(this);
		tv_number_count.setOnClickListener(this);
		et_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The length is counted after trimming nothing, so spaces count toward the limit.
				// Typing an eighth character shows the toast and the counter reads 8/8, and each
				// later change at 8 or more shows it again.
				int number = s.toString().length();
				if (number >= 8) {
					UtilsToast.showToast(mContext, "已输入最大字符数");
				}
				tv_name_count.setText(number+ "/8");
			}
		});

		et_content.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The same counting as the name field, with a limit of 80: 79 characters show
				// 79/80 with no toast, and 80 show the toast and 80/80.
				int number = s.toString().length();
				if (number >= 80) {
					UtilsToast.showToast(mContext, "已输入最大字符数");
				}
				tv_number_count.setText(number + "/80");
			}
		});
	}


	@Override
	public void onClick(View v) {
		// rl_invatede and tv_number_count also send clicks here but match no case, so clicking
		// them does nothing further.
		switch (v.getId()) {
			case R.id.ll_allview:
				mCustomPopWindow.dissmiss();
				break;
			case R.id.im_bule:
				// Clicking the style that is already selected is ignored, so setSeleState runs
				// only when the style actually changes.
				if (!im_bule.isSelected()) {
					setSeleState(true);
				}
				break;
			case R.id.im_white:
				if (!im_white.isSelected()) {
					setSeleState(false);
				}
				break;
			case R.id.im_cancel:
				mCustomPopWindow.dissmiss();
				break;

			case R.id.im_next:
				checkData();
				break;
		}
	}

	/**
	 * 校验数据
	 */
	private void checkData() {
		// Both values are trimmed, so input made only of spaces counts as empty; content is
		// checked before name, so with both empty only the content toast appears.
		String content = et_content.getText().toString().trim();
		String name = et_name.getText().toString().trim();
		if (content == null || TextUtils.isEmpty(content)) {
			UtilsToast.showToast(mContext, "请填写邀请内容");

			return;
		}

		if (name == null || TextUtils.isEmpty(name)) {
			UtilsToast.showToast(mContext, "请填写邀请人名");

			return;
		}

		if (mInvateListener != null) {

			// The third argument is 1 only when im_bule is selected and 0 otherwise, including
			// when no style was ever picked. The popup stays open after the call, so closing it is
			// up to the listener or the user.
			if(im_bule.isSelected()||im_white.isSelected()){
				mInvateListener.invate(name, content, im_bule.isSelected() ? 1 : 0);
			}else{
				mInvateListener.invate(name, content, 0);
			}

		}
	}


	/**
	 * im_bule and im_white always end up in opposite states, while the remaining four views follow
	 * im_bule. The button colours and backgrounds are the same for either choice.
	 */
	private void setSeleState(boolean BuleOrWhite) {
		im_bule.setSelected(BuleOrWhite);
		im_white.setSelected(!BuleOrWhite);
		et_name.setSelected(BuleOrWhite);
		et_content.setSelected(BuleOrWhite);
		tv_invitaion.setSelected(BuleOrWhite);
		rl_invatede.setSelected(BuleOrWhite);
		im_cancel.setBackgroundResource(R.drawable.f9fafb_border);
		im_cancel.setTextColor(Color.parseColor("#F9FAFB"));
		im_next.setBackgroundResource(R.drawable.login_comment_button_border);
		im_next.setTextColor(Color.parseColor("#19084b"));

	}


	private InvateListener mInvateListener;


	/**
	 * The callback receives the trimmed name first, then the trimmed content, then the style flag,
	 * 1 or 0.
	 */
	public interface InvateListener {
		void invate(String beilv, String meony, int bgbackgroud);
	}


	public InvateListener getInvateListener() {
		return mInvateListener;
	}

	public void setInvateListener(InvateListener invateListener) {
		mInvateListener = invateListener;
	}


}
