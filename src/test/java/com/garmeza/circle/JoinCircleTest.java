/*
 * Drives three membership flows against circles seeded in the shared records. A new user joins
 * free circle "4", and the test checks the member table, the count on the home screen and the
 * circle tab's list of my circles. It starts the paid join of circle "3" and carries the payment
 * result back by hand; the payment ends unpaid and leaves only an unpaid order row. Last, a member
 * leaves circle "1" through the home menu.
 */
package com.garmeza.circle;

import android.app.Activity;
import android.content.Intent;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.app.circle.fragment.FragmentCircleContentNew;
import com.garmeza.pay.PayMoneyToCircleActivity;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Join a free circle, a paid circle's payment ends unpaid (Ping++ stand-in), leave a circle. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class JoinCircleTest extends CircleTestCase {

    @Test
    public void joiningAFreeCircleAddsMeToItsMembersAndToMyCircles() throws Exception {
        String me = Circles.newUser("Free Joiner").id;
        // The member count is read before joining, so the +1 check does not depend on how many
        // members the fixture gives circle "4".
        int before = Circles.records().where("circle_members", "encircle_id", "4").size();
        Activity home = Circles.home("4");
        Circles.waitForText(home, "加入");
        Circles.tap(home.getWindow().getDecorView(), "加入");
        AppDriver.waitFor(() -> Circles.member("4", me) != null);
        assertEquals(before + 1, Circles.records().where("circle_members", "encircle_id", "4").size());
        // The home screen must show the new count as text, e.g. 5 members before joining gives
        // "6".
        Circles.waitForText(home, String.valueOf(before + 1));

        Activity main = Circles.circleTab();
        android.view.View mine = CircleTabTest.page(main, FragmentCircleContentNew.class);
        AppDriver.waitFor(() -> Circles.texts(mine).contains("Home Kitchen"));
    }

    @Test
    public void aPaidCircleGoesToPaymentWhichEndsUnpaid() throws Exception {
        String me = Circles.newUser("Paid Joiner").id;
        Activity home = Circles.home("3");
        Circles.waitForText(home, "加入");
        Circles.tap(home.getWindow().getDecorView(), "加入");
        // The join prompt's entry carries the price text, and tapping it is what starts
        // PayMoneyToCircleActivity.
        Circles.tapInWindows("¥9.90/加入圈子");
        Activity pay = Circles.open(Circles.started(home, PayMoneyToCircleActivity.class));
        Circles.waitForText(pay, "实付：9.90元");
        Circles.tap(pay.getWindow().getDecorView(), "sure");
        // Robolectric does not launch started activities or return their results, so the test
        // starts PaymentActivity itself with the captured intent and hands its result code and
        // data back to the pay screen.
        Intent charge = Circles.started(pay, PaymentActivity.class);
        Activity payment = AppDriver.start(PaymentActivity.class, charge);
        shadowOf(pay).receiveResult(charge, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        AppDriver.idle();

        // A cancelled payment shows a toast, keeps the pay screen open, adds no membership, and
        // leaves the order with status "0" on channel "1".
        assertEquals("取消支付！", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertNull(Circles.member("3", me));
        Map<String, Object> order = Circles.records().find("circle_orders", "user_id", me);
        assertEquals("0", order.get("status"));
        assertEquals("1", order.get("channel"));
    }

    @Test
    public void leavingACircleFromItsMenuEndsMyMembership() throws Exception {
        String me = Circles.newUser("Leaver").id;
        Circles.addMember("1", me, "member");
        Activity home = Circles.home("1");
        Circles.waitForText(home, "Good Goods Club");
        // Opens the home's more menu, where "exit" and then the "退出" entry confirm the leave.
        home.findViewById(com.garmeza.R.id.circle_home_more).performClick();
        AppDriver.idle();
        Circles.tapInWindows("exit");
        Circles.tapInWindows("退出");
        AppDriver.waitFor(home::isFinishing);
        // Leaving finishes the home with result code 1003, and only this user's row goes: user "3"
        // stays a member of circle "1".
        assertEquals(1003, shadowOf(home).getResultCode());
        assertNull(Circles.member("1", me));
        assertNotNull(Circles.member("1", "3"));
    }
}
