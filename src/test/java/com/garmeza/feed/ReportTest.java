/*
 * Reports Chen's tea cup post from its detail screen and checks the reports table. reportScreen
 * makes a new user who follows user "2", opens the post through PostTest.openFromFollowedFeed,
 * chooses report from the post's menu popup and launches the report screen. reports() then reads
 * the rows stored under the logged-in user's id. A report is taken as sent when the screen
 * finishes, the last toast matches and a row is stored.
 */
package com.garmeza.feed;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.circle.ActivityCircleReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post is reported from its menu with a reason from the server's list, or with free text ("其它"). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ReportTest {

    /** A new user who follows Chen opens Chen's tea cup post, taps its menu and chooses report. */
    private static Activity reportScreen(String name) throws Exception {
        String me = Feed.newUser(name).id;
        // Following user "2" puts the post on the followed page that openFromFollowedFeed opens.
        Feed.records().insert("follows", new HashMap<>(Map.of("user_id", me, "follow_user_id", "2")));
        Activity post = PostTest.openFromFollowedFeed("Unboxing the tea cup set");
        // Waiting for a comment makes sure the detail screen has loaded before its menu is used.
        Feed.waitForText(post.getWindow().getDecorView(), "Where can I buy one?");
        post.findViewById(R.id.detail_more).performClick();
        AppDriver.idle();
        // The menu is a popup, reached as the application's latest PopupWindow.
        shadowOf((Application) post.getApplicationContext()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_report).performClick();
        Activity report = Feed.open(Feed.started(post, ActivityCircleReport.class));
        // "其它" is the free-text choice; once it shows, the list of reasons has loaded.
        Feed.waitForText(report.getWindow().getDecorView(), "其它");
        return report;
    }

    private static List<Map<String, Object>> reports() {
        // Constant.mUserData is the user newUser just logged in, so each test sees only its own
        // reports.
        return Feed.records().where("reports", "user_id", com.garmeza.common.Constant.mUserData.id);
    }

    @Test
    public void aReasonFromTheListReportsThePost() throws Exception {
        Activity report = reportScreen("Reporter");
        // Feed.tap climbs from the reason's text to the view that takes taps.
        Feed.tap(report.getWindow().getDecorView(), "False information");
        // The screen finishing marks the report as sent.
        AppDriver.waitFor(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, reports().size());
        assertEquals("1", reports().get(0).get("content_id"));
        // content_id "1" is the reported post; report_id "4" is the chosen reason's id.
        assertEquals("4", reports().get(0).get("report_id"));
    }

    @Test
    public void freeTextReportsThePostAndAnEmptyTextIsRefused() throws Exception {
        Activity report = reportScreen("Writer");
        Feed.tap(report.getWindow().getDecorView(), "其它");
        // Send is pressed with the text field empty.
        report.findViewById(R.id.other_report_send).performClick();
        AppDriver.idle();
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());
        // The screen stays open and nothing is stored.
        assertFalse(report.isFinishing());
        assertTrue(reports().isEmpty());

        ((EditText) report.findViewById(R.id.input_report)).setText("Copied from another site");
        report.findViewById(R.id.other_report_send).performClick();
        AppDriver.waitFor(report::isFinishing);
        // The typed text is stored as the report's message.
        assertEquals("Copied from another site", reports().get(0).get("message"));
        assertEquals("1", reports().get(0).get("content_id"));
    }
}
