/*
 * Covers the goods experience list and its publish screen, checking both the screens and the
 * comments and uploads tables. The publish path runs from the goods page to the experience list
 * and on to the publish screen. There an image picker answer is given, then the uploads row is
 * awaited, and only then are the stars and words entered. The list shows the new review after it
 * is handed the publish screen's result.
 */
package com.garmeza.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.RatingBar;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The experience list shows the goods' reviews; publishing one (text, stars, an image) adds it. */
@RunWith(AppTestRunner.class)
public class ExperienceTest {

    @Test
    public void aPublishedExperienceWithStarsAndAnImageIsListed() throws Exception {
        Shop.logIn("1", "Lin");
        Activity goods = GoodsPageTest.goodsPage("103", "Walnut serving board");
        // The experience total on goods 103 opens the list, which already shows an earlier review.
        goods.findViewById(R.id.goods_content_detail_experience_total).performClick();
        Activity list = AppDriver.next(goods);
        AppDriver.waitFor(() -> AppDriver.texts(list).contains("Beautiful grain, arrived oiled."));
        list.findViewById(R.id.ll_publish_experience).performClick();
        // Peeking leaves the started intent in place for AppDriver.next. It also keeps the intent
        // so the list can be handed a result for it at the end.
        Intent toPublish = shadowOf(list).peekNextStartedActivityForResult().intent;
        Activity publish = AppDriver.next(list);

        publish.findViewById(R.id.publish_experience_addimage).performClick();
        // The picker is never run. Its intent is kept only so it can be answered with
        // receiveResult.
        Intent picker = shadowOf(publish).peekNextStartedActivityForResult().intent;
        File photo = new File(publish.getCacheDir(), "board.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40 by 30 JPEG at quality 90 is written into the cache directory, so the path
            // handed back points to a readable image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> chosen = new ArrayList<>(List.of(photo.getAbsolutePath()));
        // The answer carries the chosen path under select_result as a string array list.
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        // Counting the uploads first lets the test detect the upload by the table growing,
        // whatever rows it held before.
        int uploads = Shop.records().table("uploads").size();
        AppDriver.waitFor(() -> Shop.records().table("uploads").size() > uploads);
        // Settling and idling once the uploads row exists lets the screen take in the upload's
        // reply before the words are typed.
        AppDriver.settle();
        AppDriver.idleFor(500);

        ((RatingBar) publish.findViewById(R.id.publish_experience_ratingbar)).setRating(4);
        ((EditText) publish.findViewById(R.id.publish_experience_publish_content)).setText("Oiled it twice, still lovely.");
        publish.findViewById(R.id.publish_experience_publish).performClick();
        AppDriver.waitFor(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> row = Shop.records().find("comments", "comment", "Oiled it twice, still lovely.");
        assertEquals("103", row.get("content_id"));
        // Four stars are stored as the string "4", and the one chosen image as a one-entry images
        // list.
        assertEquals("4", row.get("pin_point"));
        assertEquals(1, ((List<?>) row.get("images")).size());

        // The list is handed result code 7002 for the publish intent before the new review is
        // expected to appear in it.
        shadowOf(list).receiveResult(toPublish, 7002, new Intent());
        AppDriver.waitFor(() -> AppDriver.texts(list).contains("Oiled it twice, still lovely."));
    }

    @Test
    public void anExperienceWithoutStarsIsRefused() throws Exception {
        Shop.logIn("2", "Chen");
        Activity goods = GoodsPageTest.goodsPage("104", "Indigo-dyed scarf");
        goods.findViewById(R.id.goods_content_detail_experience_total).performClick();
        Activity list = AppDriver.next(goods);
        list.findViewById(R.id.ll_publish_experience).performClick();
        Activity publish = AppDriver.next(list);
        ((EditText) publish.findViewById(R.id.publish_experience_publish_content)).setText("No stars given");
        // Publishing with words but no rating is refused with a toast asking for a goods rating.
        // No comments row is written.
        publish.findViewById(R.id.publish_experience_publish).performClick();
        AppDriver.idle();
        assertEquals("请输入商品评分", ShadowToast.getTextOfLatestToast());
        assertTrue(Shop.records().where("comments", "comment", "No stars given").isEmpty());
    }
}
