/*
 * Binds topic and question items into item_topic cards. Each row shows the author, description,
 * counts and a main image scaled to the screen width, and wires taps for praise, share, comments,
 * questions, the author's profile and a "more" popup. Praise taps go through parseSet, which sends
 * a praise or cancel request; only on success does it change the tapped row's icon, count and
 * stored is_praised. showPopup builds the "more" popup and hides options according to identity and
 * whether the current user wrote the item. Its delete option calls deleteArticle, which removes
 * the row on success. The cancel and report options and the three request methods close the shared
 * popup held in UtilsShowPopup.popupWindow.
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
import com.garmeza.bean.http.circle.BeanHotTopicByHome;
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
 * 话题详情适配器
 */

public class AdapterhotTopicByHome extends RecyclerArrayAdapter<BeanHotTopicByHome.DataBean> {

    /**
     * Used to inflate layouts, load images with Glide, start activities and queue Volley requests.
     */
    private Context context;
    /**
     * Width handed to Glide for the main image; the height is worked out per row in
     * OnBindViewHolder.
     */
    private int mWith;
    /**
     * Passed to UtilsShowPopup.showBottomPopup each time the "more" popup opens.
     */
    private Window window;
    /**
     * Read only by the comment tap: 1 opens details as "desire", any other value as "hotTopic". As
     * an int field it starts at 0.
     */
    private int type;
    /**
     * Rewritten on every bind from the bound row's is_praised (0 or 1), so it reflects the last
     * row bound, not a particular row.
     */
    private int status;
    /**
     * Role code. showPopup treats 1 and 4 alike, 2 separately, and every other value a third way;
     * it is also forwarded to ActivityCircleDesireTopicDetails.start.
     */
    private int identity;

    public AdapterhotTopicByHome(Context context, int with, Window window, int identity) {
        super(context);
        this.context = context;
        mWith = with;
        this.window = window;
        this.identity = identity;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the XML layout params without
        // adding the view; the RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_topic, parent, false);
        return new TopicViewHolder(view);
    }


    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        final TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
        // mObjects is the adapter's backing list; the same list is read again by the click
        // handlers and changed by the request callbacks.
        final BeanHotTopicByHome.DataBean bean = mObjects.get(position);
        // Type "3" marks a question item: it shows the question entry instead of the comment
        // entry. INVISIBLE keeps the hidden entry's space so the bottom bar does not shift.
        if (bean.getType().equals(String.valueOf(3))) {
            topicViewHolder.question.setVisibility(View.VISIBLE);
            topicViewHolder.comment.setVisibility(View.INVISIBLE);
        } else {
            topicViewHolder.comment.setVisibility(View.VISIBLE);
            topicViewHolder.question.setVisibility(View.INVISIBLE);
        }
        //用户名字
        topicViewHolder.name.setText(bean.getUser_info().getUser_name());
        //描述
        topicViewHolder.des.setText(bean.getDescription());
        // Scales the main image to the screen width while keeping its aspect ratio. For a 1080 px
        // screen and a 540×300 image, the proportion is 2.0 and h is 600. A non-numeric width or
        // height string makes Double.valueOf throw NumberFormatException.
        int screenWidth = RongUtils.screenWidth;

        double screenWidth2 = Double.valueOf(bean.getMain_image_width());
        double proporion = screenWidth / screenWidth2;
        double h = Double.valueOf(bean.getMain_image_height()) * proporion;
        // Full width, computed height, and a 10 dp margin on the left, top and right with none at
        // the bottom.
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) h);
        parms.setMargins(UtilDpOrPx.dip2px(context, 10), UtilDpOrPx.dip2px(context, 10), UtilDpOrPx.dip2px(context, 10), 0);
        topicViewHolder.image.setLayoutParams(parms);
        //头像图片
        GlideUtils.loadCircleImage(context, bean.getUser_info().getUser_avatar(), topicViewHolder.avatar, "", UtilDpOrPx.dip2px(context, 41), UtilDpOrPx.dip2px(context, 41));
        // An empty or single-space URL hides the image. Otherwise Glide loads it at mWith by the
        // computed height.
        if (bean.getMain_image().equals("") || bean.getMain_image().equals(" ")) {
            topicViewHolder.image.setVisibility(View.GONE);
        } else {
            topicViewHolder.image.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(context, bean.getMain_image(), topicViewHolder.image, "", mWith, (int) h);
        }
        //评论数,分享数，点赞数数据
        topicViewHolder.commentNum.setText(mObjects.get(position).getComment_count());
        // Counts are read from the list again rather than from bean, though both refer to the same
        // element.
        topicViewHolder.shareNum.setText(mObjects.get(position).getShare_count());
        topicViewHolder.praiseNum.setText(mObjects.get(position).getPraise());
        // The comment preview card is always hidden in this adapter.
        topicViewHolder.commentTotal.setVisibility(View.GONE);

        // parseSet decides between praise and cancel from the tapped row's is_praised.
        if (bean.getIs_praised() == 0) {
            // The icon is reset on every bind because holders are recycled and may still show
            // another row's state.
            topicViewHolder.praiseImage.setImageResource(R.drawable.ic_details_like1);
            status = 0;
        } else {
            topicViewHolder.praiseImage.setImageResource(R.drawable.ic_details_like_select);
            status = 1;
        }
        //点赞
        topicViewHolder.praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parseSet(position, topicViewHolder.praiseNum, topicViewHolder.praiseImage);
            }
        });
        //更多
        topicViewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(topicViewHolder.more, position);
            }
        });
        //头像点击
        topicViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping your own avatar opens your own page; any other author opens their
                // profile by user id.
                if (bean.getUser_info().getUser_id().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(context, ActivitySelf.class);
                    context.startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(context, bean.getUser_info().getUser_id());
                }
            }
        });
        //分享
        topicViewHolder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Shares the item's title, description, id and main image, anchored on the tapped
                // view.
                ShareMyLove shareMyLove = new ShareMyLove(context, bean.getTitle(), bean.getDescription(), bean.getId(), bean.getMain_image(), false, false);
                shareMyLove.shareMyLove(v);
            }
        });
        //评论点击事件
        topicViewHolder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches open the same details screen and pass the row position; only the
                // mode string differs.
                if (type == 1) {
                    ActivityCircleDesireTopicDetails.start(context, "desire", mObjects.get(position).getId(), identity, position);
                } else {
                    ActivityCircleDesireTopicDetails.start(context, "hotTopic", mObjects.get(position).getId(), identity, position);
                }
            }
        });
        //问题 点击事件
        topicViewHolder.question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A question opens the reply screen with the item's id and description.
                ActivityReply.start(context, bean.getId(), bean.getDescription());
            }
        });
        // A tap anywhere on the card body always opens details as "hotTopic", whatever type holds.
        topicViewHolder.total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCircleDesireTopicDetails.start(context, "hotTopic", mObjects.get(position).getId(), identity, position);
            }
        });
    }


    /**
     * Toggles praise for the item at position. The row's is_praised, icon and count change only
     * on success, so after a fail or error the next tap sends the same request again.
     */
    private void parseSet(final int position, final TextView num, final ImageView view) {
        // The branch is chosen by the row's stored is_praised, not by the status field, so it
        // follows the last successful toggle.
        if (mObjects.get(position).getIs_praised() == 0) {
            VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new VolleyResponseListener<BeanCircleClickPraise>() {

                @Override
                public void configParams(Map<String, String> params) {
                    // Both praise and cancel send the same two parameters: the item id and the
                    // current user's id.
                    params.put("content_id", mObjects.get(position).getId());
                    params.put("login_user_id", Constant.mUserData.id);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCircleClickPraise response) {
                    view.setImageResource(R.drawable.ic_details_like_select);
                    // The count comes from the displayed text, not the server: "12" becomes "13"
                    // and is saved back with setPraise so a later bind shows 13. Non-numeric text
                    // makes parseInt throw.
                    num.setText(String.valueOf((Integer.parseInt(num.getText().toString()) + 1)));
                    mObjects.get(position).setIs_praised(1);
                    mObjects.get(position).setPraise(num.getText().toString());
                }

                // A fail or error response leaves the icon, count and stored state as they were.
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
                    // Mirror of the praise path: "13" becomes "12", and is_praised goes back to 0
                    // so the next tap sends a praise request again.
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
     * 更多的点击
     *
     * @param parentaView
     * @param position
     */

    public void showPopup(View parentaView, final int position) {
        // Inflated with no parent; the popup utility hosts it.
        View view = LayoutInflater.from(context).inflate(R.layout.circle_home_delete_content_popup, null);


        // The popup is shown before its views are configured; the visibility changes below act on
        // the same view object afterwards.
        UtilsShowPopup.showBottomPopup(context, window, view, parentaView);
        //置顶
        TextView ticktop = (TextView) view.findViewById(R.id.ticktop_content);
        TextView notShow = (TextView) view.findViewById(R.id.notshow_content);
        RelativeLayout topLv = (RelativeLayout) view.findViewById(R.id.ticktop_content_line);
        RelativeLayout notshowLv = (RelativeLayout) view.findViewById(R.id.notshow_content_line);
        // Looks up the same row as the line above and gives the same result.
        notshowLv = (RelativeLayout) view.findViewById(R.id.notshow_content_line);
        //删除
        TextView delete = (TextView) view.findViewById(R.id.delete_content);
        //取消
        TextView cancel = (TextView) view.findViewById(R.id.delete_cancel);
        //举报
        TextView report = (TextView) view.findViewById(R.id.report_content);
        //删除的
        RelativeLayout deleteRv = (RelativeLayout) view.findViewById(R.id.delete_content_line);

        // Pin to top is offered only when the list holds more than one item; the role checks below
        // can still hide it.
        if (mObjects.size() > 1) {
            ticktop.setVisibility(View.VISIBLE);
        } else {
            ticktop.setVisibility(View.GONE);
        }
        //判断是否为群主或者管理员
        String content_user = mObjects.get(position).getUser_info().getUser_id();
        // Roles 1 and 4 keep every option except delete, which is hidden on content by someone
        // else.
        if (identity == 1 || identity == 4) {

            if (!content_user.equals(Constant.mUserData.id)) {
                delete.setVisibility(View.GONE);
                deleteRv.setVisibility(View.GONE);
            }

        } else {
            // Role 2 never sees pin to top. On its own content it loses "not show"; on others'
            // content it loses both delete and "not show".
            if (identity == 2) {
                ticktop.setVisibility(View.GONE);
                topLv.setVisibility(View.GONE);

                if (content_user.equals(Constant.mUserData.id)) {
                    notshowLv.setVisibility(View.GONE);
                    notShow.setVisibility(View.GONE);

                } else {
                    delete.setVisibility(View.GONE);
                    notShow.setVisibility(View.GONE);
                    deleteRv.setVisibility(View.GONE);
                    notshowLv.setVisibility(View.GONE);
                }

            } else {
                // Any other role never sees pin to top. On others' content only report and cancel
                // are left. Report and cancel are never hidden by this method.
                if (content_user.equals(Constant.mUserData.id)) {
                    ticktop.setVisibility(View.GONE);
                    topLv.setVisibility(View.GONE);
                } else {
                    ticktop.setVisibility(View.GONE);
                    delete.setVisibility(View.GONE);
                    notShow.setVisibility(View.GONE);
                    topLv.setVisibility(View.GONE);
                    deleteRv.setVisibility(View.GONE);
                    notshowLv.setVisibility(View.GONE);
                }

            }


        }

        notShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the shared popup that showBottomPopup opened.
                UtilsShowPopup.popupWindow.dismiss();
            }
        });
        //删除

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete option goes through deleteArticle (user-article delete), not
                // deleteContent.
                deleteArticle(mObjects.get(position).getId(), position);
            }
        });

        //举报
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the report screen with the item id under the "contentId" extra, then
                // closes the popup.
                Intent intent = new Intent(context, ActivityCircleReport.class);
                intent.putExtra("contentId", mObjects.get(position).getId());
                context.startActivity(intent);
                UtilsShowPopup.popupWindow.dismiss();


            }
        });


    }


    /**
     * Deletes a circle item, sending content_id, login_user_id and encircle_id. The row is removed
     * only on success, and the popup closes on success, fail and error.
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

                //刷新最新的数据
                mObjects.remove(position);
                // Removes by the position captured when the request was made. notifyDataSetChanged
                // then rebinds every row, so listeners pick up the shifted positions.
                notifyDataSetChanged();
                UtilsShowPopup.popupWindow.dismiss();

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                //刪除失敗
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
     * Sends content_id, login_user_id and encircle_id to pin an item. On success it only refreshes
     * the rows and does not reorder the local list.
     */
    public void topContent(final String contentId, final String encircleId, final int position, final String is_top) {
        VolleyResponseListener<BeanTopCircleArtile> mResponseListener = new VolleyResponseListener<BeanTopCircleArtile>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanTopCircleArtile response) {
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
     * Deletes the user's own article. The user id is sent as "user_id" here, not "login_user_id".
     * The popup closes on success, fail and error; only success changes the list.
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

                //刷新最新的数据
                mObjects.remove(position);
                // After the removal, rows below shift up by one; the full refresh rebinds them so
                // their listeners capture the new positions.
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
     * Views are found with $ in field initializers. These run after super(itemView) has stored the
     * item view, so each lookup happens once per holder and binding reuses the results.
     */
    static class TopicViewHolder extends BaseViewHolder<BeanHotTopic.DataBean> {

        ImageView avatar = (ImageView) $(R.id.item_topic_avatar);
        ImageView image = (ImageView) $(R.id.item_topic_image);
        ImageView commentAvatar = (ImageView) $(R.id.item_topic_comment_avtar);
        TextView name = (TextView) $(R.id.item_topic_name);
        TextView des = (TextView) $(R.id.item_topic_des);
        TextView commentName = (TextView) $(R.id.item_topic_comment_name);
        TextView time = (TextView) $(R.id.item_topic_comment_time);
        TextView commentContent = (TextView) $(R.id.item_topic_comment_content);
        LinearLayout total = (LinearLayout) $(R.id.item_topic_total);
        TextView commentNum = (TextView) $(R.id.desire_bottom_comment_num);
        TextView shareNum = (TextView) $(R.id.desire_bottom_share_num);
        TextView praiseNum = (TextView) $(R.id.desire_bottom_praise_num);
        RelativeLayout comment = (RelativeLayout) $(R.id.desire_bottom_comment);
        RelativeLayout share = (RelativeLayout) $(R.id.desire_bottom_share);
        RelativeLayout praise = (RelativeLayout) $(R.id.desire_bottom_praise);
        ImageView more = (ImageView) $(R.id.item_topic_more);
        CardView commentTotal = (CardView) $(R.id.item_topic_comment);
        LinearLayout question = (LinearLayout) $(R.id.desire_bottom_questions);
        ImageView praiseImage = (ImageView) $(R.id.desire_bottom_praise_image);

        public TopicViewHolder(View itemView) {
            super(itemView);
        }
    }


}
