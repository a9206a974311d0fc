/*
 * Shows a list of circle ranking entries, fetched by one Volley request during creation. The list
 * starts in its progress state. A successful response with entries appends them to the adapter. A
 * failure or error shows a toast and switches the list to its error view. The back icon closes the
 * activity.
 */
package com.garmeza.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.AdapterCircleRanking;
import com.garmeza.bean.BeanCircleRanking;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class ActivityCircleRanking extends BaseActivity implements View.OnClickListener {

    private AdapterCircleRanking mAdapterCircleRanking;
    private EasyRecyclerView mEasyRecyclerView;
    private String circle_id;
    private ImageView im_back;

    /**
     * Starts the activity from the fragment's host activity with an intent that carries no extras.
     */
    public static void startCircleRanking(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), ActivityCircleRanking.class);
        fragment.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circleranking);
        // initView must run before the request, because the success callback appends to the
        // adapter created there.
        initView();
        requestCircleRanking();
    }

    private void initView() {
        circle_id = getIntent().getStringExtra("circle_id");
        im_back = (ImageView) findViewById(R.id.im_back);
        mEasyRecyclerView = (EasyRecyclerView) findViewById(R.id.er_list);
        im_back.setOnClickListener(this);
        mAdapterCircleRanking = new AdapterCircleRanking(this);
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mEasyRecyclerView.setAdapter(mAdapterCircleRanking);
        // Progress stays visible until a response callback changes the list state.
        mEasyRecyclerView.showProgress();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

    public void requestCircleRanking() {
        Class c = BeanCircleRanking.class;
        VolleyResponseListener<BeanCircleRanking> mResponseListener = new VolleyResponseListener<BeanCircleRanking>() {
            @Override
            public void configParams(Map<String, String> params) {
                // The only parameter is the signed-in user's id, so Constant.mUserData must
                // already be set.
                params.put("login_user_id", Constant.mUserData.id);
                Log.e("wqq", "publishMatter == configParams == " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCircleRanking bean) {
                Log.e("wqq", "publishMatter == onSuccessResponse == " + bean);
                mEasyRecyclerView.showProgress();
                // A null bean, null data or an empty list returns without adding any rows.
                if (bean == null || bean.getData() == null || bean.getData().size() == 0) {
                    return;
                }
                // addAll appends, so the rows join whatever the adapter already holds.
                mAdapterCircleRanking.addAll(bean.getData());
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "publishMatter == onFailResponse == " + failMsg);
                // The server's failMsg is shown as-is. The error path below shows a fixed message
                // instead.
                UtilsToast.showToast(context, failMsg);
                mEasyRecyclerView.showError();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "publishMatter == onErrorResponse == " + error);
                UtilsToast.showToast(context, "操作失败");
                mEasyRecyclerView.showError();
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
