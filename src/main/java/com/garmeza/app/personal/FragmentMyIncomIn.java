/*
 * Shows a seller's income log together with a balance and a total profit, which are written into
 * two TextViews owned by the host ActivityMyIncom. onAttach takes those TextViews from the
 * activity. onViewCreated sets up the adapter and sends one request with type "0", with no paging:
 * pull-to-refresh is off and no loading listener is set. On success the texts are updated, the
 * list is replaced, the no-data text is toggled and the adapter is notified. On an error or a
 * failure only the no-data text is toggled, from the entries already held.
 */
package com.garmeza.app.personal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.personal.AdapterSellcenterIncome;
import com.garmeza.bean.http.personal.BeanSellcenterIncom;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentMyIncomIn extends Fragment{
    /**
     * These bound views become null after onDestroyView, which is why every callback checks
     * myincomeInNodata first.
     */
    @Bind(R.id.myincom_in_rv)
    XRecyclerView myincomInRv;
    @Bind(R.id.myincome_in_nodata)
    TextView myincomeInNodata;
    private AdapterSellcenterIncome adapter;
    private Context mContext;
    private List<BeanSellcenterIncom.DataBean.SellerProfitLogListBean> mIncomeData = new ArrayList<>();
    /**
     * These belong to the activity's layout, not to this fragment's view, and are filled in by
     * onAttach.
     */
    private TextView myincomBalance;
    private TextView myincomTotalIn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myincom_in, null);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapter();
        getInComeData();
    }

    private void initAdapter() {
        adapter = new AdapterSellcenterIncome(mContext, mIncomeData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myincomInRv.setLayoutManager(linearLayoutManager);
        myincomInRv.setAdapter(adapter);
        // With pull-to-refresh off and no loading listener, the list only ever shows the result of
        // the single request.
        myincomInRv.setPullRefreshEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    /** 获取收入数据 **/
    public void getInComeData() {
        VolleyResponseListener<BeanSellcenterIncom> mResponseListener = new VolleyResponseListener<BeanSellcenterIncom>() {
            @Override
            public void onErrorResponse(Context ctx, VolleyError error) {
                // A response that arrives after the views are unbound stops here without touching
                // them.
                if (myincomeInNodata == null) {
                    return;
                }
                // Earlier entries are kept on error, so the no-data text appears only when nothing
                // has been loaded yet.
                if (mIncomeData.size() == 0) {
                    myincomeInNodata.setVisibility(View.VISIBLE);
                } else {
                    myincomeInNodata.setVisibility(View.INVISIBLE);
                }
                Log.e("log","----------eeeee---------------"+error);
            }

            @Override
            public void onFailResponse(Context ctx, String failMsg) {
                if (myincomeInNodata == null) {
                    return;
                }
                if (mIncomeData.size() == 0) {
                    myincomeInNodata.setVisibility(View.VISIBLE);
                } else {
                    myincomeInNodata.setVisibility(View.INVISIBLE);
                }
                Log.e("log","----------ffffff---------------"+failMsg);
            }

            @Override
            public void onSuccessResponse(Context ctx, BeanSellcenterIncom response) {
                // The activity's TextViews are written before the null check, because they outlive
                // this fragment's view.
                myincomBalance.setText("账户余额 " + response.getData().getBalance() + " 元");
                myincomTotalIn.setText(response.getData().getTotal_profit());
                // Entries replace whatever the list held before.
                mIncomeData.clear();
                mIncomeData.addAll(response.getData().getSeller_profit_log_list());
                // The list is refreshed even when the view is gone; only the view updates and the
                // notify are skipped.
                if (myincomeInNodata == null) {
                    return;
                }
                if (mIncomeData.size() == 0) {
                    myincomeInNodata.setVisibility(View.VISIBLE);
                } else {
                    myincomeInNodata.setVisibility(View.INVISIBLE);
                }
                adapter.notifyDataSetChanged();
                Log.e("log","----------sssssss---------------ssssssssssssssssssss");
            }

            @Override
            public void configParams(Map<String, String> params) {
                // Unlike the other requests, this one does not check for user data, so
                // Constant.mUserData must be set when the parameters are built.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("type", "0");
                Log.e("log","----------parmas---------------"+params);
            }
        };
        // The request is neither tagged nor cancelled when the view is destroyed; the null checks
        // above cover late responses.
        VolleyRequestManager.add(mContext, BeanSellcenterIncom.class, mResponseListener);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        myincomTotalIn = ((ActivityMyIncom) activity).getMyincomTotalIn();
        myincomBalance = ((ActivityMyIncom) activity).getMyincomBalance();
    }
}
