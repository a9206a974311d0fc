/*
 * Lists the goods a user has published in a vertical list with load-more paging. onAttach takes
 * the user id from the host activity. onViewCreated builds the adapter over a shared list,
 * requests the first page and installs the load-more listener. Each response appends to the list,
 * refreshes the adapter and toggles the no-data view, and failures step mGoodsPage back. Requests
 * carry type 1 in addition to the user, page and login ids.
 */
package com.garmeza.app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.personal.AdapterPersonalGoodsRv;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.personal.ActivityPersonalPublishList;
import com.garmeza.bean.http.personal.BeanPersonalReleaseContent;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentPersonalGoods extends Fragment {

    private XRecyclerView mGoodsRecycler;
    private Context context;
    /**
     * Filled in onAttach from the host activity before any view or request is created.
     */
    private String user_id;
    /**
     * Starts at 1. Each load-more raises it before its request, and a failed load-more lowers it
     * again.
     */
    private int mGoodsPage = 1;
    private int mWith;
    private int mHeight;
    private AdapterPersonalGoodsRv adapterPersonalGoodsRv;
    private LinearLayout layout;
    /**
     * Passed to the adapter by reference and only ever appended to, so earlier pages stay on
     * screen.
     */
    private List<BeanPersonalReleaseContent.DataBean.UserFrontContentListBean> list = new ArrayList<>();
    @Bind(R.id.fragment_personal_goods_nodata)
    LinearLayout fragmentPersonalGoodsNodata;
    @Bind(R.id.fragment_personal_goods_govisit)
    Button fragmentPersonalGoodsGovisit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's XML layout parameters are ignored. Binding right after
        // sets the two annotated fields.
        View view = inflater.inflate(R.layout.fragment_personal_goods,null);
        ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed before initAdapter, since getScreen reads the window service through it.
        context = getActivity();


        mGoodsRecycler = (XRecyclerView)view.findViewById(R.id.fragment_personal_goods_rv);

        //recycleview初始化
        initAdapter();

        //initData
        initGoodsData(mGoodsPage);


        //上拉加载
        refresh();
    }

    private void refresh() {

        //上拉加载
        mGoodsRecycler.setLoadingMoreProgressStyle(2);
        // Pull-to-refresh is switched off, leaving onRefresh empty; only load-more pages are
        // requested.
        mGoodsRecycler.setPullRefreshEnabled(false);
        mGoodsRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override public void onRefresh() {
            }

            @Override public void onLoadMore() {
                // Pre-increment, so the first load-more asks for page 2. A failed request lowers
                // the page again.
                initGoodsData(++mGoodsPage);
            }
        });
    }


    private void initAdapter() {
        getScreen();
        // The adapter takes the measured screen width and this fragment, but no user id.
        adapterPersonalGoodsRv = new AdapterPersonalGoodsRv(list, context,mWith,FragmentPersonalGoods.this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        mGoodsRecycler.setLayoutManager(manager);
        mGoodsRecycler.setAdapter(adapterPersonalGoodsRv);
    }

    /**
     * The parameter shadows the field of the same name. Inside the callbacks, the bare name is the
     * page this request asked for, and the field is reached only through
     * FragmentPersonalGoods.this.
     */
    private void initGoodsData(final int mGoodsPage) {
        VolleyResponseListener<BeanPersonalReleaseContent> mResponseListener = new VolleyResponseListener<BeanPersonalReleaseContent>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id",user_id);
                params.put("page",""+mGoodsPage);


                // Logged-out users are sent with an empty login_user_id.
                if (Constant.mUserData != null){
                    params.put("login_user_id",Constant.mUserData.id);
                }else {
                    params.put("login_user_id","");
                }
                // type is fixed at "1" for every request from this list.
                params.put("type","1");
            }

            @Override
            public void onSuccessResponse(Context context, BeanPersonalReleaseContent response) {
                // The empty state shows only for a null list on the first page. An empty, non-null
                // list hides it. The view is null once onDestroyView has unbound it.
                if (fragmentPersonalGoodsNodata != null) {
                    if (response.getData().getUser_front_content_list()==null && mGoodsPage == 1){
                        fragmentPersonalGoodsNodata.setVisibility(View.VISIBLE);
                    }else {
                        fragmentPersonalGoodsNodata.setVisibility(View.INVISIBLE);
                    }
                }
                // A null list appends nothing, but the adapter is still refreshed and the loading
                // footer still ended below.
                if (response.getData().getUser_front_content_list()!=null){
                    list.addAll(response.getData().getUser_front_content_list());
                }
                adapterPersonalGoodsRv.notifyDataSetChanged();
                mGoodsRecycler.loadMoreComplete();
                Log.i("log","----------sss-----------------");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Sets the field from the failed request's page, not from the field's current
                // value. Example: page 3 fails, so mGoodsPage becomes 2 and the next load-more
                // asks for 3 again. The first page is never stepped back.
                if (mGoodsPage > 1) FragmentPersonalGoods.this.mGoodsPage = mGoodsPage - 1;
                if (mGoodsRecycler!=null){
                    mGoodsRecycler.loadMoreComplete();
                }

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (mGoodsPage > 1) FragmentPersonalGoods.this.mGoodsPage = mGoodsPage - 1;
                if (mGoodsRecycler!=null){
                    mGoodsRecycler.loadMoreComplete();
                }

                // The empty state appears only for a failed first page, and only while the view is
                // still bound.
                if (mGoodsPage == 1 && fragmentPersonalGoodsNodata != null){
                    fragmentPersonalGoodsNodata.setVisibility(View.VISIBLE);
                }
            }
        };

        VolleyRequestManager.add(context, BeanPersonalReleaseContent.class,mResponseListener);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException unless the host is ActivityPersonalPublishList.
        ActivityPersonalPublishList activitypublish = (ActivityPersonalPublishList)activity;
        user_id = (activitypublish.getUser_id());
    }

    public void getScreen() {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // Pixel width and height of the default display. mWith is the value handed to the adapter.
        mWith=wm.getDefaultDisplay().getWidth();
        mHeight=wm.getDefaultDisplay().getHeight();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. The success and error callbacks check
        // fragmentPersonalGoodsNodata for null because of this.
        ButterKnife.unbind(this);
    }

    //在Fragment被隐藏或显示的时候调用
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @OnClick(R.id.fragment_personal_goods_govisit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_personal_goods_govisit:
                // No static flag is set before starting ActivityMain, unlike the article fragment.
                Intent intent = new Intent(context, ActivityMain.class);
                context.startActivity(intent);
                break;
        }
    }
}
