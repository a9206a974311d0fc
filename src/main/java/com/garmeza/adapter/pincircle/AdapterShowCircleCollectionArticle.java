/*
 * Binds a list of collected articles from a circle into RecyclerView rows. Each row shows a main
 * image sized to half of the given width less 30dp, an optional source-circle badge, the author,
 * the title, the description and a like toggle. Taps on a row open the details screen, the
 * author's page or the current user's own page. The like icon calls like or noLike, which send a
 * request and, only on success, set the item's is_praised flag in the shared list and swap the
 * icon. onBindViewHolder reads that same list, so a later rebind shows the changed like state.
 */
package com.garmeza.adapter.pincircle;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.window.MyToast;
import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.http.BeanShowCircleCollection;
import com.garmeza.bean.http.feature.BeanContentPraise;
import com.garmeza.bean.http.feature.BeanContentPraiseCancle;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.rentarex.VolleyResponseListener;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class AdapterShowCircleCollectionArticle extends RecyclerView.Adapter<AdapterShowCircleCollectionArticle.MyViewHolder> {

    /**
     * The constructor keeps this list by reference, and like and noLike change is_praised on its
     * items, so the caller's list sees those changes too.
     */
    private List<BeanShowCircleCollection.DataBean> list;
    private Context context;
    /**
     * Width in pixels from which each row's image width is derived in onBindViewHolder.
     */
    private int mWith;
    /**
     * Not used for display; it is passed unchanged to the details screen as the "circleId" extra.
     */
    private String circleId;

    public AdapterShowCircleCollectionArticle(List<BeanShowCircleCollection.DataBean> list, Context context, int mWith, String circleId) {
        this.list = list;
        this.context = context;
        this.mWith = mWith;
        this.circleId = circleId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_circle_collection_item_article, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The image gets half of the width left after 30dp is taken off: with mWith 1080 and 30dp
        // = 90px at density 3, the width is (1080 - 90) / 2 = 495.
        int imageWith = (mWith - UtilDpOrPx.dip2px(context, 30)) / 2;
        // Height keeps the server image's aspect ratio using integer math, multiplying before
        // dividing to keep precision: a 600 x 800 image at width 495 gives 800 * 495 / 600 = 660.
        // Both sizes must be numeric strings and the width must be nonzero, or parseInt or the
        // division throws.
        int imageHeigh = Integer.parseInt(list.get(position).getMain_image().getMain_image_height()) * imageWith / Integer.parseInt(list.get(position).getMain_image().getMain_image_width());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWith, imageHeigh);
        holder.image.setLayoutParams(params);
        // Only URLs ending in "gif" go straight to Glide; every other image goes through
        // GlideUtils with the computed target size.
        if (list.get(position).getMain_image().getMain_image().endsWith("gif")) {
            Glide.with(context).load(list.get(position).getMain_image().getMain_image()).into(holder.image);
        } else {
            GlideUtils.loadImage(context, list.get(position).getMain_image().getMain_image(), holder.image, "", imageWith, imageHeigh);
        }

        // An empty circle id hides the source-circle entry. The else branch sets it visible again
        // because a recycled row may have hidden it.
        if (TextUtils.isEmpty(list.get(position).getEncircle_id())) {
            holder.toCircle.setVisibility(View.GONE);
        } else {
            holder.toCircle.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundImage(context, list.get(position).getEncircle_image(), holder.circleAvatar, "", UtilDpOrPx.dip2px(context, 25), UtilDpOrPx.dip2px(context, 25), 3);
            // An empty circle name leaves the label blank instead of showing empty brackets.
            if (!list.get(position).getEncircle_name().equals(""))
                holder.circleName.setText("源自【" + list.get(position).getEncircle_name() + "】");
            else
                holder.circleName.setText("");
        }
        holder.userName.setText(list.get(position).getUser_info().getUser_name());
        holder.title.setText(list.get(position).getTitle());
        holder.des.setText(list.get(position).getDescription());
        GlideUtils.loadCircleImage(context, list.get(position).getUser_info().getUser_avatar(), holder.userAvatar, "", UtilDpOrPx.dip2px(context, 22), UtilDpOrPx.dip2px(context, 22));
        // Zero means not liked; any other value shows the liked icon.
        if (list.get(position).getIs_praised() == 0) {
            holder.praise.setImageResource(R.drawable.ic_details_like1);
        } else {
            holder.praise.setImageResource(R.drawable.ic_details_like_select);
        }
        // The listener captures this bind's position and holder. Both like paths receive the
        // holder's icon so they can change it directly once the request returns.
        holder.praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read from the list at tap time, so after a successful like the next
                // tap cancels it. Values other than 0 or 1 make the tap do nothing.
                if (list.get(position).getIs_praised() == 0) {
                    like(list.get(position).getId(), position, holder.praise);
                } else if (list.get(position).getIs_praised() == 1) {
                    noLike(position, holder.praise, list.get(position).getId());
                }
            }
        });

        holder.image.setOnClickListener(new View.OnClickListener() {//详情
            @Override
            public void onClick(View v) {
                // The details screen receives the content id, the main image's sizes, path and RGB
                // image, the fixed source "circle", the circle id and this row's position.
                Intent intent = new Intent(context, ActivityDetails.class);
                intent.putExtra("contentId", list.get(position).getId());
                intent.putExtra("mainImageWidth", list.get(position).getMain_image().getWidth());
                intent.putExtra("mainImageHeight", list.get(position).getMain_image().getHeight());
                intent.putExtra("mainImageAbsolute", list.get(position).getMain_image().getAbsolute_path());
                intent.putExtra("mainRgb", list.get(position).getMain_image().getRgb_image());
                intent.putExtra("from", "circle");
                intent.putExtra("circleId", circleId);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
        holder.userAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on your own avatar opens your own page instead of the other-user page.
                // Without logged-in user data, the other-user page is opened.
                if (Constant.mUserData != null && list.get(position).getUser_info().getId().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(context, ActivitySelf.class);
                    context.startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(context, list.get(position).getUser_info().getId());
                }
            }
        });
        holder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same self-versus-other routing as the avatar tap above.
                if (Constant.mUserData != null && list.get(position).getUser_info().getId().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(context, ActivitySelf.class);
                    context.startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(context, list.get(position).getUser_info().getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        //图片
        ImageView image;
        //玩圈入口
        LinearLayout toCircle;
        //玩圈头像
        ImageView circleAvatar;
        //玩圈名字
        TextView circleName;
        //标题
        TextView title;
        //描述
        TextView des;
        //价格
        TextView item_personal_like_goods_rv_price;
        //用户姓名
        TextView userName;
        //喜欢
        ImageView praise;
        //用户头像
        ImageView userAvatar;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_personal_like_goods_rv_mainimage);
            item_personal_like_goods_rv_price = itemView.findViewById(R.id.item_personal_like_goods_rv_price);
            toCircle = itemView.findViewById(R.id.collection_toCircle);
            circleName = itemView.findViewById(R.id.item_otherhome_circle_name);
            circleAvatar = itemView.findViewById(R.id.item_otherhome_circle_avatar);
            title = itemView.findViewById(R.id.item_personal_like_goods_rv_name);
            des = itemView.findViewById(R.id.item_otherhome_des);
            userName = itemView.findViewById(R.id.item_otherhome_user_name);
            userAvatar = itemView.findViewById(R.id.item_homeother_avatar);
            praise = itemView.findViewById(R.id.item_otherhome_praise);
        }
    }

    /**
     * 点赞
     */
    public void like(String id, final int position, final ImageView like) {
        // Sends the like through VolleyRequestManager. The model and icon change only in
        // onSuccessResponse, so a tap shows nothing until the server answers.
        VolleyRequestManager.add(context, BeanContentPraise.class,
                new VolleyResponseListener<BeanContentPraise>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        // With no logged-in user data the request is still sent, but with no
                        // parameters.
                        if (Constant.mUserData != null) {
                            params.put("content_id", id);
                            params.put("login_user_id", Constant.mUserData.id);
                        }
                        Log.e("tag", "configParams: " + params);
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanContentPraise response) {
                        // A null response leaves both the item and the icon unchanged.
                        if (response != null) {
                            MyToast.show(context, "点赞成功");
                            if (list.get(position) != null) {
                                list.get(position).setIs_praised(1);
                            }
                            like.setImageResource(R.drawable.ic_details_like_select);
                        }
                    }

                    // Failures and errors are only logged: the item stays unliked and no toast
                    // appears.
                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        System.out.println(failMsg);
                        Log.e("TAG", "点赞失败" + failMsg);
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        Log.e("TAG", "点赞错误" + error);
                    }
                }
        );
    }

    /**
     * 取消点赞
     */
    public void noLike(final int position, final ImageView like, final String id) {
        // Cancels the like through FeatureTask, sending is_goods as "0" along with the content and
        // user ids. The item's flag and the icon revert only in featureSucess.
        FeatureTask.excute(context,
                BeanContentPraiseCancle.class,
                new OnFeatureListener<BeanContentPraiseCancle>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        if (list.get(position) != null) {
                            params.put("content_id", id);
                            params.put("login_user_id", Constant.mUserData.id);
                            params.put("is_goods", "0");
                        }
                    }

                    @Override
                    public void featureSucess(Context context, BeanContentPraiseCancle bean) {
                        MyToast.show(context, "点赞取消成功");
                        if (list.get(position) != null) {
                            list.get(position).setIs_praised(0);
                        }
                        like.setImageResource(R.drawable.ic_details_like1);
                    }

                    // On failure the returned message is shown as a toast, and the item and icon
                    // keep the liked state.
                    @Override
                    public void featureFail(Context context, String errorString) {
                        MyToast.show(context, errorString);
                    }
                });
    }

}
