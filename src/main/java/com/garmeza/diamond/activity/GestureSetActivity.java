/*
 * Lets the user create a gesture password by drawing the same pattern twice on a
 * GestureLockLayout, with a text view showing hints between attempts. initGesture configures the
 * layout and inintLisenter attaches the callbacks, which handle a pattern joining too few dots,
 * the end of the first drawing and the result of the second one. A matching second drawing is
 * stored as JSON in shared preferences and on the shared user data, then MyDiamondsActivity is
 * opened and this screen finishes. The back key sends the user to ActivityMain.
 */
package com.garmeza.diamond.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.base.DarkBaseActivity;
import com.garmeza.common.Constant;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.Judge;
import com.garmeza.widget.gesture.CustomLockView;
import com.garmeza.widget.gesture.GestureLockLayout;
import com.garmeza.widget.gesture.ILockView;
import com.garmeza.widget.gesture.LockViewFactory;

import java.util.List;

public class GestureSetActivity extends DarkBaseActivity {


    @Bind(R.id.set_gesture)
    GestureLockLayout mSetGesture;
    @Bind(R.id.tishiyu)
    TextView mTishiyu;
    /**
     * Created with the activity on the main thread, so the delayed resets run on the UI thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_set_gesture;
    }

    @Override
    protected void data() {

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
        mSetGesture.setDotCount(3);
        // The hint in onConnectCountUnmatched hard-codes 4, so that text must change along with
        // this minimum.
        mSetGesture.setMinCount(4);
        mSetGesture.setLockView(new LockViewFactory() {
            @Override
            public ILockView newLockView() {
                return new CustomLockView(mContext);
            }
        });
        // Touched and matched paths share one colour, and only an unmatched path turns red.
        mSetGesture.setTouchedPathColor(Color.parseColor("#00a69a"));
        mSetGesture.setMatchedPathColor(Color.parseColor("#00a69a"));
        mSetGesture.setUnmatchedPathColor(Color.parseColor("#ff5555"));
        mSetGesture.setMode(0);
    }

    private void inintLisenter() {
        mSetGesture.setOnLockResetListener(new GestureLockLayout.OnLockResetListener() {
            @Override
            public void onConnectCountUnmatched(int connectCount, int minCount) {
                // A pattern that is too short is cleared and a red retry hint is shown.
                resetGesture();
                mTishiyu.setText("至少链接4个点，请重新绘制");
                mTishiyu.setTextColor(getResources().getColor(R.color.text_ff5555));
            }

            @Override
            public void onFirstPasswordFinished(List<Integer> answerList) {
                // The pad is cleared after the first drawing so the user can draw the pattern
                // again to confirm it.
                resetGesture();
                mTishiyu.setText("重复手势密码");
                mTishiyu.setTextColor(getResources().getColor(R.color.text_color_999999));
            }

            @Override
            public void onSetPasswordFinished(boolean isMatched, List<Integer> answerList) {
                if (isMatched) {
                    mTishiyu.setText("创建手势密码成功");
                    mTishiyu.setTextColor(getResources().getColor(R.color.text_color_999999));
                    //第一步：把手势列表转为String合适存储的格式
                    Gson gson = new Gson();
                    // For example, an answerList of [0, 1, 2, 5] becomes the string "[0,1,2,5]".
                    String gestureContent = gson.toJson(answerList);
                    //第二步：把密码存储到SP
                    SharedPreferences sharedPreferences = getSharedPreferences("mima", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("gestureContent", gestureContent);
                    // commit writes synchronously, so the pattern is saved before the next screen
                    // starts.
                    editor.commit();
                    Constant.mUserData.setPinzuan_gesture(gestureContent);

                    Intent intent = new Intent(mContext, MyDiamondsActivity.class);

                    startActivity(intent);
                    // The layout is not reset on success because this screen closes.
                    finish();
                } else {
                    mTishiyu.setText("与上次绘制不一致，请重新绘制");
                    mTishiyu.setTextColor(getResources().getColor(R.color.text_ff5555));
                    resetGesture();
                }
            }
        });
    }

    private void resetGesture() {
        // The layout is cleared 200 ms after the callback rather than at once, so the drawn path
        // and its colour stay visible briefly.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSetGesture.resetGesture();
            }
        }, 200);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back launches ActivityMain with Judge.jumpToFind set, whether or not a gesture was
        // saved, and super is still called, so the default back handling is not suppressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Judge.jumpToFind = true;
            Intent intent = new Intent(mContext, ActivityMain.class);
            mContext.startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);
    }
}
