/*
 * Follows a path from my fans list into another user's profile and checks what that profile shows.
 * Following and a contact request are checked in the records. The publish list is rebuilt to check
 * that the goods tab survives recreation. Opening a certified user's profile must leave the
 * signed-in user's globals, Constant.mUserData and Constant.mUserinfor, as they were.
 */
package com.garmeza.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.home.FragmentPersonalArticle;
import com.garmeza.app.home.FragmentPersonalGoods;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.app.personal.ActivityPersonalFans;
import com.garmeza.app.personal.ActivityPersonalPublishList;
import com.garmeza.common.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A tap on a user opens their profile, with their posts and circles; follow and contact them. */
@RunWith(AppTestRunner.class)
public class OtherProfileTest {

    @Test
    public void aFansProfileShowsTheirPostsAndCanBeFollowedAndContacted() throws Exception {
        String me = Me.newUser("Viewer"), cleo = Me.newUser("Cleo");
        Me.row("follows", "user_id", cleo, "follow_user_id", me, "add_time", "2024-05-01 10:00:00");
        Me.row("contents", "user_id", cleo, "type", "1", "title", "Kiln day", "is_goods", 0, "add_time", "2024-05-01 11:00:00");
        // A membership row gives Cleo one circle, checked through the circle count text below.
        Me.row("circle_members", "encircle_id", "1", "user_id", cleo, "role", "member");
        Activity main = Me.mineTab(me);
        main.findViewById(R.id.self_fans_total).performClick();
        Activity fans = AppDriver.next(main);
        assertEquals(ActivityPersonalFans.class, fans.getClass());
        RecyclerView list = fans.findViewById(R.id.personal_fans_rv);
        AppDriver.waitFor(() -> Me.item(list, "Cleo") != null);
        // The click goes to the row's item_personal_fans view, the view that opens the profile.
        Me.item(list, "Cleo").findViewById(R.id.item_personal_fans).performClick();

        Activity profile = AppDriver.next(fans);
        assertEquals(OtherPeopleActivity.class, profile.getClass());
        AppDriver.waitFor(() -> "Cleo".equals(Me.text(profile, R.id.self_name)));
        AppDriver.waitFor(() -> Me.listedTitles(profile.getWindow().getDecorView()).contains("Kiln day"));
        AppDriver.waitFor(() -> AppDriver.texts(profile).contains("圈子 1"));
        // The edit entry belongs only to one's own profile.
        assertFalse(profile.findViewById(R.id.self_edite_total).isShown());

        assertEquals("+ 关注", Me.text(profile, R.id.other_fellow));
        profile.findViewById(R.id.other_fellow).performClick();
        // Me.follows counts rows, so waiting for exactly 1 also catches a double insert.
        AppDriver.waitFor(() -> Me.follows(me, cleo) == 1);
        AppDriver.waitFor(() -> "已关注".equals(Me.text(profile, R.id.other_fellow)));

        profile.findViewById(R.id.other_chat).performClick();
        AppDriver.waitFor(() -> "等待通过".equals(Me.text(profile, R.id.other_chat)));
        // The apply row must name me as applicant and Cleo as the one to accept.
        assertEquals(me, String.valueOf(Me.records().find("contact_applies", "accept_user_id", cleo).get("user_id")));
    }

    @Test
    public void aPublishListTurnedOnTheGoodsTabShowsOneGoodsListAfterRotation() throws Exception {
        String me = Me.newUser("Viewer"), cleo = Me.newUser("Cleo");
        // Only the sign-in is needed; the publish list is built with Robolectric directly so its
        // controller can recreate it, as a rotation does.
        Me.signIn(me);
        ActivityController<ActivityPersonalPublishList> list = Robolectric.buildActivity(ActivityPersonalPublishList.class,
                new Intent().putExtra("user_id", cleo)).setup();
        AppDriver.settle();
        list.get().findViewById(R.id.personal_goods).performClick();
        // idle lets the tab switch finish before recreate, which destroys the activity and
        // rebuilds it from saved state.
        AppDriver.idle();
        list.recreate();
        AppDriver.settle();
        List<String> shown = new ArrayList<>();
        // After recreation the fragment manager may hold restored fragments as well as new ones.
        // Collecting only the visible article and goods fragments catches both a duplicate and a
        // wrong tab.
        for (Fragment f : list.get().getSupportFragmentManager().getFragments()) {
            if ((f instanceof FragmentPersonalArticle || f instanceof FragmentPersonalGoods) && !f.isHidden()) {
                shown.add(f.getClass().getSimpleName());
            }
        }
        assertEquals(Collections.singletonList("FragmentPersonalGoods"), shown);
    }

    @Test
    public void aCertifiedUsersProfileLeavesMineUncertified() throws Exception {
        String me = Me.newUser("Plain"), star = Me.newUser("Star");
        // This application row, with status 3, makes Star the certified user of this test.
        Me.row("applications", "user_id", star, "kind", "personal", "status", 3);
        Activity main = Me.mineTab(me);
        OtherPeopleActivity.startOtherPeopleActivity(main, star);
        Activity profile = AppDriver.next(main);
        AppDriver.waitFor(() -> "Star".equals(Me.text(profile, R.id.self_name)));
        // Loading Star's profile must not write her certification or her name into the signed-in
        // user's globals.
        assertEquals("0", Constant.mUserData.is_certification);
        assertEquals("Plain", Constant.mUserinfor.getData().getUser_name());
    }
}
