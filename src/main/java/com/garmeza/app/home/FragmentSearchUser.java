/*
 * Lists users matching the text in the host search activity's search box, page by page. onAttach
 * takes the box from ActivitySearch, and onCreateView then builds the list and adapter, sends the
 * first search, and hooks text changes, the Enter key and load-more to requestSearchUser. Each new
 * search bumps a sequence number, so only replies sent under the current number change the list,
 * and load-more replies append to it. onDestroyView detaches the listeners and cancels pending
 * requests.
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
import com.garmeza.adapter.home.AdapterSearchUser;
import com.garmeza.bean.http.home.BeanSearchUser;
import com.garmeza.common.Constant;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentSearchUser extends BaseContentFragment {
    @Bind(R.id.search_nodata_user)
    LinearLayout searchNodataUser;
    private XRecyclerView fragmentSearchUser;
    /**
     * Page of the current search; each load-more moves it forward, and a failed page request moves
     * it back.
     */
    private int mPage;
    /**
     * Counts new searches so stale replies can be dropped; e.g. typing "a" then "ab" makes it 2,
     * so the reply captured with 1 for "a" is ignored.
     */
    private int mSearchSeq;
    private AdapterSearchUser adapterSearchUser;
    /**
     * Same list instance the adapter was given: it is cleared and refilled in place and the
     * adapter is notified, so it must not be reassigned.
     */
    private List<BeanSearchUser.DataBean.SearchUserListBean> beanSearchUser;
    private ActivitySearch context;
    private TextWatcher mSearchWatcher;

    public FragmentSearchUser() {

    }

    /**
     * Search box owned by ActivitySearch, set in onAttach, which runs before onCreateView uses it
     * for the first search.
     */
    private EditText mSearch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_user, null);
        ButterKnife.bind(this, view);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        context = (ActivitySearch) getContext();
        fragmentSearchUser = (XRecyclerView) view.findViewById(R.id.fragment_search_user);
        // The list and adapter must exist before initListener sends the first request, because
        // that request's reply writes to them.
        initAdapter();
        initListener();
        refresh();

        return view;
    }

    private void refresh() {
        // Pull-to-refresh is off, so onRefresh stays empty and only load-more at the bottom
        // fetches further pages.
        fragmentSearchUser.setPullRefreshEnabled(false);
        fragmentSearchUser.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Pre-increments mPage and passes isLoad true, so the list is kept and the next
                // page appended; the sequence is not bumped, so this reply is dropped if a new
                // search starts meanwhile.
                requestSearchUser(mSearch.getText().toString(), ++mPage, true);
            }
        });
    }

    private void initListener() {
        String mySearchOne = mSearch.getText().toString();
        // The first search uses whatever text the box already holds, which may be empty.
        requestSearchUser(mySearchOne, 1, false);
        mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new search from page 1, e.g. typing three letters sends
                // three requests, and the sequence check keeps only the last reply.
                requestSearchUser(s.toString(), 1, false);
            }
        };
        mSearch.addTextChangedListener(mSearchWatcher);
        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter key: hide the soft keyboard and search again
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager methodManager;
                    methodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    methodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    requestSearchUser(mSearch.getText().toString(), 1, false);
                }

                // Returning false lets the EditText still handle the key; checking ACTION_DOWN
                // gives one search per press.
                return false;
            }
        });
    }

    private void initAdapter() {
        beanSearchUser = new ArrayList<>();
        adapterSearchUser = new AdapterSearchUser(context, beanSearchUser);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        fragmentSearchUser.setLayoutManager(layoutManager);
        fragmentSearchUser.setAdapter(adapterSearchUser);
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

    private void requestSearchUser(final String keywords, final int page, final boolean isLoad) {
        // A new search resets paging to the given page and bumps the sequence; a load-more only
        // reads the current sequence.
        if (!isLoad) {
            mPage = page;
            mSearchSeq++;
        }
        // Captured for the callbacks, which compare it with mSearchSeq when the reply arrives.
        final int seq = mSearchSeq;

        VolleyResponseListener<BeanSearchUser> mResponseListener = new VolleyResponseListener<BeanSearchUser>() {
            @Override
            public void configParams(Map<String, String> params) {
                // The login id is sent only when a user is logged in.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("keywords", keywords);
                params.put("page", page + "");
                Log.e("wqq", "configParams: " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanSearchUser bean) {
                // A newer search has been sent since this one: its results are stale.
                if (seq != mSearchSeq) {
                    // loadMoreComplete still runs so the list's loading indicator stops even when
                    // the reply is dropped.
                    fragmentSearchUser.loadMoreComplete();
                    return;
                }
                if (!isLoad) {
                    // A new search replaces the list; a load-more appends to it.
                    beanSearchUser.clear();
                }
                beanSearchUser.addAll(bean.getData().getSearch_user_list());
                // Visibility follows the size of the whole list.
                // INVISIBLE keeps the view's layout space.
                if (beanSearchUser.size() == 0) {
                    searchNodataUser.setVisibility(View.VISIBLE);
                } else {
                    searchNodataUser.setVisibility(View.INVISIBLE);
                }

                adapterSearchUser.notifyDataSetChanged();
                fragmentSearchUser.loadMoreComplete();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // A failed page request rolls mPage back so the next load-more asks for that page
                // again; e.g. page 3 fails while mPage is 3, mPage becomes 2, and the next
                // load-more requests 3. Page 1 and pages overtaken by a newer search are left
                // alone.
                if (page > 1 && page == mPage) mPage--;
                fragmentSearchUser.loadMoreComplete();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // Network errors get the same rollback as failure replies.
                if (page > 1 && page == mPage) mPage--;
                fragmentSearchUser.loadMoreComplete();
            }
        };
        // The reply is parsed into BeanSearchUser and delivered to the listener above.
        VolleyRequestManager.add(context, BeanSearchUser.class, mResponseListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The search box belongs to the activity and outlives this view, so the listeners are
        // removed here; otherwise edits would keep sending searches for a destroyed view.
        mSearch.removeTextChangedListener(mSearchWatcher);
        mSearch.setOnKeyListener(null);
        ButterKnife.unbind(this);
        // Cancels pending requests through the shared VolleyManager so replies do not arrive after
        // the views are unbound.
        VolleyManager.INSTANCE.cancleAllRequest();
    }
}
