/*
 * Shows article search results in a paged list driven by the search box that ActivitySearch owns.
 * onAttach takes that EditText, and onCreateView binds views, builds the adapter over a shared
 * list, fires a page-1 search and installs load-more paging. Text edits, the Enter key and
 * becoming visible again each restart at page 1 through getArticleData, whose callbacks replace or
 * extend the list. A sequence number lets only the newest search's responses change results.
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
import com.garmeza.bean.http.home.BeanSearchContent;
import com.garmeza.common.Constant;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
* 搜索页-文章
* */
public class FragmentSearchArticle extends BaseContentFragment {

    private AdapterSearchArticle adapterSearchArticle;
    private Context mContext;
    private List<BeanSearchContent.DataBean.ContentInfoBean> list;
    private EditText mSearch;
    /**
     * Kept so the same watcher can be removed before a new one is added and when the view is
     * destroyed; otherwise each initListener call would stack another watcher firing its own
     * request.
     */
    private TextWatcher mTextWatcher;
    private int mPage = 1;
    /**
     * Counts page-1 searches; each success compares its captured copy with this to tell whether a
     * newer search has been sent since.
     */
    private int mRequestSeq;
    @Bind(R.id.search_nodata)
    LinearLayout searchNodata;
    @Bind(R.id.frament_search_article)
    XRecyclerView framentSearchArticle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_article, null);
        mContext = getContext();
        ButterKnife.bind(this, view);
        // Order matters: the views must be bound and mContext set before initAdapter uses them.
        initAdapter();
        initListener();
        refresh();
        return view;
    }

    private void refresh() {
        framentSearchArticle.setPullRefreshEnabled(false);
        framentSearchArticle.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Advances mPage before the call so successive load-mores ask for pages 2, 3, … of
                // the current box text without bumping the sequence.
                getArticleData(mSearch.getText().toString(), ++mPage, true);
            }
        });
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again re-issues a page-1 search for the box's current text and
        // re-installs the listeners.
        if (!hidden) {
            initListener();
        }
    }

    public void initAdapter() {
        list = new ArrayList<>();
        adapterSearchArticle = new AdapterSearchArticle(mContext, list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        framentSearchArticle.setLayoutManager(manager);
        framentSearchArticle.setAdapter(adapterSearchArticle);
    }

    public void initListener() {
        String search = mSearch.getText().toString();
        getArticleData(search, 1, false);
        // Drops the watcher from an earlier call before adding the new one, so repeated calls from
        // onHiddenChanged leave one watcher from this fragment on the box.
        mSearch.removeTextChangedListener(mTextWatcher);
        mSearch.addTextChangedListener(mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String search = editable.toString();
                // Every edit, including each keystroke and clearing the box, starts a fresh page-1
                // search; the sequence check discards answers overtaken by a later edit.
                getArticleData(search, 1, false);
            }
        });

        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter on key-down hides the soft keyboard and re-runs the page-1 search;
                // returning false lets the EditText handle the key too.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    getArticleData(mSearch.getText().toString(), 1, false);
                }
                return false;
            }
        });

    }

    public void getArticleData(final String keywords, final int page, final boolean isload) {
        // Only a new page-1 search makes earlier requests stale; a load-more belongs to the
        // current search.
        final int seq = isload ? mRequestSeq : ++mRequestSeq;
        if (!isload) {
            // A new search also resets paging, so the next load-more asks for page 2.
            mPage = 1;
        }
        VolleyResponseListener<BeanSearchContent> mResponseListener = new VolleyResponseListener<BeanSearchContent>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("keywords", keywords);
                params.put("page", page + "");
                Log.i("log", "----------parmas---------------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanSearchContent response) {
                // A newer page-1 search was sent after this one, so its rows are dropped; a stale
                // load-more still ends the footer's loading state so paging is not left hanging.
                if (seq != mRequestSeq) {
                    if (isload) {
                        framentSearchArticle.loadMoreComplete();
                    }
                    return;
                }
                if (!isload) {
                    list.clear();
                }
                list.addAll(response.getData().getContent_info());
                // An empty page shows the no-data view, then a non-empty list hides it again: page
                // 3 returning 0 rows with 20 already shown ends invisible, while a page-1 search
                // with 0 rows leaves it visible.
                if (response.getData().getContent_info().size() == 0) {
                    searchNodata.setVisibility(View.VISIBLE);
                }
                if (list.size() != 0) {
                    searchNodata.setVisibility(View.INVISIBLE);
                }
                adapterSearchArticle.notifyDataSetChanged();
                framentSearchArticle.loadMoreComplete();
                Log.i("log", "----------ssss----------------" + response.getData().getContent_info().size());
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // A failed load-more steps mPage back so the next scroll retries that page: mPage
                // 2 becomes 1, and the next onLoadMore asks for 2 again. The page == mPage check
                // skips this once a newer search has reset mPage.
                if (page > 1 && page == mPage) mPage--;
                framentSearchArticle.loadMoreComplete();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (page > 1 && page == mPage) mPage--;
                framentSearchArticle.loadMoreComplete();
            }
        };
        VolleyRequestManager.add(mContext, BeanSearchContent.class, mResponseListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so the watcher and pending requests go too: the
        // EditText belongs to the activity and would keep calling into this fragment, and a late
        // success would touch the nulled views.
        ButterKnife.unbind(this);
        mSearch.removeTextChangedListener(mTextWatcher);
        VolleyManager.INSTANCE.cancleAllRequest();
    }

}
