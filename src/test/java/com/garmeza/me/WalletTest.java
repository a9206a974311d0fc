/*
 * Walks a seller from the drawer's wallet entry through withdrawal, bank card binding and the
 * withdraw record, checking each step in the records. Wallet log rows of type 0 make up the
 * balance. Me.waitFor is used on these screens because it moves the clock while waiting, which
 * their delayed answers need.
 */
package com.garmeza.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.personal.ActivityBindCard;
import com.garmeza.wallet.GarmeZaWalletActivity;
import com.garmeza.wallet.WithDrawActivity;
import com.garmeza.wallet.WithdrawRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet shows balance and income; bind a bank card; withdraw (below 5 is refused); the record lists it. */
@RunWith(AppTestRunner.class)
public class WalletTest {

    /**
     * Only types the amount and taps withdraw; the amount is judged by the screen.
     */
    private static void withdraw(Activity screen, String amount) {
        ((EditText) screen.findViewById(R.id.et_amount)).setText(amount);
        screen.findViewById(R.id.tv_withDraw).performClick();
    }

    @Test
    public void bindACardAndWithdrawFromTheBalance() throws Exception {
        String me = Me.newUser("Seller");
        // Two incomes, 80.00 and 40.50, add up to the 120.50 balance expected below.
        Me.row("wallet_logs", "user_id", me, "type", "0", "amount", "80.00", "message", "Sale of goods", "add_time", "2024-06-01 10:00:00");
        Me.row("wallet_logs", "user_id", me, "type", "0", "amount", "40.50", "message", "Circle income", "add_time", "2024-06-02 10:00:00");
        Activity main = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Me.signIn(me)));
        main.findViewById(R.id.home_drawer_wallet).performClick();
        Activity wallet = AppDriver.next(main);
        assertEquals(GarmeZaWalletActivity.class, wallet.getClass());
        Me.waitFor(() -> "账户余额120.50元".equals(Me.text(wallet, R.id.tv_account_balance)));
        // Me.listed reads getMessage from the adapter rows, so both log messages must be listed.
        Me.waitFor(() -> Me.listed(wallet.getWindow().getDecorView(), "getMessage").containsAll(Arrays.asList("Sale of goods", "Circle income")));

        wallet.findViewById(R.id.tv_income).performClick();
        Activity withdraw = AppDriver.next(wallet);
        assertEquals(WithDrawActivity.class, withdraw.getClass());
        // No card is bound yet, so the card row offers binding.
        Me.waitFor(() -> "绑定到银行卡".equals(Me.text(withdraw, R.id.tv_card)));
        // 3 is below the minimum of 5, so the minimum notice must show.
        withdraw(withdraw, "3");
        Me.waitFor(() -> AppDriver.texts(withdraw).contains("最小提现金额为￥5.00元"));

        withdraw.findViewById(R.id.tv_card).performClick();
        // The request intent is kept before the card screen is taken, so its result can be handed
        // back by hand later.
        Intent asked = shadowOf(withdraw).peekNextStartedActivityForResult().intent;
        Activity card = AppDriver.next(withdraw);
        assertEquals(ActivityBindCard.class, card.getClass());
        // idleFor moves the clock 500 ms so the card screen can load its bank list.
        AppDriver.idleFor(500);
        card.findViewById(R.id.bind_card_select_bank).performClick();
        View banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is not laid out on its own, so it is measured and laid out at 800 by
        // 1200. That gives the bank list child rows for Me.item to search.
        banks.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        banks.layout(0, 0, 800, 1200);
        View boc = Me.item((ViewGroup) banks.findViewById(R.id.select_ban_rv), "Bank of China");
        boc.findViewById(R.id.item_bind_card_bank).performClick();
        ((EditText) card.findViewById(R.id.bind_card_number)).setText("6216610000012345");
        ((EditText) card.findViewById(R.id.bind_card_name)).setText("Seller Wang");
        ((EditText) card.findViewById(R.id.bind_card_information)).setText("Beijing Haidian branch");
        AppDriver.idle();
        card.findViewById(R.id.bind_card_save).performClick();
        Me.waitFor(() -> Me.records().find("bank_cards", "user_id", me) != null);
        // Bank of China is the bank with id "3" in the records.
        assertEquals("3", Me.records().find("bank_cards", "user_id", me).get("bank_id"));
        // settle, a real 1.5 s sleep and idle let the card screen's delayed finish run before its
        // result code, 1000, is read.
        AppDriver.settle();
        Thread.sleep(1500);
        AppDriver.idle();
        assertEquals(1000, shadowOf(card).getResultCode());
        // Hands the card screen's result to the withdraw screen, as a real return would, so it
        // knows the bound card.
        shadowOf(withdraw).receiveResult(asked, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());

        // 30 is above the minimum and within the 120.50 balance.
        withdraw(withdraw, "30");
        Me.waitFor(() -> Me.records().find("withdrawals", "user_id", me) != null);
        Map<String, Object> done = Me.records().find("withdrawals", "user_id", me);
        // The amount is stored with two decimals: "30" becomes "30.00".
        assertEquals("30.00", done.get("withdrawal_amount"));
        withdraw.findViewById(R.id.tv_record).performClick();
        Activity record = AppDriver.next(withdraw);
        assertEquals(WithdrawRecordActivity.class, record.getClass());
        // Comparing the whole list checks that exactly one record is listed.
        Me.waitFor(() -> Me.listed(record.getWindow().getDecorView(), "getWithdrawal_amount").equals(Arrays.asList("30.00")));
        assertTrue(Me.listed(record.getWindow().getDecorView(), "getBank_name").contains("Bank of China"));
    }

    @Test
    public void aBalanceUnderFiveIsNotWithdrawn() throws Exception {
        String me = Me.newUser("Small");
        Me.row("wallet_logs", "user_id", me, "type", "0", "amount", "3.00", "message", "Circle income", "add_time", "2024-06-02 10:00:00");
        Activity main = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Me.signIn(me)));
        main.findViewById(R.id.home_drawer_wallet).performClick();
        Activity wallet = AppDriver.next(main);
        Me.waitFor(() -> "账户余额3.00元".equals(Me.text(wallet, R.id.tv_account_balance)));
        wallet.findViewById(R.id.tv_income).performClick();
        Activity withdraw = AppDriver.next(wallet);
        // 10 is above the minimum but over the 3.00 balance. The same minimum notice is expected,
        // because the balance is below 5.
        withdraw(withdraw, "10");
        Me.waitFor(() -> AppDriver.texts(withdraw).contains("最小提现金额为￥5.00元"));
        // settle lets any pending request run before the test checks that no withdrawal was
        // written.
        AppDriver.settle();
        assertNull(Me.records().find("withdrawals", "user_id", me));
    }
}
