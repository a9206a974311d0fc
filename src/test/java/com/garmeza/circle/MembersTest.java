/*
 * Covers the member list opened from a circle home, on its joined-members page. The owner sees
 * members sorted by name, makes one a manager through the row menu and removes another. User "2"
 * is shown a menu offering some actions and not others, and a touch on the letter sidebar scrolls
 * a member below the fold into view. joinedPage and tapRow hold the shared steps of opening the
 * page and clicking a whole list row.
 */
package com.garmeza.circle;

import android.app.Activity;
import android.view.View;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.circle.MemberListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** List members A–Z, make one a manager, remove one. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MembersTest extends CircleTestCase {

    @Test
    public void theOwnerSeesMembersAToZAppointsAManagerAndRemovesAMember() throws Exception {
        String alice = Circles.newUser("Alice").id;
        String me = Circles.newUser("Zed Owner").id;
        // After the name come pairs of user id and role, so users "3", "2" and Alice join as plain
        // members; in these flows user "2" shows as Chen and user "3" as Wu.
        String id = Circles.newCircle(me, "Member Lab " + me, "3", "member", "2", "member", alice, "member");
        Activity home = Circles.home(id);
        Circles.waitForText(home, "Member Lab " + me);
        View joined = joinedPage(home);
        AppDriver.waitFor(() -> Circles.texts(joined).contains("Wu"));
        List<String> texts = Circles.texts(joined);
        // A–Z order means Alice's text comes before Chen's, and Chen's before Wu's; on failure the
        // message prints every text on the page.
        assertTrue(texts.toString(), texts.indexOf("Alice") < texts.indexOf("Chen") && texts.indexOf("Chen") < texts.indexOf("Wu"));

        View decor = joined;
        tapRow(decor, "Chen");
        // The "creat" entry in the row's popup makes the member a manager, stored as role "admin".
        Circles.inWindows("creat").performClick();
        AppDriver.waitFor(() -> "admin".equals(Circles.member(id, "2").get("role")));

        tapRow(decor, "Wu");
        // "remove" deletes the membership row, while Alice keeps role "member".
        Circles.inWindows("remove").performClick();
        AppDriver.waitFor(() -> Circles.member(id, "3") == null);
        assertEquals("member", Circles.member(id, alice).get("role"));
        assertNull(Circles.member(id, "3"));
    }

    @Test
    public void aManagersMenuOffersWhatFitsAManager() throws Exception {
        // Logged in as user "2", the row menu for Lin must offer "to moderator" and "join" but
        // neither "creat" nor "retired manager".
        Circles.login("2");
        Activity home = Circles.home("1");
        Circles.waitForText(home, "Good Goods Club");
        View joined = joinedPage(home);
        AppDriver.waitFor(() -> Circles.texts(joined).contains("Lin"));
        tapRow(joined, "Lin");
        List<String> menu = Circles.texts(Circles.window(R.id.manager_pop_creat));
        assertTrue(menu.toString(), menu.contains("to moderator") && menu.contains("join"));
        assertFalse(menu.toString(), menu.contains("creat") || menu.contains("retired manager"));
    }

    @Test
    public void touchingALetterOnTheSidebarScrollsToItsMembers() throws Exception {
        String me = Circles.newUser("Zed Owner").id;
        String id = Circles.newCircle(me, "Sidebar Lab " + me);
        // Fourteen extra members plus the owner make the list longer than the screen, so "Yan",
        // last by name, starts out of view.
        for (String name : new String[]{"Bea", "Cal", "Dee", "Eli", "Fay", "Gus", "Hal", "Ivy", "Jon", "Kim", "Lou", "Max", "Ned", "Yan"}) {
            Circles.addMember(id, Circles.newUser(name).id, "member");
        }
        Circles.login(me);
        Activity home = Circles.home(id);
        Circles.waitForText(home, "Sidebar Lab " + me);
        View joined = joinedPage(home);
        AppDriver.waitFor(() -> Circles.texts(joined).contains("Bea"));
        assertFalse(Circles.texts(joined).contains("Yan"));

        View sidebar = joined.findViewById(R.id.sidebar);
        long now = android.os.SystemClock.uptimeMillis();
        // The touch splits the sidebar into 27 equal bands and hits the middle of band index 24,
        // the 25th; on a 540-pixel-tall sidebar that is y = 490. The test expects this band to
        // bring "Yan" into view.
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN,
                sidebar.getWidth() / 2f, sidebar.getHeight() * 24.5f / 27, 0);
        sidebar.dispatchTouchEvent(down);
        down.recycle();
        AppDriver.idle();
        assertTrue(Circles.texts(joined).toString(), Circles.texts(joined).contains("Yan"));
    }

    /** Opens the circle's member list from its home and shows the joined members' page. */
    private static View joinedPage(Activity home) throws Exception {
        home.findViewById(R.id.newcircle_home_pilelayout).performClick();
        // The member list is started by the home but has to be opened explicitly from the captured
        // intent before its tabs can be tapped.
        Activity members = Circles.open(Circles.started(home, MemberListActivity.class));
        Circles.tap(members.getWindow().getDecorView(), "已加入");
        return CircleTabTest.page(members, com.garmeza.app.circle.fragment.MemberJoinFragment.class);
    }

    /**
     * Climbs from the view showing the name to the RecyclerView's direct child, the item view, so
     * the click reaches the row's own listener; a name outside any RecyclerView leaves the loop
     * with no parent to climb to.
     */
    private static void tapRow(View root, String name) {
        View row = Circles.withText(root, name);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        AppDriver.idle();
    }
}
