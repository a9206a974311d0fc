/*
 * Base for screens whose onCreate runs a fixed sequence: set the layout from getLayoutViewId, bind
 * ButterKnife views, store the context, then call data, init, setListener and getNetworkData in
 * that order; concrete subclasses also supply onClick.
 */
package com.garmeza.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutViewId());
        // Binding has to come after setContentView, because the annotated views are looked up in
        // the layout that was just set.
        ButterKnife.bind(this);
        mContext = this;
        data();
        init();
        setListener();
        getNetworkData();
    }

    // 获取要传过来的数据
    protected abstract void data();

    /**
     * @return 布局layout
     */
    protected abstract int getLayoutViewId();

    /**
     * 初始化布局
     */
    protected abstract void init();

    /**
     * 设置控件点击事件等。
     */
    protected abstract void setListener();

    /**
     * 拉取网络数据
     */
    protected abstract void getNetworkData();


}
