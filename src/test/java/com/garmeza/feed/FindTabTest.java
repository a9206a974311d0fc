/*
 * Checks the Find tab of the main screen against the server records. The featured, followed and
 * goods pages are found as fragments of ActivityMain and read through Feed's view helpers. Before
 * each test, rows in contents and goods that are not in the seed data are marked deleted, so only
 * seeded posts and goods compete for the first page. Tests that write create their own user and
 * follow or like through a row's buttons. They then check both the records and the row found
 * again, since a follow change may redraw the list.
 */
package com.garmeza.feed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.activity.HotAndNewCircleActivity;
import com.garmeza.app.activity.HotAndNewCreaterActivity;
import com.garmeza.app.circle.fragment.NewCircleFragment;
import com.garmeza.app.circle.fragment.NewCreaterFragment;
import com.garmeza.app.find.FragmentFindGoods;
import com.garmeza.app.home.FragmentHomeFeature;
import com.garmeza.app.home.FragmentHomeFellow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Find tab's three pages list posts, circles, experts and new goods from the records; praise and follow change them; the circles' and experts' "more" pages list the newest. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class FindTabTest {

    /** Posts and goods that other tests made are newer than the seeded ones and would push these off the first page. */
    @Before
    public void hideWhatOtherTestsMade() throws Exception {
        // A separate Records instance over the seed data, read only for its ids.
        Records seed = new Records("stubs/stubserver/seed");
        for (String table : new String[]{"contents", "goods"}) {
            Set<Object> seeded = new HashSet<>();
            // Ids of the seeded rows; any other row in the live table was added since.
            for (Map<String, Object> row : seed.table(table)) {
                seeded.add(row.get("id"));
            }
            // The live rows are changed in place while holding the records object's lock.
            synchronized (Feed.records()) {
                for (Map<String, Object> row : Feed.records().table(table)) {
                    if (!seeded.contains(row.get("id"))) {
                        // is_delete "1" hides the row while leaving it in the table.
                        row.put("is_delete", "1");
                    }
                }
            }
        }
    }

    @Test
    public void thePagesListPostsCirclesExpertsFollowedPostsAndGoods() throws Exception {
        // Seeded user "1" (Lin) decides what the followed page shows.
        Feed.login("1");
        Activity main = Feed.main();
        View feature = Feed.fragment(main, FragmentHomeFeature.class).getView();
        View fellow = Feed.fragment(main, FragmentHomeFellow.class).getView();
        View goods = Feed.fragment(main, FragmentFindGoods.class).getView();
        // One combined wait for all three pages, since each fills on its own.
        AppDriver.waitFor(() -> Feed.texts(feature).contains("Cast iron pan") && Feed.texts(fellow).contains("Unboxing the tea cup set")
                && Feed.texts(goods).contains("Bamboo lunch box"));
        // Besides the post, the featured page must show a circle, a second post and Chen's name.
        List<String> shown = Feed.texts(feature);
        assertTrue(shown.contains("Good Goods Club"));
        assertTrue(shown.contains("Desk setup for spring"));
        assertTrue(shown.contains("Chen"));
        assertTrue(Feed.texts(fellow).contains("Which glaze keeps tea warm?"));
        // The followed page must leave out "Cast iron pan", which the featured page shows.
        assertFalse(Feed.texts(fellow).contains("Cast iron pan"));
        assertTrue(Feed.texts(goods).contains("Hand-bound notebook"));
    }

    @Test
    public void praiseAndFollowOnAPostChangeTheRecordsAndTheRow() throws Exception {
        // A fresh user has liked and followed nothing, so the count starts at "0" and the follow
        // label at "+ 关注".
        String me = Feed.newUser("Find Praiser").id;
        Activity main = Feed.main();
        View feature = Feed.fragment(main, FragmentHomeFeature.class).getView();
        Feed.waitForText(feature, "Cast iron pan");
        View row = Feed.row(Feed.withText(feature, "Cast iron pan"));
        TextView count = row.findViewById(R.id.tv_like_count);
        assertEquals("0", count.getText().toString());
        row.findViewById(R.id.im_like).performClick();
        AppDriver.waitFor(() -> "1".equals(count.getText().toString()));
        // Exactly one like row on content "5", the Cast iron pan post, for this user.
        assertEquals(1, Feed.records().where("likes", "content_id", "5").stream().filter(l -> me.equals(l.get("user_id"))).count());

        TextView follow = row.findViewById(R.id.item_newhome_fellow);
        assertEquals("+ 关注", follow.getText().toString());
        follow.performClick();
        AppDriver.waitFor(() -> "已关注".equals(follow.getText().toString()));
        // The follow row names user "3", the post's author.
        assertEquals(1, Feed.records().where("follows", "user_id", me).stream().filter(f -> "3".equals(f.get("follow_user_id"))).count());
        // After the follow, the row is found again in case the list was rebound; its count must
        // still read "1".
        AppDriver.idleFor(50);
        TextView redrawn = Feed.row(Feed.withText(feature, "Cast iron pan")).findViewById(R.id.tv_like_count);
        assertEquals("1", redrawn.getText().toString());
    }

    /** A like on the followed page keeps its count when unfollowing the author redraws the rows. */
    @Test
    public void aLikeOnTheFollowedPageKeepsItsCountWhenAFollowRedrawsTheRows() throws Exception {
        // This user follows user "2" before the main screen loads, so the tea cup post is on the
        // followed page.
        followingAuthorTwo("Fellow Liker");
        Activity main = Feed.main();
        View fellow = Feed.fragment(main, FragmentHomeFellow.class).getView();
        Feed.waitForText(fellow, "Unboxing the tea cup set");
        View row = Feed.row(Feed.withText(fellow, "Unboxing the tea cup set"));
        TextView count = row.findViewById(R.id.tv_like_count);
        // The expected count is one more than shown; for example, "2" becomes "3".
        String liked = String.valueOf(Integer.parseInt(count.getText().toString()) + 1);
        row.findViewById(R.id.im_like).performClick();
        AppDriver.waitFor(() -> liked.equals(count.getText().toString()));

        TextView author = row.findViewById(R.id.item_newhome_fellow);
        // Tapping the label of a followed author unfollows them; the wait ends when the label
        // reads "+ 关注".
        author.performClick();
        AppDriver.waitFor(() -> "+ 关注".equals(author.getText().toString()));
        AppDriver.idleFor(50);
        // The row is found again because the unfollow redraws the rows; the liked count must
        // survive that.
        TextView redrawn = Feed.row(Feed.withText(fellow, "Unboxing the tea cup set")).findViewById(R.id.tv_like_count);
        assertEquals(liked, redrawn.getText().toString());
    }

    /** The followed page lists only followed authors' posts: unfollowing one shows "+ 关注" on all of them, and following from another shows "已关注" again. */
    @Test
    public void unfollowAndFollowOnTheFollowedPageChangeEveryPostByTheAuthor() throws Exception {
        // Both posts awaited below are by user "2", whom this user follows.
        String me = followingAuthorTwo("Fellow Follower");
        Activity main = Feed.main();
        View fellow = Feed.fragment(main, FragmentHomeFellow.class).getView();
        AppDriver.waitFor(() -> Feed.texts(fellow).contains("Unboxing the tea cup set") && Feed.texts(fellow).contains("Which glaze keeps tea warm?"));
        TextView first = Feed.row(Feed.withText(fellow, "Unboxing the tea cup set")).findViewById(R.id.item_newhome_fellow);
        first.performClick();
        AppDriver.waitFor(() -> "+ 关注".equals(first.getText().toString()));
        AppDriver.idleFor(50);
        // The only follow row, the one followingAuthorTwo inserted, is gone.
        assertTrue(Feed.records().where("follows", "user_id", me).isEmpty());
        TextView second = Feed.row(Feed.withText(fellow, "Which glaze keeps tea warm?")).findViewById(R.id.item_newhome_fellow);
        // The other post by the same author shows the unfollowed label without being tapped.
        assertEquals("+ 关注", second.getText().toString());

        second.performClick();
        AppDriver.waitFor(() -> "已关注".equals(second.getText().toString()));
        AppDriver.idleFor(50);
        // Following from the second row gives exactly one follow row again, and the first row is
        // relabelled too.
        assertEquals(1, Feed.records().where("follows", "user_id", me).size());
        TextView again = Feed.row(Feed.withText(fellow, "Unboxing the tea cup set")).findViewById(R.id.item_newhome_fellow);
        assertEquals("已关注", again.getText().toString());
    }

    @Test
    public void theMorePagesOfCirclesAndExpertsListTheNewest() throws Exception {
        Feed.newUser("Newest Maker");
        // A copy of circle "1" in a new HashMap, so the seeded row stays unchanged; without "id",
        // the copy gets an id of its own on insert.
        Map<String, Object> circle = new HashMap<>(Feed.records().find("circles", "id", "1"));
        circle.remove("id");
        circle.put("encircle_name", "Newest Kiln");
        circle.put("group_id", "");
        // An add_time later than any in the seed makes this the newest circle.
        circle.put("add_time", "2030-01-01 10:00:00");
        Feed.records().insert("circles", circle);
        Activity main = Feed.main();
        View feature = Feed.fragment(main, FragmentHomeFeature.class).getView();
        Feed.waitForText(feature, "Good Goods Club");

        // rl_boutique_circle leads to the circles page, whose NewCircleFragment lists the newest
        // circles.
        feature.findViewById(R.id.rl_boutique_circle).performClick();
        Activity circles = Feed.open(Feed.started(main, HotAndNewCircleActivity.class));
        Feed.waitForText(Feed.fragment(circles, NewCircleFragment.class).getView(), "Newest Kiln");

        // The experts page's newest list must show the user made at the start of this test.
        feature.findViewById(R.id.rl_daren_lord).performClick();
        Activity experts = Feed.open(Feed.started(main, HotAndNewCreaterActivity.class));
        Feed.waitForText(Feed.fragment(experts, NewCreaterFragment.class).getView(), "Newest Maker");
        // The copied circle is removed so later tests see only the seeded circles; List.remove
        // matches it by map equality.
        Feed.records().table("circles").remove(circle);
    }

    /** A new logged-in user who follows the author of the seeded tea posts (user 2); returns the user's id. */
    private static String followingAuthorTwo(String name) throws Exception {
        // The follow row goes straight into the records, so a main screen started afterwards shows
        // user 2's posts as followed.
        String me = Feed.newUser(name).id;
        Map<String, Object> follow = new HashMap<>();
        follow.put("user_id", me);
        follow.put("follow_user_id", "2");
        follow.put("add_time", "2024-05-01 10:00:00");
        Feed.records().insert("follows", follow);
        return me;
    }
}
