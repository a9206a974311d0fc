/*
 * A text-only pull-to-refresh header. It inflates a layout, adds it to the given ViewGroup, and
 * changes one TextView's hint as the pull moves, when the refresh starts and on reset.
 */
package com.garmeza.widget.pullrefresh.stylecircle;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeza.R;
import com.widget.pullrefresh.PullAnim;

/**
 * 下拉刷新文字
 */
public class GarmezaViewAnim implements PullAnim {

    private ImageView imageView;
    private TextView text;
    private AnimationDrawable animationDrawable;
    private boolean isAnimating = false;

    public GarmezaViewAnim(Context context, ViewGroup listView) {

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The layout is inflated without a parent and then added, so it gets the ViewGroup's
        // default layout params.
        View relativeLayout = LayoutInflater.from(context).inflate(R.layout.refres, null);
        text = (TextView) relativeLayout.findViewById(R.id.refres);
        listView.addView(relativeLayout);
    }


    @Override
    public void moveAnim(int changeDistance,int pullLoadingHeight) {
        // A fixed 150 px threshold applies: below it the hint says pull down to refresh, and at or
        // above it the hint says release to refresh.
        if(changeDistance < 150){
            text.setText("下拉可以刷新...");
        }else {
            text.setText("松开立即刷新...");
        }
        isAnimating = true;
    }

    @Override
    public void refreshAnim() {
        text.setText("正在刷数据中...");
    }

    /**
     * Restores the starting hint so the next pull begins with the same text.
     */
    @Override
    public void resetAnim() {
        text.setText("下拉可以刷新...");
        isAnimating = false;
        if(this.animationDrawable != null){
            if (this.isAnimating) {
                this.animationDrawable.stop();
                isAnimating = false;
            }
        }
    }
}
