/*
 * Exercises social sign-in on the hub and the phone-binding screens. The platform tests tap the
 * hub and its other-ways popup, which is reached through the static UtilsShowWindow.mPopupWindow,
 * and expect a toast with no new activity and no login. The binding tests start ActivityBindPhone
 * directly with the extras a platform login would pass, then drive it against the server records.
 * Constant.mUserData is cleared around each test because the app keeps the logged-in user there.
 */
package com.garmeza.signin;

import android.app.Activity;
import android.content.Intent;

import com.base.util.SharedPreferencesUtil;
import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.login.ActivityBindPhone;
import com.garmeza.app.login.ActivityBindPhonePassword;
import com.garmeza.app.login.GarmeZaLoginActivity;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsShowWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat, Weibo and QQ sign-in reach the share SDK, which is not available here; the screen says so and stays.
 * Binding a phone to a platform account, as the screens do when reached, works against the server stand-in.
 */
@RunWith(AppTestRunner.class)
public class ThirdPartyLoginTest {

    private Activity hub;

    @Before
    public void setUp() {
        Constant.mUserData = null;
        hub = AppDriver.start(GarmeZaLoginActivity.class, new Intent());
    }

    @After
    public void tearDown() {
        Constant.mUserData = null;
    }

    @Test
    public void weChatSignInReportsThatItIsNotAvailable() {
        hub.findViewById(R.id.rl_wechat).performClick();
        // The click's work is posted to the main looper, and idle runs it before the toast is
        // read.
        AppDriver.idle();
        assertEquals("WEIXIN login is not available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hub).getNextStartedActivity());
        assertNull(Constant.mUserData);
    }

    @Test
    public void weiboAndQqFromTheOtherWaysMenuReportTheSame() {
        hub.findViewById(R.id.rl_other_login).performClick();
        // The popup is read from a static field, so this relies on the tap just above having shown
        // it.
        UtilsShowWindow.mPopupWindow.getContentView().findViewById(R.id.tv_weibo).performClick();
        AppDriver.idle();
        assertEquals("SINA login is not available", ShadowToast.getTextOfLatestToast());

        hub.findViewById(R.id.rl_other_login).performClick();
        UtilsShowWindow.mPopupWindow.getContentView().findViewById(R.id.tv_qq).performClick();
        AppDriver.idle();
        assertEquals("QQ login is not available", ShadowToast.getTextOfLatestToast());
        // Checked once, after both taps, showing that neither of them started a screen.
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    /**
     * Starts the binding screen with a logtype of 1, the account's usid, the name Wei, a token
     * built from the usid and an empty icon address.
     */
    private static Activity bindScreen(String usid) {
        return AppDriver.start(ActivityBindPhone.class, new Intent().putExtra("logtype", 1).putExtra("usid", usid)
                .putExtra("name", "Wei").putExtra("access_token", "token-" + usid).putExtra("iconurl", ""));
    }

    @Test
    public void anUnboundAccountBindsANewPhoneAndIsLoggedIn() throws Exception {
        // Stores sp_guide as true before the flow starts; the test later expects ActivityMain to
        // open once binding succeeds.
        SharedPreferencesUtil.put(hub, "sp_guide", true);
        String phone = Screens.freshPhone();
        // The usid embeds the fresh phone, so each run uses a platform account id that no other
        // test in the run has used.
        Activity bind = bindScreen("wx-" + phone);
        Screens.type(bind, R.id.bind_phone_number, phone);
        bind.findViewById(R.id.bind_phone_next).performClick();
        AppDriver.waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        Activity password = AppDriver.next(bind);
        assertEquals(ActivityBindPhonePassword.class, password.getClass());
        // The SMS code exists only because the tap on the bind screen sent one, and the wait above
        // ensures that tap finished.
        Screens.type(password, R.id.bind_phone_password_code, Screens.smsCode(phone));
        Screens.type(password, R.id.bind_phone_password_pwd, "secret7");
        password.findViewById(R.id.bind_phone_password_next).performClick();
        AppDriver.waitFor(() -> Constant.mUserData != null);
        assertEquals(ActivityMain.class.getName(), shadowOf(password).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> user = Screens.user(phone);
        // The logged-in user must be the row just created for the phone. Its name comes from the
        // bind extras and its password from the form.
        assertEquals(user.get("id"), Constant.mUserData.id);
        assertEquals("Wei", user.get("user_name"));
        assertEquals("secret7", user.get("password"));
    }

    @Test
    public void aPhoneBoundToAnotherWeChatAccountIsTurnedAway() throws Exception {
        Activity bind = bindScreen("wx-someone-else");
        // Unlike the fresh numbers, this fixed number is expected to be bound already to another
        // WeChat account in the server's data, so the bind for a different usid is refused.
        Screens.type(bind, R.id.bind_phone_number, "13800000001");
        bind.findViewById(R.id.bind_phone_next).performClick();
        AppDriver.waitFor(() -> AppDriver.texts(bind).contains("该手机号已绑定微信第三方,请更换手机号"));
        assertNull(shadowOf(bind).getNextStartedActivity());
    }
}
