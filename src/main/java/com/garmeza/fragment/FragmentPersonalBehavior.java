/*
 * Shows a user's behavior list in the sticky list inherited from FragmentPersonalBase and requests
 * the first page as soon as the view exists. Each response holds groups of items. The callback
 * tags every item with a holder type, flattens the groups into AdapterUserBehavior and refreshes
 * it, or else shows the empty or error prompt.
 */
package com.garmeza.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.garmeza.adapter.AdapterUserBehavior;
import com.garmeza.bean.http.BeanHttpUserBehavior;
import com.rentarex.VolleyResponseListener;
import com.rentarex.jsonreader.VolleyRequestManager;

import java.util.Iterator;
import java.util.Map;

public class FragmentPersonalBehavior extends FragmentPersonalBase{

    private AdapterUserBehavior adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new AdapterUserBehavior(view.getContext());
        listview.setAdapter(adapter);
        requestData(view.getContext(), mPageIndex);
    }

    /**
     * pageIndex is final so the callback can record it in mPageIndex, which happens only after a
     * successful non-empty response; a failed request leaves the old index. Only user_id is put
     * into the parameters here.
     */
    private void requestData(final Context context, final int pageIndex){
        VolleyRequestManager.add(context, BeanHttpUserBehavior.class,
                new VolleyResponseListener<BeanHttpUserBehavior>() {

                    @Override
                    public void configParams(Map<String, String> params) {
                        params.put("user_id", user_id);
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanHttpUserBehavior response) {
                        if (response != null && response.data != null && response.data.size() > 0) {
                            closePromptPage();
                            mPageIndex = pageIndex;
                            // The first page replaces the list contents; later pages append.
                            if (FIRST_PAGE_INDEX == pageIndex) {
                                adapter.clear();
                            }
                            for (Iterator<BeanHttpUserBehavior.BeanBehavior> iterator = response.data.iterator(); iterator.hasNext(); ) {
                                BeanHttpUserBehavior.BeanBehavior beanBehavior = iterator.next();
                                // Null or empty groups are removed from response.data through the
                                // iterator, which avoids ConcurrentModificationException, and add
                                // nothing to the adapter.
                                if (beanBehavior != null && beanBehavior.data != null && beanBehavior.data.size()!=0) {
                                    int s = beanBehavior.data.size();
                                    for (int i=0;i<s;i++){
                                        BeanHttpUserBehavior.BeanBehaviorItem beanBehaviorItem = beanBehavior.data.get(i);
                                        if (beanBehaviorItem!=null){
                                            if (beanBehaviorItem.data!=null){
                                                // The type depends on position and content: the
                                                // first item of a group gets a WITH_TIME type and
                                                // the rest get WITHOUT_TIME, and an item with its
                                                // own data list gets a MORE type, otherwise SINGLE.
                                                // For a group of three where item 0 has no data and
                                                // items 1 and 2 do, the types are SINGLE_WITH_TIME,
                                                // MORE_WITHOUT_TIME and MORE_WITHOUT_TIME.
                                                if (i==0){
                                                    beanBehaviorItem.mBeanHolderType = BeanHttpUserBehavior.BeanBehaviorItem.HOLDER_TYPE_MORE_WITH_TIME;
                                                }else {
                                                    beanBehaviorItem.mBeanHolderType = BeanHttpUserBehavior.BeanBehaviorItem.HOLDER_TYPE_MORE_WITHOUT_TIME;
                                                }
                                            }else {
                                                if (i== 0){
                                                    beanBehaviorItem.mBeanHolderType = BeanHttpUserBehavior.BeanBehaviorItem.HOLDER_TYPE_SINGLE_WITH_TIME;
                                                }else {
                                                    beanBehaviorItem.mBeanHolderType = BeanHttpUserBehavior.BeanBehaviorItem.HOLDER_TYPE_SINGLE_WITHOUT_TIME;
                                                }
                                            }
                                        }
                                    }
                                    // The whole group is added, including any null items, which
                                    // received no type above.
                                    adapter.addAll(beanBehavior.data);
                                } else {
                                    iterator.remove();
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty or null response shows the empty page for any page index
                            // and leaves the adapter contents untouched.
                            FragmentPersonalBehavior.this.showEmptyPage();
                        }
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        // Failure responses and network errors both show the error page.
                        FragmentPersonalBehavior.this.showErrorPage();
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        FragmentPersonalBehavior.this.showErrorPage();
                    }
                });
    }
}
