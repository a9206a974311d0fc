/*
 * Credit explanation screen with a CreditView chart at the top and a paged list of credit records
 * below. The chart's total comes from the "value" intent extra and is split 40/60 into social and
 * business parts, with 16/24/40 as the fallback. The list loads page 1 on creation and asks for
 * the next page whenever the last row is visible and no request is pending. mRequest marks an
 * outstanding request, and mPage holds the last page that returned rows.
 */
package com.garmeza.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.base.app.BaseContentActivity;
import com.garmeza.R;
import com.garmeza.adapter.AdapterCredit;
import com.garmeza.bean.http.BeanCredit;
import com.garmeza.widget.CreditView;
import com.rentarex.VolleyResponseListener;
import com.rentarex.jsonreader.VolleyRequestManager;

import java.util.Map;

/**
 * 信用值说明
 */
public class ActivityCredit extends BaseContentActivity {
    private CreditView mCreditView;
    private ListView mListView;
    private AdapterCredit mAdapter;
    private Request mRequest;
    /**
     * Highest page whose response added rows. It starts at 1 and moves only after a non-empty
     * success.
     */
    private int mPage = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit);

        findViewById(R.id.iv_menu_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCreditView = (CreditView) findViewById(R.id.credit_view);
        boolean draw = false;
        Intent intent = getIntent();
        if (intent != null) {
            String s = intent.getStringExtra("value");
            if (!TextUtils.isEmpty(s)) {
                try {
                    // For example, "57.9" parses to 57.9 and truncates to 57, drawing 22 (57 * 0.4
                    // = 22.8) and 34 (57 * 0.6 = 34.2) against a maximum of 57. An unparsable
                    // string throws, leaves draw false and falls through to the default chart.
                    float v = Float.valueOf(s);
                    int maxValue = (int) v;
                    draw = true;
                    mCreditView.reDraw((int) (maxValue * 0.4f), (int) (maxValue * 0.6f), maxValue, "社交信用", "商务信用", "信用值");
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (!draw) {
            mCreditView.reDraw(16, 24, 40, "社交信用", "商务信用", "信用值");
        }

        //列表与适配器
        mListView = (ListView) findViewById(R.id.list_view_credit);
        mAdapter = new AdapterCredit(this);
        mListView.setAdapter(mAdapter);
        mRequest = requestCreditList(this, mPage);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last visible row is the final item. A null or canceled mRequest
                // means no load is pending, which stops repeated scroll events from queuing
                // duplicate requests.
                if (firstVisibleItem + visibleItemCount == totalItemCount && (mRequest == null || mRequest.isCanceled())) {
                    mRequest = requestCreditList(view.getContext(), mPage + 1);
                }
            }
        });
    }

    private Request requestCreditList(Context c, final int page) {
        return VolleyRequestManager.add(c, BeanCredit.class, new VolleyResponseListener<BeanCredit>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("page", String.valueOf(page));
            }

            @Override
            public void onSuccessResponse(Context c, BeanCredit bean) {
                // Every callback clears mRequest so that scrolling can trigger the next load. An
                // empty or failed response leaves mPage unchanged, so a later scroll asks for the
                // same page again.
                mRequest = null;
                if (bean != null && bean.mCreditItemList != null && bean.mCreditItemList.size()>0) {
                    mAdapter.addAll(bean.mCreditItemList);
                    mAdapter.notifyDataSetChanged();
                    mPage = page;
                }
            }

            @Override
            public void onFailResponse(Context c, String failMsg) {
                mRequest = null;

            }

            @Override
            public void onErrorResponse(Context c, VolleyError error) {
                mRequest = null;

            }
        });
    }
}
