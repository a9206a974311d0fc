/*
 * Binds circle feed posts (description, optional title and main image, author name and avatar,
 * praise icon) into list rows and wires each row's buttons to network actions. Praise toggling,
 * delete, hide and pin each send a request through VolleyRequestManager with a listener whose
 * configParams fills the request fields. On success, each listener changes mObjects directly and
 * redraws the row or the whole list. The type passed to the constructor decides which entries the
 * bottom "more" popup shows. The popup's action handlers dismiss the shared
 * UtilsShowPopup.popupWindow when they finish.
 */
package com.garmeza.app.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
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
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.ActivityGoodsShare;
import com.garmeza.app.circle.ActivityCircleReport;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.BeanFindRecommoneContent;
import com.garmeza.bean.http.circle.BeanCancleCirclePraise;
import com.garmeza.bean.http.circle.BeanCircleBottomList;
import com.garmeza.bean.http.circle.BeanCircleClickPraise;
import com.garmeza.bean.http.circle.BeanDeleteCircleArtile;
import com.garmeza.bean.http.circle.BeanTopCircleArtile;
import com.garmeza.bean.http.personal.BeanDeleteArticle;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.ShareMyLove;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsShowPopup;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import io.rong.imkit.utilities.RongUtils;

import java.util.Map;

/**
 * Adapter over circle feed items; mObjects is the backing list inherited from
 * RecyclerArrayAdapter, and every handler below reads and mutates it by position.
 */
public class AdapterCircleImgText extends RecyclerArrayAdapter<BeanCircleBottomList.DataBean> {

    /**
     * Stored from the constructor; nothing shown in this adapter reads it.
     */
    private String circle_name;
    /**
     * Selects the popup layout in showPopup: 1 or 4 hide delete for other users' posts, 2 also
     * hides pinning, and any other value leaves only report and cancel.
     */
    public int type;
    private Context context;
    private Fragment mFragment;
    /**
     * The host Activity's window, passed to UtilsShowPopup when the bottom popup is shown.
     */
    private Window window;
    /**
     * Circle id sent as encircle_id by the hide and pin requests; it can be replaced later through
     * setEncircleId.
     */
    private String encircleId;
    /**
     * Praise state of the row bound or toggled most recently (0 or 1); it is one value shared by
     * all rows, not one per item.
     */
    private int status;

    /**
     * The context must be an Activity, because the constructor casts it to reach the window; any
     * other Context throws ClassCastException here.
     */
    public AdapterCircleImgText(Context context, int type, Fragment fragment, String encircleId, String name) {
        super(context);
        this.context = context;
        this.window = ((Activity) context).getWindow();
        this.type = type;
        this.mFragment = fragment;
        this.encircleId = encircleId;
        this.circle_name = name;
        Log.e("wqq", "获取的type的值是：" + type);
    }


    public String getEncircleId() {
        return encircleId;
    }

    public void setEncircleId(String encircleId) {
        this.encircleId = encircleId;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the root of item_circle_home_details to be a LinearLayout.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.item_circle_home_details, parent, false);
        return new ImgTextViewHolder(view);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        // The position is captured as final, so every click listener below acts on the index the
        // row had when it was bound.
        final BeanCircleBottomList.DataBean bean = mObjects.get(position);
        final ImgTextViewHolder detailsHolder = (ImgTextViewHolder) holder;
        detailsHolder.des.setText(bean.getDescription());
        // Rows with no main image collapse the image view, so the text moves up instead of leaving
        // a blank gap.
        if (bean.getMain_image() == null || bean.getMain_image() == null || TextUtils.isEmpty(bean.getMain_image())) {
            detailsHolder.detailImage.setVisibility(View.GONE);
        } else {
            detailsHolder.detailImage.setVisibility(View.VISIBLE);
            // Scales the image to the screen width minus 30dp of margin while keeping its aspect
            // ratio. Example: screen 1080px at density 3 gives 1080 − 90 = 990; a 495×300 image
            // gives a proportion of 2.0 and a height of 600px. A width of "0" makes the proportion
            // Infinity, and a non-numeric string throws NumberFormatException.
            double proportion = (double) (RongUtils.screenWidth - UtilDpOrPx.dip2px(context, 30)) / Double.valueOf(bean.getMain_image_width());
            double photoHeight = Double.valueOf(bean.getMain_image_height()) * proportion;
            // An explicit height is set before loading, so the row keeps its final size while the
            // image downloads.
            LinearLayout.LayoutParams detailsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) photoHeight);
            detailsHolder.detailImage.setLayoutParams(detailsParams);
            // GIF URLs go straight to Glide; other images go through GlideUtils with the computed
            // target size.
            if (bean.getMain_image().endsWith("gif")) {
                Glide.with(context).load(bean.getMain_image()).into(detailsHolder.detailImage);
            } else {
                GlideUtils.loadImage(context, bean.getMain_image(), detailsHolder.detailImage, "", RongUtils.screenWidth, (int) photoHeight);
            }
        }
        detailsHolder.des.setText(bean.getDescription());
        if (bean.getTitle() == null || TextUtils.isEmpty(bean.getTitle())) {
            detailsHolder.title.setVisibility(View.GONE);
        } else {
            detailsHolder.title.setVisibility(View.VISIBLE);
            detailsHolder.title.setText(bean.getTitle());
        }
        detailsHolder.userName.setText(bean.getUser_info().getUser_name());
        // The avatar is requested at 22dp square, matching its small display size.
        GlideUtils.loadCircleImage(context, bean.getUser_info().getUser_avatar(), detailsHolder.userAvatar, "", UtilDpOrPx.dip2px(context, 22), UtilDpOrPx.dip2px(context, 22));

        detailsHolder.userAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPersonalHome(bean.getUser_info().getId());
            }
        });

        detailsHolder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPersonalHome(bean.getUser_info().getId());
            }
        });

        // is_praised is parsed as a number; 0 shows the empty heart and any other value shows the
        // selected heart.
        if (Integer.valueOf(bean.getIs_praised()) == 0) {
            detailsHolder.praise.setImageResource(R.drawable.ic_details_like1);
            status = 0;
        } else {
            detailsHolder.praise.setImageResource(R.drawable.ic_details_like_select);
            status = 1;
        }
        detailsHolder.praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The praise handler re-reads is_praised from mObjects when clicked, so it toggles
                // from the current model state rather than from the state at bind time.
                parseSet(position, detailsHolder.praise);
            }
        });

        detailsHolder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = bean.getId();
                String pic = bean.getMain_image();
                ShareMyLove shareMyLove = null;
                // Items of type 6 are shared with an extra trailing true flag on ShareMyLove; all
                // other types use the two-flag constructor.
                if (bean.getType() == 6) {
                    shareMyLove = new ShareMyLove(context, bean.getTitle(),
                            bean.getDescription(), id, pic, false, false, true);
                }else {
                    shareMyLove = new ShareMyLove(context, bean.getTitle(),
                            bean.getDescription(), id, pic, false, false);
                }
                shareMyLove.shareMyLove(v);

            }
        });

        detailsHolder.total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row body opens ActivityGoodsShare for type 6 and ActivityDetails
                // otherwise; the details screen also receives the position and is started through
                // the fragment.
                if (bean.getType() == 6) {
                    ActivityGoodsShare.start(mFragment.getContext(), bean.getId());
                }else {
                    ActivityDetails.startByFragment(mFragment, bean.getId(), position);
                }

            }
        });

        detailsHolder.detailMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the whole row view, not to the "more" icon that was
                // tapped.
                showPopup(detailsHolder.total, position);

            }
        });
    }

    /**
     * Opens the user's own profile screen when the id matches the logged-in user and another
     * user's profile otherwise; a null userId throws NullPointerException.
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
     * Sends a praise request if the item is not praised and a cancel-praise request if it is. Only
     * a successful response updates the icon, the model flag and status, so a failure or error
     * leaves the UI unchanged.
     */
    private void parseSet(final int position, final ImageView view) {
        if (Integer.valueOf(mObjects.get(position).getIs_praised()) == 0) {
            VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new VolleyResponseListener<BeanCircleClickPraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    // content_id is read from mObjects when the request builds its parameters, so
                    // it is whichever item sits at that index at that moment.
                    params.put("content_id", mObjects.get(position).getId());
                    params.put("login_user_id", Constant.mUserData.id);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCircleClickPraise response) {
                    view.setImageResource(R.drawable.ic_details_like_select);
                    mObjects.get(position).setIs_praised(1);
                    status = 1;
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
            VolleyResponseListener<BeanCancleCirclePraise> mResponseListener = new VolleyResponseListener<BeanCancleCirclePraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    params.put("content_id", mObjects.get(position).getId());
                    params.put("login_user_id", Constant.mUserData.id);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCancleCirclePraise response) {
                    view.setImageResource(R.drawable.ic_details_like1);
                    mObjects.get(position).setIs_praised(0);
                    status = 0;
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
     * Inflates the bottom popup for one item and shows it before looking up its views, then sets
     * which entries are visible and what each click does.
     */
    private void showPopup(View parentaView, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.circle_home_delete_content_popup, null);
        UtilsShowPopup.showBottomPopup(context, window, view, parentaView);
        TextView ticktop = (TextView) view.findViewById(R.id.ticktop_content);
        TextView delete = (TextView) view.findViewById(R.id.delete_content);
        TextView cancel = (TextView) view.findViewById(R.id.delete_cancel);
        TextView report = (TextView) view.findViewById(R.id.report_content);
        TextView noShow = (TextView) view.findViewById(R.id.notshow_content);
        RelativeLayout ticktopLine = (RelativeLayout) view.findViewById(R.id.ticktop_content_line);
        RelativeLayout deleteLine = (RelativeLayout) view.findViewById(R.id.delete_content_line);
        RelativeLayout noShowLine = (RelativeLayout) view.findViewById(R.id.notshow_content_line);
        // Pinning is offered only when the list holds more than one item, since reordering a
        // single item changes nothing.
        if (mObjects.size() > 1) {
            ticktop.setVisibility(View.VISIBLE);
        } else {
            ticktop.setVisibility(View.GONE);
        }

        // Delete and hide are kept only for the post's own author; the exact rule depends on type.
        String userId = mObjects.get(position).getUser_info().getId();
        if (type == 1 || type == 4) {
            if (!(userId.equals(Constant.mUserData.id))) {
                delete.setVisibility(View.GONE);
                deleteLine.setVisibility(View.GONE);
            }

        } else if (type == 2) {
            ticktop.setVisibility(View.GONE);
            ticktopLine.setVisibility(View.GONE);
            if (!(userId.equals(Constant.mUserData.id))) {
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

        //判断置顶还是取消置顶
        if (mObjects.get(position).getIs_top().equals("0")) {
            ticktop.setText("置顶");
        } else {
            ticktop.setText("取消置顶");
        }

        ticktop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mObjects.get(position).getIs_top().equals("0")) {
                    // The fourth argument is the current pin state ("0" = not pinned), not the
                    // target state; topContent uses it only to choose how to reorder the list
                    // locally.
                    topContent(mObjects.get(position).getId(), encircleId, position, "0");
                } else {
                    topContent(mObjects.get(position).getId(), encircleId, position, "1");
                }
            }
        });

        noShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteContent(mObjects.get(position).getId(), encircleId, position);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is a static field on UtilsShowPopup, so this dismisses whichever popup
                // was shown last.
                UtilsShowPopup.popupWindow.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteArticle(mObjects.get(position).getId(), position);
            }
        });

        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the report screen with the item id as the contentId extra and closes the
                // popup.
                Intent intent = new Intent(context, ActivityCircleReport.class);
                intent.putExtra("contentId", mObjects.get(position).getId());
                context.startActivity(intent);
                UtilsShowPopup.popupWindow.dismiss();
            }
        });
    }

    //删除不看
    public void deleteContent(final String contentId, final String encircleId, final int position) {
        // Removes the item from this circle's feed through the server. The local row is removed
        // only on success, while the popup closes on success, failure and error.
        VolleyResponseListener<BeanDeleteCircleArtile> mResponseListener = new VolleyResponseListener<BeanDeleteCircleArtile>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteCircleArtile response) {
                // notifyDataSetChanged rebinds every row, which refreshes the positions the other
                // rows' listeners captured.
                mObjects.remove(position);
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

    //删除文章
    public void deleteArticle(final String id, final int position) {
        // Unlike the hide request, this deletes the article itself: it sends user_id and
        // content_id without a circle id.
        VolleyResponseListener<BeanDeleteArticle> mResponseListener = new VolleyResponseListener<BeanDeleteArticle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", Constant.mUserData.id);
                params.put("content_id", id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteArticle response) {
                mObjects.remove(position);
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
        VolleyRequestManager.add(context, BeanDeleteArticle.class, mResponseListener);
    }

    //置顶
    public void topContent(final String contentId, final String encircleId, final int position, final String isTop) {
        // The request carries no pin flag; the server is sent only the content, user and circle
        // ids, and isTop decides which local reorder runs.
        VolleyResponseListener<BeanTopCircleArtile> mResponseListener = new VolleyResponseListener<BeanTopCircleArtile>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanTopCircleArtile response) {
                // Unpinning moves the item to the end. Example: [A,B,C] with position 0 sets A's
                // is_top to "0", add gives [A,B,C,A], then remove(Object) drops the first
                // occurrence of A, giving [B,C,A].
                if (isTop.equals("1")) {
                    mObjects.get(position).setIs_top("0");

                    mObjects.add(mObjects.get(position));
                    mObjects.remove(mObjects.get(position));
                } else {
                    // Pinning moves the item to the front. Example: [A,B,C] with position 2 sets
                    // C's is_top to "1", add(0, C) gives [C,A,B,C], then remove(position + 1)
                    // removes index 3, giving [C,A,B]; the + 1 accounts for the shift the insert
                    // caused.
                    mObjects.get(position).setIs_top("1");
                    mObjects.add(0, mObjects.get(position));
                    mObjects.remove(position + 1);

                }
                notifyDataSetChanged();
                UtilsShowPopup.popupWindow.dismiss();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsShowPopup.popupWindow.dismiss();
            }

            @Override
            public void onErrorResponse(final Context context, VolleyError error) {
                UtilsShowPopup.popupWindow.dismiss();
            }
        };
        VolleyRequestManager.add(context, BeanTopCircleArtile.class, mResponseListener);
    }

    /**
     * Looks up its views in field initializers, which run after super(parent) has set itemView, so
     * each lookup finds its view in the inflated item layout.
     */
    public static class ImgTextViewHolder extends BaseViewHolder<BeanFindRecommoneContent> {
        /**
         * circleAvatar and circleName are never assigned in this holder and stay null.
         */
        ImageView circleAvatar;
        TextView circleName;
        ImageView detailImage = (ImageView) itemView.findViewById(R.id.circle_detail_image);
        ImageView userAvatar = (ImageView) itemView.findViewById(R.id.circle_detais_avatar);
        ImageView share = (ImageView) itemView.findViewById(R.id.circle_detais_share);
        ImageView praise = (ImageView) itemView.findViewById(R.id.circle_detais_prise);
        TextView title = (TextView) itemView.findViewById(R.id.circle_detail_title);
        TextView des = (TextView) itemView.findViewById(R.id.ircle_detail_des);
        TextView userName = (TextView) itemView.findViewById(R.id.circle_detail_user_name);
        ImageView detailMore = (ImageView) itemView.findViewById(R.id.circle_detail_more);
        RelativeLayout detailsEdite = (RelativeLayout) itemView.findViewById(R.id.circle_details_edite);
        LinearLayout total = (LinearLayout) itemView.findViewById(R.id.circle_detail_total);

        /**
         * The parent passed here is the inflated item root from OnCreateViewHolder, which becomes
         * itemView.
         */
        public ImgTextViewHolder(ViewGroup parent) {
            super(parent);
        }

    }
}
