package com.garmeza.me;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.personal.ActivityPersonalFans;
import com.garmeza.app.personal.ActivityPersonalFollows;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** My fans and follows lists; following back and unfollowing change them. */
@RunWith(AppTestRunner.class)
public class FansAndFollowsTest {

    @Test
    public void followingAFanBackAndUnfollowingChangeTheRecords() throws Exception {
        String me = Me.newUser("Star");
        String ann = Me.newUser("Ann"), bob = Me.newUser("Bob");
        Me.row("follows", "user_id", ann, "follow_user_id", me, "add_time", "2024-05-01 10:00:00");
        Me.row("follows", "user_id", bob, "follow_user_id", me, "add_time", "2024-05-02 10:00:00");
        Me.row("follows", "user_id", me, "follow_user_id", ann, "add_time", "2024-05-03 10:00:00");
        Activity main = Me.mineTab(me);
        assertEquals("2", Me.text(main, R.id.self_fans));

        main.findViewById(R.id.self_fans_total).performClick();
        Activity fans = AppDriver.next(main);
        assertEquals(ActivityPersonalFans.class, fans.getClass());
        RecyclerView fanList = fans.findViewById(R.id.personal_fans_rv);
        AppDriver.waitFor(() -> Me.item(fanList, "Bob") != null && Me.item(fanList, "Ann") != null);
        assertTrue(Me.texts(Me.item(fanList, "Ann")).contains("已关注"));
        View bobRow = Me.item(fanList, "Bob");
        assertTrue(Me.texts(bobRow).contains("+ 关注"));
        bobRow.findViewById(R.id.item_personal_fans_follows).performClick();
        // After following back, Bob's row switches to followed and exactly one follows row exists
        // from me to Bob.
        AppDriver.waitFor(() -> "已关注".equals(((TextView) bobRow.findViewById(R.id.fans_attentionText)).getText().toString()));
        assertEquals(1, Me.follows(me, bob));

        // The follows list is opened from the same home screen, so it already includes Bob,
        // followed on the fans page.
        main.findViewById(R.id.self_fellow_total).performClick();
        Activity follows = AppDriver.next(main);
        assertEquals(ActivityPersonalFollows.class, follows.getClass());
        RecyclerView followList = follows.findViewById(R.id.personal_follows_rv);
        AppDriver.waitFor(() -> Me.item(followList, "Ann") != null && Me.item(followList, "Bob") != null);
        View annRow = Me.item(followList, "Ann");
        annRow.findViewById(R.id.item_personal_follows_follows).performClick();
        // Unfollowing Ann removes my follows row for her, while Bob, followed just before, stays
        // on the list.
        AppDriver.waitFor(() -> Me.follows(me, ann) == 0);
        assertNotNull(Me.item(followList, "Bob"));
    }
}
