/*
 * Searches circles by the text in the host activity's shared search box, lists them with paging,
 * and offers a way to create a circle. Text edits, the Enter key, the load-more callback and a
 * later resume all call requestSearchCircle. requestSearchCircle tags each request with this
 * fragment so the requests can be cancelled together. mPage moves only when a page arrives, and
 * load-more asks for the page after it. Text that contains a space shows the no-results view and
 * sends no request.
 */
package com.garmeza.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.base.app.BaseContentFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.activity.ActivitySearch;
import com.garmeza.app.circle.ActivityCreateAndEditCircles;
import com.garmeza.app.home.AdapterSearchCircle;
import com.garmeza.bean.http.home.BeanSearchCircle;
import com.garmeza.common.Constant;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentSearchCircle extends BaseContentFragment {
    /**
     * The host activity, cast from getContext. It is used as the context for the adapter and for
     * each request.
     */
    private ActivitySearch context;
    private XRecyclerView fragmentSearchCircle;
    private AdapterSearchCircle adapterSearchCircle;
    private List<BeanSearchCircle.DataBean> beanSearchCircle;
    private EditText mSearch;
    private TextView tv_search_circle_nodata;
    /**
     * Last page shown successfully. Load-more requests mPage + 1, and a page only becomes current
     * once its reply succeeds.
     */
    private int mPage = 1;
    private TextWatcher mSearchWatcher;
    @Bind(R.id.search_nodata_circle) LinearLayout searchNodataCircle;
    /**
     * Stays false until the first onResume has run, so only later resumes search again.
     */
    private boolean isFirstJump;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_circle, null);
        // Binding and the findViewById lookups come before initAdapter and initListener, which use
        // the list view and the no-results view.
        ButterKnife.bind(this, view);
        context = (ActivitySearch) getContext();
        fragmentSearchCircle = (XRecyclerView) view.findViewById(R.id.fragment_search_circle);
        tv_search_circle_nodata = (TextView) view.findViewById(R.id.tv_search_circle_nodata);
        initAdapter();
        initListener();
        refresh();

        tv_search_circle_nodata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the no-results text opens the circle-creation screen. When the user
                // comes back, onResume repeats the search.
                ActivityCreateAndEditCircles.startCreateCircle(getActivity());
            }
        });
        return view;
    }

    private void refresh() {
        fragmentSearchCircle.setLoadingMoreProgressStyle(2);
        fragmentSearchCircle.setPullRefreshEnabled(false);
        fragmentSearchCircle.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Example: with page 2 shown, this asks for page 3. If it fails, mPage stays at 2
                // and the next scroll asks for page 3 again.
                requestSearchCircle(mSearch.getText().toString(), mPage + 1, true);
            }
        });

    }


    private void initListener() {

        String mySearchOne = mSearch.getText().toString();

        // Empty text is searched too. Only text with a space skips the request and shows the
        // no-results view.
        if (! mySearchOne.contains(" ")) {
            searchNodataCircle.setVisibility(View.INVISIBLE);
            requestSearchCircle(mySearchOne, 1, false);
        } else {
            searchNodataCircle.setVisibility(View.VISIBLE);
        }

        // onDestroyView removes this watcher, which pairs with initListener running once per view
        // creation.
        mSearch.addTextChangedListener(mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cancelling this fragment's tagged requests first drops any reply still pending
                // for earlier text, so it cannot overwrite the new results.
                VolleyManager.INSTANCE.cancleRequestByTag(FragmentSearchCircle.this);
                if (! s.toString().contains(" ")) {
                    searchNodataCircle.setVisibility(View.INVISIBLE);
                    requestSearchCircle(s.toString(), 1, false);
                } else {
                    searchNodataCircle.setVisibility(View.VISIBLE);
                }
            }
        });
        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Enter hides the keyboard and searches the current text from page 1. onKey
                    // still returns false, so the event is passed on.
                    requestSearchCircle(mSearch.getText().toString(), 1, false);
                }
                return false;
            }
        });

    }

    private void initAdapter() {
        beanSearchCircle = new ArrayList<>();
        // The adapter gets this fragment as well as the shared list, which is cleared and refilled
        // in place.
        adapterSearchCircle = new AdapterSearchCircle(context, beanSearchCircle,this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragmentSearchCircle.setLayoutManager(layoutManager);
        fragmentSearchCircle.setAdapter(adapterSearchCircle);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Runs before onCreateView, so mSearch is ready for initListener. The host must be an
        // ActivitySearch.
        mSearch = ((ActivitySearch) context).getSearch();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    private void requestSearchCircle( final String keywords, final int page,final boolean isLoad ) {
        VolleyResponseListener<BeanSearchCircle> mResponseListener = new VolleyResponseListener<BeanSearchCircle>() {
                @Override
                public void configParams(Map<String, String> params) {
                    if (Constant.mUserData != null) {
                        params.put("login_user_id", Constant.mUserData.id);
                    }
                    params.put("page",page + "");
                    // is_page is always sent as 1, alongside the page number.
                    params.put("is_page",String.valueOf(1));
                    params.put("keywords",keywords);
                    Log.e("wqq", "搜索对应的圈子 - configParams: "+params );
                }

                @Override
                public void onSuccessResponse(Context context, BeanSearchCircle bean) {
                    Log.e("wqq", "搜索对应的圈子 - onSuccessResponse:  "+bean);
                    // A fresh search replaces the rows, and a load-more appends to them.
                    if (isLoad == false) {
                        beanSearchCircle.clear();
                    }
                    beanSearchCircle.addAll(bean.getData());
                    // The page counter moves only here, after the data has arrived.
                    mPage = page;
                    // Only page 1 decides the no-results view: no circles shows it, and any
                    // circles hide it.
                    if (page == 1 ) {
                        if (bean.getData().size() == 0) {
                            searchNodataCircle.setVisibility(View.VISIBLE);
                        } else {
                            searchNodataCircle.setVisibility(View.INVISIBLE);
                        }
                    }

                    adapterSearchCircle.notifyDataSetChanged();
                    fragmentSearchCircle.loadMoreComplete();
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    // Lowers mPage only when the failed page is above 1 and equals it. A failed
                    // next-page request, at mPage + 1, leaves it as it is.
                    if (page > 1 && page == mPage) mPage--;
                    Log.e("wqq", "搜索对应的圈子 - onFailResponse:  "+failMsg );
                    fragmentSearchCircle.loadMoreComplete();
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    if (page > 1 && page == mPage) mPage--;
                    Log.e("wqq", "搜索对应的圈子 - onErrorResponse:  "+error );
                    fragmentSearchCircle.loadMoreComplete();
                }
            };
            // Tagging with the fragment lets the text watcher and onDestroyView cancel just this
            // fragment's requests.
            VolleyRequestManager.add(context, BeanSearchCircle.class, mResponseListener).setTag(this);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume, which follows the search already fired in onCreateView.
        // Later resumes, such as coming back from circle creation, reload page 1.
        if (isFirstJump) {
            Log.e("wqq", "请求的结果 - 应该重新请求页面 : "+mSearch.getText().toString());
            requestSearchCircle(mSearch.getText().toString(),1,false);
        }
        isFirstJump = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSearch.removeTextChangedListener(mSearchWatcher);
        ButterKnife.unbind(this);
        // Runs after the watcher is removed, so edits in the shared box no longer reach this
        // fragment. Only this fragment's tagged requests are cancelled.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is only logged. Refreshing after the user comes back is handled by onResume.
        Log.e("wqq", "返回的 -- onActivityResult"+requestCode+",resultCode:"+resultCode);
    }
}
