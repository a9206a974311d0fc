/*
 * Lists the circles the signed-in user created and offers ways to create a circle and to open the
 * managed, joined and followed circle lists. onCreate binds views, sets up a vertical list with
 * its adapter, then requests up to 100 circles. A successful reply is appended to myCreateCircle,
 * which is the same list handed to the adapter. A later result from another screen can remove one
 * entry from that list by position and refresh the adapter.
 */
package com.garmeza.app.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.pincircle.AdapterMyCreatePopup;
import com.garmeza.app.circle.ActivityCreateAndEditCircles;
import com.garmeza.app.circle.ActivityMyFellowCircle;
import com.garmeza.app.circle.ActivityMyJoinCircle;
import com.garmeza.app.circle.ActivityMyManagerCircle;
import com.garmeza.app.circle.Bean.BeanMyCreateCircle;
import com.garmeza.app.home.GetUserInformation;
import com.garmeza.common.Constant;
import com.garmeza.customview.FullyLinearLayoutManager;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityMyCircleNew extends BaseActivity {
    @Bind(R.id.my_circle_recyclerview)
    XRecyclerView myCircleRecyclerview;
    @Bind(R.id.mycirclenew_back)
    RelativeLayout mycirclenewBack;
    @Bind(R.id.mycircle_creatcircle)
    TextView mycircleCreatcircle;

    /**
     * Same object as this, set in onCreate before any use. It is the context for the adapter, the
     * request and the started intents.
     */
    private Context mContext;
    @Bind(R.id.circle_home_popup_manager)
    TextView circleHomePopupManager;
    @Bind(R.id.circle_home_popup_join)
    TextView circleHomePopupJoin;
    @Bind(R.id.circle_home_popup_fellow)
    TextView circleHomePopupFellow;

    TextView fellow;
    //管理圈子
    TextView manage;
    //加入圈子
    TextView join;
    /**
     * Shared with the adapter through setList: the success handler appends to it and
     * onActivityResult removes from it, and each then updates the adapter.
     */
    private List<BeanMyCreateCircle.DataBeancreator> myCreateCircle = new ArrayList<>();
    private AdapterMyCreatePopup adapterMyCreatePopup;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_circle_new);
        // Binding has to come before initAdapter, which uses myCircleRecyclerview. initAdapter has
        // to come before getMyCreateCircle, whose success handler uses adapterMyCreatePopup.
        ButterKnife.bind(this);
        mContext = this;
        initAdapter();
        getMyCreateCircle();
    }

    private void initAdapter() {
        // Pull-to-refresh and load-more are off, so the list shows only the single page fetched in
        // onCreate.
        myCircleRecyclerview.setPullRefreshEnabled(false);
        myCircleRecyclerview.setLoadingMoreEnabled(false);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(mContext);
        adapterMyCreatePopup = new AdapterMyCreatePopup(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myCircleRecyclerview.setLayoutManager(linearLayoutManager);
        myCircleRecyclerview.setAdapter(adapterMyCreatePopup);
    }


    /**
     * Queues one request whose reply is parsed into BeanMyCreateCircle. The listener callbacks
     * below supply the form parameters and handle success, a failure message or a transport error.
     */
    public void getMyCreateCircle() {
        VolleyRequestManager.add(mContext, BeanMyCreateCircle.class, new VolleyResponseListener<BeanMyCreateCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                // With no signed-in user no parameters are added at all, page_size included.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("page_size", "100");
                }

            }

            @Override
            public void onSuccessResponse(Context context, BeanMyCreateCircle response) {
                // Appends rather than replaces, so calling this method again adds the returned
                // circles a second time.
                myCreateCircle.addAll(response.getData());
                adapterMyCreatePopup.setList(myCreateCircle);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // Network errors are only logged, leaving the list as it was.
                Log.e("TAG", "error===" + error);
            }
        });
    }
    @OnClick({R.id.mycirclenew_back, R.id.mycircle_creatcircle,R.id.circle_home_popup_manager, R.id.circle_home_popup_join, R.id.circle_home_popup_fellow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mycirclenew_back:
                finish();
                break;
            case R.id.mycircle_creatcircle:
                // Creation starts only when blacklistAuthority returns false for this user.
                if(!GetUserInformation.blacklistAuthority(mContext)){
                    ActivityCreateAndEditCircles.startCreateCircle(this);
                }
                break;
            case R.id.circle_home_popup_manager:
                // Each of the three list screens gets a type extra naming which list it is:
                // manager, join or fellow.
                Intent intent = new Intent(mContext, ActivityMyManagerCircle.class);
                intent.putExtra("type", "manager");
                mContext.startActivity(intent);
                break;
            case R.id.circle_home_popup_join:
                Intent intentJoin = new Intent(mContext, ActivityMyJoinCircle.class);
                intentJoin.putExtra("type", "join");
                mContext.startActivity(intentJoin);
                break;
            case R.id.circle_home_popup_fellow:
                Intent intentFellow = new Intent(mContext, ActivityMyFellowCircle.class);
                intentFellow.putExtra("type", "fellow");
                mContext.startActivity(intentFellow);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with result code 1002 is handled. removeCircle carries the
        // position of the entry to drop, and the default -1 means nothing is removed.
        if(requestCode==1001 && resultCode==1002){
            int removeCircle = data.getIntExtra("removeCircle", -1);
            if(removeCircle!=-1){
                // An int argument selects List.remove(int), so this removes by position. With
                // entries [A, B, C] and removeCircle 1, B is removed and the adapter redraws [A,
                // C]. The position must be below the list size.
                myCreateCircle.remove(removeCircle);
                adapterMyCreatePopup.notifyDataSetChanged();
            }
        }
    }
}
