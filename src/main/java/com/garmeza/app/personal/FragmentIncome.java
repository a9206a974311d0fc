/*
 * Pages through pinbi log assessment entries for the logged-in user in an XRecyclerView with
 * pull-to-refresh off. onViewCreated builds the adapter and requests page 1 only while the list is
 * empty, then installs a load-more listener that pre-increments the page counter. A successful
 * response appends its entries and resets both footers. An error or a failure rolls the counter
 * back to the requested page minus one, resets the footers and logs the cause.
 */
package com.garmeza.app.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.base.app.BaseFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.personal.AdpaterPinbiWallet;
import com.garmeza.bean.http.BeanGetUserPinbiLog;
import com.garmeza.common.Constant;
import com.garmeza.customview.FullyLinearLayoutManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentIncome extends BaseFragment {
    private XRecyclerView mIncome;
    /**
     * This is cast from getContext(), so the fragment can only be attached to ActivityGarmeZaWallet.
     */
    private ActivityGarmeZaWallet mContext;
    /**
     * This fragment field keeps its entries when the view is recreated, which the isEmpty check in
     * onViewCreated relies on.
     */
    private List<BeanGetUserPinbiLog.DataBean.AssessmentListBean> mBeanList = new ArrayList<>();
    private AdpaterPinbiWallet adpaterPinbiWallet;
    /**
     * Page number of the last request. It starts at 1 and is increased on each load-more; a failed
     * request steps it back so the same page is asked for again.
     */
    private int size = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the list view is then looked up by id in onViewCreated.
        View view = inflater.inflate(R.layout.fragment_income_list, null);
        ButterKnife.bind(this, view);
        mContext = (ActivityGarmeZaWallet) getContext();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIncome = (XRecyclerView) view.findViewById(R.id.rv_income);
        initAdapter();
        // The first page is requested, if nothing is loaded yet, before the load-more listener is
        // installed.
        if (mBeanList.isEmpty()) {
            getUserPinBiLog(size);
        }
        refresh();
    }

    private void refresh() {
        mIncome.setLoadingMoreProgressStyle(2);
        mIncome.setPullRefreshEnabled(false);
        mIncome.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Pre-increment: a counter of 1 requests page 2 and stays at 2.
                getUserPinBiLog(++size);
            }
        });
    }

    private void initAdapter() {
        adpaterPinbiWallet = new AdpaterPinbiWallet(mContext, mBeanList);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(mContext);
        // The list scrolls vertically.
        layoutManager.setOrientation(FullyLinearLayoutManager.VERTICAL);
        mIncome.setLayoutManager(layoutManager);
        mIncome.setAdapter(adpaterPinbiWallet);
    }

    /**
     * The parameter shadows the field; the callbacks use it to compute the rollback value.
     */
    private void getUserPinBiLog(final int size) {

        VolleyResponseListener<BeanGetUserPinbiLog> mResponseListener = new VolleyResponseListener<BeanGetUserPinbiLog>() {
            @Override
            public void onErrorResponse(Context ctx, VolleyError error) {
                // Example: page 4 errors, the field becomes 3, and the next ++size asks for page 4
                // again.
                FragmentIncome.this.size = size - 1;
                mIncome.refreshComplete();
                mIncome.loadMoreComplete();
                // The error is logged under the tag "TAG" after the footers are reset.
                Log.e("TAG", "获取登陆用户品币错误" + error);
            }

            @Override
            public void onFailResponse(Context ctx, String failMsg) {
                FragmentIncome.this.size = size - 1;
                mIncome.refreshComplete();
                mIncome.loadMoreComplete();
                Log.e("TAG", "获取登陆用户品币失败" + failMsg);
            }

            @Override
            public void onSuccessResponse(Context ctx, BeanGetUserPinbiLog response) {
                if (response != null) {
                    // Pages are appended; nothing clears the list, since page 1 is only requested
                    // while it is empty.
                    mBeanList.addAll(response.getDataBean().getAssessment_list());
                    adpaterPinbiWallet.notifyDataSetChanged();
                    // The footers are reset after the adapter is notified so the next load-more
                    // can fire.
                    mIncome.refreshComplete();
                    mIncome.loadMoreComplete();
                }

            }

            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    // Only the user id and the page are sent; no status or type filter is added.
                    params.put("page", size + "");
                }
            }
        };
        // The request is neither tagged nor cancelled by this fragment.
        VolleyRequestManager.add(mContext, BeanGetUserPinbiLog.class, mResponseListener);

    }
}
