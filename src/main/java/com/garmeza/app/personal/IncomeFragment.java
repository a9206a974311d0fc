/*
 * Shows the logged-in user's wallet log entries of type 0 as a paged list, with a message view
 * when there are none. The size field tracks the last page requested: creating the view fetches
 * page 1, load-more asks for the next page, and an EventBus event of type 2 resets to page 1. A
 * page-1 reply replaces mBeanList, and later pages are added to it. An empty page, a failure or an
 * error ends paging.
 */
package com.garmeza.app.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.base.app.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeza.R;
import com.garmeza.adapter.personal.IncomeAdpater;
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

public class IncomeFragment extends BaseFragment {
    private List<GarmeZaWalletLogBean.DataBean> mBeanList = new ArrayList<>();
    private IncomeAdpater incomeAdpater;
    private RecyclerView mIncome;
    private Context mContext;
    /**
     * Last page requested, starting at 1. Only setRefresh puts it back to 1.
     */
    private int size=1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_wallet_log_list, null);
        ButterKnife.bind(this, inflate);
        mContext = getActivity();
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list view is looked up by id here rather than through a bound field.
        mIncome = (RecyclerView) view.findViewById(R.id.rv_recyclerView);

        initAdapter();
        getWalletLog(size);
    }

    private void initAdapter() {
        incomeAdpater = new IncomeAdpater(R.layout.item_pinbi_wallet_log, mBeanList, mContext);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(mContext);
        mIncome.setLayoutManager(manager);
        mIncome.setAdapter(incomeAdpater);

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_empty_view_log, null);
        TextView tv_show = (TextView) inflate.findViewById(R.id.tv_show);
        tv_show.setText("没有收入明细");
        // The adapter shows this view while its data list is empty.
        incomeAdpater.setEmptyView(inflate);

        incomeAdpater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The field is incremented first, so with size at 1 this requests page 2 and
                // leaves the field at 2.
                getWalletLog(++size);
            }
        });
    }

    /**
     * Only events of type 2 reload, starting again from page 1 so the reply replaces the list. The
     * subscriber is registered only between onStart and onStop, so events posted while the
     * fragment is stopped are not received here.
     */
    @Subscribe
    public void setRefresh(GarmeZaEventBusBean garmeZaEventBusBean){
        if(garmeZaEventBusBean.getType().equals("2")){
            size = 1;
            getWalletLog(1);
        }
    }

    /**
     * The size parameter shadows the field, so the request and the page-1 check use the page
     * passed in.
     */
    private void getWalletLog(int size) {
        VolleyRequestManager.add(mContext, GarmeZaWalletLogBean.class, new VolleyResponseListener<GarmeZaWalletLogBean>(){
            @Override
            public void configParams(Map<String, String> params) {
                // Without user data, no parameters are added.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("page", size+"");
                    params.put("type", "0");
                }
            }

            @Override
            public void onSuccessResponse(Context context, GarmeZaWalletLogBean response) {
                if (response != null) {
                    // Only a page-1 reply clears the list, so a refresh replaces the entries and
                    // load-more adds to them.
                    if (size == 1) {
                        mBeanList.clear();
                    }
                    mBeanList.addAll(response.getData());
                    incomeAdpater.loadMoreComplete();
                    // loadMoreComplete runs first, and then an empty page ends paging.
                    if (response.getData().size()<=0){
                        incomeAdpater.loadMoreEnd();
                    }
                    incomeAdpater.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failure and error end paging without changing size.
                incomeAdpater.loadMoreEnd();
                Log.e("TAG","获取登陆用户品币失败"+failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                incomeAdpater.loadMoreEnd();
                Log.e("TAG","获取登陆用户品币错误"+error);
            }
        }).setTag(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests that getWalletLog tagged with this fragment.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }
}
