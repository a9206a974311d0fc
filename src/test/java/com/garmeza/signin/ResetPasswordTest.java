/*
 * Drives the forgotten-password flow through real activities. Each test seeds a user with a known
 * password in the server records, then moves from the sign-in hub to the login screen, which the
 * tests start from. resetScreen and logIn fill and submit the forms. After each asynchronous
 * submit the test waits with AppDriver.waitFor until a next activity is queued, a message shows or
 * a logged-in user appears. Constant.mUserData is static state that the app fills on login, so it
 * is cleared before and after each test.
 */
package com.garmeza.signin;

import android.app.Activity;
import android.content.Intent;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.login.GarmeZaLoginActivity;
import com.garmeza.app.login.LoginActivity;
import com.garmeza.app.login.ResetPasswordActivity;
import com.garmeza.app.login.ResetPasswordNextActivity;
import com.garmeza.common.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Reset a forgotten password with the SMS code, then log in with the new one. */
@RunWith(AppTestRunner.class)
public class ResetPasswordTest {

    /**
     * A fresh number per test, so the seeded user never clashes with a number registered earlier
     * in the run.
     */
    private String phone;
    private Activity login;

    @Before
    public void setUp() throws Exception {
        Constant.mUserData = null;
        phone = Screens.freshPhone();
        // The old password is the one the first test later expects to be refused.
        Screens.newUser(phone, "Forgetful", "oldsecret");
        Activity hub = AppDriver.start(GarmeZaLoginActivity.class, new Intent());
        // Tapping the has-account entry queues the login activity, and AppDriver.next takes it as
        // the screen the tests work from.
        hub.findViewById(R.id.rl_has_account_number).performClick();
        login = AppDriver.next(hub);
    }

    @After
    public void tearDown() {
        Constant.mUserData = null;
    }

    /**
     * Opens the reset screen from login, checks its class, types the mobile and submits. It
     * returns without waiting, so callers wait for the outcome themselves.
     */
    private Activity resetScreen(String mobile) throws Exception {
        login.findViewById(R.id.login_reset_pwd_text_view).performClick();
        Activity reset = AppDriver.next(login);
        assertEquals(ResetPasswordActivity.class, reset.getClass());
        Screens.type(reset, R.id.reset_password_phone_edit_text, mobile);
        reset.findViewById(R.id.reset_password_submit_text_view).performClick();
        return reset;
    }

    /**
     * Always types the seeded phone; only the password varies, so the same steps cover both the
     * refused old password and the accepted new one.
     */
    private void logIn(Activity screen, String password) {
        Screens.type(screen, R.id.login_phone_edit_text, phone);
        Screens.type(screen, R.id.login_pwd_edit_view, password);
        screen.findViewById(R.id.login_submit_text_view).performClick();
    }

    @Test
    public void theNewPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        Activity reset = resetScreen(phone);
        // peekNextStartedActivity leaves the started intent queued, so AppDriver.next can still
        // consume it on the next line.
        AppDriver.waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);
        Activity next = AppDriver.next(reset);
        assertEquals(ResetPasswordNextActivity.class, next.getClass());
        // The code is read from the server's sms_codes records, so it exists only after the submit
        // above has caused one to be sent.
        Screens.type(next, R.id.reset_password_next_validation_code, Screens.smsCode(phone));
        Screens.type(next, R.id.reset_password_next_password, "newsecret");
        next.findViewById(R.id.reset_password_next_submit).performClick();
        AppDriver.waitFor(() -> shadowOf(next).peekNextStartedActivity() != null);
        Activity again = AppDriver.next(next);
        assertEquals(LoginActivity.class, again.getClass());

        logIn(again, "oldsecret");
        AppDriver.waitFor(() -> AppDriver.texts(again).contains("wrong mobile number or password"));
        assertNull(Constant.mUserData);

        logIn(again, "newsecret");
        AppDriver.waitFor(() -> Constant.mUserData != null);
        assertEquals("Forgetful", Constant.mUserData.user_name);
        assertEquals(ActivityMain.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeIsRefusedAndThePasswordStays() throws Exception {
        Activity reset = resetScreen(phone);
        AppDriver.waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);
        Activity next = AppDriver.next(reset);
        String code = Screens.smsCode(phone);
        // Picks a six-digit code that surely differs from the one sent: 000000, unless that is the
        // real code, in which case 111111.
        Screens.type(next, R.id.reset_password_next_validation_code, code.equals("000000") ? "111111" : "000000");
        Screens.type(next, R.id.reset_password_next_password, "newsecret");
        next.findViewById(R.id.reset_password_next_submit).performClick();
        AppDriver.waitFor(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        // The stored password is read straight from the records, which shows the refused reset
        // changed nothing.
        assertEquals("oldsecret", Screens.user(phone).get("password"));
    }

    @Test
    public void anUnregisteredNumberIsTurnedAway() throws Exception {
        // A fresh number has no user row, so the reset screen should show its not-registered
        // message.
        Activity reset = resetScreen(Screens.freshPhone());
        AppDriver.waitFor(() -> AppDriver.texts(reset).contains("该手机号没有被注册过"));
        // getNextStartedActivity returns null here because nothing was started, so the flow
        // stopped on the reset screen.
        assertNull(shadowOf(reset).getNextStartedActivity());
    }
}
