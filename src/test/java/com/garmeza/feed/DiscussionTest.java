/*
 * Drives a circle's question post through Robolectric as a person would. openQuestion starts the
 * circle home for circle "1", taps the question's row and launches the detail screen from the
 * intent that tap records, and each test then acts on that screen. Each test first creates and
 * logs in its own user with Feed.newUser, so that user's id is the one the assertions look for in
 * the records. Results are checked twice: on screen through Feed's text readers, and in the server
 * records through Feed.records().
 */
package com.garmeza.feed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.circle.ActivitySupportMan;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.personal.ActivityDesireTopicDetailPerson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A discussion post of a circle opens with its comments; a comment is added and praised; an empty one is refused; its share popup lists my friends and sends one a message. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class DiscussionTest {

    /**
     * Body text of the seeded question; openQuestion waits for it, so callers get a screen that
     * has finished loading the post.
     */
    private static final String QUESTION = "Thinking of buying cups for winter. Does the glaze matter, or only the wall thickness?";

    /** Opens the circle's question from its home page, as a person taps it. */
    private static Activity openQuestion() throws Exception {
        // The circle is chosen by the "id" extra; circle "1" is the one whose list holds the
        // question.
        Activity circle = AppDriver.start(CircleHomeActivity.class, new Intent().putExtra("id", "1"));
        View screen = circle.getWindow().getDecorView();
        String title = "#Questions Which glaze keeps tea warm?";
        Feed.waitForText(screen, title);
        // The tap goes to circle_goods_total inside the question's row, not to the title.
        // Robolectric records started activities instead of running them, so Feed.started picks up
        // the intent and Feed.open launches it.
        Feed.row(Feed.withText(screen, title)).findViewById(R.id.circle_goods_total).performClick();
        AppDriver.idle();
        Activity post = Feed.open(Feed.started(circle, ActivityDesireTopicDetailPerson.class));
        Feed.waitForText(post.getWindow().getDecorView(), QUESTION);
        return post;
    }

    @Test
    public void aCommentIsAddedAndAPraisedCommentListsItsSupporters() throws Exception {
        // A fresh user per test lets the comment and like rows below be matched to this run by
        // user id.
        String me = Feed.newUser("Discusser").id;
        Activity post = openQuestion();
        View screen = post.getWindow().getDecorView();
        assertTrue(Feed.texts(screen).contains("Thick walls matter more than the glaze."));

        ((EditText) post.findViewById(R.id.comment_input)).setText("Porcelain cools fastest");
        post.findViewById(R.id.desire_details_publish).performClick();
        // The input being cleared marks the publish as done. Waiting for the text on screen only
        // after that avoids matching the typed text still in the EditText, which Feed.texts also
        // collects.
        AppDriver.waitFor(() -> ((EditText) post.findViewById(R.id.comment_input)).length() == 0);
        Feed.waitForText(screen, "Porcelain cools fastest");
        // get(0) assumes the comment text is unique in the comments table; the stored author must
        // be the logged-in user.
        assertEquals(me, Feed.records().where("comments", "comment", "Porcelain cools fastest").get(0).get("user_id"));

        // A seeded comment is praised, not the new one; the like assertion below ties it to
        // comment_id "5".
        View row = Feed.row(Feed.withText(screen, "Thick walls matter more than the glaze."));
        TextView praised = row.findViewById(R.id.item_desire_comment_praise_num);
        row.findViewById(R.id.item_desire_comment_praise).performClick();
        // The count view is found once and polled until it reads "1".
        AppDriver.waitFor(() -> "1".equals(praised.getText().toString()));
        // assertFalse of noneMatch means at least one comment_likes row for comment "5" belongs to
        // this user.
        assertFalse(Feed.records().where("comment_likes", "comment_id", "5").stream().noneMatch(l -> me.equals(l.get("user_id"))));

        // A second tap on the same praise button is expected to start ActivitySupportMan, whose
        // list must include this user's name.
        row.findViewById(R.id.item_desire_comment_praise).performClick();
        Activity supporters = Feed.open(Feed.started(post, ActivitySupportMan.class));
        Feed.waitForText(supporters.getWindow().getDecorView(), "Discusser");
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        String me = Feed.newUser("Quiet").id;
        Activity post = openQuestion();
        // The input is left untouched, so publish is pressed with empty text.
        post.findViewById(R.id.desire_details_publish).performClick();
        AppDriver.idle();
        // The refusal shows as a toast; ShadowToast returns the text of the latest one.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // No comment row exists for the new user, so nothing was stored for the empty input.
        assertTrue(Feed.records().where("comments", "user_id", me).isEmpty());
    }

    @Test
    public void theSharePopupListsMyFriendsAndSendsOneAMessage() throws Exception {
        String me = Feed.newUser("Sharer").id;
        // Two contact rows from this user, to seeded users "2" (Chen) and "3" (Wu), are the
        // friends the popup should list.
        for (String friend : new String[]{"2", "3"}) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", me);
            row.put("accept_user_id", friend);
            row.put("status", "1");
            Feed.records().insert("contact_applies", row);
        }
        Feed.main();
        Activity post = openQuestion();
        post.findViewById(R.id.desire_bottom_share).performClick();
        // The share popup is outside the activity's window, so it is reached as the application's
        // latest PopupWindow.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView friends = popup.findViewById(R.id.recycle_surprise_popu);
        // Exactly two items, one per inserted contact row.
        AppDriver.waitFor(() -> friends.getAdapter() != null && friends.getAdapter().getItemCount() == 2);
        // A RecyclerView creates and binds its rows only during layout, so the list is measured
        // and laid out by hand here. Without this, Feed.texts would find no names.
        friends.measure(0, 0);
        friends.layout(0, 0, 1000, 200);
        assertTrue(Feed.texts(friends).containsAll(List.of("Chen", "Wu")));

        // Tapping Chen's row puts the name into the recipient field.
        Feed.row(Feed.withText(friends, "Chen")).performClick();
        AppDriver.idle();
        assertEquals("Chen", ((EditText) popup.findViewById(R.id.edit_text_surprise)).getText().toString());
        ((EditText) popup.findViewById(R.id.write_send_message)).setText("Have a look at this question");
        popup.findViewById(R.id.im_send_message).performClick();
        List<String> sent = new ArrayList<>();
        // Asks for up to ten messages of the private conversation with user "2" (Chen). The list
        // is read right after this call, so the assertion relies on the callback having run by
        // then; onError leaves the list empty and the assertion fails.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "2", -1, 10,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        for (Message message : messages) {
                            // Each message is cast to TextMessage; any other content type would
                            // throw here.
                            sent.add(((TextMessage) message.getContent()).getContent());
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        // Exactly one message, the typed text, may be in the conversation with Chen.
        assertEquals(List.of("Have a look at this question"), sent);
    }

    @Test
    public void scrollingToTheEndOfTheCommentsLoadsTheNextPage() throws Exception {
        Feed.newUser("Scroller");
        // Eleven extra comments on post "4", the question opened below, all by user "1". For
        // example, i = 1 gives "Older note 01" with the earliest add_time of the eleven.
        for (int i = 1; i <= 11; i++) {
            Feed.records().insert("comments", new HashMap<>(Map.of("content_id", "4", "user_id", "1", "parent_id", "0",
                    "comment", String.format("Older note %02d", i), "add_time", String.format("2024-02-%02d 09:00:00", i))));
        }
        Activity post = openQuestion();
        // The comment list is found as the parent of a seeded comment's row, since Feed.row stops
        // at the list's direct child.
        RecyclerView list = (RecyclerView) Feed.row(Feed.withText(post.getWindow().getDecorView(), "Thick walls matter more than the glaze.")).getParent();
        // Each round lets the app run for 50 ms and then scrolls far past the end, which makes the
        // list fetch its next page. The wait ends once the earliest note is shown.
        AppDriver.waitFor(() -> {
            AppDriver.idleFor(50);
            list.scrollBy(0, 100000);
            return Feed.texts(list).contains("Older note 01");
        });
    }
}
