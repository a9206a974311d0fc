/*
 * Shows the members who have joined one circle in a paged, pull-to-refresh list and lets the user
 * invite others to it. onCreate reads the circle's id, role flags and display data from the
 * launching intent, then requests page 0 and the recommended-user list. getJoin merges each page
 * into mJoinResponse and rebuilds the list adapter. Tapping the invite text opens a popup whose
 * buttons all go to onClick, which either shares a circle link to a chosen platform or opens
 * SelectFriend. SelectFriend's result comes back through onActivityResult and refills the popup's
 * horizontal list, where each tap toggles a user's selected flag.
 */
package com.garmeza.app.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.base.app.BaseContentActivity;
import com.garmeza.R;
import com.garmeza.adapter.pincircle.AdapterCircleManagerJoin;
import com.garmeza.app.activity.circle.adapter.AdapterPopuManageMember;
import com.garmeza.bean.http.BeanCommendUsers;
import com.garmeza.bean.http.circle.BeanCircleFriends;
import com.garmeza.bean.http.circle.BeanCreateInvitationEncircle;
import com.garmeza.common.Constant;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.chenjinshi.StatusBarCompat;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.garmeza.widget.pullrefresh.stylecircle.GarmezaViewAnim;
import com.garmeza.widget.pullrefresh.stylecircle.GarmezaViewAnimLoadMore;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.widget.pullrefresh.PullLoading;
import com.widget.pullrefresh.PullRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 圈子的加入管理
 **/

public class ActivityCircleJoin extends BaseContentActivity implements View.OnClickListener {

    /**
     * Filled by the generated view binder when ButterKnife.bind runs in onCreate, so these fields
     * are null before that call.
     */
    @Bind(R.id.iv_menu_left)
    ImageView ivMenuLeft;
    @Bind(R.id.v_empty_right)
    View vEmptyRight;
    @Bind(R.id.tv_title_content)
    TextView tvTitleContent;
    @Bind(R.id.circle_manager_join_title)
    RelativeLayout circleManagerJoinTitle;
    @Bind(R.id.circle_manager_join_recycler)
    RecyclerView circleManagerJoinRecycler;
    @Bind(R.id.circle_manager_join_invitate)
    TextView circleManagerJoinInvitate;
    @Bind(R.id.circle_joiner_manager_loading)
    PullLoading circleJoinerManagerLoading;
    @Bind(R.id.circle_joiner_manager_footer)
    PullLoading circleJoinerManagerFooter;
    @Bind(R.id.circle_joiner_manager)
    PullRefreshLayout circleJoinerManager;
    /**
     * Application context, used for toasts, inflating the popup, the recommended-user and
     * invitation requests, and the share image.
     */
    private Context mContext;
    /**
     * Circle id from the intent, sent with every request and built into the share link.
     */
    private String mEncircleId;
    /**
     * Last page index loaded by the join request. It starts at 0, header refresh reloads from 0
     * and footer load requests the next page.
     */
    private int mPage;
    /**
     * Last merged join response; a later page's rows are appended after its user list.
     */
    private BeanCircleFriends mJoinResponse;
    /**
     * mWindow and mView are handed to every AdapterCircleManagerJoin built in getJoin.
     */
    private Window mWindow;
    private View mView;
    /**
     * Role flags from the intent, 0 when the extra is absent, and only forwarded to the join
     * adapter.
     */
    private int is_manger;
    private int is_create;
    /**
     * Circle name, avatar address and description from the intent. name and avatar feed shareTo,
     * while describing is only stored.
     */
    private String name;
    private String avatar;
    private String describing;
    private UMImage umImage;
    private RecyclerView recyclePopuwindow;
    /**
     * Recommended users shown in the popup, replaced by a successful recommended-user reply and by
     * the list SelectFriend returns.
     */
    private List<BeanCommendUsers.DataBean> dataBeen;
    private AdapterPopuManageMember adapterPopuManageMember;
    /**
     * Positions ticked in the popup list, in tap order; created on the first tap and kept across
     * popups.
     */
    private List<Integer> rePositions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_join);
        StatusBarCompat.compat(this, ContextCompat.getColor(this, R.color.status_bar_color));
        // Binding needs the content view set just above, and must come before initOclick, which
        // sets listeners on the bound fields.
        ButterKnife.bind(this);
        mContext = getApplicationContext();
        Intent intent = getIntent();
        //获取从圈子管理详情中传递过来的当前圈子的相关信息
        mEncircleId = intent.getStringExtra("encircle_id");
        is_manger = intent.getIntExtra("is_manger", 0);
        is_create = intent.getIntExtra("is_create", 0);
        name = intent.getStringExtra("name");
        avatar = intent.getStringExtra("avatar");
        describing = intent.getStringExtra("describing");
        //打开页面就加载数据
        getJoin(mPage);
        //获取当前的默认父布局
        mView = findViewById(R.id.circle_manager_join_parent);
        //获取当前的window窗口
        mWindow = getWindow();
        //点击事件
        initOclick();
        //获取推荐用户数据（圈内用户）多选
        getCommendUsersData();
    }

    /**
     * 加入的请求数据
     *
     * @param page
     */
    public void getJoin(final int page) {
        // Every successful response builds a new adapter; a later page is shown after the rows
        // already loaded.
        VolleyResponseListener<BeanCircleFriends> mResponseListener = new VolleyResponseListener<BeanCircleFriends>() {

            // Every page request sends the circle id, the logged-in user's id and the page number
            // as text.
            @Override
            public void configParams(Map<String, String> params) {
                params.put("encircle_id", mEncircleId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("page", page + "");
            }

            @Override
            public void onSuccessResponse(Context context, final BeanCircleFriends response) {
                // A reply without a user list changes no rows, nor mJoinResponse or mPage, but the
                // header and footer are still closed below.
                if (response.getData().getEncircle_user_info() != null) {
                    // Example: 10 rows are shown and page 1 returns 8, so the new list holds the
                    // 10 old rows followed by the 8 new ones, and mPage becomes 1. Page 0 skips
                    // this step and replaces the list.
                    if (page > 0 && mJoinResponse != null) {
                        response.getData().getEncircle_user_info().addAll(0, mJoinResponse.getData().getEncircle_user_info());
                    }
                    mJoinResponse = response;
                    mPage = page;
                    // The adapter gets the response's own list, the same list object mJoinResponse
                    // now holds.
                    final AdapterCircleManagerJoin adapter = new AdapterCircleManagerJoin(ActivityCircleJoin.this, response.getData().getEncircle_user_info(),
                            mWindow, mView, mEncircleId, is_manger, is_create);
                    LinearLayoutManager manager = new LinearLayoutManager(ActivityCircleJoin.this);
                    circleManagerJoinRecycler.setLayoutManager(manager);
                    circleManagerJoinRecycler.setAdapter(adapter);
                    // setSta removes the row from that shared list, so mJoinResponse loses it too,
                    // and the next page is merged after the remaining rows.
                    adapter.setGetdata(new AdapterCircleManagerJoin.Getdata() {
                        @Override
                        public void setSta(int position) {
                            response.getData().getEncircle_user_info().remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                //收起头部
                circleJoinerManager.onRefreshComplete();
                //关闭提示
                closePromptPage();

            }

            // Failures and errors only collapse the header or footer and close the prompt. mPage
            // stays as it was, so the next footer pull asks for the same page again.
            @Override
            public void onFailResponse(Context context, String failMsg) {
                //收起头尾部
                circleJoinerManager.onRefreshComplete();
                closePromptPage();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                //收起头部
                circleJoinerManager.onRefreshComplete();
                //关闭提示
                closePromptPage();
            }
        };
        VolleyRequestManager.add(this, BeanCircleFriends.class, mResponseListener);
    }

    public void initOclick() {
        //返回
        ivMenuLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //邀请
        circleManagerJoinInvitate.setOnClickListener(
                new View.OnClickListener() {
                    // showPopwindow must run before showRecomendData, because it creates the
                    // recycler that the list is set on.
                    @Override
                    public void onClick(View v) {
                        //获取推荐用户数据（圈内用户）
                        getCommendUsersData();
                        //显示窗口
                        showPopwindow();
                        //显示推荐数据
                        showRecomendData();
                    }
                }

        );
        //刷新UI
        circleJoinerManagerLoading.createPullStyle(this, new GarmezaViewAnim(this, circleJoinerManagerLoading));
        // The header uses GarmezaViewAnim for the pull-down and the footer uses
        // GarmezaViewAnimLoadMore for loading more; both are styled before the refresh listener is
        // set.
        circleJoinerManagerFooter.createPullStyle(this, new GarmezaViewAnimLoadMore(this, circleJoinerManagerFooter));
        //上下拉刷新的实现
        circleJoinerManager.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // Mode 1 is a header pull; any other mode is a footer load. mPage advances only
                // when the requested page loads.
                if (1 == mode) {
                    //头部刷新，重新加载第一页
                    getJoin(0);
                } else {
                    //底部刷新
                    getJoin(mPage + 1);
                }
            }
        });
    }

    //点击邀请后弹出的窗口
    private void showPopwindow() {
        // A new popup view is inflated on each call, so its listeners and recyclePopuwindow refer
        // to the popup being shown.
        View inflate = View.inflate(mContext, R.layout.activity_membermanage_popupwindow, null);
        // All six buttons share the activity's onClick, which tells them apart by id.
        inflate.findViewById(R.id.membermanage_cancle).setOnClickListener(ActivityCircleJoin.this);
        inflate.findViewById(R.id.membermanage_yes).setOnClickListener(ActivityCircleJoin.this);
        inflate.findViewById(R.id.wx_friend).setOnClickListener(ActivityCircleJoin.this);
        inflate.findViewById(R.id.qq_friend).setOnClickListener(ActivityCircleJoin.this);
        inflate.findViewById(R.id.webo_friend).setOnClickListener(ActivityCircleJoin.this);
        inflate.findViewById(R.id.search_membermanage).setOnClickListener(ActivityCircleJoin.this);
        // Stored for showRecomendData, which fills this recycler after the popup opens.
        recyclePopuwindow = (RecyclerView) inflate.findViewById(R.id.recycleView_popuwindow);
        UtilsShowWindow.showNoticePop(mContext, inflate, circleManagerJoinInvitate, "#F8F8F8", 600, true);
    }

    //显示相应界面的监听
    @Override
    public void onClick(View v) {
        // Cancel and confirm both just close the popup; the other cases act on the chosen option.
        switch (v.getId()) {
            case R.id.membermanage_cancle:
                //点击取消
                UtilsShowWindow.dismissPop();
                break;
            case R.id.membermanage_yes:
                //确认
                UtilsShowWindow.dismissPop();
                break;
            case R.id.search_membermanage:
                UtilsToast.showToast(mContext, "跳转样式2");
                // Sends the current recommended list to SelectFriend under request code 100; the
                // edited list comes back in onActivityResult under "back".
                Intent intent = new Intent(mContext, SelectFriend.class);
                intent.putExtra("list", (Serializable) dataBeen);
                startActivityForResult(intent, 100);
                break;
            case R.id.wx_friend:
                UtilsToast.showToast(mContext, "微信");
                // Each share option shows a short toast, then shares to its own platform.
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.qq_friend:
                UtilsToast.showToast(mContext, "qq");
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.webo_friend:
                UtilsToast.showToast(mContext, "微博");
                shareTo(SHARE_MEDIA.SINA);
                break;
        }
    }

    /**
     * 分享渠道设置
     */
    private void shareTo(SHARE_MEDIA dispay) {
        // The avatar address from the intent becomes the share image.
        umImage = new UMImage(mContext, avatar);

        // The link carries the circle id and the logged-in user's id. The title falls back to a
        // fixed text when name is empty, and umShareListener reports the outcome.
        new ShareAction(ActivityCircleJoin.this).setPlatform(dispay)
                .withTargetUrl("http://www.circle-share.example/wap/encircle/w_encircle/index/" + mEncircleId + "?login_user_id=" + Constant.mUserData.id)
                .withTitle(TextUtils.isEmpty(name) ? "您有消息哦" : name)
                .withText("亲，和" + Constant.mUserData.user_name + "一起打理\"" + name + "\"这个圈子吧~")
                .withMedia(umImage)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * 分享的回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        // Each outcome shows a toast with the platform name and a success, failure or cancel
        // message.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the SelectFriend request is handled. Its returned list replaces dataBeen, and a
        // fresh popup is built and filled from it.
        if (requestCode == 100) {
            dataBeen = (List<BeanCommendUsers.DataBean>) data.getSerializableExtra("back");
            showPopwindow();
            //显示推荐数据
            showRecomendData();
        }
    }

    /**
     * 请求推荐数据
     */
    private void getCommendUsersData() {
        VolleyRequestManager.add(mContext, BeanCommendUsers.class,
                new VolleyResponseListener<BeanCommendUsers>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        // Without a logged-in user, no parameters are added.
                        if (Constant.mUserData != null) {
                            params.put("encircle_id", mEncircleId);
                            params.put("login_user_id", Constant.mUserData.id);

                        }
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanCommendUsers response) {
                        // A null reply leaves dataBeen as it was; failures and errors are only
                        // logged.
                        if (response != null) {
                            dataBeen = response.getdataBean();
                        }
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        Log.e("TAG", "获取品圈推荐用户失败了 " + failMsg);
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        Log.e("TAG", "获取品圈推荐用户错误了" + error.toString());
                    }
                }
        );
    }


    private void showRecomendData() {
        // The list is captured here, so taps toggle flags on the list this adapter shows, even if
        // dataBeen is replaced later.
        final List<BeanCommendUsers.DataBean> shownData = dataBeen;
        adapterPopuManageMember = new AdapterPopuManageMember(mContext, shownData);
        recyclePopuwindow.setAdapter(adapterPopuManageMember);
        recyclePopuwindow.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        adapterPopuManageMember.setItItemOnClicklsitener(new AdapterPopuManageMember.
                ItItemOnClicklsitener() {
            @Override
            public void itemOnclcklistener(int position) {
                if (rePositions == null) {
                    rePositions = new ArrayList<>();
                }
                //未选中------>选中
                if (!shownData.get(position).isSelected()) {
                    Log.e("TAG", "itemOnclcklistener:选中 " + position);
                    shownData.get(position).setSelected(true);
                    rePositions.add(position);
                    //选中------>取消
                } else {
                    shownData.get(position).setSelected(false);
                    // Integer.valueOf makes this remove the stored value, not the entry at that
                    // index. Example: after ticking 3 then 0 the list is [3, 0]. Unticking 0
                    // removes the value 0 and leaves [3], whereas remove(0) with an int would have
                    // dropped 3.
                    rePositions.remove(Integer.valueOf(position));
                    Log.e("TAG", "itemOnclcklistener:取消 " + position);
                }
                // A full refresh, so the toggled row redraws.
                adapterPopuManageMember.notifyDataSetChanged();
            }
        });


    }

    /**
     * 邀请用户好友的数据请求方法
     *
     * @param userId    收到请求的用户的id
     * @param encircle_id
     */
    private void createInvitationEncircle(final String userId, final String encircle_id) {
        VolleyRequestManager.add(mContext, BeanCreateInvitationEncircle.class,
                new VolleyResponseListener<BeanCreateInvitationEncircle>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        // Parameters are added only when a user is logged in; userId is the
                        // invited user and encircle_id the circle.
                        if (Constant.mUserData != null) {
                            params.put("user_id", userId);
                            params.put("login_user_id", Constant.mUserData.id);
                            params.put("encircle_id", encircle_id);
                            //0-盟主邀请好友加入
                            params.put("type", "0");
                        }
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanCreateInvitationEncircle response) {
                        // Only a non-null reply shows the toast; a failure or error is logged
                        // without telling the user.
                        if (response != null) {
                            Log.e("TAG", "成功了");
                            UtilsToast.showToast(context, "邀请成功,等待对方同意");
                        }
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        Log.e("TAG", "失败了 ");
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        Log.e("TAG", "错误了");
                    }
                }
        );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open popup first, and finishes the activity only when UtilsShowWindow
        // holds no popup; other keys get no handling here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (UtilsShowWindow.mPopupWindow != null) {
                UtilsShowWindow.dismissPop();
            } else {
                finish();
            }
        }
        return false;
    }

}
