/*
 * Seeds a user's posts, likes, invitations, comments and points logs, then checks the grade
 * screen's total, level and daily task counter. It also checks the pinbi record list and the
 * wallet's income and spending tabs. One seeded like stores its time as epoch seconds while the
 * other rows use text dates, so the record test checks every formatted time. The daily task test
 * stamps rows with the current time so they count as today's.
 */
package com.garmeza.me;

import android.app.Activity;
import android.content.Intent;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.home.ActivityGrade;
import com.garmeza.app.personal.ActivityGarmeZaWallet;
import com.garmeza.wallet.PinBiRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Level, points and tasks show; the points record lists what my actions earned; the pinbi wallet lists income and spending. */
@RunWith(AppTestRunner.class)
public class GradeTest {

    @Test
    public void myPointsLevelAndRecordComeFromWhatIDid() throws Exception {
        String me = Me.newUser("Earner"), friend = Me.newUser("Friend");
        // The seeded actions are one post, one like, one invited friend and a pinbi spend of 5,
        // and the grade screen must total them as 26.
        Me.row("contents", "user_id", me, "type", "1", "title", "First post", "is_goods", 0, "add_time", "2024-06-01 10:00:00");
        Me.row("likes", "user_id", me, "content_id", "1", "add_time", 1717322400L);
        Me.records().find("profiles", "id", friend).put("inviter_id", me);
        Me.records().find("profiles", "id", friend).put("invited_time", "2024-06-03 10:00:00");
        Me.row("points_logs", "user_id", me, "kind", "pinbi", "value", -5, "message", "Paid for a circle", "add_time", "2024-06-04 10:00:00");
        Activity main = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Me.signIn(me)));

        main.findViewById(R.id.home_drawer_pinbi).performClick();
        Activity grade = AppDriver.next(main);
        assertEquals(ActivityGrade.class, grade.getClass());
        // The total is awaited first, and the level and the (1/2) task counter are read after it.
        Me.waitFor(() -> "26".equals(Me.text(grade, R.id.tv_pinbi_all)));
        assertEquals("LV1", Me.text(grade, R.id.grade_grade));
        assertTrue(AppDriver.texts(grade).contains("(1/2)"));

        grade.findViewById(R.id.tv_pinbi_record).performClick();
        Activity record = AppDriver.next(grade);
        assertEquals(PinBiRecordActivity.class, record.getClass());
        // Record entries are expected in reverse order of their seeded times: the spend, then the
        // invite, the like and the post.
        List<String> expected = Arrays.asList("Paid for a circle", "Invited Friend", "Liked a post", "Published a post");
        Me.waitFor(() -> Me.listed(record.getWindow().getDecorView(), "getMessage").equals(expected));
        // times kept as seconds (the like's) show formatted as the others
        List<String> times = Me.listed(record.getWindow().getDecorView(), "getFormat_time");
        // Every time must be a minute-precision text date in the seeded month, including the like
        // stored in seconds; the message prints the whole list when one fails.
        assertTrue(times.toString(), times.stream().allMatch(t -> t.matches("2024-06-0\\d \\d\\d:\\d\\d")));
    }

    @Test
    public void bothDailyTasksDoneShowTwoOfTwo() throws Exception {
        String me = Me.newUser("Busy");
        // Five likes and three comments stamped now, in seconds, are enough to complete both daily
        // tasks.
        for (int i = 0; i < 5; i++) {
            Me.row("likes", "user_id", me, "content_id", "0", "add_time", System.currentTimeMillis() / 1000);
        }
        for (int i = 0; i < 3; i++) {
            Me.row("comments", "user_id", me, "content_id", "0", "parent_id", "0", "comment", "Nice " + i, "add_time", System.currentTimeMillis() / 1000);
        }
        Activity main = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Me.signIn(me)));
        main.findViewById(R.id.home_drawer_pinbi).performClick();
        Activity grade = AppDriver.next(main);
        // The counter is first awaited in its (n/2) shape, so a wrong count fails on the equality
        // with its value shown instead of timing out.
        Me.waitFor(() -> Me.text(grade, R.id.grade_day_total).matches("\\(\\d/2\\)"));
        assertEquals("(2/2)", Me.text(grade, R.id.grade_day_total));
    }

    @Test
    public void thePinbiWalletListsWhatCameInAndWhatWentOut() throws Exception {
        String me = Me.newUser("Saver");
        Me.row("points_logs", "user_id", me, "kind", "pinbi", "value", 8, "message", "Prize of the week", "add_time", "2024-06-01 10:00:00");
        Me.row("points_logs", "user_id", me, "kind", "pinbi", "value", -5, "message", "Paid for a circle", "add_time", "2024-06-02 10:00:00");
        // Signs in without starting the home screen, because the wallet is opened directly.
        Me.signIn(me);
        // as a notice of pinbi income opens it
        Activity wallet = AppDriver.start(ActivityGarmeZaWallet.class, new Intent().putExtra("from", "income"));
        // The income tab shows the gain with a plus sign and two decimals, and the expenditure tab
        // shows the spend as "- 5.00".
        Me.waitFor(() -> AppDriver.texts(wallet).containsAll(Arrays.asList("Prize of the week", "+ 8.00")));
        wallet.findViewById(R.id.rb_expenditure).performClick();
        Me.waitFor(() -> AppDriver.texts(wallet).containsAll(Arrays.asList("Paid for a circle", "- 5.00")));
    }
}
