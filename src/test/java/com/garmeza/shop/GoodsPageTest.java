/*
 * Drives the goods detail screen, its attribute popup and the cart, plus the review page of goods.
 * goodsPage opens a goods by id and waits for its title; other test classes reuse it as their way
 * into a goods. The popup is reached through the static field UtilsShowPopup.popupWindow rather
 * than through the page's views. Cart lines are checked in the records' cart table.
 */
package com.garmeza.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.ActivityUseExperienceList;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.app.shop.ActivityNewGoodsDetials_Check;
import com.garmeza.util.UtilsShowPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A goods page shows the goods; choosing an attribute and a quantity adds a cart line. */
@RunWith(AppTestRunner.class)
public class GoodsPageTest {

    /**
     * Waiting for the title makes sure the goods has loaded before callers look at the page.
     */
    static Activity goodsPage(String id, String title) throws Exception {
        Activity page = AppDriver.start(ActivityNewGoodsDetial.class, new Intent().putExtra("contentId", id));
        AppDriver.waitFor(() -> AppDriver.texts(page).contains(title));
        return page;
    }

    @Test
    public void theGoodsShowsAndAChosenAttributeGoesIntoTheCart() throws Exception {
        Shop.logIn("3", "Wu");
        Activity page = goodsPage("101", "Hand-thrown tea cup set");
        List<String> texts = AppDriver.texts(page);
        // The texts are the seller, two prices and the picture count "2张" (two pictures). They
        // also include the description, a review, the circle line and "2 people like this goods".
        assertTrue(texts.toString(), texts.containsAll(List.of("Chen", "¥128.00", "¥98.00", "2张", "Four cups thrown and glazed by hand.",
                "A little heavier than I expected.", "来自「Good Goods Club」圈子", "2人喜欢此商品")));
        page.findViewById(R.id.head_attribute_total).performClick();
        AppDriver.idle();
        View popup = UtilsShowPopup.popupWindow.getContentView();
        // After celadon is chosen, the popup's price reads ¥138.00 instead of the page's ¥128.00.
        Shop.click(popup, "celadon");
        assertEquals("¥138.00", ((TextView) popup.findViewById(R.id.good_attribute_price)).getText().toString());
        // One tap on add leads to a cart line of 2, so the quantity starts at 1.
        popup.findViewById(R.id.good_attribute_add).performClick();
        popup.findViewById(R.id.good_attribute_addshop).performClick();
        // The popup closing is the sign that the cart request has finished.
        AppDriver.waitFor(() -> !UtilsShowPopup.popupWindow.isShowing());
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> line = Shop.records().find("cart", "goods_id", "101");
        assertEquals("3", line.get("user_id"));
        // The chosen attribute is stored as attribute_id 1012. number is stored as an Integer, not
        // a string.
        assertEquals("1012", line.get("attribute_id"));
        assertEquals(2, line.get("number"));
    }

    @Test
    public void goodsWithAttributesAskForOneBeforeTheCart() throws Exception {
        Shop.logIn("3", "Wu");
        Activity page = goodsPage("104", "Indigo-dyed scarf");
        page.findViewById(R.id.head_attribute_total).performClick();
        AppDriver.idle();
        // Here no attribute is chosen before adding to the cart. A toast asks to choose a
        // specification, the popup stays up, and user 3 gets no cart line for goods 104. Other
        // users' lines for that goods are not checked.
        UtilsShowPopup.popupWindow.getContentView().findViewById(R.id.good_attribute_addshop).performClick();
        AppDriver.idle();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        assertTrue(UtilsShowPopup.popupWindow.isShowing());
        assertTrue(Shop.records().where("cart", "goods_id", "104").stream().noneMatch(c -> "3".equals(c.get("user_id"))));
    }

    /** The review page of goods (opened by a notice of type 54): a picture of an experience opens the goods' experiences. */
    @Test
    @Config(qualifiers = "h5000dp")
    public void theReviewPagesExperiencePictureOpensTheGoodsExperiences() throws Exception {
        Shop.logIn("2", "Chen");
        // This screen takes the goods id under content_id, not under contentId as goodsPage does.
        Activity check = AppDriver.start(ActivityNewGoodsDetials_Check.class, new Intent().putExtra("content_id", "101"));
        AppDriver.waitFor(() -> AppDriver.texts(check).contains("Hand-thrown tea cup set"));
        check.findViewById(R.id.item_experience_imag).performClick();
        Activity list = AppDriver.next(check);
        assertEquals(ActivityUseExperienceList.class, list.getClass());
        AppDriver.waitFor(() -> AppDriver.texts(list).contains("Lovely glaze, the cups keep tea warm."));
    }

    /** Back from publishing an experience, the goods page reloads and still counts its pictures once. */
    @Test
    public void aReloadedGoodsPageCountsItsPicturesOnce() throws Exception {
        Shop.logIn("3", "Wu");
        Activity page = goodsPage("101", "Hand-thrown tea cup set");
        page.findViewById(R.id.goods_detail_v4_experience).performClick();
        // Unlike peek, get removes the started intent, so no screen is started. The page alone is
        // then handed result 7002.
        Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(asked, 7002, new Intent());
        AppDriver.settle();
        // "2张" matches the count shown on first load, so the reload must not add to the counted
        // pictures.
        assertEquals("2张", ((TextView) page.findViewById(R.id.head_photos)).getText().toString());
    }
}
