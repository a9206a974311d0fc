/*
 * Checks keyword search from the Finds tab against the shared records. Each test opens the search
 * screen as some user, picks a radio tab, and types a keyword. It then waits until the expected
 * rows appear in that tab's fragment before it asserts on what is or isn't shown. The paging test
 * adds its own posts and removes them in a finally block, so the other tests see the usual data.
 */
package com.garmeza.feed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.activity.ActivitySearch;
import com.garmeza.fragment.FragmentSearchArticle;
import com.garmeza.fragment.FragmentSearchCircle;
import com.garmeza.fragment.FragmentSearchGoods;
import com.garmeza.fragment.FragmentSearchUser;
import com.garmeza.fragment.tabmain.FragmentFinds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A keyword lists the matching posts, circles, goods and users; one that matches nothing shows the empty state; a found circle shows whether I joined it or asked to. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class SearchTest {

    private static Activity search() throws Exception {
        return search("1");
    }

    /**
     * The search screen is reached the way a user gets there: by tapping the search icon on the
     * Finds page, then opening the activity that tap asked for.
     */
    private static Activity search(String user) throws Exception {
        Feed.login(user);
        Activity main = Feed.main();
        Feed.fragment(main, FragmentFinds.class).getView().findViewById(R.id.iv_search).performClick();
        return Feed.open(Feed.started(main, ActivitySearch.class));
    }

    /**
     * The tab is clicked before the text is set, so the keyword lands in that tab's fragment. No
     * submit button is pressed, so the search is expected to run on the text change alone.
     */
    private static View type(Activity search, int tab, String keywords) {
        search.findViewById(tab).performClick();
        AppDriver.idle();
        ((EditText) search.findViewById(R.id.input_search)).setText(keywords);
        AppDriver.idle();
        return search.findViewById(R.id.searchframe);
    }

    @Test
    public void eachTabListsWhatMatchesTheKeywords() throws Exception {
        Activity search = search();
        // The posts fragment is fetched before typing, and its view is kept and re-read as results
        // arrive.
        View posts = Feed.fragment(search, FragmentSearchArticle.class).getView();
        type(search, R.id.rd_article, "tea");
        Feed.waitForText(posts, "Which glaze keeps tea warm?");
        List<String> shown = Feed.texts(posts);
        assertTrue(shown.contains("Unboxing the tea cup set"));
        assertFalse(shown.contains("Weekend noodle soup"));

        type(search, R.id.rd_circle, "watch");
        View circles = Feed.fragment(search, FragmentSearchCircle.class).getView();
        Feed.waitForText(circles, "Watch Collectors");
        assertFalse(Feed.texts(circles).contains("Home Kitchen"));

        type(search, R.id.rd_goods, "lunch");
        View goods = Feed.fragment(search, FragmentSearchGoods.class).getView();
        Feed.waitForText(goods, "Bamboo lunch box");
        assertFalse(Feed.texts(goods).contains("Hand-thrown tea cup set"));

        type(search, R.id.rd_user, "chen");
        View users = Feed.fragment(search, FragmentSearchUser.class).getView();
        Feed.waitForText(users, "Chen");
        assertFalse(Feed.texts(users).contains("Wu"));
    }

    @Test
    public void aKeywordThatMatchesNothingShowsTheEmptyState() throws Exception {
        Activity search = search();
        View posts = Feed.fragment(search, FragmentSearchArticle.class).getView();
        type(search, R.id.rd_article, "tea");
        // A first search that fills the list is needed; otherwise an empty list could not tell the
        // new search apart from no search at all.
        Feed.waitForText(posts, "Unboxing the tea cup set");
        type(search, R.id.rd_article, "zeppelin");
        // Waiting until the old row is gone shows that the "zeppelin" results have replaced the
        // "tea" ones before the empty-state view is checked.
        AppDriver.waitFor(() -> {
            AppDriver.idleFor(50);
            return !Feed.texts(posts).contains("Unboxing the tea cup set");
        });
        assertEquals(View.VISIBLE, posts.findViewById(R.id.search_nodata).getVisibility());
    }

    @Test
    public void aFoundCircleShowsWhetherIJoinedItOrAskedToJoin() throws Exception {
        Activity owner = search("1");
        type(owner, R.id.rd_circle, "watch");
        View mine = Feed.fragment(owner, FragmentSearchCircle.class).getView();
        Feed.waitForText(mine, "Watch Collectors");
        // Feed.row narrows the texts to the circle's own row, so the label found belongs to Watch
        // Collectors and not to some other circle.
        assertTrue(Feed.texts(Feed.row(Feed.withText(mine, "Watch Collectors"))).contains("已加入"));

        String me = Feed.newUser("Watch Asker").id;
        // A notice to user 1 from the new user about circle 2, with status 0, stands for a join
        // request still waiting. It is copied into a HashMap because Map.of returns an immutable
        // map.
        Feed.records().insert("notices", new HashMap<>(Map.of("user_id", "1", "type", "4", "business_type_id", "13", "from_user_id", me,
                "encircle_id", "2", "status", "0", "is_read", "0", "add_time", "2024-04-01 10:00:00")));
        Activity asker = search(me);
        type(asker, R.id.rd_circle, "watch");
        View asked = Feed.fragment(asker, FragmentSearchCircle.class).getView();
        Feed.waitForText(asked, "Watch Collectors");
        assertTrue(Feed.texts(Feed.row(Feed.withText(asked, "Watch Collectors"))).contains("申请中"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void loadingMoreAfterANewKeywordShowsItsSecondPage() throws Exception {
        // Eleven posts for each keyword: a page holds ten, the oldest (note 01) comes on page 2.
        List<Map<String, Object>> added = new ArrayList<>();
        for (String word : new String[]{"Kiln", "Basalt"}) {
            for (int i = 1; i <= 11; i++) {
                // Each new post copies post 1, minus its id, so the copies don't reuse post 1's
                // id. Titles run from note 01 to note 11 and add_time minutes match, so note 11 is
                // newest.
                Map<String, Object> post = new LinkedHashMap<>(Feed.records().find("contents", "id", "1"));
                post.remove("id");
                post.put("title", String.format("%s note %02d", word, i));
                post.put("add_time", String.format("2024-05-01 10:%02d:00", i));
                added.add(Feed.records().insert("contents", post));
            }
        }
        try {
            searchTwoWords();
        } finally {
            Feed.records().table("contents").removeAll(added); // the feeds of other tests don't show them
        }
    }

    private static void searchTwoWords() throws Exception {
        Activity search = search();
        View posts = Feed.fragment(search, FragmentSearchArticle.class).getView();
        RecyclerView list = (RecyclerView) posts.findViewById(R.id.frament_search_article);
        type(search, R.id.rd_article, "kiln");
        Feed.waitForText(posts, "Kiln note 11");
        loadMoreUntil(list, "Kiln note 01");

        type(search, R.id.rd_article, "basalt");
        // Returning to the top before the new keyword's results arrive means the later scroll has
        // to fetch "basalt"'s second page. "Basalt note 01" can only appear if paging follows the
        // new keyword.
        list.scrollToPosition(0);
        Feed.waitForText(posts, "Basalt note 11");
        loadMoreUntil(list, "Basalt note 01");
    }

    /** Scrolls to the end of the list, where the list asks for its next page, and waits for the text. */
    private static void loadMoreUntil(RecyclerView list, String text) throws InterruptedException {
        // scrollToPosition jumps without a drag, so RecyclerView reports no scroll-state change.
        // Calling onScrollStateChanged with SCROLL_STATE_IDLE by hand gives the list its
        // end-of-list cue.
        list.scrollToPosition(list.getLayoutManager().getItemCount() - 1);
        AppDriver.idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        AppDriver.waitFor(() -> {
            AppDriver.idleFor(50);
            // Each pass scrolls far past the bottom again, so rows that arrived meanwhile are
            // pushed into view.
            list.scrollBy(0, 100000);
            return Feed.texts(list).contains(text);
        });
    }
}
