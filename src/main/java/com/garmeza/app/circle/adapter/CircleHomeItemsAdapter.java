/*
 * Binds circle feed posts to list rows and sends each row's actions to the server. convert fills a
 * row from a ContentListBean: the author with a certification badge, a title with an optional
 * essence label and a tappable topic tag, the latest comment, a main image sized to the screen
 * width, like and follow state, and click routes to profiles, sharing and detail screens. Like and
 * follow taps call parseSet and contentFollowAndCancle. Each posts a Volley request and, on
 * success, updates the same bean and views, so a later rebind shows the new state. addEssence,
 * topContent, deleteArticle and deleteContent are public for callers and close the shared popup
 * once the server answers. The two inner span classes style the title text.
 */
package com.garmeza.app.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.app.ActivityGoodsShare;
import com.garmeza.app.circle.Bean.CircleItemsBean;
import com.garmeza.app.circle.Bean.CircleUserPermissionBean;
import com.garmeza.app.circle.Bean.EssenceTopicBean;
import com.garmeza.app.circle.activity.CircleTopicListActivity;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.app.personal.ActivityDesireTopicDetailPerson;
import com.garmeza.app.pinyisearch.GarmezaShareContent;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Rows are bound from the adapter's data list. The bean passed to convert is the same object that
 * the request callbacks later change, so is_praised, is_follow, is_essence and is_top written
 * there persist when the row is rebound.
 */
public class CircleHomeItemsAdapter extends BaseQuickAdapter<CircleItemsBean.DataBean.ContentListBean, BaseViewHolder> {
    /**
     * Full screen width in pixels, read once at construction. Every main image is laid out at this
     * width, and its height is scaled from it.
     */
    private float pic_wid;
    private Context mContext;
    /**
     * Replaced in convert by the image view's own layout params. The MATCH_PARENT/WRAP_CONTENT
     * instance built in the constructor is only held until the first image row binds.
     */
    private RelativeLayout.LayoutParams mParams;
    /**
     * Adapter-wide guard, not per row. It is true from the moment parseSet sends a like or unlike
     * until that request's success, failure or error callback. While it is set, a tap on any row's
     * like icon only shows a wait toast.
     */
    private boolean isUpParse;
    private Fragment mFragment;
    private Window window;
    /**
     * type and circleId are only copied into the topic list intent by setTopicClick. An itemType
     * of "0" or "2" turns on the video play icon logic in convert.
     */
    private int type;
    private String circleId;
    private String itemType;
    private List<CircleUserPermissionBean.DataBean> permissionList;

    public CircleHomeItemsAdapter(@LayoutRes int layoutResId, @Nullable List<CircleItemsBean.DataBean.ContentListBean> data,
                                  Context context, Fragment fragment, Window window, int type, String circleId, String itemType) {
        super(layoutResId, data);
        mContext = context;
        mFragment = fragment;
        int screenWid = mContext.getResources().getDisplayMetrics().widthPixels;
        float screenHei = mContext.getResources().getDisplayMetrics().density;
        // Raw pixels, for example 1080 on a 1080-pixel-wide screen. Image heights in convert are
        // derived from this value.
        pic_wid = screenWid;
        mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.window = window;
        this.type = type;
        this.circleId = circleId;
        this.itemType = itemType;
        permissionList=new ArrayList<>();
    }


    @Override
    protected void convert(BaseViewHolder helper, final CircleItemsBean.DataBean.ContentListBean item) {
        // Taken from BaseQuickAdapter.getParentPosition for this item. It is only passed on to the
        // detail screens started from the post body click.
        final int position = getParentPosition(item);

        ImageView im_circle_people_heared = helper.getView(R.id.im_circle_people_heared);
        ImageView im_pic = helper.getView(R.id.im_pic);
        ImageView im_like = helper.getView(R.id.im_like);
        ImageView im_circle_home_form = helper.getView(R.id.im_circle_home_form);
        TextView tv_publish_name = helper.getView(R.id.tv_publish_name);
        TextView tv_form_circle = helper.getView(R.id.tv_form_circle);
        TextView tv_content_title = helper.getView(R.id.tv_content_title);
        TextView tv_content_describe = helper.getView(R.id.tv_content_describe);
        TextView tv_like_count = helper.getView(R.id.tv_like_count);
        TextView tv_content_comment = helper.getView(R.id.tv_content_comment);
        TextView tv_content_share = helper.getView(R.id.tv_content_share);
        LinearLayout circle_goods_total = helper.getView(R.id.circle_goods_total);
        final ImageView certification = helper.getView(R.id.fragment_home_friend_certification);
        LinearLayout comment = helper.getView(R.id.item_newhome_comment);
        ImageView commentAvatar = helper.getView(R.id.item_newhome_comment_avatar);
        TextView commentContent = helper.getView(R.id.item_newhome_comment_content);
        ImageView commentCert = helper.getView(R.id.item_newhome_comment_certification);
        TextView commentName = helper.getView(R.id.item_newhome_comment_name);
        ImageView more = helper.getView(R.id.circle_detail_more);
        ImageView videoPlay = helper.getView(R.id.video_play);
        final TextView fellow = helper.getView(R.id.item_newhome_fellow);
        // Hands the more icon to BaseQuickAdapter's child-click mechanism, so whatever child-click
        // handler the caller set on the adapter receives it. convert attaches no listener of its
        // own to it.
        helper.addOnClickListener(R.id.circle_detail_more);//设置事件

        more.setVisibility(View.VISIBLE);
        final CircleItemsBean.DataBean.ContentListBean bean = item;
        tv_publish_name.setText(bean.getUser_info().getUser_name());
        // The source-circle icon and its label are hidden for every row in this adapter.
        im_circle_home_form.setVisibility(View.GONE);
        tv_form_circle.setVisibility(View.GONE);

        if (TextUtils.isEmpty(bean.getDescription())) {
            tv_content_describe.setVisibility(View.GONE);
        } else {
            tv_content_describe.setVisibility(View.VISIBLE);
            tv_content_describe.setText(bean.getDescription());
        }
        // A null praise count is shown as 0. The like callbacks later parse this displayed text
        // back into an integer.
        tv_like_count.setText(bean.getPraise() == null ? "0" : bean.getPraise());

        final String titleStr = bean.getTitle();
        if (TextUtils.isEmpty(titleStr)) {
            tv_content_title.setVisibility(View.GONE);
        } else {
            tv_content_title.setVisibility(View.VISIBLE);
            // There are four title layouts: essence label with topic tag, essence label only,
            // topic tag only, and plain title. getTopic() is read for every non-empty title, so a
            // post with a title must carry a topic object.
            int is_essence = bean.getIs_essence();
            String topicName = bean.getTopic().getName();
            final String topicId = bean.getTopic().getId();
            // The topic tag text is "#", the name and a trailing space. For the topic name Art it
            // is "#Art ", five characters, and the space separates it from the title.
            String sp2 = "#" + topicName + " ";
            SpannableString spb;
            if (is_essence == 1) {//精华帖
                String sp1 = "精华";
                if (!TextUtils.isEmpty(topicName)) {
                    // Worked example with topic Art: the text is essence label, space, "#Art ",
                    // title. The 17dp size span covers 0 to 2, the label. The second size span
                    // covers 3 to 7, "#Art". The colour span covers 2 to 8, the space, tag and
                    // trailing space. The click span covers 2 to 7.
                    spb = new SpannableString(sp1 + " " + sp2 + titleStr);
                    // Red outline and red text with corner radius 4. It is drawn by
                    // RoundBackgroundColorSpan over the two-character label.
                    RoundBackgroundColorSpan span = new RoundBackgroundColorSpan(Color.parseColor("#ff0000"), Color.parseColor("#ff0000"), 4);
                    spb.setSpan(new AbsoluteSizeSpan(UtilDpOrPx.dip2px(mContext, 17)), 0, sp1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spb.setSpan(span, 0, sp1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    spb.setSpan(new AbsoluteSizeSpan(UtilDpOrPx.dip2px(mContext, 17)), sp1.length() + 1, sp1.length() + sp2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color_00a69a)), sp1.length(), sp1.length() + 1 + sp2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // A tap on the tag range calls setTopicClick with this post's topic. The tap
                    // only arrives because LinkMovementMethod is installed on the title below.
                    spb.setSpan(new Clickable(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setTopicClick(topicId, topicName);
                        }
                    }), sp1.length(), sp1.length() + sp2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spb = new SpannableString(sp1 + " " + titleStr);
                    RoundBackgroundColorSpan span = new RoundBackgroundColorSpan(Color.parseColor("#ff0000"), Color.parseColor("#ff0000"), 4);
                    spb.setSpan(new AbsoluteSizeSpan(UtilDpOrPx.dip2px(mContext, 17)), 0, sp1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spb.setSpan(span, 0, sp1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } else {
                if (!TextUtils.isEmpty(topicName)) {
                    // With no essence label the tag starts at 0, so its size, colour and click
                    // ranges are all 0 to sp2.length(). For "#Art " that is 0 to 5.
                    spb = new SpannableString(sp2 + titleStr);
                    spb.setSpan(new AbsoluteSizeSpan(UtilDpOrPx.dip2px(mContext, 17)), 0, sp2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color_00a69a)), 0, sp2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spb.setSpan(new Clickable(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setTopicClick(topicId, topicName);
                        }
                    }), 0, sp2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spb = new SpannableString(titleStr);
                }
            }
            tv_content_title.setClickable(true);
            tv_content_title.setText(spb);
            // ClickableSpan taps are delivered only through LinkMovementMethod. Without it the
            // topic tag would not react, while the rest of the title stays plain text.
            tv_content_title.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The comment preview appears only when the comment id is neither empty nor "0" and both
        // the avatar URL and the user name are non-empty. Otherwise the whole block is hidden.
        if (!TextUtils.isEmpty(bean.getComment_info().getId()) && !bean.getComment_info().getId().equals("0")
                && !TextUtils.isEmpty(bean.getComment_info().getUser_avatar()) && !TextUtils.isEmpty(bean.getComment_info().getUser_name())) {
            comment.setVisibility(View.VISIBLE);
            commentContent.setText(bean.getComment_info().getComment());
            commentName.setText(bean.getComment_info().getUser_name());
            // "0" hides the badge with INVISIBLE, so its space is kept. "1" shows the certified
            // badge and a yellow-bordered avatar. Any other value shows the ordinary badge. All
            // three load a 20dp avatar.
            if (bean.getComment_info().getIs_certification().equals("0")) {
                commentCert.setVisibility(View.INVISIBLE);
                GlideUtils.loadCircleImage(mContext, bean.getComment_info().getUser_avatar(), commentAvatar, "",
                        UtilDpOrPx.dip2px(mContext, 20), UtilDpOrPx.dip2px(mContext, 20));
            } else if (bean.getComment_info().getIs_certification().equals("1")) {
                commentCert.setVisibility(View.VISIBLE);
                commentCert.setImageResource(R.drawable.ic_user_certification);
                GlideUtils.loadBorderCircleImg(mContext, bean.getComment_info().getUser_avatar(), commentAvatar, "",
                        UtilDpOrPx.dip2px(mContext, 20), UtilDpOrPx.dip2px(mContext, 20), 1, "#FED430");
            } else {
                commentCert.setVisibility(View.VISIBLE);
                commentCert.setImageResource(R.drawable.ordinary_certification);
                GlideUtils.loadCircleImage(mContext, bean.getComment_info().getUser_avatar(), commentAvatar, null,
                        UtilDpOrPx.dip2px(mContext, 20), UtilDpOrPx.dip2px(mContext, 20));
            }
        } else {
            comment.setVisibility(View.GONE);
        }

        // For any other itemType, convert leaves the play icon's visibility unchanged. It keeps
        // whatever the layout or an earlier binding of the recycled view set.
        if (itemType.equals("0") || itemType.equals("2")) {//视频内容显示播放的按钮
            if (!TextUtils.isEmpty(bean.getVideo_id()) && !bean.getVideo_id().equals("")) {
                videoPlay.setVisibility(View.VISIBLE);
            } else {
                videoPlay.setVisibility(View.GONE);
            }
        }

        // The image is shown only when a URL is present and both stored dimensions are non-null
        // and not "0". A URL without usable dimensions still hides the image.
        if (bean.getMain_image() != null && bean.getMain_image() != null && !TextUtils.isEmpty(bean.getMain_image())) {
            im_pic.setVisibility(View.VISIBLE);
            if (bean.getMain_image_width() != null && !bean.getMain_image_width().equals("0")
                    && bean.getMain_image_height() != null && !bean.getMain_image_height().equals("0")) {
                // Dimensions arrive as decimal strings. Double.valueOf throws
                // NumberFormatException on text that is not a number.
                double old_w = Double.valueOf(bean.getMain_image_width());
                double old_h = Double.valueOf(bean.getMain_image_height());
                mParams = (RelativeLayout.LayoutParams) im_pic.getLayoutParams();
                // Keeps the aspect ratio at full width. For example, 800 by 600 on a 1080-pixel
                // screen gives 1080 times 0.75, which is 810.
                int imgHeight = (int) (pic_wid * (old_h / old_w));
                mParams.width = (int) pic_wid;
                // The view height is whatever WindowUtils.getImgviewaHeight returns for the scaled
                // height. The load call below still requests the full width and the unadjusted
                // height, for example 1080 by 810.
                mParams.height = WindowUtils.getImgviewaHeight(mContext, imgHeight);
                im_pic.setLayoutParams(mParams);
                GlideUtils.loadImage(mContext, bean.getMain_image(), im_pic, "", mParams.width, imgHeight);
            } else {
                im_pic.setVisibility(View.GONE);
            }
        } else {
            im_pic.setVisibility(View.GONE);
        }
        //判断是否认证显示不同的头像
        if (bean.getUser_info().getIs_certification().equals("0")) {//不认证
            certification.setVisibility(View.INVISIBLE);
            if (bean.getUser_info() != null && bean.getUser_info().getUser_avatar() != null && !TextUtils.isEmpty(bean.getUser_info().getUser_avatar())) {
                im_circle_people_heared.setVisibility(View.VISIBLE);
                GlideUtils.loadCircleImage(mContext, bean.getUser_info().getUser_avatar(), im_circle_people_heared, "",
                        UtilDpOrPx.dip2px(mContext, 30), UtilDpOrPx.dip2px(mContext, 30));
            } else {
                im_circle_people_heared.setVisibility(View.GONE);
            }
        } else if (bean.getUser_info().getIs_certification().equals("1")) {//个人认证
            certification.setVisibility(View.VISIBLE);
            certification.setImageResource(R.drawable.ic_user_certification);
            im_circle_people_heared.setVisibility(View.VISIBLE);
            GlideUtils.loadBorderCircleImg(mContext, bean.getUser_info().getUser_avatar(), im_circle_people_heared, null,
                    UtilDpOrPx.dip2px(mContext, 27), UtilDpOrPx.dip2px(mContext, 27), 1, "#FED430");
        } else {//社区认证
            certification.setVisibility(View.VISIBLE);
            certification.setImageResource(R.drawable.ordinary_certification);
            im_circle_people_heared.setVisibility(View.VISIBLE);
            GlideUtils.loadCircleImage(mContext, bean.getUser_info().getUser_avatar(), im_circle_people_heared, "",
                    UtilDpOrPx.dip2px(mContext, 30), UtilDpOrPx.dip2px(mContext, 30));
        }
        // Name and avatar taps route the same way. The current user's own id opens ActivitySelf,
        // and any other id opens that user's profile. Constant.mUserData must be loaded before a
        // row is tapped.
        tv_publish_name.setOnClickListener(new View.OnClickListener() {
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
        im_circle_people_heared.setOnClickListener(new View.OnClickListener() {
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
        // 1 赞过 0未赞过
        if (Integer.valueOf(bean.getIs_praised()) == 0) {
            im_like.setSelected(false);
        } else {
            im_like.setSelected(true);
        }
        im_like.setOnClickListener(new View.OnClickListener() {//false 未赞 true 赞过
            @Override
            public void onClick(View v) {
                // Checked here rather than in parseSet, so taps arriving while any row's request
                // is pending never reach parseSet.
                if (isUpParse) {
                    UtilsToast.showToast(mContext, "正在请求，请稍等");
                } else {
                    parseSet(bean, im_like, tv_like_count, bean.getIs_praised());
                }
            }
        });

        // is_follow 0 shows the teal follow label, and any other value the grey followed label.
        // The click handler below picks the request by comparing this exact label text, so these
        // strings must match those written in contentFollowAndCancle.
        if (bean.getUser_info().getIs_follow() == 0) {
            fellow.setText("+ 关注");
            fellow.setTextColor(Color.parseColor("#00a69a"));
        } else {
            fellow.setText("已关注");
            fellow.setTextColor(Color.parseColor("#777777"));
        }
        // Rows whose author is the current user hide the follow button entirely.
        if (bean.getUser_info().getId().equals(Constant.mUserData.id)) {//是自己的信息不显示关注按钮
            fellow.setVisibility(View.GONE);
        } else {
            fellow.setVisibility(View.VISIBLE);
        }
        fellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fellow.getText().toString().equals("+ 关注")) {
                    contentFollowAndCancle(bean, 0, fellow);
                } else {
                    contentFollowAndCancle(bean, 1, fellow);
                }
            }
        });
        // Shares the post's title, description, id and main image URL from the tapped view. The
        // final false argument is passed to the share content constructor as is.
        tv_content_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = bean.getId();
                String pic = bean.getMain_image();
                GarmezaShareContent garmezaShareContent = new GarmezaShareContent(
                        mContext, bean.getTitle(), bean.getDescription(), id, pic, false
                );
                garmezaShareContent.share(v);
            }
        });
        circle_goods_total.setOnClickListener(new View.OnClickListener() {//帖子详情点击
            @Override
            public void onClick(View v) {
                // Post type routing: "0", "5" and "7" open ActivityDetails. "1" opens the goods
                // detail. "2", "3" and "4" open the topic detail with "topic". "6" opens the goods
                // share screen from the fragment's activity. Any other type does nothing, and a
                // null type throws NullPointerException from the string switch.
                switch (bean.getType()) {
                    case "0":
                    case "7":
                        ActivityDetails.startByFragment(mFragment, bean.getId(), position);
                        break;
                    case "1":
                        ActivityNewGoodsDetial.startByFragment(mFragment, bean.getId(), position, String.valueOf(0), null, null);
                        break;
                    case "2":
                        ActivityDesireTopicDetailPerson.startBuyFragment(mFragment, "topic", bean.getId(), position);
                        break;
                    case "3":
                        ActivityDesireTopicDetailPerson.startBuyFragment(mFragment, "topic", bean.getId(), position);
                        break;
                    case "4":
                        ActivityDesireTopicDetailPerson.startBuyFragment(mFragment, "topic", bean.getId(), position);
                        break;
                    case "5":
                        ActivityDetails.startByFragment(mFragment, bean.getId(), position);
                        break;
                    case "6":
                        ActivityGoodsShare.start(mFragment.getActivity(), bean.getId());
                        break;
                }
            }
        });

    }

    //赞
    private void parseSet(final CircleItemsBean.DataBean.ContentListBean bean, final ImageView view, final TextView tv_count, int status) {
        // Set before the request is queued and cleared in all three callbacks, so only one like or
        // unlike request is in flight across the whole adapter.
        isUpParse = true;
        // status is the bean's is_praised. 0 sends a like through BeanCircleClickPraise, and any
        // other value sends an unlike through BeanCancleCirclePraise.
        if (status == 0) {//点赞
            VolleyResponseListener<BeanCircleClickPraise> mResponseListener =
                    new VolleyResponseListener<BeanCircleClickPraise>() {

                        @Override
                        public void configParams(Map<String, String> params) {
                            // The parameters are the post id and the current user's id. The
                            // request kind is given by the bean class passed to
                            // VolleyRequestManager.add.
                            params.put("content_id", bean.getId());
                            params.put("login_user_id", Constant.mUserData.id);
                            Log.i("log", "-=========circle praise==success====点赞" + params);
                        }

                        @Override
                        public void onSuccessResponse(Context context, BeanCircleClickPraise response) {
                            Log.i("log", "-=========circle praise==success========-" + response);
                            isUpParse = false;
                            view.setSelected(true);
                            // The count is updated from the displayed text, not from the response,
                            // so "12" becomes 13. Integer.valueOf throws on text that is not a
                            // number.
                            String count = tv_count.getText().toString();
                            if (count != null && !TextUtils.isEmpty(count)) {
                                int like_count = Integer.valueOf(count);
                                like_count++;
                                tv_count.setText(String.valueOf(like_count));
                            }
                            // Writing is_praised back keeps the icon selected when the row is
                            // rebound and makes the next tap send an unlike.
                            bean.setIs_praised(1);
                            PopupTools.showUpPop(context, view, "+10", true);
                        }


                        @Override
                        public void onFailResponse(Context context, String failMsg) {
                            Log.i("log", "------circle praise--fail--" + failMsg);
                            // Only the guard is reset. The icon, the count and the bean keep their
                            // previous values, so the user can simply tap again.
                            isUpParse = false;
                        }

                        @Override
                        public void onErrorResponse(Context context, VolleyError error) {
                            Log.i("log", "-------circle praise--ee----" + error);
                            isUpParse = false;
                        }
                    };
            VolleyRequestManager.add(mContext, BeanCircleClickPraise.class, mResponseListener);
        } else {
            VolleyResponseListener<BeanCancleCirclePraise> mResponseListener =
                    new VolleyResponseListener<BeanCancleCirclePraise>() {

                        @Override
                        public void configParams(Map<String, String> params) {
                            params.put("content_id", bean.getId());
                            params.put("login_user_id", Constant.mUserData.id);
                            Log.i("log", "-=========circle praise==success====取消点赞" + params);

                        }

                        @Override
                        public void onSuccessResponse(Context context, BeanCancleCirclePraise response) {
                            Log.i("log", "-========cancle=circle praise==success========-" + response);
                            isUpParse = false;
                            view.setSelected(false);
                            String count = tv_count.getText().toString();
                            if (count != null && !TextUtils.isEmpty(count)) {
                                int like_count = Integer.valueOf(count);

                                // The floor keeps the shown count from going negative: "0" stays
                                // 0, while "5" becomes 4.
                                if (like_count >= 1) {
                                    like_count--;
                                    tv_count.setText(String.valueOf(like_count));
                                }

                            }
                            // Restores is_praised to 0 so the next tap sends a like again.
                            bean.setIs_praised(0);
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
     * 加精
     *
     * @param bean
     */
    public void addEssence(final CircleItemsBean.DataBean.ContentListBean bean, final String encircleId) {
        // On success the essence flag is flipped from the bean's current value, not read from the
        // response. notifyDataSetChanged then rebinds every row, so the title gains or loses the
        // essence label.
        VolleyResponseListener<EssenceTopicBean> mResponseListener =
                new VolleyResponseListener<EssenceTopicBean>() {

                    @Override
                    public void configParams(Map<String, String> params) {
                        params.put("content_id", bean.getId());
                        params.put("login_user_id", Constant.mUserData.id);
                        params.put("encircle_id", encircleId);
                    }

                    @Override
                    public void onSuccessResponse(Context context, EssenceTopicBean response) {
                        if (bean.getIs_essence() == 0) {
                            bean.setIs_essence(1);
                        } else {
                            bean.setIs_essence(0);
                        }
                        notifyDataSetChanged();
                        // UtilsShowPopup.popupWindow is a static field. It is dismissed on
                        // success, failure and error alike.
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
        VolleyRequestManager.add(mContext, EssenceTopicBean.class, mResponseListener);
    }

    /**
     * 置顶
     *
     * @param bean
     */
    public void topContent(final CircleItemsBean.DataBean.ContentListBean bean, final String encircleId, int position, final String is_top) {
        // The new is_top is the inverse of the is_top argument, not of the bean's stored value.
        // Passing "1" stores "0", and anything else, including null, stores "1".
        VolleyResponseListener<BeanTopCircleArtile> mResponseListener =
                new VolleyResponseListener<BeanTopCircleArtile>() {

                    @Override
                    public void configParams(Map<String, String> params) {
                        params.put("content_id", bean.getId());
                        params.put("login_user_id", Constant.mUserData.id);
                        params.put("encircle_id", encircleId);
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanTopCircleArtile response) {
                        // is_top must be non-null here, because equals is called on it.
                        if (is_top.equals("1")) {
                            bean.setIs_top("0");
                        } else {
                            bean.setIs_top("1");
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
        VolleyRequestManager.add(mContext, BeanTopCircleArtile.class, mResponseListener);
    }

    /**
     * 删除自己的文章
     */
    public void deleteArticle(final String id, int position) {
        // Success only rebinds the rows. Nothing in this method removes the item from the
        // adapter's data list. On failure or error the popup stays open, unlike the other popup
        // actions.
        VolleyResponseListener<BeanDeleteArticle> mResponseListener =
                new VolleyResponseListener<BeanDeleteArticle>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        // The owner is sent as user_id, while the circle-post delete below sends
                        // login_user_id together with encircle_id.
                        params.put("user_id", Constant.mUserData.id);
                        params.put("content_id", id);

                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanDeleteArticle response) {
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
        VolleyRequestManager.add(mContext, BeanDeleteArticle.class, mResponseListener);
    }

    /**
     * 删除圈子帖子
     */
    public void deleteContent(final String contentId, final String encircleId, int position) {
        // Deletes a post within a circle, identified by content and circle ids. Like
        // deleteArticle, success rebinds the rows without removing the item from the data list.
        VolleyResponseListener<BeanDeleteCircleArtile> mResponseListener =
                new VolleyResponseListener<BeanDeleteCircleArtile>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        params.put("content_id", contentId);
                        params.put("login_user_id", Constant.mUserData.id);
                        params.put("encircle_id", encircleId);

                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanDeleteCircleArtile response) {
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

    //内容首页关注取消关注   0=》1关注  1=》0取消关注
    public void contentFollowAndCancle(final CircleItemsBean.DataBean.ContentListBean bean, final int status, final TextView view) {
        // status is sent as is_cancel_follow: 0 follows and 1 unfollows. On success the label, its
        // colour and the author's is_follow are updated together. On failure or error only a log
        // line is written, and the button keeps its old label.
        VolleyResponseListener<BeanAttentionUser> mResponseListener =
                new VolleyResponseListener<BeanAttentionUser>() {

                    @Override
                    public void configParams(Map<String, String> params) {
                        params.put("active_user_id", Constant.mUserData.id);
                        params.put("passive_user_id", bean.getUser_info().getId());
                        params.put("is_cancel_follow", String.valueOf(status));
                        Log.e("tag", "-------chrngon-------" + params);
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanAttentionUser response) {
                        if (status == 0) {
                            view.setText("已关注");
                            view.setTextColor(Color.parseColor("#777777"));
                            bean.getUser_info().setIs_follow(1);
                        } else {
                            view.setText("+ 关注");
                            view.setTextColor(Color.parseColor("#00a69a"));
                            bean.getUser_info().setIs_follow(0);
                        }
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
     * Combines the tapped topic with the circleId and type given to the constructor. The intent
     * carries only extras and is handed to CircleTopicListActivity.JumpTo to start.
     */
    private void setTopicClick(String topicId, String topicName) {
        Intent intent = new Intent();
        intent.putExtra("circleId", circleId);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("topic_name", topicName);
        intent.putExtra("type", type);
        CircleTopicListActivity.JumpTo(mContext, intent);
    }

    /**
     * Wraps a plain click listener as a ClickableSpan. ClickableSpan's onClick(View) has the same
     * signature as View.OnClickListener's, so one method satisfies both.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        /**
         * 去掉下划线
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // super.updateDrawState is not called, so neither the link colour nor the underline is
            // applied. The tag colour comes from the ForegroundColorSpan over the same range.
            ds.setUnderlineText(false);
        }
    }

    /**
     * 圆角边框样式
     */
    public class RoundBackgroundColorSpan extends ReplacementSpan {
        /**
         * Replaces its characters with text drawn inside a rounded outline. draw reads mSize,
         * which getSize stores, so getSize must run for the span before it is drawn.
         */
        private int bgColor;
        private int textColor;
        private int mRadius;
        private int mSize;

        /**
         * @param bgColor   背景
         * @param textColor 字体颜色
         * @param radius    圆角
         */
        public RoundBackgroundColorSpan(int bgColor, int textColor, int radius) {
            this.bgColor = bgColor;
            this.textColor = textColor;
            mRadius = radius;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Text width plus twice the radius. For text 40 pixels wide and radius 4, mSize is 48
            // and the returned width is 58, leaving 10 pixels before the following character.
            mSize = (int) (paint.measureText(text, start, end) + mRadius * 2);
            return mSize + 10;//每个Span之间的间距
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            // The colour and stroke width are saved and restored below. The style is left as FILL
            // and antialiasing stays on for whatever the same paint draws next.
            int defaultColor = paint.getColor();
            float defaultStrokeWidth = paint.getStrokeWidth();
            paint.setColor(this.bgColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5f);
            paint.setAntiAlias(true); //去锯齿
            // For x at 0 the box spans 5 to 48 horizontally. It runs from 5 pixels below the
            // ascent line down to the descent line, drawn with a 5-pixel stroke.
            RectF rectF = new RectF(5 + x, y + 5 + paint.ascent(), mSize + x, y + paint.descent());
            canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
            paint.setColor(this.textColor);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(defaultStrokeWidth);

            // The text starts mRadius past the span's left edge, for example at x plus 4, on the
            // same baseline y as the surrounding text.
            canvas.drawText(text, start, end, x + mRadius, y, paint);
            paint.setColor(defaultColor);
        }
    }
}
