/*
 * Walks the circle-creation paths from the circle tab's create card and its chooser popup,
 * checking the server's records after each. An interest circle with a name is stored with its
 * owner as a member, opens its home and then shows in my circles. An empty name leaves the circle
 * count unchanged and shows a toast. A business circle sends an uncertified user to certification,
 * and a certified one to a payment screen whose returned result must leave one unpaid order and no
 * new circle.
 */
package com.garmeza.circle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.circle.ActivityCreateAndEditCircles;
import com.garmeza.app.circle.ActivityPersonalCertification;
import com.garmeza.app.circle.activity.BusinessCirclePaymentActivity;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.circle.fragment.FragmentCircleContentNew;
import com.garmeza.common.Constant;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Create a circle from the circle tab; an empty name is refused; a business circle reaches certification and payment (unpaid). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CreateCircleTest extends CircleTestCase {

    /** The circle tab's create card, then the chooser's entry with the label. */
    private static Activity chooser(String entry) throws Exception {
        Activity main = Circles.circleTab();
        View mine = CircleTabTest.page(main, FragmentCircleContentNew.class);
        // Waits for both the loaded user info and the create card's text before tapping.
        AppDriver.waitFor(() -> Constant.mUserinfor != null && Circles.texts(mine).contains("circle content creat"));
        Circles.tap(mine, "circle content creat");
        // The chooser is its own window, so its entry is found across windows.
        Circles.tapInWindows(entry);
        return main;
    }

    private static Activity createScreen() throws Exception {
        // Both creation tests start from the interest entry with the protocol box ticked, so only
        // the fields they fill differ.
        Activity create = Circles.open(Circles.started(chooser("interest circle"), ActivityCreateAndEditCircles.class));
        ((android.widget.CheckBox) create.findViewById(R.id.cb_protocol)).setChecked(true);
        return create;
    }

    @Test
    public void aNewCircleWithNameDescriptionAvatarAndLabelShowsInMyCircles() throws Exception {
        String me = Circles.newUser("Creator").id;
        Activity create = createScreen();
        String name = "Film Club " + me;
        ((EditText) create.findViewById(R.id.et_circle_name)).setText(name);
        ((EditText) create.findViewById(R.id.et_circle_desc)).setText("Old films every Friday");
        create.findViewById(R.id.switchview).performClick();
        // The tap is repeated on each poll until a circle of that name is in the records, so the
        // test does not rely on the first tap landing.
        AppDriver.waitFor(() -> {
            create.findViewById(R.id.tv_ok).performClick();
            return Circles.records().find("circles", "encircle_name", name) != null;
        });
        Map<String, Object> circle = Circles.records().find("circles", "encircle_name", name);
        assertEquals("Old films every Friday", circle.get("dscribing_content"));
        // Only the stock path prefix is checked, not the chosen file.
        assertEquals("stock/", String.valueOf(circle.get("image")).substring(0, 6));
        assertEquals(me, circle.get("user_id"));
        // Creation also adds the creator's membership with the owner role.
        assertEquals("owner", Circles.member(String.valueOf(circle.get("id")), me).get("role"));
        Intent home = Circles.started(create, CircleHomeActivity.class);
        assertEquals(circle.get("id"), home.getStringExtra("id"));

        // A fresh circle tab loads my circles again, where the new name must show.
        Activity main = Circles.circleTab();
        View mine = CircleTabTest.page(main, FragmentCircleContentNew.class);
        AppDriver.waitFor(() -> Circles.texts(mine).contains(name));
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        Circles.newUser("No Name");
        Activity create = createScreen();
        ((EditText) create.findViewById(R.id.et_circle_desc)).setText("Nameless");
        // Counted before the tap, so an equal count afterwards proves nothing was stored.
        int circles = Circles.records().table("circles").size();
        create.findViewById(R.id.tv_ok).performClick();
        // Gives any request time to finish before the toast and the count are read.
        AppDriver.idleFor(500);
        assertEquals("请填写您的圈子名称", ShadowToast.getTextOfLatestToast());
        assertEquals(circles, Circles.records().table("circles").size());
        assertFalse(create.isFinishing());
    }

    @Test
    public void aBusinessCircleNeedsCertificationFirst() throws Exception {
        Circles.newUser("Uncertified");
        // Waits for the certification screen to be started from the merchant entry.
        Circles.started(chooser("merchant circle"), ActivityPersonalCertification.class);
    }

    @Test
    public void aCertifiedMerchantPaysForABusinessCircleAndThePaymentEndsUnpaid() throws Exception {
        String me = Circles.newUser("Merchant").id;
        // Two application rows, personal and merchant, both with status 3, make this user the
        // certified merchant the test name speaks of.
        for (String kind : new String[]{"personal", "merchant"}) {
            Map<String, Object> application = new LinkedHashMap<>();
            application.put("user_id", me);
            application.put("kind", kind);
            application.put("status", 3);
            Circles.records().insert("applications", application);
        }
        int circles = Circles.records().table("circles").size();
        Activity pay = Circles.open(Circles.started(chooser("merchant circle"), BusinessCirclePaymentActivity.class));
        // The price text must show before a payment method is picked.
        AppDriver.waitFor(() -> AppDriver.texts(pay).toString().contains("199"));
        pay.findViewById(R.id.rl_ali).performClick();
        AppDriver.idle();
        pay.findViewById(R.id.tv_confirm).performClick();
        AppDriver.idle();
        // A real touch, unlike performClick, is ignored if the button is disabled. The single
        // order checked below therefore shows that a repeated tap did not place a second one.
        Circles.press(pay.findViewById(R.id.tv_confirm)); // a second tap before the order is answered
        Intent charge = Circles.started(pay, PaymentActivity.class);
        Activity payment = AppDriver.start(PaymentActivity.class, charge);
        // The payment screen's result is handed back to the pay screen by hand, because
        // Robolectric does not deliver activity results itself.
        shadowOf(pay).receiveResult(charge, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        AppDriver.idleFor(500);

        Map<String, Object> order = Circles.records().find("circle_orders", "user_id", me);
        assertNotNull(order);
        assertEquals(1, Circles.records().where("circle_orders", "user_id", me).size());
        // Status "0" is the unpaid state the test name asserts; the pay screen stays open and
        // starts nothing more.
        assertEquals("0", order.get("status"));
        assertEquals(circles, Circles.records().table("circles").size());
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }
}
