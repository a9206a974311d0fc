/*
 * Screen for an encircle's workers: it reads "encircle_id" from the launching intent, binds its
 * views with ButterKnife and makes the left menu icon close the screen. It then sends a label list
 * request through VolleyRequestManager with type "1". A successful response's data list is stored
 * in dateBean. Failures and errors are only logged.
 */
package com.garmeza.app.activity.circle;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.base.app.BaseContentActivity;
import com.garmeza.R;
import com.garmeza.bean.http.BeanCirlceLabelList;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class ActivityCircleWorker extends BaseContentActivity implements View.OnClickListener {


    @Bind(R.id.iv_menu_left)
    ImageView ivMenuLeft;
    @Bind(R.id.v_empty_right)
    View vEmptyRight;
    @Bind(R.id.tv_title_content)
    TextView tvTitleContent;
    @Bind(R.id.sortBuilder)
    TextView sortBuilder;
    @Bind(R.id.circle_manager_worker_lable_rv)
    RecyclerView circleManagerWorkerLableRv;
    @Bind(R.id.circle_manager_worker_lable_edite)
    ImageView circleManagerWorkerLableEdite;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.circle_manager_worker_contentlist)
    RecyclerView circleManagerWorkerContentlist;
    @Bind(R.id.circle_manager_worker_invitate)
    TextView circleManagerWorkerInvitate;
    /**
     * Taken from the "encircle_id" intent extra; if the extra is absent this is null and is passed
     * as-is into the request parameters.
     */
    private String mEncircleid;
    /**
     * Holds the data list from the latest successful response; stays null until a non-null
     * response arrives.
     */
    private List<BeanCirlceLabelList.DataBean> dateBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_worker);
        mEncircleid = getIntent().getStringExtra("encircle_id");
        // Must run before initOnClickListener, because ivMenuLeft is null until ButterKnife binds
        // it.
        ButterKnife.bind(this);
        initOnClickListener();
        getCirlceLabelList(mEncircleid);
    }

    public void initOnClickListener() {
        ivMenuLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the left menu icon is handled; clicks from any other view fall through the
            // switch.
            case R.id.iv_menu_left: {
                finish();
            }
            break;
        }
    }

    //获取品圈权限、标签及用户信息列表
    public void getCirlceLabelList(final String encircle_id) {
        VolleyRequestManager.add(ActivityCircleWorker.this, BeanCirlceLabelList.class, new VolleyResponseListener<BeanCirlceLabelList>() {
            @Override
            public void configParams(Map<String, String> params) {
                // When no user data is set, no parameters at all are added, not even the token or
                // encircle id.
                if (Constant.mUserData != null) {
                    params.put("token", "YOUR_API_TOKEN");
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("encircle_id", encircle_id);
                    params.put("type", "1");
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanCirlceLabelList response) {
                if (response != null) {
                    // Replaces any earlier list; a null response leaves the previous value in
                    // place.
                    dateBean = response.getDateBean();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // The failure message is written both to standard output and to the error log.
                System.out.println(failMsg);
                Log.e("TAG", "获取品圈权限标签及用户信息失败" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "获取品圈权限标签及用户信息错误" + error);
            }
        });
    }


}
