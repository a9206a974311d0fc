/*
 * Shows the followers of an encircle. It reads "encircle_id" from the intent, finds the back icon
 * and the list by id, and requests the people list with type "3". The RecyclerView gets its layout
 * manager and adapter only inside the success callback, so the list stays empty until a response
 * arrives. Failure and error responses leave it empty and report nothing.
 */
package com.garmeza.app.activity.circle;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.base.app.BaseContentActivity;
import com.garmeza.R;
import com.garmeza.app.activity.circle.Bean.BeanMycircleManagerPeople;
import com.garmeza.app.activity.circle.adapter.AdapterFollowers;
import com.garmeza.common.Constant;
import com.garmeza.customview.FullyLinearLayoutManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

//查看粉丝  type=3

public class ActivityFollowers extends BaseContentActivity {


    private ImageView mBack;
    private RecyclerView mFollowers;
    private String encircle_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followers);
        encircle_id = getIntent().getStringExtra("encircle_id");
        // Views must be found before initonclick, since mBack is null until initview assigns it.
        initview();
        initonclick();
        requestBeanFollowers(encircle_id);


    }

    private void initonclick() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityFollowers.this.finish();
            }
        });
    }

    private void initview() {
        mFollowers = (RecyclerView) findViewById(R.id.rv_followers);
        mBack = (ImageView) findViewById(R.id.iv_back);
    }

    private void requestBeanFollowers(final String encircle_id) {
        VolleyRequestManager.add(ActivityFollowers.this, BeanMycircleManagerPeople.class, new VolleyResponseListener<BeanMycircleManagerPeople>() {
            @Override
            public void configParams(Map<String, String> params) {
                // A null params map is only logged, so the request is made without any parameters.
                if (params == null) {
                    Log.e("TAG", "params==null");
                } else {
                    params.put("token", "YOUR_API_TOKEN");
                    // Constant.mUserData is read without a null check here, so this request
                    // requires user data to be set beforehand.
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("type", "3");
                    params.put("encircle_id", encircle_id);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanMycircleManagerPeople response) {
                // Each success builds a new vertical layout manager and adapter, replacing
                // whatever the list showed before.
                FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(ActivityFollowers.this);
                fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mFollowers.setLayoutManager(fullyLinearLayoutManager);
                // Assumes both the response and its getData() result are non-null when building
                // the adapter.
                AdapterFollowers adapterFollowers = new AdapterFollowers(ActivityFollowers.this, response.getData().getEncircle_user_info());

                mFollowers.setAdapter(adapterFollowers);
            }

            // Fail and error callbacks do nothing, so the list simply stays empty.
            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }

        });
    }
}
