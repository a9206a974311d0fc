/*
 * A RecyclerView adapter for a circle's home feed, drawn as a block of top banner rows followed by
 * content rows that show either a post (details layout) or a sellable item (goods layout).
 * getItemCount and getItemViewType treat the two lists as one sequence: positions below
 * topList.size() are banners, and each later position maps to list index position minus
 * topList.size(). Row taps open detail, profile or web screens, while the praise, cart, pin and
 * delete actions send Volley requests and change list only in the success callbacks. The per-row
 * bottom menu comes from showPopup, whose choices depend on the static type field and on who
 * posted the row.
 */
package com.garmeza.adapter.pincircle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garmeza.R;
import com.garmeza.app.WebViewActivtity;
import com.garmeza.app.circle.ActivityCircleReport;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.GoodsInfo;
import com.garmeza.bean.http.circle.BeanCancleCirclePraise;
import com.garmeza.bean.http.circle.BeanCircEnleList;
import com.garmeza.bean.http.circle.BeanCircleClickPraise;
import com.garmeza.bean.http.circle.BeanDeleteCircleArtile;
import com.garmeza.bean.http.circle.BeanTopCircleArtile;
import com.garmeza.bean.http.personal.BeanDeleteArticle;
import com.garmeza.bean.http.shoppingbean.BeanAddToCart;
import com.garmeza.common.Constant;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.ShareMyLove;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsShowPopup;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Owns two mutable lists: topList, which it creates itself, and list, which the caller supplies.
 * The public helpers for those lists call notifyDataSetChanged after each change, so the whole
 * feed is rebound.
 */
public class AdapterCircleHome extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //获取类型
    private final int GOODS = 2;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; DETAILS and GOODS are content rows, TOP is a banner row.
     */
    private final int DETAILS = 1;
    private final int TOP = 3;
    /**
     * Static, so every adapter instance shares the value the most recent constructor wrote.
     * showPopup reads it: 1 and 4 offer pin, delete and hide, 2 offers only delete and hide, and
     * any other value leaves just report and cancel.
     */
    public static int type;
    private int status;
    private Context context;
    /**
     * Content rows, drawn after all banner rows; the list index is the adapter position minus
     * topList.size().
     */
    public List<BeanCircEnleList.DataBean.ContentToEncricleInfoBean> list;
    /**
     * Banner rows, always drawn first. The constructor creates it empty, and it changes only
     * through addTopItem, removeTopItem and clearAllTopItem.
     */
    public List<BeanCircEnleList.DataBean.EncircleInfoBean.EncircleWeb> topList;
    private UMShareAPI umShareAPI;
    /**
     * Overwritten by every DETAILS or GOODS bind, so they hold values from the most recently bound
     * row, not the row being tapped.
     */
    private String title, des ,mImage;
    /**
     * Screen width sets the image width budget in the height scaling done during bind.
     */
    private double screenHeight, screenWidth;
    /**
     * Handed to UtilsShowPopup.showBottomPopup when the row menu opens.
     */
    private Window window;
    /**
     * Circle id that goes into the H5 URL built when a banner is tapped; set from outside through
     * setEncircle_id.
     */
    private int encircle_id;
    private boolean isgoods;
    private String goodsId;
    /**
     * Rebuilt on each requestAddToCart call and serialized into the cart request.
     */
    private List<GoodsInfo> goodsInfos;

    public int getEncircle_id() {
        return encircle_id;
    }

    public void setEncircle_id(int encircle_id) {
        this.encircle_id = encircle_id;
    }

    /**
     * Keeps the caller's list reference instead of a copy, so later changes made here or by the
     * caller appear on the next notifyDataSetChanged. Writing type here changes it for every other
     * instance too.
     */
    public AdapterCircleHome(Context context, List<BeanCircEnleList.DataBean.ContentToEncricleInfoBean> list, double screenWidth, double screenHeight, int type, Window window) {
        this.context = context;
        this.list = list;
        AdapterCircleHome.type = type;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.window = window;
        topList = new ArrayList<>();
    }



    /**
     * Appends a banner after the existing ones. Because banners come before content, every content
     * row moves down one adapter position.
     */
    public void addTopItem(BeanCircEnleList.DataBean.EncircleInfoBean.EncircleWeb item){
        topList.add(item);
        notifyDataSetChanged();
    }

    /**
     * 删除顶部list集合的元素
     * @param adapterCircleHome
     * @param pos
     */
    public static void removeTopItem(AdapterCircleHome adapterCircleHome, int pos){
        // Returns at once on a null or empty banner list, so the title search below never runs on
        // nothing.
        if(adapterCircleHome.topList == null || adapterCircleHome.topList.isEmpty()){
            return;
        }
        // Maps a slot number to a fixed banner title: 1, 2 or 3 removes the banner with that
        // title, and any other value leaves topList unchanged.
        switch (pos){
            case 1:
                adapterCircleHome.removeTopListItemByTitle("我的圈子");
                break;
            case 2:
                adapterCircleHome.removeTopListItemByTitle("我的主张/愿景");
                break;
            case 3:
                adapterCircleHome.removeTopListItemByTitle("我的圈规");
                break;
        }
    }

    /**
     * 删除指定title的元素
     * @param title
     */
    private void removeTopListItemByTitle(String title){
        // The size is read once before the loop. Removing an item is safe only because the method
        // returns right after it, so the loop never reads past the shrunken list.
        for(int i = 0, len = topList.size(); i < len; i++){
            BeanCircEnleList.DataBean.EncircleInfoBean.EncircleWeb encircleWeb = topList.get(i);
            // Needs a non-null title on each banner the loop checks. Only the first banner whose
            // title matches is removed, even if several share it.
            if(encircleWeb.getTitle().equals(title)){
                topList.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type other than the three constants. getItemViewType returns only
        // those three.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case DETAILS:
                view = LayoutInflater.from(context).inflate(R.layout.item_circle_home_details, parent, false);
                holder = new DetailsHolder(view);
                break;
            case GOODS:
                view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_circle_visitors, parent, false);
                holder = new GoodsHolder(view);
                break;
            case TOP:
                view = LayoutInflater.from(context).inflate(R.layout.item_circle_home_toph, parent, false);
                holder = new TopHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The view type decides how the adapter position converts to a list index: TOP uses it as
        // is, and content rows subtract topList.size().
        int typePos = getItemViewType(position);
        switch (typePos) {
            case DETAILS:
                // With 2 banners, adapter position 5 is content index 3. The click listeners below
                // capture this index, so it must stay valid until the next rebind.
                final int pos_details = position - topList.size();
                final DetailsHolder detailsHolder = (DetailsHolder) holder;
                title = list.get(pos_details).getContent_array().getTitle();
                des = list.get(pos_details).getContent_array().getDescription();
                mImage = list.get(pos_details).getContent_array().getMain_image().getAbsolute_path();

                detailsHolder.des.setText(list.get(pos_details).getContent_array().getDescription());

                // The size strings must hold decimal integers, because Integer.parseInt throws
                // NumberFormatException on anything else.
                String detailHeightStr = list.get(pos_details).getContent_array().getMain_image_height();
                String detailweidthStr = list.get(pos_details).getContent_array().getMain_image_width();
                int detailHeight = Integer.parseInt(detailHeightStr);
                int detailWeight = Integer.parseInt(detailweidthStr);
                // Fits the image to the screen width minus 30 dp and keeps its aspect ratio. For
                // example, with a 1080-pixel screen and 30 dp = 90 px, 990 / 660 = 1.5, so a
                // 400-pixel-high image is drawn 600 pixels high.
                double detailProportion = ((screenWidth - UtilDpOrPx.dip2px(context, 30)) / detailWeight);
                double detailphotoHeight = detailHeight * detailProportion;

                LinearLayout.LayoutParams detailsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) detailphotoHeight);

                detailsHolder.detailImage.setLayoutParams(detailsParams);



                // Paths ending in "gif" go to plain Glide. All other images go through GlideUtils
                // with the screen width and the computed height as target size.
                if (list.get(pos_details).getContent_array().getMain_image().getAbsolute_path().endsWith("gif")) {
                    Glide.with(context).load(list.get(pos_details).getContent_array().getMain_image().getAbsolute_path()).into(detailsHolder.detailImage);
                } else {
                    GlideUtils.loadImage(context, list.get(pos_details).getContent_array().getMain_image().getAbsolute_path(), detailsHolder.detailImage, "", (int) screenWidth, (int) detailphotoHeight);
                }

                // Sets the same description again, after the image setup.
                detailsHolder.des.setText(list.get(pos_details).getContent_array().getDescription());
                detailsHolder.title.setText(title);
                detailsHolder.userName.setText(list.get(pos_details).getContent_array().getUser_info().getUser_name());
                GlideUtils.loadCircleImage(context,list.get(pos_details).getContent_array().getUser_info().getUser_avatar(),detailsHolder.userAvatar,"",UtilDpOrPx.dip2px(context, 22),UtilDpOrPx.dip2px(context, 22));
                // Avatar and name both open the poster's profile: the user's own page when the id
                // matches the logged-in user, another person's page otherwise.
                detailsHolder.userAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoPersonalHome(list.get(pos_details).getContent_array().getUser_info().getId());
                    }
                });
                detailsHolder.userName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoPersonalHome(list.get(pos_details).getContent_array().getUser_info().getId());
                    }
                });
                // Integer.valueOf throws NumberFormatException if is_praised is not numeric. A
                // value of 0 shows the empty heart, and any other number shows the selected heart.
                if (Integer.valueOf(list.get(pos_details).getContent_array().getIs_praised()) == 0) {
                    detailsHolder.praise.setImageResource(R.drawable.ic_details_like1);
                    status = 0;
                } else {
                    detailsHolder.praise.setImageResource(R.drawable.ic_details_like_select);
                    status = 1;
                }

                // parseSet reads is_praised again at tap time, so a second tap after a successful
                // praise sends the cancel request.
                detailsHolder.praise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        parseSet(pos_details, detailsHolder.praise);
                    }
                });

                // Shares this row's title, description, id and main image, and passes false plus
                // the row's goods flag to ShareMyLove.
                detailsHolder.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id = list.get(pos_details).getContent_array().getId();
                        String pic = list.get(pos_details).getContent_array().getMain_image().getAbsolute_path();
                        ShareMyLove shareMyLove = new ShareMyLove(context, list.get(pos_details).getContent_array().getTitle(), list.get(pos_details).getContent_array().getDescription(), id, pic, false, list.get(pos_details).getContent_array().is_goods());
                        shareMyLove.shareMyLove(v);
                    }
                });

                // Sends the content id and the main image path, size and color value, so the
                // detail screen can show the image before it loads its own data.
                detailsHolder.detailImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ActivityDetails.class);
                        intent.putExtra("contentId", list.get(pos_details).getContent_array().getId());
                        intent.putExtra("mainImageAbsolute", list.get(pos_details).getContent_array().getMain_image().getAbsolute_path());
                        intent.putExtra("mainImageWidth", list.get(pos_details).getContent_array().getMain_image().getWidth());
                        intent.putExtra("mainImageHeight", list.get(pos_details).getContent_array().getMain_image().getHeight());
                        intent.putExtra("mainRgb", list.get(pos_details).getContent_array().getMain_image().getRgb_image());

                        context.startActivity(intent);
                    }
                });

                // Anchors the bottom menu on the row's outer layout and passes the content index
                // that the menu actions will use.
                detailsHolder.detailMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopup(detailsHolder.total, pos_details);
                    }
                });

                break;

            case GOODS:

                // Same conversion as DETAILS: the content index is the adapter position minus the
                // number of banners.
                final int pos = position - topList.size();
                title = list.get(pos).getContent_array().getTitle();
                des = list.get(pos).getContent_array().getDescription();
                mImage = list.get(pos).getContent_array().getMain_image().getAbsolute_path();
                final GoodsHolder goodsHolder = (GoodsHolder) holder;

                // The goods layout's des view shows the item's title, not its description.
                goodsHolder.des.setText(list.get(pos).getContent_array().getTitle());
                String heightStr = list.get(pos).getContent_array().getMain_image_height();
                String widthStr = list.get(pos).getContent_array().getMain_image_width();
                int height = Integer.parseInt(heightStr);
                int weight = Integer.parseInt(widthStr);
                // Same width-fitting scale as the details row; only the target view differs.
                double proportion = ((screenWidth - UtilDpOrPx.dip2px(context, 30)) / weight);
                double photoHeight = height * proportion;

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) photoHeight);

                goodsHolder.image.setLayoutParams(params);


                if (list.get(pos).getContent_array().getMain_image().getAbsolute_path().endsWith("gif")) {
                    Glide.with(context).load(list.get(pos).getContent_array().getMain_image().getAbsolute_path()).into(goodsHolder.image);
                } else {
                    GlideUtils.loadImage(context, list.get(pos).getContent_array().getMain_image().getAbsolute_path(), goodsHolder.image, "", (int) screenWidth, (int) photoHeight);
                }

                goodsHolder.price.setText(list.get(pos).getContent_array().getContent_format_price());
                goodsHolder.sendUser.setText("" + list.get(pos).getContent_array().getUser_info().getUser_name());
                // Shows the count with a leading plus, and only when it is non-null and non-empty.
                if (!TextUtils.isEmpty(list.get(pos).getContent_array().getPraise())) {
                    goodsHolder.goodPraise.setText("+" + list.get(pos).getContent_array().getPraise());
                }
                if (Integer.valueOf(list.get(pos).getContent_array().getIs_praised()) == 0) {
                    goodsHolder.praise.setImageResource(R.drawable.ic_details_like1);
                    status = 0;
                } else {
                    goodsHolder.praise.setImageResource(R.drawable.ic_details_like_select);
                    status = 1;
                }
                // Sellable items show the cart icon and keep the for-sale block hidden. INVISIBLE
                // rather than GONE keeps the row layout the same in both states.
                if (list.get(pos).getContent_array().getIs_sell()){
                    goodsHolder.forsale.setVisibility(View.INVISIBLE);
                    goodsHolder.shop.setVisibility(View.VISIBLE);
                }else {
                    goodsHolder.forsale.setVisibility(View.VISIBLE);
                    goodsHolder.shop.setVisibility(View.INVISIBLE);
                }



                goodsHolder.praise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        parseSet(pos, goodsHolder.praise);
                    }
                });

                goodsHolder.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id = list.get(pos).getContent_array().getId();
                        String pic = list.get(pos).getContent_array().getMain_image().getAbsolute_path();
                        ShareMyLove shareMyLove = new ShareMyLove(context, list.get(pos).getContent_array().getTitle(), list.get(pos).getContent_array().getDescription(), id, pic, false, list.get(pos).getContent_array().is_goods());
                        shareMyLove.shareMyLove(v);
                    }
                });


                // Anchors the bottom menu on the goods row's edit area.
                goodsHolder.goodsEdite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopup(goodsHolder.goodsEdite, pos);
                    }
                });

                // Sends this row's content id and circle id to the cart request.
                goodsHolder.shop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestAddToCart(list.get(pos).getContent_id(),list.get(pos).getEncircle_id() );
                    }
                });

                ((GoodsHolder) holder).image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the goods detail screen from this circle. The source content id
                        // and sender are fixed at "0" and the origin tag is fixed at "circle".
                        Intent intent = new Intent(context, ActivityNewGoodsDetial.class);                        intent.putExtra("contentId", list.get(pos).getContent_array().getId());
                        intent.putExtra("userId", list.get(pos).getContent_array().getUser_info().getId());
                        intent.putExtra("mTitle", list.get(pos).getContent_array().getTitle());
                        intent.putExtra("fromDetails", "circle");
                        intent.putExtra("circleId", list.get(pos).getEncircle_id());
                        intent.putExtra("contenSourseId", "0");
                        intent.putExtra("sendUser", "0");

                        context.startActivity(intent);
                    }
                });
                break;
            case TOP:
                final TopHolder topHolder = (TopHolder) holder;
                // Banner rows use the adapter position directly as the topList index, since
                // banners fill positions 0 through topList.size() - 1.
                Glide.with(context).load(topList.get(position).getMain_image_path()).into(topHolder.im_top_circle);

                topHolder.im_top_circle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WebViewActivtity.class);
                        intent.putExtra("h5_title", topList.get(position).getTitle());
                        // The H5 address is built from the banner URL, the logged-in user id and
                        // this adapter's encircle_id.
                        String url = CommonUtils.getH5Url(topList.get(position).getH5_url(), Constant.mUserData.id, encircle_id);
                        intent.putExtra("h5_url", url);
                        ((Activity)context).startActivityForResult(intent, 3);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty lists add nothing. The total is the banner count plus the content count,
        // which matches the offset used in getItemViewType and onBindViewHolder.
        int count = 0;
        if(list == null && topList == null){
            return count;
        }

        if(topList != null && !topList.isEmpty()){
            count += topList.size();
        }
        if(list != null && !list.isEmpty()){
            count += list.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 banners, positions 0 and 1 are TOP. Position 4 reads list index 2, and that
        // item's is_goods flag picks GOODS or DETAILS.
        if(topList != null && !topList.isEmpty() && topList.size() > position){
            return TOP;
        }else{
            List<BeanCircEnleList.DataBean.ContentToEncricleInfoBean> mlist = list;
            return mlist.get(position - topList.size()).getContent_array().is_goods() ? GOODS : DETAILS;
        }
    }

    /**
     * 删除所有顶部元素
     */
    public void clearAllTopItem(){
        // Removes every banner at once, so each content row moves up to adapter position minus
        // zero.
        topList.clear();
        notifyDataSetChanged();
    }

    private void parseSet(final int position, final ImageView view) {
        // The tapped row's is_praised picks between praise and cancel-praise. The row's state and
        // the icon change only in onSuccessResponse.
        if (Integer.valueOf(list.get(position).getContent_array().getIs_praised()) == 0) {
            VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new VolleyResponseListener<BeanCircleClickPraise>() {

                @Override
                public void configParams(Map<String, String> params) {
                    // Both the praise and the cancel request send the row's content id and the
                    // logged-in user's id.
                    params.put("content_id", list.get(position).getContent_id());
                    params.put("login_user_id", Constant.mUserData.id);

                }

                @Override
                public void onSuccessResponse(Context context, BeanCircleClickPraise response) {
                    // Updates the tapped icon and the row's flag together, so the next bind and
                    // the next tap both see the new state.
                    view.setImageResource(R.drawable.ic_details_like_select);
                    list.get(position).getContent_array().setIs_praised("1");
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {

                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {

                }
            };
            // Only a success changes anything; on failure or error the icon and flag stay as they
            // were.
            VolleyRequestManager.add(context, BeanCircleClickPraise.class, mResponseListener);
        } else {
            VolleyResponseListener<BeanCancleCirclePraise> mResponseListener = new VolleyResponseListener<BeanCancleCirclePraise>() {

                @Override
                public void configParams(Map<String, String> params) {
                    params.put("content_id", list.get(position).getContent_id());
                    params.put("login_user_id", Constant.mUserData.id);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCancleCirclePraise response) {
                    // Mirrors the praise case: empty heart plus "0", so the next tap sends the
                    // praise request again.
                    view.setImageResource(R.drawable.ic_details_like1);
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

    /**
     * Holds the views of the post (details) row, found by id in item_circle_home_details.
     */
    class DetailsHolder extends RecyclerView.ViewHolder {

        ImageView circleAvatar;
        TextView circleName;
        ImageView detailImage, userAvatar, share, praise;
        TextView title, des, userName;
        ImageView detailMore;
        RelativeLayout detailsEdite;
        LinearLayout total;

        public DetailsHolder(View itemView) {
            super(itemView);
            detailImage = (ImageView) itemView.findViewById(R.id.circle_detail_image);
            userAvatar = (ImageView) itemView.findViewById(R.id.circle_detais_avatar);
            share = (ImageView) itemView.findViewById(R.id.circle_detais_share);
            praise = (ImageView) itemView.findViewById(R.id.circle_detais_prise);

            title = (TextView) itemView.findViewById(R.id.circle_detail_title);
            des = (TextView) itemView.findViewById(R.id.ircle_detail_des);
            userName = (TextView) itemView.findViewById(R.id.circle_detail_user_name);
            detailMore = (ImageView) itemView.findViewById(R.id.circle_detail_more);
            detailsEdite = (RelativeLayout) itemView.findViewById(R.id.circle_details_edite);
            total = (LinearLayout) itemView.findViewById(R.id.circle_detail_total);
        }
    }

    /**
     * Holds the views of the goods row, found by id in item_recyclerview_circle_visitors. The des
     * field shows the item title.
     */
    class GoodsHolder extends RecyclerView.ViewHolder {

        ImageView circleAvatar;
        TextView circleName;
        ImageView image, share, praise, goodMmore;
        ImageView shop;
        TextView des, price, sendUser, goodPraise;
        RelativeLayout goodsEdite;
        LinearLayout total;
        LinearLayout forsale;

        public GoodsHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.circle_visitors_circle_contentiv);
            share = (ImageView) itemView.findViewById(R.id.circle_share);
            praise = (ImageView) itemView.findViewById(R.id.circle_click_prise);
            shop = (ImageView) itemView.findViewById(R.id.circle_goods_shop);

            des = (TextView) itemView.findViewById(R.id.circle_visitor_circle_title);
            price = (TextView) itemView.findViewById(R.id.circle_price);
            sendUser = (TextView) itemView.findViewById(R.id.circle_good_senduser);
            goodPraise = (TextView) itemView.findViewById(R.id.circle_good_praise);
            goodMmore = (ImageView) itemView.findViewById(R.id.circle_more);

            goodsEdite = (RelativeLayout) itemView.findViewById(R.id.circle_goods_edite);
            total = (LinearLayout) itemView.findViewById(R.id.circle_goods_total);
            forsale = (LinearLayout) itemView.findViewById(R.id.circle_good_forsale);
        }
    }

    /**
     * Holds the single banner image of a TOP row.
     */
    class TopHolder extends RecyclerView.ViewHolder {
        private ImageView im_top_circle;

        public TopHolder(View itemView) {
            super(itemView);
            im_top_circle = (ImageView) itemView.findViewById(R.id.im_topcircle);
        }
    }

    /**
     * Adds one item to the cart through the jsonreader VolleyRequestManager, unlike the other
     * requests here.
     */
    private void requestAddToCart(final String contentId, final String circleId){
        final Gson gson = new Gson();
        goodsInfos = new ArrayList<>();
        com.rentarex.jsonreader.VolleyRequestManager.add(context, BeanAddToCart.class, new VolleyResponseListener<BeanAddToCart>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Parameters are filled only when a user is logged in; otherwise the request is
                // built with an empty map.
                if(Constant.mUserData != null){
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("content_id", contentId);
                    params.put("source_encircle_id", circleId);
                    // Clearing first keeps the list at exactly one entry even if configParams runs
                    // more than once.
                    goodsInfos.clear();
                    GoodsInfo goodsInfo = new GoodsInfo();
                    goodsInfo.content_id = contentId;
                    // The source fields and attribute are all fixed at "0", so the item is added
                    // with no source post, sender or attribute.
                    goodsInfo.source_content_id = "0";
                    goodsInfo.source_content_layered_user_id = "0";
                    goodsInfo.source_send_content_user_id = "0";
                    goodsInfo.attribute_id = "0";
                    goodsInfos.add(goodsInfo);
                    // Gson turns the one-element list into a JSON array string, sent under the
                    // attribute_id key.
                    params.put("attribute_id", gson.toJson(goodsInfos));
                    Log.e("wqq", "onFailResponse: "+ params);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanAddToCart response) {
                // Only success gives feedback; failure and error are ignored.
                UtilsToast.showToast(context, "加入购物车成功");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        });
    }

    /**
     * 删除动态
     */
    public void deleteContent(final String contentId, final String encircleId, final int position) {

        // Sends content id, logged-in user id and circle id. This is what the menu's hide action
        // calls.
        VolleyResponseListener<BeanDeleteCircleArtile> mResponseListener = new VolleyResponseListener<BeanDeleteCircleArtile>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteCircleArtile response) {
                // Removes the row by the content index captured when the menu opened. The popup is
                // closed through UtilsShowPopup.popupWindow on success, failure and error alike.
                list.remove(position);
                notifyDataSetChanged();
                UtilsShowPopup.popupWindow.dismiss();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsShowPopup.popupWindow.dismiss();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsShowPopup.popupWindow.dismiss();
            }
        };
        VolleyRequestManager.add(context, BeanDeleteCircleArtile.class, mResponseListener);
    }


    /**
     * 帖子置顶
     */
    public void topContent(final String contentId, final String encircleId, final int position, final String is_top) {
        // is_top is the pin state when the menu was tapped: "1" unpins the post and moves it to
        // the end, and anything else pins it and moves it to the front. The list is reordered only
        // after a successful response.
        VolleyResponseListener<BeanTopCircleArtile> mResponseListener = new VolleyResponseListener<BeanTopCircleArtile>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanTopCircleArtile response) {
                if (is_top.equals("1")) {
                    // remove(Object) drops the first match, which is the original entry at
                    // position, so the item ends up only at the tail. For example, [A, B, C] with
                    // B unpinned becomes [A, C, B].
                    list.get(position).setIs_top("0");
                    list.add(list.get(position));
                    list.remove(list.get(position));
                } else {
                    list.get(position).setIs_top("1");
                    // Adding at index 0 shifts the original one place, which is why position + 1
                    // is removed. For example, [A, B, C] with position 2 becomes [C, A, B, C],
                    // then [C, A, B].
                    list.add(0, list.get(position));
                    list.remove(position + 1);
                }
                notifyDataSetChanged();
                UtilsShowPopup.popupWindow.dismiss();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsShowPopup.popupWindow.dismiss();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsShowPopup.popupWindow.dismiss();
            }
        };
        VolleyRequestManager.add(context, BeanTopCircleArtile.class, mResponseListener);
    }

    /**
     * 帖子删除
     */
    public void deleteArticle(final String id, final int position) {
        // Sends the logged-in user id under user_id rather than login_user_id. This is what the
        // menu's delete action calls.
        VolleyResponseListener<BeanDeleteArticle> mResponseListener = new VolleyResponseListener<BeanDeleteArticle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", Constant.mUserData.id);
                params.put("content_id", id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteArticle response) {
                // Removing the row and closing the popup happen only on success; failure and error
                // leave both as they are.
                list.remove(position);
                notifyDataSetChanged();
                UtilsShowPopup.popupWindow.dismiss();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        };
        VolleyRequestManager.add(context, BeanDeleteArticle.class, mResponseListener);
    }

    /**
     * Needs a non-null userId and a logged-in user, since both are dereferenced here.
     */
    private void gotoPersonalHome(String userId) {
        if (userId.equals(Constant.mUserData.id)) {
            Intent edite = new Intent(context, ActivitySelf.class);
            context.startActivity(edite);
        } else {
            OtherPeopleActivity.startOtherPeopleActivity(context, userId);
        }
    }

    /**
     * position is a content index, not an adapter position. Every action set up below reads list
     * at that index when it is tapped.
     */
    private void showPopup(View parentaView, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.circle_home_delete_content_popup, null);
        // Shows the menu inflated from circle_home_delete_content_popup. The action handlers below
        // close it through UtilsShowPopup.popupWindow.
        UtilsShowPopup.showBottomPopup(context, window, view, parentaView);
        TextView ticktop = (TextView) view.findViewById(R.id.ticktop_content);
        TextView delete = (TextView) view.findViewById(R.id.delete_content);
        TextView cancel = (TextView) view.findViewById(R.id.delete_cancel);
        TextView report = (TextView) view.findViewById(R.id.report_content);
        TextView noShow = (TextView) view.findViewById(R.id.notshow_content);
        RelativeLayout ticktopLine = (RelativeLayout) view.findViewById(R.id.ticktop_content_line);
        RelativeLayout deleteLine = (RelativeLayout) view.findViewById(R.id.delete_content_line);
        RelativeLayout noShowLine = (RelativeLayout) view.findViewById(R.id.notshow_content_line);
        // Pinning is offered only when there are at least two content rows. The type rules below
        // may still hide it.
        if (list.size() > 1) ticktop.setVisibility(View.VISIBLE);
        else ticktop.setVisibility(View.GONE);
        final String userId = list.get(position).getContent_array().getUser_info().getId();
        // For type 1 or 4, only the poster sees delete; pin and hide stay, as long as there is
        // more than one row.
        if (type == 1 || type == 4) {
            if (!userId.equals(Constant.mUserData.id)) {
                delete.setVisibility(View.GONE);
                deleteLine.setVisibility(View.GONE);
            }
        } else if (type == 2) {
            ticktop.setVisibility(View.GONE);
            ticktopLine.setVisibility(View.GONE);
            if (!userId.equals(Constant.mUserData.id)) {
                delete.setVisibility(View.GONE);
                noShow.setVisibility(View.GONE);
                deleteLine.setVisibility(View.GONE);
                noShowLine.setVisibility(View.GONE);
            }

        } else {
            ticktop.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            noShow.setVisibility(View.GONE);
            ticktopLine.setVisibility(View.GONE);
            deleteLine.setVisibility(View.GONE);
            noShowLine.setVisibility(View.GONE);
        }

        // A row whose is_top is "0" shows the pin label, and any other value shows the unpin
        // label. The click handler repeats the same check.
        if (list.get(position).getIs_top().equals("0")) {
            ticktop.setText("置顶");
        } else {
            ticktop.setText("取消置顶");
        }
        // Passes the current is_top as the flag, so topContent's "1" branch unpins and its other
        // branch pins.
        ticktop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).getIs_top().equals("0")) {
                    topContent(list.get(position).getContent_id(), list.get(position).getEncircle_id(), position, "0");

                } else {
                    topContent(list.get(position).getContent_id(), list.get(position).getEncircle_id(), position, "1");

                }
            }
        });

        // Hiding calls deleteContent, which removes the row from this circle's list.
        noShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteContent(list.get(position).getContent_id(), list.get(position).getEncircle_id(), position);
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsShowPopup.popupWindow.dismiss();

            }
        });
        // Deleting calls deleteArticle, which removes the post by content id.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteArticle(list.get(position).getContent_id(), position);
            }
        });
        // Report does no request here: it opens the report screen with the content id and closes
        // the menu.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityCircleReport.class);
                intent.putExtra("contentId", list.get(position).getContent_id());
                context.startActivity(intent);
                UtilsShowPopup.popupWindow.dismiss();
            }
        });
    }

}
