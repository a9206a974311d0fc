/*
 * Drives the diamond feature from the home drawer. A user whose profile has the open flag
 * activates the system and sets a gesture after several rejected attempts. They then reach the
 * diamonds page and its account, safety and helper pages, and on a second home launch must match
 * the gesture. Another case empties the price table, and a last one checks that a user without the
 * flag sees no entry. The two static helpers share no state: main launches the home screen for one
 * user id, and draw synthesizes one touch gesture over a lock layout.
 */
package com.garmeza.me;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.diamond.activity.DiamondAccountCenterActivity;
import com.garmeza.diamond.activity.DiamondHelperCenterActivity;
import com.garmeza.diamond.activity.DiamondSafetyCenterActivity;
import com.garmeza.diamond.activity.EnableSystemActivity;
import com.garmeza.diamond.activity.GestureMatchActivity;
import com.garmeza.diamond.activity.GestureSetActivity;
import com.garmeza.diamond.activity.MyDiamondsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The diamond account behind a gesture password, for a user it is open to. */
@RunWith(AppTestRunner.class)
public class DiamondTest {

    /**
     * Launches the home screen with a sign-in payload for the id. The condition passed on requires
     * the global user info to be set and carry this same id, so later drawer checks read this
     * user's profile and not one left by an earlier launch.
     */
    private static Activity main(String userId) throws Exception {
        Activity main = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Me.signIn(userId)));
        Me.waitFor(() -> com.garmeza.common.Constant.mUserinfor != null
                && userId.equals(com.garmeza.common.Constant.mUserinfor.getData().getId()));
        return main;
    }

    /** Draws a path through the dots (numbered row by row) with one finger. */
    private static void draw(Activity screen, int layoutId, int... dots) {
        // A lock with zero width has no child bounds yet; it is measured and laid out at exactly
        // 600 by 600 so every dot has a real center, otherwise all touches would land at 0,0.
        ViewGroup lock = screen.findViewById(layoutId);
        if (lock.getWidth() == 0) {
            lock.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            lock.layout(0, 0, 600, 600);
        }
        // One down time is shared by every event so they form a single gesture, and event times
        // step by 10 ms per dot.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Each dot is hit at its center, for example a dot 200 wide at left 200 gives x = 300.
            View dot = lock.getChildAt(dots[i]);
            float x = dot.getLeft() + dot.getWidth() / 2f, y = dot.getTop() + dot.getHeight() / 2f;
            // The first dot sends ACTION_DOWN and later ones ACTION_MOVE; for 0,1,2,5 that is DOWN
            // at +0, MOVEs at +10, +20, +30, then UP at +35 from the branch below.
            lock.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == dots.length - 1) {
                lock.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10 + 5, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Gives the screen 300 ms of idle time so its reaction to the gesture has run before the
        // caller reads prompt text.
        AppDriver.idleFor(300);
    }

    @Test
    public void enableSetAGestureAndOpenTheDiamondPages() throws Exception {
        // The profile row is edited in place before launch: the flag opens the feature, and the
        // number string is what the diamonds page must show later.
        String me = Me.newUser("Miner");
        Map<String, Object> profile = Me.records().find("profiles", "id", me);
        profile.put("is_open_pinzuan", true);
        profile.put("pinzuan_number", "7.5");
        Activity main = main(me);
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_drawer_diamond).getVisibility());
        main.findViewById(R.id.home_drawer_diamond).performClick();
        Activity enable = AppDriver.next(main);
        assertEquals(EnableSystemActivity.class, enable.getClass());
        enable.findViewById(R.id.tv_activate).performClick();
        Me.waitFor(() -> shadowOf(enable).peekNextStartedActivity() != null);
        // Activation is checked on the stored profile through String.valueOf, so an integer 1 and
        // a string "1" both pass.
        assertEquals("1", String.valueOf(profile.get("is_enable_pinzuan")));

        Activity set = AppDriver.next(enable);
        assertEquals(GestureSetActivity.class, set.getClass());
        // Three dots is below the four-dot minimum. The first 4-dot path is then recorded and the
        // prompt asks to repeat it. A different path is rejected as a mismatch, and repeating
        // 0,1,2,5 reports success.
        draw(set, R.id.set_gesture, 0, 1, 2);
        assertEquals("至少链接4个点，请重新绘制", Me.text(set, R.id.tishiyu));
        draw(set, R.id.set_gesture, 0, 1, 2, 5);
        assertEquals("重复手势密码", Me.text(set, R.id.tishiyu));
        draw(set, R.id.set_gesture, 0, 3, 6, 7);
        assertEquals("与上次绘制不一致，请重新绘制", Me.text(set, R.id.tishiyu));
        draw(set, R.id.set_gesture, 0, 1, 2, 5);
        assertEquals("创建手势密码成功", Me.text(set, R.id.tishiyu));

        Activity diamonds = AppDriver.next(set);
        assertEquals(MyDiamondsActivity.class, diamonds.getClass());
        // The phone row must show the mobile stored in the users table, compared as a string.
        String mobile = String.valueOf(Me.records().find("users", "id", me).get("mobile"));
        Me.waitFor(() -> mobile.equals(Me.text(diamonds, R.id.tv_phone)));
        assertEquals("7.5", Me.text(diamonds, R.id.tv_pinzuan_num));
        diamonds.findViewById(R.id.tv_phone).performClick();
        Activity account = AppDriver.next(diamonds);
        assertEquals(DiamondAccountCenterActivity.class, account.getClass());
        account.findViewById(R.id.rl_safety).performClick();
        assertEquals(DiamondSafetyCenterActivity.class, AppDriver.next(account).getClass());
        // Lets the safety page start settle before the helper row on the same account screen is
        // clicked.
        AppDriver.idle();
        account.findViewById(R.id.rl_helper_center).performClick();
        assertEquals(DiamondHelperCenterActivity.class, AppDriver.next(account).getClass());

        // A second home launch for the same user, now with a gesture set, leads to the match
        // screen instead of the enable screen.
        Activity again = main(me);
        again.findViewById(R.id.home_drawer_diamond).performClick();
        Activity match = AppDriver.next(again);
        assertEquals(GestureMatchActivity.class, match.getClass());
        // A wrong path must produce the password-error toast, and only the path set earlier opens
        // the diamonds page.
        draw(match, R.id.match_gesture, 0, 3, 6, 7);
        assertEquals("密码错误", Me.toast());
        draw(match, R.id.match_gesture, 0, 1, 2, 5);
        assertEquals(MyDiamondsActivity.class, AppDriver.next(match).getClass());
    }

    @Test
    public void anEmptyPriceListLeavesTheDiamondPageOpen() throws Exception {
        String me = Me.newUser("NoPrices");
        Map<String, Object> profile = Me.records().find("profiles", "id", me);
        profile.put("is_open_pinzuan", true);
        profile.put("is_enable_pinzuan", 1);
        profile.put("pinzuan_number", "2.5");
        // The price table is copied before clearing so the finally block can put every row back
        // for later tests that read the same records.
        List<Map<String, Object>> index = Me.records().table("pinzuan_index");
        List<Map<String, Object>> saved = new ArrayList<>(index);
        index.clear();
        try {
            main(me);
            // The diamonds page is started directly with an empty intent, after main has loaded
            // this user.
            Activity diamonds = AppDriver.start(MyDiamondsActivity.class, new Intent());
            Me.waitFor(() -> "2.5".equals(Me.text(diamonds, R.id.tv_pinzuan_num)));
            AppDriver.idleFor(500);
            // With an empty price list the page must stay running rather than finish itself.
            assertFalse(diamonds.isFinishing());
        } finally {
            index.addAll(saved);
        }
    }

    @Test
    public void aUserItIsNotOpenToSeesNoDiamondRow() throws Exception {
        Activity main = main(Me.newUser("Plain"));
        // Without the open flag the drawer row is GONE, not just invisible.
        assertEquals(View.GONE, main.findViewById(R.id.home_drawer_diamond).getVisibility());
    }
}
