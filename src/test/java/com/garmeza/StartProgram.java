package com.garmeza;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garmeza.activity.GuideActivity;
import com.garmeza.app.ActivityStart;
import com.garmeza.common.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;

/**
 * Starts the program: the server stand-in on 127.0.0.1, then ActivityStart under Robolectric, printing the
 * visible texts of each screen from the splash to the screen it reaches.
 * Run: mvn -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(AppTestRunner.class)
public class StartProgram {

    @Test
    public void run() throws Exception {
        Constant.mUserData = null;
        System.out.println("server stand-in at " + System.getProperty("garmeza.domain"));
        Activity screen = AppDriver.start(ActivityStart.class, new Intent(Intent.ACTION_MAIN));
        show(screen);
        AppDriver.idleFor(2000);
        for (Activity next = AppDriver.nextOrNull(screen); next != null; next = AppDriver.nextOrNull(screen)) {
            screen = next;
            show(screen);
            if (screen instanceof GuideActivity) {
                // The first run shows the guide: a person pages to its end and taps its start button.
                ViewPager pager = screen.findViewById(R.id.vp_guide);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                AppDriver.idle();
                ArrayList<View> buttons = new ArrayList<>();
                pager.findViewsWithText(buttons, ((TextView) screen.findViewById(R.id.tv_guide_start)).getText(),
                        View.FIND_VIEWS_WITH_TEXT);
                for (View button : buttons) {
                    if (button.hasOnClickListeners()) {
                        button.performClick();
                    }
                }
            }
        }
    }

    static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        for (String text : AppDriver.texts(activity)) {
            System.out.println("   " + text);
        }
    }
}
