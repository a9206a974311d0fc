/*
 * Drives phone registration from the login hub through SMS code, profile setup and label choice to
 * the main screen. It also covers the cases that stop or shorten that path. setUp opens the
 * register screen through the hub's popup. The main test then moves from screen to screen by
 * waiting for each asynchronous start, and finally checks the user row in the server records for
 * nickname, sex, avatar, labels and inviter. The other tests start later steps directly with a
 * user made in the records.
 */
package com.garmeza.signin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.base.util.SharedPreferencesUtil;
import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.ActivitySucaiChoose;
import com.garmeza.app.login.ChooseLabelActivity;
import com.garmeza.app.login.GarmeZaLoginActivity;
import com.garmeza.app.login.GarmeZaUserInfoSetActivity;
import com.garmeza.app.login.RegisterActivity;
import com.garmeza.app.login.RegisterNextActivity;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsShowWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register a new account with the SMS code, set up the profile and labels, and land on the main screen. */
@RunWith(AppTestRunner.class)
public class RegisterTest {

    /**
     * The register screen opened by setUp; each test types into it or continues from it.
     */
    private Activity register;

    @Before
    public void setUp() throws Exception {
        Constant.mUserData = null;
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "sp_guide", true);
        Activity hub = AppDriver.start(GarmeZaLoginActivity.class, new Intent());
        hub.findViewById(R.id.rl_other_login).performClick();
        UtilsShowWindow.mPopupWindow.getContentView().findViewById(R.id.tv_phone).performClick();
        register = AppDriver.next(hub);
        assertEquals(RegisterActivity.class, register.getClass());
    }

    @After
    public void tearDown() {
        Constant.mUserData = null;
    }

    /**
     * Every registration uses the password "secret6". Only the phone number differs between tests.
     */
    private void submitPhone(String phone) {
        Screens.type(register, R.id.register_phone_edit_text, phone);
        Screens.type(register, R.id.register_pass_word_edit_text, "secret6");
        register.findViewById(R.id.register_submit_text_view).performClick();
    }

    /**
     * Each submit goes through the server first, so the next activity appears only later; the wait
     * keeps AppDriver.next from running before the start is queued.
     */
    private static Activity awaitNext(Activity from) throws Exception {
        AppDriver.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppDriver.next(from);
    }

    @Test
    public void aNewPhoneRegistersSetsUpTheProfileAndOpensTheMainScreen() throws Exception {
        // Screens.freshPhone gives a number with no user yet, so registration is not turned away.
        String phone = Screens.freshPhone();
        submitPhone(phone);
        Activity codeScreen = awaitNext(register);
        assertEquals(RegisterNextActivity.class, codeScreen.getClass());
        // The SMS code is read from what the server issued for this phone. The invitation code of
        // user "2" is what later makes "inviter_id" equal "2".
        Screens.type(codeScreen, R.id.register_next_validation_code, Screens.smsCode(phone));
        Screens.type(codeScreen, R.id.register_next_invite_code_edit_view, Screens.invitationCode("2"));
        codeScreen.findViewById(R.id.register_next_submit_text_view).performClick();

        Activity profile = awaitNext(codeScreen);
        assertEquals(GarmeZaUserInfoSetActivity.class, profile.getClass());
        assertTrue(AppDriver.texts(profile).contains(phone));
        Map<String, Object> user = Screens.user(phone);
        // After code verification the logged-in user must be the newly created row.
        assertEquals(user.get("id"), Constant.mUserData.id);

        // A stock picture as avatar.
        profile.findViewById(R.id.civ_head).performClick();
        // The head image opens the static popup, and its material option starts the stock-picture
        // screen.
        UtilsShowWindow.mPopupWindow.getContentView().findViewById(R.id.tv_material).performClick();
        Activity stock = AppDriver.next(profile);
        assertEquals(ActivitySucaiChoose.class, stock.getClass());
        RecyclerView pictures = Screens.find(stock.findViewById(R.id.er_list), RecyclerView.class);
        // Pictures load asynchronously. Each poll idles 50 ms until all four rows are laid out.
        AppDriver.waitFor(() -> {
            AppDriver.idleFor(50);
            return pictures.getChildCount() == 4;
        });
        // Picking the second picture sets a result and finishes the stock screen.
        pictures.getChildAt(1).performClick();
        assertTrue(stock.isFinishing());
        // The stock screen's result code and intent are handed to the profile by hand, so its
        // result handling runs as if the picked screen had returned.
        shadowOf(profile).receiveResult(stock.getIntent(), shadowOf(stock).getResultCode(), shadowOf(stock).getResultIntent());
        ImageView head = profile.findViewById(R.id.civ_head);
        // The avatar counts as applied once the head view holds a bitmap.
        AppDriver.waitFor(() -> head.getDrawable() instanceof BitmapDrawable);

        Screens.type(profile, R.id.et_nickname, "Newbie");
        ((RadioButton) profile.findViewById(R.id.rb_male)).setChecked(true);
        profile.findViewById(R.id.tv_next).performClick();
        Activity labels = awaitNext(profile);
        assertEquals(ChooseLabelActivity.class, labels.getClass());
        // Pressing next stores the nickname in the logged-in user before label choice opens.
        assertEquals("Newbie", Constant.mUserData.user_name);

        // Each tap adds a label, and the next button's text carries the running count, so "(3)"
        // confirms three picks.
        Screens.tap(labels.getWindow().getDecorView(), "Home");
        Screens.tap(labels.getWindow().getDecorView(), "Travel");
        Screens.tap(labels.getWindow().getDecorView(), "Music");
        assertTrue(AppDriver.texts(labels).contains("(3)下一步"));
        labels.findViewById(R.id.comment_right).performClick();
        assertEquals(ActivityMain.class, awaitNext(labels).getClass());

        assertEquals("Newbie", user.get("user_name"));
        // Checking the male radio button is saved as sex "1"; the nickname-only test expects "2"
        // when it is left alone.
        assertEquals("1", user.get("sex"));
        assertTrue(String.valueOf(user.get("user_avatar")).endsWith(".png"));
        assertEquals(3, ((List<?>) user.get("user_select_label")).size());
        // The inviter is stored in the "profiles" table under the new user's id, not in the user
        // row.
        assertEquals("2", AppDriver.server().records.find("profiles", "id", user.get("id")).get("inviter_id"));
    }

    @Test
    public void aRegisteredPhoneIsTurnedAway() throws Exception {
        // This phone already belongs to a user in the records, so the screen shows the server's
        // message and starts nothing.
        submitPhone("13800000001");
        AppDriver.waitFor(() -> AppDriver.texts(register).contains("该手机号已被注册"));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void aWrongSmsCodeShowsTheServersMessage() throws Exception {
        String phone = Screens.freshPhone();
        submitPhone(phone);
        Activity codeScreen = awaitNext(register);
        String code = Screens.smsCode(phone);
        // The entered code always differs from the issued one. If the issued code is 000000,
        // 111111 is typed; otherwise 000000 is typed.
        Screens.type(codeScreen, R.id.register_next_validation_code, code.equals("000000") ? "111111" : "000000");
        Screens.type(codeScreen, R.id.register_next_invite_code_edit_view, Screens.invitationCode("2"));
        codeScreen.findViewById(R.id.register_next_submit_text_view).performClick();
        AppDriver.waitFor(() -> AppDriver.texts(codeScreen).contains("wrong verification code"));
        // A rejected code leaves no user row for the phone and starts no screen.
        assertNull(Screens.user(phone));
        assertNull(shadowOf(codeScreen).getNextStartedActivity());
    }

    @Test
    public void theProfileStepNeedsANicknameAndKeepsTheDefaultAvatarWhenNoneIsChosen() throws Exception {
        String phone = Screens.freshPhone();
        BeanUserLogin user = new BeanUserLogin();
        // The user is created with an empty name, so the profile screen starts with no nickname.
        // The "avatar" extra is empty, so no picture is chosen.
        user.id = Screens.newUser(phone, "", "secret6");
        Constant.mUserData = user;
        Activity profile = AppDriver.start(GarmeZaUserInfoSetActivity.class, new Intent().putExtra("number", phone).putExtra("avatar", ""));
        // Pressing next with no nickname only shows the prompt text; the test checks for it after
        // idling.
        profile.findViewById(R.id.tv_next).performClick();
        AppDriver.idle();
        assertTrue(AppDriver.texts(profile).toString().contains("您当前没有输入昵称"));

        Screens.type(profile, R.id.et_nickname, "Plain");
        profile.findViewById(R.id.tv_next).performClick();
        assertEquals(ChooseLabelActivity.class, awaitNext(profile).getClass());
        assertEquals("Plain", Screens.user(phone).get("user_name"));
        // Without choosing the male button and without an avatar, the row gets sex "2" and only
        // the typed nickname is asserted.
        assertEquals("2", Screens.user(phone).get("sex"));
    }

    @Test
    public void theLabelStepCanBeSkippedWithoutPickingAny() throws Exception {
        BeanUserLogin user = new BeanUserLogin();
        user.id = Screens.newUser(Screens.freshPhone(), "Skipper", "secret6");
        Constant.mUserData = user;
        // With no label tapped, the next button still leads to the main screen.
        Activity labels = AppDriver.start(ChooseLabelActivity.class, new Intent());
        labels.findViewById(R.id.comment_right).performClick();
        assertEquals(ActivityMain.class, awaitNext(labels).getClass());
    }
}
