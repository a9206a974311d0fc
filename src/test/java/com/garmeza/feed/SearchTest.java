package com.garmeza.feed;

import android.app.Activity;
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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 11: a keyword lists the matching posts, circles, goods and users; one that matches nothing shows the empty state. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class SearchTest {

    private static Activity search() throws Exception {
        Feed.login("1");
        Activity main = Feed.main();
        Feed.fragment(main, FragmentFinds.class).getView().findViewById(R.id.iv_search).performClick();
        return Feed.open(Feed.started(main, ActivitySearch.class));
    }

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
        Feed.waitForText(posts, "Unboxing the tea cup set");
        type(search, R.id.rd_article, "zeppelin");
        AppDriver.waitFor(() -> {
            AppDriver.idleFor(50);
            return !Feed.texts(posts).contains("Unboxing the tea cup set");
        });
        assertEquals(View.VISIBLE, posts.findViewById(R.id.search_nodata).getVisibility());
    }
}
