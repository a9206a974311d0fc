/*
 * A text-only load-more footer, built like the pull-to-refresh header. It inflates the same layout
 * into the given ViewGroup and swaps one TextView's hint during the pull, the load and the reset.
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
 * 上拉加载更多文字
 */
public class GarmezaViewAnimLoadMore implements PullAnim {

    private ImageView imageView;
    private TextView text;
    private AnimationDrawable animationDrawable;
    private boolean isAnimating = false;

    public GarmezaViewAnimLoadMore(Context context, ViewGroup listView) {

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View relativeLayout = LayoutInflater.from(context).inflate(R.layout.refres, null);
        text = (TextView) relativeLayout.findViewById(R.id.refres);
        listView.addView(relativeLayout);
    }


    @Override
    public void moveAnim(int changeDistance,int pullLoadingHeight) {
        // Below 150 px of pull the hint asks the user to pull up for more data; from 150 on it
        // says release, using the same wording as the refresh header.
        if(changeDistance < 150){
            text.setText("上拉可以加载更多数据");
        }else {
            text.setText("松开立即刷新...");
        }
        isAnimating = true;
    }

    @Override
    public void refreshAnim() {
        // This hint shows while the load runs; resetAnim puts the pull-up hint back.
        text.setText("正在加载更多数据");
    }

    @Override
    public void resetAnim() {
        text.setText("上拉可以加载更多数据");
        isAnimating = false;
        if(this.animationDrawable != null){
            if (this.isAnimating) {
                this.animationDrawable.stop();
                isAnimating = false;
            }
        }
    }
}
