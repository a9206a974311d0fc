/*
 * Binds a list of circle posts to cards and sends the server requests behind each card's actions.
 * OnBindViewHolder fills a card from the row's DataBean: author, description, a main image scaled
 * to screen width, counters and a preview of the first comment. It also wires the card's buttons.
 * A tap on like goes to parseSet, which sends a like or unlike request and changes the icon, count
 * and bean only on success. The more button opens a bottom popup whose options depend on identity
 * and authorship, and these lead to pin, hide, delete and report. Rows are read from and removed
 * from the shared mObjects list, and every popup handler closes the popup held statically in
 * UtilsShowPopup.
 */
package com.garmeza.app.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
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
import com.garmeza.bean.http.circle.BeanCircleClickPraise;
import com.garmeza.bean.http.circle.BeanDeleteCircleArtile;
import com.garmeza.bean.http.circle.BeanHotTopic;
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
 * Function:圈子热评、话题adapter
 */
public class AdapterhotTopic extends RecyclerArrayAdapter<BeanHotTopic.DataBean> {

    private Context context;
    /**
     * Shared scratch value that bind and parseSet both overwrite, so it holds only the last row
     * touched. Each row's liked state is kept in its praise icon's tag instead.
     */
    private int status;
    private int type;
    private int mWith;
    private Window window;
    private int identity;
    private String encircleId;

    /**
     * type picks the bottom action and the detail mode, and mWith is the width used to load the
     * main image. window hosts the bottom popup. identity is passed to the detail page and also
     * decides which popup options appear. encircleId is the circle that pinning and hiding act in.
     */
    public AdapterhotTopic(Context context, int type, int mWith, Window window, int identity, String encircleId) {
        super(context);
        this.context = context;
        this.type = type;
        this.mWith = mWith;
        this.window = window;
        this.identity = identity;
        this.encircleId = encircleId;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_topic, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        final TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
        final BeanHotTopic.DataBean bean = mObjects.get(position);
        // The question and comment actions share a slot, so exactly one is visible. INVISIBLE
        // rather than GONE keeps the hidden one's space in the layout.
        if (type == 3) {
            topicViewHolder.question.setVisibility(View.VISIBLE);
            topicViewHolder.comment.setVisibility(View.INVISIBLE);
        } else {
            topicViewHolder.comment.setVisibility(View.VISIBLE);
            topicViewHolder.question.setVisibility(View.INVISIBLE);
        }
        topicViewHolder.name.setText(bean.getUser_info().getUser_name());
        topicViewHolder.des.setText(bean.getDescription());

        // The height keeps the image's aspect ratio at full screen width. For example, screen
        // width 1080 and a 540x300 image give proportion 2.0 and height 600. Both dimensions
        // arrive as strings and must parse as numbers, or Double.valueOf throws.
        double proportion = RongUtils.screenWidth / Double.valueOf(bean.getMain_image_width());
        double photoHeight = Double.valueOf(bean.getMain_image_height()) * proportion;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) photoHeight);
        // 10dp margins on the left, top and right, with none at the bottom. The same height is
        // passed to Glide below, but with mWith as the load width, not the screen width.
        params.setMargins(UtilDpOrPx.dip2px(context, 10), UtilDpOrPx.dip2px(context, 10)
                , UtilDpOrPx.dip2px(context, 10), 0);
        topicViewHolder.image.setLayoutParams(params);

        GlideUtils.loadCircleImage(context, bean.getUser_info().getUser_avatar(),
                topicViewHolder.avatar, "", UtilDpOrPx.dip2px(context, 41)
                , UtilDpOrPx.dip2px(context, 41));
        // An empty string or a single space both count as no image, and the view is collapsed.
        // getMain_image must not be null, because equals is called on it.
        if (!bean.getMain_image().equals("") && !bean.getMain_image().equals(" ")) {
            topicViewHolder.image.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(context, bean.getMain_image(),
                    topicViewHolder.image, "", mWith, (int) photoHeight);
        } else {
            topicViewHolder.image.setVisibility(View.GONE);
        }
        // The counters are shown exactly as the server sent them. parseSet later parses the praise
        // text back into an int.
        topicViewHolder.commentNum.setText(mObjects.get(position).getComment_count());
        topicViewHolder.shareNum.setText(mObjects.get(position).getShare_count());
        topicViewHolder.praiseNum.setText(mObjects.get(position).getPraise());

        // Only the first comment is previewed. An empty list hides the whole preview card, but a
        // null list would throw here.
        if (bean.getComment_info().size() != 0) {
            topicViewHolder.commentTotal.setVisibility(View.VISIBLE);
            topicViewHolder.commentName.setText(bean.getComment_info().get(0).getUser_name());
            topicViewHolder.time.setText(bean.getComment_info().get(0).getFormat_time());
            topicViewHolder.commentContent.setText(bean.getComment_info().get(0).getComment());
            GlideUtils.loadCircleImage(context, bean.getComment_info().get(0).getUser_avatar(),
                    topicViewHolder.commentAvatar, "", UtilDpOrPx.dip2px(context, 30)
                    , UtilDpOrPx.dip2px(context, 30));
        } else {
            topicViewHolder.commentTotal.setVisibility(View.GONE);
        }
        // is_praised 0 means not liked, and any other value means liked. The tag written next is
        // what parseSet reads to decide between like and unlike, so it must be set on every bind,
        // because recycled views keep their old tags.
        if (bean.getIs_praised() == 0) {
            topicViewHolder.praiseImage.setImageResource(R.drawable.ic_details_like1);
            status = 0;
        } else {
            topicViewHolder.praiseImage.setImageResource(R.drawable.ic_details_like_select);
            status = 1;
        }
        topicViewHolder.praiseImage.setTag(status);
        // Listeners are replaced on each bind and capture this bind's position. If rows are
        // removed without a rebind, a captured position can point at a different item.
        topicViewHolder.praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parseSet(position, topicViewHolder.praiseNum, topicViewHolder.praiseImage);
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
                // Tapping your own avatar opens your own page, and tapping anyone else's opens
                // their profile by user id.
                if (bean.getUser_info().getId().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(context, ActivitySelf.class);
                    context.startActivity(edite);
                } else
                    OtherPeopleActivity.startOtherPeopleActivity(context, bean.getUser_info().getId());
            }
        });
        topicViewHolder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share uses the post's title, description, id and main image.
                ShareMyLove shareMyLove = new ShareMyLove(context, bean.getTitle(),
                        bean.getDescription(), bean.getId(), bean.getMain_image(), false, false);
                shareMyLove.shareMyLove(v);
            }
        });
        topicViewHolder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment button opens details in "desire" mode only for type 1, and in
                // "hotTopic" mode for all other types. Tapping the card body below always uses
                // "hotTopic".
                if (type == 1)
                    ActivityCircleDesireTopicDetails.start(context, "desire"
                            , mObjects.get(position).getId(), identity, position);
                else
                    ActivityCircleDesireTopicDetails.start(context, "hotTopic"
                            , mObjects.get(position).getId(), identity, position);
            }
        });
        topicViewHolder.question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown only when type is 3. It opens the reply screen for this post, passing its
                // description.
                ActivityReply.start(context, bean.getId(), bean.getDescription());
            }
        });
        topicViewHolder.total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCircleDesireTopicDetails.start(context, "hotTopic"
                        , mObjects.get(position).getId(), identity, position);
            }
        });
    }

    /**
     * 点赞请求
     *
     * @param position 点击的item
     * @param num      点赞数Text
     * @param view     点赞图标View
     */
    private void parseSet(final int position, final TextView num, final ImageView view) {
        // status is read from the tapped row's icon tag, which changes only when a request
        // succeeds, so a failed request leaves the next tap sending the same request again.
        status = (Integer) view.getTag();
        // Tag 0 sends a like request, and any other tag sends the unlike request. The local status
        // value written here does not affect what is shown.
        if (status == 0) {
            status = 1;
            VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new VolleyResponseListener<BeanCircleClickPraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    // Both requests identify the post by the row's id and the user by the
                    // logged-in user's id.
                    params.put("content_id", mObjects.get(position).getId());
                    params.put("login_user_id", Constant.mUserData.id);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCircleClickPraise response) {
                    view.setImageResource(R.drawable.ic_details_like_select);
                    view.setTag(1);
                    // The count is read back from the TextView, so it must hold a plain integer or
                    // parseInt throws. On failure or error the icon, count and row state stay as
                    // they were.
                    num.setText(String.valueOf(Integer.parseInt(num.getText().toString()) + 1));
                    // Writing back to the bean keeps a later rebind, for example after scrolling,
                    // consistent with the new icon and count.
                    mObjects.get(position).setIs_praised(1);
                    mObjects.get(position).setPraise(num.getText().toString());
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
            status = 0;
            VolleyResponseListener<BeanCancleCirclePraise> mResponseListener = new VolleyResponseListener<BeanCancleCirclePraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    params.put("content_id", mObjects.get(position).getId());
                    params.put("login_user_id", Constant.mUserData.id);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCancleCirclePraise response) {
                    view.setImageResource(R.drawable.ic_details_like1);
                    view.setTag(0);
                    // The mirror image of the like path: the count drops by one, and the tag and
                    // bean return to not liked.
                    num.setText(String.valueOf(Integer.parseInt(num.getText().toString()) - 1));
                    mObjects.get(position).setIs_praised(0);
                    mObjects.get(position).setPraise(num.getText().toString());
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
     * 显示popup
     */
    public void showPopup(View parentaView, final int position) {
        // The popup view is rebuilt on every tap, so its listeners always capture the current
        // position. UtilsShowPopup gets the host window, the content and the anchor view.
        View view = LayoutInflater.from(context).inflate(R.layout.circle_home_delete_content_popup, null);
        UtilsShowPopup.showBottomPopup(context, window, view, parentaView);
        TextView ticktop = (TextView) view.findViewById(R.id.ticktop_content);
        TextView noShow = (TextView) view.findViewById(R.id.notshow_content);
        RelativeLayout ticktopLine = (RelativeLayout) view.findViewById(R.id.ticktop_content_line);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.notshow_content_line);
        RelativeLayout noShowLine = (RelativeLayout) view.findViewById(R.id.notshow_content_line);
        TextView delete = (TextView) view.findViewById(R.id.delete_content);
        TextView cancel = (TextView) view.findViewById(R.id.delete_cancel);
        TextView report = (TextView) view.findViewById(R.id.report_content);
        RelativeLayout deleteLine = (RelativeLayout) view.findViewById(R.id.delete_content_line);
        // Pinning is offered only when the list holds more than one post. The identity rules below
        // may still hide it.
        if (mObjects.size() > 1) {
            ticktop.setVisibility(View.VISIBLE);
        } else {
            ticktop.setVisibility(View.GONE);
        }
        // Options by identity. Identity 1 or 4 keeps pin (subject to the size check), hide and
        // report, and shows delete only for your own post. Identity 2 drops pin, and shows delete
        // and hide only for your own post. Any other identity always drops pin, and shows delete
        // and hide only for your own post. Report stays visible in every case. Example: identity 2
        // on someone else's post leaves only report and cancel.
        String userId = mObjects.get(position).getUser_info().getId();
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
        ticktop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pins this row's post within the circle passed to the constructor.
                topContent(mObjects.get(position).getId(), encircleId, position, "0");
            }
        });
        noShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Not show" sends the circle-scoped hide request. Unlike delete, it includes
                // encircleId.
                deleteContent(mObjects.get(position).getId(), encircleId, position);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the popup and sends no request.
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
                // Opens the report screen with the post id as the contentId extra, then closes the
                // popup without waiting for a result.
                Intent intent = new Intent(context, ActivityCircleReport.class);
                intent.putExtra("contentId", mObjects.get(position).getId());
                context.startActivity(intent);
                UtilsShowPopup.popupWindow.dismiss();
            }
        });
    }

    /**
     * 删除内容
     *
     * @param contentId  内容id
     * @param encircleId 圈子id
     * @param position   item位置
     */
    public void deleteContent(final String contentId, final String encircleId, final int position) {
        VolleyResponseListener<BeanDeleteCircleArtile> mResponseListener = new VolleyResponseListener<BeanDeleteCircleArtile>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteCircleArtile response) {
                // Removes the row by the position captured when the popup was opened and refreshes
                // the whole list. The popup closes whether the request succeeds, fails or errors,
                // so it never stays open after a reply.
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
     * 置顶问题
     *
     * @param contentId  问题id
     * @param encircleId 圈子id
     * @param position   item位置
     * @param is_top     是否置顶
     */
    public void topContent(final String contentId, final String encircleId, final int position, String is_top) {
        VolleyResponseListener<BeanTopCircleArtile> mResponseListener = new VolleyResponseListener<BeanTopCircleArtile>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanTopCircleArtile response) {
                // On success only a refresh is done. mObjects is not reordered here, so the pinned
                // post keeps its place until the list is reloaded from the server.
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
        // Deletes the post itself, not just its place in a circle. This request uses user_id
        // instead of login_user_id and has no circle id.
        VolleyResponseListener<BeanDeleteArticle> mResponseListener = new VolleyResponseListener<BeanDeleteArticle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", Constant.mUserData.id);
                params.put("content_id", id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteArticle response) {
                // Same local cleanup as deleteContent: on success the row at the captured position
                // is dropped and the list refreshed, and every outcome closes the popup.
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

    /**
     * Looks up every child view of the item layout once, when the holder is created. The fields
     * are package-private, and the adapter reads them directly when binding.
     */
    static class TopicViewHolder extends BaseViewHolder<BeanHotTopic.DataBean> {
        ImageView avatar;
        ImageView image;
        ImageView commentAvatar;
        TextView name;
        TextView des;
        TextView commentName;
        TextView time;
        TextView commentContent;
        LinearLayout total;
        TextView commentNum;
        TextView shareNum;
        TextView praiseNum;
        RelativeLayout comment;
        RelativeLayout share;
        RelativeLayout praise;
        ImageView more;
        CardView commentTotal;
        /**
         * The question action that replaces the comment action when type is 3.
         */
        LinearLayout question;
        /**
         * Carries the row's liked state in its tag as well as showing the icon.
         */
        ImageView praiseImage;

        public TopicViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) $(R.id.item_topic_avatar);
            image = (ImageView) $(R.id.item_topic_image);
            commentAvatar = (ImageView) $(R.id.item_topic_comment_avtar);
            name = (TextView) $(R.id.item_topic_name);
            des = (TextView) $(R.id.item_topic_des);
            commentName = (TextView) $(R.id.item_topic_comment_name);
            time = (TextView) $(R.id.item_topic_comment_time);
            commentContent = (TextView) $(R.id.item_topic_comment_content);
            total = (LinearLayout) $(R.id.item_topic_total);
            commentNum = (TextView) $(R.id.desire_bottom_comment_num);
            shareNum = (TextView) $(R.id.desire_bottom_share_num);
            praiseNum = (TextView) $(R.id.desire_bottom_praise_num);
            comment = (RelativeLayout) $(R.id.desire_bottom_comment);
            share = (RelativeLayout) $(R.id.desire_bottom_share);
            praise = (RelativeLayout) $(R.id.desire_bottom_praise);
            more = (ImageView) $(R.id.item_topic_more);
            commentTotal = (CardView) $(R.id.item_topic_comment);
            question = (LinearLayout) $(R.id.desire_bottom_questions);
            praiseImage = (ImageView) $(R.id.desire_bottom_praise_image);
        }
    }
}
