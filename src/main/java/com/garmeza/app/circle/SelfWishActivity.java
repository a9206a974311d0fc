/*
 * Shows the logged-in user's wish list as a paged list with pull-to-refresh. onCreate measures the
 * screen, finds the views and sets up the list, then loads page 1 if a network is available.
 * getWishList posts the user id and the page number; a refresh replaces the rows and a load-more
 * appends them, and the page counter moves only when a page arrives. A null response, or one with
 * no data, swaps the list for a no-data view. Failures and errors only hide the progress bar and
 * stop the list's loading indicators.
 */
package com.garmeza.app.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.SelfWishAdapter;
import com.garmeza.bean.SelfWishBean;
import com.garmeza.common.Constant;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelfWishActivity extends BaseActivity implements View.OnClickListener {

    private XRecyclerView selfWishRecyclerView;
    private SelfWishAdapter selfWishAdapter;
    private ProgressBar progressBar;
    private ImageView back;
    private RelativeLayout noDataRl;

    private int mWith;
    private int mHeight;
    /**
     * Holds the rows from every page loaded so far and is passed whole to the adapter after each
     * successful load.
     */
    private List<SelfWishBean.DataBean.ContentInfoListBean> mList = new ArrayList<>();
    /**
     * Last page loaded. It starts at 1 and is set by each successful response.
     */
    private int page = 1;

    /**
     * Adds no extras, so the screen always begins from page 1.
     */
    public static void startSelfWishActivity(Context context){
        Intent intent = new Intent(context,SelfWishActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_wish);
        // Must run before initRecyclerView, because the adapter is built with the screen width
        // measured here.
        getScreen();
        init();
        initRecyclerView();
        // Without a network no request is sent, so the list stays empty until the user pulls to
        // refresh.
        if (CommonUtils.isNetworkAvaliable(this)){
            progressBar.setVisibility(View.VISIBLE);
            getWishList(1,1);
        }else {
            UtilsToast.showToast(this,"无可用网络");
            progressBar.setVisibility(View.GONE);
        }
    }

    private void init(){
        selfWishRecyclerView = (XRecyclerView)findViewById(R.id.self_wish_rv);
        progressBar = (ProgressBar) findViewById(R.id.self_wish_pro);
        noDataRl = (RelativeLayout) findViewById(R.id.self_wish_no_data);
        back = (ImageView) findViewById(R.id.wish_back);
        back.setOnClickListener(this);
    }

    public void getScreen() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        mWith = wm.getDefaultDisplay().getWidth();
        mHeight = wm.getDefaultDisplay().getHeight();
    }

    private void initRecyclerView() {
        selfWishAdapter = new SelfWishAdapter(this,mWith);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        selfWishRecyclerView.setLayoutManager(manager);
        selfWishRecyclerView.setLoadingMoreProgressStyle(1);
        selfWishRecyclerView.setPullRefreshEnabled(true);
        selfWishRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads page 1 and, with refresh=1, replaces the rows instead of
                // adding to them.
                getWishList(1,1);
            }

            @Override
            public void onLoadMore() {
                // The counter advances only after the next page has loaded. refresh=0 makes the
                // result append to mList.
                getWishList(page + 1,0);
            }
        });
        selfWishRecyclerView.setAdapter(selfWishAdapter);
    }

    /**
     * page is the page to request; refresh is 1 to replace the rows or 0 to append them. The
     * parameter shadows the field of the same name.
     */
    private void getWishList(final int page,final int refresh){
        VolleyRequestManager.add(this, SelfWishBean.class, new VolleyResponseListener<SelfWishBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                // With no logged-in user, no parameters are added at all, not even the page.
                if (Constant.mUserData != null){
                    params.put("login_user_id",Constant.mUserData.id);
                    params.put("page",String.valueOf(page));
                }
            }

            @Override
            public void onSuccessResponse(Context context, SelfWishBean response) {
                progressBar.setVisibility(View.GONE);
                Log.d(TAG,"onSuccessResponse-----"+response);
                if (response != null && response.getData() != null){
                    noDataRl.setVisibility(View.GONE);
                    selfWishRecyclerView.setVisibility(View.VISIBLE);
                    List<SelfWishBean.DataBean.ContentInfoListBean> list = response.getData().getContent_info_list();
                    // Example: after pages 1 and 2 are loaded, a refresh clears mList and refills
                    // it with page 1, while a load-more appends page 3.
                    if (refresh == 1){
                        mList.clear();
                    }
                    // Both loading indicators are stopped, so the same code ends either a refresh
                    // or a load-more.
                    selfWishRecyclerView.loadMoreComplete();
                    selfWishRecyclerView.refreshComplete();
                    mList.addAll(list);
                    // The counter is set only here, so a failed load-more leaves it unchanged. For
                    // example, with page 2 loaded and page 3 failing, the next load-more asks for
                    // page 3 again.
                    SelfWishActivity.this.page = page;
                    selfWishAdapter.setList(mList);
                }else {
                    selfWishRecyclerView.setVisibility(View.GONE);
                    noDataRl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressBar.setVisibility(View.GONE);
                Log.d(TAG,"onFailResponse-----"+failMsg);
                // The rows already shown are left as they are; only the progress bar and the
                // loading indicators are reset.
                if (selfWishRecyclerView != null){
                    selfWishRecyclerView.loadMoreComplete();
                    selfWishRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Log.d(TAG,"onFailResponse-----"+error);
                if (selfWishRecyclerView != null){
                    selfWishRecyclerView.loadMoreComplete();
                    selfWishRecyclerView.refreshComplete();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.wish_back:
                finish();
                break;
        }
    }
}
