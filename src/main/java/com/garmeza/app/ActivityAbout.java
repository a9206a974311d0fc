/*
 * Shows the About screen, with a back arrow, a link to the guide page, an in-place explanation
 * fragment, and a version check. Tapping the version row reads the installed versionCode, makes
 * sure storage write permission is granted, then asks the server for its latest version through
 * Volley. When the server's version is newer, it posts a VersionShowBean event, sets the user's
 * new-version flag and shows a popup listing the update notes. Agreeing in the popup starts
 * UpdateApp. The explanation fragment is tracked in a field, and the back key or a close callback
 * from the fragment removes it.
 */
package com.garmeza.app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.activity.GuideActivity;
import com.garmeza.bean.VersionShowBean;
import com.garmeza.bean.http.home.BeanGetVersion;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.fragment.FragmentExplanation;
import com.garmeza.util.UpdateApp;
import com.garmeza.util.UtilsToast;
import com.garmeza.util.WindowUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ActivityAbout extends BaseActivity {
    private View view;
    private Button welcome;
    private Button explanation;
    /**
     * Non-null only while the explanation fragment is shown; onKeyDown checks it to decide whether
     * back closes the fragment or the activity.
     */
    private FragmentExplanation fragmentExplanation;
    private View fl_about;
    private LinearLayout ll_version;
    private PopupWindow window;

    private TextView tv_version_new; //新版本提醒

    private Button refuseUpdate;
    private Button agreeUpdate;
    /**
     * Set by initUpdate before any request is made, then compared with the server's version in
     * onSuccessResponse.
     */
    private int mVersionCode;//获取版本号
    private LinearLayout tv_add;
    /**
     * Refilled from each server response and read by showUpdatePop, which turns each entry into
     * one line of the popup.
     */
    private List<String> updateMessage = new ArrayList<>(); //更新信息

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        //返回键点击事件
        findViewById(R.id.iv_menu_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityAbout.this.finish();
            }
        });
        welcome = (Button) findViewById(R.id.btn_welcome);
        explanation = (Button) findViewById(R.id.btn_explatation);
        fl_about = (FrameLayout) findViewById(R.id.fl_about);
        ll_version= (LinearLayout) findViewById(R.id.ll_version);
        tv_version_new= (TextView) findViewById(R.id.tv_version_new);


        // The badge shows only when the stored flag is exactly "1"; isEmpty returns true for null,
        // so equals is never reached with a null value.
        if (!TextUtils.isEmpty(Constant.mUserData.getIsNewVersion())&&Constant.mUserData.getIsNewVersion().equals("1")){
            tv_version_new.setVisibility(View.VISIBLE);
        }else{
            tv_version_new.setVisibility(View.GONE);
        }

        //版本检测
        ll_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initUpdate();
            }
        });
        //欢迎页
        welcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent guide = new Intent();
                guide.putExtra("enter_Guide_type","2");
                GuideActivity.JumpTo(v.getContext(),guide);
            }
        });
        //app说明
        explanation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap replaces the container's content with a new fragment.
                // commitAllowingStateLoss lets the commit run even after state has been saved,
                // though such a change can be lost on restore.
                fragmentExplanation = new FragmentExplanation();
                FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
                mTransaction.replace(R.id.layout_f_explanation_container, fragmentExplanation);
                mTransaction.commitAllowingStateLoss();
            }
        });
    }

    /**
     * Removes the current explanation fragment and clears the reference, so that the next back
     * press falls through to the default handling.
     */
    private void closeExplanationFragment() {
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        mTransaction.remove(fragmentExplanation);
        mTransaction.commitAllowingStateLoss();
        fragmentExplanation = null;
        setIsExitBySlide(true);
    }



    /**
     * 初始化启动更新
     */
    private void initUpdate() {
        //获取版本号
        mVersionCode = Integer.parseInt(getVersionCode(ActivityAbout.this));
        // Below Android 6.0, storage permission is granted at install, so the check goes straight
        // on. From 6.0 the runtime grant is checked, and if it is missing, isGrantExternalRW
        // requests it and getUpdate runs later from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.M) {
            getUpdate();
        } else {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                getUpdate();
            } else{
                isGrantExternalRW(ActivityAbout.this);
            }
        }
    }

    /**
     * 获取应用版本号
     *
     */
    public String getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionCode = "";
        try {
            // Flag 0 asks for no extra package details, since only versionCode is read.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode =  packageInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns versionCode as a decimal string, so 42 gives "42"; if the package lookup throws,
        // the empty starting value is returned.
        return versionCode;
    }

    /**
     * 获得软件更新信息
     */
    public void getUpdate() {
        VolleyResponseListener<BeanGetVersion> mResponseListener = new VolleyResponseListener<BeanGetVersion>() {

            // The request adds no parameters, and failures and errors are ignored, so a failed
            // check leaves the screen unchanged.
            @Override
            public void configParams(Map<String, String> params) {
            }

            @Override
            public void onSuccessResponse(Context context, BeanGetVersion response) {
                Log.i("log","----getUpdate=-=-=-=-=-=-onSuccessResponse=-="+response.getData().getCopy_package_version());

                //更新内容
                updateMessage.clear();
                // Cleared first so that repeated checks don't add the same notes twice.
                updateMessage.addAll(response.getData().getUpdate_content());

                // Only a strictly newer server version acts. With 41 installed and 42 on the
                // server, it posts the event, sets the flag to "1" and shows the popup; with 42 on
                // both, only the notes list is refreshed.
                if (mVersionCode < response.getData().getCopy_package_version()){
                    EventBus.getDefault().post(new VersionShowBean("1"));//发送新版本事件
                    Constant.mUserData.setIsNewVersion("1");
                    Log.i("log","--event version--=");
                    showUpdatePop();
                }
            }
            @Override
            public void onFailResponse(Context context, String failMsg) {
            }
            @Override
            public void onErrorResponse(Context context, VolleyError error) {
            }
        };
        // Queues the request with this activity as context; the response is parsed into
        // BeanGetVersion before onSuccessResponse runs.
        VolleyRequestManager.add(this, BeanGetVersion.class, mResponseListener);
    }


    /**
     * 更新app的弹窗
     */

    private void showUpdatePop() {
        final View popupView = LayoutInflater.from(this).inflate(R.layout.update_pop, null);
        refuseUpdate = (Button) popupView.findViewById(R.id.refause_update);
        agreeUpdate= (Button) popupView.findViewById(R.id.agree_update);
        tv_add= (LinearLayout) popupView.findViewById(R.id.tv_add);


        // Adds one 13sp black TextView per update note, with 15px of top padding to space the
        // lines apart.
        for (int i=0;i<updateMessage.size();i++){
            TextView tv_add_one=new TextView(this);
            tv_add_one.setTextSize(13);
            tv_add_one.setTextColor(Color.parseColor("#000000"));
            tv_add_one.setText(updateMessage.get(i));
            tv_add_one.setPadding(0,15,0,0);
            tv_add.addView(tv_add_one);
        }
        // Width is the screen width minus 100px, and height wraps the list of notes.
        window = new PopupWindow(popupView, WindowUtils.getScreenWith(this) - 100, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window.setFocusable(true);   //允许popwindow自身获得焦点，不然后退键的dismiss等都监听不到了
        window.setOutsideTouchable(false); //  true 点击popwindow之外的区域再点击会终结popwindow


        // Posting to fl_about's queue defers showing the popup until the view's pending layout
        // work is done and it can anchor the window.
        findViewById(R.id.fl_about).post(new Runnable() {
            @Override
            public void run() {
                window.showAtLocation(fl_about, Gravity.CENTER, 0, 0);
                window.update();
                // Dims only if the popup actually appeared. The dismiss listener restores full
                // alpha however the popup closes, including by the back key.
                if (window.isShowing()) {
                    backgroundAlpha(0.25f);
                }
                window.setOnDismissListener(new poponDismissListener());
            }
        });

        agreeUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing here also fires the dismiss listener, so alpha is reset to 1 twice,
                // which leaves the same end state.
                UpdateApp updateApp = new UpdateApp("1.0.0.0", URLConstant.UPAPP, "gengxin",ActivityAbout.this);
                updateApp.upDate();
                backgroundAlpha(1f);
                window.dismiss();
            }
        });
        refuseUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundAlpha(1f);
                window.dismiss();
            }
        });
    }

    /**
     * 弹出消失监听
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            //虚化淡出回来
            backgroundAlpha(1f);
        }
    }
    /**
     * Sets the alpha of the whole activity window: 0.25 fades it behind the popup and 1 restores
     * it. FLAG_DIM_BEHIND is added while faded and cleared when the alpha is back to 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Only the exact value 1 clears the dim flag; any other value, such as the 0.25 used by
        // the popup, keeps it set.
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The changed attributes have to be set back on the window for the new alpha and flags to
        // take effect.
        getWindow().setAttributes(lp);

    }

    /**
     * 判断是否具备sd卡读写权限
     */
    public boolean isGrantExternalRW(Activity activity) {
        // Returns true when no request is needed, either below 6.0 or when permission is already
        // granted. Request code 11 must match the check in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);
            return false;
        }
        return true;
    }

    /**
     * 获取读写权限后的特定操作
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted; that case is ignored, and
        // neither the update nor the toast happens.
        if (requestCode == 11 &&  grantResults.length > 0){
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                getUpdate();
            }else {
                UtilsToast.showToast(this,"拒绝权限将无法更新");
            }
        }
    }


    /**
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the explanation fragment is shown, back closes only the fragment and consumes the
        // key; otherwise the default handling finishes the activity.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (fragmentExplanation != null) {
                closeExplanationFragment();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void fragmentCallback(Fragment fragment, Bundle data) {
        super.fragmentCallback(fragment, data);
        // The fragment asks to close through a Bundle whose boolean "close" is true; a null bundle
        // or a false value leaves it open.
        if (data != null) {
            if (data.getBoolean("close")) {
                closeExplanationFragment();
            }
        }
    }
}
