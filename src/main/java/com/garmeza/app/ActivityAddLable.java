/*
 * Lets the user build a list of short labels, up to 8 characters each, and returns it to the
 * calling activity. Labels passed in the launch intent seed the tag editor. A list below the
 * editor first shows the user's past labels fetched from the server, then keyword matches while
 * the user types. Tapping a list entry adds it as a tag. The finish button sends the tag list back
 * as the activity result. A counter shared between onEdit and searchKeyWord drops replies to
 * searches the user has already typed past.
 */
package com.garmeza.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.circle.adapter.Adapterlablehistory;
import com.garmeza.bean.BeanSearchLableKeyWord;
import com.garmeza.bean.BeanUserHistory;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsToast;
import com.garmeza.view.tagviewutils.TagsEditText;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 添加标签页面
 */

public class ActivityAddLable extends BaseActivity implements TagsEditText.TagsEditListener, View.OnClickListener {

    private TagsEditText mTagsEditText;
    private EasyRecyclerView mRecyclerView;
    private TextView tv_back, tv_finish;
    private Adapterlablehistory mAdapterlablehistory;
    /**
     * Labels passed in by the caller, read in getIntents and given to the editor in initView.
     */
    private String[] lables_list;
    //客户关注历史输入的标签
    private ArrayList<String> history;
    /**
     * Mirrors the editor's tags so a label is not added twice; onTagsChanged replaces it with the
     * editor's own collection.
     */
    private ArrayList<String> cur_lable_list;
    /**
     * Raised by every onEdit call; each search request keeps the value it started with, so only
     * the newest search may update the list.
     */
    private int mSearchSeq;

    /**
     * The context is cast to Activity, so it must be one; the list is sent as a String array under
     * "lables" with request code 4001, and the caller gets result code 4008 from onClick.
     */
    public static void startAddLableActivity(Context context, List<String> lables) {
        Intent intent = new Intent(context, ActivityAddLable.class);
        intent.putExtra("lables", lables.toArray(new String[lables.size()]));
        ((Activity) context).startActivityForResult(intent, 4001);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addlable);
        // Must run before initView, which reads lables_list to seed the editor; getHistory comes
        // last because its callbacks use the adapter and recycler view.
        getIntents();
        initView();
        getHistory();
    }

    private void getIntents() {
        lables_list = getIntent().getStringArrayExtra("lables");
    }

    private void initView() {
        mTagsEditText = (TagsEditText) findViewById(R.id.tagsEditText);
        mRecyclerView = (EasyRecyclerView) findViewById(R.id.recycler_view);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        tv_back.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapterlablehistory = new Adapterlablehistory(this);
        mRecyclerView.setAdapter(mAdapterlablehistory);
        cur_lable_list = new ArrayList<>();
        mAdapterlablehistory.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tapped entry is rejected if it is already a tag or longer than 8 characters;
                // otherwise the typed text is cleared and the editor is rebuilt from the full
                // list.
                String label = mAdapterlablehistory.getItem(position);
                if (cur_lable_list.contains(label)) {
                    UtilsToast.showToast(ActivityAddLable.this, "已经添加过该标签");
                } else if (label.length() > 8) {
                    UtilsToast.showToast(ActivityAddLable.this, "标签字数不可超过8个字");
                } else {
                    cur_lable_list.add(label);
                    mTagsEditText.setText("");
                    mTagsEditText.setTags(cur_lable_list.toArray(new String[cur_lable_list.size()]));
                }
            }
        });
        // Shows progress until one of the getHistory callbacks switches the view.
        mRecyclerView.showProgress();

        mTagsEditText.setHint("多个标签用顿号隔开");
        mTagsEditText.setTagsListener(this);
        mTagsEditText.setTagsWithSpacesEnabled(true);
        mTagsEditText.setThreshold(1);

        // Null and empty arrays are skipped, so the editor starts with no tags in those cases.
        if (null != lables_list && lables_list.length > 0) {
            mTagsEditText.setTags(lables_list);
        }
    }

    @Override
    public void onTagsChanged(Collection<String> tags) {
        for (int i = 0; i < tags.size(); i++) {
            Log.d(TAG, "tags" + tags.toArray()[i]);
        }
        // Takes over the editor's collection instead of copying it, so later contains checks use
        // the editor's current tags.
        cur_lable_list = (ArrayList<String>) tags;
        // Clears the suggestions because the text they matched has just become a tag.
        mAdapterlablehistory.clear();
        Log.e(TAG, "------tags" + tags);
    }

    @Override
    public void onEditingFinished() {
    }

    /**
     * 搜索标签
     */
    @Override
    public void onEdit(String text) {
        Log.e("tagedit", "编辑完的字是：" + text);
        // Raising the counter here also cancels any pending search when the history branch is
        // taken below, so a late reply cannot replace the history list.
        mSearchSeq++;
        // Text that cannot become a label, such as "abcdefghi" (9 characters) or a label already
        // added, shows the history instead of starting a search.
        if (text.length() > 8 || cur_lable_list.contains(text) || text.contains(" ") || text.contains("\n")) {
            Log.e("tagedit", "编辑完的字我被拦截");
            //标签超过8个字、已添加过或含空格换行时,只显示该客户关注的标签
            mAdapterlablehistory.clear();
            mAdapterlablehistory.addAll(history);
            mRecyclerView.showRecycler();//只显示客户关注的标签
        } else {
            if (null == text || TextUtils.isEmpty(text)) {
                Log.e("tagedit", "编辑完的字走到啦其他");
                mAdapterlablehistory.clear();
                mAdapterlablehistory.addAll(history);
                mRecyclerView.showRecycler();//只显示客户关注的标签
            } else {
                Log.e("tagedit", "编辑完的字我没有被拦截 --- ");
                mAdapterlablehistory.clear();//清除历史数据。//清空后显示进度条。
                mRecyclerView.showProgress();
                // The list was just cleared, so the matches that searchKeyWord adds are the only
                // entries shown.
                searchKeyWord(text);
            }
        }

    }

    /**
     * 获取历史记录
     */
    private void getHistory() {
        VolleyResponseListener<BeanUserHistory> mResponseListener = new VolleyResponseListener<BeanUserHistory>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                Log.e(TAG, "getHistory --configParams--" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserHistory bean) {
                Log.e(TAG, "getHistory --onSuccessResponse--" + bean);
                // Only the title of each history record is kept; an empty reply leaves history as
                // it was and just shows the list.
                if (null != bean && null != bean.getData() && bean.getData().size() > 0) {
                    int len = bean.getData().size();
                    history = new ArrayList<>();
                    for (int i = 0; i < len; i++) {
                        history.add(bean.getData().get(i).getTitle());
                    }
                    mAdapterlablehistory.addAll(history);
                }
                mRecyclerView.showRecycler();
                // The editor is made visible in all three callbacks, so it appears once the
                // history request ends in any way.
                mTagsEditText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e(TAG, "getHistory --onFailResponse--" + failMsg);
                mRecyclerView.showEmpty();
                UtilsToast.showToast(context, failMsg);
                mTagsEditText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e(TAG, "getHistory --onErrorResponse--" + error);
                mRecyclerView.showEmpty();
                UtilsToast.showToast(context, "下载数据失败");
                mTagsEditText.setVisibility(View.VISIBLE);
            }
        };
        VolleyRequestManager.add(this, BeanUserHistory.class, mResponseListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                inputMethodShowOrHind();
                finish();

                break;
            case R.id.tv_finish:
                //如果用户没有点标签直接点完成,就获取编辑区的数据作为标签
                if (!TextUtils.isEmpty(mTagsEditText.getText().toString())) {
                    // Text still being typed is ended with the separator named in the hint, so it
                    // counts as a label when getTags is read on the next line.
                    mTagsEditText.append("、");
                }
                int len = mTagsEditText.getTags().size();
                // With no tags the activity stays open and shows a toast; otherwise the tags go
                // back under "result_list" with result code 4008.
                if (len > 0) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("result_list", (ArrayList<String>) mTagsEditText.getTags());
                    intent.putExtras(bundle);
                    setResult(4008, intent);
                    // The keyboard is hidden before finish, while the focused view still exists.
                    inputMethodShowOrHind();
                    finish();
                } else {
                    UtilsToast.showToast(this, "没有添加标签");
                }
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only hides the keyboard; the call to super still does the default back handling.
            inputMethodShowOrHind();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * "标签搜索"
     */
    private void searchKeyWord(String keyWord) {
        // Keeps the counter value from the time of this request; each callback compares it with
        // the current value. For example, typing "ab" then "abc" gives values 1 and 2, so a late
        // reply for "ab" sees 1 != 2 and returns.
        final int seq = mSearchSeq;
        VolleyResponseListener<BeanSearchLableKeyWord> mResponseListener = new VolleyResponseListener<BeanSearchLableKeyWord>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("keywords", keyWord);
                Log.e(TAG, "searchKeyWord --configParams--" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanSearchLableKeyWord bean) {
                Log.e(TAG, "searchKeyWord --onSuccessResponse--" + bean);
                if (seq != mSearchSeq) {
                    return;
                }
                // Matches are added to the list that onEdit cleared; if there are none, an empty
                // list is shown.
                if (null != bean && null != bean.getData() && bean.getData().getKeywords_list().size() > 0) {
                    mAdapterlablehistory.addAll(bean.getData().getKeywords_list());
                }
                mRecyclerView.showRecycler();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e(TAG, "searchKeyWord --onFailResponse--" + failMsg);
                if (seq != mSearchSeq) {
                    return;
                }
                UtilsToast.showToast(context, failMsg);
                mRecyclerView.showEmpty();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e(TAG, "searchKeyWord --onErrorResponse--" + error);
                if (seq != mSearchSeq) {
                    return;
                }
                UtilsToast.showToast(context, "下载数据失败");
                mRecyclerView.showEmpty();
            }
        };
        VolleyRequestManager.add(this, BeanSearchLableKeyWord.class, mResponseListener);

    }

    /**
     * 隐藏输入框键盘
     */
    private void inputMethodShowOrHind() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens when the input method is not active or no view has focus, because hiding
        // needs the focused view's window token.
        if (inputMethodManager.isActive()) {
            View localView = getCurrentFocus();
            if (null != localView) {
                inputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
