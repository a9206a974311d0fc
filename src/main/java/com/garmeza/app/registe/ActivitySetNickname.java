/*
 * Runs the nickname step of registration. Each edit disables the next button. Non-blank text then
 * triggers a server availability check for the trimmed name, and any unanswered earlier check is
 * cancelled. Success shows a tick and enables next; failure shows a cross and a toast. Views are
 * found in onPostCreate while margins are read in onCreate. A keyboard listener repeats the
 * registration screen's scroll arithmetic, anchored to the nickname underline. Next passes the
 * trimmed name to the sex-choice screen as the "nickname" extra.
 */
package com.garmeza.app.registe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.base.app.ActivityStack;
import com.base.app.BaseContentActivity;
import com.base.widget.SoftEditText;
import com.base.window.MyToast;
import com.garmeza.R;
import com.garmeza.bean.http.feature.BeanCheckNickname;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;
import com.rentarex.normal.VolleyRequest;

import java.util.Map;

public class ActivitySetNickname extends BaseContentActivity {

    private SoftEditText mInputText;
    private ImageView mGotoNext;
    private ImageView mNickNameStateIcon;
    private int mGotoNextShowTopMargin;
    private int mGotoNextShowBottomMargin;
    private int mInitGotoNextBottomMargin;
    private View mView;
    private View mNicknameLine;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_nickname);

        // Top gap here is the distance kept between the nickname underline and the next button
        // when the keyboard is shown.
        mGotoNextShowTopMargin = getResources().getDimensionPixelSize(R.dimen.px_94_5);
        mGotoNextShowBottomMargin = getResources().getDimensionPixelSize(R.dimen.px_15);
        mInitGotoNextBottomMargin = getResources().getDimensionPixelSize(R.dimen.px_46);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Lookups happen after onCreate has set the content view, so the ids already exist.
        mView = findViewById(R.id.rl_view);

        findViewById(R.id.iv_goback).setOnClickListener(mClickListener);
        mNicknameLine = findViewById(R.id.view_line_nickname);
        mGotoNext = (ImageView) findViewById(R.id.iv_goto_next);
        mGotoNext.setOnClickListener(mClickListener);
        mInputText = (SoftEditText) findViewById(R.id.et_nickname);
        mInputText.setOnSoftKeyboardListener(new SoftEditText.OnSoftKeyboardListener() {
            @Override
            public void keyboardStatus(int currHeight) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGotoNext.getLayoutParams();
                // Same arithmetic as registration: keyboard height minus the space left below the
                // underline and gap gives the hidden part. The button height and bottom gap are
                // added to it to get the scroll distance.
                if (currHeight > 0) {
                    int invisibleHeight = currHeight - (mView.getHeight() - (mNicknameLine.getBottom() + mGotoNextShowTopMargin));
                    int scrollHeight = invisibleHeight + mGotoNext.getHeight() + mGotoNextShowBottomMargin;
                    mView.scrollTo(0, scrollHeight);
                    params.bottomMargin = currHeight - scrollHeight + mGotoNextShowBottomMargin;
                } else if (currHeight == 0) {
                    mView.scrollTo(0, 0);
                    params.bottomMargin = mInitGotoNextBottomMargin;
                }
                mGotoNext.setLayoutParams(params);
            }
        });
        mInputText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Disabled on every edit; only a successful check for the current text enables it
                // again.
                mGotoNext.setEnabled(false);
                // Holds the trimmed nickname despite its name; whitespace-only input counts as
                // empty.
                String phone = s.toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    checkNickname(mInputText.getContext());
                } else {
                    // Clearing the field cancels any pending check so a late reply cannot show a
                    // tick for a name no longer entered.
                    if (null != volleyRequest) volleyRequest.cancel();
                    mNickNameStateIcon.setVisibility(View.GONE);
                }
            }
        });

        mNickNameStateIcon = (ImageView) findViewById(R.id.iv_nickname_state_icon);
    }

    /** 检测用户名是否可用 **/
    private VolleyRequest volleyRequest;
    private void checkNickname(final Context context) {
        // Only the newest nickname's reply may update the icon and button.
        if(null != volleyRequest && !volleyRequest.hasHadResponseDelivered()){
            volleyRequest.cancel();
        }
        volleyRequest = FeatureTask.excute(context, BeanCheckNickname.class, new OnFeatureListener<BeanCheckNickname>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Read when the request is built, so it reflects the text at send time.
                params.put("user_name", mInputText.getText().toString().trim());
            }
            @Override
            public void featureSucess(Context context, BeanCheckNickname bean) {
                mGotoNext.setEnabled(true);
                mNickNameStateIcon.setVisibility(View.VISIBLE);
                mNickNameStateIcon.setImageResource(R.drawable.ic_right); // 钩
            }
            @Override
            public void featureFail(Context context, String errorString) {
                // Every reported failure is treated as "nickname not available".
                mGotoNext.setEnabled(false);
                mNickNameStateIcon.setVisibility(View.VISIBLE);
                mNickNameStateIcon.setImageResource(R.drawable.ic_wrong); // x
                MyToast.show(context, "当前昵称不可用");
            }
        });
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_goback:
                    finish();
                    break;
                case R.id.iv_goto_next:
                    // The enabled state is checked again, so a tap does nothing until a check has
                    // succeeded.
                    if (v.isEnabled()) {
                        gotoNextStep();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the push in gotoNextStep: returning here takes this activity back off the
        // shared stack.
        ActivityStack.INSTANCE.remove(this);
    }

    private void gotoNextStep() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityChooseSex.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The trimmed text is passed on; the following screen receives it under the key
        // "nickname".
        intent.putExtra("nickname", mInputText.getText().toString().trim());
        startActivity(intent);
        ActivityStack.INSTANCE.push(this);
    }
}
