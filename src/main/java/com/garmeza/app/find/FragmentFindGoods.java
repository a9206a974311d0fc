/*
 * Shows a paged list of goods in a RecyclerView that the user can toggle between one and two
 * columns. Both adapters are built on the same list, so each page fetched by getGoodList is loaded
 * once and both adapters are notified. Pull-to-refresh asks for page 1, which replaces the list;
 * load-more asks for the next page, which is appended. A scroll listener records the top item's
 * position and offset, and the layout toggle uses them to restore the scroll spot. initView must
 * run before the first fetch, because the response callbacks use the adapters and the refresh view
 * it creates.
 */
package com.garmeza.app.find;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.base.app.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeza.R;
import com.garmeza.adapter.find.GoodsDoubleItemAdapter;
import com.garmeza.adapter.find.GoodsItemAdapter;
import com.garmeza.app.pinyisearch.GarmezaShareContent;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.app.shop.PurchaseGoods;
import com.garmeza.bean.http.BeanShopRecommend;
import com.garmeza.common.Constant;
import com.garmeza.fragment.tabmain.FragmentFinds;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsShowPopup;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentFindGoods extends BaseFragment {
    private RecyclerView recyclerView;
    private GoodsItemAdapter  mAdapterShopRecommend;
    private GoodsDoubleItemAdapter mDoubleItemAdapter;
    private View footview;
    /**
     * Backing data for both adapters. Any change to it must be followed by notifying both, because
     * the adapter that is not attached still holds this same list.
     */
    private List<BeanShopRecommend.DataBean> list;
    /**
     * Sent as page_size on every request.
     */
    private int page_count=12;
    /**
     * Page index starting at 1. Load-more advances it and refresh sets it back to 1.
     */
    private int cur_page=1;
    private Context mContext;
    private ImageView mSwitch;
    private ImageView iv_top;
    private RelativeLayout rl_allview;
    private SwipeRefreshLayout swip;
    /**
     * Adapter position and top pixel offset of the first attached child, captured on each scroll
     * state change. The layout toggle uses them to restore the scroll spot.
     */
    private int lastPosition;
    private int lastOffset;
    /**
     * This is the RecyclerView's own params object, so setting margins on it changes the view
     * directly and takes effect at the next layout pass.
     */
    private RelativeLayout.LayoutParams mLayoutParams;
    public static FragmentFindGoods getInstance(){
        return new FragmentFindGoods();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept because initView looks up every child view through it.
        footview = inflater.inflate(R.layout.fragment_finds_goods, container, false);
        mContext = getActivity();
        return footview;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window mWindow = getActivity().getWindow();
        mWindow.getAttributes();
        // The dim flag is added to the host activity's whole window, not only to this fragment's
        // view.
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Order matters: initView creates the list, the adapters and swip, which initSwip and the
        // response callbacks of getGoodList then use.
        initView();
        initSwip();
        getGoodList(cur_page);
    }
    private void initSwip() {
        swip.setColorSchemeColors(Color.parseColor("#00a69a"));
    }

    private void initView() {
        list = new ArrayList<>();
        recyclerView= (RecyclerView) footview.findViewById(R.id.er_list);
        iv_top= (ImageView) footview.findViewById(R.id.iv_top);
        rl_allview= (RelativeLayout) footview.findViewById(R.id.rl_allview);
        swip= (SwipeRefreshLayout) footview.findViewById(R.id.srl_goods);
        mLayoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // Starts with one column. This single manager instance is kept for both modes, and only
        // its span count is changed.
        final StaggeredGridLayoutManager manager=new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapterShopRecommend =new GoodsItemAdapter(R.layout.item_recyclerview_circle_visitor,list,this,mContext);
        // This listener is registered with the RecyclerView as well. The double-column adapter's
        // listener below is registered without it.
        mAdapterShopRecommend.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                cur_page++;
                getGoodList(cur_page);
            }
        },recyclerView);

        mDoubleItemAdapter=new GoodsDoubleItemAdapter(R.layout.item_goods_double,list,mContext);
        mDoubleItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                cur_page++;
                getGoodList(cur_page);
            }
        });
        rl_allview.setFocusableInTouchMode(true);
        rl_allview.requestFocus();
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Asking for page 1 makes the success handler clear the list before adding the new
                // data.
                cur_page=1;
                getGoodList(cur_page);
            }
        });
        iv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting lastPosition and lastOffset means a later layout switch restores the top
                // of the list, not the old spot.
                lastPosition=0;
                lastOffset=0;
                recyclerView.scrollToPosition(lastPosition);
                iv_top.setVisibility(View.GONE);
            }
        });
        recyclerView.setAdapter(mAdapterShopRecommend);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // getChildAt(0) returns the first attached child, or null when nothing is laid
                // out. In that case the previous position and offset are kept.
                View topView = manager.getChildAt(0);
                if(topView != null) {
                    //获取与该view的顶部的偏移量
                    lastOffset = topView.getTop();
                    //得到该View的数组位置
                    lastPosition = manager.getPosition(topView);
                }
                //重新排布Spans
                manager.invalidateSpanAssignments();
                // The back-to-top button shows from index 9 onward. For example, 9 shows it and 8
                // hides it. It only updates when the scroll state changes, not on every scrolled
                // pixel.
                if(lastPosition>8){
                    iv_top.setVisibility(View.VISIBLE);
                }else{
                    iv_top.setVisibility(View.GONE);
                }
            }
        });
        mSwitch = FragmentFinds.getSwitch();
        mSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The attached adapter is compared by identity to pick the direction. Single to
                // double adds 8dp side margins and two spans; double to single removes the margins
                // and goes back to one span.
                if (recyclerView.getAdapter() == mAdapterShopRecommend){
                    mLayoutParams.setMargins(UtilDpOrPx.dip2px(mContext,8.0F),0,UtilDpOrPx.dip2px(mContext,8.0F),0);
                    mSwitch.setImageResource(R.drawable.ic_list_double_row);
                    switchDouble(manager,2);
                    // scrollToPositionWithOffset stores a pending position that applies at the
                    // next layout. setAdapter on the following line requests that layout, so the
                    // saved spot applies to the new column count.
                    scrollToPosition();
                    recyclerView.setAdapter(mDoubleItemAdapter);
                }else {
                    mLayoutParams.setMargins(0,0,0,0);
                    mSwitch.setImageResource(R.drawable.ic_list_single_row);
                    switchDouble(manager,1);
                    scrollToPosition();
                    recyclerView.setAdapter(mAdapterShopRecommend);
                }
            }
        });
        mDoubleItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the shared list directly, which holds the same items the
                // double-column adapter shows.
                ActivityNewGoodsDetial.startByFragment(FragmentFindGoods.this,list.get(position).getId(),position,String.valueOf(0),null,null);
            }
        });
        mDoubleItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The share icon builds share content from the item's title, description, id and
                // main image path. The shop icon loads the item's goods info for purchase,
                // anchored to the tapped view.
                switch (view.getId()){
                    case R.id.iv_share:
                        String id = list.get(position).getId();
                        String pic = list.get(position).getMain_image().getAbsolute_path();
                        GarmezaShareContent garmezaShareContent = new GarmezaShareContent(mContext, list.get(position).getTitle(), list.get(position).getDescription(), id, pic, true);
                        garmezaShareContent.share(view);
                        break;
                    case R.id.iv_shop:
                        PurchaseGoods purchaseGoods = new PurchaseGoods(mContext, list.get(position).getId(), view);
                        purchaseGoods.getGoodsInfo();
                        break;
                }
            }
        });
    }

    /**
     * Changes the span count of the manager passed in, without creating a new one.
     */
    private void switchDouble(StaggeredGridLayoutManager manager,int spanCount) {
        manager.setSpanCount(spanCount);
    }

    private void scrollToPosition() {
        // The lastPosition >= 0 check skips a negative position. For example, getPosition can
        // return -1 for a view with no adapter position.
        if (recyclerView.getLayoutManager() != null && lastPosition >= 0) {
            ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the shared static popup if it is still showing when this fragment comes back to
        // the foreground.
        if(UtilsShowPopup.popupWindow!=null&&UtilsShowPopup.popupWindow.isShowing()){
            UtilsShowPopup.popupWindow.dismiss();
        }
    }

    /**
     * page is captured by the listener, so the success handler knows whether this response should
     * replace the list or append to it, whatever cur_page has become since.
     */
    public  void getGoodList(final int page){
        VolleyResponseListener<BeanShopRecommend> mResponseListener=new VolleyResponseListener<BeanShopRecommend>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Constant.mUserData is dereferenced when the parameters are built, so the user
                // data must already be set.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("page", String.valueOf(page));
                params.put("page_size",String.valueOf(page_count));
                Log.e("tag","-----goods params--------"+params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanShopRecommend response) {
                if (swip!=null){
                    if (swip.isRefreshing()){
                        swip.setRefreshing(false);
                    }
                }
                // Empty or missing data counts as the end of paging. On page 1 an empty result
                // does not clear the list, so the old items stay on screen. For example, a full
                // page 1 of 12 items clears the list and then adds the 12.
                if (response!=null&&response.getData()!=null&&response.getData().size()>0){
                    if (page==1){
                        list.clear();
                    }
                    list.addAll(response.getData());
                    // Both adapters are told, because either one may be the one attached when the
                    // response arrives.
                    mAdapterShopRecommend.loadMoreComplete();
                    mDoubleItemAdapter.loadMoreComplete();
                    mAdapterShopRecommend.notifyDataSetChanged();
                    mDoubleItemAdapter.notifyDataSetChanged();
                } else {
                    // no more data to load
                    mAdapterShopRecommend.loadMoreEnd();
                    mDoubleItemAdapter.loadMoreEnd();
                }

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("zx","onErrorResponse");
                if (swip!=null){
                    if (swip.isRefreshing()){
                        swip.setRefreshing(false);
                    }
                }
                // Failure and network error both stop the spinner and end load-more on both
                // adapters. Nothing is added to the list in either case.
                mAdapterShopRecommend.loadMoreEnd();
                mDoubleItemAdapter.loadMoreEnd();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("zx","onErrorResponse");
                if (swip!=null){
                    if (swip.isRefreshing()){
                        swip.setRefreshing(false);
                    }
                }
                mAdapterShopRecommend.loadMoreEnd();
                mDoubleItemAdapter.loadMoreEnd();
            }
        };
        // The response is parsed as BeanShopRecommend and delivered to the listener above, which
        // supplies the request parameters.
        VolleyRequestManager.add(getActivity(), BeanShopRecommend.class, mResponseListener);
    }
}
