/*
 * Lists the logged-in user's friends alphabetically by the first letter of each name's pinyin,
 * with section headers, a letter side bar for jumping and a search box that filters as the user
 * types. onCreate binds views and fires one Volley request for the friend list. Its success
 * callback turns each friend into a SortModel and collects section letters, then initFriends
 * builds the sorted list, adapter, decoration and listeners. UnprocessedBeanList keeps every
 * loaded friend unfiltered, while itemBeanList holds what is displayed and is rewritten in place
 * by filterData. Tapping a row opens that user's profile screen.
 */
package com.garmeza.app.pinyiinvite;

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
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.app.pinyisearch.ChatFriendsSortAdapter;
import com.garmeza.app.pinyisearch.PinyinComparator;
import com.garmeza.app.pinyisearch.PinyinUtils;
import com.garmeza.app.pinyisearch.SortModel;
import com.garmeza.app.pinyisearch.TitleItemDecoration;
import com.garmeza.bean.http.circle.BeanFriends;
import com.garmeza.common.Constant;
import com.garmeza.customview.ClearEditText;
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

/**
 * 邀请好友
 */

public class GarmezaSearchInviteFriendsActivity extends BaseActivity implements View.OnClickListener{
    private RecyclerView mRecyclerView;
    private RelativeLayout mFrameLayout;
    private LinearLayout noData;


    // 联系人列表
    private List firstLetterList = new ArrayList<>();
    /**
     * Holds the displayed rows in display order. Row clicks index into it, so after a filter a
     * position refers to the filtered list.
     */
    private  List<SortModel> itemBeanList = new ArrayList<>();
    /**
     * Holds every friend in server order, with no letters set. filledData copies from it each time
     * the list is rebuilt.
     */
    private List<SortModel> UnprocessedBeanList = new ArrayList<>();
    private  List<String>pinyinList = new ArrayList<>();
    private   List<String >nameList = new ArrayList<>();
    private  List<String >friendsId = new ArrayList<>();



    private ChatFriendsSortAdapter mAdapter;
    private PinyinComparator mComparator;// 根据拼音来排列RecyclerView里面的数据类
    private QuickSideBarView mQuickSideBarView;
    private ClearEditText mClearEditText;
    private TitleItemDecoration mDecoration;
    //上下文
    private Context mContext;
    //返回
    private ImageView back;

    /**
     * Launches this screen from any context, passing no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GarmezaSearchInviteFriendsActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garmeza_invite_activity);
        mContext = this;
        // Views must be bound before initData, since its callbacks touch noData and, through
        // initFriends, the recycler, side bar and search box.
        initIntent();
        initView();
        initData();
    }

    private void initIntent() {
        Intent intent = getIntent();


    }

    private void initView() {
        initTitle();
        mRecyclerView = (RecyclerView) findViewById(R.id.garmeza_invite_rv);
        noData = (LinearLayout) findViewById(R.id.garmeza_invite_nodata);
        mFrameLayout = (RelativeLayout) findViewById(R.id.garmeza_invite_frame);
        mQuickSideBarView = (QuickSideBarView) findViewById(R.id.garmeza_invite_side);
        mClearEditText = (ClearEditText) findViewById(R.id.garmeza_invite_input);
    }

    private void initTitle() {
        back = (ImageView) findViewById(R.id.garmeza_invite_back);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.garmeza_invite_back:
                finish();

                break;
            default:
                break;
        }
    }

    private void initData() {
        VolleyResponseListener<BeanFriends> mResponseListener = new VolleyResponseListener<BeanFriends>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                // Integer.MAX_VALUE as page size asks for the whole friend list in one page, so no
                // paging is done here.
                params.put("page_size", String.valueOf(Integer.MAX_VALUE));
                Log.e("tag", "----userinfo------" + params);

            }

            @Override
            public void onSuccessResponse(Context context, BeanFriends response) {
                // Assumes UnprocessedBeanList starts empty, so get(i) is the model added just
                // above. That holds because initData runs once, from onCreate.
                for(int i = 0;i<response.getData().getFriend_list().size();i++){
                    SortModel sortModel = new SortModel();
                    sortModel.setName(response.getData().getFriend_list().get(i).getUser_name());
                    sortModel.setAvatar(response.getData().getFriend_list().get(i).getUser_avatar());
                    sortModel.setSelect("0");
                    sortModel.setId(response.getData().getFriend_list().get(i).getId());
                    UnprocessedBeanList.add(sortModel);
                    // pinyinList runs parallel to UnprocessedBeanList, with one section letter per
                    // friend, and feeds the side bar letters.
                    String pinyin = PinyinUtils.getPingYin(UnprocessedBeanList.get(i).getName()).substring(0, 1).toUpperCase();
                    pinyinList.add(pinyin.matches("[A-Z]") ? pinyin : "#");
                    nameList.add(UnprocessedBeanList.get(i).getName());
                }
                // Any friend hides the empty-state view and an empty list shows it. initFriends
                // still runs, setting up an empty adapter and the listeners.
                if(UnprocessedBeanList.size()>0){
                    noData.setVisibility(View.GONE);
                }else {
                    noData.setVisibility(View.VISIBLE);
                }
                initFriends();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // The empty state follows the friends already loaded. With the single request from
                // onCreate that list is empty here, so the empty view appears, initFriends is
                // never called, and the search box and side bar get no listeners.
                if(UnprocessedBeanList.size()>0){
                    noData.setVisibility(View.GONE);
                }else {
                    noData.setVisibility(View.VISIBLE);
                }
                Log.e("wqq", "onFailResponse: " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if(UnprocessedBeanList.size()>0){
                    noData.setVisibility(View.GONE);
                }else {
                    noData.setVisibility(View.VISIBLE);
                }
                Log.e("wqq", "onErrorResponse: " + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanFriends.class, mResponseListener);
    }

    private void initFriends() {
        mComparator = new PinyinComparator();//根据拼音来排列RecyclerView里面的数据类
        // Sorting before deduplication keeps the letters in order. ["B","A","#","B"] sorts to
        // ["#","A","B","B"] because '#' sorts before 'A'; the set then passes only the first of
        // each, giving ["#","A","B"] for the side bar.
        Collections.sort(pinyinList);
        Set<String> set = new HashSet<>();//去除重复的拼音首字母
        firstLetterList = new ArrayList<>();
        Iterator<String> iter = pinyinList.iterator();
        while (iter.hasNext()) {
            String element = iter.next();
            if (set.add(element)) {
                firstLetterList.add(element);

            }
        }

        // Rows are fresh copies carrying their section letter, sorted by PinyinComparator.
        // UnprocessedBeanList itself stays unsorted.
        itemBeanList = filledData(UnprocessedBeanList);
        Collections.sort(itemBeanList, mComparator);
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The adapter and the decoration are both given this list object. filterData later clears
        // and refills that same object rather than assigning a new list to the field.
        mAdapter = new ChatFriendsSortAdapter(this, itemBeanList);
        mRecyclerView.setAdapter(mAdapter);
        mDecoration = new TitleItemDecoration(this, itemBeanList);
        mDecoration.setTitleBgColor(Color.parseColor("#f6f8fa"));
        mDecoration.setTitleTextColor(Color.parseColor("#999999"));
        mRecyclerView.addItemDecoration(mDecoration);
        mQuickSideBarView.setLetters(firstLetterList);

        mQuickSideBarView.setOnQuickSideBarTouchListener(new OnQuickSideBarTouchListener() {
            @Override
            public void onLetterTouching(boolean touching) {

            }

            @Override
            public void onLetterChanged(String letter, int position, float y) {
                if (letter != null) {
                    // getPositionForSection returning -1 leaves the list where it is. Any other
                    // result is scrolled to the very top with zero offset.
                    int position1 = mAdapter.getPositionForSection(letter.charAt(0));
                    if (position1 != -1) {
                        manager.scrollToPositionWithOffset(position1, 0);
                    }
                }
            }
        });

        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke refilters from the full friend list. Deleting down to empty
                // restores all rows.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mAdapter.setOnItemClickListener(new ChatFriendsSortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos indexes the current, possibly filtered, itemBeanList, so the id opened is
                // that of the tapped row.
                OtherPeopleActivity.startOtherPeopleActivity(mContext,itemBeanList.get(pos).getId());
            }
        });
    }

    /**
     * Builds new SortModel copies so the section letter can be set without touching the source
     * models. The letter is the uppercased first character of the name's pinyin. If that character
     * is "z" the letter is "Z", and anything outside A to Z, such as a digit, gets "#".
     */
    private List<SortModel> filledData(List<SortModel> date) {
        List<SortModel> mSortList = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i).getName());
            sortModel.setAvatar(date.get(i).getAvatar());
            sortModel.setSelect(date.get(i).getSelect());
            sortModel.setId(date.get(i).getId());
            String pinyin = PinyinUtils.getPingYin(date.get(i).getName());

            String sortString = pinyin.substring(0, 1).toUpperCase();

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
     * An empty query rebuilds the full list from UnprocessedBeanList. A non-empty query is matched
     * against all friends from UnprocessedBeanList, so shortening the query widens the results.
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = filledData(UnprocessedBeanList);
        } else {
            filterDateList.clear();
            for (SortModel sortModel : filledData(UnprocessedBeanList)) {
                // A friend matches if the name contains the query, if the name's first-spell
                // string starts with the query as it is, lowercased or uppercased, or if the query
                // contains the whole name. With a first-spell string of "ZS", both "zs" and "ZS"
                // match. Each friend is added at most once.
                String name = sortModel.getName();
                //中文名称筛选
                if (name.indexOf(filterStr.toString()) != -1 ||
                        //获取姓名的第一个拼音
                        PinyinUtils.get1FirstSpell(name).startsWith(filterStr.toString())
                        //忽略大小写匹配拼音首字母
                        || PinyinUtils.get1FirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                        || PinyinUtils.get1FirstSpell(name).toUpperCase().startsWith(filterStr.toString())
                        //判断输入字符是否包含该联系人名称
                        || filterStr.toString().contains(name)
                        ) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // Results are re-sorted, then copied into itemBeanList in place, and the adapter is told
        // to redraw every row.
        Collections.sort(filterDateList, mComparator);
        itemBeanList.clear();
        itemBeanList.addAll(filterDateList);
        mAdapter.notifyDataSetChanged();
    }
}
