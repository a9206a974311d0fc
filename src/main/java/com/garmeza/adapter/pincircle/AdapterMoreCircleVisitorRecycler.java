/*
 * Shows circle content where every third row uses a larger second layout with like, comment and
 * share buttons. The other rows show only the image, title, author, price and praise count.
 * getItemViewType both returns the row type and stores it in mType. onCreateViewHolder and the
 * MoreViewHolder constructor then read mType to pick the layout and the views to look up, so they
 * rely on RecyclerView asking for the type right before it creates a holder. Likes go to the
 * server through Volley and are written back to the list bean only on success. Card taps go to
 * ItemOnClickLiener with the holder's current position.
 */
package com.garmeza.adapter.pincircle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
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
import com.garmeza.app.ActivityComment;
import com.garmeza.bean.http.circle.BeanCancleCirclePraise;
import com.garmeza.bean.http.circle.BeanCircEnleList;
import com.garmeza.bean.http.circle.BeanCircleClickPraise;
import com.garmeza.common.Constant;
import com.garmeza.util.ShareMyLove;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class AdapterMoreCircleVisitorRecycler extends RecyclerView.Adapter<AdapterMoreCircleVisitorRecycler.MoreViewHolder> {
    private Context context;
    /**
     * Must be non-null, because getItemCount calls size() without a null check.
     */
    private List<BeanCircEnleList.DataBean.ContentToEncricleInfoBean> list;
    /**
     * Optional card-tap callback. While it is null, card taps do nothing.
     */
    private ItemOnClickLiener itemOnClickLiener;
    /**
     * Scratch values that each comment-button tap overwrites just before putting them into the
     * Intent.
     */
    private String goodsId;
    private boolean isgoods;
    /**
     * One like flag shared by every row. Each bind and each tap reassign it, and a tap first reads
     * the row's real state from the like icon's tag, so whatever another row left here never
     * matters.
     */
    private int status;
    /**
     * Type of the row most recently asked for in getItemViewType, 1 or 2. It starts at 0, which
     * onCreateViewHolder and the holder treat like 2 because they only test for 1.
     */
    private int mType;

    public AdapterMoreCircleVisitorRecycler(Context context, List<BeanCircEnleList.DataBean.ContentToEncricleInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reads mType instead of viewType. The two match when RecyclerView calls getItemViewType
        // for this row just before creating its holder.
        return mType == 1 ? new MoreViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more_circle_visitors_recycler_typeone, parent, false)) : new MoreViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more_circle_visitors_recycler_typetwo, parent, false));
    }

    @Override
    public void onBindViewHolder(final MoreViewHolder holder, int position) {
        // Branches on the type stored in the holder, so each holder is bound with the views its
        // constructor looked up. A type 1 holder has null type-two views, and the reverse.
        if (holder.getItemViewType() == 1) {
            // The background behind the image is built from the bean's hex string, e.g. "ff8800"
            // becomes "#ff8800". A string Color.parseColor cannot read throws
            // IllegalArgumentException.
            holder.typeOneIv.setBackgroundColor(Color.parseColor("#" + list.get(position).getContent_array().getMain_image().getRgb_image()));
            Glide.with(context).load(list.get(position).getContent_array().getMain_image().getAbsolute_path()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.typeOneIv);
            holder.typeOneTitle.setText(list.get(position).getContent_array().getTitle());
            holder.typeOneName.setText(list.get(position).getContent_array().getUser_info().getUser_name());
            // Non-goods content gets an empty price, so a reused holder does not keep the previous
            // row's price.
            if (list.get(position).getContent_array().is_goods()) {
                holder.typeOnePrice.setText(list.get(position).getContent_array().getContent_format_price());
            } else {
                holder.typeOnePrice.setText("");
            }
            holder.typeOneHot.setText(list.get(position).getContent_array().getPraise());
        } else {
            holder.typeTwoIv.setBackgroundColor(Color.parseColor("#" + list.get(position).getContent_array().getMain_image().getRgb_image()));
            Glide.with(context).load(list.get(position).getContent_array().getMain_image().getAbsolute_path()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.typeTwoIv);
            holder.typeTwoTitle.setText(list.get(position).getContent_array().getTitle());
            holder.typeTwoName.setText(list.get(position).getContent_array().getUser_info().getUser_name());
            if (list.get(position).getContent_array().is_goods()) {
                holder.typeTwoPrice.setText(list.get(position).getContent_array().getContent_format_price());
            } else {
                holder.typeTwoPrice.setText("");
            }
            holder.typeTwoHot.setText(list.get(position).getContent_array().getPraise());
            // is_praised is a numeric string: "0" shows the empty heart and any other number the
            // filled one. A non-numeric value throws NumberFormatException. The tag stores the
            // same 0 or 1, so the click handler reads this row's own state.
            if (Integer.valueOf(list.get(position).getContent_array().getIs_praised()) == 0) {
                holder.typeTwoLike.setImageResource(R.drawable.ic_details_like);
                status = 0;
                holder.typeTwoLike.setTag(0);
            } else {
                holder.typeTwoLike.setImageResource(R.drawable.ic_details_like_select);
                status = 1;
                holder.typeTwoLike.setTag(1);
            }
            holder.typeTwoLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon and status flip before the request is sent, and stay flipped
                    // whatever the server returns. Only a success writes the state to the list.
                    status = (Integer) holder.typeTwoLike.getTag();
                    if (status == 0) {
                        holder.typeTwoLike.setImageResource(R.drawable.ic_details_like_select);
                        status = 1;
                        holder.typeTwoLike.setTag(1);
                        VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new VolleyResponseListener<BeanCircleClickPraise>() {
                            @Override
                            public void configParams(Map<String, String> params) {
                                // Both like and unlike send the content id plus the logged-in
                                // user's id from Constant.mUserData, which must be set before a
                                // tap.
                                params.put("content_id", list.get(position).getContent_id());
                                params.put("login_user_id", Constant.mUserData.id);
                            }

                            @Override
                            public void onSuccessResponse(Context context, BeanCircleClickPraise response) {
                                // Writing "1" into the bean keeps the filled heart when this row
                                // is bound again after scrolling.
                                list.get(position).getContent_array().setIs_praised("1");
                            }

                            @Override
                            public void onFailResponse(Context context, String failMsg) {

                            }

                            @Override
                            public void onErrorResponse(Context context, VolleyError error) {

                            }
                        };
                        VolleyRequestManager.add(context, BeanCircleClickPraise.class, mResponseListener);
                    } else {
                        holder.typeTwoLike.setImageResource(R.drawable.ic_details_like);
                        status = 0;
                        holder.typeTwoLike.setTag(0);
                        VolleyResponseListener<BeanCancleCirclePraise> mResponseListener = new VolleyResponseListener<BeanCancleCirclePraise>() {
                            @Override
                            public void configParams(Map<String, String> params) {
                                params.put("content_id", list.get(position).getContent_id());
                                params.put("login_user_id", Constant.mUserData.id);
                            }

                            @Override
                            public void onSuccessResponse(Context context, BeanCancleCirclePraise response) {
                                // Writing "0" back mirrors the like path, so a later rebind shows
                                // the empty heart.
                                list.get(position).getContent_array().setIs_praised("0");
                            }

                            @Override
                            public void onFailResponse(Context context, String failMsg) {

                            }

                            @Override
                            public void onErrorResponse(Context context, VolleyError error) {

                            }
                        };
                        VolleyRequestManager.add(context, BeanCancleCirclePraise.class, mResponseListener);
                    }
                }
            });
            holder.typeTwoCommen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ActivityComment receives the content id and the goods flag under the keys
                    // "content_id" and "is_goods".
                    goodsId = list.get(position).getContent_array().getId();
                    isgoods =list.get(position).getContent_array().is_goods();
                    Intent intent = new Intent(context, ActivityComment.class);
                    intent.putExtra("content_id", goodsId);
                    intent.putExtra("is_goods", isgoods);
                    context.startActivity(intent);
                }
            });
            holder.typeTwoShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String title=list.get(position).getContent_array().getTitle();
                    String des=list.get(position).getContent_array().getDescription();
                    String id= list.get(position).getContent_array().getId();
                    String pic=list.get(position).getContent_array().getMain_image().getAbsolute_path();
                    // The share helper gets the title, description, id, main image path, a fixed
                    // false flag and the goods flag. It is then run with the tapped view.
                    ShareMyLove shareMyLove=new ShareMyLove(context,title,des,id,pic,false,list.get(position).getContent_array().is_goods());
                    shareMyLove.shareMyLove(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // every third item uses the second layout
    @Override
    public int getItemViewType(int position) {
        // Positions start at 0, so rows 2, 5, 8 get type 2 and rows 0, 1, 3, 4 get type 1. For
        // example, position 5 gives (5+1)%3 == 0.
        if ((position + 1) % 3 == 0) {
            mType = 2;
        } else {
            mType = 1;
        }
        return mType;
    }

    public void setItemOnClickLiener(ItemOnClickLiener itemOnClickLiener) {
        this.itemOnClickLiener = itemOnClickLiener;
    }

    public class MoreViewHolder extends RecyclerView.ViewHolder {
        CardView item_more_circle_card_view;
        ImageView typeOneIv;
        TextView typeOneTitle, typeOnePrice, typeOneName, typeOneHot;

        ImageView typeTwoIv;
        TextView typeTwoTitle, typeTwoPrice, typeTwoName, typeTwoHot;
        ImageView typeTwoLike;
        LinearLayout typeTwoCommen, typeTwoShare;
        CardView cardview_type2;

        /**
         * Reads getAdapterPosition at tap time rather than the bound position, so the callback
         * gets the row's current place. It is null-checked because setItemOnClickLiener is
         * optional.
         */
        View.OnClickListener MyOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickLiener != null) {
                    itemOnClickLiener.itemOnClickLiener(getAdapterPosition());
                }
            }
        };

        public MoreViewHolder(View itemView) {
            super(itemView);
            // Looks up only one layout's views, chosen by mType as in onCreateViewHolder. The
            // other set stays null.
            if (mType == 1) {
                typeOneIv = (ImageView) itemView.findViewById(R.id.item_more_visitors_typeone_iv);
                typeOneTitle = (TextView) itemView.findViewById(R.id.item_more_visitors_typeone_title);
                typeOnePrice = (TextView) itemView.findViewById(R.id.item_more_visitors_typeone_price);
                typeOneName = (TextView) itemView.findViewById(R.id.item_more_visitors_typeone_name);
                typeOneHot = (TextView) itemView.findViewById(R.id.item_more_visitors_typeone_hot);
                item_more_circle_card_view = (CardView) itemView.findViewById(R.id.item_more_circle_card_view);
                // Cards of both types share this one listener, so they report taps the same way.
                item_more_circle_card_view.setOnClickListener(MyOnClickListener);
            } else {
                typeTwoIv = (ImageView) itemView.findViewById(R.id.item_more_visitors_typetwo_iv);
                typeTwoTitle = (TextView) itemView.findViewById(R.id.item_more_visitors_typetwo_title);
                typeTwoPrice = (TextView) itemView.findViewById(R.id.item_more_visitors_typetwo_price);
                typeTwoName = (TextView) itemView.findViewById(R.id.item_more_visitors_typetwo_name);
                typeTwoHot = (TextView) itemView.findViewById(R.id.item_more_visitors_typeTwo_hot);
                typeTwoLike = (ImageView) itemView.findViewById(R.id.item_more_visitors_typeTwo_like);
                typeTwoCommen = (LinearLayout) itemView.findViewById(R.id.item_more_visitors_typeTwo_commen);
                typeTwoShare = (LinearLayout) itemView.findViewById(R.id.item_more_visitors_typeTwo_share);
                cardview_type2 = (CardView) itemView.findViewById(R.id.cardview_type2);
                cardview_type2.setOnClickListener(MyOnClickListener);
            }
        }
    }

    public interface ItemOnClickLiener {
        void itemOnClickLiener(int position);
    }
}
