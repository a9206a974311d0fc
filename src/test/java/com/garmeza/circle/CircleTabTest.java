package com.garmeza.circle;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.circle.fragment.FragmentCircleContentNew;
import com.garmeza.app.circle.fragment.FragmentCircleRecommend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The circle tab lists my circles and recommended circles; a free recommended circle is joined from its card. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CircleTabTest extends CircleTestCase {

    /**
     * Casts the activity to FragmentActivity, so it only works for support-library screens. A
     * missing page fails here with the fragment's class name rather than as a null view later. It
     * is package-private so the other circle tests reuse it.
     */
    static View page(Activity main, Class<? extends Fragment> type) {
        View page = page(((FragmentActivity) main).getSupportFragmentManager(), type);
        if (page == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return page;
    }

    /** The circle tab's pages sit in its own child manager. */
    private static View page(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
            // A fragment that is not added is skipped, and so are its children; the first match in
            // manager order wins.
            View inner = fragment.isAdded() ? page(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void myCirclesAndRecommendedCirclesComeFromTheRecords() throws Exception {
        Circles.login("1");
        Activity main = Circles.circleTab();
        View mine = page(main, FragmentCircleContentNew.class), recommended = page(main, FragmentCircleRecommend.class);
        // Both pages must have loaded before the snapshot below is read.
        AppDriver.waitFor(() -> Circles.texts(mine).contains("Watch Collectors") && Circles.texts(recommended).contains("Home Kitchen"));
        List<String> myTexts = Circles.texts(mine), recommendedTexts = Circles.texts(recommended);
        assertTrue(myTexts.contains("Good Goods Club"));
        assertFalse(myTexts.contains("Home Kitchen"));
        assertTrue(recommendedTexts.contains("Travel Notes Pro"));
        assertFalse(recommendedTexts.contains("Watch Collectors"));
    }

    @Test
    public void joiningAFreeRecommendedCircleMakesMeAMemberAndOpensIt() throws Exception {
        String me = Circles.newUser("Tab Joiner").id;
        Activity main = Circles.circleTab();
        View recommended = page(main, FragmentCircleRecommend.class);
        AppDriver.waitFor(() -> Circles.texts(recommended).contains("Home Kitchen"));
        // The new user belongs to no circle, so Home Kitchen is in the recommended list; the tap
        // goes to the view of the given id in its card.
        Circles.tapInRow(recommended, "Home Kitchen", R.id.ll_type);
        assertEquals("4", Circles.started(main, CircleHomeActivity.class).getStringExtra("id"));
        assertNotNull(Circles.member("4", me));
        // Checked straight after the tap, which tapInRow ends by idling.
        assertFalse(Circles.texts(recommended).contains("Home Kitchen"));
    }
}
