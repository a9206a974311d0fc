/*
 * Fragment that supplies a ListView layout as content for the BaseContentFragment wrapper and
 * hides the prompt layer once the view exists. Header, footer and adapter calls go straight to
 * that list.
 */
package com.base.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.base.R;
import com.base.adapter.BaseHolderAdapter;
import com.base.bean.BaseBean;

/**
 *  为fragment提供ListView
 */
public class FragmentForListView<D extends BaseBean> extends BaseContentFragment {

    private ListView mListView;
    private BaseHolderAdapter<D> mAdapter;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_for_listview,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = (ListView)view.findViewById(R.id.list_view);

        // The prompt layer starts hidden so the list shows; a caller that wants loading must call
        // showLoading afterwards.
        closePromptPage();

    }

    public void addHeaderView(View headerView){
        // Valid only after onViewCreated has found the list, since mListView is null before then.
        mListView.addHeaderView(headerView);
    }


    public void addFooterView(View footerView){
        mListView.addFooterView(footerView);
    }

    public void setAdapter(ListAdapter adapter){
        mListView.setAdapter(adapter);
    }

}
