/*
 * Lists one user's published articles in an XRecyclerView, fetching them page by page as
 * BeanPersonalReleaseContent with request type "0". onViewCreated reads the screen width, builds
 * the adapter over the fragment's own list, requests page 1 and then registers the load-more
 * listener. Each later page is appended to that same list, and the adapter is then notified.
 * Failed loads roll mPage back so the next scroll retries the page. Requests are tagged with this
 * fragment and cancelled in onDestroyView.
 */
package com.garmeza.app.personal;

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
import com.garmeza.adapter.personal.AdapterPersonalArtivleRv;
import com.garmeza.app.ActivityMain;
import com.garmeza.bean.http.personal.BeanPersonalReleaseContent;
import com.garmeza.common.Constant;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.Judge;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentSelfPersonalArticle extends Fragment {
    /**
     * The userId goes into the arguments bundle, which onCreate reads back, so it survives the
     * fragment being re-created.
     */
    public static FragmentSelfPersonalArticle newInstance(String userId) {
        FragmentSelfPersonalArticle fragment = new FragmentSelfPersonalArticle();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }


    private Context context;
    private XRecyclerView mArticleRecycler;
    private AdapterPersonalArtivleRv adapterPersonalRv;
    private LinearLayout layout;
    @Bind(R.id.fragment_personal_article_govisit)
    Button fragmentPersonalArticleGovisit;
    @Bind(R.id.fragment_personal_article_nodata)
    LinearLayout fragmentPersonalArticleNodata;

    private String mUser_id;
    /**
     * Holds the page last requested. It starts at 1, goes up before each load-more request and
     * goes back down when that latest page fails.
     */
    private int mPage = 1;
    /**
     * Collects the rows of every loaded page and is passed to the adapter. Nothing here clears it,
     * so pages are only appended, and onActivityResult removes a row by index.
     */
    private List<BeanPersonalReleaseContent.DataBean.UserFrontContentListBean> list = new ArrayList<>();
    private int mWith, mHeight;
    private boolean scrollViewStatus;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mUser_id stays null and is sent as the user_id parameter.
        if (getArguments() != null) {
            mUser_id = getArguments().getString("userId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_article, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // context must be set before initAdapter, whose getScreen call and adapter use it, and
        // before initArticleData passes it to the request manager.
        context = getActivity();
        mArticleRecycler = (XRecyclerView) view.findViewById(R.id.fragment_personal_article_rv);
        initAdapter();
        // Page 1 is requested before refresh registers the load-more listener, so the first load
        // comes from here and not from scrolling.
        initArticleData(mPage);
        refresh();

    }

    /**
     * Despite its name, this only sets up load-more: pull-to-refresh is disabled and onRefresh is
     * empty.
     */
    private void refresh() {
        mArticleRecycler.setLoadingMoreProgressStyle(2);
        mArticleRecycler.setPullRefreshEnabled(false);
        mArticleRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The pre-increment makes mPage the page being asked for. For example, with mPage
                // at 1 the call requests page 2 and mPage becomes 2, which the failure callbacks
                // compare against.
                initArticleData(++mPage);
            }
        });

    }

    private void initAdapter() {
        // getScreen must run first, or mWith would still be 0 when the adapter is built.
        getScreen();
        adapterPersonalRv = new AdapterPersonalArtivleRv(list, context, mWith, mUser_id, this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mArticleRecycler.setLayoutManager(manager);
        mArticleRecycler.setAdapter(adapterPersonalRv);

        adapterPersonalRv.setOnItemClickLitener(new AdapterPersonalArtivleRv.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

        });
    }

    /**
     * Each call builds a new listener that captures its own page number, so overlapping requests
     * can each tell whether they are still the latest.
     */
    public void initArticleData(final int page) {

        VolleyResponseListener<BeanPersonalReleaseContent> mResponseListener = new VolleyResponseListener<BeanPersonalReleaseContent>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", mUser_id);
                params.put("page", "" + page);
                // A visitor who is not logged in sends an empty login_user_id.
                if (Constant.mUserData != null)
                    params.put("login_user_id", Constant.mUserData.id);
                else
                    params.put("login_user_id", "");
                params.put("type", "0");
                Log.i("log", "----------parmas---------------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanPersonalReleaseContent response) {
                // Only a null list shows the no-data layout. A non-null list, even an empty one,
                // hides it and is appended.
                if (response.getData().getUser_front_content_list() == null) {
                    fragmentPersonalArticleNodata.setVisibility(View.VISIBLE);
                } else {
                    fragmentPersonalArticleNodata.setVisibility(View.INVISIBLE);
                    list.addAll(response.getData().getUser_front_content_list());
                }
                adapterPersonalRv.notifyDataSetChanged();
                // This ends the footer's loading state so a later scroll can start the next page.
                mArticleRecycler.loadMoreComplete();

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // The rollback happens only when the failed page is the latest one requested. For
                // example, with mPage at 3, a failure of page 3 sets mPage to 2, so the next
                // load-more asks for 3 again. Page 1 is never rolled back.
                if (page > 1 && page == mPage) mPage--;
                if (mArticleRecycler != null)
                    mArticleRecycler.loadMoreComplete();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (page > 1 && page == mPage) mPage--;
                if (mArticleRecycler != null)
                    mArticleRecycler.loadMoreComplete();
                // Only an error on the first page shows the no-data layout. A fail response on
                // page 1 leaves it as it was.
                if (page == 1)
                    fragmentPersonalArticleNodata.setVisibility(View.VISIBLE);

            }
        };
        // Tagging with this lets onDestroyView cancel every request still pending for this
        // fragment.
        VolleyRequestManager.add(context, BeanPersonalReleaseContent.class, mResponseListener).setTag(this);

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets both bound view fields back to null, so this fragment's pending requests
        // are cancelled first.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
        ButterKnife.unbind(this);
    }

    /**
     * Reached through the binder's debouncing listener when the go-visit button is tapped.
     */
    @OnClick(R.id.fragment_personal_article_govisit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_personal_article_govisit:

                Intent intent = new Intent(context, ActivityMain.class);
                // The static flag is set before ActivityMain starts so it is already true when
                // that activity runs.
                Judge.jumpToMainHome = true;
                context.startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    public void getScreen() {

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        mWith = wm.getDefaultDisplay().getWidth();
        mHeight = wm.getDefaultDisplay().getHeight();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3000 with result 3001 marks a deletion. The "remove" extra is the list index,
        // and -1 when it is absent. The checks below ignore negative or out-of-range indexes, so a
        // stale index cannot remove the wrong row.
        if (requestCode == 3000 && resultCode == 3001) {
            int re = data.getIntExtra("remove",-1);
            Log.e("wqq"," -------- 检测到删除 -------------- "+re);
            if(re>=0){
                if(list!=null ){
                    if (list.size()>re){
                        list.remove(re);
                        adapterPersonalRv.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
