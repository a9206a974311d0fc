/*
 * Exercises the share popup that opens from a post's detail page. sharePopup logs in as user 1,
 * opens post 1 and taps share, then returns the popup's view and hands the post activity back
 * through a one-element array. The tests compare the rows of the shares table before and after
 * each share: a platform share must add none, and in-app shares to a friend or a circle must add
 * one each.
 */
package com.garmeza.feed;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.pinyisearch.GarmezaSearchShareFriendsActivity;
import com.garmeza.app.pinyisearch.GarmezaSearchShareGroupActivity;
import com.garmeza.util.UtilsShowWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The share popup of a post shares through Umeng (which reports cancelled here) or in the app to friends or a circle. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ShareTest {

    /** Lin opens Chen's tea cup post and taps its share button; returns the popup. */
    private static View sharePopup(Activity[] post) throws Exception {
        Feed.login("1");
        post[0] = PostTest.openFromFollowedFeed("Unboxing the tea cup set");
        // The comment text shows the detail page has loaded before the share button is tapped.
        Feed.waitForText(post[0].getWindow().getDecorView(), "Where can I buy one?");
        post[0].findViewById(R.id.detail_share).performClick();
        AppDriver.idle();
        // The popup is read from UtilsShowWindow's static field, so it is the most recently shown
        // popup.
        return UtilsShowWindow.mPopupWindow.getContentView();
    }

    /**
     * Returns user `by`'s rows in the shares table; callers index into it and expect new rows
     * after the earlier ones.
     */
    private static List<Map<String, Object>> shares(String by) {
        return Feed.records().where("shares", "user_id", by);
    }

    @Test
    public void aPlatformShareGoesThroughUmengWhichReportsCancelledSoNothingIsCounted() throws Exception {
        Activity[] post = new Activity[1];
        View popup = sharePopup(post);
        int before = Feed.records().where("shares", "content_id", "1").size();
        popup.findViewById(R.id.share_content_wx).performClick();
        // The toast text must match exactly, including its leading space.
        AppDriver.waitFor(() -> " 分享取消了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, Feed.records().where("shares", "content_id", "1").size());
    }

    @Test
    public void sharingInTheAppToFriendsAndToACircleIsCounted() throws Exception {
        Activity[] post = new Activity[1];
        View popup = sharePopup(post);
        int before = shares("1").size();
        popup.findViewById(R.id.garmeza_share).performClick();
        Activity friends = Feed.open(Feed.started(post[0], GarmezaSearchShareFriendsActivity.class));
        View list = friends.getWindow().getDecorView();
        Feed.waitForText(list, "Chen");
        friends.findViewById(R.id.garmeza_share_finish).performClick();
        // Finishing with no friend chosen gives the choose-a-friend prompt and shares nothing.
        assertEquals("请选择好友", ShadowToast.getTextOfLatestToast());
        Feed.tap(list, "Chen");
        friends.findViewById(R.id.garmeza_share_finish).performClick();
        AppDriver.waitFor(friends::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Index `before` is the first row added since the count was taken, which is the share to
        // Chen.
        Map<String, Object> toChen = shares("1").get(before);
        assertEquals("1", toChen.get("content_id"));
        assertEquals("2", toChen.get("to_user_id"));

        post[0].findViewById(R.id.detail_share).performClick();
        AppDriver.idle();
        UtilsShowWindow.mPopupWindow.getContentView().findViewById(R.id.garmeza_share).performClick();
        Activity again = Feed.open(Feed.started(post[0], GarmezaSearchShareFriendsActivity.class));
        again.findViewById(R.id.garmeza_share_select_group).performClick();
        Activity circles = Feed.open(Feed.started(again, GarmezaSearchShareGroupActivity.class));
        Feed.waitForText(circles.getWindow().getDecorView(), "Watch Collectors");
        // Tapping a circle shares at once, with no finish button, and the activity closes itself.
        Feed.tap(circles.getWindow().getDecorView(), "Watch Collectors");
        AppDriver.waitFor(circles::isFinishing);
        // The circle share is the second new row, so it sits at before + 1.
        assertEquals("2", shares("1").get(before + 1).get("encircle_id"));
    }

    @Test
    public void aFriendChosenBeforeASearchStaysChosenAfterTheSearchIsCleared() throws Exception {
        Activity[] post = new Activity[1];
        View popup = sharePopup(post);
        popup.findViewById(R.id.garmeza_share).performClick();
        Activity friends = Feed.open(Feed.started(post[0], GarmezaSearchShareFriendsActivity.class));
        View list = friends.getWindow().getDecorView();
        Feed.waitForText(list, "Chen");
        Feed.tap(list, "Chen");
        EditText search = friends.findViewById(R.id.garmeza_share_input);
        search.setText("C");
        search.setText("");
        AppDriver.idle();
        // A tap toggles the friend. If the first choice survived the cleared search, this second
        // tap unselects Chen, so finishing then shows the choose-a-friend prompt.
        Feed.tap(list, "Chen");
        friends.findViewById(R.id.garmeza_share_finish).performClick();
        assertEquals("请选择好友", ShadowToast.getTextOfLatestToast());
    }
}
