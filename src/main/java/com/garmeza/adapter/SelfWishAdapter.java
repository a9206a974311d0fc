/*
 * Shows a list of items as cards in a RecyclerView and connects each card's buttons to screens and
 * network requests. setList supplies the items, and getItemCount reports zero until it is called.
 * onBindViewHolder sizes the main image from the item's own dimensions, shows or hides the circle
 * strip, and attaches click handlers. The like button goes through parseSet, which picks a like or
 * an unlike request from the item's stored praise flag and writes the new flag back only when the
 * request succeeds. The handlers capture the bind-time position and read mList again when they
 * run.
 */
package com.garmeza.adapter;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.GoodsInfo;
import com.garmeza.bean.SelfWishBean;
import com.garmeza.bean.http.circle.BeanCancleCirclePraise;
import com.garmeza.bean.http.circle.BeanCircleClickPraise;
import com.garmeza.bean.http.shoppingbean.BeanAddToCart;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.ShareMyLove;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.jsonreader.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelfWishAdapter extends RecyclerView.Adapter<SelfWishAdapter.SelfWishViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<SelfWishBean.DataBean.ContentInfoListBean> mList;
    /**
     * Full width in pixels that the card's image sizing starts from; the constructor supplies it.
     */
    private int mWith;
    private int status;
    /**
     * Rebuilt on every requestAddToCart call and serialized into that request's parameters.
     */
    private List<GoodsInfo> goodsInfos;
    /**
     * Written by the circle click handler just before it is put into the intent, so each click
     * computes its own value.
     */
    private int type;
    /**
     * Read by the circle click handler for the intent extra and for the type decision; nothing
     * shown here assigns it, so it stays at 0.
     */
    private int is_encircle_worker;

    public SelfWishAdapter(Context context, int with) {
        mContext = context;
        mWith = with;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference rather than a copy, then redraws every row, because click
     * handlers later index into this same list.
     */
    public void setList(List<SelfWishBean.DataBean.ContentInfoListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public SelfWishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_self_wish, parent, false);
        return new SelfWishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelfWishViewHolder holder, int position) {
        // Throws if setList has not been called, but getItemCount returns 0 for a null list, so no
        // row is bound before then.
        SelfWishBean.DataBean.ContentInfoListBean bean = mList.get(position);
        SelfWishViewHolder homeViewHolder = holder;
        int Marginspx = UtilDpOrPx.dip2px(mContext,10);
        // Removes the left and right margins from mWith. For example, if dip2px returns 30 and
        // mWith is 1080, the image width is 1020.
        int with = mWith - Marginspx * 2;
        // Keeps the image's aspect ratio with integer math. A 600 wide by 400 high image at width
        // 1020 gives 1020 * 400 / 600 = 680. A width of "0" throws ArithmeticException, and
        // non-numeric text throws NumberFormatException.
        int mainHeight = with * Integer.parseInt(bean.getMain_image().getHeight())
                / Integer.parseInt(bean.getMain_image().getWidth());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                with, mainHeight);
        lp.setMargins(Marginspx,Marginspx,Marginspx,0);
        homeViewHolder.mainImage.setLayoutParams(lp);
        String path = bean.getMain_image().getAbsolute_path();
        // The match is case-sensitive on the path's ending, so a path ending in "GIF" takes the
        // GlideUtils branch.
        if (path.endsWith("gif")) {
            //gif
            Glide.with(mContext).load(bean.getMain_image().getAbsolute_path()).diskCacheStrategy(DiskCacheStrategy.ALL).into(homeViewHolder.mainImage);
        }else {
            GlideUtils.loadImage(mContext, bean.getMain_image().getAbsolute_path(), homeViewHolder.mainImage,"",with,mainHeight);
        }
        // Hides the whole circle strip when the item has no circle id. The strip's click handler
        // is attached only in the visible branch.
        if (TextUtils.isEmpty(bean.getEncircle_id())) {
            holder.encircleAll.setVisibility(View.GONE);
        } else {
            holder.encircleAll.setVisibility(View.VISIBLE);
            // Loads the circle avatar into a 20dp square; the last argument is passed straight to
            // GlideUtils.
            GlideUtils.loadRoundImage(mContext, bean.getEncircle_image(),
                    homeViewHolder.encircleImage,"", UtilDpOrPx.dip2px(mContext,
                            20),UtilDpOrPx.dip2px(mContext,
                            20),3);
            // An empty name clears the label.
            if (!bean.getEncircle_name().equals("")) {
                holder.encircleName.setText("源自【" + bean.getEncircle_name() + "】圈子");
            } else {
                holder.encircleName.setText("");
            }
            // Builds the intent for the circle home screen from the bound item's fields. It adds a
            // role code computed from the creator, manager, member and worker flags.
            holder.encircleAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int is_create = bean.getIs_creater();
                    int is_manger = bean.getIs_encircle_manager();
                    // Reads the member flag from mList at the captured position, not from bean.
                    // The two differ only if the list was replaced without the row being rebound.
                    int is_encircle_user = mList.get(position).getIs_encircle_user();
                    // Parsing the id and then appending "" converts it to a normalized decimal
                    // string. For example, "007" is sent as "7". A non-numeric id throws here when
                    // the strip is clicked.
                    int id = Integer.parseInt(bean.getEncircle_id());
                    String name = bean.getEncircle_name();
                    String bannnerImage = bean.getBanner_image();
                    String bannerImagerRgb = bean.getBanner_image_rgb();
                    String avatar = bean.getEncircle_image();
                    String avatarRgb = bean.getEncircle_image_rgb();
                    String describing = bean.getEncircle_dscribing_content();
                    Intent intent = new Intent(mContext, CircleHomeActivity.class);
                    intent.putExtra("id", id + "");
                    intent.putExtra("name",name);
                    intent.putExtra("bannnerImage",bannnerImage);
                    intent.putExtra("avatar",avatar);
                    intent.putExtra("describing",describing);
                    intent.putExtra("is_encircle_worker",is_encircle_worker);
                    intent.putExtra("is_manger",is_manger);
                    intent.putExtra("is_create",is_create);
                    intent.putExtra("bannerImagerRgb", bannerImagerRgb);
                    intent.putExtra("avatarRgb", avatarRgb);
                    // The checks run in a fixed order, so the first match wins. A creator who is
                    // also a manager gets 4. A user who is neither gets 1 or 4, and is a member or
                    // a worker, gets 2. Everyone else gets 3.
                    if (is_create == 1) {
                        //创建者
                        type = 4;
                    }else if(is_manger == 1){
                        //管理员
                        type = 1;
                    }else {
                        if (is_encircle_user == 1 || is_encircle_worker == 1) {
                            //成员或者工人
                            type = 2;
                        }else {
                            type = 3;
                        }
                    }
                    intent.putExtra("type", type);
                    mContext.startActivity(intent);
                }
            });
        }
        holder.title.setText(bean.getTitle());
        holder.contentPrice.setText("￥" + bean.getContent_price());
        // Puts the user name and the praise count on one line. The count comes from the bound item
        // and does not change when parseSet succeeds.
        holder.userName.setText("  ·  " + bean.getUser_info().getUser_name() + "  +" + bean.getPraise());
        // Any nonzero praise value shows the selected icon.
        if (bean.getIs_praised() == 0) {
            holder.collection.setImageResource(R.drawable.ic_details_like1);
        } else {
            holder.collection.setImageResource(R.drawable.ic_details_like_select);
        }

        // Passes the holder's own icon so a successful reply can update it directly without
        // rebinding the row.
        homeViewHolder.collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                parseSet(position,homeViewHolder.collection);
            }
        });

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = bean.getId();
                String title = bean.getTitle();
                String pic = bean.getMain_image().getAbsolute_path();
                String des = bean.getDescription();
                // Builds the share helper from the item's id, title, description, main image path
                // and goods flag. The false argument is passed through unchanged.
                ShareMyLove shareMyLove = new ShareMyLove(mContext, title, des, id,pic,false,bean.is_goods());
                shareMyLove.shareMyLove(view);
            }
        });
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mId = bean.getId();
                // Opens the detail screen with the item id and the fixed argument
                // String.valueOf(0), which is "0".
                ActivityNewGoodsDetial.start(mContext, mId, String.valueOf(0), null,null);
            }
        });
    }

    /**
     * Posts one content id to the cart endpoint through the jsonreader request manager. A success
     * shows a toast; failures and errors are only logged.
     */
    private void requestAddToCart(final String contentId) {
        final Gson gson = new Gson();
        goodsInfos = new ArrayList<>();
        VolleyRequestManager.add(mContext, BeanAddToCart.class, new VolleyResponseListener<BeanAddToCart>() {
            @Override
            public void configParams(Map<String, String> params) {
                // With no logged-in user, the method returns before adding any entries, so the
                // parameter map stays empty.
                if (Constant.mUserData == null) {
                    return;
                }
                params.put("login_user_id", Constant.mUserData.id);
                params.put("content_id", contentId);
                // Clears the list first, so each time the parameters are built the list holds
                // exactly one entry.
                goodsInfos.clear();
                GoodsInfo goodsInfo = new GoodsInfo();
                goodsInfo.content_id = contentId;
                goodsInfo.source_content_id = "0";
                goodsInfo.source_content_layered_user_id = "0";
                goodsInfo.source_send_content_user_id = "0";
                goodsInfo.attribute_id = "0";
                goodsInfos.add(goodsInfo);
                // The attribute_id parameter carries a JSON array with one GoodsInfo. Its
                // content_id is the given id, and all its source fields and attribute_id are "0".
                params.put("attribute_id", gson.toJson(goodsInfos));
                Log.e("wqq", "configParams: " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanAddToCart response) {
                UtilsToast.showToast(context, "加入购物车成功");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "onFailResponse: " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "onErrorResponse: " + error);
            }
        });
    }

    /**
     * Sends a like or an unlike depending on the item's own praised state.
     */
    private void parseSet(final int position, final ImageView view) {
        // Without a logged-in user, nothing is sent and the icon stays as it is.
        if (Constant.mUserData == null) {
            return;
        }
        // Reads the current flag from the list rather than from the bound bean, so a success
        // recorded by an earlier tap decides the next direction.
        if (mList.get(position).getIs_praised() == 0) {
            // The flag flips before the request is sent; the next request follows the item's
            // state, which changes only on a successful reply.
            status = 1;
            VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new VolleyResponseListener<BeanCircleClickPraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    // Reads the id again at send time from the same list position.
                    params.put("content_id", mList.get(position).getId());
                    params.put("login_user_id", Constant.mUserData.id);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCircleClickPraise response) {
                    // Only this success path marks the item liked. Failure and error leave both
                    // the flag and the icon unchanged, so the user can tap again.
                    mList.get(position).setIs_praised(1);
                    view.setImageResource(R.drawable.ic_details_like_select);
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {

                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {

                }
            };
            // Uses the com.rentarex.normal manager rather than the jsonreader one used for the
            // cart.
            com.rentarex.normal.VolleyRequestManager.add(mContext, BeanCircleClickPraise.class, mResponseListener);
        } else {
            // Reached for any nonzero praise flag, so an unlike is sent.
            status = 0;
            VolleyResponseListener<BeanCancleCirclePraise> mResponseListener = new VolleyResponseListener<BeanCancleCirclePraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    params.put("content_id", mList.get(position).getId());
                    params.put("login_user_id", Constant.mUserData.id);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCancleCirclePraise response) {
                    // Clears the flag only after the server confirms; a failed unlike keeps the
                    // item shown as liked.
                    mList.get(position).setIs_praised(0);
                    view.setImageResource(R.drawable.ic_details_like1);
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {

                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {

                }
            };
            com.rentarex.normal.VolleyRequestManager.add(mContext, BeanCancleCirclePraise.class, mResponseListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives.
        return mList == null ? 0 : mList.size();
    }

    class SelfWishViewHolder extends RecyclerView.ViewHolder {

        private ImageView mainImage;
        private ImageView encircleImage;
        private TextView encircleName;
        private TextView title;
        private TextView contentPrice;
        private TextView userName;
        private ImageView share;
        private ImageView collection;
        private RelativeLayout encircleAll;
        private LinearLayout main;

        /**
         * Looks up every child view once per inflated row, so later binds do not search the layout
         * again.
         */
        public SelfWishViewHolder(View itemView) {
            super(itemView);
            mainImage = (ImageView) itemView.findViewById(R.id.item_self_wish_main_image);
            encircleImage = (ImageView) itemView.findViewById(R.id.item_self_wish_encircle_image);
            encircleName = (TextView) itemView.findViewById(R.id.item_self_wish_encircle_name);
            title = (TextView) itemView.findViewById(R.id.item_self_wish_title);
            contentPrice = (TextView) itemView.findViewById(R.id.item_self_wish_content_price);
            userName = (TextView) itemView.findViewById(R.id.item_self_wish_user_name);
            share = (ImageView) itemView.findViewById(R.id.item_self_wish_share);
            collection = (ImageView) itemView.findViewById(R.id.item_self_wish_collection);
            encircleAll = (RelativeLayout) itemView.findViewById(R.id.item_self_wish_encircle_all);
            main = (LinearLayout) itemView.findViewById(R.id.item_self_wish_main);
        }
    }
}
