/*
 * Shows a paged list of the logged-in seller's orders, asked for with order_status 4 and twelve
 * orders per page. onCreateView binds the list view and keeps the activity as mContext.
 * onViewCreated then builds the adapter over the shared list, fetches page 1 and installs the
 * pull-to-refresh and load-more listener. Every request goes through getOrderContent, whose
 * callbacks fill list, hand it to the adapter and end both loading indicators. The page field
 * holds the last page asked for: refresh sets it to 1, load more raises it, and a failed request
 * lowers it again.
 */
package com.garmeza.app.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.personal.AdapterSellerCenterContent;
import com.garmeza.bean.http.personal.BeanSellerCenterOrder;
import com.garmeza.common.Constant;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentSellerOrderComment extends Fragment {
    @Bind(R.id.seller_center_order_content_rv)
    XRecyclerView sellerCenterOrderContentRv;

    private Context mContext;


    private int waitCount;


    /**
     * The adapter gets this same reference in its constructor and again through setList after each
     * success; only a refresh response clears it.
     */
    private List<BeanSellerCenterOrder.DataBean.OrderListBean> list = new ArrayList<>();

    private AdapterSellerCenterContent adapterSellerCenterContent;
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sellercenter_order_content, null);
        ButterKnife.bind(this, view);
        mContext = getActivity();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter has to exist before any response arrives, because the success callback calls
        // setList on it.
        initAdapter();
        getOrderContent(1, false);
        refresh();
    }

    private void refresh() {

        sellerCenterOrderContentRv.setPullRefreshEnabled(true);
        sellerCenterOrderContentRv.setLoadingMoreEnabled(true);
        sellerCenterOrderContentRv.setLoadingMoreProgressStyle(2);
        sellerCenterOrderContentRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting here means the next load more asks for page 2, right after the
                // refreshed first page.
                page = 1;
                getOrderContent(1, true);

            }

            @Override
            public void onLoadMore() {

                // The page number advances before the request is sent; a failed request steps it
                // back.
                page += 1;
                getOrderContent(page, false);
            }
        });
    }


    private void initAdapter() {
        // The third argument is fixed for this fragment at 3; the delivery and finished fragments
        // pass 1 and 4.
        adapterSellerCenterContent = new AdapterSellerCenterContent(mContext, list, 3);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        sellerCenterOrderContentRv.setLayoutManager(manager);
        sellerCenterOrderContentRv.setAdapter(adapterSellerCenterContent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Uses the same tag that getOrderContent sets on each request, after unbind has nulled the
        // list view that the callbacks touch.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }


    /**
     * 卖家中心，订单
     */
    public void getOrderContent(final int page, final boolean isRefresh) {
        // The listener captures the page parameter, not the field, so configParams sends the page
        // this call was made for even if the field changes meanwhile.
        final VolleyResponseListener<BeanSellerCenterOrder> mResponseListener = new VolleyResponseListener<BeanSellerCenterOrder>() {


            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("order_status", "4");
                params.put("page_size", "12");
                params.put("page", page + "");
                Log.e("log", "----------parmas---------------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanSellerCenterOrder response) {
                // Only a refresh replaces the list; the first load and load more append to it.
                if (isRefresh) {
                    list.clear();
                }


                // Both indicators are ended because one callback serves both the pull-refresh and
                // the load-more paths.
                sellerCenterOrderContentRv.loadMoreComplete();
                sellerCenterOrderContentRv.refreshComplete();

                list.addAll(response.getData().getOrder_list());
                adapterSellerCenterContent.setList(list);
                Log.e("log", "----------sssssss---------------" + list.size());


            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Example: with page at 2, load more sets it to 3; if that request fails, page
                // goes back to 2, so the next load more asks for 3 again. Page 1 is never lowered.
                if (page > 1) FragmentSellerOrderComment.this.page = page - 1;
                sellerCenterOrderContentRv.loadMoreComplete();
                sellerCenterOrderContentRv.refreshComplete();

                Log.e("log", "----------ffffff---------------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (page > 1) FragmentSellerOrderComment.this.page = page - 1;
                sellerCenterOrderContentRv.loadMoreComplete();
                sellerCenterOrderContentRv.refreshComplete();

                Log.e("log", "----------eeeee---------------" + error);
            }
        };
        // Tagging with this fragment lets onDestroyView cancel the request by the same tag.
        VolleyRequestManager.add(mContext, BeanSellerCenterOrder.class, mResponseListener).setTag(this);
    }
}
