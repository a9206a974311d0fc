/*
 * Builds a new circle whose members are users "3" and "2", seeds a post by "3", a like and a visit
 * by "2", then opens the circle home. It taps two labels of the function grid and checks that the
 * data screen shows Chen and that the ranking lists Wu above the circle's owner. All rows are
 * stamped with the present time from now.
 */
package com.garmeza.circle;

import android.app.Activity;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.app.circle.ActivityCircleFindData;
import com.garmeza.app.circle.ActivityCircleUsPerformanceRanking;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** Circle data and member rankings are computed by the stand-in from its records. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CircleDataTest extends CircleTestCase {

    @Test
    public void dataAndRankingsComeFromTheCirclesRecords() throws Exception {
        String me = Circles.newUser("Data Owner").id;
        // The circle's name carries the owner's id, so it is unique to this test's own user.
        String id = Circles.newCircle(me, "Data Lab " + me, "3", "member", "2", "member");
        Object post = Circles.records().insert("contents", Circles.row("encircle_id", id, "user_id", "3", "topic_id", "", "type", "0",
                "title", "Market finds", "description", "", "is_delete", "0", "add_time", now())).get("id");
        Circles.records().insert("likes", Circles.row("content_id", post, "user_id", "2", "add_time", now()));
        Circles.records().insert("circle_visits", Circles.row("encircle_id", id, "user_id", "2", "add_time", now()));
        Activity home = Circles.home(id);
        Circles.waitForText(home, "Data Lab " + me);

        Circles.tap(home.getWindow().getDecorView(), "相关数据");
        Activity data = Circles.open(Circles.started(home, ActivityCircleFindData.class));
        Circles.waitForText(data, "Chen");

        Circles.tap(home.getWindow().getDecorView(), "成员业绩");
        Activity ranking = Circles.open(Circles.started(home, ActivityCircleUsPerformanceRanking.class));
        Circles.waitForText(ranking, "Wu");
        List<String> texts = AppDriver.texts(ranking);
        // Wu must rank above the owner, who has no post, likes or visits; the failure message
        // prints all texts.
        assertTrue(texts.toString(), texts.indexOf("Wu") < texts.indexOf("Data Owner"));
    }

    /**
     * Formats the present time as "yyyy-MM-dd HH:mm:ss", the form of the seeded times; the US
     * locale keeps the digits ASCII whatever the default locale is.
     */
    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
    }
}
