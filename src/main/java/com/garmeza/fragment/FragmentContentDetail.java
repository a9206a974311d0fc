/*
 * Shows the detail page for one content item in a two-column staggered RecyclerView. onCreateView
 * picks the starting item from the arguments according to ActivityMain.PagerIndex. onViewCreated
 * then fires the detail, comment and recommendation requests in parallel; the detail response may
 * also start a request for the poster's other content. Each response fills a staging list, sets
 * its done flag and posts to the handler, which builds the adapter only once all four flags are
 * true. dispatchTouchEvent drives a pull-down stretch of the header, and a popup lets the user
 * collect the item into one of their folders.
 */
package com.garmeza.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.adapter.BaseHolder;
import com.base.adapter.OnScrollFlingListener;
import com.base.adapter.OnViewHolderCallbackListener;
import com.base.app.BaseContentFragment;
import com.base.bean.BaseBean;
import com.base.log.Logger;
import com.nineoldandroids.view.ViewHelper;
import com.garmeza.R;
import com.garmeza.adapter.AdapterPhoto;
import com.garmeza.app.ActivityMain;
import com.garmeza.bean.BeanCollectionSet;
import com.garmeza.bean.BeanFloatImage;
import com.garmeza.bean.ChangeBean;
import com.garmeza.bean.http.BeanCollection;
import com.garmeza.bean.http.BeanComment;
import com.garmeza.bean.http.BeanCommentItem;
import com.garmeza.bean.http.BeanContentDetail;
import com.garmeza.bean.http.BeanContentDetailRecommend;
import com.garmeza.bean.http.BeanContentDetailRecommendItem;
import com.garmeza.bean.http.BeanUserPutContent;
import com.garmeza.bean.http.BeanUserPutContentItem;
import com.garmeza.bean.http.shoppingbean.BeanNewGoodsListResponseItem;
import com.garmeza.common.Constant;
import com.garmeza.domain.CommentContentBean;
import com.garmeza.recycler.adapter.AdapterContentDetail;
import com.garmeza.recycler.bean.BeanCollectContentToCollect;
import com.garmeza.recycler.bean.BeanPagerImage;
import com.garmeza.recycler.bean.BeanSectionTitle;
import com.garmeza.recycler.itemdecoration.ItemDecorationContentDetail;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.widget.pullrefresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentContentDetail extends BaseContentFragment {
    /**
     * Argument keys for the starting item; onCreateView reads FIRST_IMAGE only when PagerIndex is
     * not 2, 3 or 4.
     */
    public static final String FIRST_IMAGE = "first_image";
    /**
     * Read when PagerIndex is 2 and holds a BeanContentDetailRecommendItem.
     */
    public static final String FIRST_IMAGE1 = "first_image1";
    /**
     * Read when PagerIndex is 3 and holds a BeanUserPutContentItem.
     */
    public static final String FIRST_IMAGE2 = "first_image2";

    /**
     * Page number of the first request; the recommendation callbacks compare against it to decide
     * between staging for the handler and appending directly to the adapter.
     */
    private static final int FIRST_PAGE_INDEX = 1;

    /**
     * 推荐页码
     */
    private int mRecommendPageIndex = FIRST_PAGE_INDEX;
    /**
     * 用户发布内容页码
     */
    private int mUserputPageIndex = FIRST_PAGE_INDEX;

    /**
     * Result of the user-content request; the handler adds it after the publisher tile only for
     * goods.
     */
    private BeanUserPutContent beanUserPutContent;
    /**
     * Kept so the handler can pass an index offset to it once the goods block has been added.
     */
    private ItemDecorationContentDetail itemDecoration;
    private TextView mTitleTV;
    /**
     * Starts empty and is replaced by the detail title on success.
     */
    private String mContentTitle = "";
    private RecyclerView mRecyclerView;
    /**
     * Created empty in onViewCreated and filled only by the handler and by later recommendation
     * pages.
     */
    private AdapterContentDetail mAdapter;
    /**
     * 第一个加载的图片
     */
    private BeanFloatImage mFirstImage;
    private View titleBackground;
    /** RecyclerView 触屏事件的速度检测器 */
    private VelocityTracker mVelocityTracker = null;
    /** 开始拖拽滑动时的触屏事件的Y轴坐标 */
    private float donwY, moveY;
    /** 实时的拖拽滑动的距离 */
    private float distanceY;
    /** 标识RecyclerView的触屏事件是否处于竖直方向的拖拽滑动 */
    private boolean isTopMoving;
    /**
     * Re-read from the adapter on every ACTION_DOWN; receives the damped drag distance and 0 to
     * reset.
     */
    private OnTopImageScaleListener topScrollListener;

    /**
     * 被认为滚动的最小距离
     */
    private int mTouchSlop;

    /**
     * Done flags for the four requests. Each request sets its flag false right after queuing,
     * which relies on the callback arriving later, and sets it true in every callback path so a
     * failure never blocks assembly.
     */
    private boolean isInfoRequestOver = false;
    private boolean isRecommendRequestOver = false;
    /**
     * Starts true because the user-content request is only made for goods; when it is made, it
     * sets this false before the detail callback raises its own flag.
     */
    private boolean isUserputRequestOver = true;
    private boolean isCommentRequsetOver = false;
    private BeanContentDetailRecommendItem beanContentDetailRecommendItem;
    /**
     * Staging lists: header and info rows from the detail request, comment rows, and the
     * recommendation section title plus items for page 1.
     */
    private List<BaseBean> mInfoList = new ArrayList<>();
    private List<BaseBean> mCommentList = new ArrayList<>();
    private List<BaseBean> mRecommendList = new ArrayList<>();
    /**
     * Guards the handler's one-time assembly.
     */
    private Object lock = new Object();
    private Object lock2 = new Object();
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Bound to the looper of the thread that constructs the fragment, so every callback's
     * sendEmptyMessage is handled there one message at a time.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            synchronized (lock) {
                if (mRecommendPageIndex == FIRST_PAGE_INDEX) {
                    // Runs only while the adapter is still empty and all four requests have
                    // finished, so later messages after assembly add nothing.
                    if (mAdapter.getItemCount() == 0 && isInfoRequestOver && isRecommendRequestOver && isUserputRequestOver && isCommentRequsetOver) {
                        // Cleared at once so a second message that slips in before the adapter
                        // fills cannot repeat the build.
                        isInfoRequestOver = false;

                        // Info rows go first: for an article the header image, info, body images
                        // and the look-value row; for goods the image pager, sale info and the
                        // look-value row.
                        mAdapter.addAll(mInfoList);

                        // 评论
                        if (mCommentList != null) {
                            // With comments, a title shows the total count, at most five comments
                            // follow, and a show-more tile carries the content id and total. For
                            // example, 8 loaded comments add positions 0–4 through subList(0, 5).
                            if (mCommentList.size() > 0) {
                                BeanSectionTitle sectionTitle = new BeanSectionTitle();
                                sectionTitle.mBeanHolderType = AdapterContentDetail.TYPE_SECTION_TITLE;
                                sectionTitle.name = "评论  " + commentTotalCount + "条";
                                sectionTitle.contentCount = commentTotalCount;
                                mAdapter.add(sectionTitle);
                                BeanSectionTitle sectionShowMore;
                                // Up to five comments are added as they are, and the show-more
                                // tile is still appended.
                                if (mCommentList.size() <= 5) {
                                    mAdapter.addAll(mCommentList);
                                    sectionShowMore = new BeanSectionTitle();
                                    sectionShowMore.mBeanHolderType = AdapterContentDetail.TYPE_SHOW_MORE;
                                    sectionShowMore.dataType = BeanSectionTitle.DATA_TYPE_COMMENT;
                                    sectionShowMore.contentID = mFirstImage.beanSurpriseItem.id;
                                    sectionShowMore.isGoods = isGoods;
                                    sectionShowMore.contentCount = commentTotalCount;
                                    mAdapter.add(sectionShowMore);
                                } else if (mCommentList.size() > 5) {
                                    mAdapter.addAll(mCommentList.subList(0, 5));
                                    sectionShowMore = new BeanSectionTitle();
                                    sectionShowMore.mBeanHolderType = AdapterContentDetail.TYPE_SHOW_MORE;
                                    sectionShowMore.dataType = BeanSectionTitle.DATA_TYPE_COMMENT;
                                    sectionShowMore.contentID = mFirstImage.beanSurpriseItem.id;
                                    sectionShowMore.isGoods = isGoods;
                                    sectionShowMore.contentCount = commentTotalCount;
                                    mAdapter.add(sectionShowMore);
                                }
                            } else {
                                // Without comments, a plain title and a no-comment tile carrying
                                // the content id take their place.
                                BeanSectionTitle sectionTitle = new BeanSectionTitle();
                                sectionTitle.mBeanHolderType = AdapterContentDetail.TYPE_SECTION_TITLE;
                                sectionTitle.name = "评论";
                                sectionTitle.contentCount = commentTotalCount;
                                mAdapter.add(sectionTitle);

                                BeanSectionTitle upload = new BeanSectionTitle();
                                upload.mBeanHolderType = AdapterContentDetail.TYPE_NO_COMMENT;
                                upload.contentID = mFirstImage.beanSurpriseItem.id;
                                upload.isGoods = isGoods;
                                sectionTitle.contentCount = commentTotalCount;
                                mAdapter.add(upload);

                            }
                        }
                        // The starting item is reused as the publisher tile; if the detail request
                        // failed and bean2 is null, it is not added at all.
                        mFirstImage.mBeanHolderType = AdapterContentDetail.TYPE_PUBLISH_USER;
                        if (bean2 != null) {
                            // For goods the publisher tile and the user's other content go to the
                            // end of the current list, and the decoration is told how many items
                            // precede the rows that follow.
                            if (bean2.is_goods) {
                                mAdapter.add(mFirstImage);
                                mAdapter.add(beanUserPutContent);
                                itemDecoration.setIndexOffset(mAdapter.getItemCount());
                            } else {
                                // For articles the publisher tile is inserted at position 1, right
                                // after the header image.
                                mAdapter.add(mFirstImage, 1);
                            }
                        }
                        // Relation content items from the detail response follow, each tagged with
                        // its own holder type.
                        if (relationContentInfos != null && relationContentInfos.size() > 0) {
                            for (int i = 0; i < relationContentInfos.size(); i++) {
                                BeanContentDetail.RelationContentInfo relationContentInfo = relationContentInfos.get(i);
                                relationContentInfo.mBeanHolderType = AdapterContentDetail.TYPE_RELATION_CONTENT_INFO;
                                mAdapter.add(relationContentInfo);
                            }
                        }
                        // Recommendations come last: the "相关推荐" title and page 1 items, or nothing
                        // if that request failed or came back empty.
                        mAdapter.addAll(mRecommendList);
                        // The adapter is set again after filling so the list is rebuilt from the
                        // top.
                        mRecyclerView.setAdapter(mAdapter);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("hide_float_image", true);
                        // Tells the activity to hide its floating image now that the real list is
                        // ready.
                        callbackActivity(bundle);
                    }
                }
            }
        }
    };
    private FrameLayout floatLayout;
    private float mVelocityY;
    /**
     * Receives clicks from the adapter's view holders and forwards them to the activity or the
     * collect popup.
     */
    OnViewHolderCallbackListener onVireHolderCallbackListener = new OnViewHolderCallbackListener() {

        @Override
        public void callback(BaseHolder viewHolder, Bundle bundle) {

        }

        // Re-wraps the clicked recommendation under the key the activity reads to open another
        // detail page.
        @Override
        public void setRecommendItemClickListener(Bundle bundle) {
            BeanContentDetailRecommendItem beanContentDetailRecommendItem = (BeanContentDetailRecommendItem) bundle.getSerializable("xiangguantuijian");
            bundle.putSerializable("call_suprise_detail1", beanContentDetailRecommendItem);
            callbackActivity(bundle);

        }

        @Override
        public void setPublishListener(Bundle bundle) {
            // Setting PagerIndex to 3 matches the branch in onCreateView that reads a
            // BeanUserPutContentItem.
            ActivityMain.PagerIndex = 3;
            BeanUserPutContentItem beanUserPutContentItem = (BeanUserPutContentItem) bundle.getSerializable("faburendetuijian");
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("faburen", beanUserPutContentItem);
            callbackActivity(bundle1);
        }

        @Override
        public void setCollection(String content_id, String parent_user_id) {
            // Opens the folder popup; the chosen folder is used for the collect request.
            getCollection(context, content_id, parent_user_id);
        }

    };
    private TextView mTvPhoto;
    private PopupWindow window1;
    private int mwidth;
    private int mheight;
    private String mName;
    private String folder_id;
    /**
     * Folder rows shown in the popup; the same instance is passed to AdapterPhoto and filled by
     * request(), so notifyDataSetChanged there shows them.
     */
    private List<BeanCollectionSet> list = new ArrayList<>();
    private AdapterPhoto mPhotoAdapter;
    private BeanCollectionSet bean3;
    private ListView mCollectionList;
    private List<BeanCollection.BeanPrivateOrPublic> myList = new ArrayList<>();
    private PullRefreshLayout mPullRefreshLayout;
    private ImageView mIvCollection;
    /**
     * Filled by the comment response and used in the section title text and the show-more tile.
     */
    private int commentTotalCount;
    private OnScrollFlingListener scrollFlingListener;
    private OnFloatGetImp floatGetImp;
    private ChangeBean changeBean;
    /**
     * Current alpha of the title background; 1.0 means fully shown once the header has scrolled
     * past.
     */
    private float mScrollUpPrecent = 1.0f;
    /**
     * How far the float layout has come in; it is shown only when this reaches 1.0.
     */
    private float mScrollUpPrecentForFloatLayout = 0;
    private RelativeLayout layout_r_title;
    private OnScrollUpListener scrollUpListener;
    private List<BeanContentDetail.RelationContentInfo> relationContentInfos;
    /**
     * Raw detail response; null until it succeeds, and its is_goods decides where the handler puts
     * the publisher tile.
     */
    BeanContentDetail bean2;
    private StaggeredGridLayoutManager mLayoutManager;
    /**
     * First and last visible positions captured on ACTION_DOWN; the idle scroll handler reports
     * only positions outside this range.
     */
    private int mFirstPosition;
    private boolean isGoods;
    private int mEndPosition;

    public void setOnScrollFlingListener(OnScrollFlingListener mOnScrollFlingListener) {
        this.scrollFlingListener = mOnScrollFlingListener;
    }

    /**
     * Converts whichever starting bean the current PagerIndex implies into a BeanFloatImage
     * through ChangeBean, so the rest of the class only deals with mFirstImage. With no arguments
     * it returns null and inflates nothing.
     */
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        mInflater = inflater;
        Bundle bundle = getArguments();
        View view = null;
        changeBean = new ChangeBean();
        if (bundle != null) {
            if (ActivityMain.PagerIndex == 2) {
                beanContentDetailRecommendItem = (BeanContentDetailRecommendItem) bundle
                        .getSerializable(FIRST_IMAGE1);
                BeanFloatImage beanFloatImage = changeBean
                        .changeBeanBeanFloatImageFromBeanContentDetailRecommendItem(beanContentDetailRecommendItem);
                mFirstImage = beanFloatImage;

            } else if (ActivityMain.PagerIndex == 3) {
                BeanUserPutContentItem beanUserPutContentItem = (BeanUserPutContentItem) bundle.getSerializable(FIRST_IMAGE2);
                BeanFloatImage beanFloatImage = changeBean.changeBeanBeanBeanUserPutContentItem(beanUserPutContentItem);
                mFirstImage = beanFloatImage;
            } else if (ActivityMain.PagerIndex == 4) {
                // PagerIndex 4 reads a goods list item under its own literal key.
                BeanNewGoodsListResponseItem beanNewGoodsListResponseItem = (BeanNewGoodsListResponseItem) bundle.getSerializable("datuxiangqing");
                BeanFloatImage beanFloatImage = changeBean.changeBeanNewGoodsListResponseItem(beanNewGoodsListResponseItem);
                mFirstImage = beanFloatImage;
            } else {
                mFirstImage = (BeanFloatImage) bundle.getSerializable(FIRST_IMAGE);
            }
            // Published in a static field so other classes can reach the current starting item.
            CommentContentBean.mFirstImage = mFirstImage;
            view = inflater.inflate(R.layout.activity_content_detail, null);
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The static flag is true only between onResume and onPause, and is also cleared in
        // onDestroyView.
        CommentContentBean.isHiddenFragment = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        CommentContentBean.isHiddenFragment = true;
    }

    /**
     * Redraws all rows in place without changing the data.
     */
    public void refreshItemImageShow() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CommentContentBean.isHiddenFragment = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewConfiguration cfg = ViewConfiguration.get(view.getContext());
        // Touch slop in pixels, used as the threshold against the Y velocity in
        // dispatchTouchEvent.
        mTouchSlop = cfg.getScaledTouchSlop();

        context = view.getContext();
        mPullRefreshLayout = (PullRefreshLayout) view.findViewById(R.id.pull_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        layout_r_title = (RelativeLayout) view.findViewById(R.id.layout_r_title);

        /** 设置RecyclerView的布局管理器为StaggeredGridLayoutManager（瀑布流） */
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Two vertical spans, so the layout manager reports first and last positions as
        // two-element arrays, one per column.
        mRecyclerView.setLayoutManager(mLayoutManager);

        /** 设置RecyclerView的间隔为自定义间隔 */
        itemDecoration = new ItemDecorationContentDetail(view.getContext());
        mRecyclerView.addItemDecoration(itemDecoration);

        // Drives the title fade, the float layout and the newly visible range reporting.
        mRecyclerView.setOnScrollListener(scrollListener);

        /** 设置 RecyclerView 的适配器 */
        mAdapter = new AdapterContentDetail(view.getContext());
        // The adapter itself is the fling listener, so scroll state and visible ranges are
        // reported back to it.
        setOnScrollFlingListener(mAdapter);
        // Set empty now so the RecyclerView has an adapter before the data arrives; the handler
        // fills it.
        mRecyclerView.setAdapter(mAdapter);
        titleBackground = view.findViewById(R.id.view_title_bg);
        // The title background starts invisible and fades in as the header scrolls up.
        ViewHelper.setAlpha(titleBackground, 0);
        mTitleTV = (TextView) view.findViewById(R.id.tv_title_content);
        mAdapter.setOnViewHolderCallbackListener(onVireHolderCallbackListener);
        // Top-to-bottom gradient from black at alpha 150 to fully transparent behind the title
        // bar.
        GradientDrawable targetGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.argb(150, 0, 0, 0), Color.alpha(0)});
        layout_r_title.setBackgroundDrawable(targetGradient);
        // 返回
        view.findViewById(R.id.tv_menu_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets PagerIndex to 1 before asking the activity to close this detail page.
                ActivityMain.PagerIndex = 1;
                Bundle bundle = new Bundle();
                bundle.putBoolean("close_suprise_detail", true);
                callbackActivity(bundle);
            }
        });

        // Starts hidden and empty; the scroll listener adds the float view lazily the first time
        // it is needed.
        floatLayout = (FrameLayout) view.findViewById(R.id.layout_f_float);

        /** 帖子详情 */
        requestHttpForDetail(view.getContext());
        /** 评论 */
        requestComment(context);
        /** 相关推荐 */
        requestHttpFoRecommendList(view.getContext(), FIRST_PAGE_INDEX);
    }

    private float mVelocityX;

    /**
     * Creates the tracker on first use and keeps feeding it every event of the fragment's life.
     */
    private void addVelocityTrackerEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * Velocity is in pixels per second; a zero reading leaves the last nonzero value in place, so
     * a stop within a gesture does not reset the stored speed.
     */
    private void getTouchVelocityY() {
        if (mVelocityTracker != null) {
            mVelocityTracker.computeCurrentVelocity(1000);
            float velocitx = mVelocityTracker.getXVelocity();
            float velocity = mVelocityTracker.getYVelocity();
            if (0.0f != velocitx) {
                mVelocityX = velocitx;
            }
            if (0.0f != velocity) {
                mVelocityY = velocity;
            }
        }
    }

    /**
     * Returns true when it consumed the event for the header stretch and false otherwise, so the
     * caller can pass the rest on.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {

        addVelocityTrackerEvent(event);
        getTouchVelocityY();
        if (event.getAction() == MotionEvent.ACTION_DOWN && null != mLayoutManager) {
            // 标识为：非竖直方向的拖拽滑动
            isTopMoving = false;
            // 记录竖直方向拖拽滑动时初始时的OnTouch时的Y轴坐标
            donwY = event.getY();
            // The three listeners are re-read from the adapter on each new gesture, as the
            // adapter's header holder may change them.
            setOnTopScrollListener(mAdapter.topScrollListener);
            setOnScrollUpListener(mAdapter.scrollUpListener);
            setOnFloatGetImp(mAdapter.floatGetImp);

            // Each array has one position per span; the loops keep the lowest first and highest
            // last position, with 0 treated as not yet set.
            int[] firsts = mLayoutManager.findFirstVisibleItemPositions(null);
            int[] ends = mLayoutManager.findLastVisibleItemPositions(null);

            int first = 0, end = 0;

            for (int i = 0, s = firsts.length; i < s; i++) {
                if (first == 0 || firsts[i] < first) {
                    first = firsts[i];
                }
            }

            for (int i = 0, s = ends.length; i < s; i++) {
                if (end == 0 || ends[i] > end) {
                    end = ends[i];
                }
            }
            mFirstPosition = first;
            mEndPosition = end;

            // A 0,0 range notifies the adapter that a new touch has started.
            scrollFlingListener.scrollRefresh(0, 0);
        }

        // Stretching starts only when already stretching or when downward velocity exceeds the
        // touch slop and is larger than the horizontal velocity.
        if (isTopMoving || (mVelocityY > mTouchSlop && Math.abs(mVelocityY) > Math.abs(mVelocityX))) {
            // Requires the list to be at the very top so a normal upward scroll is not taken as a
            // stretch.
            if (isInTop() && event.getAction() == MotionEvent.ACTION_MOVE) {
                // 标识为：竖直方向的拖拽滑动
                isTopMoving = true;
                // 实时的拖拽滑动的距离
                moveY = event.getY();

                // Distance from the down point, halved for a damped feel; a 200 px drag passes 100
                // to the listener.
                distanceY = moveY - donwY;
                // 距离乘以0.5为阻尼效果
                distanceY *= 0.5f;

                if (topScrollListener != null) {
                    topScrollListener.currScaleBasedValue((int) distanceY);
                    // Returning true consumes the move so the list does not scroll while the
                    // header stretches.
                    return true;
                }
            }
        }

        // 触屏抬起或者取消时的逻辑
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && isTopMoving) {
            // 恢复到初始状态（未拉伸状态）
            if (topScrollListener != null) {
                // On lift or cancel the header is reset to its unstretched size and the gesture
                // state is cleared.
                topScrollListener.currScaleBasedValue(0);
                isTopMoving = false;
                distanceY = 0;
                return true;
            }
        }

        return false;
    }

    public void setOnTopScrollListener(OnTopImageScaleListener target) {
        this.topScrollListener = target;
    }

    public void setOnScrollUpListener(OnScrollUpListener target) {
        this.scrollUpListener = target;
    }

    public void setOnFloatGetImp(OnFloatGetImp target) {
        this.floatGetImp = target;
    }

    /**
     * 会否在RecyclerView的最顶部
     */
    public boolean isInTop() {
        // Position 0 must be the first item in the first span and its view must not start above
        // the RecyclerView's top.
        boolean isInTop = false;
        int[] firsts = mLayoutManager.findFirstVisibleItemPositions(null);
        if (firsts != null && firsts.length > 0 && firsts[0] == 0) {
            View firstVisibleChild = mRecyclerView.getChildAt(0);
            if (firstVisibleChild != null) {
                isInTop = firstVisibleChild.getTop() >= mRecyclerView.getTop();
            }
        }
        return isInTop;
    }

    /**
     * Fetches the detail, builds the info rows into mInfoList for the handler, backfills publisher
     * fields on the starting item and may start the user-content request. Every outcome sets the
     * flag and posts to the handler.
     */
    private void requestHttpForDetail(final Context context) {
        Class<BeanContentDetail> c = BeanContentDetail.class;
        VolleyResponseListener<BeanContentDetail> mResponseListener = new VolleyResponseListener<BeanContentDetail>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", mFirstImage.beanSurpriseItem.id);
                params.put("is_phone", "1");
                params.put("is_new", "1");
                Log.i("log", "-------xinxi-----" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanContentDetail bean) {
                // Kept so the handler can check is_goods when placing the publisher tile.
                bean2 = bean;
                closePromptPage();
                if (bean != null) {
                    mContentTitle = bean.title;
                    mTitleTV.setText(mContentTitle);
                    isGoods = bean.is_goods;
                    if (!bean.is_goods) {
                        // 正常的帖子详情页显示顺序
                        BeanContentDetail.ImageItem imageHeader = bean.mMainImage;
                        // Article order: header image, the info row, then each non-null body image
                        // in server order.
                        imageHeader.mBeanHolderType = AdapterContentDetail.TYPE_ARTICLE_HEADER_IMAGE;
                        mInfoList.add(imageHeader);

                        bean.mBeanHolderType = AdapterContentDetail.TYPE_ARTICLE_INFO;
                        mInfoList.add(bean);
                        if (bean.mMoreImageArray != null && bean.mMoreImageArray.size() > 0) {
                            for (int i = 0, s = bean.mMoreImageArray.size(); i < s; i++) {
                                BeanContentDetail.MoreImageItem moreImageItem = bean.mMoreImageArray.get(i);
                                if (moreImageItem != null) {
                                    moreImageItem.mBeanHolderType = AdapterContentDetail.TYPE_ARTICLE_CONTENT;
                                    mInfoList.add(moreImageItem);
                                }
                            }
                        }
                    } else if (bean.is_goods) {
                        // 商品的帖子详情页显示顺序
                        BeanPagerImage beanPagerImage = new BeanPagerImage();
                        // Goods header is an image pager built from the main image size and the
                        // multi-angle pictures; a missing list is replaced so the insert below
                        // cannot fail.
                        beanPagerImage.main_image = bean.mMainImage.absolute_path;
                        beanPagerImage.main_image_width = bean.main_image_width;
                        beanPagerImage.main_image_height = bean.main_image_height;
                        beanPagerImage.mMultianglePictures = bean.mMultianglePictures;
                        if (beanPagerImage.mMultianglePictures == null) {
                            beanPagerImage.mMultianglePictures = new ArrayList<>();
                        }

                        BeanContentDetail.ImageItem firstImage = new BeanContentDetail.ImageItem();
                        // The starting item's own image, with its known width and height, is
                        // inserted as page 0 ahead of the server's pictures.
                        firstImage.absolute_path = mFirstImage.beanSurpriseItem.mMainImage.absolute_path;
                        firstImage.width = String.valueOf(mFirstImage.width);
                        firstImage.height = String.valueOf(mFirstImage.height);
                        beanPagerImage.mMultianglePictures.add(0, firstImage);

                        beanPagerImage.mBeanHolderType = AdapterContentDetail.TYPE_HEADER_GOODS_PAGER_IMAGE;
                        mInfoList.add(beanPagerImage);

                        // is_sell chooses between the two goods info layouts; both use the same
                        // bean.
                        if (bean.is_sell) {
                            bean.mBeanHolderType = AdapterContentDetail.TYPE_HEADER_GOODS_CAN_SELL_INFO;
                            mInfoList.add(bean);
                        } else {
                            bean.mBeanHolderType = AdapterContentDetail.TYPE_HEADER_GOODS_CANNOT_SELL_INFO;
                            mInfoList.add(bean);
                        }
                    }
                    // A bare bean whose only job is to mark where the look-value row goes.
                    BaseBean lookValue = new BaseBean();
                    lookValue.mBeanHolderType = AdapterContentDetail.TYPE_LOOK_VALUE;
                    mInfoList.add(lookValue);
                }

                // 有些跳转不带UserId，这里用获取到的数据回填UserId
                if (bean != null && TextUtils.isEmpty(mFirstImage.beanSurpriseItem.mUserInfo.id)) {
                    // User id, name and avatar come from the response only when the starting item
                    // had no user id.
                    mFirstImage.beanSurpriseItem.mUserInfo.id = bean.send_user;
                    mFirstImage.beanSurpriseItem.mUserInfo.user_name = bean.mUserInfo.user_name;
                    mFirstImage.beanSurpriseItem.mUserInfo.user_avatar = bean.mUserInfo.user_avatar;
                    // For goods this starts the user-content request, which sets its own flag
                    // false before isInfoRequestOver is set true below, so the handler waits for
                    // it.
                    if (bean.is_goods) {
                        // 用户发布的多个内容
                        requestHttpFoUserPutList(context, FIRST_PAGE_INDEX);
                    }
                } else if (bean != null) {
                    // 用户发布的多个内容
                    if (bean.is_goods) {
                        requestHttpFoUserPutList(context, FIRST_PAGE_INDEX);
                    }
                }

                // Null when the response was null; the handler skips relation content in that
                // case.
                relationContentInfos = bean != null ? bean.relationContentInfos : null;

                isInfoRequestOver = true;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // On failure nothing is staged, but the flag still lets the handler build from the
                // other responses.
                isInfoRequestOver = true;
                handler.sendEmptyMessage(0);
                Logger.e(failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                isInfoRequestOver = true;
                handler.sendEmptyMessage(0);
                Logger.e(error.getMessage());
            }
        };
        VolleyRequestManager.add(context, c, mResponseListener);
        isInfoRequestOver = false;
    }

    /**
     * Requests page 1 of comments for the current item and stages them for the handler; the total
     * count is stored even when the list is empty.
     */
    private void requestComment(final Context context) {
        Class<BeanComment> c = BeanComment.class;
        VolleyResponseListener<BeanComment> mResponseListener = new VolleyResponseListener<BeanComment>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", mFirstImage.beanSurpriseItem.id);
                params.put("page", "1");
            }

            @Override
            public void onSuccessResponse(Context context, BeanComment bean) {
                if (bean != null) {
                    // Stored before the list check so the title shows the total from the response.
                    commentTotalCount = bean.comment_total;
                    if (bean.mBeanList != null && bean.mBeanList.size() > 0) {
                        for (BeanCommentItem item1 : bean.mBeanCommentList) {
                            item1.mBeanHolderType = AdapterContentDetail.TYPE_COMMENT;
                            // Items are tagged as comment rows here; the handler decides how many
                            // are shown.
                            mCommentList.add(item1);
                        }
                    }
                }
                // Set and posted in every path, including a null response, so the page never waits
                // forever for comments.
                isCommentRequsetOver = true;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Logger.e(failMsg);

                isCommentRequsetOver = true;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Logger.e(error.getMessage());
                isCommentRequsetOver = true;
                handler.sendEmptyMessage(0);
            }
        };
        VolleyRequestManager.add(context, c, mResponseListener);
        isCommentRequsetOver = false;
    }

    /**
     * 用户发布的内容
     */
    private void requestHttpFoUserPutList(final Context context, final int page) {
        // Fetches the given page of the publisher's content for goods; the result is stored whole
        // and added by the handler as one row.
        Class<BeanUserPutContent> c = BeanUserPutContent.class;
        VolleyResponseListener<BeanUserPutContent> mResponseListener = new VolleyResponseListener<BeanUserPutContent>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Depends on the user id that the detail callback may have just backfilled.
                params.put("user_id", mFirstImage.beanSurpriseItem.mUserInfo.id);
                params.put("page", String.valueOf(page));
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserPutContent bean) {
                closePromptPage();
                if (bean != null) {
                    // The page index only advances on a non-null response.
                    mUserputPageIndex = page;
                    bean.mBeanHolderType = AdapterContentDetail.TYPE_PUBLISH;
                    beanUserPutContent = bean;
                    // Fills the publisher's total from this response only when the starting item
                    // had no value.
                    if (mFirstImage.beanSurpriseItem.mUserInfo.send_content_total == 0) {
                        mFirstImage.beanSurpriseItem.mUserInfo.send_content_total = bean.user_front_content_total;
                    }
                }
                isUserputRequestOver = true;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                isUserputRequestOver = true;
                handler.sendEmptyMessage(0);
                Logger.e(failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                isUserputRequestOver = true;
                handler.sendEmptyMessage(0);
                Logger.e(error.getMessage());
            }
        };
        VolleyRequestManager.add(context, c, mResponseListener);
        isUserputRequestOver = false;
    }

    /**
     * Fetches one page of recommendations. Page 1 is staged with a section title for the handler;
     * later pages are appended to the adapter directly and never post to the handler.
     */
    private void requestHttpFoRecommendList(final Context context, final int page) {
        Logger.e(TAG + "page = " + page);
        Class<BeanContentDetailRecommend> c = BeanContentDetailRecommend.class;
        VolleyResponseListener<BeanContentDetailRecommend> mResponseListener = new VolleyResponseListener<BeanContentDetailRecommend>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", mFirstImage.beanSurpriseItem.id);
                params.put("page", String.valueOf(page));
            }

            @Override
            public void onSuccessResponse(Context context, BeanContentDetailRecommend bean) {
                // Ends any pull-to-refresh indicator whatever the outcome.
                mPullRefreshLayout.onRefreshComplete();
                isRecommendRequestOver = true;
                closePromptPage();
                if (bean != null) {
                    // An empty first page adds nothing here; page 1 still sends its message below.
                    if (bean.mBeanList != null && bean.mBeanList.size() > 0) {
                        // Advances only when items arrived, so an empty later page keeps the
                        // previous index.
                        mRecommendPageIndex = page;
                        List<BaseBean> recommendList = new ArrayList<>();
                        for (BeanContentDetailRecommendItem item : bean.mBeanList) {
                            item.mBeanHolderType = AdapterContentDetail.TYPE_RECOMMEND;
                            recommendList.add(item);
                        }
                        // Later pages go straight into the live adapter because the handler has
                        // already built the list.
                        if (page > 1) {
                            mAdapter.addAll(recommendList);
                            mAdapter.notifyDataSetChanged();
                        } else if (FIRST_PAGE_INDEX == page) {
                            BeanSectionTitle sectionTitle = new BeanSectionTitle();
                            sectionTitle.mBeanHolderType = AdapterContentDetail.TYPE_SECTION_TITLE;
                            sectionTitle.name = "相关推荐";
                            mRecommendList.add(sectionTitle);
                            mRecommendList.addAll(recommendList);
                        }
                    }
                }
                // Only page 1 takes part in the handler's one-time build.
                if (FIRST_PAGE_INDEX == page) {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                mPullRefreshLayout.onRefreshComplete();
                isRecommendRequestOver = true;
                if (FIRST_PAGE_INDEX == page) {
                    handler.sendEmptyMessage(0);
                }
                Logger.e(failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                mPullRefreshLayout.onRefreshComplete();
                isRecommendRequestOver = true;
                if (FIRST_PAGE_INDEX == page) {
                    handler.sendEmptyMessage(0);
                }
                Logger.e(error.getMessage());
            }
        };
        VolleyRequestManager.add(context, c, mResponseListener);
        isRecommendRequestOver = false;
    }

    /**
     * Implemented by the adapter's header; receives the damped pull distance and 0 to reset.
     */
    public interface OnTopImageScaleListener {
        boolean currScaleBasedValue(int value);
    }

    /**
     * Maps the header's top and the title background height to an alpha for the title background.
     */
    public interface OnScrollUpListener {
        float currScrollPercent(int top, int bottom);
    }

    /**
     * Reports how far the float layout has come in and supplies the view placed inside it.
     */
    public interface OnFloatGetImp {
        float currScrollPercent(int top, int bottom);

        View getFloatView(LayoutInflater inflater);
    }

    /**
     * Derives the title fade and float layout visibility from the first visible position, and when
     * scrolling stops reports the newly visible range to the adapter.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int[] into = mLayoutManager.findFirstVisibleItemPositions(null);
            // While the header at position 0 leads the first span, its top offset sets the title
            // alpha; past it the title stays fully opaque.
            if (into != null && into.length > 0 && into[0] == 0) {
                View firstVisibleChild = mRecyclerView.getChildAt(0);
                if (firstVisibleChild != null && scrollUpListener != null) {
                    mScrollUpPrecent = scrollUpListener.currScrollPercent(firstVisibleChild.getTop(), titleBackground.getHeight());
                    ViewHelper.setAlpha(titleBackground, mScrollUpPrecent);
                }
            } else {
                // Only writes alpha when it changes, to avoid redundant view updates on every
                // scroll.
                if (1.0f != mScrollUpPrecent) {
                    mScrollUpPrecent = 1.0f;
                    ViewHelper.setAlpha(titleBackground, mScrollUpPrecent);
                }
            }

            // With position 1 at the top the listener computes the percent; past position 1 it is
            // forced to 1.0, and at position 0 to 0.
            if (into != null && into.length > 0 && into[0] == 1) {
                View firstVisibleChild = mRecyclerView.getChildAt(0);
                if (firstVisibleChild != null && floatGetImp != null) {
                    mScrollUpPrecentForFloatLayout = floatGetImp.currScrollPercent(firstVisibleChild.getTop(), titleBackground.getHeight());
                }
            } else {
                if (into != null && into.length > 0 && into[0] > 1) {
                    mScrollUpPrecentForFloatLayout = 1.0f;
                } else {
                    mScrollUpPrecentForFloatLayout = 0;
                }
            }
            // The float layout shows only at 1.0; its child view is created once, on first show,
            // and kept for later shows.
            if (mScrollUpPrecentForFloatLayout >= 1.0f) {
                mScrollUpPrecentForFloatLayout = 1.0f;
                floatLayout.setVisibility(View.VISIBLE);
                if (floatLayout.getChildCount() == 0) {
                    if (floatGetImp != null) {
                        View view = floatGetImp.getFloatView(mInflater);
                        if (view != null) {
                            floatLayout.addView(view);
                        }
                    }
                }
            } else {
                floatLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (scrollFlingListener != null) {
                // Settling means a fling; idle and dragging both clear it.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    scrollFlingListener.isFling(true);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollFlingListener.isFling(false);

                    int[] firsts = mLayoutManager.findFirstVisibleItemPositions(null);
                    int[] ends = mLayoutManager.findLastVisibleItemPositions(null);

                    int first = 0, end = 0, finalFirst = 0, finalEnd = 0;

                    for (int i = 0, s = firsts.length; i < s; i++) {
                        if (first == 0 || firsts[i] < first) {
                            first = firsts[i];
                        }
                    }

                    for (int i = 0, s = ends.length; i < s; i++) {
                        if (end == 0 || ends[i] > end) {
                            end = ends[i];
                        }
                    }

                    // Reports only positions that were not visible at touch-down. With a down
                    // range of 4 to 10, an idle range of 2 to 8 gives 2 to 3; 8 to 14 gives 11 to
                    // 14; 12 to 18 gives 12 to 18.
                    if (first < mFirstPosition) {
                        if (end < mFirstPosition) {
                            finalFirst = first;
                            finalEnd = end;
                        } else {
                            finalFirst = first;
                            // Partly overlapping upward scroll: only the positions above the old
                            // first are new.
                            finalEnd = mFirstPosition - 1;
                        }
                    } else {
                        if (end > mEndPosition) {
                            if (first <= mEndPosition) {
                                // Partly overlapping downward scroll: only the positions after the
                                // old last are new.
                                finalFirst = mEndPosition + 1;
                                finalEnd = end;
                            } else {
                                finalFirst = first;
                                finalEnd = end;
                            }
                        }
                    }

                    // A 0,0 result means nothing new came into view, and an inverted range is
                    // dropped.
                    if (finalFirst != 0 || finalEnd != 0) {
                        if (finalFirst <= finalEnd) {
                            scrollFlingListener.scrollRefresh(finalFirst, finalEnd);
                        }
                    }

                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrollFlingListener.isFling(false);
                }
            }
        }
    };

    /**
     * 收藏
     */
    private void getCollection(Context mContext, final String content_id, final String parent_user_id) {
        // Clears the old folders and starts loading new ones before the popup is built; the fill
        // relies on the response arriving after mPhotoAdapter is assigned below.
        if (list != null) {
            list.clear();
        }
        request(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mwidth = wm.getDefaultDisplay().getWidth();
        mheight = wm.getDefaultDisplay().getHeight();
        View popupView = View.inflate(context, R.layout.item_collection, null);
        mCollectionList = (ListView) popupView.findViewById(R.id.lll_collection);
        // Popup is the screen size minus 100 px in width and 300 px in height, centred and shifted
        // 40 px down.
        window1 = new PopupWindow(popupView, mwidth - 100, mheight - 300);
        window1.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window1.setFocusable(true);
        window1.setOutsideTouchable(true);
        window1.update();
        window1.showAtLocation(titleBackground, Gravity.CENTER, 0, 40);
        // 设置背景的灰度，0.0-1.0，1表示正常，0表示黑色
        if (window1.isShowing()) {
            // Dims the activity window while the popup shows; the dismiss listener restores it.
            backgroundAlpha(0.25f);
        }

        // Bound to the shared list, so folders loaded by request() appear as they arrive.
        mPhotoAdapter = new AdapterPhoto(list, context);
        mCollectionList.setAdapter(mPhotoAdapter);
        //设置popuwindow关闭监听
        window1.setOnDismissListener(new poponDismissListener());
        mCollectionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped folder's id goes into the collect request, then the popup closes and
                // the dim is undone.
                bean3 = (BeanCollectionSet) parent.getItemAtPosition(position);

                requestCollectContentTo(mContext, content_id, parent_user_id, bean3.getFolder_id());

                window1.dismiss();
            }
        });

    }

    /**
     * Sets the alpha of the whole activity window; needs the fragment to be attached, since
     * getActivity() is used.
     */
    public void backgroundAlpha(float bgAlpha) {

        FragmentActivity mContext = getActivity();
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);

    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Restores full opacity after the folder popup closes, by any means.
            backgroundAlpha(1f);
        }

    }

    /**
     * Loads the current user's folders and appends one BeanCollectionSet per public folder to the
     * shared list; failures leave it empty.
     */
    public void request(Context context) {
        com.rentarex.jsonreader.VolleyRequestManager.add(context, BeanCollection.class, new VolleyResponseListener<BeanCollection>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Both ids are the logged-in user's, so the folders listed are the user's own.
                params.put("user_id", Constant.mUserData.id);
                params.put("login_user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCollection response) {
                myList = response.is_public;
                for (int i = 0; i < myList.size(); i++) {
                    bean3 = new BeanCollectionSet();
                    mName = myList.get(i).folder_name;
                    folder_id = myList.get(i).id;
                    bean3.setFolder_name(mName);
                    bean3.setFolder_id(folder_id);
                    list.add(bean3);
                }
                mPhotoAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }

        });
    }

    /**
     * Sends the collect request for the chosen folder. Success is silent; a failure message is
     * shown as a toast, and a transport error is only logged.
     */
    private void requestCollectContentTo(Context context, final String content_id, final String parent_user_id, final String folder_id) {
        VolleyRequestManager.add(context, BeanCollectContentToCollect.class, new VolleyResponseListener<BeanCollectContentToCollect>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Without a logged-in user no parameters are added and the request goes out empty.
                if (Constant.mUserData != null) {
                    params.put("user_id", Constant.mUserData.id);
                    params.put("content_id", content_id);
                    params.put("folder_id", folder_id);
                    params.put("parent_user_id", parent_user_id);
                    params.put("token", "YOUR_API_TOKEN");
                }
                Log.i("log", "=---------我想要提交参数----------===============");
                Log.i("params", "parent_user_id=" + params.get("parent_user_id") + "login_user_id=" + params.get("login_user_id") + ",content_id=" + params.get("content_id"));

            }

            @Override
            public void onSuccessResponse(Context context, BeanCollectContentToCollect response) {

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                System.out.println(failMsg);
                Log.e("TAG", "收藏添加失败==" + failMsg);
                // Shows the server's failure text to the user.
                UtilsToast.showToast(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "收藏添加失败失败===" + error);
            }
        });
    }
}
