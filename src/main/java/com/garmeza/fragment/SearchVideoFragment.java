/*
 * Video search tab. It returns the shared fragment_search_content layout to GarmeZaBaseFragment.
 * Its init, setListener, getNetworkData and onClick are all empty, and onDestroyView unbinds
 * ButterKnife.
 */
package com.garmeza.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.garmeza.R;
import com.garmeza.base.GarmeZaBaseFragment;

/**
 * 搜索视频
 */
public class SearchVideoFragment extends GarmeZaBaseFragment {

    /**
     * Sets an empty argument Bundle, so no query or filter is passed in at creation.
     */
    public static SearchVideoFragment newInstance() {
        SearchVideoFragment fragment = new SearchVideoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.fragment_search_content;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getNetworkData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown. No fields here carry @Bind.
        ButterKnife.unbind(this);
    }
}
