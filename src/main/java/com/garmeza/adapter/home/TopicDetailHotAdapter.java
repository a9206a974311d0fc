/*
 * Binds each hot-topic post to a list row through BaseQuickAdapter's convert callback. convert
 * fills the author line, circle origin, follow state, title and description, like count and state,
 * the newest comment, a main image scaled to screen width, and a certification badge with avatar.
 * Taps on the circle, avatar, name and share open screens or a share panel directly. Taps on
 * follow, like and the goods area are registered as child clicks, so the host's child-click
 * listener handles them. setContext must be called before rows are bound, because every image load
 * and every click handler uses mContext.
 */
package com.garmeza.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.app.pinyisearch.GarmezaShareContent;
import com.garmeza.bean.http.home.BeanTopicDetailHot;
import com.garmeza.common.Constant;
import com.garmeza.util.ContextUtils;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.WindowUtils;

import java.util.List;

public class TopicDetailHotAdapter extends BaseQuickAdapter<BeanTopicDetailHot.DataBean, BaseViewHolder> {
    /**
     * Full screen width in pixels, read once in the constructor; every main image is drawn at this
     * width.
     */
    private float pic_wid;
    private RelativeLayout.LayoutParams mParams;
    /**
     * Context used for image loading, dp conversion and starting activities; it is set only
     * through setContext, not by the constructor.
     */
    private Context mContext;


    public void setContext(Context context){
        mContext=context;
    }

    public TopicDetailHotAdapter(@LayoutRes int layoutResId, @Nullable List<BeanTopicDetailHot.DataBean> data) {
        super(layoutResId, data);
        // Uses the application-wide context rather than mContext, so the width is known even
        // before setContext is called.
        int screen_Wid = ContextUtils.getContext().getResources().getDisplayMetrics().widthPixels;
        pic_wid = screen_Wid ;
        mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BeanTopicDetailHot.DataBean item) {

        TextView tv_publish_name = helper.getView(R.id.tv_publish_name);
        TextView tv_form_circle = helper.getView(R.id.tv_form_circle);
        ImageView im_circle_home_form = helper.getView(R.id.im_circle_home_form);
        final TextView fellow = helper.getView(R.id.item_newhome_fellow);
        TextView tv_content_comment = helper.getView(R.id.tv_content_comment);
        ImageView im_circle_people_heared = helper.getView(R.id.im_circle_people_heared);
        ImageView im_pic = helper.getView(R.id.im_pic);
        ImageView im_like = helper.getView(R.id.im_like);
        TextView tv_content_title = helper.getView(R.id.tv_content_title);
        TextView tv_content_describe = helper.getView(R.id.tv_content_describe);
        TextView tv_like_count = helper.getView(R.id.tv_like_count);
        TextView tv_content_share = helper.getView(R.id.tv_content_share);
        LinearLayout circle_goods_total = helper.getView(R.id.circle_goods_total);
        ImageView fragment_home_friend_certification = helper.getView(R.id.fragment_home_friend_certification);
        LinearLayout item_newhome_comment = helper.getView(R.id.item_newhome_comment);
        ImageView item_newhome_comment_avatar = helper.getView(R.id.item_newhome_comment_avatar);
        ImageView item_newhome_comment_certification = helper.getView(R.id.item_newhome_comment_certification);
        TextView item_newhome_comment_content = helper.getView(R.id.item_newhome_comment_content);
        TextView item_newhome_comment_name = helper.getView(R.id.item_newhome_comment_name);
        ImageView video_play = helper.getView(R.id.video_play);

        // Every branch below sets visibility in both directions, so a recycled row never keeps the
        // state of the post it showed before.
        tv_publish_name.setText(item.getUser_info().getUser_name());//发布者姓名


        // The origin line and its icon appear only for a non-empty circle name; tapping the text
        // opens that circle's home screen with the circle id as a string.
        if (item.getEncircle_name() != null && !TextUtils.isEmpty(item.getEncircle_name())) {
            tv_form_circle.setText("源自【" + item.getEncircle_name() + "】圈子");
            im_circle_home_form.setVisibility(View.VISIBLE);
            tv_form_circle.setVisibility(View.VISIBLE);

            tv_form_circle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CircleHomeActivity.start(mContext, String.valueOf(item.getEncircle_id()));
                }
            });

        } else {
            im_circle_home_form.setVisibility(View.GONE);
            tv_form_circle.setVisibility(View.GONE);
        }
        //加关注
        if (item.getUser_info().getFollow_status() == 0) {
            // A follow status of 0 shows the follow prompt, and any other value shows the followed
            // label in a different colour.
            fellow.setText("+ 关注");
            fellow.setTextColor(Color.parseColor("#00a69a"));
        } else {
            fellow.setText("已关注");
            fellow.setTextColor(Color.parseColor("#777777"));
        }

        // The follow button is hidden when the author's id equals the logged-in user's id in
        // Constant.mUserData, so no one can follow themselves.
        if (item.getUser_info().getId().equals(Constant.mUserData.id)) {
            fellow.setVisibility(View.GONE);
        } else {
            fellow.setVisibility(View.VISIBLE);
        }
        // These ids are only registered with the base adapter; what a tap on them does is up to
        // the item-child-click listener attached by the host screen.
        helper.addOnClickListener(R.id.item_newhome_fellow);
        helper.addOnClickListener(R.id.im_like);
        helper.addOnClickListener(R.id.circle_goods_total);

        //话题描述
        if (TextUtils.isEmpty(item.getDescription())) {
            // An empty or null description hides the description line.
            tv_content_describe.setVisibility(View.GONE);
        } else {
            tv_content_describe.setVisibility(View.VISIBLE);
            tv_content_describe.setText(item.getDescription());
        }
        //点赞
        tv_like_count.setText(item.getPraise() == null ? "0" : item.getPraise());

        //话题标题
        if (item.getTitle() != null && !TextUtils.isEmpty(item.getTitle())) {
            // The title shows only when it is non-null and non-empty.
            tv_content_title.setVisibility(View.VISIBLE);
            tv_content_title.setText(item.getTitle());
        } else {
            tv_content_title.setVisibility(View.GONE);
        }

        //评论
        if (TextUtils.isEmpty(item.getComment_info().getUser_name()) || item.getComment_info().getUser_name().equals("")) {
            // With no commenter name, the whole comment block is hidden and no avatar is loaded.
            item_newhome_comment.setVisibility(View.GONE);

        } else {

            // The block also needs a user id other than "" and a non-empty avatar; if either is
            // missing, the block stays hidden even though a name exists.
            if (!"".equals(item.getComment_info().getUser_id()) && !TextUtils.isEmpty(item.getComment_info().getUser_avatar()) && !TextUtils.isEmpty(item.getComment_info().getUser_name())) {

                item_newhome_comment.setVisibility(View.VISIBLE);
                item_newhome_comment_content.setText(item.getComment_info().getComment());
                item_newhome_comment_name.setText(item.getComment_info().getUser_name());
                // The commenter avatar is loaded as a circle 20dp on each side.
                GlideUtils.loadCircleImage(mContext,item.getComment_info().getUser_avatar() ,item_newhome_comment_avatar,"",UtilDpOrPx.dip2px(mContext,20), UtilDpOrPx.dip2px(mContext,20));
            }else {
                item_newhome_comment.setVisibility(View.GONE);
            }
        }

        //图片
        if (item.getMain_image() == null || item.getMain_image().getAbsolute_path() == null || item.getMain_image().getAbsolute_path().equals("") || TextUtils.isEmpty(item.getMain_image().getAbsolute_path())) {
            // A missing main image or an empty path hides the picture.
            im_pic.setVisibility(View.GONE);
        } else {
            im_pic.setVisibility(View.VISIBLE);
            // A width or height that is missing or "0" also hides the picture, which keeps a zero
            // width out of the ratio below.
            if (item.getMain_image().getWidth() == null || item.getMain_image().getWidth().equals("0") || item.getMain_image().getHeight() == null || item.getMain_image().getHeight().equals("0")) {
                im_pic.setVisibility(View.GONE);
            } else {
                // Width and height come as strings; a value that is not numeric makes
                // Double.valueOf throw NumberFormatException.
                double old_w = Double.valueOf(item.getMain_image().getWidth());
                double old_h = Double.valueOf(item.getMain_image().getHeight());
                // mParams now points at the image view's own layout params, so the sizes set next
                // change that view directly.
                mParams = (RelativeLayout.LayoutParams) im_pic.getLayoutParams();
                // Height keeps the source aspect ratio at screen width: for an 800x600 image on a
                // 1080px screen, 1080 * (600 / 800) = 810.
                int imgHeight = (int)(pic_wid * (old_h / old_w));
                mParams.width = (int) pic_wid;
                // The layout height passes through WindowUtils.getImgviewaHeight, while the loader
                // below receives the unadjusted imgHeight.
                mParams.height = WindowUtils.getImgviewaHeight(mContext,imgHeight);
                im_pic.setLayoutParams(mParams);

                // Requests the image at screen width and the ratio-derived height.
                GlideUtils.loadImage(mContext, item.getMain_image().getAbsolute_path(), im_pic,"",mParams.width,imgHeight);
            }

        }
        //是否认证
        if (item.getUser_info().getIs_certification().equals("0")) {
            // For "0" the badge is INVISIBLE rather than GONE, so it keeps its space and the
            // avatar does not shift.
            fragment_home_friend_certification.setVisibility(View.INVISIBLE);
            //用户头像
            if (item.getUser_info() == null || item.getUser_info().getUser_avatar() == null || TextUtils.isEmpty(item.getUser_info().getUser_avatar())) {
                // Only in this branch is a null or empty avatar checked; if it is missing, the
                // avatar view is hidden.
                im_circle_people_heared.setVisibility(View.GONE);
            } else {
                im_circle_people_heared.setVisibility(View.VISIBLE);

                GlideUtils.loadCircleImage(mContext,item.getUser_info().getUser_avatar(),im_circle_people_heared,"", UtilDpOrPx.dip2px(mContext,30f),UtilDpOrPx.dip2px(mContext,30f));

            }
        } else if (item.getUser_info().getIs_certification().equals("1")) {
            // Status "1" shows the certified badge and a 27dp avatar with a 1-width border in
            // #FED430.
            fragment_home_friend_certification.setVisibility(View.VISIBLE);
            fragment_home_friend_certification.setImageResource(R.drawable.ic_user_certification);
            im_circle_people_heared.setVisibility(View.VISIBLE);
            GlideUtils.loadBorderCircleImg(mContext, item.getUser_info().getUser_avatar(), im_circle_people_heared, null, UtilDpOrPx.dip2px(mContext,27.0f), UtilDpOrPx.dip2px(mContext,27.0f), 1, "#FED430");

        } else {
            // Any other status shows the ordinary badge and a plain 30dp circular avatar.
            fragment_home_friend_certification.setVisibility(View.VISIBLE);
            fragment_home_friend_certification.setImageResource(R.drawable.ordinary_certification);
            im_circle_people_heared.setVisibility(View.VISIBLE);

            GlideUtils.loadCircleImage(mContext,item.getUser_info().getUser_avatar(),im_circle_people_heared,"",UtilDpOrPx.dip2px(mContext,30f),UtilDpOrPx.dip2px(mContext,30f));

        }


        // An avatar tap opens the user's own profile screen when the author is the logged-in user,
        // and otherwise opens the other-user screen with the author id.
        im_circle_people_heared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getUser_info().getId().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(mContext, ActivitySelf.class);
                    mContext.startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(mContext, item.getUser_info().getId());
                }
            }
        });
        //点赞
        if (Integer.valueOf(item.getIs_praised()) == 0) {
            // is_praised is parsed as an integer, where 0 leaves the like icon unselected and any
            // other number selects it; a non-numeric value throws NumberFormatException.
            im_like.setSelected(false);
        } else {
            im_like.setSelected(true);
        }

        //用户头像
        im_circle_people_heared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getUser_info().getId().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(mContext, ActivitySelf.class);
                    mContext.startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(mContext, item.getUser_info().getId());
                }
            }
        });

        //用户名字
        tv_publish_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the name uses the same self-or-other routing as the avatar.
                if (item.getUser_info().getId().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(mContext, ActivitySelf.class);
                    mContext.startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(mContext, item.getUser_info().getId());
                }
            }
        });

        //分享
        tv_content_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing uses the post id, title, description and main image path.
                String id = item.getId();
                // With no main image the path is null, so the share content gets no picture.
                String pic = item.getMain_image() == null ? null : item.getMain_image().getAbsolute_path();
                GarmezaShareContent garmezaShareContent = new GarmezaShareContent(mContext, item.getTitle(), item.getDescription(), id, pic, false);
                garmezaShareContent.share(v);
            }
        });

    }
}
