/*
 * Binds a list of a user's published posts, each a BeanPersonalPublish.DataBean held in the
 * inherited mObjects list, into rows inflated from item_newhome. OnBindViewHolder fills each row
 * with the author, the main image scaled to the screen width, the origin circle, the latest
 * comment and the like state, and wires taps that open other screens or send Volley requests. Like
 * toggling goes through parseSet, which uses the adapter-wide isUpParse flag so only one like
 * request runs at a time, and writes the new state back into mObjects. showPopup offers a delete
 * action that calls deleteArticle, which removes the row once the server confirms. followAndCancle
 * updates only the follow label, so that label's text serves as the live follow state. Every "is
 * this me" check compares against Constant.mUserData.id.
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
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.app.pinyisearch.GarmezaShareContent;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.bean.http.circle.BeanCancleCirclePraise;
import com.garmeza.bean.http.circle.BeanCircleClickPraise;
import com.garmeza.bean.http.circle.BeanTopCircleArtile;
import com.garmeza.bean.http.personal.BeanDeleteArticle;
import com.garmeza.bean.http.personal.BeanPersonalPublish;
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

public class AdapterFragmentPublishTopic extends RecyclerArrayAdapter<BeanPersonalPublish.DataBean> {

    private int mWith;
    /**
     * Window handed to UtilsShowPopup when showPopup opens the bottom popup.
     */
    private Window window;
    private Fragment fragment;
    private Context context;
    private int type;
    /**
     * Target width in pixels for every main image, set once to the full screen width in the
     * constructor.
     */
    private float pic_wid;
    /**
     * Layout params for the main image; OnBindViewHolder replaces this with the ImageView's own
     * params before resizing it.
     */
    private RelativeLayout.LayoutParams mParams;
    /**
     * True while a like or unlike request is in flight; shared by all rows, so a second like tap
     * anywhere in the list is refused until a callback clears it.
     */
    private boolean isUpParse;


    /**
     * The width argument is stored in mWith, but image sizing uses the display width read from
     * context here, so every row's picture spans the whole screen.
     */
    public AdapterFragmentPublishTopic(Fragment fragment,Context context, int type, int width, Window window) {
        super(context);
        this.context = context;
        this.type = type;
        mWith = width;
        this.window = window;
        this.fragment = fragment;
        int screen_Wid = context.getResources().getDisplayMetrics().widthPixels;
        float density = context.getResources().getDisplayMetrics().density;
        // For example, on a 1080 px wide display pic_wid is 1080.0, whatever the width argument
        // says.
        pic_wid = (float) (screen_Wid);
        mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(final ViewGroup parent, int position) {
        // Inflated against parent with attachToRoot false, so the RecyclerView attaches the row
        // itself and the layout's own parameters still apply.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_newhome, parent, false);
        return new TopicViewHolder(view);
    }


    @Override
    public void OnBindViewHolder(final BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        final TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
        // The bean and position are captured as finals by every listener below, so each tap acts
        // on the item that was bound at this position.
        final BeanPersonalPublish.DataBean bean = mObjects.get(position);
        // The play overlay appears only when the post has a non-empty video id.
        if (!TextUtils.isEmpty(bean.getVideo_id()) && !bean.getVideo_id().equals("")) {
            topicViewHolder.videoPlay.setVisibility(View.VISIBLE);
        } else {
            topicViewHolder.videoPlay.setVisibility(View.GONE);
        }

        // With no image URL the picture is hidden, and the layout collapses because GONE is used
        // instead of INVISIBLE.
        if (bean.getMain_image() == null || TextUtils.isEmpty(bean.getMain_image())) {
            topicViewHolder.im_pic.setVisibility(View.GONE);
        } else {
            topicViewHolder.im_pic.setVisibility(View.VISIBLE);
            // A missing or "0" width or height also hides the picture; the "0" check keeps old_w
            // from being zero in the ratio below.
            if (bean.getMain_image_width() == null || bean.getMain_image_width().equals("0") || bean.getMain_image_height() == null || bean.getMain_image_height().equals("0")) {
                topicViewHolder.im_pic.setVisibility(View.GONE);
            } else {
                double old_w = Double.valueOf(bean.getMain_image_width());
                double old_h = Double.valueOf(bean.getMain_image_height());
                mParams = (RelativeLayout.LayoutParams) topicViewHolder.im_pic.getLayoutParams();
                // Height keeps the source aspect ratio at full width: an 800 x 600 source on a
                // 1080 px screen gives 1080 * (600 / 800) = 810 px.
                int imgHeight = (int) (pic_wid * (old_h / old_w));
                mParams.width = (int) pic_wid;
                // The view's height goes through WindowUtils.getImgviewaHeight, while the Glide
                // call below still receives the unadjusted imgHeight as its requested size.
                mParams.height = WindowUtils.getImgviewaHeight(context, imgHeight);
                topicViewHolder.im_pic.setLayoutParams(mParams);
                GlideUtils.loadImage(context, bean.getMain_image(), topicViewHolder.im_pic, "", mParams.width, imgHeight);
            }
        }

        // The follow button is hidden on the current user's own posts.
        if (bean.getUser_info().getId().equals(Constant.mUserData.id)) {
            topicViewHolder.fellow.setVisibility(View.GONE);
        } else {
            topicViewHolder.fellow.setVisibility(View.VISIBLE);
        }

        // is_follow 0 shows the follow label in the first color; any other value shows the
        // followed label in the second color.
        if (bean.getUser_info().getIs_follow() == 0) {
            topicViewHolder.fellow.setText("+ 关注");
            topicViewHolder.fellow.setTextColor(Color.parseColor("#00a69a"));
        } else {
            topicViewHolder.fellow.setText("已关注");
            topicViewHolder.fellow.setTextColor(Color.parseColor("#777777"));
        }

        topicViewHolder.fellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The decision reads the label text, not the bean, because followAndCancle changes
                // only the label on success; status 0 asks to follow and 1 asks to cancel.
                if (topicViewHolder.fellow.getText().toString().equals("+ 关注")) {
                    followAndCancle(bean.getUser_info().getId(), 0, topicViewHolder.fellow);
                } else {
                    followAndCancle(bean.getUser_info().getId(), 1, topicViewHolder.fellow);
                }
            }
        });

        // Certification "0" keeps the badge INVISIBLE so it still takes space, and loads a
        // circle-cropped avatar with ic_default as placeholder and error image, hiding the avatar
        // when its URL is empty.
        if(bean.getUser_info().getIs_certification().equals("0")) {
            topicViewHolder.certification.setVisibility(View.INVISIBLE);
            if (bean.getUser_info() == null || bean.getUser_info().getUser_avatar() == null || TextUtils.isEmpty(bean.getUser_info().getUser_avatar())) {
                topicViewHolder.im_circle_people_heared.setVisibility(View.GONE);
            } else {
                topicViewHolder.im_circle_people_heared.setVisibility(View.VISIBLE);
                Glide.with(context).load(bean.getUser_info().getUser_avatar())
                        .error(R.drawable.ic_default)
                        .placeholder(R.drawable.ic_default)
                        .bitmapTransform(new CropCircleTransformation(context))
                        .into(topicViewHolder.im_circle_people_heared);
            }
        } else if(bean.getUser_info().getIs_certification().equals("1")){
            topicViewHolder.certification.setVisibility(View.VISIBLE);
            topicViewHolder.certification.setImageResource(R.drawable.ic_user_certification);
            GlideUtils.loadBorderCircleImg(context, bean.getUser_info().getUser_avatar(), topicViewHolder.im_circle_people_heared, null, UtilDpOrPx.dip2px(context, 27), UtilDpOrPx.dip2px(context, 27), 1, "#FED430");
        } else{
            topicViewHolder.certification.setVisibility(View.VISIBLE);
            topicViewHolder.certification.setImageResource(R.drawable.ordinary_certification);
            Glide.with(context).load(bean.getUser_info().getUser_avatar())
                    .error(R.drawable.ic_default)
                    .placeholder(R.drawable.ic_default)
                    .bitmapTransform(new CropCircleTransformation(context))
                    .into(topicViewHolder.im_circle_people_heared);
        }

        // The origin-circle line shows only when the circle has both a non-empty name and id;
        // tapping it opens CircleHomeActivity for that id.
        if (bean.getEncircle_info().getName() == null || bean.getEncircle_info().getName().equals("") || TextUtils.isEmpty(bean.getEncircle_info().getId())) {
            topicViewHolder.im_circle_home_form.setVisibility(View.GONE);
            topicViewHolder.tv_form_circle.setVisibility(View.GONE);
        } else {
            topicViewHolder.tv_form_circle.setText("源自【" + bean.getEncircle_info().getName()+"】圈子");
            topicViewHolder.im_circle_home_form.setVisibility(View.VISIBLE);
            topicViewHolder.tv_form_circle.setVisibility(View.VISIBLE);
            topicViewHolder.tv_form_circle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CircleHomeActivity.start(context, String.valueOf(bean.getEncircle_info().getId()));
                }
            });
        }
        topicViewHolder.tv_publish_name.setText(bean.getUser_info().getUser_name());
        // Tapping the author name opens ActivitySelf for the current user and OtherPeopleActivity
        // with the author id for anyone else; the avatar listener below does the same.
        topicViewHolder.tv_publish_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getUser_info().getId().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(context, ActivitySelf.class);
                    context.startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(context, bean.getUser_info().getId());
                }
            }
        });
        if (bean.getTitle() == null || TextUtils.isEmpty(bean.getTitle())) {
            topicViewHolder.tv_content_title.setVisibility(View.GONE);
        } else {
            topicViewHolder.tv_content_title.setVisibility(View.VISIBLE);
            topicViewHolder.tv_content_title.setText(bean.getTitle());
        }

        topicViewHolder.tv_content_describe.setText(bean.getDescription());
        // A null praise count is shown as "0"; parseSet later parses this text back into an int to
        // move the count by one.
        topicViewHolder.tv_like_count.setText(bean.getPraise() == null ? "0" : bean.getPraise());
        // The latest comment is shown only when its user id isn't "0" and both its avatar and name
        // are non-empty; otherwise the comment block is hidden.
        if (!bean.getComment_info().getUser_id().equals("0") && !TextUtils.isEmpty(bean.getComment_info().getUser_avatar()) && !TextUtils.isEmpty(bean.getComment_info().getUser_name())) {
            topicViewHolder.comment.setVisibility(View.VISIBLE);
            topicViewHolder.commentContent.setText(bean.getComment_info().getComment());
            topicViewHolder.commentName.setText(bean.getComment_info().getUser_name());
            // Comment certification follows the same three-way split as the author: "0" hides the
            // badge with a 20 dp avatar, "1" adds the bordered 20 dp avatar, and any other value
            // uses a plain 28 dp avatar.
            if(mObjects.get(position).getComment_info().getIs_certification().equals("0")){
                topicViewHolder.commentCert.setVisibility(View.INVISIBLE);
                GlideUtils.loadCircleImage(context, mObjects.get(position).getComment_info().getUser_avatar(), topicViewHolder.commentAvatar, "", UtilDpOrPx.dip2px(context, 20), UtilDpOrPx.dip2px(context, 20));
            }else if(mObjects.get(position).getComment_info().getIs_certification().equals("1")){
                topicViewHolder.commentCert.setVisibility(View.VISIBLE);
                topicViewHolder.commentCert.setImageResource(R.drawable.ic_user_certification);
                GlideUtils.loadBorderCircleImg(context, mObjects.get(position).getComment_info().getUser_avatar(), topicViewHolder.commentAvatar, "", UtilDpOrPx.dip2px(context, 20), UtilDpOrPx.dip2px(context, 20), 1, "#FED430");
            }else{
                topicViewHolder.commentCert.setVisibility(View.VISIBLE);
                topicViewHolder.commentCert.setImageResource(R.drawable.ordinary_certification);
                GlideUtils.loadCircleImage(context, mObjects.get(position).getComment_info().getUser_avatar(), topicViewHolder.commentAvatar,null, UtilDpOrPx.dip2px(context,28), UtilDpOrPx.dip2px(context,28));
            }

        } else {
            topicViewHolder.comment.setVisibility(View.GONE);
        }
        // The like icon's selected state carries the like status: zero is unselected, any other
        // value selected.
        if (Integer.valueOf(bean.getIs_praised()) == 0) {
            topicViewHolder.im_like.setSelected(false);
        } else {
            topicViewHolder.im_like.setSelected(true);
        }

        topicViewHolder.im_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a like request is pending the tap only shows a toast, so two requests for
                // the same or another row can't race on isUpParse.
                if (isUpParse) {
                    UtilsToast.showToast(context, "正在请求，请稍等");
                } else {
                    // bean is the same object parseSet updates through mObjects.get(position), so
                    // the next tap reads the new is_praised value and sends the opposite request.
                    parseSet(position, topicViewHolder.im_like, topicViewHolder.tv_like_count, bean.getIs_praised());
                }
            }
        });

        topicViewHolder.im_circle_people_heared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getUser_info().getId().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(context, ActivitySelf.class);
                    context.startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(context, bean.getUser_info().getId());
                }
            }
        });

        topicViewHolder.tv_content_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = bean.getId();
                String pic = bean.getMain_image();
                // The share payload is built from the post's title, description, id and main image
                // URL, with false as the last argument.
                GarmezaShareContent garmezaShareContent = new GarmezaShareContent(context, bean.getTitle(), bean.getDescription(), id, pic, false);
                garmezaShareContent.share(v);
            }
        });

        topicViewHolder.circle_goods_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types "0" and "2" to "7" open ActivityDetails and type "1" opens
                // ActivityNewGoodsDetial, both with the item id and position; any other type
                // string leaves the tap without effect.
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
                }
            }
        });
    }

    /**
     * Looks up each child view once per inflated row so binding never calls findViewById again;
     * the private fellow field is still reachable from the enclosing adapter.
     */
    static class TopicViewHolder extends BaseViewHolder<BeanPersonalPublish.DataBean> {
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
        private TextView fellow;
        ImageView commentAvatar;
        ImageView commentCert;
        TextView commentContent;
        TextView commentName;
        ImageView videoPlay;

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
            // Several view ids differ from the field names, so match fields to the item_newhome
            // layout by these ids, not by name.
            certification = (ImageView) itemView.findViewById(R.id.fragment_home_friend_certification);
            comment = (LinearLayout) itemView.findViewById(R.id.item_newhome_comment);
            commentAvatar = (ImageView) itemView.findViewById(R.id.item_newhome_comment_avatar);
            commentCert = (ImageView) itemView.findViewById(R.id.item_newhome_comment_certification);
            commentContent = (TextView) itemView.findViewById(R.id.item_newhome_comment_content);
            commentName = (TextView) itemView.findViewById(R.id.item_newhome_comment_name);
            videoPlay = (ImageView) itemView.findViewById(R.id.video_play);
            fellow = (TextView) itemView.findViewById(R.id.item_newhome_fellow);
        }
    }

    /**
     * Sends a like when status is 0 and an unlike otherwise, with the item's content_id and the
     * current login_user_id. isUpParse is set before sending and cleared in every success, fail
     * and error callback, so the flag never stays set once a response or error arrives.
     */
    private void parseSet(final int position, final ImageView view, final TextView tv_count, int status) {
        isUpParse = true;
        if (status == 0) {
            VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new VolleyResponseListener<BeanCircleClickPraise>() {
                @Override
                public void configParams(Map<String, String> map) {
                    map.put("content_id", mObjects.get(position).getId());
                    map.put("login_user_id", Constant.mUserData.id);
                    Log.i("log", "-=========circle praise==success====点赞" + map);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCircleClickPraise response) {
                    Log.i("log", "-=========circle praise==success========-" + response);
                    isUpParse = false;
                    // On success the icon, the shown count and the stored is_praised are all
                    // updated locally rather than reloaded, so a later rebind of this row shows
                    // the new state.
                    view.setSelected(true);
                    String count = tv_count.getText().toString();
                    if (count != null && !TextUtils.isEmpty(count)) {
                        // The count is read back from the TextView text, for example "12" becomes
                        // 13 and is written back as "13".
                        int like_count = Integer.valueOf(count);
                        like_count = like_count + 1;
                        tv_count.setText(String.valueOf(like_count));
                    }

                    mObjects.get(position).setIs_praised(1);
                    // Shows a rising "+10" popup anchored on the like icon; the unlike branch
                    // shows "-10" with false.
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
            // The listener and the expected response class are handed to VolleyRequestManager,
            // which drives configParams and then one of the three callbacks.
            VolleyRequestManager.add(context, BeanCircleClickPraise.class, mResponseListener);
        } else {
            VolleyResponseListener<BeanCancleCirclePraise> mResponseListener = new VolleyResponseListener<BeanCancleCirclePraise>() {
                @Override
                public void configParams(Map<String, String> map) {
                    map.put("content_id", mObjects.get(position).getId());
                    map.put("login_user_id", Constant.mUserData.id);
                    Log.i("log", "-=========circle praise==success====取消点赞" + map);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCancleCirclePraise response) {
                    Log.i("log", "-========cancle=circle praise==success========-" + response);
                    isUpParse = false;
                    view.setSelected(false);
                    String count = tv_count.getText().toString();
                    if (count != null && !TextUtils.isEmpty(count)) {
                        int like_count = Integer.valueOf(count);
                        // The count is lowered only from 1 or more, so a shown "0" stays "0" after
                        // an unlike.
                        if (like_count >= 1) {
                            like_count = like_count - 1;
                            tv_count.setText(String.valueOf(like_count));
                        }
                    }

                    // Resetting is_praised to 0 lets the next tap on this row send a like request
                    // again.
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

    /**
     * Builds the bottom action popup for the item at position using the stored window; after the
     * visibility calls below only the delete and cancel entries remain visible, whatever the list
     * size.
     */
    public void showPopup(View parentaView, int position) {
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
        if (mObjects.size() > 1) {
            ticktop.setVisibility(View.VISIBLE);
        } else {
            ticktop.setVisibility(View.GONE);
        }
        mObjects.get(position).getUser_info().getId();

        // These calls run after the size check, so the pin entry ends up hidden for one item or
        // many.
        ticktop.setVisibility(View.GONE);
        report.setVisibility(View.GONE);
        noShow.setVisibility(View.GONE);
        ticktopLine.setVisibility(View.GONE);
        deleteLine.setVisibility(View.GONE);
        noShowLine.setVisibility(View.GONE);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is reached through the static UtilsShowPopup.popupWindow, which
                // showBottomPopup is expected to have set.
                UtilsShowPopup.popupWindow.dismiss();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete sends the request for the tapped item's id and position; the popup closes
                // only when deleteArticle succeeds.
                deleteArticle(mObjects.get(position).getId(), position);
            }
        });
    }

    /**
     * Sends the content id, current user id and circle id; every outcome dismisses the shared
     * popup, and only success also refreshes the whole list.
     */
    public void topContent(final String contentId, final String encircleId, final int position, String is_top) {
        VolleyResponseListener<BeanTopCircleArtile> mResponseListener = new VolleyResponseListener<BeanTopCircleArtile>() {

            @Override
            public void configParams(Map<String, String> map) {
                map.put("content_id", contentId);
                map.put("login_user_id", Constant.mUserData.id);
                map.put("encircle_id", encircleId);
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
     * The id and position are copied into finals so the anonymous listener can use them after this
     * method returns.
     */
    public void deleteArticle(String id, int position) {
        final String articleId = id;
        final int index = position;
        VolleyResponseListener<BeanDeleteArticle> mResponseListener = new VolleyResponseListener<BeanDeleteArticle>() {
            @Override
            public void configParams(Map<String, String> map) {
                map.put("user_id", Constant.mUserData.id);
                map.put("content_id", articleId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteArticle response) {
                // Removes by the index captured when the request was made, then rebinds every row
                // so the positions captured by listeners are renewed.
                mObjects.remove(index);
                notifyDataSetChanged();
                UtilsShowPopup.popupWindow.dismiss();
            }

            // Failure and error leave the list and the popup unchanged.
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
     * Sends the current user as active_user_id, the target as passive_user_id and status as
     * is_cancel_follow, where "0" follows and "1" cancels.
     */
    public void followAndCancle(final String user_id, final int status, final TextView view) {
        VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {
            @Override
            public void configParams(Map<String, String> map) {
                map.put("active_user_id", Constant.mUserData.id);
                map.put("passive_user_id", user_id);
                map.put("is_cancel_follow", String.valueOf(status));
                Log.e("tag", "-------chrngon-------" + map);
            }

            @Override
            public void onSuccessResponse(Context context, BeanAttentionUser response) {
                // Success flips only the label and its color: status 0 becomes the followed label,
                // anything else the follow label again. The bean's is_follow isn't changed, so a
                // rebind shows the value the bean already had.
                if (status == 0) {
                    view.setText("已关注");
                    view.setTextColor(Color.parseColor("#777777"));
                } else {
                    view.setText("+ 关注");
                    view.setTextColor(Color.parseColor("#00a69a"));
                }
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

        // The request is tagged with this adapter, so code holding the adapter can find its follow
        // requests by that tag.
        VolleyRequestManager.add(context, BeanAttentionUser.class, mResponseListener).setTag(this);
    }
}
