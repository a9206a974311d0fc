/*
 * Shows the seller profit log entries for request type "1" in a vertical list, with a label that
 * appears when there are none. onCreateView inflates and binds the views, and onViewCreated builds
 * the adapter over mOutcomeData and then starts one request. The response handlers refill that
 * same list and toggle the label. Pull-to-refresh is off, so only calls to getInComeData change
 * the rows. All three handlers check the bound label for null, because onDestroyView's unbind
 * clears it.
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

public class FragmentMyIncomOut extends Fragment{

    @Bind(R.id.myincom_out_rv)
    XRecyclerView myincomOutRv;
    private AdapterSellcenterIncome adapter;
    private Context mContext;
    /**
     * The adapter is built over this exact list object, so the handlers change it in place with
     * clear and addAll. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<BeanSellcenterIncom.DataBean.SellerProfitLogListBean> mOutcomeData = new ArrayList<>();
    @Bind(R.id.myincome_out_nodata)
    TextView myincomeOutNodata;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myincom_out,null);
        ButterKnife.bind(this,view);
        // Set here, before onViewCreated runs, because initAdapter and the request both need it.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before getInComeData, since the success handler calls
        // adapter.notifyDataSetChanged.
        initAdapter();
        getInComeData();
    }

    private void initAdapter() {
        adapter = new AdapterSellcenterIncome(mContext, mOutcomeData);
        LinearLayoutManager mLayout = new LinearLayoutManager(mContext);
        mLayout.setOrientation(LinearLayoutManager.VERTICAL);
        myincomOutRv.setLayoutManager(mLayout);
        myincomOutRv.setAdapter(adapter);
        myincomOutRv.setPullRefreshEnabled(false);
    }

    public void getInComeData(){

        VolleyResponseListener<BeanSellcenterIncom> mResponseListener = new VolleyResponseListener<BeanSellcenterIncom>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Constant.mUserData must already hold the logged-in user when the request builds
                // its params.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("type","1");
                Log.e("log", "----------parmas---------------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanSellcenterIncom response) {
                // New entries are swapped in, so each further call to getInComeData
                // replaces the rows already shown with its results.
                mOutcomeData.clear();
                mOutcomeData.addAll(response.getData().getSeller_profit_log_list());
                // A response that arrives after onDestroyView finds the field nulled and returns
                // before touching views, though mOutcomeData has already been refilled.
                if (myincomeOutNodata == null) return;
                // Decided after the swap: 0 entries make the label VISIBLE, and 3 entries make it
                // INVISIBLE, which keeps its layout space.
                if (mOutcomeData.size() == 0){
                    myincomeOutNodata.setVisibility(View.VISIBLE);
                }else {
                    myincomeOutNodata.setVisibility(View.INVISIBLE);
                }
                adapter.notifyDataSetChanged();
                Log.e("log", "----------sssssss---------------"+"ssssssssssssssssssss");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                if (myincomeOutNodata == null) return;
                // A failed call keeps rows from an earlier success, so the label shows only if
                // nothing has been loaded yet.
                if (mOutcomeData.size() == 0){
                    myincomeOutNodata.setVisibility(View.VISIBLE);
                }else {
                    myincomeOutNodata.setVisibility(View.INVISIBLE);
                }
                Log.e("log", "----------ffffff---------------"+failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (myincomeOutNodata == null) return;
                if (mOutcomeData.size() == 0){
                    myincomeOutNodata.setVisibility(View.VISIBLE);
                }else {
                    myincomeOutNodata.setVisibility(View.INVISIBLE);
                }
                Log.e("log", "----------eeeee---------------"+error);

            }
        };
        // The manager builds the request from BeanSellcenterIncom.class and the listener, takes
        // its params from configParams, and reports back through one of the three handlers.
        VolleyRequestManager.add(mContext, BeanSellcenterIncom.class, mResponseListener);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which the handlers' null checks depend on.
        ButterKnife.unbind(this);
    }
}
