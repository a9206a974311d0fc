/*
 * Binds recommended items into small square cards whose sizes and margins are all fractions of the
 * screen width passed in. Each card shows the main image over its colour, the title and a like
 * icon. The local isLike flag drives the icon and the taps, while is_praised is what each bind
 * reads back. Like taps change isLike and the icon at once, then doLike or noLike sends the
 * request and restores both on failure. Tapping the image opens a content details screen or a
 * goods details screen depending on is_goods.
 */
package com.garmeza.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.login.LoginUtils;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.http.BeanContentDetailRecommendItem;
import com.garmeza.bean.http.feature.BeanContentPraise;
import com.garmeza.bean.http.feature.BeanContentPraiseCancle;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class AdapterItemDetailsRecycler extends RecyclerView.Adapter<AdapterItemDetailsRecycler.MyViewHolder> {
    private List<BeanContentDetailRecommendItem> list;
    private Context context;
    /**
     * Screen width in pixels as a float; each size and margin in a card is a fraction of it.
     */
    private float screenWith;

    public AdapterItemDetailsRecycler(Context context, List<BeanContentDetailRecommendItem> list, float screenWith) {
        this.context = context;
        this.list = list;
        this.screenWith = screenWith;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_details_like_recyclerview, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // All sizes are truncated to int. For a width of 1080 the card's right margin is 1080 *
        // 0.04 = 43, the image side is 1080 * 0.243 = 262, and the image's left, top and right
        // margins are 1080 * 0.0187 = 20.
        LinearLayout.LayoutParams paramsTotal = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsTotal.setMargins(0, 0, (int) (screenWith * 0.04), 0);
        holder.total.setLayoutParams(paramsTotal);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (screenWith * 0.243), (int) (screenWith * 0.243));
        params.setMargins((int) (screenWith * 0.0187), (int) (screenWith * 0.0187), (int) (screenWith * 0.0187), 0);
        holder.iv.setLayoutParams(params);

        // A colour string that contains a '#' is used as it is, and any other is prefixed with
        // one, so FFAA00 becomes #FFAA00. Color.parseColor throws on a string it cannot parse, so
        // the value must be a valid colour.
        if (list.get(position).mainImage.rgb_image.contains("#")) {
            holder.iv.setBackgroundColor(Color.parseColor(""+list.get(position).mainImage.rgb_image));
        } else {
            holder.iv.setBackgroundColor(Color.parseColor("#" + list.get(position).mainImage.rgb_image));
        }
        Glide.with(context).load(list.get(position).mainImage.absolute_path)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv);
        holder.name.setText(list.get(position).title);
        // is_praised must be a numeric string: 0 means not liked and any other number means liked.
        // isLike is reset from it on every bind, so a rebind shows is_praised rather than any
        // optimistic state left in isLike.
        if (Integer.parseInt(list.get(position).is_praised) == 0) {
            holder.like.setImageResource(R.drawable.ic_details_like1);
            list.get(position).isLike = false;
        } else {
            holder.like.setImageResource(R.drawable.ic_details_like_select);
            list.get(position).isLike = true;
        }
        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login and nothing changes. Otherwise isLike and the
                // icon flip before the request, and the request's failure paths flip them back.
                if (Constant.mUserData == null) {
                    LoginUtils.goToLogin(context);
                } else if (!list.get(position).isLike()) {
                    list.get(position).setLike(true);
                    holder.like.setImageResource(R.drawable.ic_details_like_select);
                    doLike(list.get(position).id, holder.like, position);
                } else {
                    list.get(position).setLike(false);
                    holder.like.setImageResource(R.drawable.ic_details_like1);
                    noLike(list.get(position).id, holder.like, position);

                }
            }
        });
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-goods items open the content details screen with the id and colour; goods
                // items open the goods details screen with the id and the string 0.
                if(!list.get(position).is_goods){
                    Intent intent = new Intent(context, ActivityDetails.class);
                    intent.putExtra("contentId", list.get(position).id);
                    intent.putExtra("mainRgb", list.get(position).mainImage.rgb_image);//圈子日记
                    context.startActivity(intent);
                }else{
                    ActivityNewGoodsDetial.start(context, list.get(position).id,String.valueOf(0),null,null);//商品

                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the card's root, image, like icon and title views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv, like;
        TextView name;
        LinearLayout total;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.item_detials_rv_iv);
            like = itemView.findViewById(R.id.item_details_like);
            name = itemView.findViewById(R.id.item_details_like_name);
            total = itemView.findViewById(R.id.item_details_total);
        }
    }

    /**
     * Sends only content_id. Success records is_praised as 1 so later binds keep the like; a
     * failure or a network error resets isLike and the icon but leaves is_praised unchanged.
     */
    public void doLike(final String contentId, final ImageView view, final int position) {
        VolleyResponseListener<BeanContentPraise> mResponseListener = new VolleyResponseListener<BeanContentPraise>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanContentPraise bean) {
                list.get(position).setIs_praised("1");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                list.get(position).setLike(false);
                view.setImageResource(R.drawable.ic_details_like1);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                list.get(position).setLike(false);
                view.setImageResource(R.drawable.ic_details_like1);
            }
        };
        VolleyRequestManager.add(context, BeanContentPraise.class, mResponseListener);
    }

    /**
     * Sends content_id with is_goods fixed at 1. Success records is_praised as 0; a failure or a
     * network error puts back isLike and the liked icon.
     */
    public void noLike(final String contentId, final ImageView view, final int position) {
        VolleyResponseListener<BeanContentPraiseCancle> mResponseListener = new VolleyResponseListener<BeanContentPraiseCancle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("is_goods", "1");
            }

            @Override
            public void onSuccessResponse(Context context, BeanContentPraiseCancle bean) {
                list.get(position).setIs_praised("0");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                list.get(position).setLike(true);
                view.setImageResource(R.drawable.ic_details_like_select);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                list.get(position).setLike(true);
                view.setImageResource(R.drawable.ic_details_like_select);
            }
        };
        VolleyRequestManager.add(context, BeanContentPraiseCancle.class, mResponseListener);
    }
}
