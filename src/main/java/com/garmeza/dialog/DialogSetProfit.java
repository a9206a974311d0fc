/*
 * Shows a bottom-anchored, screen-wide dialog holding one wheel filled from the string list given
 * at construction. Finish reports the wheel's current entry to the registered listener and closes
 * the dialog, while cancel only closes it. The list is read again when the view is created and on
 * finish, so it must stay non-null and keep its entries for the index lookup to match what the
 * wheel shows.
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
import android.widget.TextView;

import com.base.util.DeviceUtil;
import com.base.window.BaseDefineDialog;
import com.garmeza.R;
import com.garmeza.imp.OnWheelCheckedListener;

import java.util.ArrayList;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class DialogSetProfit extends BaseDefineDialog implements View.OnClickListener, OnWheelChangedListener{
	private ArrayList<String> mMarrays;
	private OnWheelCheckedListener mOnWheelCheckedListener;

	private WheelView mWheelView;
	private TextView tv_cancel,tv_finish;
	private String[] contet;
	public DialogSetProfit(Context context,ArrayList<String> marrays) {
		super(context, R.style.MyDialogStyle);
		mMarrays=marrays;
		// Sized to the list so toArray in onViewCreated fills this array rather than allocating a
		// new one; the list must be non-null here.
		contet =new String[marrays.size()];
		Window dialogWindow = this.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		// Width is the full screen width in pixels, and height wraps the inflated layout.
		p.width = DeviceUtil.getScreenWidth(context.getResources());
		p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(p);
	}


	public void setOnWheelCheckedListener(
			OnWheelCheckedListener onWheelCheckedListener) {
		this.mOnWheelCheckedListener = onWheelCheckedListener;
	}


	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_setprofit, null);
	}

	@Override
	protected void onViewCreated(View view, Bundle savedInstanceState) {
		mWheelView = (WheelView)view.findViewById(R.id.wheel_view);
		tv_cancel= (TextView) view.findViewById(R.id.tv_cancel);
		tv_finish= (TextView) view.findViewById(R.id.tv_finish);
		mWheelView.addChangingListener(this);
		tv_cancel.setOnClickListener(this);
		tv_finish.setOnClickListener(this);


		// Adapter positions line up with mMarrays, so getCurrentItem can index the list directly
		// on finish.
		mWheelView.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), mMarrays.toArray(contet)));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.tv_finish:
				if (mOnWheelCheckedListener != null) {
					// Only the first argument carries data; the three empty strings fill slots
					// that this single-wheel picker does not use.
					mOnWheelCheckedListener.wheelChecked(mMarrays.get(mWheelView.getCurrentItem()), "","","");
				}
				dismiss();
				break;
			case R.id.tv_cancel:
				dismiss();
				break;
		}

	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
	}

}
