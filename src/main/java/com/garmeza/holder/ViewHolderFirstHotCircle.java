/*
 * Renders one recommended circle card: its name, description, avatar, banner with a dark gradient,
 * up to three content thumbnails sized to a third of the screen width, and a follow button. show
 * stores the context, lays out the thumbnails, wires the follow button through isShowAttention,
 * and makes the card open ActivityCircleVisitors with the circle's fields and a role type. Tapping
 * follow calls attentionCircle, which posts the follow request using the stored context and hides
 * the button on success.
 */
package com.garmeza.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.app.circle.ActivityCircleVisitors;
import com.garmeza.bean.http.BeanSurpriseItem;
import com.garmeza.bean.http.circle.BeanUploadAttention;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilGroupChat;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class ViewHolderFirstHotCircle extends BaseHolder<BeanSurpriseItem> {

    private RelativeLayout rv;
    private ImageView background;
    private ImageView avatar;
    private TextView name;
    private TextView des;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private TextView attention;
    private TextView nameTitle;
    private LinearLayout ll_circle;
    /**
     * Set on each show and read later by attentionCircle, so the follow request uses the context
     * of the latest show call.
     */
    private Context context;
    /**
     * One gradient per holder, dark and translucent at the top, reused as the card background on
     * every show.
     */
    GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.argb(200, 0, 0, 0), Color.alpha(100)});

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.first_hot_circle, null);
    }

    @Override
    protected void onViewCreated(View view, Bundle savedInstanceState) {
        name = (TextView) view.findViewById(R.id.home_recommend_name);
        des = (TextView) view.findViewById(R.id.home_recommend_des);
        background = (ImageView) view.findViewById(R.id.home_recommend_background);
        image1 = (ImageView) view.findViewById(R.id.home_image_view1);
        image2 = (ImageView) view.findViewById(R.id.home_image_view2);
        image3 = (ImageView) view.findViewById(R.id.home_image_view3);
        avatar = (ImageView) view.findViewById(R.id.home_recommend_avatar);
        attention = (TextView) view.findViewById(R.id.home_circle_attention);
        rv = (RelativeLayout) view.findViewById(R.id.home_recommend_circle_rv);
        ll_circle = (LinearLayout) view.findViewById(R.id.ll_circle);
    }

    @Override
    public void show(final Context context, Bundle bundle, final BeanSurpriseItem data, OnViewHolderCallbackListener onViewHolderCallbackListener) {
        this.context = context;
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        int screenWidthDip = UtilGroupChat.DensityUtil.px2dip(context, width);
        // Thumbnail side in dip: the screen width minus 36, divided by 3. Example: a 360dp-wide
        // screen gives (360 − 36) / 3 = 108dp squares. Each square also gets a 9dp left margin,
        // and three of those (27dp) fit within the 36dp taken off.
        int itemWidthDip = (screenWidthDip - 36) / 3;
        LinearLayout.LayoutParams parsms = new LinearLayout.LayoutParams(UtilGroupChat.DensityUtil.dip2px(context, itemWidthDip), UtilGroupChat.DensityUtil.dip2px(context, itemWidthDip));
        parsms.setMargins(UtilGroupChat.DensityUtil.dip2px(context, 9.0F), 0, 0, 0);
        // This sets the name even when data is null (as null text). The block below sets it again
        // when data is present.
        name.setText(data != null ? data.name : null);
        if (data != null) {
            name.setText(data.name);
            des.setText(data.dscribing_content);
            Glide.with(context).load(data.image).placeholder(R.drawable.ic_default).into(avatar);
            Glide.with(context).load(data.banner_image).placeholder(R.drawable.ic_default).into(background);
            rv.setBackgroundDrawable(grad);

            // contentinfos is indexed 0 to 2. If the list is shorter, the first missing index
            // throws. The catch below ignores the exception, so the later thumbnails keep the
            // default image set here.
            Glide.with(context).load(R.drawable.ic_default).into(image1);
            Glide.with(context).load(R.drawable.ic_default).into(image2);
            Glide.with(context).load(R.drawable.ic_default).into(image3);
            try {

                // A thumbnail gets the computed square size only when its main_image is non-null.
                // Otherwise it keeps the default image and its layout's own size. A null
                // contentinfos also throws on the first get, so all three keep the default image.
                if (data.contentinfos.get(0).main_image != null) {
                    Glide.with(context).load(data.contentinfos.get(0).main_image).placeholder(R.drawable.ic_default).into(image1);
                    image1.setLayoutParams(parsms);
                }
                if (data.contentinfos.get(1).main_image != null) {
                    Glide.with(context).load(data.contentinfos.get(1).main_image).placeholder(R.drawable.ic_default).into(image2);
                    image2.setLayoutParams(parsms);
                }
                if (data.contentinfos.get(2).main_image != null) {
                    Glide.with(context).load(data.contentinfos.get(2).main_image).placeholder(R.drawable.ic_default).into(image3);
                    image3.setLayoutParams(parsms);
                }

            } catch (Exception e) {
            }
            // Runs before the click listener is attached, so the follow button's visibility and
            // handler are set even if setting up the card tap were to fail.
            isShowAttention(data);
            ll_circle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ActivityCircleVisitors.class);
                    intent.putExtra("id", data.id);
                    intent.putExtra("name", data.name);
                    intent.putExtra("bannnerImage", data.banner_image);
                    intent.putExtra("describing", data.dscribing_content);
                    intent.putExtra("avatar", data.image);
                    intent.putExtra("bannerImagerRgb", data.banner_image_rgb);
                    intent.putExtra("avatarRgb", data.image_rgb);
                    // Role type passed to the visitors screen. is_encircle_user "0" gives 3.
                    // Otherwise, creator or manager "1" gives 1, and anyone else gives 2. Example:
                    // member "1", creator "0", manager "1" gives type 1. These flags are read when
                    // the card is tapped, so a null flag throws then.
                    if (data.is_encircle_user.equals("0")) {
                        intent.putExtra("type", 3);

                    } else {
                        if (data.is_creater.equals("1") || data.is_encircle_manager.equals("1")) {
                            intent.putExtra("type", 1);
                        } else {
                            intent.putExtra("type", 2);
                        }
                    }

                    // Passes the raw creator and manager flags too, alongside the derived type.
                    intent.putExtra("is_manger", data.is_encircle_manager);
                    intent.putExtra("is_create", data.is_creater);
                    context.startActivity(intent);

                }
            });

        }
    }

    /**
     * is_follower "1" hides the follow button. Any other non-null value shows it and attaches a
     * handler that follows data.id. A null is_follower throws. The show branch is the only one
     * that sets a listener.
     */
    public void isShowAttention(final BeanSurpriseItem data) {
        if (data.is_follower.equals("1")) {
            attention.setVisibility(View.GONE);
        } else {
            attention.setVisibility(View.VISIBLE);
            attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attentionCircle(data.id);

                }
            });
        }
    }

    /**
     * Sends a follow request with the logged-in user's id and the circle id. It relies on the
     * context field set by show and on Constant.mUserData being set.
     */
    public void attentionCircle(final String id) {

        VolleyResponseListener<BeanUploadAttention> mResponseListener = new VolleyResponseListener<BeanUploadAttention>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadAttention response) {
                // Hiding the button after success stops a second follow request from this card.
                // Failure and error only show a toast and leave the button visible for a retry.
                attention.setVisibility(View.GONE);
                UtilsToast.showToast(context, "关注成功");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(context, "关注失败");

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, "联网出错了");

            }
        };
        // The request is described by the BeanUploadAttention class and the listener above; all
        // outcomes come back through the listener's callbacks.
        VolleyRequestManager.add(context, BeanUploadAttention.class, mResponseListener);
    }
}
