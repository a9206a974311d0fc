/*
 * Shows another circle's home through CircleHomeFragment, with one button whose text and action
 * come from a relation query between the viewed circle (circle_id) and the circle it was opened
 * from (from_circle_id). onCreate reads both ids from the intent before it creates the fragment
 * and sends the query, because both need them, and initView must run first because lookRelation
 * hides the button. The query's status lands in type, which onClick uses to either send an
 * invitation, warn that no relation is known, or do nothing. ll_loading serves as an overlay while
 * the invitation is in flight.
 */
package com.garmeza.app;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.BeanInvitePartner;
import com.garmeza.app.circle.Bean.BeanLookRelation;
import com.garmeza.app.circle.fragment.CircleHomeFragment;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class ActivityLookPartnerCircle extends BaseActivity implements View.OnClickListener{

    private CircleHomeFragment mFragmentCircleHome;
    /**
     * encircle_id 需要查看的圈子id
     */
    private String circle_id;
    /**
     * Sent as the initiator in an invitation and as encircle_id in the relation query, while
     * circle_id is the partner or recipient.
     */
    private String from_circle_id;
    private Button mBtnInvite;
    private LinearLayout ll_loading;
    /**
     * -1 means no relation result yet; replaced by the server's status on a successful query. Only
     * 0 sends an invitation, -1 shows a toast, and every other value does nothing.
     */
    private int type = -1;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lookpartnercircle);
        circle_id = getIntent().getStringExtra("circle_id");
        from_circle_id = getIntent().getStringExtra("from_circle_id");
        initView();

        initFragment();
        lookRelation();
    }

    private void initView() {
        mBtnInvite = (Button) findViewById(R.id.btn_invite);
        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        // The overlay has its own click listener so taps on it while loading show a toast instead
        // of reaching the button.
        ll_loading.setOnClickListener(this);
        mBtnInvite.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_loading:
                if (ll_loading.getVisibility() == View.VISIBLE) {
                    UtilsToast.showToast(this, "资源正在加载中");
                }
                break;
            case R.id.btn_invite:
                // For example, a status of 0 from lookRelation makes a click send the invitation;
                // a failed query leaves -1 and gives the "请求不到关系，无法操作" toast.
                if (type == 0) {
                    invite();
                } else if (type == -1) {
                    UtilsToast.showToast(this, "请求不到关系，无法操作");
                }
                break;

        }
    }

    private void initFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction mTransaction = manager.beginTransaction();
        // The fragment is built for the viewed circle and placed in the rl_fragment container.
        mFragmentCircleHome = CircleHomeFragment.getCircleHomeFragment(circle_id);
        mTransaction.add(R.id.rl_fragment, mFragmentCircleHome);
        mTransaction.commit();
    }

    /**
     * 加载等待框显示或隐藏
     */
    public void isShowLoad(boolean isShow) {
        ll_loading.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 发出圈友请求
     */
    public void invite() {
        // The overlay is shown before the request and hidden again in each of the three outcome
        // callbacks.
        isShowLoad(true);
        VolleyResponseListener<BeanInvitePartner> mResponseListener = new VolleyResponseListener<BeanInvitePartner>() {

            @Override
            public void onFailResponse(Context context, String response) {
                Log.i("log","-------circlefriends--ff----"+response.toString());
                UtilsToast.showToast(ActivityLookPartnerCircle.this, response.toString());
                isShowLoad(false);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log","-------circlefriends--ee----"+error.toString());
                isShowLoad(false);
            }

            @Override
            public void onSuccessResponse(Context context, BeanInvitePartner response) {
                UtilsToast.showToast(ActivityLookPartnerCircle.this, "邀请成功");
                isShowLoad(false);
                // A successful invitation closes this screen after the success toast.
                finish();
            }

            @Override
            public void configParams(Map<String, String> params) {
                params.put("sendee_encircle_id", circle_id);
                params.put("initiator_encircle_id", from_circle_id);
                params.put("login_user_id", Constant.mUserData.id);
                Log.i("log","-------circlefriends--parmas----"+params);
            }
        };
        VolleyRequestManager.add(this, BeanInvitePartner.class, mResponseListener);
    }


    /**
     * 当前两个圈子的关系，查看是否已经有交集圈友等
     */
    private void lookRelation() {
        // Hidden until the query answers; each callback shows it again, so after a failure it
        // reappears with its layout text and type still -1.
        mBtnInvite.setVisibility(View.GONE);
        VolleyResponseListener<BeanLookRelation> mResponseListener = new VolleyResponseListener<BeanLookRelation>() {

            @Override
            public void onFailResponse(Context context, String response) {
                Log.i("log","-------circlefriends--ff---lookRelation-"+response.toString());
                mBtnInvite.setVisibility(View.VISIBLE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log","-------circlefriends--ee---lookRelation-"+error.toString());
                mBtnInvite.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccessResponse(Context context, BeanLookRelation response) {
                mBtnInvite.setVisibility(View.VISIBLE);
                if (null != response && null != response.getData()) {
                    Log.i("log","-------circlefriends--parmas--lookRelation--"+response);
                    String str = response.getData().getInformation();
                    // The button text is whatever information string the server sends, with null
                    // shown as empty.
                    mBtnInvite.setText(null != str ? str : "");
                    type = response.getData().getStatus();
                }
            }

            @Override
            public void configParams(Map<String, String> params) {
                params.put("encircle_id",from_circle_id);
                params.put("partner_encircle_id", circle_id);
                params.put("login_user_id", Constant.mUserData.id);
                Log.i("log","-------circlefriends--parmas---lookRelation-"+params);
            }
        };
        VolleyRequestManager.add(this, BeanLookRelation.class, mResponseListener);
    }


}
