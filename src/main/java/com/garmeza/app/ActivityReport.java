/*
 * Screen for reporting another user: it downloads the list of report reasons, shows them in a
 * vertical RecyclerView, and on the report button sends the checked reason ids with the reported
 * user's id. onCreate reads the target id from the "userId" extra, starts the reasons request,
 * then wires the buttons, so the report button works even before the reasons arrive. The response
 * is stored in mBean, and sendReport later reads each item's isChecked flag from that same list to
 * build its parameters.
 */
package com.garmeza.app;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.base.app.BaseContentActivity;
import com.base.log.Logger;
import com.base.window.MyToast;
import com.garmeza.R;
import com.garmeza.adapter.AdapterActivityReport;
import com.garmeza.bean.http.BeanReportConfig;
import com.garmeza.bean.http.BeanReportConfigItem;
import com.garmeza.bean.http.feature.BeanReportUser;
import com.rentarex.VolleyResponseListener;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/**
 * 用户举报类
 */
public class ActivityReport extends BaseContentActivity {

    @Bind(R.id.activity_report_back)
    LinearLayout activityReportBack;
    @Bind(R.id.activity_report_rv)
    RecyclerView activityReportRv;
    @Bind(R.id.activity_report_report)
    TextView activityReportReport;
    //举报的条目
    private BeanReportConfig mBean;
    //被举报的id
    private String mPassiveUserId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_commenlist);
        // Binding must follow setContentView, since the fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        //被举报的用户id
        mPassiveUserId=getIntent().getStringExtra("userId");
        getReportInfo();
        initOnclick();
    }

    /**
     * 初始化点击事件
     */
    private void initOnclick() {
        activityReportReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReport();
            }
        });

        activityReportBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 发送举报请求
     */
    private void sendReport() {
        OnFeatureListener<BeanReportUser> listener=new OnFeatureListener<BeanReportUser>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Without a loaded, non-empty list, for example when the button is tapped before
                // the reasons arrive, report_config_id is left out and only passive_user_id is
                // sent.
                if (mBean!=null&&null!=mBean.mBeanList&&mBean.mBeanList.size()>0){
                    //用"|"拼接每一个选中条目的id
                    StringBuffer configID=new StringBuffer();
                    int size=mBean.mBeanList.size();

                    // Example: items with ids 3, 5 and 7 where 3 and 7 are checked give "3|7|",
                    // trimmed to "3|7" below.
                    for (int i=0;i<size;i++){
                        BeanReportConfigItem item=mBean.mBeanList.get(i);
                        if (item.isChecked)
                            configID.append(item.id).append("|");
                    }
                    //去掉最后一个"|"
                    if (configID.length()>0)
                        configID.deleteCharAt(configID.length()-1);
                    // If nothing is checked the key is still put, holding no ids.
                    params.put("report_config_id",configID.toString());
                }
                //传入的参数
                params.put("passive_user_id",mPassiveUserId);
            }

            @Override
            public void featureSucess(Context context, BeanReportUser bean) {
                MyToast.show(ActivityReport.this,"举报发送成功");
                // The screen closes only on success; on failure it stays open with the error shown
                // as a toast.
                finish();
            }

            @Override
            public void featureFail(Context context, String errorString) {
                MyToast.show(ActivityReport.this,errorString);
            }
        };

        // BeanReportUser.class names the response type; all params and result handling come from
        // the listener above.
        FeatureTask.excute(this,BeanReportUser.class,listener);

    }

    //***************************从网络中获取数据**************************************//

    /**
     * 获得举报的数据
     */
    public void getReportInfo(){

        Class<BeanReportConfig> beanClass = BeanReportConfig.class;
        VolleyResponseListener<BeanReportConfig> mResponseListener =new VolleyResponseListener<BeanReportConfig>() {
            @Override
            public void configParams(Map<String, String> params) {

            }

            @Override
            public void onSuccessResponse(Context context, BeanReportConfig bean) {

                //获得bean的对象
                mBean=bean;
                // The adapter and layout manager are only set when there are items; otherwise the
                // list stays empty.
                if (bean!=null&&null!=bean.mBeanList&&bean.mBeanList.size()>0){
                    AdapterActivityReport adapter=new AdapterActivityReport(ActivityReport.this,bean.mBeanList);
                    LinearLayoutManager manager=new LinearLayoutManager(ActivityReport.this);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    activityReportRv.setLayoutManager(manager);
                    activityReportRv.setAdapter(adapter);
                }

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failures are only logged, leaving the list empty with no message to the user.
                Logger.e(failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Logger.e(error.getMessage());
            }
        };

        VolleyRequestManager.add(this,beanClass,mResponseListener);
    }

}
