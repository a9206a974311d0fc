/*
 * Shows the user's circle list passed in by the caller and lets the user leave entries by swiping,
 * filter by name, or jump by initial letter. onCreate reads a mode string and the matching list
 * extra, then picks one of two layouts: an empty-state screen or the list screen. On the list
 * screen, setonListener wires the back button, swipe, letter index and search box. A swipe sends
 * one of two Volley requests, and only on success does removeItemBean drop the circle from the
 * shared list. Back returns that same list with result code 1001.
 */
package com.garmeza.app.activity.circle;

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
import com.garmeza.app.activity.circle.Bean.BeanMyCreateCircle;
import com.garmeza.app.activity.circle.indexRecycle.ContactAdapter;
import com.garmeza.app.activity.circle.indexRecycle.DividerItemDecoration;
import com.garmeza.app.activity.circle.indexRecycle.LetterView;
import com.garmeza.app.activity.circle.indexRecycle.Utils;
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
    private TextView title;
    private RecyclerView contactList;
    private ContactAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Mode string from the "fromwhich" extra. "myAttention" loads the "list" extra and "myJoin"
     * loads "list1"; the same value later decides which request a swipe sends.
     */
    private String fromwhich;
    /**
     * Full, unfiltered list shared by search (filter source), removeItemBean (removed from in
     * place) and the back result.
     */
    private List<BeanMyCreateCircle.DataBeancreator> dataBeanMyAttention;
    private RelativeLayout iv_back;
    private LetterView letterView;
    private TextView editText;
    private RelativeLayout iv_join;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        fromwhich = intent.getStringExtra("fromwhich");
        if (fromwhich.equals("myAttention")) {
            dataBeanMyAttention = (List<BeanMyCreateCircle.DataBeancreator>) intent.getSerializableExtra("list");
        } else if (fromwhich.equals("myJoin")) {
            dataBeanMyAttention = (List<BeanMyCreateCircle.DataBeancreator>) intent.getSerializableExtra("list1");
        }
        // A null list counts as size 0, so a missing extra or a mode other than the two known ones
        // leads to the empty-state layout.
        int size;
        if (dataBeanMyAttention == null) {
            size = 0;
        } else {
            size = dataBeanMyAttention.size();
        }
        if (size == 0) {
            // In this branch findViewByid and setonListener are never called, so adapter,
            // letterView and editText stay null, and the button only finishes without setting a
            // result.
            setContentView(R.layout.activity_my_circle_attention_null);
            title = (TextView) findViewById(R.id.title);
            TextView tv_attention_null = (TextView) findViewById(R.id.tv_attention_null);
            if (fromwhich.equals("myJoin")) {
                title.setText("我加入的");
                tv_attention_null.setText("空空如也，快去加入品圈吧~");
            }
            iv_join = (RelativeLayout) findViewById(R.id.iv_join);
            iv_join.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            setContentView(R.layout.activity_my_circle_attention);
            StatusBarCompat.compat(this, getResources().getColor(R.color.status_bar_color));
            // Must run before title.setText and setonListener, because both use fields that
            // findViewByid assigns.
            findViewByid();
            if (fromwhich.equals("myJoin")) {
                title.setText("我加入的");
            }
            layoutManager = new LinearLayoutManager(this);
            adapter = new ContactAdapter(this, dataBeanMyAttention, fromwhich);
            contactList.setLayoutManager(layoutManager);
            contactList.addItemDecoration(new DividerItemDecoration(this, 1));
            contactList.setAdapter(adapter);
            // Runs last because the listeners it installs read adapter and layoutManager.
            setonListener();
        }
    }

    private void setonListener() {
        // iv_back is bound to R.id.iv_join. Because removeItemBean removes from this same list,
        // the returned extra already lacks every circle removed by a successful request.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("dataBeanMyAttention", (Serializable) dataBeanMyAttention);
                setResult(1001, intent);
                ActivityMyCircleAttention.this.finish();
            }
        });
        adapter.setOnSwipeListener(new ContactAdapter.OnSwipeListener() {
            @Override
            public void swipeListener(int position, View view) {
                if (fromwhich.equals("myAttention")) {
                    attentionCircle(adapter.resultList.get(position).getId(), position);
                } else if (fromwhich.equals("myJoin")) {
                    cancelJoin(adapter.resultList.get(position).getId(), position);
                }

            }
        });
        letterView.setCharacterListener(new LetterView.CharacterClickListener() {
            @Override
            public void clickCharacter(String character) {
                // getScrollPosition maps the tapped letter to a row index, and offset 0 puts that
                // row at the top; the arrow always jumps to row 0.
                layoutManager.scrollToPositionWithOffset(adapter.getScrollPosition(character), 0);
            }

            @Override
            public void clickArrow() {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter hides the keyboard and re-runs the search. Returning false leaves the key
                // event unconsumed, so the view still handles it.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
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
                // Every edit re-runs the search, so results follow typing without pressing Enter.
                search();
            }
        });
    }

    /**
     * A blank query after trimming restores the full list; anything else filters it.
     */
    private void search() {
        String searchContext = editText.getText().toString().trim();
        if (TextUtils.isEmpty(searchContext)) {
            adapter.refurbishAdapter(dataBeanMyAttention);
        } else {
            searchUser(searchContext);
        }
    }

    private void searchUser(String searchContext) {
        // Both the query and each name are converted with Utils.getPingYin and compared by
        // substring. For example, if the query converts to "li", a name converting to "xiaoli" is
        // kept and one converting to "wang" is dropped. Matches keep their original order, and
        // filtering always starts from the full list.
        String pingYin = Utils.getPingYin(searchContext);
        int size = dataBeanMyAttention.size();
        List<BeanMyCreateCircle.DataBeancreator> matchedList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String namePingYin = Utils.getPingYin(dataBeanMyAttention.get(i).getName());
            if (namePingYin.contains(pingYin)) {
                matchedList.add(dataBeanMyAttention.get(i));
            }
        }
        adapter.refurbishAdapter(matchedList);
    }

    private void findViewByid() {
        title = (TextView) findViewById(R.id.title);
        contactList = (RecyclerView) findViewById(R.id.rc_my_circle_join);
        // The back button uses R.id.iv_join, the same id the empty-state layout uses for its
        // button.
        iv_back = (RelativeLayout) findViewById(R.id.iv_join);
        letterView = (LetterView) findViewById(R.id.letter_view);
        editText = (TextView) findViewById(R.id.editText);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    //取消关注
    public void attentionCircle(final String id, final int position) {
        // Sends the unfollow request with the logged-in user id from Constant.mUserData and the
        // circle id. On success it toasts and removes the circle locally; on failure or error it
        // only toasts and leaves the list unchanged.
        Class c = BeanUploadAttention.class;
        VolleyResponseListener<BeanUploadAttention> mResponseListener = new VolleyResponseListener<BeanUploadAttention>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadAttention response) {
                UtilsToast.showToast(context, "取消关注成功");
                removeItemBean(id);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(context, "取消关注失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, "取消关注出现错误");
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);
    }

    //退出品圈
    public void cancelJoin(final String id, final int position) {
        // Same flow as attentionCircle but with the leave-circle response type BeanSecedeEncircle;
        // the list changes only on success.
        Class c = BeanSecedeEncircle.class;
        VolleyResponseListener<BeanSecedeEncircle> mResponseListener = new VolleyResponseListener<BeanSecedeEncircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanSecedeEncircle response) {
                UtilsToast.showToast(context, "退出成功");
                removeItemBean(id);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(context, "退出失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, "退出出现错误");
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);
    }

    private void removeItemBean(String id) {
        int size = dataBeanMyAttention.size();
        // After a removal, size is re-read and i steps back so the item shifted into slot i is
        // checked too. With ids [a,b,b,c] and id b: remove at i=1 gives [a,b,c], i returns to 1,
        // and the second b is removed, leaving [a,c].
        for (int i = 0; i < size; i++) {
            if (dataBeanMyAttention.get(i).getId().equals(id)) {
                dataBeanMyAttention.remove(i);
                size = dataBeanMyAttention.size();
                i--;
            }
        }
        // Hands the full list back to the adapter, so the display shows every remaining circle
        // even if a search filter was active.
        adapter.refurbishAdapter(dataBeanMyAttention);
    }
}
