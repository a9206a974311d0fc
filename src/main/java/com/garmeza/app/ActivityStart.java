/*
 * Splash screen that decides where the app opens. onCreate first handles a tapped push
 * notification, then starts statistics, shows the version, initialises the MagicWindow deep-link
 * SDK and registers its routes. A launch that carries a data URI is handed to the router, and the
 * splash finishes at once. Otherwise onPostCreate schedules ShowMainUI after 2 s while a
 * background thread restores the saved login from the "user" file into Constant.mUserData.
 * ShowMainUI reads that value to pick the guide or login screen or the main screen. A successful
 * YYB check cancels this schedule and makes onResume post it again after 500 ms, and onDestroy
 * removes any pending post.
 */
package com.garmeza.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import cn.magicwindow.MLinkAPIFactory;
import cn.magicwindow.MWConfiguration;
import cn.magicwindow.MagicWindowSDK;
import cn.magicwindow.mlink.MLinkCallback;
import cn.magicwindow.mlink.YYBCallback;

import com.baidu.mobstat.StatService;
import com.base.app.BaseContentActivity;
import com.base.util.SerializeUtil;
import com.base.util.SharedPreferencesUtil;
import com.garmeza.R;
import com.garmeza.activity.GuideActivity;
import com.garmeza.app.circle.OfficialNoticeActivity;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.home.GetUserInformation;
import com.garmeza.app.login.GarmeZaLoginActivity;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.common.Constant;
import com.garmeza.util.CommonUtils;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;
import java.util.Map;

public class ActivityStart extends BaseContentActivity {

    private TextView tv_app_code;
    /**
     * Both delayed launches go through this main-thread handler, so removeCallbacks can cancel
     * them using the single showMainUI instance.
     */
    private Handler mHandler = new Handler();
    private  ShowMainUI showMainUI = new ShowMainUI();
    /**
     * Starts as "app" and becomes "yyb" when the YYB check succeeds; onResume uses it to decide
     * whether to post the launch again.
     */
    private  String  mFrome ="app";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set, so a notification tap can open the notice screen and
        // finish this one early.
        isXGpush();
        StatService.start(this);
        setIsExitBySlide(false);
        setContentView(R.layout.activity_start);
        tv_app_code = (TextView) findViewById(R.id.tv_app_code);
        tv_app_code.setText(CommonUtils.getAppVersionName(this) + " for Android");
        Log.e("wqq", "CommonUtils.getAppVersionName(this)" + CommonUtils.getAppVersionName(this));
        // This is the same path onPostCreate reads. The link branch below needs the login
        // immediately, so it deserializes the file synchronously instead of waiting for the
        // background thread.
        final String userDataFilePath = getFilesDir().getAbsolutePath() + File.separator + "user";
        /**初始化MW SDK**/
        initMW();
        Intent intent = getIntent();
        // A data URI means the app was opened by a link. The router dispatches it to one of the
        // callbacks set up in register, and those callbacks check Constant.mUserData, so the saved
        // login is loaded first if it is not already in memory.
        if (intent.getData() != null) {
            if (Constant.mUserData == null) {
                Object obj = SerializeUtil.deserialize(userDataFilePath);
                if (obj instanceof BeanUserLogin) {
                    Constant.mUserData = (BeanUserLogin) obj;
                }
            }
            MLinkAPIFactory.createAPI(this).router(this, getIntent().getData());
            Log.e("wqq", "0000000000000000000000");
            finish();
        } else {
            Log.e("wqq", "1110000000000000000000000");
            MLinkAPIFactory.createAPI(this).checkYYB(new YYBCallback() {
                @Override
                public void onFailed(Context context) {
                    Log.e("wqq", "------fail---------");
                }

                @Override
                public void onSuccess() {
                    Log.e("wqq", "------1111---------");
                    // Cancels the 2 s launch posted in onPostCreate. With mFrome set to "yyb", the
                    // next onResume posts the launch again with a 500 ms delay.
                    mHandler.removeCallbacks(showMainUI);
                    mFrome ="yyb";

                }
            });
        }
    }

    private void isXGpush() {
        //信鸽 推送========================================================
        Log.e("wqq", "onNotifactionClickedResult isXGpush ");
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        if (click != null) {
            Log.e("wqq", "onNotifactionClickedResult   消息被点击 onCreate -" + click.getTitle());
            if (!isTaskRoot()) {
                //不是任务栈根时，按通知标题打开通知页并结束本页
                if (click.getTitle() != null) {
                    Log.e("wqq", "onNotifactionClickedResult   消息被点击 click.getTitle -" + click.getTitle());

                    // Titles map to notice page types 1, 2 and 3, and any other title also opens
                    // type 3. A null title opens nothing, but the splash still finishes below.
                    if (click.getTitle().equals("活动通知")) {
                        OfficialNoticeActivity.start(this, 1);
                    } else if (click.getTitle().equals("官方通知")) {
                        OfficialNoticeActivity.start(this, 2);
                    } else if (click.getTitle().equals("互动通知")) {
                        OfficialNoticeActivity.start(this, 3);
                    } else {
                        OfficialNoticeActivity.start(this, 3);
                    }
                }
                finish();
            }
        }
    }


    private void initMW() {
        /**-
         * MagicWindow SDK 配置
         */
        MWConfiguration config = new MWConfiguration(this);
        // Logging and share platform 0 are configured before initSDK, and the routes are
        // registered only after initialisation.
        config.setLogEnable(true).setSharePlatform(0);
        MagicWindowSDK.initSDK(config);

        //注册方法
        register(this);
    }

    /**
     * 注册方法
     *
     * @param context
     */
    private static void register(Context context) {
        /*****
         * 默认路由处理
         */
        MLinkAPIFactory.createAPI(context).registerDefault(new MLinkCallback() {
            // Handles links with no registered key. A logged-in user goes to ActivityMain, which
            // unlike the other routes is started without flags, and anyone else goes to the login
            // screen.
            @Override
            public void execute(final Map paramMap, Uri uri, Context context) {

                // Every route here uses the same gate: with no user in Constant.mUserData, it
                // opens the login screen with NEW_TASK and CLEAR_TOP instead of the target.
                if (Constant.mUserData!=null){
                    Intent intent = new Intent(context, ActivityMain.class);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, GarmeZaLoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
                Log.e("tag", "aaaaaaaa111111111111111");
            }
        });

        /*****
         * 圈子主页
         */
        MLinkAPIFactory.createAPI(context).register("PQDetailsKey", new MLinkCallback() {
            @Override
            public void execute(Map paramMap, Uri uri, Context context) {
                Log.e("tag", "aaaaaaaa22222222");
                if (Constant.mUserData!=null){
                    Intent intent = new Intent(context,CircleHomeActivity.class);
                    // A missing "encircle_id" becomes a null extra.
                    intent.putExtra("id", paramMap.get("encircle_id") == null ? null : paramMap.get("encircle_id").toString());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP );
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, GarmeZaLoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            }
        });

        /**
         * 内容详情
         */
        MLinkAPIFactory.createAPI(context).register("PYContentKey", new MLinkCallback() {
            // Passes content_id as the contentId extra. A missing key gives a null extra, because
            // map.get returns null.
            @Override
            public void execute(final Map<String, String> map, Uri uri, Context context) {
                if (Constant.mUserData!=null){
                    Intent intent = new Intent(context, ActivityDetails.class);
                    intent.putExtra("contentId", map.get("content_id"));
                    Log.e("tag", "aaaaaaaa2222222222222222222222");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, GarmeZaLoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            }
        });


        /**
         * 商品详情
         */
        MLinkAPIFactory.createAPI(context).register("PYGoodsKey", new MLinkCallback() {
            // Goods links reuse the contentId extra name and fill it from goods_id.
            @Override
            public void execute(final Map<String, String> map, Uri uri, Context context) {
                if (Constant.mUserData!=null){
                    Intent intent = new Intent(context, ActivityNewGoodsDetial.class);
                    intent.putExtra("contentId", map.get("goods_id"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, GarmeZaLoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            }
        });


        MLinkAPIFactory.createAPI(context).register("PYGoodsShare", new MLinkCallback() {
            // Shared-goods links carry share_goods_id, which is also delivered as contentId.
            @Override
            public void execute(final Map<String, String> map, Uri uri, Context context) {
                Log.e("tag", "aaaaaaaa3333333333333333333333333333");
                if (Constant.mUserData!=null){
                    Intent intent = new Intent(context, ActivityGoodsShare.class);
                    intent.putExtra("contentId", map.get("share_goods_id"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, GarmeZaLoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            }
        });
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Starts the 2 s splash timer and restores the saved login in parallel. When the timer
        // fires, ShowMainUI uses whatever the thread has stored in Constant.mUserData by then.
        mHandler.postDelayed(showMainUI, 2000);
        final String userDataFilePath = getFilesDir().getAbsolutePath() + File.separator + "user";

        new Thread() {
            @Override
            public void run() {
                Object obj = SerializeUtil.deserialize(userDataFilePath);
                // Any result that is not a BeanUserLogin leaves Constant.mUserData as it was.
                if (obj != null && obj instanceof BeanUserLogin) {
                    Constant.mUserData = (BeanUserLogin) obj;
                }
            }
        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts again only after a successful YYB check; normal launches rely on the 2 s post from
        // onPostCreate.
        if (mFrome.equals("yyb")){
            mHandler.postDelayed(showMainUI, 500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending launch from opening a screen after the splash has been destroyed.
        mHandler.removeCallbacks(showMainUI);
    }

    /**
     * A single instance is reused for every post so that removeCallbacks in onSuccess and
     * onDestroy can find it.
     */
    private final class ShowMainUI implements Runnable {

        @Override
        public void run() {
            // With no restored login, the user goes to the guide or the login screen. Otherwise a
            // user-info request is issued and the main screen opens.
            if (Constant.mUserData == null) {
                gotoLoginOrRegistePage();
            } else {
                //获取用户信息
                GetUserInformation.getUserInfo(ActivityStart.this, Constant.mUserData.id);
                gotoMain();
            }
        }
    }

    private void gotoLoginOrRegistePage() {
        // The guide is shown while sp_guide reads false, and the login screen once it reads true.
        // Both branches finish the splash afterwards.
        boolean isUserGuideShow = SharedPreferencesUtil.getBooleanValue(this, "sp_guide");
        if (!isUserGuideShow) {
            Intent guide = new Intent();
            guide.putExtra("enter_Guide_type", "1");
            GuideActivity.JumpTo(this, guide);
        } else {
            GarmeZaLoginActivity.startGarmeZaLoginActivity(this);
        }
        finish();
    }

    private void gotoMain() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityMain.class);
        // CLEAR_TOP clears any activities above an existing ActivityMain in the task. The
        // logged-in user is passed along as the user_data extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);   // finish other;
        intent.putExtra("user_data", Constant.mUserData);
        startActivity(intent);
        finish();
    }
}
