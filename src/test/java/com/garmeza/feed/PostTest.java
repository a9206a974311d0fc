/*
 * Opens a post the way a person does, from the followed page of the main screen, and checks what
 * the detail screen shows. openFromFollowedFeed is shared with ReportTest. It needs a logged-in
 * user who follows the post's author, since that is what puts the post on the followed page.
 */
package com.garmeza.feed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.circle.ActivityFullScreen;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.home.FragmentHomeFellow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A post opens from the feed with its images and text, related posts and goods, and its comments. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class PostTest {

    /** Opens a post of the followed users' feed as a person taps it. */
    static Activity openFromFollowedFeed(String title) throws Exception {
        Activity main = Feed.main();
        View fellow = Feed.fragment(main, FragmentHomeFellow.class).getView();
        Feed.waitForText(fellow, title);
        // The row's circle_goods_total child takes the tap that opens the post.
        Feed.row(Feed.withText(fellow, title)).findViewById(R.id.circle_goods_total).performClick();
        AppDriver.idle();
        Activity post = Feed.open(Feed.started(main, ActivityDetails.class));
        // The title appearing means the detail screen has loaded the post.
        Feed.waitForText(post.getWindow().getDecorView(), title);
        return post;
    }

    @Test
    public void aPostShowsItsTextImagesRelatedPostsGoodsAndComments() throws Exception {
        Feed.login("1");
        Activity post = openFromFollowedFeed("Unboxing the tea cup set");
        View screen = post.getWindow().getDecorView();
        // A comment and a related post are both awaited before the screen is read once.
        Feed.waitForText(screen, "Where can I buy one?");
        Feed.waitForText(screen, "Which glaze keeps tea warm?");
        List<String> shown = Feed.texts(screen);
        assertTrue(shown.contains("Hand-thrown tea cup set"));
        assertTrue(shown.contains("Lovely set, the second cup is my favourite."));
        // A reply is shown with its author's name before the text.
        assertTrue(shown.contains("Wu: Same here, the colour is deep."));
        // The body text is matched inside the joined list, since it may be part of a longer text
        // view.
        assertTrue(shown.toString().contains("Four cups, each a little different."));

        post.findViewById(R.id.detail_top_photo_2).performClick();
        Intent full = Feed.started(post, ActivityFullScreen.class);
        // Tapping the second photo passes both photos and the zero-based position 1.
        assertEquals(2, full.getStringArrayListExtra("photos").size());
        assertEquals(1, full.getIntExtra("position", -1));
    }
}
