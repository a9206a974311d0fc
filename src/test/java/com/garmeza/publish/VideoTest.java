/*
 * Drives the video-publish flow end to end under Robolectric. A media-store provider and shadowed
 * retriever and player make one 12-second file in DCIM visible to the app. The recorder's
 * too-short recording is refused, and the file is then picked, cropped, titled and published
 * through the publish service. The result is checked in the records, over HTTP, and in the home
 * feed, details and mine views. The other tests edit an existing video post's title and show that
 * a trim leaves the crop screen in place. deviceVideo must run before cropScreen, since it
 * registers the provider and the shadow data that the collection and crop screens read.
 */
package com.garmeza.publish;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.activity.VideoPublishEditActivity;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.home.FragmentHomeFeature;
import com.garmeza.app.video.ActivityVideoCollection;
import com.garmeza.app.video.ActivityVideoCrop;
import com.garmeza.app.video.ActivityVideoRecord;
import com.garmeza.common.Constant;
import com.garmeza.fragment.tabmain.FragmentSelf;

import cn.jzvd.JZVideoPlayerStandard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recording is not available (the recorder stand-in has no camera); a video of the device goes through the
 * crop and publish screens to the publish service, whose VOD upload stand-in uploads it to the server stand-in: the
 * video post is made, served and shown. The recorder screen loads the SDK's native libraries, which don't exist
 * here: its package is instrumented, so that Robolectric makes System.loadLibrary a no-op.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp", instrumentedPackages = "com.garmeza.app.video")
public class VideoTest {

    /** The device's media store, holding one video. */
    public static class DeviceVideos extends ContentProvider {
        /**
         * Set by deviceVideo before the provider is registered; query hands it back in the DATA
         * column, so the collection screen points at the file written there.
         */
        static String path;

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; it holds no other setup.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are exactly the requested projection, so any column set the
            // caller asks for is answered.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                String column = projection[i];
                // Each column is filled by name: DATA gets the path, TITLE "clip", MIME_TYPE
                // "video/mp4" and DURATION 12000 ms, matching the retriever's duration; every
                // other column gets 1. For example, projection {_id, _data, duration} yields {1,
                // path, 12000}.
                row[i] = column.equals(MediaStore.Video.Media.DATA) ? path : column.equals(MediaStore.Video.Media.TITLE) ? "clip"
                        : column.equals(MediaStore.Video.Media.MIME_TYPE) ? "video/mp4" : column.equals(MediaStore.Video.Media.DURATION) ? 12000 : 1;
            }
            // There is always exactly one row, whatever the uri, selection, args or order, so the
            // collection list shows one video.
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are inert: insert returns null, and delete and update report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A 12 s video in DCIM, with a frame every quarter second, as the device's player and retriever read it. */
    private static String deviceVideo() throws Exception {
        // DCIM under Robolectric's external storage directory; mkdirs creates it if needed before
        // the file is opened.
        File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        File video = new File(dcim, "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Only the length of these 2048 zero bytes matters: the first test compares the served
            // download's byte count with this file's length.
            out.write(new byte[2048]);
        }
        String path = video.getAbsolutePath();
        // The shadow retriever answers by data source, so the metadata and frames are keyed by the
        // same absolute path that the provider returns.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        // Registers frames at 0, 250, …, 12000 ms, which is 49 frames. addFrame takes
        // microseconds, so 250 ms is registered as 250000.
        for (long ms = 0; ms <= 12000; ms += 250) {
            ShadowMediaMetadataRetriever.addFrame(path, ms * 1000, Bitmap.createBitmap(54, 96, Bitmap.Config.ARGB_8888));
        }
        // MediaInfo(12000, 0) gives a shadow MediaPlayer on this path a 12000 ms duration and no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(12000, 0));
        // Assigned before setupContentProvider so the provider's queries already see the path.
        DeviceVideos.path = path;
        // Registers the provider under MediaStore's authority, so resolver queries on media-store
        // URIs reach DeviceVideos.
        Robolectric.setupContentProvider(DeviceVideos.class, MediaStore.AUTHORITY);
        return path;
    }

    /** From the recorder, "local video": the device's video chosen, its crop screen shown with the player's frames. */
    private static ActivityVideoCrop cropScreen(Activity record) throws Exception {
        // The local-video button, which should open the collection screen.
        record.findViewById(R.id.video_record_save_upload).performClick();
        Activity collection = AppDriver.next(record);
        assertEquals(ActivityVideoCollection.class, collection.getClass());
        RecyclerView videos = collection.findViewById(R.id.video_collection_recycler);
        // Exactly one row is expected because the provider's query always returns one.
        AppDriver.waitFor(() -> videos.getChildCount() == 1);
        // "0:12" is 12000 ms shown as minutes and seconds.
        assertEquals("0:12", Publish.texts(videos).get(0));
        videos.getChildAt(0).performClick();

        ActivityVideoCrop crop = (ActivityVideoCrop) AppDriver.next(collection);
        TextureView display = crop.findViewById(R.id.video_crop_textureview);
        // Robolectric creates no real surface, so the texture listener is told by hand that a
        // 360x640 surface is available.
        display.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 360, 640);
        // The 540x960 video size is reported by hand on a fresh MediaPlayer.
        crop.onVideoSizeChanged(new MediaPlayer(), 540, 960);
        // Waits until the horizontal frame list exists and holds at least one item.
        AppDriver.waitFor(() -> crop.findViewById(R.id.video_crop_horixontal_list) != null
                && ((RecyclerView) crop.findViewById(R.id.video_crop_horixontal_list)).getAdapter().getItemCount() > 0);
        // Idles another 500 ms so delayed work posted by the crop screen runs before the caller
        // acts.
        AppDriver.idleFor(500);
        return crop;
    }

    @After
    public void takeDown() {
        // JUnit runs this after every test, whether the test passed or failed.
        Publish.takeDown();
    }

    @Test
    public void aDeviceVideoIsCroppedUploadedAndPosted() throws Exception {
        // The new user's id, later compared with the post's user_id.
        String me = Publish.newUser("Filmer Fu");
        String path = deviceVideo();
        // One-element holder that Publish.chooser fills; main[0] is then used as the main screen.
        Activity[] main = new Activity[1];
        Publish.chooser(main).getView().findViewById(R.id.circle_publish_video).performClick();
        Activity record = AppDriver.next(main[0]);
        assertEquals(ActivityVideoRecord.class, record.getClass());
        // Two clicks start and stop a recording, and next is then refused with a toast, so the
        // screen stays on the recorder.
        record.findViewById(R.id.video_recording).performClick();
        record.findViewById(R.id.video_recording).performClick();
        record.findViewById(R.id.video_record_next).performClick();
        assertEquals("录制时长要大于5s", ShadowToast.getTextOfLatestToast());

        // The recorder is still open, so the local-video path starts from it.
        ActivityVideoCrop crop = cropScreen(record);
        crop.findViewById(R.id.video_crop_next).performClick();

        // One-element holder, because the lambda may only capture effectively final locals.
        Activity[] editor = new Activity[1];
        AppDriver.waitFor(() -> {
            try {
                // nextOrNull is null until the crop screen starts its next activity, so the wait
                // polls; the checked ClassNotFoundException is rethrown as an AssertionError.
                return (editor[0] = AppDriver.nextOrNull(crop)) != null;
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(VideoPublishEditActivity.class, editor[0].getClass());
        ((EditText) editor[0].findViewById(R.id.et_title)).setText("Kiln opening day");
        editor[0].findViewById(R.id.tv_publish).performClick();
        // The editor finishes at once; the upload itself is done by the service that runService
        // then runs.
        assertTrue(editor[0].isFinishing());

        Publish.runService(editor[0]);
        AppDriver.waitFor(() -> AppDriver.texts(main[0]).contains("发布成功"));
        // Once success is shown, the main screen's progress view must be hidden.
        assertEquals(View.GONE, main[0].findViewById(R.id.progress).getVisibility());
        Map<String, Object> post = Publish.where("contents", "title", "Kiln opening day").get(0);
        assertEquals(me, post.get("user_id"));
        // The stored type for this video post is "7".
        assertEquals("7", post.get("type"));
        // Downloads video_url over HTTP; a matching content type and byte count show that the DCIM
        // file's bytes were uploaded and are served.
        HttpURLConnection video = (HttpURLConnection) new URL(String.valueOf(post.get("video_url"))).openConnection();
        assertEquals("video/mp4", video.getContentType());
        assertEquals(new File(path).length(), video.getInputStream().readAllBytes().length);

        // A fresh main screen with the same logged-in user data, so the feed is loaded again from
        // the server.
        Activity again = AppDriver.start(ActivityMain.class, new Intent().putExtra("user_data", Constant.mUserData));
        View feature = Publish.fragment(again, FragmentHomeFeature.class).getView();
        AppDriver.waitFor(() -> Publish.texts(feature).contains("Kiln opening day"));
        View row = Publish.view(feature, "Kiln opening day");
        // Climbs from the title view to the list row, the ancestor whose parent is the
        // RecyclerView, so the click hits that row's control.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.circle_goods_total).performClick();
        Activity details = AppDriver.next(again);
        assertEquals(ActivityDetails.class, details.getClass());
        AppDriver.waitFor(() -> details.findViewById(R.id.detail_video_play).getVisibility() == View.VISIBLE);
        // The details player must be loaded with the same URL stored in the post.
        assertEquals(post.get("video_url"), ((JZVideoPlayerStandard) details.findViewById(R.id.detail_video_play)).getCurrentUrl());

        again.findViewById(R.id.sa_mine).performClick();
        // Idles so the tab switch commits before its fragment is looked up.
        AppDriver.idle();
        View mine = Publish.fragment(again, FragmentSelf.class).getView();
        AppDriver.waitFor(() -> Publish.texts(mine).contains("Kiln opening day"));
    }

    @Test
    public void theAuthorEditsTheTitleOfHisVideoPostKeepingItsVideoAndCover() throws Exception {
        String me = Publish.newUser("Filmer Hu");
        // The VOD file row that the post's video_id refers to.
        Publish.records().insert("vod_files", Publish.row("vod_id", "vod-hu", "user_id", me, "name", "clip.mp4", "path", "vod/hu.mp4", "add_time", "2024-04-01 10:00:00"));
        // insert returns the stored row map, which the later wait reads to see the service's
        // update.
        Map<String, Object> post = Publish.records().insert("contents", Publish.row("user_id", me, "type", "7", "title", "Kiln day",
                "description", "", "main_image", "stock/4.png", "images", List.of("stock/4.png"), "labels", new ArrayList<>(),
                "video_id", "vod-hu", "video_url", "http://127.0.0.1/vod/hu.mp4", "is_delete", "0", "add_time", "2024-04-01 10:00:00"));
        Activity details = AppDriver.start(ActivityDetails.class, new Intent().putExtra("contentId", String.valueOf(post.get("id"))));
        AppDriver.waitFor(() -> AppDriver.texts(details).contains("Kiln day"));
        details.findViewById(R.id.detail_more).performClick();
        // The more button opens a popup; its edit item is taken from Robolectric's latest popup
        // window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_edit).performClick();
        Activity editor = AppDriver.next(details);
        assertEquals(VideoPublishEditActivity.class, editor.getClass());
        ((EditText) editor.findViewById(R.id.et_title)).setText("Kiln opening night");
        editor.findViewById(R.id.tv_publish).performClick();

        Publish.runService(editor);
        // Polls the same row map until the service has rewritten its title.
        AppDriver.waitFor(() -> "Kiln opening night".equals(post.get("title")));
        assertEquals("vod-hu", post.get("video_id"));
        assertEquals("stock/4.png", post.get("main_image"));
        // Still one contents row for the user: the edit updated the post rather than adding one.
        assertEquals(1, Publish.where("contents", "user_id", me).size());
    }

    @Test
    public void trimmingNeedsTheNativeCropperWhichReportsAnErrorSoTheCropScreenStays() throws Exception {
        Publish.newUser("Filmer Ge");
        deviceVideo();
        Activity[] main = new Activity[1];
        Publish.chooser(main).getView().findViewById(R.id.circle_publish_video).performClick();
        ActivityVideoCrop crop = cropScreen(AppDriver.next(main[0]));
        // Moves the trim range so the shown length becomes 6.0.
        crop.SeekBarValueChanged(0, 50, 1);
        assertEquals("6.0", ((android.widget.TextView) crop.findViewById(R.id.video_crop_time)).getText().toString());
        // Next now needs the native cropper, which reports an error. The progress view is hidden
        // again, next is clickable, and no further activity is started.
        crop.findViewById(R.id.video_crop_next).performClick();
        AppDriver.idleFor(500);
        assertEquals(View.GONE, crop.findViewById(R.id.video_crop_pro).getVisibility());
        assertTrue(crop.findViewById(R.id.video_crop_next).isClickable());
        assertTrue(AppDriver.nextOrNull(crop) == null);
    }
}
