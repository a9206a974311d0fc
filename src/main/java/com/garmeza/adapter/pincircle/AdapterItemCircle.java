/*
 * Binds each circle post of a RecyclerArrayAdapter list into an item_newhome row: author,
 * certification badge, title, description, main image, newest comment, like count and follow
 * label. Clicks on a row open a profile, a detail screen, a share sheet or a bottom popup. Likes,
 * follows, pinning and both kinds of removal are sent through VolleyRequestManager. Each success
 * callback edits the shared mObjects list or the clicked views directly, so the screen changes
 * only after the server answers. The constructor's type value decides which popup actions a row
 * offers, and itemType decides whether the video icon is managed.
 */
package com.garmeza.adapter.pincircle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.ActivityGoodsShare;
import com.garmeza.app.circle.ActivityCircleReport;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.app.personal.ActivityDesireTopicDetailPerson;
import com.garmeza.app.pinyisearch.GarmezaShareContent;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.http.BeanCircleItem;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.bean.http.circle.BeanCancleCirclePraise;
import com.garmeza.bean.http.circle.BeanCircleClickPraise;
import com.garmeza.bean.http.circle.BeanDeleteCircleArtile;
import com.garmeza.bean.http.circle.BeanTopCircleArtile;
import com.garmeza.bean.http.personal.BeanDeleteArticle;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.PopupWindow.PopupTools;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsShowPopup;
import com.garmeza.util.UtilsToast;
import com.garmeza.util.WindowUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/**
 * The list items are ContentListBean objects held in the inherited mObjects list. Every click
 * handler reads from that list by the position captured when the row was bound.
 */
public class AdapterItemCircle extends RecyclerArrayAdapter<BeanCircleItem.DataBean.ContentListBean> {

    private Context mContext;
    /**
     * True while a like or unlike request is in flight. The flag is shared by all rows, so only
     * one such request can run at a time across the whole list.
     */
    private boolean isUpParse;
    /**
     * Host fragment used to start the detail screens, so their results can come back to that
     * fragment.
     */
    private Fragment mFragment;
    /**
     * Starts as a MATCH_PARENT by WRAP_CONTENT params object, but each bind with a sized main
     * image replaces it with that row's image layout params.
     */
    private RelativeLayout.LayoutParams mParams;
    /**
     * Target width in pixels for main images, set once to the full screen width.
     */
    private float pic_wid;
    /**
     * Window passed to UtilsShowPopup when the bottom popup is shown.
     */
    private Window window;
    /**
     * Selects which popup actions are visible. Values 1, 4 and 5 share one rule, 2 has its own
     * rule, and any other value leaves only report and cancel.
     */
    private int type;
    /**
     * Circle id sent as encircle_id when a post is pinned, unpinned or hidden.
     */
    private String circleId;
    /**
     * Only "0" and "2" make bind show or hide the video play icon.
     */
    private String itemType;


    /**
     * Stores the host objects and the popup and visibility settings. It reads the screen width
     * once, so later rotation or resizing does not change pic_wid.
     */
    public AdapterItemCircle(Context context, Fragment fragment, Window window, int type, String circleId, String itemType) {
        super(context);
        mContext = context;
        mFragment = fragment;
        // Width in pixels from the display metrics. Main images are scaled to fill this width.
        int screen_Wid = context.getResources().getDisplayMetrics().widthPixels;//获得屏幕的宽
        float density = context.getResources().getDisplayMetrics().density;//获得屏幕密度
        pic_wid = screen_Wid;
        mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.window = window;
        this.type = type;
        this.circleId = circleId;
        this.itemType = itemType;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView can attach the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_newhome, parent, false);
        return new ItemCircleViewHolder(view);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        final ItemCircleViewHolder viewHolder = (ItemCircleViewHolder) holder;
        // Set on every bind because holders are recycled, and the more button is always offered.
        viewHolder.more.setVisibility(View.VISIBLE);
        // Reads the post once for this bind. The click listeners below capture both this bean and
        // the position.
        final BeanCircleItem.DataBean.ContentListBean bean = mObjects.get(position);
        viewHolder.tv_publish_name.setText(bean.getUser_info().getUser_name());
        // 隐藏版块标签
        viewHolder.im_circle_home_form.setVisibility(View.GONE);
        viewHolder.tv_form_circle.setVisibility(View.GONE);

        // Empty or null descriptions collapse the view, so a recycled row never shows another
        // post's text.
        if (TextUtils.isEmpty(bean.getDescription())) {
            viewHolder.tv_content_describe.setVisibility(View.GONE);
        } else {//设置描述
            viewHolder.tv_content_describe.setVisibility(View.VISIBLE);
            viewHolder.tv_content_describe.setText(bean.getDescription());
        }
        // A null praise count is shown as "0". The like handler later parses this text as an int.
        viewHolder.tv_like_count.setText(bean.getPraise() == null ? "0" : bean.getPraise());

        // Title shown only when it is non-empty, otherwise the view is removed from layout.
        if (bean.getTitle() != null && !TextUtils.isEmpty(bean.getTitle())) {
            viewHolder.tv_content_title.setVisibility(View.VISIBLE);
            viewHolder.tv_content_title.setText(bean.getTitle());
        } else {
            viewHolder.tv_content_title.setVisibility(View.GONE);

        }
        //评论的动态修改
        //没有评论内容
        if (TextUtils.isEmpty(mObjects.get(position).getComment_info().getId()) ||
                mObjects.get(position).getComment_info().getId().equals("0") ||
                TextUtils.isEmpty(mObjects.get(position).getComment_info().getUser_avatar()) ||
                TextUtils.isEmpty(mObjects.get(position).getComment_info().getUser_name())) {
            // The comment block is hidden when the comment id is empty or "0", or when the
            // commenter's avatar or name is empty. All four must be present to show it.
            viewHolder.comment.setVisibility(View.GONE);
        }
        //有评论内容
        else {
            // The newest comment is shown with its text and name, and the avatar is drawn at 20 dp
            // square.
            viewHolder.comment.setVisibility(View.VISIBLE);
            viewHolder.commentContent.setText(mObjects.get(position).getComment_info().getComment());
            viewHolder.commentName.setText(mObjects.get(position).getComment_info().getUser_name());
            // Certification "0" hides the badge but keeps its space (INVISIBLE). "1" shows the
            // certified badge and a 1-wide #FED430 border. Any other value shows the ordinary
            // badge without a border.
            if (mObjects.get(position).getComment_info().getIs_certification().equals("0")) {
                viewHolder.commentCert.setVisibility(View.INVISIBLE);
                GlideUtils.loadCircleImage(mContext, mObjects.get(position).getComment_info().getUser_avatar(), viewHolder.commentAvatar, "", UtilDpOrPx.dip2px(mContext, 20), UtilDpOrPx.dip2px(mContext, 20));
            } else if (mObjects.get(position).getComment_info().getIs_certification().equals("1")) {
                viewHolder.commentCert.setVisibility(View.VISIBLE);
                viewHolder.commentCert.setImageResource(R.drawable.ic_user_certification);
                GlideUtils.loadBorderCircleImg(mContext, mObjects.get(position).getComment_info().getUser_avatar(), viewHolder.commentAvatar, "", UtilDpOrPx.dip2px(mContext, 20), UtilDpOrPx.dip2px(mContext, 20), 1, "#FED430");
            } else {
                viewHolder.commentCert.setVisibility(View.VISIBLE);
                viewHolder.commentCert.setImageResource(R.drawable.ordinary_certification);
                GlideUtils.loadCircleImage(mContext, mObjects.get(position).getComment_info().getUser_avatar(), viewHolder.commentAvatar, null, UtilDpOrPx.dip2px(mContext, 20), UtilDpOrPx.dip2px(mContext, 20));
            }
        }

        //这里进行视频的判断 0和2需要判断是否有视频

        if (itemType.equals("0") || itemType.equals("2")) {
            // The icon appears only when a video id is present. For other itemType values this
            // bind does not touch the icon.
            if (!TextUtils.isEmpty(bean.getVideo_id()) && !bean.getVideo_id().equals("")) {
                viewHolder.videoPlay.setVisibility(View.VISIBLE);
            } else {
                viewHolder.videoPlay.setVisibility(View.GONE);
            }
        }

        //下面是主图图片判断
        if (bean.getMain_image() == null || bean.getMain_image() == null || TextUtils.isEmpty(bean.getMain_image())) {
            // A null or empty main image URL hides the picture entirely.
            viewHolder.im_pic.setVisibility(View.GONE);
        } else {
            viewHolder.im_pic.setVisibility(View.VISIBLE);
            // A null or "0" width or height also hides the picture. This check comes before the
            // division below, so a zero width never reaches it.
            if (bean.getMain_image_width() == null || bean.getMain_image_width().equals("0") || bean.getMain_image_height() == null || bean.getMain_image_height().equals("0")) {
                viewHolder.im_pic.setVisibility(View.GONE);
            } else {
                // The stored sizes are strings and are parsed here. Text that is not a number
                // throws NumberFormatException.
                double old_w = Double.valueOf(bean.getMain_image_width());
                double old_h = Double.valueOf(bean.getMain_image_height());
                mParams = (RelativeLayout.LayoutParams) viewHolder.im_pic.getLayoutParams();
                // Keeps the source aspect ratio at screen width. For example, a 1080-pixel screen
                // and an 800×600 image give 1080 × (600 / 800) = 810.
                int imgHeight = (int) (pic_wid * (old_h / old_w));
                mParams.width = (int) pic_wid;
                // The view height comes from WindowUtils.getImgviewaHeight, while Glide below is
                // still given the unadjusted imgHeight.
                mParams.height = WindowUtils.getImgviewaHeight(mContext, imgHeight);
                viewHolder.im_pic.setLayoutParams(mParams);
                // Loads the image at the view width and the ratio-derived height computed above.
                GlideUtils.loadImage(mContext, bean.getMain_image(), viewHolder.im_pic, "", mParams.width, imgHeight);
            }
        }


        //设置头像和认证
        if (bean.getUser_info().getIs_certification().equals("0")) {
            // Uncertified author: no badge. The avatar is drawn only when a URL exists, otherwise
            // the avatar view is removed.
            viewHolder.certification.setVisibility(View.INVISIBLE);
            if (bean.getUser_info() != null && bean.getUser_info().getUser_avatar() != null && !TextUtils.isEmpty(bean.getUser_info().getUser_avatar())) {
                viewHolder.im_circle_people_heared.setVisibility(View.VISIBLE);
                GlideUtils.loadCircleImage(mContext, bean.getUser_info().getUser_avatar(), viewHolder.im_circle_people_heared, "", UtilDpOrPx.dip2px(mContext, 30), UtilDpOrPx.dip2px(mContext, 30));
            } else {
                viewHolder.im_circle_people_heared.setVisibility(View.GONE);
            }
        } else if (bean.getUser_info().getIs_certification().equals("1")) {
            // Certified author: yellow-bordered avatar at 27 dp instead of 30, with the certified
            // badge.
            viewHolder.certification.setVisibility(View.VISIBLE);
            viewHolder.certification.setImageResource(R.drawable.ic_user_certification);
            viewHolder.im_circle_people_heared.setVisibility(View.VISIBLE);
            GlideUtils.loadBorderCircleImg(mContext, bean.getUser_info().getUser_avatar(), viewHolder.im_circle_people_heared, null, UtilDpOrPx.dip2px(mContext, 27), UtilDpOrPx.dip2px(mContext, 27), 1, "#FED430");
        } else {
            // Any other certification value shows the ordinary badge with a plain 30 dp avatar.
            viewHolder.certification.setVisibility(View.VISIBLE);
            viewHolder.certification.setImageResource(R.drawable.ordinary_certification);
            viewHolder.im_circle_people_heared.setVisibility(View.VISIBLE);
            GlideUtils.loadCircleImage(mContext, bean.getUser_info().getUser_avatar(), viewHolder.im_circle_people_heared, "", UtilDpOrPx.dip2px(mContext, 30), UtilDpOrPx.dip2px(mContext, 30));
        }
        //用户点击头像或者昵称，进入个人主页
        viewHolder.tv_publish_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping your own name opens ActivitySelf, and anyone else's opens
                // OtherPeopleActivity with their user id.
                if (bean.getUser_info().getId().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(mContext, ActivitySelf.class);
                    mContext.startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(mContext, bean.getUser_info().getId());
                }
            }
        });

        // The avatar uses the same own-versus-other routing as the name.
        viewHolder.im_circle_people_heared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getUser_info().getId().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(mContext, ActivitySelf.class);
                    mContext.startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(mContext, bean.getUser_info().getId());
                }
            }
        });
        //判断该条动态是否已点赞
        if (Integer.valueOf(bean.getIs_praised()) == 0) {//未点赞
            // The selected state drives the like icon. An is_praised value of 0 means not yet
            // liked, and any other value means liked.
            viewHolder.im_like.setSelected(false);
        } else {//已点赞
            viewHolder.im_like.setSelected(true);
        }
        //点赞
        viewHolder.im_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks a second tap while any row's like request is still pending, and shows a
                // wait toast instead.
                if (isUpParse) {
                    UtilsToast.showToast(mContext, "正在请求，请稍等");
                    return;
                }
                // Passes the bean's current is_praised, so parseSet likes when it is 0 and unlikes
                // otherwise.
                parseSet(position, viewHolder.im_like, viewHolder.tv_like_count, bean.getIs_praised());
            }
        });
        //设置关注取消
        if (bean.getUser_info().getIs_follow() == 0) {
            // The label text also serves as state: the follow click handler compares against "+
            // 关注" to decide whether to follow or unfollow.
            viewHolder.fellow.setText("+ 关注");
            viewHolder.fellow.setTextColor(Color.parseColor("#00a69a"));
        } else {
            viewHolder.fellow.setText("已关注");
            viewHolder.fellow.setTextColor(Color.parseColor("#777777"));
        }

        // The follow button is hidden on the viewer's own posts.
        if (bean.getUser_info().getId().equals(Constant.mUserData.id)) {
            viewHolder.fellow.setVisibility(View.GONE);
        } else {
            viewHolder.fellow.setVisibility(View.VISIBLE);
        }

        //点击关注取消
        viewHolder.fellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 0 asks to follow and status 1 asks to unfollow, matching the
                // is_cancel_follow parameter.
                if (viewHolder.fellow.getText().toString().equals("+ 关注")) {
                    contentFollowAndCancle( position, bean.getUser_info().getId(), 0, viewHolder.fellow);
                } else {
                    contentFollowAndCancle(position, bean.getUser_info().getId(), 1, viewHolder.fellow);

                }
            }
        });

        //分享
        viewHolder.tv_content_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Shares the post's id, title, description and main image through
                // GarmezaShareContent.
                String id = bean.getId();
                String pic = bean.getMain_image();
                GarmezaShareContent garmezaShareContent = new GarmezaShareContent(mContext, bean.getTitle(), bean.getDescription(), id, pic, false);
                garmezaShareContent.share(v);
            }

        });
        //跳转到详情页
        viewHolder.circle_goods_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route depends on the post type string. Types 0, 5 and 7 open
                // ActivityDetails. 6 opens the goods share screen. 2, 3 and 4 open the topic
                // detail. 1 opens the goods detail. Any other type does nothing.
                switch (mObjects.get(position).getType()) {

                    // Types 0 and 7 fall through to the same ActivityDetails call.
                    case "0":
                    case "7":
                        ActivityDetails.startByFragment(mFragment, mObjects.get(position).getId(), position);
                        break;
                    case "5":
                        ActivityDetails.startByFragment(mFragment, mObjects.get(position).getId(), position);
                        break;
                    // This case uses the fragment's activity instead of the fragment, so the
                    // started screen reports no result to the fragment.
                    case "6":
                        ActivityGoodsShare.start(mFragment.getActivity(), mObjects.get(position).getId());
                        break;
                    // Types 2, 3 and 4 all open the topic detail with the "topic" tag.
                    case "3":
                        ActivityDesireTopicDetailPerson.startBuyFragment(mFragment, "topic", mObjects.get(position).getId(), position);
                        break;
                    case "4":
                        ActivityDesireTopicDetailPerson.startBuyFragment(mFragment, "topic", mObjects.get(position).getId(), position);

                        break;

                    case "2":
                        ActivityDesireTopicDetailPerson.startBuyFragment(mFragment, "topic", mObjects.get(position).getId(), position);
                        break;
                    // Goods detail is opened with "0" as the fourth argument and null for the last
                    // two.
                    case "1":
                        //跳转到商品
                        ActivityNewGoodsDetial.startByFragment(mFragment, mObjects.get(position).getId(), position, String.valueOf(0), null, null);
                        break;
                }

            }
        });
        //动态的更多玩法
        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the more button, and its actions act on this position.
                showPopup(viewHolder.more, position);
            }

        });
    }

    /**
     * 功能：点赞和取消点赞
     */
    private void parseSet(final int position, final ImageView view, final TextView tv_count, int status) {
        // Sets the shared busy flag before building the request. Each of the three callbacks
        // clears it, so a failed or erroring request does not lock liking.
        isUpParse = true;
        // Status 0 sends a like and any other status sends an unlike, each with its own response
        // bean type.
        if (status == 0) {
            VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new VolleyResponseListener<BeanCircleClickPraise>() {

                @Override
                public void configParams(Map<String, String> params) {
                    // The content id is read from mObjects when the request parameters are built,
                    // not when the tap happened.
                    params.put("content_id", mObjects.get(position).getId());
                    params.put("login_user_id", Constant.mUserData.id);
                    Log.i("log", "-=========circle praise==success====点赞" + params);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCircleClickPraise response) {
                    Log.i("log", "-=========circle praise==success========-" + response);
                    // Cleared first, so the flag is reset even if the count update below throws.
                    isUpParse = false;
                    view.setSelected(true);
                    // Increments the number already shown instead of a server value. For example,
                    // "12" becomes "13". Empty text is left unchanged.
                    String count = tv_count.getText().toString();
                    if (null != count && !TextUtils.isEmpty(count)) {
                        int like_count = Integer.valueOf(count);
                        like_count++;
                        tv_count.setText(String.valueOf(like_count));
                    }
                    // Updates the model so a later rebind and the next tap see the row as liked.
                    mObjects.get(position).setIs_praised(1);
                    // The floating "+10" is shown next to the like icon.
                    PopupTools.showUpPop(context, view, "+10", true);
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.i("log", "------circle praise--fail--" + failMsg);
                    isUpParse = false;
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    Log.i("log", "-------circle praise--ee----" + error);
                    isUpParse = false;
                }
            };
            // Queues the request. The result arrives later through the listener callbacks.
            VolleyRequestManager.add(mContext, BeanCircleClickPraise.class, mResponseListener);
        } else {
            // The unlike branch mirrors the like branch with the cancel endpoint and bean.
            VolleyResponseListener<BeanCancleCirclePraise> mResponseListener = new VolleyResponseListener<BeanCancleCirclePraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    params.put("content_id", mObjects.get(position).getId());
                    params.put("login_user_id", Constant.mUserData.id);
                    Log.i("log", "-=========circle praise==success====取消点赞" + params);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCancleCirclePraise response) {
                    Log.i("log", "-========cancle=circle praise==success========-" + response);
                    isUpParse = false;
                    view.setSelected(false);
                    String count = tv_count.getText().toString();
                    if (null != count && !TextUtils.isEmpty(count)) {
                        int like_count = Integer.valueOf(count);
                        // Never lowers the shown count below zero. For example, "0" stays "0".
                        if (like_count >= 1) {
                            like_count--;
                            tv_count.setText(String.valueOf(like_count));
                        }
                    }
                    // Marks the row as not liked, so the next tap sends a like.
                    mObjects.get(position).setIs_praised(0);
                    PopupTools.showUpPop(context, view, "-10", false);
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.i("log", "-----cancle-circle praise--fail--" + failMsg);
                    isUpParse = false;
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    Log.i("log", "-----cancle--circle praise--ee----" + error);
                    isUpParse = false;
                }
            };
            VolleyRequestManager.add(mContext, BeanCancleCirclePraise.class, mResponseListener);
        }

    }


    /**
     * 功能：品宜圈首页动态的更多操作（置顶、不显示、删除、举报）
     */
    private void showPopup(final View parentaView, final int position) {
        // Inflated without a parent because the view is handed to the popup utility, which hosts
        // it.
        View popupWin = LayoutInflater.from(mContext).inflate(R.layout.circle_home_delete_content_popup, null);
        // Shown before the action views are configured. Their visibility changes apply to the
        // popup that is already open.
        UtilsShowPopup.showBottomPopup(mContext, window, popupWin, parentaView);
        TextView ticktop = (TextView) popupWin.findViewById(R.id.ticktop_content);
        TextView delete = (TextView) popupWin.findViewById(R.id.delete_content);
        TextView cancel = (TextView) popupWin.findViewById(R.id.delete_cancel);
        TextView report = (TextView) popupWin.findViewById(R.id.report_content);
        TextView noShow = (TextView) popupWin.findViewById(R.id.notshow_content);
        RelativeLayout ticktopLine = (RelativeLayout) popupWin.findViewById(R.id.ticktop_content_line);
        RelativeLayout deleteLine = (RelativeLayout) popupWin.findViewById(R.id.delete_content_line);
        RelativeLayout noShowLine = (RelativeLayout) popupWin.findViewById(R.id.notshow_content_line);

        //判断是否需要置顶按钮
        if (mObjects.size() > 1) {
            // The pin action is offered only when the list has more than one post. The type rules
            // below can still hide it.
            ticktop.setVisibility(View.VISIBLE);
        } else {
            ticktop.setVisibility(View.GONE);
        }
        String userId = mObjects.get(position).getUser_info().getId();
        // Types 1, 4 and 5 keep pin and hide. Delete is removed unless the post belongs to the
        // viewer.
        if (type == 1 || type == 4 || type == 5) {
            if (!userId.equals(Constant.mUserData.id)) {
                delete.setVisibility(View.GONE);
                deleteLine.setVisibility(View.GONE);
            }
        } else if (type == 2) {
            // Type 2 never offers pinning. Delete and hide are offered only on the viewer's own
            // posts.
            ticktop.setVisibility(View.GONE);
            ticktopLine.setVisibility(View.GONE);
            if (!userId.equals(Constant.mUserData.id)) {
                delete.setVisibility(View.GONE);
                noShow.setVisibility(View.GONE);
                deleteLine.setVisibility(View.GONE);
                noShowLine.setVisibility(View.GONE);
            }
        } else {
            // Any other type removes pin, delete and hide together with their lines, leaving only
            // report and cancel.
            ticktop.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            noShow.setVisibility(View.GONE);
            ticktopLine.setVisibility(View.GONE);
            deleteLine.setVisibility(View.GONE);
            noShowLine.setVisibility(View.GONE);
        }


        // The label reflects the current is_top value: "0" offers pinning and any other value
        // offers unpinning.
        if (mObjects.get(position).getIs_top().equals("0")) {
            ticktop.setText("置顶");
        } else {
            ticktop.setText("取消置顶");
        }
        //置顶
        ticktop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends the current is_top value. topContent reads "1" as an unpin and anything
                // else as a pin.
                if (mObjects.get(position).getIs_top().equals("0")) {
                    topContent(mObjects.get(position).getId(), circleId, position, "0");
                } else {
                    topContent(mObjects.get(position).getId(), circleId, position, "1");
                }

            }
        });

        noShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hide calls deleteContent, which removes the post from this circle's list using
                // circleId.
                deleteContent(mObjects.get(position).getId(), circleId, position);
            }
        });

        //取消
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // UtilsShowPopup.popupWindow is read statically, so this dismisses whichever popup
                // that utility opened last.
                UtilsShowPopup.popupWindow.dismiss();
            }
        });
        //删除动态
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Delete calls deleteArticle, which needs only the content id and the viewer id.
                deleteArticle(mObjects.get(position).getId(), position);
            }
        });
        //举报
        report.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The report screen gets the content id and is started from the adapter's context.
                // The popup is dismissed afterwards.
                Intent intent = new Intent(mContext, ActivityCircleReport.class);
                intent.putExtra("contentId", mObjects.get(position).getId());
                mContext.startActivity(intent);
                UtilsShowPopup.popupWindow.dismiss();
            }
        });
    }

    /**
     * 功能：品宜圈动态置顶和取消置顶
     *
     * @param contentId
     * @param encircleId
     * @param position
     * @param is_top
     */
    public void topContent(final String contentId, final String encircleId, final int position, final String is_top) {
        // Sends the pin or unpin request. On success the item is moved locally instead of
        // reloading the list, and every outcome closes the popup.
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
                    // Unpin moves the post to the end. For example, with [A, B, C] and position 0,
                    // adding A gives [A, B, C, A], and removing by object drops the first A,
                    // leaving [B, C, A].
                    mObjects.get(position).setIs_top("0");
                    mObjects.add(mObjects.get(position));
                    mObjects.remove(mObjects.get(position));
                } else {
                    // Pin moves the post to the front. For example, with [A, B, C] and position 2,
                    // add(0, C) gives [C, A, B, C], and the original C is now at position 3, which
                    // is removed.
                    mObjects.get(position).setIs_top("1");
                    mObjects.add(0, mObjects.get(position));
                    mObjects.remove(position + 1);
                }
                // A full refresh rebinds every row, so the positions captured by click listeners
                // match the reordered list.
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
        VolleyRequestManager.add(mContext, BeanTopCircleArtile.class, mResponseListener);
    }

    /**
     * 功能：个人中心删除文章
     *
     * @param id
     * @param position
     */
    public void deleteArticle(final String id, final int position) {
        // Deletes one of the viewer's own posts and drops it from the list only when the server
        // reports success.
        VolleyResponseListener<BeanDeleteArticle> mResponseListener = new VolleyResponseListener<BeanDeleteArticle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", Constant.mUserData.id);
                params.put("content_id", id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteArticle response) {
                // Removal by index relies on the list not having changed since the popup was
                // opened for this position.
                mObjects.remove(position);
                notifyDataSetChanged();
                UtilsShowPopup.popupWindow.dismiss();
            }

            // Failure and error do nothing here, so the popup stays open and the list is
            // unchanged.
            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
            }
        };
        VolleyRequestManager.add(mContext, BeanDeleteArticle.class, mResponseListener);
    }

    /**
     * 功能：品宜圈首页的删除
     *
     * @param contentId
     * @param encircleId
     * @param position
     */
    public void deleteContent(final String contentId, final String encircleId, final int position) {

        // Hides a post from this circle. All three outcomes close the popup, but only success
        // removes the item.
        VolleyResponseListener<BeanDeleteCircleArtile> mResponseListener = new VolleyResponseListener<BeanDeleteCircleArtile>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteCircleArtile response) {
                // Removes by index, then rebinds all rows so later positions shift down by one.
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
        VolleyRequestManager.add(mContext, BeanDeleteCircleArtile.class, mResponseListener);
    }

    /**
     * 功能：关注和取消关注
     *
     * @param position
     * @param user_id
     * @param status
     * @param view
     */
    public void contentFollowAndCancle(final int position, final String user_id, final int status, final TextView view) {


        // Follows or unfollows a user. After success, every post by that user is updated, not only
        // the tapped row.
        VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {

            @Override
            public void configParams(Map<String, String> params) {

                params.put("active_user_id", Constant.mUserData.id);// 用户id
                params.put("passive_user_id", user_id);//被关注ID
                params.put("is_cancel_follow", String.valueOf(status));//0 关注，1 取消关注
                Log.e("tag", "-------chrngon-------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanAttentionUser response) {
                // Status 0 means a follow just succeeded, so the label switches to "已关注". Status 1
                // switches it back to "+ 关注".
                if (status == 0) {
                    view.setText("已关注");
                    view.setTextColor(Color.parseColor("#777777"));
                    mObjects.get(position).getUser_info().setIs_follow(1);
                } else {
                    view.setText("+ 关注");
                    view.setTextColor(Color.parseColor("#00a69a"));
                    mObjects.get(position).getUser_info().setIs_follow(0);
                }
                // Syncs is_follow on every post by the same author, so their rows show the same
                // label after the refresh below.
                for (BeanCircleItem.DataBean.ContentListBean item : mObjects) {
                    if (user_id.equals(item.getUser_info().getId())) {
                        item.getUser_info().setIs_follow(status == 0 ? 1 : 0);
                    }
                }

                // Rebinds every row, so the labels are rebuilt from the updated is_follow values.
                notifyDataSetChanged();
                Log.e("tag", "-------chrngon--ssss-----");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("tag", "-------chrngon--fff-----" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "-------chrngon--ee-----" + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanAttentionUser.class, mResponseListener);
    }

    /**
     * 品宜圈需要使用的布局
     */
    class ItemCircleViewHolder extends BaseViewHolder<BeanCircleItem.DataBean.ContentListBean> {
        public ImageView im_circle_people_heared;
        public ImageView im_pic;
        public ImageView im_like;
        public ImageView im_circle_home_form;
        public TextView tv_publish_name;
        public TextView tv_form_circle;
        public TextView tv_content_title;
        public TextView tv_content_describe;
        public TextView tv_like_count;
        public TextView tv_content_comment;
        public TextView tv_content_share;
        public LinearLayout circle_goods_total;
        public ImageView certification;
        public LinearLayout comment;
        ImageView commentAvatar, commentCert;
        TextView commentContent, commentName;
        ImageView more;
        ImageView videoPlay;
        TextView fellow;

        /**
         * Looks up every child view once per holder, so binds only set values and do no lookups.
         * The layout is item_newhome, inflated in OnCreateViewHolder.
         */
        public ItemCircleViewHolder(View itemView) {
            super(itemView);
            im_circle_people_heared = (ImageView) itemView.findViewById(R.id.im_circle_people_heared);
            im_pic = (ImageView) itemView.findViewById(R.id.im_pic);
            im_like = (ImageView) itemView.findViewById(R.id.im_like);
            im_circle_home_form = (ImageView) itemView.findViewById(R.id.im_circle_home_form);
            tv_publish_name = (TextView) itemView.findViewById(R.id.tv_publish_name);
            tv_form_circle = (TextView) itemView.findViewById(R.id.tv_form_circle);
            tv_content_title = (TextView) itemView.findViewById(R.id.tv_content_title);
            tv_content_describe = (TextView) itemView.findViewById(R.id.tv_content_describe);
            tv_like_count = (TextView) itemView.findViewById(R.id.tv_like_count);
            tv_content_comment = (TextView) itemView.findViewById(R.id.tv_content_comment);
            tv_content_share = (TextView) itemView.findViewById(R.id.tv_content_share);
            circle_goods_total = (LinearLayout) itemView.findViewById(R.id.circle_goods_total);
            certification = (ImageView) itemView.findViewById(R.id.fragment_home_friend_certification);
            comment = (LinearLayout) itemView.findViewById(R.id.item_newhome_comment);
            commentAvatar = (ImageView) itemView.findViewById(R.id.item_newhome_comment_avatar);
            commentContent = (TextView) itemView.findViewById(R.id.item_newhome_comment_content);
            commentCert = (ImageView) itemView.findViewById(R.id.item_newhome_comment_certification);
            commentName = (TextView) itemView.findViewById(R.id.item_newhome_comment_name);
            more = (ImageView) itemView.findViewById(R.id.circle_detail_more);
            videoPlay = (ImageView) itemView.findViewById(R.id.video_play);
            fellow = (TextView) itemView.findViewById(R.id.item_newhome_fellow);
        }
    }

}
