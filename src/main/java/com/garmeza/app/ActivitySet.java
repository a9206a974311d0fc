/*
 * Settings screen that loads the user's notification switches from the server each time it resumes
 * and shows them as four toggles. A tapped toggle is sent to the server as a message type id, and
 * the toggle is flipped back if the request fails. The update button reads the installed
 * versionCode and compares it with the server's package version, asking first for storage write
 * permission on Android 6 and later; the permission answer resumes the flow in
 * onRequestPermissionsResult. Clearing the cache and logging out both run behind a confirmation
 * dialog and wipe local files and stored preference values.
 */
package com.garmeza.app;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.base.app.BaseContentActivity;
import com.base.util.SharedPreferencesUtil;
import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.app.login.GarmeZaLoginActivity;
import com.garmeza.bean.BeanUserInfoInstance;
import com.garmeza.bean.http.BeanSetNotice;
import com.garmeza.bean.http.BeanSetNoticeStatus;
import com.garmeza.bean.http.home.BeanGetVersion;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.dialog.DialogWithYesOrNoUtils;
import com.garmeza.util.UpdateApp;
import com.garmeza.util.UtilsPhoneAuthority;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.Config;

import java.io.File;
import java.util.Map;

/**
 * 设置页面
 */
public class ActivitySet extends BaseContentActivity implements View.OnClickListener {
    /**
     * Read from the "frome" intent extra; only the exact value "message" hides the logout entry,
     * while null or empty leaves it visible.
     */
    private String mFrome;

    private Context mContext;

    private TextView dropOut, tv_version_new;

    private Switch official;

    private Switch activity;

    private ProgressBar pro;

    private Switch interactive;

    private Switch circle;

    private Switch conversation;

    /**
     * Installed versionCode, captured on each update tap before the version request so the success
     * callback has a value to compare against.
     */
    private int mVersionCode;

    /**
     * Overlay that covers the switches until the first getNoticeStatus call finishes; it is hidden
     * on success, failure and error alike.
     */
    private RelativeLayout loading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set);
        mContext = this;

        // initIntent must run before initView, because initView reads mFrome to decide whether to
        // hide the logout entry.
        initIntent();
        initView();
    }

    private void initIntent() {
        mFrome = getIntent().getStringExtra("frome");
    }

    /**
     * 初始化控件
     */
    private void initView() {
        findViewById(R.id.activity_set_back).setOnClickListener(this);
        findViewById(R.id.tv_set_cache_clear).setOnClickListener(this);

        dropOut = (TextView) findViewById(R.id.tv_set_exit);

        findViewById(R.id.updata).setOnClickListener(this);

        official = (Switch) findViewById(R.id.set_official);
        activity = (Switch) findViewById(R.id.set_activity);
        interactive = (Switch) findViewById(R.id.set_interactive);
        circle = (Switch) findViewById(R.id.set_join_circle);
        conversation = (Switch) findViewById(R.id.set_conversation);

        pro = (ProgressBar)

                findViewById(R.id.up_pro);

        loading = (RelativeLayout) findViewById(R.id.set_notice_loading);

        tv_version_new = (TextView) findViewById(R.id.tv_version_new);

        // The new-version marker shows only when the flag is exactly "1"; an empty flag or any
        // other value hides it.
        if (!TextUtils.isEmpty(Constant.mUserData.getIsNewVersion())) {
            if (Constant.mUserData.getIsNewVersion().equals("1")) {
                tv_version_new.setVisibility(View.VISIBLE);
            } else {
                tv_version_new.setVisibility(View.GONE);
            }
        } else {
            tv_version_new.setVisibility(View.GONE);
        }

        official.setOnClickListener(this);
        activity.setOnClickListener(this);
        interactive.setOnClickListener(this);
        circle.setOnClickListener(this);
        conversation.setOnClickListener(this);

        dropOut.setOnClickListener(this);

        if (!TextUtils.isEmpty(mFrome)) {
            if (mFrome.equals("message")) {
                dropOut.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The Switch has already toggled itself when the click arrives, so a switch case sends the
        // state the user just chose.
        switch (v.getId()) {
            case R.id.activity_set_back:
                finish();
                break;
            case R.id.set_official:
                // Each switch sends its message type id as a string: official "0", activity "1",
                // interactive "2", circle "3".
                setStatus(official, String.valueOf(0));
                break;
            case R.id.set_activity:
                setStatus(activity, String.valueOf(1));
                break;
            case R.id.set_interactive:
                setStatus(interactive, String.valueOf(2));
                break;
            case R.id.set_join_circle:
                setStatus(circle, String.valueOf(3));
                break;
            case R.id.updata:
                // The progress bar stays visible until a version response, a request failure, or a
                // permission denial hides it.
                pro.setVisibility(View.VISIBLE);
                mVersionCode = Integer.parseInt(getVersionCode(mContext));
                // Runtime permissions exist only from API 23 (M), so older devices go straight to
                // the version check; otherwise a missing grant triggers a request whose result
                // arrives in onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(android.Manifest.permission
                            .WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        upApp();
                    } else {
                        isGrantExternalRW(this);
                    }
                } else {
                    upApp();
                }

                break;
            case R.id.tv_set_cache_clear:
                // Nothing is cleared unless the user confirms; the clearing work runs in
                // executeEvent.
                DialogWithYesOrNoUtils.getInstance().showDialog(ActivitySet.this, "是否清除缓存?", new DialogWithYesOrNoUtils.DialogCallBack() {
                    @Override
                    public void executeEvent() {
                        // Glide requires clearMemory on the main thread and clearDiskCache off it,
                        // which is why the disk work below moves to a new thread.
                        Glide.get(getApplicationContext()).clearMemory();

                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                // The folder named after the package at the root of external
                                // storage is removed entirely, subfolders first (see deleteDir).
                                File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + getPackageName());
                                deleteDir(file);
                                Glide.get(getApplicationContext()).clearDiskCache();
                                // The toast must be shown from the main thread, so the final step
                                // is posted back with runOnUiThread after the disk work ends.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 清除sp里的路径
                                        clearUpLoadShopData();
                                        Toast.makeText(ActivitySet.this, "清除成功", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }.start();
                    }

                    @Override
                    public void executeEditEvent(String editText) {

                    }
                });
                break;

            case R.id.tv_set_exit:
                // The same listener is passed for both buttons; it acts only when the pressed
                // button is BUTTON_POSITIVE, so any other button only closes the dialog.
                UtilsShowWindow.showDialog(mContext, "温馨提示", "确定离开品圈", "取消", "确定", listenerDeleteOrder, listenerDeleteOrder);
                break;
        }
    }

    /**
     * The request carries only the user id and the message type id, not an on or off value. On
     * success the switch keeps the state the click gave it. On failure or error it is flipped back
     * and "操作失败" is shown. For example, turning on "activity" sends msg_type_id "1"; if that
     * fails, the switch returns to unchecked.
     */
    private void setStatus(final Switch view, final String msgType) {

        VolleyResponseListener<BeanSetNoticeStatus> mResponseListener = new VolleyResponseListener<BeanSetNoticeStatus>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Needs Constant.mUserData to be set; logout clears it to null and cancels all
                // pending requests at the same time.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("msg_type_id", msgType);
                Log.e("tag", "-------setstatus---parmas---------------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanSetNoticeStatus response) {
                // Both branches leave the switch as it already is, so success keeps the user's
                // choice.
                if (view.isChecked()) {
                    view.setChecked(true);
                    Log.e("tag", "-------setstatus-1111------");
                } else {
                    view.setChecked(false);
                    Log.e("tag", "-------setstatus-2222------");
                }
                Log.e("tag", "-------setstatus---ssss----------------");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Undoes the toggle the click already applied, so the switch goes back to its
                // state before the tap.
                if (view.isChecked()) {
                    view.setChecked(false);
                } else {
                    view.setChecked(true);
                }
                UtilsToast.showToast(mContext, "操作失败");
                Log.e("tag", "------setstatus----ffff-----------------" + failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (view.isChecked()) {
                    view.setChecked(false);
                } else {
                    view.setChecked(true);
                }
                UtilsToast.showToast(mContext, "操作失败");
                Log.e("tag", "------setstatus----eeee-----------------" + error);
            }
        };

        VolleyRequestManager.add(mContext, BeanSetNoticeStatus.class, mResponseListener);
    }


    /**
     * listener for the logout dialog
     */
    DialogInterface.OnClickListener listenerDeleteOrder = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the positive button logs out; every other value of which does nothing.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    //退出登陆，清空本地存储
                    String file_path = mContext.getFilesDir().getAbsolutePath()
                            + File.separator + "user";
                    // Locally saved user data is stored as the file "user" in the app's internal
                    // files directory; it is deleted only if it exists.
                    File file = new File(file_path);
                    if (file.exists()) {
                        file.delete();
                    }
                    // The "mima" preferences are emptied completely, and commit writes them
                    // synchronously before the login screen starts.
                    SharedPreferences pref = getSharedPreferences("mima", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.clear();
                    editor.commit();

                    // Both in-memory copies of the user are cleared. Pending requests are then
                    // cancelled, because their configParams read Constant.mUserData.id.
                    BeanUserInfoInstance.getInstance().setData(null);

                    //清空has_jump_level数据
                    SharedPreferencesUtil.put(ActivitySet.this, "has_jump_level", "");

                    Constant.mUserData = null;
                    VolleyManager.INSTANCE.cancleAllRequest();
                    // Sets the UMeng social Config flag so that authorization is required again
                    // after logout.
                    Config.isNeedAuth = true;

                    // 清除sp里的路径
                    clearUpLoadShopData();

                    // This activity is finished after the login screen starts, so Back does not
                    // return to settings for the logged-out user.
                    GarmeZaLoginActivity.startGarmeZaLoginActivity(ActivitySet.this);
                    finish();

                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Fetches the server's version record with no extra parameters and either starts UpdateApp's
     * download or reports that the app is current.
     */
    public void upApp() {
        VolleyResponseListener<BeanGetVersion> mResponseListener = new VolleyResponseListener<BeanGetVersion>() {
            @Override
            public void configParams(Map<String, String> params) {

            }

            @Override
            public void onSuccessResponse(Context context, BeanGetVersion response) {
                if (pro != null) {
                    pro.setVisibility(View.INVISIBLE);
                }
                // The update starts only when the server version is strictly greater: installed 12
                // and server 13 starts it, while 13 and 13 shows "当前为最新版本".
                if (mVersionCode < response.getData().getCopy_package_version()) {
                    UtilsPhoneAuthority.isGrantExternalRW((Activity) mContext);
                    UpdateApp updateApp = new UpdateApp("1.0.0.0", URLConstant.UPAPP, "gengxin", mContext);
                    updateApp.upDate();
                } else {
                    UtilsToast.showToast(mContext, "当前为最新版本");
                }

                Log.i("log", "-=-=-=-=-=-=-=-=-=-=" + response.getData().getCopy_package_version());
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                if (pro != null) {
                    pro.setVisibility(View.INVISIBLE);
                }
                Log.i("log", "----------ffff-----------------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (pro != null) {
                    pro.setVisibility(View.INVISIBLE);
                }
                Log.i("log", "----------eeee-----------------" + error);
            }
        };

        VolleyRequestManager.add(mContext, BeanGetVersion.class, mResponseListener);
    }

    /**
     * Returns the installed versionCode as text, for example "12", or "" when the package lookup
     * throws NameNotFoundException.
     */
    public String getVersionCode(Context ctx) {
        PackageManager manager = ctx.getPackageManager();
        PackageInfo info = null;
        String code = "";
        try {
            info = manager.getPackageInfo(ctx.getPackageName(), 0);
            code = info.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return code;
    }

    /**
     * 检查读写权限
     */
    public boolean isGrantExternalRW(Activity activity) {
        // Returns true below API 23 or when write permission is already granted. Otherwise it
        // requests the permission with request code 11 and returns false; the answer arrives in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    11);
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume refreshes the switches each time the screen comes back into view,
        // not only on first creation.
        getNoticeStatus();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 11 is the one used by isGrantExternalRW. An empty grantResults array means the
        // request was interrupted; in that case nothing happens and the progress bar stays
        // visible.
        if (requestCode == 11) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    upApp();
                } else {
                    UtilsToast.showToast(this, "拒绝权限将无法更新");
                    if (pro != null) {
                        pro.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Loads the user's notification settings and maps each "*_close" field to a switch. The
     * loading overlay is hidden on every outcome.
     */
    private void getNoticeStatus() {

        VolleyResponseListener<BeanSetNotice> mResponseListener = new VolleyResponseListener<BeanSetNotice>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                Log.e("tag", "------getNoticeStatus----parmas---------------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanSetNotice response) {
                loading.setVisibility(View.GONE);
                // A "_close" value of "0" means the notice is not closed, so the switch is
                // checked; for example, official_close "1" leaves "official" unchecked.
                if (response.getData().getOfficial_close().equals("0")) {
                    official.setChecked(true);
                } else {
                    official.setChecked(false);
                }
                if (response.getData().getActivity_close().equals("0")) {
                    activity.setChecked(true);
                } else {
                    activity.setChecked(false);
                }
                if (response.getData().getInteraction_close().equals("0")) {
                    interactive.setChecked(true);
                } else {
                    interactive.setChecked(false);
                }
                if (response.getData().getEncircle_close().equals("0")) {
                    circle.setChecked(true);
                } else {
                    circle.setChecked(false);
                }

                Log.e("tag", "------getNoticeStatus----ssss----------------");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                loading.setVisibility(View.GONE);
                Log.e("tag", "-----getNoticeStatus-----ffff-----------------" + failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                loading.setVisibility(View.GONE);
                Log.e("tag", "------getNoticeStatus----eeee-----------------" + error);
            }
        };

        VolleyRequestManager.add(mContext, BeanSetNotice.class, mResponseListener);
    }

    /**
     * Removes the tree depth-first, because File.delete fails on a directory that still has
     * entries. listFiles returns null for a plain file or a missing path, so those go straight to
     * delete.
     */
    private void deleteDir(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        file.delete();
    }

    // 清除sp里的路径
    private void clearUpLoadShopData() {
        // 本地商铺各个节点的数据
        SharedPreferencesUtil.put(this, "company_positive_idcard_path", "");
        // The stored path values are overwritten with "" rather than removed, so later reads find
        // an empty path.
        SharedPreferencesUtil.put(this, "company_opposite_idcard_path", "");
        SharedPreferencesUtil.put(this, "moneydata_path", "");
        SharedPreferencesUtil.put(this, "company_zizhao_one_path", "");
        SharedPreferencesUtil.put(this, "company_zizhao_two_path", "");
        SharedPreferencesUtil.put(this, "company_zizhao_three_path", "");
        // 本地个人认证信息
        SharedPreferencesUtil.put(this, "personal_idcard_path", "");
        SharedPreferencesUtil.put(this, "company_opposite_idcard_path", "");
    }
}
