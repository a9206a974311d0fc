/*
 * Renders a home feed list in which each item becomes one of three row kinds, chosen by its id: a
 * normal content card, a horizontal strip of recommended users, or an empty placeholder. Binding a
 * content card fills in its author, circle, follow button, text, comment preview, main image and
 * like state, and wires its click handlers to screens and to network requests. The follow, like
 * and ignore-user actions each build a VolleyResponseListener whose configParams supplies the
 * request fields, then queue it with VolleyRequestManager. Successful callbacks write back into
 * the labels and into the items in mObjects, so later binds and clicks see the new state. One
 * nested user adapter and one flag that blocks overlapping like requests are shared by every row.
 */
package com.garmeza.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.adapter.find.AdapterFindRecommendUser;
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
import com.garmeza.bean.http.home.BeanHomeCancleRecommend;
import com.garmeza.bean.http.home.BeanHomeRecommendFriends;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * @title: 新的适配器
 */
public class AdapterNewHomeFellow extends RecyclerArrayAdapter<BeanFragmentHome.DataBean.ContentListBean> {
    /**
     * View type codes returned by getViewType and checked in OnCreateViewHolder; any code other
     * than NOMAL or NODATA is inflated as the recommended-user row.
     */
    private final int NOMAL = 1;
    private final int FELLOW = 2;
    private final int NODATA = 3;
    public int type;
    private List<GoodsInfo> goodsInfos;
    private LinearLayoutManager mManager;
    private Window window;
    private AdapterFindRecommendUser userAdapter;
    /**
     * Starts as an empty list so the recommended-user row can bind before setFriends has been
     * called.
     */
    private List<BeanHomeRecommendFriends.DataBean> friends = new ArrayList<>();
    private int status;
    private Context context;
    /**
     * Set while a like or unlike request is in flight. It is one flag for the whole adapter, so a
     * like tap on any row is refused until the pending request's callback clears it.
     */
    private boolean isUpParse;
    /**
     * Target width in pixels for main images, set to the full screen width; image heights are
     * scaled against it.
     */
    private float pic_wid;
    /**
     * Replaced by the image view's own layout params each time a main image is sized, so the value
     * built in the constructor is only a starting default.
     */
    private android.widget.RelativeLayout.LayoutParams mParams;

    /**
     * Passed to Glide so image loads follow the fragment's lifecycle, and to the detail screens
     * that start from it.
     */
    private Fragment mFragment;

    public AdapterNewHomeFellow(Context context, Fragment fragment) {
        super(context);
        this.context = context;
        mFragment = fragment;
        // Screen width in pixels, not dp; a 1080-pixel-wide screen gives pic_wid 1080.
        int screen_Wid = context.getResources().getDisplayMetrics().widthPixels;
        float density = context.getResources().getDisplayMetrics().density;
        pic_wid = screen_Wid;
        mParams = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    /***存储好友数据*/
    public void setFriends(List<BeanHomeRecommendFriends.DataBean> friends) {
        // Replaces the list reference. If the nested user adapter already exists it gets the new
        // list at once; otherwise the list is used when the recommended row is first bound.
        this.friends = friends;
        if (userAdapter != null) {
            userAdapter.setNewData(friends);
        }
    }

    /**创建ViewHolder */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        BaseViewHolder<BeanFragmentHome> holder;
        // inflate with attachToRoot false lets the parent size the row from its layout params
        // while leaving the RecyclerView to attach it.
        if (viewType == NOMAL) {
            view = LayoutInflater.from(context).inflate(R.layout.item_newhome, parent, false);
            holder = new NewHomeViewHolder(view);
        } else if (viewType == NODATA) {
            view = LayoutInflater.from(context).inflate(R.layout.item_newhome_nodata, parent, false);
            holder = new NodataViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_newhome_fellow, parent, false);
            holder = new FellowViewHolder(view);
        }
        return holder;
    }

    /**
     * 填充ViewHolder
     */
    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        // The same bean object is captured by the click listeners below, so values the callbacks
        // write into mObjects at this position are seen on the next tap.
        final BeanFragmentHome.DataBean.ContentListBean bean = mObjects.get(position);
        //详细
        if (holder instanceof NewHomeViewHolder) {
            // Only the NOMAL case is handled; a NewHomeViewHolder is created only for that type,
            // so no other case reaches here.
            switch (getViewType(position)) {
                case NOMAL:
                    final NewHomeViewHolder detailsHolder = (NewHomeViewHolder) holder;
                    detailsHolder.tv_publish_name.setText(bean.getUser_info().getUser_name());//发布人
                    // With no circle name, both the circle icon and the label are hidden;
                    // otherwise the label opens that circle's home screen, passing the circle id
                    // as a string.
                    if (bean.getEncircle_info().getEncircle_name() == null || TextUtils.isEmpty(bean.getEncircle_info().getEncircle_name())) {
                        detailsHolder.im_circle_home_form.setVisibility(View.GONE);
                        detailsHolder.tv_form_circle.setVisibility(View.GONE);
                    } else {
                        detailsHolder.tv_form_circle.setText("源自【" + bean.getEncircle_info().getEncircle_name() + "】圈子");//相对圈子
                        detailsHolder.im_circle_home_form.setVisibility(View.VISIBLE);
                        detailsHolder.tv_form_circle.setVisibility(View.VISIBLE);
                        detailsHolder.tv_form_circle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CircleHomeActivity.start(context, String.valueOf(bean.getEncircle_info().getEncircle_id()));
                            }
                        });
                    }

                    //是否关注
                    if (bean.getUser_info().getIs_follow() == 0) {
                        detailsHolder.fellow.setText("+ 关注");
                        detailsHolder.fellow.setTextColor(Color.parseColor("#00a69a"));
                    } else {
                        detailsHolder.fellow.setText("已关注");
                        detailsHolder.fellow.setTextColor(Color.parseColor("#777777"));
                    }

                    //关注
                    if (bean.getUser_info().getUser_id().equals(Constant.mUserData.id)) {
                        detailsHolder.fellow.setVisibility(View.GONE);
                    } else {
                        detailsHolder.fellow.setVisibility(View.VISIBLE);
                    }

                    // The click reads the button's current label, not the bean. A successful
                    // request rewrites the label, so the next tap sends the opposite action:
                    // status 0 asks to follow, 1 asks to unfollow.
                    detailsHolder.fellow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (detailsHolder.fellow.getText().toString().equals("+ 关注")) {
                                contentFollowAndCancle(position, bean.getUser_info().getUser_id(), 0, detailsHolder.fellow);
                            } else {
                                contentFollowAndCancle(position, bean.getUser_info().getUser_id(), 1, detailsHolder.fellow);
                            }
                        }
                    });

                    detailsHolder.tv_content_describe.setText(bean.getDescription());
                    // A null praise count is shown as "0" so the label always holds a number for
                    // the like callbacks to parse and change.
                    detailsHolder.tv_like_count.setText(bean.getPraise() == null ? "0" : bean.getPraise());

                    if (bean.getTitle() == null || TextUtils.isEmpty(bean.getTitle())) {
                        detailsHolder.tv_content_title.setVisibility(View.GONE);
                    } else {
                        detailsHolder.tv_content_title.setVisibility(View.VISIBLE);
                        detailsHolder.tv_content_title.setText(bean.getTitle());
                    }

                    //评论信息
                    if (mObjects.get(position).getComment_info().getUser_id() != 0 && !TextUtils.isEmpty(mObjects.get(position).getComment_info().getUser_avatar())
                            && !TextUtils.isEmpty(mObjects.get(position).getComment_info().getUser_name())) {
                        detailsHolder.comment.setVisibility(View.VISIBLE);
                        detailsHolder.commentContent.setText(mObjects.get(position).getComment_info().getComment());
                        detailsHolder.commentName.setText(mObjects.get(position).getComment_info().getUser_name());
                        // Certification "0" hides the badge with INVISIBLE, which keeps its space,
                        // and draws a plain 20dp round avatar. "1" shows the certified badge and
                        // draws the avatar with a 1-pixel yellow border. Any other value shows the
                        // ordinary badge and a 28dp avatar.
                        if (mObjects.get(position).getComment_info().getIs_certification().equals("0")) {
                            detailsHolder.commentCert.setVisibility(View.INVISIBLE);
                            GlideUtils.loadCircleImage(context, mObjects.get(position).getComment_info().getUser_avatar(),
                                    detailsHolder.commentAvatar, "", UtilDpOrPx.dip2px(context, 20), UtilDpOrPx.dip2px(context, 20));
                        } else if (mObjects.get(position).getComment_info().getIs_certification().equals("1")) {
                            detailsHolder.commentCert.setVisibility(View.VISIBLE);
                            detailsHolder.commentCert.setImageResource(R.drawable.ic_user_certification);
                            GlideUtils.loadBorderCircleImg(context, mObjects.get(position).getComment_info().getUser_avatar(),
                                    detailsHolder.commentAvatar, "", UtilDpOrPx.dip2px(context, 20), UtilDpOrPx.dip2px(context, 20), 1, "#FED430");
                        } else {
                            detailsHolder.commentCert.setVisibility(View.VISIBLE);
                            detailsHolder.commentCert.setImageResource(R.drawable.ordinary_certification);
                            GlideUtils.loadCircleImage(context, mObjects.get(position).getComment_info().getUser_avatar(),
                                    detailsHolder.commentAvatar, null, UtilDpOrPx.dip2px(context, 28), UtilDpOrPx.dip2px(context, 28));
                        }
                    } else {
                        detailsHolder.comment.setVisibility(View.GONE);
                    }

                    Log.e("tag", "--------qwqwq---------");
                    // The play overlay is shown only when the item has a non-empty video id.
                    if (TextUtils.isEmpty(bean.getVideo_id()) || bean.getVideo_id().equals("")) {
                        detailsHolder.videoPlay.setVisibility(View.GONE);
                    } else {
                        detailsHolder.videoPlay.setVisibility(View.VISIBLE);
                    }
                    // The main image is shown only when it has a non-empty path and width and
                    // height that are present and not "0"; those strings must then parse as
                    // numbers.
                    if (bean.getMain_image() != null && bean.getMain_image().getAbsolute_path() != null && !bean.getMain_image().getAbsolute_path().equals("")
                            && !TextUtils.isEmpty(bean.getMain_image().getAbsolute_path())) {
                        detailsHolder.im_pic.setVisibility(View.VISIBLE);
                        if (bean.getMain_image().getWidth() == null || bean.getMain_image().getWidth().equals("0")
                                || bean.getMain_image().getHeight() == null || bean.getMain_image().getHeight().equals("0")) {
                            detailsHolder.im_pic.setVisibility(View.GONE);
                        } else {
                            double old_w = Double.valueOf(bean.getMain_image().getWidth());
                            double old_h = Double.valueOf(bean.getMain_image().getHeight());
                            // 按屏幕宽度等比缩放图片高度
                            mParams = (android.widget.RelativeLayout.LayoutParams) detailsHolder.im_pic.getLayoutParams();
                            mParams.height = (int) (pic_wid * (old_h / old_w));
                            mParams.width = (int) pic_wid;
                            detailsHolder.im_pic.setLayoutParams(mParams);
                            // DiskCacheStrategy.SOURCE keeps the original downloaded data in the
                            // disk cache; the default drawable fills the view while loading and on
                            // error.
                            Glide.with(mFragment)
                                    .load(bean.getMain_image().getAbsolute_path())
                                    .error(R.drawable.ic_default)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(R.drawable.ic_default)
                                    .into(detailsHolder.im_pic);
                        }
                    } else {
                        detailsHolder.im_pic.setVisibility(View.GONE);
                    }

                    // The author's avatar and badge follow the same certification values as the
                    // comment preview. Only for "0" is a missing avatar hidden; the other two
                    // branches load whatever URL is present.
                    if (bean.getUser_info().getIs_certification().equals("0")) {
                        detailsHolder.certification.setVisibility(View.INVISIBLE);
                        if (bean.getUser_info() == null || bean.getUser_info().getUser_avatar() == null || TextUtils.isEmpty(bean.getUser_info().getUser_avatar())) {
                            detailsHolder.im_circle_people_heared.setVisibility(View.GONE);
                        } else {
                            detailsHolder.im_circle_people_heared.setVisibility(View.VISIBLE);
                            Glide.with(mFragment).load(bean.getUser_info().getUser_avatar())
                                    .error(R.drawable.ic_default).placeholder(R.drawable.ic_default)
                                    .bitmapTransform(new CropCircleTransformation(context))
                                    .into(detailsHolder.im_circle_people_heared);
                        }
                    } else if (bean.getUser_info().getIs_certification().equals("1")) {
                        detailsHolder.certification.setVisibility(View.VISIBLE);
                        detailsHolder.certification.setImageResource(R.drawable.ic_user_certification);
                        GlideUtils.loadBorderCircleImg(context, bean.getUser_info().getUser_avatar(),
                                detailsHolder.im_circle_people_heared, null,
                                UtilDpOrPx.dip2px(context, 27), UtilDpOrPx.dip2px(context, 27), 1, "#FED430");
                    } else {
                        detailsHolder.certification.setVisibility(View.VISIBLE);
                        detailsHolder.certification.setImageResource(R.drawable.ordinary_certification);
                        Glide.with(mFragment).load(bean.getUser_info().getUser_avatar())
                                .error(R.drawable.ic_default).placeholder(R.drawable.ic_default)
                                .bitmapTransform(new CropCircleTransformation(context))
                                .into(detailsHolder.im_circle_people_heared);
                    }

                    // Tapping the avatar, or the name below, opens the user's own profile screen
                    // when the author is the logged-in user and the other-user profile screen
                    // otherwise.
                    detailsHolder.im_circle_people_heared.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bean.getUser_info().getUser_id().equals(Constant.mUserData.id)) {
                                Intent edite = new Intent(context, ActivitySelf.class);
                                context.startActivity(edite);
                            } else {
                                OtherPeopleActivity.startOtherPeopleActivity(context, bean.getUser_info().getUser_id());
                            }
                        }
                    });

                    detailsHolder.tv_publish_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bean.getUser_info().getUser_id().equals(Constant.mUserData.id)) {
                                Intent edite = new Intent(context, ActivitySelf.class);
                                context.startActivity(edite);
                            } else {
                                OtherPeopleActivity.startOtherPeopleActivity(context, bean.getUser_info().getUser_id());
                            }
                        }
                    });

                    //点赞
                    if (Integer.valueOf(bean.getIs_praised()) == 0) {
                        detailsHolder.im_like.setSelected(false);
                    } else {
                        detailsHolder.im_like.setSelected(true);
                    }

                    detailsHolder.im_like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The shared flag blocks a second request from any row and shows a
                            // wait toast instead. The status passed is read from the bean at tap
                            // time, and the callbacks update it, so each completed tap flips like
                            // and unlike.
                            if (isUpParse) {
                                UtilsToast.showToast(context, "正在请求，请稍等");
                            } else {
                                parseSet(position, detailsHolder.im_like, detailsHolder.tv_like_count, bean.getIs_praised());
                            }
                        }
                    });

                    //分享
                    detailsHolder.tv_content_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String id = bean.getId();
                            // The share uses the main image path, or null when the item has no
                            // main image; isVideo is passed as false whatever the item's video id.
                            String pic = bean.getMain_image() == null ? null : bean.getMain_image().getAbsolute_path();
                            boolean isVideo = false;
                            GarmezaShareContent garmezaShareContent = new GarmezaShareContent(context, bean.getTitle(), bean.getDescription(), id, pic, isVideo);
                            garmezaShareContent.share(v);
                        }
                    });


                    // 商品
                    detailsHolder.circle_goods_total.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Item type "1" opens the goods detail screen; types "0" and "2" to
                            // "7" open the content detail screen; any other type does nothing.
                            // Both screens start from the fragment and receive the item id and its
                            // list position.
                            switch (mObjects.get(position).getType()) {
                                case "0":
                                case "7":
                                case "2":
                                case "3":
                                case "4":
                                case "5":
                                case "6":
                                    ActivityDetails.startByFragment(mFragment, mObjects.get(position).getId(), position);
                                    break;
                                case "1":
                                    ActivityNewGoodsDetial.startByFragment(mFragment, mObjects.get(position).getId(), position, String.valueOf(0), null, null);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    break;
            }
        } else if (holder instanceof FellowViewHolder) {
            //推荐好友
            final FellowViewHolder fellowViewHolder = (FellowViewHolder) holder;
            // The nested adapter and its layout manager are shared fields, created the first time
            // any recommended row binds and seeded with the current friends list.
            if (userAdapter == null || mManager == null) {
                userAdapter = new AdapterFindRecommendUser(R.layout.item_find_recommend_user, friends);
                mManager = new LinearLayoutManager(context);
                mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            } else {
                // setFriends hands the new list to userAdapter. It is rebuilt here only when the
                // friends list is longer than the data it holds.
                if (userAdapter.getData() != null && userAdapter.getData().size() < friends.size()) {
                    userAdapter = new AdapterFindRecommendUser(R.layout.item_find_recommend_user, friends);
                }
            }
            // A new horizontal manager is made only for a RecyclerView that has none yet, because
            // one LayoutManager cannot be attached to two RecyclerViews at once.
            if (fellowViewHolder.recommendUser.getLayoutManager() == null) {
                mManager = new LinearLayoutManager(context);
                mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                fellowViewHolder.recommendUser.setLayoutManager(mManager);
            }
            fellowViewHolder.recommendUser.setAdapter(userAdapter);
            // The listener is set again on each bind. Its position is the index within the nested
            // user list, not the feed position, and the clicked item is cast to a recommended-user
            // entry to get its id.
            userAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    final String userId = ((BeanHomeRecommendFriends.DataBean) adapter.getItem(position)).getUser_id();
                    switch (view.getId()) {
                        case R.id.recommend_user_cancle:
                            // The user is removed from the strip at once, without waiting for the
                            // ignore request; that request's result is only logged, so the removal
                            // stays even if the request fails.
                            cancleFriend(userId);
                            userAdapter.remove(position);
                            userAdapter.notifyDataSetChanged();
                            break;
                        case R.id.recommend_user_view:
                            OtherPeopleActivity.startOtherPeopleActivity(context, userId);
                            break;
                    }
                }
            });
        } else if (holder instanceof NodataViewHolder) {
            NodataViewHolder holder1 = (NodataViewHolder) holder;

        }
    }

    @Override
    public int getViewType(int position) {
        // Ids "-1" and "-2" mark the recommended-user row and the empty placeholder; every other
        // id is a normal content card. Each item must have a non-null id.
        if (mObjects.get(position).getId().equals("-1")) {
            return FELLOW;
        } else {
            if (mObjects.get(position).getId().equals("-2")) {
                return NODATA;
            } else {
                return NOMAL;
            }
        }
    }


    /**
     * 忽略推荐好友
     */
    private void cancleFriend(final String ignore_user_id) {
        // Sends the ignored user's id together with the logged-in user's id; success, failure and
        // error are all only logged.
        VolleyResponseListener<BeanHomeCancleRecommend> mResponseListener = new VolleyResponseListener<BeanHomeCancleRecommend>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("ignore_user_id", ignore_user_id);
                params.put("login_user_id", Constant.mUserData.id);
                Log.i("log", "-===tuijianhaoyou=====" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanHomeCancleRecommend response) {
                Log.i("log", "-========tuijianhaoyou======-" + response);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "-----tuijianhaoyou--" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "-----tuijianhaoyou---" + error);
            }
        };
        VolleyRequestManager.add(context, BeanHomeCancleRecommend.class, mResponseListener);
    }

    /**
     * 请求关注与取消关注
     */
    public void followAndCancle(final String user_id, final int status, final TextView view) {

        // status goes out as is_cancel_follow, so 0 follows and 1 cancels the follow.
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
                } else {
                    view.setText("+ 关注");
                    view.setTextColor(Color.parseColor("#333333"));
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
        VolleyRequestManager.add(context, BeanAttentionUser.class, mResponseListener);
    }

    /*
    内容的关注与取消关注
     */
    public void contentFollowAndCancle(final int position, final String user_id, final int status, final TextView view) {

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
                    // After redraw, every card whose own item has is_follow set is rendered from
                    // its bean; only this item's bean is changed here, even if other cards show
                    // the same author.
                    mObjects.get(position).getUser_info().setIs_follow(1);
                } else {
                    view.setText("+ 关注");
                    view.setTextColor(Color.parseColor("#00a69a"));
                    mObjects.get(position).getUser_info().setIs_follow(0);
                }
                // Redraws all rows, which rebinds every card from its data rather than relying
                // only on the label written above.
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
        VolleyRequestManager.add(context, BeanAttentionUser.class, mResponseListener);
    }


    /**点赞和取消点赞*/
    private void parseSet(final int position, final ImageView view, final TextView tv_count, final int status) {
        isUpParse = true;
        if (status == 0) {
            //点赞
            VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new
                    VolleyResponseListener<BeanCircleClickPraise>() {
                        @Override
                        public void configParams(Map<String, String> params) {
                            params.put("content_id", mObjects.get(position).getId());
                            params.put("login_user_id", Constant.mUserData.id);
                            Log.i("log", "-=========circle praise==success====点赞" + params);
                        }

                        @Override
                        public void onSuccessResponse(Context context, BeanCircleClickPraise response) {
                            Log.i("log", "-=========circle praise==success========-" + response);
                            isUpParse = false;
                            view.setSelected(true);
                            // The new count comes from the on-screen label, not the bean: label
                            // "12" becomes 13 in both the label and the item's praise value. An
                            // empty label leaves the count alone, but is_praised is still set.
                            String count = tv_count.getText().toString();
                            if (null != count && !TextUtils.isEmpty(count)) {
                                int like_count = Integer.valueOf(count);
                                like_count++;
                                tv_count.setText(String.valueOf(like_count));
                                mObjects.get(position).setPraise(String.valueOf(like_count));
                            }
                            mObjects.get(position).setIs_praised(1);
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
            VolleyRequestManager.add(context, BeanCircleClickPraise.class, mResponseListener);
        } else {
            //取消点赞
            VolleyResponseListener<BeanCancleCirclePraise> mResponseListener = new
                    VolleyResponseListener<BeanCancleCirclePraise>() {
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
                                // The count never goes below zero: label "0" stays 0, while "5"
                                // becomes 4 in both the label and the item's praise value.
                                int like_count = Integer.valueOf(count);
                                if (like_count >= 1) {
                                    like_count--;
                                    tv_count.setText(String.valueOf(like_count));
                                    mObjects.get(position).setPraise(String.valueOf(like_count));
                                }
                            }
                            // Set even when the count was not changed, so the next tap on this
                            // item sends a like again.
                            mObjects.get(position).setIs_praised(0);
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
     * Holds the views of a content card, looked up once when the row is created and reused on
     * every bind.
     */
    public static class NewHomeViewHolder extends BaseViewHolder<BeanFragmentHome> {
        public TextView tv_publish_name;
        public ImageView certification;
        public ImageView im_pic;
        public TextView tv_content_describe;
        public ImageView im_like;
        public TextView tv_like_count;
        public TextView tv_content_comment;
        public TextView tv_content_share;
        public LinearLayout circle_goods_total;
        public ImageView im_circle_people_heared;
        public ImageView im_circle_home_form;
        public TextView tv_form_circle;
        public TextView tv_content_title;
        public LinearLayout comment;
        ImageView commentAvatar;
        ImageView commentCert;
        TextView commentContent;
        TextView commentName;
        TextView fellow;
        ImageView videoPlay;

        public NewHomeViewHolder(View parent) {
            super(parent);
            im_circle_people_heared = (ImageView) parent.findViewById(R.id.im_circle_people_heared);
            im_pic = (ImageView) parent.findViewById(R.id.im_pic);
            im_like = (ImageView) parent.findViewById(R.id.im_like);
            im_circle_home_form = (ImageView) parent.findViewById(R.id.im_circle_home_form);
            tv_publish_name = (TextView) parent.findViewById(R.id.tv_publish_name);
            tv_form_circle = (TextView) parent.findViewById(R.id.tv_form_circle);
            tv_content_title = (TextView) parent.findViewById(R.id.tv_content_title);
            tv_content_describe = (TextView) parent.findViewById(R.id.tv_content_describe);
            tv_like_count = (TextView) parent.findViewById(R.id.tv_like_count);
            tv_content_comment = (TextView) parent.findViewById(R.id.tv_content_comment);
            tv_content_share = (TextView) parent.findViewById(R.id.tv_content_share);
            circle_goods_total = (LinearLayout) parent.findViewById(R.id.circle_goods_total);
            // The badge next to the author's avatar is found under the
            // fragment_home_friend_certification id.
            certification = (ImageView) parent.findViewById(R.id.fragment_home_friend_certification);
            comment = (LinearLayout) parent.findViewById(R.id.item_newhome_comment);
            commentAvatar = (ImageView) parent.findViewById(R.id.item_newhome_comment_avatar);
            commentCert = (ImageView) parent.findViewById(R.id.item_newhome_comment_certification);
            commentContent = (TextView) parent.findViewById(R.id.item_newhome_comment_content);
            commentName = (TextView) parent.findViewById(R.id.item_newhome_comment_name);
            fellow = (TextView) parent.findViewById(R.id.item_newhome_fellow);
            videoPlay = (ImageView) parent.findViewById(R.id.video_play);
        }
    }

    /**
     * 推荐好友
     */
    public static class FellowViewHolder extends BaseViewHolder<BeanFragmentHome> {
        /**
         * A nested horizontal list that shows the shared recommended-user adapter.
         */
        RecyclerView recommendUser;

        public FellowViewHolder(View itemView) {
            super(itemView);
            recommendUser = (RecyclerView) itemView.findViewById(R.id.new_home_recommend_user);
        }
    }

    /**
     * 没有数据
     */
    public static class NodataViewHolder extends BaseViewHolder<BeanFragmentHome> {

        public NodataViewHolder(View itemView) {
            super(itemView);
        }
    }
}
