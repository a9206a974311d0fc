/*
 * Shows the articles a user has published as a two-column staggered grid with load-more paging.
 * The host activity supplies the user id in onAttach. onViewCreated then builds the adapter over a
 * shared list, requests page 1 and installs the load-more listener. Each request's callbacks
 * append the returned items to that list, refresh the adapter, end the loading footer and toggle
 * the no-data view, while mPage tracks the last page asked for. On pause it asks the shared
 * VolleyManager to cancel requests, and onDestroyView releases the bound views.
 */
package com.garmeza.app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.garmeza.adapter.personal.AdapterPersonalArtivleRv;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.personal.ActivityPersonalPublishList;
import com.garmeza.bean.http.personal.BeanPersonalReleaseContent;
import com.garmeza.common.Constant;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.Judge;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentPersonalArticle extends Fragment {
    //供本类使用
    private XRecyclerView mArticleRecycler;
    private Context context;
    private LinearLayout layout;
    /**
     * Page 1 is requested first. Each load-more raises this before its request, and a failed
     * load-more lowers it again.
     */
    private int mPage = 1;
    private int mWith;
    private int mHeight;

    @Bind(R.id.fragment_personal_article_govisit)
    Button fragmentPersonalArticleGovisit;
    @Bind(R.id.fragment_personal_article_nodata)
    LinearLayout fragmentPersonalArticleNodata;
    private AdapterPersonalArtivleRv adapterPersonalRv;
    /**
     * Shared with the adapter by reference and only ever appended to, so pages accumulate and
     * nothing here clears it.
     */
    private List<BeanPersonalReleaseContent.DataBean.UserFrontContentListBean> list = new ArrayList<>();
    /**
     * Set in onAttach, which runs before onViewCreated, so it is present when the adapter is built
     * and when page 1 is requested.
     */
    private String mUser_id;
    private boolean scrollViewStatus;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout parameters are not applied.
        // bind must follow at once so the two annotated fields are set before anything uses them.
        View view = inflater.inflate(R.layout.fragment_personal_article,null);
        ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be assigned before initAdapter, because its getScreen call reads the window service
        // through this context.
        context=getActivity();


        //find
        mArticleRecycler = (XRecyclerView)view.findViewById(R.id.fragment_personal_article_rv);

        //recycleview初始化
        initAdapter();

        // Issued after initAdapter so the adapter exists by the time the callback notifies it.
        initArticleData(mPage);

        refresh();
    }

    private void refresh() {

        //上拉加载
        mArticleRecycler.setLoadingMoreProgressStyle(2);
        // Only load-more paging is used: pull-to-refresh is switched off, which is why onRefresh
        // does nothing.
        mArticleRecycler.setPullRefreshEnabled(false);
        mArticleRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }


            @Override
            public void onLoadMore() {
                // Pre-increment, so the first load-more asks for page 2. A failed request steps
                // the page back, so the next load-more asks for the same page again.
                initArticleData(++mPage);
            }
        });
    }

    private void initAdapter() {
        getScreen();
        adapterPersonalRv = new AdapterPersonalArtivleRv(list, context,mWith,mUser_id,FragmentPersonalArticle.this);
        StaggeredGridLayoutManager managerNew = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        managerNew.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        mArticleRecycler.setLayoutManager(managerNew);
        mArticleRecycler.setAdapter(adapterPersonalRv);

        // Both callbacks are empty, so taps and long presses on items do nothing here.
        adapterPersonalRv.setOnItemClickLitener(new AdapterPersonalArtivleRv.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    //根据id获取到文章数据
    public void initArticleData(final int page) {
        // The page is captured per request, so each callback knows which page it answered even if
        // mPage has moved on since.
        VolleyResponseListener<BeanPersonalReleaseContent> mResponseListener = new VolleyResponseListener<BeanPersonalReleaseContent>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id",mUser_id);
                params.put("page",""+page);


                // A logged-out user is sent with an empty login_user_id instead of leaving the key
                // out.
                if (Constant.mUserData != null){
                    params.put("login_user_id",Constant.mUserData.id);
                }else {
                    params.put("login_user_id","");
                }
                Log.i("log","----------parmas---------------"+params);

            }

            @Override
            public void onSuccessResponse(Context context, BeanPersonalReleaseContent response) {
                // The empty state shows only when the list field is null on the first page. An
                // empty, non-null list hides it. Items from earlier pages stay in the list either way.
                if (response.getData().getUser_front_content_list()==null && page == 1){
                    fragmentPersonalArticleNodata.setVisibility(View.VISIBLE);
                }else {
                    fragmentPersonalArticleNodata.setVisibility(View.INVISIBLE);
                }
                if (response.getData().getUser_front_content_list()!=null){
                    list.addAll(response.getData().getUser_front_content_list());
                }
                adapterPersonalRv.notifyDataSetChanged();
                // Ends the load-more footer's loading state after every success, including the
                // first page.
                mArticleRecycler.loadMoreComplete();
            }


            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Rolls back only when no later load-more has raised mPage since. Example: page 3
                // fails while mPage is 3, so mPage becomes 2 and the next load-more asks for 3
                // again. If mPage had already reached 4, it stays at 4. Page 1 is never rolled
                // back.
                if (page > 1 && page == mPage) mPage--;
                if (mArticleRecycler!=null){
                    mArticleRecycler.loadMoreComplete();
                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (page > 1 && page == mPage) mPage--;
                if (mArticleRecycler!=null){
                    mArticleRecycler.loadMoreComplete();
                }

                // A network error on the first page shows the empty state, while errors on later
                // pages keep the items already shown.
                if (page == 1){
                    fragmentPersonalArticleNodata.setVisibility(View.VISIBLE);
                }
            }
        };

        VolleyRequestManager.add(context, BeanPersonalReleaseContent.class,mResponseListener);
    }

    //在Fragment与Activity关联时调用
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        ActivityPersonalPublishList activitypublish = (ActivityPersonalPublishList)activity;
        mUser_id = (activitypublish.getUser_id());
    }

    //在Fragment被隐藏或显示的时候调用
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onPause() {
        super.onPause();
        VolleyManager.INSTANCE.cancleAllRequest();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the two views that ButterKnife.bind set in onCreateView.
        ButterKnife.unbind(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.fragment_personal_article_govisit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_personal_article_govisit:
                Intent intent = new Intent(context, ActivityMain.class);
                // The static flag is set before the activity starts, so it is already in place
                // when ActivityMain is created.
                Judge.jumpToMainHome = true;
                context.startActivity(intent);
                break;
        }
    }

    public void getScreen() {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // Width and height are in pixels from the default display. The width is what the adapter
        // receives.
        mWith=wm.getDefaultDisplay().getWidth();
        mHeight=wm.getDefaultDisplay().getHeight();
    }
}
