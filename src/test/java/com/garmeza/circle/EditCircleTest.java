/*
 * Drives the owner's management screens for a circle the test creates with a new user. Each test
 * opens the circle's home and reaches a screen through its more-menu popup or a grid entry. It
 * acts on that screen, then checks the server's records: the renamed and redescribed fields, a
 * permission row, the rules text, or a disbanded circle with no members left. The last test
 * disbands from a card opened in the circle tab and feeds the result back, so the card must leave
 * my circles.
 */
package com.garmeza.circle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.circle.ActivityCircleVision;
import com.garmeza.app.circle.ActivityCreateAndEditCircles;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.circle.activity.CirclePermissionSettingActivity;
import com.garmeza.app.circle.activity.CircleSettingActivity;
import com.garmeza.app.circle.fragment.FragmentCircleContentNew;
import com.garmeza.widget.wheelview.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit my circle's name and description, set a permission, edit its rules, disband it. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class EditCircleTest extends CircleTestCase {

    /**
     * Waits for the name so the home has loaded its details before any tap.
     */
    private static Activity ownHome(String circleId, String name) throws Exception {
        Activity home = Circles.home(circleId);
        Circles.waitForText(home, name);
        return home;
    }

    /**
     * The more button opens a popup, which is its own window, so the entry is tapped across
     * windows; the home is returned for chaining.
     */
    private static Activity menu(Activity home, String entry) {
        home.findViewById(R.id.circle_home_more).performClick();
        AppDriver.idle();
        Circles.tapInWindows(entry);
        return home;
    }

    @Test
    public void theOwnerRenamesAndRedescribesTheCircle() throws Exception {
        String me = Circles.newUser("Editor").id;
        String id = Circles.newCircle(me, "Tea Talk " + me);
        Activity edit = Circles.open(Circles.started(menu(ownHome(id, "Tea Talk " + me), "setting"), ActivityCreateAndEditCircles.class));
        // The edit screen is prefilled with the current name.
        assertEquals("Tea Talk " + me, ((EditText) edit.findViewById(R.id.et_circle_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_circle_name)).setText("Green Tea Talk " + me);
        ((EditText) edit.findViewById(R.id.et_circle_desc)).setText("Only green tea");
        edit.findViewById(R.id.tv_ok).performClick();
        // The screen finishing is the point after which the records are read.
        AppDriver.waitFor(edit::isFinishing);
        Map<String, Object> circle = Circles.records().find("circles", "id", id);
        assertEquals("Green Tea Talk " + me, circle.get("encircle_name"));
        assertEquals("Only green tea", circle.get("dscribing_content"));
    }

    @Test
    public void theOwnerSetsWhoMayPublishNotices() throws Exception {
        String me = Circles.newUser("Setter").id;
        String id = Circles.newCircle(me, "Rules Lab " + me);
        Activity home = ownHome(id, "Rules Lab " + me);
        Circles.tap(home.getWindow().getDecorView(), "圈子设置");
        Activity settings = Circles.open(Circles.started(home, CircleSettingActivity.class));
        settings.findViewById(R.id.ll_permission_setting).performClick();
        Activity permissions = Circles.open(Circles.started(settings, CirclePermissionSettingActivity.class));
        Circles.waitForText(permissions, "Publish circle notices");
        // The permission rows are list rows, so the row is found by its text and its own view is
        // tapped.
        Circles.tapInRow(permissions.getWindow().getDecorView(), "Publish circle notices", R.id.ll_permission);
        ((WheelView) Circles.window(R.id.wv_select).findViewById(R.id.wv_select)).setSelection(2);
        Circles.tapInWindows("完成");
        AppDriver.waitFor(() -> !Circles.records().where("circle_permissions", "encircle_id", id).isEmpty());
        Map<String, Object> set = Circles.records().find("circle_permissions", "encircle_id", id);
        // Expects the stored permission id "7" for this row and role "2", after which the row is
        // labelled Manager.
        assertEquals("7", set.get("permission_id"));
        assertEquals("2", set.get("role"));
        Circles.waitForText(permissions, "Manager");
    }

    @Test
    public void theOwnerWritesTheRulesAndAnEmptyTextIsRefused() throws Exception {
        String me = Circles.newUser("Ruler").id;
        String id = Circles.newCircle(me, "Rule Book " + me);
        Activity home = ownHome(id, "Rule Book " + me);
        Circles.tap(home.getWindow().getDecorView(), "圈子规则");
        Activity rules = Circles.open(Circles.started(home, ActivityCircleVision.class));
        EditText text = rules.findViewById(R.id.circle_vision_content);
        // Cleared first, so the finish tap meets an empty text and must toast instead of saving.
        text.setText("");
        Circles.tap(rules.getWindow().getDecorView(), "finish");
        assertEquals("请输入圈规则", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        text.setText("No spoilers.");
        Circles.tap(rules.getWindow().getDecorView(), "finish");
        // The rules are polled for in the records after the second finish tap.
        AppDriver.waitFor(() -> "No spoilers.".equals(Circles.records().find("circles", "id", id).get("encircle_rules")));
    }

    @Test
    public void theOwnerDisbandsTheCircle() throws Exception {
        String me = Circles.newUser("Disbander").id;
        // User "3" is added as a member, so disbanding must remove more than the owner's row.
        String id = Circles.newCircle(me, "Short Lived " + me, "3", "member");
        Activity home = menu(ownHome(id, "Short Lived " + me), "disbanded");
        Circles.tapInWindows("解散");
        AppDriver.waitFor(home::isFinishing);
        // Result code 1002 is what the home sets on disbanding; the card test below passes it on
        // to the tab.
        assertEquals(1002, shadowOf(home).getResultCode());
        assertNull(Circles.records().find("circles", "id", id));
        assertTrue(Circles.records().where("circle_members", "encircle_id", id).isEmpty());
    }

    @Test
    public void aCircleDisbandedFromItsCardLeavesMyCircles() throws Exception {
        String me = Circles.newUser("Card Disbander").id;
        String name = "Card Lab " + me;
        Circles.newCircle(me, name);
        Activity main = Circles.circleTab();
        View mine = CircleTabTest.page(main, FragmentCircleContentNew.class);
        AppDriver.waitFor(() -> Circles.texts(mine).contains(name));
        Circles.tap(mine, name);
        Intent card = Circles.started(main, CircleHomeActivity.class);
        Activity home = Circles.open(card);
        Circles.waitForText(home, name);
        menu(home, "disbanded");
        Circles.tapInWindows("解散");
        AppDriver.waitFor(home::isFinishing);
        // Robolectric does not return the home's result to the tab itself, so it is handed over
        // with the same card intent, letting the tab react and drop the card.
        shadowOf(main).receiveResult(card, shadowOf(home).getResultCode(), shadowOf(home).getResultIntent());
        AppDriver.idle();
        assertFalse(Circles.texts(mine).contains(name));
    }
}
