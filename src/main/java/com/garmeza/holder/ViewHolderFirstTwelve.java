/*
 * Shows a horizontal strip of recommended users inside one list row. onViewCreated creates an
 * empty list. show wraps that list in a new AdapterFirstTwelve with a horizontal
 * LinearLayoutManager and, while the list is empty, calls getRecommendUserInfo. That request sends
 * the logged-in user's id. On success the returned list is handed to the adapter's datas field and
 * the adapter is refreshed; failures and errors are only logged.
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

import com.android.volley.VolleyError;
import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.garmeza.R;
import com.garmeza.bean.http.BeanSurpriseItem;
import com.garmeza.bean.http.home.BeanSurpriseRecommendUser;
import com.garmeza.common.Constant;
import com.garmeza.fragment.adapter.AdapterFirstTwelve;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ViewHolderFirstTwelve extends BaseHolder<BeanSurpriseItem> {
    private RecyclerView recycle_first_twelve;
    /**
     * Users shown in the strip; empty until the first successful response replaces it with the
     * list from that response.
     */
    private List<BeanSurpriseRecommendUser.DataBean> list;
    private AdapterFirstTwelve adapterFirstTwelve;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        return inflater.inflate(R.layout.item_firest_twelve, null);
    }

    @Override
    protected void onViewCreated(View view, Bundle arguments) {
        recycle_first_twelve = (RecyclerView) view.findViewById(R.id.recycle_first_twelve);
        list = new ArrayList<>();
    }

    @Override
    public void show(Context context, Bundle arguments, BeanSurpriseItem data, OnViewHolderCallbackListener listener) {
        adapterFirstTwelve = new AdapterFirstTwelve(context, list);
        recycle_first_twelve.setAdapter(adapterFirstTwelve);
        recycle_first_twelve.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Fetches only while nothing has been loaded, so rebinding a row that already has users
        // does not repeat the request. An empty or null reply leaves the list empty, so the
        // request is sent again on the next show.
        if (list.size() == 0) {
            getRecommendUserInfo(context);
        }
    }

    /**
     * 获取推荐用户的信息
     */
    public void getRecommendUserInfo(Context context) {
        VolleyResponseListener<BeanSurpriseRecommendUser> mResponseListener = new VolleyResponseListener<BeanSurpriseRecommendUser>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                Log.i("log", "-------homesurprise--parmas----" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanSurpriseRecommendUser respone) {
                // Null data is replaced by an empty list so the adapter never receives null and
                // the size check in show keeps working.
                list = respone.getData();
                if (list == null) {
                    list = new ArrayList<>();
                }
                // The adapter was built around the earlier list object, so the new list is
                // assigned to its datas field directly before notifying.
                adapterFirstTwelve.datas = list;
                adapterFirstTwelve.notifyDataSetChanged();
                // The list is never null at this point; the emptiness test keeps get(0) from
                // throwing on an empty reply.
                if (list != null && !list.isEmpty()) {
                    Log.i("log", "-------homesurprise--success----" + list.get(0).getId());
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "-------homesurprise--fail----");

            }

            @Override
            public void onErrorResponse(Context context, VolleyError volleyError) {
                Log.i("log", "-------homesurprise--ee----" + volleyError);
            }
        };
        VolleyRequestManager.add(context, BeanSurpriseRecommendUser.class, mResponseListener);
    }

}
