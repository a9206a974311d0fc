/*
 * Pages through partner profit settings, with one inflated page per DataBean that shows the
 * average profit, sales ratio and total income. PagerAdapter calls instantiateItem to add a page
 * view to the container and return that same view as the page key. isViewFromObject matches pages
 * by identity, and destroyItem removes them. setList swaps the data, and getItemPosition returns
 * POSITION_NONE so that the pager rebuilds pages already on screen.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.app.circle.Bean.BeanCircleSetProfit;

import java.util.ArrayList;

public class AdapterPartnerViewPager extends PagerAdapter {
    private static final String TAG = "AdapterPartnerViewPager";

    private ArrayList<BeanCircleSetProfit.DataBean> mList;
    private Context mContext;
    public AdapterPartnerViewPager(Context context, ArrayList<BeanCircleSetProfit.DataBean> list){
       mList=list;
       mContext=context;
    }


    @Override
    public int getCount() {
        return (mList==null)?0:mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as its key.
        return view == object;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with a null root, so layout parameters on the XML root are ignored, and the
        // view is added to the container below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.partnersetprofit_viewpager,null);

        TextView tv_tatal = (TextView) view.findViewById(R.id.tv_tatal);   //平均收益比
        TextView tv_sell_percent = (TextView) view.findViewById(R.id.tv_sell_percent);  //销售比例
        TextView tv_partner_get = (TextView) view.findViewById(R.id.tv_partner_get);  //该合伙人累计获得


            // Guards against an empty list, though getCount already returns 0 in that case.
            if (mList.size()>0) {
                BeanCircleSetProfit.DataBean partnerBean = mList.get(position);
                // Logs each page's circle id and title at error level every time a page is built.
                Log.e(TAG, "当前加载的数据 - -本地 --Encircle_id :" + partnerBean.getEncircle_id() + ",title:" + partnerBean.getPartner_encircle_title());
                tv_tatal.setText((partnerBean.getAverage_profit()==null) ? "" : partnerBean.getAverage_profit());
                tv_sell_percent.setText((partnerBean.getSales_ratio()==null) ? "" : partnerBean.getSales_ratio() );
                // A null total income shows as "￥0", and any other value gets the same currency
                // sign in front.
                tv_partner_get.setText("￥"+((partnerBean.getTotal_income()==null) ? "0" : partnerBean.getTotal_income()) );
            }

        // The page must be added to the container before it is returned, or it would never appear.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so the cast to View is valid.
        container.removeView((View) object);
    }
    public void setList(ArrayList<BeanCircleSetProfit.DataBean> list) {
        this.mList=list;
        notifyDataSetChanged();
    }
    @Override
    public int getItemPosition(Object object) {
        // Makes every existing page count as gone after notifyDataSetChanged, so new data from
        // setList replaces stale pages.
        return POSITION_NONE;
    }



}
