/*
 * Robolectric tests drive the chooser's goods option into PublishGoodGoodsActivity, pick photos,
 * fill description, reason and price, tap finish, then run the started upload service by hand and
 * check the "contents" row the stub server's records hold. Each test first logs in a fresh user
 * with Publish.newUser, whose Constant.mUserData the chooser passes to ActivityMain, and takeDown
 * marks that user's posts deleted afterwards. Photos are small PNGs written to the cache dir and
 * handed back to the screen as the picker's "select_result" list.
 */
package com.garmeza.publish;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.activity.PublishGoodGoodsActivity;
import com.garmeza.app.home.FragmentHomeFeature;
import com.garmeza.common.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A "good goods" recommendation from the Find tab's publish button, uploaded by its service, shows in the feed; a photo taken off is not sent. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class GoodGoodsTest {

    /**
     * main is a one-slot array so that Publish.chooser can return the dialog and still hand back
     * the ActivityMain it started; the goods option must be visible before it is tapped, and the
     * next started activity must be the goods screen.
     */
    private Activity publishScreen(Activity[] main) throws Exception {
        DialogFragment chooser = Publish.chooser(main);
        View goods = chooser.getView().findViewById(R.id.circle_publish_goods);
        assertEquals(View.VISIBLE, goods.getVisibility());
        goods.performClick();
        Activity publish = AppDriver.next(main[0]);
        assertEquals(PublishGoodGoodsActivity.class, publish.getClass());
        return publish;
    }

    /**
     * Marks the contents and goods rows of users made during the test with is_delete "1" and
     * clears that user list, so a later test's feed is not filled with these posts.
     */
    @After
    public void takeDown() {
        Publish.takeDown();
    }

    @Test
    public void aRecommendationWithTwoPhotosIsUploadedAndShowsInTheFeed() throws Exception {
        String me = Publish.newUser("Seeker Su", "seeker");
        Activity[] main = new Activity[1];
        Activity publish = publishScreen(main);
        publish.findViewById(R.id.publish_goods_header_bigphoto).performClick();
        // Answers the picker the header click started with RESULT_OK and both paths, then idles so
        // the screen can build its photo pages.
        Publish.pick(publish, Publish.photos(publish, "kettle1", "kettle2"));
        ((EditText) publish.findViewById(R.id.et_description)).setText("Cast iron kettle");
        ((EditText) publish.findViewById(R.id.et_recommend_reason)).setText("Boils fast and keeps warm");
        ((EditText) publish.findViewById(R.id.et_reference_price)).setText("89.955");
        // The field keeps two decimals by dropping the rest: "89.955" reads back as "89.95", and
        // that value is what reaches the server as price.
        assertEquals("89.95", ((EditText) publish.findViewById(R.id.et_reference_price)).getText().toString());
        publish.findViewById(R.id.tv_finish).performClick();
        // Tapping finish closes the screen at once; the upload runs in a service that Robolectric
        // only records as started, so it runs only when runService is called.
        assertTrue(publish.isFinishing());

        // runService builds the IntentService named by the next started-service intent and calls
        // handleIntent on this thread.
        Publish.runService(publish);
        // Polls because the service's uploads and requests may complete after handleIntent
        // returns.
        AppDriver.waitFor(() -> !Publish.where("contents", "title", "Cast iron kettle").isEmpty());
        Map<String, Object> post = Publish.where("contents", "title", "Cast iron kettle").get(0);
        assertEquals(me, post.get("user_id"));
        assertEquals("6", post.get("type"));
        assertEquals("89.95", post.get("price"));
        assertEquals("Boils fast and keeps warm", post.get("recommend_reason"));
        // Two picked photos give an images list of size 2.
        assertEquals(2, ((List<?>) post.get("images")).size());
        // The success message appears on the main screen left underneath.
        AppDriver.waitFor(() -> AppDriver.texts(main[0]).contains("发布成功"));

        // A new ActivityMain is started so its feature fragment loads the feed after the post
        // exists.
        Activity again = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Constant.mUserData));
        View feature = Publish.fragment(again, FragmentHomeFeature.class).getView();
        // Rethrows with the texts the feed holds, so a failure shows what was on screen instead.
        try { AppDriver.waitFor(() -> Publish.texts(feature).contains("Cast iron kettle")); } catch (AssertionError e) { throw new AssertionError(Publish.texts(feature).toString()); }
    }

    @Test
    public void withoutAPhotoNothingIsSent() throws Exception {
        Publish.newUser("Seeker Xu", "seeker");
        Activity[] main = new Activity[1];
        Activity publish = publishScreen(main);
        ((EditText) publish.findViewById(R.id.et_description)).setText("No photo kettle");
        publish.findViewById(R.id.tv_finish).performClick();
        // With no main photo, finish shows this toast, and the next line checks that no upload
        // service was started.
        assertEquals("请上传商品主图", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(publish.getApplication()).getNextStartedService());
    }

    @Test
    public void aPhotoTakenOffTheHeaderIsNotSent() throws Exception {
        Publish.newUser("Seeker Yu", "seeker");
        Activity[] main = new Activity[1];
        Activity publish = publishScreen(main);
        publish.findViewById(R.id.publish_goods_header_bigphoto).performClick();
        Publish.pick(publish, Publish.photos(publish, "teapot1", "teapot2"));
        ViewPager pages = publish.findViewById(R.id.publish_goods_header_vp);
        // Deleting the first page's photo removes that page: two pages become one.
        pages.getChildAt(0).findViewById(R.id.item_publish_goods_photos_delete).performClick();
        assertEquals(1, pages.getAdapter().getCount());
        ((EditText) publish.findViewById(R.id.et_description)).setText("Clay teapot");
        ((EditText) publish.findViewById(R.id.et_recommend_reason)).setText("Pours without dripping");
        ((EditText) publish.findViewById(R.id.et_reference_price)).setText("60");
        publish.findViewById(R.id.tv_finish).performClick();

        Publish.runService(publish);
        AppDriver.waitFor(() -> !Publish.where("contents", "title", "Clay teapot").isEmpty());
        // Only the photo still shown is uploaded: one image, not two.
        assertEquals(1, ((List<?>) Publish.where("contents", "title", "Clay teapot").get(0).get("images")).size());
    }

    @Test
    public void photosAddedLaterAreNotDoubled() throws Exception {
        Publish.newUser("Seeker Hu", "seeker");
        Activity[] main = new Activity[1];
        Activity publish = publishScreen(main);
        publish.findViewById(R.id.publish_goods_header_bigphoto).performClick();
        Publish.pick(publish, Publish.photos(publish, "cup1", "cup2"));
        // The small-photo tile opens the selector again with the current photos as "default_list".
        publish.findViewById(R.id.publish_goods_header_smallphoto).performClick();
        // the selector hands back the photos it was given as picked, with the new one
        ArrayList<String> picked = new ArrayList<>(shadowOf(publish).peekNextStartedActivityForResult().intent.getStringArrayListExtra("default_list"));
        picked.addAll(Publish.photos(publish, "cup3"));
        Publish.pick(publish, picked);
        // The returned list replaces the old one instead of being appended: cup1, cup2 and cup3
        // give 3 pages, not 5.
        assertEquals(3, ((ViewPager) publish.findViewById(R.id.publish_goods_header_vp)).getAdapter().getCount());
    }
}
