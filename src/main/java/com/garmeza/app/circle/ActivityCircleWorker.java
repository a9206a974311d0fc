/*
 * Opens the circle-permissions screen for the circle id passed as encircle_id. It binds the views,
 * wires the back button and requests the circle's label list. The success callback stores the
 * response's data list in dateBean; failures and errors are only logged.
 */
package com.garmeza.app.circle;

import android.content.Context;
import android.content.Intent;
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

//圈子权限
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
    private List<BeanCirlceLabelList.DataBean> dateBean;
    private String mEncircleid; //圈子id

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_worker);

        //得到上个界面传来的圈子id
        Intent intent = getIntent();
        // Read before the request is made; it is null if the caller did not supply the extra, and
        // that null is passed on as encircle_id.
        mEncircleid = intent.getStringExtra("encircle_id");

        // Must follow setContentView, since binding looks the views up in the inflated layout;
        // initOnClickListener then relies on ivMenuLeft being set.
        ButterKnife.bind(this);

        initOnClickListener();

        //标签
        getCirlceLabelList(mEncircleid);
    }

    //返回键监听
    public void initOnClickListener() {
        ivMenuLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, so other ids fall through to
        // default.
        switch (v.getId()) {
            case R.id.iv_menu_left:
                finish();
                break;
            default:
                break;
        }
    }

    /*获取圈子标签*/
    public void getCirlceLabelList(final String encircle_id) {
        // VolleyRequestManager.add queues the request, so dateBean stays null until
        // onSuccessResponse runs.
        VolleyResponseListener<BeanCirlceLabelList> mResponseListener = new VolleyResponseListener<BeanCirlceLabelList>() {

            @Override
            public void configParams(Map<String, String> params) {
                // With no logged-in user the map stays empty, and the request is still queued
                // without parameters.
                if (Constant.mUserData != null) {
                    //token  userId  encircleId   type
                    params.put("token", "YOUR_API_TOKEN");//用户身份标识
                    params.put("login_user_id", Constant.mUserData.id);//登陆者ID
                    params.put("encircle_id", encircle_id);//圈子ID
                    params.put("type", "1");
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanCirlceLabelList response) {
                // A null response leaves any earlier dateBean unchanged.
                if (response != null) {
                    dateBean = response.getDateBean();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                System.out.println(failMsg);
                Log.e("TAG", "获取圈子权限标签及用户信息失败" + failMsg);
            }

            
            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "获取圈子权限标签及用户信息错误" + error);
            }
        };
        VolleyRequestManager.add(this, BeanCirlceLabelList.class, mResponseListener);
    }

}
