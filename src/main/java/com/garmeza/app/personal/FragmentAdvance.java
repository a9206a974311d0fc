/*
 * Pages through advance income entries in an XRecyclerView with pull-to-refresh off and load-more
 * on. onViewCreated builds the adapter, requests the page held in mPageSize, then installs the
 * loading listener, which increments the counter and requests again. Results are appended, and the
 * no-data text is shown only when the first page is empty. On an error or a failure the counter
 * steps back one page, though never below 1. onDestroyView calls VolleyManager's cancel-all before
 * unbinding the views.
 */
package com.garmeza.app.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.base.app.BaseFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.personal.AdapterAdvance;
import com.garmeza.bean.http.personal.BeanInComeAdvance;
import com.garmeza.common.Constant;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentAdvance extends BaseFragment {
    /**
     * Set by ButterKnife.bind in onCreateView and cleared by ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.rv_income)
    XRecyclerView rvIncome;
    @Bind(R.id.advance_nodata)
    TextView advanceNodata;

    private Context mContext;
    private AdapterAdvance adapterAdvance;
    private List<BeanInComeAdvance.DataBean> mIncomeData = new ArrayList<>();
    /**
     * configParams reads this field when the request is built. It starts at 1 and is raised by
     * each load-more.
     */
    private int mPageSize = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expenditure_list, null);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapter();
        getIncomeData();
        refreshAndLoadmore();
    }

    private void initAdapter() {
        adapterAdvance = new AdapterAdvance(mContext, mIncomeData);
        //禁止下拉刷新
        rvIncome.setPullRefreshEnabled(false);
        //能否加载更多
        rvIncome.setLoadingMoreEnabled(true);
        rvIncome.setLoadingMoreProgressStyle(2);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvIncome.setLayoutManager(linearLayoutManager);
        rvIncome.setAdapter(adapterAdvance);
    }

    /** 获取预收数据 **/
    public void getIncomeData() {
        // These callbacks read mPageSize itself rather than a captured copy, so they see whatever
        // value the counter holds when they run.
        VolleyResponseListener<BeanInComeAdvance> mResponseListener = new VolleyResponseListener<BeanInComeAdvance>() {
            @Override
            public void onErrorResponse(Context ctx, VolleyError error) {
                // On error the footer is reset so load-more can fire again, and the page counter
                // is rolled back.
                if (mPageSize > 1) mPageSize--;
                rvIncome.loadMoreComplete();
            }

            @Override
            public void onFailResponse(Context ctx, String failMsg) {
                // Same rollback as on error: if page 3 fails the counter drops to 2, and the next
                // load-more asks for page 3 again.
                if (mPageSize > 1) mPageSize--;
                rvIncome.loadMoreComplete();
            }

            @Override
            public void onSuccessResponse(Context ctx, BeanInComeAdvance response) {
                // The footer is reset first so load-more can fire again.
                rvIncome.loadMoreComplete();
                // Example: an empty page 1 shows the no-data text, but an empty page 2 hides it
                // because earlier entries are on screen.
                if (response.getData().size() == 0 && mPageSize == 1) {
                    advanceNodata.setVisibility(View.VISIBLE);
                } else {
                    advanceNodata.setVisibility(View.INVISIBLE);
                }
                // Entries are always appended; no path here clears the list.
                mIncomeData.addAll(response.getData());
                adapterAdvance.notifyDataSetChanged();
            }

            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    // The page is read at build time and is sent only when user data is present.
                    params.put("page", String.valueOf(mPageSize));
                }
            }
        };
        VolleyRequestManager.add(mContext, BeanInComeAdvance.class, mResponseListener);
    }

    private void refreshAndLoadmore() {
        rvIncome.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The counter is raised before the call so configParams sends the new page.
                mPageSize = mPageSize + 1;
                getIncomeData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled before the views are unbound.
        VolleyManager.INSTANCE.cancleAllRequest();
        ButterKnife.unbind(this);
    }
}
