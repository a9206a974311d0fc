/*
 * Builds one sectioned list of circles. It shows a header, the created circles, a second header
 * and the managed circles. When fromWhich is praise, pic or tuwen, a third header with the joined
 * circles follows. getItemCount caches the three list sizes, and getItemViewType maps each
 * position to a header type (0 to 2) or a circle type (3 to 5) from those sizes. onBindViewHolder
 * then subtracts the header rows before a position to index the right list. Each circle row gets a
 * blurred banner loaded on a worker thread, and banner taps reach ItemOnClickListener as raw
 * adapter positions.
 */
package com.garmeza.app.activity.circle.adapter;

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
import com.garmeza.app.activity.circle.Bean.BeanMyCreateCircle;
import com.garmeza.util.ImageUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class AdapterMycircle extends RecyclerView.Adapter<AdapterMycircle.ViewHolder> {

    private View view;
    private Context context;
    private String fromWhich;

    public List<BeanMyCreateCircle.DataBeancreator> creator;
    public List<BeanMyCreateCircle.DataBeancreator> manages;
    public List<BeanMyCreateCircle.DataBeancreator> join;

    /**
     * These sizes are refreshed only in getItemCount, and getItemViewType and onBindViewHolder use
     * whatever the last getItemCount call stored.
     */
    private int creatorSize;
    private int joinSize;
    private int managesSize;


    /**
     * Holds the view type last computed by getItemViewType. The ViewHolder constructor reads this
     * field instead of the viewType argument. This relies on getItemViewType having just run for
     * the same position.
     */
    private int type;

    public AdapterMycircle(Context context, List<BeanMyCreateCircle.DataBeancreator> create_datas,
                           List<BeanMyCreateCircle.DataBeancreator> join_datas, String fromWhich) {
        this.context = context;

        // create_datas goes to creator and join_datas goes to manages. join is not assigned here,
        // so it stays null and joinSize stays 0 unless a caller sets the public join field.
        creator = create_datas;
        manages = join_datas;
        this.fromWhich = fromWhich;
    }

    public void setItemOnclickListener(ItemOnClickListener itemonClickListener) {

        this.itemonClickListener = itemonClickListener;
    }

    public ItemOnClickListener itemonClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 to 2 are section headers using the title layout. Types 3 to 5 are circle rows
        // using the creator layout, whose views the ViewHolder looks up.
        if (viewType == 0 || viewType == 1 || viewType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.item_mycircle_title1, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_mycircle_creator, null);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Branches on the view type the holder was created and bound for, not on the shared type
        // field.
        final int type = holder.getItemViewType();
        if (type == 1) {
            holder.title_myxircle.setText("我管理的");
        } else if (type == 2) {
            holder.title_myxircle.setText("我加入的");
        } else if (type == 3) {
            // Created circles start after the first header, so position p maps to creator index p
            // - 1.
            Glide.with(context).load(creator.get(position - 1).getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.im_my_create_head);
            holder.item_nike_circle.setText(creator.get(position - 1).getName());
            holder.item_recomment.setText(creator.get(position - 1).getDscribing_content());
            holder.item_circle_bg.setBackgroundColor(Color.parseColor("#" + creator.get(position - 1).getBanner_rgb_image()));
            setBackground(holder, creator.get(position - 1).getBanner_image());

        } else if (type == 4) {
            // Managed circles follow the created ones and two headers. For example, with
            // creatorSize 2, position 4 maps to manages index 4 - 2 - 2 = 0.
            Glide.with(context).load(manages.get(position - creatorSize - 2).getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.im_my_create_head);
            holder.item_nike_circle.setText(manages.get(position - creatorSize - 2).getName());
            holder.item_recomment.setText(manages.get(position - creatorSize - 2).getDscribing_content());
            holder.item_circle_bg.setBackgroundColor(Color.parseColor("#" + manages.get(position - creatorSize - 2).getBanner_rgb_image()));
            setBackground(holder, manages.get(position - creatorSize - 2).getBanner_image());
        } else if (type == 5) {
            // Joined rows subtract all three headers. They get only the blurred banner, with no
            // solid color from banner_rgb_image.
            Glide.with(context).load(join.get(position - creatorSize - managesSize - 3).getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.im_my_create_head);
            holder.item_nike_circle.setText(join.get(position - creatorSize - managesSize - 3).getName());
            holder.item_recomment.setText(join.get(position - creatorSize - managesSize - 3).getDscribing_content());
            setBackground(holder, join.get(position - creatorSize - managesSize - 3).getBanner_image());
        }
    }

    private void setBackground(final ViewHolder holder, final String url) {
        // A fresh token is tagged on the banner before the thread starts. If the holder is
        // recycled and bound again, its tag is replaced, so the late result of this load is
        // dropped instead of painting another circle's banner.
        final Object token = new Object();
        holder.item_circle_bg.setTag(token);
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Bitmap bitmapFromUrl = getImageURI(url);
                    // Download and blur run off the main thread, and the view's context must be an
                    // Activity to post back. Any exception, including a failed cast or a network
                    // error, is only printed, and the banner stays unchanged.
                    final Bitmap bitmap = ImageUtils.blurBitmap(context, bitmapFromUrl, 20f);
                    Activity activity = ((Activity) holder.item_circle_bg.getContext());
                    activity.runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (holder.item_circle_bg.getTag() == token) {
                                        holder.item_circle_bg.setImageBitmap(bitmap);
                                    }
                                }
                            }
                    );
                } catch (Exception e) {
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
        // Worked example with creatorSize 2, managesSize 3 and joinSize 0: praise, pic or tuwen
        // gives 2 + 3 + 0 + 3 = 8 rows, and any other value gives 2 + 2 + 3 = 7. fromWhich must be
        // non-null because equals is called on it.
        int size = fromWhich.equals("praise") || fromWhich.equals("pic") || fromWhich.equals("tuwen") ? creatorSize + 3 + managesSize + joinSize :
                creatorSize + 2 + managesSize;

        return size;
    }

    @Override
    public int getItemViewType(int position) {

        // With creatorSize 2 and managesSize 3, position 0 is type 0, 1 and 2 are type 3, and 3 is
        // type 1. Positions 4 to 6 are type 4, 7 is type 2 only for praise, pic or tuwen, and
        // later positions are type 5. A position that matches no branch returns the previous type
        // unchanged.
        if (position == 0) {
            type = 0;
        } else if (position == creatorSize + 1) {
            type = 1;
        } else if (position == creatorSize + 2 + managesSize && fromWhich.equals("pic")) {
            type = 2;
        } else if (position == creatorSize + 2 + managesSize && fromWhich.equals("tuwen")) {
            type = 2;
        } else if (position == creatorSize + 2 + managesSize && fromWhich.equals("praise")) {
            type = 2;
        } else if (position > 0 && position < creatorSize + 1) {
            type = 3;
        } else if (position > creatorSize + 1 && position < creatorSize + 2 + managesSize) {
            type = 4;
        } else if (position > creatorSize + 2 + managesSize) {
            type = 5;
        }
        return type;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView item_nike_circle;
        public TextView item_recomment;
        public TextView title_myxircle;
        public ImageView im_my_create_head;
        public RelativeLayout item_root_mycircle_create;
        public ImageView item_circle_bg;

        public ViewHolder(View itemView) {
            super(itemView);

            if (type == 0 || type == 1 || type == 2) {
                title_myxircle = (TextView) itemView.findViewById(R.id.title_myxircle);

            } else {
                im_my_create_head = (ImageView) itemView.findViewById(R.id.im_my_create_head1);
                item_nike_circle = (TextView) itemView.findViewById(R.id.item_nike_circle);
                item_recomment = (TextView) itemView.findViewById(R.id.item_recomment);
                item_root_mycircle_create = (RelativeLayout) itemView.findViewById(R.id.item_root_mycircle_create);
                item_circle_bg = (ImageView) itemView.findViewById(R.id.item_circle_bg);
                item_circle_bg.setOnClickListener(this);
            }

        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition counts header rows, so listeners must subtract the same offsets
            // as onBindViewHolder, and it can be RecyclerView.NO_POSITION while an update is
            // pending. The listener must be set before any banner is tapped, since it is called
            // without a null check.
            switch (v.getId()) {
                case R.id.item_circle_bg:
                    itemonClickListener.itemOnClickListener(getAdapterPosition());
                    break;
            }
        }
    }

    public interface ItemOnClickListener {
        void itemOnClickListener(int position);
    }


    /**
     * Returns a bitmap only for a 200 response; any other status gives null, as does data
     * BitmapFactory cannot decode. The stream and the connection are closed in finally blocks even
     * when decoding throws.
     */
    public Bitmap getImageURI(String path) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // 连接超时时间设置 单位是毫秒
        conn.setConnectTimeout(5 * 1000);
        // 设置请求方式 请求方式一定要写大写
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        Bitmap bitmap = null;

        try {
            // 获取服务器的返回码
            if (conn.getResponseCode() == 200) {
                // 获取服务器端返回的输入流 数据是以流的方式进行数据传输
                InputStream is = conn.getInputStream();
                try {
                    // 把流转化为Bitmap格式
                    bitmap = BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }
            }
        } finally {
            conn.disconnect();
        }
        return bitmap;
    }
}
