/*
 * Drives the buyer's order list and order details through logistics, receipt, cancel and delete,
 * checking the orders table. myOrders opens the list from the main screen, and other test classes
 * reuse it. Tests that need an order of their own copy a seeded order to a fresh user and insert
 * it under the records lock. They then read that order's map to see the app's writes. In these
 * dialogs the negative button carries out the action and the positive one keeps the order.
 */
package com.garmeza.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.common.Constant;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.ActivityEbusinessOrderHandle;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.ActivityOrdersDetails;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.AllOrdersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My orders by state; view logistics, confirm receipt, cancel an unpaid order and delete it. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h5000dp")
public class OrdersTest {

    static Activity myOrders() throws Exception {
        // The main screen is given the logged-in user's data under user_data.
        Activity main = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Constant.mUserData));
        main.findViewById(R.id.home_drawer_order).performClick();
        Activity orders = AppDriver.next(main);
        assertEquals(AllOrdersActivity.class, orders.getClass());
        return orders;
    }

    private static Map<String, Object> order(String id) {
        return Shop.records().find("orders", "id", id);
    }

    /** A copy of the order for the user, in the given status. */
    private static Map<String, Object> copyOf(String id, String user, String status) {
        // A shallow copy: nested values such as the goods list are shared with the seeded row.
        Map<String, Object> copy = new java.util.LinkedHashMap<>(order(id));
        copy.put("user_id", user);
        copy.put("status", status);
        // The order number joins the source id and the user, so copies for different users or
        // orders do not clash.
        copy.put("order_sn", "2024042508" + id + user);
        synchronized (Shop.records()) {
            // The map that insert returns is the one callers later read for status and
            // buyer_deleted.
            return Shop.records().insert("orders", copy);
        }
    }

    /**
     * The negative button confirms here, while anOrderKeptInTheCancelDialog shows that the
     * positive one keeps the order.
     */
    private static void confirmDialog() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    @Test
    public void ordersByStateLogisticsReceiptCancelAndDelete() throws Exception {
        Shop.logIn("1", "Lin");
        Activity orders = myOrders();
        AppDriver.waitFor(() -> AppDriver.texts(orders).contains("Hand-thrown tea cup set"));

        orders.findViewById(R.id.pending_payment).performClick();
        // The unpaid tab drops the shipped scarf and shows the cup set as "awaiting payment".
        AppDriver.waitFor(() -> !AppDriver.texts(orders).contains("Indigo-dyed scarf"));
        assertTrue(AppDriver.texts(orders).containsAll(List.of("Hand-thrown tea cup set", "待支付")));

        orders.findViewById(R.id.to_be_completed).performClick();
        // The to-be-completed tab shows the scarf but not the unpaid cup set.
        AppDriver.waitFor(() -> AppDriver.texts(orders).contains("Indigo-dyed scarf"));
        assertFalse(AppDriver.texts(orders).contains("Hand-thrown tea cup set"));
        View shipped = Shop.row(orders.findViewById(R.id.aolv), "Indigo-dyed scarf");
        // On this shipped row tv_unknown opens logistics. On the cancelled row further down, the
        // same id deletes the order.
        shipped.findViewById(R.id.tv_unknown).performClick();
        Activity logistics = AppDriver.next(orders);
        assertEquals(ActivityEbusinessOrderHandle.class, logistics.getClass());
        // The tracking code shows once the logistics screen has loaded.
        AppDriver.waitFor(() -> AppDriver.texts(logistics).toString().contains("SF1234567890"));
        // The held row is tapped again, back on the list. Confirming receipt moves order 3 to
        // status "200".
        shipped.findViewById(R.id.order_pay).performClick();
        AppDriver.waitFor(() -> "200".equals(order("3").get("status")));

        orders.findViewById(R.id.all_goods).performClick();
        AppDriver.waitFor(() -> AppDriver.texts(orders).contains("Hand-thrown tea cup set"));
        // a goods item with an empty attribute still shows its description
        assertTrue(AppDriver.texts(orders).toString(), AppDriver.texts(orders).contains("Washed linen, 180 x 35 cm."));
        Shop.row(orders.findViewById(R.id.aolv), "Hand-thrown tea cup set").findViewById(R.id.shopping_goods).performClick();
        Activity details = AppDriver.next(orders);
        assertEquals(ActivityOrdersDetails.class, details.getClass());
        AppDriver.waitFor(() -> AppDriver.texts(details).contains("取消订单"));
        // The details show the total of 148.00 and the notice of free shipping over 300 yuan.
        assertTrue(AppDriver.texts(details).toString(), AppDriver.texts(details).containsAll(List.of("148.00", "购买满300元包邮")));
        Shop.click(details.getWindow().getDecorView(), "取消订单");
        confirmDialog();
        // Cancelling moves order 1 to status "7".
        AppDriver.waitFor(() -> "7".equals(order("1").get("status")));

        orders.findViewById(R.id.all_goods).performClick();
        AppDriver.waitFor(() -> AppDriver.texts(orders).contains("删除订单"));
        // After the cancel, the cup set row's tv_unknown deletes the order, and confirming sets
        // buyer_deleted to "1".
        Shop.row(orders.findViewById(R.id.aolv), "Hand-thrown tea cup set").findViewById(R.id.tv_unknown).performClick();
        confirmDialog();
        AppDriver.waitFor(() -> "1".equals(order("1").get("buyer_deleted")));
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void scrollingPastTheLastUnpaidOrderStaysOnTheUnpaidTab() throws Exception {
        String user = Shop.newUser("Pan");
        for (int n = 0; n < 20; n++) {
            // Ten copies of unpaid order 1 are inserted, then ten of shipped order 3.
            Map<String, Object> copy = new java.util.LinkedHashMap<>(order(n < 10 ? "1" : "3"));
            copy.put("user_id", user);
            copy.put("order_sn", "2024042508" + n + user);
            // n = 0 gets 1714000000 and n = 19 gets 1713999981, so the unpaid copies are the newer
            // ones.
            copy.put("add_time", 1714000000 - n);
            synchronized (Shop.records()) {
                Shop.records().insert("orders", copy);
            }
        }
        Shop.logIn(user, "Pan");
        Activity orders = myOrders();
        AppDriver.waitFor(() -> AppDriver.texts(orders).contains("Hand-thrown tea cup set"));
        android.support.v7.widget.RecyclerView list = orders.findViewById(R.id.aolv);
        // scrollToPosition jumps without reporting a scroll state, so the idle state is reported
        // by hand below. This runs whatever the list does when scrolling stops.
        list.scrollToPosition(list.getLayoutManager().getItemCount() - 1);
        AppDriver.idle();
        list.onScrollStateChanged(android.support.v7.widget.RecyclerView.SCROLL_STATE_IDLE);
        AppDriver.settle();
        // A text size of 15 on the unpaid tab is how the test tells that it is still the selected
        // tab.
        assertEquals(15f, ((android.widget.TextView) orders.findViewById(R.id.pending_payment)).getTextSize(), 0f);
        // No shipped scarf may be added to the unpaid list.
        assertFalse(AppDriver.texts(orders).contains("Indigo-dyed scarf"));
    }

    @Test
    public void anOrderKeptInTheCancelDialogStaysUnpaidInTheList() throws Exception {
        String user = Shop.newUser("Qiu");
        Map<String, Object> kept = new java.util.LinkedHashMap<>(order("1"));
        kept.put("user_id", user);
        kept.put("order_sn", "20240425080007" + user);
        // Status "0" with buyer_deleted "0" gives the new user an unpaid order that shows in the
        // list.
        kept.put("status", "0");
        kept.put("buyer_deleted", "0");
        synchronized (Shop.records()) {
            Shop.records().insert("orders", kept);
        }
        Shop.logIn(user, "Qiu");
        Activity orders = myOrders();
        AppDriver.waitFor(() -> AppDriver.texts(orders).contains("待支付"));
        Shop.row(orders.findViewById(R.id.aolv), "Hand-thrown tea cup set").findViewById(R.id.shopping_goods).performClick();
        Activity details = AppDriver.next(orders);
        AppDriver.waitFor(() -> AppDriver.texts(details).contains("取消订单"));
        // Cancel is asked for, and then the dialog's positive button keeps the order. Its status
        // stays "0" and the list never shows "cancelled".
        Shop.click(details.getWindow().getDecorView(), "取消订单");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        assertEquals("0", kept.get("status"));
        assertTrue(AppDriver.texts(orders).contains("待支付"));
        assertFalse(AppDriver.texts(orders).contains("已取消"));
    }

    @Test
    public void anOrderDeletedFromTheCompletedTabLeavesThatTab() throws Exception {
        String user = Shop.newUser("Ren");
        // A copy of order 5 in status "200", listed on the to-be-evaluated tab.
        Map<String, Object> done = copyOf("5", user, "200");
        Shop.logIn(user, "Ren");
        Activity orders = myOrders();
        orders.findViewById(R.id.to_be_evaluated).performClick();
        AppDriver.waitFor(() -> AppDriver.texts(orders).contains("Bamboo lunch box"));
        Shop.row(orders.findViewById(R.id.aolv), "Bamboo lunch box").findViewById(R.id.shopping_goods).performClick();
        Activity details = AppDriver.next(orders);
        AppDriver.waitFor(() -> AppDriver.texts(details).contains("删除订单"));
        Shop.click(details.getWindow().getDecorView(), "删除订单");
        confirmDialog();
        AppDriver.waitFor(() -> "1".equals(done.get("buyer_deleted")));
        AppDriver.settle();
        // After deletion from the details, the list, still on that tab, no longer shows the lunch
        // box.
        assertFalse(AppDriver.texts(orders).contains("Bamboo lunch box"));
    }

    @Test
    public void confirmingReceiptFromTheListDoesNotHoldTheScreen() throws Exception {
        String user = Shop.newUser("Shen");
        Map<String, Object> shipped = copyOf("3", user, "3");
        Shop.logIn(user, "Shen");
        Activity orders = myOrders();
        AppDriver.waitFor(() -> AppDriver.texts(orders).contains("确认收货"));
        // Uptime is taken before the tap, to bound how far the looper clock moves during the
        // confirm.
        long before = SystemClock.uptimeMillis();
        Shop.row(orders.findViewById(R.id.aolv), "Indigo-dyed scarf").findViewById(R.id.order_pay).performClick();
        AppDriver.waitFor(() -> "200".equals(shipped.get("status")));
        AppDriver.settle();
        // The toast reads "receipt confirmed".
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        // the main looper's clock moves only when the main thread sleeps
        assertTrue(SystemClock.uptimeMillis() - before < 1000);
    }
}
