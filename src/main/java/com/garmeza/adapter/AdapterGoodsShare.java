/*
 * Shows a list of user comments, each row with an avatar and certification badge, a name, a time,
 * a rating, the comment text, a report control and up to nine images in a three-by-three grid. The
 * constructor measures the screen once, and the resulting layout parameters are shared by every
 * holder created in OnCreateViewHolder. OnBindViewHolder fills the text and avatar, then calls
 * setImageViews, which shows only the grid rows the image count needs and hands each image to
 * getImageBitmap. getImageBitmap loads the image and opens a full-screen viewer on tap. setReport
 * flags one item as reported and redraws every row.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.circle.ActivityCircleReport;
import com.garmeza.app.circle.ActivityFullScreen;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.BeanFindRecommoneContent;
import com.garmeza.bean.http.BeanGetCommentList;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;

import java.util.ArrayList;
import java.util.Calendar;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class AdapterGoodsShare extends RecyclerArrayAdapter<BeanGetCommentList.DataBean.CommentListBean> {

    private Context context;
    /**
     * Side length in pixels of each square grid image, set once by getImageHei.
     */
    private int img_hei;
    /**
     * Row parameters: width is the screen width less 20dp, height is img_hei, bottom margin is
     * 10dp. One instance is applied to every grid row of every holder.
     */
    private LinearLayout.LayoutParams params;
    /**
     * Square cell parameters with a 10dp right margin. One instance is shared by all nine image
     * views in every holder.
     */
    private LinearLayout.LayoutParams img_pamar;


    public AdapterGoodsShare(Context context) {
        super(context);
        this.context = context;
        // Must run before any holder is created, because OnCreateViewHolder passes params and
        // img_pamar straight to the holder; without this call both would be null.
        getImageHei();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of item_goods_share must be a RelativeLayout or this cast throws. The holder
        // then searches this root for all of its child views.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_goods_share, parent, false);
        return new GoodsShareViewHolder(view, params, img_pamar);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holders, final int position) {
        GoodsShareViewHolder holder = (GoodsShareViewHolder) holders;
        // mObjects is the backing list kept by RecyclerArrayAdapter; position indexes it directly.
        final BeanGetCommentList.DataBean.CommentListBean bean= mObjects.get(position);
        // Only is_report equal to 0 makes the label clickable. Any other value takes the
        // already-reported branch.
        if (bean.getIs_report() == 0) {
            //可以举报
            holder.tv_report.setVisibility(View.VISIBLE);
            holder.tv_report.setClickable(true);
            holder.tv_report.setText("举报");
            // A new listener is created on every bind, so the click throttle below starts again
            // from zero whenever the row is rebound.
            holder.tv_report.setOnClickListener(new View.OnClickListener() {
                // A one-element array lets the anonymous listener update the time. A click is
                // accepted only if more than 1000 ms have passed since the last accepted one. For
                // example, clicks at 5000, 5600 and 6100 ms open the report screen at 5000 and
                // 6100 only. The first click always passes because the start value is 0.
                final long[] lastClickTime = {0};
                final int MIN_CLICK_DELAY_TIME = 1000;

                @Override
                public void onClick(View v) {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // The item is read again from mObjects at click time, using the position
                    // captured when the row was bound. The own-comment check runs before the
                    // throttle, so tapping your own comment shows the toast on every click.
                    if (mObjects.get(position).getUser_id().equals(Constant.mUserData.id)) {
                        //不能举报自己
                        UtilsToast.showToast(context, "你傻啊，连自己都举报！");
                    } else if (currentTime - lastClickTime[0] > MIN_CLICK_DELAY_TIME) {
                        lastClickTime[0] = currentTime;
                        // Passes the comment id, the constant 1 and the row position. setReport
                        // later takes an index into mObjects in the same form.
                        ActivityCircleReport.start(context, mObjects.get(position).getId(), 1,position);
                    }

                }
            });

        } else {
            //已举报
            holder.tv_report.setVisibility(View.VISIBLE);
            holder.tv_report.setText("已举报");
            holder.tv_report.setClickable(false);
            // In this branch the toast is attached to im_report, not to the tv_report label.
            holder.im_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UtilsToast.showToast(context,"您已举报过该心得");
                }
            });
        }
        holder.tv_times.setText(bean.getFormat_time());
        // The certification string selects the avatar style. "0" gives a plain circle crop and
        // hides the badge with INVISIBLE, so its space is kept. "1" gives the
        // ic_user_certification badge and a bordered circle. Any other value gives the
        // ordinary_certification badge and a plain circle.
        if (bean.getIs_certification().equals("0")) {
            Glide.with(context).load(bean.getUser_avatar()).error(R.drawable.ic_default).placeholder(R.drawable.ic_default).bitmapTransform(new CropCircleTransformation(context)).into(holder.im_heared);
            holder.im_heared_certification.setVisibility(View.INVISIBLE);
        } else if (bean.getIs_certification().equals("1")) {
            holder.im_heared_certification.setVisibility(View.VISIBLE);
            holder.im_heared_certification.setImageResource(R.drawable.ic_user_certification);
            // The 28dp size is converted to pixels for both width and height. The extra arguments
            // 1 and "#FED430" are handed to GlideUtils for the border.
            GlideUtils.loadBorderCircleImg(context, bean.getUser_avatar(), holder.im_heared,null, UtilDpOrPx.dip2px(context,28), UtilDpOrPx.dip2px(context,28),1,"#FED430");
        } else {
            holder.im_heared_certification.setVisibility(View.VISIBLE);
            holder.im_heared_certification.setImageResource(R.drawable.ordinary_certification);
            GlideUtils.loadCircleImage(context, bean.getUser_avatar(), holder.im_heared,null, UtilDpOrPx.dip2px(context,28), UtilDpOrPx.dip2px(context,28));
        }
        holder.im_heared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping your own avatar does nothing. Any other user's avatar opens that user's
                // page.
                if (!bean.getUser_id().equals(Constant.mUserData.id)) {
                    OtherPeopleActivity.startOtherPeopleActivity(context, bean.getUser_id() );
                }
            }
        });
        holder.rating_bar.setRating(Float.valueOf(bean.getPin_point()));
        holder.tv_description.setText(bean.getComment());
        holder.tv_name.setText(bean.getUser_name());
        // Runs last, after the text and avatar are set, so that the image grid is reset for this
        // item.
        setImageViews(holder, position);
    }

    /**
     * Looks up every child view once and applies the shared size parameters, so all holders get
     * identical grid geometry. The parent argument is the inflated row itself.
     */
    public static class GoodsShareViewHolder extends BaseViewHolder<BeanFindRecommoneContent> {
        public ImageView im_heared;
        public ImageView im_report;
        public ImageView im_heared_certification;

        public TextView tv_times;
        public TextView tv_name;
        public TextView tv_description;
        public TextView tv_report;
        public RatingBar rating_bar;

        public ImageView im_content_one;
        public ImageView im_content_two;
        public ImageView im_content_thr;
        public ImageView im_content_fou;
        public ImageView im_content_fiv;
        public ImageView im_content_six;
        public ImageView im_content_sev;
        public ImageView im_content_eig;
        public ImageView im_content_nin;
        public LinearLayout ll_img_one;
        public LinearLayout ll_img_two;
        public LinearLayout ll_img_thr;

        public GoodsShareViewHolder(ViewGroup parent, LinearLayout.LayoutParams params, LinearLayout.LayoutParams img_params) {
            super(parent);
            im_content_one = (ImageView) parent.findViewById(R.id.im_content_one);
            im_content_two = (ImageView) parent.findViewById(R.id.im_content_two);
            im_content_thr = (ImageView) parent.findViewById(R.id.im_content_thr);
            im_content_fou = (ImageView) parent.findViewById(R.id.im_content_fou);
            im_content_fiv = (ImageView) parent.findViewById(R.id.im_content_fiv);
            im_content_six = (ImageView) parent.findViewById(R.id.im_content_six);
            im_content_sev = (ImageView) parent.findViewById(R.id.im_content_sev);
            im_content_eig = (ImageView) parent.findViewById(R.id.im_content_eig);
            im_content_nin = (ImageView) parent.findViewById(R.id.im_content_nin);

            ll_img_thr = (LinearLayout) parent.findViewById(R.id.ll_img_thr);
            ll_img_two = (LinearLayout) parent.findViewById(R.id.ll_img_two);
            ll_img_one = (LinearLayout) parent.findViewById(R.id.ll_img_one);

            tv_description = (TextView) parent.findViewById(R.id.tv_description);
            tv_name = (TextView) parent.findViewById(R.id.tv_name);
            tv_times = (TextView) parent.findViewById(R.id.tv_times);
            tv_report = (TextView) parent.findViewById(R.id.tv_report);
            rating_bar = (RatingBar) parent.findViewById(R.id.rating_bar);
            im_heared = (ImageView) parent.findViewById(R.id.im_heared);
            im_report = (ImageView) parent.findViewById(R.id.im_report);
            im_heared_certification = (ImageView) parent.findViewById(R.id.im_heared_certification);

            // All three rows receive the same params object, so they share one width, height and
            // margin.
            ll_img_one.setLayoutParams(params);
            ll_img_two.setLayoutParams(params);
            ll_img_thr.setLayoutParams(params);

            // All nine cells receive the same square parameters.
            im_content_one.setLayoutParams(img_params);
            im_content_two.setLayoutParams(img_params);
            im_content_thr.setLayoutParams(img_params);
            im_content_fou.setLayoutParams(img_params);
            im_content_fiv.setLayoutParams(img_params);
            im_content_six.setLayoutParams(img_params);
            im_content_sev.setLayoutParams(img_params);
            im_content_eig.setLayoutParams(img_params);
            im_content_nin.setLayoutParams(img_params);
        }
    }


    //    设置举报状态
    public void setReport(int report) {
        // report is an index into mObjects, and a negative value is ignored. Setting is_report to
        // 1 makes the next bind take the already-reported branch. notifyDataSetChanged rebinds
        // every visible row, not just this one.
        if (report >= 0) {
            mObjects.get(report).setIs_report(1);
            notifyDataSetChanged();
        }
    }

    /*设置图片*/
    private void setImageViews(GoodsShareViewHolder holder, int pos) {
        // Only the first nine images get a cell. Any beyond that can still be reached through the
        // full-screen viewer.
        int len = mObjects.get(pos).getComment_image_list().size();
        // All rows are hidden first because a recycled holder may still show rows from the
        // previous item.
        holder.ll_img_thr.setVisibility(View.GONE);
        holder.ll_img_two.setVisibility(View.GONE);
        holder.ll_img_one.setVisibility(View.GONE);

        if (len > 0) {
            // Within a visible row, unused cells are set INVISIBLE rather than GONE, so the filled
            // cells keep their positions. For example, with len = 5 the first row is full, the
            // second shows cells 4 and 5 with cell 6 invisible, and the third row stays GONE.
            holder.im_content_one.setVisibility(View.INVISIBLE);
            holder.im_content_two.setVisibility(View.INVISIBLE);
            holder.im_content_thr.setVisibility(View.INVISIBLE);

            holder.ll_img_one.setVisibility(View.VISIBLE);
            holder.im_content_one.setVisibility(View.VISIBLE);
            getImageBitmap(holder.im_content_one, mObjects.get(pos).getComment_image_list().get(0).getImage(), 0, pos);
            if (len >= 2) {
                holder.im_content_two.setVisibility(View.VISIBLE);
                getImageBitmap(holder.im_content_two, mObjects.get(pos).getComment_image_list().get(1).getImage(), 1, pos);
                if (len >= 3) {
                    holder.im_content_thr.setVisibility(View.VISIBLE);
                    getImageBitmap(holder.im_content_thr, mObjects.get(pos).getComment_image_list().get(2).getImage(), 2, pos);
                }
            }
        }
        // When len is greater than 3, the inner len >= 4 test is always true. The nesting mirrors
        // the first row.
        if (len > 3) {
            holder.im_content_fou.setVisibility(View.INVISIBLE);
            holder.im_content_fiv.setVisibility(View.INVISIBLE);
            holder.im_content_six.setVisibility(View.INVISIBLE);
            if (len >= 4) {
                holder.ll_img_two.setVisibility(View.VISIBLE);
                holder.im_content_fou.setVisibility(View.VISIBLE);
                getImageBitmap(holder.im_content_fou, mObjects.get(pos).getComment_image_list().get(3).getImage(), 3, pos);
                if (len >= 5) {
                    holder.im_content_fiv.setVisibility(View.VISIBLE);
                    getImageBitmap(holder.im_content_fiv, mObjects.get(pos).getComment_image_list().get(4).getImage(), 4, pos);
                    if (len >= 6) {
                        holder.im_content_six.setVisibility(View.VISIBLE);
                        getImageBitmap(holder.im_content_six, mObjects.get(pos).getComment_image_list().get(5).getImage(), 5, pos);
                    }
                }
            }
        }
        // Third row: images 7 to 9. The ninth cell is filled when there are nine or more
        // images.
        if (len > 6) {
            holder.im_content_sev.setVisibility(View.INVISIBLE);
            holder.im_content_eig.setVisibility(View.INVISIBLE);
            holder.im_content_nin.setVisibility(View.INVISIBLE);
            if (len >= 7) {
                holder.ll_img_thr.setVisibility(View.VISIBLE);
                holder.im_content_sev.setVisibility(View.VISIBLE);
                getImageBitmap(holder.im_content_sev, mObjects.get(pos).getComment_image_list().get(6).getImage(), 6, pos);
                if (len >= 8) {
                    holder.im_content_eig.setVisibility(View.VISIBLE);
                    getImageBitmap(holder.im_content_eig, mObjects.get(pos).getComment_image_list().get(7).getImage(), 7, pos);
                    if (len >= 9) {
                        holder.im_content_nin.setVisibility(View.VISIBLE);
                        getImageBitmap(holder.im_content_nin, mObjects.get(pos).getComment_image_list().get(8).getImage(), 8, pos);
                    }
                }
            }
        }
    }

    //    设置图片数据
    private void getImageBitmap(ImageView im, String path, final int img_pos, final int pos) {
        // A null path is replaced by an empty string before loading. ic_default is used both while
        // loading and on error.
        Glide.with(context).load(path == null ? "" : path).placeholder(R.drawable.ic_default).error(R.drawable.ic_default).into(im);
        // The photo list is rebuilt from mObjects at tap time and includes every image, not only
        // the nine shown. img_pos makes the viewer open at the tapped image.
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> photos = new ArrayList<>();
                int len = mObjects.get(pos).getComment_image_list().size();
                for (int i = 0; i < len; i++) {
                    photos.add(mObjects.get(pos).getComment_image_list().get(i).getImage());
                }
                Intent intent = new Intent(context, ActivityFullScreen.class);
                // The receiving activity must read these extras under the keys "photos" and
                // "position".
                intent.putExtra("photos", photos);
                intent.putExtra("position", img_pos);
                // Uses the constructor's context. Android requires an Activity context here, or
                // else the FLAG_ACTIVITY_NEW_TASK flag, to start an activity.
                context.startActivity(intent);
            }
        });
    }


    //    处理类初始化时获取image的宽度，根据宽度设置图片的高度
    public void getImageHei() {
        int wid = context.getResources().getDisplayMetrics().widthPixels;
        float des = context.getResources().getDisplayMetrics().density;
        // Worked example: a 1080 px screen at density 3 gives (1080 - 120) / 3 = 320 px per cell.
        float hei = ((wid - (40 * des)) / 3);//ImageView的显示高度
        img_hei = (int) hei;//获取ImageView锁需要显示的高度

        // wid is reused as the row width. In the same example it becomes 1080 - 60 = 1020 px, with
        // a 30 px bottom margin on each row and a 30 px right margin on each cell.
        wid = (int) (wid - 20 * des);
        params = new LinearLayout.LayoutParams(wid, img_hei);
        params.bottomMargin = (int) (10 * des);

        // Logs the computed sizes at error level each time an adapter is constructed.
        Log.e("wqq", "获取的高度数据 -- " + img_hei + ",des-" + des + ",wid-" + wid);
        img_pamar = new LinearLayout.LayoutParams(img_hei, img_hei);
        img_pamar.rightMargin = (int) (10 * des);
    }
}
