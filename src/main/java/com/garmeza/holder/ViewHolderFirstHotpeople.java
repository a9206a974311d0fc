/*
 * Binds one recommended-user card: name, signature, avatar loaded with Glide, a row of colored
 * label chips and a follow button. show stores the Context in a field and wires both click
 * handlers. The follow handler calls attentionUser, which sends a follow request through
 * VolleyRequestManager using that stored Context, so show must run before any follow tap. A
 * successful follow hides the button, and the next show makes it visible again. Tapping the avatar
 * opens the other person's page with the item id.
 */
package com.garmeza.holder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.http.BeanSurpriseItem;
import com.garmeza.bean.http.BeanUserRegiste;
import com.garmeza.bean.http.circle.BeanUserAttention;
import com.garmeza.common.AutoNextLineLinearlayout;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class ViewHolderFirstHotpeople extends BaseHolder<BeanSurpriseItem> {

    private TextView name;
    private TextView des;
    private ImageView avatar;
    private AutoNextLineLinearlayout linearlayout;
    /**
     * Context from the most recent show call. attentionUser passes it to the request manager, so
     * it is null until show has run at least once.
     */
    private Context context;
    private ImageView delete;
    private TextView attention;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        return inflater.inflate(R.layout.first_hot_people, null);
    }

    @Override
    protected void onViewCreated(View view, Bundle arguments) {
        name = (TextView) view.findViewById(R.id.home_recommend_user_name);
        des = (TextView) view.findViewById(R.id.home_recommend_user_des);
        avatar = (ImageView) view.findViewById(R.id.home_recommend_user_avatar);
        linearlayout = (AutoNextLineLinearlayout) view.findViewById(R.id.circle_manager_join_change_manger_vg);
        delete = (ImageView) view.findViewById(R.id.iv_delete);
        attention = (TextView)view.findViewById(R.id.home_user_attention);
    }

    @Override
    public void show(final Context context, Bundle arguments, final BeanSurpriseItem data, OnViewHolderCallbackListener listener) {
        this.context = context;
        if (data != null) {
            name.setText(data.name);
            des.setText(data.signature);
            Glide.with(context).load(data.image).placeholder(R.drawable.ic_default).into(avatar);
            // Holder views are reused for different items, so the previous item's chips are
            // removed before new ones are added; without this the labels would pile up on every
            // rebind.
            linearlayout.removeAllViews();
            if (data.lableInfos != null) {

                for (int i = 0; i < data.lableInfos.size(); i++) {
                    TextView textView = new TextView(context);
                    textView.setPadding(30, 10, 30, 10);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    // Color.parseColor accepts only "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException otherwise, so label_image_rgb must hold six or
                    // eight hex digits without its own "#".
                    textView.setBackgroundColor(Color.parseColor("#" + data.lableInfos.get(i).label_image_rgb));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Padding and margins are raw pixel values, not dp, so chips take less
                    // physical space on denser screens.
                    layoutParams.setMargins(10, 5, 10, 15);
                    textView.setText(data.lableInfos.get(i).title1);
                    textView.setLayoutParams(layoutParams);
                    linearlayout.addView(textView);
                }
            }
            // Reset to visible on every bind, because a successful follow on an item shown earlier
            // in this reused view left the button INVISIBLE.
            attention.setVisibility(View.VISIBLE);
            attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attentionUser(data.id,attention);
                }
            });
            avatar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // 跳转到他人主页
                    OtherPeopleActivity.startOtherPeopleActivity(v.getContext(), data.id);
                }
            });

        }
    }
    /**
     * 关注用户
     */
    public void attentionUser(final String content_id, final View view) {
        // Sends a follow, not an unfollow (is_cancel_follow is "0"), from the logged-in user in
        // Constant.mUserData to content_id.
        VolleyResponseListener<BeanUserAttention> mResponseListener = new VolleyResponseListener<BeanUserAttention>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("passive_user_id", content_id);
                params.put("active_user_id", Constant.mUserData.id);
                params.put("is_cancel_follow", "0");
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserAttention respone) {
                        // INVISIBLE rather than GONE keeps the button's space, so the card layout
                        // does not shift. Failures and errors leave the button visible and show no
                        // message.
                        view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context context, VolleyError volleyError) {
            }
        };
        VolleyRequestManager.add(context, BeanUserAttention.class, mResponseListener);
    }
}
