/*
 * Binds a user's released content entries to RecyclerView rows inflated from item_newhome. Each
 * row can show a main image scaled to the screen width, the author avatar with a certification
 * badge, the source circle, title, description, like count and the first comment. onBindViewHolder
 * reads every value from the shared list at the bound position and attaches click handlers that
 * open the circle home, the user's own or another user's profile, the content details through the
 * host fragment, or sharing. Tapping the like icon goes to parseSet, which sends a praise or
 * cancel-praise request; on success it flips the icon, adjusts the shown count and writes the new
 * is_praised back into the list entry. One isUpParse flag is shared by every row: it is set when a
 * request starts and cleared on success, failure or error, so rows cannot start overlapping like
 * requests.
 */
package com.garmeza.adapter.personal;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.http.circle.BeanCancleCirclePraise;
import com.garmeza.bean.http.circle.BeanCircleClickPraise;
import com.garmeza.bean.http.personal.BeanPersonalReleaseContent;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.ShareMyLove;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Keeps the caller's list reference rather than a copy, so entries changed by parseSet or by the
 * caller show on the next bind.
 */
public class AdapterPersonalArtivleRv extends RecyclerView.Adapter<AdapterPersonalArtivleRv.MyViewHolder> {

    private String mUserId;
    /**
     * Each entry backs exactly one row; a null list is reported as zero items by getItemCount.
     */
    private List<BeanPersonalReleaseContent.DataBean.UserFrontContentListBean> list;
    /**
     * The value built in the constructor is replaced during binding by the image view's own layout
     * params, and those are what get applied.
     */
    private RelativeLayout.LayoutParams mParams;
    /**
     * Full screen width in pixels; every main image is given this width, and its height is derived
     * from the image's aspect ratio.
     */
    private float pic_wid;
    private Context context;
    private int mWith;

    /**
     * Used as the lifecycle owner for Glide loads and as the starting point when opening content
     * details.
     */
    private Fragment mFragment;

    /**
     * A single flag for the whole adapter, not one per row: while any like or unlike request is
     * pending, taps on every row only show the wait toast.
     */
    private boolean isUpParse;

    public AdapterPersonalArtivleRv(List<BeanPersonalReleaseContent.DataBean.UserFrontContentListBean> list, Context context, int width, String mUserId, Fragment fragment) {
        this.list = list;
        this.context = context;
        this.mWith = width;
        this.mUserId = mUserId;
        mFragment = fragment;

        int screen_Wid = context.getResources().getDisplayMetrics().widthPixels;
        float density = context.getResources().getDisplayMetrics().density;

        pic_wid = screen_Wid;

        mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the inflated root correct layout params.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_newhome, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //图片
        if (list.get(position).getMain_image() != null && list.get(position).getMain_image().getAbsolute_path() != null && !TextUtils.isEmpty(list.get(position).getMain_image().getAbsolute_path())) {
            holder.im_pic.setVisibility(View.VISIBLE);
            // Width and height arrive as strings. A null or "0" value hides the image even when a
            // path exists, so a zero width never reaches the ratio below.
            if (list.get(position).getMain_image().getWidth() != null && !list.get(position).getMain_image().getWidth().equals("0")
                    && list.get(position).getMain_image().getHeight() != null && !list.get(position).getMain_image().getHeight().equals("0")) {
                double old_w = Double.valueOf(list.get(position).getMain_image().getWidth());
                double old_h = Double.valueOf(list.get(position).getMain_image().getHeight());

                mParams = (RelativeLayout.LayoutParams) holder.im_pic.getLayoutParams();
                // For example, on a 1080 px wide screen an 800 by 600 image gets height 1080 *
                // (600 / 800) = 810 px; the int cast truncates any fraction.
                mParams.height = (int) (pic_wid * (old_h / old_w)); //根据图片比例重新设置内容图片宽高比例
                mParams.width = (int) pic_wid;
                holder.im_pic.setLayoutParams(mParams);

                // SOURCE caches the downloaded original data. ic_default is shown while loading
                // and again if the load fails.
                Glide.with(mFragment)
                        .load(list.get(position).getMain_image().getAbsolute_path()).error(R.drawable.ic_default)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.ic_default).into(holder.im_pic);

            } else {
                holder.im_pic.setVisibility(View.GONE);
            }

        } else {
            holder.im_pic.setVisibility(View.GONE);
        }

        // Certification is compared as a string. "0" makes the badge INVISIBLE, which keeps its
        // space, and the avatar is loaded only when its URL is non-empty.
        if (list.get(position).getUser_info().getIs_certification().equals("0")) {
            holder.certification.setVisibility(View.INVISIBLE);
            if (list.get(position).getUser_info() != null && list.get(position).getUser_info().getUser_avatar() != null && !TextUtils.isEmpty(list.get(position).getUser_info().getUser_avatar())) {
                //头像
                holder.im_circle_people_heared.setVisibility(View.VISIBLE);
                Glide.with(mFragment).load(list.get(position).getUser_info().getUser_avatar()).error(R.drawable.ic_default).placeholder(R.drawable.ic_default).bitmapTransform(new CropCircleTransformation(context)).into(holder.im_circle_people_heared);
            } else {
                holder.im_circle_people_heared.setVisibility(View.GONE);
            }
        } else if (list.get(position).getUser_info().getIs_certification().equals("1")) {
            // Certified users ("1") get the certification badge and a 27 dp avatar with a 1-wide
            // #FED430 border from GlideUtils, and no other avatar load follows for them.
            holder.certification.setVisibility(View.VISIBLE);
            holder.certification.setImageResource(R.drawable.ic_user_certification);
            holder.im_circle_people_heared.setVisibility(View.VISIBLE);
            GlideUtils.loadBorderCircleImg(context, list.get(position).getUser_info().getUser_avatar(), holder.im_circle_people_heared, null,
                    UtilDpOrPx.dip2px(context, 27), UtilDpOrPx.dip2px(context, 27), 1, "#FED430");

        } else {
            // Any value other than "0" or "1" gets the ordinary badge and the plain circle-cropped
            // avatar.
            holder.certification.setVisibility(View.VISIBLE);
            holder.certification.setImageResource(R.drawable.ordinary_certification);
            holder.im_circle_people_heared.setVisibility(View.VISIBLE);
            Glide.with(mFragment).load(list.get(position).getUser_info().getUser_avatar()).error(R.drawable.ic_default).placeholder(R.drawable.ic_default).bitmapTransform(new CropCircleTransformation(context)).into(holder.im_circle_people_heared);

        }

        // This runs after the certification branch for every value except "1", so it is the last
        // avatar load started on this view.
        if (!list.get(position).getUser_info().getIs_certification().equals("1"))
            GlideUtils.loadCircleImage(context, list.get(position).getUser_info().getUser_avatar(), holder.im_circle_people_heared, "",
                    UtilDpOrPx.dip2px(context, 22), UtilDpOrPx.dip2px(context, 22));
        // The source-circle label needs both a non-null name and a non-empty id. The click
        // listener is attached only in this branch, and it opens the circle home with the id.
        if (list.get(position).getEncircle_name() != null && !TextUtils.isEmpty(list.get(position).getEncircle_id())) {
            holder.tv_form_circle.setText("源自【" + list.get(position).getEncircle_name() + "】圈子");
            holder.im_circle_home_form.setVisibility(View.VISIBLE);
            holder.tv_form_circle.setVisibility(View.VISIBLE);
            holder.tv_form_circle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到圈子主页
                    CircleHomeActivity.start(context, String.valueOf(list.get(position).getEncircle_id()));
                }
            });
        } else {
            holder.im_circle_home_form.setVisibility(View.GONE);
            holder.tv_form_circle.setVisibility(View.GONE);
        }
        holder.tv_publish_name.setText(list.get(position).getUser_info().getUser_name());
        if (list.get(position).getTitle() != null && !TextUtils.isEmpty(list.get(position).getTitle())) {
            holder.tv_content_title.setVisibility(View.VISIBLE);
            holder.tv_content_title.setText(list.get(position).getTitle());
        } else {
            holder.tv_content_title.setVisibility(View.GONE);
        }

        holder.tv_content_describe.setText(list.get(position).getDescription());
        // A null praise shows "0". This text is also the base that parseSet increments or
        // decrements, so it must stay a plain integer.
        holder.tv_like_count.setText(list.get(position).getPraise() == null ? "0" : list.get(position).getPraise());
        //加载评论区数据
        if (list.get(position).getComment_info().size() == 0 || TextUtils.isEmpty(list.get(position).getComment_info().get(0).getUser_id()) || TextUtils.isEmpty(list.get(position).getComment_info().get(0).getUser_avatar()) || TextUtils.isEmpty(list.get(position).getComment_info().get(0).getUser_name())) {
            // Only the first comment is ever shown, and only when its user id, avatar and name are
            // all non-empty; an empty comment list hides the block too.
            holder.comment.setVisibility(View.GONE);
        } else {
            holder.comment.setVisibility(View.VISIBLE);
            holder.commentContent.setText(list.get(position).getComment_info().get(0).getComment());
            holder.commentName.setText(list.get(position).getComment_info().get(0).getUser_name());
            GlideUtils.loadCircleImage(context, list.get(position).getComment_info().get(0).getUser_avatar(),
                    holder.commentAvatar, "", UtilDpOrPx.dip2px(context, 20), UtilDpOrPx.dip2px(context, 20));
        }

        //如果点赞了，显示实心点赞图片
        if (Integer.valueOf(list.get(position).getIs_praised()) == 0) {
            // An is_praised of 0 leaves the like icon unselected, and any other value selects it.
            holder.im_like.setSelected(false);
        } else {
            holder.im_like.setSelected(true);
        }

        // The like state is read from the list when the tap happens, not at bind time. After a
        // successful praise has written 1 into the entry, the next tap therefore sends a cancel.
        holder.im_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUpParse) {
                    UtilsToast.showToast(context, "正在请求，请稍等");
                } else {
                    parseSet(position, holder.im_like, holder.tv_like_count, list.get(position).getIs_praised());
                }
            }
        });

        // 点击头像
        holder.im_circle_people_heared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the author's id with the logged-in user's id: a match opens
                // ActivitySelf, and anything else opens OtherPeopleActivity for that author.
                if (list.get(position).getUser_info().getId().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(context, ActivitySelf.class);
                    context.startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(context, list.get(position).getUser_info().getId());
                }

            }
        });

        //点击跳转
        holder.circle_goods_total.setOnClickListener(new View.OnClickListener() {
            // Passes the content id and the row position, so the details screen started from the
            // fragment knows which row it came from.
            @Override
            public void onClick(View v) {

                // 进入内容详情
                ActivityDetails.startByFragment(mFragment,
                        list.get(position).getId(), position);
            }
        });

        //分享
        holder.tv_content_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = list.get(position).getId();
                // The share image is null when the entry has no main image; title and description
                // are passed as they are, even if empty.
                String pic = list.get(position).getMain_image() == null ? null : list.get(position).getMain_image().getAbsolute_path();
                ShareMyLove shareMyLove = new ShareMyLove(context, list.get(position).getTitle(), list.get(position).getDescription(), id, pic, false, false);
                shareMyLove.shareMyLove(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing rather than failing.
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    /**
     * Looks up each child view once per inflated row, so binding a recycled row needs no further
     * lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView im_circle_people_heared, im_pic, im_like, im_circle_home_form,
                certification;
        public TextView tv_publish_name, tv_form_circle, tv_content_title, tv_content_describe, tv_like_count,
                tv_content_comment, tv_content_share;
        public LinearLayout circle_goods_total;

        public LinearLayout comment;
        ImageView commentAvatar;
        TextView commentName;
        TextView commentContent;


        public MyViewHolder(View itemView) {
            super(itemView);
            im_circle_people_heared = (ImageView) itemView.findViewById(R.id.im_circle_people_heared);
            im_pic = (ImageView) itemView.findViewById(R.id.im_pic);
            im_like = (ImageView) itemView.findViewById(R.id.im_like);
            im_circle_home_form = (ImageView) itemView.findViewById(R.id.im_circle_home_form);
            tv_publish_name = (TextView) itemView.findViewById(R.id.tv_publish_name);
            tv_form_circle = (TextView) itemView.findViewById(R.id.tv_form_circle);
            tv_content_title = (TextView) itemView.findViewById(R.id.tv_content_title);
            tv_content_describe = (TextView) itemView.findViewById(R.id.tv_content_describe);
            tv_like_count = (TextView) itemView.findViewById(R.id.tv_like_count);
            tv_content_comment = (TextView) itemView.findViewById(R.id.tv_content_comment);
            tv_content_share = (TextView) itemView.findViewById(R.id.tv_content_share);
            circle_goods_total = (LinearLayout) itemView.findViewById(R.id.circle_goods_total);
            certification = (ImageView) itemView.findViewById(R.id.fragment_home_friend_certification);

            //评论view添加
            comment = (LinearLayout) itemView.findViewById(R.id.item_newhome_comment);
            // These three views belong to the comment block (item_newhome_comment) and are filled
            // only when it is visible.
            commentAvatar= (ImageView) itemView.findViewById(R.id.item_newhome_comment_avatar);
            commentContent=(TextView)itemView.findViewById(R.id.item_newhome_comment_content);
            commentName=(TextView)itemView.findViewById(R.id.item_newhome_comment_name);
        }
    }

    //点赞或取消点赞
    private void parseSet(final int position, final ImageView view, final TextView tv_count, int is_praised) {
        //点赞
        isUpParse = true;
        // The flag is raised before either request is built. Only the success, failure and error
        // callbacks lower it, so a request that never calls back keeps every like button blocked.
        if (is_praised == 0) {
            VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new VolleyResponseListener<BeanCircleClickPraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    // Both requests send the same two parameters: the content id of this row and
                    // the logged-in user's id.
                    params.put("content_id", list.get(position).getId());
                    params.put("login_user_id", Constant.mUserData.id);
                    Log.i("log", "-=========circle praise==success====点赞" + params);

                }

                @Override
                public void onSuccessResponse(Context context, BeanCircleClickPraise response) {

                    Log.i("log", "-=========circle praise==success========-" + response);
                    isUpParse = false;

                    view.setSelected(true);
                    // The new count is derived from the text on screen, not from the list's praise
                    // field. For example, "12" becomes "13", and an empty text is left unchanged.
                    String count = tv_count.getText().toString();
                    if (count != null && !TextUtils.isEmpty(count)) {
                        int like_count = Integer.valueOf(count);
                        like_count += 1;
                        tv_count.setText(String.valueOf(like_count));
                    }

                    // Recording the praise in the entry makes the next tap send a cancel and makes
                    // a rebind show the icon as selected. The praise count string in the entry is
                    // not changed.
                    list.get(position).setIs_praised(1);
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.i("log", "------circle praise--fail--" + failMsg);
                    // On failure, the icon, the count and the list entry all stay as they were;
                    // only the shared flag is cleared so the user can try again.
                    isUpParse = false;
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    Log.i("log", "-------circle praise--ee----" + error);
                    isUpParse = false;
                }
            };
            // Queues the request with BeanCircleClickPraise as its response type; the listener
            // above supplies the parameters and receives the outcome.
            VolleyRequestManager.add(context, BeanCircleClickPraise.class, mResponseListener);

        } else {
            //取消点赞
            VolleyResponseListener<BeanCancleCirclePraise> mResponseListener = new VolleyResponseListener<BeanCancleCirclePraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    params.put("content_id", list.get(position).getId());
                    params.put("login_user_id", Constant.mUserData.id);
                    Log.i("log", "-=========circle praise==success====取消点赞" + params);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCancleCirclePraise response) {
                    Log.i("log", "-========cancle=circle praise==success========-" + response);
                    isUpParse = false;

                    // The icon is unselected only after the server confirms, so a failed cancel
                    // leaves it showing as liked.
                    view.setSelected(false);
                    String count = tv_count.getText().toString();
                    if (count != null && !TextUtils.isEmpty(count)) {
                        int like_count = Integer.valueOf(count);
                        // The count never goes below zero: "0" stays "0", while "5" becomes "4".
                        if (like_count >= 1) {
                            like_count -= 1;
                            tv_count.setText(String.valueOf(like_count));
                        }
                    }
                    // Resetting is_praised to 0 makes the next tap send a praise request again.
                    list.get(position).setIs_praised(0);
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.i("log", "-----cancle-circle praise--fail--" + failMsg);
                    isUpParse = false;
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    Log.i("log", "-----cancle--circle praise--ee----" + error);
                    // Errors are handled like failures: the entry and the views stay the same, and
                    // the shared flag is cleared.
                    isUpParse = false;
                }
            };
            // Queues the cancel request with BeanCancleCirclePraise as its response type, using
            // the same parameters as the praise request.
            VolleyRequestManager.add(context, BeanCancleCirclePraise.class, mResponseListener);
        }
    }
}
