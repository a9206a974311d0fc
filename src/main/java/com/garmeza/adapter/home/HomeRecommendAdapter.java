/*
 * Binds recommended circle rows in a RecyclerView: each row shows a banner, an avatar, a name, a
 * description and up to three content thumbnails taken from the row's content list. Tapping the
 * header opens CircleHomeActivity. It passes the row's data as intent extras, plus a role type
 * worked out from the row's flags. Tapping a thumbnail goes through toDetail, which opens either a
 * goods detail screen or a content detail screen. Rows the user does not follow get a gradient
 * strip and a follow button, and the button calls attentionCircle to send the follow request
 * through VolleyRequestManager.
 */
package com.garmeza.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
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
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.http.circle.BeanUploadAttention;
import com.garmeza.bean.http.home.BeanHomeRecommend;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.jsonreader.VolleyRequestManager;

import java.util.List;
import java.util.Map;

/**
 * 首页推荐类adapter类
 */
public class HomeRecommendAdapter extends RecyclerView.Adapter<HomeRecommendAdapter.ItemViewHolder> {
    /**
     * Used for inflating rows, loading images through Glide and starting every detail activity.
     */
    private Context context;
    /**
     * Row data held by reference; getItemCount tolerates null, but the bind and click paths assume
     * it is non-null.
     */
    private List<BeanHomeRecommend.DataBean> list;
    //圈子详情
    private String name;//圈子名称
    private String bannnerImage;//圈子横幅图片
    private String avatar;//圈子头像
    /**
     * Parsed from the row's string id in the header click, so a non-numeric id throws
     * NumberFormatException there.
     */
    private int id;//圈子id
    private String describing;//圈子介绍
    private int is_encircle_worker;//0代表不是工匠,1代表是工匠
    private int is_manger;//0代表不是管理员,1代表是管理员
    /**
     * Copied from the row on each header click; a value of 1 counts toward type 2.
     */
    private int is_encircle_user;
    private int type;//1为管理员，2是工匠，3是普通人，4是创建者，
    private int is_create;//是否是创建者：0：不是创建者1：是创建者
    private String bannerImagerRgb, avatarRgb;//横幅主色值和头像主色值；

    /**
     * The list is not copied, so changes made by the caller show up on the next getItemCount and
     * bind.
     */
    public HomeRecommendAdapter(Context context, List<BeanHomeRecommend.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // The banner is requested at 248 dp square and the avatar at 73 dp, both converted to
        // pixels for this device.
        GlideUtils.loadImage(context, list.get(position).getBanner_image(), holder.banner, "",
                UtilDpOrPx.dip2px(context, 248), UtilDpOrPx.dip2px(context, 248));
        GlideUtils.loadImage(context, list.get(position).getImage(), holder.avatar, "",
                UtilDpOrPx.dip2px(context, 73), UtilDpOrPx.dip2px(context, 73));
        holder.name.setText(list.get(position).getName());
        holder.des.setText(list.get(position).getDscribing_content());

        // Unused slots are set INVISIBLE rather than GONE, so the three-slot layout keeps its
        // width. A list longer than three matches no branch, and a recycled holder then keeps its
        // earlier thumbnail state.
        if (list.get(position).getContent_info().size() == 0) {
            holder.image1.setVisibility(View.INVISIBLE);
            holder.image2.setVisibility(View.INVISIBLE);
            holder.image3.setVisibility(View.INVISIBLE);
        } else if (list.get(position).getContent_info().size() == 1) {
            holder.image1.setVisibility(View.VISIBLE);
            holder.image2.setVisibility(View.INVISIBLE);
            holder.image3.setVisibility(View.INVISIBLE);
            final String path1 = list.get(position).getContent_info().get(0).getMain_image();
            // The suffix check is case-sensitive, so "x.GIF" takes the GlideUtils path. GIF paths
            // load through Glide directly with DiskCacheStrategy.SOURCE, which caches the source
            // file. Other images go through GlideUtils at 71 dp.
            if (path1.endsWith("gif")) {
                Glide.with(context)
                        .load(path1)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.image1);
            } else {
                GlideUtils.loadImage(context, list.get(position).getContent_info().get(0).getMain_image(), holder.image1, "",
                        UtilDpOrPx.dip2px(context, 71), UtilDpOrPx.dip2px(context, 71));
            }
        } else if (list.get(position).getContent_info().size() == 2) {
            holder.image1.setVisibility(View.VISIBLE);
            holder.image2.setVisibility(View.VISIBLE);
            holder.image3.setVisibility(View.INVISIBLE);
            final String path1 = list.get(position).getContent_info().get(0).getMain_image();
            final String path2 = list.get(position).getContent_info().get(1).getMain_image();
            if (path1.endsWith("gif")) {
                Glide.with(context)
                        .load(path1)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.image1);
            } else {
                GlideUtils.loadImage(context, list.get(position).getContent_info().get(0).getMain_image(), holder.image1, "",
                        UtilDpOrPx.dip2px(context, 71), UtilDpOrPx.dip2px(context, 71));
            }
            if (path2.endsWith("gif")) {
                Glide.with(context)
                        .load(path2)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.image2);
            } else {
                GlideUtils.loadImage(context, list.get(position).getContent_info().get(1).getMain_image(), holder.image2, "",
                        UtilDpOrPx.dip2px(context, 71), UtilDpOrPx.dip2px(context, 71));

            }
        } else if (list.get(position).getContent_info().size() == 3) {
            holder.image1.setVisibility(View.VISIBLE);
            holder.image2.setVisibility(View.VISIBLE);
            holder.image3.setVisibility(View.VISIBLE);
            final String path1 = list.get(position).getContent_info().get(0).getMain_image();
            final String path2 = list.get(position).getContent_info().get(1).getMain_image();
            final String path3 = list.get(position).getContent_info().get(2).getMain_image();
            if (path1.endsWith("gif")) {
                Glide.with(context)
                        .load(path1)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.image1);
            } else {
                GlideUtils.loadImage(context, list.get(position).getContent_info().get(0).getMain_image(), holder.image1, "",
                        UtilDpOrPx.dip2px(context, 71), UtilDpOrPx.dip2px(context, 71));
            }
            if (path2.endsWith("gif")) {
                Glide.with(context)
                        .load(path2)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.image2);
            } else {
                GlideUtils.loadImage(context, list.get(position).getContent_info().get(1).getMain_image(), holder.image2, "",
                        UtilDpOrPx.dip2px(context, 71), UtilDpOrPx.dip2px(context, 71));
            }
            if (path3.endsWith("gif")) {
                Glide.with(context)
                        .load(path3)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.image3);
            } else {
                GlideUtils.loadImage(context, list.get(position).getContent_info().get(2).getMain_image(), holder.image3, "",
                        UtilDpOrPx.dip2px(context, 71), UtilDpOrPx.dip2px(context, 71));
            }
        }
        // position is captured when the row is bound, and every click reads list.get(position) at
        // click time.
        holder.top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CircleHomeActivity.class);
                // The shared fields are overwritten on each click and then copied into the intent,
                // so they hold the data of the last tapped row.
                is_create = list.get(position).getIs_creater();
                is_encircle_user = list.get(position).getIs_encircle_user();
                id = Integer.parseInt(list.get(position).getId());
                name = list.get(position).getName();
                bannnerImage = list.get(position).getBanner_image();
                bannerImagerRgb = list.get(position).getBanner_rgb_image();
                avatar = list.get(position).getImage();
                avatarRgb = list.get(position).getRgb_image();
                describing = list.get(position).getDscribing_content();
                // The id is sent back as a string by concatenating it with "", so "12" stays "12"
                // and a leading zero such as "012" becomes "12".
                intent.putExtra("id", id + "");
                intent.putExtra("name", name);
                intent.putExtra("bannnerImage", bannnerImage);
                intent.putExtra("avatar", avatar);
                intent.putExtra("describing", describing);
                intent.putExtra("is_encircle_worker", is_encircle_worker);
                intent.putExtra("is_manger", is_manger);
                intent.putExtra("is_create", is_create);
                intent.putExtra("bannerImagerRgb", bannerImagerRgb);
                intent.putExtra("avatarRgb", avatarRgb);
                // Flags are checked in this order: creator gives 4, then manager gives 1, then
                // member or worker gives 2, and anything else gives 3. For example, is_create 0,
                // is_manger 0 and is_encircle_user 1 give type 2.
                if (is_create == 1) {
                    type = 4;
                } else {
                    if (is_manger == 1) {
                        type = 1;
                    } else {
                        if (is_encircle_user == 1 || is_encircle_worker == 1) {
                            type = 2;
                        } else {
                            type = 3;
                        }
                    }
                }
                intent.putExtra("type", type);
                context.startActivity(intent);
            }
        });
        // Each thumbnail passes its slot index to toDetail. INVISIBLE views receive no touches, so
        // only a shown slot, which has a matching content entry, reaches it.
        holder.image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(position, 0);
            }
        });
        holder.image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(position, 1);
            }
        });

        holder.image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(position, 2);
            }
        });
        // is_follower 1 hides both the strip and the button. Any other value shows the follow UI.
        if (list.get(position).getIs_follower() == 1) {
            holder.color.setVisibility(View.INVISIBLE);
            holder.guanzhu.setVisibility(View.INVISIBLE);
        } else {
            //颜色渐变
            GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{Color.argb(150, 0, 0, 0),
                            Color.alpha(0)});//创建drawable
            // The gradient runs from black at alpha 150 at the top to Color.alpha(0), which is 0,
            // meaning fully transparent.
            holder.color.setBackgroundDrawable(grad);//设置背景
            holder.guanzhu.setVisibility(View.VISIBLE);
            holder.color.setVisibility(View.VISIBLE);
            // The button hides as soon as it is tapped so it cannot send a second request.
            // attentionCircle shows it again on failure or error, and on success it removes the
            // whole strip.
            holder.guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关注
                    holder.guanzhu.setVisibility(View.GONE);
                    //上传网络请求
                    attentionCircle(list.get(position).getId(), holder.color, holder.guanzhu);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up every child view once per holder, so rebinding a recycled row skips findViewById.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView banner;//封面
        ImageView image1;//内容
        ImageView image2;
        ImageView image3;
        TextView name;//圈子名称
        TextView des;//圈子介绍
        ImageView avatar;//圈子头像
        LinearLayout top;//包括圈子封面，名称，和圈子头像
        TextView guanzhu;//关注按钮
        RelativeLayout color;//包括背景颜色渐变，关注功能；头部是否添加关注根据服务器上返回的字段is_follower

        public ItemViewHolder(View itemView) {
            super(itemView);
            banner = (ImageView) itemView.findViewById(R.id.recommend_banner);
            image1 = (ImageView) itemView.findViewById(R.id.recommend_image1);
            image2 = (ImageView) itemView.findViewById(R.id.recommend_image2);
            image3 = (ImageView) itemView.findViewById(R.id.recommend_image3);
            name = (TextView) itemView.findViewById(R.id.recommend_name);
            des = (TextView) itemView.findViewById(R.id.recommend_des);
            avatar = (ImageView) itemView.findViewById(R.id.recommend_avatar);
            top = (LinearLayout) itemView.findViewById(R.id.recommend_top);
            guanzhu = (TextView) itemView.findViewById(R.id.recommend_guanzhu);
            // The strip field is bound to the recommend_praise_total layout, which holds the
            // gradient and the follow button.
            color = (RelativeLayout) itemView.findViewById(R.id.recommend_praise_total);
        }
    }


    /**
     * num must be below the row's content list size, or get(num) throws. Goods entries go to
     * ActivityNewGoodsDetial with the content id, "0" and the "circle" tag. All other entries open
     * ActivityDetails with the content id, main image and RGB value.
     */
    public void toDetail(int position, int num) {
        if (list.get(position).getContent_info().get(num).isIs_goods()) {//如果为商品跳转到商品详情
            ActivityNewGoodsDetial.start(context, list.get(position).getContent_info().get(num).getContent_id(),
                    String.valueOf(0), "circle", null);
        } else {
            Intent intent = new Intent(context, ActivityDetails.class);
            intent.putExtra("contentId", list.get(position).getContent_info().get(num).getContent_id());
            intent.putExtra("mainImageAbsolute", list.get(position).getContent_info().get(num).getMain_image());
            intent.putExtra("mainRgb", list.get(position).getContent_info().get(num).getRgb_image());
            context.startActivity(intent);
        }
    }


    /**
     * Sends a follow request for circle id; on success the given view, the row's gradient strip,
     * is removed. On failure or error the follow button shows again.
     */
    public void attentionCircle(final String id, final View view, final View guanzhu) {
        // The listener's callbacks run when the request finishes, so the views passed in may by
        // then belong to a recycled row.
        VolleyResponseListener<BeanUploadAttention> mResponseListener = new VolleyResponseListener<BeanUploadAttention>() {
            @Override
            public void configParams(Map<String, String> params) {
                //请求参数
                if (Constant.mUserData != null) {
                    // The user id is sent only when user data exists, and encircle_id is always
                    // added.
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("encircle_id", id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadAttention response) {
                //布局隐藏，提示关注成功
                view.setVisibility(View.GONE);
                UtilsToast.showToast(context, "关注成功");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // A failure reported by the server restores the follow button so the user can try
                // again.
                guanzhu.setVisibility(View.VISIBLE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // A network or Volley error also restores the button, matching the failure path.
                guanzhu.setVisibility(View.VISIBLE);
            }
        };

        // Queues the request, typed by BeanUploadAttention, with the listener above. The caller is
        // not blocked, and results arrive through the callbacks.
        VolleyRequestManager.add(context, BeanUploadAttention.class, mResponseListener);
    }
}
