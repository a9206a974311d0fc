/*
 * Binds a list of recommended users to cards that show an avatar, name, signature, coloured label
 * chips, a remove button and a follow button. Tapping the avatar opens that user's profile screen.
 * Remove and follow each send a Volley request through VolleyRequestManager that carries the
 * logged-in user's id from Constant.mUserData. A successful remove passes the row position to the
 * Getdata callback set through setGetdata and leaves list changes to that callback, while a
 * successful follow records the user id in followedIds and hides the button. Because holders are
 * recycled, each bind rebuilds the label chips and recomputes follow visibility from followedIds.
 */
package com.garmeza.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.http.BeanShieldUser;
import com.garmeza.bean.http.circle.BeanUserAttention;
import com.garmeza.bean.http.home.BeanSurpriseRecommendUser;
import com.garmeza.common.AutoNextLineLinearlayout;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class AdapterFirstTwelve extends RecyclerView.Adapter<AdapterFirstTwelve.ViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero rows and binding does nothing.
     */
    public List<BeanSurpriseRecommendUser.DataBean> datas;
    private Context context;
    /**
     * Receives the position of a removed row; it must be set before a remove request succeeds,
     * because onSuccessResponse calls it without a null check.
     */
    private Getdata getdata;
    /**
     * Users followed from this list; a rebound row shows the follow button only for the others.
     */
    private Set<String> followedIds = new HashSet<>();

    public AdapterFirstTwelve(Context context, List<BeanSurpriseRecommendUser.DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_first_twelve, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (datas != null) {
            // The colour is hex digits without a leading '#'; for example "ff8800" becomes
            // "#ff8800", and anything Color.parseColor rejects throws IllegalArgumentException
            // during binding.
            String user_avatar_rgb = datas.get(position).getUser_avatar_rgb();

            holder.name.setText(datas.get(position).getUser_name());
            holder.des.setText(datas.get(position).getSignature());
            // The avatar view's background must be a GradientDrawable for this cast; the image is
            // drawn over the tinted background.
            GradientDrawable gradientDrawable = (GradientDrawable) holder.avatar.getBackground();
            gradientDrawable.setColor(Color.parseColor("#" + user_avatar_rgb));
            // Glide crops the image to a circle at 100x100 and caches the transformed result on
            // disk, so later binds reuse the cropped bitmap.
            Glide.with(context)
                    .load(datas.get(position).getUser_avatar())
                    .bitmapTransform(new CropCircleTransformation(context))
                    .override(100, 100)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(holder.avatar);
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read when the avatar is tapped, using the position captured when
                    // the row was bound.
                    String id = datas.get(position).getId();
                    OtherPeopleActivity.startOtherPeopleActivity(v.getContext(), id);

                }
            });
            // recycled holders still carry the labels of their previous item
            holder.linearlayout.removeAllViews();
            if (datas.get(position).getLabel_info() != null) {

                // Each label becomes a white-text TextView with its own hex background colour,
                // 30/10 padding and 10/5/10/15 margins, and is added to the container in list
                // order.
                for (int i = 0; i < datas.get(position).getLabel_info().size(); i++) {
                    TextView textview = new TextView(context);
                    textview.setPadding(30, 10, 30, 10);
                    textview.setTextColor(Color.parseColor("#ffffff"));
                    textview.setBackgroundColor(Color.parseColor("#" + datas.get(position).getLabel_info().get(i).getLabel_image_rgb()));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(10, 5, 10, 15);
                    textview.setText(datas.get(position).getLabel_info().get(i).getLabel_name());
                    textview.setLayoutParams(layoutParams);
                    holder.linearlayout.addView(textview);
                    // getHeight reflects the last completed layout pass, not the chips just added
                    // in this loop.
                    Log.i("log", "------------gao--------------" + holder.linearlayout.getHeight());
                }

            }
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteUser(position, datas.get(position).getId());
                }
            });
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift once a user is followed.
            holder.attention.setVisibility(followedIds.contains(datas.get(position).getId()) ? View.INVISIBLE : View.VISIBLE);
            holder.attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing holder.attention lets the success callback hide the exact button
                    // that was tapped.
                    attentionUser(datas.get(position).getId(), holder.attention);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView des;
        ImageView avatar;
        AutoNextLineLinearlayout linearlayout;
        ImageView delete;
        TextView attention;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.home_recommend_user_name);
            des = (TextView) itemView.findViewById(R.id.home_recommend_user_des);
            avatar = (ImageView) itemView.findViewById(R.id.home_recommend_user_avatar);
            linearlayout = (AutoNextLineLinearlayout) itemView.findViewById(R.id.circle_manager_join_change_manger_vg);
            delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            attention = (TextView) itemView.findViewById(R.id.home_user_attention);

        }
    }

    /**
     * Sends a BeanShieldUser request with the logged-in user id and the target id; its fail and
     * error callbacks do nothing, so the row stays as it is when the request does not succeed.
     */
    public void deleteUser(final int position, final String content_id) {
        VolleyResponseListener<BeanShieldUser> mResponseListener = new VolleyResponseListener<BeanShieldUser>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("content_id", content_id);

            }

            @Override
            public void onSuccessResponse(Context context, BeanShieldUser response) {
                // The position is the one captured when the row was bound, not one looked up again
                // after the request.
                getdata.setSta(position);
                Toast.makeText(context, "移除成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        };
        VolleyRequestManager.add(context, BeanShieldUser.class, mResponseListener);
    }

    /**
     * Sends the target as passive_user_id and the logged-in user as active_user_id; only a
     * successful response changes adapter state or the view.
     */
    public void attentionUser(final String content_id, final View view) {
        VolleyResponseListener<BeanUserAttention> mResponseListener = new VolleyResponseListener<BeanUserAttention>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("passive_user_id", content_id);
                params.put("active_user_id", Constant.mUserData.id);
                params.put("is_cancel_follow", "0");
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserAttention response) {
                // Recording the id is what keeps the button hidden after rebinding, since
                // onBindViewHolder resets visibility from followedIds and would otherwise show the
                // button again.
                followedIds.add(content_id);
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        };
        VolleyRequestManager.add(context, BeanUserAttention.class, mResponseListener);
    }

    public void setGetdata(Getdata getdata) {
        this.getdata = getdata;
    }

    /**
     * Implemented by the host to react to a removed row; its only method receives the row
     * position.
     */
    public interface Getdata {
        public void setSta(int position);
    }
}
