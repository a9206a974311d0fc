/*
 * Shows a user search screen. Each non-empty edit of the search box sends a page-1 keyword query
 * through Volley, and the list is filled with matched users followed by recommended users. The
 * single `request` field tracks the call in flight, so a newer keystroke cancels the older call,
 * and clearing the box cancels it and empties the list. The base class's prompt pages (loading,
 * empty and error) switch with each request's outcome.
 */
package com.garmeza.app;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.base.adapter.BaseHolderAdapter;
import com.base.app.BaseContentActivity;
import com.garmeza.R;
import com.garmeza.bean.http.HttpBeanUserSearch;
import com.garmeza.holder.ViewHolderConfig;
import com.rentarex.VolleyResponseListener;
import com.rentarex.jsonreader.VolleyRequestManager;

import java.util.HashMap;
import java.util.Map;

public class ActivitySearchUser extends BaseContentActivity {

    private ListView listView;
    private EditText editText;
    private MyAdapter adapter;

    /**
     * Holds the pending search. requestData sets it and every callback resets it to null, so a
     * non-null value means a response is still awaited.
     */
    private Request request;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_search_user, null);
    }

    @Override
    protected void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hides any prompt page so the empty list shows before the first search.
        closePromptPage();
        editText = (EditText) findViewById(R.id.et_search);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, so typing "abc" can send three requests, and each
                // one cancels the one before it.
                if (s != null && s.length() > 0) {
                    requestData(ActivitySearchUser.this);
                } else {
                    // The prompt page is closed only when a call was pending, because that is the
                    // loading page requestData opened; the list is emptied either way.
                    if (request != null && !request.isCanceled()) {
                        request.cancel();
                        request = null;
                        closePromptPage();
                    }
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        findViewById(R.id.iv_goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView = (ListView) findViewById(R.id.lv_search_user);
        adapter = new MyAdapter(this);
        listView.setAdapter(adapter);
    }

    private void requestData(Context context) {
        // Cancelling first means only the newest keyword's response can reach the list.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
        showLoading();
        request = VolleyRequestManager.add(context, HttpBeanUserSearch.class, new VolleyResponseListener<HttpBeanUserSearch>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("keywords", editText.getText().toString());
                // Only the first page is ever asked for; no later pages are requested.
                params.put("page", "1");
            }

            @Override
            public void onSuccessResponse(Context context, HttpBeanUserSearch response) {
                // Results show if either list has entries, and the empty page shows only when both
                // are null or empty. For example, no matches but three recommended users gives a
                // list of three.
                if (response != null && ((response.userList != null && response.userList.size() > 0) || (response.recommendUserList != null && response.recommendUserList.size() > 0))) {
                    closePromptPage();
                    // Matched users go in through reset and recommended users are appended after
                    // them, so matches come first.
                    adapter.reset(response.userList);
                    adapter.addAll(response.recommendUserList);
                    adapter.notifyDataSetChanged();
                } else {
                    showEmptyPage();
                }
                // Clearing the field lets a later empty-text edit skip the cancel branch.
                request = null;
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                request = null;
                showErrorPage();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                request = null;
                showErrorPage();
            }
        });
    }

    /**
     * Binds BeanUserSearch rows, taking its holders from ViewHolderConfig through the type map
     * below.
     */
    class MyAdapter extends BaseHolderAdapter<HttpBeanUserSearch.BeanUserSearch> {
        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public Class<?> getConfigClass() {
            return ViewHolderConfig.class;
        }

        @Override
        public Map<Integer, String> getTypeViewHolders() {
            Map<Integer, String> map = new HashMap<Integer, String>();
            // The map has one entry, so "search_user" is the only holder name registered.
            map.put(-1, "search_user");
            return map;
        }
    }
}
