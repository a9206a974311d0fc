/*
 * Robolectric tests drive PhotoPublishEditActivity, reached through the chooser's article option.
 * Pictures come back from the album picker as ImageItem results, circle and topic are picked from
 * wheel popups, and labels are picked in a child screen whose result is passed back by hand. After
 * publish, the test runs the started service itself and checks the stored post, the home feed and
 * the circle page. Further cases cover a topic cleared by changing circle, a missing title, and a
 * draft that cancel keeps in the "publish_save.db" LiteOrm store and a new editor restores. Users
 * made here are taken down after each test.
 */
package com.garmeza.publish;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.activity.PhotoPublishEditActivity;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.home.FragmentHomeFeature;
import com.garmeza.common.Constant;
import com.garmeza.dialog.CommonAlertDialog;
import com.garmeza.service.SaveBean;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.widget.wheelview.widget.WheelView;
import com.litesuits.orm.LiteOrm;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A photo post with images, labels, a circle and a topic from the Find tab; a draft kept on the device, reopened and published. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class PhotoPostTest {

    /** The Find tab's chooser, "article" tapped: the photo editor, its labels and circles loaded. */
    private static Activity editor() throws Exception {
        // Filled by Publish.chooser with the ActivityMain it starts, so the editor can be taken
        // from what that screen launched.
        Activity[] main = new Activity[1];
        Publish.chooser(main).getView().findViewById(R.id.circle_publish_article).performClick();
        Activity editor = AppDriver.next(main[0]);
        assertEquals(PhotoPublishEditActivity.class, editor.getClass());
        // The progress bar going GONE is the signal that loading has finished; the circle and
        // topic popups below would otherwise have no rows to choose.
        AppDriver.waitFor(() -> editor.findViewById(R.id.pb_publish).getVisibility() == View.GONE);
        return editor;
    }

    /** The add tile, then "album": the picker hands back the pictures. */
    private static void addPictures(Activity editor, String... names) throws Exception {
        editor.findViewById(R.id.iv_publish_image).performClick();
        // The add tile's popup is held in the static UtilsShowWindow.mPopupWindow, whose album
        // entry starts the picker for a result.
        UtilsShowWindow.mPopupWindow.getContentView().findViewById(R.id.tv_album).performClick();
        // getNext consumes the intent, so a second call meets only a picker started later.
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : Publish.photos(editor, names)) {
            ImageItem item = new ImageItem();
            item.path = path;
            items.add(item);
        }
        // This picker answers with ImageItem objects under its own result code, not the
        // "select_result" string list that Publish.pick sends.
        shadowOf(editor).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        AppDriver.idle();
    }

    /** Turns a wheel of a popup to the row and confirms it. */
    private static void choose(PopupWindow popup, int row) {
        ((WheelView<?>) popup.getContentView().findViewById(R.id.wv_select)).setSelection(row);
        // Setting the wheel's row only moves it; tv_ok applies the row to the editor.
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        AppDriver.idle();
    }

    /**
     * Marks this test's user's posts deleted so other tests see the feed as seeded.
     */
    @After
    public void takeDown() {
        Publish.takeDown();
    }

    @Test
    public void aPostWithPicturesLabelsCircleAndTopicShowsInTheFeedAndTheCircle() throws Exception {
        String me = Publish.newUser("Poster Pan");
        // newCircle copies circle 1 under a new name and makes the user its owner in
        // circle_members.
        String circleId = Publish.newCircle(me, "Desk Makers");
        // Two pinned topics in the new circle; only the Drawers id is kept, since that is the
        // topic row 1 is expected to select.
        String topicId = String.valueOf(Publish.records().insert("topics", Publish.row("encircle_id", circleId, "name", "Drawers",
                "is_topping", "1", "topping_time", "2024-04-02 10:00:00", "add_time", "2024-04-02 10:00:00")).get("id"));
        Publish.records().insert("topics", Publish.row("encircle_id", circleId, "name", "Lamps", "is_topping", "1",
                "topping_time", "2024-04-03 10:00:00", "add_time", "2024-04-03 10:00:00"));
        Activity editor = editor();
        addPictures(editor, "desk1", "desk2");
        ((EditText) editor.findViewById(R.id.et_title)).setText("Walnut desk tidy");
        ((EditText) editor.findViewById(R.id.et_content)).setText("Three trays and a pen cup");

        editor.findViewById(R.id.tv_form_circle).performClick();
        // Row 1 of the circle wheel is expected to be the new circle, which the next line checks
        // by name.
        choose(UtilsShowWindow.mPopupWindow, 1);
        assertEquals("Desk Makers", ((TextView) editor.findViewById(R.id.tv_form_circle)).getText().toString());
        // The topic popup is not stored in UtilsShowWindow, so the latest popup is captured now
        // and the wait below ends once a newer one appears.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        editor.findViewById(R.id.iv_topic_more).performClick();
        AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        choose(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), 1);
        // The chosen topic shows with a "#" prefix.
        assertEquals("#Drawers", ((TextView) editor.findViewById(R.id.tv_topic)).getText().toString());

        editor.findViewById(R.id.iv_label_more).performClick();
        // Starts the label screen from the editor's pending intent without consuming it; back
        // later takes that same intent.
        Activity labels = Publish.child(editor);
        Publish.view(labels.findViewById(R.id.tfl_label), "Food").performClick();
        Publish.view(labels.findViewById(R.id.tfl_label), "Travel").performClick();
        labels.findViewById(R.id.tv_finish).performClick();
        // Passes the label screen's result code and intent to the editor, which then shows both
        // labels.
        Publish.back(editor, labels);
        assertTrue(Publish.texts(editor.findViewById(R.id.tfl_label)).containsAll(List.of("Food", "Travel")));

        editor.findViewById(R.id.tv_publish).performClick();
        assertTrue(editor.isFinishing());
        Publish.runService(editor);
        AppDriver.waitFor(() -> !Publish.where("contents", "title", "Walnut desk tidy").isEmpty());
        Map<String, Object> post = Publish.where("contents", "title", "Walnut desk tidy").get(0);
        assertEquals(me, post.get("user_id"));
        assertEquals(circleId, post.get("encircle_id"));
        assertEquals(topicId, post.get("topic_id"));
        assertEquals(2, ((List<?>) post.get("images")).size());
        // Labels are stored as id and title pairs in the order tapped, Food with id 5 and Travel
        // with id 6.
        assertEquals("[{id=5, title=Food}, {id=6, title=Travel}]", String.valueOf(post.get("labels")));

        Activity main = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Constant.mUserData));
        View feature = Publish.fragment(main, FragmentHomeFeature.class).getView();
        AppDriver.waitFor(() -> Publish.texts(feature).contains("Walnut desk tidy"));
        Activity circle = AppDriver.start(CircleHomeActivity.class, new Intent().putExtra("id", circleId));
        // The circle page lists the post as its topic followed by its title.
        AppDriver.waitFor(() -> AppDriver.texts(circle).contains("#Drawers Walnut desk tidy"));
    }

    @Test
    public void aTopicIsDroppedWhenAnotherCircleIsChosen() throws Exception {
        String me = Publish.newUser("Poster Qin");
        Map<String, String> circles = new HashMap<>();
        // Each circle gets one pinned topic named after it, such as "Tea Makers talk".
        for (String name : new String[]{"Tea Makers", "Cup Makers"}) {
            circles.put(name, Publish.newCircle(me, name));
            Publish.records().insert("topics", Publish.row("encircle_id", circles.get(name), "name", name + " talk", "is_topping", "1",
                    "topping_time", "2024-04-02 10:00:00", "add_time", "2024-04-02 10:00:00"));
        }
        Activity editor = editor();
        addPictures(editor, "cup");
        ((EditText) editor.findViewById(R.id.et_title)).setText("Porcelain cup");
        TextView circle = editor.findViewById(R.id.tv_form_circle);
        circle.performClick();
        choose(UtilsShowWindow.mPopupWindow, 1);
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        editor.findViewById(R.id.iv_topic_more).performClick();
        AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        // Row 0 of the topic wheel is the chosen circle's own topic, so the check below builds the
        // expected text from whichever circle name is shown.
        choose(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), 0);
        assertEquals("#" + circle.getText() + " talk", ((TextView) editor.findViewById(R.id.tv_topic)).getText().toString());
        circle.performClick();
        // Row 2 selects the other circle, which leaves the earlier topic choice without a matching
        // circle.
        choose(UtilsShowWindow.mPopupWindow, 2);

        editor.findViewById(R.id.tv_publish).performClick();
        Publish.runService(editor);
        AppDriver.waitFor(() -> !Publish.where("contents", "title", "Porcelain cup").isEmpty());
        Map<String, Object> post = Publish.where("contents", "title", "Porcelain cup").get(0);
        // The shown name is mapped to its id, so the check holds whichever circle row 2 turned out
        // to be.
        assertEquals(circles.get(circle.getText().toString()), post.get("encircle_id"));
        // Changing circle clears the topic, so topic_id is sent empty.
        assertEquals("", post.get("topic_id"));
    }

    @Test
    public void aPostWithoutATitleIsNotSent() throws Exception {
        Publish.newUser("Poster Ren");
        Activity editor = editor();
        addPictures(editor, "untitled");
        editor.findViewById(R.id.tv_publish).performClick();
        AppDriver.idle();
        // A missing title is reported by text in the editor, not a toast, and no upload service
        // starts.
        assertTrue(AppDriver.texts(editor).contains("标题不能为空！"));
        assertNull(shadowOf(editor.getApplication()).getNextStartedService());
    }

    @Test
    public void aDraftIsKeptOnTheDeviceReopenedInTheEditorAndGoneOncePublished() throws Exception {
        Publish.newUser("Poster Lu");
        Activity editor = editor();
        addPictures(editor, "draft1", "draft2");
        ((EditText) editor.findViewById(R.id.et_title)).setText("Half-written tea notes");
        ((EditText) editor.findViewById(R.id.et_content)).setText("Oolong, then");
        editor.findViewById(R.id.iv_cancel).performClick();
        // tv_one is the dialog choice that keeps the draft and closes the editor.
        CommonAlertDialog.getInstance().dialog.findViewById(R.id.tv_one).performClick();
        assertTrue(editor.isFinishing());
        // Cancel starts a service too (runService would fail otherwise), but it creates no post.
        Publish.runService(editor);
        assertTrue(Publish.where("contents", "title", "Half-written tea notes").isEmpty());

        // A new editor reads the saved draft back into its fields.
        Activity reopened = editor();
        assertEquals("Half-written tea notes", ((EditText) reopened.findViewById(R.id.et_title)).getText().toString());
        assertEquals("Oolong, then", ((EditText) reopened.findViewById(R.id.et_content)).getText().toString());
        // Two restored pictures give 3 items: the adapter holds one item beyond the pictures.
        assertEquals(3, ((android.support.v7.widget.RecyclerView) reopened.findViewById(R.id.rv_pic)).getAdapter().getItemCount());

        reopened.findViewById(R.id.tv_publish).performClick();
        Publish.runService(reopened);
        // Publishing removes the SaveBean draft from "publish_save.db".
        AppDriver.waitFor(() -> LiteOrm.newSingleInstance(reopened, "publish_save.db").query(SaveBean.class).isEmpty());
        // Exactly one row: the cancelled draft was never uploaded on its own.
        assertEquals(1, Publish.where("contents", "title", "Half-written tea notes").size());
        // With the draft gone, a new editor opens with an empty title.
        assertEquals("", ((EditText) editor().findViewById(R.id.et_title)).getText().toString());
    }
}
