/*
 * Popup form for writing an invitation, with a content field, a name field, a blue/white style
 * toggle and cancel and next buttons. The constructor inflates the layout and wraps it in a
 * CustomPopWindow that outside touches do not close. It also passes that window's dismissal to an
 * optional onDisMiss listener and wires clicks and text watchers. showPop clears both fields and
 * shows the window. Next validates the trimmed inputs, reports name, content and style to the
 * InvateListener if one is set, then dismisses.
 */
package com.garmeza.view;

import android.content.Context;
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

public class InvitationLettersPop implements View.OnClickListener {
    private Context mContext;
    private ImageView im_bule;
    private ImageView im_white;
    private ImageView im_cancel;
    private ImageView im_next;
    private TextView tv_invitaion;
    private TextView tv_number_count;
    private TextView tv_name_count;
    private EditText et_content;
    private EditText et_name;
    private RelativeLayout rl_invatede;
    private LinearLayout mLinearLayout;
    private CustomPopWindow mCustomPopWindow;
    private InvateListener mInvateListener;//外部定义点击事件使用

    public onDisMiss getOnDisMiss() {
        return mOnDisMiss;
    }

    public void setOnDisMiss(onDisMiss onDisMiss) {
        mOnDisMiss = onDisMiss;
    }

    /**
     * Read at dismiss time, so it can be set after construction; null means nobody is notified.
     */
    private onDisMiss mOnDisMiss;

    public InvitationLettersPop(Context context) {
        mContext = context;


        View view = LayoutInflater.from(context).inflate(R.layout.pop_invitaionletters, null);

        im_bule = (ImageView) view.findViewById(R.id.im_bule);
        im_white = (ImageView) view.findViewById(R.id.im_white);
        im_cancel = (ImageView) view.findViewById(R.id.im_cancel);
        im_next = (ImageView) view.findViewById(R.id.im_next);
        tv_invitaion = (TextView) view.findViewById(R.id.tv_invitaion);
        tv_number_count = (TextView) view.findViewById(R.id.tv_number_count);
        tv_name_count = (TextView) view.findViewById(R.id.tv_name_count);
        et_content = (EditText) view.findViewById(R.id.et_content);
        et_name = (EditText) view.findViewById(R.id.et_name);
        rl_invatede = ((RelativeLayout) view.findViewById(R.id.rl_invatede));
        mLinearLayout = (LinearLayout) view.findViewById(R.id.ll_allview);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .setOutsideTouchable(false)
                .create();

        // Any dismissal of the window, from cancel, next or the background, is passed on through
        // this callback.
        mCustomPopWindow.setDissMissListener(new CustomPopWindow.DissMissListener() {
            @Override
            public void onmis() {
                if (mOnDisMiss != null) {
                    mOnDisMiss.onMiss();
                }

            }
        });
        initEvent();
    }


    public void showPop() {
        // Clearing before showing stops text from an earlier invitation from reappearing; setText
        // also fires the watchers, resetting the counters.
        if (!TextUtils.isEmpty(et_content.getText().toString())) {
            et_content.setText("");
        }
        if (!TextUtils.isEmpty(et_name.getText().toString())) {
            et_name.setText("");
        }

        mCustomPopWindow.showAsDropDown();
    }

    private void initEvent() {
        im_bule.setOnClickListener(this);
        im_white.setOnClickListener(this);
        im_cancel.setOnClickListener(this);
        im_next.setOnClickListener(this);
        mLinearLayout.setOnClickListener(this);
        rl_invatede.setOnClickListener(this);
        tv_number_count.setOnClickListener(this);

        //输入监听
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts untrimmed characters; the toast fires on every change at length 8 or
                // more, so each further edit toasts again.
                int len = s.toString().length();
                if (len >= 8) {
                    UtilsToast.showToast(mContext, "已输入最大字符数");
                }
                tv_name_count.setText(len + "/8");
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
                // Same as the name watcher but with an 80-character limit, for example "80/80"
                // plus the toast.
                int len = s.toString().length();
                if (len >= 80) {
                    UtilsToast.showToast(mContext, "已输入最大字符数");
                }
                tv_number_count.setText(len + "/80");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // rl_invatede and tv_number_count use this listener but fall into default, so tapping them
        // does nothing.
        switch (v.getId()) {
            case R.id.ll_allview:
                mCustomPopWindow.dissmiss();
                break;
            case R.id.im_bule:
                // Only switches when not already selected, so repeated taps on the same color
                // leave the state unchanged.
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
                //发送邀请
                checkData();
                break;
            default:
                break;
        }
    }

    //输入的数据是否合格
    private void checkData() {
        // Trimmed, so input made only of spaces counts as empty and fails validation below.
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
        // Style is 1 only when blue is selected; white selected, or neither (the initial state),
        // gives 0.
        if (mInvateListener != null) {
            //默认白色
            if (im_bule.isSelected() || im_white.isSelected()) {
                mInvateListener.invate(name, content, im_bule.isSelected() ? 1 : 0);
            } else {
                mInvateListener.invate(name, content, 0);
            }
        }
        // Reached only after both fields pass validation, so the popup stays open while input is
        // missing, even when no listener is set.
        mCustomPopWindow.dissmiss();

    }

    /**
     * true selects blue and puts the other styled views into selected state; false selects white
     * and clears them all.
     */
    private void setSeleState(boolean BuleOrWhite) {
        im_bule.setSelected(BuleOrWhite);
        im_white.setSelected(!BuleOrWhite);
        im_cancel.setSelected(BuleOrWhite);
        im_next.setSelected(BuleOrWhite);
        et_name.setSelected(BuleOrWhite);
        et_content.setSelected(BuleOrWhite);
        tv_invitaion.setSelected(BuleOrWhite);
        rl_invatede.setSelected(BuleOrWhite);
    }


    public InvateListener getInvateListener() {
        return mInvateListener;
    }

    public void setInvateListener(InvateListener invateListener) {
        mInvateListener = invateListener;
    }

    /**
     * style is 1 for blue and 0 for white, as decided in checkData.
     */
    public interface InvateListener {
        public void invate(String name, String content, int style);
    }

    public interface onDisMiss {
        public void onMiss();
    }
}
