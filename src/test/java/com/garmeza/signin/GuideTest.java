/*
 * Covers three guide flows: the first-run introduction pager reached from the splash, the picture
 * guide and label choice shown after registering, and the explanation slides on the main screen.
 * Each test sets the shared-preference flags that pick a flow ("sp_guide", "is_register_success")
 * and the static Constant.mUserData before starting an activity. It then pages, taps and reads
 * views, checking both the next started activity and the flags or records left behind.
 */
package com.garmeza.signin;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.base.util.SharedPreferencesUtil;
import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.activity.GuideActivity;
import com.garmeza.app.ActivityGuide;
import com.garmeza.app.ActivityLabelChoose;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.ActivityStart;
import com.garmeza.app.login.GarmeZaLoginActivity;
import com.garmeza.bean.http.BeanLabelChooseItem;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.common.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The introduction pages on the first run, the picture guide after the first sign-in, the explanation slides after registering. */
@RunWith(AppTestRunner.class)
public class GuideTest {

    @Before
    public void setUp() {
        Constant.mUserData = null;
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "sp_guide", false);
    }

    @After
    public void tearDown() {
        // Constant.mUserData is static and outlives a test, so it is cleared to keep one test's
        // login from reaching the next.
        Constant.mUserData = null;
    }

    @Test
    public void theFirstRunShowsTheGuideWhoseStartButtonLeadsToLogin() throws Exception {
        Activity splash = AppDriver.start(ActivityStart.class, new Intent(Intent.ACTION_MAIN));
        // The looper is advanced by 2000 ms before the test expects the splash to have started its
        // next activity.
        AppDriver.idleFor(2000);
        Activity guide = AppDriver.next(splash);
        assertEquals(GuideActivity.class, guide.getClass());
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(4, pager.getAdapter().getCount());
        // The pager is moved one page at a time up to page 3, so the last page is instantiated
        // before its start button is searched among the pager's children.
        for (int page = 1; page < 4; page++) {
            pager.setCurrentItem(page);
            AppDriver.idle();
        }
        View start = startButton(pager);
        assertTrue(start.isShown());
        start.performClick();
        assertEquals(GarmeZaLoginActivity.class, AppDriver.next(guide).getClass());
        // Finishing the first-run guide sets "sp_guide" to true, which the test reads back from
        // preferences.
        assertTrue(SharedPreferencesUtil.getBooleanValue(guide, "sp_guide"));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void aGuideOpenedFromAboutOnlyClosesItself() throws Exception {
        // With guide type "2", pressing start only finishes the guide. No activity is started and
        // "sp_guide" stays false, as set up.
        Intent intent = new Intent().putExtra(GuideActivity.ENTER_GUIDE_TYPE, "2");
        Activity guide = AppDriver.start(GuideActivity.class, intent);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Jumping straight to the last page is enough here for startButton to find the wired
        // button among the pager's children.
        pager.setCurrentItem(3);
        AppDriver.idle();
        startButton(pager).performClick();
        assertTrue(guide.isFinishing());
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertFalse(SharedPreferencesUtil.getBooleanValue(guide, "sp_guide"));
    }

    @Test
    public void afterRegisteringThePictureGuideLeadsToTheLabelChoice() throws Exception {
        BeanUserLogin user = new BeanUserLogin();
        // Screens.newUser inserts a user row for a fresh phone and returns its id. That id later
        // keys the lookup of the saved labels.
        user.id = Screens.newUser(Screens.freshPhone(), "Guide reader", "secret8");
        Constant.mUserData = user;
        // "is_register_success" marks the user as just registered. Together with FROM_HOME it
        // makes the picture guide go on to label choice.
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "is_register_success", true);
        Activity guide = AppDriver.start(ActivityGuide.class,
                new Intent().putExtra(ActivityGuide.ENTER_TYPE, ActivityGuide.FROM_HOME).putExtra("user_data", user));
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        AppDriver.idle();
        // Taps every laid-out page that has a click listener; the last page must be current so
        // that its picture is among them.
        tapLastPicture(pager);
        Activity labels = AppDriver.next(guide);
        assertEquals(ActivityLabelChoose.class, labels.getClass());
        // The label screen is expected to be opened in its IS_REGION mode.
        assertTrue(labels.getIntent().getBooleanExtra(ActivityLabelChoose.IS_REGION, false));

        ExpandableListView list = labels.findViewById(R.id.lv);
        // Labels arrive from the server asynchronously. The test waits for all three groups before
        // looking up children by title.
        AppDriver.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 3);
        // Five labels are picked, possibly from different groups. Each pick expands its group and
        // clicks the row, and the counter text is checked to show 5 afterwards.
        for (String label : new String[]{"Home", "Food", "Clothes", "Beauty", "Games"}) {
            chooseLabel(list, label);
        }
        assertTrue(AppDriver.texts(labels).contains("已选择 5"));
        labels.findViewById(R.id.btn_next_step).performClick();
        // Pressing next causes an asynchronous save, so the test waits until a start is queued
        // before taking it.
        AppDriver.waitFor(() -> shadowOf(labels).peekNextStartedActivity() != null);
        assertEquals(ActivityMain.class, AppDriver.next(labels).getClass());
        // The saved titles are compared in click order, as a list rendered to a string.
        assertEquals("[Home, Food, Clothes, Beauty, Games]", chosen(user.id).toString());
    }

    @Test
    public void afterRegisteringTheMainScreenShowsItsExplanationSlidesOnce() throws Exception {
        BeanUserLogin user = new BeanUserLogin();
        user.id = Screens.newUser(Screens.freshPhone(), "Slide reader", "secret8");
        Constant.mUserData = user;
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "is_register_success", true);
        Activity main = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", user));
        ViewPager slides = main.findViewById(R.id.layout_f_explanation_main).findViewById(R.id.viewpager);
        // A nonzero height shows the explanation slides were laid out for a newly registered user.
        assertTrue(slides.getHeight() > 0);
        // Tapping the slide's button moves the pager to page 1. It also clears
        // "is_register_success", so the slides are not shown on a later start.
        Screens.tap(slides, "好的");
        assertEquals(1, slides.getCurrentItem());
        assertFalse(SharedPreferencesUtil.getBooleanValue(main, "is_register_success"));
    }

    @Test
    public void aNameWithAnEscapedDollarSignIsGreetedOnTheExplanationSlides() throws Exception {
        BeanUserLogin user = new BeanUserLogin();
        // In the Java source the name holds a backslash followed by u0024, six literal characters.
        // The greeting is expected to show it as a dollar sign.
        user.id = Screens.newUser(Screens.freshPhone(), "Cash \\u0024 reader", "secret8");
        user.user_name = "Cash \\u0024 reader";
        Constant.mUserData = user;
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "is_register_success", true);
        Activity main = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", user));
        // The greeting is filled in after loading, so each poll idles 50 ms before reading the
        // screen texts.
        AppDriver.waitFor(() -> {
            AppDriver.idleFor(50);
            return AppDriver.texts(main).contains("Hi,Cash $ reader");
        });
    }

    /**
     * Finds the child whose title matches and expands its group. It converts the packed child
     * position to a flat position, scrolls there and idles 100 ms so the row is laid out. For
     * example, with group 0 expanded with 4 children, child 0 of group 1 is at flat position 6; if
     * the first visible position is 4, the row is getChildAt(2). The row's text is checked before
     * performItemClick, so a wrong offset fails instead of clicking another label.
     */
    private static void chooseLabel(ExpandableListView list, String title) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                if (title.equals(((BeanLabelChooseItem.BeanLabelChooseChildItem) adapter.getChild(group, child)).title)) {
                    list.expandGroup(group);
                    int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
                    list.setSelection(position);
                    AppDriver.idleFor(100);
                    View row = list.getChildAt(position - list.getFirstVisiblePosition());
                    assertEquals(title, ((TextView) row.findViewById(R.id.tv_label_name)).getText().toString());
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                    return;
                }
            }
        }
        // A title found in no group fails the test instead of being skipped.
        throw new AssertionError("no label " + title);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> chosen(String userId) {
        List<Object> titles = new ArrayList<>();
        // Reading happens under the records' monitor, the same lock Shop.newUser holds around its
        // insert.
        synchronized (AppDriver.server().records) {
            // "user_select_label" is read as a list of maps, and only each entry's "title" is
            // kept.
            for (Object label : (List<Object>) AppDriver.server().records.find("users", "id", userId).get("user_select_label")) {
                titles.add(((Map<String, Object>) label).get("title"));
            }
        }
        return titles;
    }

    /** The start button of the last page (every page's layout has one; only the last one's is wired). */
    private static View startButton(ViewPager pager) {
        // Only pages the pager has instantiated are searched, so the last page must be current or
        // adjacent before this is called.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.tv_guide_start);
            if (button != null && button.hasOnClickListeners()) {
                return button;
            }
        }
        throw new AssertionError("no start button");
    }

    /**
     * Every instantiated page with a click listener is clicked. The test then expects the label
     * choice screen to have been started.
     */
    private static void tapLastPicture(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
    }
}
