/*
 * Runs the app's main screen. It hosts FragmentMain, connects the RongIM chat client, registers
 * for push for the logged-in user, and turns bundles sent up by child fragments into screen
 * changes. When a list item is tapped, a bean describing its image arrives in fragmentCallback. A
 * GifImageView is then placed in the float container, its image is loaded, an Animation slides it
 * to the top, and on the last frame a FragmentContentDetail is committed. Back removes that
 * fragment, and MyBackAnimation slides the image down before clearing it. floatImageView and
 * contentDetailFragment are shared by all of these steps, with null meaning no float image and no
 * open detail, while the static PagerIndex decides which bundle key the next detail callback
 * reads.
 */
package com.garmeza.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.magicwindow.MLinkAPIFactory;

import com.android.volley.VolleyError;
import com.base.app.ActivityStack;
import com.base.app.BaseContentActivity;
import com.base.gif.GifImageLoadingListener;
import com.base.gif.GifImageUtil;
import com.base.log.Logger;
import com.base.util.ConnectionChangeReceiver;
import com.base.util.ImageUtil;
import com.base.util.SharedPreferencesUtil;
import com.base.window.MyToast;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.garmeza.R;
import com.garmeza.bean.BeanFloatImage;
import com.garmeza.bean.http.BeanContentDetailRecommendItem;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.bean.http.BeanUserPutContentItem;
import com.garmeza.bean.http.RongCloudeTokenBean;
import com.garmeza.common.Constant;
import com.garmeza.fragment.FragmentContentDetail;
import com.garmeza.fragment.FragmentExplanation;
import com.garmeza.fragment.FragmentFindSurprise;
import com.garmeza.fragment.FragmentMain;
import com.garmeza.fragment.RongCloud.BroadcastEvent;
import com.garmeza.fragment.RongCloud.BroadcastManager;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.Judge;
import com.garmeza.pinyiim.RongImManager;
import com.garmeza.util.GetShareUrl;
import com.garmeza.util.MVPConfig;
import com.garmeza.util.StatusBarUtil;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.encryption.Encrypt;
import com.rentarex.normal.VolleyRequestManager;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.socialize.UMShareAPI;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;

import java.io.Serializable;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ActivityMain extends BaseContentActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Bundle key that carries a BeanFloatImage. fragmentCallback reads the same literal
     * "call_suprise_detail" to start the transition from the find page.
     */
    public static final String CALL_SURPRISE_DETAIL = "call_suprise_detail";
    /**
     * Bundle key for a BeanContentDetailRecommendItem, read from a detail fragment's bundle only
     * while PagerIndex is 2.
     */
    public static final String CALL_SURPRISE_DETAIL1 = "call_suprise_detail1";
    /**
     * Boolean bundle flag. When it is true and a detail fragment is open, fragmentCallback runs
     * closeSupriseDetail.
     */
    public static final String CLOSE_SURPRISE_DETAIL = "close_suprise_detail";
    /**
     * Boolean bundle flag. When it is true and a float image exists, the float container is set to
     * GONE while the view and its field are kept.
     */
    public static final String HIDE_FLOAT_IMAGE = "hide_float_image";

    /**
     * Overlay that holds at most one float image view. Each show method adds a view only while
     * floatImageView is null, and every path that clears the field empties this container as well.
     */
    private FrameLayout mFloatImageContainer;

    /**
     * Application context used for the token request and for BroadcastManager inside the chat
     * listener. It is set in onCreate, so both of those need onCreate to have run first.
     */
    private Context mContext;

    /**
     * Geometry of the item tapped on the find page. It is set only by showFloatImage and read by
     * closeSupriseDetail to slide the image back to the same top offset.
     */
    private BeanFloatImage mBeanFloatImage;
    /**
     * Find page that sent the last callback. MyBackAnimation refreshes it once the image has
     * returned and then drops the reference.
     */
    private FragmentFindSurprise fragmentFindSurprise;      //找Surprise页面
    private FragmentContentDetail fragmentContentDetail;
    /**
     * Detail fragment currently shown over the main content, or null. A non-null value sends the
     * back key, touch dispatch and CLOSE_SURPRISE_DETAIL handling to the detail. It is set on the
     * last frame of each opening animation and cleared by closeSupriseDetail.
     */
    private FragmentContentDetail contentDetailFragment;
    private FragmentContentDetail fragmentContentDetai;
    /**
     * Static so that onResume, onNewIntent and other classes reach the instance built in onCreate.
     * Each onCreate replaces it with a new one.
     */
    public static FragmentMain fragmentMain;
    /**
     * User taken from the "user_data" extra and forwarded unchanged to FragmentMain, even when it
     * is null.
     */
    private BeanUserLogin mUserData;
    private View statusBarView;
    /**
     * Time of the last exit prompt in milliseconds. Because it starts at 0, the first finish()
     * call is answered with a prompt.
     */
    private long exitTime=0;
    /**
     * Static selector of the detail source: 1 for the find page, 2 after opening from a recommend
     * item, and 3 after opening from a published item. fragmentCallback reads
     * CALL_SURPRISE_DETAIL1 when it is 2 and "faburen" otherwise, and the back key resets it to 1.
     */
    public static int PagerIndex=1;


    /**
     * Sets up the status bar before super.onCreate, then builds the layout and the main fragment,
     * and starts chat and push for a known user. Chat and push steps are skipped entirely when
     * Constant.mUserData is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // set status bar color base on MVPConfig.isStatusBarLight
        if (isStatusBarLight()) {
            StatusBarUtil.setStatusBarLightMode(getWindow());
        }

        // init status bar color
        if (isStatusBar()) {
            initStatusBar();
            // Every layout change re-runs initStatusBar. The drawable is applied again on each
            // layout pass, and the view lookup is retried while statusBarView is still null.
            getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    initStatusBar();
                }
            });
        }

        super.onCreate(savedInstanceState);
        MLinkAPIFactory.createAPI(this).deferredRouter();

        // Starts the connectivity receiver. onDestroy unregisters it, so these two calls must stay
        // paired.
        registerReceiver();

        setIsExitBySlide(false);
        setContentView(R.layout.activity_main);

        mContext = getApplicationContext();

        FragmentManager fm = getSupportFragmentManager();

        // Reads the logged-in user from the launching intent. A missing extra or a value of
        // another type leaves mUserData null.
        Intent intent = getIntent();
        if (intent != null) {
            Serializable extraUserData = intent.getSerializableExtra("user_data");
            if (extraUserData instanceof BeanUserLogin)
                mUserData = (BeanUserLogin) extraUserData;
        }

        mFloatImageContainer = (FrameLayout) findViewById(R.id.layout_f_float_image);

        // One transaction installs FragmentMain and, when needed, the explanation fragment, so
        // both appear together. commitAllowingStateLoss lets the commit run even after state was
        // saved, but that change is then not kept across a restore.
        FragmentTransaction t = fm.beginTransaction();
        Bundle b = new Bundle();
        b.putSerializable("user_data", mUserData);
        fragmentMain = new FragmentMain();
        fragmentMain.setArguments(b);
        t.replace(R.id.contaner_main, fragmentMain);


        // The register-success flag is cleared before the explanation fragment is added. The
        // explanation therefore shows on one launch after registration and not on later ones.
        if (SharedPreferencesUtil.getBooleanValue(this, "is_register_success")) {
            //有注册成功页面
            SharedPreferencesUtil.put(this, "is_register_success", false);
            fragmentExplanation = new FragmentExplanation();
            t.replace(R.id.layout_f_explanation_main, fragmentExplanation);
        }

        t.commitAllowingStateLoss();


        // A cached chat token connects at once. Without one, a token is fetched first for a known
        // user and then used to connect.
        if (Constant.mUserData != null && !TextUtils.isEmpty(Constant.mUserData.user_chat_token)) {
            connectRong(Constant.mUserData.user_chat_token);
            setRongMessageListener();
        } else if (Constant.mUserData != null) {
            getRongCloudToken();
        }
        Log.e("tag", "--------GarmeZaLoginActivity----------------");

        if (Constant.mUserData != null) {
            // The push account name is the user id joined with a fixed string and passed through
            // Encrypt.md5, so the same user id yields the same account name on every launch.
            String iihName = Encrypt.md5(Constant.mUserData.id + "YOUR_PUSH_ACCOUNT_SALT");
            Log.e("TPush", "onCreate: " + iihName);

            // Both callbacks only log the outcome, and a failed registration is not retried here.
            XGPushManager.registerPush(this, iihName, new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    Log.e("TPush", "注册成功，设备token为：" + data);
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    Log.e("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                }
            });
        }

        GetShareUrl.getUrl(this);

    }

    //获取融云token并连接
    public void getRongCloudToken() {
        // Requests a chat token for Constant.mUserData and connects with it. Constant.mUserData
        // must be non-null, because configParams reads its id when the request is built. On
        // success the token is stored back into Constant.mUserData, so a later onCreate takes the
        // cached path. Failures and errors are only logged, which leaves chat disconnected.
        VolleyResponseListener<RongCloudeTokenBean> mResponseListener = new VolleyResponseListener<RongCloudeTokenBean>() {

            @Override
            public void configParams(Map<String, String> params) {

                params.put("login_user_id", Constant.mUserData.id);

            }

            @Override
            public void onSuccessResponse(Context context, RongCloudeTokenBean outEntity) {

                Constant.mUserData.user_chat_token = outEntity.getData().getUser_chat_token();
                connectRong(outEntity.getData().getUser_chat_token());
                setRongMessageListener();
                Log.e("tag", "------bangding-----sssss--------");

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

                Log.e("tag", "------bangding-----fffffffff--------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError volleyError) {

                Log.e("tag", "------bangding-----eeeeeeeeee--------" + volleyError);

            }
        };
        VolleyRequestManager.add(mContext, RongCloudeTokenBean.class, mResponseListener);

    }


    /**
     * Installs the single receive listener for the chat client. It returns true for every message,
     * reporting each one as handled.
     */
    private void setRongMessageListener() {
        // 设置消息监听
        RongIM mRongIM = RongIM.getInstance();
        mRongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {

                MessageContent m = message.getContent();
                final UserInfo info = m.getUserInfo();
                // A message that carries user info replaces RongIM's global user info provider
                // with one that answers only for that sender's id and returns null for any other.
                // The true argument turns on RongIM's caching of what the provider returns.
                if (info != null) {
                    // 通过UserInfoProvider提供头像和昵称
                    RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {

                        @Override
                        public UserInfo getUserInfo(String s) {
                            return (s != null && s.equals(info.getUserId())) ? info : null;
                        }
                    }, true);
                }



                // Notification messages raise SYSTEM_NOTICE first. Every message, notification or
                // not, then raises REFRESH_CONVERSATION_LIST.
                if (m instanceof InformationNotificationMessage) {
                    BroadcastManager.getInstance(mContext).sendBroadcast(BroadcastEvent.SYSTEM_NOTICE);

                }


                BroadcastManager.getInstance(mContext).sendBroadcast(BroadcastEvent.REFRESH_CONVERSATION_LIST);// 更新消息页面
                return true;
            }
        });
    }


    /**
     * 链接融云
     */
    private void connectRong(String token) {
        // Connects the chat client with the given token; on success,
        // RongImManager.getInstants().setInfo() runs. A rejected token or an error is only logged.
        // Callers install the receive listener right after this call, without waiting for the
        // result.
        Log.e("GarmeZaLoginActivity", "-------token--------");

        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.e("GarmeZaLoginActivity", "--fail---");
            }

            @Override
            public void onSuccess(String s) {
                Log.e("GarmeZaLoginActivity", "--onSuccess---" + s);
                RongImManager.getInstants().setInfo();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("GarmeZaLoginActivity", "--onerror---" + errorCode);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start of this screen, including when the user comes back from another
        // screen.
        ActivityStack.INSTANCE.finishAll();
    }

    /**
     * Exit takes two calls within 2000 ms. For example, calls at 10000 and 11500 ms show the
     * prompt and then really finish. Calls at 10000 and 12500 ms show the prompt twice, and the
     * second call opens a new window. Any path that ends in finish() on this activity goes through
     * this check.
     */
    @Override
    public void finish() {

        if ((System.currentTimeMillis() - exitTime) > 2000) {  //System.currentTimeMillis()无论何时调用，肯定大于2000
            Toast.makeText(ActivityMain.this, getResources().getString(R.string.exit_msg), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            // Pending requests are cancelled only on the real exit, not on the prompt.
            VolleyManager.INSTANCE.cancleAllRequest();
            super.finish();

        }

    }

    /**
     * Checks the Judge flags in a fixed order. The first flag that is set wins and is cleared, and
     * any others stay set for the next resume. For example, with jumpToFind and jumpToSelf both
     * true, the find tab shows now and the self tab on the following onResume. It relies on
     * fragmentMain having been built in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Judge.jumpToFind) {
            fragmentMain.showFragmentFind();
            Judge.jumpToFind = false;
        } else if (Judge.jumpToCircle) {
            fragmentMain.showFragmentCircle();
            Judge.jumpToCircle = false;
        }else if (Judge.jumpToMainHome) {
            fragmentMain.showFragmentHome();
            Judge.jumpToMainHome = false;
        }else if (Judge.jumpToSelf) {
            fragmentMain.showFragmentSelf();
            Judge.jumpToSelf = false;
        }
    }



    /**
     * Releases UMShareAPI resources and unregisters the connectivity receiver registered in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        unregisterReceiver();
    }

    /**
     * While a detail fragment is visible, each touch is offered to it first. If it returns true,
     * the activity's own views never see the event; otherwise normal dispatch continues.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentDetailFragment != null && contentDetailFragment.isVisible()) {
            if (contentDetailFragment.dispatchTouchEvent(ev)) {
                return true;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Removes the detail fragment and clears contentDetailFragment, then shows the float container
     * again. It starts MyBackAnimation, which slides the image down to mBeanFloatImage's top
     * offset. Both callers check that contentDetailFragment is non-null before calling, since that
     * field is what gets removed.
     */
    private void closeSupriseDetail() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction t = fm.beginTransaction();
        t.remove(contentDetailFragment);
        contentDetailFragment = null;
        t.commitAllowingStateLoss();
        mFloatImageContainer.setVisibility(View.VISIBLE);
        floatImageView.startAnimation(new MyBackAnimation(mBeanFloatImage));
    }

    /**
     * Back pressed while a detail is open resets PagerIndex to 1, closes the detail and consumes
     * the key. The menu key is consumed with only a log line. Every other key, including back with
     * no detail open, goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (contentDetailFragment != null && KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            PagerIndex=1;
            closeSupriseDetail();
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            Log.e("TAG", "11111111111");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Explanation fragment added in onCreate after a registration. It is removed and nulled when
     * it sends back "close" as true.
     */
    private FragmentExplanation fragmentExplanation;

    /**
     * Entry point for bundles sent up by child fragments. A FragmentContentDetail sender with a
     * non-null bundle is handled entirely in the first block, which returns. Other senders fall
     * through to explanation closing and the find-page keys. In the detail block, a recommend item
     * (PagerIndex 2) or a published item (any other value) replaces the current float image before
     * the close and hide flags are read.
     */
    @Override
    public void fragmentCallback(Fragment from, Bundle b) {
        super.fragmentCallback(from, b);
        // Kept so that MyBackAnimation can refresh this page's item images after the image
        // returns.
        if (from != null && from instanceof FragmentFindSurprise) {
            fragmentFindSurprise = (FragmentFindSurprise) from;
        }
        if (from != null && from instanceof FragmentContentDetail) {
            fragmentContentDetail = (FragmentContentDetail) from;

            if (from != null && from instanceof FragmentExplanation && b != null) {
                boolean close = b.getBoolean("close");
                if (close) {
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction t = fm.beginTransaction();
                    t.remove(fragmentExplanation);
                    t.commitAllowingStateLoss();
                    fragmentExplanation = null;
                }
            }

            if (b != null) {
                if (PagerIndex==2){
                    Serializable serializable2 = b.getSerializable(CALL_SURPRISE_DETAIL1);
                    if (serializable2 instanceof BeanContentDetailRecommendItem) {
                        // The old view is removed and the field nulled first, because the show
                        // methods do nothing while floatImageView is set.
                        mFloatImageContainer.removeAllViews();
                        floatImageView = null;
                        showFloatImage1((BeanContentDetailRecommendItem) serializable2);
                    }
                }else {
                    Serializable serializable2 = b.getSerializable("faburen");
                    if (serializable2 instanceof BeanUserPutContentItem) {
                        mFloatImageContainer.removeAllViews();
                        floatImageView = null;
                        showFloatImage2((BeanUserPutContentItem) serializable2);
                    }
                }

                boolean closeSurpriseDetail = b.getBoolean(CLOSE_SURPRISE_DETAIL);
                if (closeSurpriseDetail && contentDetailFragment != null) {
                    closeSupriseDetail();
                }

                // GONE only hides the container; the view and field stay, so closeSupriseDetail
                // can make the container visible again.
                boolean hideFloatImage = b.getBoolean(HIDE_FLOAT_IMAGE);
                if (hideFloatImage && floatImageView != null) {
                    mFloatImageContainer.setVisibility(View.GONE);
                }

                // Returning here stops a detail fragment's bundle from also being read by the
                // find-page handling below.
                return;
            }
        }

        // A "close" value of true from the explanation fragment removes it in its own transaction
        // and drops the reference.
        if (from != null && from instanceof FragmentExplanation && b != null) {
            boolean close = b.getBoolean("close");
            if (close) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction t = fm.beginTransaction();
                t.remove(fragmentExplanation);
                t.commitAllowingStateLoss();
                fragmentExplanation = null;
            }
        }

        /*
         *  发现页
         */
        if (b != null) {
            // showFloatImage ignores this while a float image already exists, so repeated taps
            // during a transition do not start a second one.
            Serializable serializable = b.getSerializable("call_suprise_detail");
            if (serializable instanceof BeanFloatImage) {
                showFloatImage((BeanFloatImage) serializable);
            }


            boolean closeSurpriseDetail = b.getBoolean(CLOSE_SURPRISE_DETAIL);
            if (closeSurpriseDetail && contentDetailFragment != null) {
                closeSupriseDetail();
            }

            boolean hideFloatImage = b.getBoolean(HIDE_FLOAT_IMAGE);
            if (hideFloatImage && floatImageView != null) {  //悬浮小图隐藏
                mFloatImageContainer.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Float image view, or null when none is shown. It is set by the show methods and cleared on
     * load failure, before a replacement, and at the end of MyBackAnimation. Each animation checks
     * it for null on every frame, since it can be cleared while an animation is running.
     */
    private GifImageView floatImageView;

    /**
     * 悬浮图
     */

    private void showFloatImage(BeanFloatImage beanFloatImage) {
        // Sizes and places a new view from the bean, loads the main image, and starts MyAnimation
        // only after loading completes. Paths ending in ".gif" use the GIF loader, and all others
        // use the bitmap loader. On failure a toast is shown and the view is removed, so nothing
        // is left half started. For example, width 200, height 150 and top 480 give a 200x150 view
        // 480 px below the container's top.
        if (floatImageView == null) {
            mBeanFloatImage = beanFloatImage;
            mFloatImageContainer.setVisibility(View.VISIBLE);
            floatImageView = new GifImageView(this);
            this.mFloatImageContainer.addView(floatImageView);
            FrameLayout.LayoutParams floatImageParams = new FrameLayout.LayoutParams(beanFloatImage.width, beanFloatImage.height);
            floatImageParams.topMargin = beanFloatImage.top;
            floatImageView.setLayoutParams(floatImageParams);

            // endsWith is case-sensitive, so a path ending in ".GIF" goes through the bitmap
            // loader.
            if (beanFloatImage.beanSurpriseItem.mMainImage.absolute_path.endsWith(".gif")) {
                //加载GIF图
                GifImageUtil.load(beanFloatImage.beanSurpriseItem.mMainImage.absolute_path, floatImageView, new GifImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String url, GifImageView view) {

                    }

                    @Override
                    public void onLoadingFailed(String url, GifImageView view, String failReason) {
                        MyToast.show(ActivityMain.this, "操作失败");
                        mFloatImageContainer.removeAllViews();
                        floatImageView = null;
                    }

                    @Override
                    public void onLoadingComplete(String url, GifImageView view, GifDrawable loadedDrawable) {
                        // The GIF path puts the decoded drawable on the view here. The bitmap path
                        // below only starts the animation.
                        floatImageView.setImageDrawable(loadedDrawable);
                        floatImageView.startAnimation(new MyAnimation(beanFloatImage));
                    }

                    @Override
                    public void onLoadingCancelled(String url, GifImageView view) {

                    }
                });
            } else {
                //加载普通图片
                ImageUtil.load(beanFloatImage.beanSurpriseItem.mMainImage.absolute_path, floatImageView, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        MyToast.show(ActivityMain.this, "操作失败");
                        mFloatImageContainer.removeAllViews();
                        floatImageView = null;
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        floatImageView.startAnimation(new MyAnimation(beanFloatImage));
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
            }
        }
    }

    /**
     * A 200 ms linear animation that moves the float view's top margin from the bean's top to 0.
     * On the final frame it commits the detail fragment, with the bean stored under "first_image".
     * For example, with top 480 the margin is 360 at 0.25, 240 at 0.5 and 0 at 1.0, when the
     * detail opens. It moves the view by changing layout params, not the Transformation, so the
     * view is laid out again on each frame.
     */
    class MyAnimation extends Animation {
        private BeanFloatImage mBeanFloatImage;
        private boolean isOver = false;

        MyAnimation(BeanFloatImage beanFloatImage) {
            mBeanFloatImage = beanFloatImage;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setDuration(200);
            setFillAfter(true);
            setInterpolator(new LinearInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatdTime, Transformation tf) {
            float totalTime = 1.0f;
            // Dividing by 1.0 leaves the time unchanged. Animation clamps the final normalized
            // time to 1.0 and LinearInterpolator returns it as is, so the exact equality below
            // matches on the last frame.
            float precent = interpolatdTime / totalTime;
            // isOver makes the commit happen once, even if the final frame is applied more than
            // once.
            if (!isOver && floatImageView != null) {

                Logger.e(TAG + "_precent = " + precent);

                FrameLayout.MarginLayoutParams layoutParams = (FrameLayout.MarginLayoutParams) floatImageView.getLayoutParams();
                layoutParams.topMargin = (int) (mBeanFloatImage.top * (1 - precent));
                floatImageView.setLayoutParams(layoutParams);
                if (1.0f == precent) {
                    contentDetailFragment = new FragmentContentDetail();
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction t = fm.beginTransaction();
                    Bundle b = new Bundle();
                    b.putSerializable("first_image", mBeanFloatImage);
                    contentDetailFragment.setArguments(b);
                    t.replace(R.id.layout_f_content_detail, contentDetailFragment);
                    t.commitAllowingStateLoss();
                    isOver = true;
                }
            }
        }
    }

    /**
     * Follows the same steps as showFloatImage, but the view is a fixed 100x100 at the top edge.
     * No geometry is stored, the image comes from the recommend item's mainImage, and it ends in
     * MyAnimation1.
     */
    private void showFloatImage1(BeanContentDetailRecommendItem beanContentDetailRecommendItem) {
        if (floatImageView == null) {
            mFloatImageContainer.setVisibility(View.VISIBLE);
            floatImageView = new GifImageView(this);
            this.mFloatImageContainer.addView(floatImageView);
            FrameLayout.LayoutParams floatImageParams = new FrameLayout.LayoutParams(100, 100);
            floatImageParams.topMargin = 0;
            floatImageView.setLayoutParams(floatImageParams);

            if (beanContentDetailRecommendItem.mainImage.absolute_path.endsWith(".gif")) {
                //加载GIF图
                GifImageUtil.load(beanContentDetailRecommendItem.mainImage.absolute_path, floatImageView, new GifImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String url, GifImageView view) {

                    }

                    @Override
                    public void onLoadingFailed(String url, GifImageView view, String failReason) {
                        MyToast.show(ActivityMain.this, "操作失败");
                        mFloatImageContainer.removeAllViews();
                        floatImageView = null;
                    }

                    @Override
                    public void onLoadingComplete(String url, GifImageView view, GifDrawable loadedDrawable) {
                        floatImageView.setImageDrawable(loadedDrawable);
                        floatImageView.startAnimation(new MyAnimation1(beanContentDetailRecommendItem));
                    }

                    @Override
                    public void onLoadingCancelled(String url, GifImageView view) {

                    }
                });
            } else {
                //加载普通图片
                ImageUtil.load(beanContentDetailRecommendItem.mainImage.absolute_path, floatImageView, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        MyToast.show(ActivityMain.this, "操作失败");
                        mFloatImageContainer.removeAllViews();
                        floatImageView = null;
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        floatImageView.startAnimation(new MyAnimation1(beanContentDetailRecommendItem));
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
            }
        }
    }

    /**
     * Holds the margin at 0 for 200 ms, then commits the detail with "first_image1". It also sets
     * PagerIndex to 2, so that detail's later callbacks are read through CALL_SURPRISE_DETAIL1.
     */
    class MyAnimation1 extends Animation {
        private BeanContentDetailRecommendItem beanContentDetailRecommendItem;
        private boolean isOver = false;

        MyAnimation1(BeanContentDetailRecommendItem beanContentDetailRecommendItem2) {
            beanContentDetailRecommendItem = beanContentDetailRecommendItem2;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setDuration(200);
            setFillAfter(true);
            setInterpolator(new LinearInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatdTime, Transformation tf) {
            float totalTime = 1.0f;
            float precent = interpolatdTime / totalTime;
            if (!isOver && floatImageView != null) {

                Logger.e(TAG + "_precent = " + precent);

                FrameLayout.MarginLayoutParams layoutParams = (FrameLayout.MarginLayoutParams) floatImageView.getLayoutParams();
                // showFloatImage1 places the float view at the top edge, so it stays there.
                layoutParams.topMargin = 0;
                floatImageView.setLayoutParams(layoutParams);
                if (1.0f == precent) {
                    contentDetailFragment = new FragmentContentDetail();
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction t = fm.beginTransaction();
                    Bundle b = new Bundle();
                    b.putSerializable("first_image1", beanContentDetailRecommendItem);
                    PagerIndex = 2;
                    contentDetailFragment.setArguments(b);
                    t.replace(R.id.layout_f_content_detail, contentDetailFragment);
                    t.commitAllowingStateLoss();
                    isOver = true;
                }
            }
        }
    }

    /**
     * Holds the margin at 0 for 200 ms, then commits the detail with "first_image2" and sets
     * PagerIndex to 3. Any value other than 2 makes fragmentCallback read the "faburen" key.
     */
    class MyAnimation2 extends Animation {
        private BeanUserPutContentItem beanUserPutContentItem;
        private boolean isOver = false;

        MyAnimation2(BeanUserPutContentItem beanUserPutContentItem2) {
            beanUserPutContentItem = beanUserPutContentItem2;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setDuration(200);
            setFillAfter(true);
            setInterpolator(new LinearInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatdTime, Transformation tf) {
            float totalTime = 1.0f;
            float precent = interpolatdTime / totalTime;
            if (!isOver && floatImageView != null) {
                Logger.e(TAG + "_precent = " + precent);

                FrameLayout.MarginLayoutParams layoutParams = (FrameLayout.MarginLayoutParams) floatImageView.getLayoutParams();
                // showFloatImage2 places the float view at the top edge, so it stays there.
                layoutParams.topMargin = 0;
                floatImageView.setLayoutParams(layoutParams);
                if (1.0f == precent) {
                    contentDetailFragment = new FragmentContentDetail();
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction t = fm.beginTransaction();
                    Bundle b = new Bundle();
                    b.putSerializable("first_image2", beanUserPutContentItem);
                    PagerIndex = 3;
                    contentDetailFragment.setArguments(b);
                    t.replace(R.id.layout_f_content_detail, contentDetailFragment);
                    t.commitAllowingStateLoss();
                    isOver = true;
                }
            }
        }
    }

    /**
     * Follows the same steps as showFloatImage1 for a published item, reading its mMainImage and
     * ending in MyAnimation2.
     */
    private void showFloatImage2(BeanUserPutContentItem beanUserPutContentItem) {
        if (floatImageView == null) {
            mFloatImageContainer.setVisibility(View.VISIBLE);
            floatImageView = new GifImageView(this);
            this.mFloatImageContainer.addView(floatImageView);
            FrameLayout.LayoutParams floatImageParams = new FrameLayout.LayoutParams(100, 100);
            floatImageParams.topMargin = 0;
            floatImageView.setLayoutParams(floatImageParams);

            if (beanUserPutContentItem.mMainImage.absolute_path.endsWith(".gif")) {
                //加载GIF图
                GifImageUtil.load(beanUserPutContentItem.mMainImage.absolute_path, floatImageView, new GifImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String url, GifImageView view) {

                    }

                    @Override
                    public void onLoadingFailed(String url, GifImageView view, String failReason) {
                        MyToast.show(ActivityMain.this, "操作失败");
                        mFloatImageContainer.removeAllViews();
                        floatImageView = null;
                    }

                    @Override
                    public void onLoadingComplete(String url, GifImageView view, GifDrawable loadedDrawable) {
                        floatImageView.setImageDrawable(loadedDrawable);
                        floatImageView.startAnimation(new MyAnimation2(beanUserPutContentItem));
                    }

                    @Override
                    public void onLoadingCancelled(String url, GifImageView view) {

                    }
                });
            } else {
                //加载普通图片
                ImageUtil.load(beanUserPutContentItem.mMainImage.absolute_path, floatImageView, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        MyToast.show(ActivityMain.this, "操作失败");
                        mFloatImageContainer.removeAllViews();
                        floatImageView = null;
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        floatImageView.startAnimation(new MyAnimation2(beanUserPutContentItem));
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
            }
        }
    }

    /**
     * The reverse of MyAnimation: over 200 ms the margin goes from 0 to the bean's top. For
     * example, with top 480 it is 120 at 0.25, 240 at 0.5 and 480 at 1.0. On that last frame the
     * container is emptied, floatImageView is cleared and the stored pages are refreshed. Because
     * the field is cleared, any later frame finds null and does nothing, so the cleanup runs once.
     */
    class MyBackAnimation extends Animation {
        private BeanFloatImage mBeanFloatImage;

        MyBackAnimation(BeanFloatImage beanFloatImage) {
            mBeanFloatImage = beanFloatImage;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setDuration(200);
            setFillAfter(true);
            setInterpolator(new LinearInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatdTime, Transformation t) {
            float totalTime = 1.0f;
            float precent = interpolatdTime / totalTime;
            if (floatImageView != null) {
                FrameLayout.MarginLayoutParams layoutParams = (FrameLayout.MarginLayoutParams) floatImageView.getLayoutParams();
                // The cast truncates, so for example 480 × 0.333 gives 159.
                layoutParams.topMargin = (int) (mBeanFloatImage.top * precent);
                floatImageView.setLayoutParams(layoutParams);

                if (1.0f == precent) {
                    mFloatImageContainer.removeAllViews();
                    floatImageView = null;
                    // Each reference is cleared after its refresh, so each return triggers the
                    // refresh once.
                    if (fragmentFindSurprise != null) {
                        fragmentFindSurprise.refreshItemImageShow();
                        fragmentFindSurprise = null;
                    }
                    if (fragmentContentDetai != null) {
                        fragmentContentDetai.refreshItemImageShow();
                        fragmentContentDetai = null;
                    }
                }
            }
        }
    }

    /**
     * 注册广播
     * (监听网络连接状态变化)
     */
    private ConnectionChangeReceiver myReceiver;

    /**
     * Listens for the CONNECTIVITY_CHANGE action with ConnectionChangeReceiver and keeps the
     * receiver for unregistering.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        myReceiver = new ConnectionChangeReceiver();
        this.registerReceiver(myReceiver, filter);
    }

    /**
     * The null check skips unregistering when registration never ran.
     */
    private void unregisterReceiver() {
        if (myReceiver != null) {
            this.unregisterReceiver(myReceiver);
        }
    }

    /**
     * 处理友盟分享、授权后回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result to UMShareAPI after the base class, so share and authorization flows
        // started here receive their results.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 根据Intent切换到消息页或首页
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // "is_jump_mes" takes priority: when it is set and fragmentMain exists, the message
        // fragment is shown and "showhome" is not read. Otherwise a true "showhome" shows the home
        // fragment. Missing extras default to false, so a plain intent changes nothing.
        // getIntent() is not replaced here, so it still returns the launching intent.
        super.onNewIntent(intent);

            if(intent!=null) {
                boolean is_jump_mes = intent.getBooleanExtra("is_jump_mes", false);
                if (is_jump_mes && fragmentMain != null) {
                    fragmentMain.showMessageFragment();
                }else {
                    boolean showhome = intent.getBooleanExtra("showhome", false);
                  if (fragmentMain!=null&&showhome){
                      fragmentMain.showFragmentHome();
                  }
                }
            }

    }

    /**
     * 初始化statusBar颜色
     */
    private void initStatusBar() {
        // Finds the system view named "statusBarBackground" by identifier and keeps it once found.
        // While none is found, statusBarView stays null and the next call tries again. In light
        // mode the background drawable is cleared before MVPConfig.statusDrawable is set.
        if (statusBarView == null) {
            int resourceId = getResources().getIdentifier("statusBarBackground", "id", "android");
            statusBarView = getWindow().findViewById(resourceId);
        }

        if (statusBarView != null) {
            if (isStatusBarLight()) {
                statusBarView.setBackgroundDrawable(null);
            }
            statusBarView.setBackgroundResource(MVPConfig.statusDrawable);
        }
    }

    /**
     * 是否需要初始化statusBar颜色
     */
    protected boolean isStatusBar() {
        // Protected so that a subclass can change whether the status bar is set up; by default it
        // reads MVPConfig.
        return MVPConfig.isStatusBar();
    }

    /**
     * statusBar背景是否是浅色，如果是浅色则文字为黑色
     */
    protected boolean isStatusBarLight() {
        // Read before super.onCreate to pick light mode, and again on each initStatusBar call.
        return MVPConfig.isStatusBarLight;
    }
}
