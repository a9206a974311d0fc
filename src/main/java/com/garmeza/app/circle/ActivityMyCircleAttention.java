/*
 * Shows a list of circles passed in through the intent, either the followed circles under "list"
 * or the joined circles under "list1", depending on the "fromwhich" extra. An empty or missing
 * list gets a placeholder layout whose only action closes the screen. Otherwise the list feeds a
 * ContactAdapter with a letter index and a search box, and the search box filters the list by
 * comparing pinyin forms. Swiping a row sends an unfollow or leave request, and on success every
 * entry with that id is removed from the list. The back button hands the updated list back to the
 * caller with result code 1001.
 */
package com.garmeza.app.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.BeanMyCreateCircle;
import com.garmeza.app.circle.indexRecycle.ContactAdapter;
import com.garmeza.app.circle.indexRecycle.DividerItemDecoration;
import com.garmeza.app.circle.indexRecycle.LetterView;
import com.garmeza.app.circle.indexRecycle.Utils;
import com.garmeza.bean.http.circle.BeanSecedeEncircle;
import com.garmeza.bean.http.circle.BeanUploadAttention;
import com.garmeza.common.Constant;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.chenjinshi.StatusBarCompat;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.jsonreader.VolleyRequestManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityMyCircleAttention extends Activity {
    private RecyclerView contactList;
    private ContactAdapter adapter;
    private RelativeLayout iv_back;
    private RelativeLayout iv_join;
    private LinearLayoutManager layoutManager;
    private LetterView letterView;
    /**
     * The full list received from the intent. Search results are built as separate lists, so this
     * one shrinks only through removeItemBean.
     */
    private List<BeanMyCreateCircle.DataBeancreator> dataBeanMyAttention;
    /**
     * Either "myAttention" or "myJoin". This choice decides which extra is read, which titles
     * appear and which request a swipe sends.
     */
    private String fromwhich;
    private TextView editText;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        fromwhich = intent.getStringExtra("fromwhich");
        // This assumes the caller always supplies "fromwhich". Any other value leaves the list
        // null, so the placeholder layout is shown.
        if (fromwhich.equals("myAttention")) {//我的关注
            dataBeanMyAttention = (List<BeanMyCreateCircle.DataBeancreator>) intent.getSerializableExtra("list");
        } else if (fromwhich.equals("myJoin")) {//我加入的
            dataBeanMyAttention = (List<BeanMyCreateCircle.DataBeancreator>) intent.getSerializableExtra("list1");
        }
        // A null list counts as empty, so a missing extra and an empty list both take the
        // placeholder branch below.
        int size = (dataBeanMyAttention == null ? 0 : dataBeanMyAttention.size());
        if (size == 0) {
            setContentView(R.layout.activity_my_circle_attention_null);
            title = (TextView) findViewById(R.id.title);
            TextView tv_attention_null = (TextView) findViewById(R.id.tv_attention_null);
            // The placeholder layout keeps its own default text except for "myJoin", where both
            // the title and the empty message are replaced.
            title.setText(fromwhich.equals("myJoin") ? "我加入的" : "我的关注");
            if (fromwhich.equals("myJoin")) {
                tv_attention_null.setText("空空如也，快去加入圈子吧~");
            }
            iv_join = (RelativeLayout) findViewById(R.id.iv_join);
            // In the placeholder layout this button only finishes. It sets no result, so the
            // caller gets no list back from this path.
            iv_join.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            setContentView(R.layout.activity_my_circle_attention);
            StatusBarCompat.compat(this, getResources().getColor(R.color.status_bar_color));
            // Must run after setContentView(R.layout.activity_my_circle_attention), because it
            // looks the views up in that layout.
            findViewByid();
            if (fromwhich.equals("myJoin")) {
                title.setText("我加入的");
            }
            layoutManager = new LinearLayoutManager(this);
            // The adapter gets the same list object as dataBeanMyAttention, so it starts by
            // showing the unfiltered list.
            adapter = new ContactAdapter(this, dataBeanMyAttention, fromwhich);
            contactList.setLayoutManager(layoutManager);
            contactList.addItemDecoration(new DividerItemDecoration(this, 1));
            contactList.setAdapter(adapter);
            // Runs last because the listeners use adapter, layoutManager and the views bound
            // above.
            setonListener();
        }
    }


    private void setonListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                // The List is cast to Serializable so it can go into the Intent. It carries any
                // removals made on this screen.
                intent.putExtra("dataBeanMyAttention", (Serializable) dataBeanMyAttention);
                setResult(1001, intent);
                finish();
            }
        });

        adapter.setOnSwipeListener(new ContactAdapter.OnSwipeListener() {
                                       @Override
                                       public void swipeListener(final int position, View view) {
                                           if (fromwhich.equals("myAttention")) {
                                               // The position indexes adapter.resultList, the rows
                                               // currently shown, which may be a filtered subset.
                                               // The id therefore comes from the swiped row, not
                                               // from the full list.
                                               attentionCircle(adapter.resultList.get(position).getId(), position);
                                           } else if (fromwhich.equals("myJoin")) {
                                               cancelJoin(adapter.resultList.get(position).getId(), position);
                                           }
                                       }
                                   }
        );
        letterView.setCharacterListener(new LetterView.CharacterClickListener() {
            @Override
            public void clickCharacter(String word) {
                // Jumps to the adapter position reported for the tapped letter, with that row
                // aligned to the top (offset 0).
                layoutManager.scrollToPositionWithOffset(adapter.getScrollPosition(word), 0);
            }

            @Override
            public void clickArrow() {
                // The arrow returns to the first row.
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The action is not checked, so both the key-down and key-up of Enter reach here.
                // Returning false lets the view still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search();
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on every edit, so Enter only adds hiding the keyboard.
                search();
            }
        });
    }

    /**
     * search
     */
    private void search() {
        String searchContext = editText.getText().toString().trim();
        // A blank or whitespace-only query restores the full list.
        if (TextUtils.isEmpty(searchContext))
            adapter.refurbishAdapter(dataBeanMyAttention);
        else {
            searchUser(searchContext);
        }
    }

    /**
     * 模糊搜索
     *
     * @param searchContext
     */
    private void searchUser(String searchContext) {
        // The query and each circle name are converted with Utils.getPingYin, and a row is kept
        // when the converted name contains the converted query. For example, if only the second of
        // three circles matches, the adapter is given a one-item list. The original order is kept,
        // and dataBeanMyAttention is not changed.
        String pingYin = Utils.getPingYin(searchContext);
        int size = dataBeanMyAttention.size();
        List<BeanMyCreateCircle.DataBeancreator> dataBeanMyAttention1 = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String pingYin1 = Utils.getPingYin(dataBeanMyAttention.get(i).getName());
            if (pingYin1.contains(pingYin)) {
                dataBeanMyAttention1.add(dataBeanMyAttention.get(i));
            }
        }
        adapter.refurbishAdapter(dataBeanMyAttention1);
    }

    private void findViewByid() {
        title = (TextView) findViewById(R.id.title);
        contactList = (RecyclerView) findViewById(R.id.rc_my_circle_join);
        iv_back = (RelativeLayout) findViewById(R.id.iv_join);
        letterView = (LetterView) findViewById(R.id.letter_view);
        editText = (TextView) findViewById(R.id.editText);
    }

    /**
     * 圈子关注/取消关注
     */
    public void attentionCircle(final String id, final int position) {
        // The response class decides which request VolleyRequestManager sends.
        Class c = BeanUploadAttention.class;
        VolleyResponseListener<BeanUploadAttention> mResponseListener = new VolleyResponseListener<BeanUploadAttention>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Assumes a logged-in user, because Constant.mUserData is read without a null
                // check.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadAttention response) {
                UtilsToast.showToast(context, "取消关注" + "成功");
                // The id captured when the row was swiped is used when the response arrives.
                removeItemBean(id);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(context, "取消关注" + "失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, "取消关注" + "出现错误");
            }
        };
        VolleyRequestManager.add(ActivityMyCircleAttention.this, c, mResponseListener);
    }

    /**
     * 取消加入
     */
    public void cancelJoin(final String id, final int position) {
        // Same flow as attentionCircle, but it sends the request tied to BeanSecedeEncircle and
        // shows leave messages.
        Class c = BeanSecedeEncircle.class;
        VolleyResponseListener<BeanSecedeEncircle> mResponseListener = new VolleyResponseListener<BeanSecedeEncircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanSecedeEncircle response) {
                UtilsToast.showToast(context, "退出" + "成功");
                removeItemBean(id);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(context, "退出" + "失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, "退出" + "出现错误");
            }
        };
        VolleyRequestManager.add(ActivityMyCircleAttention.this, c, mResponseListener);
    }

    /**
     * Removes every entry whose id equals the given one. After a removal it steps i back and
     * re-reads size, so the element that moved into slot i is checked too. For example, with ids
     * [a,b,b,c] and id b, it removes the b at 1, checks the new b at 1 and removes it, and ends
     * with [a,c].
     */
    private void removeItemBean(String id) {
        int size = dataBeanMyAttention.size();
        for (int i = 0; i < size; i++) {
            if (dataBeanMyAttention.get(i).getId().equals(id)) {
                dataBeanMyAttention.remove(i);
                size = dataBeanMyAttention.size();
                i--;
            }
        }
        // Shows the full list again, so any search filter still in the text box is no longer
        // applied to the rows.
        adapter.refurbishAdapter(dataBeanMyAttention);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only delegates, so the system back key finishes without setting the 1001 result.
        return super.onKeyDown(keyCode, event);
    }
}
