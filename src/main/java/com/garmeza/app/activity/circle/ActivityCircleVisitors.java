/*
 * Shows one circle's page: a header filled from Intent extras, a horizontal member strip, a block
 * of newest topics, and a two-page pager whose first page lists the circle's content and whose
 * second lists its dynamic feed. Each block is fetched by its own VolleyRequestManager request,
 * and each success listener appends to a shared list and notifies the RecyclerView adapter that
 * reads it. Paging for the content page lives in mPageSize and refresh, and for the feed in
 * mDynamicPage and mDynamicRefresh; both the RefreshLayout load-more callback and a release-at-top
 * gesture on the scroll view drive these counters. The int extra type picks the header actions: 1
 * shows the manager menu, 2 hides circleVisitorsGuanzhu and 3 turns it into a join button and puts
 * a join popup in front of posting.
 */
package com.garmeza.app.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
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
import com.base.app.BaseContentActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.activity.CanSellParticulars;
import com.garmeza.adapter.AdapterPhoto;
import com.garmeza.adapter.pincircle.AdapterCircleDynamicRecycler;
import com.garmeza.adapter.pincircle.AdapterCircleMemberRecycler;
import com.garmeza.adapter.pincircle.AdapterCircleVisitorRecycler;
import com.garmeza.adapter.pincircle.AdapterMoreCircleVisitorRecycler;
import com.garmeza.app.ActivityShareMyLove;
import com.garmeza.app.activity.circle.Bean.BeanMycircleManagerPeople;
import com.garmeza.app.activity.circle.adapter.CommentAdapter;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.registe.ActivityPraise;
import com.garmeza.bean.BeanCollectionSet;
import com.garmeza.bean.http.BeanCollection;
import com.garmeza.bean.http.circle.BeanCircEnleList;
import com.garmeza.bean.http.circle.BeanCircleDynamic;
import com.garmeza.bean.http.circle.BeanCircleFriends;
import com.garmeza.bean.http.circle.BeanCircleNewTopics;
import com.garmeza.bean.http.circle.BeanJoinCircle;
import com.garmeza.common.Constant;
import com.garmeza.customview.CustomViewPager;
import com.garmeza.customview.FullyGridLayoutManager;
import com.garmeza.customview.MyScrollview;
import com.garmeza.util.FullyLinearLayoutManagerNew;
import com.garmeza.util.RefreshLayout;
import com.garmeza.widget.pullrefresh.stylecircle.GarmezaViewAnim;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.utils.Log;
import com.widget.pullrefresh.PullLoading;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ActivityCircleVisitors extends BaseContentActivity {
    @Bind(R.id.circle_visitors_avatar)
    ImageView circleVisitorsAvatar;
    @Bind(R.id.circle_visitors_member)
    RecyclerView circleVisitorsMember;
    @Bind(R.id.circie_visitor_fans_list)
    ImageView circieVisitorFansList;
    @Bind(R.id.circle_all_loading)
    PullLoading circleAllLoading;
    @Bind(R.id.circle_all_loading_footer)
    PullLoading circleAllLoadingFooter;
    @Bind(R.id.circle_all_pullrefresh)
    RefreshLayout circleAllPullrefresh;
    /**
     * mTabLayout is the tab strip inside the scrolling content; mTabLayout1 is a second strip
     * attached to the same pager that the scroll listener shows once the first strip nears the top
     * of the screen.
     */
    private TabLayout mTabLayout;
    private CustomViewPager mViewPager;
    private TabLayout mTabLayout1;
    private RecyclerView mDynamicRv;
    private RecyclerView mCircleRv;
    private View mCircle;
    private View mDynamic;
    private ArrayList<String> mTabList;
    private ArrayList<View> mViewList;
    private LinearLayout mircleCNewTopics;
    private ImageView mNewTopicsOne, mNewTopicsTwo, mNewTopicsThree, mNewTopicsFour;
    private ImageView mOnePhotoIv, mTwoPhotoIvOne, mTwoPhotoIvTwo, mFourphotoOnephoto, mFourphotoTwophoto, mFourphotoThreephoto, mFourphotoFourphoto;
    private TextView mOnePhotoTv, mTwoPhotoTvOne, mTwoPhotoTvTwo, mFourphotoOnetext, mFourphotoTwotext, mFourphotoThreetext, mFourphotoFourtext;
    /**
     * Number of topics in the last newest-topics response; it decides which of the one, two or
     * four photo layouts is inflated.
     */
    private int mNewTopics;
    private int mWith, mheight;
    private int mHeight;
    private TextView mPopupCircleCancle, mPopupPersonalManager, mPopupCircleSetting, MpopupCircleManagerName;
    private LinearLayout mPopManager;
    private PopupWindow mPopupWindow = null;
    private List<BeanCollection.BeanPrivateOrPublic> myList = new ArrayList<>();
    private FrameLayout framelayout_one, framelayout_two, framelayout_three, framelayout_four;
    private ListView lsvMore;
    private ListView mCollectionList;
    private TextView mPraise, mHeart;
    private ImageView mSwitch;
    private TextView mPraiseText;
    private Button mButton1, mButton2;
    private ImageView mHeader;
    private TextView myName;
    private List<BeanCollectionSet> listCollection = new ArrayList<>();
    private BeanCollectionSet bean;
    private AdapterPhoto mPhotoAdapter;
    private List<BeanCircleFriends.DataBean> date;
    /**
     * false while mCircleRv shows the single-column list, true while it shows the two-span grid;
     * mSwitch flips it.
     */
    private boolean mStatus = false;
    private LinearLayout mMembersList;
    private int mwidth;
    private String contentId, mName, mImage, mId, folderId;
    /**
     * Page number sent for the content page, starting at 1: load-more adds one, the release-at-top
     * gesture resets it to 1, and a failed request steps it back, never below 1.
     */
    private int mPageSize = 1;
    private int mDynamicPage = 1;
    /**
     * 1 when the content request came from the release-at-top gesture, which makes its success
     * show a toast and stop the card animation; load-more sets it to 0.
     */
    private int refresh ;
    /**
     * Same role as refresh but for the dynamic feed request.
     */
    private int mDynamicRefresh;
    /**
     * Shared by both content adapters, so any change here must be followed by notifying whichever
     * adapter is showing it.
     */
    private List<BeanCircEnleList.DataBean.ContentToEncricleInfoBean> circleList = new ArrayList<>();
    private List<BeanCircleDynamic.DataBean> dynamicList = new ArrayList<>();
    private AdapterCircleVisitorRecycler adapterCircleVisitorRecycler;
    private AdapterMoreCircleVisitorRecycler adapterMoreCircleVisitorRecycler;
    private AdapterCircleDynamicRecycler adapterCircleDynamicRecycler;
    private FullyLinearLayoutManagerNew managerOne;
    private FullyGridLayoutManager managerMore;
    /**
     * Role of the viewer passed by the launcher; only 1, 2 and 3 change behaviour, and the default
     * 0 triggers none of the branches.
     */
    private int type;
    @Bind(R.id.tv_mpraise)
    TextView tvMpraise;
    private WindowManager windowManager;
    /**
     * Flags taken from the Intent; is_encircle_worker equal to 1 hides the manager row of the
     * manager popup, and is_manger and is_create are only forwarded to ActivityCircleManagerList.
     */
    private int is_encircle_worker;
    private int is_manger;
    private int is_create;
    /**
     * Loaded in initView and played on circleVisitorsCardview while a release-at-top reload runs;
     * the request callbacks clear it.
     */
    private ScaleAnimation scale;

    /**
     * The last newest-topics response, kept so MyOnClickListener can map a tapped tile back to its
     * topic by index.
     */
    private BeanCircleNewTopics response1;
    private int dynamicSize;
    private PopupWindow window1;
    private WindowManager wm;
    private ImageView colorOnew;
    private ImageView colorTwo;
    private ImageView colorThree;
    private ImageView colorFour;
    @Bind(R.id.ff)
    FrameLayout ff;
    @Bind(R.id.circle_visitors_share)
    ImageView circleVisitorsShare;
    @Bind(R.id.virsitors_circle_title_back)
    RelativeLayout virsitorsCircleTitleBack;
    @Bind(R.id.visitor_circle_scrollview)
    MyScrollview visitorCircleScrollview;
    @Bind(R.id.circle_tabs)
    TabLayout circleTabs;
    @Bind(R.id.ttttt)
    TextView ttttt;
    @Bind(R.id.circle_visitors_guanzhu)
    TextView circleVisitorsGuanzhu;
    @Bind(R.id.circle_visitors_back)
    LinearLayout circleVisitorsBack;
    @Bind(R.id.circle_visitors_signature)
    TextView circleVisitorsSignature;
    @Bind(R.id.circle_visitors_name)
    TextView circleVisitorsName;
    @Bind(R.id.circle_visitors_background)
    ImageView circleVisitorsBackground;
    @Bind(R.id.visitors_title_background)
    ImageView visitorsTitleBackground;
    @Bind(R.id.circle_float)
    ImageView circleFloat;
    @Bind(R.id.circle_manager_iv)
    ImageView circleManagerIv;
    @Bind(R.id.circle_visitors_color)
    RelativeLayout circleVisitorsColor;
    @Bind(R.id.circle_visitors_title)
    TextView circleVisitorsTitle;
    /**
     * Index of the pager page last reported by onPageScrolled; it decides which feed load-more and
     * the release-at-top gesture act on.
     */
    private int viewPagerPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circlevisitors);
        // Must come before anything touches a @Bind field, since those fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Queues the request for the first page of circle content.
        initOneCircle();
        //是否为圈创者的判断属性
        Intent intent = getIntent();
        // Header text, image addresses and colour hex strings come from the launching Intent; the
        // int extras default to 0 when missing.
        encirleId = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        bannnerImage = intent.getStringExtra("bannnerImage");
        describing = intent.getStringExtra("describing");
        avatar = intent.getStringExtra("avatar");
        bannerImagerRgb = intent.getStringExtra("bannerImagerRgb");
        avatarRgb = intent.getStringExtra("avatarRgb");
        type = intent.getIntExtra("type", 0);
        is_encircle_worker = intent.getIntExtra("is_encircle_worker", 0);
        is_manger = intent.getIntExtra("is_manger", 0);
        is_create = intent.getIntExtra("is_create", 0);
        // initView has to run before the calls after it, because it inflates the two pager pages
        // and finds mCircleRv, mDynamicRv, mSwitch and mMembersList that otherOnclick,
        // initViewPager and initAdapter use.
        initView();//加载抬头布局
        otherOnclick();//对其他的控件点击事件的实现
        initViewPager();//viewpager的滑动
        initCircleFrinds();//投圈 好友
        // A comment posted from either adapter empties the feed and reloads it from page 1.
        CommentAdapter.setCommentListener(new CommentAdapter.CommentListener() {
            @Override
            public void callBack() {
                mDynamicPage = 1;
                dynamicList.clear();
                initDynamic();
            }
        });
        // The dynamic adapter has its own listener slot, set through its static setter, and it
        // performs the same reset to page 1.
        AdapterCircleDynamicRecycler.setCommentListener(new CommentAdapter.CommentListener() {
            @Override
            public void callBack() {
                mDynamicPage = 1;
                dynamicList.clear();
                initDynamic();
            }
        });

        //加载四张图片的方法
        initNewTopics();
        initDynamic();
        // Runs after initViewPager and gives the pager a new adapter built from fresh lists
        // holding the same two page views, this time linked to the floating mTabLayout1.
        initViewPager1();
        // The banner is loaded a second time into the title background that the scroll listener
        // shows after the header scrolls away.
        Glide.with(this).load(bannnerImage).diskCacheStrategy(DiskCacheStrategy.ALL).into(visitorsTitleBackground);
        loadMoreData();
        // Creates the adapters over circleList and dynamicList and attaches them to the two
        // RecyclerViews.
        initAdapter();

        // Example: type 1 shows circleManagerIv, type 2 hides circleVisitorsGuanzhu, type 3
        // relabels it and makes a tap send a join request for encirleId.
        if (type == 1) {
            host();
        } else if (type == 2) {
            circleFriend();
        } else if (type == 3) {
            circleVisitorsGuanzhu.setText("加入");
            circleVisitorsGuanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    joinCircle(encirleId);
                }
            });
        }

        // One-element array so the anonymous scroll listener can store the latest vertical offset
        // for the touch listener to read on release.
        final int[] freshscrollY = new int[1];
        visitorCircleScrollview.setOnScrollListener(new MyScrollview.OnScrollListener() {
            @Override
            public void onScroll(int x, final int y, int oldx, int oldy) {
                // Screen position of the in-content tab strip; only its y coordinate is used.
                int[] location = new int[2];
                circleTabs.getLocationOnScreen(location);
                int x1 = location[0];
                int y1 = location[1];
                // Example: at a scroll offset of 451 px the title background becomes visible, and
                // it is hidden again at 450 or less.
                if (y > 450) {
                    visitorsTitleBackground.setVisibility(View.VISIBLE);
                } else {
                    visitorsTitleBackground.setVisibility(View.GONE);
                }

                // When the in-content strip's top edge rises above 220 px on screen, the floating
                // mTabLayout1 is shown in its place so tabs stay reachable; below that it is
                // hidden.
                if (y1 < 220) {
                    mTabLayout1.setVisibility(View.VISIBLE);
                } else {
                    mTabLayout1.setVisibility(View.GONE);
                }

                freshscrollY[0] = y;

            }

        });
        visitorCircleScrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    // A release counts as a reload only when the last scroll offset was 0 and the
                    // finger lifted lower than y 1400 in the view; viewPagerPosition then picks
                    // which list is cleared and refetched from page 1.
                    case MotionEvent.ACTION_UP:
                        if (freshscrollY[0] == 0){
                            // Example: released at y 1500 on the dynamic page, the feed is
                            // cleared, mDynamicPage becomes 1, mDynamicRefresh becomes 1 and
                            // initDynamic reloads it while the card animates.
                            if (event.getY() > 1400 &&viewPagerPosition == 1) {
                                circleVisitorsCardview.startAnimation(scale);
                                mDynamicPage = 1;
                                mDynamicRefresh = 1;
                                dynamicList.clear();
                                initDynamic();
                            }else if (event.getY() > 1400){
                                circleVisitorsCardview.startAnimation(scale);
                                refresh = 1;
                                mPageSize = 1;
                                circleList.clear();
                                initOneCircle();
                            }
                        }
                        break;
                }
                // Returning false leaves the event to the scroll view, so scrolling still works
                // alongside this check.
                return false;
            }

        });



    }

    @Bind(R.id.circle_visitors_cardview)
    CardView circleVisitorsCardview;

    /**
     * Builds all three adapters over the shared lists; mCircleRv starts in list mode with
     * managerOne, while managerMore and the grid adapter wait for mSwitch.
     */
    private void initAdapter() {
        WindowManager wm = this.getWindowManager();
        // Display width in pixels, passed as a double to the list adapter.
        double with = wm.getDefaultDisplay().getWidth();

        managerOne = new FullyLinearLayoutManagerNew(this);
        managerOne.setOrientation(LinearLayoutManager.VERTICAL);
        managerOne.setSmoothScrollbarEnabled(false);
        mCircleRv.setLayoutManager(managerOne);
        // A change duration of 0 makes rows redraw at once when a follow status update calls
        // notifyDataSetChanged.
        mCircleRv.getItemAnimator().setChangeDuration(0);
        adapterCircleVisitorRecycler = new AdapterCircleVisitorRecycler(this, circleList, with, type);
        mCircleRv.setAdapter(adapterCircleVisitorRecycler);
        // The adapter reports a follow change as user id and status, and setstabean applies it to
        // every matching item.
        adapterCircleVisitorRecycler.setGetdata(new AdapterCircleVisitorRecycler.Getdata() {
            @Override
            public void setSta(String id, int sta) {
                setstabean(id, sta);
            }
        });

        // Grid with two spans; the third argument 700 is handed to FullyGridLayoutManager as is.
        managerMore = new FullyGridLayoutManager(this, 2, 700);
        managerMore.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override

            public int getSpanSize(int position) {
                // Every third item spans both columns: positions 0 and 1 share a row, position 2
                // fills a row alone, 3 and 4 share the next, 5 fills one again.
                return ((position + 1) % 3 == 0) ? 2 : 1;
            }

        });
        adapterMoreCircleVisitorRecycler = new AdapterMoreCircleVisitorRecycler(this, circleList);
        // A tapped row in list mode opens CanSellParticulars with the item at that position of
        // circleList and a FROMWHICH value naming this screen.
        adapterCircleVisitorRecycler.setItemOnClickLiener(new AdapterMoreCircleVisitorRecycler.ItemOnClickLiener() {
            @Override
            public void itemOnClickLiener(int position) {
                BeanCircEnleList.DataBean.ContentToEncricleInfoBean contentToEncricleInfoBean = circleList.get(position);
                Intent intent = new Intent(ActivityCircleVisitors.this, CanSellParticulars.class);
                intent.putExtra("FROMWHICH", "ActivityCircleVisitors");
                intent.putExtra("circleVisitorsBean", contentToEncricleInfoBean);
                startActivity(intent);
            }

        });


        final FullyLinearLayoutManagerNew manager = new FullyLinearLayoutManagerNew(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(false);
        mDynamicRv.setLayoutManager(manager);
        // The feed adapter gets the layout inflater and reads dynamicList directly.
        adapterCircleDynamicRecycler = new AdapterCircleDynamicRecycler(this, dynamicList, getLayoutInflater());
        mDynamicRv.setAdapter(adapterCircleDynamicRecycler);
        // Follow changes from the feed go to setstabean1, which updates every feed item by that
        // user.
        adapterCircleDynamicRecycler.setGetdata(new AdapterCircleDynamicRecycler.Getdata() {
            @Override
            public void setSta(String id, int sta) {
                setstabean1(id, sta);
            }
        });
    }

    /**
     * Attaches the footer animation to the footer loader and routes load-more events to the page
     * that is showing.
     */
    private void loadMoreData() {
        final GarmezaViewAnim garmezaViewAnim = new GarmezaViewAnim(this,circleAllLoadingFooter);
        circleAllLoadingFooter.createPullStyle(this,garmezaViewAnim);
        circleAllPullrefresh.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // Mode 1 is ignored here; any other mode loads the next page, e.g. with mPageSize
                // at 2 on the content page it requests page 3 and appends it.
                if (1 != mode) {
                    if (viewPagerPosition == 0) {
                        refresh = 0;
                        mPageSize = mPageSize + 1;
                        initOneCircle();
                    } else {
                        mDynamicRefresh = 0;
                        mDynamicPage = mDynamicPage + 1;
                        initDynamic();
                    }
                }
            }
        });
    }

    /**
     * Applies a follow status change to every content item posted by the given user id, so all
     * their rows agree; the int is stored as text, e.g. 1 becomes "1".
     */
    private void setstabean(String id, int sta) {
        if (circleList != null) {
            int size = circleList.size();
            for (int i = 0; i < size; i++) {
                if (circleList.get(i).getContent_array().getUser_info().getId().equals(id)) {
                    circleList.get(i).getContent_array().getUser_info().setFollow_status("" + sta);
                }
            }
            // Reassigns the adapter's list to circleList and redraws all rows.
            adapterCircleVisitorRecycler.list = circleList;
            adapterCircleVisitorRecycler.notifyDataSetChanged();

        }
    }

    /**
     * Same update for the feed, where the user info stores the status as an int; the loop bound is
     * kept in the dynamicSize field.
     */
    private void setstabean1(String id, int sta) {
        if (dynamicList != null) {
            dynamicSize = dynamicList.size();
        }
        for (int i = 0; i < dynamicSize; i++) {
            if (dynamicList.get(i).getUser_info().getId().equals(id)) {
                dynamicList.get(i).getUser_info().setFollow_status(sta);
            }
        }
        if (dynamicList != null) {
            adapterCircleDynamicRecycler.list = dynamicList;
            adapterCircleDynamicRecycler.notifyDataSetChanged();
        }
    }

    /**
     * Finds views that ButterKnife does not bind, inflates the two pager pages without a parent,
     * and looks up their children inside those inflated pages rather than in the activity layout.
     */
    public void initView() {
        scale = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.scale_anim);
        mPraise = (TextView) findViewById(R.id.tv_mpraise);
        mTabLayout = (TabLayout) findViewById(R.id.circle_tabs);
        mTabLayout1 = (TabLayout) findViewById(R.id.circle_tab);
        mViewPager = (CustomViewPager) findViewById(R.id.circle_pager);
        mCircle = LayoutInflater.from(this).inflate(R.layout.item_visitors_circle, null);
        mDynamic = LayoutInflater.from(this).inflate(R.layout.item_visitors_dynamic, null);
        mMembersList = (LinearLayout) findViewById(R.id.ll_member_list);
        mCircleRv = (RecyclerView) mCircle.findViewById(R.id.circle_visitors_circle_rv);
        mDynamicRv = (RecyclerView) mDynamic.findViewById(R.id.circle_visitors_circle_dynamic_rv);
        mircleCNewTopics = (LinearLayout) mCircle.findViewById(R.id.circle_circle_new_topics);
        mHeart = (TextView) mCircle.findViewById(R.id.tv_heart);
        mSwitch = (ImageView) mCircle.findViewById(R.id.circle_switch);
        // The header is filled only when banner, name, description and avatar extras are all
        // present.
        if (bannnerImage != null && name != null && describing != null && avatar != null) {
            circleVisitorsName.setText(name);
            circleVisitorsSignature.setText(describing);
            // The colour extras are hex digits without the leading #, painted as a background
            // under the image while Glide loads; Color.parseColor throws IllegalArgumentException
            // for a string that is not a colour.
            circleVisitorsBackground.setBackgroundColor(Color.parseColor("#" + bannerImagerRgb));
            Glide.with(this).load(bannnerImage).diskCacheStrategy(DiskCacheStrategy.ALL).into(circleVisitorsBackground);
            circleVisitorsAvatar.setBackgroundColor(Color.parseColor("#"+avatarRgb));
            // Avatar corners are rounded with radius 10 and margin 0 on all four corners.
            Glide.with(this).load(avatar).bitmapTransform(new RoundedCornersTransformation(this, 10, 0, RoundedCornersTransformation.CornerType.ALL)).diskCacheStrategy(DiskCacheStrategy.ALL).into(circleVisitorsAvatar);

        }

        // Vertical gradient from black at alpha 150 at the top to fully transparent at the bottom,
        // since Color.alpha(0) is 0.
        GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[]{Color.argb(150, 0, 0, 0), Color.alpha(0)});
        circleVisitorsColor.setBackgroundDrawable(grad);
    }

    /**
     * Finds the four-tile topic views inflated into mircleCNewTopics and sizes them from the
     * display width; it must run after that layout is inflated.
     */
    public void initNewFourTopics() {
        mFourphotoOnephoto = (ImageView) findViewById(R.id.fourphoto_new_tops_onephoto);
        colorOnew = (ImageView) findViewById(R.id.circle_visitor_new_color);
        colorTwo= (ImageView) findViewById(R.id.circle_visitor_two_new_color);
        colorThree= (ImageView) findViewById(R.id.circle_visitor_three_new_color);
        colorFour= (ImageView) findViewById(R.id.circle_visitor_four_new_color);
        mFourphotoTwophoto = (ImageView) findViewById(R.id.fourphoto_new_tops_twophoto);
        mFourphotoThreephoto = (ImageView) findViewById(R.id.fourphoto_new_tops_threephoto);
        mFourphotoFourphoto = (ImageView) findViewById(R.id.fourphoto_new_tops_fourphoto);
        mFourphotoOnetext = (TextView) findViewById(R.id.fourphoto_new_top_onetext);
        mFourphotoTwotext = (TextView) findViewById(R.id.fourphoto_new_top_twotext);
        mFourphotoThreetext = (TextView) findViewById(R.id.fourphoto_new_top_threetext);
        mFourphotoFourtext = (TextView) findViewById(R.id.fourphoto_new_top_fourtext);

        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mNewTopicsWidth = wm.getDefaultDisplay().getWidth();

        // Tile size example for a 1080 px display: images are 480 px wide and 307 px high (540 ×
        // 0.57 truncated), titles are 400 px wide and centred.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((mNewTopicsWidth / 2) - 60, (int) ((mNewTopicsWidth / 2) * 0.57));
        FrameLayout.LayoutParams paramsText = new FrameLayout.LayoutParams((mNewTopicsWidth / 2) - 140, FrameLayout.LayoutParams.WRAP_CONTENT);
        paramsText.gravity = Gravity.CENTER;
        mFourphotoOnephoto.setLayoutParams(params);
        // Each of the first three overlays is a black layer at alpha 100 over its image; the
        // fourth is sized and tinted in initNewTopics only when a fourth topic exists.
        colorOnew.setLayoutParams(params);colorOnew.setBackgroundColor(Color.argb(100, 0, 0, 0));
        colorTwo.setLayoutParams(params);colorTwo.setBackgroundColor(Color.argb(100, 0, 0, 0));
        colorThree.setLayoutParams(params);colorThree.setBackgroundColor(Color.argb(100, 0, 0, 0));
        mFourphotoTwophoto.setLayoutParams(params);
        mFourphotoThreephoto.setLayoutParams(params);
        mFourphotoFourphoto.setLayoutParams(params);
        mFourphotoOnetext.setLayoutParams(paramsText);
        mFourphotoTwotext.setLayoutParams(paramsText);
        mFourphotoThreetext.setLayoutParams(paramsText);
        mFourphotoFourtext.setLayoutParams(paramsText);
        framelayout_four = (FrameLayout) findViewById(R.id.framelayout_four);
        framelayout_one = (FrameLayout) findViewById(R.id.framelayout_one);
        framelayout_three = (FrameLayout) findViewById(R.id.framelayout_three);
        framelayout_two = (FrameLayout) findViewById(R.id.framelayout_two);
    }

    /**
     * Display width stored by initNewFourTopics and reused when the fourth tile is sized.
     */
    private int mNewTopicsWidth;

    /**
     * Single topic fills the width and is 0.57 of it tall, e.g. 615 px high on a 1080 px display.
     */
    public void initNewOneTopics() {
        mOnePhotoIv = (ImageView) findViewById(R.id.onephone_new_top_iv);
        mOnePhotoTv = (TextView) findViewById(R.id.onephone_new_top_tv);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int mNewTopicsWidth = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (mNewTopicsWidth * 0.57));
        mOnePhotoIv.setLayoutParams(params);
    }

    /**
     * Two topics side by side, each half the width minus 60 and 0.57 of the full width tall, e.g.
     * 480 × 615 on a 1080 px display.
     */
    public void initNewTwoTopics() {
        mTwoPhotoIvOne = (ImageView) findViewById(R.id.two_photo_topics_oneiv);
        mTwoPhotoIvTwo = (ImageView) findViewById(R.id.two_photo_topics_twoiv);
        mTwoPhotoTvOne = (TextView) findViewById(R.id.two_photo_topics_onetv);
        mTwoPhotoTvTwo = (TextView) findViewById(R.id.two_photo_topics_twotv);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int mNewTopicsWidth = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((mNewTopicsWidth / 2) - 60, (int) (mNewTopicsWidth * 0.57));
        mTwoPhotoIvOne.setLayoutParams(params);
        mTwoPhotoIvTwo.setLayoutParams(params);

    }

    /**
     * Sets the same two pages and titles up for the floating strip mTabLayout1, replacing the
     * adapter that initViewPager installed.
     */
    public void initViewPager1() {
        mViewList = new ArrayList<>();
        mTabList = new ArrayList<>();

        mViewList.add(mCircle);
        mViewList.add(mDynamic);
        mTabList.add("圈子");
        mTabList.add("动态");


        mTabLayout1.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout1.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Selecting a tab moves the pager to the same index.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mTabLayout1.addTab(mTabLayout1.newTab().setText(mTabList.get(0)));
        mTabLayout1.addTab(mTabLayout1.newTab().setText(mTabList.get(1)));


        CustomPagerAdapter myAdapter = new CustomPagerAdapter(mViewList, mTabList);
        mViewPager.setAdapter(myAdapter);
        mTabLayout1.setupWithViewPager(mViewPager);
        mTabLayout1.setTabsFromPagerAdapter(myAdapter);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The dynamic page shows mPraise and hides circleFloat, and the content page does
                // the reverse.
                if (position == 1) {
                    mPraise.setVisibility(View.VISIBLE);
                    circleFloat.setVisibility(View.INVISIBLE);
                } else {
                    mPraise.setVisibility(View.INVISIBLE);
                    circleFloat.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Viewers of type 1 or 2 open ActivityPraise for this circle; anyone else goes to
        // showThree, which acts only for type 3.
        mPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != 2 && type !=1) {
                    showThree();
                } else {
                    Intent intent = new Intent(ActivityCircleVisitors.this, ActivityPraise.class);
                    intent.putExtra("id", encirleId);
                    intent.putExtra("avatar", avatar);
                    Log.e("tag","encircle_id"+encirleId+"avatar"+avatar);
                    startActivity(intent);
                    // Slide-in animation from the right replaces the default activity transition.
                    ActivityCircleVisitors.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Recomputes the pager height for the page being scrolled from, so it follows the
                // visible page's content.
                mViewPager.resetHeight(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Sizes the pager for the content page before any scroll happens.
        mViewPager.resetHeight(0);

    }

    /**
     * Shows the join prompt popup for viewers of type 3, with the circle's avatar and name, a
     * message text and two buttons: one dismisses, the other sends a join request.
     */
    private void showThree() {
        if (type == 3) {
            View poppupView = getLayoutInflater().inflate(R.layout.item_content_add, null);
            mPraiseText = (TextView) poppupView.findViewById(R.id.tv_release);
            mHeader = (ImageView) poppupView.findViewById(R.id.iv_header);
            myName = (TextView) poppupView.findViewById(R.id.tv_name);
            mButton1 = (Button) poppupView.findViewById(R.id.bt_again);
            mButton2 = (Button) poppupView.findViewById(R.id.bt_join);
            mPopupWindow = new PopupWindow(poppupView);
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            // Full-screen popup anchored to the bottom of ff; it is focusable and dismissed by
            // outside touches.
            mPopupWindow.showAtLocation((View) findViewById(R.id.ff), Gravity.BOTTOM, 0, 0);
            Glide.with(this).load(avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(mHeader);
            myName.setText(name);
            mPraiseText.setText("加入品圈才可以发布动态哦！");
            mButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            mButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    joinCircle(encirleId);
                }
            });
            // Dims the activity window to 0.25 while the popup shows, and the dismiss listener
            // restores full opacity.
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
    }

    //加载viewpager
    public void initViewPager() {
        // Builds the two pages and their titles, attaches them to mTabLayout and installs the
        // pager adapter.
        mViewList = new ArrayList<>();
        mTabList = new ArrayList<>();

        mViewList.add(mCircle);
        // Registers each page view with CustomViewPager under its index.
        CustomViewPager.setObjectForPosition(mCircle, 0);
        mViewList.add(mDynamic);
        CustomViewPager.setObjectForPosition(mDynamic, 1);
        mTabList.add("圈子");
        mTabList.add("动态");


        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mTabLayout.addTab(mTabLayout.newTab().setText(mTabList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTabList.get(1)));


        CustomPagerAdapter myAdapter = new CustomPagerAdapter(mViewList, mTabList);
        mViewPager.setAdapter(myAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(myAdapter);
        myAdapter.notifyDataSetChanged();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the page at the left edge during a drag, so
                // viewPagerPosition changes while swiping as well as after a settle.
                viewPagerPosition = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Fetches the circle's member list and shows it in the horizontal circleVisitorsMember strip.
     */
    public void initCircleFrinds() {
        Class c = BeanMycircleManagerPeople.class;
        VolleyResponseListener<BeanMycircleManagerPeople> mResponseListener = new VolleyResponseListener<BeanMycircleManagerPeople>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("encircle_id", encirleId);
                params.put("login_user_id", Constant.mUserData.id);
                // The request passes the circle id, the logged-in user id and a type of 4.
                params.put("type", "4");
                Log.i("log", "-------circlefriends--parmas----" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanMycircleManagerPeople response) {
                Log.i("log", "-------circlefriends--ss----" + response.getData().getEncircle_user_info().size());

                // The layout manager and adapter are created only on success, so the strip stays
                // empty if the request fails.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityCircleVisitors.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                linearLayoutManager.setSmoothScrollbarEnabled(true);
                circleVisitorsMember.setLayoutManager(linearLayoutManager);

                AdapterCircleMemberRecycler adapter = new AdapterCircleMemberRecycler(ActivityCircleVisitors.this, response.getData().getEncircle_user_info(), encirleId);
                circleVisitorsMember.setAdapter(adapter);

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
        VolleyRequestManager.add(this, c, mResponseListener);
    }

    /**
     * Requests one page of circle content for mPageSize and appends it to circleList.
     */
    public void initOneCircle() {
        Class c = BeanCircEnleList.class;
        VolleyResponseListener<BeanCircEnleList> mResponseListener = new VolleyResponseListener<BeanCircEnleList>() {
            @Override
            public void configParams(Map<String, String> params) {

                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encirleId);
                params.put("status", "1");
                params.put("page", mPageSize + "");
            }


            @Override
            public void onSuccessResponse(Context context, BeanCircEnleList response) {

                // A reload shows a toast and stops the card animation before appending; the list
                // was already cleared by the gesture.
                if (refresh == 1) {
                    Toast.makeText(ActivityCircleVisitors.this, "刷新成功", Toast.LENGTH_SHORT).show();
                    circleVisitorsCardview.clearAnimation();
                    if (response.getData().getContent_to_encricle_info() != null) {
                        circleList.addAll(response.getData().getContent_to_encricle_info());
                    }
                } else if (response.getData().getContent_to_encricle_info() != null) {
                    for (int i = 0; i < response.getData().getContent_to_encricle_info().size(); i++) {
                        circleList.add(response.getData().getContent_to_encricle_info().get(i));
                    }
                }

                int length = response.getData().getContent_to_encricle_info() != null ? response.getData().getContent_to_encricle_info().size() : 0;
                // Both content adapters are notified because both read circleList, whichever is
                // attached.
                adapterCircleVisitorRecycler.notifyDataSetChanged();
                adapterMoreCircleVisitorRecycler.notifyDataSetChanged();
                circleAllPullrefresh.onRefreshComplete();
                closePromptPage();
            }


            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Example: if page 3 fails, mPageSize drops back to 2 so the next load-more asks
                // for page 3 again; page 1 stays at 1.
                if (mPageSize > 1) mPageSize--;
                circleVisitorsCardview.clearAnimation();
                circleAllPullrefresh.onRefreshComplete();
                closePromptPage();
                Log.i("log", "----------failMsg---------" + failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (mPageSize > 1) mPageSize--;
                circleVisitorsCardview.clearAnimation();
                circleAllPullrefresh.onRefreshComplete();
                closePromptPage();
                Log.i("log", "----------error---------" + error);
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);
    }


    /**
     * Requests one page of the feed for mDynamicPage and appends it to dynamicList.
     */
    public void initDynamic() {
        Class c = BeanCircleDynamic.class;
        VolleyResponseListener<BeanCircleDynamic> mResponseListener = new VolleyResponseListener<BeanCircleDynamic>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("encircle_id", encirleId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("page", mDynamicPage+"");

                Log.i("log", "---------dizhi-----------" + params);

            }

            @Override
            public void onSuccessResponse(Context context, BeanCircleDynamic response) {
                // Refresh and loading indicators are closed first, before the response data is
                // used.
                circleAllPullrefresh.onRefreshComplete();
                closePromptPage();

                // A reload shows a toast and stops the card animation; otherwise the page is
                // appended only when data is non-null.
                if (mDynamicRefresh == 1) {
                    Toast.makeText(ActivityCircleVisitors.this, "刷新成功", Toast.LENGTH_SHORT).show();
                    circleVisitorsCardview.clearAnimation();
                    dynamicList.addAll(response.getData());
                } else if (response.getData() != null) {
                    dynamicList.addAll(response.getData());

                }
                int length = (response.getData() != null && !response.getData().isEmpty()) ? response.getData().get(0).getMore_images().size() : 0;

                // Points the adapter at dynamicList and redraws all rows.
                adapterCircleDynamicRecycler.list = dynamicList;
                adapterCircleDynamicRecycler.notifyDataSetChanged();

            }


            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failed feed pages step mDynamicPage back the same way as the content pages.
                if (mDynamicPage > 1) mDynamicPage--;
                circleVisitorsCardview.clearAnimation();
                circleAllPullrefresh.onRefreshComplete();
                closePromptPage();
                Log.i("log", "-----------dongtai----------" + failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (mDynamicPage > 1) mDynamicPage--;
                circleVisitorsCardview.clearAnimation();
                circleAllPullrefresh.onRefreshComplete();
                closePromptPage();
                Log.i("log", "----------dongtai-----------" + error);
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);

    }

    /**
     * Wires the header buttons and the list/grid switch; it needs the views found in initView.
     */
    public void otherOnclick() {
        mMembersList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityCircleVisitors.this, ActivityMembersList.class);
                intent.putExtra("encircle_id", encirleId);
                startActivity(intent);
            }
        });
        circleVisitorsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        circieVisitorFansList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityCircleVisitors.this, ActivityFollowers.class);
                intent.putExtra("encircle_id", encirleId);
                startActivity(intent);
            }
        });
        // Clicking circleVisitorsGuanzhu does nothing here unless type 3 replaces this listener in
        // onCreate.
        circleVisitorsGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        circleFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTwo();
            }
        });
        circleVisitorsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tap swaps mCircleRv to the grid manager and grid adapter, both reading
                // circleList; the next tap restores the single-column pair.
                if (!mStatus) {
                    mCircleRv.setLayoutManager(managerMore);
                    mCircleRv.setAdapter(adapterMoreCircleVisitorRecycler);
                    mStatus = true;
                    // The grid adapter's click handler is set each time grid mode starts and opens
                    // the same detail screen with the tapped item.
                    adapterMoreCircleVisitorRecycler.setItemOnClickLiener(new AdapterMoreCircleVisitorRecycler.ItemOnClickLiener() {
                        @Override
                        public void itemOnClickLiener(int position) {
                            BeanCircEnleList.DataBean.ContentToEncricleInfoBean contentToEncricleInfoBean = circleList.get(position);
                            Intent intent = new Intent(ActivityCircleVisitors.this, CanSellParticulars.class);
                            intent.putExtra("FROMWHICH", "ActivityCircleVisitors");
                            intent.putExtra("circleVisitorsBean", contentToEncricleInfoBean);
                            startActivity(intent);
                        }

                    });
                } else {
                    mCircleRv.setLayoutManager(managerOne);
                    mCircleRv.setAdapter(adapterCircleVisitorRecycler);
                    mStatus = false;
                }

            }
        });
        circleManagerIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // showOne must come first because it creates the popup and the views whose
                    // listeners are set below.
                    showOne();


                // Workers see the popup without its manager row.
                if (is_encircle_worker == 1) {
                    mPopManager.setVisibility(View.GONE);
                }

                mPopupCircleCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                        backgroundAlpha(1f);
                    }
                });

                mPopupPersonalManager.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the manager list with the circle id, both role flags and header
                        // data.
                        Intent intent = new Intent(ActivityCircleVisitors.this, ActivityCircleManagerList.class);
                        intent.putExtra("encircle_id", encirleId);
                        intent.putExtra("is_manger", is_manger);
                        intent.putExtra("is_create", is_create);
                        intent.putExtra("name", name);
                        intent.putExtra("avatar", avatar);
                        intent.putExtra("describing", describing);
                        startActivity(intent);
                    }
                });

                mPopupCircleSetting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the editing screen with the circle's data, its type and a status
                        // of 1.
                        Intent intent = new Intent(ActivityCircleVisitors.this, ActivityInformationEditing.class);
                        intent.putExtra("encircle_id", encirleId);
                        intent.putExtra("type", type);
                        intent.putExtra("name", name);
                        intent.putExtra("avatar", avatar);
                        intent.putExtra("describing", describing);
                        intent.putExtra("status", 1);
                        intent.putExtra("bannnerImage", bannnerImage);
                        startActivity(intent);

                    }
                });
            }
        });

    }

    /**
     * Fixed value 1 passed to ActivityShareMyLove by showTwo.
     */
    private int typeOne = 1;

    /**
     * For type 3 shows the join prompt without a message text; every other type opens
     * ActivityShareMyLove with typeOne, the circle id and avatar.
     */
    private void showTwo() {
        if (type == 3) {
            View poppupView = getLayoutInflater().inflate(R.layout.item_content_add, null);
            mPraiseText = (TextView) poppupView.findViewById(R.id.tv_release);
            mHeader = (ImageView) poppupView.findViewById(R.id.iv_header);
            myName = (TextView) poppupView.findViewById(R.id.tv_name);
            mButton1 = (Button) poppupView.findViewById(R.id.bt_again);
            mButton2 = (Button) poppupView.findViewById(R.id.bt_join);
            mPopupWindow = new PopupWindow(poppupView);
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.showAtLocation((View) findViewById(R.id.ff), Gravity.BOTTOM, 0, 0);
            Glide.with(this).load(avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(mHeader);
            myName.setText(name);

            mButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            mButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    joinCircle(encirleId);
                }
            });
            if (mPopupWindow.isShowing()) {
                backgroundAlpha(0.25f);
            }
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);

                }
            });

        } else {
            Intent intent = new Intent(ActivityCircleVisitors.this, ActivityShareMyLove.class);
            intent.putExtra("typeOne", typeOne);
            intent.putExtra("encirleId", encirleId);
            intent.putExtra("avatar", avatar);
            startActivity(intent);
        }
    }

    /**
     * Shows the manager icon for type 1 viewers.
     */
    public void host() {
        circleManagerIv.setVisibility(View.VISIBLE);
    }

    /**
     * Hides circleVisitorsGuanzhu for type 2 viewers while keeping its space in the layout.
     */
    public void circleFriend() {
        circleVisitorsGuanzhu.setVisibility(View.INVISIBLE);

    }

    /**
     * Sets the alpha of the whole activity window, from 0.0 transparent to 1.0 opaque; popups use
     * 0.25 to dim and 1 to restore.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private String encirleId;

    /**
     * The pages are views built in advance, so instantiateItem only adds the stored view to the
     * container and returns it, and isViewFromObject compares by identity.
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
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.remove(position));
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Supplies the tab texts when a TabLayout is linked to the pager.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return mTablist.get(position);
        }
    }

    private String name;
    private String bannnerImage;
    private String describing;
    private String avatar;
    private String bannerImagerRgb;
    private String avatarRgb;

    /**
     * Sends a join request for the given circle; on success it shows a pending-review toast, hides
     * circleVisitorsGuanzhu and closes any open popup.
     */
    public void joinCircle(final String id) {
        Class c = BeanJoinCircle.class;
        VolleyResponseListener<BeanJoinCircle> mResponseListener = new VolleyResponseListener<BeanJoinCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("encircle_id", id);
                params.put("login_user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanJoinCircle response) {
                Toast.makeText(ActivityCircleVisitors.this, "申请成功，待审核", Toast.LENGTH_SHORT).show();
                circleVisitorsGuanzhu.setVisibility(View.INVISIBLE);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            // Only network errors show a toast; a fail response gets no feedback.
            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Toast.makeText(ActivityCircleVisitors.this, "网络错误，加入失败", Toast.LENGTH_SHORT).show();
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);
    }

    //加载四张图片的方法
    public void initNewTopics() {
        Class c = BeanCircleNewTopics.class;
        VolleyResponseListener<BeanCircleNewTopics> mResponseListener = new VolleyResponseListener<BeanCircleNewTopics>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("encircle_id", encirleId);
                params.put("login_user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCircleNewTopics response) {
                // Stored so MyOnClickListener can resolve taps after this callback returns.
                response1 = response;

                if (response1.getData() != null) {
                    mNewTopics = response1.getData().size();
                    // Layout choice by count: 3 or more inflates the four-tile layout and fills
                    // three tiles, a fourth tile only with 4 or more, 1 and 2 use their own
                    // layouts, and 0 adds nothing.
                    if (mNewTopics >= 3) {
                        // Inflating with mircleCNewTopics as root attaches the layout there, so
                        // its views can then be found by initNewFourTopics through findViewById.
                        getLayoutInflater().inflate(R.layout.circle_new_topics_fourphone, mircleCNewTopics);
                        initNewFourTopics();
                        // Each tile gets the topic's hex colour as background before Glide loads
                        // its image.
                        mFourphotoOnephoto.setBackgroundColor(Color.parseColor("#" + response1.getData().get(0).getMain_image().getRgb_image()));
                        Glide.with(ActivityCircleVisitors.this).load(response1.getData().get(0).getMain_image().getAbsolute_path()).diskCacheStrategy(DiskCacheStrategy.ALL).into(mFourphotoOnephoto);
                        mFourphotoTwophoto.setBackgroundColor(Color.parseColor("#" + response1.getData().get(1).getMain_image().getRgb_image()));
                        Glide.with(ActivityCircleVisitors.this).load(response1.getData().get(1).getMain_image().getAbsolute_path()).diskCacheStrategy(DiskCacheStrategy.ALL).into(mFourphotoTwophoto);
                        mFourphotoThreephoto.setBackgroundColor(Color.parseColor("#" + response1.getData().get(2).getMain_image().getRgb_image()));
                        Glide.with(ActivityCircleVisitors.this).load(response1.getData().get(2).getMain_image().getAbsolute_path()).diskCacheStrategy(DiskCacheStrategy.ALL).into(mFourphotoThreephoto);

                        mFourphotoOnetext.setText(response1.getData().get(0).getTitle());
                        mFourphotoTwotext.setText(response1.getData().get(1).getTitle());
                        mFourphotoThreetext.setText(response1.getData().get(2).getTitle());
                        framelayout_one.setOnClickListener(MyOnClickListener);
                        framelayout_two.setOnClickListener(MyOnClickListener);
                        framelayout_three.setOnClickListener(MyOnClickListener);

                        if (mNewTopics >= 4) {//第四张图片的判断
                            mFourphotoFourphoto.setBackgroundColor(Color.parseColor("#" + response1.getData().get(3).getMain_image().getRgb_image()));
                            Glide.with(ActivityCircleVisitors.this).load(response1.getData().get(3).getMain_image().getAbsolute_path()).diskCacheStrategy(DiskCacheStrategy.ALL).into(mFourphotoFourphoto);
                            mFourphotoFourtext.setText(response1.getData().get(3).getTitle());
                            framelayout_four.setOnClickListener(MyOnClickListener);
                            // Uses mNewTopicsWidth set by initNewFourTopics just above to give the
                            // fourth overlay the same size as the other tiles.
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((mNewTopicsWidth / 2) - 60, (int) ((mNewTopicsWidth / 2) * 0.57));
                            FrameLayout.LayoutParams paramsText = new FrameLayout.LayoutParams((mNewTopicsWidth / 2) - 140, FrameLayout.LayoutParams.WRAP_CONTENT);
                            paramsText.gravity = Gravity.CENTER;
                            colorFour.setLayoutParams(params);colorFour.setBackgroundColor(Color.argb(100, 0, 0, 0));
                        }
                    }
                    if (mNewTopics == 1) {
                        // A single topic uses the one-photo layout and its image view as the tap
                        // target.
                        getLayoutInflater().inflate(R.layout.circle_new_topics_onephoto, mircleCNewTopics);
                        initNewOneTopics();
                        mOnePhotoIv.setBackgroundColor(Color.parseColor("#" + response1.getData().get(0).getMain_image().getRgb_image()));
                        Glide.with(ActivityCircleVisitors.this).load(response1.getData().get(0).getMain_image().getAbsolute_path()).diskCacheStrategy(DiskCacheStrategy.ALL).into(mOnePhotoIv);
                        mOnePhotoTv.setText(response1.getData().get(0).getTitle());
                        mOnePhotoIv.setOnClickListener(MyOnClickListener);
                    }

                    if (mNewTopics == 2) {
                        // Two topics use the two-photo layout, each image tapped separately.
                        getLayoutInflater().inflate(R.layout.circle_new_topics_twophoto, mircleCNewTopics);
                        initNewTwoTopics();
                        mTwoPhotoIvOne.setBackgroundColor(Color.parseColor("#" + response1.getData().get(0).getMain_image().getRgb_image()));
                        Glide.with(ActivityCircleVisitors.this).load(response1.getData().get(0).getMain_image().getAbsolute_path()).diskCacheStrategy(DiskCacheStrategy.ALL).into(mTwoPhotoIvOne);
                        mTwoPhotoIvTwo.setBackgroundColor(Color.parseColor("#" + response1.getData().get(1).getMain_image().getRgb_image()));
                        Glide.with(ActivityCircleVisitors.this).load(response1.getData().get(1).getMain_image().getAbsolute_path()).diskCacheStrategy(DiskCacheStrategy.ALL).into(mTwoPhotoIvTwo);

                        mTwoPhotoTvOne.setText(response1.getData().get(0).getTitle());
                        mTwoPhotoTvTwo.setText(response1.getData().get(1).getTitle());
                        mTwoPhotoIvOne.setOnClickListener(MyOnClickListener);
                        mTwoPhotoIvTwo.setOnClickListener(MyOnClickListener);

                    }
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);
    }

    /**
     * Maps the tapped tile's id to its index in response1, e.g. framelayout_three to topic 2, and
     * opens ActivityDetails with that topic's id and main image path and size.
     */
    View.OnClickListener MyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(ActivityCircleVisitors.this, ActivityDetails.class);
            BeanCircleNewTopics.DataBean dataBean = null;
            switch (v.getId()) {
                case R.id.framelayout_one:
                    dataBean = response1.getData().get(0);

                    break;
                case R.id.framelayout_two:
                    dataBean = response1.getData().get(1);
                    break;
                case R.id.framelayout_three:
                    dataBean = response1.getData().get(2);
                    break;
                case R.id.framelayout_four:
                    dataBean = response1.getData().get(3);
                    break;
                case R.id.onephone_new_top_iv:
                    dataBean = response1.getData().get(0);
                    break;
                case R.id.two_photo_topics_oneiv:
                    dataBean = response1.getData().get(0);
                    break;
                case R.id.two_photo_topics_twoiv:
                    dataBean = response1.getData().get(1);
                    break;
                default:
                    break;
            }

            // The detail screen receives the content id plus the main image address, width and
            // height.
            intent.putExtra("contentId", dataBean.getId());
            intent.putExtra("mainImageAbsolute", dataBean.getMain_image().getAbsolute_path());
            intent.putExtra("mainImageWidth", dataBean.getMain_image().getWidth());
            intent.putExtra("mainImageHeight", dataBean.getMain_image().getHeight());
            startActivity(intent);
        }
    };

    /**
     * Builds the manager popup 40 px narrower than the display, shows it at the bottom of ff with
     * its animation style and dims the window until dismissed.
     */
    public void showOne() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mWith = wm.getDefaultDisplay().getWidth();
        View poppupView = getLayoutInflater().inflate(R.layout.circle_manager, null);
        mPopupCircleCancle = (TextView) poppupView.findViewById(R.id.pop_circle_manager_cancle);
        mPopManager = (LinearLayout) poppupView.findViewById(R.id.circle_manager_pop_manager);
        mPopupPersonalManager = (TextView) poppupView.findViewById(R.id.pop_circle_personal_manager);
        mPopupCircleSetting = (TextView) poppupView.findViewById(R.id.pop_circle_setting);
        MpopupCircleManagerName = (TextView) poppupView.findViewById(R.id.pop_circle_manager_name);
        if (!name.equals(null)) {
            MpopupCircleManagerName.setText(name);
        }
        mPopupWindow = new PopupWindow(poppupView);
        // Example: on a 1080 px display the popup is 1040 px wide.
        mPopupWindow.setWidth(mWith - 40);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        mPopupWindow.update();
        mPopupWindow.setAnimationStyle(R.style.popupwind_membermanage);
        mPopupWindow.showAtLocation((View) findViewById(R.id.ff), Gravity.BOTTOM, 0, 0);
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

    @Override
    protected void onResume() {
        super.onResume();

        // A popup left open when another screen was opened from it is closed on return, and the
        // window is made fully opaque again.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            backgroundAlpha(1f);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the shared VolleyManager to cancel its queued requests when the screen is
        // destroyed.
        VolleyManager.INSTANCE.cancleAllRequest();
    }


}
