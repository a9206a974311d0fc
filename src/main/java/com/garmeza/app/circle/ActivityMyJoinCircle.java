/*
 * Lists the circles fetched from the server with "type" 3 in a non-refreshing XRecyclerView.
 * onCreate binds the views with ButterKnife, attaches an adapter over joinList and then sends the
 * request. A successful response appends its data to joinList and notifies the adapter. The
 * no-data text appears for an empty response, a failure or an error.
 */
package com.garmeza.app.circle;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.pincircle.AdapterMyJoinCircle;
import com.garmeza.app.circle.Bean.BeanMyCreateCircle;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityMyJoinCircle extends BaseActivity {

    @Bind(R.id.myjoin_circle_back)
    ImageView myjoinCircleBack;
    @Bind(R.id.myjoin_circle_title)
    TextView myjoinCircleTitle;
    @Bind(R.id.myjoin_circle_rv)
    XRecyclerView myjoinCircleRv;
    private Context mContext;
    /**
     * The same list object is held by the adapter, so appends here show up after
     * notifyDataSetChanged.
     */
    private List<BeanMyCreateCircle.DataBeancreator> joinList = new ArrayList<BeanMyCreateCircle.DataBeancreator>();
    private AdapterMyJoinCircle adapterMyJoinCircle;
    @Bind(R.id.myjoin_circle_nodata)
    TextView myjoinCircleNodata;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_myjoin_circle);
        // Must run after setContentView and before initAdapter, which reads myjoinCircleRv.
        ButterKnife.bind(this);
        mContext = this;
        initAdapter();
        getMyJoin();
    }

    private void initAdapter() {
        // Refresh and load-more are both disabled, so rows come only from the single request made
        // in onCreate.
        myjoinCircleRv.setPullRefreshEnabled(false);
        myjoinCircleRv.setLoadingMoreEnabled(false);
        adapterMyJoinCircle = new AdapterMyJoinCircle(mContext, joinList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        myjoinCircleRv.setLayoutManager(manager);
        myjoinCircleRv.setAdapter(adapterMyJoinCircle);
    }

    @OnClick(R.id.myjoin_circle_back)
    public void onViewClicked(View view) {
        // Only the back view is bound to this handler, so any other id falls through without
        // effect.
        switch (view.getId()) {
            case R.id.myjoin_circle_back:
                this.finish();
                break;
        }
    }

    /**
     * 获取数据
     */
    public void getMyJoin() {
        Class c = BeanMyCreateCircle.class;
        VolleyResponseListener<BeanMyCreateCircle> mResponseListener = new VolleyResponseListener<BeanMyCreateCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Without a logged-in user the request is still sent, but with no parameters.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    // Requests one page of at most 100 circles, and no further pages are
                    // requested.
                    params.put("page_size", 100 + "");
                    params.put("type", 3 + "");
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanMyCreateCircle response) {
                if (response.getData().size() == 0) {
                    myjoinCircleNodata.setVisibility(View.VISIBLE);
                } else {
                    myjoinCircleNodata.setVisibility(View.INVISIBLE);
                }
                // Appends to joinList, so calling getMyJoin again would add duplicate rows.
                joinList.addAll(response.getData());
                adapterMyJoinCircle.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // On failure or error the list stays unchanged and only the no-data text is shown.
                myjoinCircleNodata.setVisibility(View.VISIBLE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                myjoinCircleNodata.setVisibility(View.VISIBLE);
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);
    }
}
