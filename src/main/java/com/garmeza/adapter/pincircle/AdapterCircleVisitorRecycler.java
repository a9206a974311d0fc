/*
 * Adapter that shows circle posts as cards and turns taps on each card into server requests for
 * praise, follow, pin, delete and blocking a user. onBindViewHolder fills a card from the entry's
 * content_array, scales the main image to screenWidth and attaches per-row listeners, while
 * MyHolder handles the edit, pin, image and comment taps using the holder's position at tap time.
 * Each request builds its parameters in configParams and is queued with VolleyRequestManager.add.
 * Delete and pin callbacks edit the shared list in place and then call notifyDataSetChanged.
 * Follow changes reach the host through Getdata, and image taps reach it through the item
 * listener.
 */
package com.garmeza.adapter.pincircle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.app.ActivityComment;
import com.garmeza.bean.http.circle.BeanCancleCirclePraise;
import com.garmeza.bean.http.circle.BeanCircEnleList;
import com.garmeza.bean.http.circle.BeanCircleClickPraise;
import com.garmeza.bean.http.circle.BeanDeleteCircleArtile;
import com.garmeza.bean.http.circle.BeanDeleteCircleUser;
import com.garmeza.bean.http.circle.BeanTopCircleArtile;
import com.garmeza.bean.http.circle.BeanUserAttention;
import com.garmeza.common.Constant;
import com.garmeza.util.ShareMyLove;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

public class AdapterCircleVisitorRecycler extends RecyclerView.Adapter<AdapterCircleVisitorRecycler.MyHolder> {
    /**
     * The constructor stores this reference without copying it, so the removals and reorders done
     * by the delete and pin callbacks also change the caller's list.
     */
    public List<BeanCircEnleList.DataBean.ContentToEncricleInfoBean> list;
    private Context context;
    private String goodsId;
    private boolean isgoods;
    private String title;
    private String des;
    private String mImage;
    private AdapterMoreCircleVisitorRecycler.ItemOnClickLiener itemOnClickLiener;
    /**
     * Kept as a double so that screenWidth / weight in onBindViewHolder is floating-point division
     * and does not truncate to an integer ratio.
     */
    private double screenWidth;
    /**
     * When this equals 1, the edit and pin controls are shown on every card. Any other value
     * leaves their visibility untouched.
     */
    private int type;
    private int status;
    private UMShareAPI umShareAPI;
    /**
     * Holds the last popup opened by showPopupWindow, so that a successful article delete can
     * dismiss it later.
     */
    private PopupWindow mPopWindow;

    private Getdata getdata;
    public GetCollection getCollection;

    public void setGetdata(Getdata getdata) {
        this.getdata = getdata;
    }

    public void setGetCollection(GetCollection getCollection) {
        this.getCollection = getCollection;
    }

    /**
     * Host callback for follow state. The calls in this class pass the author's user id with 1 for
     * following and 0 for not following.
     */
    public interface Getdata {
        void setSta(String userId, int status);
    }

    public interface GetCollection {
        void setCollection(String contentId);
    }

    /**
     * screenWidth is in the same units as the image sizes in the data. The card height is derived
     * from it in onBindViewHolder.
     */
    public AdapterCircleVisitorRecycler(Context context, List<BeanCircEnleList.DataBean.ContentToEncricleInfoBean> list, double screenWidth, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.screenWidth = screenWidth;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the item view to the parent itself. The
        // parent is still passed so that the layout's root parameters are applied.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_recyclerview_circle_visitors, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {

        // Text and the field values for title and des come from content_array when it exists. The
        // title and des fields are then read later by shareToOther.
        if (list.get(position).getContent_array() != null) {
            title = list.get(position).getContent_array().getTitle();
            des = list.get(position).getContent_array().getDescription();
            mImage = list.get(position).getContent_array().getMain_image() != null ? list.get(position).getContent_array().getMain_image().getAbsolute_path() : null;

            holder.name.setText(list.get(position).getContent_array().getUser_info().getUser_name());
            holder.title.setText(list.get(position).getContent_array().getTitle());
            holder.des.setText(list.get(position).getContent_array().getDescription());
            holder.hot.setText(list.get(position).getContent_array().getTotal_count() + " 条热度");
        }
        // A row without content_array returns early. Its listeners are cleared first, so that a
        // recycled holder does not act on the row it showed before.
        if (list.get(position).getContent_array() == null) {
            holder.prise.setOnClickListener(null);
            holder.attention.setOnClickListener(null);
            holder.share.setOnClickListener(null);
            return;
        }
        // The avatar is loaded only when a URL is present. Otherwise the ImageView keeps whatever
        // the recycled holder showed.
        if (list.get(position).getContent_array().getUser_info().getUser_avatar() != null) {
            String user_avatar = list.get(position).getContent_array().getUser_info().getUser_avatar();
            Glide.with(context).load(user_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.avar);

        }
        if (list.get(position).getContent_array().getMain_image() != null) {
            // The image height is scaled to fill the screen width. For example, screenWidth 1080,
            // width "720" and height "960" give proportion 1.5 and a view 1440 high. A non-numeric
            // size throws NumberFormatException, and a width of "0" makes the double division
            // yield Infinity or NaN before the int cast.
            int height = Integer.parseInt(list.get(position).getContent_array().getMain_image_height());
            int weight = Integer.parseInt(list.get(position).getContent_array().getMain_image_width());
            double proportion = screenWidth / weight;
            double photoHeight = height * proportion;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) photoHeight);
            holder.content.setLayoutParams(params);
            // rgb_image is expected as hex digits without "#". Color.parseColor accepts RRGGBB or
            // AARRGGBB and throws IllegalArgumentException otherwise. The colour shows while Glide
            // loads the picture.
            holder.content.setBackgroundColor(Color.parseColor("#" + list.get(position).getContent_array().getMain_image().getRgb_image()));
            String absolute_path = list.get(position).getContent_array().getMain_image().getAbsolute_path();
            Glide.with(context).load(absolute_path).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.content);
        }
        if (type == 1) {
            holder.edite.setVisibility(View.VISIBLE);
            holder.top.setVisibility(View.VISIBLE);
            // is_top "0" labels the button for pinning. Any other value labels it as already
            // pinned. topcircleAtrile later reads this label to choose the direction of the move.
            if (list.get(position).getIs_top().equals("0")) {
                holder.top.setText("置顶");

            } else {
                holder.top.setText("已置顶");
            }
        }
        // status is a single adapter field, not one per row. Each bind overwrites it, so it holds
        // the praise state of the row bound last. parseSet reloads it from the row's tag first.
        if (Integer.valueOf(list.get(position).getContent_array().getIs_praised()) == 0) {
            holder.prise.setImageResource(R.drawable.ic_details_like);
            status = 0;
        } else {
            holder.prise.setImageResource(R.drawable.ic_details_like_select);
            status = 1;
        }
        // The tag stores the praise state on the view itself, so parseSet reads the state of the
        // tapped row rather than the state of the last bound row.
        holder.prise.setTag(status);
        holder.prise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the bind-time index. It stays correct because every list change made
                // in this class is followed by notifyDataSetChanged, which rebinds the rows.
                parseSet(position, holder);

            }
        });
        // follow_status "0" means not followed. The label set here is what the click handler below
        // tests.
        if (list.get(position).getContent_array().getUser_info().getFollow_status().equals("0")) {
            holder.attention.setText("关注");
        } else {
            holder.attention.setText("已关注");
        }
        holder.attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is decided by the button's current label, not by follow_status in the
                // list. The list entry is updated through getdata, whose setSta sets follow_status
                // on every post by this author and rebinds.
                if (holder.attention.getText().equals("关注")) {
                    holder.attention.setText("已关注");
                    // The second argument to attention is is_cancel_follow: 0 follows, 1
                    // unfollows. The label changes at once, without waiting for the response,
                    // and is restored if the request fails.
                    attention(list.get(position).getContent_array().getUser_info().getId(), 0);
                    if (getdata != null)
                        getdata.setSta(list.get(position).getContent_array().getUser_info().getId(), 1);
                } else {
                    holder.attention.setText("关注");
                    attention(list.get(position).getContent_array().getUser_info().getId(), 1);
                    if (getdata != null)
                        getdata.setSta(list.get(position).getContent_array().getUser_info().getId(), 0);

                }
            }
        });
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share id is content_array's own id. The praise requests use the entry's
                // content_id instead.
                String id = list.get(position).getContent_array().getId();
                String pic = list.get(position).getContent_array().getMain_image() != null ? list.get(position).getContent_array().getMain_image().getAbsolute_path() : null;
                // id, pic, title and des are all read for this position.
                ShareMyLove shareMyLove = new ShareMyLove(context,list.get(position).getContent_array().getTitle(),list.get(position).getContent_array().getDescription(),id,pic,false);
                shareMyLove.shareMyLove(v);


            }
        });

    }

    /**
     * Sends a praise request when the tag is 0 and a cancel request otherwise. The icon, tag and
     * model change only when the server answers with success, so rapid repeated taps each send a
     * request built from the same unchanged tag.
     */
    private void parseSet(final int position, final MyHolder holder) {

        status = (Integer) holder.prise.getTag();
        // status is read from the row's tag, which only changes together with the icon in the
        // success callback. Failures and errors leave both as they were.
        if (status == 0) {
            /**
             * 点亮点赞
             */
            status = 1;

            VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new VolleyResponseListener<BeanCircleClickPraise>() {

                @Override
                public void configParams(Map<String, String> params) {
                    // Constant.mUserData must already be set. Reading .id from it here would throw
                    // if no user is logged in.
                    params.put("content_id", list.get(position).getContent_id());
                    params.put("login_user_id", Constant.mUserData.id);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCircleClickPraise response) {
                    // The model is updated together with the icon and tag, so a later rebind of
                    // this row shows the same state.
                    holder.prise.setImageResource(R.drawable.ic_details_like_select);
                    holder.prise.setTag(1);
                    list.get(position).getContent_array().setIs_praised("1");
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {

                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {

                }
            };
            // The bean class passed here matches the listener's type parameter,
            // BeanCircleClickPraise.
            VolleyRequestManager.add(context, BeanCircleClickPraise.class, mResponseListener);
        } else {

            /**
             * 取消赞
             * */
            status = 0;

            VolleyResponseListener<BeanCancleCirclePraise> mResponseListener = new VolleyResponseListener<BeanCancleCirclePraise>() {

                @Override
                public void configParams(Map<String, String> params) {
                    params.put("content_id", list.get(position).getContent_id());
                    params.put("login_user_id", Constant.mUserData.id);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCancleCirclePraise response) {
                    // This mirrors the praise branch, restoring the unselected icon, tag 0 and
                    // is_praised "0".
                    holder.prise.setImageResource(R.drawable.ic_details_like);
                    holder.prise.setTag(0);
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

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so onBindViewHolder is never reached for it.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the card's views and a single click listener shared by the edit, pin, image and
     * comment controls. The praise, follow and share controls are wired per row in
     * onBindViewHolder instead.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView title;
        ImageView avar;
        TextView des;
        TextView hot;
        ImageView content;
        RelativeLayout edite;
        TextView top;
        ImageView prise;
        ImageView commen;
        ImageView share;
        TextView attention;

        public MyHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.circle_visitor_circle_name);
            title = itemView.findViewById(R.id.circle_visitor_circle_title);
            avar = itemView.findViewById(R.id.circle_visitor_circle_avar);
            des = itemView.findViewById(R.id.circle_visitor_circle_des);
            hot = itemView.findViewById(R.id.circle_visitor_circle_hot);
            content = itemView.findViewById(R.id.circle_visitors_circle_contentiv);
            edite = itemView.findViewById(R.id.circle_edite);
            top = itemView.findViewById(R.id.circle_top);
            prise = itemView.findViewById(R.id.circle_click_prise);
            share = itemView.findViewById(R.id.circle_share);
            commen = itemView.findViewById(R.id.circle_commen_circle);
            attention = itemView.findViewById(R.id.circle_visitor_circle_guanzhu);
            // MyOnClickListener is an instance-field initializer. Java runs field initializers
            // after super(itemView) and before the rest of this constructor body, so the listener
            // is non-null when it is assigned here.
            commen.setOnClickListener(MyOnClickListener);
            content.setOnClickListener(MyOnClickListener);
            top.setOnClickListener(MyOnClickListener);
            edite.setOnClickListener(MyOnClickListener);


        }

        /**
         * The listener reads getAdapterPosition at click time rather than a captured index, so it
         * follows the row currently shown by this holder.
         */
        View.OnClickListener MyOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.circle_edite:
                        // The edit tap passes the content, circle and author ids to the popup. The
                        // popup's delete and block actions then work from these ids without
                        // needing the position.
                        String content_id = list.get(getAdapterPosition()).getContent_id();
                        String encircle_id = list.get(getAdapterPosition()).getEncircle_id();
                        String id = list.get(getAdapterPosition()).getContent_array().getUser_info().getId();
                        showPopupWindow(edite, content_id, encircle_id, id);
                        break;
                    case R.id.circle_top:
                        // The pin button's own TextView is passed along so that the response
                        // handler can read its current label.
                        topcircleAtrile(getAdapterPosition(), list.get(getAdapterPosition()).getEncircle_id(), list.get(getAdapterPosition()).getContent_id(), top);
                        break;
                    case R.id.circle_visitors_circle_contentiv:
                        if (itemOnClickLiener != null)
                            itemOnClickLiener.itemOnClickLiener(getAdapterPosition());
                        break;
                    case R.id.circle_commen_circle:
                        // goodsId and isgoods are adapter fields, so they keep the values of the
                        // last comment tap. shareToOther also reads goodsId.
                        goodsId = list.get(getAdapterPosition()).getContent_array().getId();
                        isgoods = list.get(getAdapterPosition()).getContent_array().is_goods();
                        Intent intent = new Intent(context, ActivityComment.class);
                        intent.putExtra("content_id", goodsId);
                        intent.putExtra("is_goods",isgoods);
                        context.startActivity(intent);
                        break;

                }


            }
        };

    }

    public void showPopupWindow(RelativeLayout edite, final String content_id, final String encircle_id, final String user_id) {
        // context must be an Activity, or this cast throws ClassCastException. The same
        // requirement applies to shareToOther.
        View popupView = ((Activity) context).getLayoutInflater().inflate(R.layout.popu_dele_and_shield, null);
        TextView delete_conten = (TextView) popupView.findViewById(R.id.delete_content);
        TextView shield_people = (TextView) popupView.findViewById(R.id.shield_people);
        mPopWindow = new PopupWindow(popupView);
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_gray));
        // Being focusable and outside-touchable lets a touch outside the popup or a back press
        // close it. The background drawable set above is what lets PopupWindow detect those
        // outside touches.
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.update();
        mPopWindow.showAsDropDown(edite, -110, 0);
        delete_conten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCircleArticle(encircle_id, content_id);
            }
        });
        shield_people.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocking sends the author's id and the circle id. Its success callback neither
                // edits the list nor dismisses the popup.
                deleteCircleUser(user_id, encircle_id);

            }
        });
    }

    /**
     * Despite its name, content_id carries the author's user id, which is sent as passive_user_id.
     * is_cancel_follow is sent as the string "0" to follow or "1" to unfollow.
     */
    public void attention(final String content_id, final int is_cancel_follow) {
        VolleyResponseListener<BeanUserAttention> mResponseListener = new VolleyResponseListener<BeanUserAttention>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("passive_user_id", content_id);
                params.put("active_user_id", Constant.mUserData.id);
                params.put("is_cancel_follow", is_cancel_follow + "");
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserAttention response) {
                // Only a successful follow shows a toast. A successful unfollow is silent.
                if (is_cancel_follow == 0)
                    UtilsToast.showToast(context, "关注成功");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // On failure the label that the click handler already changed is put back through
                // restoreAttention.
                restoreAttention(content_id, is_cancel_follow, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                restoreAttention(content_id, is_cancel_follow, error.toString());
            }
        };
        VolleyRequestManager.add(context, BeanUserAttention.class, mResponseListener);


    }

    /**
     * isCancelFollow doubles as the status to restore. A failed follow (0) restores status 0, and
     * a failed unfollow (1) restores status 1. The full rebind then resets the labels from
     * follow_status. Without getdata the model was never changed, so the rebind alone restores the
     * old label.
     */
    private void restoreAttention(String userId, int isCancelFollow, String msg) {
        UtilsToast.showToast(context, msg);
        if (getdata != null)
            getdata.setSta(userId, isCancelFollow);
        notifyDataSetChanged();
    }

    /**
     * Linear scan that returns the first entry whose content_id matches, or -1 if none does.
     * TextUtils.equals treats two nulls as equal.
     */
    private int indexOfContent(String content_id) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(content_id, list.get(i).getContent_id())) {
                return i;
            }
        }
        return -1;
    }

    public void deleteCircleArticle(final String encircle_id, final String content_id) {
        VolleyResponseListener<BeanDeleteCircleArtile> mResponseListener = new VolleyResponseListener<BeanDeleteCircleArtile>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircle_id);
                params.put("content_id", content_id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteCircleArtile response) {
                UtilsToast.showToast(context, "操作成功");
                // The entry is found by id at response time, not by the tapped position, because
                // the list may have changed while the request was in flight. If the entry is
                // already gone, nothing is removed.
                int index = indexOfContent(content_id);
                if (index >= 0) {
                    list.remove(index);
                    AdapterCircleVisitorRecycler.this.notifyDataSetChanged();
                }
                // The popup is dismissed on success whether or not the entry was still in the
                // list. On failure it stays open.
                if (mPopWindow != null)
                    mPopWindow.dismiss();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, error.toString());
            }
        };
        VolleyRequestManager.add(context, BeanDeleteCircleArtile.class, mResponseListener);


    }

    public void deleteCircleUser(final String user_id, final String encircle_id) {
        VolleyResponseListener<BeanDeleteCircleUser> mResponseListener = new VolleyResponseListener<BeanDeleteCircleUser>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircle_id);
                params.put("user_id", user_id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteCircleUser response) {
                // Blocking a user only confirms with a toast. The author's posts stay in the list
                // until the host reloads it.
                UtilsToast.showToast(context, "操作成功");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(context, failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, error.toString());
            }
        };
        VolleyRequestManager.add(context, BeanDeleteCircleUser.class, mResponseListener);


    }

    /**
     * The server call toggles the pin. On success the direction is read from the row's label at
     * that moment. "置顶" pins the row and moves it to index 0. "已置顶" unpins it and moves it to the
     * end. The entry is looked up again by content_id when the response arrives, because the index
     * from tap time may no longer match it.
     */
    public void topcircleAtrile(final int adapterPosition, final String encircle_id, final String content_id, final TextView top) {
        VolleyResponseListener<BeanTopCircleArtile> mResponseListener = new VolleyResponseListener<BeanTopCircleArtile>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircle_id);
                params.put("content_id", content_id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanTopCircleArtile response) {
                int index = indexOfContent(content_id);
                // The label is read when the response arrives, so it decides the direction. A
                // label matching neither text leaves the list order as it is.
                if (index >= 0 && top.getText().toString().equals("置顶")) {
                    BeanCircEnleList.DataBean.ContentToEncricleInfoBean contentToEncricleInfoBean = list.get(index);
                    contentToEncricleInfoBean.setIs_top("1");
                    // Remove before inserting. Inserting at 0 first would shift the entry to
                    // index + 1, and the wrong element would be removed.
                    list.remove(index);
                    // For example, with [A, B, C], pinning C gives [C, A, B], and then unpinning C
                    // from index 0 gives [A, B, C].
                    list.add(0, contentToEncricleInfoBean);
                } else if (index >= 0 && top.getText().toString().equals("已置顶")) {
                    BeanCircEnleList.DataBean.ContentToEncricleInfoBean contentToEncricleInfoBean = list.get(index);
                    contentToEncricleInfoBean.setIs_top("0");
                    list.remove(index);
                    list.add(contentToEncricleInfoBean);
                }
                // The rebind runs even when the entry was not found, and it sets each pin label
                // from the updated is_top.
                AdapterCircleVisitorRecycler.this.notifyDataSetChanged();
                UtilsToast.showToast(context, "操作成功");
                Log.e("TAG", "111111111111");

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failures and errors are only logged, so the label and the list order stay
                // unchanged on screen.
                Log.e("TAG", "222222222222==" + failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "3333333333333==" + error);

            }
        };
        VolleyRequestManager.add(context, BeanTopCircleArtile.class, mResponseListener);


    }

    /**
     * Opens a UMeng share panel for WeChat, WeChat Moments, QQ and Qzone. The target URL embeds
     * goodsId from the last comment tap together with the logged-in user's id.
     */
    public void shareToOther() {
        new ShareAction((Activity) context).
                setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withTargetUrl("http://www.share-host.example/wap/contentdetail/w_get_content_detail/saleAndnoSaleByGoodsId?goods_id=" + goodsId + "&login_user_id=" + Constant.mUserData.id)
                .withTitle(title)
                .withText(des)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(context, " 分享成功", Toast.LENGTH_SHORT).show();
                        com.umeng.socialize.utils.Log.d("plat", "platform");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(context, " 分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(context, " 分享取消", Toast.LENGTH_SHORT).show();
                    }
                }).open();

    }

    /**
     * Callback that takes the adapter position of a tapped card image.
     */
    public interface ItemOnClickLiener {
        /**
         * 自定义的item监听
         *
         * @param position
         */
        void itemOnClickLiener(int position);
    }

    /**
     * The stored listener is invoked from MyHolder when the main image is tapped. If none is set,
     * the tap does nothing.
     */
    public void setItemOnClickLiener(AdapterMoreCircleVisitorRecycler.ItemOnClickLiener itemOnClickLiener) {
        this.itemOnClickLiener = itemOnClickLiener;
    }

}
