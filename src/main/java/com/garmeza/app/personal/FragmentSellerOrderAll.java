/*
 * Shows the seller's orders in a paged list with pull-to-refresh and load-more. On view creation
 * it attaches an adapter over list, requests page 1 and wires the loading listener.
 * getOrderContent sends the user id, order_status "0", page size 12 and the page number. On
 * success it appends the returned orders to list, clearing it first on a refresh, and notifies the
 * adapter. On failure it moves the page counter back. Each request is tagged with the fragment so
 * onDestroyView can cancel whatever is still pending.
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

public class FragmentSellerOrderAll extends Fragment {


    @Bind(R.id.seller_center_order_content_rv)
    XRecyclerView sellerCenterOrderContentRv;
    private Context mContext;
    /**
     * The adapter holds this same list object, so it must be changed in place, not reassigned, and
     * then notified.
     */
    private List<BeanSellerCenterOrder.DataBean.OrderListBean> list = new ArrayList<>();
    private AdapterSellerCenterContent adapterSellerCenterContent;
    /**
     * Number of the last page requested. It starts at 1 and is moved only by the loading listener
     * and the failure handlers.
     */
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
        initAdapter();
        // The adapter must exist before any response arrives. With the list still empty, appending
        // page 1 equals a refresh.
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
                // Resets to page 1, and isRefresh makes the success handler clear the old rows
                // before adding new ones.
                page = 1;
                getOrderContent(1, true);
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request is sent. For example, from 2 it asks for 3, and a
                // failure sets it back to 2.
                page = page+1;
                getOrderContent(page, false);
            }
        });
    }

    private void initAdapter() {
        adapterSellerCenterContent = new AdapterSellerCenterContent(mContext, list, 5);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        sellerCenterOrderContentRv.setLayoutManager(manager);
        sellerCenterOrderContentRv.setAdapter(adapterSellerCenterContent);
    }

    /**
     * The page parameter shadows the field. The callbacks read the parameter and reach the field
     * through FragmentSellerOrderAll.this.
     */
    public void getOrderContent(final int page, final boolean isRefresh) {

        VolleyResponseListener<BeanSellerCenterOrder> mResponseListener = new VolleyResponseListener<BeanSellerCenterOrder>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("order_status", "0");
                params.put("page_size", "12");
                params.put("page", page +"");
                Log.e("log", "----------parmas---------------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanSellerCenterOrder response) {
                if (isRefresh) {
                    list.clear();
                }
                // Both indicators are ended whichever one started the request.
                sellerCenterOrderContentRv.loadMoreComplete();
                sellerCenterOrderContentRv.refreshComplete();
                list.addAll(response.getData().getOrder_list());
                adapterSellerCenterContent.notifyDataSetChanged();
                Log.e("log", "----------sssssss---------------ssssssssssssssssssss");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Moves back only past page 1. For example, a failed load of page 3 leaves 2, so
                // the next load-more asks for 3 again. A failed page 1 stays 1.
                if (page > 1) FragmentSellerOrderAll.this.page = page - 1;
                sellerCenterOrderContentRv.loadMoreComplete();
                sellerCenterOrderContentRv.refreshComplete();
                Log.e("log", "----------ffffff---------------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (page > 1) FragmentSellerOrderAll.this.page = page - 1;
                sellerCenterOrderContentRv.loadMoreComplete();
                sellerCenterOrderContentRv.refreshComplete();
                Log.e("log", "----------eeeee---------------" + error);
            }
        };
        // Tagging with this fragment lets onDestroyView cancel this request by the same tag.
        VolleyRequestManager.add(mContext, BeanSellerCenterOrder.class, mResponseListener).setTag(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }
}
