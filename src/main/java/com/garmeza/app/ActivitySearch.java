/*
 * Search landing screen built on an expandable list with two groups, recent views and all
 * categories, each filled by its own request started in onCreate. The history group is inserted at
 * index 0 and the category group is appended, so recent views stay on top whichever response
 * arrives first. Groups are kept open: each insertion re-expands every group, and group clicks are
 * consumed. Tapping a label records it through a request whose result is ignored, then opens the
 * label detail screen. The search box opens user search.
 */
package com.garmeza.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.base.app.BaseActivity;
import com.base.log.Logger;
import com.garmeza.R;
import com.garmeza.adapter.AdapterSearchExpand;
import com.garmeza.bean.http.BeanCategory;
import com.garmeza.bean.http.BeanCategoryItem;
import com.garmeza.bean.http.BeanPostLabelRecord;
import com.garmeza.bean.http.BeanSearchHistoryLabel;
import com.garmeza.bean.viewholder.BeanSearch;
import com.rentarex.VolleyResponseListener;
import com.rentarex.jsonreader.VolleyRequestManager;

import java.util.Map;

public class ActivitySearch extends BaseActivity {
    private TextView gotoSearch;
    private ExpandableListView expandableListView;
    private AdapterSearchExpand adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        findViewById(R.id.iv_menu_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title_content)).setText("搜索");
        gotoSearch = (TextView) findViewById(R.id.tv_to_search);
        gotoSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ActivitySearchUser.class);
                v.getContext().startActivity(intent);
            }
        });
        expandableListView = (ExpandableListView) findViewById(R.id.expand_lv_search);
        // Returning true consumes the click, so a group can't be collapsed by tapping it.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The cast relies on both groups holding BeanCategoryItem children. History
                // entries are converted to that type in requestHistoryData for this reason.
                BeanSearch beanSearch = adapter.getGroup(groupPosition);
                BeanCategoryItem beanCategoryItem = (BeanCategoryItem) beanSearch.childs.get(childPosition);

                if (beanCategoryItem != null) {
                    // Records the tap in the browsing history. The detail screen opens without
                    // waiting for this request to finish.
                    postHistory(v.getContext(), beanCategoryItem.id);
                    Intent intent = new Intent(v.getContext(), ActivitySearchLabelDetail.class);
                    intent.putExtra("label_id", beanCategoryItem.id);
                    intent.putExtra("label_title", beanCategoryItem.title);
                    v.getContext().startActivity(intent);
                }
                return true;
            }
        });
        // The adapter must exist before the requests start, because both of their success
        // callbacks add groups to it.
        adapter = new AdapterSearchExpand(this);
        adapter.setOnViewHolderCallbackListener(viewHolderCallbackListener);
        expandableListView.setAdapter(adapter);
        requestHistoryData(this);
        requestData(this);
    }

    /**
     * Posts the tapped label id. All three callbacks are empty, so the outcome has no effect on
     * the screen.
     */
    private void postHistory(Context context, final String labelId) {
        VolleyRequestManager.add(context, BeanPostLabelRecord.class, new VolleyResponseListener<BeanPostLabelRecord>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("label_id", labelId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanPostLabelRecord response) {

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        });
    }

    /**
     * 请求搜索历史数据
     */
    private void requestHistoryData(Context context) {
        VolleyRequestManager.add(context, BeanSearchHistoryLabel.class, new VolleyResponseListener<BeanSearchHistoryLabel>() {
            @Override
            public void configParams(Map<String, String> params) {

            }

            @Override
            public void onSuccessResponse(Context context, BeanSearchHistoryLabel response) {
                // A null or empty history adds no group, which leaves only the categories.
                if (response == null || response.historyLabels == null || response.historyLabels.size() == 0) return;
                BeanSearch beanSearch = new BeanSearch();
                beanSearch.title = "近期浏览";
                // Each history item is copied into a BeanCategoryItem so the child click handler
                // can treat both groups the same way.
                for (BeanSearchHistoryLabel.BeanHistoryLabelItem item : response.historyLabels) {
                    BeanCategoryItem categoryItem = new BeanCategoryItem();
                    categoryItem.id = item.label_id;
                    categoryItem.title = item.label_title;
                    beanSearch.childs.add(categoryItem);
                }

                // Inserting at index 0 keeps this group first, even if the categories arrived
                // earlier.
                adapter.add(0, beanSearch);
                adapter.notifyDataSetChanged();
                // Every group is expanded again after each insertion, because newly added groups
                // start collapsed.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    expandableListView.expandGroup(i);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Logger.e(failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Logger.e(error.getMessage());
            }
        });
    }

    private void requestData(Context context) {
        VolleyRequestManager.add(context, BeanCategory.class, new VolleyResponseListener<BeanCategory>() {
            @Override
            public void configParams(Map<String, String> params) {

            }

            @Override
            public void onSuccessResponse(Context context, BeanCategory response) {
                // A null or empty category list adds no group.
                if (response == null || response.mCategoryList == null || response.mCategoryList.size() == 0) return;
                BeanSearch beanSearch = new BeanSearch();
                beanSearch.title = "所有分类";
                beanSearch.childs.addAll(response.mCategoryList);

                // Appended to the end, so it follows the history group if that group is already
                // present.
                adapter.add(beanSearch);
                adapter.notifyDataSetChanged();
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    expandableListView.expandGroup(i);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Logger.e(failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Logger.e(error.getMessage());
            }
        });
    }

    /**
     * Callbacks passed to the adapter. Every method is empty, and callback sends any "type" value
     * to the default branch, which does nothing.
     */
    private OnViewHolderCallbackListener viewHolderCallbackListener = new OnViewHolderCallbackListener() {

        @Override
        public void setCollection(String content_id, String parent_user_id) {

        }

        @Override
        public void setPublishListener(Bundle bundle) {

        }

        @Override
        public void setRecommendItemClickListener(Bundle bundle) {

        }

        @Override
        public void callback(BaseHolder holder, Bundle bundle) {
            switch (bundle.getInt("type")) {
                default:

                    break;
            }
        }
    };
}
