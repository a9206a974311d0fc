/*
 * Drives the splash screen under Robolectric and checks where it leads. With no stored user it
 * goes to login; with a user serialized into the app's files directory it goes to the main screen
 * carrying that user. Each test first clears the static user and stores "sp_guide" as true, so the
 * route under test is login or main rather than the guide.
 */
package com.garmeza;

import android.app.Activity;
import android.content.Intent;

import com.base.util.SharedPreferencesUtil;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.ActivityStart;
import com.garmeza.app.login.GarmeZaLoginActivity;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.common.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start chain: start the app and restore the saved session. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Constant.mUserData is static and outlives a test, so clearing it keeps one test's
        // signed-in user from steering the next test's route.
        Constant.mUserData = null;
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "sp_guide", true);
    }

    @Test
    public void withoutSavedUserTheSplashLeadsToLogin() throws Exception {
        Activity splash = AppDriver.start(ActivityStart.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(AppDriver.texts(splash).toString().contains("for Android"));
        // Runs 2000 ms of scheduled work, so the splash's delayed start of the next screen has
        // happened before the next screen is read.
        AppDriver.idleFor(2000);
        Activity next = AppDriver.next(splash);
        assertEquals(GarmeZaLoginActivity.class, next.getClass());
        // The splash must finish as it hands over, so going back cannot land on it again.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSavedUserOpensTheMainScreen() throws Exception {
        BeanUserLogin saved = new BeanUserLogin();
        saved.id = "2";
        saved.user_name = "Chen";
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), BeanUserLogin.USER_DATA_FILE_PATH);
        // The user is written under getFilesDir with the name BeanUserLogin defines, which is
        // where the splash restores a session from.
        com.base.util.SerializeUtil.serialize(file.getAbsolutePath(), saved);

        Activity splash = AppDriver.start(ActivityStart.class, new Intent(Intent.ACTION_MAIN));
        // Waits for the restore to fill the static user before time is advanced, since the route
        // to the main screen depends on it.
        AppDriver.waitFor(() -> Constant.mUserData != null);
        AppDriver.idleFor(2000);
        Activity main = AppDriver.next(splash);
        assertEquals(ActivityMain.class, main.getClass());
        // The restored user reaches the main screen as the "user_data" extra, the same key
        // ChatSession.signIn uses.
        assertEquals("Chen", ((BeanUserLogin) main.getIntent().getSerializableExtra("user_data")).user_name);
    }
}
