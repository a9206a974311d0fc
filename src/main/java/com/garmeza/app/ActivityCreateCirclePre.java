/*
 * Lets the user pick a circle type before creating a circle. loadData fetches the type list for
 * the logged-in user and appends it to mlist, the list shared with the RecyclerView adapter that
 * tracks the chosen row. Either create button then starts ActivityCreateOrEditCircle with the
 * chosen type. The toolbar fades in as the scroll view moves, and the screen closes when an
 * activity result arrives with request 1024 and result 1025.
 */
package com.garmeza.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.adapter.AdapterCreateCircleFirst;
import com.garmeza.app.circle.ActivityCreateOrEditCircle;
import com.garmeza.bean.BeanCreateCircleGuide;
import com.garmeza.common.Constant;
import com.garmeza.customview.FullyLinearLayoutManager;
import com.garmeza.customview.MyScrollview;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.Map;

public class ActivityCreateCirclePre extends BaseActivity implements View.OnClickListener{


    public static void startCreateCirclePreActivity(Context context){
        Intent intent=new Intent(context,ActivityCreateCirclePre.class);
        context.startActivity(intent);
    }

    private TextView tv_create_bot;
    private TextView tv_create_top;
    private ImageView im_back;

    private RelativeLayout rl_toolbar;
    private TextView tv_three_mes;

    private MyScrollview scroll_view;
    private LinearLayout ll_loading;

    private RecyclerView recycler_view;

    private AdapterCreateCircleFirst mAdapterCreateCircleFirst;

    /**
     * This is the same list given to the adapter in initView; loadData appends to it and hands it
     * back to the adapter.
     */
    private ArrayList<BeanCreateCircleGuide.Bean> mlist;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createcirclepre);

        initView();

        loadData();
    }


    private void initView() {
        tv_create_bot = (TextView) findViewById(R.id.tv_create_bot);
        tv_create_top = (TextView) findViewById(R.id.tv_create_top);
        tv_three_mes = (TextView) findViewById(R.id.tv_three_mes);
        im_back = (ImageView) findViewById(R.id.im_back);
        rl_toolbar = (RelativeLayout) findViewById(R.id.rl_toolbar);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        scroll_view = (MyScrollview) findViewById(R.id.scroll_view);

        mlist = new ArrayList<>();
        mAdapterCreateCircleFirst = new AdapterCreateCircleFirst(this,mlist);
        recycler_view.setLayoutManager(new FullyLinearLayoutManager(this));
        recycler_view.setAdapter(mAdapterCreateCircleFirst);

        tv_create_top.setOnClickListener(this);
        tv_create_bot.setOnClickListener(this);
        im_back.setOnClickListener(this);
        // Starts nearly transparent, the same value used near the top of the scroll.
        rl_toolbar.setAlpha(0.01f);
        scroll_view.setOnScrollListener(new MyScrollview.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {

                // Alpha follows the scroll offset t: below 100 it is 0.01, from 81 to 279 it is
                // (t-80)/200, and above 300 it is 1. The checks overlap, so at t = 90 the second
                // sets 0.05 after the first set 0.01. At t = 180 the alpha is 0.5. For t from 280
                // to 300 no branch runs and the last alpha stays.
                if (t<100){
                    rl_toolbar.setAlpha(0.01f);
                }
                if (t>80&&t<280){
                    float alpha_f = (float) (t-80)/200;
                    rl_toolbar.setAlpha(alpha_f);
                    Log.e("dev","设置的透明度是-"+alpha_f+",滑动的高度是-"+t);
                }
                if (t>300) {
                    rl_toolbar.setAlpha(1.0f);
                }
            }
        });
        setSpanImage();
    }

    /**
     * Replaces the character at index 3 of tv_three_mes's text with the circle_adevice drawable,
     * aligned to the baseline, 14 dp tall and at its natural width. The text must be at least 4
     * characters long for setSpan to accept the range 3 to 4.
     */
    private void setSpanImage() {

        Drawable image = getResources().getDrawable(R.drawable.circle_adevice);
        image.setBounds(0,0,image.getIntrinsicWidth(),UtilDpOrPx.dip2px(this,14));

        SpannableString spannableString = new SpannableString(tv_three_mes.getText().toString());

        ImageSpan span = new ImageSpan(image, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(span, 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tv_three_mes.setText(spannableString);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_create_bot:
            case R.id.tv_create_top:
                jumpCreateCircle();
                break;
        }
    }

    /**
     * 跳转到创建圈子的界面
     */
    private void jumpCreateCircle() {

        // getChoose_Item() returns -1 until a row is chosen; otherwise the value is used as an
        // index into mlist to get the type to pass on.
        int choose = mAdapterCreateCircleFirst.getChoose_Item();
        if (choose==-1){
            UtilsToast.showToast(this,"请选择圈子类型");
        }else if(choose!=-1&&mlist.size()>=choose){
            Log.e("dev","需要创建的圈子的类型："+mlist.get(choose).getType());
            ActivityCreateOrEditCircle.startCreateCircle(this,mlist.get(choose).getType());
        } else{
            // Falls back to type 0 when the choice index is greater than the list size.
            ActivityCreateOrEditCircle.startCreateCircle(this,0);

        }

    }

    private void loadData() {
        VolleyResponseListener<BeanCreateCircleGuide> mResponseListener = new VolleyResponseListener<BeanCreateCircleGuide>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Sends only the logged-in user's id, so Constant.mUserData must be set by this
                // point.
                params.put("login_user_id", Constant.mUserData.id);
                Log.e(TAG, "获取数据 --configParams--" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCreateCircleGuide bean) {
                Log.e(TAG, "获取数据 --onSuccessResponse--" + bean);

                // On success the types are appended and the adapter receives the list. With no
                // data the list stays empty, and only the loading view is hidden.
                if (null != bean&&bean.getData()!=null&&bean.getData().size()>0) {//获取成功
                    mlist.addAll(bean.getData());
                    mAdapterCreateCircleFirst.setmlist(mlist);
                }
                    ll_loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e(TAG, "获取数据 --onFailResponse--" + failMsg);
                // Every outcome hides the loading view. Failures also show a toast: the server
                // message on fail, and a fixed text on a network error.
                ll_loading.setVisibility(View.GONE);
                UtilsToast.showToast(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e(TAG, "获取数据 --onErrorResponse--" + error);
                ll_loading.setVisibility(View.GONE);
                UtilsToast.showToast(context, "下载数据失败");
            }
        };
        VolleyRequestManager.add(this, BeanCreateCircleGuide.class, mResponseListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only when both codes match; any other result leaves it open for
        // another choice.
        if (requestCode==1024&&resultCode==1025){
            finish();
        }
    }
}
