/*
 * Binds each item of a circle's content list into a feed row and handles the row's network
 * actions. convert fills the author header, a styled title with an optional badge and topic tag,
 * the description, the latest-comment preview, the main image sized to the screen width, and the
 * like and follow state. It also attaches click handlers that open profile, share or detail
 * screens. The praise, follow, essence, pin and delete methods each send one request through
 * VolleyRequestManager and, on success, update the bound bean and call notifyDataSetChanged so the
 * next bind shows the new state. The essence, pin and delete methods also dismiss the static
 * UtilsShowPopup.popupWindow.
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
import android.text.Spannable;
import android.text.SpannableString;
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
import com.garmeza.app.circle.Bean.EssenceTopicBean;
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

import java.util.List;
import java.util.Map;

public class CircleTopicItemsAdapter extends BaseQuickAdapter<CircleItemsBean.DataBean.ContentListBean, BaseViewHolder> {

    private RelativeLayout.LayoutParams mParams;
    private float pic_wid;
    private Context mContext;
    private boolean isUpParse;
    private Window window;
    private int type;
    private String circleId;

    public CircleTopicItemsAdapter(@LayoutRes int layoutResId, @Nullable List<CircleItemsBean.DataBean.ContentListBean> data, Context mContext, Window window, int type,String circleId) {
        super(layoutResId, data);
        this.mContext = mContext;
        // The image width used by every bind is the full screen width in pixels, read once here.
        int screen_Wid = mContext.getResources().getDisplayMetrics().widthPixels;
        float density = mContext.getResources().getDisplayMetrics().density;
        pic_wid = screen_Wid;
        // This starting LayoutParams is replaced by the image view's own params on the first bind
        // that shows an image.
        mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.window=window;
        this.type=type;
        this.circleId=circleId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleItemsBean.DataBean.ContentListBean item) {
        // This position comes from getParentPosition for the item and is passed to the detail
        // screens opened from the row.
        int position = getParentPosition(item);
        ImageView im_circle_people_heared = helper.getView(R.id.im_circle_people_heared);
        ImageView im_pic = helper.getView(R.id.im_pic);
        ImageView im_like = helper.getView(R.id.im_like);
        ImageView im_circle_home_form = helper.getView(R.id.im_circle_home_form);
        TextView tv_publish_name = helper.getView(R.id.tv_publish_name);
        TextView tv_form_circle = helper.getView(R.id.tv_form_circle);
        TextView tv_content_title = helper.getView(R.id.tv_content_title);
        TextView tv_content_describe = helper.getView(R.id.tv_content_describe);
        TextView tv_like_count = helper.getView(R.id.tv_like_count);
        TextView view = helper.getView(R.id.tv_content_comment);
        TextView tv_content_share = helper.getView(R.id.tv_content_share);
        LinearLayout circle_goods_total = helper.getView(R.id.circle_goods_total);
        ImageView certification = helper.getView(R.id.fragment_home_friend_certification);
        LinearLayout comment = helper.getView(R.id.item_newhome_comment);
        ImageView commentAvatar = helper.getView(R.id.item_newhome_comment_avatar);
        TextView commentContent = helper.getView(R.id.item_newhome_comment_content);
        ImageView commentCert = helper.getView(R.id.item_newhome_comment_certification);
        TextView commentName = helper.getView(R.id.item_newhome_comment_name);
        ImageView more = helper.getView(R.id.circle_detail_more);
        ImageView videoPlay = helper.getView(R.id.video_play);
        TextView fellow = helper.getView(R.id.item_newhome_fellow);

        // Registers the more button with the base adapter's child-click callback, so the screen
        // that owns the adapter handles it. The button is made visible on every bind.
        helper.addOnClickListener(R.id.circle_detail_more);
            more.setVisibility(View.VISIBLE);

        // Captured as final so the click listeners below use this row's bean. The listeners are
        // set again on each bind because row views are recycled for other items.
        final CircleItemsBean.DataBean.ContentListBean bean = item;
        tv_publish_name.setText(bean.getUser_info().getUser_name());
        im_circle_home_form.setVisibility(View.GONE);
        tv_form_circle.setVisibility(View.GONE);
        if (TextUtils.isEmpty(bean.getDescription())) {
            tv_content_describe.setVisibility(View.GONE);
        } else {
            tv_content_describe.setVisibility(View.VISIBLE);
            tv_content_describe.setText(bean.getDescription());
        }
        // A null praise count shows as "0". The like count must stay an integer string because
        // parseSet parses this text to adjust it.
        tv_like_count.setText(bean.getPraise() == null ? "0" : bean.getPraise());
        String titleStr = bean.getTitle();
        if (TextUtils.isEmpty(titleStr)) {
            tv_content_title.setVisibility(View.GONE);
        } else {
            tv_content_title.setVisibility(View.VISIBLE);
            int is_essence = bean.getIs_essence();
            // These fields are overwritten on every bind that has a title, so they hold the topic
            // of the last row bound, not of any particular row.
            topicName = bean.getTopic().getName();
            topicId = bean.getTopic().getId();
            // The topic tag is "#", the name and a trailing space. For a topic named abc it is
            // "#abc " with length 5.
            String sp2 = "#" + topicName + " ";
            SpannableString spb;
            if (is_essence == 1) {
                String sp1 = "精华";
                if (!TextUtils.isEmpty(topicName)) {
                    // Essence row with a topic. With the two-character badge and topic abc, the
                    // text is badge (0..2), space (2), "#abc " (3..8), then the title. The badge
                    // gets a 17dp size span and the rounded outline span over 0..2.
                    spb = new SpannableString(sp1 + " " + sp2 + titleStr);
                    RoundBackgroundColorSpan span = new RoundBackgroundColorSpan(Color.parseColor("#ff0000"), Color.parseColor("#ff0000"), 4);

                    spb.setSpan(new AbsoluteSizeSpan(UtilDpOrPx.dip2px(mContext, 17)), 0, sp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spb.setSpan(span, 0, sp1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The size span covers 3..7, which is "#abc" without its trailing space. The
                    // colour span covers 2..8, from the space before "#" through the space after
                    // the name.
                    spb.setSpan(new AbsoluteSizeSpan(UtilDpOrPx.dip2px(mContext, 17)), sp1.length() + 1, (sp1.length() + sp2.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color_00a69a)), sp1.length(), sp1.length() + 1 + sp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The tap area covers 2..7, from the space before the tag through the end of
                    // the name.
                    spb.setSpan(new Clickable(agreement1), sp1.length(), sp1.length() + sp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                } else {
                    // Essence row without a topic. Only the badge is sized and outlined, with no
                    // tag and no tap area.
                    spb = new SpannableString(sp1 + " " + titleStr);
                    RoundBackgroundColorSpan span = new RoundBackgroundColorSpan(Color.parseColor("#ff0000"), Color.parseColor("#ff0000"), 4);
                    spb.setSpan(new AbsoluteSizeSpan(UtilDpOrPx.dip2px(mContext, 17)), 0, sp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spb.setSpan(span, 0, sp1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }


            } else {
                if (!TextUtils.isEmpty(topicName)) {
                    // Non-essence row with a topic. The tag starts at 0, and the size, colour and
                    // tap spans all cover the whole tag, including its trailing space.
                    spb = new SpannableString(sp2 + titleStr);
                    spb.setSpan(new AbsoluteSizeSpan(UtilDpOrPx.dip2px(mContext, 17)), 0, sp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color_00a69a)), 0, sp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spb.setSpan(new Clickable(agreement1), 0, sp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spb = new SpannableString(titleStr);
                }
            }

            tv_content_title.setClickable(true);
            tv_content_title.setText(spb);
            // LinkMovementMethod is what delivers taps to the Clickable spans. Without it the
            // topic tag would not react to touch.
            tv_content_title.setMovementMethod(LinkMovementMethod.getInstance());
        }


        // The comment preview is hidden when the comment id is empty or "0", or when the
        // commenter's avatar or name is empty. Only a comment with all of these set is shown.
        if (TextUtils.isEmpty(bean.getComment_info().getId()) || bean.getComment_info().getId().equals("0") || TextUtils.isEmpty(bean.getComment_info().getUser_avatar()) || TextUtils.isEmpty(bean.getComment_info().getUser_name())) {
            comment.setVisibility(View.GONE);
        } else {
            comment.setVisibility(View.VISIBLE);
            commentContent.setText(bean.getComment_info().getComment());
            commentName.setText(bean.getComment_info().getUser_name());
            // Certification "0" hides the badge with INVISIBLE, which keeps its layout space. "1"
            // shows the certified badge and a yellow-bordered avatar. Any other value shows the
            // ordinary badge.
            if (bean.getComment_info().getIs_certification().equals("0")) {
                commentCert.setVisibility(View.INVISIBLE);
                GlideUtils.loadCircleImage(mContext, bean.getComment_info().getUser_avatar(), commentAvatar, "", UtilDpOrPx.dip2px(mContext, 20), UtilDpOrPx.dip2px(mContext, 20));

            } else if (bean.getComment_info().getIs_certification().equals("1")) {
                commentCert.setVisibility(View.VISIBLE);
                commentCert.setImageResource(R.drawable.ic_user_certification);
                GlideUtils.loadBorderCircleImg(mContext, bean.getComment_info().getUser_avatar(), commentAvatar, "", UtilDpOrPx.dip2px(mContext, 20), UtilDpOrPx.dip2px(mContext, 20), 1, "#FED430");

            } else {
                commentCert.setVisibility(View.VISIBLE);
                commentCert.setImageResource(R.drawable.ordinary_certification);
                GlideUtils.loadCircleImage(mContext, bean.getComment_info().getUser_avatar(), commentAvatar, null, UtilDpOrPx.dip2px(mContext, 20), UtilDpOrPx.dip2px(mContext, 20));
            }
        }

        // The play icon marks rows whose video_id is non-empty.
        if (TextUtils.isEmpty(bean.getVideo_id()) || bean.getVideo_id().equals("")) {
            videoPlay.setVisibility(View.GONE);
        } else {
            videoPlay.setVisibility(View.VISIBLE);
        }

        if (bean.getMain_image() == null || (bean.getMain_image() == null) || TextUtils.isEmpty(bean.getMain_image())) {
            im_pic.setVisibility(View.GONE);
        } else {
            im_pic.setVisibility(View.VISIBLE);


            // A missing or "0" width or height hides the image even when its URL is present,
            // because the height is derived from the aspect ratio.
            if (bean.getMain_image_width() == null || bean.getMain_image_width().equals("0") || bean.getMain_image_height() == null || bean.getMain_image_height().equals("0")) {
                im_pic.setVisibility(View.GONE);
            } else {
                double old_w = Double.valueOf(bean.getMain_image_width());
                double old_h = Double.valueOf(bean.getMain_image_height());

                mParams = (RelativeLayout.LayoutParams) im_pic.getLayoutParams();
                // The height keeps the source aspect ratio at screen width. For example, a 1080 px
                // screen and an 800x600 image give 1080 * 600 / 800 = 810. The view height is then
                // passed through WindowUtils.getImgviewaHeight, while Glide is asked for 1080 x
                // 810.
                int imgHeight=(int) (pic_wid * (old_h / old_w));
                mParams.width = (int) pic_wid;
                mParams.height = WindowUtils.getImgviewaHeight(mContext,imgHeight);
                im_pic.setLayoutParams(mParams);
                GlideUtils.loadImage(mContext, bean.getMain_image(), im_pic, "",mParams.width,imgHeight);
            }
        }


        // The author avatar follows the same three certification cases as the comment preview. In
        // case "0" the avatar is hidden if its URL is empty. Case "1" uses a 27dp bordered avatar,
        // and the other cases use 30dp.
        if (bean.getUser_info().getIs_certification().equals("0")) {
            certification.setVisibility(View.INVISIBLE);
            if ((bean.getUser_info() != null) && (bean.getUser_info().getUser_avatar() != null) && (!TextUtils.isEmpty(bean.getUser_info().getUser_avatar()))) {
                im_circle_people_heared.setVisibility(View.VISIBLE);
                GlideUtils.loadCircleImage(mContext, bean.getUser_info().getUser_avatar(), im_circle_people_heared, "", UtilDpOrPx.dip2px(mContext, 30), UtilDpOrPx.dip2px(mContext, 30));
            } else {
                im_circle_people_heared.setVisibility(View.GONE);
            }
        } else if (bean.getUser_info().getIs_certification().equals("1")) {
            certification.setVisibility(View.VISIBLE);
            certification.setImageResource(R.drawable.ic_user_certification);
            im_circle_people_heared.setVisibility(View.VISIBLE);
            GlideUtils.loadBorderCircleImg(mContext, bean.getUser_info().getUser_avatar(), im_circle_people_heared, null, UtilDpOrPx.dip2px(mContext, 27), UtilDpOrPx.dip2px(mContext, 27), 1, "#FED430");

        } else {
            certification.setVisibility(View.VISIBLE);
            certification.setImageResource(R.drawable.ordinary_certification);
            im_circle_people_heared.setVisibility(View.VISIBLE);
            GlideUtils.loadCircleImage(mContext, bean.getUser_info().getUser_avatar(), im_circle_people_heared, "", UtilDpOrPx.dip2px(mContext, 30), UtilDpOrPx.dip2px(mContext, 30));
        }

        // Tapping the name or the avatar opens the user's own page when the poster's id equals the
        // logged-in user's id. Otherwise it opens the other person's page.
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
        //处理点赞的问题
        if (Integer.valueOf(bean.getIs_praised()) == 0) {
            // The like icon's selected state mirrors is_praised, where 0 means not liked. The
            // click handler below passes that same value as the status to parseSet.
            im_like.setSelected(false);
        } else {
            im_like.setSelected(true);
        }
        // isUpParse is one flag for the whole adapter, so while any praise request is pending,
        // like taps on every row only show the wait toast.
        im_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUpParse) {
                    UtilsToast.showToast(mContext, "正在请求，请稍等");
                    return;
                }
                parseSet(bean, im_like, tv_like_count, bean.getIs_praised());
            }
        });
        // 处理是否关注
        if (bean.getUser_info().getIs_follow() == 0) {
            // The label text also serves as state: the click handler compares it with the
            // not-followed label to choose between follow and unfollow.
            fellow.setText("+ 关注");
            fellow.setTextColor(Color.parseColor("#00a69a"));

        } else {
            fellow.setText("已关注");
            fellow.setTextColor(Color.parseColor("#777777"));

        }
        // The follow button is hidden on the logged-in user's own posts.
        if (bean.getUser_info().getId().equals(Constant.mUserData.id)) {
            fellow.setVisibility(View.GONE);
        } else {
            fellow.setVisibility(View.VISIBLE);
        }
        fellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fellow.getText().toString().equals("+ 关注")) {
                    // Status 0 asks to follow and status 1 asks to cancel. contentFollowAndCancle
                    // sends it as is_cancel_follow.
                    contentFollowAndCancle(bean, 0, fellow);
                } else {
                    contentFollowAndCancle(bean, 1, fellow);

                }

            }
        });

        tv_content_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = bean.getId();
                String pic = bean.getMain_image();
                // The share payload is the item's title, description, id and main image URL.
                GarmezaShareContent garmezaShareContent= new GarmezaShareContent(mContext, bean.getTitle(), bean.getDescription(), id, pic, false);
                garmezaShareContent.share(v);
            }
        });

        circle_goods_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types "0", "5" and "7" open ActivityDetails. "1" opens the goods detail screen.
                // "2", "3" and "4" open the topic detail screen. "6" opens the goods share screen.
                // Any other type string does nothing.
                switch (bean.getType()) {
                    case "0":
                    case "7":
                        ActivityDetails.start(mContext, bean.getId(), position);
                        break;
                    case "1":
                        //商品
                        ActivityNewGoodsDetial.startPosition(mContext, bean.getId(), position, String.valueOf(0), null, null);
                        break;
                    case "2":
                        ActivityDesireTopicDetailPerson.start(mContext, "topic", bean.getId(), position);
                        break;
                    case "3":
                        ActivityDesireTopicDetailPerson.start(mContext, "topic", bean.getId(), position);
                        break;
                    case "4":
                        ActivityDesireTopicDetailPerson.start(mContext, "topic", bean.getId(), position);
                        break;
                    case "5":
                        ActivityDetails.start(mContext, bean.getId(), position);
                        break;
                    case "6":
                        ActivityGoodsShare.start(mContext, bean.getId());
                        break;

                }
            }
        });
    }


    /**
     * The same listener instance is wrapped by every Clickable topic span built in convert.
     */
    View.OnClickListener agreement1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    private String topicName;
    private String topicId;



    /**
     * Sends either a praise request (status 0) or a cancel-praise request (any other status) for
     * the item. On success it updates the icon, the displayed count and the bean's is_praised. The
     * adapter-wide isUpParse flag is set for the whole round trip.
     */
    private void parseSet(final CircleItemsBean.DataBean.ContentListBean bean, final ImageView view, final TextView tv_count, int status) {
        // The flag is set before the request is queued and cleared in each of the success, fail
        // and error callbacks. This way a failed request does not leave liking blocked.
        isUpParse = true;
        if (status == 0) {//未点赞则点赞，否则取消点赞
            VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new
                    VolleyResponseListener<BeanCircleClickPraise>() {
                        @Override
                        public void configParams(Map<String, String> params) {
                            // Both praise requests identify the item by content_id and the acting
                            // user by login_user_id.
                            params.put("content_id", bean.getId());
                            params.put("login_user_id", Constant.mUserData.id);
                            Log.i("log", "-=========circle praise==success====点赞" + params);

                        }

                        @Override
                        public void onSuccessResponse(Context context, BeanCircleClickPraise response) {
                            Log.i("log", "-=========circle praise==success========-" + response);
                            isUpParse = false;
                            view.setSelected(true);
                            // The count is updated from the text currently on screen, not
                            // refetched. For example, "12" becomes "13" here.
                            String count = tv_count.getText().toString();
                            if (count != null && !TextUtils.isEmpty(count)) {
                                int like_count = Integer.valueOf(count);
                                like_count++;
                                tv_count.setText(String.valueOf(like_count) );
                            }
                            // Updating the bean keeps the next bind and the next click in step
                            // with the new state without reloading the list.
                            bean.setIs_praised(1);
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
            // VolleyRequestManager picks the request from the response bean class and fills its
            // parameters through configParams.
            VolleyRequestManager.add(mContext, BeanCircleClickPraise.class, mResponseListener);
        } else {
            VolleyResponseListener<BeanCancleCirclePraise> mResponseListener = new
                    VolleyResponseListener<BeanCancleCirclePraise>() {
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
                                // The count is decremented only when it is at least 1, so the
                                // displayed value never goes below 0.
                                if (like_count >= 1) {
                                    like_count--;
                                    tv_count.setText(String.valueOf(like_count));

                                }
                            }
                            // Resetting is_praised to 0 makes the next tap on this row send a
                            // praise request again.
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
     * Adapts a View.OnClickListener into a ClickableSpan. The single onClick(View) satisfies both
     * ClickableSpan and the listener interface.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener{

        private final View.OnClickListener mListener;
        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            // Forwards the span tap to the wrapped listener.
            mListener.onClick(v);

        }

        /**
         * Overrides the default link styling without calling super, so ClickableSpan's link colour
         * and underline are not applied. The underline is explicitly turned off, and the topic
         * text keeps its ForegroundColorSpan colour.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

    }


    /**
     * Replaces its text range with the same text inside a rounded rectangle outline. It is used
     * for the essence badge at the start of a title.
     */
    public class RoundBackgroundColorSpan extends ReplacementSpan {

        private int bgColor;
        private int textColor;
        private int mSize;
        private int mRadius;

        public RoundBackgroundColorSpan(int bgColor, int textColor, int radius) {
            this.bgColor = bgColor;
            this.textColor = textColor;
            this.mRadius = radius;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {

            // mSize is the text width plus the radius on each side, and it is saved for draw.
            // Layout calls getSize before draw, which is what gives draw a valid width.
            mSize = (int) (paint.measureText(text, start, end) + mRadius * 2);
            // The extra 10 px reserves a gap after the badge. For example, with a 34 px text width
            // and radius 4, mSize is 42 and the span takes 52 px.
            return mSize + 10;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            // The incoming paint is shared with the rest of the line, so its colour and stroke
            // width are saved here and restored below.
            int defaultColor = paint.getColor();
            float defaultStrokeWidth = paint.getStrokeWidth();

            // 绘制圆角矩形
            paint.setColor(bgColor);
            paint.setStyle(Paint.Style.STROKE);
            // A 5 px stroke draws only the outline of the rectangle, in bgColor.
            paint.setStrokeWidth(5);
            paint.setAntiAlias(true);
            // The rectangle runs from x+5 to x+mSize horizontally, and from 5 px below the ascent
            // line to the descent line vertically. With x=0 and mSize=42 that is 5..42, inside the
            // 52 px reserved.
            RectF rectF = new RectF(x + 5, y + 5 + paint.ascent(), mSize + x, y + paint.descent());
            canvas.drawRoundRect(rectF, mRadius, mRadius, paint);

            // 绘制文字
            paint.setColor(textColor);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(defaultStrokeWidth);
            // The text starts one radius in from x, matching the radius of padding counted in
            // getSize.
            canvas.drawText(text, start, end, x + mRadius, y, paint);

            // Restoring the colour keeps the text after the span from being drawn in the badge
            // colour.
            paint.setColor(defaultColor);
        }
    }

    /**
     * Follows (status 0) or unfollows (status 1) the item's author on behalf of the logged-in
     * user. On success it updates the button label and the bean's is_follow. Fail and error only
     * log.
     */
    public void contentFollowAndCancle(final CircleItemsBean.DataBean.ContentListBean bean, final int status, final TextView view) {
        VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {
            @Override
            public void configParams(Map<String, String> map) {
                map.put("active_user_id", Constant.mUserData.id);
                map.put("passive_user_id", bean.getUser_info().getId());
                // The status value is sent unchanged as is_cancel_follow, so 0 follows and 1
                // unfollows.
                map.put("is_cancel_follow", String.valueOf(status));
                Log.e("tag", "-------chrngon-------" + map);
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
                // The full rebind also refreshes other rows by the same author, because their
                // beans are bound again with their own is_follow values.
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
     * Toggles the item's essence mark in the given circle. The request carries the content, the
     * logged-in user and encircle_id. It dismisses the static popup on every outcome, so that
     * popup must be showing when this is called.
     */
    public void addEssence(final CircleItemsBean.DataBean.ContentListBean bean,final String encircleId){
        VolleyResponseListener<EssenceTopicBean> mResponseListener = new VolleyResponseListener<EssenceTopicBean>() {
            @Override
            public void configParams(Map<String, String> map) {
                map.put("content_id", bean.getId());
                map.put("login_user_id", Constant.mUserData.id);
                map.put("encircle_id", encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, EssenceTopicBean response) {
                // The new value is flipped from the bean's current flag, not taken from the
                // response. After the rebind, convert adds or removes the essence badge in the
                // title.
                if (bean.getIs_essence()==0) {
                    bean.setIs_essence(1);
                }else{
                    bean.setIs_essence(0);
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
        VolleyRequestManager.add(mContext, EssenceTopicBean.class, mResponseListener);
    }
    /**
     * Toggles pinning of the item in the given circle. The request carries the same three
     * parameters as addEssence and dismisses the same popup on every outcome.
     */
    public void topContent(final CircleItemsBean.DataBean.ContentListBean bean,final String encircleId,final int position,final String is_top){
        VolleyResponseListener<BeanTopCircleArtile> mResponseListener = new VolleyResponseListener<BeanTopCircleArtile>() {
            @Override
            public void configParams(Map<String, String> map) {
                map.put("content_id", bean.getId());
                map.put("login_user_id", Constant.mUserData.id);
                map.put("encircle_id", encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanTopCircleArtile response) {
                // The new is_top is derived from the is_top argument passed in, not from the bean.
                // "1" becomes "0" and any other value becomes "1".
                if (is_top.equals("1")){
                    bean.setIs_top("0");
                }else{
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
     * Sends a delete for the content id with the logged-in user's id. Only the success callback
     * rebinds and dismisses the popup.
     */
    public void deleteArticle(final String id, final int position){
        VolleyResponseListener<BeanDeleteArticle> mResponseListener = new VolleyResponseListener<BeanDeleteArticle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", Constant.mUserData.id);
                params.put("content_id", id);

            }
            @Override
            public void onSuccessResponse(Context context, BeanDeleteArticle response) {
                notifyDataSetChanged();
                UtilsShowPopup.popupWindow.dismiss();

            }

            // Failure and error do nothing here, so the popup stays open after an unsuccessful
            // delete.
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
    * Sends a delete of the content within the given circle, using content_id, login_user_id and
    * encircle_id. The popup is dismissed whether the request succeeds, fails or errors.
    */
   public void deleteContent(final String contentId, final String encircleId, final int position){
       VolleyResponseListener<BeanDeleteCircleArtile> mResponseListener = new VolleyResponseListener<BeanDeleteCircleArtile>() {
           @Override
           public void configParams(Map<String, String> map) {
               map.put("content_id", contentId);
               map.put("login_user_id", Constant.mUserData.id);
               map.put("encircle_id", encircleId);
           }
           @Override
           public void onSuccessResponse(Context context, BeanDeleteCircleArtile response) {
               // Success only triggers a rebind of the current data list.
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
}
