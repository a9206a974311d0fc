/*
 * Covers the invite flow from the home drawer: sharing through the platform popup, binding an
 * inviter's code typed key by key, and refusing one's own code and an unknown one. It also covers
 * the welcome popup on a first login that names the inviter. openInvite starts the home screen for
 * a user and opens the invite screen, bindScreen goes on to the bind screen, and codeOf reads a
 * stored invitation code. Binding is checked on the profiles rows, where inviter_id is set once
 * and a second attempt is refused by toast.
 */
package com.garmeza.me;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.ActivityInviteFriend;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.app.personal.ActivityBindInviteCode;
import com.garmeza.app.personal.ActivityInviteFriendsList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invite screen shares through Umeng; an inviter's code, typed as shown, binds once; other codes are refused; a first login welcomes with the inviter. */
@RunWith(AppTestRunner.class)
public class InviteTest {

    private Activity openInvite(String userId) throws Exception {
        Activity main = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Me.signIn(userId)));
        main.findViewById(R.id.home_drawer_invite).performClick();
        Activity invite = AppDriver.next(main);
        assertEquals(ActivityInviteFriend.class, invite.getClass());
        return invite;
    }

    private static Activity bindScreen(Activity invite) throws Exception {
        invite.findViewById(R.id.bind_code).performClick();
        Activity bind = AppDriver.next(invite);
        assertEquals(ActivityBindInviteCode.class, bind.getClass());
        return bind;
    }

    private static String codeOf(String userId) {
        // String.valueOf turns a missing code into the text "null" instead of throwing.
        return String.valueOf(Me.records().find("profiles", "id", userId).get("invitation_code"));
    }

    @Test
    public void sharingTheInviteGoesThroughUmeng() throws Exception {
        Activity invite = openInvite("2");
        // The share button opens a popup of platforms, read as the application's latest popup.
        invite.findViewById(R.id.button).performClick();
        PopupWindow platforms = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        platforms.getContentView().findViewById(R.id.wx_share).performClick();
        AppDriver.waitFor(() -> Me.toast() != null && Me.toast().contains("邀请发送"));
    }

    @Test
    public void anInvitersCodeTypedKeyByKeyBindsOnceAndOnlyOnce() throws Exception {
        String patron = Me.newUser("Patron");
        // New users are drawn until the id is at least 10; ids are parsed as longs, so a
        // non-numeric id would throw here.
        while (Long.parseLong(patron) < 10) { // users from id 10 on, as those who register in the app
            patron = Me.newUser("Patron");
        }
        String inviter = patron, me = Me.newUser("Guest");
        // The stand-in makes the inviter's profile and code on first use, as for a user who registered in the app.
        Me.records().table("profiles").remove(Me.records().find("profiles", "id", inviter));
        Activity invite = openInvite(inviter);
        // The code shows only after the profile exists, so the text is awaited as non-empty before
        // it is read.
        AppDriver.waitFor(() -> !Me.text(invite, R.id.tv_invite_center).isEmpty());
        String code = Me.text(invite, R.id.tv_invite_center);
        Activity bind = bindScreen(openInvite(me));
        EditText field = bind.findViewById(R.id.bind_code);
        for (char key : code.toCharArray()) {
            // Keys map to key codes by offset: '7' gives KEYCODE_0 + 7, and 'b' gives KEYCODE_A +
            // 1 after upper-casing; only digits and letters are handled.
            int keyCode = Character.isDigit(key) ? KeyEvent.KEYCODE_0 + key - '0' : KeyEvent.KEYCODE_A + Character.toUpperCase(key) - 'A';
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
        assertEquals(code, field.getText().toString());
        // The inviter's name must appear once the typed code is looked up, and isShown also
        // requires the title and its parents to be visible.
        AppDriver.waitFor(() -> "Patron".equals(Me.text(bind, R.id.bind_title)) && bind.findViewById(R.id.bind_title).isShown());
        bind.findViewById(R.id.bind).performClick();
        // The bind is confirmed on my profile row before the screen moves on to the invite friends
        // list.
        AppDriver.waitFor(() -> inviter.equals(String.valueOf(Me.records().find("profiles", "id", me).get("inviter_id"))));
        Me.waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        assertEquals(ActivityInviteFriendsList.class, AppDriver.next(bind).getClass());

        // Pressing bind again on the same screen must be refused, because a code is already bound.
        bind.findViewById(R.id.bind).performClick();
        AppDriver.waitFor(() -> "an invitation code is already bound".equals(Me.toast()));
    }

    @Test
    public void myOwnCodeIsRefusedAndAnUnknownCodeFindsNobody() throws Exception {
        String me = Me.newUser("Loner");
        Activity bind = bindScreen(openInvite(me));
        ((EditText) bind.findViewById(R.id.bind_code)).setText("ZZZZ");
        // After a second of idle time for the unknown code, pressing bind must start no activity.
        AppDriver.idleFor(1000);
        bind.findViewById(R.id.bind).performClick();
        AppDriver.idleFor(1000);
        assertNull(shadowOf(bind).getNextStartedActivity());
        ((EditText) bind.findViewById(R.id.bind_code)).setText(codeOf(me));
        AppDriver.waitFor(() -> "Loner".equals(Me.text(bind, R.id.bind_title)));
        bind.findViewById(R.id.bind).performClick();
        AppDriver.waitFor(() -> "you cannot bind your own invitation code".equals(Me.toast()));
        // inviter_id must stay empty, read as a string.
        assertTrue(String.valueOf(Me.records().find("profiles", "id", me).get("inviter_id")).isEmpty());
    }

    @Test
    public void aFirstLoginWelcomesWithTheInviterWhoseRowOpensTheirProfile() throws Exception {
        String inviter = Me.newUser("Patron"), me = Me.newUser("Newcomer");
        Map<String, Object> profile = Me.records().find("profiles", "id", me);
        profile.put("inviter_id", inviter);
        // The first-login flag as the string "1", together with an inviter, makes the home screen
        // show the welcome popup.
        profile.put("is_first_login", "1");
        Activity main = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Me.signIn(me)));
        AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View welcome = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView name = welcome.findViewById(R.id.tv_name);
        assertEquals("Patron", name.getText().toString());
        // Heights above zero show the popup was laid out with the name and inviter row visible,
        // not just inflated.
        assertTrue(name.getHeight() > 0 && welcome.findViewById(R.id.ll_inviter).getHeight() > 0);
        welcome.findViewById(R.id.ll_inviter).performClick();
        Activity profilePage = AppDriver.next(main);
        assertEquals(OtherPeopleActivity.class, profilePage.getClass());
        // The profile page must open for the inviter, whose id is passed as user_id.
        assertEquals(inviter, profilePage.getIntent().getStringExtra("user_id"));
    }
}
