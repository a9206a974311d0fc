/*
 * Sizes itself from the seek bar's layout params: a cell's side is the bar's height and the cell
 * count is how many such squares fit its width. The constructor starts a worker thread that asks
 * MyFrameExtractor10 for each frame in turn and posts each frame it gets to the main thread, which
 * stores it, adds it to the cover list and refreshes that one cell. Cells whose frame is not read
 * yet, or could not be read, show no image.
 */
package com.garmeza.app.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garmeza.bean.BeanCoverPhotos;

import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnail strip under the crop seek bar: as many square frames as fit the bar's width, spread
 * evenly over the video (or its first maxDuration ms). Frames are read on a background thread;
 * the ones read so far are the cover candidates.
 */
public class MyVideoTrimAdapter extends RecyclerView.Adapter<MyVideoTrimAdapter.FrameHolder> {

    private final Context mContext;
    private final int itemSize;
    private final Bitmap[] frames;
    private final List<BeanCoverPhotos> covers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MyVideoTrimAdapter(Context context, long duration, int maxDuration, final MyFrameExtractor10 extractor, VideoSeekBar seekBar) {
        mContext = context;
        ViewGroup.LayoutParams params = seekBar.getLayoutParams();
        // The bar's params must hold fixed pixel sizes; negative values such as MATCH_PARENT are
        // clamped to 1 here.
        itemSize = Math.max(1, params.height);
        // E.g. a bar 900 px wide and 60 px high gives 15 cells; there is at least one cell even if
        // the bar is narrower than it is high.
        frames = new Bitmap[Math.max(1, params.width / itemSize)];
        // Frames cover only the first maxDuration ms of a longer video; both values are in
        // milliseconds, the unit getFrameAt takes.
        final long span = Math.min(duration, maxDuration);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < frames.length; i++) {
                    final int index = i;
                    // Samples the middle of each equal slice: with a span of 15,000 ms and 15
                    // cells, frame i is read at 500 + 1000·i ms.
                    final Bitmap frame = extractor.getFrameAt(span * (2 * i + 1) / (2 * frames.length), itemSize);
                    if (frame == null) {
                        continue;
                    }
                    // frames and covers are written only on the main thread, the same thread the
                    // RecyclerView binds on.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            frames[index] = frame;
                            BeanCoverPhotos cover = new BeanCoverPhotos();
                            cover.setBitmap(frame);
                            // Frames that could not be read are skipped, so covers can hold fewer
                            // entries than there are cells and its indices need not match cell
                            // positions.
                            covers.add(cover);
                            notifyItemChanged(index);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * The frames read so far, in time order; the same objects on every call.
     */
    public List<BeanCoverPhotos> getBitmap() {
        return covers;
    }

    @Override
    public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(mContext);
        image.setLayoutParams(new RecyclerView.LayoutParams(itemSize, itemSize));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new FrameHolder(image);
    }

    @Override
    public void onBindViewHolder(FrameHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(frames[position]);
    }

    @Override
    public int getItemCount() {
        return frames.length;
    }

    static class FrameHolder extends RecyclerView.ViewHolder {
        FrameHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
