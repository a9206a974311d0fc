/*
 * Walks the app as a user would, with every step a real touch sent through the window. The walk
 * goes from the splash through the sign-in hub and its popup, login, each main tab and a circle
 * page with its guide, to the drawer's mall entry. Helpers find the visible copy of repeated views
 * and draw frames so animations move. They also check that each control has a size and lies on the
 * screen before tapping its centre.
 */
package com.garmeza;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.base.util.SharedPreferencesUtil;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.ActivityStart;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.login.GarmeZaLoginActivity;
import com.garmeza.app.login.LoginActivity;
import com.garmeza.app.home.ActivityMall;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsShowWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The way in from the first screen, by touch, on a phone of 360 by 740 dp. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    @Test
    public void fromTheSplashThroughSignInToEachTabACircleAndTheDrawerEveryControlTakesATouch() throws Exception {
        Constant.mUserData = null;
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "sp_guide", true);
        Activity splash = AppDriver.start(ActivityStart.class, new Intent(Intent.ACTION_MAIN));
        // Advances the main looper's clock by 2 s so delayed posts from the splash run before the
        // test asks which screen it started.
        AppDriver.idleFor(2000);
        Activity hub = AppDriver.next(splash);
        assertEquals(GarmeZaLoginActivity.class, hub.getClass());

        touch(hub.findViewById(R.id.rl_other_login));
        // The popup is reached through the static field the app keeps it in; after cancel it must
        // be gone or no longer showing.
        View popup = UtilsShowWindow.mPopupWindow.getContentView();
        touch(popup.findViewById(R.id.tv_cancel));
        assertFalse(UtilsShowWindow.mPopupWindow != null && UtilsShowWindow.mPopupWindow.isShowing());

        touch(hub.findViewById(R.id.rl_has_account_number));
        Activity login = AppDriver.next(hub);
        assertEquals(LoginActivity.class, login.getClass());
        touch(login.findViewById(R.id.login_webo_img));
        assertEquals("SINA login is not available", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.login_phone_edit_text)).setText("13800000002");
        ((EditText) login.findViewById(R.id.login_pwd_edit_view)).setText("secret2");
        touch(login.findViewById(R.id.login_submit_text_view));
        // The login answer arrives on the main looper, so the test waits for the user before
        // asking which screen login started.
        AppDriver.waitFor(() -> Constant.mUserData != null);
        Activity main = AppDriver.next(login);
        assertEquals(ActivityMain.class, main.getClass());

        for (int tab : new int[]{R.id.sa_find, R.id.sa_mine, R.id.sa_message, R.id.sa_home, R.id.sa_circle}) {
            touch(main.findViewById(tab));
            // settle waits until every request the tab sent is answered, so the next tab is
            // touched on a loaded screen.
            AppDriver.settle();
            assertTrue(main.findViewById(tab).isSelected());
        }
        // A one-slot array lets the lambda hand the found card out; the wait repeats until a shown
        // view with that text exists.
        View[] card = new View[1];
        AppDriver.waitFor(() -> (card[0] = shownText(main.getWindow().getDecorView(), "Good Goods Club")) != null);
        touch(card[0]);
        Activity circle = AppDriver.next(main);
        assertEquals(CircleHomeActivity.class, circle.getClass());
        touch(circle.findViewById(R.id.rl_layer)); // the guide of a first visit, which a tap closes
        assertFalse(circle.findViewById(R.id.rl_layer).isShown());
        touch(circle.findViewById(R.id.iv_back));
        assertTrue(circle.isFinishing());

        touch(main.findViewById(R.id.sa_find));
        // Each tab page has its own rl_drawer, so shown picks the visible one instead of the first
        // match findViewById would return.
        touch(shown(main.getWindow().getDecorView(), R.id.rl_drawer));
        // Without drawn frames the drawer's slide does not advance, and isDrawerOpen would stay
        // false.
        draw(main.getWindow().getDecorView());
        assertTrue(((DrawerLayout) main.findViewById(R.id.home_drawer)).isDrawerOpen(Gravity.START));
        touch(main.findViewById(R.id.home_drawer_mall));
        assertEquals(ActivityMall.class, AppDriver.next(main).getClass());
    }

    /** Draws the window's frames for a second, as a screen does, so that the drawer slides open. */
    private static void draw(View window) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames 16 ms apart cover about one second of animation.
        for (int frame = 0; frame < 60; frame++) {
            window.draw(canvas);
            AppDriver.idleFor(16);
        }
    }

    /** The shown view that shows the text. */
    private static View shownText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects every view whose text matches; the first one that isShown is returned, or null,
        // so waitFor tries again.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /** The shown view of the id (each tab's page has its own). */
    private static View shown(View view, int id) {
        // Depth-first, parents before children; a view counts only when it and all its ancestors
        // are visible.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A finger tap at the centre of the control, after scrolling it into view as a person would: the control must have
     * a size and lie on the screen, and the tap goes through the window as a touch does.
     */
    private static void touch(View control) {
        // Names the control for the failure messages: its resource entry name, or its text when it
        // has no id.
        String name = control.getId() == View.NO_ID ? String.valueOf(((TextView) control).getText())
                : control.getResources().getResourceEntryName(control.getId());
        // Scrolls the parents until the whole control is in view, and the idle lets that layout
        // pass run before the position is read.
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        AppDriver.idle();
        View window = control.getRootView();
        int[] at = new int[2];
        control.getLocationInWindow(at);
        assertTrue(name + " has no size", control.getWidth() > 0 && control.getHeight() > 0);
        // The control must lie wholly inside the window. For example, at y 1450 with height 60 in
        // a 1480 px window, the bottom reaches 1510 and fails.
        assertTrue(name + " is off the screen at " + at[0] + "," + at[1], at[0] >= 0 && at[1] >= 0
                && at[0] + control.getWidth() <= window.getWidth() && at[1] + control.getHeight() <= window.getHeight());
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up at the same time and point, the centre of the control, sent to the root
            // so every parent on the way can intercept it as with a finger.
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + control.getWidth() / 2f,
                    at[1] + control.getHeight() / 2f, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs what the touch posted, such as the click itself, before the caller checks the
        // result.
        AppDriver.idle();
    }
}
