/*
 * Drives the receipt-address screens opened from the main drawer, and checks each outcome in the
 * Shop records' addresses table. openAddresses must run first, because fillNew and saveNew start
 * their activities from the list it stores. saveNew hands the form's result back to the list by
 * hand, after which the list shows the new name. The tests add, edit, make default, delete and
 * refuse addresses.
 */
package com.garmeza.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.common.Constant;
import com.garmeza.fragment.shoppingcartfragment.RecepitAddress.ActivityEditUserAddress;
import com.garmeza.fragment.shoppingcartfragment.RecepitAddress.NewReceiptActivity;
import com.garmeza.fragment.shoppingcartfragment.RecepitAddress.RecepitAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import kankan.wheel.widget.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add two receipt addresses, edit one (which makes it the default), delete one; a wrong mobile is refused. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AddressTest {

    /**
     * The address list, set by openAddresses; the helpers start activities from it and deliver
     * results to it.
     */
    private Activity addresses;

    private Activity openAddresses(String name) throws Exception {
        // Creates a user and logs in under the same name.
        Shop.logIn(Shop.newUser(name), name);
        Activity main = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Constant.mUserData));
        main.findViewById(R.id.home_drawer_address).performClick();
        addresses = AppDriver.next(main);
        assertEquals(RecepitAddressActivity.class, addresses.getClass());
        return addresses;
    }

    /** Fills the new-address form; region picks the province in the picker. */
    private Activity fillNew(String name, String phone, int province, String street) throws Exception {
        addresses.findViewById(R.id.newaddress).performClick();
        Activity form = AppDriver.next(addresses);
        assertEquals(NewReceiptActivity.class, form.getClass());
        ((EditText) form.findViewById(R.id.consignee_name)).setText(name);
        ((EditText) form.findViewById(R.id.consignee_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.consignee_detail_address)).setText(street);
        form.findViewById(R.id.consignee_address).performClick();
        // Idles so the region picker dialog is showing before the latest dialog is read.
        AppDriver.idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.id_province)).setCurrentItem(province);
        picker.findViewById(R.id.closeImg).performClick();
        // Saving either finishes the form or leaves it open with a toast, as the wrong-mobile test
        // shows.
        form.findViewById(R.id.preservation).performClick();
        AppDriver.idle();
        return form;
    }

    private void saveNew(String name, String phone, int province, String street) throws Exception {
        Activity form = fillNew(name, phone, province, street);
        AppDriver.waitFor(form::isFinishing);
        // The list started the form for a result; replaying the form's result code and intent to
        // the list lets it reload.
        shadowOf(addresses).receiveResult(shadowOf(addresses).getNextStartedActivityForResult().intent,
                shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        AppDriver.waitFor(() -> AppDriver.texts(addresses).contains(name));
    }

    private List<Map<String, Object>> mine() {
        // The logged-in user's rows in the addresses table.
        return Shop.records().where("addresses", "user_id", Constant.mUserData.id);
    }

    @Test
    public void addEditMakeDefaultAndDeleteAddresses() throws Exception {
        openAddresses("Sun");
        saveNew("Sun Li", "13700001111", 0, "1 Jianguo Road");
        saveNew("Sun Mei", "13700002222", 2, "9 Huacheng Avenue");
        assertEquals(2, mine().size());
        Map<String, Object> first = Shop.records().find("addresses", "user_name", "Sun Li");
        assertEquals(List.of("Beijing", "Beijing City", "Chaoyang District"),
                List.of(first.get("user_province_name"), first.get("user_city_name"), first.get("user_area_name")));
        // After two saves, the second address is the default.
        assertEquals("1", Shop.records().find("addresses", "user_name", "Sun Mei").get("is_default"));

        Shop.row(addresses.findViewById(R.id.alv), "Sun Li").findViewById(R.id.edit_address).performClick();
        Activity edit = AppDriver.next(addresses);
        assertEquals(ActivityEditUserAddress.class, edit.getClass());
        ((EditText) edit.findViewById(R.id.address_edit_name)).setText("Sun Lili");
        edit.findViewById(R.id.edit_save).performClick();
        AppDriver.waitFor(edit::isFinishing);
        assertEquals("Sun Lili", first.get("user_name"));
        // Editing makes the edited address the default and clears the flag on the other, so one
        // default remains.
        assertEquals("1", first.get("is_default"));
        assertEquals("0", Shop.records().find("addresses", "user_name", "Sun Mei").get("is_default"));
        // The list receives result code 222 with an empty intent, after which it shows the edited
        // name.
        shadowOf(addresses).receiveResult(shadowOf(addresses).getNextStartedActivityForResult().intent, 222, new Intent());
        AppDriver.waitFor(() -> AppDriver.texts(addresses).contains("Sun Lili"));

        Shop.row(addresses.findViewById(R.id.alv), "Sun Mei").findViewById(R.id.address_delete).performClick();
        // Deletion is checked first in the records, then in the list.
        AppDriver.waitFor(() -> mine().size() == 1);
        AppDriver.waitFor(() -> !AppDriver.texts(addresses).contains("Sun Mei"));
        assertEquals("Sun Lili", mine().get(0).get("user_name"));
    }

    @Test
    public void aMobileOfTheWrongFormIsRefused() throws Exception {
        openAddresses("Zhou");
        // "1370000" has 7 digits, against the 11 of the accepted mobiles above, so the toast
        // appears, the form stays open and nothing is stored.
        Activity form = fillNew("Zhou Yu", "1370000", 1, "3 Nanjing Road");
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(mine().isEmpty());
    }
}
