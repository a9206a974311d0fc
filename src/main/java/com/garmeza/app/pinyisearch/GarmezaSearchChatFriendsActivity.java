/*
 * Shows the signed-in user's friends as a list grouped and sorted by the pinyin initial of each
 * name, with a letter side bar and a search box. onCreate binds the views and sends a Volley
 * request for the friend list. On success, initData copies each friend into UnprocessedBeanList
 * and calls initFriends. initFriends builds the sorted itemBeanList, the adapter, the
 * section-title decoration, the side-bar letters and the search and click listeners. Each
 * keystroke re-filters UnprocessedBeanList into itemBeanList, and tapping a row opens a one-to-one
 * conversation with that friend.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.bean.http.circle.BeanFriends;
import com.garmeza.common.Constant;
import com.garmeza.customview.ClearEditText;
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

public class GarmezaSearchChatFriendsActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private ImageView back;
    private RelativeLayout selectGroup;
    private RecyclerView mRecyclerView;
    private RelativeLayout mFrameLayout;
    private LinearLayout noData;
    private QuickSideBarView mQuickSideBarView;

    private ClearEditText mClearEditText;

    /**
     * Side-bar letters: each distinct section letter of itemBeanList once, in sorted list order.
     * It is rebuilt only in initFriends, so filtering never changes it.
     */
    private List firstLetterList = new ArrayList();

    private ChatFriendsSortAdapter mAdapter;
    private PinyinComparator mComparator;
    /**
     * Rows on screen. The same list object goes to the adapter and the decoration, and the click
     * handler reads rows from it by position, so filterData refills it in place instead of
     * assigning a new list.
     */
    private List<SortModel> itemBeanList = new ArrayList<>();
    /**
     * Every friend as fetched, in server order, with no section letter set. filterData always
     * starts again from this list, so clearing the search brings back every friend.
     */
    private List<SortModel> UnprocessedBeanList = new ArrayList<>();

    /**
     * First-letter spelling of each fetched friend name from PinyinUtils.get1FirstSpell.
     * initFriends sorts it, but the side bar here is built from itemBeanList instead.
     */
    private List<String> pinyinList = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();
    private List<String> friendsId = new ArrayList<>();
    private TitleItemDecoration mDecoration;

    /**
     * Launches this screen; no extras are put on the Intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GarmezaSearchChatFriendsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garmeza_search_chat_activity);
        // Kept so the anonymous listeners below can start activities and build layout managers
        // with this activity.
        mContext = this;
        initIntent();
        initView();
        initData();
    }


    private void initIntent() {
        getIntent();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.garmeza_chat_back);
        selectGroup = (RelativeLayout) findViewById(R.id.garmeza_chat_select_group);
        mRecyclerView = (RecyclerView) findViewById(R.id.garmeza_chat_rv);
        noData = (LinearLayout) findViewById(R.id.garmeza_chat_nodata);
        mFrameLayout = (RelativeLayout) findViewById(R.id.garmeza_chat_frame);
        mQuickSideBarView = (QuickSideBarView) findViewById(R.id.garmeza_chat_side);
        mClearEditText = (ClearEditText) findViewById(R.id.garmeza_chat_input);


        back.setOnClickListener(this);
        selectGroup.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.garmeza_chat_back: {
                finish();
            }
            break;
            case R.id.garmeza_chat_select_group: {
                // Opens the group search screen on top of this one without finishing it.
                GarmezaSearchChatGroupActivity.start(mContext);
            }
            break;
        }
    }

    /**
     * Fetches the friend list asynchronously; nothing is shown in the list until onSuccessResponse
     * calls initFriends.
     */
    private void initData() {
        VolleyResponseListener<BeanFriends> mResponseListener = new VolleyResponseListener<BeanFriends>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                // Integer.MAX_VALUE as the page size asks for all friends in a single page, so no
                // paging is done here.
                params.put("page_size", String.valueOf(Integer.MAX_VALUE));
                Log.e("tag", "----userinfo------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanFriends bean) {

                // Turns each friend from the response into a SortModel with select "0"; the
                // section letter is added later by filledData.
                for (int i = 0; i < bean.getData().getFriend_list().size(); i++) {
                    SortModel sortModel = new SortModel();
                    sortModel.setName(bean.getData().getFriend_list().get(i).getUser_name());
                    sortModel.setAvatar(bean.getData().getFriend_list().get(i).getUser_avatar());
                    sortModel.setSelect("0");
                    sortModel.setId(bean.getData().getFriend_list().get(i).getId());
                    UnprocessedBeanList.add(sortModel);

                    String pinyin = PinyinUtils.get1FirstSpell(UnprocessedBeanList.get(i).getName());
                    pinyinList.add(pinyin);
                    nameList.add(UnprocessedBeanList.get(i).getName());
                }
                // The empty-state view is shown when the response held no friends, and hidden
                // otherwise.
                if (UnprocessedBeanList.size() <= 0) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                }

                // Runs only on success, so after a failed or error response the side bar, search
                // watcher and row click listener are never attached.
                initFriends();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Nothing new is added on failure; the empty-state view only reflects whatever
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
        VolleyRequestManager.add(mContext, BeanFriends.class, mResponseListener);

    }

    /**
     * Needs UnprocessedBeanList to be filled first, and must run once, because it sets up the
     * adapter, decoration and listeners that filterData and the side bar rely on.
     */
    private void initFriends() {
        mComparator = new PinyinComparator();

        Collections.sort(pinyinList);
        // filledData returns fresh copies with a section letter, leaving UnprocessedBeanList
        // untouched.
        itemBeanList = filledData(UnprocessedBeanList);
        Collections.sort(itemBeanList, mComparator);
        Set set = new HashSet();
        firstLetterList= new ArrayList();
        for (Iterator<SortModel> iter = itemBeanList.iterator(); iter.hasNext(); ) {
            Object element = iter.next().getLetters();
            // Keeps the first copy of each row letter in list order, so the side bar lists each
            // section letter once, in the same order as the list headers.
            if (set.add(element))
                firstLetterList.add(element);
        }

        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ChatFriendsSortAdapter(GarmezaSearchChatFriendsActivity.this, itemBeanList);
        mRecyclerView.setAdapter(mAdapter);
        // The decoration reads the same itemBeanList as the adapter, so section titles follow the
        // filtered rows after each notifyDataSetChanged.
        mDecoration = new TitleItemDecoration(GarmezaSearchChatFriendsActivity.this, itemBeanList);
        //如果add两个，那么按照先后顺序，依次渲染。
        mDecoration.setTitleBgColor(Color.parseColor("#f6f8fa"));
        mDecoration.setTitleTextColor(Color.parseColor("#999999"));
        mRecyclerView.addItemDecoration(mDecoration);

        // After initFriends the side bar holds only letters that have at least one friend.
        mQuickSideBarView.setLetters(firstLetterList);
        mQuickSideBarView.setOnQuickSideBarTouchListener(new OnQuickSideBarTouchListener() {
            @Override
            public void onLetterChanged(String letter, int position, float y) {

                if (letter != null) {
                    // Only the first character of the touched letter is passed on. The adapter
                    // returns -1 when no row has that section, and the list then stays where it
                    // is.
                    int po = mAdapter.getPositionForSection(letter.charAt(0));
                    if (po != -1) {

                        // An offset of 0 puts the first row of the section at the top of the list
                        // rather than just scrolling it into view.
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
                // Filters on every text change, including deletions back to an empty box, which
                // restores the full list.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mAdapter.setOnItemClickListener(new ChatFriendsSortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // position indexes the current, possibly filtered itemBeanList. The 0 argument is
                // the conversation type this screen uses for a single friend, opened by friend id
                // and name.
                GarmeZaConversationActivity.startConverstaion(mContext, itemBeanList.get(position).getId(), 0,itemBeanList.get(position).getName());

            }
        });

    }

    /**
     * 为列表填充数据
     */
    private List<SortModel> filledData(List<SortModel> date) {
        // Builds new SortModel copies, so setting letters never changes the source list. Each copy
        // gets the upper-cased first pinyin character as its section letter. For example, pinyin
        // "zhang" gives "Z", and any first character outside A to Z gives "#".
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i).getName());
            sortModel.setAvatar(date.get(i).getAvatar());
            sortModel.setSelect(date.get(i).getSelect());
            sortModel.setId(date.get(i).getId());
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(date.get(i).getName());
            // The result is upper-cased here, so the second toUpperCase below has no further
            // effect.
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
        // Rebuilds the visible rows from UnprocessedBeanList each time rather than narrowing the
        // current rows. Narrowing would make deleting characters unable to bring rows back.
        List<SortModel> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = filledData(UnprocessedBeanList);
        } else {
            filterDateList.clear();
            // filledData is called again so that every candidate carries its section letter before
            // it is sorted and shown.
            for (SortModel sortModel : filledData(UnprocessedBeanList)) {
                String name = sortModel.getName();
                // A friend is kept if the name contains the text, if the first-letter spelling
                // starts with the text as typed, lower-cased or upper-cased, or if the text
                // contains the whole name. For example, text "ab" keeps name "abc", and text
                // "Alex" keeps name "Al".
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
        // Clearing and refilling keeps the list object the adapter and decoration were given, so
        // notifyDataSetChanged redraws the filtered rows.
        itemBeanList.clear();
        itemBeanList.addAll(filterDateList);
        mAdapter.notifyDataSetChanged();
    }
}
