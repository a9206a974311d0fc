/*
 * A privacy settings screen with two slide switches that both report to onSwitched. Flipping the
 * phone-search switch sends one request through FeatureTask with the new find_me_by_mobile value,
 * shows a toast on success, and on failure shows a toast and sets the switch back.
 */
package com.garmeza.app;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.base.app.BaseContentActivity;
import com.base.window.MyToast;
import com.garmeza.R;
import com.garmeza.bean.http.feature.BeanFindMeByPhoneSet;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;
import com.widget.SlipButton;

import java.util.Map;

/**
 * 类说明：设置
 */
public class ActivitySetPrivacy extends BaseContentActivity implements SlipButton.OnSwitchListener{
    /**
     * Both switches are bound in onCreate and use this activity as their listener, so onSwitched
     * tells them apart by view id.
     */
    private SlipButton mCanSearchMeByPhone,mSuggestFriendForMe;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_privacy);
        findViewById(R.id.iv_menu_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCanSearchMeByPhone = (SlipButton) findViewById(R.id.slip_button_can_search_by_phone_num);
        mSuggestFriendForMe = (SlipButton) findViewById(R.id.slip_button_suggest_friend_for_me);
        mCanSearchMeByPhone.setOnSwitchListener(ActivitySetPrivacy.this);
        mSuggestFriendForMe.setOnSwitchListener(ActivitySetPrivacy.this);
    }
    @Override
    public void onSwitched(final SlipButton view, final boolean isSwitchOn) {
        // Each case starts an asynchronous request; its result arrives later in the listener
        // callbacks, after this method has returned.
        switch (view.getId()){
            case R.id.slip_button_can_search_by_phone_num:
                FeatureTask.excute(view.getContext(), BeanFindMeByPhoneSet.class, new OnFeatureListener<BeanFindMeByPhoneSet>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        // The sent value is the inverse of the switch: on sends "0", off sends
                        // "1".
                        if (isSwitchOn){
                            params.put("find_me_by_mobile", "0");
                        }else {
                            params.put("find_me_by_mobile", "1");
                        }
                    }
                    @Override
                    public void featureSucess(Context context, BeanFindMeByPhoneSet bean) {
                        MyToast.show(context,"设置成功");
                    }
                    @Override
                    public void featureFail(Context context, String errorString) {
                        MyToast.show(context,"设置失败");
                        // isSwitchOn is the state the user moved to, so setting its negation
                        // returns the switch to where it was before the failed request.
                        mCanSearchMeByPhone.setSwitchState(!isSwitchOn);
                    }
                });
                break;
        }
    }

}
