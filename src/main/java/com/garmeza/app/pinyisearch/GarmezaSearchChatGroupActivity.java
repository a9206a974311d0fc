/*
 * Shows the signed-in user's groups as a pinyin-sorted list with a letter side bar and a search
 * box, and opens a group conversation on tap. It runs the same flow as the friend search screen. A
 * Volley request fills UnprocessedBeanList, and initGroup then sets up the sorted itemBeanList,
 * the adapter, the title decoration, the side bar and the listeners. Each row also carries a group
 * id. The side-bar letters come from the sorted pinyinList of section letters, not from the sorted
 * rows.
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
import com.garmeza.bean.http.circle.BeanMyCirecleNew;
import com.garmeza.common.Constant;
import com.garmeza.pinyiim.activity.GarmeZaConversationActivity;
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

public class GarmezaSearchChatGroupActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private ImageView back;
    /**
     * Declared as a plain EditText; only text-change events are used from it.
     */
    private EditText mClearEditText;
    private RecyclerView mRecyclerView;
    private LinearLayout noData;

    private ShareGroupSortAdapter mAdapter;
    private PinyinComparator mComparator;
    /**
     * Every group as fetched, in server order. Each search re-filters from here, so an empty
     * search brings back every group.
     */
    private List<SortModel> UnprocessedBeanList = new ArrayList<>();
    /**
     * Rows on screen, shared by reference with the adapter and decoration. filterData clears and
     * refills it instead of replacing it, and the click handler reads from it by position.
     */
    private List<SortModel> itemBeanList = new ArrayList<>();

    /**
     * One section letter per fetched group, using the same rule as filledData ("A" to "Z", else
     * "#"), so initGroup can derive the side-bar letters from it.
     */
    private List<String> pinyinList = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();
    /**
     * Distinct section letters for the side bar, set once in initGroup and left unchanged by
     * filtering.
     */
    private List firstLetterList = new ArrayList();

    private QuickSideBarView mQuickSideBarView;
    private TitleItemDecoration mDecoration;

    /**
     * Launches the group search screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GarmezaSearchChatGroupActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garmeza_search_group_activity);
        mContext = this;
        initIntent();
        initView();
        initData();
    }


    private void initIntent() {
        getIntent();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.garmeza_share_group_back);
        mClearEditText = (EditText) findViewById(R.id.garmeza_share_group_input);
        mQuickSideBarView = (QuickSideBarView) findViewById(R.id.garmeza_share_group_side);
        mRecyclerView = (RecyclerView) findViewById(R.id.garmeza_share_group_rv);
        noData = (LinearLayout) findViewById(R.id.garmeza_share_group_nodata);

        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.garmeza_share_group_back: {
                finish();
            }
            break;
        }

    }

    /**
     * Fetches the user's groups asynchronously. The list, side bar and search only work once
     * onSuccessResponse has called initGroup.
     */
    private void initData() {
        VolleyResponseListener<BeanMyCirecleNew> mResponseListener = new VolleyResponseListener<BeanMyCirecleNew>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                // Integer.MAX_VALUE as the page size requests every group in one page.
                params.put("page_size", String.valueOf(Integer.MAX_VALUE));
                Log.e("tag", "----userinfo------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanMyCirecleNew bean) {
                // Copies each group's name, image, id and group id into a SortModel. The id and
                // group id are both kept because the row click passes both on.
                for (int i = 0; i < bean.getData().size(); i++) {
                    SortModel sortModel = new SortModel();
                    sortModel.setName(bean.getData().get(i).getName());
                    sortModel.setAvatar(bean.getData().get(i).getImage());

                    sortModel.setId(bean.getData().get(i).getId());
                    sortModel.setGroupId(bean.getData().get(i).getGroup_id());

                    UnprocessedBeanList.add(sortModel);

                    // Upper-cased first pinyin character of the name. For example, pinyin "kaifa"
                    // gives "K", which passes the [A-Z] test below, while any other first
                    // character is stored as "#".
                    String pinyin = PinyinUtils.getPingYin(UnprocessedBeanList.get(i).getName()).substring(0, 1).toUpperCase();
                    pinyinList.add(pinyin.matches("[A-Z]") ? pinyin : "#");
                    nameList.add(UnprocessedBeanList.get(i).getName());
                }

                // The empty-state view is visible only when no groups were received.
                if (UnprocessedBeanList.size() <= 0) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                }

                // Runs only on success, so after a failed or error response the search watcher,
                // side bar and row click listener are never attached.
                initGroup();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failure adds nothing; the empty-state view reflects only what
                // UnprocessedBeanList already holds.
                if (UnprocessedBeanList.size() <= 0) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                }
                Log.e("wqq", "onFailResponse: " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (UnprocessedBeanList.size() <= 0) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                }
                Log.e("wqq", "onErrorResponse: " + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanMyCirecleNew.class, mResponseListener);
    }

    /**
     * Must run after UnprocessedBeanList and pinyinList are filled, and once, since it creates the
     * adapter and listeners that filterData and the side bar depend on.
     */
    private void initGroup() {
        mComparator = new PinyinComparator();

        // A natural String sort puts "#" before "A" to "Z", since '#' has a lower char value than
        // 'A'.
        Collections.sort(pinyinList);
        Set set = new HashSet();
        firstLetterList = new ArrayList();
        for (Iterator iter = pinyinList.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            // Keeps each sorted value once, in first-seen order. For example, ["A","A","C"]
            // becomes ["A","C"] for the side bar.
            if (set.add(element))
                firstLetterList.add(element);
        }


        // filledData gives fresh copies that carry section letters; the raw list stays as fetched.
        itemBeanList = filledData(UnprocessedBeanList);
        Collections.sort(itemBeanList, mComparator);
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ShareGroupSortAdapter(GarmezaSearchChatGroupActivity.this, itemBeanList);
        mRecyclerView.setAdapter(mAdapter);
        // The decoration shares itemBeanList with the adapter, so section titles follow the
        // filtered rows.
        mDecoration = new TitleItemDecoration(GarmezaSearchChatGroupActivity.this, itemBeanList);
        //如果add两个，那么按照先后顺序，依次渲染。
        mDecoration.setTitleBgColor(Color.parseColor("#f6f8fa"));
        mDecoration.setTitleTextColor(Color.parseColor("#999999"));
        mRecyclerView.addItemDecoration(mDecoration);

        mQuickSideBarView.setLetters(firstLetterList);
        mQuickSideBarView.setOnQuickSideBarTouchListener(new OnQuickSideBarTouchListener() {
            @Override
            public void onLetterChanged(String letter, int position, float y) {

                if (letter != null) {
                    // The adapter returns -1 when no row has the touched letter, and the list then
                    // does not scroll.
                    int po = mAdapter.getPositionForSection(letter.charAt(0));
                    if (po != -1) {

                        // An offset of 0 puts the first row of that section at the top.
                        manager.scrollToPositionWithOffset(po, 0);
                    }
                }
            }

            @Override
            public void onLetterTouching(boolean touching) {

            }
        });

        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("tag", "------search--------" + s.toString());
                // Filters on every change, so clearing the box shows all groups again.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mAdapter.setOnItemClickListener(new ShareGroupSortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The 2 argument selects a group conversation, opened by group id with the group's
                // name, avatar and id. position refers to the current, possibly filtered
                // itemBeanList.
                GarmeZaConversationActivity.startConverstaion(mContext, itemBeanList.get(position).getGroupId(), 2, itemBeanList.get(position).getName(), itemBeanList.get(position).getAvatar(),itemBeanList.get(position).getId());

            }
        });

    }

    /**
     * 为列表填充数据
     */
    private List<SortModel> filledData(List<SortModel> date) {
        // Copies each group, including its group id, and sets the section letter from the first
        // pinyin character: "A" to "Z" upper-cased, otherwise "#".
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i).getName());
            sortModel.setAvatar(date.get(i).getAvatar());

            sortModel.setId(date.get(i).getId());
            sortModel.setGroupId(date.get(i).getGroupId());
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(date.get(i).getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();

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
     * 根据输入框中的值来过滤数据并更新列表
     */
    private void filterData(String filterStr) {
        // Starts from the full UnprocessedBeanList each time, so deleting characters can bring
        // groups back.
        List<SortModel> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = filledData(UnprocessedBeanList);
        } else {
            filterDateList.clear();
            for (SortModel sortModel : filledData(UnprocessedBeanList)) {
                String name = sortModel.getName();
                // A group is kept if its name contains the text, if its first-letter spelling
                // starts with the text as typed, lower-cased or upper-cased, or if the text
                // contains the whole name. For example, text "team" keeps "team red".
                if (name.indexOf(filterStr.toString()) != -1 ||
                        PinyinUtils.get1FirstSpell(name).startsWith(filterStr.toString())
                        || PinyinUtils.get1FirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                        || PinyinUtils.get1FirstSpell(name).toUpperCase().startsWith(filterStr.toString())
                        || filterStr.toString().contains(name)) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, mComparator);
        // Refilling the shared list in place and then calling notifyDataSetChanged lets the
        // adapter and decoration redraw the filtered groups.
        itemBeanList.clear();
        itemBeanList.addAll(filterDateList);
        mAdapter.notifyDataSetChanged();
    }
}
