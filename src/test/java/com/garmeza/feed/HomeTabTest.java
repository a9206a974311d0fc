/*
 * Checks the Home tab of the main screen. homeTab switches to it and returns FragmentHome's view,
 * and choose picks a category from its menu popup. Most taps on rows are checked only through the
 * intent they start, read with Feed.started; the topic and goods-topic screens are also opened and
 * read. The special page's address is fetched over HTTP to check the page it serves.
 */
package com.garmeza.feed;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.WebViewActivtity;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.home.ActivityGoodsTopicDetail;
import com.garmeza.app.home.TopicDetailActivity;
import com.garmeza.fragment.tabmain.FragmentHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab lists its topics by category; each kind of item opens its screen (a special page is served). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class HomeTabTest {

    private static View homeTab(Activity main) {
        // sa_home switches the main screen to the Home tab before its fragment's view is read.
        main.findViewById(R.id.sa_home).performClick();
        AppDriver.idle();
        return Feed.fragment(main, FragmentHome.class).getView();
    }

    private static void choose(View home, int item) {
        home.findViewById(R.id.iv_home_menu).performClick();
        AppDriver.idle();
        // The menu is a PopupWindow outside the activity's window, so it is taken as the
        // application's latest popup.
        PopupWindow menu = shadowOf((android.app.Application) home.getContext().getApplicationContext()).getLatestPopupWindow();
        menu.getContentView().findViewById(item).performClick();
        AppDriver.idle();
    }

    @Test
    public void aTopicOpensItsPageWithItsCirclesAndPosts() throws Exception {
        Feed.login("1");
        Activity main = Feed.main();
        View home = homeTab(main);
        // The first category is listed by default; "Handmade for the table" belongs to the one
        // behind tv_menu_two.
        Feed.waitForText(home, "Show your tea corner");
        assertTrue(Feed.texts(home).contains("Desks and studies"));
        assertFalse(Feed.texts(home).contains("Handmade for the table"));
        Feed.row(Feed.withText(home, "Show your tea corner")).performClick();
        // Feed.open launches the recorded TopicDetailActivity intent so its page can be read.
        View topic = Feed.open(Feed.started(main, TopicDetailActivity.class)).getWindow().getDecorView();
        Feed.waitForText(topic, "Weekend noodle soup");
        assertTrue(Feed.texts(topic).contains("Unboxing the tea cup set"));
        assertTrue(Feed.texts(topic).contains("Good Goods Club"));
        // Only the topic's own posts are listed.
        assertFalse(Feed.texts(topic).contains("My first vintage watch"));
    }

    @Test
    public void eachKindOfItemOpensItsScreen() throws Exception {
        Feed.login("1");
        Activity main = Feed.main();
        View home = homeTab(main);
        Feed.waitForText(home, "Post of the week");
        Feed.row(Feed.withText(home, "Post of the week")).performClick();
        // Only the intent is checked: the post is passed as the contentId extra "3".
        assertEquals("3", Feed.started(main, ActivityDetails.class).getStringExtra("contentId"));

        choose(home, R.id.tv_menu_two);
        Feed.waitForText(home, "Handmade for the table");
        // After the switch, the first category's topic is gone.
        assertFalse(Feed.texts(home).contains("Show your tea corner"));
        Feed.row(Feed.withText(home, "Watch Collectors")).performClick();
        assertEquals("2", Feed.started(main, CircleHomeActivity.class).getStringExtra("id"));
        Feed.row(Feed.withText(home, "Spring market guide")).performClick();
        // Each started call drains the intents up to its match, so each tap is checked right after
        // it is made.
        String special = Feed.started(main, WebViewActivtity.class).getStringExtra("h5_url");
        assertTrue(special.endsWith("wap/special/spring_market"));
        // The URL is opened for real and its whole body is read as UTF-8; it must contain the
        // page's heading.
        assertTrue(new String(new URL(special).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Spring market guide</h1>"));
        Feed.row(Feed.withText(home, "Handmade for the table")).performClick();
        View goods = Feed.open(Feed.started(main, ActivityGoodsTopicDetail.class)).getWindow().getDecorView();
        Feed.waitForText(goods, "Walnut serving board");
        assertTrue(Feed.texts(goods).contains("Hand-thrown tea cup set"));
        // Goods of other topics are left out.
        assertFalse(Feed.texts(goods).contains("Indigo-dyed scarf"));
    }
}
