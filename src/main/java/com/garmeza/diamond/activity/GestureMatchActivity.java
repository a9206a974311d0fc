/*
 * Checks a drawn unlock gesture against the one stored on the cached user data. data() reads the
 * caller's "frome" extra and the stored gesture, and init() loads that gesture as the answer of
 * the lock layout. The verify listener then decides where to go: a match from caller "0" opens
 * MyDiamondsActivity, any other match just closes the screen, and a mismatch shows a toast. The
 * back key also depends on "frome" and returns to the main activity for callers other than "0".
 */
package com.garmeza.diamond.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;

import com.base.util.UtilToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.base.DarkBaseActivity;
import com.garmeza.common.Constant;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.Judge;
import com.garmeza.widget.gesture.CustomLockView;
import com.garmeza.widget.gesture.GestureLockLayout;
import com.garmeza.widget.gesture.ILockView;
import com.garmeza.widget.gesture.LockViewFactory;

import java.util.ArrayList;
import java.util.List;

public class GestureMatchActivity extends DarkBaseActivity {
    /**
     * Identifies the calling screen. The code calls equals on it and treats "0" specially, so
     * callers must supply this extra.
     */
    private String mFrome;//来自哪个界面
    @Bind(R.id.match_gesture)
    GestureLockLayout mMatchGesture;
    private String gestureContent;
    private Handler mHandler = new Handler();

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_match_gesture;
    }

    @Override
    protected void data() {
        mFrome = getIntent().getStringExtra("frome");
        gestureContent = Constant.mUserData.getPinzuan_gesture();
    }

    @Override
    protected void init() {
        initGesture();
    }

    @Override
    protected void setListener() {
        inintLisenter();

    }

    @Override
    protected void getNetworkData() {

    }

    @Override
    public void onClick(View v) {

    }

    private void initGesture() {

        mMatchGesture.setDotCount(3);
        mMatchGesture.setMinCount(4);

        Gson gson = new Gson();

        // The stored gesture is a JSON array of integers. When none is stored, no answer is set on
        // the layout.
        if (!TextUtils.isEmpty(gestureContent)) {
            List<Integer> answer = gson.fromJson(gestureContent, new TypeToken<ArrayList<Integer>>() {
            }.getType());
            mMatchGesture.setAnswer(answer);
        }
        mMatchGesture.setLockView(new LockViewFactory() {
            @Override
            public ILockView newLockView() {
                return new CustomLockView(mContext);
            }
        });

        // Touched and matched paths share one colour, and unmatched paths get a different one.
        mMatchGesture.setTouchedPathColor(Color.parseColor("#00a69a"));
        mMatchGesture.setMatchedPathColor(Color.parseColor("#00a69a"));
        mMatchGesture.setUnmatchedPathColor(Color.parseColor("#ff5555"));
        mMatchGesture.setMode(1);

    }

    private void inintLisenter() {

        mMatchGesture.setOnLockVerifyListener(new GestureLockLayout.OnLockVerifyListener() {


            @Override
            public void onGestureTryTimesBoundary() {

            }

            @Override
            public void onGestureSelected(int id) {

            }

            @Override
            public void onGestureFinished(boolean matched) {
                // The reset is scheduled before the branch, so it runs whether or not the gesture
                // matched.
                resetGesture();
                if (matched) {

                    //相同

                    if (mFrome.equals("0")){
                        Intent intent = new Intent(mContext, MyDiamondsActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        finish();
                    }


                } else {
                    UtilToast.showToast(mContext, "密码错误");
                }
            }
        });

    }

    private void resetGesture() {

        // The reset runs 200 ms later on the handler created with the activity, rather than at
        // once.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMatchGesture.resetGesture();
            }
        }, 200);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For callers other than "0", back sets Judge.jumpToFind and starts ActivityMain before
        // finishing; for caller "0" it only finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!mFrome.equals("0")) {
                Judge.jumpToFind = true;

                Intent intent = new Intent(mContext, ActivityMain.class);
                mContext.startActivity(intent);
            }
            finish();
        }

        // Back is still passed on to the default key handling after finish(), and every other key
        // goes straight there.
        return super.onKeyDown(keyCode, event);

    }


}
