/*
 * Bottom-anchored, screen-wide picker with one wheel of three fixed options, which reports the
 * chosen option through the listener given to the constructor and then closes.
 */
package com.garmeza.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.base.util.DeviceUtil;
import com.base.window.BaseDefineDialog;
import com.garmeza.R;
import com.garmeza.imp.OnWheelCheckedListener;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class DialogSex extends BaseDefineDialog implements View.OnClickListener, OnWheelChangedListener{
	/**
	 * The wheel position from getCurrentItem indexes straight into this array, so positions 0, 1
	 * and 2 map to these entries in order.
	 */
	private String[] mMarrays={"保密","男","女"};
	private ImageButton mBtnConfirm;

	private OnWheelCheckedListener mOnWheelCheckedListener;

	private WheelView mWheelView;
	public DialogSex(Context context,OnWheelCheckedListener onWheelCheckedListener) {
		super(context, R.style.MyDialogStyle);
		// May be null; onClick then only dismisses without reporting.
		this.mOnWheelCheckedListener = onWheelCheckedListener;
		Window dialogWindow = this.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.width = DeviceUtil.getScreenWidth(context.getResources());
		p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(p);
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_marray, null);
	}

	@Override
	protected void onViewCreated(View view, Bundle savedInstanceState) {
		mWheelView = (WheelView)view.findViewById(R.id.wheel_view);
		mBtnConfirm = (ImageButton)view.findViewById(R.id.btn_confirm);
		mWheelView.addChangingListener(this);
		mBtnConfirm.setOnClickListener(this);

		mWheelView.setViewAdapter(new ArrayWheelAdapter<>(getContext(), mMarrays));
	}

	/**
	 * Only the confirm button is registered, so no view-id check is needed; for example, with the
	 * wheel at position 2 the third entry is sent, followed by three empty strings.
	 */
	@Override
	public void onClick(View v) {
		if (mOnWheelCheckedListener != null) {
			mOnWheelCheckedListener.wheelChecked(mMarrays[mWheelView.getCurrentItem()], "","","");
		}

		dismiss();
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
	}

}
