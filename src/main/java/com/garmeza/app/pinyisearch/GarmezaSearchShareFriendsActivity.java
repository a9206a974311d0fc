/*
 * Loads the logged-in user's friends from the server, shows them in a RecyclerView sorted by
 * pinyin initial with section headers and a letter side bar, and lets the user tick friends and
 * share a content item to them. onCreate reads the content id, binds views and starts the friend
 * request; its success callback fills UnprocessedBeanList and pinyinList and then calls
 * initFriends, which builds the adapter, decoration and all list, search and side-bar listeners.
 * friendsId holds the selection across searches, because each search rebuilds fresh rows from
 * UnprocessedBeanList and restores their ticks from friendsId. Tapping finish joins the ids and
 * posts them with the content id.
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
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.bean.http.GarmezaShareBean;
import com.garmeza.bean.http.circle.BeanFriends;
import com.garmeza.common.Constant;
import com.garmeza.customview.ClearEditText;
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

public class GarmezaSearchShareFriendsActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    RecyclerView mRecyclerView;
    ShareFriendsSortAdapter mAdapter;
    /**
     * Distinct initials in alphabetical order, derived from pinyinList in initFriends and handed
     * to the side bar.
     */
    private List firstLetterList = new ArrayList(); // 首字母列表
    private List<SortModel> itemBeanList = new ArrayList<>(); // 好友列表
    /**
     * Friends in server response order; filterData always starts from this list, and its select
     * flags stay "0" because only copies are ever toggled.
     */
    private List<SortModel> UnprocessedBeanList = new ArrayList<>();  //未处理数据
    PinyinComparator mComparator;// 根据拼音排列

    /**
     * One initial per friend, with "#" for any initial outside A-Z; duplicates are kept until
     * initFriends removes them.
     */
    private List<String> pinyinList = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();
    /**
     * Ids of ticked friends in the order they were ticked, which is also the order they are joined
     * in for the share request.
     */
    private List<String> friendsId = new ArrayList<>();

    private QuickSideBarView mQuickSideBarView; // 首字母悬浮控件
    ClearEditText mClearEditText;
    RelativeLayout mFrameLayout;

    private ImageView back;
    private TextView finish;
    private RelativeLayout selectGroup;
    private LinearLayout noData;
    private TitleItemDecoration mDecoration;
    /**
     * Read from the "contentId" extra; sent as content_id and passed on unchanged to the group
     * screen.
     */
    private String contentId;

    /**
     * The extra key must match the one read in initIntent.
     */
    public static void start(Context context, String contentId){
        Intent intent = new Intent(context,GarmezaSearchShareFriendsActivity.class);
        intent.putExtra("contentId",contentId);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garmeza_share_activity);
        mContext = this;
        // initView must run before initData, because the network callbacks change noData and
        // finish, which initView binds.
        initIntent();
        initView();
        initData();
    }

    private void initIntent() {
        contentId = getIntent().getStringExtra("contentId");
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.garmeza_share_back);
        finish = (TextView) findViewById(R.id.garmeza_share_finish);
        selectGroup = (RelativeLayout) findViewById(R.id.garmeza_share_select_group);

        mRecyclerView = (RecyclerView) findViewById(R.id.garmeza_share_rv);
        noData = (LinearLayout) findViewById(R.id.garmeza_share_nodata);
        mFrameLayout = (RelativeLayout) findViewById(R.id.garmeza_share_frame);
        mQuickSideBarView = (QuickSideBarView) findViewById(R.id.garmeza_share_side);
        mClearEditText = (ClearEditText) findViewById(R.id.garmeza_share_input);

        back.setOnClickListener(this);
        finish.setOnClickListener(this);
        selectGroup.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.garmeza_share_back:
                finish();
                break;
            case R.id.garmeza_share_finish:
                // Selection is required: with nothing ticked only a toast appears and no request
                // is sent.
                if (friendsId.size()>0){
                    StringBuffer stringBuffer = new StringBuffer();
                    // Joins ids with "|" and no trailing separator, e.g. ["a","b","c"] gives
                    // "a|b|c" and a single ["a"] gives "a".
                    if (friendsId.size()==1){
                        final String userId = friendsId.get(0);
                        stringBuffer.append(userId);
                    }else{
                        for (int i = 0;i<friendsId.size()-1;i++){
                            stringBuffer.append(friendsId.get(i)).append("|");
                        }
                        stringBuffer.append(friendsId.get(friendsId.size()-1));
                    }
                    shareToFriends(stringBuffer.toString());
                }else {
                    UtilsToast.showToast(mContext,"请选择好友");
                }
                break;
            case R.id.garmeza_share_select_group:
                // Passes the same content id to the group picker; this screen stays open
                // underneath.
                GarmezaSearchShareGroupActivity.start(mContext,contentId);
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
                // Integer.MAX_VALUE as the page size asks for every friend in one page, since
                // nothing here requests further pages.
                params.put("page_size", String.valueOf(Integer.MAX_VALUE));
                Log.e("tag","----userinfo------"+params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanFriends bean) {
                // Each friend becomes an unticked SortModel, and its pinyin initial is recorded in
                // parallel in pinyinList.
                for (int i = 0 ; i < bean.getData().getFriend_list().size() ; i++){
                    SortModel sortModel = new SortModel();
                    sortModel.setName(bean.getData().getFriend_list().get(i).getUser_name());
                    sortModel.setAvatar(bean.getData().getFriend_list().get(i).getUser_avatar());
                    sortModel.setSelect("0");
                    sortModel.setId(bean.getData().getFriend_list().get(i).getId());
                    UnprocessedBeanList.add(sortModel);
                    // Reads back the item just added at index i; the initial is the first pinyin
                    // character upper-cased, so a name whose pinyin starts with "zhang" gives "Z",
                    // while a name starting with a digit fails the A-Z match and gives "#".
                    String pinyin  = PinyinUtils.getPingYin(UnprocessedBeanList.get(i).getName()).substring(0, 1).toUpperCase();
                    pinyinList.add(pinyin.matches("[A-Z]") ? pinyin : "#");
                    nameList.add(UnprocessedBeanList.get(i).getName());
                }
                // An empty list shows the no-data view and hides finish, so an empty selection
                // cannot even be submitted.
                if(UnprocessedBeanList.size()<=0){
                    noData.setVisibility(View.VISIBLE);
                    finish.setVisibility(View.GONE);
                }else{
                    noData.setVisibility(View.GONE);
                    finish.setVisibility(View.VISIBLE);
                }
                // Runs even for an empty list, so the adapter and listeners still exist.
                initFriends();

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // On failure initFriends is never called, so no adapter is created and the search
                // box gets no text watcher.
                if(UnprocessedBeanList.size()<=0){
                    noData.setVisibility(View.VISIBLE);
                    finish.setVisibility(View.GONE);
                }else{
                    noData.setVisibility(View.GONE);
                    finish.setVisibility(View.VISIBLE);
                }
                Log.e("wqq", "onFailResponse: " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if(UnprocessedBeanList.size()<=0){
                    noData.setVisibility(View.VISIBLE);
                    finish.setVisibility(View.GONE);
                }else{
                    noData.setVisibility(View.GONE);
                    finish.setVisibility(View.VISIBLE);
                }
                Log.e("wqq", "onErrorResponse: " + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanFriends.class, mResponseListener);
    }

    private void initFriends() {
        //排序
        mComparator = new PinyinComparator();

        // Plain String order puts "#" before "A", because '#' comes before 'A' in character order,
        // so the side bar lists "#" first.
        Collections.sort(pinyinList);//按照字母表的正序排

        Set set = new HashSet();//用set集合去重
        firstLetterList = new ArrayList();//所有好友的首字母
        for (Iterator iter = pinyinList.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            // set.add returns false for a repeat, so only the first occurrence is kept and the
            // sorted order survives, e.g. ["#","A","A","Z"] becomes ["#","A","Z"].
            if (set.add(element)) {
                firstLetterList.add(element);
            }
        }
        // itemBeanList is replaced here, before the adapter and decoration are given it; later
        // updates must mutate this same object rather than reassign it.
        itemBeanList = filledData(UnprocessedBeanList); //将汉字转为拼音
        Collections.sort(itemBeanList, mComparator);        //排序
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ShareFriendsSortAdapter(this, itemBeanList);
        mRecyclerView.setAdapter(mAdapter);
        // The decoration receives the same list as the adapter, so headers are drawn from whatever
        // rows are currently shown.
        mDecoration = new TitleItemDecoration(this, itemBeanList);
        mDecoration.setTitleBgColor(Color.parseColor("#f6f8fa"));
        mDecoration.setTitleTextColor(Color.parseColor("#999999"));
        //如果add两个，那么按照先后顺序，依次渲染。
        mRecyclerView.addItemDecoration(mDecoration);
        //首字母导航栏
        mQuickSideBarView.setLetters(firstLetterList);  //设置导航栏中所有的首字母
        // 设置触摸监听事件
        mQuickSideBarView.setOnQuickSideBarTouchListener(new OnQuickSideBarTouchListener() {
            @Override
            public void onLetterChanged(String letter, int position, float y) {
                if (letter != null) {
                    // 该字母首次出现的位置
                    int position2 = mAdapter.getPositionForSection(letter.charAt(0));
                    if (position2 != -1) {
                        manager.scrollToPositionWithOffset(position2, 0);
                    }
                }
            }

            @Override
            public void onLetterTouching(boolean touching) {
            }
        });
        // 搜索框的编辑改变事件监听
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters again on every character typed or deleted, including clearing the box,
                // which restores the full list.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //列表点击事件监听
        mAdapter.setOnItemClickListener(new ShareFriendsSortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the currently shown, possibly filtered, itemBeanList; the tick
                // flag and friendsId change together so a later search can restore the flag from
                // friendsId.
                if(itemBeanList.get(position).getSelect().equals("1")){
                    itemBeanList.get(position).setSelect("0");
                    // getId returns a String here, so this removes by value (the first equal id),
                    // not by index.
                    friendsId.remove(itemBeanList.get(position).getId());
                }else{
                    itemBeanList.get(position).setSelect("1");
                    friendsId.add(itemBeanList.get(position).getId());
                }
                // Redraws every row, since both the tapped row and the headers can depend on the
                // change.
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * userId is the "|"-joined id string from onClick.
     */
    private void shareToFriends(final String userId) {
        VolleyResponseListener<GarmezaShareBean> mResponseListener = new VolleyResponseListener<GarmezaShareBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("user_id", userId);
                params.put("content_id", contentId);
                Log.e("tag", "----shareparmas------" + params);

            }

            @Override
            public void onSuccessResponse(Context context, GarmezaShareBean bean) {
                UtilsToast.showToast(mContext,"分享成功");
                // Only success closes the screen; the failure callbacks just log, leaving the
                // screen and the selection as they were so the user can try again.
                finish();

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "onFailResponse: " + failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "onErrorResponse: " + error);

            }
        };
        VolleyRequestManager.add(mContext, GarmezaShareBean.class, mResponseListener);
    }

    /**
     * 为RecyclerView 添加数据
     **/
    private List<SortModel> filledData(List<SortModel> data) {
        // Builds new SortModel objects instead of changing the input, so ticks set on displayed
        // rows never reach UnprocessedBeanList.
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(data.get(i).getName());
            sortModel.setAvatar(data.get(i).getAvatar());
            sortModel.setSelect(data.get(i).getSelect());
            sortModel.setId(data.get(i).getId());
            //获取拼音的首字母
            String sortString = PinyinUtils.getPingYin(data.get(i).getName()).substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {  // 正则表达式，判断首字母是否是英文字母
                sortModel.setLetters(sortString.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }
            mSortList.add(sortModel);
        }

        return mSortList;
    }

    /**
     * 根据输入框输入的值过滤数据并更新RecyclerView
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<>();
        // Ticks are restored from friendsId, so a friend ticked before the search still shows as
        // ticked in the results.
        List<SortModel> allList = filledData(UnprocessedBeanList);
        for (SortModel model : allList) {
            model.setSelect(friendsId.contains(model.getId()) ? "1" : "0");
        }

        if (TextUtils.isEmpty(filterStr)) {
            // An empty query rebuilds fresh SortModel copies from UnprocessedBeanList, with select
            // flags taken from friendsId.
            filterDateList = allList;

        } else {
            filterDateList.clear();

            for (SortModel sortModel : allList) {
                String name = sortModel.getName();

                // A row matches if the name contains the query (case-sensitive), if the
                // get1FirstSpell result starts with the query as typed, in lower case or in upper
                // case, or if the query contains the whole name; if get1FirstSpell returned "ZS",
                // the query "zs" would match through the lower-case check.
                if (name.indexOf(filterStr.toString()) != -1
                        || PinyinUtils.get1FirstSpell(name).startsWith(filterStr.toString())
                        || PinyinUtils.get1FirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                        || PinyinUtils.get1FirstSpell(name).toUpperCase().startsWith(filterStr.toString())
                        || filterStr.toString().contains(name)) {
                    filterDateList.add(sortModel);
                }


            }

        }
        // Filtering starts from the full friend list on each keystroke, not from the previously
        // filtered list.
        Collections.sort(filterDateList, mComparator);

        // Clears and refills the list object shared with the adapter and decoration instead of
        // assigning a new one, so both see the filtered rows.
        itemBeanList.clear();
        itemBeanList.addAll(filterDateList);

        mAdapter.notifyDataSetChanged();
    }

}
