/*
 * Binds home-feed content items into a two-column grid of cards. Each card shows a main image
 * sized to half the screen width, the author, an optional circle badge, a title, a description and
 * a like icon. Tapping the like icon changes the icon at once, and for a like also the item's
 * is_praised flag. like or noLike then sends the request, and its callbacks keep or roll back that
 * change. Taps on the avatar, name, circle badge and image open other screens. The circle tap
 * first copies the item's circle data into shared adapter fields and from there into the intent.
 */
package com.garmeza.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.window.MyToast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.login.LoginUtils;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.http.feature.BeanContentPraise;
import com.garmeza.bean.http.feature.BeanContentPraiseCancle;
import com.garmeza.bean.http.home.BeanHomeContent;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.rentarex.VolleyResponseListener;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class AdapterHomeOther extends RecyclerView.Adapter<AdapterHomeOther.HomeOtherViewHolder> {
    private Context context;
    /**
     * Backing items, read by position while binding and in every click and network callback; a
     * null list reports zero items.
     */
    private List<BeanHomeContent.DataBean> list;
    /**
     * Screen width in pixels from the caller; each card's image width is derived from it.
     */
    private int mWith;

    public AdapterHomeOther(Context context, List<BeanHomeContent.DataBean> list, int screenWith) {
        this.context = context;
        this.list = list;
        this.mWith = screenWith;
    }


    @Override
    public HomeOtherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeOtherViewHolder(LayoutInflater.from(context).inflate(R.layout.item_adapterhomeother_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(final HomeOtherViewHolder holder, final int position) {
        // Two cards share a row, so 30dp of total spacing is taken off the screen width and the
        // rest is halved. For example, on a 1080px screen where 30dp is 90px, the width is (1080 -
        // 90) / 2 = 495.
        int imageWith = (mWith - UtilDpOrPx.dip2px(context, 30)) / 2;
        // The height keeps the main image's aspect ratio, multiplying before the integer division.
        // An 800 wide by 1200 high image at width 495 gives 1200 * 495 / 800 = 742. Width and
        // height must be numeric strings and the width non-zero, or parsing or division throws.
        int imageHeigh = (Integer.parseInt(list.get(position).getMain_image().getHeight())) * imageWith / (Integer.parseInt(list.get(position).getMain_image().getWidth()));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWith, imageHeigh);
        holder.image.setLayoutParams(params);
        // Visibility is set in both branches because a recycled holder keeps the visibility left
        // by its previous item; only an exactly empty description hides the view.
        if (list.get(position).getDescription().equals("")) {
            holder.des.setVisibility(View.GONE);
        } else {
            holder.des.setVisibility(View.VISIBLE);
        }
        String path = list.get(position).getMain_image().getAbsolute_path();
        // GIF paths load through Glide directly with full disk caching; other images go through
        // GlideUtils at the computed card size.
        if (path.endsWith("gif")) {
            Glide.with(context).load(list.get(position).getMain_image().getAbsolute_path())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.image);
        } else {
            GlideUtils.loadImage(context, list.get(position).getMain_image().getAbsolute_path(), holder.image, "", imageWith, imageHeigh);
        }

        // The author avatar is loaded as a circle, 22dp square.
        GlideUtils.loadCircleImage(context, list.get(position).getUser_info().getUser_avatar(), holder.userAvatar, "", UtilDpOrPx.dip2px(context, 22), UtilDpOrPx.dip2px(context, 22));

        // The circle badge shows only when the circle id is non-null and non-empty; its image then
        // loads with rounded corners at 25dp square.
        if (TextUtils.isEmpty(list.get(position).getEncircle_id())) {
            holder.toCircle.setVisibility(View.GONE);
        } else {
            holder.toCircle.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundImage(context, list.get(position).getEncircle_image(), holder.circleAvatar, "", UtilDpOrPx.dip2px(context, 25), UtilDpOrPx.dip2px(context, 25), 3);
            // An empty circle name clears the label.
            if (!list.get(position).getEncircle_name().equals("")) {
                holder.circleName.setText("源自【" + list.get(position).getEncircle_name() + "】");
            } else {
                holder.circleName.setText("");
            }
        }

        holder.userName.setText(list.get(position).getUser_info().getUser_name());
        holder.name.setText(list.get(position).getTitle());
        holder.des.setText(list.get(position).getDescription());
        // The icon is set from is_praised on every bind, so a recycled holder does not keep
        // another item's like state.
        if (list.get(position).getIs_praised() == 0) {
            holder.praise.setImageResource(R.drawable.ic_details_like1);
        } else {
            holder.praise.setImageResource(R.drawable.ic_details_like_select);
        }
        holder.praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the values 0 and 1 are handled; any other is_praised value makes the tap do
                // nothing.
                if (list.get(position).getIs_praised() == 0) {
                    // The icon and is_praised flip before the request. A failed request restores
                    // both.
                    holder.praise.setImageResource(R.drawable.ic_details_like_select);
                    list.get(position).setIs_praised(1);
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Plays the float-up heart effect on the icon; reaching this requires
                            // the adapter's context to be an Activity, since it is cast for
                            // runOnUiThread.
                            setAnimationHeart(holder.praise);
                        }
                    });
                    like(list.get(position).getId(), position, holder.praise);
                } else if (list.get(position).getIs_praised() == 1) {
                    // Unliking changes only the icon here; is_praised stays 1 until noLike
                    // succeeds, so its failure path only has to restore the icon.
                    holder.praise.setImageResource(R.drawable.ic_details_like1);
                    noLike(position, holder.praise, list.get(position).getId());
                }
            }
        });
        holder.toCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each circle value is copied into adapter-wide fields and read straight back to
                // build the intent, so these fields hold the most recently tapped circle. The
                // circle id must be a numeric string or parseInt throws.
                is_create = list.get(position).getIs_creater();
                is_manger = list.get(position).getIs_encircle_manager();
                is_encircle_user = list.get(position).getIs_encircle_user();//只注册过的游客
                id = Integer.parseInt(list.get(position).getEncircle_id());
                name = list.get(position).getEncircle_name();
                bannnerImage = list.get(position).getBanner_image();
                bannerImagerRgb = list.get(position).getBanner_image_rgb();
                avatar = list.get(position).getEncircle_image();
                avatarRgb = list.get(position).getEncircle_image_rgb();
                describing = list.get(position).getEncircle_dscribing_content();
                //跳转到首页
                Intent intent = new Intent(context, CircleHomeActivity.class);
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
                // The role is chosen in priority order: creator gives 4, then manager 1, then
                // registered user or worker 2, otherwise 3. For example, is_creater 0,
                // is_encircle_manager 1 and is_encircle_user 1 yield 1, because the manager check
                // comes first.
                if (is_create == 1) {
                    type = 4;//创建者
                } else if (is_manger == 1) {
                    type = 1;//徒弟
                } else if (is_encircle_user == 1 || is_encircle_worker == 1) {
                    type = 2;//游客
                } else {
                    type = 3;//非圈子的成员
                }
                intent.putExtra("type", type);
                context.startActivity(intent);

            }
        });

        holder.userAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When logged out, the login page opens. Both avatar and name lead to the
                // own-profile screen when the author is the logged-in user.
                if (Constant.mUserData == null) {
                    LoginUtils.goToLogin(context);
                } else if (list.get(position).getUser_info().getId().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(context, ActivitySelf.class);
                    context.startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(context, list.get(position).getUser_info().getId());
                }
            }
        });
        holder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Constant.mUserData == null) {
                    LoginUtils.goToLogin(context);
                } else if (list.get(position).getUser_info().getId().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(context, ActivitySelf.class);
                    context.startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(context, list.get(position).getUser_info().getId());
                }
            }
        });

        /**
         * 点击跳转到详情
         */
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goods items ignore the tap; other items open the details screen with the id and
                // the main image's width, height, path and colour.
                if (!list.get(position).isIs_goods()) {
                    Intent intent = new Intent(context, ActivityDetails.class);
                    intent.putExtra("contentId", list.get(position).getId());

                    intent.putExtra("mainImageWidth", list.get(position).getMain_image().getWidth());
                    intent.putExtra("mainImageHeight", list.get(position).getMain_image().getHeight());
                    intent.putExtra("mainImageAbsolute", list.get(position).getMain_image().getAbsolute_path());
                    intent.putExtra("mainRgb", list.get(position).getMain_image().getRgb_image());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so no binding happens.
        return list == null ? 0 : list.size();
    }


    /*
    圈子类型：
    1:徒弟      is_encircle_manager字段是1。点击圈子，跳转到圈子详情页
    2:游客
    3：非圈子人员
    4：创建者
     */
    private String bannerImagerRgb;//圈子的颜色
    /**
     * Scratch state for the circle tap: the click handler fills these fields from the tapped item
     * and reads them back at once to fill the CircleHomeActivity intent.
     */
    private String avatarRgb;
    private String avatar;
    private String describing;
    private int type;//圈子类型:
    private int is_create;//创建者
    private int is_encircle_worker;//员工，不会走
    private int is_encircle_user;//游客
    private int is_manger;//管理者：1-无权限-0
    private String name;
    private String bannnerImage;
    private int id;

    /**
     * Holds the card's views, looked up once per inflated layout so that binding only sets
     * content.
     */
    class HomeOtherViewHolder extends RecyclerView.ViewHolder {
        TextView name, des, userName, circleName;
        ImageView image, praise, circleAvatar, userAvatar;
        LinearLayout toCircle;

        public HomeOtherViewHolder(View itemView) {
            super(itemView);
            circleName = itemView.findViewById(R.id.item_otherhome_circle_name);
            name = itemView.findViewById(R.id.item_otherhome_name);
            des = itemView.findViewById(R.id.item_otherhome_des);
            userName = itemView.findViewById(R.id.item_otherhome_user_name);
            image = itemView.findViewById(R.id.item_otherhome_image);
            circleAvatar = itemView.findViewById(R.id.item_otherhome_circle_avatar);
            userAvatar = itemView.findViewById(R.id.item_homeother_avatar);
            praise = itemView.findViewById(R.id.item_otherhome_praise);
            toCircle = itemView.findViewById(R.id.to_circle);
        }
    }


    /**
     * Sends a like for the given content id. content_id and login_user_id are added only while a
     * user is logged in; otherwise the map is left empty. Success shows a toast and confirms
     * is_praised as 1. A failure or a network error resets is_praised to 0 and the given icon to
     * the unliked image, and a failure also toasts the server message.
     */
    public void like(final String id, final int position, final ImageView like) {
        VolleyResponseListener<BeanContentPraise> mResponseListener = new VolleyResponseListener<BeanContentPraise>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("content_id", id);
                    params.put("login_user_id", Constant.mUserData.id);
                }
                Log.e("tag", "configParams: " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanContentPraise response) {
                if (response != null) {
                    MyToast.show(context, "点赞成功");
                    if (list.get(position) != null) {
                        list.get(position).setIs_praised(1);
                    }
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                System.out.println(failMsg);
                Log.e("TAG", "点赞失败" + failMsg);
                if (list.get(position) != null) {
                    list.get(position).setIs_praised(0);
                }
                like.setImageResource(R.drawable.ic_details_like1);
                MyToast.show(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "点赞错误" + error);
                if (list.get(position) != null) {
                    list.get(position).setIs_praised(0);
                }
                like.setImageResource(R.drawable.ic_details_like1);
            }
        };
        VolleyRequestManager.add(context, BeanContentPraise.class, mResponseListener);
    }

    /**
     * Cancels a like through FeatureTask. The parameters carry the content id, the logged-in
     * user's id and is_goods as 1 or 0 from the item, and they are added only when the item at
     * that position is non-null. Success sets is_praised to 0. Failure toasts the error and puts
     * back the liked icon, which matches is_praised still being 1.
     */
    public void noLike(final int position, final ImageView like, final String id) {
        FeatureTask.excute(context, BeanContentPraiseCancle.class, new OnFeatureListener<BeanContentPraiseCancle>() {
            @Override
            public void configParams(Map<String, String> params) {

                if (list.get(position) != null) {
                    params.put("content_id", id);
                    params.put("login_user_id", Constant.mUserData.id);
                    if (list.get(position).isIs_goods()) {
                        params.put("is_goods", "1");
                    } else {
                        params.put("is_goods", "0");
                    }
                }
            }

            @Override
            public void featureSucess(Context context, BeanContentPraiseCancle bean) {
                MyToast.show(context, "点赞取消成功");
                if (list.get(position) != null) {
                    list.get(position).setIs_praised(0);
                }
            }

            @Override
            public void featureFail(Context context, String errorString) {
                MyToast.show(context, errorString);
                like.setImageResource(R.drawable.ic_details_like_select);
            }
        });

    }

    /**
     * Builds a one-second heart effect in which the icon grows from nothing to 1.4 times its size
     * around its centre, rises by 1.5 times its own height and fades out, all at the same time.
     * fillAfter is false on each part, so when the effect ends the icon is drawn at its normal
     * size, place and opacity. AnimationSet(false) lets each part keep its own interpolator.
     */
    private void setAnimationHeart(ImageView like) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.4f, 0, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(false);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.5f);
        translateAnimation.setDuration(1000);
        translateAnimation.setFillAfter(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(false);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        like.setAnimation(animationSet);
        like.startAnimation(animationSet);
    }


}
