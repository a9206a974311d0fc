/*
 * Bottom-anchored, full-width dialog with one wheel of marital-status options. Confirm passes the
 * label at the wheel's current index to OnWheelCheckedListener, with the other three arguments
 * empty, and then dismisses.
 */
package com.garmeza.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

public class DialogMarry extends BaseDefineDialog implements View.OnClickListener, OnWheelChangedListener {

    private WheelView mWheelView;
    private ImageButton mBtnConfirm;

    /**
     * 婚姻状况选项
     */
    private String[] mMarrays = {"保密", "未婚", "已婚", "离异"};

    /**
     * 监听器
     */
    private OnWheelCheckedListener mOnWheelCheckedListener;

    public DialogMarry(Context context, OnWheelCheckedListener listener) {
        super(context, R.style.MyDialogStyle);
        mOnWheelCheckedListener = listener;
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = DeviceUtil.getScreenWidth(context.getResources());
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_marray, null);
    }

    @Override
    protected void onViewCreated(View view, Bundle savedInstanceState) {
        mWheelView = (WheelView) view.findViewById(R.id.wheel_view);
        mBtnConfirm = (ImageButton) view.findViewById(R.id.btn_confirm);
        mWheelView.addChangingListener(this);
        mBtnConfirm.setOnClickListener(this);
        // No initial item is chosen here; the selection is read from the wheel only on confirm.
        mWheelView.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), mMarrays));
    }

    /**
     * Only the confirm button uses this listener, so every click counts as a confirm. The dialog
     * dismisses even when no listener is set.
     */
    @Override
    public void onClick(View v) {
        if (mOnWheelCheckedListener != null) {
            mOnWheelCheckedListener.wheelChecked(mMarrays[mWheelView.getCurrentItem()], "", "", "");
        }
        this.dismiss();
    }

    /**
     * Nothing is tracked on change; the current item is read from the wheel when confirm is
     * tapped.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }
}
