/*
 * Supplies the shared fragment_search_content layout to GarmeZaBaseFragment, keeps the init,
 * setListener, getNetworkData and onClick hooks empty, and clears ButterKnife bindings once its
 * view is destroyed.
 */
package com.garmeza.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.garmeza.R;
import com.garmeza.base.GarmeZaBaseFragment;

/**
 * 搜索商品结果
 */

public class SearchGoodsFragment extends GarmeZaBaseFragment {

    /**
     * Attaches an empty Bundle as arguments, so getArguments() never returns null.
     */
    public static SearchGoodsFragment newInstance() {
        SearchGoodsFragment fragment = new SearchGoodsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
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
        ButterKnife.unbind(this);
    }
}
