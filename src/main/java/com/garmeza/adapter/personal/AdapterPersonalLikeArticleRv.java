/*
 * Binds a list of liked content items into a two-column card grid. Each card shows a cover image
 * sized to its aspect ratio, the author's avatar and certification badge, an optional link to a
 * circle, a title, a description and a praise heart. onCreateViewHolder inflates one card and
 * MyViewHolder looks up its child views once; onBindViewHolder fills them from the entry at that
 * position and wires the click handlers. Tapping the heart swaps its icon and disables it at once,
 * then like or noLike sends the request. Their callbacks re-enable the heart, set the entry's
 * is_praised flag on success and restore the previous icon on failure.
 */
package com.garmeza.adapter.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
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
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.http.feature.BeanContentPraise;
import com.garmeza.bean.http.feature.BeanContentPraiseCancle;
import com.garmeza.bean.http.personal.BeanPersonalLike;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.rentarex.VolleyResponseListener;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

/**
 * Holds the caller's list by reference, so the is_praised changes made in the request callbacks
 * are seen by whoever passed the list in.
 */
public class AdapterPersonalLikeArticleRv extends RecyclerView.Adapter<AdapterPersonalLikeArticleRv.MyViewHolder> {

    /**
     * Read on every bind and click, and written by the like and noLike callbacks; a null list
     * gives zero items.
     */
    private List<BeanPersonalLike.DataBean.UserFrontContentListBean> list;
    private Context context;
    /**
     * Width in pixels shared by the two columns; the card image width is derived from it on each
     * bind.
     */
    private int mWith;
    /**
     * Passed to ActivityDetails.startByFragment when a card's cover image is tapped.
     */
    private Fragment mFragment;
    /**
     * The context must be an Activity, because the praise click handler casts it to Activity to
     * call runOnUiThread.
     */
    public AdapterPersonalLikeArticleRv(List<BeanPersonalLike.DataBean.UserFrontContentListBean> list, Context context, int mWith, Fragment fragment) {
        this.list = list;
        this.context = context;
        this.mWith= mWith;
        mFragment=fragment;
    }

    @Override
    public AdapterPersonalLikeArticleRv.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToParent false takes layout params from the parent but leaves
        // attaching to the RecyclerView.
        return new AdapterPersonalLikeArticleRv.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_adapterhomeother_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(final AdapterPersonalLikeArticleRv.MyViewHolder holder, final int position) {
        // Two-column grid: scale the image height to the column width by the image's aspect ratio
        int imageWith = (mWith - UtilDpOrPx.dip2px(context,30)) /2;
        // Stays 0 when either dimension string is empty; the image then keeps the params it
        // already has, and GlideUtils gets a height of 0.
        int imageHeigh=0;
        // Both dimensions arrive as strings and are parsed with Integer.parseInt, so text that is
        // not a number makes it throw NumberFormatException.
        if(!TextUtils.isEmpty(list.get(position).getMain_image().getHeight()) && !TextUtils.isEmpty(list.get(position).getMain_image().getWidth())){
            // With mWith 1080 and 30dp equal to 90px, the column is (1080 - 90) / 2 = 495; a 800
            // wide by 1200 high image gives 495 * 1200 / 800 = 742, with integer division dropping
            // any fraction.
            imageHeigh=(imageWith * Integer.parseInt(list.get(position).getMain_image().getHeight())) / Integer.parseInt(list.get(position).getMain_image().getWidth());
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(imageWith,imageHeigh);
            holder.image.setLayoutParams(params);
        }
        // The description must not be null, since equals is called on it; an empty one hides the
        // view and removes its space.
        if(list.get(position).getDescription().equals("")) {
            holder.des.setVisibility(View.GONE);
        }else{
            holder.des.setVisibility(View.VISIBLE);
        }
        String path=list.get(position).getMain_image().getAbsolute_path();
        // GIF paths go straight to Glide with every cache level kept, and all other images go
        // through GlideUtils with the computed target size.
        if (path.endsWith("gif")){
            Glide.with(context).load(list.get(position).getMain_image().getAbsolute_path()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);
        } else{
            GlideUtils.loadImage(context, list.get(position).getMain_image().getAbsolute_path(), holder.image, "",imageWith,imageHeigh);
        }
        //判断是否认证
        if (list.get(position).getUser_info().getIs_certification().equals("0")){
            // Value "0" hides the badge but INVISIBLE keeps its space; "1" shows the certified
            // icon and a yellow-bordered avatar; any other value shows the ordinary badge.
            holder.certification.setVisibility(View.INVISIBLE);
            GlideUtils.loadCircleImage(context, list.get(position).getUser_info().getUser_avatar(), holder.userAvatar, "", UtilDpOrPx.dip2px(context,220),UtilDpOrPx.dip2px(context,22));
        }else if (list.get(position).getUser_info().getIs_certification().equals("1")){
            holder.certification.setVisibility(View.VISIBLE);
            holder.certification.setImageResource(R.drawable.ic_user_certification);
            GlideUtils.loadBorderCircleImg(context, list.get(position).getUser_info().getUser_avatar(), holder.userAvatar, "", UtilDpOrPx.dip2px(context,22), UtilDpOrPx.dip2px(context,22), 1, "#FED430");
        }else {
            holder.certification.setVisibility(View.VISIBLE);
            holder.certification.setImageResource(R.drawable.ordinary_certification);
            GlideUtils.loadCircleImage(context, list.get(position).getUser_info().getUser_avatar(), holder.userAvatar, "", UtilDpOrPx.dip2px(context,220),UtilDpOrPx.dip2px(context,22));
        }
        //判断有没有跳转到圈圈这一条
        if(TextUtils.isEmpty(list.get(position).getEncircle_id())){
            // Without a circle id the whole circle row is removed from the layout.
            holder.toCircle.setVisibility(View.GONE);
        }else {
            holder.toCircle.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundImage(context, list.get(position).getEncircle_image(), holder.circleAvatar, "", UtilDpOrPx.dip2px(context,25),UtilDpOrPx.dip2px(context,25),3);
            if (!list.get(position).getEncircle_name().equals("")){
                // The circle name is wrapped in brackets after a fixed prefix.
                holder.circleName.setText("源自【"+list.get(position).getEncircle_name()+"】");
            }else {
                // The text is cleared on purpose because holders are recycled, so without this a
                // previous card's circle name would stay visible.
                holder.circleName.setText("");
            }
        }
        holder.userName.setText(list.get(position).getUser_info().getUser_name());
        holder.name.setText(list.get(position).getTitle());
        holder.des.setText(list.get(position).getDescription());
        //判断有没有点赞
        if (list.get(position).getIs_praised()==0){
            holder.praise.setImageResource(R.drawable.ic_details_like1);
        }else {
            holder.praise.setImageResource(R.drawable.ic_details_like_select);
        }

        // position is captured when the card is bound, and each handler below reads the list entry
        // at that index.
        holder.praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The heart is disabled and shows liked before the request, so repeated taps can't
                // send duplicate requests until the callback re-enables it; values other than 0
                // and 1 do nothing.
                if (list.get(position).getIs_praised()==0){
                    holder.praise.setEnabled(false);
                    holder.praise.setImageResource(R.drawable.ic_details_like_select);
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setAnimationHeart(holder.praise);
                        }
                    });

                    like(list.get(position).getId(),position,holder.praise);
                }else if (list.get(position).getIs_praised()==1){
                    holder.praise.setEnabled(false);
                    holder.praise.setImageResource(R.drawable.ic_details_like1);
                    // The unliked icon is shown at once; noLike puts the liked icon back if the
                    // request fails.
                    noLike(position,holder.praise,list.get(position).getId());
                }
            }
        });

        holder.toCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CircleHomeActivity.class);
                // The circle id is passed under the key "id".
                intent.putExtra("id",list.get(position).getEncircle_id());
                context.startActivity(intent);
            }
        });

        holder.userAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the author's id with the logged-in user's id: one's own card opens
                // ActivitySelf, and any other opens that person's page.
                if (list.get(position).getUser_info().getId().equals(Constant.mUserData.id)){
                    Intent edite = new Intent(context, ActivitySelf.class);
                    context.startActivity(edite);
                }else {
                    OtherPeopleActivity.startOtherPeopleActivity(context, list.get(position).getUser_info().getId());
                }
            }
        });
        // Same routing as the avatar, so the name and the avatar behave alike.
        holder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list.get(position).getUser_info().getId().equals(Constant.mUserData.id)){
                    Intent edite = new Intent(context, ActivitySelf.class);
                    context.startActivity(edite);
                }else {
                    OtherPeopleActivity.startOtherPeopleActivity(context, list.get(position).getUser_info().getId());
                }
            }
        });

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("wqq","我拿的是不是商品啊？"+list.get(position).isIs_goods());
                // Passes the content id and the card position to the details screen.
                ActivityDetails.startByFragment(mFragment,list.get(position).getId(),position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    /**
     * Looks up each child view once per inflated card so binding doesn't repeat findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView circleName, name, des, userName;
        ImageView image, circleAvatar,certification,  userAvatar, praise;
        LinearLayout toCircle;



        public MyViewHolder(View itemView) {
            super(itemView);
            circleName = itemView.findViewById(R.id.item_otherhome_circle_name);
            name = itemView.findViewById(R.id.item_otherhome_name);
            des = itemView.findViewById(R.id.item_otherhome_des);
            userName = itemView.findViewById(R.id.item_otherhome_user_name);
            image = itemView.findViewById(R.id.item_otherhome_image);
            circleAvatar = itemView.findViewById(R.id.item_otherhome_circle_avatar);
            userAvatar = itemView.findViewById(R.id.item_homeother_avatar);
            praise = itemView.findViewById(R.id.item_otherhome_praise);
            toCircle=itemView.findViewById(R.id.to_circle);
            certification=itemView.findViewById(R.id.item_homeother_certification);
        }
    }

    //点赞
    public void like(final String id,final int position, final ImageView like) {
        // configParams adds content_id and login_user_id only when user data exists; otherwise the
        // request goes out with whatever params it started with.
        VolleyRequestManager.add(context, BeanContentPraise.class, new VolleyResponseListener<BeanContentPraise>() {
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
                // Re-enabled on every success; only a non-null response shows the toast and sets
                // is_praised to 1, so the next tap takes the noLike branch.
                like.setEnabled(true);
                if (response != null) {
                    MyToast.show(context, "点赞成功");
                    if (list.get(position) != null){
                        list.get(position).setIs_praised(1);
                    }
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                System.out.println(failMsg);
                Log.e("TAG", "点赞失败" + failMsg);
                // onClick already showed the liked icon, so a failure puts back the unliked one.
                like.setImageResource(R.drawable.ic_details_like1);
                like.setEnabled(true);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "点赞错误" + error);
                // Same rollback as a failure response, for transport-level errors.
                like.setImageResource(R.drawable.ic_details_like1);
                like.setEnabled(true);
            }
        });
    }
    //取消点赞
    public void noLike(final int position, final ImageView like,final String id){
        // Unlike goes through FeatureTask and, besides the ids, sends is_goods as "1" or "0" from
        // the entry's isIs_goods flag.
        FeatureTask.excute(context, BeanContentPraiseCancle.class, new OnFeatureListener<BeanContentPraiseCancle>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (list.get(position) != null){
                    params.put("content_id",id);
                    // Unlike the like request, this reads Constant.mUserData.id without checking
                    // it for null.
                    params.put("login_user_id",Constant.mUserData.id);
                    if (list.get(position).isIs_goods()) {
                        params.put("is_goods", "1");
                    }
                    else {
                        params.put("is_goods", "0");
                    }
                }
            }

            @Override
            public void featureSucess(Context context, BeanContentPraiseCancle bean) {
                // Setting is_praised to 0 makes the next tap take the like branch again.
                like.setEnabled(true);
                MyToast.show(context,"点赞取消成功");
                if (list.get(position) != null){
                    list.get(position).setIs_praised(0);
                }
            }

            @Override
            public void featureFail(Context context, String errorString) {
                MyToast.show(context, errorString);
                // onClick already showed the unliked icon, so on failure the liked one is restored
                // and the server's error text is shown.
                like.setImageResource(R.drawable.ic_details_like_select);
                like.setEnabled(true);
            }
        });
    }

    //动画
    private void setAnimationHeart(final ImageView like) {
        // Grows from nothing to 1.4 times its size around the icon's centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1.4f, 0f, 1.4f,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation.setDuration(1000);//设置动画持续时间
        scaleAnimation.setFillAfter(false);//true表示保持动画结束时的状态

        // At the same time it moves up by 1.5 times its own height.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.f,
                Animation.RELATIVE_TO_SELF, 0.f, Animation.RELATIVE_TO_SELF, 0.f,
                Animation.RELATIVE_TO_SELF, -1.5f);
        translateAnimation.setDuration(1000);//设置动画持续时间
        translateAnimation.setFillAfter(false);//true表示保持动画结束时的状态

        // While moving it fades from opaque to fully transparent; all three parts last 1000 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.f, 0.f);
        alphaAnimation.setDuration(1000);
        // With fill-after false on every part, the heart returns to its normal size, place and
        // opacity when the set ends.
        alphaAnimation.setFillAfter(false);

        //组合一下动画
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        // setAnimation attaches the set to the view and startAnimation starts it at once.
        like.setAnimation(animationSet);
        like.startAnimation(animationSet);
    }

}
