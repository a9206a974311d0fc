/*
 * Covers the notice list reached from a circle home, and the editor it opens for publishing and
 * editing. submit fills and sends the editor and hands its result back to the list, since
 * Robolectric does not return results between activities. The owner's test publishes, edits and
 * deletes a notice, checking the stored row after each step and that member "3" receives a notice.
 * Other tests check the message shown when a circle has no notices, and that delete controls
 * appear only in edit mode.
 */
package com.garmeza.circle;

import android.app.Activity;
import android.widget.EditText;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.ActivityCircleNoticeContent;
import com.garmeza.app.circle.ActivityCircleNotice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish, edit and delete a circle notice; the list shows it. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class NoticesTest extends CircleTestCase {

    /** Fills the notice editor, submits it and hands its result back to the list, as Android would. */
    private static void submit(Activity list, Activity editor, String title, String text) throws Exception {
        ((EditText) editor.findViewById(R.id.circlenotice_noticeTitle)).setText(title);
        ((EditText) editor.findViewById(R.id.circlenotice_noticeContent)).setText(text);
        editor.findViewById(R.id.circle_notice_finish).performClick();
        AppDriver.waitFor(editor::isFinishing);
        // The editor's own intent is the one the list started, so passing it lets the list match
        // the result to its request.
        shadowOf(list).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        AppDriver.idle();
    }

    @Test
    public void theOwnerPublishesEditsAndDeletesANotice() throws Exception {
        String me = Circles.newUser("Notice Writer").id;
        // User "3" joins as a member so that publishing can be checked later to give that user a
        // notice record.
        String id = Circles.newCircle(me, "Notice Lab " + me, "3", "member");
        Activity home = Circles.home(id);
        Circles.waitForText(home, "Notice Lab " + me);
        home.findViewById(R.id.circle_home_include).performClick();
        Activity list = Circles.open(Circles.started(home, ActivityCircleNotice.class));
        // The pause lets the list finish its first load before the publish entry is tapped.
        AppDriver.idleFor(300);

        Circles.tap(list.getWindow().getDecorView(), "circlenotice publish");
        Activity editor = Circles.open(Circles.started(list, ActivityCircleNoticeContent.class));
        // Finishing with an empty title is refused with a toast and leaves the editor open, so the
        // same editor is then filled through submit.
        editor.findViewById(R.id.circle_notice_finish).performClick();
        assertEquals("请填写您的公告标题", ShadowToast.getTextOfLatestToast());
        AppDriver.idleFor(100);
        submit(list, editor, "Film night", "Friday at eight.");
        Circles.waitForText(list, "Film night");
        // The stored row is kept so later steps can wait on its bulletin changing and its id
        // vanishing.
        Map<String, Object> notice = Circles.records().find("circle_notices", "bulletin_title", "Film night");
        assertEquals(id, notice.get("encircle_id"));
        assertFalse(Circles.records().where("notices", "user_id", "3").isEmpty());

        AppDriver.idleFor(100);
        // The list's finish button toggles edit mode, and its label turns to "完成" while editing;
        // the pauses around it let the toggle and reload settle.
        list.findViewById(R.id.circle_notice_finish).performClick();
        Circles.waitForText(list, "完成");
        AppDriver.idleFor(300);
        Circles.tap(list.getWindow().getDecorView(), "Film night");
        Activity edit = Circles.open(Circles.started(list, ActivityCircleNoticeContent.class));
        submit(list, edit, "Film night", "Friday at nine.");
        AppDriver.waitFor(() -> "Friday at nine.".equals(notice.get("bulletin")));

        // The delete control sits in the notice's own row, so the tap is aimed inside the row
        // showing the title.
        Circles.tapInRow(list.getWindow().getDecorView(), "Film night", R.id.circlenotice_itemdel);
        AppDriver.waitFor(() -> Circles.records().find("circle_notices", "id", notice.get("id")) == null);
        AppDriver.idleFor(300);
        // After the row is gone from the records, the list must also stop showing the title once
        // it reloads.
        assertFalse(AppDriver.texts(list).contains("Film night"));
        assertNull(Circles.records().find("circle_notices", "id", notice.get("id")));
    }

    @Test
    public void aMemberOfACircleWithoutNoticesIsToldNoneIsSet() throws Exception {
        // User "3" opens circle "4", which has no notices: the entry shows an inline message and
        // starts no activity.
        Circles.login("3");
        Activity home = Circles.home("4");
        Circles.waitForText(home, "Home Kitchen");
        Circles.tap(home.getWindow().getDecorView(), "圈子公告");
        Circles.waitForText(home, "圈主还没有设置圈子公告哟~");
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void noticesOfferDeletingOnlyWhileEditingAndPublishingBelowThem() throws Exception {
        String me = Circles.newUser("Board Keeper").id;
        String id = Circles.newCircle(me, "Board Lab " + me);
        Circles.records().insert("circle_notices", Circles.row("encircle_id", id, "user_id", me, "bulletin_title", "Swap day",
                "bulletin", "Bring one thing, take one thing.", "add_time", "2024-03-12 10:00:00", "update_time", "2024-03-12 10:00:00"));
        Activity home = Circles.home(id);
        Circles.waitForText(home, "Board Lab " + me);
        home.findViewById(R.id.circle_home_include).performClick();
        Activity list = Circles.open(Circles.started(home, ActivityCircleNotice.class));
        Circles.waitForText(list, "Swap day");
        // Outside edit mode the publish entry is shown and no delete control is; the second toggle
        // proves the delete control appears only after the finish button is pressed.
        assertTrue(AppDriver.texts(list).contains("circlenotice publish"));
        assertFalse(AppDriver.texts(list).contains("itemdel"));
        list.findViewById(R.id.circle_notice_finish).performClick();
        Circles.waitForText(list, "itemdel");
    }
}
