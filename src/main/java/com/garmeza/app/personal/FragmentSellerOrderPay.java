/*
 * Shows the seller's orders fetched with order_status 2, twelve per page, in a pull-to-refresh
 * XRecyclerView. After the view is bound, the adapter is attached to the shared list, page 1 is
 * fetched, and the refresh and load-more listener is installed. Each fetch adds its page's orders
 * to the list, clearing it first on a refresh, and stops both loading indicators.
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

/**
 * 卖家中心-内容部分-订单-付款
 */

public class FragmentSellerOrderPay extends Fragment {

    @Bind(R.id.seller_center_order_content_rv)
    XRecyclerView mSellerCenterOrderContentRv;
    private Context mContext;
    private AdapterSellerCenterContent adapterSellerCenterContent;
    /**
     * The adapter is built on this same list, so the callbacks change it in place and then notify
     * the adapter.
     */
    private List<BeanSellerCenterOrder.DataBean.OrderListBean> list = new ArrayList<>();
    /**
     * Number of the last page asked for. Load-more increments it before requesting, and a failed
     * request past page 1 steps it back.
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
        // The adapter must exist before the first fetch because the success callback notifies it.
        // Page 1 is requested here, not by the listener installed afterwards.
        initAdapter();
        getOrderContent(1, false);
        refresh();
    }

    private void refresh() {
        mSellerCenterOrderContentRv.setLoadingMoreEnabled(true);
        mSellerCenterOrderContentRv.setPullRefreshEnabled(true);
        mSellerCenterOrderContentRv.setLoadingMoreProgressStyle(2);
        mSellerCenterOrderContentRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging, and passing true makes the success callback clear the
                // old orders before adding page 1.
                page = 1;
                getOrderContent(1, true);
            }

            @Override
            public void onLoadMore() {
                // The field is incremented first, so with page at 1 the next request is for page
                // 2.
                getOrderContent(++(page), false);
            }
        });
    }

    private void initAdapter() {
        adapterSellerCenterContent = new AdapterSellerCenterContent(mContext, list, 2);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSellerCenterOrderContentRv.setLayoutManager(manager);
        mSellerCenterOrderContentRv.setAdapter(adapterSellerCenterContent);
    }

    /**
     * The page parameter shadows the field, so the request and the rollback use the page this call
     * was made for, whatever the field holds when the reply arrives.
     */
    public void getOrderContent(final int page, final boolean isRefresh) {
        VolleyResponseListener<BeanSellerCenterOrder> mResponseListener = new VolleyResponseListener<BeanSellerCenterOrder>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("order_status", "2");
                params.put("page_size", "12");
                params.put("page", "" + page);
                Log.e("log", "----------parmas---------------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanSellerCenterOrder response) {
                if (isRefresh) {
                    list.clear();
                }
                // Both indicators are stopped on every outcome, since the listener does not record
                // whether a refresh or a load-more started this request.
                mSellerCenterOrderContentRv.loadMoreComplete();
                mSellerCenterOrderContentRv.refreshComplete();
                list.addAll(response.getData().getOrder_list());
                adapterSellerCenterContent.notifyDataSetChanged();
                Log.e("log", "----------sssssss---------------ssssssssssssssssssss");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Undoes the increment from onLoadMore so the same page is asked for again. If
                // page 4 fails, the field goes back to 3 and the next load-more requests 4. A
                // failed page 1 leaves the field alone.
                if (page > 1) FragmentSellerOrderPay.this.page = page - 1;
                mSellerCenterOrderContentRv.loadMoreComplete();
                mSellerCenterOrderContentRv.refreshComplete();
                Log.e("log", "----------ffffff---------------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (page > 1) FragmentSellerOrderPay.this.page = page - 1;
                mSellerCenterOrderContentRv.loadMoreComplete();
                mSellerCenterOrderContentRv.refreshComplete();
                Log.e("log", "----------eeeee---------------" + error);
            }
        };
        // Tagging with this fragment lets onDestroyView cancel the request by the same tag.
        VolleyRequestManager.add(mContext, BeanSellerCenterOrder.class, mResponseListener).setTag(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }
}
