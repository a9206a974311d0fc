/*
 * Lists collection entries of the type given at creation, page by page, in an EasyRecyclerView.
 * newInstance stores the user id and type as arguments, and onCreate reads them back.
 * onViewCreated resets the page, builds the adapter and fetches page 1. Reaching the adapter's
 * more view advances mPage and fetches again: a success appends the page, and a failure steps the
 * page back. onActivityResult removes a row when the screen started with request code 1001 returns
 * a position under "remove".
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
import com.garmeza.adapter.personal.AdapterSelfCollectionArticle;
import com.garmeza.bean.http.personal.BeanCollection;
import com.garmeza.common.Constant;
import com.garmeza.util.WindowUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class FragmentSelfCollectionArticle extends Fragment {
    private EasyRecyclerView recyclerView;
    private String mUserId;
    /**
     * Sent as the "type" request param; it stays null if no arguments were set.
     */
    private String type;
    private Context mContext;
    /**
     * The page the next request asks for. Load-more raises it and failures lower it, but never
     * below 1.
     */
    private int mPage = 1;
    private AdapterSelfCollectionArticle adapterSelfCollectionArticle;

    public static FragmentSelfCollectionArticle newInstance(String userId, String type) {
        FragmentSelfCollectionArticle fragment = new FragmentSelfCollectionArticle();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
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
        // onViewCreated runs again whenever the view is recreated on the same instance. The
        // adapter is rebuilt empty, so paging restarts at 1.
        mPage = 1;
        initView(view);
        initAdapter();
        getData();
    }

    private void initView(View view) {
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.fragment_personal_topic_recycler);
    }

    private void initAdapter() {
        adapterSelfCollectionArticle = new AdapterSelfCollectionArticle(mContext, WindowUtils.getScreenWith(mContext),FragmentSelfCollectionArticle.this);
        LinearLayoutManager mLayout = new LinearLayoutManager(mContext);
        mLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayout);
        recyclerView.setAdapter(adapterSelfCollectionArticle);
        // When the list scrolls to the view_more footer, onLoadMore advances the page and requests
        // it.
        adapterSelfCollectionArticle.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                mPage++;
                getData();
            }
        });
    }

    public void getData() {
        VolleyResponseListener<BeanCollection> mResponseListener = new VolleyResponseListener<BeanCollection>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("type", type);
                params.put("page", String.valueOf(mPage));
                // Both ids are the logged-in user's, taken from Constant.mUserData, not the
                // mUserId argument.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("user_id", Constant.mUserData.id);
                Log.e("tag", "----------parmas--like-------------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCollection response) {
                // pauseMore runs on every outcome; on success it runs before addAll, which shows
                // the more view again (or ends it on an empty page).
                adapterSelfCollectionArticle.pauseMore();
                // Appending keeps the earlier pages, so page 2's rows follow page 1's.
                adapterSelfCollectionArticle.addAll(response.getData());
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                adapterSelfCollectionArticle.pauseMore();
                // Undoes the increment so the next load-more retries the same page. For example,
                // page 3 fails, mPage goes back to 2, and the next load-more asks for 3 again. A
                // failed page 1 stays at 1.
                if (mPage > 1) mPage--;
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                adapterSelfCollectionArticle.pauseMore();
                if (mPage > 1) mPage--;
            }
        };
        VolleyRequestManager.add(mContext, BeanCollection.class, mResponseListener);
    }


    /**
     * 删除收藏文章
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For result 1002, any position other than the -1 default is removed. Reading data assumes
        // the result carried an Intent.
        if(requestCode == 1001 && resultCode == 1002){
            int remove = data.getIntExtra("remove", -1);
            if (remove != -1){
                adapterSelfCollectionArticle.remove(remove);
                adapterSelfCollectionArticle.notifyDataSetChanged();
            }
        }

        // For result 3001, only positions of 0 or more are removed, so a missing extra (-1)
        // changes nothing.
        if ( requestCode == 1001 && resultCode == 3001) {
            int remove = data.getIntExtra("remove", -1);
            if (remove >= 0) {
                adapterSelfCollectionArticle.remove(remove);
                adapterSelfCollectionArticle.notifyDataSetChanged();
            }
        }
    }
}
