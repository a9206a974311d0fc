/*
 * Drives the cart screen opened from the main drawer against the Shop records. The tests list
 * lines, raise a quantity, delete lines one at a time, in quick pairs and from the edit page, and
 * settle the cart into an order. They also check that a quantity past stock is refused. Lines are
 * either user 1's existing cart or rows inserted straight into the cart table before login. The
 * line helper reads a row back, so each test can check what the screen wrote.
 */
package com.garmeza.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.ShoppingMainActivity;
import com.garmeza.app.activity.ConfirmOrderActivity;
import com.garmeza.common.Constant;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The drawer's shop row opens the cart (ShoppingMainActivity); it lists the lines, edits a quantity, deletes lines (also on its edit page) and settles to an order. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CartTest {

    /**
     * Scans the user's cart rows for the goods id and returns the first match, or null, which the
     * tests take as proof that the line was deleted.
     */
    private static Map<String, Object> line(String user, String goods) {
        for (Map<String, Object> c : Shop.records().where("cart", "user_id", user)) {
            if (goods.equals(c.get("goods_id"))) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void theCartEditsDeletesAndSettlesItsLines() throws Exception {
        Shop.logIn("1", "Lin");
        Activity main = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Constant.mUserData));
        main.findViewById(R.id.home_drawer_shop).performClick();
        Activity cart = AppDriver.next(main);
        assertEquals(ShoppingMainActivity.class, cart.getClass());
        AppDriver.waitFor(() -> AppDriver.texts(cart).containsAll(List.of("Indigo-dyed scarf", "Linen table runner")));
        assertTrue(AppDriver.texts(cart).toString(), AppDriver.texts(cart).containsAll(List.of("long", "￥89.00", "3")));

        Shop.row(cart.findViewById(R.id.lv_goods), "Indigo-dyed scarf").findViewById(R.id.numberadd).performClick();
        // number is compared through Number.longValue, so it matches whether it is stored as an
        // Integer or a Long; one click takes it from 1 to 2.
        AppDriver.waitFor(() -> Long.valueOf(2).equals(((Number) line("1", "104").get("number")).longValue()));
        Shop.row(cart.findViewById(R.id.lv_goods), "Linen table runner").findViewById(R.id.btnDelete).performClick();
        // The line must leave the records first, then the screen.
        AppDriver.waitFor(() -> line("1", "102") == null);
        AppDriver.waitFor(() -> !AppDriver.texts(cart).contains("Linen table runner"));

        // two long scarves at the price shown (89, not the struck-through 79) reach the seller's 150 of free shipping
        cart.findViewById(R.id.billing).performClick();
        Activity confirm = AppDriver.next(cart);
        assertEquals(ConfirmOrderActivity.class, confirm.getClass());
        // Two scarves at 89.00 are 178.00, at least the 150 threshold, so freight is 0.
        AppDriver.waitFor(() -> AppDriver.texts(confirm).containsAll(List.of("178.00元", "购买满150包邮", "运费：0元")));
        confirm.findViewById(R.id.tv_confirm_pay).performClick();
        Shop.startedForResult(confirm, PaymentActivity.class);
        // Settling removes the settled line from the cart.
        assertNull(line("1", "104"));
        // Picks the order holding only goods 104 with status "0", since user 1 may have other
        // orders.
        Map<String, Object> order = Shop.records().where("orders", "user_id", "1").stream()
                .filter(o -> ((List<?>) o.get("goods")).size() == 1 && "104".equals(((Map<?, ?>) ((List<?>) o.get("goods")).get(0)).get("goods_id"))
                        && "0".equals(o.get("status"))).findFirst().get();
        assertEquals(List.of("178.00", "0.00"), List.of(order.get("order_total_price"), order.get("freight")));
    }

    @Test
    public void theEditPageDeletesTheChosenLines() throws Exception {
        String user = Shop.newUser("Ma");
        // Both rows are inserted under the records object's lock, so code that also locks it sees
        // both or neither.
        synchronized (Shop.records()) {
            for (String goods : new String[]{"102", "103"}) {
                Map<String, Object> row = new java.util.LinkedHashMap<>();
                row.put("user_id", user);
                row.put("goods_id", goods);
                row.put("attribute_id", "0");
                row.put("number", 1);
                row.put("buy_now", false);
                Shop.records().insert("cart", row);
            }
        }
        Shop.logIn(user, "Ma");
        Activity main = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Constant.mUserData));
        main.findViewById(R.id.home_drawer_shop).performClick();
        Activity cart = AppDriver.next(main);
        AppDriver.waitFor(() -> AppDriver.texts(cart).containsAll(List.of("Walnut serving board", "Linen table runner")));
        // Switches to the edit list; the wait covers both the list appearing and its row being
        // bound.
        cart.findViewById(R.id.tv_edit).performClick();
        AppDriver.waitFor(() -> cart.findViewById(R.id.lv_shopping_cart_goods_edit) != null
                && Shop.find(cart.findViewById(R.id.lv_shopping_cart_goods_edit), "Walnut serving board") != null);
        // Selects only the walnut line, so delete removes 102 and leaves 103.
        Shop.row(cart.findViewById(R.id.lv_shopping_cart_goods_edit), "Walnut serving board").findViewById(R.id.lickunselected).performClick();
        cart.findViewById(R.id.shopping_car_edit_delete).performClick();
        AppDriver.waitFor(() -> line(user, "102") == null);
        assertEquals(1, Shop.records().where("cart", "user_id", user).size());
        assertEquals("103", Shop.records().find("cart", "user_id", user).get("goods_id"));
    }

    private static Activity cartOf(String user, String... goods) throws Exception {
        synchronized (Shop.records()) {
            for (String id : goods) {
                Map<String, Object> row = new java.util.LinkedHashMap<>();
                row.put("user_id", user);
                row.put("goods_id", id);
                row.put("attribute_id", "0");
                // Goods 103 starts at quantity 5, the value the stock test expects to remain after
                // the increment; other goods start at 1.
                row.put("number", "103".equals(id) ? 5 : 1);
                row.put("buy_now", false);
                Shop.records().insert("cart", row);
            }
        }
        Shop.logIn(user, "Cart");
        Activity main = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Constant.mUserData));
        main.findViewById(R.id.home_drawer_shop).performClick();
        // Returns the cart without waiting, so callers wait for their own lines.
        return AppDriver.next(main);
    }

    @Test
    public void twoLinesDeletedInQuickSuccessionBothLeave() throws Exception {
        String user = Shop.newUser("Du");
        Activity cart = cartOf(user, "102", "106");
        AppDriver.waitFor(() -> AppDriver.texts(cart).containsAll(List.of("Linen table runner", "Hand-bound notebook")));
        ViewGroup list = cart.findViewById(R.id.lv_goods);
        // Both deletes are clicked back to back before any pending work runs; settle then lets it
        // all finish.
        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        list.getChildAt(1).findViewById(R.id.btnDelete).performClick();
        AppDriver.settle();
        assertTrue(Shop.records().where("cart", "user_id", user).isEmpty());
        assertFalse(AppDriver.texts(cart).contains("Linen table runner") || AppDriver.texts(cart).contains("Hand-bound notebook"));
    }

    @Test
    public void aQuantityPastTheStockKeepsTheLineAndTotalAsTheyWere() throws Exception {
        Activity cart = cartOf(Shop.newUser("Fu"), "103");
        AppDriver.waitFor(() -> AppDriver.texts(cart).contains("Walnut serving board"));
        // The total is captured before the increment so it can be compared afterwards.
        String total = ((TextView) cart.findViewById(R.id.totalPrice)).getText().toString();
        View line = Shop.row(cart.findViewById(R.id.lv_goods), "Walnut serving board");
        line.findViewById(R.id.numberadd).performClick();
        AppDriver.settle();
        AppDriver.idle();
        // The row is looked up again because the list may have rebound its views; quantity 5 and
        // the total must be unchanged.
        assertEquals("5", ((TextView) Shop.row(cart.findViewById(R.id.lv_goods), "Walnut serving board").findViewById(R.id.commoditynumber)).getText().toString());
        assertEquals(total, ((TextView) cart.findViewById(R.id.totalPrice)).getText().toString());
    }
}
