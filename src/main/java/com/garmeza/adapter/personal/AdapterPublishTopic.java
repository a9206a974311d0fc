/*
 * Shows a user's published posts as list rows and handles taps on them. OnCreateViewHolder
 * inflates an item_newhome row, TopicViewHolder looks up its views once, and OnBindViewHolder
 * fills them from the DataBean at that position and attaches the click listeners. The main image
 * is scaled to screen width, and the row also gets the author avatar with a certification badge,
 * the source circle, the title, the description, the like count and one comment preview. A like
 * tap calls parseSet, which sends a like or unlike request. On success it updates the icon, the
 * count and the bean. The shared isUpParse flag blocks new like taps while a request is pending.
 */
package com.garmeza.adapter.personal;

import android.content.Context;
import android.content.Intent;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.http.circle.BeanCancleCirclePraise;
import com.garmeza.bean.http.circle.BeanCircleClickPraise;
import com.garmeza.bean.http.personal.BeanPersonalPublish;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.ShareMyLove;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Row views are recycled, so each optional part sets its visibility in both branches; otherwise a
 * hidden or shown state would carry over from the previous item.
 */
public class AdapterPublishTopic extends RecyclerArrayAdapter<BeanPersonalPublish.DataBean> {
    private Context context;
    private Window window;
    private int type;
    private int mWith;
    /**
     * Screen width in pixels, used as the shown width of every main image.
     */
    private float pic_wid;
    /**
     * After the first bind with a sized image, this holds the layout params of the most recently
     * bound image view, not the object built in the constructor.
     */
    private RelativeLayout.LayoutParams mParams;


    /**
     * Stores the arguments in fields and reads the screen width once, so binding does no display
     * lookups.
     */
    public AdapterPublishTopic(Context context, int type, int with, Window window) {
        super(context);
        this.context = context;
        this.type = type;
        this.mWith = with;
        this.window = window;
        int screen_Wid = context.getResources().getDisplayMetrics().widthPixels;
        float density = context.getResources().getDisplayMetrics().density;
        pic_wid = screen_Wid;
        mParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,//宽
                RelativeLayout.LayoutParams.WRAP_CONTENT);   //高
    }

    /**
     * Passing false to inflate leaves attaching the row to the RecyclerView.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_newhome, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        final TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
        // mObjects is the adapter's backing list, and bean is the same object later changed by
        // parseSet, so its like state stays current between taps.
        final BeanPersonalPublish.DataBean bean = mObjects.get(position);

        // 首页图片
        if (bean.getMain_image() != null && !TextUtils.isEmpty(bean.getMain_image())) {
            topicViewHolder.im_pic.setVisibility(View.VISIBLE);
            if (bean.getMain_image_width() != null && !bean.getMain_image_width().equals("0") &&
                    bean.getMain_image_height() != null && !bean.getMain_image_height().equals("0")) {
                double old_w = Double.valueOf(bean.getMain_image_width());
                double old_h = Double.valueOf(bean.getMain_image_height());
                // Edits the image view's own layout params, so the new size applies to this row's
                // view.
                mParams = (RelativeLayout.LayoutParams) topicViewHolder.im_pic.getLayoutParams();
                // Keeps the aspect ratio at full screen width: with a 1080 px screen and an
                // 800x600 image, height = 1080 * (600 / 800) = 810.
                mParams.height = (int) (pic_wid * (old_h / old_w));
                mParams.width = (int) pic_wid;
                topicViewHolder.im_pic.setLayoutParams(mParams);
                // Shows ic_default while loading and on failure; SOURCE caches the downloaded
                // original rather than resized copies.
                Glide.with(context).load(bean.getMain_image()).error(R.drawable.ic_default)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.ic_default).into(topicViewHolder.im_pic);
            } else {
                topicViewHolder.im_pic.setVisibility(View.GONE);
            }

        } else {
            topicViewHolder.im_pic.setVisibility(View.GONE);
        }

        // is_certification "0" means no badge, and INVISIBLE keeps the badge's space in the
        // layout; "1" gets the VIP badge, and any other value gets the ordinary badge.
        if (bean.getUser_info().getIs_certification().equals("0")) {
            // 没有认证
            topicViewHolder.certification.setVisibility(View.INVISIBLE);

            // 用户头像
            if (bean.getUser_info() == null || bean.getUser_info().getUser_avatar() == null
                    || TextUtils.isEmpty(bean.getUser_info().getUser_avatar())) {
                // With no avatar URL the avatar view is removed, so there is nothing to tap on.
                topicViewHolder.im_circle_people_heared.setVisibility(View.GONE);
            } else {
                topicViewHolder.im_circle_people_heared.setVisibility(View.VISIBLE);
                Glide.with(context).load(bean.getUser_info().getUser_avatar()).error(R.drawable.ic_default).placeholder(R.drawable.ic_default)
                        .bitmapTransform(new CropCircleTransformation(context)).into(topicViewHolder.im_circle_people_heared);
            }
        } else if (bean.getUser_info().getIs_certification().equals("1")) {
            // VIP认证
            topicViewHolder.certification.setVisibility(View.VISIBLE);
            // VIP avatars are drawn at 27 dp with a border of width 1 in #FED430.
            topicViewHolder.certification.setImageResource(R.drawable.ic_user_certification);
            // 设置头像边框
            GlideUtils.loadBorderCircleImg(context, bean.getUser_info().getUser_avatar(), topicViewHolder.im_circle_people_heared, null, UtilDpOrPx.dip2px(context, 27),
                    UtilDpOrPx.dip2px(context, 27), 1, "#FED430");
        } else {
            // This branch is reached by any value other than "0" or "1", including empty strings.
            topicViewHolder.certification.setVisibility(View.VISIBLE);
            // 普通认证
            topicViewHolder.certification.setImageResource(R.drawable.ordinary_certification);
            Glide.with(context).load(bean.getUser_info().getUser_avatar()).error(R.drawable.ic_default)
                    .placeholder(R.drawable.ic_default).bitmapTransform(new CropCircleTransformation(context))
                    .into(topicViewHolder.im_circle_people_heared);
        }

        // This runs for every row except VIP rows after the certification branch, loading the avatar
        // into the same view at 22 dp.
        if (!bean.getUser_info().getIs_certification().equals("1")) {
            GlideUtils.loadCircleImage(context, bean.getUser_info().getUser_avatar(),
                    topicViewHolder.im_circle_people_heared, "", UtilDpOrPx.dip2px(context, 22), UtilDpOrPx.dip2px(context, 22));
        }

        // 所属圈子
        if (bean.getEncircle_info().getName() == null || TextUtils.isEmpty(bean.getEncircle_info().getId())) {
            // Both the circle icon and its label are hidden when the circle has no name or no id.
            topicViewHolder.im_circle_home_form.setVisibility(View.GONE);
            topicViewHolder.tv_form_circle.setVisibility(View.GONE);
        } else {
            // The label reads as "from the 【name】 circle".
            topicViewHolder.tv_form_circle.setText("源自【" + bean.getEncircle_info().getName() + "】圈子");
            topicViewHolder.im_circle_home_form.setVisibility(View.VISIBLE);
            topicViewHolder.tv_form_circle.setVisibility(View.VISIBLE);
            topicViewHolder.tv_form_circle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the label opens the home page of that circle, using its id.
                    CircleHomeActivity.start(context, String.valueOf(bean.getEncircle_info().getId()));
                }
            });
        }


        //用户名
        topicViewHolder.tv_publish_name.setText(bean.getUser_info().getUser_name());
        //添加标题
        if (bean.getTitle() == null || TextUtils.isEmpty(bean.getTitle())) {
            topicViewHolder.tv_content_title.setVisibility(View.GONE);
        } else {
            topicViewHolder.tv_content_title.setVisibility(View.VISIBLE);
            topicViewHolder.tv_content_title.setText(bean.getTitle());
        }
        //添加描述
        topicViewHolder.tv_content_describe.setText(bean.getDescription());
        //点赞人数
        topicViewHolder.tv_like_count.setText(bean.getPraise() == null ? "0" : bean.getPraise());

        // 有一条评论
        if (bean.getComment_info().getUser_id().equals("0") || TextUtils.isEmpty(bean.getComment_info().getUser_avatar()) ||
                TextUtils.isEmpty(bean.getComment_info().getUser_name())) {
            // The preview is hidden when the comment's user_id is "0" or its avatar or user name
            // is empty, which is how a post without a comment arrives.
            topicViewHolder.comment.setVisibility(View.GONE);
        } else {
            topicViewHolder.comment.setVisibility(View.VISIBLE);
            topicViewHolder.commentContent.setText(bean.getComment_info().getComment());
            topicViewHolder.commentName.setText(bean.getComment_info().getUser_name());
            // Comment avatars are circles of 20 dp.
            GlideUtils.loadCircleImage(context, bean.getComment_info().getUser_avatar(), topicViewHolder.commentAvatar, "",
                    UtilDpOrPx.dip2px(context, 20), UtilDpOrPx.dip2px(context, 20));
        }

        // Only 0 means not liked; any other value shows the like icon as selected.
        if (Integer.valueOf(bean.getIs_praised()) == 0) {
            topicViewHolder.im_like.setSelected(false);
        } else {
            topicViewHolder.im_like.setSelected(true);
        }

        topicViewHolder.im_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isUpParse covers the whole adapter, so a pending like request on any row blocks
                // taps on every row, and a toast asks the user to wait.
                if (isUpParse) {
                    UtilsToast.showToast(context, "正在请求，请稍等");
                } else {
                    // getIs_praised is read when the tap happens, not when the row is bound; after
                    // a successful request updates the bean, the next tap sends the opposite
                    // request.
                    parseSet(position, topicViewHolder.im_like, topicViewHolder.tv_like_count, bean.getIs_praised());
                }
            }
        });
        topicViewHolder.im_circle_people_heared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping your own avatar opens ActivitySelf, and anyone else's opens their
                // profile by user id.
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
                // Shares the post's title, description, id and main image URL.
                ShareMyLove shareMyLove = new ShareMyLove(context, bean.getTitle(), bean.getDescription(),
                        id, pic, false, false);
                shareMyLove.shareMyLove(v);

            }
        });
        topicViewHolder.circle_goods_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "1" opens the goods detail screen; types "0" and "2" to "6" all open
                // ActivityDetails with the id and position; any other type does nothing.
                switch (mObjects.get(position).getType()) {
                    case "1":
                        ActivityNewGoodsDetial.startPosition(context, mObjects.get(position).getId(), position,
                                String.valueOf(0), null,null);
                        break;
                    case "0":
                    case "2":
                        ActivityDetails.start(context,
                                mObjects.get(position).getId(), position);
                        break;
                    case "3":
                        ActivityDetails.start(context,
                                mObjects.get(position).getId(), position);
                        break;
                    case "4":
                        ActivityDetails.start(context,
                                mObjects.get(position).getId(), position);
                        break;
                    case "5":
                        ActivityDetails.start(context,
                                mObjects.get(position).getId(), position);
                        break;
                    case "6":
                        ActivityDetails.start(context,
                                mObjects.get(position).getId(), position);
                        break;
                }
            }
        });
    }

    /**
     * Holds the row's views after one lookup each, so binding does not search the view tree again.
     */
    static class TopicViewHolder extends BaseViewHolder<BeanPersonalPublish.DataBean> {
        public ImageView im_circle_people_heared;
        public ImageView im_pic;
        public ImageView im_like;
        public LinearLayout circle_goods_total;
        public TextView tv_publish_name, tv_content_title, tv_content_describe, tv_like_count, tv_content_comment, tv_content_share;
        public ImageView im_circle_home_form;
        public TextView tv_form_circle;
        public ImageView certification;

        public LinearLayout comment;
        ImageView commentAvatar;
        TextView commentContent, commentName;

        /**
         * Views are found by id in item_newhome; a missing id would leave the field null and fail
         * at bind time.
         */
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
            certification = itemView.findViewById(R.id.fragment_home_friend_certification);
            comment = itemView.findViewById(R.id.item_newhome_comment);
            commentAvatar = itemView.findViewById(R.id.item_newhome_comment_avatar);
            commentContent = itemView.findViewById(R.id.item_newhome_comment_content);
            commentName = itemView.findViewById(R.id.item_newhome_comment_name);
        }
    }

    /**
     * Set when a like or unlike request starts and cleared in every success, fail and error
     * callback, so after a failure the next tap is allowed again.
     */
    private boolean isUpParse;

    // 点赞或取消点赞，请求进行中时 isUpParse 为 true
    private void parseSet(final int position, final ImageView view, final TextView tv_count, int is_click_parse) {
        // Set before the request is queued, so a quick second tap already sees the flag.
        isUpParse = true;
        // 0 means the post is not liked yet, so a like request is sent; any other value sends an
        // unlike request.
        if (is_click_parse == 0) {
            //点赞
            VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new VolleyResponseListener<BeanCircleClickPraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    // content_id is read from the list when the parameters are built, using the
                    // position captured at bind time.
                    params.put("content_id", mObjects.get(position).getId());
                    params.put("login_user_id", Constant.mUserData.id);
                    Log.i("log", "-=========circle praise==success====点赞" + params);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCircleClickPraise response) {
                    Log.i("log", "-=========circle praise==success========-" + response);
                    // Clears the flag first, so the user can tap again even if a later step in
                    // this callback throws.
                    isUpParse = false;
                    view.setSelected(true);

                    // Adds one to the shown number, not to a server value: "4" becomes "5". An
                    // empty label is left unchanged.
                    String count = tv_count.getText().toString();
                    if (count != null && !TextUtils.isEmpty(count)) {
                        int like_count = Integer.valueOf(count);
                        like_count++;
                        tv_count.setText(String.valueOf(like_count));
                    }
                    // Records the liked state in the bean, which the next bind and the next tap
                    // read.
                    mObjects.get(position).setIs_praised(1);
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.i("log", "------circle praise--fail--" + failMsg);
                    // On failure the icon, the count and the bean stay as they were; only the flag
                    // is cleared.
                    isUpParse = false;
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    Log.i("log", "-------circle praise--ee----" + error);
                    isUpParse = false;
                }
            };
            // Queues the request with the response class; the listener above supplies the
            // parameters and receives the result.
            VolleyRequestManager.add(context, BeanCircleClickPraise.class, mResponseListener);
        } else {
            //取消点赞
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
                        // The count only goes down when it is at least 1, so "1" becomes "0" and
                        // "0" stays "0".
                        if (like_count >= 1) {
                            like_count--;
                            tv_count.setText(String.valueOf(like_count));
                        }
                    }
                    // Records the unliked state, so the next tap sends a like request again.
                    mObjects.get(position).setIs_praised(0);
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.i("log", "-----cancle-circle praise--fail--" + failMsg);
                    // As with a failed like request, nothing in the row changes; the flag is
                    // cleared so the user can retry.
                    isUpParse = false;
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    Log.i("log", "-----cancle--circle praise--ee----" + error);
                    isUpParse = false;
                }
            };
            // Queues the unlike request the same way as the like request, with its own response
            // class.
            VolleyRequestManager.add(context, BeanCancleCirclePraise.class, mResponseListener);
        }
    }

}
