/*
 * Opens a new circle's home as its owner, taps the cooperation entry in its function grid and
 * drives the proposal screen it starts. An empty submit must show the refusal text and write
 * nothing; a written one must store the text and the sender and close the screen.
 */
package com.garmeza.circle;

import android.app.Activity;
import android.widget.EditText;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.activity.BusinessCooperationActicity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A cooperation proposal is sent from the circle's function grid; an empty one is refused. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CooperationTest extends CircleTestCase {

    @Test
    public void anEmptyProposalIsRefusedAndAWrittenOneIsSent() throws Exception {
        String me = Circles.newUser("Partner").id;
        String id = Circles.newCircle(me, "Deal Lab " + me);
        Activity home = Circles.home(id);
        Circles.waitForText(home, "Deal Lab " + me);
        Circles.tap(home.getWindow().getDecorView(), "商务合作");
        // The home only starts the proposal screen; the test opens it from the captured intent.
        Activity offer = Circles.open(Circles.started(home, BusinessCooperationActicity.class));

        offer.findViewById(R.id.tv_submit).performClick();
        Circles.waitForText(offer, "您的合作信息为空！");
        assertNull(Circles.records().find("cooperations", "encircle_id", id));

        ((EditText) offer.findViewById(R.id.et_content)).setText("We send samples for honest reviews.");
        offer.findViewById(R.id.tv_submit).performClick();
        // Finishing is taken as the sign that the proposal reached the records.
        AppDriver.waitFor(offer::isFinishing);
        Map<String, Object> sent = Circles.records().find("cooperations", "encircle_id", id);
        assertEquals("We send samples for honest reviews.", sent.get("description"));
        assertEquals(me, sent.get("user_id"));
    }
}
