package com.garmeza.shop;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.ActivityEvaluation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 25: evaluate the goods of a received order; an evaluation without words is refused. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h5000dp")
public class EvaluateTest {

    @Test
    public void aReceivedOrdersGoodsAreEvaluated() throws Exception {
        Shop.logIn("1", "Lin");
        Activity orders = OrdersTest.myOrders();
        orders.findViewById(R.id.to_be_received).performClick();
        AppDriver.waitFor(() -> AppDriver.texts(orders).contains("Walnut serving board"));
        Shop.row(orders.findViewById(R.id.aolv), "Walnut serving board").findViewById(R.id.order_pay).performClick();
        Activity evaluation = AppDriver.next(orders);
        assertEquals(ActivityEvaluation.class, evaluation.getClass());
        Map<String, Object> order = Shop.records().find("orders", "id", "4");

        evaluation.findViewById(R.id.commit).performClick();
        AppDriver.idleFor(500);
        Thread.sleep(300);
        AppDriver.idle();
        assertEquals("0", order.get("is_comment"));
        assertFalse(evaluation.isFinishing());

        View row = Shop.row(evaluation.findViewById(R.id.evaluation_recycleview), "Walnut serving board");
        ((RatingBar) row.findViewById(R.id.evaluation_rating)).setRating(4);
        ((EditText) row.findViewById(R.id.evaluation_comment)).setText("Heavy and well oiled.");
        evaluation.findViewById(R.id.commit).performClick();
        AppDriver.waitFor(evaluation::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", order.get("is_comment"));
        Map<?, ?> line = (Map<?, ?>) ((List<?>) order.get("goods")).get(0);
        assertEquals(List.of("4", "Heavy and well oiled."), List.of(String.valueOf(line.get("star")).replace(".0", ""), line.get("comment")));
        assertEquals("103", Shop.records().find("comments", "comment", "Heavy and well oiled.").get("content_id"));
    }
}
