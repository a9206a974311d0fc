/*
 * Lists the user's friends for a circle, lets the user search them and pick several, and sends one
 * invitation request for all the friends picked. On start it loads page 1 with empty keywords.
 * Every edit of the search box reloads page 1 for the new text, and reaching the end of the list
 * asks for the next page with the current text. Pressing choose collects the selected friends and
 * joins their ids with "|". It posts them with the circle id and, for a custom invitation, the
 * inviter name, message and poster color. A successful invitation closes the screen with result
 * code 4007.
 */
package com.garmeza.app.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.app.circle.adapter.AdapterSearchFriends;
import com.garmeza.bean.http.circle.BeanCreateInvitationEncircle;
import com.garmeza.bean.http.circle.BeanFriends;
import com.garmeza.common.Constant;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.chenjinshi.StatusBarCompat;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类的作用：选择好友
 */
public class SelectFriend extends BaseActivity {

    /**
     * Only onLoadMore() advances this. Keyword searches reset it to page 1.
     */
    private int mPage = 1;

    @Bind(R.id.back_select_friend)
    ImageView backSelectFriend;
    @Bind(R.id.im_search_select_friend)
    ImageView imSearchSelectFriend;
    @Bind(R.id.ed_search_select_friend)
    EditText searchSelectFriend;
    @Bind(R.id.choose)
    TextView choose;
    @Bind(R.id.recycler_select_friend)
    XRecyclerView recycler;

    private String circleId;
    private AdapterSearchFriends adapter;

    public void setEditTextListener(OnMyEditTextListener editTextListener) {
        this.editTextListener = editTextListener;
    }

    public OnMyEditTextListener editTextListener;
    private Intent intent;
    private String is_send_invitation;//是否是自定义邀请 1代表自定义邀请
    private String inviter_name;//邀请人昵称
    private String invitation;//邀请宣言
    private String banner_color;//海报颜色

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_friend);
        ButterKnife.bind(this);
        StatusBarCompat.compat(this, getResources().getColor(R.color.status_bar_color));
        intent = getIntent();
        // The adapter exists before the first request so the response has somewhere to go. The
        // extras are read before requestSearchUser(), because its configParams reads circleId.
        initAdapter();
        circleId = intent.getStringExtra("circleId");
        //自定义邀请函
        is_send_invitation = intent.getStringExtra("is_send_invitation");
        inviter_name = intent.getStringExtra("inviter_name");
        invitation = intent.getStringExtra("invitation");
        banner_color = intent.getStringExtra("banner_color");
        requestSearchUser("", mPage, false);
        initRefresh();
        initSearch();
    }

    private void initSearch() {
        searchSelectFriend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, including clearing the box, restarts at page 1 and replaces the
                // list. Nothing delays the request, so typing "abc" sends three requests.
                mPage = 1;
                requestSearchUser(s.toString(), mPage, false);
            }
        });
    }

    private void initRefresh() {
        //设置加载更多的进度样式
        recycler.setLoadingMoreProgressStyle(2);
        //加载更多可用
        recycler.setLoadingMoreEnabled(true);
        //下拉刷新不可用
        recycler.setPullRefreshEnabled(false);
        recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request is sent. Load-more uses the keywords
                // currently typed in the search box.
                mPage += 1;
                requestSearchUser(searchSelectFriend.getText().toString(), mPage, true);
            }
        });
    }

    /**
     * inviteFriend() later reads the isSelected() flag of each friend held in this adapter's list.
     */
    private void initAdapter() {
        adapter = new AdapterSearchFriends(this);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
    }


    @OnClick({R.id.back_select_friend, R.id.choose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_select_friend:
                closeSoft();
                finish();
                break;
            case R.id.choose:
                // Hides the keyboard using the choose button's window token before the invitation
                // is sent.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(choose.getWindowToken(), 0);
                inviteFriend();
                break;
        }
    }

    /**
     * 通过id 模拟传递 | 分割后 进行发送邀请
     */
    private void inviteFriend() {
        List<BeanFriends.DataBean.FriendListBean> list = new ArrayList<>();
        // Returns silently, with no toast, when the adapter is missing or its list is empty.
        if (adapter == null || adapter.getList().isEmpty()) {
            return;
        }
        int len = adapter.getList().size();
        for (int i = 0; i < len; i++) {
            if (adapter.getList().get(i).isSelected()) {
                list.add(adapter.getList().get(i));
            }
        }
        String userId = null;
        if (list.size() > 0) {//如果选择了账号
            StringBuffer s = new StringBuffer();
            // Ids are joined with "|" and no trailing separator: ids 7, 9 and 12 give "7|9|12",
            // two ids give "7|9", and a single id is sent as it is.
            if (list.size() > 1) {
                if (list.size() == 2) {
                    s.append(list.get(0).getId());
                    s.append("|");
                    s.append(list.get(1).getId());
                } else {
                    for (int i = 0; i < list.size() - 1; i++) {
                        s.append(list.get(i).getId());
                        s.append("|");
                    }
                    s.append(list.get(list.size() - 1).getId());
                }
                userId = s.toString();
            } else if (list.size() != 0) {
                userId = list.get(0).getId().toString();
            }
            // A single request carries every selected id for this circle.
            createInvitationEncircle(userId, circleId);
        } else {
            UtilsToast.showToast(this, "请选择邀请的好友");
        }
    }

    /**
     * 邀请好友成为圈子加入者 bean 无用 只看返回值
     */
    private void createInvitationEncircle(final String userId, final String encircleId) {
        VolleyRequestManager.add(this, BeanCreateInvitationEncircle.class, new VolleyResponseListener<BeanCreateInvitationEncircle>() {

            @Override
            public void configParams(Map<String, String> params) {
                // Without a logged-in user, no parameters are added at all.
                if (Constant.mUserData != null) {
                    params.put("user_id", userId);
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("encircle_id", encircleId);
                    // Invitations sent from this screen always use type "0".
                    params.put("type", "0");
                    //自定义邀请函
                    if (is_send_invitation.equals("1")) {
                        params.put("is_send_invitation", is_send_invitation);
                        params.put("inviter_name", inviter_name);
                        params.put("invitation", invitation);
                        params.put("banner_color", banner_color);
                    }
                    Log.e("tag", "邀请好友成为圈子加入者-------configParams-------" + params);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanCreateInvitationEncircle response) {
                Log.e("tag", "邀请好友成为圈子加入者-------onSuccessResponse-------" + response);
                // A null response is ignored. Only a non-null one shows the toast, sets result
                // code 4007 for the caller and closes the screen.
                if (response != null) {
                    Log.e("TAG", "成功了");
                    UtilsToast.showToast(context, "邀请成功,等待对方同意");
                    setResult(4007);
                    SelectFriend.this.finish();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("tag", "邀请好友成为圈子加入者-------onFailResponse-------" + failMsg);
                // Failures show the failure message and leave the screen open, so the selection
                // stays available for another try.
                UtilsToast.showToast(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "邀请好友成为圈子加入者-------onErrorResponse-------" + error);
                UtilsToast.showToast(context, "操作失败");
            }
        });
    }


    /**
     * Loads one page of friends for the circle. isLoad is true only for load-more. A new search
     * clears the adapter before the page is given to setList, while load-more leaves what is
     * already shown.
     */
    private void requestSearchUser(final String keywords, final int page, final boolean isLoad) {
        Class<BeanFriends> c = BeanFriends.class;
        VolleyResponseListener<BeanFriends> mResponseListener = new VolleyResponseListener<BeanFriends>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("keywords", keywords);
                params.put("encircle_id", circleId);
                params.put("page", page + "");
                Log.e("wqq", "configParams: " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanFriends bean) {
                if (!isLoad) {
                    adapter.clearList();
                }
                // Both loading indicators are reset after success, failure and error alike.
                recycler.loadMoreComplete();
                recycler.refreshComplete();
                adapter.setList(bean.getData().getFriend_list());

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Undoes the advance made in onLoadMore() so the next load-more requests the same
                // page again. For example, when mPage is 3 a failure sets it back to 2, and the
                // retry asks for 3. The page == mPage check skips the rollback when a newer search
                // has already reset mPage to 1, and page 1 is never rolled back.
                if (page > 1 && page == mPage) mPage--;
                recycler.loadMoreComplete();
                recycler.refreshComplete();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // Same rollback as for a failure response, for network or parsing errors.
                if (page > 1 && page == mPage) mPage--;
                recycler.loadMoreComplete();
                recycler.refreshComplete();
            }
        };
        VolleyRequestManager.add(this,c,mResponseListener);
    }

    /**
     * Uses the search field's window token to hide the keyboard before the screen is left.
     */
    private void closeSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchSelectFriend.getWindowToken(), 0);
    }

    public interface OnMyEditTextListener {
        void editListener(String editText);
    }

    @Override
    protected void onDestroy() {
        VolleyManager.INSTANCE.cancleAllRequest();
        super.onDestroy();
    }
}
