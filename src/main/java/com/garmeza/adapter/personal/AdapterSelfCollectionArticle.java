/*
 * Binds a list of collected content entries (BeanCollection.DataBean) into rows inflated from
 * item_newhome. Each row shows the author avatar with a certification badge, a follow button, an
 * optional main image sized to the screen width, the origin circle, title, description, like count
 * and a preview comment. OnBindViewHolder fills each row from the bean at its position and wires
 * click listeners that open profile, circle, share and goods-detail screens. Like and follow taps
 * go through parseSet and contentFollowAndCancle, which queue requests with VolleyRequestManager.
 * On success they update both the row's views and the bean in mObjects, so later taps and rebinds
 * see the new state.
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
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.app.pinyisearch.GarmezaShareContent;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.bean.http.circle.BeanCancleCirclePraise;
import com.garmeza.bean.http.circle.BeanCircleClickPraise;
import com.garmeza.bean.http.personal.BeanCollection;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.PopupWindow.PopupTools;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.garmeza.util.WindowUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * The backing list mObjects comes from RecyclerArrayAdapter. Every lookup here indexes it by the
 * adapter position captured when the row was bound.
 */
public class AdapterSelfCollectionArticle extends RecyclerArrayAdapter<BeanCollection.DataBean> {
    private Context context;
    /**
     * Set once in the constructor from WindowUtils.getScreenWith and used as the target width of
     * every main image. It is a float so the height ratio below keeps its fraction until the final
     * int cast.
     */
    private float pic_wid;
    /**
     * A single LayoutParams reference reused across binds. It always points at the params of the
     * image view being bound at that moment, and is then handed back to that same view.
     */
    private RelativeLayout.LayoutParams mParams;
    private Fragment fragment;

    private int mWith;
    /**
     * True from the moment parseSet starts a like or unlike request until its success, fail or
     * error callback runs. While it is true, a like tap on any row only shows a wait toast, so at
     * most one like request is in flight for the whole adapter.
     */
    private boolean isUpParse;

    /**
     * The screen width is read here once, so every row bound by this adapter uses the same image
     * width for its whole life.
     */
    public AdapterSelfCollectionArticle(Context context, int w,
                                        Fragment fragment) {
        super(context);
        this.context = context;
        this.mWith = w;
        this.fragment = fragment;
        pic_wid = WindowUtils.getScreenWith(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and viewType is not consulted.
        return new CollectionArticleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_newhome, parent, false));
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        final CollectionArticleViewHolder collectionArticleViewHolder = (CollectionArticleViewHolder) holder;
        final BeanCollection.DataBean bean = mObjects.get(position);

        // The play icon shows only when the row carries a non-empty video id. It is toggled
        // independently of the main image handling below.
        if(!TextUtils.isEmpty(bean.getVideo_id())&&!bean.getVideo_id().equals("")){
            collectionArticleViewHolder.videoPlay.setVisibility(View.VISIBLE);
        }else{
            collectionArticleViewHolder.videoPlay.setVisibility(View.GONE);
        }

        if (bean.getMain_image() != null && !TextUtils.isEmpty(bean.getMain_image())) {
            collectionArticleViewHolder.im_pic.setVisibility(View.VISIBLE);

            // Both dimensions must be present and not the literal string "0"; otherwise the image
            // view is hidden instead of being drawn at a guessed size.
            if (bean.getMain_image_width() != null &&!bean.getMain_image_width().equals("0") && bean.getMain_image_height() != null && !bean.getMain_image_height().equals("0")) {
                double old_w = Double.valueOf(bean.getMain_image_width());
                double old_h = Double.valueOf(bean.getMain_image_height());
                mParams = (RelativeLayout.LayoutParams) collectionArticleViewHolder.im_pic.getLayoutParams();
                // The height keeps the source aspect ratio at screen width. For example, a screen
                // width of 1080 and a 750 x 1000 image give 1080 * (1000 / 750) = 1440. The view
                // height is then taken from WindowUtils.getImgviewaHeight, while Glide is still
                // asked for 1440.
                int imgHeight = (int) (pic_wid * (old_h / old_w));
                mParams.width = (int) pic_wid;
                mParams.height = WindowUtils.getImgviewaHeight(context, imgHeight);

                collectionArticleViewHolder.im_pic.setLayoutParams(mParams);
                GlideUtils.loadImage(context, bean.getMain_image(), collectionArticleViewHolder.im_pic, "", mParams.width, imgHeight);
            } else {
                collectionArticleViewHolder.im_pic.setVisibility(View.GONE);
            }
        } else {
            collectionArticleViewHolder.im_pic.setVisibility(View.GONE);
        }

        // Certification is a string code. "0" hides the badge but keeps its space (INVISIBLE), "1"
        // shows the certified badge with a bordered avatar, and any other value shows the ordinary
        // badge.
        if (bean.getUser_info().getIs_certification().equals("0")) {
            collectionArticleViewHolder.certification.setVisibility(View.INVISIBLE);

            // Only the "0" branch checks for an empty avatar URL, hiding the avatar view in that
            // case.
            if (bean.getUser_info() != null && bean.getUser_info().getUser_avatar() != null && !TextUtils.isEmpty(bean.getUser_info().getUser_avatar())) {
                collectionArticleViewHolder.im_circle_people_heared.setVisibility(View.VISIBLE);
                Glide.with(context).load(bean.getUser_info().getUser_avatar()).error(R.drawable.ic_default).placeholder(R.drawable.ic_default).bitmapTransform(new CropCircleTransformation(context)).into(collectionArticleViewHolder.im_circle_people_heared);
            } else {
                collectionArticleViewHolder.im_circle_people_heared.setVisibility(View.GONE);

            }
        } else if (bean.getUser_info().getIs_certification().equals("1")) {
            collectionArticleViewHolder.im_circle_people_heared.setVisibility(View.VISIBLE);
            collectionArticleViewHolder.certification.setVisibility(View.VISIBLE);
            collectionArticleViewHolder.certification.setImageResource(R.drawable.ic_user_certification);
            // The certified avatar is drawn 27 dp square with a border of width 1 in #FED430. This
            // branch is excluded from the 22 dp reload further down, so it keeps this look.
            GlideUtils.loadBorderCircleImg(context, bean.getUser_info().getUser_avatar(), collectionArticleViewHolder.im_circle_people_heared, null,
                    UtilDpOrPx.dip2px(context, 27), UtilDpOrPx.dip2px(context, 27), 1, "#FED430");
        } else {
            collectionArticleViewHolder.certification.setVisibility(View.VISIBLE);
            collectionArticleViewHolder.im_circle_people_heared.setVisibility(View.VISIBLE);
            collectionArticleViewHolder.certification.setImageResource(R.drawable.ordinary_certification);
            Glide.with(context).load(bean.getUser_info().getUser_avatar()).error(R.drawable.ic_default).placeholder(R.drawable.ic_default).bitmapTransform(new CropCircleTransformation(context)).into(collectionArticleViewHolder.im_circle_people_heared);

        }

        // Any non-zero is_follow value counts as already followed.
        if (bean.getUser_info().getIs_follow() == 0) {
            collectionArticleViewHolder.item_newhome_fellow.setText("+ 关注");
            collectionArticleViewHolder.item_newhome_fellow.setTextColor(Color.parseColor("#00a69a"));
        } else {
            collectionArticleViewHolder.item_newhome_fellow.setText("已关注");
            collectionArticleViewHolder.item_newhome_fellow.setTextColor(Color.parseColor("#777777"));
        }

        // Authors whose id matches the logged-in user id get no follow button, so users never see
        // a follow option on their own entries.
        if (bean.getUser_info().getId().equals(Constant.mUserData.id)) {
            collectionArticleViewHolder.item_newhome_fellow.setVisibility(View.GONE);
        } else {
            collectionArticleViewHolder.item_newhome_fellow.setVisibility(View.VISIBLE);
        }

        collectionArticleViewHolder.item_newhome_fellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request direction comes from the button's current text, not from the bean.
                // The label set at bind time, or by a successful follow response, decides whether
                // status 0 or 1 is sent.
                if (collectionArticleViewHolder.item_newhome_fellow.getText().toString().equals("+ 关注")) {
                    contentFollowAndCancle(position, bean.getUser_info().getId(), 0, collectionArticleViewHolder.item_newhome_fellow);
                } else {
                    contentFollowAndCancle(position, bean.getUser_info().getId(), 1, collectionArticleViewHolder.item_newhome_fellow);
                }
            }
        });

        // For rows that are not certified, this runs after the certification branch and targets
        // the same avatar view, at 22 dp.
        if (!bean.getUser_info().getIs_certification().equals("1")) {
            GlideUtils.loadCircleImage(context, bean.getUser_info().getUser_avatar(), collectionArticleViewHolder.im_circle_people_heared, "", UtilDpOrPx.dip2px(context, 22), UtilDpOrPx.dip2px(context, 22));
        }

        // The origin line appears only with a non-empty circle name and a non-zero circle id. Its
        // click passes that id as a string to CircleHomeActivity.
        if (!TextUtils.isEmpty(bean.getEncircle_info().getName()) && bean.getEncircle_info().getName() != null && bean.getEncircle_info().getId() != 0) {
            collectionArticleViewHolder.tv_form_circle.setText("源自【" + bean.getEncircle_info().getName() + "】圈子");
            collectionArticleViewHolder.im_circle_home_form.setVisibility(View.VISIBLE);
            collectionArticleViewHolder.tv_form_circle.setVisibility(View.VISIBLE);
            collectionArticleViewHolder.tv_form_circle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CircleHomeActivity.start(context, String.valueOf(bean.getEncircle_info().getId()));
                }
            });
        } else {
            collectionArticleViewHolder.im_circle_home_form.setVisibility(View.GONE);
            collectionArticleViewHolder.tv_form_circle.setVisibility(View.GONE);
        }
        collectionArticleViewHolder.tv_publish_name.setText(bean.getUser_info().getUser_name());

        if (bean.getTitle() != null && !TextUtils.isEmpty(bean.getTitle())) {
            collectionArticleViewHolder.tv_content_title.setVisibility(View.VISIBLE);
            collectionArticleViewHolder.tv_content_title.setText(bean.getTitle());
        } else {
            collectionArticleViewHolder.tv_content_title.setVisibility(View.GONE);
        }

        collectionArticleViewHolder.tv_content_describe.setText(bean.getDescription());

        // A null praise value shows "0". This text is also what parseSet later parses and adjusts
        // after a like or unlike.
        collectionArticleViewHolder.tv_like_count.setText(bean.getPraise() == null ? "0" : bean.getPraise());

        // The preview comment needs a non-zero commenter id plus a non-empty avatar URL and user
        // name; otherwise the whole comment block is hidden.
        if (bean.getComment_info().getUser_id() != 0 && !TextUtils.isEmpty(bean.getComment_info().getUser_avatar()) && !TextUtils.isEmpty(bean.getComment_info().getUser_name())) {
            collectionArticleViewHolder.comment.setVisibility(View.VISIBLE);
            collectionArticleViewHolder.commentContent.setText(bean.getComment_info().getComment());
            collectionArticleViewHolder.commentName.setText(bean.getComment_info().getUser_name());
            GlideUtils.loadCircleImage(context, bean.getComment_info().getUser_avatar(), collectionArticleViewHolder.commentAvatar, "", UtilDpOrPx.dip2px(context, 20), UtilDpOrPx.dip2px(context, 20));
        } else {
            collectionArticleViewHolder.comment.setVisibility(View.GONE);
        }
        // Any non-zero is_praised value puts the like icon in its selected state.
        if (Integer.valueOf(bean.getIs_praised()) == 0) {
            collectionArticleViewHolder.im_like.setSelected(false);
        } else {
            collectionArticleViewHolder.im_like.setSelected(true);
        }

        collectionArticleViewHolder.im_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads bean.getIs_praised() at tap time. Because parseSet writes the
                // new value into this same bean on success, consecutive taps alternate between
                // like and unlike requests.
                if (isUpParse) {
                    UtilsToast.showToast(context, "正在请求，请稍等");
                } else {
                    parseSet(position, collectionArticleViewHolder.im_like, collectionArticleViewHolder.tv_like_count, bean.getIs_praised());
                }
            }
        });
        collectionArticleViewHolder.im_circle_people_heared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the author avatar opens the user's own page when the author is the
                // logged-in user, and the other user's profile page otherwise.
                if (bean.getUser_info().getId().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(context, ActivitySelf.class);
                    context.startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(context, bean.getUser_info().getId());
                }
            }
        });

        collectionArticleViewHolder.tv_content_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing uses the bean's title, description, id and main image URL; the trailing
                // false is passed through as is.
                String id = bean.getId();
                String pic = bean.getMain_image();
                GarmezaShareContent garmezaShareContent = new GarmezaShareContent(context, bean.getTitle(), bean.getDescription(), id, pic, false);
                garmezaShareContent.share(v);
            }
        });

        //商品详情
        collectionArticleViewHolder.circle_goods_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only types "0" through "6" open goods detail, passing the id, the row position
                // and "0". Any other type makes the tap do nothing. The item is read from mObjects
                // at tap time, using the position captured at bind.
                switch (mObjects.get(position).getType()) {
                    case "0":
                    case "1":
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                    case "6":
                        ActivityNewGoodsDetial.startPosition(context, mObjects.get(position).getId(), position, String.valueOf(0), null,null);
                        break;
                    default:
                        break;
                }


            }
        });

    }

    /**
     * Holds view references found once per inflated row, so rebinding does not repeat
     * findViewById. Most field names match their ids; certification, comment, the comment children
     * and videoPlay map to differently named ids.
     */
    class CollectionArticleViewHolder extends BaseViewHolder<BeanCollection.DataBean> {
        public ImageView im_circle_people_heared;
        public ImageView im_pic, videoPlay;
        public ImageView im_like;
        public ImageView im_circle_home_form, certification;
        public TextView tv_publish_name, item_newhome_fellow;
        public TextView tv_form_circle;

        public TextView tv_content_title;
        public TextView tv_content_describe;
        public TextView tv_like_count;
        public TextView tv_content_comment;
        public TextView tv_content_share;
        public LinearLayout circle_goods_total;
        public LinearLayout comment;
        ImageView commentAvatar;
        TextView commentContent;
        TextView commentName;


        public CollectionArticleViewHolder(View itemView) {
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
            commentName = (TextView) itemView.findViewById(R.id.item_newhome_comment_name);
            videoPlay = (ImageView) itemView.findViewById(R.id.video_play);
            item_newhome_fellow = (TextView) itemView.findViewById(R.id.item_newhome_fellow);


        }
    }


    /**
     * status is the bean's is_praised value: 0 sends a like request and any other value sends an
     * unlike. isUpParse is raised before the request is queued and lowered by every callback of
     * either listener.
     */
    private void parseSet(final int position, final ImageView view, final TextView tv_count, final int status) {
        isUpParse = true;
        if (status == 0) {
            VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new VolleyResponseListener<BeanCircleClickPraise>() {
                @Override
                public void configParams(Map<String, String> params) {
                    // Parameters are read when configParams runs: the content id from mObjects at
                    // the captured position and the current logged-in user id.
                    params.put("content_id", mObjects.get(position).getId());
                    params.put("login_user_id", Constant.mUserData.id);
                    Log.i("log", "-=========circle praise==success====点赞" + params);
                }

                @Override
                public void onSuccessResponse(Context context, BeanCircleClickPraise response) {
                    Log.i("log", "-=========circle praise==success========-" + response);
                    isUpParse = false;
                    view.setSelected(true);
                    // The count is bumped from the displayed text, so "5" becomes "6", while an
                    // empty text is left alone. Only is_praised is written back to the bean; its
                    // praise value stays as loaded.
                    String count = tv_count.getText().toString();
                    if (count != null && !TextUtils.isEmpty(count)) {
                        int like_count = Integer.valueOf(count);
                        like_count = like_count + 1;
                        tv_count.setText(String.valueOf(like_count));
                    }
                    mObjects.get(position).setIs_praised(1);
                    // The popup is anchored on the like icon with "+10" and true. The unlike path
                    // below passes "-10" and false.
                    PopupTools.showUpPop(context, view, "+10", true);

                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.i("log", "------circle praise--fail--" + failMsg);
                    // A failure or error only clears the flag. The icon, count and bean keep their
                    // previous state, so the same request can be tried again.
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
                        // The count never goes below zero: "1" becomes "0", while "0" is left
                        // unchanged.
                        if (like_count >= 1) {
                            like_count = like_count - 1;
                            tv_count.setText(String.valueOf(like_count));
                        }

                    }
                    // Writing 0 back into the bean makes the next tap on this row send a like
                    // request again.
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
     * @param status     0  关注  1  取消关注
     */
    public void contentFollowAndCancle(final int position, final String user_id, final int status, final TextView view) {
        // user_id is the author being followed or unfollowed, and view is that row's follow
        // button. Unlike parseSet, this method does not check or set isUpParse.
        VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {
            @Override
            public void configParams(Map<String, String> params) {
                // The logged-in user is the active side and user_id the passive side. status is
                // sent unchanged as is_cancel_follow.
                params.put("active_user_id", Constant.mUserData.id);
                params.put("passive_user_id", user_id);
                params.put("is_cancel_follow", String.valueOf(status));
                Log.e("tag", "-------chrngon-------" + params);

            }

            @Override
            public void onSuccessResponse(Context context, BeanAttentionUser response) {

                ///>0为取关 0为关注

                if (status == 0) {
                    // On a successful follow, the label and colour switch to the followed state
                    // and the bean's is_follow becomes 1, matching what OnBindViewHolder draws for
                    // that value.
                    view.setText("已关注");
                    view.setTextColor(Color.parseColor("#777777"));
                    mObjects.get(position).getUser_info().setIs_follow(1);
                } else {
                    view.setText("+ 关注");
                    view.setTextColor(Color.parseColor("#00a69a"));
                    mObjects.get(position).getUser_info().setIs_follow(0);
                }
                // notifyDataSetChanged rebinds the rows from their beans. Since the bean was
                // updated first, the rebound row shows the same state that was just set on the
                // view.
                notifyDataSetChanged();


                Log.e("tag", "-------chrngon--ssss-----");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // On failure or error, only a toast is shown and the bean is untouched. The label
                // keeps its old text, so the next tap repeats the same request.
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


}
