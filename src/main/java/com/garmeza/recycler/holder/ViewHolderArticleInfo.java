/*
 * Shows an article's title, source, praise count, description and body in a content detail list,
 * and handles praising and sharing it. In show, each body string that starts with "http" becomes
 * an image loaded with Glide, and each other non-empty string becomes gray text, with 30-pixel
 * spacers between entries. A praise tap sends either a praise or a cancel request, chosen by
 * is_praised. On success it updates the bean, the local counters and, through setPraiseImage, both
 * the inline icons and the floating bar's icons. A share tap opens a popup of platform buttons,
 * and the chosen platform goes to share, which builds an Umeng ShareAction. onViewCreated must run
 * before show, and show must run before any click, because the handlers read context and bean.
 */
package com.garmeza.recycler.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.bean.ShareStatistics;
import com.garmeza.bean.http.BeanContentDetail;
import com.garmeza.bean.http.shoppingbean.BeanCanclePraise;
import com.garmeza.common.Constant;
import com.garmeza.fragment.FragmentContentDetail;
import com.garmeza.recycler.bean.PraiseToContentBean;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.jsonreader.VolleyRequestManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;
import java.util.Map;

/**
 * Implements the floating-bar hooks of FragmentContentDetail, so the bar from getFloatView shares
 * the praise state and request methods of the inline views.
 */
public class ViewHolderArticleInfo extends BaseHolder<BeanContentDetail> implements FragmentContentDetail.OnFloatGetImp {

    private TextView title;
    private TextView from;
    private TextView praiseCount;
    private TextView description;
    private TextView collect;
    private ImageView praise;
    private ImageView share;
    private ImageView collectIcon;
    private LinearLayout infoLayout;
    /**
     * The data passed to the last show; the request callbacks and share read and change it.
     */
    public BeanContentDetail bean;
    private ImageView iv_praise1;
    private ImageView iv_share;
    private Context context;


    private OnViewHolderCallbackListener listener;
    /**
     * The body entries from the bean's details; each is either an image URL or a paragraph of
     * text.
     */
    private List<String> mDatas;
    private LinearLayout ll_detail_article_infor;

    @Override
    public void show(Context context, Bundle bundle, BeanContentDetail data, OnViewHolderCallbackListener listener) {
        if (data != null) {
            this.listener = listener;
            mDatas = data.details;
            this.context = context;
            this.bean = data;
            // bean.praise must be a decimal integer string, because parseInt throws on anything
            // else, including null or an empty string.
            praised = Integer.parseInt(bean.praise);
            // 0 means the current user has not praised the article; the click handlers branch on
            // this value.
            is_praised = bean.is_praised;
            title.setText(data.title);
            from.setText(data.is_original);
            praiseCount.setText(data.praise);
            if (TextUtils.isEmpty(data.description)) {
                description.setVisibility(View.GONE);
            } else {
                description.setText(data.description);
            }

            //赞
            praise.setOnClickListener(MyonClickListener);
            setPraiseImage();

            //分享
            share.setOnClickListener(MyonClickListener);
            if (mDatas != null) {
                // 正文：图片链接显示为图片，其余显示为文字，各段之间加间隔
                for (int i = 0; i < mDatas.size(); i++) {
                    // This spacer is only attached when i is 0, which puts a gap above the first
                    // entry; each later entry gets only the trailing spacer v1.
                    View v = new View(context);
                    v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 30));
                    if (i == 0) {
                        ll_detail_article_infor.addView(v);
                    }
                    // The prefix test matches both http and https links, so any such entry is
                    // shown as an image, never as text.
                    if (mDatas.get(i).startsWith("http")) {
                        ImageView iv = new ImageView(context);
                        Glide.with(context).load(mDatas.get(i)).into(iv);
                        iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        ll_detail_article_infor.addView(iv);
                    } else if (!TextUtils.isEmpty(mDatas.get(i)) && mDatas.get(i) != null && !mDatas.get(i).equals("null")) {

                        TextView tv = new TextView(context);
                        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        tv.setText(mDatas.get(i));
                        // Adds 0.5 pixels to the spacing and multiplies it by 1.2.
                        tv.setLineSpacing(0.5f, 1.2f);
                        tv.setTextColor(Color.parseColor("#656565"));
                        ll_detail_article_infor.addView(tv);
                    }
                    View v1 = new View(context);
                    v1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 30));
                    ll_detail_article_infor.addView(v1);
                }
            }
        }

    }

    /**
     * Used by the inline praise and share icons and dispatched by view id; the floating bar's
     * icons have their own listeners.
     */
    public View.OnClickListener MyonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.iv_share:
                    shareOn(title);
                    break;
                case R.id.iv_praise:
                    // A tap toggles the current state: with no praise yet it sends a praise, and
                    // otherwise it sends a cancel.
                    if (is_praised == 0) {
                        requestPraiseToContent(context);
                    } else {
                        requestCanclePraise(context);
                    }
                    break;                //赞
                default:
                    break;
            }
        }
    };

    /**
     * Inflates the share popup, routes every platform button to myClick and shows the popup
     * anchored to parent, which both callers pass as the title view.
     */
    public void shareOn(View parent) {
        View view = View.inflate(context, R.layout.share_popuwindow, null);
        view.findViewById(R.id.wx_share).setOnClickListener(myClick);
        view.findViewById(R.id.qq_share).setOnClickListener(myClick);
        view.findViewById(R.id.sina_share).setOnClickListener(myClick);
        view.findViewById(R.id.qq_zoon_share).setOnClickListener(myClick);
        view.findViewById(R.id.friends_surise_share).setOnClickListener(myClick);
        view.findViewById(R.id.friends_surise_share).setOnClickListener(myClick);


        UtilsShowWindow.showNoticePop(context, view, parent, "#ffffff", 280, true);


    }


    private UMImage umImage;

    /**
     * Local praise flag, kept equal to bean.is_praised by show and by both request callbacks.
     */
    private int is_praised;
    /**
     * Local praise count, parsed from bean.praise in show and moved by one on each successful
     * praise or cancel.
     */
    private int praised;

    /**
     * Refreshes both praise icons and both counts. iv_praise1 and tv_praise_count stay null until
     * getFloatView has run, so they are checked.
     */
    private void setPraiseImage() {

        if (is_praised == 0) {
            praise.setImageResource(R.drawable.ic_details_like);
            if (iv_praise1 != null)
                iv_praise1.setImageResource(R.drawable.ic_details_like);
        } else {
            if (iv_praise1 != null) {
                iv_praise1.setImageResource(R.drawable.ic_details_like_select);
            }
            praise.setImageResource(R.drawable.ic_details_like_select);
        }
        // The inline count shows the local counter, not bean.praise; the two stay equal because
        // the callbacks change both together.
        praiseCount.setText(praised + "");
        if (tv_praise_count != null && bean != null)
            tv_praise_count.setText(praised + "");
    }
    private TextView tv_praise_count;
    private TextView tv_collect;

    @Override
    public View getFloatView(LayoutInflater inflater) {


        View binding = inflater.inflate(R.layout.float_article, null);
        //取值
        iv_share = (ImageView) binding.findViewById(R.id.iv_share1);
        iv_praise1 = (ImageView) binding.findViewById(R.id.iv_praise1);
        tv_praise_count = (TextView) binding.findViewById(R.id.tv_praise_count);
        //逻辑
        setPraiseImage();


        iv_praise1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_praised == 0) {
                    requestPraiseToContent(context);
                } else {
                    requestCanclePraise(context);
                }
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareOn(title);
            }
        });
        // Sets the count again from the bean's string. After show this is the same number that
        // setPraiseImage just wrote.
        if (bean != null) {
            tv_praise_count.setText(bean.praise);
        }


        return binding;
    }

    @Override
    public float currScrollPercent(int distance, int viewHeight) {
        // Example: infoLayout is 600 high, viewHeight is 100 and distance is -250, so the result
        // is 250 / 500 = 0.5. It can exceed 1 when the distance passes that range.
        return ((float) Math.abs(distance)) / (infoLayout.getHeight() - viewHeight);
    }


    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.holder_content_detail_article_info, null);
    }

    @Override
    protected void onViewCreated(View rootView, Bundle savedInstanceState) {
        // Every inline view used by show and setPraiseImage is looked up here, so this must run
        // first.
        title = (TextView) rootView.findViewById(R.id.tv_title);
        from = (TextView) rootView.findViewById(R.id.tv_from);
        praiseCount = (TextView) rootView.findViewById(R.id.tv_praise_count);
        description = (TextView) rootView.findViewById(R.id.tv_description);
        praise = (ImageView) rootView.findViewById(R.id.iv_praise);
        share = (ImageView) rootView.findViewById(R.id.iv_share);
        collectIcon = (ImageView) rootView.findViewById(R.id.iv_collect);
        infoLayout = (LinearLayout) rootView.findViewById(R.id.layout_l_info);

        ll_detail_article_infor = (LinearLayout) rootView.findViewById(R.id.ll_detail_article_infor);

    }

    /**
     * Maps each popup button to an Umeng platform; friends_surise_share goes to the WeChat moments
     * target, WEIXIN_CIRCLE.
     */
    View.OnClickListener myClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.wx_share:
                    share(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.qq_share:
                    share(SHARE_MEDIA.QQ);
                    break;
                case R.id.friends_surise_share:
                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.qq_zoon_share:
                    share(SHARE_MEDIA.QZONE);
                    break;
                case R.id.sina_share:
                    share(SHARE_MEDIA.SINA);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Needs context to be an Activity because of the cast. login_user_id is added only when a user
     * is logged in. An empty title or description falls back to fixed text.
     */
    public void share(SHARE_MEDIA dis) {
        // bean.mMainImage must be set; its absolute path is the image attached to the share.
        umImage = new UMImage(context, bean.mMainImage.absolute_path);
        new ShareAction((Activity) context).setPlatform(dis)
                .withTitle(TextUtils.isEmpty(bean.title) ? "您有消息哦" : bean.title)
                .withText(TextUtils.isEmpty(bean.description) ? "来自示例平台" : bean.description)
                .withMedia(umImage)
                .withTargetUrl("https://www.shop.example/wap/contentdetail/w_get_content_detail/getContentDetailById?content_id="
                        + bean.id + (Constant.mUserData != null ? "&login_user_id=" + Constant.mUserData.id : ""))
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Only a successful share is counted, through ShareStatistics, with the
                        // content id and the platform used.
                        UtilsToast.showToast(context, " 分享成功");
                        ShareStatistics.statisticsShareCount(context, bean.id, share_media);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        UtilsToast.showToast(context, " 分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        UtilsToast.showToast(context, " 分享取消");
                    }
                }).share();

    }

    /**
     * Queues a praise request. configParams adds content_id and login_user_id only when a user is
     * logged in; otherwise both are absent and the log prints null.
     */
    private void requestPraiseToContent(final Context context) {
        VolleyRequestManager.add(context, PraiseToContentBean.class, new VolleyResponseListener<PraiseToContentBean>() {
            @Override
            public void configParams(Map<String, String> configParams) {
                if (Constant.mUserData != null) {
                    configParams.put("content_id", bean.id);
                    configParams.put("login_user_id", Constant.mUserData.id);
                }
                Log.i("log", "=---------我想要提交参数----------");
                Log.i("params", "login_user_id=" + configParams.get("login_user_id") + "," + "content_id=" + configParams.get("content_id"));
            }

            @Override
            public void onSuccessResponse(Context context, PraiseToContentBean response) {
                // Any non-null response counts as success. Example: bean.praise "12" becomes "13"
                // and is_praised becomes 1, so a later show with the same bean keeps the new
                // state.
                if (response != null) {
                    bean.is_praised = 1;
                    bean.praise = Integer.parseInt(bean.praise) + 1 + "";

                    is_praised = 1;
                    praised = praised + 1;
                    setPraiseImage();
                    UtilsToast.showToast(context, "点赞成功");
                }

            }

            @Override
            public void onFailResponse(Context context, String errorMsg) {
                // Failures are only logged, so the icon and count keep their old state.
                System.out.println(errorMsg);
                Log.e("TAG", "能购买的商品点赞失败==" + errorMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "能购买的商品点赞失败失败===" + error);
            }
        });
    }

    /**
     * Mirror of requestPraiseToContent that sends a cancel request with the same two parameters.
     */
    private void requestCanclePraise(final Context context) {
        VolleyRequestManager.add(context, BeanCanclePraise.class, new VolleyResponseListener<BeanCanclePraise>() {
            @Override
            public void configParams(Map<String, String> configParams) {
                if (Constant.mUserData != null) {
                    configParams.put("content_id", bean.id);
                    configParams.put("login_user_id", Constant.mUserData.id);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanCanclePraise response) {
                // Example: on a non-null response, bean.praise "13" becomes "12" and both praise
                // flags return to 0.
                if (response != null) {
                    bean.is_praised = 0;
                    bean.praise = Integer.parseInt(bean.praise) - 1 + "";

                    is_praised = 0;

                    praised = praised - 1;
                    setPraiseImage();
                    UtilsToast.showToast(context, "取消点赞成功");
                }

            }

            @Override
            public void onFailResponse(Context context, String errorMsg) {
                // A failed cancel is only logged and leaves the praised state shown.
                System.out.println(errorMsg);
                Log.e("TAG", "取消点赞失败==" + errorMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "取消点赞失败失败===" + error);
            }
        });
    }
}
