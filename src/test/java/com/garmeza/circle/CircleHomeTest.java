/*
 * Opens circle homes, seeded ones such as "1" and "3" or new ones built with Circles and
 * TopicsTest, and checks what they show. The tests cover the home reached from a circle card, a
 * post opening its details, and a topic tab hiding posts of other topics. They also check that a
 * picked topic shows its post's text and that loading more keeps a topic's list to its own posts.
 * Posts of all topics show as "#topic title", which the waits match on.
 */
package com.garmeza.circle;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.circle.fragment.FragmentCircleContentNew;
import com.garmeza.app.home.ActivityDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A circle's home shows its header, notice bar, posts by topic, goods and function grid. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CircleHomeTest extends CircleTestCase {

    @Test
    public void aCircleCardOpensItsHomeWithHeaderNoticePostsGoodsAndFunctions() throws Exception {
        // Signs in as user "1", whose circle tab's own-circles page lists Good Goods Club as a
        // card.
        Circles.login("1");
        Activity main = Circles.circleTab();
        View mine = CircleTabTest.page(main, FragmentCircleContentNew.class);
        AppDriver.waitFor(() -> Circles.texts(mine).contains("Good Goods Club"));
        Circles.tap(mine, "Good Goods Club");
        Activity home = Circles.open(Circles.started(main, CircleHomeActivity.class));
        // The post text, then the goods, load after the home opens, so each is awaited before the
        // texts are read once.
        Circles.waitForText(home, "#Unboxing Unboxing the tea cup set");
        AppDriver.waitFor(() -> AppDriver.texts(home).contains("Hand-bound notebook"));
        List<String> texts = AppDriver.texts(home);
        // Header, notice, topics, posts, goods and grid labels must all be among the texts read
        // once above.
        for (String shown : new String[]{"Good Goods Club", "Share the good things you found and where to buy them", "March meetup",
                "Deals", "Unboxing", "#Questions Which glaze keeps tea warm?", "Linen table runner", "圈子公告", "相关数据"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
    }

    @Test
    public void aPostOfTheCircleOpensItsDetails() throws Exception {
        Circles.newUser("Traveller");
        Activity home = Circles.home("3");
        Circles.waitForText(home, "Ten days in Yunnan");
        // Taps the view circle_goods_total inside the row showing the post title, which opens the
        // post's details.
        Circles.tapInRow(home.getWindow().getDecorView(), "Ten days in Yunnan", R.id.circle_goods_total);
        Activity post = Circles.open(Circles.started(home, ActivityDetails.class));
        Circles.waitForText(post, "A day-by-day plan with costs.");
    }

    @Test
    public void aTopicShowsOnlyItsPosts() throws Exception {
        Circles.login("3");
        Activity home = Circles.home("1");
        Circles.waitForText(home, "#Questions Which glaze keeps tea warm?");
        // Tapping the Unboxing topic must hide the Questions post while the Unboxing post stays.
        Circles.tap(home.getWindow().getDecorView(), "Unboxing");
        AppDriver.waitFor(() -> !AppDriver.texts(home).contains("#Questions Which glaze keeps tea warm?"));
        assertTrue(AppDriver.texts(home).contains("#Unboxing Unboxing the tea cup set"));
    }

    @Test
    public void aPostOfAPickedTopicShowsItsText() throws Exception {
        String me = Circles.newUser("Note Keeper").id;
        String id = Circles.newCircle(me, "Note Lab " + me);
        String reviews = TopicsTest.topic(id, "Reviews");
        String photos = TopicsTest.topic(id, "Photos");
        for (String topic : new String[]{reviews, photos}) {
            // Both topics get is_topping "1" before the home loads; the test then expects a tab
            // named after each.
            Circles.records().find("topics", "id", topic).put("is_topping", "1");
        }
        TopicsTest.post(id, me, reviews, "A long review");
        Map<String, Object> photo = Circles.records().find("contents", "id", TopicsTest.post(id, me, photos, "A photo only"));
        // The photo post loses its description and gets an older time, so once the Reviews tab is
        // tapped the review's text must be the one that shows.
        photo.put("description", "");
        photo.put("add_time", "2024-03-13 10:00:00");
        Activity home = Circles.home(id);
        Circles.waitForText(home, "#Photos A photo only");
        Circles.tap(home.getWindow().getDecorView(), "Reviews");
        AppDriver.waitFor(() -> !AppDriver.texts(home).contains("#Photos A photo only"));
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("A long review text"));
    }

    @Test
    public void aTopicKeepsOnlyItsPostsWhenMoreLoad() throws Exception {
        String me = Circles.newUser("Topic Pager").id;
        String id = Circles.newCircle(me, "Pager Lab " + me);
        // Ten posts without a topic fill the first page, so more posts load while the Reviews
        // topic is picked.
        for (int i = 0; i < 10; i++) {
            TopicsTest.post(id, me, "", "Loose post " + i);
        }
        String reviews = TopicsTest.topic(id, "Reviews");
        Circles.records().find("topics", "id", reviews).put("is_topping", "1");
        TopicsTest.post(id, me, reviews, "The one review");
        Activity home = Circles.home(id);
        Circles.waitForText(home, "Reviews");
        View row = Circles.withText(home.getWindow().getDecorView(), "Reviews");
        // Walks up from the first view showing Reviews to its nearest RecyclerView ancestor.
        while (!(row instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // The adapter's data list is kept to watch its size as items load, not copied.
        List<?> shown = ((BaseQuickAdapter<?, ?>) ((RecyclerView) row).getAdapter()).getData();
        Circles.tap(home.getWindow().getDecorView(), "Reviews");
        AppDriver.waitFor(() -> shown.size() == 1);
        // Settling lets any further loads run, so the check after it shows the list stays at one
        // post instead of taking loose posts as more load.
        settle();
        assertEquals(1, shown.size());
    }
}
