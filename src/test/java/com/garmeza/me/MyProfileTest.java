/*
 * Drives the mine tab of the main screen against rows written straight into the records. Each test
 * makes fresh users with Me.newUser and adds contents, circles or follows with Me.row. It then
 * opens the tab through Me.mineTab, which waits until the user's name shows. Counters are read by
 * view id, list rows are awaited with AppDriver.waitFor, and taps into the published list or a
 * circle are followed with AppDriver.next. Fresh users keep rows left by other tests out of the
 * counts.
 */
package com.garmeza.me;

import android.app.Activity;
import android.view.ViewGroup;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.personal.ActivitySelfPublishList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The mine tab shows my counts, my posts, goods and circles from the records. */
@RunWith(AppTestRunner.class)
public class MyProfileTest {

    @Test
    public void theMineTabShowsMyCountsPostsAndCircles() throws Exception {
        String me = Me.newUser("Poster");
        String fan = Me.newUser("Reader");
        // Two posts with different add times; the later one, Market walk, is expected before
        // Teapot haul, which fixes the newest-first order checked below.
        Me.row("contents", "user_id", me, "type", "1", "title", "Teapot haul", "is_goods", 0, "add_time", "2024-05-01 10:00:00");
        Me.row("contents", "user_id", me, "type", "1", "title", "Market walk", "is_goods", 0, "add_time", "2024-05-02 10:00:00");
        Me.row("circles", "user_id", me, "encircle_name", "Tea lovers", "dscribing_content", "All about tea", "image", "");
        Me.row("follows", "user_id", fan, "follow_user_id", me, "add_time", "2024-05-03 10:00:00");
        Activity main = Me.mineTab(me);
        assertEquals("2", Me.text(main, R.id.self_publish));
        assertEquals("1", Me.text(main, R.id.self_fans));
        assertEquals("0", Me.text(main, R.id.self_fellow));
        // On one's own profile the follow button is not shown.
        assertFalse(main.findViewById(R.id.other_fellow).isShown());
        // Rows load after the counters, so the test waits for a title before reading the whole
        // list. listedTitles reads adapter data, so rows below the visible page count too.
        AppDriver.waitFor(() -> Me.listedTitles(main.getWindow().getDecorView()).contains("Market walk"));
        List<String> posts = Me.listedTitles(main.getWindow().getDecorView());
        // indexOf gives -1 for a missing title; the message prints the list so a missing or
        // misordered title can be seen.
        assertTrue(posts.toString(), posts.indexOf("Market walk") < posts.indexOf("Teapot haul"));
        List<String> texts = AppDriver.texts(main);
        assertTrue(texts.toString(), texts.contains("热点 2") && texts.contains("圈子 1"));
        main.findViewById(R.id.self_publish_total).performClick();
        Activity published = AppDriver.next(main);
        assertEquals(ActivitySelfPublishList.class, published.getClass());
        AppDriver.waitFor(() -> Me.listedTitles(published.getWindow().getDecorView()).contains("Teapot haul"));
    }

    @Test
    public void aNewUserWithNothingSeesTheEmptyPage() throws Exception {
        Activity main = Me.mineTab(Me.newUser("Blank"));
        assertEquals("0", Me.text(main, R.id.self_publish));
        // The empty-page view shows only after the list request comes back empty, hence a wait
        // rather than a direct check.
        AppDriver.waitFor(() -> main.findViewById(R.id.self_nodata).isShown());
    }

    /**
     * The tall screen lets the circle list lay out its rows; Me.item only searches child views
     * that exist.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void myCircleShowsOnTheCirclesTabAndOpensTheCircle() throws Exception {
        String me = Me.newUser("Founder");
        Object circle = Me.row("circles", "user_id", me, "encircle_name", "Kite flyers", "dscribing_content", "Weekend kites", "image", "").get("id");
        Activity main = Me.mineTab(me);
        ViewGroup list = main.findViewById(R.id.other_people_three_circle_recycler_view);
        AppDriver.waitFor(() -> Me.item(list, "Kite flyers") != null);
        Me.item(list, "Kite flyers").findViewById(R.id.item_other_people_three_circle_rl).performClick();
        Activity home = AppDriver.next(main);
        assertEquals(CircleHomeActivity.class, home.getClass());
        // The circle's home gets the created row's id as a string extra; the equality passes only
        // if that id is held as a String.
        assertEquals(circle, home.getIntent().getStringExtra("id"));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void myPublishedGoodsAreListedOnTheGoodsTab() throws Exception {
        String me = Me.newUser("Maker");
        // is_goods 1 with is_sell and a price makes this content goods for sale, expected on the
        // goods tab.
        Me.row("contents", "user_id", me, "type", "1", "title", "Oak stool", "is_goods", 1, "is_sell", 1, "price", "35.00", "add_time", "2024-05-01 10:00:00");
        Activity main = Me.mineTab(me);
        main.findViewById(R.id.self_publish_total).performClick();
        Activity published = AppDriver.next(main);
        // The published list starts on articles; personal_goods switches it to goods.
        published.findViewById(R.id.personal_goods).performClick();
        AppDriver.waitFor(() -> AppDriver.texts(published).contains("Oak stool"));
    }
}
