/*
 * Shows the server's label list in a three-column grid, records the labels the user taps, and
 * submits them once at least three are picked. The "TYPE" extra picks the mode: "PersonalEditText"
 * edits a profile and returns the result to the caller, and any other value runs the post-login
 * flow that ends on the guide or main screen. data() must run before init(), which hands the list
 * to the adapter, and init() must run before setListener(), which registers on that adapter.
 * Adapter callbacks grow or shrink listOk and relabel the right button. chooseLabel() sends listOk
 * through getLabelSubmit(), which leads either to gotoMain() or to getUserData(); getUserData()
 * refreshes and saves the user, then finishes with result 105.
 */
package com.garmeza.app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.util.SerializeUtil;
import com.base.util.SharedPreferencesUtil;
import com.garmeza.R;
import com.garmeza.adapter.ChooseLabelAdapter;
import com.garmeza.app.ActivityGuide;
import com.garmeza.app.ActivityMain;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.bean.BeanUserInfoInstance;
import com.garmeza.bean.ChooseLabelBean;
import com.garmeza.bean.SubmitLabelBean;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.bean.http.personal.BeanUserinformation;
import com.garmeza.common.Constant;
import com.garmeza.customview.DividerGridItemDecoration;
import com.garmeza.retrofit.view.GarmeZaView;
import com.garmeza.util.SnackBarUtils;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择标签类
 */
public class ChooseLabelActivity extends GarmeZaBaseActivity implements GarmeZaView.ChooseLabelView {
    private static final String TAG = "ChooseLabelActivity";
    private ImageView ivBack;
    private TextView tvRight, tvTitle;
    private RecyclerView rv_label;
    private ChooseLabelAdapter labelAdapter;
    /**
     * Labels shown in the grid. The adapter holds this same list, so it is filled in place and
     * followed by notifyDataSetChanged() rather than replaced.
     */
    private List<ChooseLabelBean.DataBean> list;
    /**
     * Labels the user already had, read from the "BEAN" extra; getLabelData() uses their ids to
     * pre-mark matching grid items.
     */
    private List<BeanUserinformation.DataBean.RelevantLabel> labelList;
    /**
     * Labels picked in this session, in tap order; chooseOk() skips beans already present, so the
     * list holds no duplicates.
     */
    private List<ChooseLabelBean.DataBean> listOk;
    private ProgressBar progressBar;
    /**
     * Starts as "" and is only overwritten with a non-empty extra, so the type.equals(...) calls
     * below never see null.
     */
    private String type = "";
    /**
     * Set by chooseLabel() to the "#title " pieces of the picked labels, and returned under
     * "LABEL" once profile mode succeeds.
     */
    private String label;
    private RelativeLayout rl_root;


    /**
     * 页面跳转的静态方法
     * 包括携带数据跳转和不携带数据跳转
     *
     * @param context
     */
    public static void JumpTo(Context context, Intent bundle) {
        // Extras from the given intent are copied onto a fresh one aimed at this activity; a null
        // intent starts it with no extras.
        Intent intent = new Intent(context,
                ChooseLabelActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        context.startActivity(intent);
    }
    /**
     * Same as the method above but waits for a result, which getUserData() sends with code 105;
     * the context must be an Activity or the cast throws ClassCastException.
     */
    public static void JumpTo(Context context, Intent bundle, int requestCode) {
        Intent intent = new Intent(context,
                ChooseLabelActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_choose_label;
    }

    @Override
    protected void data() {
        list = new ArrayList<>();
        listOk = new ArrayList<>();
        labelList = new ArrayList<>();
        if (!TextUtils.isEmpty(getIntent().getStringExtra("TYPE"))) {
            type = getIntent().getStringExtra("TYPE");
        }
        if (getIntent().getSerializableExtra("BEAN") != null) {
            // Whatever Serializable sits under "BEAN" is cast to a list without checks, so it must
            // be a list of RelevantLabel; the elements are only checked when they are read.
            labelList.addAll((List<BeanUserinformation.DataBean.RelevantLabel>) getIntent().
                    getSerializableExtra("BEAN"));
        }
    }

    @Override
    protected void init() {
        rv_label = (RecyclerView) findViewById(R.id.rv_label);
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        // Three labels per row.
        RecyclerView.LayoutManager layoutManager =
                new GridLayoutManager(ChooseLabelActivity.this, 3);
        rv_label.setLayoutManager(layoutManager);
        labelAdapter = new ChooseLabelAdapter(mContext, list);
        rv_label.setAdapter(labelAdapter);
        rv_label.addItemDecoration(new DividerGridItemDecoration(
                mContext, 10, R.color.cmbkb_white));
        ivBack = (ImageView) findViewById(R.id.comment_back);
        tvTitle = (TextView) findViewById(R.id.comment_title);
        tvRight = (TextView) findViewById(R.id.comment_right);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // The right button starts gray, showing "完成" in profile mode and the skip text otherwise;
        // it turns green once something is picked.
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.str_choose_label));

        if (!TextUtils.isEmpty(type) && type.equals("PersonalEditText")) {
            tvRight.setText("完成");
        } else {
            tvRight.setText(getResources().getString(R.string.str_jump));
        }
        tvRight.setTextColor(getResources().getColor(R.color.text_color_999999));


    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        labelAdapter.setLabelListener(new ChooseLabelAdapter.ChooseLabelListener() {
            @Override
            public void chooseOk(ChooseLabelBean.DataBean bean) {
                // Picking an already chosen bean is ignored. In onboarding the button shows the
                // count, so a third pick gives "(3)下一步".
                if (!listOk.contains(bean)) {
                    listOk.add(bean);
                    if (type.equals("PersonalEditText")) {
                        tvRight.setText("完成");
                    } else {
                        tvRight.setText("(" + listOk.size() + ")下一步");
                    }
                    tvRight.setTextColor(getResources().
                            getColor(R.color.text_color_00a69a));
                }
            }

            @Override
            public void chooseNo(ChooseLabelBean.DataBean bean) {
                if (listOk.contains(bean)) {
                    listOk.remove(bean);
                    // While some picks remain, the button keeps its green color and only its text
                    // changes. At zero it returns to gray and, in onboarding, to the skip text.
                    if (listOk.size() > 0) {
                        if (type.equals("PersonalEditText")) {
                            tvRight.setText("完成");
                        } else {
                            tvRight.setText("(" + listOk.size() + ")下一步");
                        }
                    } else {
                        if (type.equals("PersonalEditText")) {
                            tvRight.setText("完成");
                        } else {
                            tvRight.setText(getResources().getString(R.string.str_jump));
                        }
                        tvRight.setTextColor(getResources().
                                getColor(R.color.text_color_999999));
                    }
                }
            }
        });
    }

    @Override
    protected void getNetworkData() {

        // The progress bar stays up until one of the list request callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        getLabelData();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_back:
                // In onboarding, back does not simply close the screen. It runs chooseLabel(), so
                // with no picks it goes on to the main flow, and with one or two picks it shows
                // the at-least-three message.
                if (type.equals("PersonalEditText")) {
                    finish();
                } else {
                    chooseLabel();
                }
                break;
            case R.id.comment_right:
                chooseLabel();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back icon: only profile mode lets the system back key close the screen
        // directly.
        if (type.equals("PersonalEditText")){
            finish();
        }else {
            chooseLabel();
        }
    }

    /**
     * 处理如何跳转页面
     */
    private void chooseLabel() {
        // At least 3 picks are required to submit; with none, onboarding skips ahead and profile
        // mode shows a message.
        if (listOk.size() > 0) {
            if (listOk.size() >= 3) {
                String str = "";
                label ="";
                // Builds both outputs in one pass. Picks with ids 4, 7, 9 and titles A, B, C give
                // str "4|7|9|" and label "#A #B #C ".
                for (int i = 0; i < listOk.size(); i++) {
                    str = str + listOk.get(i).getId() + "|";
                    label =label +"#"+listOk.get(i).getTitle()+" ";
                }
                str.substring(0, str.length() - 2);
                Map<String,String> map = new HashMap<>();
                map.put("label_id",str);
                // The submission carries the picked ids and the logged-in user's id from
                // Constant.mUserData.
                map.put("login_user_id",Constant.mUserData.id);
                progressBar.setVisibility(View.VISIBLE);
                getLabelSubmit(map);
            } else {
                SnackBarUtils.showNormalSnackBar(rl_root,"至少选择3项");
            }
        } else if (!type.equals("PersonalEditText")) {
            gotoMain(Constant.mUserData);
        } else {
            SnackBarUtils.showNormalSnackBar(rl_root, "你还没有选择标签");
        }
    }

    private void gotoMain(BeanUserLogin bean) {
        Intent intent = new Intent();
        // "sp_guide" is false until it is set below, so the guide opens on the first pass only and
        // the main screen on every later one.
        boolean isUserGuideShow = SharedPreferencesUtil.getBooleanValue(this, "sp_guide");

        if (!isUserGuideShow) {
            intent.setClass(this, ActivityGuide.class);
            intent.putExtra("enter_type", 1);
            SharedPreferencesUtil.put(this, "sp_guide", true);
        } else {
            intent.setClass(this, ActivityMain.class);
        }

        intent.putExtra("user_data", bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setFlags replaces earlier flags, so the launch uses NEW_TASK with CLEAR_TASK, which
        // drops the activities already in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    /**
     * 获取标签列表
     */
    private void getLabelData() {
        Class<ChooseLabelBean> beanClass = ChooseLabelBean.class;
        VolleyResponseListener<ChooseLabelBean> mResponseListener =
                new VolleyResponseListener<ChooseLabelBean>() {
                    @Override
                    public void configParams(Map<String, String> params) {

                    }

                    @Override
                    public void onSuccessResponse(Context context, ChooseLabelBean bean) {

                        // Marks every fetched label whose id matches a label the user already had.
                        // Comparing n held labels against m fetched ones costs n×m checks.
                        // Preselected beans are flagged for the adapter only; they are not put
                        // into listOk here.
                        for (int i = 0; i < labelList.size(); i++) {
                            for (int j = 0; j < bean.getData().size(); j++) {
                                if (labelList.get(i).getId().equals(bean.getData().get(j).getId())) {
                                    bean.getData().get(j).setSelect(true);
                                }
                            }
                        }
                        // Labels are appended to whatever the list already holds.
                        list.addAll(bean.getData());
                        labelAdapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        // On failure the grid stays empty and the message is shown in a snackbar
                        // on the root layout.
                        progressBar.setVisibility(View.GONE);
                        SnackBarUtils.showNormalSnackBar(rl_root,failMsg);
                        Log.d(TAG, "onFailResponse----" + failMsg);
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                        SnackBarUtils.showNormalSnackBar(rl_root,String.valueOf(error));
                        Log.d(TAG, "onErrorResponse----" + error);
                    }
                };

        VolleyRequestManager.add(ChooseLabelActivity.this, beanClass, mResponseListener);
    }
    /**
     * 标签提交
     */
    private void getLabelSubmit(final Map<String ,String> map) {
        Class<SubmitLabelBean> submitClass = SubmitLabelBean.class;
        VolleyResponseListener<SubmitLabelBean> mResponseListener =
                new VolleyResponseListener<SubmitLabelBean>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        // Copies the label_id and login_user_id built by chooseLabel() into the
                        // request parameters.
                        params.putAll(map);
                    }

                    @Override
                    public void onSuccessResponse(Context context, SubmitLabelBean bean) {
                        progressBar.setVisibility(View.INVISIBLE);
                        // Profile mode refreshes the stored user before returning to the caller;
                        // onboarding goes straight on.
                        if (type.equals("PersonalEditText")) {
                            getUserData();
                        }else {
                            gotoMain(Constant.mUserData);
                        }
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        progressBar.setVisibility(View.GONE);
                        SnackBarUtils.showNormalSnackBar(rl_root,failMsg);
                        Log.d(TAG, "onFailResponse----" + failMsg);
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                        SnackBarUtils.showNormalSnackBar(rl_root,String.valueOf(error));
                        Log.d(TAG, "onErrorResponse----" + error);
                    }
                };

        // The tag lets onDestroy() cancel this submission if the screen closes while it is in
        // flight.
        VolleyRequestManager.add(ChooseLabelActivity.this,
                submitClass,mResponseListener).setTag(this);
    }

    //获取必要的用户相关的信息
    private void getUserData() {
        VolleyResponseListener<BeanUserinformation> mResponseListener =
                new VolleyResponseListener<BeanUserinformation>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        // With a logged-in user, the same id is sent as both login_user_id and
                        // user_id; without one, only an empty login_user_id goes out.
                        if (Constant.mUserData != null) {
                            params.put("login_user_id", Constant.mUserData.id);
                            params.put("user_id", Constant.mUserData.id);
                        } else {
                            params.put("login_user_id", "");
                        }
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanUserinformation bean) {
                        if (bean != null) {
                            // The full response goes to the shared BeanUserInfoInstance, while
                            // Constant.mUserData takes only the new name and avatar.
                            BeanUserInfoInstance.getInstance().setData(bean);

                        }
                        Constant.mUserData.user_name = bean.getData().getUser_name();
                        Constant.mUserData.user_avatar = bean.getData().getUser_avatar();
                        // The updated user is written to the "user" file in the app's files
                        // directory, the same path LoginActivity writes at login.
                        String userDataFilePath = mContext.getFilesDir().getAbsolutePath()
                                + File.separator + "user";
                        SerializeUtil.serialize(userDataFilePath, Constant.mUserData);
                        progressBar.setVisibility(View.GONE);
                        Intent intent = new Intent();
                        intent.putExtra("LABEL", label);
                        // Result code 105, with the "#title " text under "LABEL", tells a caller
                        // that used the request-code JumpTo what was chosen.
                        setResult(105,intent);
                        Log.e("wqq", "onFailResponse:--label--"+ label);
                        finish();

                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        // On failure only the progress bar is hidden; the screen stays open and no
                        // result is set.
                        Log.e("wqq", "onFailResponse: "+failMsg );
                        progressBar.setVisibility(View.GONE);


                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        Log.e("wqq", "onErrorResponse: "+error );
                        progressBar.setVisibility(View.GONE);

                    }
                };

        VolleyRequestManager.add(mContext, BeanUserinformation.class, mResponseListener);
    }
    @Override
    public void onGarmeZaError(int type, Throwable e) {
        progressBar.setVisibility(View.INVISIBLE);
        switch (type) {
            case 1:
                e.printStackTrace();
                break;
            case 2:
                e.printStackTrace();
                break;
            default:
                break;
        }
    }

    /**
     * ChooseLabelView callback for a finished submission; unlike getLabelSubmit(), it goes to
     * gotoMain() whatever the mode.
     */
    @Override
    public void sunmitLabel(SubmitLabelBean bean) {
        progressBar.setVisibility(View.INVISIBLE);
        gotoMain(Constant.mUserData);
    }

    /**
     * ChooseLabelView callback for a fetched list; unlike getLabelData(), it appends without
     * pre-marking the user's existing labels.
     */
    @Override
    public void getLabelList(ChooseLabelBean bean) {
        list.addAll(bean.getData());
        labelAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels queued Volley requests tagged with this activity, such as the label submission.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }
}
