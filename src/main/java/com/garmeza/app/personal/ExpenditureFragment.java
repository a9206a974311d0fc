/*
 * Shows a paged list of wallet log entries, requested from the server with type "1", in a
 * RecyclerView whose BaseQuickAdapter drives load-more. onViewCreated builds the adapter and
 * requests page 1. The adapter's load-more callback asks for the next page, and an EventBus event
 * of type "2" starts again from page 1. A successful page 1 clears the list before appending,
 * while an empty page, an error or a failure ends load-more. Events arrive only between onStart
 * and onStop, and requests are tagged with the fragment so onDestroy can cancel them.
 */
package com.garmeza.app.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.base.app.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeza.R;
import com.garmeza.adapter.personal.ExpenditureAdpater;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.bean.GarmeZaWalletLogBean;
import com.garmeza.common.Constant;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExpenditureFragment extends BaseFragment {

    private Context mContext;
    /**
     * This list is handed to the adapter; responses change it and then call notifyDataSetChanged
     * so the adapter redraws from it.
     */
    private List<GarmeZaWalletLogBean.DataBean> mBeanList = new ArrayList<>();
    private ExpenditureAdpater expenditureAdpater;
    /**
     * Page number of the last load-more request. It starts at 1, is increased by load-more and is
     * set back to 1 on a reload.
     */
    private int size = 1;
    private RecyclerView mExpenditure;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_log_list, null);
        ButterKnife.bind(this, view);
        // The hosting activity serves as the context for the adapter, layout manager, empty view
        // and requests.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mExpenditure = (RecyclerView) view.findViewById(R.id.rv_recyclerView);
        initAdapter();
        // The field is still 1 here, so the first request is page 1 and clears the list before
        // filling it.
        getUserPinBiLog(size);

    }

    //刷新数据

    @Subscribe
    public void setRefresh(GarmeZaEventBusBean bean) {
        // Events of any other type are ignored. A reload resets the counter so the next load-more
        // asks for page 2.
        if (bean.getType().equals("2")) {
            size = 1;
            getUserPinBiLog(1);
        }
    }

    private void initAdapter() {
        expenditureAdpater = new ExpenditureAdpater(R.layout.item_pinbi_wallet_log, mBeanList, mContext);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        mExpenditure.setLayoutManager(layoutManager);
        mExpenditure.setAdapter(expenditureAdpater);
        // The adapter shows this view while the list is empty, with the text set just below.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_view_log, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_show);
        textView.setText("没有支出明细");
        expenditureAdpater.setEmptyView(emptyView);
        expenditureAdpater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The field is incremented before it is passed: after page 1, this requests page 2
                // and the field stays at 2.
                getUserPinBiLog(++size);
            }
        });
    }


    /**
     * The parameter shadows the field, so the callbacks see the page this request asked for even
     * if the field changes later.
     */
    private void getUserPinBiLog(final int size) {

        VolleyResponseListener<GarmeZaWalletLogBean> mResponseListener = new VolleyResponseListener<GarmeZaWalletLogBean>() {
            @Override
            public void onErrorResponse(Context ctx, VolleyError error) {
                // An error ends load-more, and the field keeps its incremented value.
                expenditureAdpater.loadMoreEnd();
            }

            @Override
            public void onFailResponse(Context ctx, String failMsg) {
                expenditureAdpater.loadMoreEnd();
            }

            @Override
            public void onSuccessResponse(Context ctx, GarmeZaWalletLogBean response) {
                if (response != null) {
                    if (size == 1) {
                        // Only page 1 clears the list, so a reload replaces the entries while
                        // later pages append to them.
                        mBeanList.clear();
                    }
                    mBeanList.addAll(response.getData());
                    expenditureAdpater.loadMoreComplete();
                    if (response.getData().size() <= 0) {
                        // Example: page 3 returns 0 items, so loadMoreComplete is followed by
                        // loadMoreEnd and no further page is asked for.
                        expenditureAdpater.loadMoreEnd();
                    }
                    expenditureAdpater.notifyDataSetChanged();
                }

            }

            @Override
            public void configParams(Map<String, String> params) {
                // Without user data none of the parameters are put, and the request is sent
                // without them.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("type", "1");
                    params.put("page", size + "");
                }
            }
        };
        // The tag lets onDestroy cancel exactly this fragment's requests.
        VolleyRequestManager.add(mContext, GarmeZaWalletLogBean.class, mResponseListener).setTag(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits refresh events to the time the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }
}
