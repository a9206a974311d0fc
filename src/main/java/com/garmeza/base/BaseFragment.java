/*
 * Base for fragments whose onCreateView inflates getLayoutViewId, binds ButterKnife views to that
 * root, then calls init, setListener and getNetworkData in that order and returns the root; unlike
 * the activity base it has no data step, and concrete subclasses supply onClick.
 */
package com.garmeza.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment基类
 */

public abstract class BaseFragment extends Fragment implements View.OnClickListener
{
    protected Context mContext;
    protected View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mContext = getActivity();
        // Passing false keeps the inflated view detached from container; the fragment framework
        // attaches the returned root itself.
        mView = inflater.inflate(getLayoutViewId(), container, false);
        ButterKnife.bind(this, mView);

        init();
        setListener();
        getNetworkData();

        return mView;
    }

    /**
     * @return 布局layout
     */
    protected abstract int getLayoutViewId();

    /**
     * 初始化控件
     */
    protected abstract void init();

    /**
     * 设置点击事件之类的。
     */
    protected abstract void setListener();

    /**
     * 拉取网络数据
     */
    protected abstract void getNetworkData();
}
