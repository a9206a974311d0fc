/*
 * Hosts a three-page tab screen (feature, fellow and goods child fragments) with top-bar actions
 * for drawer, search, scan and publish, and drives a publish progress bar and a new-version badge
 * from EventBus events. Setup order matters: onViewCreated creates rxPermissions, then initView
 * binds the views, then EventBus is registered once, and initTab runs last because it needs the
 * bound tab and viewPager. Sharing works as a queue: typeList holds platform codes and index is a
 * cursor into it. sharePlat shares to the current code, and every outcome of a share or of the
 * share-URL request advances index and calls sharePlat again, so platforms are served one after
 * another. A queue is started either by onActivityResult with request code 10 or by an
 * EventBusShareBean event; each start overwrites the shared title, description, image and id
 * fields.
 */
package com.garmeza.fragment.tabmain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.base.app.BaseContentFragment;
import com.garmeza.R;
import com.garmeza.activity.ActivitySearch;
import com.garmeza.adapter.personal.AdapterPersonalPublishTab;
import com.garmeza.app.find.FragmentFindGoods;
import com.garmeza.app.home.FragmentHomeFeature;
import com.garmeza.app.home.FragmentHomeFellow;
import com.garmeza.bean.BeanRefreshFind;
import com.garmeza.bean.EventBusShareBean;
import com.garmeza.bean.PublishMessageBean;
import com.garmeza.bean.ShareStatistics;
import com.garmeza.bean.ShareUrl;
import com.garmeza.bean.VersionShowBean;
import com.garmeza.bean.http.BeanGetShareUrl;
import com.garmeza.bean.http.BeanUserRegiste;
import com.garmeza.bean.http.home.BeanHomeHotCircle;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.customview.ProgressBar;
import com.garmeza.dialog.DialogShowPublishSelect;
import com.garmeza.fragment.FragmentMain;
import com.garmeza.util.PinyinUtil;
import com.garmeza.util.SnackBarUtils;
import com.garmeza.util.UtilsToast;
import com.garmeza.zxing.CustomizeCaptureActivity;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentFinds extends BaseContentFragment implements View.OnClickListener {
    /**
     * New-version badge, shown when the user data or a VersionShowBean event carries type "1".
     */
    private View v_version_show;

    /**
     * Static, so other classes can reach the switch icon. It holds the view from whichever
     * instance ran initView last, until that view is destroyed.
     */
    public static ImageView getSwitch() {
        return mSwitch;
    }

    /**
     * Shared by every instance; initView overwrites it, and onDestroyView clears it only when it
     * still points at this instance's view.
     */
    private static ImageView mSwitch;
    /**
     * 扫码、搜索
     */
    private ImageView iv_scan, iv_search;
    /**
     * tab
     */
    private TabLayout tab;
    private ViewPager viewPager;
    private AdapterPersonalPublishTab adapter;
    /**
     * Parallel to titles: entry i of each list is page i and its tab label.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * 标题
     */
    private List<String> titles = new ArrayList<>();
    private List<BeanHomeHotCircle.DataBean> circleList = new ArrayList<>();
    private int page = 1;
    private RelativeLayout rl_drawer;
    /**
     * Taken from getActivity in onCreateView; the share code later casts it to Activity.
     */
    private Context mContext;
    private RelativeLayout rl_root;
    private ProgressBar mProgressBar;
    private ImageView publish;
    /**
     * Created in onViewCreated and used only when the publish button is clicked.
     */
    private RxPermissions rxPermissions;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finds, null);

        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rxPermissions = new RxPermissions(getActivity());
        rxPermissions.setLogging(true);
        initView(view);
        // EventBus throws if a subscriber registers twice, and the view can be recreated while
        // this instance lives on, since unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must follow initView, which binds tab and viewPager.
        initTab();
    }

    private void initTab() {
        // Clearing first keeps pages from piling up when the view is recreated.
        fragments.clear();
        titles.clear();
        fragments.add(FragmentHomeFeature.newInstance());
        fragments.add(FragmentHomeFellow.newInstance(this));
        fragments.add(FragmentFindGoods.getInstance());
        titles.add("推荐");
        titles.add("关注");
        titles.add("商品");
        // The child fragment manager is used because the pages are nested inside this fragment.
        adapter = new AdapterPersonalPublishTab(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tab.setupWithViewPager(viewPager);
        // With three pages and a limit of three, all pages stay created while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The switch icon shows only on the goods page (index 2). Nothing in this file
                // sets it before the first page change, so until then it keeps the layout's
                // visibility.
                if (position == 0 || position == 1) {
                    mSwitch.setVisibility(View.GONE);
                } else {
                    mSwitch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Posting defers the indicator setup until the tab has been laid out.
        tab.post(new Runnable() {
            @Override
            public void run() {
                PinyinUtil.setIndicator(tab, 15, 25);
            }
        });
    }

    /**
     * Delivered on the main thread because it touches views. publish_ing shows the progress bar.
     * publish_ok and publish_no hide it and show a snackbar. save_ok only hides it. Any other
     * message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPublish(PublishMessageBean event) {
        String msg = event.getMessage();
        Log.e("tag", "---publish msg--------" + msg);
        switch (msg) {
            case "publish_ok": {
                mProgressBar.setVisibility(View.GONE);
                SnackBarUtils.showNormalColorSnackBar(rl_root, "发布成功", "#ffffff", "#00a69a");
            }
            break;
            case "publish_no": {
                mProgressBar.setVisibility(View.GONE);
                SnackBarUtils.showNormalSnackBar(rl_root, "发布失败");

            }
            break;
            case "publish_ing": {
                mProgressBar.setVisibility(View.VISIBLE);

            }
            break;
            case "save_ok": {
                mProgressBar.setVisibility(View.GONE);

            }
            break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe
    public void onEventHomeVersionShow(VersionShowBean showBean) {
        Log.e("tag", "------eventbus---find------" + showBean.getType());
        // Type "1" shows the badge; any other value hides it.
        if (showBean.getType().equals("1")) {
            v_version_show.setVisibility(View.VISIBLE);
        } else {
            v_version_show.setVisibility(View.GONE);
        }

    }

    private void initView(View view) {
        tab = (TabLayout) view.findViewById(R.id.fragment_home_tab);
        viewPager = (ViewPager) view.findViewById(R.id.fragment_home_viewpager);
        iv_search = (ImageView) view.findViewById(R.id.iv_search);
        iv_scan = (ImageView) view.findViewById(R.id.iv_scan);
        rl_drawer = (RelativeLayout) view.findViewById(R.id.rl_drawer);
        rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
        v_version_show = view.findViewById(R.id.v_version_show);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress);
        publish = (ImageView) view.findViewById(R.id.fragment_newhome_publish);
        mSwitch = (ImageView) view.findViewById(R.id.iv_switch_list);
        iv_search.setOnClickListener(this);
        iv_scan.setOnClickListener(this);
        rl_drawer.setOnClickListener(this);
        recorderVideo();

        // Constant.mUserData must be set by now. A null, empty or non-"1" flag hides the badge.
        if (!TextUtils.isEmpty(Constant.mUserData.getIsNewVersion()) && Constant.mUserData.getIsNewVersion().equals("1")) {
            v_version_show.setVisibility(View.VISIBLE);
        } else {
            v_version_show.setVisibility(View.GONE);
        }

    }

    private void recorderVideo() {
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RxPermissions emits true only when both camera and storage permissions are
                // granted. In that case the publish chooser dialog opens through the activity's
                // fragment manager under the tag "publishSelect"; otherwise a toast explains that
                // publishing is unavailable.
                rxPermissions.request(android.Manifest.permission.CAMERA,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    DialogShowPublishSelect dialog = DialogShowPublishSelect.newInstance();
                                    dialog.setContext(mContext);
                                    dialog.setFragment(FragmentFinds.this);
                                    dialog.show(getActivity().getFragmentManager(), "publishSelect");
                                } else {
                                    UtilsToast.showToast(mContext, "未获得手机权限,将无法发布内容");
                                }
                            }
                        });
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_drawer: {
                ((FragmentMain) getParentFragment()).initDrawer();
            }
            break;
            case R.id.iv_search: {
                // The goods page opens search with from="shop"; every other page uses from="home".
                if (viewPager.getCurrentItem() == 2) {
                    Intent intent = new Intent(getActivity(), ActivitySearch.class);
                    intent.putExtra("from", "shop");
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ActivitySearch.class);
                    intent.putExtra("from", "home");
                    mContext.startActivity(intent);
                }
            }
            break;
            case R.id.iv_scan: {
                Intent intent = new Intent(mContext, CustomizeCaptureActivity.class);
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 is handled, and resultCode is not checked. The "typeList" extra
        // must hold an ArrayList of Integer, because addAll throws on null.
        if (data!=null) {
            switch (requestCode) {
                case 10:
                    title = data.getStringExtra("title");
                    description = data.getStringExtra("description");
                    main_image = data.getStringExtra("main_image");
                    contentId = data.getIntExtra("contentId", 0);
                    typeList.clear();
                    // Resetting index restarts the share queue from its first platform.
                    index = 0;
                    typeList.addAll((ArrayList<Integer>) data.getSerializableExtra("typeList"));
                    sharePlat();

                    Log.e("click===find===", "--login_user_id=" + Constant.mUserData.id+"--main_image=="+main_image+"--title=="+title+"--description="+description+"--detail=="+description+"--typeList=="+typeList.toString());
                    break;
            }
        }
    }

    /**
     * Payload of the current share queue, read by sharePlat and share1Publish when later callbacks
     * advance the queue.
     */
    private String title, description, main_image;
    private int contentId;

    @Subscribe
    public void onEventShare(EventBusShareBean shareBean) {
        title = shareBean.getTitle();
        description = shareBean.getDescription();
        // The first photo becomes the share image, so the list must not be empty.
        main_image = shareBean.getPhotoList().get(0);
        contentId = shareBean.getContentId();
        typeList.clear();
        index = 0;
        typeList.addAll(shareBean.getTypeList());
        sharePlat();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BeanRefreshFind event) {
        event.isRefresh();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels Volley requests tagged with this fragment, which includes the share-URL request,
        // so its callbacks do not arrive after the view is gone.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
        // Another instance may have replaced the static icon since, so it is cleared only when it
        // still holds this view's icon.
        if (getView() != null && mSwitch == getView().findViewById(R.id.iv_switch_list)) {
            mSwitch = null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Platform codes to share to, in order; index marks the next one.
     */
    private List<Integer> typeList = new ArrayList<>();
    private int index = 0;

    /**
     * Maps codes 1 to 5 to WeChat, WeChat Moments, Sina, QQ and Qzone. With typeList [1,3], index
     * 0 shares to WeChat; after its callback, index 1 shares to Sina; then index 2 equals the size
     * and the queue ends. An unmapped code starts no share, so nothing advances index and the
     * queue stops there.
     */
    private void sharePlat() {
        int size = typeList.size();
        if (size > 0 && index < size) {
            switch (typeList.get(index)) {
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

    /**
     * Set by share1Publish and read later by the asynchronous share-URL callback, so a newer share
     * replaces it.
     */
    private UMImage umReImage;
    /**
     * Success, error and cancel each show a toast and then move to the next platform; only success
     * records share statistics.
     */
    private com.umeng.socialize.UMShareListener umReShareListener = new com.umeng.socialize.UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext, " 分享成功啦", Toast.LENGTH_SHORT).show();
            ShareStatistics.statisticsShareCount(mContext, BeanUserRegiste.id, platform);
            index++;
            sharePlat();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, " 分享失败啦", Toast.LENGTH_SHORT).show();
            index++;
            sharePlat();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show();
            index++;
            sharePlat();
        }
    };

    /**
     * Uses the avatar URL as the image, or the app icon when it is null or empty. When ShareUrl
     * already caches the more_image base and goods values, the link is built at once from DOMAIN,
     * base, id and an optional user_id parameter. Otherwise the share URL config is fetched first.
     * Empty titles fall back to the description, and an empty description falls back to a fixed
     * text.
     */
    public void share1Publish(final SHARE_MEDIA display, final String name, final String describing, final String avatar, final int id) {
        if (avatar != null && !avatar.equals("")) {
            umReImage = new UMImage(mContext, avatar);//图片来源
        } else {
            umReImage = new UMImage(mContext, R.drawable.ic_app);//图片来源
            Log.e("tag", "-----umReImage---1111----");
        }
        Log.e("tag", "-----umReImage-------" + umReImage);

        if (ShareUrl.getMore_image() != null && ShareUrl.getGoods() != null) {
            String baseId = ShareUrl.getMore_image();
            String shareId;
            // With no logged-in user the link has no user_id parameter.
            if (Constant.mUserData == null) {
                shareId = "";
            } else {
                shareId = "&user_id=" + Constant.mUserData.id;
            }
            // ShareAction needs an Activity, so mContext must be one.
            new ShareAction((Activity) mContext).setPlatform(display)
                    .withTargetUrl(URLConstant.DOMAIN + baseId + id + shareId)
                    .withTitle(TextUtils.isEmpty(name) ? description : name)
                    .withText(TextUtils.isEmpty(description) ? "来自品圈平台" : description)
                    .withMedia(umReImage)
                    .setCallback(umReShareListener)
                    .share();

        } else {
            // Captured as a final value so the asynchronous callback can read it.
            final String shareTitle = name;
            VolleyResponseListener<BeanGetShareUrl> mResponseListener = new VolleyResponseListener<BeanGetShareUrl>() {
                @Override
                public void configParams(Map<String, String> params) {

                }

                @Override
                public void onSuccessResponse(Context context, BeanGetShareUrl bean) {
                    String baseId = bean.getData().getShare().getMore_image().getUrl();
                    // Keeps only the part before the first "{", so a template like "p?id={id}"
                    // becomes "p?id=" and the content id can be appended.
                    baseId = baseId.split("\\{")[0];

                    String shareId;
                    if (Constant.mUserData == null) {
                        shareId = "";
                    } else {
                        shareId = "&user_id=" + Constant.mUserData.id;
                    }
                    // The link is built the same way as in the cached branch, but uses the
                    // parameters rather than the fields.
                    new ShareAction((Activity) context).setPlatform(display)
                            .withTargetUrl(URLConstant.DOMAIN + baseId + id + shareId)
                            .withTitle(TextUtils.isEmpty(shareTitle) ? describing : shareTitle)
                            .withText(TextUtils.isEmpty(describing) ? "来自品圈平台" : describing)
                            .withMedia(umReImage)
                            .setCallback(umReShareListener)
                            .share();
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.i("log", "------------fffffffffff" + failMsg);
                    UtilsToast.showToast(mContext, failMsg);
                    index++;
                    sharePlat();
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    Log.i("log", "------------eeeeeeeeeeeeeeee" + error);
                    UtilsToast.showToast(mContext, "操作失败");
                    index++;
                    sharePlat();
                }
            };
            // Tagged with this fragment so onDestroyView can cancel it.
            VolleyRequestManager.add(mContext, BeanGetShareUrl.class, mResponseListener).setTag(this);
        }
    }
}
