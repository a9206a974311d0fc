/*
 * Lets the user set per-goods profit percentages across a chain of partner circle pages. A
 * ViewPager header holds the loaded pages in mvp_list, and a list below shows the goods of one
 * page through mlist. getCircle loads one page per request: the first by partner_circle_id, later
 * ones by the page number just before fir_page or just after last_page, chosen by isNext as
 * onPageScrolled nears either end. The ll_load overlay is shown while a page request is pending.
 * Tapping a goods row opens a percentage wheel, and the pick is sent by setPartnerProfit, which
 * marks the row on success.
 */
package com.garmeza.app;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.AdapterPartnerViewPager;
import com.garmeza.adapter.AdapterSetProfit;
import com.garmeza.app.circle.Bean.BeanCircleSetProfit;
import com.garmeza.app.circle.Bean.BeanSetProfit;
import com.garmeza.common.Constant;
import com.garmeza.dialog.DialogSetProfit;
import com.garmeza.imp.OnWheelCheckedListener;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.Map;

public class ActivitySetProfit extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private XRecyclerView mXRecyclerView;
    private TextView mTextView;

    private ViewPager vp_heared;
    private AdapterSetProfit mAdapterSetProfit;
    /**
     * Goods of the shown page; the adapter keeps this same list object, so it is cleared and
     * refilled in place rather than replaced.
     */
    private ArrayList<BeanCircleSetProfit.DataBean.EncircleGoodsListBean> mlist;
    private String partner_circle_id, circle_id;
    private ImageView im_back;
    private LinearLayout ll_load;
    private AdapterPartnerViewPager mAdapterPartnerViewPager;
    /**
     * Loaded pages in page-number order: a later page is appended and an earlier one is inserted
     * at index 0.
     */
    private ArrayList<BeanCircleSetProfit.DataBean> mvp_list;

    /**
     * Lowest and highest page numbers loaded so far. The pair -6000 and -5000 means no page has
     * arrived yet, and configParams then asks by partner_encircle_id instead of by page.
     */
    private int fir_page = -6000;
    private int last_page = -5000;
    private int cur_page = -7000;
    /**
     * Direction for the next getCircle call: true asks for last_page + 1, false for fir_page - 1.
     * It starts false, so the first page lands through the insert-at-front branch.
     */
    private boolean isNext;
    private int successCount;//成功回调记录
    /**
     * Index into mvp_list of the page in view; setPartnerProfit reads it to pick the page a profit
     * change belongs to.
     */
    private int cur_list_item = 0;
    private DialogSetProfit dialogSetProfit;
    private ArrayList<String> mPopList;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setprofit);
        // circle_id goes with every request; partner_circle_id only picks the first page.
        partner_circle_id = getIntent().getStringExtra("partner_circle_id");
        circle_id = getIntent().getStringExtra("circle_id");
        initView();
    }

    private void initView() {
        mXRecyclerView = (XRecyclerView) findViewById(R.id.xrecyclerview);
        mTextView = (TextView) findViewById(R.id.tv_title);
        im_back = (ImageView) findViewById(R.id.iv_back);
        ll_load = (LinearLayout) findViewById(R.id.ll_load);
        im_back.setOnClickListener(this);
        ll_load.setOnClickListener(this);
        // The header must be set up first, since getCircle reads mvp_list at once, and both lists
        // must exist before any response arrives.
        addHearedView();
        initAdapter();
        getCircle();
    }

    private void initAdapter() {
        mlist = new ArrayList<>();
        mAdapterSetProfit = new AdapterSetProfit(this, mlist, "");
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mXRecyclerView.setAdapter(mAdapterSetProfit);
        // The list's own paging and refresh are off; paging happens by swiping the header.
        mXRecyclerView.setLoadingMoreEnabled(false);
        mXRecyclerView.setPullRefreshEnabled(false);
        mAdapterSetProfit.setOnItemClickLisenter(new AdapterSetProfit.OnItemClickLisenter() {
            @Override
            public void onItemClick(int pos) {
                clickShowPop(pos);
            }
        });
    }

    private void clickShowPop(final int pos) {
        // The dialog is built once and reused; the listener is replaced on every tap so the choice
        // applies to the row just tapped.
        if (dialogSetProfit==null){
            initBottomPop();
        }
        dialogSetProfit.setOnWheelCheckedListener(new OnWheelCheckedListener() {
            @Override
            public void wheelChecked(String result, String mCurrentProviceId, String mCurrentCityId, String mCurrentAreaId) {
                // Only result is used, passed on as the profit proportion; the three id arguments
                // are ignored.
                setPartnerProfit(pos,result);
            }
        });
        dialogSetProfit.show();
    }

    private void initBottomPop() {
        mPopList = new ArrayList<>();
        // i runs from 5 to 30, giving 26 choices from "5%" to "30%".
        for (int i=5;i<31;i++){
            mPopList.add(i+"%");
        }
        dialogSetProfit = new DialogSetProfit(this,mPopList);
    }

    private void addHearedView() {
        vp_heared = (ViewPager) findViewById(R.id.viewpager);
        mvp_list = new ArrayList<>();
        mAdapterPartnerViewPager = new AdapterPartnerViewPager(this, mvp_list);
        vp_heared.setAdapter(mAdapterPartnerViewPager);
        vp_heared.addOnPageChangeListener(this);

        // ViewPager raises a limit below 1 to 1, so one page on each side stays loaded.
        vp_heared.setOffscreenPageLimit(0);

        // The transformer only logs each position, so pages keep their default layout.
        vp_heared.setPageTransformer(true, new ViewPager.PageTransformer() {
            private static final float MIN_SCALE = 0.8f;

            @Override
            public void transformPage(View page, float position) {
                Log.e("wqq", "调用 -- transformPage ：" + position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_load:
                // ll_load is visible only while a page request is pending; a tap on it just shows
                // a wait message.
                UtilsToast.showToast(this, "正在加载，请稍等");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        VolleyManager.INSTANCE.cancleAllRequest();
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mvp_list.size() > 0) {
            // The position is reduced modulo the loaded count to stay a valid index: with 3 pages,
            // position 4 maps to 1.
            position = position%mvp_list.size();
            cur_list_item = position;
            Log.e(TAG, "当前加载viewpaer中需要显示 index：" + position + ",positionOffset：" + positionOffset + ",total：" + total+",mvp.size："+mvp_list.size()+",last："+last_page+",fir_page："+fir_page);
            // Near the start of the first page, this fetches the page before fir_page unless that
            // is page 1. Near the end of the last page, it fetches the page after last_page unless
            // that is page total, but an offset of exactly 1 does not count. getCircle ignores
            // calls while ll_load is visible, so a burst of scroll events sends one request.
            if (position ==0&&positionOffset<0.25f&&fir_page>1) {
                Log.e(TAG, "当前加载viewpaer中需要显示 加载下一页--");
                isNext =false;
                getCircle();
            } else if (position == mvp_list.size()-1&&positionOffset>0.75f&&positionOffset!=1&&last_page<total) {
                Log.e(TAG, "当前加载viewpaer中需要显示 加载上一页--");
                isNext =true;
                getCircle();
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mvp_list.size() > 0) {
            position = position%mvp_list.size();
            cur_list_item = position;
            mTextView.setText(mvp_list.get(position).getPartner_encircle_title());
            // Shows the selected page's title and swaps its goods into mlist and the list adapter.
            mlist.clear();
            mlist.addAll(mvp_list.get(position).getEncircle_goods_list());
            mAdapterSetProfit.setList(mlist, mvp_list.get(position).getPartner_encircle_image());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * Page count reported by the server; -1 until the first response, so the first getCircle
     * always sends.
     */
    private int total = -1;

    public void getCircle() {
        // Requests stop once every page is loaded: with total 5 and 5 pages in mvp_list, nothing
        // is sent.
        if (total < 0 || mvp_list.size() != total) {
            if (ll_load.getVisibility() != View.VISIBLE) {
                // Shown here and hidden in all three callbacks, so it marks a request in flight.
                ll_load.setVisibility(View.VISIBLE);
                Class c = BeanCircleSetProfit.class;
                VolleyResponseListener mResponseListener = new VolleyResponseListener<BeanCircleSetProfit>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        params.put("encircle_id", circle_id);
                        params.put("login_user_id", Constant.mUserData.id);
                        // Both sentinels still set means no page has arrived, so the server picks
                        // the page from partner_encircle_id.
                        if (fir_page == -6000 && last_page == -5000) {
                            params.put("partner_encircle_id", partner_circle_id);
                        } else {
                            if (isNext) {
                                // The counters move only when a page arrives. For example, with
                                // pages 3 to 3 loaded, next asks for page 4 and previous asks for
                                // page 2.
                                params.put("page", String.valueOf(last_page + 1));
                            } else {
                                params.put("page", String.valueOf(fir_page - 1));
                            }
                        }
                        Log.i("log", "当前加载circlefriends--parmas----" + params);
                    }

                    @Override
                    public void onSuccessResponse(Context mContext, BeanCircleSetProfit response) {
                        Log.i("log", "当前加载circlefriends--onSuccessResponse---getCircle-" + response);
                        if (response != null && response.getData() != null) {
                            successCount++;
                            /**
                             * 本身第一次接口返回第一页
                             */
                            if (fir_page == -6000 || last_page == -5000) {
                                // On the first response all three counters take its page number,
                                // and the branch below stores the page once. For example, if page
                                // 3 comes first with isNext false, fir_page and last_page are 3
                                // and mvp_list holds that page at index 0.
                                fir_page = response.getData().getPage();
                                last_page = response.getData().getPage();
                                cur_page = response.getData().getPage();
                            }
                            if (isNext) {
                                last_page = response.getData().getPage();
                                mvp_list.add(response.getData());
                                cur_list_item = mvp_list.size() - 1;//最后一个图
                            } else {
                                fir_page = response.getData().getPage();
                                // Inserting at 0 shifts every loaded page's index by one, so
                                // cur_list_item is reset to 0 to keep the pager on the new page.
                                mvp_list.add(0, response.getData());
                                cur_list_item = 0;//第一张图
                            }
                            if (response.getData().getPartner_encircle_title() != null && !TextUtils.isEmpty(response.getData().getPartner_encircle_title())) {
                                mTextView.setText(response.getData().getPartner_encircle_title());
                            }
                            // total is refreshed from every response, so getCircle's stop test
                            // uses the latest count.
                            total = response.getData().getTotal();
                            cur_page = response.getData().getPage();
                            mAdapterPartnerViewPager.setList(mvp_list);
                            vp_heared.setCurrentItem(cur_list_item, false);
                            // The goods list switches to the page just loaded, which is also the
                            // one the pager is moved to.
                            mlist.clear();
                            mlist.addAll(response.getData().getEncircle_goods_list());
                            mAdapterSetProfit.setList(mlist, response.getData().getPartner_encircle_image());
                        }
                        // Hidden even when the response or its data is null, so later scrolls can
                        // request again.
                        ll_load.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailResponse(Context mContext, String failMsg) {
                        // A failure leaves the counters and isNext as they were, so the next
                        // scroll near an edge sends the same page request again.
                        ll_load.setVisibility(View.GONE);
                        Log.i("log", "当前加载circlefriends--onFailResponse----" + failMsg.toString());
                        UtilsToast.showToast(ActivitySetProfit.this, failMsg);
                    }

                    @Override
                    public void onErrorResponse(Context mContext, VolleyError failError) {
                        ll_load.setVisibility(View.GONE);
                        Log.i("log", "当前加载circlefriends--onErrorResponse----" + failError.toString());
                    }
                };
                VolleyRequestManager.add(this, c, mResponseListener);
            }
        }
    }


    /**
     * The page and goods row are captured when the request is built, so a swipe before the reply
     * still updates the row that was tapped.
     */
    public void setPartnerProfit(final int pos,final String goods_profit_proportion) {
        Class c = BeanSetProfit.class;
        final BeanCircleSetProfit.DataBean page = mvp_list.get(cur_list_item);
        final BeanCircleSetProfit.DataBean.EncircleGoodsListBean goods = mlist.get(pos);
        VolleyResponseListener mResponseListener = new VolleyResponseListener<BeanSetProfit>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("encircle_id", circle_id);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("partner_encircle_id", String.valueOf(page.getPartner_encircle_id()));
                params.put("goods_id", goods.getContent_id());
                params.put("goods_profit_proportion", goods_profit_proportion);
                Log.i("log", "-------circlefriends--parmas----" + params+",goods_name:"+mlist.get(pos).getContent_title());
            }

            @Override
            public void onSuccessResponse(Context mContext, BeanSetProfit response) {
                Log.i("log", "-------circlefriends--onSuccessResponse---getCircle-cur_list_item："+cur_list_item+",pos:"+pos);
                UtilsToast.showToast(ActivitySetProfit.this,"待伙伴确定后立即生效");
                // Status 1 and the new proportion are written to the row in the stored page and in
                // the shown list, so the list redraws without a reload.
                page.getEncircle_goods_list().get(pos).setStatus(1);
                page.getEncircle_goods_list().get(pos).setGoods_profit_proportion(goods_profit_proportion);
                goods.setStatus(1);
                goods.setGoods_profit_proportion(goods_profit_proportion);
                mAdapterSetProfit.setList(mlist, null);
            }

            @Override
            public void onFailResponse(Context mContext, String failMsg) {
                Log.i("log", "-------circlefriends--onFailResponse----" + failMsg.toString());
                UtilsToast.showToast(ActivitySetProfit.this, failMsg);
            }

            @Override
            public void onErrorResponse(Context mContext, VolleyError failError) {
                // A network error is only logged, with no toast, unlike a failure reply.
                Log.i("log", "-------circlefriends--onErrorResponse----" + failError.toString());
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);
    }
}
