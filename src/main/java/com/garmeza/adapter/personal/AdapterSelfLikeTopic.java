/*
 * Binds the signed-in user's liked posts into a RecyclerView list, one item_newhome row for each
 * BeanGetPersonalLike.DataBean held in mObjects. OnBindViewHolder fills each row from its bean and
 * wires taps to the praise, follow, share, profile, circle and detail screens. Praise and follow
 * go through Volley requests whose callbacks update both the row's views and the bean, so a later
 * rebind shows the new state. The isUpParse flag is shared by every row and lets only one praise
 * request be pending at a time. showPopup builds a bottom menu whose actions, like the request
 * methods, close the popup through the shared UtilsShowPopup.popupWindow field.
 */
package com.garmeza.adapter.personal;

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
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.circle.ActivityCircleReport;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.app.pinyisearch.GarmezaShareContent;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.bean.http.circle.BeanCancleCirclePraise;
import com.garmeza.bean.http.circle.BeanCircleClickPraise;
import com.garmeza.bean.http.circle.BeanDeleteCircleArtile;
import com.garmeza.bean.http.circle.BeanTopCircleArtile;
import com.garmeza.bean.http.personal.BeanDeleteArticle;
import com.garmeza.bean.http.personal.BeanGetPersonalLike;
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

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Rows are recycled, so each bind sets both the shown and the hidden state of every optional part.
 * Listeners are recreated on each bind and capture the bound position, then read mObjects at that
 * index when they fire.
 */
public class AdapterSelfLikeTopic extends RecyclerArrayAdapter<BeanGetPersonalLike.DataBean> {
    private Context context;
    /**
     * Mode flag; only the value 0 turns on the video-play icon logic in OnBindViewHolder.
     */
    private int type;
    private int mWith = 0;
    /**
     * Layout params of the most recently sized header image, overwritten on each bind that has
     * usable image dimensions, so it holds no per-row state.
     */
    private RelativeLayout.LayoutParams mParams;
    /**
     * Window that the bottom menu in showPopup is shown over.
     */
    private Window window;
    private int identity;
    private Fragment fragment;
    /**
     * True while a praise or unpraise request is pending. parseSet sets it, and every success,
     * fail and error callback clears it, so a like tap on any row is refused with a toast until
     * the answer arrives.
     */
    private boolean isUpParse;
    /**
     * Screen width in pixels, read once in the constructor; header images are drawn at this width.
     */
    private float pic_wid;

    /**
     * The passed width is kept in mWith, and the screen width is measured once here rather than on
     * each bind.
     */
    public AdapterSelfLikeTopic(Fragment fragment, Context context, int type, int width, Window window) {
        super(context);
        this.context = context;
        this.type = type;
        this.mWith = width;
        this.window = window;
        this.fragment = fragment;

        pic_wid = WindowUtils.getScreenWith(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row, while parent
        // still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_newhome, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        final TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
        // bean is the same object that the click handlers and request callbacks later reach
        // through mObjects.get(position), so flags they set on it (is_praised, is_follow) are seen
        // by later taps and rebinds.
        final BeanGetPersonalLike.DataBean bean = mObjects.get(position);

        //判断打开的是视频还是文章
        if (type == 0) {
            // The icon shows only when video_id is non-empty; when type is not 0 the icon is left
            // as the recycled view had it.
            if (TextUtils.isEmpty(bean.getVideo_id()) || bean.getVideo_id().equals("")) {
                topicViewHolder.videoPlay.setVisibility(View.GONE);
            } else {
                topicViewHolder.videoPlay.setVisibility(View.VISIBLE);
            }
        }

        //根据是否已关注设置关注按钮
        if (bean.getUser_info().getIs_follow() == 0) {
            topicViewHolder.item_newhome_fellow.setText("+ 关注");
            topicViewHolder.item_newhome_fellow.setTextColor(Color.parseColor("#00a69a"));
        } else {
            topicViewHolder.item_newhome_fellow.setText("已关注");
            topicViewHolder.item_newhome_fellow.setTextColor(Color.parseColor("#777777"));

        }
        //自己发布的内容隐藏关注按钮
        if (bean.getUser_info().getId().equals(Constant.mUserData.id)) {
            topicViewHolder.item_newhome_fellow.setVisibility(View.GONE);
        } else {
            topicViewHolder.item_newhome_fellow.setVisibility(View.VISIBLE);
        }

        topicViewHolder.item_newhome_fellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action is chosen from the button's current text, not from the bean: "+ 关注"
                // sends status 0 (follow) and any other text sends 1 (cancel), which
                // contentFollowAndCancle passes on as is_cancel_follow.
                if (topicViewHolder.item_newhome_fellow.getText().toString().equals("+ 关注")) {
                    contentFollowAndCancle(position, bean.getUser_info().getId(), 0, topicViewHolder.item_newhome_fellow);
                } else {
                    contentFollowAndCancle(position, bean.getUser_info().getId(), 1, topicViewHolder.item_newhome_fellow);
                }
            }
        });

        //处理是否有头图的问题
        if (bean.getMain_image() != null && !TextUtils.isEmpty(bean.getMain_image())) {
            topicViewHolder.im_pic.setVisibility(View.VISIBLE);
            // Width and height must both be present and not the string "0"; otherwise the image is
            // hidden, which also keeps a zero width out of the division below. Both are parsed
            // with Double.valueOf, so a non-numeric string throws NumberFormatException.
            if (bean.getMain_image_width() != null && !bean.getMain_image_width().equals("0") && bean.getMain_image_height() != null && !bean.getMain_image_height().equals("0")) {
                //设置图片的高度
                double old_w = Double.valueOf(bean.getMain_image_width());
                double old_h = Double.valueOf(bean.getMain_image_height());
                mParams = (RelativeLayout.LayoutParams) topicViewHolder.im_pic.getLayoutParams();
                // Height keeps the image's aspect ratio at full screen width: with pic_wid 1080
                // and an image of 750 x 1000, imgHeight is (int)(1080 * 1000 / 750) = 1440.
                int imgHeight = (int) (pic_wid * (old_h / old_w));

                mParams.width = (int) pic_wid;
                // The view height goes through WindowUtils.getImgviewaHeight, while the load below
                // still asks for the unadjusted imgHeight.
                mParams.height = WindowUtils.getImgviewaHeight(context, imgHeight);
                topicViewHolder.im_pic.setLayoutParams(mParams);
                // The image is requested at pic_wid by imgHeight, the same ratio computed above.
                GlideUtils.loadImage(context, bean.getMain_image(), topicViewHolder.im_pic, "", mParams.width, imgHeight);
            } else {
                topicViewHolder.im_pic.setVisibility(View.GONE);
            }
        } else {
            topicViewHolder.im_pic.setVisibility(View.GONE);
        }
        //头像加载，//0表示普通用户，1表示大v，2表示其它
        topicViewHolder.im_circle_people_heared.setVisibility(View.VISIBLE);
        // The certification level picks the badge and avatar style. "0" shows no badge and a plain
        // round avatar, hidden if the URL is empty. "1" shows the certified badge with a 27 dp
        // round avatar and a 1-wide #FED430 border. Any other value shows the ordinary badge with
        // a plain round avatar. INVISIBLE rather than GONE keeps the badge's space in the layout.
        if (bean.getUser_info().getIs_certification().equals("0")) {
            topicViewHolder.certification.setVisibility(View.INVISIBLE);
            if (bean.getUser_info() != null && bean.getUser_info().getUser_avatar() != null && !TextUtils.isEmpty(bean.getUser_info().getUser_avatar())) {
                topicViewHolder.im_circle_people_heared.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(bean.getUser_info().getUser_avatar())
                        .error(R.drawable.ic_default)
                        .placeholder(R.drawable.ic_default)
                        .bitmapTransform(new CropCircleTransformation(context))
                        .into(topicViewHolder.im_circle_people_heared);
            } else {
                topicViewHolder.im_circle_people_heared.setVisibility(View.GONE);
            }
        } else if (bean.getUser_info().getIs_certification().equals("1")) {
            topicViewHolder.certification.setVisibility(View.VISIBLE);
            topicViewHolder.certification.setImageResource(R.drawable.ic_user_certification);
            GlideUtils.loadBorderCircleImg(context, bean.getUser_info().getUser_avatar(), topicViewHolder.im_circle_people_heared,
                    null, UtilDpOrPx.dip2px(context, 27), UtilDpOrPx.dip2px(context, 27), 1, "#FED430");
        } else {
            topicViewHolder.certification.setVisibility(View.VISIBLE);
            topicViewHolder.certification.setImageResource(R.drawable.ordinary_certification);
            Glide.with(context)
                    .load(bean.getUser_info().getUser_avatar())
                    .error(R.drawable.ic_default)
                    .placeholder(R.drawable.ic_default)
                    .bitmapTransform(new CropCircleTransformation(context))
                    .into(topicViewHolder.im_circle_people_heared);
        }
        //设置用户头像
        if (!bean.getUser_info().getIs_certification().equals("1")) GlideUtils.loadCircleImage(context, bean.getUser_info().getUser_avatar(), topicViewHolder.im_circle_people_heared, "", UtilDpOrPx.dip2px(context, 22), UtilDpOrPx.dip2px(context, 22));
        //显示圈子的数据
        if (!TextUtils.isEmpty(bean.getEncircle_info().getName()) && bean.getEncircle_info().getName() != null && !TextUtils.isEmpty(bean.getEncircle_info().getId())) {
            // Example: a circle named 穿搭 shows as 源自【穿搭】圈子.
            topicViewHolder.tv_form_circle.setText("源自【" + bean.getEncircle_info().getName() + "】圈子");
            topicViewHolder.im_circle_home_form.setVisibility(View.VISIBLE);
            topicViewHolder.tv_form_circle.setVisibility(View.VISIBLE);
            topicViewHolder.tv_form_circle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CircleHomeActivity.start(context, String.valueOf(bean.getEncircle_info().getId()));
                }
            });

        } else {
            topicViewHolder.im_circle_home_form.setVisibility(View.GONE);
            topicViewHolder.tv_form_circle.setVisibility(View.GONE);
        }
        //加载文章的内容
        topicViewHolder.tv_publish_name.setText(bean.getUser_info().getUser_name());
        // Posts without a title collapse the title view so the description moves up.
        if (bean.getTitle() != null && !TextUtils.isEmpty(bean.getTitle())) {
            topicViewHolder.tv_content_title.setVisibility(View.VISIBLE);
            topicViewHolder.tv_content_title.setText(bean.getTitle());
        } else {
            topicViewHolder.tv_content_title.setVisibility(View.GONE);
        }
        topicViewHolder.tv_content_describe.setText(bean.getDescription());
        // A null praise count is shown as "0"; parseSet later parses this text back as an integer.
        topicViewHolder.tv_like_count.setText(bean.getPraise() == null ? "0" : bean.getPraise());
        //判断是否有评论信息
        if (bean.getComment_info().getUser_id() != 0 && !TextUtils.isEmpty(bean.getComment_info().getUser_avatar()) && !TextUtils.isEmpty(bean.getComment_info().getUser_name())) {
            topicViewHolder.comment.setVisibility(View.VISIBLE);
            topicViewHolder.commentContent.setText(bean.getComment_info().getComment());
            topicViewHolder.commentName.setText(bean.getComment_info().getUser_name());
            // Commenter badges follow the same three-way rule as the author's, at 20 dp: 0 is
            // plain, 1 is certified with the yellow border, any other value gets the ordinary
            // badge.
            if (mObjects.get(position).getComment_info().getIs_certification() == 0) {
                topicViewHolder.commentCert.setVisibility(View.INVISIBLE);
                GlideUtils.loadCircleImage(context, mObjects.get(position).getComment_info().getUser_avatar(), topicViewHolder.commentAvatar, "", UtilDpOrPx.dip2px(context, 20), UtilDpOrPx.dip2px(context, 20));
            } else if (mObjects.get(position).getComment_info().getIs_certification() == 1) {
                topicViewHolder.commentCert.setVisibility(View.VISIBLE);
                topicViewHolder.commentCert.setImageResource(R.drawable.ic_user_certification);
                GlideUtils.loadBorderCircleImg(context, mObjects.get(position).getComment_info().getUser_avatar(), topicViewHolder.commentAvatar, "", UtilDpOrPx.dip2px(context, 20), UtilDpOrPx.dip2px(context, 20), 1, "#FED430");
            } else {
                topicViewHolder.commentCert.setVisibility(View.VISIBLE);
                topicViewHolder.commentCert.setImageResource(R.drawable.ordinary_certification);
                GlideUtils.loadCircleImage(context, mObjects.get(position).getComment_info().getUser_avatar(), topicViewHolder.commentAvatar, null, UtilDpOrPx.dip2px(context, 20), UtilDpOrPx.dip2px(context, 20));
            }
            // As with the author avatar, levels other than 1 get the 20 dp round avatar loaded
            // again, here with an empty-string placeholder argument.
            if (bean.getComment_info().getIs_certification() != 1) GlideUtils.loadCircleImage(context, bean.getComment_info().getUser_avatar(), topicViewHolder.commentAvatar, "", UtilDpOrPx.dip2px(context, 20), UtilDpOrPx.dip2px(context, 20));
        } else {
            topicViewHolder.comment.setVisibility(View.GONE);
        }

        //设置点赞
        if (Integer.valueOf(bean.getIs_praised()) == 0) {
            topicViewHolder.im_like.setSelected(false);
        } else {
            topicViewHolder.im_like.setSelected(true);
        }
        topicViewHolder.im_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses a second praise request while one is pending. The flag belongs to the
                // adapter, so a pending like on one row also blocks taps on every other row.
                if (isUpParse) {
                    UtilsToast.showToast(context, "正在请求，请稍等");
                } else {
                    // bean.getIs_praised() is read at tap time, so after a successful toggle,
                    // which writes the new flag into this same bean, the next tap sends the
                    // opposite request.
                    parseSet(position, topicViewHolder.im_like, topicViewHolder.tv_like_count, bean.getIs_praised());

                }
            }
        });


        //进入其他人主页
        topicViewHolder.im_circle_people_heared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user's own avatar opens their own page; anyone else's opens
                // OtherPeopleActivity with that user's id.
                if (bean.getUser_info().getId().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(context, ActivitySelf.class);
                    context.startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(context, bean.getUser_info().getId());
                }
            }
        });

        //分享实现
        topicViewHolder.tv_content_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = bean.getId();
                String pic = bean.getMain_image();
                // The share payload is the post title, description, id and main image URL, with
                // false as the last argument.
                GarmezaShareContent garmezaShareContent = new GarmezaShareContent(context, bean.getTitle(), bean.getDescription(), id, pic, false);
                garmezaShareContent.share(view);
            }
        });

        //文章点击进入
        topicViewHolder.circle_goods_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes by the post's type string: "0" and "2" to "7" open ActivityDetails, "1"
                // opens ActivityNewGoodsDetial with "0" and two nulls, and any other value does
                // nothing. The list position is passed along to the detail screen.
                switch (mObjects.get(position).getType()) {
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                    case "6":
                    case "0":
                    case "7":
                        ActivityDetails.start(context, mObjects.get(position).getId(), position);
                        break;
                    case "1":
                        ActivityNewGoodsDetial.startPosition(context, mObjects.get(position).getId(), position, String.valueOf(0), null, null);
                        break;
                    default:
                }
            }
        });

    }

    /**
     * Sends a praise request when status is 0 and an unpraise request otherwise, each carrying
     * content_id and login_user_id. isUpParse is raised before the request is queued and lowered
     * in every callback. On success the icon, the shown count and the bean's is_praised are
     * updated in place without a rebind, and a +10 or -10 popup appears over the icon.
     */
    private void parseSet(final int position, final ImageView view, final TextView tv_count, final int status) {

        isUpParse = true;
        if (status == 0) {
            VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new VolleyResponseListener<BeanCircleClickPraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    // Parameters are built when the request is sent, reading the post id from
                    // mObjects at the captured position.
                    params.put("content_id", mObjects.get(position).getId());
                    params.put("login_user_id", Constant.mUserData.id);
                    Log.i("log", "-=========circle praise==success====点赞" + params);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCircleClickPraise response) {
                    Log.i("log", "-=========circle praise==success========-" + response);
                    isUpParse = false;
                    view.setSelected(true);
                    String count = tv_count.getText().toString();
                    // The count comes from the text on screen, so "12" becomes "13"; the text must
                    // be a plain integer or Integer.valueOf throws.
                    if (count != null && !TextUtils.isEmpty(count)) {
                        int like_count = Integer.valueOf(count);
                        like_count = like_count + 1;
                        tv_count.setText(String.valueOf(like_count));
                    }
                    // Writing back to the bean keeps the state right when the row is rebound or
                    // recycled.
                    mObjects.get(position).setIs_praised(1);
                    PopupTools.showUpPop(context, view, "+10", true);
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.i("log", "------circle praise--fail--" + failMsg);
                    // On failure only the gate is lowered; the icon, count and bean keep their
                    // previous praise state.
                    isUpParse = false;
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    Log.i("log", "-------circle praise--ee----" + error);
                    isUpParse = false;
                }
            };
            VolleyRequestManager.add(context, BeanCircleClickPraise.class, mResponseListener);

        } else {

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
                    if (count != null && !TextUtils.isEmpty(count)) {
                        int like_count = Integer.valueOf(count);
                        // The count never goes below zero: a shown "0" stays "0" while the icon
                        // and flag still switch to unpraised.
                        if (like_count >= 1) {
                            like_count = like_count - 1;
                            tv_count.setText(String.valueOf(like_count));
                        }
                    }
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
            VolleyRequestManager.add(context, BeanCancleCirclePraise.class, mResponseListener);

        }
    }


    //设置弹窗
    public void showPopup(View parentaView, final int position) {


        // Inflated with a null parent because it goes into a popup, not into the list;
        // UtilsShowPopup.showBottomPopup receives window and parentaView to display it.
        View view = LayoutInflater.from(context).inflate(R.layout.circle_home_delete_content_popup, null);

        UtilsShowPopup.showBottomPopup(context, window, view, parentaView);

        final TextView ticktop = (TextView) view.findViewById(R.id.ticktop_content);
        final TextView noShow = (TextView) view.findViewById(R.id.notshow_content);
        final RelativeLayout ticktopLine = (RelativeLayout) view.findViewById(R.id.ticktop_content_line);
        final RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.notshow_content_line);
        final RelativeLayout noShowLine = (RelativeLayout) view.findViewById(R.id.notshow_content_line);
        TextView delete = (TextView) view.findViewById(R.id.delete_content);
        TextView cancel = (TextView) view.findViewById(R.id.delete_cancel);
        TextView report = (TextView) view.findViewById(R.id.report_content);
        RelativeLayout deleteLine = (RelativeLayout) view.findViewById(R.id.delete_content_line);

        if (mObjects.size() > 1) {
            ticktop.setVisibility(View.VISIBLE);
        } else {
            ticktop.setVisibility(View.GONE);
        }

        mObjects.get(position).getUser_info().getId();
        // Pin, report, hide and their divider lines start hidden; of these, only report is turned
        // back on below, for other people's posts.
        ticktop.setVisibility(View.GONE);
        report.setVisibility(View.GONE);
        noShow.setVisibility(View.GONE);
        ticktopLine.setVisibility(View.GONE);
        deleteLine.setVisibility(View.GONE);
        noShowLine.setVisibility(View.GONE);

        //判断是不是自己的文章
        if (mObjects.get(position).getUser_info().getId().equals(Constant.mUserData.id)) {
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
            report.setVisibility(View.VISIBLE);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the static UtilsShowPopup.popupWindow field rather than a
                // local reference; the delete, pin and report paths close it the same way.
                UtilsShowPopup.popupWindow.dismiss();
            }
        });
        //删除
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion goes through deleteArticle, which closes the popup only when the server
                // reports success.
                deleteArticle(mObjects.get(position).getId(), position);
            }
        });
        //举报
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityCircleReport.class);
                // The report screen receives the post id under the extra key "contentId".
                intent.putExtra("contentId", mObjects.get(position).getId());
                context.startActivity(intent);
                UtilsShowPopup.popupWindow.dismiss();
            }
        });
    }

    //删除圈子文章
    public void deleteContent(final String contentId, final String encircleId, final int position) {
        // Deletes a post from a circle by sending content_id, login_user_id and encircle_id. The
        // popup is closed on success, failure and error alike, but the list changes only on
        // success.
        VolleyResponseListener<BeanDeleteCircleArtile> mResponseListener = new VolleyResponseListener<BeanDeleteCircleArtile>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteCircleArtile response) {
                // notifyDataSetChanged rebinds every row, so rows after the removed one get fresh
                // listeners that capture their new positions.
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

    //置顶文章
    public void topContent(final String contentId, final String encircleId, final int position, String is_top) {
        // Sends a pin request with content_id, login_user_id and encircle_id. On success the rows
        // are only redrawn; no item in mObjects is moved here.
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

    //删除文章
    public void deleteArticle(final String id, final int position) {
        // Sends user_id and content_id; on success it removes the item at position, redraws every
        // row and closes the popup. The fail and error callbacks do nothing, so the popup stays
        // open and the item stays in the list.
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
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
            }
        };
        VolleyRequestManager.add(context, BeanDeleteArticle.class, mResponseListener);
    }

    //关注
    public void contentFollowAndCancle(final int position, final String user_id, final int status, final TextView view) {
        // Status 0 follows user_id and 1 unfollows, sent as is_cancel_follow with the signed-in
        // user as active_user_id. On success the button text and colour flip, the bean's is_follow
        // is set to match, and notifyDataSetChanged redraws every row from the beans.
        VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("active_user_id", Constant.mUserData.id);
                params.put("passive_user_id", user_id);
                params.put("is_cancel_follow", String.valueOf(status));
                Log.e("tag", "-------chrngon-------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanAttentionUser response) {
                if (status == 0) {
                    view.setText("已关注");
                    view.setTextColor(Color.parseColor("#777777"));
                    mObjects.get(position).getUser_info().setIs_follow(1);
                } else {
                    view.setText("+ 关注");
                    view.setTextColor(Color.parseColor("#00a69a"));
                    mObjects.get(position).getUser_info().setIs_follow(0);
                }
                notifyDataSetChanged();
                Log.e("tag", "-------chrngon--ssss-----");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Server failure text and Volley errors are shown to the user as toasts; the
                // button and the bean stay as they were.
                UtilsToast.showToast(context, failMsg.toString());
                Log.e("tag", "-------chrngon--fff-----" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, error.toString());
                Log.e("tag", "-------chrngon--ee-----" + error);
            }
        };
        VolleyRequestManager.add(context, BeanAttentionUser.class, mResponseListener);
    }

    /**
     * Looks up each child view of item_newhome once, so binding needs no findViewById calls. Every
     * id used here must exist in that layout, or findViewById returns null for that field.
     */
    static class TopicViewHolder extends BaseViewHolder<BeanGetPersonalLike.DataBean> {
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
        ImageView commentAvatar;
        ImageView commentCert;
        TextView commentContent;
        TextView commentName;
        ImageView videoPlay;
        TextView item_newhome_fellow;

        public TopicViewHolder(View itemView) {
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
            commentCert = (ImageView) itemView.findViewById(R.id.item_newhome_comment_certification);
            commentContent = (TextView) itemView.findViewById(R.id.item_newhome_comment_content);
            commentName = (TextView) itemView.findViewById(R.id.item_newhome_comment_name);

            videoPlay = (ImageView) itemView.findViewById(R.id.video_play);

            item_newhome_fellow = (TextView) itemView.findViewById(R.id.item_newhome_fellow);
        }
    }

}
