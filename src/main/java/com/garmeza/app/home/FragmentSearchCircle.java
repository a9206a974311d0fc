/*
 * Shows circle search results in a paged list tied to the search box of ActivitySearch. onAttach
 * takes the EditText, and onCreateView binds views, builds the adapter over a shared list, fires a
 * page-1 search and installs load-more paging. Text edits and the Enter key restart the search at
 * page 1 through requestSearchCircle, whose callbacks replace or extend the list and toggle the
 * no-data view.
 */
package com.garmeza.app.home;

import android.app.Activity;
import android.content.Context;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.base.app.BaseContentFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.bean.http.home.BeanSearchCircle;
import com.garmeza.common.Constant;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
* 搜索页-圈子
* */
public class FragmentSearchCircle extends BaseContentFragment {

    /**
     * The host activity, cast from getContext(); used as the Context for the adapter, the layout
     * manager and queued requests.
     */
    private ActivitySearch context;
    /**
     * Not bound by ButterKnife; onCreateView looks it up itself, and it must be set before
     * initAdapter.
     */
    private XRecyclerView fragmentSearchCircle;
    private AdapterSearchCircle adapterSearchCircle;
    private EditText mSearch;
    private List<BeanSearchCircle.DataBean> beanSearchCircle;
    /**
     * Page last asked for: load-more pre-increments it, a page-1 search sets it to 1, and a failed
     * load-more steps it back.
     */
    private int mPage = 1;
    @Bind(R.id.search_nodata_circle)
    LinearLayout searchNodataCircle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_circle, null);
        ButterKnife.bind(this, view);
        // Order matters: context and the list view must both be set before initAdapter uses them.
        context = (ActivitySearch) getContext();
        fragmentSearchCircle = (XRecyclerView) view.findViewById(R.id.fragment_search_circle);
        initAdapter();
        initListener();
        refresh();
        return view;
    }

    private void refresh() {
        fragmentSearchCircle.setPullRefreshEnabled(false);
        fragmentSearchCircle.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Advances mPage before the call so successive load-mores ask for pages 2, 3, … of
                // the current box text.
                requestSearchCircle(mSearch.getText().toString(), ++mPage, true);
            }
        });
    }

    private void initListener() {
        String mySearchOne = mSearch.getText().toString();
        requestSearchCircle(mySearchOne, 1, false);
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mySearch = s.toString();
                // Each edit, clearing the box included, starts a new page-1 search that replaces
                // the list when it answers.
                requestSearchCircle(mySearch, 1, false);


            }
        });
        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter on key-down hides the soft keyboard and searches page 1; returning false
                // leaves the key to the EditText as well.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    requestSearchCircle(mSearch.getText().toString(), 1, false);
                }
                return false;
            }
        });
    }

    private void initAdapter() {
        beanSearchCircle = new ArrayList<>();
        // The adapter holds the same list object that the callbacks clear and fill, and it also
        // gets this fragment.
        adapterSearchCircle = new AdapterSearchCircle(context, beanSearchCircle, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragmentSearchCircle.setLayoutManager(layoutManager);
        fragmentSearchCircle.setAdapter(adapterSearchCircle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mSearch = ((ActivitySearch) activity).getSearch();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    private void requestSearchCircle(final String keywords, final int page, final boolean isLoad) {
        if (!isLoad) {
            // A page-1 search resets mPage to page, which callers pass as 1, so the next load-more
            // asks for page 2.
            mPage = page;
        }
        VolleyResponseListener<BeanSearchCircle> mResponseListener = new VolleyResponseListener<BeanSearchCircle>() {

            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("page", page + "");
                params.put("keywords", keywords);
                Log.e("wqq", "configParams: " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanSearchCircle bean) {
                // Page 1 replaces the list and later pages append; the no-data view then follows
                // the whole list, so an empty later page keeps it hidden while an empty page 1
                // shows it.
                if (!isLoad) {
                    beanSearchCircle.clear();
                }
                beanSearchCircle.addAll(bean.getData());
                if (beanSearchCircle.size() == 0) {
                    searchNodataCircle.setVisibility(View.VISIBLE);
                } else {
                    searchNodataCircle.setVisibility(View.INVISIBLE);
                }
                adapterSearchCircle.notifyDataSetChanged();
                fragmentSearchCircle.loadMoreComplete();

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // A failed load-more rolls mPage back so the next scroll retries it: asking for
                // page 3 sets mPage to 3, failure returns it to 2, and the next onLoadMore asks
                // for 3 again. After a newer search resets mPage, page no longer equals it and
                // nothing changes.
                if (page > 1 && page == mPage) mPage--;
                fragmentSearchCircle.loadMoreComplete();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (page > 1 && page == mPage) mPage--;
                fragmentSearchCircle.loadMoreComplete();
            }
        };
        VolleyRequestManager.add(context, BeanSearchCircle.class, mResponseListener);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls searchNodataCircle, which success callbacks use, so pending requests are
        // cancelled here through the shared VolleyManager.
        ButterKnife.unbind(this);
        VolleyManager.INSTANCE.cancleAllRequest();
    }

}
