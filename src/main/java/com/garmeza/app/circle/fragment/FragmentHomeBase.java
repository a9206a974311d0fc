/*
 * Shows one paged list of circle posts for a given type and circle id inside an EasyRecyclerView,
 * fetching pages through Volley. getInstance stores type and circle_id as arguments and hands over
 * an adapter; onCreate reads the arguments, onActivityCreated wires the list and requests page 1,
 * and the adapter's load-more callback asks for the page after cur_page. Every response ends in
 * onNetSuc, onNetFail or onNetErr, protected hooks that subclasses override to change when the
 * empty view shows. Requests are tagged with the fragment and cancelled in onDestroy, together
 * with the EventBus registration.
 */
package com.garmeza.app.circle.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.bean.TopicDeleteEventBus;
import com.garmeza.bean.http.circle.BeanCircleBottomList;
import com.garmeza.common.Constant;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentHomeBase extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {

    protected String type;
    protected EasyRecyclerView erv_list;
    protected View footView;
    protected RecyclerArrayAdapter adapter;
    protected int cur_page; //请求成功的当前的页数
    protected int page_size = 12;
    protected String circle_id;
    public String BASE_CIRCLE_LIST = "base_circle_list";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus only accepts a registered class that declares a @Subscribe method, which
        // onEventMainThread provides; onDestroy undoes this registration.
        EventBus.getDefault().register(this);
        // getArguments() is expected to be non-null, so the fragment must be built through
        // getInstance or a subclass factory that sets arguments.
        type = getArguments().getString("type");
        circle_id = getArguments().getString("circle_id");
        // Runs after type and circle_id are read, so a subclass can read its own extra arguments
        // here before any view exists.
        initExtra();
    }

    /**
     * The adapter travels only in a field, not in the Bundle, so it must be supplied here or
     * through setAdapter before onActivityCreated.
     */
    public static FragmentHomeBase getInstance(RecyclerArrayAdapter adapter,String type, String circle_id) {
        FragmentHomeBase fragmentHomeBase = new FragmentHomeBase();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("circle_id", circle_id);
        fragmentHomeBase.setArguments(bundle);
        fragmentHomeBase.setAdapter(adapter);
        return fragmentHomeBase;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept because initView later looks up the list inside it.
        footView = inflater.inflate(R.layout.fragment_homebase, null);
        return footView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // Runs after initView so that erv_list exists when the response callbacks touch it.
        loadData(1);
    }


    private void initView() {
        erv_list = (EasyRecyclerView) footView.findViewById(R.id.erv_list);
        // With no adapter nothing is wired, and every network hook then returns early.
        if (adapter != null) {
            erv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
            erv_list.setAdapter(adapter);
            adapter.setMore(R.layout.view_more, this);
            View empty = LayoutInflater.from(getActivity()).inflate(R.layout.layout_recyclerview_empty_nesty, null);
            TextView tv_empty = (TextView) empty.findViewById(R.id.tv_empty_mes);
            // The empty message is chosen for type "0" to "4"; any other value keeps the layout's
            // own text, and type must be non-null because equals is called on it.
            if (type.equals("0")) {
                tv_empty.setText("还没有人发布图文，快去发布吧");
            } else if (type.equals("1")) {
                tv_empty.setText("还没有人发布商品，快去发布吧");
            } else if (type.equals("2")) {
                tv_empty.setText("还没有人发布话题，快去发布吧");
            } else if (type.equals("3")) {
                tv_empty.setText("还没有人发布问答，快去发布吧");
            } else if (type.equals("4")) {
                tv_empty.setText("还没有人发布愿望，快去发布吧");
            }
            erv_list.setEmptyView(empty);
            // The spinner stays until the first response switches to the list or to the empty
            // view.
            erv_list.showProgress();
        }
    }
    protected void initExtra() {
        Log.e("tag","------111111111111---------");
    }

    public void setAdapter(RecyclerArrayAdapter mAdater) {
        this.adapter = mAdater;
    }

    @Override
    public void onLoadMore() {
        Log.e("log", "initOneCircle----------onLoadMore--------");
        // cur_page counts pages received with data, so after two loaded pages this asks for page
        // 3.
        loadData(cur_page + 1);
    }

    public void reFreshList() {
        erv_list.showProgress();
        // Only the counter is reset; the items stay in the adapter until a page-1 response with
        // data clears them.
        cur_page = 0;
        loadData(cur_page + 1);
    }

    /**
     * page is final because the anonymous listener reads it later in configParams and
     * onSuccessResponse.
     */
    protected void loadData(final int page) {
        VolleyResponseListener<BeanCircleBottomList> mResponseListener = new VolleyResponseListener<BeanCircleBottomList>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Constant.mUserData must be set before any load, since its id is read on every
                // request.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circle_id);
                params.put("status", String.valueOf(1));
                params.put("page", String.valueOf(page));
                params.put("page_size", String.valueOf(page_size));
                params.put("type", type);
                Log.e("log", "initOneCircle-----parrrrrrr----------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCircleBottomList response) {
                // The list is shown before onNetSuc, which may still switch to the empty view if
                // the page had no items.
                erv_list.showRecycler();
                onNetSuc(response, page);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                onNetFail(failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                onNetErr(error);
            }
        };
        // Tagging with this fragment lets onDestroy cancel any request still in flight.
        VolleyRequestManager.add(getActivity(), BeanCircleBottomList.class, mResponseListener)
                .setTag(this);
    }


    protected void onNetErr(VolleyError error) {
        if (adapter == null) return;
        adapter.pauseMore();
        Log.e("log", "initOneCircle----------error---------" + error);
        // The empty view appears only when nothing was loaded before; an error on a later page
        // keeps the existing items visible.
        if (adapter.getCount() == 0) {
            erv_list.showEmpty();
        } else {
            erv_list.showRecycler();
        }
    }

    protected void onNetFail(String failMsg) {
        if (adapter == null) return;
        adapter.pauseMore();
        Log.e("log", "initOneCircle----------failMsg---------" + failMsg);
        // Same rule as onNetErr, applied to a failure message.
        if (adapter.getCount() == 0) {
            erv_list.showEmpty();
        } else {
            erv_list.showRecycler();
        }
    }

    protected void onNetSuc(BeanCircleBottomList response, int page) {
        if (adapter == null) return;
        adapter.pauseMore();
        Log.e("log", "initOneCircle----------onsuccess--！------" + page);
        // Only a non-empty page changes the data or cur_page; an empty page, even page 1, leaves
        // the adapter's items as they are.
        if (response != null && response.getData() != null && response.getData() != null && response.getData().size() > 0) {
            if (page == 1) {
                // Page 1 replaces the whole list, which is how the first load and reFreshList
                // start clean; cur_page goes back to 0 so that the increment below yields 1.
                adapter.clear();
                cur_page = 0;
            }
            Log.e("log", "initOneCircle----------onsuccess---！----you-");
            cur_page++;
            adapter.addAll(response.getData());
            erv_list.showRecycler();
        } else {
            Log.e("log", "initOneCircle----------onsuccess----！---meiyou-");
            if (adapter.getCount() == 0) {
                erv_list.showEmpty();
            } else {
                erv_list.showRecycler();
            }
        }
    }

    //删除话题
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicDeleteEventBus event) {
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Requests tagged in loadData are dropped here, so their callbacks do not touch a
        // destroyed view.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request 3000 returns 3001, the "remove" extra names the adapter position to drop;
        // -1, or a position past the last item, is ignored.
        if (requestCode == 3000
                && resultCode == 3001) {
            int pos = data.getIntExtra("remove", -1);
            Log.e("wqq", "------- onActivityResult ---------- +" + pos);
            if (pos >= 0 && adapter.getCount() > pos) {
                adapter.remove(pos);
                adapter.notifyDataSetChanged();
            }
        }
    }

}
