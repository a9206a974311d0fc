/*
 * Shows the signed-in user's friends as a list sorted and grouped by the first letter of each
 * name's pinyin, so one friend can be picked and handed back to the caller. init wires the views
 * first, then initData fetches the friend list; its success callback fills UnprocessedBeanList and
 * pinyinList and calls initFriends, which builds the sorted list, letter headers, side-bar index
 * and listeners. Typing into the search box has an effect only once the box is empty again, when
 * filterData restores the grouped list. Pressing Enter calls filterEnterData, which swaps in a
 * server-side search list. Tapping a row in either list sets result 1002 with that friend's "name"
 * and "id" and finishes the activity.
 */
package com.garmeza.diamond.activity;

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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeza.R;
import com.garmeza.app.pinyisearch.PinyinComparator;
import com.garmeza.app.pinyisearch.PinyinUtils;
import com.garmeza.app.pinyisearch.SortModel;
import com.garmeza.app.pinyisearch.TitleItemDecoration;
import com.garmeza.base.DarkBaseActivity;
import com.garmeza.bean.http.circle.BeanFriends;
import com.garmeza.common.Constant;
import com.garmeza.diamond.adapter.DiamondFriendsSortAdapter;
import com.garmeza.diamond.adapter.PinZuanSearchUserAdaptrer;
import com.garmeza.diamond.bean.PinZuanUserListBean;
import com.garmeza.util.SoftKeyboardUtils;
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

public class DiamondFriendsListActivity extends DarkBaseActivity {
    private ImageView back;
    private RecyclerView mRecyclerView;
    private LinearLayout noData;
    private QuickSideBarView mQuickSideBarView;
    private EditText mClearEditText;
    /**
     * Distinct first letters, in sorted order, fed to the side bar; rebuilt by initFriends.
     */
    private List firstLetterList = new ArrayList();
    /**
     * Sorted, lettered copy of the friends that the grouped list shows; filterData refills this
     * same object instead of replacing it.
     */
    private List<SortModel> itemBeanList = new ArrayList<>();
    /**
     * Friends in server order, without section letters; the source every sorted copy is rebuilt
     * from.
     */
    private List<SortModel> UnprocessedBeanList = new ArrayList<>();
    /**
     * One section letter per friend, in server order; it holds duplicates until initFriends
     * removes them.
     */
    private List<String> pinyinList = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();
    private DiamondFriendsSortAdapter mAdapter;
    private PinyinComparator mComparator;
    private TitleItemDecoration mDecoration;
    /**
     * True while mDecoration is attached to mRecyclerView, so the decoration is never added twice
     * or removed while absent.
     */
    private boolean hasItemDirection;
    private PinZuanSearchUserAdaptrer searchAdapter;
    /**
     * Results of the last Enter search, shown by searchAdapter and replaced in place on each
     * successful response.
     */
    private List<PinZuanUserListBean.DataBean.FriendListBean> searchList = new ArrayList<>();
    /**
     * Page number sent with each search request; 1 as initialised here.
     */
    private int mPage=1;

    public static void start(Context context) {
        Intent intent = new Intent(context, DiamondFriendsListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.garmeza_invite_activity;
    }

    @Override
    protected void data() {

    }

    @Override
    protected void init() {
        // The views must be looked up before the request is made, because the request callbacks
        // and initFriends use noData, mRecyclerView and the side bar.
        initView();
        initData();

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getNetworkData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        back = (ImageView) this.findViewById(R.id.garmeza_invite_back);
        mRecyclerView = (RecyclerView) this.findViewById(R.id.garmeza_invite_rv);
        noData = (LinearLayout) this.findViewById(R.id.garmeza_invite_nodata);
        mQuickSideBarView = (QuickSideBarView) this.findViewById(R.id.garmeza_invite_side);
        mClearEditText = (EditText) this.findViewById(R.id.garmeza_invite_input);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.garmeza_invite_back:
                // The keyboard is closed before finishing so it does not stay up over the screen
                // underneath.
                SoftKeyboardUtils.closeSoftKeyboard(DiamondFriendsListActivity.this);
                finish();
                break;
        }
    }

    private void initData() {

        VolleyResponseListener<BeanFriends> mResponseListener = new VolleyResponseListener<BeanFriends>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                // Asks for Integer.MAX_VALUE ("2147483647") entries per page so the whole friend
                // list arrives in one response.
                params.put("page_size", String.valueOf(Integer.MAX_VALUE));
                Log.e("tag", "----userinfo------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanFriends bean) {
                for (int i = 0; i < bean.getData().getFriend_list().size(); i++) {
                    SortModel model = new SortModel();
                    model.setName(bean.getData().getFriend_list().get(i).getUser_name());
                    model.setAvatar(bean.getData().getFriend_list().get(i).getUser_avatar());
                    model.setSelect("0");
                    model.setId(bean.getData().getFriend_list().get(i).getId());
                    UnprocessedBeanList.add(model);
                    // Section letter is the upper-cased first character of the pinyin for the
                    // name: pinyin starting with "w" gives "W", and one starting with "8" fails
                    // the [A-Z] test on the next line and becomes "#".
                    String python = PinyinUtils.getPingYin(UnprocessedBeanList.get(i).getName()).substring(0, 1).toUpperCase();
                    pinyinList.add(python.matches("[A-Z]") ? python : "#");
                    nameList.add(UnprocessedBeanList.get(i).getName());

                }
                // On an empty friend list the no-data view is shown, but initFriends still runs so
                // the search box and listeners are wired.
                if (UnprocessedBeanList.size() <= 0) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                }
                initFriends();

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failure and error only toggle the no-data view; no list or listener is set up on
                // these paths.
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

    private void initFriends() {
        mComparator = new PinyinComparator();
        // Sorting first lets the HashSet pass keep first occurrences in order: [B, A, B, #] sorts
        // to [#, A, B, B] and yields [#, A, B], since '#' sorts before any capital letter.
        Collections.sort(pinyinList);

        Set set = new HashSet();
        firstLetterList = new ArrayList();

        for (Iterator iter = pinyinList.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element)) firstLetterList.add((String) element);
        }
        // filledData returns fresh SortModel objects with letters set, so sorting and later
        // refills never touch UnprocessedBeanList.
        itemBeanList = filledData(UnprocessedBeanList);
        //根据a-z进行排序
        Collections.sort(itemBeanList, mComparator);

        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new DiamondFriendsSortAdapter(this, itemBeanList);
        mRecyclerView.setAdapter(mAdapter);
        // The search adapter is built now but attached only when Enter triggers a search; its
        // empty view shows when searchList is empty.
        searchAdapter = new PinZuanSearchUserAdaptrer(R.layout.item_diamond_friends, searchList);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.pinzuan_search_empty, null);
        searchAdapter.setEmptyView(emptyView);
        mDecoration = new TitleItemDecoration(this, itemBeanList);
        //如果add两个，那么按照先后顺序，依次渲染。
        mDecoration.setTitleBgColor(Color.parseColor("#2d3132"));
        mDecoration.setTitleTextColor(Color.parseColor("#999999"));
        mRecyclerView.addItemDecoration(mDecoration);
        hasItemDirection = true;
        mQuickSideBarView.setLetters(firstLetterList);
        mQuickSideBarView.setOnQuickSideBarTouchListener(new OnQuickSideBarTouchListener() {
            @Override
            public void onLetterChanged(String letter, int position, float y) {
                if (letter != null) {
                    // The adapter maps the letter's first character to the first row of that
                    // section; -1 means no row has it, and the list stays where it is.
                    int position_sort = mAdapter.getPositionForSection(letter.charAt(0));
                    if (position_sort != -1) {
                        manager.scrollToPositionWithOffset(position_sort, 0);
                    }
                }
            }

            @Override
            public void onLetterTouching(boolean fromTouching) {

            }
        });
        //添加输入框监听
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，恢复为原来的列表
                filterData(s.toString());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mClearEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_UP runs the search once per Enter press instead of on both the
                // down and up events.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    filterEnterData(mClearEditText.getText().toString());
                    SoftKeyboardUtils.closeSoftKeyboard(DiamondFriendsListActivity.this);
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it normally.
                return false;
            }
        });
        //设置RecyclerView中Item的点击事件
        mAdapter.setOnItemClickListener(new DiamondFriendsSortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent();
                // position indexes itemBeanList, the list the grouped adapter was built with.
                i.putExtra("name", itemBeanList.get(position).getName());
                i.putExtra("id", itemBeanList.get(position).getId());
                setResult(1002, i);
                SoftKeyboardUtils.closeSoftKeyboard(DiamondFriendsListActivity.this);
                finish();
            }


        });
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent i = new Intent();
                // Here position indexes searchList, because this listener belongs to the search
                // adapter.
                i.putExtra("name", searchList.get(position).getUser_name());
                i.putExtra("id", searchList.get(position).getId());
                setResult(1002, i);
                SoftKeyboardUtils.closeSoftKeyboard(DiamondFriendsListActivity.this);
                finish();

            }
        });

    }

    /**
     * 为RecyclerView 填充数据
     */
    private List<SortModel> filledData(List<SortModel> date) {
        // Each friend gets a new SortModel carrying name, avatar, select flag and id, plus a
        // section letter worked out as in initData.
        List<SortModel> mSortList = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i).getName());
            sortModel.setAvatar(date.get(i).getAvatar());
            sortModel.setSelect(date.get(i).getSelect());
            sortModel.setId(date.get(i).getId());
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
     * 输入框为空时恢复原列表并更新RecyclerView
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<>();
        // Any non-empty text leaves the current list unchanged; only Enter starts a search.
        if (TextUtils.isEmpty(filterStr)) {
            //恢复原列表
            if (!hasItemDirection) {
                mRecyclerView.addItemDecoration(mDecoration);
                hasItemDirection = true;
            }
            // Starts from the raw friends; filledData then builds a fresh lettered copy, so
            // UnprocessedBeanList itself is never sorted or changed.
            filterDateList = UnprocessedBeanList;
            filterDateList = filledData(filterDateList);
            // 根据a-z进行拍序
            mQuickSideBarView.setVisibility(View.VISIBLE);
            Collections.sort(filterDateList, mComparator);
            // Clears and refills the list object that was passed to the adapter and decoration in
            // initFriends, rather than assigning a new list.
            itemBeanList.clear();
            itemBeanList.addAll(filterDateList);
            // Reattaching mAdapter is needed because a search may have swapped searchAdapter in.
            mRecyclerView.setAdapter(mAdapter);

            mAdapter.notifyDataSetChanged();
        }

    }

    private void filterEnterData(String searchContent) {
        if (!TextUtils.isEmpty(searchContent)) {
            //切换到搜索结果列表
            mRecyclerView.removeItemDecoration(mDecoration);
            hasItemDirection = false;
            mQuickSideBarView.setVisibility(View.GONE);
            mRecyclerView.setAdapter(searchAdapter);
            getSearchList(searchContent);
        }

    }

    private void getSearchList(final String searchTitle) {
        VolleyResponseListener<PinZuanUserListBean> mResponseListener = new VolleyResponseListener<PinZuanUserListBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("search_title", searchTitle);
                // The search sends the current mPage along with the user id and the typed text.
                params.put("page", mPage + "");
                Log.e("tag", "----userinfo------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, PinZuanUserListBean bean) {
                // Results replace the previous search in place, because searchAdapter was built
                // around this list object.
                searchList.clear();
                searchList.addAll(bean.getData().getFriend_list());
                searchAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // On failure or error searchList keeps whatever the last successful search put
                // there.
                Log.e("tag", "onFailResponse: " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "onErrorResponse: " + error);
            }
        };
        VolleyRequestManager.add(mContext, PinZuanUserListBean.class, mResponseListener);
    }
}
