/*
 * Shows one paged list of income-clearing records; the type it gets picks which list and which
 * empty-view message. getNetworkData and the load-more listener both call getIncomeLogList. Its
 * response fills mBeanList, which the adapter shares, and then the view is notified. Page 1
 * replaces the list and later pages are appended. While the fragment is started, an EventBus event
 * of type "2" reloads from page 1. Each request is tagged with the fragment so that onDestroy can
 * cancel it.
 */
package com.garmeza.center;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeza.R;
import com.garmeza.base.GarmeZaBaseFragment;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.bean.IncomeClearingBean;
import com.garmeza.common.Constant;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IncomeClearingFragment extends GarmeZaBaseFragment {
    private RecyclerView rv_recyclerView;
    private IncomeClearingAdapter clearingAdapter;//收益结算明细适配器

    /**
     * Defaults to "2", used when the no-argument constructor runs and the arguments hold no type.
     */
    private String type="2";
    /**
     * The adapter is built on this same list object, so clearing or adding to it and then calling
     * notifyDataSetChanged updates the view.
     */
    private List<IncomeClearingBean.DataBean> mBeanList = new ArrayList<>();
    /**
     * Last requested page. Starts at 1, grows on load-more and goes back to 1 on a refresh.
     */
    private int page = 1;

    /**
     * Android needs a public no-argument constructor to recreate the fragment; the type then comes
     * from the saved arguments.
     */
    public IncomeClearingFragment() {
    }

    /**
     * The type is sent as the request's "type" parameter and selects the empty-view message. It is
     * kept in the arguments, so a fragment the system restores keeps it.
     */
    public IncomeClearingFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.fragment_wallet_log_list;
    }

    @Override
    protected void init() {
        if (getArguments() != null) {
            // The current field value is the fallback, so a missing key keeps the default "2".
            type = getArguments().getString("type", type);
        }
        rv_recyclerView = (RecyclerView) mView.findViewById(R.id.rv_recyclerView);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(mContext);//创建线性的layoutmanager
        rv_recyclerView.setLayoutManager(manager);

        clearingAdapter = new IncomeClearingAdapter(R.layout.item_pinbi_wallet_log, mBeanList);
        rv_recyclerView.setAdapter(clearingAdapter);

        // Only types "0", "1" and "2" set a message; any other type keeps the layout's own text.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_view_log, null);
        TextView tv_show = (TextView) emptyView.findViewById(R.id.tv_show);
        if (type.equals("0")){
            tv_show.setText("没有可结算明细数据");
        }else if (type.equals("1")){
            tv_show.setText("没有已结算明细数据");
        }else if (type.equals("2")){
            tv_show.setText("没有在途货款");
        }
        clearingAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void setListener() {
        clearingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, so after page 1 the next request is for
                // page 2.
                getIncomeLogList(++page);
            }
        });
    }

    @Override
    protected void getNetworkData() {
        //加载数据(收益结算明细)
        getIncomeLogList(page);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 获取收益结算明细数据
     * @param size 页码
     */
    private void getIncomeLogList(final int size) {
        // The size parameter is the page number. It is sent as "page", together with the user id
        // and this fragment's type.
        VolleyResponseListener<IncomeClearingBean> mResponseListener = new VolleyResponseListener<IncomeClearingBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("type",type);
                params.put("page",""+size);
            }

            @Override
            public void onSuccessResponse(Context context, IncomeClearingBean response) {
                if (null != response) {
                    // A first-page response replaces the list, which lets a refresh drop old rows
                    // instead of duplicating them.
                    if (size == 1) {
                        mBeanList.clear();
                    }
                    mBeanList.addAll(response.getData());
                    clearingAdapter.loadMoreComplete();
                    // An empty page, for example page 4 after three full pages, marks loading as
                    // ended so the adapter stops asking for more.
                    if (response.getData().size()<=0){
                        clearingAdapter.loadMoreEnd();
                    }
                    clearingAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // On failure or error, loading is marked as ended, so the spinner stops instead of
                // staying visible.
                clearingAdapter.loadMoreEnd();
                clearingAdapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                clearingAdapter.loadMoreEnd();
                clearingAdapter.notifyDataSetChanged();
            }
        };
        // The tag pairs with cancleRequestByTag in onDestroy.
        VolleyRequestManager.add(mContext, IncomeClearingBean.class, mResponseListener).setTag(this);
    }

    /**
     * 监听所关注的小事件
     */
    @Subscribe
    public void setRefresh(GarmeZaEventBusBean busBean){
        // Only event type "2" matters here. It reloads the first page, and load-more goes on
        // from there.
        if (busBean.getType().equals("2")){
            page = 1;
            getIncomeLogList(page);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so events posted while the fragment is stopped are not
        // received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and cancels the requests tagged in getIncomeLogList.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }
}
