/*
 * Covers comments on a post opened from the followed feed, in a 2400dp-tall window. openPost seeds
 * an author, the logged-in follower, the post and one top-level comment by user "1". send writes
 * in the comment box the post started and returns its result to the post by hand. comment and
 * postId find rows by text and by a title built from the current user's name. The tests check a
 * new comment, a reply and the reply's parent, which comment a tap on a reply line targets,
 * refusal of an empty comment, and the full-list screen that opens once there are more comments
 * than the post shows inline.
 */
package com.garmeza.feed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.home.ActivityCommentReplay;
import com.garmeza.app.home.ActivityDetailCommen;
import com.garmeza.common.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new comment and a reply to a comment appear under the post; an empty comment is refused. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CommentTest {

    /** Writes in the comment box the post opened and sends it; the box closes and the post reloads its comments. */
    private static Activity send(Activity post, Intent box, int field, String text) throws Exception {
        // The box's intent was only recorded by Robolectric, so it is opened here before typing.
        Activity replay = Feed.open(box);
        ((EditText) replay.findViewById(field)).setText(text);
        replay.findViewById(R.id.comment_complete).performClick();
        AppDriver.waitFor(replay::isFinishing);
        // Only the result code goes back, with no data, and the post reloads its comments from
        // that.
        shadowOf(post).receiveResult(box, shadowOf(replay).getResultCode(), null);
        return replay;
    }

    /** The comment with the text under the current user's post. */
    private static Map<String, Object> comment(String text) {
        // Returns the first comment on the current user's post whose text matches, and fails with
        // the text when none does.
        for (Map<String, Object> row : Feed.records().where("comments", "content_id", postId())) {
            if (text.equals(row.get("comment"))) {
                return row;
            }
        }
        throw new AssertionError("no comment " + text);
    }

    /** A new user follows a new author and opens the author's post (with one comment of Lin's) from the followed feed. */
    private static Activity openPost(String name) throws Exception {
        // Each map is copied into a HashMap because Map.of maps cannot be changed and hold at most
        // ten pairs.
        Map<String, Object> author = Feed.records().insert("users", new HashMap<>(Map.of("user_name", "Potter of " + name, "user_avatar", "")));
        String me = Feed.newUser(name).id;
        Feed.records().insert("follows", new HashMap<>(Map.of("user_id", me, "follow_user_id", author.get("id"))));
        Map<String, Object> post = Feed.records().insert("contents", new HashMap<>(Map.of("user_id", author.get("id"), "type", "0",
                "title", "Glaze notes for " + name, "description", "Which glaze keeps tea warm?", "main_image", "stock/4.png",
                "main_image_width", "96", "main_image_height", "96", "images", List.of("stock/4.png"), "add_time", "2024-01-02 08:00:00")));
        // The seeded comment has parent_id "0", making it top level, and is written by user "1".
        Feed.records().insert("comments", new HashMap<>(Map.of("content_id", post.get("id"), "user_id", "1", "parent_id", "0",
                "comment", "Thick walls matter more than the glaze.", "add_time", "2024-01-02 09:00:00")));
        return PostTest.openFromFollowedFeed("Glaze notes for " + name);
    }

    private static String postId() {
        // The title is built from the logged-in user's name, so this works only after openPost,
        // and get(0) fails if no such post exists.
        return String.valueOf(Feed.records().where("contents", "title", "Glaze notes for " + Constant.mUserData.user_name).get(0).get("id"));
    }

    @Test
    public void aCommentAndAReplyAppearUnderThePost() throws Exception {
        Activity post = openPost("Commenter");
        String me = Constant.mUserData.id;
        View screen = post.getWindow().getDecorView();
        Feed.waitForText(screen, "Thick walls matter more than the glaze.");

        post.findViewById(R.id.detail_comment_iv).performClick();
        send(post, Feed.started(post, ActivityCommentReplay.class), R.id.comment_direct_content, "Stoneware keeps it warmest");
        Feed.waitForText(screen, "Stoneware keeps it warmest");
        assertEquals(me, comment("Stoneware keeps it warmest").get("user_id"));

        Feed.tap(screen, "Thick walls matter more than the glaze.");
        // Tapping the seeded comment opens the box with reply_id "1", the seeded comment's author.
        Intent box = Feed.started(post, ActivityCommentReplay.class);
        assertEquals("1", box.getStringExtra("reply_id"));
        send(post, box, R.id.comment_replay_content, "Agreed, thanks");
        // A reply appears under its comment as "name: text".
        Feed.waitForText(screen, "Commenter: Agreed, thanks");
        Map<String, Object> reply = comment("Agreed, thanks");
        assertEquals(postId(), reply.get("content_id"));
        // The reply's parent is the tapped comment, and it names that comment's author as the user
        // replied to.
        assertEquals(comment("Thick walls matter more than the glaze.").get("id"), reply.get("parent_id"));
        assertEquals("1", reply.get("reply_to_user_id"));
    }

    @Test
    public void aTapOnAReplyLineRepliesUnderThatLinesComment() throws Exception {
        Activity post = openPost("Threader");
        View screen = post.getWindow().getDecorView();
        // A second top-level comment and one reply by the current user under each comment make two
        // reply lines under different parents.
        Map<String, Object> newer = Feed.records().insert("comments", new HashMap<>(Map.of("content_id", postId(), "user_id", "1", "parent_id", "0",
                "comment", "Porcelain cools faster.", "add_time", "2024-01-03 09:00:00")));
        for (Map<String, Object> parent : List.of(newer, comment("Thick walls matter more than the glaze."))) {
            Feed.records().insert("comments", new HashMap<>(Map.of("content_id", postId(), "user_id", Constant.mUserData.id,
                    "parent_id", parent.get("id"), "comment", "Noted " + parent.get("id"), "add_time", "2024-01-04 09:00:00")));
        }
        post.findViewById(R.id.detail_comment_iv).performClick();
        // Sending a comment makes the post reload, which brings the directly inserted rows onto
        // the screen.
        send(post, Feed.started(post, ActivityCommentReplay.class), R.id.comment_direct_content, "Both are fine");
        Feed.waitForText(screen, "Threader: Noted " + newer.get("id"));

        Feed.tap(screen, "Threader: Noted " + newer.get("id"));
        // Tapping the reply under the newer comment must carry that comment's id as parent_id, not
        // the older comment's.
        assertEquals(String.valueOf(newer.get("id")), Feed.started(post, ActivityCommentReplay.class).getStringExtra("parent_id"));
    }

    @Test
    public void anEmptyCommentIsRefusedAndNothingIsSent() throws Exception {
        Activity post = openPost("Silent");
        post.findViewById(R.id.detail_comment_iv).performClick();
        Activity replay = Feed.open(Feed.started(post, ActivityCommentReplay.class));
        replay.findViewById(R.id.comment_complete).performClick();
        AppDriver.idle();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertFalse(replay.isFinishing());
        assertTrue(Feed.records().where("comments", "user_id", Constant.mUserData.id).isEmpty());
    }

    @Test
    public void morePastThreeCommentsOpensTheFullListWhereACommentIsAdded() throws Exception {
        Activity post = openPost("Reader");
        View screen = post.getWindow().getDecorView();
        String me = Constant.mUserData.id;
        // The hour comes from the text's length mod 10: "First thought" and "Third thought" have
        // 13 characters, giving hour 03, and "Second thought" has 14, giving 04.
        for (String text : new String[]{"First thought", "Second thought", "Third thought"}) {
            Feed.records().insert("comments", new HashMap<>(Map.of("content_id", postId(), "user_id", me, "parent_id", "0", "comment", text,
                    "add_time", "2024-03-07 0" + text.length() % 10 + ":00:00")));
        }
        post.findViewById(R.id.detail_comment_iv).performClick();
        send(post, Feed.started(post, ActivityCommentReplay.class), R.id.comment_direct_content, "Fourth thought");
        // With five top-level comments the more link is shown, and the oldest seeded comment no
        // longer appears inline.
        AppDriver.waitFor(() -> post.findViewById(R.id.detail_comment_more).isShown());
        assertFalse(Feed.texts(screen).contains("Thick walls matter more than the glaze."));

        post.findViewById(R.id.detail_comment_more).performClick();
        // The full list opened by the more link shows both the oldest seeded comment and the
        // newest ones.
        Activity all = Feed.open(Feed.started(post, ActivityDetailCommen.class));
        View list = all.getWindow().getDecorView();
        Feed.waitForText(list, "Thick walls matter more than the glaze.");
        assertTrue(Feed.texts(list).contains("Fourth thought"));
        assertTrue(Feed.texts(list).contains("First thought"));
    }
}
