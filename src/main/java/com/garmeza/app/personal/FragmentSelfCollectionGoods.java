/*
 * Fetches collection entries of the type passed to newInstance and shows them in a paged
 * EasyRecyclerView. The arguments are read in onCreate. onViewCreated finds the list, builds an
 * adapter that also receives the screen width and this fragment, and requests the current page.
 * Each scroll to the more view increments mPage and requests again. Responses either append the
 * page or, on failure, move mPage back so the same page is asked for next time. onActivityResult
 * drops the row at the returned "remove" position for request code 1001.
 */
package com.garmeza.app.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.adapter.personal.AdapterSelfCollectionGoods;
import com.garmeza.bean.http.personal.BeanCollection;
import com.garmeza.common.Constant;
import com.garmeza.util.WindowUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class FragmentSelfCollectionGoods extends Fragment{
    private EasyRecyclerView recyclerView;
    private String mUserId;
    /**
     * Passed through as the "type" request param and never parsed here.
     */
    private String type;
    private Context mContext;
    /**
     * Starts at 1, advances on each load-more, and never drops below 1 after a failure.
     */
    private int mPage = 1;
    private AdapterSelfCollectionGoods adapterSelfCollectionGoods;

    public static FragmentSelfCollectionGoods newInstance(String userId,String type) {
        FragmentSelfCollectionGoods fragment = new FragmentSelfCollectionGoods();
        Bundle bundle = new Bundle();
        bundle.putString("userId",userId);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUserId = bundle.getString("userId");
            type = bundle.getString("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_publish_topic, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        initView(view);
        initAdapter();
        getData();
    }

    private void initView(View view) {
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.fragment_personal_topic_recycler);
    }

    private void initAdapter(){
        adapterSelfCollectionGoods = new AdapterSelfCollectionGoods(mContext,WindowUtils.getScreenWith(mContext),FragmentSelfCollectionGoods.this);
        // LinearLayoutManager defaults to vertical, so no orientation is set here.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapterSelfCollectionGoods);
        // Registers view_more as the footer. Reaching it triggers onLoadMore, which requests the
        // next page.
        adapterSelfCollectionGoods.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPage ++;
                getData();
            }
        });
    }

    public void getData(){
        VolleyResponseListener<BeanCollection> mResponseListener = new VolleyResponseListener<BeanCollection>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("type",type);
                params.put("page", String.valueOf(mPage));
                // login_user_id and user_id are both the logged-in user from Constant.mUserData.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("user_id",Constant.mUserData.id);
                Log.e("log", "----------parmas--like-------------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCollection response) {
                // Paused before the page is added, so addAll shows the more view again (or ends it
                // on an empty page) and the next scroll to the end asks for the next page.
                adapterSelfCollectionGoods.pauseMore();
                adapterSelfCollectionGoods.addAll(response.getData());
                Log.e("log", "----------sss-----------------");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                adapterSelfCollectionGoods.pauseMore();
                // Rolls back the increment done in onLoadMore. If page 4 fails, mPage returns to
                // 3, so the next scroll requests 4 again. Page 1 is left at 1.
                if (mPage > 1) mPage--;
                Log.e("log", "----------ffff-----------------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                adapterSelfCollectionGoods.pauseMore();
                if (mPage > 1) mPage--;
                Log.e("log", "----------eeee-----------------" + error);

            }
        };
        VolleyRequestManager.add(mContext, BeanCollection.class, mResponseListener);
    }



    /**
     * 删除收藏物品
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1002 removes any position except the -1 default. data is read without a null
        // check, so the result must include an Intent.
        if(requestCode == 1001 && resultCode == 1002){
            int remove = data.getIntExtra("remove", -1);
            if (remove != -1){
                adapterSelfCollectionGoods.remove(remove);
                adapterSelfCollectionGoods.notifyDataSetChanged();
            }
        }
        // Result 3001 removes only positions of 0 or more, so an absent "remove" extra leaves the
        // list unchanged.
        if ( requestCode == 1001 && resultCode == 3001) {
            int remove = data.getIntExtra("remove", -1);
            if (remove >= 0) {
                adapterSelfCollectionGoods.remove(remove);
                // Runs after the removal so the list redraws with the adapter's current rows.
                adapterSelfCollectionGoods.notifyDataSetChanged();
            }
        }
    }
}
