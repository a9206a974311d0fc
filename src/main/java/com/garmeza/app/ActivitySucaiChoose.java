/*
 * Shows a grid of ready-made images fetched from the server and returns the one the user taps to
 * the calling activity. The caller starts it through startSuCaiActivity with a type string. That
 * string drives the request's type parameter, which list in the response is shown, the column
 * count and the result code. onCreate builds the views before the first load because the response
 * callbacks write into the adapter and list created in initview. A tap ends the screen with the
 * image path as the "path" extra; back and cancel end it without setting a result.
 */
package com.garmeza.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.circle.adapter.AdapterSuCai;
import com.garmeza.bean.BeanSuCai;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/**
 * des:选择已有的LOGO图片
 */
public class ActivitySucaiChoose extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {


    /**
     * Switches between progress, empty and list states; easyRvShow picks the state after each
     * response.
     */
    private EasyRecyclerView mEasyRecyclerView;//显示数据列表的容器

    private AdapterSuCai mAdapterSuCai;//列表适配器
    private int cur_page;
    private TextView tv_cancel;//取消返回
    private ImageView im_back;//取消返回
    /**
     * "1" means logo mode: four columns, the logo list and result code 1023; any other value means
     * banner mode with two columns, the banner list and result code 1024.
     */
    private String choose_type;//选择类型

    /**
     * The context must be an Activity because startActivityForResult is called on the cast; 1021
     * is the request code the caller later receives in onActivityResult.
     */
    public static void startSuCaiActivity(Context context, String type){
        Intent intent = new Intent(context, ActivitySucaiChoose.class);
        intent.putExtra("choose_type", type);
        ((Activity) context).startActivityForResult(intent,1021);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosesucai);

        choose_type = getIntent().getStringExtra("choose_type");

        initview();
        loadData(1);

    }

    /**
     * 初始化控件和绑定相关事件
     */
    private void initview() {
        im_back=(ImageView)findViewById(R.id.im_back);
        tv_cancel=(TextView)findViewById(R.id.tv_cancel);

        im_back.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        //素材列表控件相关
        mEasyRecyclerView = (EasyRecyclerView) findViewById(R.id.er_list);
        mEasyRecyclerView.setRefreshListener(this);
        // choose_type must hold an integer string here, because Integer.valueOf throws
        // NumberFormatException on null or non-numeric text and onCreate would not finish.
        mAdapterSuCai = new AdapterSuCai(this,Integer.valueOf(choose_type));

        mEasyRecyclerView.setLayoutManager(new GridLayoutManager(this,choose_type.equals("1") ? 4 : 2));
        mEasyRecyclerView.setAdapter(mAdapterSuCai);
        mAdapterSuCai.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mAdapterSuCai.getCount()>=position){
                    String path= mAdapterSuCai.getItem(position);
                    Intent intent=new Intent();
                    intent.putExtra("path",path);
                    if (choose_type.equals("1")) {
                        setResult(1023, intent);
                    }else{
                        setResult(1024, intent);
                    }
                    ActivitySucaiChoose.this.finish();
                }
            }
        });
        // The progress view stays until a callback calls easyRvShow, so every response path,
        // success, fail or error, has to reach that call.
        mEasyRecyclerView.showProgress();

    }


    @Override//刷新监听
    public void onRefresh() {
        // Reloads as page 1. The adapter is cleared only if the new response carries a non-empty
        // list, so an empty reply leaves the old images on screen.
        loadData(1);
    }

    /**
     * 网络请求 获取 官方素材库
     */
    private void loadData(final int page){

        // page is not sent to the server. It only decides whether the adapter is cleared before
        // the new items are appended: page 1 replaces the list, and any other page would add to
        // it.
        VolleyResponseListener<BeanSuCai> mResponseListener = new VolleyResponseListener<BeanSuCai>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("type", choose_type);
                Log.e("wqq", "图片下载 -- configParams--" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanSuCai response) {
                if (response != null){
                    if (choose_type.equals("1")) {
                        //logo
                        if (response.getData().getLogo() != null && response.getData().getLogo().size()>0){
                            if (page == 1){
                              mAdapterSuCai.clear();
                            }
                            mAdapterSuCai.addAll(response.getData().getLogo());
                        }
                    }else{
                        //banner
                        if (response.getData().getBanner_image() != null && response.getData().getBanner_image().size()>0){
                            if (page == 1){
                                mAdapterSuCai.clear();
                            }
                            mAdapterSuCai.addAll(response.getData().getBanner_image());
                        }
                    }
                }
                easyRvShow();
                Log.e("wqq", "图片下载 -- onSuccessResponse--" + response);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                easyRvShow();
                UtilsToast.showToast(ActivitySucaiChoose.this,failMsg);
                Log.e("wqq", "图片下载 -- onFailResponse--" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                easyRvShow();
                UtilsToast.showToast(ActivitySucaiChoose.this,"请求失败");
                Log.e("wqq", "图片下载 -- onErrorResponse--" + error);
            }
        };

        VolleyRequestManager.add(this, BeanSuCai.class, mResponseListener);

    }

    /**
     *
     * 容器与缺省页显示控制
     */
    private void easyRvShow(){
        // Runs after every response, so the empty view appears when nothing has been loaded, for
        // example when the first request fails or returns no images.
        if (mAdapterSuCai.getCount() == 0){
            mEasyRecyclerView.showEmpty();
        }else{
            mEasyRecyclerView.showRecycler();
        }
    }


    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so pending requests are cancelled while the activity still
        // exists.
        VolleyManager.INSTANCE.cancleAllRequest();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
