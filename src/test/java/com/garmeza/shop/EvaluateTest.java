/*
 * Drives the buyer's evaluation screens from the order list to the shared records. Each test opens
 * an evaluation screen from the order list or from an order's details. It then sets a star rating
 * and words on the row of the goods, taps commit, and reads again the order map it held from
 * before. So its assertions rely on the records store changing that same map object, not replacing
 * it. The second test evaluates an order that receivedOrder builds for a fresh user.
 */
package com.garmeza.shop;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.ActivityEvaluation;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.ActivityEvaluationOne;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Evaluate the goods of a received order, from the order list or from the order's details; an evaluation without words is refused. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h5000dp")
public class EvaluateTest {

    @Test
    public void aReceivedOrdersGoodsAreEvaluated() throws Exception {
        Shop.logIn("1", "Lin");
        Activity orders = OrdersTest.myOrders();
        orders.findViewById(R.id.to_be_received).performClick();
        AppDriver.waitFor(() -> AppDriver.texts(orders).contains("Walnut serving board"));
        // On a received order in the to-be-received tab, the row's order_pay button opens
        // ActivityEvaluation. On a shipped row the same button confirms receipt.
        Shop.row(orders.findViewById(R.id.aolv), "Walnut serving board").findViewById(R.id.order_pay).performClick();
        Activity evaluation = AppDriver.next(orders);
        assertEquals(ActivityEvaluation.class, evaluation.getClass());
        Map<String, Object> order = Shop.records().find("orders", "id", "4");

        // The first commit has no stars and no words. It must be refused: is_comment stays "0" and
        // the screen stays open.
        evaluation.findViewById(R.id.commit).performClick();
        // No change of state is awaited here, so the test gives any reply time to arrive. It runs
        // 500 ms of looper time, then 300 ms of real time, then a last idle for what was posted
        // meanwhile.
        AppDriver.idleFor(500);
        Thread.sleep(300);
        AppDriver.idle();
        assertEquals("0", order.get("is_comment"));
        assertFalse(evaluation.isFinishing());

        // The row is found by its title inside the recycler, so the rating and the words go to the
        // board's line.
        View row = Shop.row(evaluation.findViewById(R.id.evaluation_recycleview), "Walnut serving board");
        ((RatingBar) row.findViewById(R.id.evaluation_rating)).setRating(4);
        ((EditText) row.findViewById(R.id.evaluation_comment)).setText("Heavy and well oiled.");
        evaluation.findViewById(R.id.commit).performClick();
        // The screen finishing is the sign that the commit went through. The toast then reads
        // "evaluation succeeded".
        AppDriver.waitFor(evaluation::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", order.get("is_comment"));
        Map<?, ?> line = (Map<?, ?>) ((List<?>) order.get("goods")).get(0);
        // The star may come back as a number or as a string. String.valueOf followed by dropping
        // ".0" turns both 4.0 and "4" into "4".
        assertEquals(List.of("4", "Heavy and well oiled."), List.of(String.valueOf(line.get("star")).replace(".0", ""), line.get("comment")));
        // Evaluating also writes a comments row, tied to goods 103 through content_id.
        assertEquals("103", Shop.records().find("comments", "comment", "Heavy and well oiled.").get("content_id"));
    }

    /** A received order of one linen runner that the user has not evaluated yet. */
    private static Map<String, Object> receivedOrder(String user) {
        // Each pair becomes one string entry of the goods line; number alone is put afterwards, as
        // an Integer.
        Map<String, Object> line = new LinkedHashMap<>();
        for (String[] kv : new String[][]{{"goods_id", "102"}, {"attribute_id", "0"}, {"attribute", ""}, {"title", "Linen table runner"},
                {"description", "Washed linen, 180 x 35 cm."}, {"main_image", ""}, {"recommend_reason", ""}, {"price", "59.00"},
                {"promotional_price", "0"}, {"unit_price", "59.00"}, {"star", ""}, {"comment", ""}}) {
            line.put(kv[0], kv[1]);
        }
        line.put("number", 1);
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("user_name", "He Yun");
        address.put("user_mobile", "13700003333");
        Map<String, Object> order = new LinkedHashMap<>();
        // Status "200" with is_comment "0" gives a received order not yet evaluated. Because
        // order_sn ends with the user id, each fresh user gets a distinct order number.
        for (String[] kv : new String[][]{{"user_id", user}, {"seller_id", "2"}, {"status", "200"}, {"pay_status", "3"}, {"pay_type_id", "1"},
                {"is_comment", "0"}, {"goods_price", "59.00"}, {"freight", "0.00"}, {"order_total_price", "59.00"}, {"business_message", ""},
                {"logistics_tracking_code", "YT2024050102"}, {"buyer_deleted", "0"}, {"order_sn", "20240501090000" + user}}) {
            order.put(kv[0], kv[1]);
        }
        order.put("address", address);
        // goods and progress are wrapped in ArrayList because List.of returns an unmodifiable
        // list; this keeps both lists changeable later.
        order.put("goods", new ArrayList<>(List.of(line)));
        order.put("progress", new ArrayList<>());
        // add_time is in whole seconds since the epoch, not in milliseconds.
        order.put("add_time", System.currentTimeMillis() / 1000);
        // Inserting while holding the records object's monitor keeps this insert from interleaving
        // with other code that synchronizes on it. The map that insert returns is the one the test
        // later reads.
        synchronized (Shop.records()) {
            return Shop.records().insert("orders", order);
        }
    }

    @Test
    public void aReceivedOrderIsEvaluatedFromItsDetails() throws Exception {
        String user = Shop.newUser("He");
        Map<String, Object> order = receivedOrder(user);
        Shop.logIn(user, "He");
        Activity orders = OrdersTest.myOrders();
        AppDriver.waitFor(() -> AppDriver.texts(orders).contains("Linen table runner"));
        // A tap on the goods area of the row, not on a button, opens the order's details.
        Shop.row(orders.findViewById(R.id.aolv), "Linen table runner").findViewById(R.id.shopping_goods).performClick();
        Activity details = AppDriver.next(orders);
        AppDriver.waitFor(() -> AppDriver.texts(details).contains("去评价"));
        // The details screen's "go evaluate" text leads to ActivityEvaluationOne, a different
        // class from the one the list opens.
        Shop.click(details.getWindow().getDecorView(), "去评价");
        Activity evaluation = AppDriver.next(details);
        assertEquals(ActivityEvaluationOne.class, evaluation.getClass());

        View row = Shop.row(evaluation.findViewById(R.id.evaluation_recycleview), "Linen table runner");
        ((RatingBar) row.findViewById(R.id.evaluation_rating)).setRating(5);
        ((EditText) row.findViewById(R.id.evaluation_comment)).setText("Soft after one wash.");
        evaluation.findViewById(R.id.commit).performClick();
        AppDriver.waitFor(evaluation::isFinishing);
        assertEquals("1", order.get("is_comment"));
        Map<?, ?> line = (Map<?, ?>) ((List<?>) order.get("goods")).get(0);
        // The same normalisation as in the first test turns a five-star rating into "5".
        assertEquals(List.of("5", "Soft after one wash."), List.of(String.valueOf(line.get("star")).replace(".0", ""), line.get("comment")));
    }
}
