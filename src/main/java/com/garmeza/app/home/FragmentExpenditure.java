/*
 * Shows a paged list of wallet log entries for the logged-in user, requested with a status value
 * of 1, in a recycler view that loads more pages on demand. onCreateView inflates the layout and
 * keeps the host activity. onViewCreated builds the adapter over mBeanList and asks for the first
 * page, and refresh turns off pull-to-refresh and wires load-more to the next page. Each
 * successful response appends to mBeanList, which the adapter shares, so entries build up page
 * after page.
 */
package com.garmeza.app.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.base.app.BaseFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.personal.AdpaterPinbiWalletExpenditure;
import com.garmeza.bean.http.BeanGetUserPinbiLog;
import com.garmeza.common.Constant;
import com.garmeza.customview.FullyLinearLayoutManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentExpenditure extends BaseFragment {
    private ActivityGarmeZaWallet mContext;
    private XRecyclerView mIncome;
    private AdpaterPinbiWalletExpenditure adpaterPinbiWallet;
    /**
     * The adapter holds this same list, so appending here and then calling notifyDataSetChanged is
     * how new rows appear.
     */
    private List<BeanGetUserPinbiLog.DataBean.AssessmentListBean> mBeanList = new ArrayList<>();
    /**
     * Page number to request. It starts at 1 and grows: 1, then 2, 3 on each load-more. A failed
     * request steps it back so the same page is asked for again.
     */
    private int size = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expenditure_list, null);
        ButterKnife.bind(this, view);
        // Assumes the host is ActivityGarmeZaWallet. Any other host throws ClassCastException.
        mContext = (ActivityGarmeZaWallet) getContext();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIncome = (XRecyclerView) view.findViewById(R.id.rv_income);
        initAdapter();
        // The first page is requested as soon as the view exists, unless entries are already held,
        // before the load-more listener is set.
        if (mBeanList.isEmpty()) {
            getUserPinBiLog(size);
        }
        refresh();
    }

    private void refresh() {
        // Pull-to-refresh is off, so onRefresh stays empty and only load-more requests pages.
        mIncome.setPullRefreshEnabled(false);
        mIncome.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The pre-increment moves the field to the next page before the request: from 1
                // this asks for page 2.
                getUserPinBiLog(++size);
            }
        });
    }

    private void initAdapter() {
        adpaterPinbiWallet = new AdpaterPinbiWalletExpenditure(mContext, mBeanList);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mIncome.setLayoutManager(manager);
        mIncome.setAdapter(adpaterPinbiWallet);
    }

    /**
     * The parameter shadows the field, so the callbacks below see the page this request was made
     * for even if the field changes meanwhile.
     */
    private void getUserPinBiLog(final int size) {
        VolleyRequestManager.add(mContext, BeanGetUserPinbiLog.class, new VolleyResponseListener<BeanGetUserPinbiLog>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Without logged-in user data no parameters are added at all.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("status", "1");
                    params.put("page", "" + size);
                    Log.e("wqq", "configParams: " + params);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanGetUserPinbiLog response) {
                // Both indicators are completed because the same callback serves the first page
                // and every load-more; a null response leaves the list and the indicators
                // untouched.
                if (response != null) {
                    mBeanList.addAll(response.getDataBean().getAssessment_list());
                    adpaterPinbiWallet.notifyDataSetChanged();
                    mIncome.refreshComplete();
                    mIncome.loadMoreComplete();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Sets the field from the requested page rather than decrementing it: if page 3
                // fails the field becomes 2, and the next load-more asks for page 3 again.
                FragmentExpenditure.this.size = size - 1;
                mIncome.refreshComplete();
                mIncome.loadMoreComplete();
                Log.e("TAG", "获取登陆用户品币失败" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                FragmentExpenditure.this.size = size - 1;
                mIncome.refreshComplete();
                mIncome.loadMoreComplete();
                Log.e("TAG", "获取登陆用户品币错误" + error);
            }
        });
    }
}
