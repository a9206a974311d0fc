/*
 * Hosts FragmentSelf for the user id given in the intent, falling back to the signed-in user's id
 * when none is given. startOtherPeopleActivity builds the intent, and onCreate adds the fragment
 * once into fl_activity_self.
 */
package com.garmeza.app.other.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.common.Constant;
import com.garmeza.fragment.tabmain.FragmentSelf;

/**
 * A user's profile page (extra "user_id"): FragmentSelf in its standalone mode, in the layout of
 * com.garmeza.app.ActivitySelf. Without an id it shows the signed-in user.
 */
public class OtherPeopleActivity extends BaseActivity {

    public static void startOtherPeopleActivity(Context context, String userId) {
        Intent intent = new Intent(context, OtherPeopleActivity.class);
        intent.putExtra("user_id", userId);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self);
        String userId = getIntent().getStringExtra("user_id");
        // A missing or empty id opens the signed-in user's own profile.
        if (TextUtils.isEmpty(userId)) {
            userId = Constant.mUserData.id;
        }
        // After recreation, the fragment manager restores the earlier fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_activity_self, FragmentSelf.newInstance(userId, "2")).commit();
        }
    }
}
