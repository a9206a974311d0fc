/*
 * Shows one topic's detail screen, loads it from the server by the id in the launching intent, and
 * shares it to one or more chosen platforms one after another. onCreate stores the id, binds
 * views, starts the detail request, then builds the horizontal circle list and the two-tab pager.
 * The detail response sizes the header image, fills the circle list and makes the topic button
 * open the publish editor for the first circle. Publish status arrives over EventBus and drives
 * the progress bar and snackbars. For sharing, onActivityResult loads the chosen platform codes,
 * and each share outcome advances a shared index and calls sharePlat again until the list is used
 * up.
 */
package com.garmeza.app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeza.R;
import com.garmeza.adapter.home.CreaterAdapter;
import com.garmeza.app.activity.PhotoPublishEditActivity;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.PublishMessageBean;
import com.garmeza.bean.ShareStatistics;
import com.garmeza.bean.ShareUrl;
import com.garmeza.bean.http.BeanGetShareUrl;
import com.garmeza.bean.http.BeanUserRegiste;
import com.garmeza.bean.http.home.BeanTopicDetail;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.customview.ProgressBar;
import com.garmeza.customview.headerviewpager.HeaderViewPager;
import com.garmeza.customview.headerviewpager.HeaderViewPagerFragment;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.GradientUtils;
import com.garmeza.util.ShareContent;
import com.garmeza.util.SnackBarUtils;
import com.garmeza.util.UtilsToast;
import com.garmeza.util.WindowUtils;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles clicks for the back, share and topic views, but the topic view's listener is replaced
 * once detail data arrives.
 */
public class TopicDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Horizontal list of the circles returned with the topic; it is filled by the detail response.
     */
    private RecyclerView circleCreater;

    /**
     * The id goes into the extra "detailId", which initIntent reads back; it becomes banner_id in
     * the detail request and is passed to both tab fragments.
     */
    public static void start(Context context,String detailId){
        Intent intent =new Intent(context,TopicDetailActivity.class);
        intent.putExtra("detailId",detailId);
        context.startActivity(intent);
    }

    private CreaterAdapter mCreaterAdapter;
    /**
     * The adapter is built on this same list, so appending to it and calling notifyDataSetChanged
     * is enough to refresh the row; element 0 is the circle the topic button publishes to.
     */
    private List<BeanTopicDetail.DataBean.EncircleListBean> enCircleList;

    private HeaderViewPager mHeaderViewPager;
    private ViewPager mViewPager;
    private TabLayout tab;
    /**
     * One fragment per pager position; getItem returns these instances, and the header uses the
     * one at the selected position as its scrollable child.
     */
    private List<HeaderViewPagerFragment> fragments = new ArrayList<>();
    private RelativeLayout titleTotal;
    private Context mContext;
    private ImageView headerImage;
    private TextView introduction, topic;
    private String detailId;

    /**
     * Null until the detail request succeeds, so share clicks before then do nothing.
     */
    private BeanTopicDetail topicBean;
    private RelativeLayout rl_root;
    private ImageView back, share;
    private ProgressBar mProgressBar;
    /**
     * Platform codes picked in the share panel, in the order they are shared; index points at the
     * one being shared now.
     */
    private List<Integer> typeList = new ArrayList<>();
    private String title;
    private String description;
    private String main_image;
    /**
     * Appended to the share link after the base path.
     */
    private int contentId;
    private UMImage umReImage;
    private int index = 0;

    /**
     * initIntent must run before getDetailData and initTab because both read detailId; initCreater
     * creates enCircleList, which the detail response appends to.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_detail_activity);
        mContext = this;
        // Paired with the unregister in onDestroy; without it onEventPublish never receives
        // publish status.
        EventBus.getDefault().register(this);
        initIntent();
        initView();
        getDetailData();
        initCreater();
        initTab();
    }

    /**
     * SYSTEM_UI_FLAG_FULLSCREEN hides the status bar on the window's decor view.
     */
    private void setImmersive() {
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
    }

    private void initIntent() {
        detailId = getIntent().getStringExtra("detailId");
    }

    private void initView() {
        mHeaderViewPager = (HeaderViewPager) findViewById(R.id.topic_detail_header_vp);
        tab = (TabLayout) findViewById(R.id.topic_detail_tab);
        mViewPager = (ViewPager) findViewById(R.id.topic_detail_vp);
        headerImage = (ImageView) findViewById(R.id.topic_detail_headimg);
        circleCreater = (RecyclerView) findViewById(R.id.topic_detail_circle_creater);
        introduction = (TextView) findViewById(R.id.topic_detail_introduction);
        topic = (TextView) findViewById(R.id.topic_detail_topic);
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        titleTotal = (RelativeLayout) findViewById(R.id.topic_detail_title);
        back = (ImageView) findViewById(R.id.topic_detail_back);
        share = (ImageView) findViewById(R.id.topic_detail_share);
        mProgressBar = (ProgressBar) findViewById(R.id.progress);

        back.setOnClickListener(this);
        share.setOnClickListener(this);
        topic.setOnClickListener(this);
        // Shades the title bar from black at alpha 150 down to fully transparent over the header
        // image.
        GradientUtils.setGradient(titleTotal, Color.argb(150, 0, 0, 0), Color.alpha(0));
    }


    /**
     * Runs on the main thread because every branch touches views; a message not in this switch is
     * ignored and leaves the progress bar as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPublish(PublishMessageBean event) {
        String msg = event.getMessage();
        switch (msg) {
            case "publish_ing":
                mProgressBar.setVisibility(View.VISIBLE);
                break;
            case "publish_no":
                mProgressBar.setVisibility(View.GONE);
                SnackBarUtils.showNormalSnackBar(rl_root, "发布失败");
                break;
            case "save_ok":
                mProgressBar.setVisibility(View.GONE);
                break;
            case "publish_ok":
                mProgressBar.setVisibility(View.GONE);
                SnackBarUtils.showNormalColorSnackBar(rl_root, "发布成功", "#ffffff", "#00a69a");
                break;
        }
    }

    /**
     * The topic view reaches this method only until the detail response replaces its listener, and
     * it has no case here, so an early tap does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topic_detail_back:
                TopicDetailActivity.this.finish();
                break;

            case R.id.topic_detail_share:
                if (topicBean == null) {
                    break;
                }
                // Link, title, description and image all come from the loaded detail data.
                ShareContent shareContent = new ShareContent();
                shareContent.setUrl(topicBean.getData().getShare_url());
                shareContent.setTitle(topicBean.getData().getTitle());
                shareContent.setDescription(topicBean.getData().getDescription());
                shareContent.setAvatar(topicBean.getData().getImage());
                shareContent.setActivity(this);
                shareContent.share(v);
                break;
        }
    }


    /**
     * The first tab is created with type "1" and the second with "0"; the order must match the two
     * titles in ContentAdapter.
     */
    private void initTab() {
        fragments.add(findOrCreateFragment(0, "1"));
        fragments.add(findOrCreateFragment(1, "0"));
        mViewPager.setAdapter(new ContentAdapter(getSupportFragmentManager()));
        tab.setupWithViewPager(mViewPager);
        // Set explicitly because onPageSelected does not fire for the page shown at start, and the
        // header would otherwise have no scrollable child to follow.
        mHeaderViewPager.setCurrentScrollableContainer(fragments.get(0));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps header scrolling tied to the list on the visible page; position indexes
                // fragments directly, so the two lists must stay the same size.
                mHeaderViewPager.setCurrentScrollableContainer(fragments.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mHeaderViewPager.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
            }
        });
        mViewPager.setCurrentItem(0);
    }

    /**
     * After recreation the pager reuses the fragments the manager restored (FragmentPagerAdapter
     * tags them by view id and position), so the header must track those, not new instances.
     */
    private HeaderViewPagerFragment findOrCreateFragment(int position, String type) {
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.topic_detail_vp + ":" + position);
        // A tagged fragment of another type is ignored and a new one is created.
        if (restored instanceof HeaderViewPagerFragment) {
            return (HeaderViewPagerFragment) restored;
        }
        return TopicDetailFragment.newInstance(detailId, type);
    }

    /**
     * The row scrolls horizontally and reuses enCircleList as the adapter's data.
     */
    private void initCreater() {
        enCircleList = new ArrayList<>();
        mCreaterAdapter = new CreaterAdapter(R.layout.item_creater_adapter, enCircleList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        circleCreater.setLayoutManager(manager);
        circleCreater.setAdapter(mCreaterAdapter);
        mCreaterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's own data, which is enCircleList.
                BeanTopicDetail.DataBean.EncircleListBean bean = (BeanTopicDetail.DataBean.EncircleListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_creater_adapter_avatar:
                    case R.id.item_creater_adapter_name:
                        // Avatar and name both open the profile of the circle's creator.
                        OtherPeopleActivity.startOtherPeopleActivity(mContext, bean.getCreate_user_id());
                        break;
                    case R.id.item_creater_adapter_circle_total:
                        Log.e("tag", "--------qqqqq---------");
                        // The circle area opens the circle's home page by circle id; other child
                        // views do nothing.
                        CircleHomeActivity.start(mContext, bean.getId());
                        break;
                }
            }
        });
    }


    /**
     * Sends banner_id, and login_user_id only when a user is logged in, so the request still works
     * for guests.
     */
    public void getDetailData() {
        VolleyResponseListener<BeanTopicDetail> mResponseListener = new VolleyResponseListener<BeanTopicDetail>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("banner_id", detailId);
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                Log.i("log", "----------detail----home-----------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanTopicDetail response) {


                // The header pager is shown only after data arrives.
                mHeaderViewPager.setVisibility(View.VISIBLE);
                topicBean = response;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                double old_w = Double.valueOf(response.getData().getSpecial_image_width());
                double old_h = Double.valueOf(response.getData().getSpecial_image_height());

                // Height keeps the image's aspect ratio at full screen width, e.g. a 750 by 400
                // image on a 1080 pixel wide screen gives 1080 × 400 / 750 = 576 pixels.
                params.height = (int) (WindowUtils.getScreenWith(mContext) * (old_h / old_w));
                params.width = WindowUtils.getScreenWith(mContext);
                headerImage.setLayoutParams(params);
                GlideUtils.loadImage(mContext, response.getData().getSpecial_image(), headerImage);

                // A null circle list leaves enCircleList empty, which then hides the introduction.
                if (response.getData().getEncircle_list()!=null){
                    enCircleList.addAll(response.getData().getEncircle_list());
                }
                if (enCircleList.size() <= 0) {
                    introduction.setVisibility(View.GONE);
                }else {
                    mCreaterAdapter.notifyDataSetChanged();
                }

                // Replaces the activity-wide listener set in initView, so from here on the topic
                // view opens the publish editor.
                topic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 没有圈子时无法发布到圈子
                        if (enCircleList.isEmpty()) {
                            return;
                        }
                        Intent intent = new Intent();
                        // The post goes to the first circle and carries the banner id so it is
                        // linked to this topic.
                        intent.putExtra("CircleID", enCircleList.get(0).getId());
                        intent.putExtra("CircleNAME", enCircleList.get(0).getName());
                        intent.putExtra("bannerId",detailId);
                        intent.putExtra("fromFLAG", "1");
                        intent.putExtra("type", "1");
                        PhotoPublishEditActivity.ResultJumpTo(mContext, intent);
                    }
                });


                Log.i("log", "----------detail----home-----------" + enCircleList.size());
                Log.i("log", "-=-=-=-=-=-rrrrr=-=-=-=-=");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "----------ffff-----------------" + failMsg);
                Toast.makeText(mContext, failMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "----------eeee-----------------" + error);
                Toast.makeText(mContext, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        };
        // Tagged with the activity so that onDestroy can cancel it if the screen closes before the
        // response.
        VolleyRequestManager.add(mContext, BeanTopicDetail.class, mResponseListener).setTag(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity, including share-link requests, so
        // their callbacks do not run against a destroyed screen.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
        EventBus.getDefault().unregister(this);
        System.gc();
    }

    /**
     * FragmentPagerAdapter calls getItem only when no fragment with its position tag is already
     * attached, which is why findOrCreateFragment reuses restored fragments.
     */
    private class ContentAdapter extends FragmentPagerAdapter {
        /**
         * Indexed by position, so it needs one title for each entry in fragments.
         */
        public String[] titles = new String[]{"最热", "最新"};

        public ContentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    //分享面板返回后，按选中的平台依次分享
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so the sharing SDK can complete its own login or share flow before
        // request code 10 is handled.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A null result intent, for example when the panel is closed without a choice, starts no
        // sharing.
        if (data != null) {
            switch (requestCode) {
                case 10:
                    title = data.getStringExtra("title");
                    description = data.getStringExtra("description");
                    main_image = data.getStringExtra("main_image");
                    contentId = data.getIntExtra("contentId", 0);

                    // Clearing the list and resetting index makes a new panel result start again
                    // at the first chosen platform instead of continuing an older run.
                    typeList.clear();
                    index = 0;
                    typeList.addAll((ArrayList<Integer>)data.getSerializableExtra("typeList"));
                    sharePlat();

                    Log.e("click===find===", "--login_user_id=" + Constant.mUserData.id + "--main_image=="+main_image+ "--title=="+title
                            + "--description=" + description  + "--detail=="+description+"--typeList=="+typeList.toString());

                    break;
            }
        }
    }



    /**
     * Shares only typeList at index and returns; the next platform starts when a callback advances
     * index and calls this again, e.g. for [1, 4] it shares WeChat, then QQ, then stops when index
     * reaches 2. Any other code starts no share, so no callback advances index.
     */
    private void sharePlat() {
        int size = typeList.size();
        if (size > 0&&index < size) {
            int type = typeList.get(index);
            switch (type) {
                case 1:
                    share1Publish(SHARE_MEDIA.WEIXIN, title, description, main_image, contentId);
                    break;
                case 2:
                    share1Publish(SHARE_MEDIA.WEIXIN_CIRCLE, title, description, main_image, contentId);
                    break;
                case 3:
                    share1Publish(SHARE_MEDIA.SINA, title, description, main_image, contentId);
                    break;
                case 4:
                    share1Publish(SHARE_MEDIA.QQ, title, description, main_image, contentId);
                    break;
                case 5:
                    share1Publish(SHARE_MEDIA.QZONE, title, description, main_image, contentId);
                    break;

            }
        }
    }

    //分享
    public void share1Publish(final SHARE_MEDIA display, final String name, final String describing, String avatar, final int id) {

        if (avatar != null && !avatar.equals("")) {
            umReImage = new UMImage(mContext, avatar);
        } else {
            umReImage = new UMImage(mContext, R.drawable.ic_app);
            Log.e("tag", "-----umReImage---1111----");
        }
        Log.e("tag", "-----umReImage-------" + umReImage);

        if (ShareUrl.getMore_image() == null || ShareUrl.getGoods() == null) {
            VolleyResponseListener<BeanGetShareUrl> mResponseListener = new VolleyResponseListener<BeanGetShareUrl>() {
                @Override
                public void configParams(Map<String, String> params) {

                }

                @Override
                public void onSuccessResponse(Context context, BeanGetShareUrl bean) {

                    // Keeps the template up to the first "{" as the base path; e.g. a template
                    // "/topic?id={id}" gives "/topic?id=", so content 42 with user 7 links to
                    // DOMAIN + "/topic?id=42&user_id=7".
                    String baseId = bean.getData().getShare().getMore_image().getUrl().split("\\{")[0];
                    // The user id suffix is added only when someone is logged in.
                    String shareId = Constant.mUserData == null ? "" : "&user_id=" + Constant.mUserData.id;

                    // An empty title falls back to the description, and an empty description falls
                    // back to a fixed platform line.
                    new ShareAction((Activity) context).setPlatform(display)
                            .withTargetUrl(URLConstant.DOMAIN + baseId + id + shareId)
                            .withTitle(TextUtils.isEmpty(name) ? describing : name)
                            .withText(TextUtils.isEmpty(describing) ? "来自品圈平台" : describing)
                            .withMedia(umReImage)
                             .setCallback(umReShareListener)
                            .share();
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.i("log", "------------fffffffffff" + failMsg);
                    UtilsToast.showToast(mContext, failMsg);
                    // Go on with the next chosen platform, as the share callbacks do.
                    index++;
                    sharePlat();
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    Log.i("log", "------------eeeeeeeeeeeeeeee" + error);
                    UtilsToast.showToast(mContext, "操作失败");
                    // A network error also moves on to the next platform, so one failure does not
                    // end the run.
                    index++;
                    sharePlat();
                }
            };
            VolleyRequestManager.add(mContext, BeanGetShareUrl.class, mResponseListener)
                    .setTag(this);
        } else {
            String baseId = ShareUrl.getMore_image();
            String shareId = Constant.mUserData == null ? "" : "&user_id=" + Constant.mUserData.id;
            new ShareAction((Activity) mContext).setPlatform(display)
                    .withTargetUrl(URLConstant.DOMAIN + baseId + id + shareId)
                    .withTitle(TextUtils.isEmpty(name) ? description : name)
                    .withText(TextUtils.isEmpty(description) ? "来自品圈平台" : description)
                    .withMedia(umReImage)
                    .setCallback(umReShareListener)
                    .share();
        }
    }

    /**
     * Every outcome (success, error or cancel) advances index and calls sharePlat, so the chosen
     * platforms are shared one after another no matter how each share ends.
     */
    private UMShareListener umReShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享成功的回调
            Log.e("share_share", "----------------成功-0--" + index);
            Toast.makeText(mContext, " 分享成功啦", Toast.LENGTH_SHORT).show();
            // Only successful shares are counted in the statistics, under the registered user id
            // and the platform.
            ShareStatistics.statisticsShareCount(mContext, BeanUserRegiste.id, platform);
            Log.e("share_share", "----------------成功-1--" + index);
            index++;
            sharePlat();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            //分享失败的回调
            Toast.makeText(mContext, " 分享失败啦", Toast.LENGTH_SHORT).show();
            index++;
            sharePlat();
            Log.e("share_share", "----------------失败-0--" + index);

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            //分享取消的回调
            Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show();
            index++;
            sharePlat();

            Log.e("share_share", "----------------取消-0--" + index);

        }
    };
}
