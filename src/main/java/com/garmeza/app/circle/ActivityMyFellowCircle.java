/*
 * Lists the circles fetched from the server with "type" 2 in a non-refreshing XRecyclerView.
 * onCreate binds the views with ButterKnife, attaches an adapter over fellowList and then starts
 * the request. A successful response appends its data to fellowList and notifies the adapter. The
 * no-data text is shown when the response is empty, when it fails or when it has an error.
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
import com.garmeza.adapter.pincircle.AdapterMyFellowCircle;
import com.garmeza.app.circle.Bean.BeanMyCreateCircle;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityMyFellowCircle extends BaseActivity {

    @Bind(R.id.myfellow_circle_back)
    ImageView myfellowCircleBack;
    @Bind(R.id.myfellow_circle_title)
    TextView myfellowCircleTitle;
    @Bind(R.id.myfellow_circle_rv)
    XRecyclerView myfellowCircleRv;
    private Context mContext;
    /**
     * Shared with the adapter by reference, so changes made here appear after
     * notifyDataSetChanged.
     */
    private List<BeanMyCreateCircle.DataBeancreator> fellowList = new ArrayList<BeanMyCreateCircle.DataBeancreator>();
    private AdapterMyFellowCircle adapterMyFellowCircle;
    @Bind(R.id.myfellow_circle_nodata)
    TextView myfellowCircleNodata;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_myfellow_circle);
        // Must come after setContentView and before initAdapter, which uses the bound
        // myfellowCircleRv.
        ButterKnife.bind(this);
        mContext = this;
        initAdapter();
        getMyAttention();
    }

    private void initAdapter() {
        // Pull-to-refresh and load-more are off, so the single request from onCreate is the only
        // source of rows.
        myfellowCircleRv.setPullRefreshEnabled(false);
        myfellowCircleRv.setLoadingMoreEnabled(false);
        adapterMyFellowCircle = new AdapterMyFellowCircle(mContext, fellowList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        myfellowCircleRv.setLayoutManager(manager);
        myfellowCircleRv.setAdapter(adapterMyFellowCircle);
    }

    @OnClick(R.id.myfellow_circle_back)
    public void onViewClicked(View view) {
        // Only the back view is routed here, so any other id does nothing.
        switch (view.getId()) {
            case R.id.myfellow_circle_back:
                this.finish();
                break;
        }
    }

    /**
     * 获取数据
     */
    public void getMyAttention() {
        Class c = BeanMyCreateCircle.class;
        VolleyResponseListener<BeanMyCreateCircle> mResponseListener = new VolleyResponseListener<BeanMyCreateCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                // With no logged-in user, no parameters are added and the request is still sent.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    // Asks for one page of up to 100 circles, and no further pages are requested.
                    params.put("page_size", 100 + "");
                    params.put("type", 2 + "");
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanMyCreateCircle response) {

                if (response.getData().size() == 0) {
                    myfellowCircleNodata.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE hides the text but keeps the space it takes in the layout.
                    myfellowCircleNodata.setVisibility(View.INVISIBLE);
                }
                // Appends rather than replaces, so a second call to getMyAttention would duplicate
                // rows.
                fellowList.addAll(response.getData());
                adapterMyFellowCircle.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failure and error leave the list as it is and only reveal the no-data text.
                myfellowCircleNodata.setVisibility(View.VISIBLE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                myfellowCircleNodata.setVisibility(View.VISIBLE);
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);
    }
}
