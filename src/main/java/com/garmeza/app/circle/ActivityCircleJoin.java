/*
 * Shows a circle's members in a pull-to-refresh list that loads page by page, and lets the user
 * invite people by sharing a link or by picking recommended users. onCreate reads the circle id,
 * role flags, name and avatar from the intent, then starts the page-0 member request and the
 * recommended-users request. initOclick wires the back button, the invite button and
 * pull-to-refresh or load-more. The invite button opens a popup whose buttons all route through
 * onClick, either to shareTo or to the friend picker. mPage and mJoinData hold the paged member
 * list, and dataBeen holds the recommended users that the popup adapter and the picker share.
 */
package com.garmeza.app.circle;

import android.app.Activity;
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
import com.garmeza.app.circle.adapter.AdapterPopuManageMember;
import com.garmeza.bean.ShareUrl;
import com.garmeza.bean.http.BeanCommendUsers;
import com.garmeza.bean.http.BeanGetShareUrl;
import com.garmeza.bean.http.circle.BeanCircleFriends;
import com.garmeza.bean.http.circle.BeanCreateInvitationEncircle;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.chenjinshi.StatusBarCompat;
import com.garmeza.util.UtilsPhoneAuthority;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.garmeza.widget.pullrefresh.stylecircle.GarmezaViewAnim;
import com.garmeza.widget.pullrefresh.stylecircle.GarmezaViewAnimLoadMore;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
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
 * Implements View.OnClickListener so that every popup button can be routed to the single onClick
 * switch.
 */
public class ActivityCircleJoin extends BaseContentActivity implements View.OnClickListener {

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
     * The circle id from the intent. It is sent with the member, recommendation and share-link
     * requests and passed to each member adapter.
     */
    private String mEncircleId;
    /**
     * is_manger and is_create are 0 when the intent lacks the extra. They are passed unchanged to
     * each member adapter.
     */
    private int is_manger;
    private int is_create;
    private Context mContext;
    private RecyclerView recyclePopuwindow;
    private AdapterPopuManageMember adapterPopuManageMember;

    /**
     * One list object for the whole activity. It is cleared and refilled in place, so the popup
     * adapter and the list handed to SelectFriend refer to this same object.
     */
    private List<BeanCommendUsers.DataBean> dataBeen = new ArrayList<>();
    /**
     * Created on the first item click. It holds selected positions in the order they were clicked.
     */
    private List<Integer> rePositions;
    private String name, avatar, describing;
    private UMImage umImage;
    /**
     * The last page that loaded with members, starting at 0. Load-more asks for mPage + 1.
     */
    private int mPage;
    /**
     * The response whose member list grows as later pages are appended to it.
     */
    private BeanCircleFriends mJoinData;
    private Window mWindow;
    private View mView;
    /**
     * Reports each share outcome with a toast. It uses mContext, which onCreate sets before any
     * share can start.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(mContext, " 分享成功啦", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, " 分享失败啦", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up views in it. bind
        // must run before initOclick, which uses the bound fields.
        setContentView(R.layout.activity_circle_join);
        StatusBarCompat.compat(this, ContextCompat.getColor(this, R.color.status_bar_color));
        ButterKnife.bind(this);
        // Set early because every request listener and the share listener use it.
        mContext = ActivityCircleJoin.this;
        Intent intent = getIntent();
        mEncircleId = intent.getStringExtra("encircle_id");
        is_manger = intent.getIntExtra("is_manger", 0);
        is_create = intent.getIntExtra("is_create", 0);
        name = intent.getStringExtra("name");
        avatar = intent.getStringExtra("avatar");
        describing = intent.getStringExtra("describing");

        getJoin(mPage);
        // mView and mWindow are handed to every member adapter that getJoin builds.
        mView = findViewById(R.id.circle_manager_join_parent);
        mWindow = getWindow();
        initOclick();
        // Fetched at start so dataBeen may already be filled when the popup first opens.
        getCommendUsersData();
    }

    /**
     * Each successful response builds a new adapter and layout manager. A later page is added to
     * the list shown, while page 0 replaces it.
     */
    public void getJoin(final int page) {
        VolleyResponseListener<BeanCircleFriends> mResponseListener = new VolleyResponseListener<BeanCircleFriends>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("encircle_id", mEncircleId);
                params.put("login_user_id", Constant.mUserData.id);
                // The page goes as a decimal string, so page 2 is sent as "2".
                params.put("page", page + "");
            }

            @Override
            public void onSuccessResponse(Context context, final BeanCircleFriends response) {

                // If the response has no member list, the shown list and mPage stay as they are,
                // but the refresh still completes below.
                if (response.getData().getEncircle_user_info() != null) {
                    // Entries are appended only for a later page when a list already exists. For
                    // example, if page 0 showed 10 members, load-more fetches page 1 and 10 more
                    // gives 20. A refresh fetches page 0 and replaces the list. A later page with
                    // no earlier data is taken whole.
                    if (page > 0 && mJoinData != null && mJoinData.getData().getEncircle_user_info() != null) {
                        mJoinData.getData().getEncircle_user_info().addAll(response.getData().getEncircle_user_info());
                    } else {
                        mJoinData = response;
                    }
                    // mPage moves only here, so a failed load-more asks for the same next page
                    // again.
                    mPage = page;
                    // Held in a final local so the remove callback edits the exact list this
                    // adapter shows.
                    final BeanCircleFriends joinData = mJoinData;
                    final AdapterCircleManagerJoin adapter = new AdapterCircleManagerJoin(ActivityCircleJoin.this, joinData.getData().getEncircle_user_info(), mWindow, mView, mEncircleId, is_manger, is_create);
                    LinearLayoutManager manager = new LinearLayoutManager(ActivityCircleJoin.this);
                    circleManagerJoinRecycler.setLayoutManager(manager);
                    circleManagerJoinRecycler.setAdapter(adapter);
                    adapter.setGetdata(new AdapterCircleManagerJoin.Getdata() {
                        @Override
                        public void setSta(int position) {
                            // Removes the member from the accumulated list itself, so the removal
                            // holds when later pages are appended. The whole list is then redrawn.
                            joinData.getData().getEncircle_user_info().remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                // Called on success, failure and error alike, so the pull indicator always stops.
                circleJoinerManager.onRefreshComplete();
                closePromptPage();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                circleJoinerManager.onRefreshComplete();
                closePromptPage();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                circleJoinerManager.onRefreshComplete();
                closePromptPage();
            }
        };
        VolleyRequestManager.add(this, BeanCircleFriends.class, mResponseListener);
    }

    public void initOclick() {
        ivMenuLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The order matters here: showPopwindow sets recyclePopuwindow, which showRecomendData
        // then fills. Recommendations are fetched again on every open.
        circleManagerJoinInvitate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCommendUsersData();
                UtilsPhoneAuthority.isGrantExternalRW((Activity) mContext);
                showPopwindow();
                showRecomendData();
            }
        });
        // The header and the footer get different animations for refresh and for load-more.
        circleJoinerManagerLoading.createPullStyle(this, new GarmezaViewAnim(this, circleJoinerManagerLoading));
        circleJoinerManagerFooter.createPullStyle(this, new GarmezaViewAnimLoadMore(this, circleJoinerManagerFooter));
        circleJoinerManager.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // Mode 1 resets mPage to 0 and requests it. Any other mode requests the next
                // page, and mPage advances only when that page loads.
                if (1 == mode) {
                    mPage = 0;
                    getJoin(mPage);
                } else
                    getJoin(mPage + 1);
            }
        });
    }

    private void showPopwindow() {
        // A new popup view is inflated on each open. All six buttons use this activity's onClick.
        View popDatas = View.inflate(mContext, R.layout.activity_membermanage_popupwindow, null);
        popDatas.findViewById(R.id.membermanage_cancle).setOnClickListener(this);
        popDatas.findViewById(R.id.membermanage_yes).setOnClickListener(this);
        popDatas.findViewById(R.id.wx_friend).setOnClickListener(this);
        popDatas.findViewById(R.id.qq_friend).setOnClickListener(this);
        popDatas.findViewById(R.id.webo_friend).setOnClickListener(this);
        popDatas.findViewById(R.id.search_membermanage).setOnClickListener(this);
        // Replaced on each open, so the adapter must be attached again after this.
        recyclePopuwindow = (RecyclerView) popDatas.findViewById(R.id.recycleView_popuwindow);
        UtilsShowWindow.showNoticePop(mContext, popDatas, circleManagerJoinInvitate, "#F8F8F8", 600, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.membermanage_cancle:
                UtilsShowWindow.dismissPop();
                break;
            // Confirm does the same as cancel and only closes the popup.
            case R.id.membermanage_yes:
                UtilsShowWindow.dismissPop();
                break;
            case R.id.search_membermanage:
                UtilsToast.showToast(mContext, "跳转样式2");
                Intent intent = new Intent(mContext, SelectFriend.class);
                // The current dataBeen list goes into the intent as a Serializable extra, so its
                // entries must be serializable for the extra to be written.
                intent.putExtra("list", (Serializable) dataBeen);
                // Request 100's result reaches onActivityResult, which only forwards it to
                // UMShareAPI.
                startActivityForResult(intent, 100);
                UtilsShowWindow.dismissPop();
                break;
            case R.id.qq_friend:
                //分享到qq好友
                shareTo(SHARE_MEDIA.QQ);
                // The popup closes right away, even if shareTo is still waiting for the share-link
                // request.
                UtilsShowWindow.dismissPop();
                break;
            case R.id.wx_friend:
                //分享到微信
                shareTo(SHARE_MEDIA.WEIXIN);
                UtilsShowWindow.dismissPop();
                break;
            case R.id.webo_friend:
                //分享到微博
                shareTo(SHARE_MEDIA.SINA);
                UtilsShowWindow.dismissPop();
                break;
        }
    }

    /**
     * 具体分享
     */
    private void shareTo(final SHARE_MEDIA dispay) {
        // The storage permission check runs before either share path.
        UtilsPhoneAuthority.isGrantExternalRW((Activity) mContext);
        // If no cached invite path exists, the share-link config is requested first and the share
        // starts in its success callback. Otherwise the cached path is used at once.
        if (ShareUrl.getEncircle_invite_administrators() == null) {
            VolleyResponseListener<BeanGetShareUrl> mResponseListener = new VolleyResponseListener<BeanGetShareUrl>() {
                @Override
                public void configParams(Map<String, String> params) {

                }

                @Override
                public void onSuccessResponse(Context context, BeanGetShareUrl bean) {
                    // The circle avatar from the intent becomes the shared image.
                    umImage = new UMImage(mContext, avatar);
                    // The link is DOMAIN, then the invite URL up to its first '{', then the circle
                    // id, then "?login_user_id=" and the user id. For example, "/invite/{id}" with
                    // circle 42 and user 7 gives DOMAIN + "/invite/42?login_user_id=7".
                    new ShareAction(ActivityCircleJoin.this).setPlatform(dispay)
                            .withTargetUrl(URLConstant.DOMAIN + bean.getData().getShare().getInvite_friends().getUrl().split("\\{")[0] + mEncircleId + "?login_user_id=" + Constant.mUserData.id)    //设置要分享的链接地址
                            .withTitle(TextUtils.isEmpty(name) ? "您有消息哦" : name)
                            .withText("亲，和" + Constant.mUserData.user_name + "一起打理\"" + name + "\"这个圈子吧~")
                            .withMedia(umImage)
                            .setCallback(umShareListener)
                            .share();
                }

                // On failure or error the user only gets a toast and nothing is shared.
                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.e("wqq", "------------fffffffffff" + failMsg);
                    UtilsToast.showToast(mContext, "分享失败啦");
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    Log.e("wqq", "------------eeeeeeeeeeeeeeee" + error);
                    UtilsToast.showToast(mContext, "分享失败啦");
                }
            };
            VolleyRequestManager.add(this, BeanGetShareUrl.class, mResponseListener);

        } else {
            Log.e("wqq", "shareTo: 在这里");
            umImage = new UMImage(mContext, avatar);
            // mContext is this activity, so this path shares from the same Activity as the async
            // path.
            new ShareAction((Activity) mContext).setPlatform(dispay)
                    .withTargetUrl(URLConstant.DOMAIN + ShareUrl.getEncircle_invite_administrators() + mEncircleId + "?login_user_id=" + Constant.mUserData.id)    //设置要分享的链接地址
                    .withTitle(TextUtils.isEmpty(name) ? "您有消息哦" : name)
                    .withText("亲，和" + Constant.mUserData.user_name + "一起打理\"" + name + "\"这个圈子吧~")
                    .withMedia(umImage)
                    .setCallback(umShareListener)
                    .share();
            Log.e("wqq", "shareTo:+++++++++++++ " + URLConstant.DOMAIN + ShareUrl.getEncircle_invite_administrators() + mEncircleId + "?login_user_id=" + Constant.mUserData.id);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding every result lets the share SDK finish its platform flow and call
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void getCommendUsersData() {
        VolleyRequestManager.add(mContext, BeanCommendUsers.class, new VolleyResponseListener<BeanCommendUsers>() {
            @Override
            public void configParams(Map<String, String> params) {
                // With no logged-in user, the request goes without the circle id and the user id.
                if (Constant.mUserData != null) {
                    params.put("encircle_id", mEncircleId);
                    params.put("login_user_id", Constant.mUserData.id);
                }
                Log.i("log", "-------圈子好友请求------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCommendUsers response) {
                if (response != null) {
                    if (response.getData() != null) {
                        // The list is emptied only when the response carries data, so a response
                        // without data keeps the old entries.
                        dataBeen.clear();
                        dataBeen.addAll(response.getdataBean());
                        // The adapter is null until the popup first opens. The list is filled
                        // anyway and the adapter uses it when it is created.
                        if (adapterPopuManageMember != null) {
                            adapterPopuManageMember.notifyDataSetChanged();
                        }
                    }
                    // dataBeen stays the same list object and holds only the response's entries,
                    // so earlier selection flags are not kept.
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "获取圈子推荐用户失败了+++++++++++++" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "获取圈子推荐用户错误了______________" + error);
            }
        });
    }

    /**
     * 展示推荐用户
     */
    private void showRecomendData() {
        // The adapter holds the dataBeen list present now. A later fetch refills that same list
        // and refreshes this adapter.
        adapterPopuManageMember = new AdapterPopuManageMember(mContext, dataBeen);
        recyclePopuwindow.setAdapter(adapterPopuManageMember);
        recyclePopuwindow.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        //adapter设置了点击事件
        adapterPopuManageMember.setItItemOnClicklsitener(new AdapterPopuManageMember.ItItemOnClicklsitener() {
            @Override
            public void itemOnclcklistener(int position) {
                // Toggles selection. If position 2 is not selected, a click sets its flag and
                // appends 2. A second click clears the flag and removes 2.
                if (rePositions == null) {
                    rePositions = new ArrayList<>();
                }
                if (dataBeen.get(position).isSelected()) {
                    dataBeen.get(position).setSelected(false);
                    // The Integer cast makes this remove(Object), which removes the value. Without
                    // it, remove(int) would remove by index.
                    rePositions.remove((Integer) position);
                    Log.e("TAG", "itemOnclcklistener:取消 " + position);
                } else {
                    Log.e("TAG", "itemOnclcklistener:选中 " + position);
                    dataBeen.get(position).setSelected(true);
                    rePositions.add(position);
                }
                // Redraws the whole list so the changed flag shows.
                adapterPopuManageMember.notifyDataSetChanged();
            }
        });
    }


    /**
     * 创建邀请圈子
     */
    private void createInvitationEncircle(final String userId, final String encircleId) {
        VolleyRequestManager.add(mContext, BeanCreateInvitationEncircle.class, new VolleyResponseListener<BeanCreateInvitationEncircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                // With no logged-in user, no params are sent at all.
                if (Constant.mUserData != null) {
                    //设置userid
                    params.put("user_id", userId);
                    params.put("login_user_id", Constant.mUserData.id);
                    //设置圈子id
                    params.put("encircle_id", encircleId);
                    //类型的值,默认传0
                    params.put("type", "0");
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanCreateInvitationEncircle response) {
                // The toast shows only for a non-null response. Failure and error are only logged.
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
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the popup if UtilsShowWindow still holds one, and otherwise finishes the
        // activity. The method returns false for every key, and other keys are not handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击了返回
            if (UtilsShowWindow.mPopupWindow != null) {
                UtilsShowWindow.dismissPop();
            } else finish();
        }
        return false;
    }
}
