/*
 * A list adapter for circle posts that fills each card with the author, description, scaled main
 * image, share, comment and praise counts, and an optional featured comment, then wires the card's
 * taps. Praise taps update the card and the bean at once and then send a praise or cancel-praise
 * request. Other taps open detail, reply, profile, share or report screens. The "more" button
 * opens a bottom popup from showPopup, whose pin, hide and delete actions send requests through
 * VolleyRequestManager; on success they reorder or shrink the shared mObjects list and refresh it,
 * and every outcome dismisses the shared UtilsShowPopup.popupWindow that showPopup opened.
 */
package com.garmeza.app.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.circle.ActivityCircleDesireTopicDetails;
import com.garmeza.app.circle.ActivityCircleReport;
import com.garmeza.app.circle.ActivityReply;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.http.circle.BeanCancleCirclePraise;
import com.garmeza.bean.http.circle.BeanCircEnleList;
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
 * Items are BeanCircleBottomList.DataBean objects held in the inherited mObjects list, which both
 * the bind code and the request callbacks read and change by position.
 */
public class AdapterTopic extends RecyclerArrayAdapter<BeanCircleBottomList.DataBean> {
    private Context context;
    /**
     * Chosen by the caller. 3 shows the question button instead of the comment button; 1 opens
     * details as "desire", 2 as "topic", and any other value as "replay" when the card is tapped.
     */
    private int type;
    /**
     * Passed to Glide as the target width of the main image; the height comes from the
     * aspect-ratio calculation in OnBindViewHolder.
     */
    private int mWith;    //图片的宽度
    /**
     * Passed to UtilsShowPopup.showBottomPopup when the "more" popup is opened.
     */
    private Window window;
private Fragment fragment;
    /**
     * Sent as encircle_id in the pin and hide requests; it can be replaced later through
     * setEncircleId.
     */
    private String encircleId;

    /**
     * Decides which popup entries showPopup keeps (values 1, 2 and 4 have their own branches). It
     * is also passed to the detail screen.
     */
    private int identity;

    public AdapterTopic(Context context, int type, int with, Window window, int id, String encircleId, Fragment fragment) {
        super(context);
        this.context = context;
        this.type = type;
        this.mWith = with;
        this.window = window;
        this.identity = id;
        this.fragment=fragment;

        this.encircleId = encircleId;
    }

    public String getEncircleId() {
        return encircleId;

    }

    public void setEncircleId(String encircleId) {
        this.encircleId = encircleId;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the same layout, so viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_topic, parent, false);
        return new TopicViewHolder(view);

    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        // Runs the base adapter's binding first; the rest of the method then overwrites the
        // holder's views from the item at this position.
        super.OnBindViewHolder(holder, position);
        final TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
        final BeanCircleBottomList.DataBean bean = mObjects
                .get(position);
        // INVISIBLE rather than GONE keeps the hidden button's slot, so the bottom bar keeps the
        // same layout in both modes.
        if (type == 3) {
            topicViewHolder.question.setVisibility(View.VISIBLE);
            topicViewHolder.comment.setVisibility(View.INVISIBLE);
        } else {
            topicViewHolder.comment.setVisibility(View.VISIBLE);
            topicViewHolder.question.setVisibility(View.INVISIBLE);
        }
        topicViewHolder.name.setText(bean.getUser_info().getUser_name());
        topicViewHolder.des.setText(bean.getDescription());

        // Scales the image to the screen width minus 30dp of margins. For example, with
        // screenWidth 1080, 90 returned for 30dp and an image width of 495, proportion is 990 /
        // 495 = 2, so a 300-pixel-high image gets 600 pixels. The width and height arrive as
        // strings and are parsed by Double.valueOf.
        double proportion = (RongUtils.screenWidth - UtilDpOrPx.dip2px(context, 30)) / Double.valueOf(bean.getMain_image_width());
        double photoHeight = Double.valueOf(bean.getMain_image_height()) * proportion;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                (int) photoHeight);
        // Applies 10dp margins on the left, top and right and none at the bottom; these parameters
        // are set even when the image is hidden below.
        params.setMargins(UtilDpOrPx.dip2px(context, 10), UtilDpOrPx.dip2px(context, 10), UtilDpOrPx.dip2px(context, 10), 0);
        topicViewHolder.image.setLayoutParams(params);
        //头像
        GlideUtils.loadCircleImage(context, bean.getUser_info().getUser_avatar(), topicViewHolder.avatar, "", UtilDpOrPx.dip2px(context, 41), UtilDpOrPx.dip2px(context, 41));

        //图片
        if (bean.getMain_image().equals("") || bean.getMain_image().equals(" ")) {
            topicViewHolder.image.setVisibility(View.GONE);
        } else {
            topicViewHolder.image.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(context, bean.getMain_image(), topicViewHolder.image, "", mWith, (int) photoHeight);
        }
        //点赞 分享 评论数
        topicViewHolder.commentNum.setText(mObjects.get(position).getComment_count());
        topicViewHolder.shareNum.setText(mObjects.get(position).getShare_count());
        topicViewHolder.praiseNum.setText((mObjects.get(position).getPraise()));

        // The featured-comment card appears only when comment_info has non-empty comment text;
        // otherwise the whole card is GONE.
        if (!TextUtils.isEmpty(mObjects.get(position).getComment_info().getComment())) {
            topicViewHolder.commentTotal.setVisibility(View.VISIBLE);
            // The badge appears when the comment is adopted or marked boutique ("1" in either
            // field); INVISIBLE keeps its space in the row.
            if (mObjects.get(position).getComment_info().getIs_adopt().equals("1") || mObjects.get(position).getComment_info().getIs_boutique().equals("1")) {
                topicViewHolder.isAdopt.setVisibility(View.VISIBLE);
            } else {
                topicViewHolder.isAdopt.setVisibility(View.INVISIBLE);
            }
            topicViewHolder.commentName.setText(mObjects.get(position).getComment_info().getUser_name());
            topicViewHolder.time.setText(mObjects.get(position).getComment_info().getFormat_time());
            topicViewHolder.commentContent.setText(mObjects.get(position).getComment_info().getComment());
            GlideUtils.loadCircleImage(context, mObjects.get(position).getComment_info().getUser_avatar(), topicViewHolder.commentAvatar, "", UtilDpOrPx.dip2px(context, 30), UtilDpOrPx.dip2px(context, 30));

        } else {
            topicViewHolder.commentTotal.setVisibility(View.GONE);
        }
        // A one-element array lets the anonymous listener change the praise state. It starts from
        // is_praised on each bind, and each tap also updates the bean.
        final int[] status = new int[1];
        if (Integer.valueOf(mObjects.get(position).getIs_praised()) == 0) {
            topicViewHolder.praiseImage.setImageResource(R.drawable.ic_topic_like);
            status[0] = 0;
        } else {
            topicViewHolder.praiseImage.setImageResource(R.drawable.ic_topic_like_select);
            status[0] = 1;
        }
        topicViewHolder.praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the local state and the count before any reply arrives. For example, a
                // count of "12" becomes "13" and is_praised becomes 1; a second tap brings it back
                // to "12" with is_praised 0. The count is parsed from the TextView's text, so it
                // must hold a plain integer.
                if (status[0] == 0) {
                    status[0] = 1;
                    topicViewHolder.praiseImage.setImageResource(R.drawable.ic_topic_like_select);
                    topicViewHolder.praiseNum.setText(String.valueOf(Integer.parseInt(topicViewHolder.praiseNum.getText().toString()) + 1));
                    mObjects.get(position).setIs_praised(1);
                    // The new count is written back into the bean, so a later rebind shows the
                    // changed number and not the value from the server.
                    mObjects.get(position).setPraise(topicViewHolder.praiseNum.getText().toString());
                    praise(position);
                } else {
                    status[0] = 0;
                    topicViewHolder.praiseImage.setImageResource(R.drawable.ic_topic_like);
                    topicViewHolder.praiseNum.setText(String.valueOf(Integer.parseInt(topicViewHolder.praiseNum.getText().toString()) - 1));
                    mObjects.get(position).setIs_praised(0);
                    mObjects.get(position).setPraise(topicViewHolder.praiseNum.getText().toString());
                    canclePraise(position);
                }
            }
        });
        topicViewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(topicViewHolder.more, position);
            }
        });
        topicViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The poster's id is compared with the logged-in user's id: a match opens the
                // user's own screen, and anyone else's avatar opens their profile through
                // OtherPeopleActivity.
                if (bean.getUser_info().getId().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(context, ActivitySelf.class);
                    context.startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(context, bean.getUser_info().getId());

                }
            }
        });
        topicViewHolder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title, description, id and main image of the bound bean are handed to
                // ShareMyLove, which is then started from the tapped view.
                ShareMyLove shareMyLove = new ShareMyLove(context, bean.getTitle(), bean.getDescription(), bean.getId(), bean.getMain_image(), false, false);
                shareMyLove.shareMyLove(v);
            }
        });
        topicViewHolder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment button offers only "desire" (type 1) or "topic"; unlike the card tap
                // below, it never chooses "replay".
                if (type == 1) {
                    ActivityCircleDesireTopicDetails.startByFragment(context, "desire", mObjects.get(position).getId(), identity, position,fragment);
                } else {
                    ActivityCircleDesireTopicDetails.startByFragment(context, "topic", mObjects.get(position).getId(), identity, position,fragment);
                }
            }
        });
        topicViewHolder.question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shown when type is 3; it opens the reply screen with the post's id and
                // description.
                ActivityReply.start(context, bean.getId(), bean.getDescription());
            }
        });
        // A tap on the card body opens the detail screen with the kind picked by type. It passes
        // identity, the list position and the fragment so the detail screen can report back to the
        // hosting fragment.
        topicViewHolder.total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    ActivityCircleDesireTopicDetails.startByFragment(context, "desire", mObjects.get(position).getId(), identity, position,fragment);
                } else if (type == 2) {
                    ActivityCircleDesireTopicDetails.startByFragment(context, "topic", mObjects.get(position).getId(), identity, position,fragment);
                } else {
                    ActivityCircleDesireTopicDetails.startByFragment(context, "replay", mObjects.get(position).getId(), identity, position,fragment);
                }
            }
        });
    }

    /**
     * Finds every child view once, through the base holder's $ lookup helper, so binding only sets
     * values and listeners.
     */
    static class TopicViewHolder extends BaseViewHolder<BeanCircEnleList.DataBean.ContentToEncricleInfoBean> {
        ImageView avatar, image, commentAvatar;
        TextView name, des, commentName, time, commentContent;
        LinearLayout total, question;
        RelativeLayout comment, share, praise;
        TextView commentNum, shareNum, praiseNum;
        ImageView more, praiseImage, isAdopt;
        CardView commentTotal;

        public TopicViewHolder(View itemView) {
            super(itemView);
            avatar = $(R.id.item_topic_avatar);
            image = $(R.id.item_topic_image);
            commentAvatar = $(R.id.item_topic_comment_avtar);
            name = $(R.id.item_topic_name);
            des = $(R.id.item_topic_des);
            commentName = $(R.id.item_topic_comment_name);
            time = $(R.id.item_topic_comment_time);
            commentContent = $(R.id.item_topic_comment_content);
            total = $(R.id.item_topic_total);
            commentNum = $(R.id.desire_bottom_comment_num);
            shareNum = $(R.id.desire_bottom_share_num);
            praiseNum = $(R.id.desire_bottom_praise_num);
            comment = $(R.id.desire_bottom_comment);
            share = $(R.id.desire_bottom_share);
            praise = $(R.id.desire_bottom_praise);
            more = $(R.id.item_topic_more);
            commentTotal = $(R.id.item_topic_comment);
            question = $(R.id.desire_bottom_questions);
            praiseImage = $(R.id.desire_bottom_praise_image);
            isAdopt = $(R.id.item_topic_is);

        }
    }

    /**
     * Sends a praise request for the item at position, with its content id and the logged-in
     * user's id. The callbacks are empty, so the change made by the tap stays whether or not the
     * request succeeds.
     */
    private void praise(final int position) {
        VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new VolleyResponseListener<BeanCircleClickPraise>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", mObjects.get(position).getId());
                params.put("login_user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCircleClickPraise response) {

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        };
        VolleyRequestManager.add(context, BeanCircleClickPraise.class, mResponseListener);
    }

    /**
     * Mirrors praise with the cancel-praise bean and the same two parameters; again no callback
     * changes the list.
     */
    private void canclePraise(final int position) {
        VolleyResponseListener<BeanCancleCirclePraise> mResponseListener = new VolleyResponseListener<BeanCancleCirclePraise>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", mObjects.get(position).getId());
                params.put("login_user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCancleCirclePraise response) {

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

    /**
     * 弹出信息框
     *
     * @param parentaView 关联
     */
    public void showPopup(View parentaView, final int position) {
        // The popup layout is inflated fresh on each call and shown at the bottom through the
        // shared UtilsShowPopup helper. Its buttons' handlers later close it through
        // UtilsShowPopup.popupWindow.
        View view = LayoutInflater.from(context).inflate(R.layout.circle_home_delete_content_popup, null);
        UtilsShowPopup.showBottomPopup(context, window, view, parentaView);
        TextView ticktop = (TextView) view.findViewById(R.id.ticktop_content);
        TextView noShow = (TextView) view.findViewById(R.id.notshow_content);
        RelativeLayout ticktopLine = (RelativeLayout) view.findViewById(R.id.ticktop_content_line);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.notshow_content_line);
        // This looks up the same view id as layout above, so both variables refer to the same row.
        RelativeLayout noShowLine = (RelativeLayout) view.findViewById(R.id.notshow_content_line);

        TextView delete = (TextView) view.findViewById(R.id.delete_content);
        TextView cancel = (TextView) view.findViewById(R.id.delete_cancel);
        TextView report = (TextView) view.findViewById(R.id.report_content);
        RelativeLayout deleteLine = (RelativeLayout) view.findViewById(R.id.delete_content_line);

            // Pinning is offered only when the list holds more than one item; the branches below
            // may hide it again.
            if (mObjects.size() > 1) {
                ticktop.setVisibility(View.VISIBLE);
            } else {
                ticktop.setVisibility(View.GONE);
            }
            String userId = mObjects.get(position).getUser_info().getId();
            // Identity 1 or 4 keeps pin and hide and keeps delete only for the poster. Identity 2
            // never offers pin, and a non-poster loses delete and hide. Any other identity never
            // offers pin, and a non-poster also loses delete and hide, which leaves report and
            // cancel.
            if (identity == 1 || identity == 4) {
                if (!userId.equals(Constant.mUserData.id)) {
                    delete.setVisibility(View.GONE);
                    deleteLine.setVisibility(View.GONE);
                }
            } else if (identity == 2) {
                ticktop.setVisibility(View.GONE);
                ticktopLine.setVisibility(View.GONE);
                if (!userId.equals(Constant.mUserData.id)) {
                    delete.setVisibility(View.GONE);
                    noShow.setVisibility(View.GONE);
                    deleteLine.setVisibility(View.GONE);
                    noShowLine.setVisibility(View.GONE);
                }
            } else {
                if (userId.equals(Constant.mUserData.id)) {
                    ticktop.setVisibility(View.GONE);
                    ticktopLine.setVisibility(View.GONE);
                } else {
                    ticktop.setVisibility(View.GONE);
                    delete.setVisibility(View.GONE);
                    noShow.setVisibility(View.GONE);
                    ticktopLine.setVisibility(View.GONE);
                    deleteLine.setVisibility(View.GONE);
                    noShowLine.setVisibility(View.GONE);

                }
            }

        // is_top "0" means not pinned, so the entry reads as pin; any other value shows unpin.
        if (mObjects.get(position).getIs_top().equals("0")) {
            ticktop.setText("置顶");
        } else {
            ticktop.setText("取消置顶");
        }

        ticktop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current is_top value goes to topContent as its flag. The request itself does
                // not send the flag; it only tells the success callback which way to move the
                // item.
                if (mObjects.get(position).getIs_top().equals("0")) {
                    topContent(
                            mObjects.get(position).getId(),
                            encircleId, position, "0");
                } else {
                    topContent(
                            mObjects.get(position).getId(),
                            encircleId, position, "1");
                }
            }
        });
        // The hide entry goes through deleteContent, which removes the post from this circle using
        // encircleId. The delete entry below uses deleteArticle instead.
        noShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                deleteContent(
                        mObjects.get(position).getId(),
                        encircleId, position);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsShowPopup.popupWindow.dismiss();
            }
        });

        //删除
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteArticle(mObjects.get(position).getId(), position);
            }
        });
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //    举报
                Intent intent = new Intent(context, ActivityCircleReport.class);
                // The report screen receives the post id under the "contentId" extra, and the
                // popup is closed once that screen starts.
                intent.putExtra("contentId", mObjects.get(position).getId());
                context.startActivity(intent);
                UtilsShowPopup.popupWindow.dismiss();
            }
        });
    }

    /**
     * Sends content_id, login_user_id and encircle_id. On success it removes the item at the given
     * position and refreshes the whole list; all three outcomes close the popup.
     */
    public void deleteContent(final String contentId,
                              final String encircleId, final int position) {


        VolleyResponseListener<BeanDeleteCircleArtile> mResponseListener = new VolleyResponseListener<BeanDeleteCircleArtile>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteCircleArtile response) {
                // The position was captured when the popup opened, so the list must not shift
                // between the tap and the reply, or a different item would be removed.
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

    /**
     * Pins or unpins a post in the circle. is_top is the flag read when the entry was tapped: "1"
     * means unpin and "0" means pin.
     */
    public void topContent(final String contentId, final String encircleId, final int position,
                           final String is_top) {

        VolleyResponseListener<BeanTopCircleArtile> mResponseListener = new VolleyResponseListener<BeanTopCircleArtile>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanTopCircleArtile response) {

                // Unpinning moves the item to the end. Appending puts a second reference after the
                // original, and remove(Object) drops the first match, which is the original. For
                // example, [A,B,C] with A at 0 becomes [A,B,C,A] and then [B,C,A].
                if (is_top.equals("1")) {
                    mObjects.get(position).setIs_top("0");
                    mObjects.add(mObjects.get(position));
                    mObjects.remove(mObjects.get(position));
                } else {
                    // Pinning moves the item to the front. Inserting at 0 shifts the original one
                    // place, so it is removed at position + 1. For example, [A,B,C] with C at 2
                    // becomes [C,A,B,C] and then [C,A,B].
                    mObjects.get(position).setIs_top("1");
                    mObjects.add(0, mObjects.get(position));
                    mObjects.remove(position + 1);
                }
                // The whole list is refreshed because two positions change at once.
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
     * 删除文章
     */
    public void deleteArticle(final String id, final int position) {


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
        // Success, failure and error all close the shared popup; only success changes the list.
        VolleyRequestManager.add(context, BeanDeleteArticle.class, mResponseListener);
    }

}
