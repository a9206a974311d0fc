/*
 * Binds each home feed content item to one list row: author header, source circle, follow button,
 * title and description, latest comment, video marker and a main image scaled to the screen width.
 * Taps on the avatar or name open a profile, and taps on the source circle, share or item body
 * open other screens. Like and follow taps send Volley requests through parseSet and
 * contentFollowAndCancle. Their success callbacks update both the views and the bean, so a later
 * rebind of a recycled row shows the new state. The isUpParse flag is shared by all rows and
 * blocks a second like request while one is still pending.
 */
package com.garmeza.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.app.pinyisearch.GarmezaShareContent;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.GoodsInfo;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.bean.http.circle.BeanCancleCirclePraise;
import com.garmeza.bean.http.circle.BeanCircleClickPraise;
import com.garmeza.bean.http.home.BeanFragmentHome;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.PopupWindow.PopupTools;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.garmeza.util.WindowUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

/**
 * Rows are typed by the feed bean's nested content item, and the layout id passed to the
 * constructor decides which row layout is inflated for all items.
 */
public class FindFeatureAdapter extends BaseQuickAdapter<BeanFragmentHome.DataBean.ContentListBean, BaseViewHolder> {

    private List<GoodsInfo> goodsInfos;
    private int screenW;
    private Window window;
    private int status;
    public int type;
    /**
     * Holds the full screen width in pixels, taken from the display metrics in the constructor,
     * and is used as the width of every main image.
     */
    private float pic_wid;//屏幕宽
    private Context context;
    private Fragment mFragment;
    /**
     * Set to true when parseSet sends a like or unlike request, and cleared by every callback of
     * either request; while true, a like tap only shows a toast.
     */
    private boolean isUpParse;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    /**
     * The fragment is kept so that detail screens are started through it with the row position;
     * the context is used for image loading, toasts, activity starts and requests.
     */
    public FindFeatureAdapter(@LayoutRes int layoutResId, @Nullable List data,Fragment fragment,Context mContext) {
        super(layoutResId, data);

        context = mContext;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screen_Wid = dm.widthPixels;//屏幕宽,像素
        float density = dm.density;//屏幕密度,密度
        this.pic_wid = screen_Wid;
        mFragment = fragment;


    }

    @Override
    protected void convert(final BaseViewHolder detailsHolder,
                           final BeanFragmentHome.DataBean.ContentListBean bean) {

        // The row position is read when the row is bound and captured by the item click listener,
        // which passes it on to the detail screens.
        final int position = detailsHolder.getLayoutPosition();

        ImageView im_circle_people_heared = (ImageView) detailsHolder.getView(R.id.im_circle_people_heared);//头像
        ImageView im_pic = (ImageView) detailsHolder.getView(R.id.im_pic);//大图片
        final ImageView im_like = (ImageView) detailsHolder.getView(R.id.im_like);//赞
        final ImageView im_circle_home_form = (ImageView) detailsHolder.getView(R.id.im_circle_home_form);

        TextView tv_publish_name = (TextView) detailsHolder.getView(R.id.tv_publish_name);//发布者姓名
        TextView tv_form_circle = (TextView) detailsHolder.getView(R.id.tv_form_circle);//分享的圈子名字
        TextView tv_content_title = (TextView) detailsHolder.getView(R.id.tv_content_title);
        TextView tv_content_describe = (TextView) detailsHolder.getView(R.id.tv_content_describe);
        final TextView tv_like_count = (TextView) detailsHolder.getView(R.id.tv_like_count);
        TextView tv_content_comment = (TextView) detailsHolder.getView(R.id.tv_content_comment);
        TextView tv_content_share = (TextView) detailsHolder.getView(R.id.tv_content_share);
        LinearLayout circle_goods_total = (LinearLayout) detailsHolder.getView(R.id.circle_goods_total);

        ImageView certification = (ImageView) detailsHolder.getView(R.id.fragment_home_friend_certification);
        LinearLayout comment = (LinearLayout) detailsHolder.getView(R.id.item_newhome_comment);
        ImageView commentAvatar = (ImageView) detailsHolder.getView(R.id.item_newhome_comment_avatar);
        ImageView commentCert = (ImageView) detailsHolder.getView(R.id.item_newhome_comment_certification);
        TextView commentContent = (TextView) detailsHolder.getView(R.id.item_newhome_comment_content);
        TextView commentName = (TextView) detailsHolder.getView(R.id.item_newhome_comment_name);
        final TextView fellow = (TextView) detailsHolder.getView(R.id.item_newhome_fellow);
        ImageView videoPlay = (ImageView) detailsHolder.getView(R.id.video_play);

        detailsHolder.setText(R.id.tv_publish_name, bean.getUser_info().getUser_name());//姓名
        // The source circle line is shown only when the circle name is non-empty, and its click
        // opens that circle's home by its id turned to text.
        if ((bean.getEncircle_info().getEncircle_name() != null) && (!TextUtils.isEmpty(bean.getEncircle_info().getEncircle_name()))) {
            tv_form_circle.setText("源自【" + bean.getEncircle_info().getEncircle_name() + "】圈子");
            im_circle_home_form.setVisibility(View.VISIBLE);
            tv_form_circle.setVisibility(View.VISIBLE);
            tv_form_circle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CircleHomeActivity.start(context, String.valueOf(bean.getEncircle_info().getEncircle_id()));
                }
            });
        } else {
            im_circle_home_form.setVisibility(View.GONE);
            tv_form_circle.setVisibility(View.GONE);
        }

        //关注
        if (0 == bean.getUser_info().getIs_follow()) {
            // An is_follow of 0 shows the follow prompt in the accent color; any other value shows
            // the followed label in gray.
            fellow.setText("+ 关注");
            fellow.setTextColor(Color.parseColor("#00a69a"));
        } else {
            fellow.setText("已关注");
            fellow.setTextColor(Color.parseColor("#777777"));
        }

        // The button is hidden on the logged-in user's own items by comparing the author id string
        // with the current user's id.
        if (bean.getUser_info().getUser_id().equals(Constant.mUserData.id))
            fellow.setVisibility(View.GONE);
        else
            fellow.setVisibility(View.VISIBLE);

        fellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request type is chosen from the button's current text rather than the bean:
                // the follow prompt sends status 0 (follow), any other text sends 1 (cancel). The
                // text changes only on success, so a second tap before the reply sends the same
                // status again.
                if (fellow.getText().toString().equals("+ 关注"))
                    contentFollowAndCancle(bean, 0, fellow);
                else
                    contentFollowAndCancle(bean, 1, fellow);
            }
        });

        //描述
        if (TextUtils.isEmpty(bean.getDescription()))
            tv_content_describe.setVisibility(View.GONE);
        else {
            tv_content_describe.setVisibility(View.VISIBLE);
            tv_content_describe.setText(bean.getDescription());
        }


        // The praise count is shown as the raw string, and "0" is used when it is null; parseSet
        // later parses this text as an integer.
        tv_like_count.setText(bean.getPraise() == null ? "0" : bean.getPraise());

        //标题
        if (bean.getTitle() != null && !TextUtils.isEmpty(bean.getTitle())) {
            tv_content_title.setVisibility(View.VISIBLE);
            tv_content_title.setText(bean.getTitle());
        } else {
            tv_content_title.setVisibility(View.GONE);
        }

        // 评论
        if (bean.getComment_info().getUser_id() == 0 || TextUtils.isEmpty(bean.getComment_info().getUser_avatar())||TextUtils.isEmpty(bean.getComment_info().getUser_name())) {
            // The latest comment block is shown only when the commenter id is non-zero and both
            // avatar and name are non-empty.
            comment.setVisibility(View.GONE);
        } else {
            comment.setVisibility(View.VISIBLE);
            commentContent.setText(bean.getComment_info().getComment());
            commentName.setText(bean.getComment_info().getUser_name());

            // A certification of "0" hides the badge but keeps its space with INVISIBLE; "1" shows
            // the certified badge and a 20dp avatar with a 1px yellow border; any other value
            // shows the ordinary badge.
            if (bean.getComment_info().getIs_certification().equals("0")) {
                commentCert.setVisibility(View.INVISIBLE);
                GlideUtils.loadCircleImage(context, bean.getComment_info().getUser_avatar(), commentAvatar,
                        "", UtilDpOrPx.dip2px(context, 20), UtilDpOrPx.dip2px(context, 20));
            } else if (bean.getComment_info().getIs_certification().equals("1")) {
                commentCert.setVisibility(View.VISIBLE);
                commentCert.setImageResource(R.drawable.ic_user_certification);
                GlideUtils.loadBorderCircleImg(context, bean.getComment_info().getUser_avatar(), commentAvatar,
                        "", UtilDpOrPx.dip2px(context, 20), UtilDpOrPx.dip2px(context, 20), 1, "#FED430");
            } else {
                commentCert.setVisibility(View.VISIBLE);
                commentCert.setImageResource(R.drawable.ordinary_certification);
                GlideUtils.loadCircleImage(context, bean.getComment_info().getUser_avatar(), commentAvatar,
                        null, UtilDpOrPx.dip2px(context, 20), UtilDpOrPx.dip2px(context, 20));
            }
        }

        Log.e("tag","--------qwqwq---------");
        // The play icon is shown only when the item has a non-empty video id.
        if(TextUtils.isEmpty(bean.getVideo_id())  || bean.getVideo_id().equals("") )
            videoPlay.setVisibility(View.GONE);
        else
            videoPlay.setVisibility(View.VISIBLE);

        //发布的图片
        if (bean.getMain_image() == null || bean.getMain_image().getAbsolute_path() == null
                || bean.getMain_image().getAbsolute_path().equals("") || TextUtils.isEmpty(bean.getMain_image().getAbsolute_path())) {
            im_pic.setVisibility(View.GONE);
        } else {
            im_pic.setVisibility(View.VISIBLE);
            // A missing or "0" width or height hides the image, so the aspect ratio below never
            // divides by zero.
            if (bean.getMain_image().getWidth() == null || bean.getMain_image().getWidth().equals("0")||bean.getMain_image().getHeight() == null || bean.getMain_image().getHeight().equals("0")) {
                im_pic.setVisibility(View.GONE);
            }else {
                double old_w = Double.valueOf(bean.getMain_image().getWidth());
                double old_h = Double.valueOf(bean.getMain_image().getHeight());
                // The ImageView's own layout params are reused and changed in place, which
                // replaces whatever mParams held before.
                mParams = (RelativeLayout.LayoutParams) im_pic.getLayoutParams();
                mParams.width = (int) pic_wid;
                // The height keeps the source aspect ratio at full screen width. For example, a
                // 1080px screen and an 800x600 image give 1080 * (600 / 800) = 810. The view
                // height comes from WindowUtils, while Glide is given the unadjusted 810.
                int imgHeight = (int) (pic_wid * (old_h / old_w));
                mParams.height = WindowUtils.getImgviewaHeight(mContext, imgHeight);
                im_pic.setLayoutParams(mParams);
                GlideUtils.loadImage(context, bean.getMain_image().getAbsolute_path(), im_pic,
                        "", mParams.width, imgHeight);
            }
        }


        //头像
        if (bean.getUser_info().getIs_certification().equals("0")) {
            // The author avatar follows the same certification rule as the comment avatar. Only
            // the "0" branch hides the avatar when its URL is empty; the certified branch draws a
            // 27dp bordered avatar and the others a 30dp one.
            certification.setVisibility(View.INVISIBLE);
            if (bean.getUser_info() != null && bean.getUser_info().getUser_avatar() != null && !TextUtils.isEmpty(bean.getUser_info().getUser_avatar())) {
                im_circle_people_heared.setVisibility(View.VISIBLE);
                GlideUtils.loadCircleImage(context, bean.getUser_info().getUser_avatar(), im_circle_people_heared,
                        "", UtilDpOrPx.dip2px(context, 30), UtilDpOrPx.dip2px(context, 30));
            } else {
                im_circle_people_heared.setVisibility(View.GONE);
            }
        } else if (bean.getUser_info().getIs_certification().equals("1")) {
            certification.setVisibility(View.VISIBLE);
            certification.setImageResource(R.drawable.ic_user_certification);
            im_circle_people_heared.setVisibility(View.VISIBLE);
            GlideUtils.loadBorderCircleImg(context, bean.getUser_info().getUser_avatar(), im_circle_people_heared,
                    null, UtilDpOrPx.dip2px(context, 27), UtilDpOrPx.dip2px(context, 27), 1, "#FED430");
        } else {
            certification.setVisibility(View.VISIBLE);
            certification.setImageResource(R.drawable.ordinary_certification);
            im_circle_people_heared.setVisibility(View.VISIBLE);
            GlideUtils.loadCircleImage(context, bean.getUser_info().getUser_avatar(), im_circle_people_heared,
                    "", UtilDpOrPx.dip2px(context, 30), UtilDpOrPx.dip2px(context, 30));
        }



        im_circle_people_heared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping one's own avatar opens the self page; any other author opens the
                // other-people page with that author's id.
                if (bean.getUser_info().getUser_id().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(context, ActivitySelf.class);
                    context.startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(context,bean.getUser_info().getUser_id());
                }
            }
        });

        //点赞
        if (Integer.valueOf(bean.getIs_praised()) == 0) {
            // The selected state of the like icon mirrors is_praised, where 0 means not liked.
            im_like.setSelected(false);
        } else {
            im_like.setSelected(true);
        }
        im_circle_people_heared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getUser_info().getUser_id().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(context, ActivitySelf.class);
                    context.startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(context,bean.getUser_info().getUser_id());
                }
            }
        });


        // Tapping the author name routes the same way as the avatar.
        tv_publish_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getUser_info().getUser_id().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(context, ActivitySelf.class);
                    context.startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(context,bean.getUser_info().getUser_id());
                }
            }
        });

        im_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean's current is_praised is passed as the status, so an unliked item sends
                // a like request and a liked one sends a cancel.
                if (isUpParse)
                    UtilsToast.showToast(context, "正在请求，请稍等");
                else
                    parseSet(bean, im_like, tv_like_count, bean.getIs_praised());
            }
        });


        tv_content_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = bean.getId();
                // The share image is null when the item has no main image; the title, description
                // and content id are passed as they are.
                String pic = bean.getMain_image() == null ? null : bean.getMain_image().getAbsolute_path();
                GarmezaShareContent garmezaShareContent = new GarmezaShareContent(context,bean.getTitle(),bean.getDescription(),id,pic,false);
                garmezaShareContent.share(v);
            }
        });


        // 打开商品详情
        circle_goods_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "1" opens the goods detail screen; types "0" and "2" to "7" open the
                // content detail screen; any other type does nothing. Both screens are started
                // from the fragment with the content id and the row position.
                switch (bean.getType()) {
                    case "0":
                    case "7":
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                    case "6":
                ActivityDetails.startByFragment(mFragment, bean.getId(), position);
                        break;
                    case "1":
                        ActivityNewGoodsDetial.startByFragment(mFragment,
                                bean.getId(), position, String.valueOf(0), null, null);
                        break;
                    default:
                        break;
                }
            }
        });

    }
    //点赞
    private void parseSet(final BeanFragmentHome.DataBean.ContentListBean bean, final ImageView view, final TextView tv_count, int status) {
        // The flag is raised before the request is queued, and each success, fail and error
        // callback below lowers it again, so one reply of any kind unblocks further likes.
        isUpParse = true;
        if (status == 0) {
            VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new VolleyResponseListener<BeanCircleClickPraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    // The like request carries the content id and the logged-in user id; unlike
                    // sends the same two fields.
                    params.put("content_id", bean.getId());
                    params.put("login_user_id", Constant.mUserData.id);
                    Log.i("log", "-=========circle praise==success====点赞" + params);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCircleClickPraise response) {
                    Log.i("log", "-=========circle praise==success========-" + response);
                    isUpParse = false;
                    view.setSelected(true);
                    // The new count is computed from the text on screen, not from the bean. For
                    // example, "12" becomes 13 and is written to both the view and the bean's
                    // praise. An empty text leaves the count as it is, but the liked state is
                    // still set.
                    String count = tv_count.getText().toString();
                    if (count != null && !TextUtils.isEmpty(count)) {
                        int like_count = Integer.valueOf(count);
                        like_count++;
                        tv_count.setText(String.valueOf(like_count));
                        bean.setPraise(String.valueOf(like_count));
                    }
                    // is_praised is stored on the bean so that the row keeps its selected icon
                    // when it is rebound after scrolling.
                    bean.setIs_praised(1);
                    // A short upward popup with the given text is anchored to the like icon; the
                    // boolean differs between the like and unlike cases.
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
            // The response class selects the bean type given to onSuccessResponse; configParams
            // supplies the request fields.
            VolleyRequestManager.add(context, BeanCircleClickPraise.class, mResponseListener);
        } else {
            VolleyResponseListener<BeanCancleCirclePraise> mResponseListener = new VolleyResponseListener<BeanCancleCirclePraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    params.put("content_id", bean.getId());
                    params.put("login_user_id", Constant.mUserData.id);
                    Log.i("log", "-=========circle praise==success====取消点赞" + params);
                }

                @Override
                public void onSuccessResponse(Context context,
                                              BeanCancleCirclePraise response) {
                    Log.i("log", "-========cancle=circle praise==success========-" + response);
                    isUpParse = false;
                    view.setSelected(false);
                    String count = tv_count.getText().toString();
                    if (count != null && !TextUtils.isEmpty(count)) {
                        int like_count = Integer.valueOf(count);
                        // The decrement is skipped at zero, so a shown "0" stays "0" while the
                        // item is still marked as not liked.
                        if (like_count >= 1) {
                            like_count--;
                            tv_count.setText(String.valueOf(like_count));
                            bean.setPraise(String.valueOf(like_count));
                        }
                    }
                    bean.setIs_praised(0);
                    PopupTools.showUpPop(context, view, "-10", false);
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.i("log", "-----cancle-circle praise--fail--" + failMsg);
                    // On a failure the icon, count and bean stay unchanged; only the pending flag
                    // is cleared.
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


    //    关注和取消关注
    public void contentFollowAndCancle(final BeanFragmentHome.DataBean.ContentListBean bean, final int status, final TextView view) {

        // A status of 0 follows the author and 1 cancels, sent as is_cancel_follow along with the
        // active and passive user ids. Unlike likes, this request has no pending-request guard.
        VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("active_user_id", Constant.mUserData.id);
                params.put("passive_user_id", bean.getUser_info().getUser_id());

                // The status integer is sent as text, "0" or "1".
                params.put("is_cancel_follow", String.valueOf(status));
                Log.e("tag", "-------chrngon-------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanAttentionUser response) {
                // On success the tapped button's text, color and the bean's is_follow flip
                // together, so the button text used to choose the next request matches the bean.
                if (status == 0) {
                    view.setText("已关注");
                    view.setTextColor(Color.parseColor("#777777"));
                    bean.getUser_info().setIs_follow(1);
                } else {
                    view.setText("+ 关注");
                    view.setTextColor(Color.parseColor("#00a69a"));
                    bean.getUser_info().setIs_follow(0);
                }
                // Every loaded item by the same author gets the new follow flag, and items with
                // null user info are skipped. For example, following an author with three items in
                // the list sets is_follow to 1 on all three, and the full redraw then updates each
                // of their buttons.
                for (BeanFragmentHome.DataBean.ContentListBean item : FindFeatureAdapter.this.getData()) {
                    if (item.getUser_info() != null
                            && bean.getUser_info().getUser_id().equals(item.getUser_info().getUser_id())) {
                        item.getUser_info().setIs_follow(status == 0 ? 1 : 0);
                    }
                }
                // A full redraw rebinds every row, so all follow buttons are rebuilt from the
                // updated beans.
                notifyDataSetChanged();
                Log.e("tag", "-------chrngon--ssss-----");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // A fail reply shows the server's message as a toast, while a network error is
                // only logged; in both cases the button keeps its previous state.
                UtilsToast.showToast(context, failMsg.toString());
                Log.e("tag", "-------chrngon--fff-----" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "-------chrngon--ee-----" + error);
            }
        };

        VolleyRequestManager.add(context, BeanAttentionUser.class, mResponseListener);
    }
}
