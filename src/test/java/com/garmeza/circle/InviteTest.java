/*
 * Seeds an inviter who follows, and is followed by, two friends, then opens a new circle's home
 * and goes from it to the SelectFriend picker. Submitting with nobody chosen must only show a
 * toast. Choosing both friends must produce two invitation records for the circle and a notice for
 * each friend that names the circle.
 */
package com.garmeza.circle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.circle.SelectFriend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Invite two friends into a circle; the invitations reach the records and the notices of those users. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class InviteTest extends CircleTestCase {

    /**
     * Inserts follow rows in both directions, so the new user and the given user each follow the
     * other, and returns the new user's id.
     */
    private static String friendOf(String me, String name) {
        String friend = Circles.newUser(name).id;
        Circles.records().insert("follows", Circles.row("user_id", me, "follow_user_id", friend));
        Circles.records().insert("follows", Circles.row("user_id", friend, "follow_user_id", me));
        return friend;
    }

    @Test
    public void twoChosenFriendsAreInvited() throws Exception {
        String me = Circles.newUser("Inviter").id;
        String one = friendOf(me, "Friend One"), two = friendOf(me, "Friend Two");
        Circles.login(me);
        String id = Circles.newCircle(me, "Invite Lab " + me);
        Activity home = Circles.home(id);
        Circles.waitForText(home, "Invite Lab " + me);
        ViewGroup pile = home.findViewById(R.id.newcircle_home_pilelayout);
        // Clicks the pile layout's last child, so the check holds however many children the
        // circle's pile shows; the "search user" entry this brings up is what starts SelectFriend.
        pile.getChildAt(pile.getChildCount() - 1).performClick();
        Circles.tapInWindows("search user");
        Activity select = Circles.open(Circles.started(home, SelectFriend.class));
        Circles.waitForText(select, "Friend Two");

        select.findViewById(R.id.choose).performClick();
        // The empty submission is refused with a toast; the short idle that follows lets it settle
        // before the rows are tapped.
        assertEquals("请选择邀请的好友", ShadowToast.getTextOfLatestToast());
        AppDriver.idleFor(100);

        View decor = select.getWindow().getDecorView();
        Circles.tapInRow(decor, "Friend One", R.id.rl_allview);
        Circles.tapInRow(decor, "Friend Two", R.id.rl_allview);
        select.findViewById(R.id.choose).performClick();
        // Submission completes asynchronously, so the test waits until exactly two invitations
        // exist rather than asserting right after the click.
        AppDriver.waitFor(() -> Circles.records().where("invitations", "encircle_id", id).size() == 2);
        for (String friend : new String[]{one, two}) {
            List<Map<String, Object>> notices = Circles.records().where("notices", "user_id", friend);
            assertFalse(notices.isEmpty());
            // Only each friend's first notice is checked; String.valueOf is used because the
            // stored circle id need not be a String.
            assertEquals(id, String.valueOf(notices.get(0).get("encircle_id")));
        }
    }
}
