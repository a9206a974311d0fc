/*
 * Base activity that closes itself on a left-to-right horizontal fling and reports each resume to
 * Umeng analytics. It can also show a feedback dialog whenever a screenshot is taken. onCreate
 * computes the swipe threshold and builds the gesture detector, and dispatchTouchEvent feeds that
 * detector every touch before normal dispatch. Fragments can switch slide exit through the
 * callback bundle. responseListen creates the screenshot manager; onResume and onPause then start
 * and stop it, and each shot opens a dialog whose feedback button broadcasts the image path.
 */
package com.base.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.base.R;
import com.base.log.Logger;
import com.base.util.ScreenShotListenManager;
import com.base.util.UtilsShowWindow;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity implements OnFragmentCallbackListener {

    /**
     * When false, the fling listener only defers to the default handling and never finishes; set
     * directly, through setIsExitBySlide, or from a fragment's callback bundle.
     */
    protected boolean isExitBySlide = true;
    private GestureDetector mGestureDetector;
    /**
     * Static, so every instance shares it and each onCreate rewrites it; it holds 100 dp in
     * pixels, e.g. 300 at density 3.0.
     */
    private static float SWIPE_MIN_DISTANCE_X;

    private GestureDetector.SimpleOnGestureListener mFinishListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean onFling = false;
            if(!isExitBySlide){
                onFling = super.onFling(e1, e2, velocityX, velocityY);
            }else{

                // Either event may be null, so distances are measured only when both exist.
                if(e1!=null&&e2!=null){
                    float distX = e2.getX() - e1.getX();
                    float distY = e2.getY() - e1.getY();
                    // 1.732 is about tan 60°, so the move must lie within roughly 30 degrees of
                    // horizontal, point right and pass the threshold. Example at density 3: distX
                    // 400 and distY 200 pass, since 400 > 346.4 and 400 > 300.
                    if (Math.abs(distX) > Math.abs(distY) * 1.732f && distX > SWIPE_MIN_DISTANCE_X) {
                        finish();
                    }
                }
                onFling = super.onFling(e1, e2, velocityX, velocityY);
            }
            return onFling;
        }
    };
    private ScreenShotListenManager manager;
    private TextView title;
    private TextView des;
    private Button agree,refuse;


    /**
     * Set from the runtime subclass before the constructor body runs, so the constructor's log
     * already names the concrete activity.
     */
    protected final String TAG = getClass().getSimpleName();

    protected BaseActivity() {
        Logger.e("Activity_" +  TAG);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        float density = getResources().getDisplayMetrics().density;
        SWIPE_MIN_DISTANCE_X = 100 * density;
        // Must exist before any touch arrives, because dispatchTouchEvent uses it without a null
        // check.
        mGestureDetector = new GestureDetector(this, mFinishListener);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The detector only observes: its result is ignored and every event still goes through
        // normal dispatch.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void setIsExitBySlide(boolean isExitBySlide) {
        this.isExitBySlide = isExitBySlide;
    }

    @Override
    public void fragmentCallback(Fragment fragment, Bundle bundle) {
        if(bundle!=null){
            // Any bundle from a fragment resets the flag, and a missing key reads as true, so an
            // unrelated bundle turns slide exit back on.
            isExitBySlide = bundle.getBoolean("is_exit_by_slide", true);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (manager != null) {
            // Stays null until responseListen runs, so resume and pause do nothing before then.
            manager.startListen();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (manager != null) {
            manager.stopListen();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 截屏意见反馈
     */

    public void responseListen(){

        // Each call stops the previous manager and builds a new one with its listener; it listens
        // while this screen is resumed. The dialog fields below are overwritten on every shot.
        if (manager != null) {
            manager.stopListen();
        }
        manager = ScreenShotListenManager.newInstance(BaseActivity.this);
        manager.setListener(
                new ScreenShotListenManager.OnScreenShotListener() {
                    @Override
                    public void onShot(final String imagePath) {
                        // Inflated fresh for each shot, and the title, des, agree and refuse
                        // fields are reassigned from it.
                        View view = View.inflate(BaseActivity.this, R.layout.tankuang, null);

                        title = (TextView)view.findViewById(R.id.response_title);
                        des = (TextView)view.findViewById(R.id.response_des);
                        agree = (Button)view.findViewById(R.id.agree_response);
                        refuse = (Button)view.findViewById(R.id.refause_response);

                        title.setText("意见反馈");
                        des.setText("发现bug，反馈意见，联系客服，只需在相关页面截屏，输入宝贵意见即可。");
                        agree.setText("反馈");
                        refuse.setText("取消");

                        // Button listeners are attached after the dialog is shown, and both
                        // buttons close it through UtilsShowWindow.
                        UtilsShowWindow.showMyDialog(BaseActivity.this, view);

                        agree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent();
                                intent.putExtra("img",imagePath);
                                // Only a receiver registered for this action gets the screenshot
                                // path, which travels in the "img" extra.
                                intent.setAction("cometoresponse");

                                sendBroadcast(intent);

                                UtilsShowWindow.dismissDialog();
                            }
                        });

                        refuse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UtilsShowWindow.dismissDialog();
                            }
                        });
                    }
                }
        );

       // Starts at once, without waiting for the next onResume; onPause stops it.
       manager.startListen();

    }
}
