/*
 * Lists device videos in a four-column grid of square cells and forwards a tapped video to
 * ActivityVideoCrop. onCreate builds the grid and calls loadVideos, which queries the MediaStore
 * on a worker thread, keeps only rows whose file exists, and posts the result to the main thread,
 * where it replaces the videos list and refreshes the adapter. The inner adapter builds its cells
 * in code and reads videos directly, so that list is changed only on the main thread. toCrop
 * copies the fromFLAG, CircleID and CircleNAME extras from the incoming intent onto the crop
 * intent unchanged.
 */
package com.garmeza.app.video;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.BaseActivity;
import com.bumptech.glide.Glide;
import com.garmeza.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Picks a video from the device (newest first); the chosen one opens in ActivityVideoCrop with the
 * circle extras this screen was given.
 */
public class ActivityVideoCollection extends BaseActivity {

    /**
     * Backing list of the grid; written only inside the main-thread runnable posted by loadVideos.
     */
    private final List<MediaInfo> videos = new ArrayList<>();
    private RecyclerView recyclerView;
    private int itemSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_collection);
        findViewById(R.id.video_collection_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A quarter of the screen width in pixels, integer-divided, e.g. 1080 gives 270; used for
        // both sides of every cell so four fit per row.
        itemSize = getResources().getDisplayMetrics().widthPixels / 4;
        recyclerView = (RecyclerView) findViewById(R.id.video_collection_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(new VideoAdapter());
        loadVideos();
    }

    private void loadVideos() {
        // The query and file checks run off the main thread, and the result is posted back instead
        // of touching the adapter from here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<MediaInfo> list = new ArrayList<>();
                Cursor cursor = null;
                try {
                    // Columns are read by index below, so the projection order (_ID, DATA, TITLE,
                    // MIME_TYPE, DURATION, DATE_ADDED) must match the getter calls; rows come
                    // newest first by DATE_ADDED.
                    cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE,
                                    MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED},
                            null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
                    while (cursor != null && cursor.moveToNext()) {
                        MediaInfo info = new MediaInfo();
                        info.id = cursor.getInt(0);
                        info.filePath = cursor.getString(1);
                        info.title = cursor.getString(2);
                        info.mimeType = cursor.getString(3);
                        info.duration = cursor.getInt(4);
                        info.addTime = cursor.getLong(5);
                        // Rows whose DATA path is null or names a file that no longer exists are
                        // dropped, so thumbnails and cropping see only files present on disk.
                        if (info.filePath != null && new File(info.filePath).exists()) {
                            list.add(info);
                        }
                    }
                } catch (RuntimeException e) {
                    // No storage access: the list stays empty.
                } finally {
                    // Closed on every path, including when reading throws part way through.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Posted even when the query failed, so the grid is refreshed with an empty list;
                // the whole list is swapped in at once.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        videos.clear();
                        videos.addAll(list);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    private void toCrop(MediaInfo info) {
        Intent intent = new Intent(this, ActivityVideoCrop.class);
        intent.putExtra("video_path", info.filePath);
        // A missing extra comes back null and is passed on as null, so the crop screen sees
        // exactly the values this screen received.
        intent.putExtra("fromFLAG", getIntent().getStringExtra("fromFLAG"));
        intent.putExtra("CircleID", getIntent().getStringExtra("CircleID"));
        intent.putExtra("CircleNAME", getIntent().getStringExtra("CircleNAME"));
        startActivity(intent);
    }

    private class VideoAdapter extends RecyclerView.Adapter<VideoHolder> {

        @Override
        public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout item = new FrameLayout(ActivityVideoCollection.this);
            // Cells are built in code with no layout file: a square frame holding a centre-cropped
            // thumbnail and a white duration label in its bottom-end corner.
            item.setLayoutParams(new RecyclerView.LayoutParams(itemSize, itemSize));
            ImageView thumb = new ImageView(ActivityVideoCollection.this);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.addView(thumb, new FrameLayout.LayoutParams(itemSize, itemSize));
            TextView duration = new TextView(ActivityVideoCollection.this);
            duration.setTextColor(0xffffffff);
            item.addView(duration, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
            return new VideoHolder(item, thumb, duration);
        }

        @Override
        public void onBindViewHolder(VideoHolder holder, int position) {
            final MediaInfo info = videos.get(position);
            // Glide decodes the thumbnail from the local file URI.
            Glide.with(ActivityVideoCollection.this).load(Uri.fromFile(new File(info.filePath))).into(holder.thumb);
            int seconds = info.duration / 1000;
            // DURATION is in milliseconds; e.g. 125,400 ms gives 125 s, shown as 2:05. Minutes are
            // not capped, so 3,725 s reads 62:05.
            holder.duration.setText(String.format(Locale.CHINA, "%d:%02d", seconds / 60, seconds % 60));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // info is captured at each bind, so a recycled cell's listener is replaced
                    // with one for the newly bound video.
                    toCrop(info);
                }
            });
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }
    }

    private static class VideoHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView duration;

        VideoHolder(View itemView, ImageView thumb, TextView duration) {
            super(itemView);
            this.thumb = thumb;
            this.duration = duration;
        }
    }
}
