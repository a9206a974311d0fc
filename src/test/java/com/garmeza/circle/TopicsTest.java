/*
 * Covers topic management and the post menu on a circle home. topic and post insert rows straight
 * into the records and return their ids as Strings. The first test creates a topic, refusing an
 * empty name, pins it, checks its icon, and deletes the other topic by long click. The others mark
 * a post as essence, move a post to a topic picked on a wheel, take a post out of its topic, and
 * delete a post. Each one waits on the stored row, then on the screen text.
 */
package com.garmeza.circle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleModifyTopicActivity;
import com.garmeza.app.circle.activity.CircleSettingActivity;
import com.garmeza.app.circle.activity.CircleTopicManagementActivity;
import com.garmeza.widget.wheelview.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Create, top and delete topics; move a post to another topic or out of it, mark it essence, delete it. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class TopicsTest extends CircleTestCase {

    /**
     * Creates an unpinned topic with an empty topping time; String.valueOf makes the returned id a
     * String whatever type the store assigns.
     */
    static String topic(String circleId, String name) {
        return String.valueOf(Circles.records().insert("topics", Circles.row("encircle_id", circleId, "name", name, "is_topping", "0",
                "topping_time", "", "add_time", "2024-03-10 10:00:00")).get("id"));
    }

    /**
     * Creates a live, non-deleted text post in the given topic and returns its id as a String;
     * is_goods is stored as the number 0 while the other flags are strings.
     */
    static String post(String circleId, String author, String topicId, String title) {
        return String.valueOf(Circles.records().insert("contents", Circles.row("encircle_id", circleId, "user_id", author, "topic_id", topicId,
                "type", "0", "title", title, "description", title + " text", "main_image", "", "is_goods", 0, "is_delete", "0",
                "add_time", "2024-03-12 10:00:00")).get("id"));
    }

    @Test
    public void theOwnerCreatesTopsAndDeletesTopics() throws Exception {
        String me = Circles.newUser("Topic Keeper").id;
        String id = Circles.newCircle(me, "Topic Lab " + me);
        String old = topic(id, "Leftovers");
        // The settings screen is started directly with the circle id extra rather than through the
        // home.
        Activity settings = AppDriver.start(CircleSettingActivity.class, new Intent().putExtra("ENCIRCLE_ID", id));
        settings.findViewById(R.id.ll_topic_management).performClick();
        Activity topics = Circles.open(Circles.started(settings, CircleTopicManagementActivity.class));
        Circles.waitForText(topics, "#Leftovers");

        topics.findViewById(R.id.tv_add_topic).performClick();
        AppDriver.idle();
        View add = Circles.window(R.id.et_add);
        // An empty name is refused with a toast and the popup stays open, so the same popup view
        // is filled and submitted again.
        add.findViewById(R.id.tv_ok).performClick();
        assertEquals("话题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_add)).setText("Screenings");
        add.findViewById(R.id.tv_ok).performClick();
        Circles.waitForText(topics, "#Screenings");
        Map<String, Object> created = Circles.records().find("topics", "name", "Screenings");
        assertEquals(id, created.get("encircle_id"));

        // Title edit turns on edit mode, which shows each row's pin control; tapping it for
        // Screenings must set is_topping to "1" and change the control's label.
        topics.findViewById(R.id.tv_title_edit).performClick();
        AppDriver.idle();
        Circles.tapInRow(topics.getWindow().getDecorView(), "#Screenings", R.id.tv_cancel_top);
        AppDriver.waitFor(() -> "1".equals(created.get("is_topping")));
        Circles.waitForText(topics, "取消置顶");
        AppDriver.idleFor(500);
        // Leaving edit mode after the pause makes the pinned row show its icon, which is checked
        // on the row's item view.
        topics.findViewById(R.id.tv_title_edit).performClick();
        AppDriver.idle();
        View pinned = Circles.withText(topics.getWindow().getDecorView(), "#Screenings");
        while (!(pinned.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            pinned = (View) pinned.getParent();
        }
        assertEquals(View.VISIBLE, pinned.findViewById(R.id.iv_icon).getVisibility());

        View row = Circles.withText(topics.getWindow().getDecorView(), "#Leftovers");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) row.getParent();
        // The wait asks that the list holding #Leftovers contain just that one item, shown in the
        // holder at position 0, so the pinned topic must sit in another list; the idle inside the
        // condition lets layout progress between checks, and the long click goes to a bound
        // holder.
        AppDriver.waitFor(() -> {
            AppDriver.idleFor(100);
            android.support.v7.widget.RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1
                    && first != null && Circles.texts(first.itemView).contains("#Leftovers");
        });
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        AppDriver.idle();
        // The long click opens a confirm dialog, and confirming deletes the topic row.
        Circles.inWindows("确认").performClick();
        AppDriver.waitFor(() -> Circles.records().find("topics", "id", old) == null);
    }

    /** Opens the post's menu in the circle home and taps the entry. */
    private static void postMenu(Activity home, String title, String entry) throws Exception {
        View row = Circles.withText(home.getWindow().getDecorView(), title);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        // The row's own more button opens the menu, and the entry is then found in whatever window
        // shows it.
        Circles.touch(row.findViewById(R.id.circle_detail_more));
        Circles.touch(Circles.inWindows(entry));
    }

    @Test
    public void theOwnerMarksMovesAndDeletesPosts() throws Exception {
        String me = Circles.newUser("Post Keeper").id;
        String id = Circles.newCircle(me, "Post Lab " + me, "3", "member");
        String reviews = topic(id, "Reviews"), news = topic(id, "News");
        // The News topic is pinned by changing its stored row directly, without the UI.
        Circles.records().find("topics", "id", news).put("is_topping", "1");
        String theirs = post(id, "3", reviews, "A member's review");
        String mine = post(id, me, news, "My old news");
        Activity home = Circles.home(id);
        // The home shows each post's topic tag before its title, as in "#Reviews A member's
        // review".
        Circles.waitForText(home, "#Reviews A member's review");

        postMenu(home, "#Reviews A member's review", "Mark a post as essence");
        AppDriver.waitFor(() -> "1".equals(Circles.records().find("contents", "id", theirs).get("is_essence")));

        // Once marked, the row's text gains the essence prefix, so the menu is then found by the
        // new text.
        Circles.waitForText(home, "精华 #Reviews A member's review");
        postMenu(home, "精华 #Reviews A member's review", "Move a post to another topic");
        Activity move = Circles.open(Circles.started(home, CircleModifyTopicActivity.class));
        // A one-element array lets the lambda hand the wheel it finds back out, since a lambda may
        // only use effectively final locals.
        WheelView[] wheels = new WheelView[1];
        AppDriver.waitFor(() -> {
            // The picker opens asynchronously, so each check clicks again, looks in the topmost
            // window, and succeeds only once the wheel has a selected item.
            move.findViewById(R.id.tv_topic_modify).performClick();
            AppDriver.idleFor(100);
            List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
            wheels[0] = windows.get(windows.size() - 1).findViewById(R.id.wv_select);
            return wheels[0] != null && wheels[0].getSelectionItem() != null;
        });
        WheelView choices = wheels[0];
        View wheel = choices.getRootView();
        // The selection is stepped 0, 1, 2… until the selected bean is named News; the name is
        // checked before each step, so nothing is set if News is already selected.
        for (int i = 0; !String.valueOf(((com.garmeza.app.circle.Bean.CircleTopicBean.DataBean) choices.getSelectionItem()).getName()).equals("News"); i++) {
            choices.setSelection(i);
        }
        wheel.findViewById(R.id.tv_ok).performClick();
        // The post's topic_id must become the News id, and the move screen then shows the new tag.
        AppDriver.waitFor(() -> news.equals(Circles.records().find("contents", "id", theirs).get("topic_id")));
        Circles.waitForText(move, "#News");

        postMenu(home, "#News My old news", "Delete a post");
        AppDriver.waitFor(() -> "1".equals(Circles.records().find("contents", "id", mine).get("is_delete")));
        // Deleting only flags the owner's post with is_delete "1"; the member's post keeps "0".
        assertEquals("0", Circles.records().find("contents", "id", theirs).get("is_delete"));
    }

    @Test
    public void theOwnerTakesAPostOutOfItsTopic() throws Exception {
        String me = Circles.newUser("Topic Clearer").id;
        String id = Circles.newCircle(me, "Clear Lab " + me);
        String loose = post(id, me, topic(id, "Reviews"), "A loose review");
        Activity home = Circles.home(id);
        Circles.waitForText(home, "#Reviews A loose review");
        postMenu(home, "#Reviews A loose review", "Move a post to another topic");
        Activity move = Circles.open(Circles.started(home, CircleModifyTopicActivity.class));
        // The remove control and its confirm dialog clear the post's topic_id to an empty string,
        // after which the screen shows the no-topic label.
        move.findViewById(R.id.tv_topic_del).performClick();
        AppDriver.idle();
        Circles.tapInWindows("确认");
        AppDriver.waitFor(() -> "".equals(Circles.records().find("contents", "id", loose).get("topic_id")));
        Circles.waitForText(move, "无话题");
    }
}
