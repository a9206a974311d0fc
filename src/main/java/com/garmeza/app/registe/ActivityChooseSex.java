/*
 * Lets the user pick male or female to finish registration. onCreate binds the views, enables the
 * finish button once any radio option is checked, and reads the nickname extra. onPostCreate then
 * attaches the shared click listener. Pressing finish sends the nickname and the choice through
 * FeatureTask as a BeanSetUserInfo request. Both the success and the failure callback go to
 * registerOver, which opens the notification screen and finishes the activities held by
 * ActivityStack.
 */
package com.garmeza.app.registe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.base.app.ActivityStack;
import com.base.app.BaseContentActivity;
import com.garmeza.R;
import com.garmeza.app.login.ActivityNotification;
import com.garmeza.bean.http.feature.BeanSetUserInfo;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;

import java.util.Map;

public class ActivityChooseSex extends BaseContentActivity {

    private ImageView mTitleLeftTv;
    private Button mRegisterOverBtn;
    private RadioGroup radioGroup;
    private RadioButton mMale;
    private RadioButton mFemale;
    /**
     * Default for the nickname; onCreate replaces it with the "nickname" extra, which is null when
     * that extra is absent.
     */
    private String nickname = "";
    /**
     * Shared by the back arrow and the finish button and dispatched on view id; only mMale is
     * read, so choosing female and choosing nothing both send false.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_goback:
                    finish();
                    break;
                case R.id.btn_register_over:
                    updateUserInfo(v.getContext(), nickname, mMale.isChecked());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_sex);
        mTitleLeftTv = (ImageView) findViewById(R.id.iv_goback);
        mRegisterOverBtn = (Button) findViewById(R.id.btn_register_over);
        radioGroup = (RadioGroup) findViewById(R.id.rg_sex);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any change of selection enables the finish button, and nothing in this class
                // disables it again.
                mRegisterOverBtn.setEnabled(true);
            }
        });

        mMale = (RadioButton) findViewById(R.id.rbtn_male);
        mFemale = (RadioButton) findViewById(R.id.rbtn_female);

        Intent intent = getIntent();
        if (intent != null) {
            nickname = intent.getStringExtra("nickname");
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Attached here, after onCreate has looked up both views.
        mTitleLeftTv.setOnClickListener(mClickListener);
        mRegisterOverBtn.setOnClickListener(mClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Starts the notification screen with CLEAR_TOP, finishes this activity, then asks
     * ActivityStack to finish the rest of the registration screens it holds.
     */
    private void registerOver() {
        Intent mIntent = new Intent();
        mIntent.setClass(ActivityChooseSex.this, ActivityNotification.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);
        finish();
        ActivityStack.INSTANCE.finishAll();
    }

    /**
     * Maps the sex flag to the server code: true sends "1" and false sends "2", so a checked male
     * button gives user_sex=1. Both callbacks call registerOver, so the flow ends the same way
     * whether or not the update succeeds.
     */
    private void updateUserInfo(Context context, final String nickname, final boolean sex) {
        Class clazz = BeanSetUserInfo.class;
        OnFeatureListener<BeanSetUserInfo> onFeatureListener =
                new OnFeatureListener<BeanSetUserInfo>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        params.put("user_name", nickname);
                        params.put("user_sex", sex ? "1" : "2");
                    }

                    @Override
                    public void featureSucess(Context context, BeanSetUserInfo bean) {
                        registerOver();
                    }

                    @Override
                    public void featureFail(Context context, String errorString) {
                        registerOver();
                    }
                };
        FeatureTask.excute(context, clazz, onFeatureListener);
    }
}
