/*
 * Shows a horizontal RecyclerView of circle entries that are fetched from the network for the
 * logged-in user. The list field starts empty in onViewCreated. Each show call builds a new
 * AdapterFitstEight over the current list and requests data only while that list is still empty.
 * The request's success callback replaces the list and pushes it into the adapter most recently
 * created by show.
 */
package com.garmeza.holder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.garmeza.R;
import com.garmeza.bean.http.BeanSurpriseItem;
import com.garmeza.bean.http.circle.BeanCircleList;
import com.garmeza.common.Constant;
import com.garmeza.fragment.adapter.AdapterFitstEight;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ViewHolderFirstEight extends BaseHolder<BeanSurpriseItem> {

    private RecyclerView recycle_first_eight;
    private TextView first_eight_tv;
    /**
     * Reassigned on every show; the network callback updates whichever instance is current when
     * the response arrives.
     */
    private AdapterFitstEight adapterFitstEight;
    /**
     * Doubles as the "already loaded" flag: show fetches only while it is empty. An empty or null
     * response therefore leaves it empty, so the next show call fetches again.
     */
    private List<BeanCircleList.DataBean> list;


    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.first_eight, null);
    }

    @Override
    protected void onViewCreated(View view, Bundle savedInstanceState) {
        first_eight_tv = (TextView) view.findViewById(R.id.first_eight_tv);
        recycle_first_eight = (RecyclerView)view.findViewById(R.id.recycle_first_eight);
        list = new ArrayList<BeanCircleList.DataBean>();
    }

    @Override
    public void show(Context context, Bundle bundle, BeanSurpriseItem data, OnViewHolderCallbackListener onViewHolderCallbackListener) {

        // The adapter is created before the request is sent, so it exists by the time
        // onSuccessResponse writes to it.
        adapterFitstEight = new AdapterFitstEight(context, list);
        recycle_first_eight.setAdapter(adapterFitstEight);
        recycle_first_eight.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Example: the first show sees size 0 and fetches. After a response with five entries,
        // later show calls rebuild the adapter over those five and skip the request.
        if (list.size() == 0)
        getRecommensdUserInfo(context);
    }

    /**
     * Sends one request described by the BeanCircleList class. configParams supplies
     * login_user_id, so Constant.mUserData must already be set or building the parameters throws.
     */
    public void getRecommensdUserInfo(final Context context) {
        Class c = BeanCircleList.class;
        VolleyResponseListener<BeanCircleList> mResponseListener = new VolleyResponseListener<BeanCircleList>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                Log.i("log", "-------homesurprise--parmas----" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCircleList response) {

                // Replaces the list field with a new reference rather than filling the old one, so
                // the adapter built in show still points at the old list until datas is reassigned
                // below.
                list = response.getData();
                if (list == null) {
                    // A null data payload becomes an empty list, so the size check in show keeps
                    // working and the adapter never receives null.
                    list = new ArrayList<>();
                }
                adapterFitstEight.datas = list;
                adapterFitstEight.notifyDataSetChanged();
                // Guarded by isEmpty, so get(0) is only read when at least one entry arrived.
                if (!list.isEmpty()) {
                    Log.i("log", "-------homesurprise--success----" + response.getData().get(0).getId());
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failures and errors are only logged. The list stays empty, so the next show call
                // retries.
                Log.i("log", "-------homesurprise--fail----");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "-------homesurprise--ee----" + error);
            }
        };
        VolleyRequestManager.add(context, c, mResponseListener);
    }
}
