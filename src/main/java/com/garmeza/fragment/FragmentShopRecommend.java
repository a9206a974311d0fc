/*
 * Builds a shop recommendation screen: a paged goods list topped by four header sections (a
 * looping banner, up to two daily picks, a horizontal this-week strip and a fixed new-shop block).
 * After the layout is inflated, initView adds all headers and starts three header requests, and
 * onViewCreated then asks for page 1 of the goods. Each header answer either fills its section or
 * removes the header, and a boolean flag per section keeps each add or remove from happening
 * twice. Pull-to-refresh resets the page counter and repeats all four requests, while load-more
 * fetches the next page. Two cart requests build a one-item GoodsInfo list in the shared
 * goodsInfos field.
 */
package com.garmeza.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.adapter.AdapterShopThisWeekActivity;
import com.garmeza.adapter.find.AdapterItemGoods;
import com.garmeza.adapter.home.AdapterDetailsAttributesNew;
import com.garmeza.app.ShoppingMainActivity;
import com.garmeza.app.WebViewActivtity;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.home.ActivityOtherGoods;
import com.garmeza.bean.BeanChoiceNewKnow;
import com.garmeza.bean.GoodsInfo;
import com.garmeza.bean.http.BeanShopRecommend;
import com.garmeza.bean.http.home.BeanGoodsDetailV4;
import com.garmeza.bean.http.home.BeanHomeBanner;
import com.garmeza.bean.http.shoppingbean.BeanAddToCart;
import com.garmeza.bean.http.shoppingbean.BeanAddToCartNew;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideRoundTransform;
import com.garmeza.util.UtilsShowPopup;
import com.garmeza.util.UtilsToast;
import com.garmeza.view.LoopViewPagerLayout;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as both the load-more and the pull-to-refresh listener, so scrolling to the footer and
 * pulling down both lead to getGoodList with the current value of cur_page.
 */
public class FragmentShopRecommend extends BaseFragment implements
        RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Page size sent as "page_size" with every goods request, so each request asks for 10 items.
     */
    private int page_count = 10;
    /**
     * Next page to request; it starts at 1 and rises only after a non-empty page arrives, so a
     * refresh must set it back to 1 to clear and reload the list.
     */
    private int cur_page = 1;
    /**
     * All three flags start true because addHeadView adds every header before any answer arrives;
     * each flag records whether its header is currently in the adapter.
     */
    private boolean hasAddBanner = true, hasAddeveryDay = true, hasAddThisWeek = true;
    private View footview;
    private EasyRecyclerView mEasyRecyclerView;
    /**
     * Header item views whose real views are only inflated when the list first lays out; the
     * fields they set stay null until then.
     */
    private RecyclerArrayAdapter.ItemView bannerItemHeared, everyDayItemHeared, thisWeekItemHeared, newShopItemHeared;
    private com.garmeza.view.LoopViewPagerLayout mLoopViewPagerLayout;
    private LinearLayout ll_new_parent;
    private EasyRecyclerView er_list_activity;
    private AdapterItemGoods mAdapterShopRecommend;
    private AdapterShopThisWeekActivity mAdapterShopThisWeekActivity;
    private BeanChoiceNewKnow mBeanChoiceNewKnow;
    private RelativeLayout rl_loading, rl_allview;
    private PopupWindow attars_pop;

    /**
     * Position passed in the hosting activity's intent, or -1 when that extra is absent.
     */
    private int list_position = -1;
    private String contentId, goodsPrice, attributeContent, mCircleId, ogrPrice, fromWhich, contenSourseId, mFrom;
    private ListView attars_listView;
    private List<BeanGoodsDetailV4.DataBean.ContentGoodsInfoBean.AttributeListBean> attrsList;
    private List<BeanShopRecommend.DataBean.AttributeListBean> attributes = new ArrayList<>();
    private boolean hasAttribute = false;
    private BeanShopRecommend.DataBean dataBean;
    private RecyclerView attributeRv;
    private AdapterDetailsAttributesNew mAdapterDetailsAttributesNew;
    /**
     * Used by the first cart request; the second cart request serializes with mGson, which
     * initView creates.
     */
    private Gson gson = new Gson();


    /**
     * Returns a new fragment with no arguments; every value it needs is read later from the
     * hosting activity's intent.
     */
    public static FragmentShopRecommend getInstance() {
        return new FragmentShopRecommend();
    }

    private Context mContext;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept in footview because initView looks up every child view through it.
        footview = inflater.inflate(R.layout.fragment_shoprecommend, container, false);
        return footview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the intent extras are read first, initView wires the adapter and starts
        // the header requests, mContext is set next, and only then is page 1 requested.
        getIntents();
        initView();
        // Assigned after initView, so it is still null while initView runs; in this class only the
        // first cart request reads it.
        mContext = getContext();
        getGoodList(cur_page);
    }

    /**
     * Copies extras from the hosting activity's intent into fields used by the cart requests; it
     * needs getActivity() to be non-null, which holds during onViewCreated.
     */
    public void getIntents() {
        Intent intent = getActivity().getIntent();
        contentId = intent.getStringExtra("contentId");
        list_position = intent.getIntExtra("position", -1);
        fromWhich = intent.getStringExtra("fromDetails");
        contenSourseId = intent.getStringExtra("contenSourseId");
        // These two assignments replace the values just read, so fromWhich is always null and
        // contenSourseId is always "0" after this method, and the first cart request takes its
        // fromWhich == null branch.
        fromWhich = null;
        contenSourseId = "0";
        mFrom = intent.getStringExtra("from");
    }

    private void initView() {
        mEasyRecyclerView = (EasyRecyclerView) footview.findViewById(R.id.er_list);
        rl_loading = (RelativeLayout) footview.findViewById(R.id.rl_loading);
        rl_allview = (RelativeLayout) footview.findViewById(R.id.rl_allview);
        // The main list scrolls vertically; the this-week header later gets its own horizontal
        // layout manager.
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapterShopRecommend = new AdapterItemGoods(this);
        // Registers this fragment as the load-more listener with view_more as the footer layout;
        // stopMore in each goods callback ends that footer's loading state.
        mAdapterShopRecommend.setMore(R.layout.view_more, this);
        // The root layout takes focus itself, so that no child view holds focus when the screen
        // first appears.
        rl_allview.setFocusableInTouchMode(true);
        rl_allview.requestFocus();
        // The loading overlay is shown during the second cart request; while it is visible it
        // swallows taps and shows a please-wait toast.
        rl_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsToast.showToast(getActivity(), "正在请求，请稍等");
            }
        });

        mAdapterShopRecommend.setBuyListener(new AdapterItemGoods.BuyListener() {
            @Override
            public void buy_goods(BeanShopRecommend.DataBean info) {
            }
        });
        mEasyRecyclerView.setRefreshListener(this);
        mEasyRecyclerView.setAdapter(mAdapterShopRecommend);
        // Headers are added before the header requests start, which matches the three flags
        // starting as true.
        addHeadView();
        // Type 1 feeds the banner and type 4 feeds the this-week strip; these two requests and the
        // daily-picks request run together, and their answers may arrive in any order.
        getBanner(1);
        getChoiceNewKnow();
        getBanner(4);
        // The progress view stays up until the first goods callback calls showRecycler, on success
        // or on failure.
        mEasyRecyclerView.showProgress();
        // One list reused by both cart requests; it is cleared before each use, so it holds a
        // single entry when serialized.
        goodsInfos = new ArrayList<GoodsInfo>();
        mGson = new Gson();
    }

    private List<GoodsInfo> goodsInfos;
    private Gson mGson;

    /**
     * Adds one item to the cart, then shows a toast and closes the shared popup on success;
     * nothing is sent as a parameter when Constant.mUserData is null.
     */
    private void requestAddToCart(final String attributeId, final String num) {


        VolleyResponseListener<BeanAddToCart> mResponseListener = new VolleyResponseListener<BeanAddToCart>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    if (fromWhich == null) {
                        params.put("login_user_id", Constant.mUserData.id);
                        params.put("content_id", contentId);
                        // The entry is rebuilt each time, for example attributeId null and num "2"
                        // give one GoodsInfo with attribute_id "0", number "2" and all source
                        // fields "0", serialized by Gson into the "attribute_id" parameter.
                        goodsInfos.clear();
                        GoodsInfo goodsInfo = new GoodsInfo();
                        goodsInfo.content_id = contentId;
                        goodsInfo.number = num;
                        goodsInfo.source_content_id = "0";
                        goodsInfo.source_content_layered_user_id = "0";
                        goodsInfo.source_send_content_user_id = "0";
                        if (attributeId == null) {
                            goodsInfo.attribute_id = "0";
                        } else {
                            goodsInfo.attribute_id = attributeId;
                        }
                        goodsInfos.add(goodsInfo);
                        params.put("attribute_id", gson.toJson(goodsInfos));
                    } else {
                        params.put("login_user_id", Constant.mUserData.id);
                        params.put("content_id", contentId);
                        // Only the "circle" source adds source_encircle_id; in this branch the
                        // source ids come from contenSourseId and dataBean instead of "0".
                        if (fromWhich.equals("circle")) {
                            params.put("source_encircle_id", mCircleId);
                        }
                        goodsInfos.clear();
                        GoodsInfo goodsInfo = new GoodsInfo();
                        goodsInfo.content_id = contentId;
                        goodsInfo.number = num;
                        goodsInfo.source_content_id = contenSourseId;
                        goodsInfo.source_content_layered_user_id = dataBean.getId();
                        goodsInfo.source_send_content_user_id = dataBean.getSend_user();
                        if (attributeId == null) {
                            goodsInfo.attribute_id = "0";
                        } else {
                            goodsInfo.attribute_id = attributeId;
                        }
                        goodsInfos.add(goodsInfo);
                        params.put("attribute_id", gson.toJson(goodsInfos));
                    }

                    Log.e("wqq", "configParams: " + params);
                }
            }


            @Override
            public void onSuccessResponse(Context context, BeanAddToCart bean) {
                UtilsToast.showToast(context, "加入购物车成功");
                // Closes the popup that UtilsShowPopup holds in a static field, which is expected
                // to be open when the request is made.
                UtilsShowPopup.popupWindow.dismiss();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(mContext, failMsg);
                Log.e("tag", "0---------ffffffffff-----" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "0---------errr-----" + error);
            }
        };

        // The request goes through mContext and is tagged with TAG.
        VolleyRequestManager.add(mContext, BeanAddToCart.class, mResponseListener).setTag(TAG);
    }

    /**
     * Creates the four header item views and adds them to the goods adapter; each onCreateView
     * stores the views that the later callbacks fill.
     */
    private void addHeadView() {
        bannerItemHeared = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Until this runs, mLoopViewPagerLayout is null, which is why the banner callback
                // waits before it uses it.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.heared_item_banner, parent, false);
                mLoopViewPagerLayout = (LoopViewPagerLayout) v.findViewById(R.id.banner_vp);
                return v;
            }

            @Override
            public void onBindView(View headerView) {
                Log.e("wqq", "我调用啦一个onBindView viewpager");
            }
        };
        everyDayItemHeared = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.heared_item_shop_everyday, parent, false);
                // The container that setChoiceNewKnow fills with daily-pick rows; it is null until
                // the header is first laid out.
                ll_new_parent = (LinearLayout) v.findViewById(R.id.ll_new_parent);
                return v;
            }

            @Override
            public void onBindView(View headerView) {
            }
        };


        thisWeekItemHeared = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.heared_item_shop_thisweekactivity, parent, false);
                er_list_activity = (EasyRecyclerView) v.findViewById(R.id.er_list_activity);
                // The this-week adapter exists only after this header is inflated, so addThisWeek
                // can only run after that, and removeThisWeek checks it for null.
                mAdapterShopThisWeekActivity = new AdapterShopThisWeekActivity(FragmentShopRecommend.this);
                er_list_activity.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                er_list_activity.setAdapter(mAdapterShopThisWeekActivity);
                return v;
            }

            @Override
            public void onBindView(View headerView) {
                Log.e("wqq", "我调用啦一个onBindView viewpager");
            }
        };

        newShopItemHeared = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // This header has fixed content and no binding, and no code in this class removes
                // it.
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.heared_item_shop_newshop, parent, false);
            }

            @Override
            public void onBindView(View headerView) {
                Log.e("wqq", "我调用啦一个onBindView viewpager");
            }
        };

        // These calls set the starting order of the sections: banner, daily picks, this week, then
        // new shop.
        mAdapterShopRecommend.addHeader(bannerItemHeared);
        mAdapterShopRecommend.addHeader(everyDayItemHeared);
        mAdapterShopRecommend.addHeader(thisWeekItemHeared);
        mAdapterShopRecommend.addHeader(newShopItemHeared);
    }

    /**
     * Fills the daily-picks header from mBeanChoiceNewKnow, adding the header again first if an
     * earlier empty or failed answer removed it.
     */
    private void setChoiceNewKnow() {
        Log.e("wqq", "我调用啦一个onBindView 热门话题");
        if (!hasAddeveryDay) {
            hasAddeveryDay = true;
            mAdapterShopRecommend.addHeader(everyDayItemHeared);
        }

        // Old rows are removed so that a refresh replaces them rather than adding more.
        if (ll_new_parent.getChildCount() > 0) {
            ll_new_parent.removeAllViews();
        }
        // At most two rows are shown: a list of 5 picks gives 2 rows, and a list of 1 gives 1 row.
        int min_len = Math.min(mBeanChoiceNewKnow.getData().size(), 2);
        for (int i = 0; i < min_len; i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_shop_everyday, ll_new_parent, false);
            TextView tv_des = (TextView) view.findViewById(R.id.tv_description);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            ImageView im_shop_pic = (ImageView) view.findViewById(R.id.im_shop_pic);

            // With no image the picture is GONE, so the row closes up around the text.
            if (mBeanChoiceNewKnow.getData().get(i).getMain_image() != null) {
                im_shop_pic.setVisibility(View.VISIBLE);
                Glide.with(getActivity())
                        .load(mBeanChoiceNewKnow.getData().get(i).getMain_image())
                        .transform(new BitmapTransformation[]{new CenterCrop(getActivity()), new GlideRoundTransform(getActivity(), 3)})
                        .crossFade()
                        .placeholder(R.drawable.ic_default)
                        .error(R.drawable.ic_default)
                        .into(im_shop_pic);
            } else {
                im_shop_pic.setVisibility(View.GONE);
            }

            // Empty titles and descriptions are made INVISIBLE rather than GONE, so the row keeps
            // its height and its text stays aligned.
            if ((mBeanChoiceNewKnow.getData().get(i).getTitle() != null) && !TextUtils.isEmpty(mBeanChoiceNewKnow.getData().get(i).getTitle())) {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.getPaint().setFakeBoldText(true);
                tv_title.setText(mBeanChoiceNewKnow.getData().get(i).getTitle());
            } else {
                tv_title.setVisibility(View.INVISIBLE);
            }


            if ((mBeanChoiceNewKnow.getData().get(i).getDescription() != null) && !TextUtils.isEmpty(mBeanChoiceNewKnow.getData().get(i).getDescription())) {
                tv_des.setVisibility(View.VISIBLE);
                tv_des.setText(mBeanChoiceNewKnow.getData().get(i).getDescription());
            } else {
                tv_des.setVisibility(View.INVISIBLE);
            }

            // The loop index is copied into a final local so the click listener opens the pick
            // that this row shows.
            final int pos = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen for the pick's id through this fragment, passing the
                    // row index as the position.
                    ActivityDetails.startByFragment(FragmentShopRecommend.this, mBeanChoiceNewKnow.getData().get(pos).getId(), pos);
                }
            });
            ll_new_parent.addView(view);
        }
        hasAddeveryDay = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requests banner data of the given type; type 1 drives the top banner and any other type
     * drives the this-week strip.
     */
    private void getBanner(final int type) {
        VolleyRequestManager.add(getActivity(), BeanHomeBanner.class, new VolleyResponseListener<BeanHomeBanner>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("type", String.valueOf(type));
            }

            @Override
            public void onSuccessResponse(final Context context, final BeanHomeBanner response) {
                // The header views are made on the list's first layout, which may come after this answer.
                if (isAdded() && (type == 1 ? mLoopViewPagerLayout == null : mAdapterShopThisWeekActivity == null)) {
                    // Inside the Runnable, this would mean the Runnable, so the listener is kept
                    // in self; the answer is handed to it again every 100 ms until the header view
                    // exists or the fragment is no longer added.
                    final VolleyResponseListener<BeanHomeBanner> self = this;
                    mEasyRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            self.onSuccessResponse(context, response);
                        }
                    }, 100);
                    return;
                }
                // A non-empty list fills the section; a null or empty answer takes the same path
                // as a failure and removes it.
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    if (type == 1) {
                        setHomeBannerData(response.getData());
                    } else {
                        addThisWeek(response);
                    }
                } else {
                    if (type == 1) {
                        getDataNoBanner();
                    } else {
                        removeThisWeek();
                    }
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // The failure paths do not wait for the header views, which is why getDataNoBanner
                // and removeThisWeek both check their views for null.
                if (type == 1) {
                    getDataNoBanner();
                } else {
                    removeThisWeek();
                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (type == 1) {
                    getDataNoBanner();
                } else {
                    removeThisWeek();
                }
            }
        });
    }

    /**
     * Adds the header again if it was removed earlier, then replaces the strip's items. This
     * relies on the strip adapter having been created, which the wait in getBanner provides.
     */
    private void addThisWeek(BeanHomeBanner response) {
        if (!hasAddThisWeek) {
            mAdapterShopRecommend.addHeader(thisWeekItemHeared);
            hasAddThisWeek = true;
        }
        mAdapterShopThisWeekActivity.clear();
        mAdapterShopThisWeekActivity.addAll(response.getData());
    }

    /**
     * Removes the this-week header only if it is present, so repeated failures remove it only
     * once.
     */
    private void removeThisWeek() {
        if (hasAddThisWeek) {
            if (mAdapterShopThisWeekActivity != null) {
                mAdapterShopThisWeekActivity.clear();
            }
            mAdapterShopRecommend.removeHeader(thisWeekItemHeared);
            hasAddThisWeek = false;
        }
    }

    /**
     * 获取好货的列表
     *
     * @param page
     */
    public void getGoodList(final int page) {
        // Each call requests one page; the callbacks read cur_page, not the page argument, when
        // they decide whether to clear.
        VolleyResponseListener<BeanShopRecommend> mResponseListener = new VolleyResponseListener<BeanShopRecommend>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Reads the user id with no null check on Constant.mUserData.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("page", String.valueOf(page));
                params.put("page_size", String.valueOf(page_count));
            }

            @Override
            public void onSuccessResponse(Context context, BeanShopRecommend response) {
                // Ends the load-more footer's loading state before any items are added.
                mAdapterShopRecommend.stopMore();
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    // On page 1, which means the first load or a refresh, the old items are
                    // cleared before the new ones are added; later pages are appended.
                    if (cur_page == 1) {
                        mAdapterShopRecommend.clear();
                    }
                    mAdapterShopRecommend.addAll(response.getData());
                    response.getData();
                    // The counter rises only after a non-empty page: after page 1 arrives it
                    // becomes 2, so the next load-more asks for page 2, while an empty page leaves
                    // it unchanged.
                    cur_page++;
                }
                // Swaps the progress view for the list on every outcome, so the list is shown even
                // when the first page fails.
                mEasyRecyclerView.showRecycler();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("zx", "onErrorResponse");
                mAdapterShopRecommend.stopMore();
                mEasyRecyclerView.showRecycler();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("zx", "onErrorResponse");
                mAdapterShopRecommend.stopMore();
                mEasyRecyclerView.showRecycler();
            }
        };
        VolleyRequestManager.add(getActivity(), BeanShopRecommend.class, mResponseListener);
    }

    /**
     * 获取每日好货的列表
     */
    public void getChoiceNewKnow() {
        // Fetches the daily picks; a non-empty answer fills the header, and anything else removes
        // it.
        VolleyResponseListener<BeanChoiceNewKnow> mResponseListener = new VolleyResponseListener<BeanChoiceNewKnow>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(final Context context, final BeanChoiceNewKnow response) {
                // The header view is made on the list's first layout, which may come after this answer.
                if (isAdded() && ll_new_parent == null) {
                    // Waits the same way as getBanner, re-running this callback every 100 ms until
                    // the daily-picks header has been inflated.
                    final VolleyResponseListener<BeanChoiceNewKnow> self = this;
                    mEasyRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            self.onSuccessResponse(context, response);
                        }
                    }, 100);
                    return;
                }
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    mBeanChoiceNewKnow = response;
                    setChoiceNewKnow();
                } else {
                    // The flag keeps removeHeader from running again when the header has already
                    // been removed.
                    if (hasAddeveryDay) {
                        mAdapterShopRecommend.removeHeader(everyDayItemHeared);
                        hasAddeveryDay = false;
                    }
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("zx", "onErrorResponse");
                if (hasAddeveryDay) {
                    mAdapterShopRecommend.removeHeader(everyDayItemHeared);
                    hasAddeveryDay = false;
                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("zx", "onErrorResponse");
                if (hasAddeveryDay) {
                    mAdapterShopRecommend.removeHeader(everyDayItemHeared);
                    hasAddeveryDay = false;
                }
            }
        };
        VolleyRequestManager.add(getActivity(), BeanChoiceNewKnow.class, mResponseListener);
    }

    /**
     * Removes the banner header once and stops its loop; the view may still be null if the header
     * was never laid out.
     */
    private void getDataNoBanner() {
        if (hasAddBanner) {
            mAdapterShopRecommend.removeHeader(bannerItemHeared);
            if (mLoopViewPagerLayout != null) {
                mLoopViewPagerLayout.setVisibility(View.GONE);
                mLoopViewPagerLayout.stopLoop();
            }
            hasAddBanner = false;
        }
    }


    /**
     * Loads banner items into the looping pager and sets where each tap leads. Because
     * hasAddBanner starts true, the first load takes the else branch, and the first branch runs
     * only after an earlier empty or failed answer removed the banner.
     */
    private void setHomeBannerData(final List<BeanHomeBanner.DataBean> homeBannerList) {
        Log.e("wqq", "添加的条目数  type1 ：" + homeBannerList.size());
        if (!hasAddBanner) {
            mAdapterShopRecommend.addHeader(bannerItemHeared);
            hasAddBanner = true;
            mLoopViewPagerLayout.setVisibility(View.VISIBLE);
            mLoopViewPagerLayout.setLoopData(homeBannerList, new LoopViewPagerLayout.OnBannerItemClickListener() {
                @Override
                public void onBannerClick(int index, List<BeanHomeBanner.DataBean> homeBannerList) {
                    // Routing depends on the item's type string: "1" opens content details, "3"
                    // opens a circle's home screen, and "2" opens a web page.
                    if (homeBannerList.get(index).getType().equals("1")) {
                        Intent contentDetail = new Intent(getActivity(), ActivityDetails.class);
                        contentDetail.putExtra("contentId", homeBannerList.get(index).getContent_id());
                        getActivity().startActivity(contentDetail);
                    } else if (homeBannerList.get(index).getType().equals("3")) {
                        Intent circle = new Intent(getActivity(), CircleHomeActivity.class);
                        circle.putExtra("id", homeBannerList.get(index).getEncircle_id());
                        getActivity().startActivity(circle);
                    } else if (homeBannerList.get(index).getType().equals("2")) {
                        Intent urlDetail = new Intent(getActivity(), WebViewActivtity.class);
                        // The web view receives the URL with "is_app=1" added as a query parameter,
                        // along with the banner title.
                        urlDetail.putExtra("h5_url", homeBannerList.get(index).getUrl() + (homeBannerList.get(index).getUrl().contains("?") ? "&" : "?") + "is_app=1");
                        urlDetail.putExtra("h5_title", homeBannerList.get(index).getTitle());
                        getActivity().startActivity(urlDetail);
                    }
                }
            }, getClass().getName());

            mLoopViewPagerLayout.setMessageType(1002);
            mLoopViewPagerLayout.startLoop();
        } else {
            // The loop is stopped before new data is set and started again afterwards. In this
            // branch, type "2" opens ActivityOtherGoods with the item's unchanged URL rather than
            // the web view.
            mLoopViewPagerLayout.stopLoop();
            mLoopViewPagerLayout.setLoopData(homeBannerList, new LoopViewPagerLayout.OnBannerItemClickListener() {
                @Override
                public void onBannerClick(int index, List<BeanHomeBanner.DataBean> homeBannerList) {
                    if (homeBannerList.get(index).getType().equals("1")) {
                        Intent contentDetail = new Intent(getActivity(), ActivityDetails.class);
                        contentDetail.putExtra("contentId", homeBannerList.get(index).getContent_id());
                        getActivity().startActivity(contentDetail);
                    } else if (homeBannerList.get(index).getType().equals("3")) {
                        Intent circle = new Intent(getActivity(), CircleHomeActivity.class);
                        circle.putExtra("id", homeBannerList.get(index).getEncircle_id());
                        getActivity().startActivity(circle);
                    } else if (homeBannerList.get(index).getType().equals("2")) {
                        Intent urlDetail = new Intent(getActivity(), ActivityOtherGoods.class);
                        urlDetail.putExtra("goodUrl", homeBannerList.get(index).getUrl());
                        getActivity().startActivity(urlDetail);
                    }
                }
            }, getClass().getName());
            mLoopViewPagerLayout.startLoop();
        }
    }


    /**
     * Resets the page counter and repeats all four requests; the goods list is cleared only when
     * page 1 comes back non-empty.
     */
    @Override
    public void onRefresh() {
        cur_page = 1;
        getBanner(1);
        getChoiceNewKnow();
        getBanner(4);
        getGoodList(cur_page);
    }

    @Override
    public void onLoadMore() {
        // Requests whatever page cur_page points to, which is the page after the last non-empty
        // page received.
        getGoodList(cur_page);
    }

    /**
     * Adds one item to the cart and opens the shopping screen on success; this overload shows the
     * loading overlay and serializes with mGson.
     */
    private void requestAddToCart(final String contentId, final String source_encircle_id, final String attribute_id) {
        // The overlay stays visible until one of the three callbacks hides it.
        rl_loading.setVisibility(View.VISIBLE);
        VolleyRequestManager.add(getActivity(), BeanAddToCartNew.class, new VolleyResponseListener<BeanAddToCartNew>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("content_id", contentId);
                // The circle id is sent only when it is non-empty, and the source fields are
                // always "0" in this request.
                if (source_encircle_id != null && !TextUtils.isEmpty(source_encircle_id)) {
                    params.put("source_encircle_id", source_encircle_id);
                }
                goodsInfos.clear();
                GoodsInfo goodsInfo = new GoodsInfo();
                goodsInfo.content_id = contentId;
                goodsInfo.source_content_id = String.valueOf(0);
                goodsInfo.source_content_layered_user_id = String.valueOf(0);
                goodsInfo.source_send_content_user_id = String.valueOf(0);
                // A null or empty attribute_id is sent as "0", for example an empty attribute
                // gives one GoodsInfo whose attribute_id is "0".
                if (attribute_id != null && !TextUtils.isEmpty(attribute_id)) {
                    goodsInfo.attribute_id = attribute_id;
                } else {
                    goodsInfo.attribute_id = String.valueOf(0);
                }
                goodsInfos.add(goodsInfo);
                params.put("attribute_id", mGson.toJson(goodsInfos));
                Log.e("wqq", "请求加入购物车 configParams: " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanAddToCartNew response) {
                Log.e("wqq", "请求加入购物车 onSuccessResponse: ");
                rl_loading.setVisibility(View.GONE);
                // Success opens the shopping screen straight away instead of showing a toast.
                ShoppingMainActivity.startShoppingMainActivity(getActivity());
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "请求加入购物车 onFailResponse: ");
                rl_loading.setVisibility(View.GONE);
                UtilsToast.showToast(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "请求加入购物车 onErrorResponse: ");
                rl_loading.setVisibility(View.GONE);
                // Network errors show a fixed failure message, while server failures show the
                // message the server returned.
                UtilsToast.showToast(context, "操作失败");
            }
        });
    }
}
