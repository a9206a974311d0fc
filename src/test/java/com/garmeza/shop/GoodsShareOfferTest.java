/*
 * Drives the shared goods screen and its supply offer form, checking the supply_offers table.
 * offerForm logs in and opens a share by id. It waits for the share's circle line, checks its text
 * and opens ActivityICanOffer. fill then types the name, mobile and qualification and taps finish,
 * leaving the outcome to the caller.
 */
package com.garmeza.shop;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.ActivityGoodsShare;
import com.garmeza.app.ActivityICanOffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A shared goods page shows; "I can supply" with name, mobile and qualification sends an offer. */
@RunWith(AppTestRunner.class)
public class GoodsShareOfferTest {

    /** The offer form of a shared goods: one of the goods records, or a type-6 post of a circle. */
    private Activity offerForm(String user, String id, String circle, String text) throws Exception {
        // Every offerForm call logs in under the name Supplier; only the user id changes.
        Shop.logIn(user, "Supplier");
        Activity share = AppDriver.start(ActivityGoodsShare.class, new Intent().putExtra("contentId", id));
        // The line reads "from 【circle】 circle"; once it shows, the share has loaded.
        AppDriver.waitFor(() -> AppDriver.texts(share).contains("源自【" + circle + "】圈子"));
        assertTrue(AppDriver.texts(share).toString(), AppDriver.texts(share).contains(text));
        share.findViewById(R.id.tv_i_can_order).performClick();
        Activity offer = AppDriver.next(share);
        assertEquals(ActivityICanOffer.class, offer.getClass());
        return offer;
    }

    private static void fill(Activity offer, String name, String phone, String qualification) {
        ((EditText) offer.findViewById(R.id.et_input_name)).setText(name);
        ((EditText) offer.findViewById(R.id.et_input_phone)).setText(phone);
        ((EditText) offer.findViewById(R.id.et_input_zizhi)).setText(qualification);
        // Waiting is left to the caller, because success finishes the screen and refusal does not.
        offer.findViewById(R.id.tv_finish).performClick();
    }

    @Test
    public void anOfferWithNameMobileAndQualificationIsSent() throws Exception {
        // A fresh user, so this user's offers are only the ones this test makes.
        String user = Shop.newUser("Zhao");
        Activity offer = offerForm(user, "107", "Watch Collectors", "A kettle I love; who can supply it?");
        fill(offer, "Zhao Min", "13900001111", "Kitchenware importer");
        AppDriver.waitFor(offer::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> row = Shop.records().find("supply_offers", "user_id", user);
        assertEquals("107", row.get("content_id"));
        assertEquals(List.of("Zhao Min", "13900001111", "Kitchenware importer"),
                List.of(row.get("fullname"), row.get("mobile"), row.get("qualifications")));

        Activity onPost = offerForm(user, "5", "Home Kitchen", "The pan I use every day.");
        // Id 5 is a circle post rather than a goods record. An empty qualification is accepted on
        // this second form.
        fill(onPost, "Zhao Min", "13900001111", "");
        AppDriver.waitFor(onPost::isFinishing);
        // get(1) is this user's second offer, which relies on where returning rows in insertion
        // order.
        assertEquals("5", Shop.records().where("supply_offers", "user_id", user).get(1).get("content_id"));
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        String user = Shop.newUser("Qian");
        Activity offer = offerForm(user, "107", "Watch Collectors", "A kettle I love; who can supply it?");
        // An empty name is refused with a toast asking for a name. The form stays open and no
        // offer is stored.
        fill(offer, "", "13900002222", "");
        AppDriver.idle();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(offer.isFinishing());
        assertTrue(Shop.records().where("supply_offers", "user_id", user).isEmpty());
    }

    @Test
    @Config(qualifiers = "h5000dp")
    public void theSharedGoodsListsItsExperiences() throws Exception {
        Shop.logIn("2", "Chen");
        Activity share = AppDriver.start(ActivityGoodsShare.class, new Intent().putExtra("contentId", "107"));
        // Passes once an experience text of the shared goods 107 appears on the screen.
        AppDriver.waitFor(() -> AppDriver.texts(share).contains("Mine leaks at the lid; I want one too."));
    }
}
