/*
 * Opens the settings screen from the main screen of a signed-in user and drives its notification
 * switch, cache clearing, logout and swipe to close. openSettings waits for the notice loading
 * view to go away. The switch states come from the server, so a check made earlier would read the
 * layout's defaults.
 */
package com.garmeza.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Switch;

import com.base.util.SerializeUtil;
import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.ActivitySet;
import com.garmeza.app.login.GarmeZaLoginActivity;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.common.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Notification switches are kept by the server; clear cache; log out. */
@RunWith(AppTestRunner.class)
public class SettingsTest {

    private Activity openSettings(String userId) throws Exception {
        // The same user object that signIn stores is passed to the main screen as its user_data
        // extra.
        BeanUserLogin me = Me.signIn(userId);
        Activity main = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", me));
        main.findViewById(R.id.rl_set).performClick();
        Activity set = AppDriver.next(main);
        assertEquals(ActivitySet.class, set.getClass());
        // Waiting until the loading view is no longer VISIBLE makes later isChecked checks read
        // the server's state.
        AppDriver.waitFor(() -> set.findViewById(R.id.set_notice_loading).getVisibility() != android.view.View.VISIBLE);
        return set;
    }

    @Test
    public void aSwitchTurnedOffIsKeptByTheServer() throws Exception {
        // A fresh user has no switch row from other tests, so every switch starts on.
        String userId = Me.newUser("Switcher");
        Activity set = openSettings(userId);
        Switch official = set.findViewById(R.id.set_official);
        assertEquals(true, official.isChecked());
        official.performClick();
        Map<String, Object> row = Me.records().find("notice_switches", "user_id", userId);
        // official_close becomes "1" once the off state is stored. activity_close staying "0"
        // shows that only the touched switch changed.
        AppDriver.waitFor(() -> "1".equals(String.valueOf(row.get("official_close"))));
        assertFalse(official.isChecked());
        assertEquals("0", String.valueOf(row.get("activity_close")));
    }

    @Test
    public void clearingTheCacheSaysSo() throws Exception {
        // Seeded user 2 is enough here, as these tests write nothing to its row.
        Activity set = openSettings("2");
        set.findViewById(R.id.tv_set_cache_clear).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> "清除成功".equals(Me.toast()));
    }

    @Test
    public void loggingOutForgetsTheSavedUserAndOpensLogin() throws Exception {
        Activity set = openSettings("2");
        // The signed-in user is written to the file that holds the saved login, so the test can
        // see logout delete it.
        File saved = new File(set.getFilesDir(), BeanUserLogin.USER_DATA_FILE_PATH);
        SerializeUtil.serialize(saved.getAbsolutePath(), Constant.mUserData);
        set.findViewById(R.id.tv_set_exit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs the work the confirm posts before the file and the global are checked.
        AppDriver.idle();
        assertFalse(saved.exists());
        assertNull(Constant.mUserData);
        assertEquals(GarmeZaLoginActivity.class, AppDriver.next(set).getClass());
    }

    @Test
    public void swipingLeftToRightClosesSettings() throws Exception {
        Activity set = openSettings("2");
        // The gesture runs from x 20 to 340 with y drifting by 10 within 60 ms. That is a quick,
        // mostly horizontal left-to-right swipe of 320 pixels, after which the screen must be
        // finishing.
        long down = SystemClock.uptimeMillis();
        set.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 400, 0));
        set.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 340, 410, 0));
        set.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 340, 410, 0));
        assertTrue(set.isFinishing());
    }
}
