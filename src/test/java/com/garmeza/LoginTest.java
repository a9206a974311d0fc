/*
 * Drives the login screen under Robolectric against the server that AppTestRunner starts. Each
 * test opens the sign-in hub, taps into the login form, fills in phone and password and clicks
 * submit. It then checks the saved user, the started screen or the message shown.
 */
package com.garmeza;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.base.util.SerializeUtil;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.login.GarmeZaLoginActivity;
import com.garmeza.app.login.LoginActivity;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.common.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with phone number and password. */
@RunWith(AppTestRunner.class)
public class LoginTest {

    private Activity login;

    @Before
    public void setUp() throws Exception {
        // Cleared so a test can tell a new sign-in by waiting for this to become non-null.
        Constant.mUserData = null;
        Activity hub = AppDriver.start(GarmeZaLoginActivity.class, new Intent());
        hub.findViewById(R.id.rl_has_account_number).performClick();
        // Starts the screen that the hub asked for, as Android would, and fails if it asked for
        // none.
        login = AppDriver.next(hub);
        assertEquals(LoginActivity.class, login.getClass());
    }

    private void submit(String phone, String password) {
        ((EditText) login.findViewById(R.id.login_phone_edit_text)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd_edit_view)).setText(password);
        login.findViewById(R.id.login_submit_text_view).performClick();
    }

    @Test
    public void theRightPasswordSavesTheUserAndOpensTheMainScreen() throws Exception {
        submit("13800000001", "secret1");
        // Server answers arrive on the main looper, so the test waits for the user to be set
        // instead of checking at once.
        AppDriver.waitFor(() -> Constant.mUserData != null);
        assertEquals("Lin", Constant.mUserData.user_name);
        // Only read from the shadow, not started, so the main screen never runs in this test.
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), started.getComponent().getClassName());
        File saved = new File(login.getFilesDir(), BeanUserLogin.USER_DATA_FILE_PATH);
        AppDriver.waitFor(saved::exists);
        // Existing is not enough: the test waits until the file deserializes to a BeanUserLogin
        // before reading its id.
        AppDriver.waitFor(() -> SerializeUtil.deserialize(saved.getAbsolutePath()) instanceof BeanUserLogin);
        assertEquals("1", ((BeanUserLogin) SerializeUtil.deserialize(saved.getAbsolutePath())).id);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() throws Exception {
        submit("13800000001", "wrong");
        // texts walks only visible views and also takes the hints of empty fields.
        AppDriver.waitFor(() -> AppDriver.texts(login).contains("wrong mobile number or password"));
        assertNull(Constant.mUserData);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anEmptyPasswordIsRefusedBeforeAnyRequest() throws Exception {
        submit("13800000001", "");
        // A single idle runs what the click posted; this refusal needs no server answer.
        AppDriver.idle();
        assertTrue(AppDriver.texts(login).contains("密码不能为空"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Runs on a screen 1600 dp tall; each control must have been laid out with a height above
     * zero.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void theFormIsOnTheScreen() {
        for (int id : new int[]{R.id.login_phone_edit_text, R.id.login_pwd_edit_view, R.id.login_submit_text_view}) {
            assertTrue(login.findViewById(id).getHeight() > 0);
        }
    }
}
