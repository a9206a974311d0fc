/*
 * Shows one circle's notice list and lets certain member types publish, edit and delete notices.
 * onCreate binds the views, reads the circle id and member type from the launching intent, builds
 * the list, then loads the notices over Volley. One lazily created loading dialog is shown before
 * each request and dismissed in that request's callbacks. Edit mode is kept only in the text of
 * the finish label: onViewClicked toggles it, and onItemclick reads it to choose between opening
 * the editor and showing a read-only popup. A delete posts a BeanNoticePublish event, and a result
 * code of 110 from the editor reloads the list.
 */
package com.garmeza.app.circle;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.base.window.MyToast;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.ActivityCircleNoticeContent;
import com.garmeza.app.circle.Bean.BeanCircleDelNotice;
import com.garmeza.app.circle.Bean.BeanCircleNotice;
import com.garmeza.app.circle.Bean.BeanNoticePublish;
import com.garmeza.app.circle.adapter.AdapterCircleNotice;
import com.garmeza.common.Constant;
import com.garmeza.util.TimeUtilsMine;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsShowPopup;
import com.garmeza.util.UtilsToast;
import com.garmeza.util.WindowUtils;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ActivityCircleNotice extends BaseActivity implements AdapterCircleNotice.onItemClickListner {

    private static final String CIRCLE_MES = "Circle_Notice";
    @Bind(R.id.circlenotice_back)
    ImageView back;//返回按钮
    @Bind(R.id.circle_notice_finish)
    TextView finish;
    @Bind(R.id.circlenotice_recycler)
    EasyRecyclerView recycler;
    private Context mContext;
    private AdapterCircleNotice adapter;
    /**
     * Inflated lazily by the footer's onCreateView, so it stays null for member types that get no
     * footer and until the list first draws the footer; every use checks for null first.
     */
    private View footerview;
    /**
     * Sent as encircle_id with both requests and forwarded to the editor screen.
     */
    private String circleId;
    /**
     * Holds the list from the last successful load; each successful load replaces it.
     */
    private List<BeanCircleNotice.DataBean> dataList;
    /**
     * Shared by both request methods; showDialog creates it once and reuses it.
     */
    Dialog dialog;
    private int type;//判断是否是管理员

    private void getIntentCon() {
        Intent it = getIntent();
        circleId = it.getStringExtra("circleId");
        // Defaults to 0 when the extra is absent, and 0 gets no editing controls.
        type = it.getIntExtra("type", 0);
    }

    /**
     * Puts the two extras under the same keys that getIntentCon reads back, so the keys must stay
     * in step.
     */
    public static void start(Context context, String circle_Id, int usertype) {
        Intent it = new Intent(context, ActivityCircleNotice.class);
        it.putExtra("circleId", circle_Id);
        it.putExtra("type", usertype);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_notice);
        ButterKnife.bind(this);
        mContext = this;
        // The intent has to be read before initView, which branches on type, and before
        // getCircleNotice, which sends circleId.
        getIntentCon();
        initView();
        getCircleNotice();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new AdapterCircleNotice(mContext);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        recycler.setRefreshing(false);
        recycler.setVerticalScrollBarEnabled(false);
        adapter.setOnItemClickListner(this);
        // Only type 1, 4 or 5 shows the edit label and adds the publish footer; any other value
        // hides the label and adds no footer.
        if (type==4||type==1||type==5){
            finish.setVisibility(View.VISIBLE);
            // The footer's publish button opens the editor with request code 101, passing the
            // circle id and type.
            adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    footerview = LayoutInflater.from(mContext).inflate(R.layout.activity_circle_notice_publishbutton, parent, false);
                    TextView publish = (TextView) footerview.findViewById(R.id.circlenotice_publish);
                    publish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent it = new Intent(mContext, ActivityCircleNoticeContent.class);
                            it.putExtra("circleId", circleId);
                            it.putExtra("type", type);
                            startActivityForResult(it, 101);
                        }
                    });
                    return footerview;
                }

                @Override
                public void onBindView(View headerView) {

                }
            });
        }else {
            //如果不是管理员
            finish.setVisibility(View.GONE);
        }


    }

    @OnClick({R.id.circlenotice_back, R.id.circle_notice_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.circlenotice_back:
                finish();//返回按钮的事件在这里
                break;
            case R.id.circle_notice_finish:
                // A label reading "编辑" means not in edit mode, so this tap enters it: the label
                // becomes "完成", the publish footer is hidden and the adapter gets SetShow(3). The
                // other branch undoes all three with SetHidden(2), and both branches redraw the
                // whole list.
                if (finish.getText().toString().equals("编辑")) {
                    finish.setText("完成");
                    adapter.SetShow(3);
                    if (footerview != null) {
                        footerview.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    finish.setText("编辑");
                    adapter.SetHidden(2);
                    if (footerview != null) {
                        footerview.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /*删除公告信息内容*/
    public void DelCircleNotice(final String Noticeid, final BeanCircleNotice.DataBean bean) {
        // The bean is passed along with its id so a successful delete can drop that row from the
        // adapter without a reload.
        showDialog();
        VolleyResponseListener<BeanCircleDelNotice> mResponseListener = new VolleyResponseListener<BeanCircleDelNotice>() {

            @Override
            public void configParams(Map<String, String> params) {
                // Constant.mUserData must already be set, since its id is read when the request
                // builds its parameters.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
                params.put("encircle_bulletin_id", Noticeid);
                Log.e(TAG, "请求的结果 :configParams- " + params);
            }

            @Override
            public void onSuccessResponse(Context context, final BeanCircleDelNotice response) {
                // The shared dialog is dismissed on every path.
                dialog.dismiss();
                // Only errorCode 0 removes the row, shows a toast and posts
                // BeanNoticePublish("1"); any other code leaves the list as it was and shows no
                // message.
                if (response.getErrorCode() == 0) {
                    adapter.remove(bean);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.show(mContext, "删除成功");
                            adapter.notifyDataSetChanged();
                        }
                    });
                    EventBus.getDefault().post(new BeanNoticePublish("1"));
                }
            }

            @Override
            public void onFailResponse(Context context, final String failMsg) {
                Log.e("tag", "请求的结果 :onFailResponse- " + failMsg);
                UtilsToast.showToast(mContext, "公告信息为空");
                dialog.dismiss();
                // A failed delete closes the whole screen, not just the dialog, and shows the same
                // message as a failed load.
                finish();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "请求的结果 :onErrorResponse- " + error);
                // A timeout or a lost connection is only logged; of the error types, only a parse
                // error also shows a toast.
                if (error instanceof TimeoutError) {
                    Log.e(TAG, "请求的结果 :onErrorResponse-我好像超时 -- ");
                    dialog.dismiss();
                } else if (error instanceof NoConnectionError) {
                    Log.e(TAG, "请求的结果 :onErrorResponse-我好像被打断 -- ");
                    dialog.dismiss();
                } else if (error instanceof ParseError) {
                    UtilsToast.showToast(mContext, "删除异常");
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }

        };
        VolleyRequestManager.add(mContext, BeanCircleDelNotice.class, mResponseListener).setTag(this);
    }

    /*圈子公告信息*/
    public void getCircleNotice() {
        // Runs from onCreate and again each time the editor returns result 110, showing the
        // loading dialog each time.
        showDialog();
        VolleyResponseListener<BeanCircleNotice> mResponseListener = new VolleyResponseListener<BeanCircleNotice>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
                Log.e(TAG, "请求的结果 :configParams- " + params);
            }

            @Override
            public void onSuccessResponse(Context context, final BeanCircleNotice response) {
                dialog.dismiss();
                // When data is null the rows already shown stay in place. Otherwise the adapter is
                // cleared first, so a reload replaces the rows instead of adding to them.
                if (response.getData() != null) {
                    adapter.clear();
                    dataList = response.getData();
                    adapter.addAll(dataList);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onFailResponse(Context context, final String failMsg) {
                Log.e("tag", "请求的结果 :onFailResponse- " + failMsg);
                UtilsToast.showToast(mContext, "公告信息为空");
                dialog.dismiss();
                // As with a failed delete, a failed load closes the screen after the toast.
                finish();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "请求的结果 :onErrorResponse- " + error);
                if (error instanceof TimeoutError) {
                    Log.e(TAG, "请求的结果 :onErrorResponse-我好像超时 -- ");
                    dialog.dismiss();
                } else if (error instanceof NoConnectionError) {
                    Log.e(TAG, "请求的结果 :onErrorResponse-我好像被打断 -- ");
                    dialog.dismiss();
                } else if (error instanceof ParseError) {
                    // Only a parse error tells the user anything; the other error types just hide
                    // the dialog.
                    UtilsToast.showToast(mContext, "公告信息为空");
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }

        };
        VolleyRequestManager.add(mContext, BeanCircleNotice.class, mResponseListener).setTag(this);
    }

    private void showDialog() {
        // Built only on first use; later calls show the same instance again. So two requests in
        // flight share one dialog, and the first callback to dismiss it hides it for both.
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null);
            //将布局设置给Dialog
            dialog.setContentView(view);
            // A touch outside does not cancel it, so it stays up until a request callback
            // dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload depends only on result code 110. requestCode is not checked, so a return from
        // the publish footer and a return from an item edit both reload.
        if (resultCode == 110) {
            getCircleNotice();
        }
    }

    @Override
    public void onItemclick(BeanCircleNotice.DataBean bean) {
        // For types 1, 4 and 5 in edit mode (label "完成"), a tap opens the editor filled with the
        // notice's title, body and id. Outside edit mode, and for every other type, the tap shows
        // the read-only popup instead.
        if (type==4 || type==1||type==5) {
            if (finish.getText().toString().equals("完成")) {
                Intent intent = new Intent(mContext, ActivityCircleNoticeContent.class);
                intent.putExtra("bulletinTitle", bean.getBulletin_title());
                intent.putExtra("bulletin", bean.getBulletin());
                intent.putExtra("circleId", circleId);
                intent.putExtra("encircle_bulletin_id", bean.getId());
                startActivityForResult(intent, 101);
            } else {
                shopPopup(bean);
            }
        } else {
            shopPopup(bean);
        }

    }

    //弹窗
    private void shopPopup(final BeanCircleNotice.DataBean bean) {
        // Builds the popup from a fresh inflated layout on each tap and fills it from the tapped
        // notice; the date goes through TimeUtilsMine.timesThree.
        final View view = View.inflate(mContext, R.layout.activity_circle_notice_content, null);
        TextView cancel = (TextView) view.findViewById(R.id.circlenotice_contentFinish);
        TextView title = (TextView) view.findViewById(R.id.circlenotice_contentTitle);
        TextView content = (TextView) view.findViewById(R.id.circlenotice_contentContent);
        TextView date = (TextView) view.findViewById(R.id.circlenotice_contentDate);
        ImageView know = (ImageView) view.findViewById(R.id.circlenotice_contentKnow);
        title.setText(bean.getBulletin_title());
        content.setText(bean.getBulletin());
        date.setText("" + TimeUtilsMine.timesThree(bean.getAdd_time()));
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the confirm image and the close label dismiss the static sizePopupWindow
                // that showSizePopup opened.
                UtilsShowPopup.sizePopupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsShowPopup.sizePopupWindow.dismiss();
            }
        });
        // The popup is the screen size less margins given in dp. For example, on a 1080 px wide
        // screen where dip2px turns 50 dp into 150 px, the width is 930 px.
        UtilsShowPopup.showSizePopup(mContext, getWindow(),
                WindowUtils.getScreenWith(mContext) - UtilDpOrPx.dip2px(mContext, 50.0F),
                WindowUtils.getScreenHeight(mContext) - UtilDpOrPx.dip2px(mContext, 130.0F),
                view, findViewById(R.id.activity_circle_notice), true);
    }

    @Override
    public void delItemclick(BeanCircleNotice.DataBean bean) {
        // Deletes the tapped notice by its id and keeps the bean so the row can be removed locally
        // once the delete succeeds.
        String id = bean.getId();
        DelCircleNotice(id, bean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still queued under this activity's tag, which both request methods set
        // with setTag(this).
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }
}
