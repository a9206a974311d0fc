/*
 * Hosts the seller's order lists behind a radio group and keeps one of them visible in the content
 * frame. onViewCreated checks the delivery tab, drops child fragments left from an earlier view
 * and adds a fresh delivery list in one transaction. It then registers the tab listener. Each tab
 * change hides mCurrentFragment, creates the chosen list on first use, shows it and restyles the
 * five buttons through setSelectTextColor. The host can call setRefreshWaitList to reload the
 * delivery and in-transit lists, and setRedCount to update the wait-count badge while the view is
 * bound.
 */
package com.garmeza.app.personal;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garmeza.R;

/**
 * Seller order center: five radio tabs swap order-list fragments in one content frame. Each
 * fragment is created on first use and later hidden; pages left from an earlier view are removed.
 */
public class FragmentSellerCenterOrder extends Fragment {

    @Bind(R.id.seller_center_order_daifahuo)
    RadioButton sellerCenterOrderDaifahuo;
    @Bind(R.id.seller_center_order_daizhifu)
    RadioButton sellerCenterOrderDaizhifu;
    @Bind(R.id.seller_center_order_wuliuzhong)
    RadioButton sellerCenterOrderWuliuzhong;
    @Bind(R.id.seller_center_order_daipingjia)
    RadioButton sellerCenterOrderDaipingjia;
    @Bind(R.id.seller_center_order_all)
    RadioButton sellerCenterOrderAll;
    @Bind(R.id.seller_center_order_rd)
    RadioGroup sellerCenterOrderRd;
    @Bind(R.id.seller_center_order_content)
    FrameLayout sellerCenterOrderContent;
    private Context mContext;
    /**
     * The fragment now shown in the content frame. The tab listener hides it before showing the
     * next one.
     */
    private Fragment mCurrentFragment;
    /**
     * Each list field stays null until its tab is first picked. The listener treats null as "not
     * yet added to the frame".
     */
    private FragmentSellerOrderAll fragmentSellerOrderAll;
    private FragmentSellerOrderComment fragmentSellerOrderComment;
    private FragmentSellerOrderPay fragmentSellerOrderPay;
    private FragmentSellerOrderFinish fragmentSellerOrderFinish;
    private FragmentSellerOrderDelivery fragmentSellerOrderDelivery;  //待发货

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout attributes are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_sellercenter_order, null);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This check runs before initRadioGroup registers the listener, so it fires no tab change.
        // The delivery list is added by hand below.
        sellerCenterOrderDaifahuo.setChecked(true);
        setSelectTextColor(sellerCenterOrderDaifahuo, sellerCenterOrderDaizhifu, sellerCenterOrderDaipingjia, sellerCenterOrderWuliuzhong, sellerCenterOrderAll);
        // Reset because the fragment instance can outlive its view. Stale references would point
        // at fragments that the loop below removes.
        fragmentSellerOrderAll = null;
        fragmentSellerOrderComment = null;
        fragmentSellerOrderPay = null;
        fragmentSellerOrderFinish = null;
        fragmentSellerOrderDelivery = new FragmentSellerOrderDelivery();
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The support FragmentManager can return null here. Any child left from an earlier view is
        // removed in the same transaction that adds the new delivery list, so the frame ends with
        // one child.
        if (manager.getFragments() != null) {
            for (Fragment old : manager.getFragments()) {
                if (old != null) transaction.remove(old);
            }
        }
        transaction.add(R.id.seller_center_order_content, fragmentSellerOrderDelivery);
        mCurrentFragment = fragmentSellerOrderDelivery;
        transaction.commit();
        initRadioGroup();
    }

    /**
     * Both are set in initRadioGroup's listener. transaction is replaced on every tab change.
     */
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private void initRadioGroup() {
        manager = getChildFragmentManager();
        sellerCenterOrderRd.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // A committed transaction cannot be reused, so each tab change begins its own.
                transaction = manager.beginTransaction();
                if (mCurrentFragment != null) {
                    transaction.hide(mCurrentFragment);
                }
                // With no default case, an unlisted id only hides the current list and leaves
                // mCurrentFragment unchanged.
                switch (checkedId) {
                    case R.id.seller_center_order_all:
                        setSelectTextColor(sellerCenterOrderAll, sellerCenterOrderWuliuzhong, sellerCenterOrderDaizhifu, sellerCenterOrderDaifahuo, sellerCenterOrderDaipingjia);
                        if (fragmentSellerOrderAll == null) {
                            fragmentSellerOrderAll = new FragmentSellerOrderAll();
                            transaction.add(R.id.seller_center_order_content, fragmentSellerOrderAll);
                        }
                        mCurrentFragment = fragmentSellerOrderAll;
                        // show is needed for a list that was hidden earlier. A list just added
                        // above is already visible.
                        transaction.show(fragmentSellerOrderAll);
                        break;
                    case R.id.seller_center_order_daifahuo:  //待发货
                        setSelectTextColor(sellerCenterOrderDaifahuo, sellerCenterOrderDaizhifu, sellerCenterOrderDaipingjia, sellerCenterOrderWuliuzhong, sellerCenterOrderAll);
                        if (fragmentSellerOrderDelivery == null) {
                            fragmentSellerOrderDelivery = new FragmentSellerOrderDelivery();
                            transaction.add(R.id.seller_center_order_content, fragmentSellerOrderDelivery);
                        }
                        mCurrentFragment = fragmentSellerOrderDelivery;
                        transaction.show(fragmentSellerOrderDelivery);
                        break;
                    // The in-transit tab is backed by FragmentSellerOrderFinish.
                    // setRefreshWaitList refreshes this same fragment.
                    case R.id.seller_center_order_wuliuzhong: //配送中
                        setSelectTextColor(sellerCenterOrderWuliuzhong, sellerCenterOrderDaizhifu, sellerCenterOrderDaifahuo, sellerCenterOrderDaipingjia, sellerCenterOrderAll);
                        if (fragmentSellerOrderFinish == null) {
                            fragmentSellerOrderFinish = new FragmentSellerOrderFinish();
                            transaction.add(R.id.seller_center_order_content, fragmentSellerOrderFinish);
                        }
                        mCurrentFragment = fragmentSellerOrderFinish;
                        transaction.show(fragmentSellerOrderFinish);
                        break;
                    case R.id.seller_center_order_daizhifu:
                        setSelectTextColor(sellerCenterOrderDaizhifu, sellerCenterOrderDaifahuo, sellerCenterOrderDaipingjia, sellerCenterOrderWuliuzhong, sellerCenterOrderAll);
                        if (fragmentSellerOrderPay == null) {
                            fragmentSellerOrderPay = new FragmentSellerOrderPay();
                            transaction.add(R.id.seller_center_order_content, fragmentSellerOrderPay);
                        }
                        mCurrentFragment = fragmentSellerOrderPay;
                        transaction.show(fragmentSellerOrderPay);
                        break;
                    case R.id.seller_center_order_daipingjia:
                        setSelectTextColor(sellerCenterOrderDaipingjia,  sellerCenterOrderDaizhifu, sellerCenterOrderDaifahuo, sellerCenterOrderWuliuzhong, sellerCenterOrderAll);
                        if (fragmentSellerOrderComment == null) {
                            fragmentSellerOrderComment = new FragmentSellerOrderComment();
                            transaction.add(R.id.seller_center_order_content, fragmentSellerOrderComment);
                        }
                        mCurrentFragment = fragmentSellerOrderComment;
                        transaction.show(fragmentSellerOrderComment);
                        break;
                }
                // Hide, optional add and show are applied together in this single commit.
                transaction.commit();
            }
        });
    }

    /**
     * Styles the first button as selected (bold, darker colour) and the other four as unselected.
     * Callers pass all five tab buttons once each with the chosen one first. A button left out
     * keeps its previous style.
     */
    public void setSelectTextColor(RadioButton select, RadioButton noSelectOne, RadioButton noSelectTwo, RadioButton noSelectThree, RadioButton noSelectFour) {
        select.getPaint().setFakeBoldText(true);
        noSelectOne.getPaint().setFakeBoldText(false);
        noSelectTwo.getPaint().setFakeBoldText(false);
        noSelectThree.getPaint().setFakeBoldText(false);
        noSelectFour.getPaint().setFakeBoldText(false);
        select.setTextColor(Color.parseColor("#37465c"));
        noSelectOne.setTextColor(Color.parseColor("#697585"));
        noSelectTwo.setTextColor(Color.parseColor("#697585"));
        noSelectThree.setTextColor(Color.parseColor("#697585"));
        noSelectFour.setTextColor(Color.parseColor("#697585"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, including tx_wait_count, while the list fragments and
        // mCurrentFragment fields stay set.
        ButterKnife.unbind(this);
    }

    /**
     * Only the delivery and in-transit lists are reloaded, and only if they have already been
     * created. The other tabs are left as they are.
     */
    public void setRefreshWaitList() {
        if (fragmentSellerOrderDelivery != null) fragmentSellerOrderDelivery.refreshList();
        if (fragmentSellerOrderFinish != null) fragmentSellerOrderFinish.refreshList();
    }

    /**
     * Badge bound to to_be_completed_number. It is null outside the bind/unbind window, so
     * setRedCount must be called while the view exists.
     */
    @Bind(R.id.to_be_completed_number)
    TextView tx_wait_count;
    /**
     * Counts from 1 to 10 are shown as digits, counts above 10 show "9+", and zero or negative
     * counts hide the badge. For example, 10 shows "10" and 11 shows "9+".
     */
    public void setRedCount(int redCount) {
        Log.e("wqq", "设置啦小红点--" + redCount);
        if (redCount > 0) {
            tx_wait_count.setVisibility(View.VISIBLE);
            if (redCount > 10) {
                tx_wait_count.setText("9+");
            } else {
                tx_wait_count.setText(String.valueOf(redCount));
            }
        } else {
            tx_wait_count.setVisibility(View.GONE);
        }
    }

}
