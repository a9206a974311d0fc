package com.garmeza.chat;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.circle.OfficialNoticeActivity;
import com.garmeza.util.UtilsShowWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message tab's notice rows, answering a join request, reading all, and the unread badge. */
@RunWith(AppTestRunner.class)
public class NoticesTest {

    @Test
    public void anAcceptedRequestMakesAMemberAndReadingAllClearsTheBadge() throws Exception {
        // Unique names make each user new, so notices seeded by other tests never reach them.
        String owner = ChatSession.newUser("Owner" + System.nanoTime()), asker = ChatSession.newUser("Asker" + System.nanoTime());
        String circle = newCircle("Kites " + owner, owner);
        // The owner's own member row exists before any request is answered, so the only new member
        // row afterwards is the asker's.
        ChatSession.insert("circle_members", "encircle_id", circle, "user_id", owner, "role", "owner", "is_new", "0");
        String request = "Asker asks to join Kites " + owner, market = "Kite market on Sunday " + owner;
        // The request carries the circle's id as an extra field; its type and business codes are
        // the ones the message tab lists under join requests, as the later tap on notice_join_all
        // shows.
        notice(owner, "4", "13", asker, request, "encircle_id", circle);
        // The returned map is kept and its is_read watched later, so the test relies on insert
        // returning the stored row itself.
        Map<String, Object> news = notice(owner, "1", "80", "0", market);

        Activity main = ChatSession.signIn(owner, "Owner");
        ChatSession.openMessageTab(main);
        AppDriver.waitFor(() -> AppDriver.texts(main).contains(request) && AppDriver.texts(main).contains(market));
        assertTrue(main.findViewById(R.id.notice_join_dot).isShown());
        assertTrue(main.findViewById(R.id.notice_activity_dot).isShown());
        // No official notice is seeded for this user, so the official row's read-all control stays
        // hidden.
        assertFalse(main.findViewById(R.id.notice_official_all).isShown());
        // The tab's unread badge needs unread notices and may show after the rows, hence the wait.
        AppDriver.waitFor(() -> main.findViewById(R.id.view_mes_red).isShown());

        main.findViewById(R.id.notice_join_all).performClick();
        Activity requests = AppDriver.next(main);
        assertEquals(OfficialNoticeActivity.class, requests.getClass());
        assertTrue(AppDriver.texts(requests).contains("申请通知"));
        AppDriver.waitFor(() -> AppDriver.texts(requests).contains(request));
        row(requests, request).performClick();
        // The join popup is held in the static UtilsShowWindow.mPopupWindow, so it is reached from
        // there and not from the screen's views.
        UtilsShowWindow.mPopupWindow.getContentView().findViewById(R.id.circle_join_popup_agree).performClick();
        AppDriver.waitFor(() -> member(circle, asker) != null);
        assertEquals("member", member(circle, asker).get("role"));
        // The list reloads after the answer, so the row is found again after settling instead of
        // reusing the old view.
        AppDriver.settle();
        // A request already answered is read: tapping it again opens nothing.
        AppDriver.waitFor(() -> AppDriver.texts(requests).contains(request));
        row(requests, request).performClick();
        // An answered request opens no new popup, so the static popup, the one already answered,
        // is not showing.
        assertFalse(UtilsShowWindow.mPopupWindow.isShowing());
        requests.finish();
        // Finishing the screen alone would not refresh the main screen; backToMain pauses and
        // resumes it as when another screen closes over it.
        ChatSession.backToMain();

        main.findViewById(R.id.notice_activity_all).performClick();
        Activity activities = AppDriver.next(main);
        AppDriver.waitFor(() -> AppDriver.texts(activities).contains(market));
        assertTrue(activities.findViewById(R.id.tv_readAll).isShown());
        activities.findViewById(R.id.tv_readAll).performClick();
        // Both must hold: the stored row marked read and the read-all control hidden after the
        // reload.
        AppDriver.waitFor(() -> "1".equals(news.get("is_read")) && !activities.findViewById(R.id.tv_readAll).isShown());
        activities.finish();
        ChatSession.backToMain();
        // After the request is answered and all activities are read, neither notice dot may
        // remain.
        AppDriver.waitFor(() -> !main.findViewById(R.id.notice_join_dot).isShown() && !main.findViewById(R.id.notice_activity_dot).isShown());

        main.findViewById(R.id.sa_message).performClick();
        // Tapping the tab again refreshes it, and the badge must go once no unread notice is left.
        AppDriver.waitFor(() -> !main.findViewById(R.id.view_mes_red).isShown());
    }

    @Test
    public void aSecondInvitationLetterShowsAndJoinsItsOwnCircle() throws Exception {
        String host = ChatSession.newUser("Host" + System.nanoTime()), guest = ChatSession.newUser("Guest" + System.nanoTime());
        String kites = newCircle("Kites " + host, host), drums = newCircle("Drums " + host, host);
        String first = "Host invites you to Kites " + host, second = "Host invites you to Drums " + host;
        // Both letters come from the same host to the same guest and differ only in circle and
        // text, so a popup that mixed them up would fail below.
        letter(host, guest, kites, first, "Fly kites with us");
        letter(host, guest, drums, second, "Play drums with us");

        Activity main = ChatSession.signIn(guest, "Guest");
        ChatSession.openMessageTab(main);
        main.findViewById(R.id.notice_join_all).performClick();
        Activity letters = AppDriver.next(main);
        AppDriver.waitFor(() -> AppDriver.texts(letters).contains(first) && AppDriver.texts(letters).contains(second));
        row(letters, first).performClick();
        AppDriver.settle();
        // The first letter's popup is tapped on its outer layout before the second row is tapped;
        // the popup checked next is the latest one, so it must belong to the second letter.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_all_virew).performClick();
        row(letters, second).performClick();
        AppDriver.settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("Play drums with us", ((TextView) popup.getContentView().findViewById(R.id.tv_content)).getText().toString());
        popup.getContentView().findViewById(R.id.im_acept).performClick();
        AppDriver.waitFor(() -> member(drums, guest) != null);
        // Accepting the Drums letter must leave the guest outside Kites, whose letter was only
        // opened.
        assertNull(member(kites, guest));
    }

    /** An invitation letter into the circle and its notice to the guest. */
    private static void letter(String host, String guest, String circle, String title, String text) {
        // The invitation is stored first because the notice links to it by id, passed on as a
        // string.
        Object id = ChatSession.insert("invitations", "inviter_id", host, "be_inviter_id", guest, "encircle_id", circle, "inviter", "Host",
                "invitation", text, "banner_color", "0", "type", 0, "status", "0", "add_time", "2024-04-01 10:00:00").get("id");
        notice(guest, "4", "76", host, title, "encircle_id", circle, "invitation_id", String.valueOf(id), "invitation_type", "0");
    }

    /**
     * The base fields fill 18 slots and extra is appended as more key and value pairs, for example
     * 6 from letter for 24 in all, 12 fields; ChatSession.insert reads pairs, so an odd number of
     * extras throws. Title and content get the same text, so the row shows it whichever field the
     * list uses.
     */
    private static Map<String, Object> notice(String to, String type, String business, String from, String content, Object... extra) {
        Object[] fields = {"user_id", to, "type", type, "business_type_id", business, "from_user_id", from, "title", content,
                "content", content, "status", "0", "is_read", "0", "add_time", "2024-04-01 10:00:00"};
        Object[] all = java.util.Arrays.copyOf(fields, fields.length + extra.length);
        System.arraycopy(extra, 0, all, fields.length, extra.length);
        return ChatSession.insert("notices", all);
    }

    /** A circle of the owner's that asks for approval, with every field a seeded circle has. */
    private static String newCircle(String name, String owner) {
        synchronized (ChatSession.records()) {
            // Copying seeded circle "2" gives the new circle every column a seeded circle has;
            // only name, owner, group and approval are changed.
            Map<String, Object> row = new LinkedHashMap<>(ChatSession.records().find("circles", "id", "2"));
            row.put("encircle_name", name);
            row.put("user_id", owner);
            row.put("group_id", "");
            row.put("is_apply", "1");
            return ChatSession.records().insert("circles", row).get("id").toString();
        }
    }

    /**
     * Returns the circle's member row for the user, or null when they are not a member.
     */
    private static Map<String, Object> member(String circle, String user) {
        synchronized (ChatSession.records()) {
            for (Map<String, Object> m : ChatSession.records().where("circle_members", "encircle_id", circle)) {
                if (user.equals(m.get("user_id"))) {
                    return m;
                }
            }
        }
        return null;
    }

    /** The row of the notice list that shows the text. */
    private static View row(Activity screen, String text) {
        // Only rows that are laid out are children of the list, so a text in a row not laid out
        // yet is reported as missing.
        RecyclerView list = screen.findViewById(R.id.official_notice_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.official_notice_name);
            if (content != null && text.equals(content.getText().toString())) {
                // The tap goes to the row's official_notice_layout, not to the row view, so the
                // click listener on that layout runs.
                return list.getChildAt(i).findViewById(R.id.official_notice_layout);
            }
        }
        throw new AssertionError("no row " + text);
    }
}
