/*
 * Shows a server-provided list of categories, marks the one the caller passed in, and returns the
 * tapped category to the caller. `startChooseClassifyActivity` opens the screen for a result and
 * passes the current id under `type`. `onCreate` finds the views, then `initEvent` reads that id
 * and, only if a network is available, `showNormal` requests the list. On a non-empty response the
 * items are appended to `mlist` and `setRecyclerViewData` wires the item click, highlights the
 * matching id and attaches the adapter. A tap returns the item's id and title with result code 10
 * and closes the screen.
 */
package com.garmeza.app.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.app.circle.adapter.ChooseClassifyAdapter;
import com.garmeza.bean.ChooseClassifyBean;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.Map;

/**
 * 选择分类Activity
 */

public class ChooseClassifyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The caller gets this code rather than `RESULT_OK`, so it must compare `resultCode` with 10
     * to read the choice.
     */
    private static final int TYPE_RESULT_CODE=10;
    private ImageView img_Back;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private ChooseClassifyAdapter mChooseClassifyAdapter;
    private ArrayList<ChooseClassifyBean.DataBean> mlist;
    private String choose_id;

    /**
     * 启动这个Activity
     * @param context     上下文
     * @param id          传过来的classifyId
     * @param requestcode 请求码
     */
    public static void startChooseClassifyActivity(Context context, String id, int requestcode) {
        // The context is cast to `Activity`, so it must be one. An empty id is not put in the
        // intent, so nothing gets preselected.
        Intent intent = new Intent(context, ChooseClassifyActivity.class);
        if (!TextUtils.isEmpty(id)) {
            intent.putExtra("type", id);
        }
        ((Activity) context).startActivityForResult(intent, requestcode);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooseclassify);
        initview();
        initEvent();

    }

    private void initview() {
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        img_Back = (ImageView) findViewById(R.id.return_home);
    }

    private void initEvent() {
        // Null when the caller passed no id, which skips the preselection loop later.
        choose_id = getIntent().getStringExtra("type");
        mlist = new ArrayList<>();
        mChooseClassifyAdapter = new ChooseClassifyAdapter(this, mlist);
        img_Back.setOnClickListener(this);
        //加载
        if (CommonUtils.isNetworkAvaliable(this)) {
            showNormal();
        } else {
            UtilsToast.showToast(this, "无可用网络");
            mProgressBar.setVisibility(View.GONE);
        }


    }

    private void showNormal() {
        VolleyResponseListener<ChooseClassifyBean> mResponseListener = new VolleyResponseListener<ChooseClassifyBean>() {
            @Override
            public void configParams(Map<String, String> params) {

            }

            @Override
            public void onSuccessResponse(Context context, ChooseClassifyBean bean) {
                mProgressBar.setVisibility(View.GONE);
                // A null bean, null data or an empty list all end in the same "empty list" toast,
                // and the adapter is never attached.
                if (bean != null && bean.getData() != null && !bean.getData().isEmpty()) {
                    // Items are appended to the same list the adapter was built with, so the
                    // adapter and this activity share one list.
                    mlist.addAll(bean.getData());
                    setRecyclerViewData();
                } else {
                    UtilsToast.showToast(context, "请求列表为空..");
                }

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "------------fffffffffff" + failMsg);
                mProgressBar.setVisibility(View.GONE);
                UtilsToast.showToast(context, "请求列表失败");

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "------------eeeeeeeeeeeeeeee" + error);
                mProgressBar.setVisibility(View.GONE);
                UtilsToast.showToast(context, "请求列表失败..");

            }
        };

        VolleyRequestManager.add(this, ChooseClassifyBean.class, mResponseListener);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_home:
                finish();
                break;
        }
    }

    private void setRecyclerViewData() {
        mChooseClassifyAdapter.setList(mlist);
        mChooseClassifyAdapter.setItItemOnClicklsitener(new ChooseClassifyAdapter.ItItemOnClicklsitener() {
            @Override
            public void itemOnclcklistener(int position) {
                // Marks the tapped row before finishing and puts the id under `type` and the title
                // under `type_tx` in the result.
                mChooseClassifyAdapter.setChoose_index(position);
                mChooseClassifyAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("type", mlist.get(position).getId());
                intent.putExtra("type_tx", mlist.get(position).getTitle());
                setResult(TYPE_RESULT_CODE, intent);
                finish();
            }
        });

        // Looks for the first item whose id equals the passed id; with no match, no row is marked.
        if (!TextUtils.isEmpty(choose_id)) {//判断是否显示选中标记
            if (!mlist.isEmpty()) {
                int len = mlist.size();
                for (int i = 0; i < len; i++) {
                    if (mlist.get(i).getId().equals(choose_id)) {
                        mChooseClassifyAdapter.setChoose_index(i);
                        mChooseClassifyAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
        // The layout manager and adapter are attached only here, after data arrives, so the
        // RecyclerView shows nothing until then.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mChooseClassifyAdapter);
    }
}
