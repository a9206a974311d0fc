/*
 * Builds a shop page that asks MyShoppingFactory for a new-goods list and a current-message entry,
 * then fills the screen when the factory calls back through the IHost methods. notifyMsg reads
 * both results from the factory's getters. It shows the first goods item in a featured header and
 * lists all items in a horizontal strip, where a tap swaps the header. notifyMsg2 appends another
 * page of goods to a two-column grid. Pull-down re-requests the first list, while pull-up asks for
 * the next page. The shared field beanNewGoodsListResponseItem drives the header's click targets,
 * and isErro decides what the next pull-up does.
 */
package com.garmeza.fragment.tabmain;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.app.BaseContentFragment;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garmeza.R;
import com.garmeza.activity.MyNextInFormation;
import com.garmeza.adapter.shoppingadapter.AdapterHorizontalListView;
import com.garmeza.adapter.shoppingadapter.HomeRecyclerAdapter;
import com.garmeza.app.ActivityGoodsDetial;
import com.garmeza.app.ShoppingMainActivity;
import com.garmeza.app.personal.ActivityPersonalNew;
import com.garmeza.bean.http.BeanUploadImage;
import com.garmeza.bean.http.shoppingbean.BeanCurrentMessageInfo;
import com.garmeza.bean.http.shoppingbean.BeanCurrentMessageInfoResponseItem;
import com.garmeza.bean.http.shoppingbean.BeanNewGoodsList;
import com.garmeza.bean.http.shoppingbean.BeanNewGoodsListResponseItem;
import com.garmeza.bean.http.shoppingbean.MoudleCurrentMessageInfo;
import com.garmeza.bean.http.shoppingbean.MoudleNewGoodsList;
import com.garmeza.customview.FullyGridLayoutManager;
import com.garmeza.factory.MyShoppingFactory;
import com.garmeza.util.IHost;
import com.garmeza.view.shoppingview.HorizontalListViewHome;
import com.garmeza.widget.pullrefresh.stylecircle.GarmezaViewAnim;
import com.widget.pullrefresh.PullLoading;
import com.widget.pullrefresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentShop extends BaseContentFragment implements IHost {
    /**
     * bean is the list read in notifyMsg, which feeds the header and the horizontal strip; bean2
     * is the list read in notifyMsg2, whose items are appended to the grid.
     */
    private BeanNewGoodsList bean, bean2;
    private BeanCurrentMessageInfo beanOne;
    private boolean status;
    /**
     * The item shown in the header, set by setImage or by a tap in the horizontal strip. It stays
     * null until a non-empty list arrives, which is why the header click handlers return early on
     * null.
     */
    private BeanNewGoodsListResponseItem beanNewGoodsListResponseItem;
    private BeanCurrentMessageInfoResponseItem beanCurrent;
    private AdapterHorizontalListView adapterHorizontalListView;
    private HorizontalListViewHome horizontalListView;
    private TextView mTitle, mTextNext, mCurrentprice, mCurrentRelease;
    private ImageView mHaveGoods, mShoppingCart, mImageCurrent, mImageNext, mCurrentHeader;
    private RecyclerView mRecyclerView;
    private LinearLayout ll_next;
    private PullRefreshLayout home_pull_layout;
    private View view, takePlace;
    private PullLoading loading, loading_footer;
    private static final int FIRST_PAGE_INDEX = 1;
    /**
     * Holds every page handed to notifyMsg2, in arrival order; the grid adapter is rebuilt over
     * this whole list each time.
     */
    List<BeanNewGoodsListResponseItem> listResponseItems = new ArrayList<>();
    /**
     * The factory receives this fragment as its IHost, so its results come back through notifyMsg,
     * notifyMsg2 and erro.
     */
    MyShoppingFactory myShoppingFactory = new MyShoppingFactory(this);
    /**
     * Raised by one before each load-more request, so the first pull-up asks for page 2, the next
     * for page 3, and so on.
     */
    private int mPageIndex2 = FIRST_PAGE_INDEX;
    int pageSize = 6;
    /**
     * One request object reused for every load-more; page and page size are set on it just before
     * each send.
     */
    MoudleNewGoodsList o2;
boolean isErro= false;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_myshopping, null);
        // Must run before initclick, which attaches listeners to the views looked up here.
        initcomment();
        initclick();
        return view;
    }

    private void initcomment() {
        home_pull_layout = (PullRefreshLayout) view.findViewById(R.id.home_pull_layout);
        loading = (PullLoading) view.findViewById(R.id.home_pull_loading);
        loading_footer = (PullLoading) view.findViewById(R.id.home_pull_loading_footer);
        mTitle = (TextView) view.findViewById(R.id.tv_title);
        mShoppingCart = (ImageView) view.findViewById(R.id.shopping_cart);
        mHaveGoods = (ImageView) view.findViewById(R.id.iv_have_goods);
        mImageCurrent = (ImageView) view.findViewById(R.id.iv_image_current);
        mCurrentprice = (TextView) view.findViewById(R.id.tv_header_price);
        mCurrentHeader = (ImageView) view.findViewById(R.id.iv_header);
        mImageNext = (ImageView) view.findViewById(R.id.iv_next);
        horizontalListView = (HorizontalListViewHome) view.findViewById(R.id.horizontall_listview);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.gv_past);
        mCurrentRelease = (TextView) view.findViewById(R.id.tv_header);
        mTextNext = (TextView) view.findViewById(R.id.tv_next);
        ll_next = (LinearLayout) view.findViewById(R.id.ll_next);
        takePlace = view.findViewById(R.id.takePlace);
        // Declared final because the refresh listener captures it and reuses it for pull-down. The
        // first send has no page set; a refresh sets page 1 on it.
        final MoudleNewGoodsList o = new MoudleNewGoodsList();
         o2 = new MoudleNewGoodsList();
        o.setPage_size(pageSize);
        myShoppingFactory.BeanNewGoodsListRequestHttp(getActivity(), o);

        // The current-message request is sent only here, once per view creation; refreshes
        // re-request only the goods list.
        MoudleCurrentMessageInfo o1 = new MoudleCurrentMessageInfo();
        myShoppingFactory.BeanCurrentMessageInfoRequestHttp(getActivity(), o1);
        // Header and footer each get their own GarmezaViewAnim bound to that loading view.
        loading.createPullStyle(view.getContext(), new GarmezaViewAnim(view.getContext(), loading));
        loading_footer.createPullStyle(view.getContext(), new GarmezaViewAnim(view.getContext(), loading_footer));

        home_pull_layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(int page) {

                // 1 为下拉刷新，其余为上拉加载更多
                if (1 == page) {
                    o.setPage(FIRST_PAGE_INDEX);
                    myShoppingFactory.BeanNewGoodsListRequestHttp(view.getContext(), o);

                } else {


                    // isErro is set by erro() and cleared by notifyMsg2() or here, so after a
                    // failed request the next pull-up only ends the spinner and shows the
                    // end-of-list toast, and the one after that tries loading again.
                    if(isErro){
                        isErro = false;
                        Toast.makeText(getActivity(),"已经到底了!",Toast.LENGTH_SHORT).show();

                        home_pull_layout.onRefreshComplete();
                        closePromptPage();
                    }else{
                        // Example: after two successful pull-ups mPageIndex2 is 3, so this request
                        // asks for page 3 with 6 items.
                        mPageIndex2 = mPageIndex2 + 1;
                        o2.setPage(mPageIndex2);
                        o2.setPage_size(6);
                        myShoppingFactory.BeanNewGoodsListTwoRequestHttp(view.getContext(), o2);
                    }

                }
            }
        });
    }

    //设置点击事件
    private void initclick() {
        mImageCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a tap before any goods item has reached the header.
                if (beanNewGoodsListResponseItem == null) {
                    return;
                }
                // Passes the featured item's id, its owner's id, the main image's size, path and
                // rgb value, and its title to the detail screen.
                Intent intent = new Intent(v.getContext(), ActivityGoodsDetial.class);
                intent.putExtra("contentId", beanNewGoodsListResponseItem.getId());
                intent.putExtra("userId", beanNewGoodsListResponseItem.getUserInfo().getId());
                intent.putExtra("mainImageWidth", beanNewGoodsListResponseItem.mainImage.getWidth());
                intent.putExtra("mainImageHeight", beanNewGoodsListResponseItem.mainImage.getHeight());
                intent.putExtra("mainImageAbsolute", beanNewGoodsListResponseItem.mainImage.getAbsolute_path());
                intent.putExtra("mainImageRgbImage", beanNewGoodsListResponseItem.mainImage.getRgb_image());
                intent.putExtra("mTitle", beanNewGoodsListResponseItem.getTitle());
                Log.e("wqq", "onClick: " + beanNewGoodsListResponseItem.getId());
                startActivity(intent);

            }
        });
        mImageNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), MyNextInFormation.class);
                startActivity(intent);

            }
        });
        mShoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), ShoppingMainActivity.class);
                startActivity(intent);
            }
        });
        // Tapping the header avatar opens the publisher's personal page, keyed by the featured
        // item's user id.
        mCurrentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beanNewGoodsListResponseItem == null) {
                    return;
                }
                Intent personal = new Intent(getContext(), ActivityPersonalNew.class);

                personal.putExtra("user_id", beanNewGoodsListResponseItem.getUserInfo().getId());
                startActivity(personal);
            }
        });

    }

    @Override
    public void notifyMsg() {
        // Ends the running pull gesture, header or footer, before the new data is applied.
        home_pull_layout.onRefreshComplete();
        closePromptPage();
        beanOne = myShoppingFactory.getBeanCurrentMessageInfo();
        bean = myShoppingFactory.getBeanNewGoodsList();


        if (beanOne != null) {
            // The loop leaves beanCurrent holding the last entry, so with three entries the one at
            // index 2 supplies the banner. With an empty list beanCurrent keeps its earlier value,
            // and ll_next is hidden only while no entry has ever been seen.
            for (int j = 0; j < beanOne.getmBeanList().size(); j++) {
                beanCurrent = beanOne.getmBeanList().get(j);
            }
            if (beanCurrent != null) {
                ImageLoader.getInstance().displayImage(String.valueOf(beanCurrent.getBanner_image()), mImageNext);
            } else {
                ll_next.setVisibility(View.GONE);
            }
        }


        if (bean != null) {
            for (int i = 0; i < bean.getmBeanList().size(); i++) {
                BeanNewGoodsListResponseItem beanNew = bean.getmBeanList().get(i);
                beanNew.getUserInfo();
            }

            // Shows the first item when the list holds at least one entry; setImage reads index
            // 0.
            if (bean.getmBeanList().size() > 0) {
                setImage(0);
            }
            // A new adapter and click listener are installed on every notifyMsg, over the list
            // just received.
            adapterHorizontalListView = new AdapterHorizontalListView(getActivity(), bean.getmBeanList());
            horizontalListView.setAdapter(adapterHorizontalListView);
            horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The click reads the field bean when the tap happens, so index i always
                    // refers to the most recently received list.
                    beanNewGoodsListResponseItem = bean.getmBeanList().get(i);
                    // parseColor needs the rgb value to form a valid hex colour after the "#"
                    // prefix; otherwise it throws IllegalArgumentException.
                    mImageCurrent.setBackgroundColor(Color.parseColor("#" + beanNewGoodsListResponseItem.getRgb_image()));
                    Glide.with(getActivity()).load(beanNewGoodsListResponseItem.getMainImage().getAbsolute_path()).into(mImageCurrent);
                    mCurrentprice.setText("超级福利价:" + beanNewGoodsListResponseItem.getContent_format_price());
                    mTitle.setText(beanNewGoodsListResponseItem.getTitle());
                    mCurrentRelease.setText(beanNewGoodsListResponseItem.getUserInfo().getUser_name());
                    ImageLoader.getInstance().displayImage(beanNewGoodsListResponseItem.getUserInfo().getUser_avatar(), mCurrentHeader);
                }

            });


        }


    }

    @Override
    public void notifyMsg2() {
        // A successful load-more clears the error flag, so the next pull-up requests another page.
        isErro=false;
        home_pull_layout.onRefreshComplete();
        closePromptPage();
        bean2 = myShoppingFactory.getBeanNewGoodsList();
        if (bean2 != null) {

            // Pages are appended, never replaced, so the grid grows by up to 6 items per
            // successful pull-up.
            listResponseItems.addAll(bean2.getmBeanList());
            HomeRecyclerAdapter adapter = new HomeRecyclerAdapter(listResponseItems, getActivity());
            // The layout manager and adapter are recreated for each page, which redraws the grid
            // from the first item over the full accumulated list.
            FullyGridLayoutManager FullyGridLayoutManager = new FullyGridLayoutManager(getActivity(), 2);
            FullyGridLayoutManager.setOrientation(FullyGridLayoutManager.VERTICAL);
            FullyGridLayoutManager.setSmoothScrollbarEnabled(true);

            mRecyclerView.setLayoutManager(FullyGridLayoutManager);
            mRecyclerView.setAdapter(adapter);

            // The placeholder view is hidden once any page has reached the grid.
            takePlace.setVisibility(View.GONE);
        }

    }

    @Override
    public void notifyMsg4(BeanUploadImage mBeanUploadImage) {

    }

    @Override
    public void erro() {
        home_pull_layout.onRefreshComplete();
        closePromptPage();
        // Makes the next pull-up skip its request and only show the end-of-list toast.
        isErro =true;
    }

    @Override
    public void notifyMsg3(BeanUploadImage mBeanUploadImage) {

    }


    /**
     * Requires bean to be non-null and position to be below its list size; notifyMsg calls it with
     * 0 only after checking that the list is not empty.
     */
    private void setImage(int position) {
        beanNewGoodsListResponseItem = bean.getmBeanList().get(position);
        mImageCurrent.setBackgroundColor(Color.parseColor("#" + beanNewGoodsListResponseItem.getRgb_image()));
        Glide.with(getActivity()).load(beanNewGoodsListResponseItem.getMainImage().getAbsolute_path()).into(mImageCurrent);
        // Reads the same item again through the list, so the text fields match the item stored in
        // beanNewGoodsListResponseItem.
        mCurrentprice.setText("超级福利价:" + bean.getmBeanList().get(position).getContent_format_price());
        mTitle.setText(bean.getmBeanList().get(position).getTitle());
        mCurrentRelease.setText(bean.getmBeanList().get(position).getUserInfo().getUser_name());
        ImageLoader.getInstance().displayImage(bean.getmBeanList().get(position).getUserInfo().getUser_avatar(), mCurrentHeader);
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, it re-requests the goods list with 6 items
        // and no page set, like the first request in initcomment.
        if (!hidden) {
            MoudleNewGoodsList o = new MoudleNewGoodsList();
            o.setPage_size(6);
            myShoppingFactory.BeanNewGoodsListRequestHttp(getActivity(), o);
        }
    }
}
