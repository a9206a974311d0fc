package com.garmeza.app.home;

import android.content.Context;
import android.content.Intent;

import com.garmeza.app.other.activity.OtherPeopleActivity;

/**
 * The signed-in user's own profile page outside the main tab (back arrow, edit button).
 */
public class ActivitySelf extends OtherPeopleActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivitySelf.class));
    }
}
