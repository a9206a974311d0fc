/*
 * Seeds a new circle with one unread letter and one older read letter, then opens the letters
 * screen from the circle home. The newest letter's header is shown, and its content stays hidden
 * while it is unread. Tapping that header must set is_read to "1" on the stored row and then show
 * the content.
 */
package com.garmeza.circle;

import android.app.Activity;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.CircleLetterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The in-circle letters list, and reading one marks it read. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class LettersTest extends CircleTestCase {

    @Test
    public void readingALetterMarksItRead() throws Exception {
        String me = Circles.newUser("Letter Reader").id;
        String id = Circles.newCircle(me, "Letter Lab " + me);
        // The returned row is kept because the test later waits for is_read on this same map to
        // change, which works only if insert hands back the stored row itself.
        Map<String, Object> unread = Circles.records().insert("letters", Circles.row("encircle_id", id, "user_id", me, "to_call", "Dear reader",
                "from_call", "Chen", "content", "Welcome to the circle.", "is_read", "0", "add_time", "2024-03-12 10:00:00"));
        Circles.records().insert("letters", Circles.row("encircle_id", id, "user_id", me, "to_call", "Hi reader", "from_call", "Wu",
                "content", "Thanks for the tips.", "is_read", "1", "add_time", "2024-03-11 10:00:00"));
        Activity home = Circles.home(id);
        Circles.waitForText(home, "Letter Lab " + me);
        Circles.tap(home.getWindow().getDecorView(), "圈内信");
        Activity letters = Circles.open(Circles.started(home, CircleLetterActivity.class));
        Circles.waitForText(letters, "最新圈内信2024-03-12");
        // The unread letter's content must not be on screen yet, while the already-read letter's
        // content is.
        assertFalse(AppDriver.texts(letters).contains("Welcome to the circle."));
        assertEquals(true, AppDriver.texts(letters).contains("Thanks for the tips."));

        // The tap lands inside the row's head view, where the screen handles opening a letter.
        Circles.tapInRow(letters.getWindow().getDecorView(), "最新圈内信2024-03-12", R.id.item_circle_letter_head);
        AppDriver.waitFor(() -> "1".equals(unread.get("is_read")));
        Circles.waitForText(letters, "Welcome to the circle.");
    }
}
