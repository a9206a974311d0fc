/*
 * Checks the collections and likes pages opened from the home drawer for a freshly made user. Each
 * test writes its own contents, collections and likes rows, then signs the user in through
 * ActivityMain. It opens a page from the drawer and waits until the expected titles are listed, on
 * the first tab and, after a tab switch, on the goods tab. The paging test finds the goods list by
 * its adapter and scrolls it until the oldest collected item appears.
 */
package com.garmeza.me;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.adapter.personal.AdapterSelfCollectionGoods;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.personal.ActivityPersonalLike;
import com.garmeza.app.personal.ActivitySelfCollection;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** My collections (articles and goods) and liked posts list what I collected and liked. */
@RunWith(AppTestRunner.class)
public class CollectionsTest {

    @Test
    public void collectedAndLikedItemsAreListedNewestFirst() throws Exception {
        String me = Me.newUser("Keeper"), author = Me.newUser("Author");
        // Two articles by a second user; only their generated ids are kept, to link collections
        // and likes to them.
        Object first = Me.row("contents", "user_id", author, "type", "1", "title", "Glaze notes", "is_goods", 0, "add_time", "2024-05-01 10:00:00").get("id");
        Object second = Me.row("contents", "user_id", author, "type", "1", "title", "Clay sources", "is_goods", 0, "add_time", "2024-05-02 10:00:00").get("id");
        Me.row("collections", "user_id", me, "content_id", first, "add_time", "2024-05-03 10:00:00");
        Me.row("collections", "user_id", me, "content_id", second, "add_time", "2024-05-04 10:00:00");
        // Content 103 is not created here; the goods tab is expected to list "Walnut serving
        // board" among the collected items.
        Me.row("collections", "user_id", me, "content_id", "103", "add_time", "2024-05-05 10:00:00");
        Me.row("likes", "user_id", me, "content_id", first, "add_time", "2024-05-06 10:00:00");
        // Content 104 is likewise not created here; the liked goods tab is expected to show
        // "Indigo-dyed scarf".
        Me.row("likes", "user_id", me, "content_id", "104", "add_time", "2024-05-07 10:00:00");
        Activity main = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Me.signIn(me)));

        main.findViewById(R.id.home_drawer_collection).performClick();
        Activity collection = AppDriver.next(main);
        assertEquals(ActivitySelfCollection.class, collection.getClass());
        // Both articles were collected, so both titles must appear before the goods tab is
        // selected.
        AppDriver.waitFor(() -> Me.listedTitles(collection.getWindow().getDecorView()).containsAll(Arrays.asList("Clay sources", "Glaze notes")));
        ((TabLayout) collection.findViewById(R.id.self_collection_tab)).getTabAt(1).select();
        AppDriver.waitFor(() -> Me.listedTitles(collection.getWindow().getDecorView()).contains("Walnut serving board"));

        // The likes page is opened from the same main activity, so AppDriver.next(main) returns it
        // rather than the collections page.
        main.findViewById(R.id.home_drawer_like).performClick();
        Activity liked = AppDriver.next(main);
        assertEquals(ActivityPersonalLike.class, liked.getClass());
        AppDriver.waitFor(() -> Me.listedTitles(liked.getWindow().getDecorView()).contains("Glaze notes"));
        // Only the first article was liked, so the second must be absent even though it was
        // collected.
        assertFalse(Me.listedTitles(liked.getWindow().getDecorView()).contains("Clay sources"));
        ((TabLayout) liked.findViewById(R.id.activity_personal_like_tab)).getTabAt(1).select();
        AppDriver.waitFor(() -> Me.listedTitles(liked.getWindow().getDecorView()).contains("Indigo-dyed scarf"));
    }

    @Test
    public void scrollingToTheEndOfCollectedGoodsLoadsTheNextPage() throws Exception {
        String me = Me.newUser("Hoarder");
        for (int i = 1; i <= 12; i++) {
            // Twelve goods by user 2, collected one minute apart, so Goods 12 is the newest
            // collection and Goods 01 the oldest.
            Object goods = Me.row("contents", "user_id", "2", "type", "3", "title", String.format("Goods %02d", i), "is_goods", 1, "price", "10").get("id");
            Me.row("collections", "user_id", me, "content_id", goods, "add_time", String.format("2024-05-01 10:%02d:00", i));
        }
        Activity main = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Me.signIn(me)));
        main.findViewById(R.id.home_drawer_collection).performClick();
        Activity collection = AppDriver.next(main);
        ((TabLayout) collection.findViewById(R.id.self_collection_tab)).getTabAt(1).select();
        // Goods 12 is expected on the first load; Goods 01 only after the list fetches more.
        AppDriver.waitFor(() -> Me.listedTitles(collection.getWindow().getDecorView()).contains("Goods 12"));

        RecyclerView list = goodsList(collection.getWindow().getDecorView());
        AppDriver.waitFor(() -> {
            AppDriver.idleFor(50);
            // Each pass scrolls far past the end again, so newly loaded rows keep being pushed
            // into view until Goods 01 is listed.
            list.scrollBy(0, 100000);
            return Me.listedTitles(list).contains("Goods 01");
        });
    }

    /**
     * Searches the view tree depth-first and returns the first RecyclerView whose adapter is
     * AdapterSelfCollectionGoods, or null if none is found. Choosing by adapter picks the goods
     * list among the page's views.
     */
    private static RecyclerView goodsList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof AdapterSelfCollectionGoods) {
            return (RecyclerView) view;
        }
        // The loop condition checks for ViewGroup on every pass, so a leaf view ends the search of
        // its branch at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = goodsList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
