/*
 * Builds a sectioned list of circles: a leading header row, the creator entries, a header set to
 * 我管理的, the manages entries and, only in the pic, tuwen and praise modes, a header set to 我加入的
 * followed by the join entries. getItemCount caches the three section sizes. getItemViewType uses
 * those sizes to map a position to a section, and stores the result in a field that the ViewHolder
 * constructor reads. onBindViewHolder subtracts section offsets to index each list. Banner images
 * are downloaded and blurred on a worker thread, then posted back to the UI thread.
 */
package com.garmeza.app.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.BeanMyCreateCircle;
import com.garmeza.util.ImageUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class AdapterMycircle extends RecyclerView.Adapter<AdapterMycircle.ViewHolder> {

    /**
     * Section sizes are recomputed on every getItemCount call. getItemViewType and the offsets in
     * onBindViewHolder read these cached values.
     */
    private int creatorSize, joinSize, managesSize;
    private Context context;
    private View view;
    public List<BeanMyCreateCircle.DataBeancreator> creator;
    public List<BeanMyCreateCircle.DataBeancreator> manages;
    /**
     * The constructor never sets join, so it stays null until a caller assigns the public field;
     * getItemCount counts a null list as 0.
     */
    public List<BeanMyCreateCircle.DataBeancreator> join;
    /**
     * Holds the last value returned by getItemViewType, so the ViewHolder constructor can pick
     * which views to look up.
     */
    private int type;
    /**
     * Only "pic", "tuwen" and "praise" add the third header and the join section; any other value
     * lays out just the creator and manages sections.
     */
    private String fromWhich;

    public AdapterMycircle(Context context, List<BeanMyCreateCircle.DataBeancreator> creator, List<BeanMyCreateCircle.DataBeancreator> manages, String fromWhich) {
        this.context = context;
        this.creator = creator;
        this.manages = manages;
        this.fromWhich = fromWhich;

    }


    @Override
    public AdapterMycircle.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 to 2 are header rows and use the title layout; types 3 to 5 are circle rows.
        if (viewType == 0 || viewType == 1 || viewType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.item_mycircle_title1, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_mycircle_creator, null);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterMycircle.ViewHolder holder, final int position) {
        // Branches on the view type the holder was created and bound for, not on the shared type
        // field.
        final int type = holder.getItemViewType();
        if (type == 1) {
            holder.title_myxircle.setText("我管理的");
        } else if (type == 2) {
            holder.title_myxircle.setText("我加入的");
        } else if (type == 3) {
            // Creator rows start after the leading header, so position 1 maps to creator index 0.
            Glide.with(context).load(creator.get(position - 1).getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.im_my_create_head);
            holder.item_nike_circle.setText(creator.get(position - 1).getName());
            holder.item_recomment.setText(creator.get(position - 1).getDscribing_content());
            // The stored colour value is prefixed with "#" for Color.parseColor, which throws
            // IllegalArgumentException if the resulting string is not a colour it recognises.
            holder.item_circle_bg.setBackgroundColor(Color.parseColor("#" + creator.get(position - 1).getBanner_rgb_image()));
            setBackground(holder, creator.get(position - 1).getBanner_image());
        } else if (type == 4) {
            // Skips the leading header, the creator rows and the second header: with creatorSize
            // 2, position 4 maps to manages index 4 - 2 - 2 = 0.
            Glide.with(context).load(manages.get(position - creatorSize - 2).getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.im_my_create_head);
            holder.item_nike_circle.setText(manages.get(position - creatorSize - 2).getName());
            holder.item_recomment.setText(manages.get(position - creatorSize - 2).getDscribing_content());
            holder.item_circle_bg.setBackgroundColor(Color.parseColor("#" + manages.get(position - creatorSize - 2).getBanner_rgb_image()));
            setBackground(holder, manages.get(position - creatorSize - 2).getBanner_image());
        } else if (type == 5) {
            // Skips three headers plus both earlier sections: with creatorSize 2 and managesSize
            // 1, position 6 maps to join index 6 - 2 - 1 - 3 = 0.
            Glide.with(context).load(join.get(position - creatorSize - managesSize - 3).getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.im_my_create_head);
            holder.item_nike_circle.setText(join.get(position - creatorSize - managesSize - 3).getName());
            holder.item_recomment.setText(join.get(position - creatorSize - managesSize - 3).getDscribing_content());
            setBackground(holder, join.get(position - creatorSize - managesSize - 3).getBanner_image());
        }
    }

    private void setBackground(final ViewHolder holder, final String url) {
        // Tagging the view with the URL lets the later UI-thread callback detect that a recycled
        // holder has since been rebound to a different banner.
        holder.item_circle_bg.setTag(url);
        new Thread() {

            @Override
            public void run() {
                super.run();
                try {
                    Bitmap bitmap = getImageURI(url);
                    // Blurs the downloaded bitmap off the UI thread with a radius argument of 20.
                    final Bitmap blurBitmap = ImageUtils.blurBitmap(context, bitmap, 20);
                    // Posting the result back needs the row view's context to be an Activity.
                    Activity activity = (Activity) holder.item_circle_bg.getContext();
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Applies the bitmap only if the tag still names this URL, so a slow
                            // download cannot overwrite the banner of a newer binding.
                            if (url.equals(holder.item_circle_bg.getTag())) {
                                holder.item_circle_bg.setImageBitmap(blurBitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any download or blur failure is printed, and the banner is left as it was.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public int getItemCount() {
        creatorSize = creator == null ? 0 : creator.size();
        joinSize = join == null ? 0 : join.size();
        managesSize = manages == null ? 0 : manages.size();
        // Modes pic, tuwen and praise count three header rows; every other mode counts two and
        // never reaches the join section. For example, 2 creator and 1 manages entry give 6 rows
        // in the first case and 5 otherwise.
        return fromWhich.equals("praise") ? creatorSize + managesSize + joinSize + 3 : (fromWhich.equals("pic" ) ? creatorSize + managesSize + joinSize + 3 : (fromWhich.equals("tuwen") ? creatorSize + managesSize + joinSize + 3 : creatorSize + managesSize + 2));
    }

    /**
     * The result is also stored in type, which the ViewHolder constructor reads. Every position
     * past the third header slot becomes type 5.
     */
    @Override
    public int getItemViewType(int position) {
        // With creatorSize 2 and managesSize 1, positions map as: 0 → type 0, 1-2 → type 3, 3 →
        // type 1, 4 → type 4, 5 → type 2 (pic/tuwen/praise only), 6 onward → type 5.
        if (position == 0) {
            type = 0;
        } else if (position == creatorSize + 1) {
            type = 1;
        } else if (position == creatorSize + managesSize + 2 && fromWhich.equals("pic")) {
            type = 2;
        } else if (position == creatorSize + managesSize + 2 && fromWhich.equals("tuwen")) {
            type = 2;
        } else if (position == creatorSize + managesSize + 2 && fromWhich.equals("praise")) {
            type = 2;
        } else if (position > 0 && position < creatorSize + 1) {
            type = 3;
        } else if (position > creatorSize + 1 && position < creatorSize + managesSize + 2) {
            type = 4;
        } else if (position > creatorSize + managesSize + 2) {
            type = 5;
        }
        return type;
    }

    public ItemOnClickListener itemonClickListener;

    public void setItemOnclickListener(ItemOnClickListener itemonClickListener) {
        this.itemonClickListener = itemonClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView im_my_create_head, item_circle_bg;
        public TextView item_nike_circle, item_recomment, title_myxircle;
        public RelativeLayout item_root_mycircle_create;

        public ViewHolder(View itemView) {
            super(itemView);
            // Relies on type still holding the result of the getItemViewType call made for the
            // holder being created.
            if (type == 0 || type == 1 || type == 2) {
                title_myxircle = (TextView) itemView.findViewById(R.id.title_myxircle);
            } else {
                im_my_create_head = (ImageView) itemView.findViewById(R.id.im_my_create_head1);
                item_nike_circle = (TextView) itemView.findViewById(R.id.item_nike_circle);
                item_recomment = (TextView) itemView.findViewById(R.id.item_recomment);
                item_root_mycircle_create = (RelativeLayout) itemView.findViewById(R.id.item_root_mycircle_create);
                item_circle_bg = (ImageView) itemView.findViewById(R.id.item_circle_bg);
                // Only the banner image forwards clicks.
                item_circle_bg.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.item_circle_bg:
                    // The position passed on counts header rows too, so the listener must subtract
                    // the same section offsets to find the circle.
                    itemonClickListener.itemOnClickListener(getAdapterPosition());
                    break;
            }
        }
    }


    public interface ItemOnClickListener {
        void itemOnClickListener(int position);
    }

    /**
     * Fetches a bitmap over HTTP GET with a 5 second connect timeout. Any other response code than
     * 200 yields null.
     */
    public Bitmap getImageURI(String path) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        Bitmap bitmap = null;
        try {
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();
                try {
                    // Returns null if the stream cannot be decoded as an image.
                    bitmap = BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }
            }
        } finally {
            // The connection is released even when reading or decoding throws.
            conn.disconnect();
        }
        return bitmap;
    }

}
