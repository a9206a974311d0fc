/*
 * Drives the seller income screens and the settlement form, checking the settlements table. A
 * settlement goes from the seller centre to MyIncomeActivity, then to PaymentClearingActivity. Its
 * submit writes a settlements row and is followed by IncomeClearingFinishActivity. Tests that
 * submit count the rows first and compare afterwards, so rows left by other tests do not matter.
 * The helpers give a real touch on a control and page lists down to their end.
 */
package com.garmeza.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.personal.ActivitySellerCenter;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.center.IncomeClearingFinishActivity;
import com.garmeza.center.MyIncomeActivity;
import com.garmeza.center.PaymentClearingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A seller sees his income lists and requests a settlement to his bound bank card. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h5000dp")
public class IncomeTest {

    @Test
    public void theSellerSeesHisIncomeAndSettlesToHisCard() throws Exception {
        Shop.logIn("2", "Chen");
        Activity centre = AppDriver.start(ActivitySellerCenter.class, new Intent());
        centre.findViewById(R.id.my_income).performClick();
        Activity income = AppDriver.next(centre);
        assertEquals(MyIncomeActivity.class, income.getClass());
        // The seeded order number in the list text shows that the income list has loaded.
        AppDriver.waitFor(() -> AppDriver.texts(income).toString().contains("order 202404250800284"));
        // Counted before any submit so the checks below compare against this baseline.
        int settlements = Shop.records().table("settlements").size();

        income.findViewById(R.id.tv_income).performClick();
        Activity clearing = AppDriver.next(income);
        assertEquals(PaymentClearingActivity.class, clearing.getClass());
        // The card's last four digits showing means the bound card has loaded.
        AppDriver.waitFor(() -> AppDriver.texts(clearing).toString().contains("2233"));
        ((EditText) clearing.findViewById(R.id.et_amount)).setText("0.5");
        // An amount of 0.5 is refused, so the table keeps its size.
        clearing.findViewById(R.id.tv_submit).performClick();
        AppDriver.idle();
        assertEquals(settlements, Shop.records().table("settlements").size());

        ((EditText) clearing.findViewById(R.id.et_amount)).setText("20");
        clearing.findViewById(R.id.tv_submit).performClick();
        AppDriver.waitFor(() -> Shop.records().table("settlements").size() > settlements);
        // The new row sits at index settlements, right after the baseline rows. An amount typed as
        // 20 is stored as "20.00" along with the card's last four digits.
        Map<String, Object> row = Shop.records().table("settlements").get(settlements);
        assertEquals(List.of("2", "20.00", "2233"), List.of(row.get("user_id"), row.get("amount"), row.get("card_last_four")));
        AppDriver.settle();
        // The test lets 1.3 s of real time pass before looking for the finish screen.
        Thread.sleep(1300);
        Activity finished = AppDriver.next(clearing);
        assertEquals(IncomeClearingFinishActivity.class, finished.getClass());
        // The finish screen shows the settled amount, 20.00.
        assertTrue(AppDriver.texts(finished).toString(), AppDriver.texts(finished).toString().contains("20.00"));
    }

    /** A finger tap, which (unlike performClick) a disabled control ignores. */
    private static void tap(View control) {
        // Down and up share one down time, with the up 10 ms later, both at point (1,1) inside the
        // control.
        long down = SystemClock.uptimeMillis();
        control.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        control.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idling after the up lets the tap's posted work run before the caller goes on, such as
        // with a second tap.
        AppDriver.idle();
    }

    @Test
    public void aDoubleTapOnSubmitSettlesOnce() throws Exception {
        Shop.logIn("2", "Chen");
        // Opened directly, with a remaining revenue of 40.00 and an amount of 1 to settle.
        Activity clearing = AppDriver.start(PaymentClearingActivity.class, new Intent().putExtra("REMAINING_REVENUE", "40.00"));
        AppDriver.waitFor(() -> AppDriver.texts(clearing).toString().contains("2233"));
        int settlements = Shop.records().table("settlements").size();
        ((EditText) clearing.findViewById(R.id.et_amount)).setText("1");
        // Two real taps in a row must yield exactly one new row.
        tap(clearing.findViewById(R.id.tv_submit));
        tap(clearing.findViewById(R.id.tv_submit));
        AppDriver.settle();
        assertEquals(settlements + 1, Shop.records().table("settlements").size());
        Thread.sleep(1300);
    }

    @Test
    public void aRevenueUnderTheMinimumIsNotSettled() throws Exception {
        Shop.logIn("2", "Chen");
        // With a remaining revenue of 0.50 and an amount of 1, no row may be added.
        Activity clearing = AppDriver.start(PaymentClearingActivity.class, new Intent().putExtra("REMAINING_REVENUE", "0.50"));
        AppDriver.waitFor(() -> AppDriver.texts(clearing).toString().contains("2233"));
        int settlements = Shop.records().table("settlements").size();
        ((EditText) clearing.findViewById(R.id.et_amount)).setText("1");
        clearing.findViewById(R.id.tv_submit).performClick();
        AppDriver.settle();
        assertEquals(settlements, Shop.records().table("settlements").size());
    }

    @Test
    public void theIncomeListsKeepTheirTypesWhenTheScreenIsRecreated() throws Exception {
        Shop.logIn("2", "Chen");
        // setup runs create, start and resume, and the controller is kept so the same screen can
        // later be recreated.
        ActivityController<MyIncomeActivity> controller = Robolectric.buildActivity(MyIncomeActivity.class, new Intent()).setup();
        AppDriver.settle();
        List<String> before = AppDriver.texts(controller.get());
        controller.recreate();
        AppDriver.settle();
        // The texts must match before and after recreate, order included.
        assertEquals(before, AppDriver.texts(controller.get()));
    }

    @Test
    public void aRefreshedIncomeListLoadsItsLaterPagesAgain() throws Exception {
        String seller = Shop.newUser("Potter");
        // 25 orders for a fresh seller. The order number is 2024050100 plus two digits, so i = 1
        // gives 202405010001 and i = 25 gives 202405010025.
        for (int i = 1; i <= 25; i++) {
            Map<String, Object> order = new java.util.LinkedHashMap<>();
            order.put("order_sn", String.format("2024050100%02d", i));
            order.put("seller_id", seller);
            order.put("status", "1");
            order.put("order_total_price", "10.00");
            // add_time grows with i, so order 1 is the oldest, at 1714550001.
            order.put("add_time", 1714550000 + i);
            synchronized (Shop.records()) {
                Shop.records().insert("orders", order);
            }
        }
        Shop.logIn(seller, "Potter");
        Activity income = AppDriver.start(MyIncomeActivity.class, new Intent());
        // The oldest order is sought, so the list has to load its later pages.
        scrollUntilShown(income, "order 202405010001");

        EventBus.getDefault().post(new GarmeZaEventBusBean("2")); // what a finished withdrawal posts
        AppDriver.settle();
        // After the refresh, the same oldest order must again be reachable by scrolling.
        scrollUntilShown(income, "order 202405010001");
    }

    /** Scrolls the screen's lists to their ends until one shows the text. */
    private static void scrollUntilShown(Activity screen, String text) throws InterruptedException {
        // Each try idles 50 ms so replies can land, scrolls every list to its end and then checks.
        // waitFor repeats this until the text shows.
        AppDriver.waitFor(() -> {
            AppDriver.idleFor(50);
            scrollToEnd(screen.getWindow().getDecorView());
            return AppDriver.texts(screen).contains(text);
        });
    }

    private static void scrollToEnd(View view) {
        if (view instanceof RecyclerView) {
            // 100000 px is far past any list's length, so one call reaches the end.
            view.scrollBy(0, 100000);
        }
        // The instanceof test in the loop condition keeps leaf views out of the loop. The
        // recursion reaches lists nested at any depth.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scrollToEnd(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void theIncomeScreenShowsTheBalanceLeftAfterASettlement() throws Exception {
        Shop.logIn("2", "Chen");
        ActivityController<MyIncomeActivity> controller = Robolectric.buildActivity(MyIncomeActivity.class, new Intent()).setup();
        MyIncomeActivity income = controller.get();
        AppDriver.settle();
        TextView billable = (TextView) income.findViewById(R.id.tv_billable_price);
        // The balance is read as a number so that the expected text can be computed from it.
        double before = Double.parseDouble(billable.getText().toString());

        income.findViewById(R.id.tv_income).performClick();
        // Pause comes before the next screen and stop after it, as on a real switch of screens.
        // This lets the later restart and resume run the income screen's return path.
        controller.pause();
        Activity clearing = AppDriver.next(income);
        controller.stop();
        AppDriver.waitFor(() -> AppDriver.texts(clearing).toString().contains("2233"));
        ((EditText) clearing.findViewById(R.id.et_amount)).setText("20");
        clearing.findViewById(R.id.tv_submit).performClick();
        AppDriver.settle();
        Thread.sleep(1300);
        // Coming back to the income screen is expected to show the new balance.
        controller.restart().resume();
        AppDriver.settle();
        // The expected text has two decimals, so a balance of 100.00 would have to read 80.00.
        assertEquals(String.format("%.2f", before - 20), billable.getText().toString());
    }
}
