/*
 * Runs the find tab: a three-page ViewPager tied to a TabLayout, a horizontal paged list of hot
 * topic circles loaded over Volley, a publish button that needs camera and storage permissions,
 * and a chain that shares published content to one platform after another. The topic list keeps
 * its state in page and circleList: load-more raises page and requests more, a failed request
 * lowers it again, and a BeanRefreshFind event resets it to 1 and replaces the list. Sharing state
 * (typeList, index, title, description, main_image, contentId) is filled by onActivityResult or an
 * EventBusShareBean event. sharePlat then shares typeList[index], and every share outcome raises
 * index and calls sharePlat again until index reaches the list size. onViewCreated must create
 * rxPermissions before initView, because initView subscribes the publish button through it.
 */
package com.garmeza.fragment.tabmain;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.garmeza.R;
import com.garmeza.activity.ActivitySearch;
import com.garmeza.adapter.FindHomeCircieAdapter;
import com.garmeza.adapter.personal.AdapterPersonalPublishTab;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.find.FragmentFindGoods;
import com.garmeza.app.home.FragmentHomeFeature;
import com.garmeza.app.home.FragmentHomeFellow;
import com.garmeza.bean.BeanRefreshFind;
import com.garmeza.bean.EventBusShareBean;
import com.garmeza.bean.ShareStatistics;
import com.garmeza.bean.ShareUrl;
import com.garmeza.bean.VersionShowBean;
import com.garmeza.bean.http.BeanGetShareUrl;
import com.garmeza.bean.http.BeanUserRegiste;
import com.garmeza.bean.http.home.BeanHomeHotCircle;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.customview.CustomLoadMoreView;
import com.garmeza.customview.VpSwipeRefreshLayout;
import com.garmeza.dialog.DialogShowPublishSelect;
import com.garmeza.fragment.FragmentMain;
import com.garmeza.util.PinyinUtil;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Func1;

public class FragmentFind extends BaseContentFragment implements View.OnClickListener {
    private TabLayout tab;
    private ViewPager viewPager;
    /**
     * Parallel to titles: the page at position i is labelled by titles[i]. Both lists are cleared
     * in initTab, so building the view again does not add duplicate pages.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private AdapterPersonalPublishTab adapter;
    private ImageView seach;
    /**
     * Static so other classes can reach them through the static getters. They always refer to the
     * views of the most recently created FragmentFind, until those views are destroyed.
     */
    private static VpSwipeRefreshLayout swip;
    private static AppBarLayout appbar;
    private RelativeLayout rl_drawer;
    private ImageView publish;
    /**
     * Badge that shows when the user data's new-version flag is "1". It is set in initView and
     * later updated by VersionShowBean events.
     */
    private View v_version_show;

    //话题相关
    private RecyclerView circleRecycer;
    private FindHomeCircieAdapter circleAdapter;
    /**
     * Handed to circleAdapter. getRecommendData changes this list in place and then notifies the
     * adapter.
     */
    private List<BeanHomeHotCircle.DataBean> circleList = new ArrayList<>();

    private Context mContext;
    /**
     * One-based page number sent as the "page" parameter. Load-more raises it before requesting, a
     * failed load-more lowers it again (never below 1), and a refresh event sets it back to 1.
     */
    private int page = 1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, null);
        // Kept in a field so the Volley, permission and share callbacks can use it after this
        // method returns.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events are only delivered while
        // this fragment's view exists.
        EventBus.getDefault().register(this);
        rxPermissions = new RxPermissions(getActivity());
        rxPermissions.setLogging(true);
        initView(view);
        initTab();
        initAdapter();
        // First load with isRefresh false: page is 1 and circleList starts empty, so the response
        // simply fills the list.
        getRecommendData(false);
    }

    /**
     * Builds three pages and their titles in a fixed order. onClick relies on the goods page being
     * at index 2.
     */
    private void initTab() {
        fragments.clear();
        titles.clear();
        fragments.add(FragmentHomeFeature.newInstance());
        fragments.add(FragmentHomeFellow.newInstance(null));
        fragments.add(FragmentFindGoods.getInstance());
        titles.add("推荐");
        titles.add("关注");
        titles.add("商品");
        adapter = new AdapterPersonalPublishTab(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tab.setupWithViewPager(viewPager);
        // With three pages, a limit of 3 keeps every page's fragment alive, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(3);
    }


    @Override
    public void onStart() {
        super.onStart();
        //修改TABLAYOUT的下划线的长度
        tab.post(new Runnable() {
            @Override
            public void run() {
                PinyinUtil.setIndicator(tab, 15, 25);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();

    }


    private RxPermissions rxPermissions;

    @Subscribe
    public void onEventHomeVersionShow(VersionShowBean showBean) {
        Log.e("tag", "------eventbus---find------" + showBean.getType());
        if (showBean.getType().equals("1")) {
            v_version_show.setVisibility(View.VISIBLE);
        } else {
            v_version_show.setVisibility(View.GONE);
        }
    }

    private void initView(View view) {
        tab = (TabLayout) view.findViewById(R.id.fragment_home_tab);
        viewPager = (ViewPager) view.findViewById(R.id.fragment_home_viewpager);
        seach = (ImageView) view.findViewById(R.id.find_search);
        // Overwrites the static references, so the static getters now return this instance's
        // views.
        swip = (VpSwipeRefreshLayout) view.findViewById(R.id.home_swip);
        appbar = (AppBarLayout) view.findViewById(R.id.home_appbar);
        rl_drawer = (RelativeLayout) view.findViewById(R.id.rl_drawer);
        v_version_show = view.findViewById(R.id.v_version_show);

        circleRecycer = (RecyclerView) view.findViewById(R.id.home_find_circle);

        publish = (ImageView) view.findViewById(R.id.fragment_newhome_publish);
        seach.setOnClickListener(this);
        rl_drawer.setOnClickListener(this);

        swip.setDistanceToTriggerSync(100);
        swip.setScrollBarFadeDuration(100);

        // Subscribes the publish button once per view creation. Each click then goes through the
        // permission request.
        recorderVideo(publish);
        // The isEmpty check also covers a null flag, which would otherwise fail on the equals
        // call.
        if (!TextUtils.isEmpty(Constant.mUserData.getIsNewVersion()) && Constant.mUserData.getIsNewVersion().equals("1")) {
            v_version_show.setVisibility(View.VISIBLE);
        } else {
            v_version_show.setVisibility(View.GONE);
        }
    }


    /**
     * Each click requests CAMERA and WRITE_EXTERNAL_STORAGE through ensureEach, which emits one
     * Permission result per permission. For example, if both are granted, the first result sets
     * camere, the second sets writeAndRead, and the dialog opens. A flag set by an earlier click
     * stays set until the dialog opens.
     */
    private void recorderVideo(View publishVideo) {

        // One-element arrays let the anonymous consumer change flags captured from this method.
        // They are cleared once the dialog is shown, so each click records its own grants.
        final boolean[] camere = {false};
        final boolean[] writeAndRead = {false};
        // RxView's RxJava 1 click events are Void, which carries only null. RxJava 2 rejects null
        // items, so each click is mapped to a new Object before the stream is converted.
        RxJavaInterop.toV2Observable(RxView.clicks(publishVideo)
                .map(
                        new Func1<Void, Object>() {
                            @Override
                            public Object call(Void aVoid) {
                                return new Object();
                            }
                        })
        ).compose(rxPermissions.ensureEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        Log.i(TAG, "Permission result " + permission);
                        if (permission.name.equals(Manifest.permission.CAMERA)) {
                            if (permission.granted) {
                                camere[0] = true;

                                Log.e("tag", "--------camera--------");
                            } else {
                                UtilsToast.showToast(mContext, "拒绝权限将无法使用该功能");
                            }
                        }
                        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            if (permission.granted) {
                                writeAndRead[0] = true;

                                Log.e("tag", "--------WRITE_EXTERNAL_STORAGE--------");

                            } else {
                                UtilsToast.showToast(mContext, "拒绝权限将无法使用该功能");
                            }
                        }

                        Log.e("tag", "-----return---------"+camere[0]+"----"+writeAndRead[0]);
                        // The publish dialog is only shown after both camera and storage have
                        // been granted. A denial shows a toast for that permission.
                        if (camere[0] && writeAndRead[0]) {
                            camere[0] = writeAndRead[0] = false;
                            DialogShowPublishSelect dialog = new DialogShowPublishSelect();
                            dialog.setContext(mContext);
                            dialog.setFragment(FragmentFind.this);
                            // Uses the activity's framework fragment manager, not this fragment's
                            // child manager.
                            dialog.show(getActivity().getFragmentManager(), "publishSelect");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // With an error consumer, an error ends the click subscription with a log
                        // instead of reaching RxJava's global error handler. After that, further
                        // clicks are not handled.
                        Log.e(TAG, "onError", t);
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        Log.i(TAG, "OnComplete");
                    }
                });
    }

    /**
     * Sets up the horizontal topic list, opening a topic on click and loading the next page on
     * load-more.
     */
    private void initAdapter() {
        circleAdapter = new FindHomeCircieAdapter(R.layout.item_fragment_find_circle, circleList);
        circleAdapter.setContext(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        circleRecycer.setLayoutManager(manager);
        circleRecycer.setAdapter(circleAdapter);
        circleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own data at the clicked position to get the topic id
                // passed to CircleHomeActivity.
                BeanHomeHotCircle.DataBean bean = (BeanHomeHotCircle.DataBean) adapter.getData().get(position);
                CircleHomeActivity.start(mContext,bean.getId());
            }
        });

        circleAdapter.setOnLoadMoreListener(
                new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // Raised before the request so configParams sends the next page number. If
                        // the request fails, the listener lowers it again.
                        page++;
                        getRecommendData(false);
                    }
                });
        // Lets load-more start while two items are still left before the end of the list.
        circleAdapter.setPreLoadNumber(2);
        circleAdapter.setLoadMoreView(new CustomLoadMoreView());
    }

    /**
     * 得到话题列表的数据
     */
    public void getRecommendData(final boolean isRefresh) {
        VolleyResponseListener<BeanHomeHotCircle> mResponseListener =
                new VolleyResponseListener<BeanHomeHotCircle>() {

                    @Override
                    public void configParams(Map<String, String> params) {
                        // The user id is sent only when user data exists; the page number is
                        // always sent.
                        if (Constant.mUserData != null) {
                            params.put("login_user_id", Constant.mUserData.id);
                        }
                        params.put("page", String.valueOf(page));
                        Log.i("log", "-------homesurprise--parmas----" + params);
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanHomeHotCircle response) {
                        // For example, a refresh clears 20 old items and shows only page 1. A
                        // normal load of page 2 with 10 items grows the list from 10 to 20.
                        if (isRefresh) {
                            circleList.clear();
                        }
                        if (response.getData() != null) circleList.addAll(response.getData());
                        circleAdapter.notifyDataSetChanged();
                        // Ends the adapter's loading state; without it, the adapter would not fire
                        // load-more again.
                        circleAdapter.loadMoreComplete();
                        if (response.getData() != null && !response.getData().isEmpty()) {
                            Log.i("log", "-------homesurprise--success----" + response.getData().get(0).getId());
                        }
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        // Rollback example: page 3 fails, page goes back to 2, and the next
                        // load-more requests page 3 again. A refresh leaves page at 1.
                        if (!isRefresh && page > 1) page--;
                        circleAdapter.loadMoreComplete();
                        Log.i("log", "-------homesurprise--fail----");
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        if (!isRefresh && page > 1) page--;
                        circleAdapter.loadMoreComplete();
                        Log.i("log", "-------homesurprise--ee----" + error);
                    }
                };
        // Tagged with this fragment so that onDestroyView can cancel any requests still pending.
        VolleyRequestManager.add(mContext, BeanHomeHotCircle.class, mResponseListener).setTag(this);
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
            case R.id.rl_drawer://打开侧边滑动栏
                ((FragmentMain) getParentFragment()).initDrawer();
                break;
            case R.id.find_search://搜索(跳转)
                Intent intent;
                // Index 2 is FragmentFindGoods in initTab's order, so that page opens search with
                // "shop" and the other pages with "home".
                if (viewPager.getCurrentItem() == 2) {//商城界面跳转商城搜索
                    intent = new Intent(getActivity(), ActivitySearch.class);
                    intent.putExtra("from", "shop");
                    mContext.startActivity(intent);
                } else {//其他界面跳转所有内容搜索
                    intent = new Intent(getActivity(), ActivitySearch.class);
                    intent.putExtra("from", "home");
                    mContext.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取appbar
     */
    public static AppBarLayout getAppbar() {
        // Returns null before any FragmentFind view is created and after the owning view is
        // destroyed.
        return appbar;
    }

    /**
     * 获取swip刷新
     */
    public static SwipeRefreshLayout getSwip() {
        return swip;
    }

    //发布结果回调，依次分享到所选平台
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 10:
                    title = data.getStringExtra("title");
                    description = data.getStringExtra("description");
                    main_image = data.getStringExtra("main_image");
                    contentId = data.getIntExtra("contentId", 0);
                    typeList.clear();
                    index = 0;
                    typeList.addAll((ArrayList<Integer>) data.getSerializableExtra("typeList"));
                    sharePlat();

                    Log.e("click===find===", "--login_user_id=" + Constant.mUserData.id + "--main_image==" + main_image + "--title==" + title + "--description=" + description + "--detail==" + description + "--typeList==" + typeList.toString());
                    break;
                default:
                    break;
            }
        }
    }


    @Subscribe
    public void onEventShare(EventBusShareBean shareBean) {
        title = shareBean.getTitle();
        description = shareBean.getDescription();
        main_image = shareBean.getPhotoList().get(0);
        contentId = shareBean.getContentId();
        typeList.clear();
        index = 0;
        typeList.addAll(shareBean.getTypeList());
        sharePlat();
    }


    /**
     * 接收EVENTBUS刷新find界面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BeanRefreshFind event) {
        if (event.isRefresh()) {
            page = 1;
            getRecommendData(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        VolleyManager.INSTANCE.cancleRequestByTag(this);
        // Clears the statics only if they still point to this view's refresh layout. If a newer
        // FragmentFind has already replaced them, its references are kept.
        if (getView() != null && swip == getView().findViewById(R.id.home_swip)) {
            swip = null;
            appbar = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Share chain state: typeList holds the platform codes and index is the position of the one
     * being shared. Both are reset before each new chain starts.
     */
    private List<Integer> typeList = new ArrayList<>();
    private int index = 0;
    private int contentId;
    private String title;
    private String description;
    private String main_image;

    /**
     * Shares typeList[index] and returns. The next step happens only when a share or share-URL
     * callback raises index. Example: with [1,4], index 0 shares to WEIXIN, the callback moves to
     * 1 and QQ, then index 2 equals the size and the chain ends. A code outside 1 to 5 starts no
     * share, so index does not advance past it.
     */
    private void sharePlat() {
        int size = typeList.size();
        if (size > 0) {
            if (index < size) {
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
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Shared by both branches of share1Publish. The Volley success callback reads whatever this
     * field holds when the response arrives.
     */
    private UMImage umReImage;

    //发表内容转发平台
    public void share1Publish(final SHARE_MEDIA display, final String name, final String describing, final String avatar, final int id) {
        // A non-empty image URL is loaded as the share image; otherwise the app icon drawable is
        // used.
        if (avatar != null && !avatar.equals("")) {
            umReImage = new UMImage(mContext, avatar);
        } else {
            umReImage = new UMImage(mContext, R.drawable.ic_app);
            Log.e("tag", "-----umReImage---1111----");
        }
        Log.e("tag", "-----umReImage-------" + umReImage);
        // If both cached share URLs are present, the share starts at once. Otherwise the share
        // config is fetched first, and the share starts in the success callback.
        if (ShareUrl.getMore_image() != null && ShareUrl.getGoods() != null) {
            String baseId = ShareUrl.getMore_image();//取得分享地址
            // For example, with content id 42 and user id 7, the target URL is DOMAIN + baseId +
            // "42&user_id=7". With no user data, the suffix is empty.
            final String shareId = Constant.mUserData == null ? "" : "&user_id=" + Constant.mUserData.id;//登录用户的ID

            new ShareAction((Activity) mContext).setPlatform(display)
                    .withTargetUrl(URLConstant.DOMAIN + baseId + id + shareId)
                    .withTitle(TextUtils.isEmpty(name) ? description : name)
                    .withText(TextUtils.isEmpty(description) ? "来自品圈平台" : description)
                    .withMedia(umReImage)
                    .setCallback(umReShareListener)
                    .share();
        } else {
            VolleyResponseListener<BeanGetShareUrl> mResponseListener = new VolleyResponseListener<BeanGetShareUrl>() {
                @Override
                public void configParams(Map<String, String> params) {
                }

                @Override
                public void onSuccessResponse(Context context, BeanGetShareUrl bean) {
                    // Keeps the URL text before its first "{" as a prefix, and the content id is
                    // appended to it. For example, "p?id={x}" gives "p?id=".
                    String baseId = bean.getData().getShare().getMore_image().getUrl().split("\\{")[0];//取得分享地址
                    final String shareId = Constant.mUserData == null ? "" : "&user_id=" + Constant.mUserData.id;//登录用户的ID

                    // Uses the callback's context cast to Activity, which must be the hosting
                    // activity.
                    new ShareAction((Activity) context).setPlatform(display)
                            .withTargetUrl(URLConstant.DOMAIN + baseId + id + shareId)
                            .withTitle(TextUtils.isEmpty(name) ? describing : name)
                            .withText(TextUtils.isEmpty(describing) ? "来自品圈平台" : describing)
                            .withMedia(umReImage)
                            .setCallback(umReShareListener)
                            .share();
                }

                // On failure or error no share starts, so the chain goes on with the next
                // platform, as the share callbacks do.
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
            VolleyRequestManager.add(mContext, BeanGetShareUrl.class, mResponseListener).setTag(this);
        }
    }


    /**
     * Every outcome shows a toast, raises index and calls sharePlat, so success, failure and
     * cancel all move the chain to the next platform. Only success records share statistics, using
     * BeanUserRegiste.id.
     */
    private UMShareListener umReShareListener = new UMShareListener() {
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
}
