/*
 * Takes a logged-in user from a goods page through buy-now to the confirm-order screen, shared by
 * both tests through confirmOrder. The first test pays on the wx channel. It checks the order and
 * charge rows written before PaymentActivity starts, then hands that activity's result back by
 * hand and checks that the order stays unpaid. The second test clicks pay with no method chosen
 * and sees no order made.
 */
package com.garmeza.shop;

import android.app.Activity;
import android.widget.CheckBox;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.activity.ConfirmOrderActivity;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.AllOrdersActivity;
import com.garmeza.util.UtilsShowPopup;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy now, confirm the order with the default address, pay through Ping++, which answers unpaid. */
@RunWith(AppTestRunner.class)
public class BuyNowTest {

    /** Chen buys one long indigo scarf (89, 79 struck through) from its goods page and lands on the confirm-order screen. */
    private Activity confirmOrder() throws Exception {
        Shop.logIn("2", "Chen");
        // Opens goods 104 through GoodsPageTest's helper.
        Activity goods = GoodsPageTest.goodsPage("104", "Indigo-dyed scarf");
        goods.findViewById(R.id.head_attribute_total).performClick();
        AppDriver.idle();
        // Chooses the long variant in the attribute popup before buying.
        Shop.click(UtilsShowPopup.popupWindow.getContentView(), "long");
        UtilsShowPopup.popupWindow.getContentView().findViewById(R.id.good_attribute_buy).performClick();
        Activity confirm = AppDriver.next(goods);
        assertEquals(ConfirmOrderActivity.class, confirm.getClass());
        // 97.00 is the 89.00 price plus 8.00 freight, since 89 is below the 150 free-shipping
        // threshold.
        AppDriver.waitFor(() -> AppDriver.texts(confirm).contains("Chen Jing") && AppDriver.texts(confirm).contains("97.00元"));
        return confirm;
    }

    @Test
    public void theOrderIsCreatedAndStaysUnpaidWhenPingppAnswersCancel() throws Exception {
        Activity confirm = confirmOrder();
        assertTrue(AppDriver.texts(confirm).toString(), AppDriver.texts(confirm).containsAll(List.of("13800000002", "¥89.00", "¥8.00", "购买满150包邮")));
        ((CheckBox) confirm.findViewById(R.id.cb_Wx)).setChecked(true);
        // Row count before paying; the new order is read back at this index.
        int orders = Shop.records().table("orders").size();
        confirm.findViewById(R.id.tv_confirm_pay).performClick();
        ShadowActivity.IntentForResult toPay = Shop.startedForResult(confirm, PaymentActivity.class);
        // Checking wx leaves the other channel unchecked, so only one method is chosen.
        assertTrue(((CheckBox) confirm.findViewById(R.id.cb_Wx)).isChecked() && !((CheckBox) confirm.findViewById(R.id.cb_Al)).isChecked());

        Map<String, Object> order = Shop.records().table("orders").get(orders);
        assertEquals("2", order.get("user_id"));
        assertEquals("97.00", order.get("order_total_price"));
        // The stored pay type id for this wx order is "13".
        assertEquals("13", order.get("pay_type_id"));
        Map<String, Object> charge = Shop.records().find("charges", "order_no", order.get("order_sn"));
        assertEquals("wx", charge.get("channel"));

        // PaymentActivity is started by hand with the intent the confirm screen asked for. It
        // finishes at once, and its result is replayed to the confirm screen.
        Activity payment = AppDriver.start(PaymentActivity.class, toPay.intent);
        assertTrue(payment.isFinishing());
        shadowOf(confirm).receiveResult(toPay.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        AppDriver.idle();
        assertEquals("两小时后未支付会失效哦！", ShadowToast.getTextOfLatestToast());
        // On a result that is not a payment, the confirm screen opens the order list and finishes.
        assertEquals(AllOrdersActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertTrue(confirm.isFinishing());
        // The order keeps status "0" and pay_status "1", and the charge stays unpaid.
        assertEquals(List.of("0", "1"), List.of(order.get("status"), order.get("pay_status")));
        assertEquals(false, charge.get("paid"));
    }

    @Test
    public void noPaymentMethodChosenIsRefused() throws Exception {
        Activity confirm = confirmOrder();
        ((CheckBox) confirm.findViewById(R.id.cb_Al)).setChecked(false);
        int orders = Shop.records().table("orders").size();
        confirm.findViewById(R.id.tv_confirm_pay).performClick();
        AppDriver.idle();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // The refusal creates no order row.
        assertEquals(orders, Shop.records().table("orders").size());
    }
}
