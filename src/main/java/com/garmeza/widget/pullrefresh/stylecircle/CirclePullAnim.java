/*
 * A pull-to-refresh header that drives an ArcLoadingView. While the user pulls, moveAnim sets the
 * arc and rotation from the pull distance. On refresh, two endless animators spin the view and
 * sweep its arc, and resetAnim cancels them. The animators are built only after the view's posted
 * Runnable runs, so refreshAnim does nothing before then.
 */
package com.garmeza.widget.pullrefresh.stylecircle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.garmeza.R;
import com.widget.pullrefresh.PullAnim;

public class CirclePullAnim implements PullAnim {

    private ObjectAnimator rotateAnim;
    private ObjectAnimator arcAnim;
    private ArcLoadingView arcLoadingView;

    public CirclePullAnim(Context context, ViewGroup viewGroup) {
        // Inflating with viewGroup as the root adds the layout to it, which is why the loader is
        // then found through viewGroup.
        LayoutInflater.from(context).inflate(R.layout.widget_pull_loading_circle, viewGroup);
        arcLoadingView = (ArcLoadingView) viewGroup.findViewById(R.id.arcloading);
        arcLoadingView.post(new Runnable() {
            @Override
            public void run() {
                initAnim();
            }
        });

    }

    public void initAnim(){
        if (rotateAnim == null) {
            rotateAnim = ObjectAnimator.ofFloat(arcLoadingView, "rotation", 0, 360);
            rotateAnim.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnim.setInterpolator(new LinearInterpolator());
            rotateAnim.setDuration(500);
        }

        if (arcAnim == null) {
            // The "angle" property is set through setAngle, swinging from 150 to 0 and back every
            // 500 ms.
            arcAnim = ObjectAnimator.ofFloat(arcLoadingView, "angle", 150, 0);
            arcAnim.setRepeatMode(ObjectAnimator.REVERSE);
            arcAnim.setRepeatCount(-1);
            arcAnim.setDuration(500);
        }
    }


    @Override
    public void resetAnim() {
        if(rotateAnim!=null){
            rotateAnim.cancel();
        }
        if(arcAnim!=null){
            arcAnim.cancel();
        }
    }

    @Override
    public void moveAnim(int changeDistance, int pullLoadingHeight) {
        // Pull beyond 50 px past pullLoadingHeight is clamped, which keeps percent at most 1 and
        // angle at most 180; for example, height 100 and distance 100 give percent 0.5, angle 90
        // and rotation 30.
        if(changeDistance > pullLoadingHeight + 50){
            changeDistance = pullLoadingHeight + 50;
        }
        if(changeDistance < 50){
            arcLoadingView.setAngle(0);
        }else{
            float percent = (float) (changeDistance - 50) / (pullLoadingHeight);
            float angle = 180*percent;
            if(angle<=180){
                arcLoadingView.setAngle(angle);
            }
            ViewHelper.setRotation(arcLoadingView, angle / 3);
        }
    }

    @Override
    public void refreshAnim() {
        if(rotateAnim!=null&&arcAnim!=null){
            rotateAnim.start();
            arcAnim.start();
        }
    }
}
