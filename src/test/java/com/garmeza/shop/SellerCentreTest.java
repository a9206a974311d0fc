/*
 * Drives the seller centre under the test runner against the server records. Each test logs a
 * seller in by id, starts ActivitySellerCenter, and waits for the list text that the asynchronous
 * load fills in. It then clicks through to the shipping, comment, goods or order-detail screen.
 * Some checks are on which activity was started next; shipping is also checked by polling the
 * order row's status and tracking code after saving.
 */
package com.garmeza.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.personal.ActivitySellCenterDetails;
import com.garmeza.app.personal.ActivitySellcenterComment;
import com.garmeza.app.personal.ActivitySellerCenter;
import com.garmeza.app.personal.ActivityViewLogistics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A seller sees the orders of his goods, ships one with a tracking code, reads a buyer's comment and lists his goods on sale. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h5000dp")
public class SellerCentreTest {

    /**
     * Logging in comes before the start, so the activity is created with this user already in
     * Constant.mUserData. Seller ids 2 and 3 decide whose orders and goods the records return.
     */
    private static Activity sellerCentre(String id, String name) {
        Shop.logIn(id, name);
        return AppDriver.start(ActivitySellerCenter.class, new Intent());
    }

    @Test
    public void theSellerShipsAPaidOrderWithATrackingCode() throws Exception {
        Activity centre = sellerCentre("2", "Chen");
        // The order list loads asynchronously, so the test polls until a row shows the shipping
        // button text before clicking it.
        AppDriver.waitFor(() -> AppDriver.texts(centre).contains("去发货"));
        // Shop.click takes the first TextView whose text equals the given text exactly, in
        // view-tree order. If seller 2 had several orders awaiting shipment, the first one laid
        // out is the one shipped.
        Shop.click(centre.getWindow().getDecorView(), "去发货");
        Activity ship = AppDriver.next(centre);
        assertEquals(ActivityViewLogistics.class, ship.getClass());
        // The shipping screen learns which order it handles from the "orderId" extra; that id is
        // used to look up the row in the "orders" table.
        String orderId = ship.getIntent().getStringExtra("orderId");
        Map<String, Object> order = Shop.records().find("orders", "id", orderId);
        // This confirms that the clicked order belongs to the logged-in seller "2" and not to
        // another seller.
        assertEquals("2", order.get("seller_id"));
        ((EditText) ship.findViewById(R.id.logistics_number_content)).setText("YT2024050101");
        ship.findViewById(R.id.logistics_number_save).performClick();
        // Saving sends the tracking code asynchronously. The test polls the same order map until
        // its status becomes "3", then checks the stored code.
        AppDriver.waitFor(() -> "3".equals(order.get("status")));
        assertEquals("YT2024050101", order.get("logistics_tracking_code"));
    }

    @Test
    public void theSellerReadsTheBuyersComment() throws Exception {
        Activity centre = sellerCentre("3", "Wu");
        AppDriver.waitFor(() -> AppDriver.texts(centre).contains("查看评价"));
        Shop.click(centre.getWindow().getDecorView(), "查看评价");
        Activity comments = AppDriver.next(centre);
        assertEquals(ActivitySellcenterComment.class, comments.getClass());
        // texts() is turned into one string so the comment sentence can be matched as a substring
        // rather than as an exact element.
        AppDriver.waitFor(() -> AppDriver.texts(comments).toString().contains("Colour is deep, a little short for me."));
    }

    @Test
    public void theGoodsTabListsTheSellersGoodsOnSale() throws Exception {
        Activity centre = sellerCentre("3", "Wu");
        // The goods tab swaps the list content, and idle() runs the queued work before the
        // recycler is looked up.
        centre.findViewById(R.id.seller_center_goods).performClick();
        AppDriver.idle();
        View goods = centre.findViewById(R.id.fragment_personal_topic_recycler);
        // Both of seller 3's goods must appear, and the next line checks that an item not listed
        // for this seller is absent.
        AppDriver.waitFor(() -> Shop.find(goods, "Indigo-dyed scarf") != null && Shop.find(goods, "Bamboo lunch box") != null);
        assertNull(Shop.find(goods, "Copper pour-over kettle"));
    }

    @Test
    public void aPaidOrdersDetailOffersToShipIt() throws Exception {
        Activity centre = sellerCentre("2", "Chen");
        AppDriver.waitFor(() -> AppDriver.texts(centre).contains("去发货"));
        // Shop.row climbs from the button's text view to the direct child of the list. Clicking
        // the goods area inside that same row opens the order's details instead of the shipping
        // screen.
        Shop.row(centre.getWindow().getDecorView(), "去发货").findViewById(R.id.seller_center_shopping_goods).performClick();
        Activity details = AppDriver.next(centre);
        assertEquals(ActivitySellCenterDetails.class, details.getClass());
        // The details screen shows the pending-shipment status text once it has loaded; only then
        // is its own shipping button searched for.
        AppDriver.waitFor(() -> AppDriver.texts(details).contains("待发货"));
        Shop.click(details.getWindow().getDecorView(), "去发货");
        assertEquals(ActivityViewLogistics.class, AppDriver.next(details).getClass());
    }
}
