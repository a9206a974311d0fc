package com.garmeza.shop;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.personal.ActivitySellerCenter;
import com.garmeza.center.IncomeClearingFinishActivity;
import com.garmeza.center.MyIncomeActivity;
import com.garmeza.center.PaymentClearingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 28: a seller sees his income lists and requests a settlement to his bound bank card. */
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
        AppDriver.waitFor(() -> AppDriver.texts(income).toString().contains("order 202404250800284"));
        int settlements = Shop.records().table("settlements").size();

        income.findViewById(R.id.tv_income).performClick();
        Activity clearing = AppDriver.next(income);
        assertEquals(PaymentClearingActivity.class, clearing.getClass());
        AppDriver.waitFor(() -> AppDriver.texts(clearing).toString().contains("2233"));
        ((EditText) clearing.findViewById(R.id.et_amount)).setText("0.5");
        clearing.findViewById(R.id.tv_submit).performClick();
        AppDriver.idle();
        assertEquals(settlements, Shop.records().table("settlements").size());

        ((EditText) clearing.findViewById(R.id.et_amount)).setText("20");
        clearing.findViewById(R.id.tv_submit).performClick();
        AppDriver.waitFor(() -> Shop.records().table("settlements").size() > settlements);
        Map<String, Object> row = Shop.records().table("settlements").get(settlements);
        assertEquals(List.of("2", "20.00", "2233"), List.of(row.get("user_id"), row.get("amount"), row.get("card_last_four")));
        AppDriver.settle();
        Thread.sleep(1300);
        Activity finished = AppDriver.next(clearing);
        assertEquals(IncomeClearingFinishActivity.class, finished.getClass());
        assertTrue(AppDriver.texts(finished).toString(), AppDriver.texts(finished).toString().contains("20.00"));
    }
}
