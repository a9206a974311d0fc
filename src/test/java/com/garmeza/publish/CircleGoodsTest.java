/*
 * Publishes goods through a merchant circle's publish popup. tapGoods makes a circle, marks it
 * merchant with encircle_type 1, opens its home and taps the goods entry. The form's sub-screens
 * for category, detail, properties, address and divided are each filled and returned from through
 * Publish.back. Photos are picked on the form, and prices and freight are typed on it. Finishing
 * starts a service that Publish.runService runs, and its goods row must then show on the circle
 * home, the goods page and the seller's shop tab. A user made without the second Publish.newUser
 * argument lands on certification instead. Publish.takeDown runs after each test.
 */
package com.garmeza.publish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.circle.ActivityPublishGoods;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.home.UserCertifiedActivity;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.http.home.BeanGoodsDetailV4;
import com.garmeza.fragment.tabmain.FragmentSelf;
import com.garmeza.common.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods for sale published in a merchant circle through the goods form and its service, then listed on the seller's shop tab; without the selling certification the circle sends to certification. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CircleGoodsTest {

    /** A new merchant circle of the logged-in user: its home, the publish popup's goods entry tapped. */
    private Activity tapGoods(String me, String name) throws Exception {
        String id = Publish.newCircle(me, name);
        // The row is changed in place after creation, so the home loads this circle as a merchant
        // circle.
        Publish.records().find("circles", "id", id).put("encircle_type", "1");
        Activity home = AppDriver.start(CircleHomeActivity.class, new Intent().putExtra("id", id));
        // The publish button shows only once the circle has loaded.
        AppDriver.waitFor(() -> home.findViewById(R.id.circle_home_publish).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.circle_home_publish).performClick();
        // The latest popup is the one the publish tap just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View goods = popup.getContentView().findViewById(R.id.circle_publish_goods);
        assertEquals(View.VISIBLE, goods.getVisibility());
        goods.performClick();
        // idle lets the tap start the next screen, the form or certification, for AppDriver.next
        // to pick up.
        AppDriver.idle();
        return home;
    }

    /**
     * Collects every view with the id depth-first, root before children. Index n is therefore the
     * nth attribute row of the form.
     */
    private static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    /**
     * Fills price row number row: its attribute name, price and sale price. Row 0 is the first
     * row.
     */
    private static void price(Activity form, int row, String attribute, String price, String sale) {
        View root = form.getWindow().getDecorView();
        ((EditText) all(root, R.id.item_publish_attribute_attribute).get(row)).setText(attribute);
        ((EditText) all(root, R.id.item_publish_attribute_oldprice).get(row)).setText(price);
        ((EditText) all(root, R.id.item_publish_attribute_price).get(row)).setText(sale);
    }

    @After
    public void takeDown() {
        Publish.takeDown();
    }

    @Test
    public void goodsWithTwoPhotosAndTwoPricesAreUploadedAndShowInTheCircleAndOnTheirPage() throws Exception {
        String me = Publish.newUser("Seller Sun", "personal");
        Activity home = tapGoods(me, "Sun Pottery");
        Activity form = AppDriver.next(home);
        assertEquals(ActivityPublishGoods.class, form.getClass());

        // The big-photo entry picks two photos and the counter reads 1/2. Picking the same two
        // again through the small-photo entry must leave it at 1/2.
        form.findViewById(R.id.publish_goods_header_bigphoto).performClick();
        Publish.pick(form, Publish.photos(form, "vase1", "vase2"));
        assertEquals("1/2", ((TextView) form.findViewById(R.id.publish_goods_header_num)).getText().toString());
        form.findViewById(R.id.publish_goods_header_smallphoto).performClick();
        Publish.pick(form, Publish.photos(form, "vase1", "vase2"));
        assertEquals("1/2", ((TextView) form.findViewById(R.id.publish_goods_header_num)).getText().toString());
        ((EditText) form.findViewById(R.id.publish_goods_header_name)).setText("Celadon vase");
        ((EditText) form.findViewById(R.id.publish_goods_recommend)).setText("Glazed twice");

        form.findViewById(R.id.publish_goods_header_classification).performClick();
        Activity categories = Publish.child(form);
        AppDriver.waitFor(() -> AppDriver.texts(categories).contains("Textiles"));
        View row = Publish.view(categories.getWindow().getDecorView(), "Tea and tableware");
        // Climbs from the matched text up to the row directly under the RecyclerView, since the
        // row takes the click.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Publish.back(form, categories);
        assertTrue(AppDriver.texts(form).contains("Tea and tableware"));

        form.findViewById(R.id.publish_goods_header_goods).performClick();
        Activity detail = Publish.child(form);
        ((TextView) detail.findViewById(R.id.des)).setText("A tall vase in pale green");
        detail.findViewById(R.id.addimage).performClick();
        Publish.pick(detail, Publish.photos(detail, "vase-detail"));
        // Adding again: the picker gives back the photo it was handed as chosen, with the new one.
        detail.findViewById(R.id.addimage).performClick();
        // The picker request carries the photos already chosen in default_list. Those plus the new
        // one are handed back, so the detail holds two images, later checked as detail_images of
        // size 2.
        ArrayList<String> chosen = new ArrayList<>(shadowOf(detail).peekNextStartedActivityForResult().intent.getStringArrayListExtra("default_list"));
        chosen.addAll(Publish.photos(detail, "vase-side"));
        Publish.pick(detail, chosen);
        detail.findViewById(R.id.finish).performClick();
        Publish.back(form, detail);

        form.findViewById(R.id.publish_goods_footer_attribute_total).performClick();
        Activity property = Publish.child(form);
        ((EditText) property.findViewById(R.id.set_brand)).setText("Sun Kiln");
        ((EditText) property.findViewById(R.id.set_texture)).setText("Porcelain");
        property.findViewById(R.id.set_property_remeber).performClick();
        Publish.back(form, property);

        // The add button makes a second price row. In that row the sale price of 190 is above the
        // price of 180, so the first finish must be refused.
        form.findViewById(R.id.publish_goods_footer_addattribute).performClick();
        AppDriver.idle();
        price(form, 0, "Small", "120", "99");
        price(form, 1, "Large", "180", "190");
        ((EditText) form.findViewById(R.id.publish_goods_freight)).setText("12");

        form.findViewById(R.id.publish_goods_footer_address).performClick();
        // Closing the area dialog keeps its preset area, which the address text and later area_id
        // show.
        ShadowDialog.getLatestDialog().findViewById(R.id.closeImg).performClick();
        assertEquals("Beijing,Beijing City,Chaoyang District", ((TextView) form.findViewById(R.id.publish_goods_footer_addresscontent)).getText().toString());
        form.findViewById(R.id.divided).performClick();
        Activity divided = Publish.child(form);
        divided.findViewById(R.id.divided_finish).performClick();
        Publish.back(form, divided);

        form.findViewById(R.id.publish_goods_finish).performClick();
        assertEquals("促销价不能大于价格", ShadowToast.getTextOfLatestToast());
        // No service may start after a refused finish.
        assertNull(shadowOf(form.getApplication()).getNextStartedService());
        // The sale field is cleared and 16.0 is typed key by key. The field ends up holding 160,
        // below the 180 price, so the second finish is accepted.
        price(form, 1, "Large", "180", "");
        EditText sale = (EditText) all(form.getWindow().getDecorView(), R.id.item_publish_attribute_price).get(1);
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("16.0".toCharArray())) {
            sale.dispatchKeyEvent(key);
        }
        assertEquals("160", sale.getText().toString());
        form.findViewById(R.id.publish_goods_finish).performClick();
        // The latest toast is the failure message, should the form not finish.
        assertTrue(ShadowToast.getTextOfLatestToast(), form.isFinishing());

        // The upload happens in the started service, which runs only when the test runs it.
        Publish.runService(form);
        AppDriver.waitFor(() -> !Publish.where("goods", "goods_name", "Celadon vase").isEmpty());
        Map<String, Object> goods = Publish.where("goods", "goods_name", "Celadon vase").get(0);
        assertEquals(me, goods.get("user_id"));
        // The expected category_id "1" is the one this test ties to Tea and tableware.
        assertEquals("1", goods.get("category_id"));
        // Two header photos, two detail photos and two price rows must each arrive as two list
        // entries.
        assertEquals(2, ((List<?>) goods.get("images")).size());
        assertEquals(2, ((List<?>) goods.get("detail_images")).size());
        assertEquals(2, ((List<?>) goods.get("attributes")).size());
        assertEquals("Sun Kiln", goods.get("brand"));
        // Freight typed as 12 is stored as "12.00".
        assertEquals("12.00", goods.get("freight"));
        assertEquals("110105", goods.get("area_id"));

        Activity again = AppDriver.start(CircleHomeActivity.class, new Intent().putExtra("id", String.valueOf(goods.get("encircle_id"))));
        AppDriver.waitFor(() -> AppDriver.texts(again).contains("Celadon vase"));
        Activity page = AppDriver.start(ActivityNewGoodsDetial.class, new Intent().putExtra("contentId", String.valueOf(goods.get("id"))));
        AppDriver.waitFor(() -> AppDriver.texts(page).contains("Celadon vase"));
        assertTrue(AppDriver.texts(page).toString(), AppDriver.texts(page).contains("A tall vase in pale green"));
        // The page's detailBean field is read reflectively. The main image URL must answer with a
        // PNG, so the uploaded photo is served.
        String picture = ReflectionHelpers.<BeanGoodsDetailV4>getField(page, "detailBean").getData().getMain_image().getAbsolute_path();
        assertEquals("image/png", new URL(picture).openConnection().getContentType());

        // The main screen is opened with the user as Constant.mUserData now holds it.
        Activity main = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Constant.mUserData));
        main.findViewById(R.id.sa_mine).performClick();
        AppDriver.idle();
        View mine = Publish.fragment(main, FragmentSelf.class).getView();
        // Waits for the shop tab's label and taps it, then waits for the goods name among the
        // texts of the mine fragment.
        AppDriver.waitFor(() -> Publish.view(mine, "店铺") != null);
        Publish.view(mine, "店铺").performClick();
        AppDriver.waitFor(() -> Publish.texts(mine).contains("Celadon vase"));
    }

    @Test
    public void aDraftSavedOnLeavingIsFilledInWhenTheFormOpensAgain() throws Exception {
        String me = Publish.newUser("Seller Ma", "personal");
        Activity form = AppDriver.next(tapGoods(me, "Ma Pottery"));
        ((EditText) form.findViewById(R.id.publish_goods_header_name)).setText("Tea bowl");
        ((EditText) form.findViewById(R.id.publish_goods_recommend)).setText("Thrown by hand");
        ((EditText) form.findViewById(R.id.publish_goods_freight)).setText("8");
        ((EditText) form.findViewById(R.id.et_goods_Shipping)).setText("Ships in two days");
        // Leaving the form asks about the draft; the test's name holds that this button keeps it.
        form.findViewById(R.id.publish_goods_back).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle();
        assertTrue(form.isFinishing());

        // A second, different circle opens the form, and the draft is still filled in, so it is
        // not bound to the first circle.
        Activity again = AppDriver.next(tapGoods(me, "Ma Ceramics"));
        assertEquals("Tea bowl", ((EditText) again.findViewById(R.id.publish_goods_header_name)).getText().toString());
        assertEquals("Thrown by hand", ((EditText) again.findViewById(R.id.publish_goods_recommend)).getText().toString());
        assertEquals("8", ((EditText) again.findViewById(R.id.publish_goods_freight)).getText().toString());
        assertEquals("Ships in two days", ((EditText) again.findViewById(R.id.et_goods_Shipping)).getText().toString());
    }

    @Test
    public void aMemberWithoutTheSellingCertificationIsSentToCertification() throws Exception {
        // Publish.newUser without its second argument makes a member lacking the selling
        // certification.
        String me = Publish.newUser("Seller Qin");
        Activity home = tapGoods(me, "Qin Pottery");
        assertEquals(UserCertifiedActivity.class, AppDriver.next(home).getClass());
    }
}
