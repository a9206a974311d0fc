/*
 * Shows a searchable, letter-indexed list of groups fetched for the logged-in user, and shares one
 * piece of content into the group the user taps. onCreate reads the content id, binds the views
 * and sends the list request. On success, the reply fills UnprocessedBeanList and pinyinList, then
 * initGroup builds the sorted rows, the adapter, the section headers, the side letter bar and the
 * text filter. filterData and the row click depend on mAdapter, mComparator and the listeners,
 * which exist only after initGroup has run. A tap posts a share request and closes the screen once
 * it succeeds.
 */
package com.garmeza.app.pinyisearch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.bean.http.GarmezaShareBean;
import com.garmeza.bean.http.circle.BeanMyCirecleNew;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsToast;
import com.garmeza.widget.quicksidebar.OnQuickSideBarTouchListener;
import com.garmeza.widget.quicksidebar.QuickSideBarView;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GarmezaSearchShareGroupActivity extends BaseActivity implements View.OnClickListener {


    private Context mContext;
    private ImageView back;
    private EditText mClearEditText;
    private QuickSideBarView mQuickSideBarView;
    private RecyclerView mRecyclerView;
    private PinyinComparator mComparator;//用来将List按拼音首字母排序的类
    /**
     * Rows in reply order with name, avatar and id but no letter. Every refilter is rebuilt from
     * this list, so it must keep holding the full data.
     */
    private List<SortModel> UnprocessedBeanList=new ArrayList<>();
    private TitleItemDecoration mDecoration;
    /**
     * This one instance is handed to the adapter and the decoration and is read by the click
     * listener, so it may only be changed in place and never replaced.
     */
    private List<SortModel> itemBeanList = new ArrayList<>();//处理过拼音的list
    private LinearLayout noData;
    private ShareGroupSortAdapter mAdapter;
    /**
     * One index letter per row, A to Z or "#", duplicates included, in reply order until initGroup
     * sorts it.
     */
    private List<String > pinyinList=new ArrayList<>();
    private List<String > nameList=new ArrayList<>();
    /**
     * Sent as content_id with every share request. It is null when the screen was started without
     * the "contentId" extra.
     */
    private String contentId;
    /**
     * Distinct letters from pinyinList in sorted order, given to the side bar.
     */
    private List firstLetterList = new ArrayList();


    /**
     * The id travels under the "contentId" key, which must match the key initIntent reads.
     */
    public static void start(Context mContext, String  id) {
        Intent intent=new Intent(mContext,GarmezaSearchShareGroupActivity.class);
        intent.putExtra("contentId",id);
        mContext.startActivity(intent);

    }

    /**
     * Views are bound before the request goes out, because its callbacks write to noData and the
     * list views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garmeza_search_group_activity);
        mContext=this;
        initIntent();
        initView();
        initData();
    }

    private void initIntent() {
        Intent intent=getIntent();
        contentId=intent.getStringExtra("contentId");
    }

    private void initView() {
        back= (ImageView) findViewById(R.id.garmeza_share_group_back);
        mClearEditText= (EditText) findViewById(R.id.garmeza_share_group_input);
        mQuickSideBarView= (QuickSideBarView) findViewById(R.id.garmeza_share_group_side);
        mRecyclerView= (RecyclerView) findViewById(R.id.garmeza_share_group_rv);
        noData= (LinearLayout) findViewById(R.id.garmeza_share_group_nodata);
        back.setOnClickListener(this);
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.garmeza_share_group_back:
                finish();
            break;

        }

    }

    /**
     * Asks for the user's list in a single page: page_size is Integer.MAX_VALUE, sent as
     * "2147483647". A logged-in user is required, since Constant.mUserData is dereferenced here.
     */
    private void initData() {
        VolleyResponseListener<BeanMyCirecleNew> mResponseListener = new VolleyResponseListener<BeanMyCirecleNew>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("page_size", String.valueOf(Integer.MAX_VALUE));
                Log.e("tag", "----userinfo------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanMyCirecleNew bean) {
                // Each reply entry becomes a SortModel, taking its avatar from getImage. Rows are
                // appended to the lists already held, not swapped in.
                for (int i=0;i<bean.getData().size();i++){
                    SortModel sortModel=new SortModel();
                    sortModel.setName(bean.getData().get(i).getName());
                    sortModel.setAvatar(bean.getData().get(i).getImage());
                    sortModel.setId(bean.getData().get(i).getId());
                    UnprocessedBeanList.add(sortModel);
                    // The side-bar letters are worked out the same way as the row section
                    // letters in filledData.
                    String pinyin = PinyinUtils.getPingYin(UnprocessedBeanList.get(i).getName()).substring(0, 1).toUpperCase();
                    // For example, a pinyin starting with "z" gives "Z", while a first character
                    // "3" fails the [A-Z] match and becomes "#".
                    if (!pinyin.matches("[A-Z]")) {
                        pinyin = "#";
                    }
                    pinyinList.add(pinyin);
                    nameList.add(UnprocessedBeanList.get(i).getName());
                }
                // The empty-state view shows only when no rows have been collected at all.
                if (UnprocessedBeanList.size() > 0) {
                    noData.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
                // This is reached only on success. After a failure, the adapter, side bar and
                // filter are never set up.
                initGroup();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // On failure, rows from an earlier success keep the empty view hidden.
                if (UnprocessedBeanList.size() > 0) {
                    noData.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }

                Log.e("wqq", "onFailResponse: " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (UnprocessedBeanList.size() > 0) {
                    noData.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
                Log.e("wqq", "onErrorResponse: " + error);
            }
        };
        // The request runs asynchronously, and its result arrives in the listener built above.
        VolleyRequestManager.add(mContext, BeanMyCirecleNew.class, mResponseListener);
    }

    /**
     * Runs once per successful load and needs the reply lists to be filled.
     */
    private void initGroup() {
        mComparator = new PinyinComparator();

        // This is a plain string sort, so "#" (character code 0x23) comes before "A" (0x41). The
        // side bar therefore lists "#" first, while PinyinComparator places "#" rows after the
        // letters.
        Collections.sort(pinyinList);
        Set set=new HashSet();
        firstLetterList=new ArrayList<>();
        // The HashSet keeps only the first copy of each letter while preserving the order, so [#,
        // A, A, B] becomes [#, A, B].
        for (Iterator<String> iter = pinyinList.iterator(); iter.hasNext();){
            Object element = iter.next();
            if (set.add(element))
                firstLetterList.add(element);
        }
        // Builds fresh copies that carry their letters, leaving UnprocessedBeanList unchanged.
        itemBeanList = filledData(UnprocessedBeanList);

        // Rows with the same letter compare as 0, and Collections.sort is stable, so they stay in
        // reply order within their section.
        Collections.sort(itemBeanList, mComparator);

        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The adapter and the decoration both receive itemBeanList itself, so later in-place edits
        // reach them both.
        mAdapter = new ShareGroupSortAdapter(this, itemBeanList);
        mRecyclerView.setAdapter(mAdapter);
        mDecoration = new TitleItemDecoration(this, itemBeanList);
        mDecoration.setTitleBgColor(Color.parseColor("#f6f8fa"));
        mDecoration.setTitleTextColor(Color.parseColor("#999999"));
        mRecyclerView.addItemDecoration(mDecoration);
        //如果add两个，那么按照先后顺序，依次渲染。
        mQuickSideBarView.setLetters(firstLetterList);
        mQuickSideBarView.setOnQuickSideBarTouchListener(new OnQuickSideBarTouchListener() {

                                                             @Override
                                                             public void onLetterTouching(boolean touching) {
                                                             }

                                                             @Override
                                                             public void onLetterChanged(String letter, int position, float y) {
                                                                 // getPositionForSection takes the letter's first
                                                                 // char and returns -1 when no row carries it. In
                                                                 // that case the list is not scrolled.
                                                                 if (letter != null) {
                                                                     //有此key则获取位置并滚动到该位置
                                                                     int position1 = mAdapter.getPositionForSection(letter.charAt(0));
                                                                     if (position1 != -1) {
                                                                         // An offset of 0 puts the first row of the section
                                                                         // at the top of the list.
                                                                         manager.scrollToPositionWithOffset(position1, 0);
                                                                     }
                                                                 }
                                                             }
                                                         }
        );
        // Each keystroke refilters from the full data rather than from the current result, so
        // deleting characters widens the list again.
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mAdapter.setOnItemClickListener(new ShareGroupSortAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // The position indexes itemBeanList, which holds exactly the rows the adapter
                // shows, so it stays correct after filtering.
                shareToCircle(itemBeanList.get(position).getId());

            }
        });
    }

    /**
     * Posts the user id, the tapped group's id and the content id. Success shows a toast and
     * closes the screen; a failure only shows a toast, so the user can tap again.
     */
    private void shareToCircle(final String encircleId) {
        VolleyResponseListener<GarmezaShareBean> mResponseListener = new VolleyResponseListener<GarmezaShareBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
                params.put("content_id", contentId);
                Log.e("tag", "----sharecircleoparmas------" + params);

            }

            @Override
            public void onSuccessResponse(Context context, GarmezaShareBean bean) {
                UtilsToast.showToast(mContext,"分享成功");
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "onFailResponse: " + failMsg);
                UtilsToast.showToast(mContext,"分享失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "onErrorResponse: " + error);
                UtilsToast.showToast(mContext,"分享失败");
            }
        };
        VolleyRequestManager.add(mContext, GarmezaShareBean.class, mResponseListener);
    }
    /**
     * 为RecyclerView填充数据
     *
     * @param date 数据源
     * @return 填充后的数据源
     */
    private List<SortModel> filledData(List<SortModel> date) {
        // Returns a new list of new objects, and the input list is not modified.
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i).getName());
            sortModel.setAvatar(date.get(i).getAvatar());
            sortModel.setId(date.get(i).getId());
            //汉字转换成拼音
            String sortString = PinyinUtils.getPingYin(date.get(i).getName()).substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setLetters(sortString.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }
    /**
     * 根据输入框中的值来过滤数据并更新RecyclerView
     *
     * @param filterStr 关键字
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<>();

        // An empty box restores every row.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = filledData(UnprocessedBeanList);
        } else {
            filterDateList.clear();
            for (SortModel s : filledData(UnprocessedBeanList)) {
                String name = s.getName();
                // A row matches when its name contains the typed text (case-sensitive), or when
                // the first-spell string of the name starts with the text as typed, lowercased or
                // uppercased. It also matches when the typed text contains the whole name, so
                // input "xABy" matches the name "AB".
                if (name.indexOf(filterStr.toString()) != -1 ||
                        PinyinUtils.get1FirstSpell(name).startsWith(filterStr.toString())
                        //不区分大小写
                        || PinyinUtils.get1FirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                        || (PinyinUtils.get1FirstSpell(name).toUpperCase().startsWith(filterStr.toString())
                        ||(filterStr.toString().contains(name)))
                        ) {
                    filterDateList.add(s);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, mComparator);
        // Clearing and refilling keeps the instance shared with the adapter, the decoration and
        // the click listener. Assigning a new list would leave them on the old rows.
        itemBeanList.clear();
        itemBeanList.addAll(filterDateList);
        mAdapter.notifyDataSetChanged();
    }

}
