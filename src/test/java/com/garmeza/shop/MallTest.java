package com.garmeza.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.home.ActivityMall;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.common.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mall lists banners, the weekly activities, the knowledge rows (posts) and the new goods from the records. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h5000dp")
public class MallTest {

    @Test
    public void theMallShowsWeeklyActivitiesAndNewGoods() throws Exception {
        Shop.logIn("1", "Lin");
        Activity main = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Constant.mUserData));
        main.findViewById(R.id.home_drawer_mall).performClick();
        Activity mall = AppDriver.next(main);
        assertEquals(ActivityMall.class, mall.getClass());
        // The header rows may be made after an answer comes; the page shows it on a later turn.
        AppDriver.waitFor(() -> {
            AppDriver.idleFor(100);
            return AppDriver.texts(mall).containsAll(List.of("Hand-thrown tea cup set", "Walnut serving board", "Cups and pots",
                    "Weekend noodle soup", "Indigo-dyed scarf", "79.00"));
        });
        // the newest knowledge row stands for post 3 and opens it
        ((ViewGroup) mall.findViewById(R.id.ll_new_parent)).getChildAt(0).performClick();
        assertEquals("3", Shop.startedForResult(mall, ActivityDetails.class).intent.getStringExtra("contentId"));
        assertTrue(AppDriver.texts(mall).indexOf("Hand-bound notebook") < AppDriver.texts(mall).indexOf("Hand-thrown tea cup set"));
        Shop.row(mall.getWindow().getDecorView(), "Walnut serving board").findViewById(R.id.circle_goods_total).performClick();
        Activity goods = AppDriver.start(ActivityNewGoodsDetial.class, Shop.startedForResult(mall, ActivityNewGoodsDetial.class).intent);
        AppDriver.waitFor(() -> AppDriver.texts(goods).contains("Oiled black walnut board."));
    }
}
