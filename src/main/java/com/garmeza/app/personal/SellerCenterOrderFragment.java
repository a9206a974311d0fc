/*
 * Hosts five seller order lists as swipeable pages under a sliding tab strip, with a count badge
 * on the first tab. Once the view exists, addFragment builds the page fragments and a state pager
 * adapter on the child fragment manager serves them. Tab taps are routed back into the pager.
 * mTitles and mFragments are read by the same index, so their orders must match. setRedCount and
 * setRefreshWaitList are for outside callers and only take effect after onViewCreated has set up
 * the tab strip and pages.
 */
package com.garmeza.app.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garmeza.R;
import com.garmeza.util.ViewFindUtils;

import java.util.ArrayList;

public class SellerCenterOrderFragment extends Fragment implements OnTabSelectListener {

    private SlidingTabLayout stl_tablayout;

    private ViewPager vp_viewpager;

    private Context mContext;

    private MyPagerAdapter mAdapter;
    private FragmentSellerOrderAll fragmentSellerOrderAll;
    private FragmentSellerOrderComment fragmentSellerOrderComment;
    private FragmentSellerOrderDelivery fragmentSellerOrderDelivery;
    private FragmentSellerOrderFinish fragmentSellerOrderFinish;
    private FragmentSellerOrderPay fragmentSellerOrderPay;
    /**
     * Index i labels page i of mFragments, so reordering one array without the other mislabels the
     * tabs. The adapter reads mTitles[position] for every position below mFragments.size(), so
     * this array must be at least as long as the page list.
     */
    private final String[] mTitles = {"待发货", "待支付", "物流中", "待评价", "全部"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seller_center_order, null);
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both views are first looked up in the whole activity window, not only in this fragment's
        // view.
        View decorView = getActivity().getWindow().getDecorView();
        vp_viewpager = (ViewPager) ViewFindUtils.find(decorView, R.id.vp_viewpager);
        stl_tablayout = (SlidingTabLayout) ViewFindUtils.find(decorView, R.id.stl_tablayout);
        // Pages must exist before the adapter is set, because getCount reads mFragments.size().
        addFragment();
        // The pager is read again from this fragment's own view. This instance is the one that
        // receives the adapter and is bound to the tab strip.
        vp_viewpager = (ViewPager) view.findViewById(R.id.vp_viewpager);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        vp_viewpager.setAdapter(mAdapter);
        // With five pages the limit is 5, so from any page the other four stay in range. They are
        // kept alive rather than destroyed and recreated while swiping.
        vp_viewpager.setOffscreenPageLimit(mFragments.size());
        stl_tablayout.setViewPager(vp_viewpager);
        stl_tablayout.setOnTabSelectListener(this);
        vp_viewpager.setCurrentItem(0);
        // The badge on tab 0 gets small text. setRedCount later fills or hides this same badge.
        TextView msgView = stl_tablayout.getMsgView(0);
        msgView.setTextSize(9);
    }

    @Override
    public void onTabSelect(int position) {
        vp_viewpager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    private void addFragment() {
        // Clearing first keeps the list at five pages if the view is created again. Without it, a
        // second onViewCreated would append five more, giving ten.
        mFragments.clear();
        fragmentSellerOrderDelivery = new FragmentSellerOrderDelivery();
        fragmentSellerOrderPay = new FragmentSellerOrderPay();
        fragmentSellerOrderFinish = new FragmentSellerOrderFinish();
        fragmentSellerOrderComment = new FragmentSellerOrderComment();
        fragmentSellerOrderAll = new FragmentSellerOrderAll();
        mFragments.add(fragmentSellerOrderDelivery);
        mFragments.add(fragmentSellerOrderPay);
        mFragments.add(fragmentSellerOrderFinish);
        mFragments.add(fragmentSellerOrderComment);
        mFragments.add(fragmentSellerOrderAll);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Both fields are assigned together in addFragment. Before onViewCreated nothing is refreshed;
     * afterwards the delivery and finish pages are asked to reload.
     */
    public void setRefreshWaitList() {
        if (fragmentSellerOrderDelivery != null) {
            fragmentSellerOrderDelivery.refreshList();
        }
        if (fragmentSellerOrderComment != null) {
            fragmentSellerOrderFinish.refreshList();
        }
    }

    /**
     * Needs onViewCreated to have run, since stl_tablayout is only assigned there. A count of 3
     * shows a badge reading 3 on the first tab, while 0 or any negative count hides it.
     */
    public void setRedCount(int count) {
        Log.e("wqq", "设置啦小红点--" + count);
        if (count > 0)
            stl_tablayout.showMsg(0, count);
        else
            stl_tablayout.hideMsg(0);
    }
}
