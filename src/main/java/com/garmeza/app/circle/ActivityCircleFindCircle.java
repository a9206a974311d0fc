/*
 * Shows circles related to one circle id in a two-column grid that loads further pages as the user
 * scrolls. onCreate binds the views, reads the id from the intent, builds the adapter and then
 * sends the first request. getSimilarCircle sends the id and the current page, and its callbacks
 * add the results to the adapter. The page field is shared: onLoadMore advances it, and the
 * failure callbacks step it back.
 */
package com.garmeza.app.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.base.app.BaseContentActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.adapter.pincircle.AdapterCircleFindCircle;
import com.garmeza.bean.http.circle.BeanSimilarCircle;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class ActivityCircleFindCircle extends BaseContentActivity implements View.OnClickListener,RecyclerArrayAdapter.OnLoadMoreListener {
    private ImageView back;
    private EasyRecyclerView recyclerView;
    private Context mContext;
    /**
     * Current page, starting at 1. It is read when the request parameters are built, so it must
     * already hold the wanted page before getSimilarCircle runs.
     */
    private int page=1;
    private String circleId;
    private AdapterCircleFindCircle adapter;
    /**
     * Launches this screen with the circle id it will query; the extra key must match the one read
     * in initIntent.
     */
    public static void start(Context context,String circleId) {
        Intent intent = new Intent(context, ActivityCircleFindCircle.class);
        intent.putExtra("circleId", circleId);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_find_circle);
        mContext=this;
        // Views are bound first because initAdapter attaches to recyclerView. The id is read
        // before getSimilarCircle because configParams sends it.
        initView();
        initIntent();
        initAdapter();
        getSimilarCircle();
    }
    private void initIntent() {
        Intent intent = getIntent();
        circleId = intent.getStringExtra("circleId");
    }
    private void initView() {
        back=(ImageView)findViewById(R.id.circle_find_circle_back);
        recyclerView=(EasyRecyclerView)findViewById(R.id.circle_find_circle_rv);

        back.setOnClickListener(this);
    }
    private void initAdapter() {
        adapter = new AdapterCircleFindCircle(mContext);
        GridLayoutManager manager = new GridLayoutManager(mContext,2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Registers this activity as the load-more listener, so reaching the footer calls
        // onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        recyclerView.setProgressView(R.layout.layout_recyclerview_loading);
        // The loading view stays up until the first callback of any kind calls showRecycler.
        recyclerView.showProgress();
    }
    private void getSimilarCircle() {
        VolleyResponseListener<BeanSimilarCircle> mResponseListener = new VolleyResponseListener<BeanSimilarCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                // The user id is sent only when someone is logged in; otherwise the request goes
                // out without it.
                if (Constant.mUserData !=null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("encircle_id", circleId);
                params.put("page", String.valueOf(page));
                Log.e("wqq", "Fellow---pamars ----- "+params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanSimilarCircle response) {
                adapter.stopMore();
                recyclerView.showRecycler();
                if (response != null) {
                    if (response.getData() != null) {
                        // Only page 1 replaces the list and later pages append. A response with
                        // null data keeps whatever is already shown.
                        if (page == 1) {
                            adapter.clear();
                        }
                        adapter.addAll(response.getData());
                    }
                }
                Log.e("tag", "Fellow---ssss---getCircleRecommend---"+(response != null && response.getData() != null ? response.getData().size() : 0));
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Steps the page back so the failed page is asked for again on the next load-more.
                // For example, a failed page 3 leaves page at 2, and the next scroll requests 3
                // again. Page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                adapter.stopMore();
                recyclerView.showRecycler();
                Log.e("tag", "Fellow---fff--getCircleRecommend-" +failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (page > 1) {
                    page--;
                }
                adapter.stopMore();
                recyclerView.showRecycler();
                Log.e("tag", "Fellow---error---getCircleRecommend---" + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanSimilarCircle.class, mResponseListener);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.circle_find_circle_back:
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on this request and result code pair when data is present. pos defaults to -1,
        // so a missing extra changes nothing.
        if (requestCode==1009&&resultCode==1010&&data!=null) {
            int pos=data.getIntExtra("pos",-1);
            if (pos>=0) {
                // Sets the is_encircle_user flag to 1 on the item at the returned position, then
                // redraws the whole list.
                adapter.getAllData().get(pos).setIs_encircle_user(1);
                adapter.notifyDataSetChanged();
            }
            Log.e("tag", "-------------fufeihudiao-------");
        }
    }
    @Override
    public void onLoadMore() {
        // Advances the page before requesting; a failed request undoes this in the failure
        // callbacks.
        page++;
        getSimilarCircle();
    }
}
