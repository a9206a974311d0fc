/*
 * Shows a vertical list of entries loaded page by page over Volley, with pull-to-refresh and
 * load-more on NewCreaterAdapter. onCreateView inflates and binds the views. onViewCreated sets
 * the refresh colour, creates the adapter over darenList and sends the first request. Refresh sets
 * page back to 1 and load-more raises it before calling getData, whose listener uses page for the
 * request parameter and to decide whether to clear the list. Requests carry the fragment as tag
 * and are cancelled in onDestroy.
 */
package com.garmeza.app.circle.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.base.app.BaseContentFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeza.R;
import com.garmeza.adapter.find.NewCreaterAdapter;
import com.garmeza.bean.http.BeanNewCreater;
import com.garmeza.common.Constant;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewCreaterFragment extends BaseContentFragment {


    @Bind(R.id.fragment_home_feature_recycler)
    RecyclerView mFragmentHomeFeatureRecycler;
    @Bind(R.id.srl_recommond)
    SwipeRefreshLayout mSrlRecommond;
    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;
    @Bind(R.id.ll_wait)
    LinearLayout mLlWait;
    /**
     * Assigned the hosting activity in onViewCreated; it is used for the layout manager, the
     * adapter and the request.
     */
    private Context mContext;
    private NewCreaterAdapter darenAdapter;

    /**
     * page starts at 1, so the first load sends page 1, like pull-to-refresh, and only a page-1
     * response clears darenList before appending.
     */
    private int page = 1;
    /**
     * Shared by reference with darenAdapter, so it is cleared and appended in place rather than
     * replaced.
     */
    private List<BeanNewCreater.DataBean> darenList = new ArrayList<>();

    public NewCreaterFragment() {
    }

    public static NewCreaterFragment newInstance() {
        NewCreaterFragment fragment = new NewCreaterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_feature, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        initSwip();
        initAdapter();
        // Must follow initAdapter, since the callbacks use darenAdapter and darenList.
        getData();
    }

    private void initSwip() {
        mSrlRecommond.setColorSchemeColors(Color.parseColor("#00a69a"));
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mFragmentHomeFeatureRecycler.setLayoutManager(manager);
        darenAdapter = new NewCreaterAdapter(R.layout.item_daren_lords, darenList, mContext);
        mFragmentHomeFeatureRecycler.setAdapter(darenAdapter);
        mSrlRecommond.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
        darenAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incrementing first makes configParams send the following page; with page 4
                // loaded, this requests page 5.
                page++;
                getData();
            }
        });
    }

    /**
     * The anonymous listener reads the field page whenever its callbacks run, so the value sent is
     * the one current at that time.
     */
    private void getData() {
        VolleyResponseListener<BeanNewCreater> mResponseListener = new VolleyResponseListener<BeanNewCreater>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("page", String.valueOf(page));
            }

            @Override
            public void onSuccessResponse(Context context, BeanNewCreater response) {
                if (page == 1) {
                    darenList.clear();
                }
                if(mSrlRecommond != null && mSrlRecommond.isRefreshing()){
                    mSrlRecommond.setRefreshing(false);
                }
                darenList.addAll(response.getData());
                darenAdapter.loadMoreComplete();
                // loadMoreComplete always clears the pending load-more state first; a page with no
                // entries then tells the adapter there is nothing more to load.
                if (response.getData().size() <= 0){
                    darenAdapter.loadMoreEnd();
                }
                darenAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Either failure ends load-more and resets the progress bar and refresh spinner.
                // The null checks guard against callbacks arriving after the views were unbound.
                darenAdapter.loadMoreEnd();
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                if(mSrlRecommond != null && mSrlRecommond.isRefreshing()){
                    mSrlRecommond.setRefreshing(false);
                }
                Log.e("tag", "------homefellow---ff---" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                darenAdapter.loadMoreEnd();
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                if(mSrlRecommond != null && mSrlRecommond.isRefreshing()){
                    mSrlRecommond.setRefreshing(false);
                }
                Log.e("log", "-------homefellow--ee----" + error);
            }
        };
        // The fragment tag links this request to the cancellation in onDestroy.
        VolleyRequestManager.add(mContext, BeanNewCreater.class, mResponseListener).setTag(this);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled requests do not deliver callbacks, so the adapter is not touched after
        // destruction.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which stay null until the next onCreateView.
        ButterKnife.unbind(this);
    }
}
