/*
 * Shows the home page of one circle, whose id arrives in the "id" argument set by newInstance: a
 * header with banner, avatar, name and description, a horizontal member strip, an optional partner
 * strip and a paged content list inside a one-page view pager. onViewCreated wires everything in a
 * fixed order, and initOneCircle is the central request: its success calls getTopDat, which
 * derives the viewer's role into type and rebuilds the member strip, so role-dependent controls
 * settle only after a response. Load-more, a release gesture on the scroll view and the
 * "circle_edite" broadcast all lead back to initOneCircle and share mPageSize, refresh and
 * circleList. The fragment also offers joining, a management popup and sharing to five platforms,
 * and it registers two activity receivers that onDestroy unregisters.
 */
package com.garmeza.app.circle.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.base.app.BaseContentFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.adapter.pincircle.AdapterCircleDynamicRecycler;
import com.garmeza.adapter.pincircle.AdapterCircleHome;
import com.garmeza.adapter.pincircle.AdapterCircleMemberRecycler;
import com.garmeza.adapter.pincircle.AdapterCirclePartnerRecycler;
import com.garmeza.adapter.pincircle.AdapterMoreCircleVisitorRecycler;
import com.garmeza.app.ActivityInviePartner;
import com.garmeza.app.ActivityLookPartnerCircle;
import com.garmeza.app.ActivityPartner;
import com.garmeza.app.CircleLetterActivity;
import com.garmeza.app.WebViewActivtity;
import com.garmeza.app.circle.ActivityCreateAndEditCircles;
import com.garmeza.app.circle.ActivityMembersList;
import com.garmeza.app.circle.Bean.BeanMycircleManagerPeople;
import com.garmeza.app.circle.Bean.BeanPartnerList;
import com.garmeza.app.circle.ShareCircleCallback;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.bean.BeanCollectionSet;
import com.garmeza.bean.CircleLetterDotBean;
import com.garmeza.bean.ShareUrl;
import com.garmeza.bean.http.BeanCollection;
import com.garmeza.bean.http.BeanGetShareUrl;
import com.garmeza.bean.http.circle.BeanCircEnleList;
import com.garmeza.bean.http.circle.BeanCircleDynamic;
import com.garmeza.bean.http.circle.BeanCircleFriends;
import com.garmeza.bean.http.circle.BeanCircleNewTopics;
import com.garmeza.bean.http.circle.BeanJoinCircle;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.customview.CustomViewPager;
import com.garmeza.customview.FullyGridLayoutManager;
import com.garmeza.customview.MyScrollview;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.FullyLinearLayoutManagerNew;
import com.garmeza.util.RefreshLayout;
import com.garmeza.util.SnackBarUtils;
import com.garmeza.util.UtilsPhoneAuthority;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.garmeza.view.CircleShowMsgDialog;
import com.garmeza.widget.pullrefresh.stylecircle.GarmezaViewAnim;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.widget.pullrefresh.PullLoading;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class FragmentCircleHome extends BaseContentFragment {
    //---------------
    @Bind(R.id.circle_visitors_back)
    LinearLayout circleVisitorsBack;
    @Bind(R.id.circle_visitors_title)
    TextView circleVisitorsTitle;
    @Bind(R.id.circle_visitors_guanzhu)
    TextView circleVisitorsGuanzhu;
    @Bind(R.id.circle_manager_iv)
    ImageView circleManagerIv;
    @Bind(R.id.circle_visitors_share)
    ImageView circleVisitorsShare;
    @Bind(R.id.virsitors_circle_title_back)
    RelativeLayout virsitorsCircleTitleBack;
    @Bind(R.id.circle_visitors_color)
    RelativeLayout circleVisitorsColor;
    @Bind(R.id.circle_all_loading)
    PullLoading circleAllLoading;
    @Bind(R.id.circle_visitors_background)
    ImageView circleVisitorsBackground;
    @Bind(R.id.circle_visitors_avatar)
    ImageView circleVisitorsAvatar;
    @Bind(R.id.circle_visitors_cardview)
    CardView circleVisitorsCardview;
    @Bind(R.id.circle_visitors_name)
    TextView circleVisitorsName;
    @Bind(R.id.circle_visitors_signature)
    TextView circleVisitorsSignature;
    @Bind(R.id.ttttt)
    TextView ttttt;
    @Bind(R.id.circle_visitors_member)
    RecyclerView circleVisitorsMember;

    /**
     * initView looks up the same id again through the activity into mViewPager, and it is that
     * field, not this one, that receives the pager adapters and listeners.
     */
    @Bind(R.id.circle_pager)
    CustomViewPager circlePager;
    @Bind(R.id.visitor_circle_scrollview)
    MyScrollview visitorCircleScrollview;
    @Bind(R.id.circle_all_loading_footer)
    PullLoading circleAllLoadingFooter;
    /**
     * Only its non-1 refresh mode does anything here; loadMoreData turns that into a request for
     * the next content page.
     */
    @Bind(R.id.circle_all_pullrefresh)
    RefreshLayout circleAllPullrefresh;
    @Bind(R.id.ff)
    FrameLayout ff;
    /**
     * Toggled after each circle response and by getCircleLetterDot: visible when the unread letter
     * count is above 0, INVISIBLE otherwise, so its layout space is kept.
     */
    @Bind(R.id.circle_encircle_letter_dot)
    View letterDot;

    //给我点赞
    private TextView mPraiseText;
    //enclicleId
    private String encirleId;
    /**
     * Page views of the content pager; initViewPager and initViewPager1 each rebuild this list
     * with mCircle alone, so the pager shows a single page.
     */
    private ArrayList<View> mViewList;
    private ArrayList<String> mTabList;
    private View mCircle, mDynamic;
    /**
     * RecyclerViews inside the page views mCircle and mDynamic; initView finds them and
     * initAdapter gives them layout managers and adapters.
     */
    private RecyclerView mDynamicRv, mCircleRv;
    private CustomViewPager mViewPager;
    private RelativeLayout mMembersList;

    private List<BeanCircleFriends.DataBean> date;
    private WindowManager wm;
    private int mWith, mheight, mwidth;
    private RecyclerView mRVpartner;
    private ImageView colorOnew, colorTwo, colorThree, colorFour;
    private ScaleAnimation scale;
    /**
     * The host activity, captured in onCreateView and used as the Context for adapters, requests,
     * toasts and inflation.
     */
    private Context mContext;
    private AdapterCircleMemberRecycler adapter;

    //分享
    //PopupWindow
    private PopupWindow mPopupWindow;
    private TextView myName;
    /**
     * mPageSize is the newest content page requested, starting at 1; load-more raises it and a
     * failed request for that same page lowers it back. viewPagerPosition is the page index last
     * reported by the pager's scroll callback and is read by both the refresh gesture and
     * load-more.
     */
    private int viewPagerPosition, mNewTopicsWidth, typeOne = 1,
            mPageSize = 1, mNewTopics, mDynamicPage = 1, mHeight, mDynamicRefresh;
    /**
     * Holds 0 until getTopDat first runs on a circle response; getTopDat also copies it into
     * AdapterCircleHome's static type so that adapter follows later changes.
     */
    private int type;//类型 1：是管理员 2是圈内人 3是圈外人 4是圈主
    private int is_create; //是否创建者
    private int is_manger;  //是否管理员
    private int is_encircle_worker;//是否圈内人
    private PopupWindow window1;
    private String name, describing, avatar, bannnerImage, bannerImagerRgb,
            avatarRgb, folderId, contentId;
    private BeanCollectionSet bean;
    private Window window;
    /**
     * Member list handed to AdapterCircleMemberRecycler; initCircleFrinds clears and refills it in
     * place and then notifies the adapter.
     */
    private List<BeanMycircleManagerPeople.DataBean.EncircleUserInfoBean> friends = new ArrayList<>();
    private BeanCircleNewTopics response1;
    /**
     * Set to 1 by the release gesture and to 0 by load-more; while it is 1, every successful
     * initOneCircle rebuilds the top items and shows a refresh toast. A success does not reset it,
     * so a later broadcast reload also takes that branch until load-more sets it back to 0.
     */
    private int refresh;
    private LinearLayout wx_share, qq_share, sina_share, friends_surise_share, qq_zoon_share;
    private UMImage umImage;
    /**
     * Receiver for the "joinCircle" action, registered on the activity in registerBroadcast and
     * unregistered there in onDestroy.
     */
    private BroadcastReceiver joinCircleBroad;
    //------------------
    private List<BeanCollection.BeanPrivateOrPublic> myList = new ArrayList<>();
    private List<BeanCollectionSet> listCollection = new ArrayList<>();
    private BroadcastReceiver broadcastReceiver;
    private ListView mCollectionList, lsvMore;
    //----------广场----
    private int dynamicSize;
    /**
     * Content items of the circle, passed to both AdapterCircleHome and
     * AdapterMoreCircleVisitorRecycler; initOneCircle appends to or clears it and then notifies
     * both adapters.
     */
    private List<BeanCircEnleList.DataBean.ContentToEncricleInfoBean> circleList = new ArrayList<>();
    private List<BeanCircleDynamic.DataBean> dynamicList = new ArrayList<>();
    private BeanCircEnleList.DataBean.EncircleInfoBean mEncircleInfoBean;
    /**
     * While true, every initOneCircle call shows the host's loading indicator. The first success
     * hides it, seeds the creator's top items and sets this to false; a failed first request
     * leaves it true, so the next call shows the indicator again.
     */
    private boolean isFirstRequestCircleList = true;
    private AdapterCircleHome adapterCircleVisitorRecycler;
    private FullyLinearLayoutManagerNew managerOne;
    private FullyGridLayoutManager managerMore;
    private AdapterCircleDynamicRecycler adapterCircleDynamicRecycler;
    private AdapterMoreCircleVisitorRecycler adapterMoreCircleVisitorRecycler;
    private TextView MpopupCircleManagerName, MpopupCircleMyCircle, MpopupCircleMyVision, MpopupCircleMyRule;
    private TextView mPopupCircleCancle;
    private TextView mPopupCircleSetting;
    private TextView mPopupPersonalManager;

    private CircleShowMsgDialog mCircleShowMsgDialog;


    /**
     * The id is stored under the "id" argument key and read back into encirleId in onViewCreated;
     * a fragment made without this factory keeps encirleId null, and that null is what the
     * requests then send as encircle_id.
     */
    public static FragmentCircleHome newInstance(String id) {
        FragmentCircleHome fragment = new FragmentCircleHome();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout_ attributes from XML are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.activity_circlevisitors, null);
        // Binding has to happen before the manual findViewById calls below and before
        // onViewCreated, which uses the bound fields at once.
        ButterKnife.bind(this, view);
        tv_loading = (TextView) view.findViewById(R.id.tv_loading);
        tv_partner_defaute = (TextView) view.findViewById(R.id.tv_partner_defaute);
        tv_add_circle = (TextView) view.findViewById(R.id.tv_add_circle);
        tv_add_partner = (TextView) view.findViewById(R.id.tv_add_partner);
        rl_partner = (RelativeLayout) view.findViewById(R.id.rl_partner_list);
        mRVpartner = (RecyclerView) view.findViewById(R.id.circle_partner);
        letterRelativeLayout = (RelativeLayout) view.findViewById(R.id.circle_encircle_letter_all);

        // Context and window are taken here while the fragment is attached; AdapterCircleHome
        // later receives this window.
        mContext = getActivity();
        window = getActivity().getWindow();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            encirleId = bundle.getString("id");
        }
        // Order matters: receivers are registered first, initOneCircle only queues the request,
        // and initView must run before initViewPager, initViewPager1 and initAdapter because it
        // creates mCircle, mViewPager and the RecyclerViews they use. The queued request's success
        // handler relies on adapterCircleVisitorRecycler, which initAdapter creates after this
        // point.
        registerBroadcast();
        initBroadcast();
        initOneCircle(1, false);
        initView();
        otherOnclick();

        // Each of these two calls builds its own list and adapter; the second setAdapter replaces
        // the first, while the listeners both attach with addOnPageChangeListener stay registered
        // side by side.
        initViewPager();
        initViewPager1();
        loadMoreData();
        initAdapter();
        // A one-element array lets the scroll listener store the latest scrollY somewhere the
        // touch listener, also an anonymous class, can read it.
        final int[] freshscrollY = new int[1];


        visitorCircleScrollview.setOnScrollListener(new MyScrollview.OnScrollListener() {
            @Override
            public void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                int[] location = new int[2];
                int mArrowY = location[0];
                if (location[1] < 220) {
                }
                // Records the current vertical scroll offset; 0 means the scroll view is at its
                // very top.
                freshscrollY[0] = scrollY;
            }
        });
        visitorCircleScrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // On finger release while scrolled to the top and with the touch below y 1400
                    // px, page 1 is reloaded from scratch: the card plays the scale animation,
                    // refresh becomes 1, mPageSize resets to 1, content and top items are cleared,
                    // and the request goes out with isRefresh true. When viewPagerPosition is 1,
                    // that same touch does nothing.
                    case MotionEvent.ACTION_UP:
                        if (freshscrollY[0] == 0) {
                            if (event.getY() > 1400 && viewPagerPosition == 1) {

                            } else {
                                if (event.getY() > 1400) {
                                    circleVisitorsCardview.startAnimation(scale);
                                    refresh = 1;
                                    mPageSize = 1;
                                    circleList.clear();
                                    adapterCircleVisitorRecycler.clearAllTopItem();
                                    initOneCircle(1, true);
                                }
                            }
                        }
                        break;
                }
                // Returning false leaves the event to the scroll view, so its own scrolling and
                // flinging still happen.
                return false;
            }
        });
    }

    /**
     * The receiver is registered on the activity rather than on the fragment, so it stays active
     * until onDestroy unregisters it; on "joinCircle" it hides the join button.
     */
    private void registerBroadcast() {
        joinCircleBroad = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("joinCircle")) {
                    circleVisitorsGuanzhu.setVisibility(View.INVISIBLE);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("joinCircle");
        getActivity().registerReceiver(joinCircleBroad, intentFilter);
    }

    /**
     * Called from getTopDat on every circle response, so each response builds a new horizontal
     * layout manager and a new AdapterCircleMemberRecycler over the shared friends list with the
     * current type and name. Tapping the strip opens the members screen with the circle id, name
     * and role.
     */
    private void initFriendsAdapter() {
        LinearLayoutManager friendsLayoutManager = new LinearLayoutManager(mContext);
        //②设置方向默认为horizontal
        friendsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        friendsLayoutManager.setSmoothScrollbarEnabled(true);
        circleVisitorsMember.setLayoutManager(friendsLayoutManager);
        adapter = new AdapterCircleMemberRecycler(mContext, friends, encirleId, name, type);
        circleVisitorsMember.setAdapter(adapter);
        adapter.setOnItemClickLisenter(new AdapterCircleMemberRecycler.OnItemClickLisenter() {
            @Override
            public void onItemClick() {
                Intent intent = new Intent(mContext, ActivityMembersList.class);
                intent.putExtra("encircle_id", encirleId);
                intent.putExtra("encircleName", name);
                intent.putExtra("type", type);
                startActivityForResult(intent, 1);
            }
        });
        // Only managers (1) and the creator (4) see the add control and the letter entry; every
        // other role gets both hidden.
        if (type == 1 || type == TYPE_CIRCLE_CREATOR) {
            tv_add_circle.setVisibility(View.VISIBLE);
            tv_add_circle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            tv_add_circle.setVisibility(View.GONE);
        }
        // Refetching members comes after the new adapter is in place, because the response handler
        // notifies adapter.
        initCircleFrinds();

        if (type == 1 || type == TYPE_CIRCLE_CREATOR) {
            letterRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            letterRelativeLayout.setVisibility(View.GONE);
        }
        letterRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleLetterActivity.startCircleLetterActivity(mContext, encirleId);
            }
        });
    }

    /**
     * The screen width and height in pixels are passed to AdapterCircleHome as doubles, together
     * with the current type and the activity window.
     */
    private void initAdapter() {
//        获取屏幕宽高
        WindowManager wm = getActivity().getWindowManager();
        double width = wm.getDefaultDisplay().getWidth();
        double height = wm.getDefaultDisplay().getHeight();

        managerOne = new FullyLinearLayoutManagerNew(getActivity());
        managerOne.setOrientation(LinearLayoutManager.VERTICAL);
        managerOne.setSmoothScrollbarEnabled(false);

        mCircleRv.setLayoutManager(managerOne);
        // A zero change duration makes item-change updates redraw in place instead of
        // cross-fading.
        mCircleRv.getItemAnimator().setChangeDuration(0);

        adapterCircleVisitorRecycler = new AdapterCircleHome(mContext, circleList, width, height, type, window);
        mCircleRv.setAdapter(adapterCircleVisitorRecycler);


        //拼圈集更多
        managerMore = new FullyGridLayoutManager(mContext, 2, 700);
        // Two-column grid in which every third item spans both columns: positions 2, 5 and 8 give
        // (position + 1) % 3 == 0 and span 2, the rest span 1, so rows go half, half, full.
        managerMore.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if ((position + 1) % 3 == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        // Built over the same circleList as the main adapter and notified alongside it in
        // initOneCircle.
        adapterMoreCircleVisitorRecycler = new AdapterMoreCircleVisitorRecycler(mContext, circleList);
        //---
//动态
        FullyLinearLayoutManagerNew managerOne2 = new FullyLinearLayoutManagerNew(mContext);
        managerOne2.setOrientation(LinearLayoutManager.VERTICAL);
        managerOne2.setSmoothScrollbarEnabled(false);
        mDynamicRv.setLayoutManager(managerOne2);
        adapterCircleDynamicRecycler = new AdapterCircleDynamicRecycler(mContext, dynamicList, getActivity().getLayoutInflater());
        mDynamicRv.setAdapter(adapterCircleDynamicRecycler);

    }

    //圈子的
    private void loadMoreData() {
        // The footer gets its pull animation before the refresh listener is set.
        circleAllLoadingFooter.createPullStyle(mContext, new GarmezaViewAnim(mContext, circleAllLoadingFooter));

        circleAllPullrefresh.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // Mode 1 is ignored. Any other mode on pager page 0 asks for the next page:
                // mPageSize 3 becomes 4 and initOneCircle(4, false) appends to circleList. refresh
                // is reset to 0 so that this success does not rebuild the top items.
                if (1 == mode) {
                    return;
                } else if (viewPagerPosition == 0) {
                    refresh = 0;
                    mPageSize++;
                    initOneCircle(mPageSize, false);
                }
            }
        });
    }


    /**
     * Sets the follow status, stored as a string, on every content item whose author id equals
     * beanId (status 1 becomes "1"), then assigns the list to the adapter and redraws all items.
     */
    private void setstabean(String beanId, int beanSta) {
        if (circleList != null) {
            int size = circleList.size();
            for (int i = 0; i < size; i++) {
                if (circleList.get(i).getContent_array().getUser_info().getId()
                        .equals(beanId)) {
                    circleList.get(i).getContent_array().getUser_info()
                            .setFollow_status("" + beanSta);
                }
            }
            adapterCircleVisitorRecycler.list = circleList;
            adapterCircleVisitorRecycler.notifyDataSetChanged();
        }
    }

    /**
     * Same update for the dynamic list, except the status is stored as an int; the loop bound is
     * cached in the field dynamicSize first.
     */
    private void setstabean1(String beanId1, int beanSta1) {
        if (dynamicList != null) {
            dynamicSize = dynamicList.size();
        }

        for (int i = 0; i < dynamicSize; i++) {
            if (dynamicList.get(i).getUser_info().getId()
                    .equals(beanId1)) {
                dynamicList.get(i).getUser_info().setFollow_status(beanSta1);
            }
        }
        if (dynamicList != null) {

            adapterCircleDynamicRecycler.list = dynamicList;
            adapterCircleDynamicRecycler.notifyDataSetChanged();

        }
    }

    /**
     * Must run before initViewPager, initViewPager1 and initAdapter: it loads the refresh scale
     * animation, inflates the two page layouts and finds their RecyclerViews. mViewPager and
     * mMembersList are looked up through the activity, so they depend on this fragment's layout
     * already being part of the activity's hierarchy.
     */
    public void initView() {
        scale = (ScaleAnimation) AnimationUtils.loadAnimation(mContext, R.anim.scale_anim);
        mViewPager = (CustomViewPager) getActivity().findViewById(R.id.circle_pager);//viewpager

        mCircle = LayoutInflater.from(mContext).inflate(R.layout.item_visitors_circle, null);
        mDynamic = LayoutInflater.from(mContext).inflate(R.layout.item_visitors_dynamic, null);
        mMembersList = (RelativeLayout) getActivity().findViewById(R.id.rl_member_list);

        mCircleRv = (RecyclerView) mCircle.findViewById(R.id.circle_visitors_circle_rv);
        mDynamicRv = (RecyclerView) mDynamic.findViewById(R.id.circle_visitors_circle_dynamic_rv);
    }


    //    -----------------------------------viewpager

    public void initViewPager1() {
        // Builds a second one-page adapter that replaces the one set in initViewPager. Its scroll
        // listener passes each scrolled page index to resetHeight, and resetHeight(0) is called
        // once at the end for the first page.
        mViewList = new ArrayList<>();
        mTabList = new ArrayList<>();
        mViewList.add(mCircle);

        mTabList.add("圈子");

        CustomPagerAdapter myAdapter = new CustomPagerAdapter(mViewList, mTabList);
        mViewPager.setAdapter(myAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                mViewPager.resetHeight(i);
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mViewPager.resetHeight(0);
    }


    /**
     * Registers mCircle with CustomViewPager as the view for position 0 before setting the
     * adapter; its listener keeps viewPagerPosition in step with the pager for the refresh gesture
     * and load-more.
     */
    public void initViewPager() {
        mViewList = new ArrayList<>();
        mTabList = new ArrayList<>();
        mViewList.add(mCircle);
        CustomViewPager.setObjectForPosition(mCircle, 0);

        mTabList.add("圈子");


        CustomPagerAdapter myAdapter = new CustomPagerAdapter(mViewList, mTabList);
        mViewPager.setAdapter(myAdapter);
        myAdapter.notifyDataSetChanged();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The first argument of onPageScrolled is the leftmost visible page, so this value
                // follows scrolling itself, not only settled selections.
                viewPagerPosition = i;
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Pager adapter over a fixed list of prebuilt views: each page object is the View itself, so
     * instantiateItem just attaches it and isViewFromObject compares identities.
     */
    public class CustomPagerAdapter extends PagerAdapter {


        private ArrayList<View> mViewList;
        private ArrayList<String> mTablist;

        public CustomPagerAdapter(ArrayList<View> mViewList, ArrayList<String> mTablist) {
            this.mViewList = mViewList;
            this.mTablist = mTablist;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same View instance is added each time, so destroyItem must have removed it
            // first, since a view can have only one parent.
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the parallel tab list, which therefore has to be at least as long
            // as the view list.
            return mTablist.get(position);
        }
    }
//    ----------------------------------------------------------更多的

    public void initCircleFrinds() {

        // Fetches the member strip with the type parameter always sent as "4". The success handler
        // replaces friends in place and notifies adapter, so initFriendsAdapter must have built
        // adapter before this response arrives; failures are only logged.
        VolleyResponseListener<BeanMycircleManagerPeople> mResponseListener = new VolleyResponseListener<BeanMycircleManagerPeople>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("encircle_id", encirleId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("type", "4");
                Log.i("log", "-------circlefriends--parmas----" + params);

            }

            @Override
            public void onSuccessResponse(Context context, BeanMycircleManagerPeople response) {
                friends.clear();
                friends.addAll(response.getData().getEncircle_user_info());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "-------circlefriends--ff----" + failMsg.toString());
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "-------circlefriends--ee----" + error.toString());
            }
        };
        VolleyRequestManager.add(mContext, BeanMycircleManagerPeople.class, mResponseListener);
    }

    /**
     * Requests one page of circle content together with the circle's header info. page is the page
     * number sent; isRefresh true clears circleList before appending new content, false appends.
     * Success also re-derives the role, header and partner strip; failure rolls mPageSize back
     * when the failed page is the newest one.
     */
    public void initOneCircle(final int page, final boolean isRefresh) {
        if (isFirstRequestCircleList)
            showLoad(true);
        VolleyResponseListener<BeanCircEnleList> mResponseListener = new VolleyResponseListener<BeanCircEnleList>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encirleId);
                params.put("status", "1");
                params.put("is_get_encircle_letter_not_read_count", String.valueOf(0));
                params.put("page", "" + page);
                Log.e("log", "initOneCircle-----parrrrrrr----------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, final BeanCircEnleList response) {
                if (isRefresh) {
                }
                // Kept for the management popup, whose rule and vision items read their detail
                // text and H5 URLs from it.
                mEncircleInfoBean = response.getData().getEncircle_info();
                // getTopDat must run before the first-request block, because it sets type, which
                // that block checks for the creator case.
                getTopDat(response);
                Log.e("wqq", "initOneCircle-----parrrrrrr----------" +
                        "isFirstRequestCircleList:" + isFirstRequestCircleList + ",type：" + type);
                if (isFirstRequestCircleList) {
                    showLoad(false);
                    if (getActivity() instanceof CircleHomeActivity) {
                    }
                    // Only for the creator: each of the three items (my circle, vision, rule)
                    // whose status is 0 is added as a top item of the list.
                    if (type == TYPE_CIRCLE_CREATOR) {
                        if (response.getData().getEncircle_info().getMy_encircle().getStatus() == 0) {
                            adapterCircleVisitorRecycler.addTopItem(mEncircleInfoBean.getMy_encircle());
                        }

                        if (response.getData().getEncircle_info().getMy_encircle_vision().getStatus() == 0) {
                            adapterCircleVisitorRecycler.addTopItem(mEncircleInfoBean.getMy_encircle_vision());
                        }

                        if (response.getData().getEncircle_info().getMy_encircle_rule().getStatus() == 0) {
                            adapterCircleVisitorRecycler.addTopItem(mEncircleInfoBean.getMy_encircle_rule());
                        }
                    }
                    isFirstRequestCircleList = false;
                }

                // The circle id from the response is parsed as an integer; a non-numeric id throws
                // NumberFormatException at this point.
                adapterCircleVisitorRecycler.setEncircle_id(Integer.valueOf(response.getData().getEncircle_info().getId()));

                // After a release-gesture refresh, the top items are cleared and rebuilt with the
                // same creator rules as the first load, then a toast confirms and the card's scale
                // animation stops.
                if (refresh == 1) {
                    adapterCircleVisitorRecycler.clearAllTopItem();
                    if (type == TYPE_CIRCLE_CREATOR) {
                        if (response.getData().getEncircle_info().getMy_encircle().getStatus() == 0) {
                            adapterCircleVisitorRecycler.addTopItem(mEncircleInfoBean.getMy_encircle());
                        }
                        if (response.getData().getEncircle_info().getMy_encircle_vision().getStatus() == 0) {
                            adapterCircleVisitorRecycler.addTopItem(mEncircleInfoBean.getMy_encircle_vision());
                        }

                        if (response.getData().getEncircle_info().getMy_encircle_rule().getStatus() == 0) {
                            adapterCircleVisitorRecycler.addTopItem(mEncircleInfoBean.getMy_encircle_rule());
                        }
                    }
                    Toast.makeText(mContext, "刷新成功", Toast.LENGTH_SHORT).show();
                    circleVisitorsCardview.clearAnimation();
                }

                // A null content list leaves circleList as it was; isRefresh clears it only when
                // new content is present, so a broadcast reload that returns no content keeps the
                // old items.
                if (response.getData().getContent_to_encricle_info() != null) {
                    if (isRefresh) {
                        circleList.clear();
                    }
                    circleList.addAll(response.getData().getContent_to_encricle_info());
                }
                // Both adapters are notified because both were given circleList; the refresh
                // footer and the base class's prompt page are closed on every success.
                adapterCircleVisitorRecycler.notifyDataSetChanged();
                adapterMoreCircleVisitorRecycler.notifyDataSetChanged();
                circleAllPullrefresh.onRefreshComplete();
                closePromptPage();

                //合作人
                if (response != null && response.getData() != null && response.getData().getEncircle_info() != null && response.getData().getEncircle_info().isShow_partner()) {
                    handlePartner();
                }

                // The dot follows the unread letter count in each response: above 0 shows it, 0 or
                // less hides it while keeping its space.
                if (response.getData().getEncircle_letter_not_read_count() > 0) {
                    letterDot.setVisibility(View.VISIBLE);
                } else {
                    letterDot.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Undoes the load-more increment when the failing page is still the newest:
                // mPageSize 4 failing on page 4 goes back to 3, so the next pull asks for page 4
                // again. Page 1 is never rolled back.
                if (page > 1 && page == mPageSize) mPageSize--;
                // Cleanup mirrors the success path so the loading indicator, card animation and
                // refresh footer do not stay active after a failure.
                showLoad(false);
                circleVisitorsCardview.clearAnimation();
                circleAllPullrefresh.onRefreshComplete();
                closePromptPage();
                Log.e("log", "initOneCircle----------failMsg---------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (page > 1 && page == mPageSize) mPageSize--;
                showLoad(false);
                circleVisitorsCardview.clearAnimation();
                circleAllPullrefresh.onRefreshComplete();
                closePromptPage();
                Log.e("log", "initOneCircle----------error---------" + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanCircEnleList.class, mResponseListener);
    }

    /**
     * Copies the header fields out of the response and derives type with the creator taking
     * precedence over a manager, then a member or worker, else an outsider; for example is_creater
     * 0, is_encircle_manager 0 and is_encircle_worker 1 gives type 2. It then rebuilds the member
     * strip, publishes type to AdapterCircleHome and sets up the join button.
     */
    public void getTopDat(final BeanCircEnleList response) {
        name = response.getData().getEncircle_info().getName();
        bannnerImage = response.getData().getEncircle_info().getBanner_image();
        describing = response.getData().getEncircle_info().getDscribing_content();
        avatar = response.getData().getEncircle_info().getImage();
        bannerImagerRgb = response.getData().getEncircle_info().getBanner_rgb_image();
        avatarRgb = response.getData().getEncircle_info().getRgb_image();
        encircleName = response.getData().getEncircle_info().getName();
        int is_creater = response.getData().getEncircle_info().getIs_creater();
        response.getData().getEncircle_info().getIs_follower();
        int is_encircle_user = response.getData().getEncircle_info().getIs_encircle_user();
        int is_encircle_manager = response.getData().getEncircle_info().getIs_encircle_manager();
        int is_encircle_worker = response.getData().getEncircle_info().getIs_encircle_worker();
        //添加管理
        if (is_creater == 1) {
            // 4类型：是圈主
            type = TYPE_CIRCLE_CREATOR;
        } else {
            if (is_encircle_manager == 1) {
                //1类型：是管理员
                type = 1;
            } else if (is_encircle_user == 1 || is_encircle_worker == 1) {
                //2类型：是圈内人
                type = 2;
            } else {
                //3类型：是圈外人
                type = 3;
            }
        }
        // Runs after type is set on every response, since the member adapter and the visibility of
        // the add and letter controls depend on it.
        initFriendsAdapter();
        AdapterCircleHome.type = type;
        if (type == 2 || type == TYPE_CIRCLE_CREATOR || type == 1) {
            circleFriend();
        } else if (type == 3) {
            circleVisitorsGuanzhu.setText("加入");
            circleVisitorsGuanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_loading.setVisibility(View.VISIBLE);
                    circleVisitorsGuanzhu.setVisibility(View.INVISIBLE);
                    joinCircle(encirleId);
                }
            });
        }

        // Header text and images are applied only when banner, name, description and avatar are
        // all non-null; otherwise the previous header stays on screen.
        if ((bannnerImage != null && name != null && describing != null && avatar
                != null)) {
            circleVisitorsName.setText(name);
            circleVisitorsSignature.setText(describing);

//                        背景和主展图
            if (bannerImagerRgb != null) {
                // The colour string gets a '#' prefix, so it must be 6 or 8 hex digits; parseColor
                // throws IllegalArgumentException on anything else. The colour shows behind the
                // image while Glide loads it.
                circleVisitorsBackground.setBackgroundColor(android.graphics.Color.parseColor("#" + bannerImagerRgb));//背景颜色

            }
            // Glide.with(this) ties the banner load to this fragment's lifecycle, while the avatar
            // load below is tied to the activity.
            Glide.with(this).load(bannnerImage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(circleVisitorsBackground);


            if (avatarRgb != null) {
                circleVisitorsAvatar.setBackgroundColor(android.graphics.Color.parseColor("#" + avatarRgb));
            }
            // The avatar is drawn with a corner radius of 10 and margin 0 on all corners; both
            // loads cache source and transformed images on disk through DiskCacheStrategy.ALL.
            Glide.with(getActivity()).load(avatar)
                    .bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(circleVisitorsAvatar);
        }
//                    设置一些颜色渐变等等
        GradientDrawable grad = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.argb(150, 0, 0, 0), Color.alpha(0)});//所有像素的透明度为0
        // The overlay fades from black at alpha 150 at the top to fully transparent at the bottom,
        // and bringToFront keeps it drawn above its siblings.
        circleVisitorsColor.setBackgroundDrawable(grad);
        circleVisitorsColor.bringToFront();
    }

    /**
     * Static, so the click throttle is shared by every instance of this fragment and survives from
     * one instance to the next.
     */
    private static long lastClickTime;


    /**
     * Returns true when called within ClickTime ms of the last accepted call; only accepted calls
     * update lastClickTime. With 1000, a tap at t=5000 passes and records 5000, a tap at 5600 is
     * rejected, and a tap at 6000 passes because 1000 is not below 1000.
     */
    public static boolean isFastClicl(long ClickTime) {
        boolean bl;
        long Time = System.currentTimeMillis();
        if (Time - lastClickTime < ClickTime) {
            bl = true;
        } else {
            lastClickTime = Time;
            bl = false;
        }
        return bl;
    }

    /**
     * Attaches the header click handlers once, from onViewCreated and before any response, so
     * getTopDat can later replace the join button's listener.
     */
    public void otherOnclick() {

        //1、返回上一层
        circleVisitorsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        //2、关注
        circleVisitorsGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        //4、分享
        circleVisitorsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilsPhoneAuthority.isGrantExternalRW(getActivity());
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.home_share, null);
                wx_share = (LinearLayout) inflate.findViewById(R.id.wx_share);
                qq_share = (LinearLayout) inflate.findViewById(R.id.qq_share);
                friends_surise_share = (LinearLayout) inflate.findViewById(R.id.friends_surise_share);
                qq_zoon_share = (LinearLayout) inflate.findViewById(R.id.qq_zoon_share);
                sina_share = (LinearLayout) inflate.findViewById(R.id.sina_share);


                // All five platform buttons share MyOnClickListener, which chooses the platform by
                // view id.
                wx_share.setOnClickListener(MyOnClickListener);
                qq_share.setOnClickListener(MyOnClickListener);
                friends_surise_share.setOnClickListener(MyOnClickListener);
                qq_zoon_share.setOnClickListener(MyOnClickListener);
                sina_share.setOnClickListener(MyOnClickListener);
                UtilsShowWindow.showNoticePop(mContext, inflate, view, "#ffffff", ViewGroup.LayoutParams.WRAP_CONTENT, true);


                // The static UtilsShowWindow.mPopupWindow is also dismissed by the share callbacks
                // and by onResume; each dismiss ends in removeMaskView here.
                UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        UtilsShowWindow.removeMaskView();
                    }
                });

            }
        });

        //5、圈子管理弹框
        circleManagerIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showOne builds a new popup and new TextViews on each tap, so the listeners below
                // have to be attached after it every time.
                showOne();
                mPopupCircleCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPopupWindow.dismiss();
                        backgroundAlpha(1f);
                    }
                });
                MpopupCircleMyCircle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), WebViewActivtity.class);
                        intent.putExtra("h5_title", "我的圈子");
                        // The page URL is built from the item's H5 URL, the logged-in user id and
                        // the circle id parsed as an integer.
                        intent.putExtra("h5_url",
                                CommonUtils.getH5Url(mEncircleInfoBean.getMy_encircle().getH5_url(), Constant.mUserData.id, Integer.valueOf(encirleId)));
                        startActivity(intent);
                        mPopupWindow.dismiss();
                    }
                });
                MpopupCircleMyVision.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Does nothing, and leaves the popup open, until the circle info has
                        // loaded. Managers and the creator open the editable web page; everyone
                        // else gets a read-only dialog with the detail text, or a default message
                        // when it is empty.
                        if (mEncircleInfoBean != null && mEncircleInfoBean.getMy_encircle_vision() != null) {
                            if (type == 1 || type == TYPE_CIRCLE_CREATOR) {
                                Intent intent = new Intent(getActivity(), WebViewActivtity.class);
                                intent.putExtra("h5_title", "我的主张/愿景");
                                intent.putExtra("h5_url",
                                        CommonUtils.getH5Url(mEncircleInfoBean.getMy_encircle_vision().getH5_url(), Constant.mUserData.id, Integer.valueOf(encirleId)));
                                startActivity(intent);
                            } else {
                                showCircleDialog("我的主张/愿景", mEncircleInfoBean.getMy_encircle_vision().getDetail().isEmpty() ? "圈主还没有填写主张/愿景" : mEncircleInfoBean.getMy_encircle_vision().getDetail());
                            }
                            mPopupWindow.dismiss();
                        }

                    }
                });

                MpopupCircleMyRule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same split as the vision item, applied to the circle rules.
                        if (mEncircleInfoBean != null && mEncircleInfoBean.getMy_encircle_rule() != null) {
                            if (type == 1 || type == TYPE_CIRCLE_CREATOR) {
                                Intent intent = new Intent(getActivity(), WebViewActivtity.class);
                                intent.putExtra("h5_title", "我的圈规");
                                intent.putExtra("h5_url",
                                        CommonUtils.getH5Url(mEncircleInfoBean.getMy_encircle_rule().getH5_url(), Constant.mUserData.id, Integer.valueOf(encirleId)));
                                startActivity(intent);
                            } else {
                                showCircleDialog("我的圈规", mEncircleInfoBean.getMy_encircle_rule().getDetail().isEmpty() ? "圈主还没有填写圈子规则" : mEncircleInfoBean.getMy_encircle_rule().getDetail());
                            }
                            mPopupWindow.dismiss();
                        }
                    }
                });

                mPopupCircleSetting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reachable only for managers and the creator, because showOne hides this
                        // item for every other role.
                        ActivityCreateAndEditCircles.startEditCircle(mContext, name, avatar, describing, bannnerImage, encirleId);
                        mPopupWindow.dismiss();
                    }
                });

            }
        });


    }


    //已在圈内时隐藏加入按钮
    public void circleFriend() {
        circleVisitorsGuanzhu.setVisibility(View.INVISIBLE);
    }

    //弹框时将背景变暗
    public void backgroundAlpha(float f) {
        // Sets the activity window's alpha to f; any value other than exactly 1f also turns on
        // FLAG_DIM_BEHIND, and 1f restores full alpha and clears it. showOne uses 0.25f.
        final WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = f;
        if (f == 1f) {
            getActivity().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }

    //----圈子的申请加入接口
    public void joinCircle(final String id) {
        // Sends a join application for the given circle id. On success the button stays gone and
        // any management popup is closed; failure or error shows the button again so the user can
        // retry. The loading text shown on tap is hidden in all three outcomes.
        VolleyResponseListener<BeanJoinCircle> mResponseListener = new VolleyResponseListener<BeanJoinCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("encircle_id", id);
                params.put("login_user_id", Constant.mUserData.id);

            }

            @Override
            public void onSuccessResponse(Context context, BeanJoinCircle response) {
                // The snackbar is anchored on the activity's R.id.ff view; the three colour pairs
                // tell success, failure and error apart.
                SnackBarUtils.showTopSnackBar(getActivity().findViewById(R.id.ff), "申请成功，待审核",
                        3000, "#ffffff", "#73b98d");
                tv_loading.setVisibility(View.INVISIBLE);
                circleVisitorsGuanzhu.setVisibility(View.GONE);
                if (mPopupWindow != null) mPopupWindow.dismiss();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                tv_loading.setVisibility(View.INVISIBLE);
                circleVisitorsGuanzhu.setVisibility(View.VISIBLE);
                SnackBarUtils.showTopSnackBar(getActivity().findViewById(R.id.ff), failMsg,
                        3000, "#ffffff", "#dac43c");

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                tv_loading.setVisibility(View.INVISIBLE);
                circleVisitorsGuanzhu.setVisibility(View.VISIBLE);
                SnackBarUtils.showTopSnackBar(getActivity().findViewById(R.id.ff), "申请失败，请重试",
                        3000, "#ffffff", "#ca6649");

            }

        };
        VolleyRequestManager.add(mContext, BeanJoinCircle.class, mResponseListener);
    }

    //分享
    public void share1(SHARE_MEDIA platform, final String name, final String describing) {

        // Two routes to the same share. Without cached share data (ShareUrl.getGoods() null) the
        // URL template is fetched first and the share starts in the response; otherwise the cached
        // circle share template is used. Either way the template is cut at its first '{' and the
        // circle id plus an optional login_user_id query is appended: "/c/{id}" with circle 12 and
        // user 7 gives DOMAIN + "/c/12?login_user_id=7".
        if (ShareUrl.getGoods() == null) {
            // Final copies so the anonymous listener can read the arguments.
            final SHARE_MEDIA platformFinal = platform;
            final String titleText = name;
            final String describingText = describing;
            VolleyResponseListener<BeanGetShareUrl> vlisteners = new VolleyResponseListener<BeanGetShareUrl>() {

                @Override
                public void configParams(Map<String, String> params) {

                }

                @Override
                public void onSuccessResponse(Context context, BeanGetShareUrl bean) {
                    // With no logged-in user data, no query string is appended to the URL.
                    String userId = Constant.mUserData == null ? "" : "?login_user_id=" + Constant.mUserData.id;
                    umImage = new UMImage(context, avatar);

                    // The listener's context is cast to Activity for ShareAction; title and text
                    // fall back to fixed strings when empty, and the circle avatar is the share
                    // image.
                    new ShareAction((Activity) context).setPlatform(platformFinal)
                            .withTargetUrl(URLConstant.DOMAIN + bean.getData().getShare().getEncircle_info_share().getUrl().split("\\{")[0] + encirleId + userId)
                            .withTitle(TextUtils.isEmpty(titleText) ? "您有消息哦" : titleText)
                            .withText(TextUtils.isEmpty(describingText) ? "来自品圈平台" : describingText)
                            .withMedia(umImage)
                            .setCallback(umShareListener)
                            .share();
                    Log.e("wqq", "onSuccessResponse: " + URLConstant.DOMAIN + bean.getData().getShare().getEncircle_info_share().getUrl().split("\\{")[0]);
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.i("log", "------------fffffffffff" + failMsg);
                    UtilsToast.showToast(mContext, failMsg);
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    Log.i("log", "------------eeeeeeeeeeeeeeee" + error);
                    UtilsToast.showToast(mContext, "操作失败");
                }
            };
            VolleyRequestManager.add(mContext, BeanGetShareUrl.class, vlisteners);


        } else {
            final SHARE_MEDIA platformFinal = platform;
            String id1 = Constant.mUserData == null ? "" : "?login_user_id=" + Constant.mUserData.id;

            // Same share as the fetched route but built on this fragment's activity, using the
            // cached template.
            umImage = new UMImage(mContext, avatar);

            new ShareAction(getActivity()).setPlatform(platformFinal)
                    .withTargetUrl(URLConstant.DOMAIN + ShareUrl.getEncircle_info_share().split("\\{")[0] + encirleId + id1)
                    .withTitle(TextUtils.isEmpty(name) ? "您有消息哦" : name)
                    .withText(TextUtils.isEmpty(describing) ? "来自品圈平台" : describing)
                    .withMedia(umImage)
                    .setCallback(umShareListener)
                    .share();
        }
    }

    /**
     * 友盟的回调！
     */
    private UMShareListener umShareListener = new UMShareListener() {
        // Every outcome shows a toast and closes the static share panel; only success also reports
        // the share through ShareCircleCallback with the circle id and platform.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ShareCircleCallback.shareCallback(getActivity(), encirleId, platform);
            Toast.makeText(mContext, " 分享成功啦", Toast.LENGTH_SHORT).show();

            if (UtilsShowWindow.mPopupWindow != null) UtilsShowWindow.mPopupWindow.dismiss();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (UtilsShowWindow.mPopupWindow != null) UtilsShowWindow.mPopupWindow.dismiss();
        }


        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show();
            if (UtilsShowWindow.mPopupWindow != null) UtilsShowWindow.mPopupWindow.dismiss();
        }
    };


    /*
    分享点击事件
     */

    View.OnClickListener MyOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each case is throttled by isFastClicl to one accepted tap per second, and the
            // throttle is shared across buttons: a QQ tap 500 ms after a WeChat tap is ignored.
            // The name and description shared are the ones getTopDat stored.
            switch (v.getId()) {
                case R.id.wx_share:
                    if (isFastClicl(1000)) {
                        return;
                    }
                    //微信分享
                    share1(SHARE_MEDIA.WEIXIN, name, describing);
                    break;
                case R.id.qq_share:
                    if (isFastClicl(1000)) {
                        return;
                    }
                    share1(SHARE_MEDIA.QQ, name, describing);
                    break;
                case R.id.friends_surise_share:
                    if (isFastClicl(1000)) {
                        return;
                    }
                    share1(SHARE_MEDIA.WEIXIN_CIRCLE, name, describing);
                    break;
                case R.id.qq_zoon_share:
                    if (isFastClicl(1000)) {
                        return;
                    }
                    share1(SHARE_MEDIA.QZONE, name, describing);
                    break;
                case R.id.sina_share:
                    if (isFastClicl(1000)) {
                        return;
                    }
                    share1(SHARE_MEDIA.SINA, name, describing);
                    break;
                default:
                    break;
            }
        }
    };


    //        显示不同级别的PopupWindow--------------------------------------------
    public void showOne() {
        // Builds a fresh bottom popup from the circle_manager layout on each call, as wide as the
        // screen minus 40 px, and shows it above the activity's R.id.ff view.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        mWith = wm.getDefaultDisplay().getWidth();
        // 一个自定义的布局，作为显示的内容
        View poppupView = getActivity().getLayoutInflater().inflate(
                R.layout.circle_manager, null);
        mPopupCircleCancle = (TextView) poppupView.findViewById(R.id.pop_circle_manager_cancle);
        mPopupCircleSetting = (TextView) poppupView.findViewById(R.id.pop_circle_setting);
        MpopupCircleManagerName = (TextView) poppupView.findViewById(R.id.pop_circle_manager_name);
        MpopupCircleMyCircle = (TextView) poppupView.findViewById(R.id.pop_mycircle);
        MpopupCircleMyVision = (TextView) poppupView.findViewById(R.id.pop_circle_vision);
        MpopupCircleMyRule = (TextView) poppupView.findViewById(R.id.pop_circle_rule);

        View view_1 = poppupView.findViewById(R.id.view_1);
        View view_3 = poppupView.findViewById(R.id.view_3);

        if (name != null) {
            MpopupCircleManagerName.setText(name);

        }
        // The settings item and its divider stay only for managers and the creator.
        if (type != 1 && type != TYPE_CIRCLE_CREATOR) {
            mPopupCircleSetting.setVisibility(View.GONE);
            view_3.setVisibility(View.GONE);
        }
        // The my-circle item, the vision item and view_1 are hidden for every role.
        MpopupCircleMyCircle.setVisibility(View.GONE);
        MpopupCircleMyVision.setVisibility(View.GONE);
        view_1.setVisibility(View.GONE);

        mPopupWindow = new PopupWindow(poppupView);
        mPopupWindow.setWidth(mWith - 40);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable, here fully transparent, lets touches outside and the back key
        // dismiss the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color
                .argb(0, 0, 0, 0)));
        mPopupWindow.update();
        mPopupWindow.setAnimationStyle(R.style.popupwind_membermanage);
        mPopupWindow.showAtLocation((View) getActivity().findViewById(R.id.ff),
                Gravity.BOTTOM, 0, 0);
        // Dims the window only if showing succeeded; the dismiss listener restores it however the
        // popup closes.
        if (mPopupWindow.isShowing()) {
            backgroundAlpha(0.25f);
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    //刷新
    public void initBroadcast() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("circle_edite")) {
                    // A "circle_edite" broadcast reloads page 1 with isRefresh true so fresh
                    // content replaces circleList; refresh is left untouched, so the top items are
                    // rebuilt only if the last reload came from the release gesture.
                    mPageSize = 1;
                    initOneCircle(1, true);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("circle_edite");
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
    }

    //刷新圈子成员
    public void clearFirend() {
        // Public entry for refetching members; initFriendsAdapter must have run first, since the
        // response notifies its adapter.
        initCircleFrinds();
    }

    /**
     * Removes one top item by position through AdapterCircleHome's static helper; before
     * initAdapter has run, the call does nothing.
     */
    public void clearTopCircle(int position) {
        if (adapterCircleVisitorRecycler != null)
            AdapterCircleHome.removeTopItem(adapterCircleVisitorRecycler, position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes a management or share popup still open when the fragment resumes, such as after a
        // screen opened from it returns.
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                backgroundAlpha(1f);
            }
        }
        if (UtilsShowWindow.mPopupWindow != null)
            UtilsShowWindow.mPopupWindow.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the @Bind fields are null until the next onCreateView binds them again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers were registered on the activity, so they are unregistered on it here; the
        // null checks cover a fragment destroyed before onViewCreated ran.
        if (broadcastReceiver != null)
            getActivity().unregisterReceiver(broadcastReceiver);
        if (joinCircleBroad != null)
            getActivity().unregisterReceiver(joinCircleBroad);
        // Asks the shared VolleyManager instance to cancel pending requests.
        VolleyManager.INSTANCE.cancleAllRequest();
    }

    private WindowManager windowManager;


    /**
     * One dialog instance is created on first use and reused; only its title and content change
     * before each show.
     */
    private void showCircleDialog(String title, String content) {
        if (mCircleShowMsgDialog == null) {
            mCircleShowMsgDialog = new CircleShowMsgDialog(getActivity());
        }
        mCircleShowMsgDialog.setTitle(title);
        mCircleShowMsgDialog.setContent(content);
        mCircleShowMsgDialog.show();
    }

    /**
     * Letter entry row found in onCreateView; initFriendsAdapter shows it for managers and the
     * creator and makes it open the letter screen.
     */
    RelativeLayout letterRelativeLayout;


/*---------------------------------------------------------------------------------*/


    private void getCircleLetterDot() {
        // Separate unread-letter request that drives letterDot from the managed-circle count;
        // login_user_id is sent only when user data exists, and failures leave the dot as it is.
        VolleyRequestManager.add(mContext, CircleLetterDotBean.class, new VolleyResponseListener<CircleLetterDotBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }

            }

            @Override
            public void onSuccessResponse(Context context, CircleLetterDotBean response) {
                if (response != null) {
                    int manageNotReadCount = response.getData().getManage_encircle_letter_not_read_count();
                    response.getData().getCreate_encircle_letter_not_read_count();
                    if (manageNotReadCount > 0) {
                        letterDot.setVisibility(View.VISIBLE);
                    } else {
                        letterDot.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        });

    }

    private RelativeLayout rl_partner;

    /**
     * Called after each circle response that sets show_partner. The creator gets the invite
     * button, a visible partner strip and a fresh partner fetch; every other role gets the strip
     * hidden. Without show_partner the strip keeps its current visibility.
     */
    private void handlePartner() {
        if (type == TYPE_CIRCLE_CREATOR) {
            tv_add_partner.setVisibility(View.VISIBLE);
            tv_add_partner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ActivityInviePartner.class);
                    intent.putExtra("circle_id", encirleId);
                    startActivity(intent);
                }
            });
            Log.e("wqq", "已经进入到handlePartner() --------- ");
            rl_partner.setVisibility(View.VISIBLE);
            initPartnerAdapter();
            invitePartner();
        } else {
            rl_partner.setVisibility(View.GONE);
        }
    }


    /**
     * Created together with the partner adapter, so it stays null until handlePartner runs for a
     * creator.
     */
    private ArrayList<BeanPartnerList.DataBean> partner_list;
    private BeanPartnerList mBeanPartnerList;
    /**
     * Shown while a join request is in flight and hidden again in every outcome of joinCircle.
     */
    private TextView tv_loading;
    private TextView tv_partner_defaute;
    private TextView tv_add_partner;
    private TextView tv_add_circle;
    /**
     * Role value for the creator, compared with type throughout; managers are matched by the
     * literal 1.
     */
    static final int TYPE_CIRCLE_CREATOR = 4;//圈主


    private AdapterCirclePartnerRecycler mAdapterCirclePartnerRecycler;

    private void initPartnerAdapter() {
        // The partner adapter is built once; later calls from repeated responses keep it and its
        // partner_list, so invitePartner always fills the same list.
        if (mAdapterCirclePartnerRecycler == null) {
            partner_list = new ArrayList<>();
            mAdapterCirclePartnerRecycler = new AdapterCirclePartnerRecycler(getActivity(), partner_list);
            //①设置布局管理器
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            manager.setSmoothScrollbarEnabled(true);
            mRVpartner.setLayoutManager(manager);
            mRVpartner.setAdapter(mAdapterCirclePartnerRecycler);
            mAdapterCirclePartnerRecycler.setOnItemClickLisenter(new AdapterCirclePartnerRecycler.OnItemClickLisenter() {
                @Override
                public void onItemClick(int positin) {
                    // Opens the partner screen only once a non-empty list has loaded, passing the
                    // whole response bean, the circle id and encircleName.
                    if (mBeanPartnerList != null && mBeanPartnerList.getData() != null && !mBeanPartnerList.getData().isEmpty()) {
                        Intent intent = new Intent(getActivity(), ActivityPartner.class);
                        intent.putExtra("circle_list", mBeanPartnerList);
                        intent.putExtra("circle_id", encirleId);
                        intent.putExtra("circle_name", encircleName);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    private String encircleName;

    public void invitePartner() {
        // Fetches the first page of 12 partners. A non-empty result is kept in mBeanPartnerList
        // and replaces partner_list before addList hands it to the adapter; an empty, null, failed
        // or errored result shows the default text and leaves the previous list in place.
        VolleyResponseListener<BeanPartnerList> mResponseListener
                = new VolleyResponseListener<BeanPartnerList>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("encircle_id", encirleId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("page", "1");
                params.put("page_size", "12");
                Log.i("log", "-------circlefriends--parmas----" + params);

            }

            @Override
            public void onSuccessResponse(Context context, BeanPartnerList response) {
                if (response != null && response.getData() != null) {
                    int size = response.getData().size();
                    Log.i("log", "-------circlefriends--onSuccessResponse----gogogogo " +
                            "----" + response.getData().size());
                    if (size > 0) {
                        mBeanPartnerList = response;
                        partner_list.clear();
                        tv_partner_defaute.setVisibility(View.GONE);
                        partner_list.addAll(response.getData());
                        mAdapterCirclePartnerRecycler.addList(partner_list);
                    } else {
                        tv_partner_defaute.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_partner_defaute.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "-------circlefriends--onFailResponse----" + failMsg.toString());
                tv_partner_defaute.setVisibility(View.VISIBLE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "-------circlefriends--onErrorResponse----" + error.toString());
                tv_partner_defaute.setVisibility(View.VISIBLE);
            }
        };
        VolleyRequestManager.add(mContext, BeanPartnerList.class, mResponseListener);
    }

    public void showLoad(boolean show) {
        // Forwards the loading state to the host only when it is not a CircleHomeActivity; any
        // other host is cast to ActivityLookPartnerCircle, so a host of a third type throws
        // ClassCastException.
        if (!(getActivity() instanceof CircleHomeActivity))
            ((ActivityLookPartnerCircle) getActivity()).isShowLoad(show);

    }
}
