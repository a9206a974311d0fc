/*
 * A popup shows an invitation received from someone else and lets the user accept it or look at
 * the circle. The constructor inflates the layout, wires the clicks, fills the text from the given
 * response and applies the style flag. That data is read only once, so showing the same instance
 * again shows the same content. Accepting and looking are passed to an optional listener, and the
 * popup itself closes only through a click on ll_all_virew.
 */
package com.garmeza.app.circle;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.bean.BeanGetInvate;
import com.garmeza.view.CustomPopWindow;

public class GetInviteFriendsPopup implements View.OnClickListener {


	private CustomPopWindow mCustomPopWindow;
	private ImageView im_acept, im_lookciecle;
	private TextView et_content, et_name, tv_invitaion;
	private TextView tv_from;

	private RelativeLayout rl_invatede;
	private LinearLayout ll_all_virew;
	private Context mContext;
	private BeanGetInvate response;

	public GetInviteFriendsPopup(Context context, boolean BuleOrWhite, BeanGetInvate resonse) {
		mContext = context;
		this.response = resonse;
		Log.e("wqq", "进入到pop - BuleOrWhite：" + BuleOrWhite + " , response -" + response);
		View view = LayoutInflater.from(context).inflate(R.layout.pop_getinvitaionletters, null);
		im_acept = (ImageView) view.findViewById(R.id.im_acept);
		im_lookciecle = (ImageView) view.findViewById(R.id.im_lookciecle);
		tv_invitaion = (TextView) view.findViewById(R.id.tv_invitaion);
		et_content = (TextView) view.findViewById(R.id.tv_content);
		et_name = (TextView) view.findViewById(R.id.tv_name);
		tv_from = (TextView) view.findViewById(R.id.tv_from);
		rl_invatede = (RelativeLayout) view.findViewById(R.id.rl_invatede);
		ll_all_virew = (LinearLayout) view.findViewById(R.id.ll_all_virew);
		mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(context).setView(view).setOutsideTouchable(false).create();
		initEvent();
		setData();
		// The style flag is applied after the text is set and is never changed later, so the look
		// is fixed for the life of this instance.
		setSeleState(BuleOrWhite);
	}



	private void setData() {
		// Nothing is written when the response or its data is null, so the fields keep the
		// layout's own text. Each null value is shown as an empty string.
		if (response != null && response.getData() != null) {
			et_content.setText(response.getData().getInvitation() == null ? "" : response.getData().getInvitation());
			et_name.setText(response.getData().getInviter() == null ? "" : response.getData().getInviter());
			// The prefix is added only when inviter_name is present, so a missing name leaves
			// tv_from empty instead of showing the prefix alone.
			tv_from.setText(response.getData().getInviter_name() == null ? "" : "来自 " + response.getData().getInviter_name());
		}
	}

	public void showPop() {
		mCustomPopWindow.showAsDropDown();
	}

	public void dismiss() {
		mCustomPopWindow.dissmiss();
	}

	private void initEvent() {
		im_acept.setOnClickListener(this);
		im_lookciecle.setOnClickListener(this);
		ll_all_virew.setOnClickListener(this);
		rl_invatede.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_all_virew:
				mCustomPopWindow.dissmiss();
				break;

			case R.id.im_lookciecle:
				// Neither callback closes the popup, so the listener must call dismiss if the
				// window should close after the action.
				if (mInvateListener != null) {
					mInvateListener.LookCircle();
				}
				break;

			case R.id.im_acept:
				if (mInvateListener != null) {
					mInvateListener.agreeInvate();
				}
				break;
		}
	}


	/**
	 * 设置选中状态
	 */
	private void setSeleState(boolean BuleOrWhite) {
		// All six views take the same flag, so the selectors in their drawables switch between the
		// two looks together.
		im_lookciecle.setSelected(BuleOrWhite);
		im_acept.setSelected(BuleOrWhite);
		et_name.setSelected(BuleOrWhite);
		et_content.setSelected(BuleOrWhite);
		tv_invitaion.setSelected(BuleOrWhite);
		rl_invatede.setSelected(BuleOrWhite);

	}


	private InvateListener mInvateListener;


	public InvateListener getInvateListener() {
		return mInvateListener;
	}

	public void setInvateListener(InvateListener invateListener) {
		mInvateListener = invateListener;
	}

	public interface InvateListener {

		void LookCircle();

		void agreeInvate();

	}


}
