/*
 * Shows the members of one circle as a four-column grid, loaded page by page from the server, and
 * lets the viewer open a member's profile or manage that member, depending on the integer "type"
 * passed in the launching intent. onCreate binds the views, reads the circle id, name and type
 * from the intent, builds the adapter and then requests page 1. Later pages are fetched through
 * the adapter's load-more callback, which bumps mPage. Member actions (promote, demote, remove,
 * edit remark) each send a Volley request and patch the adapter in place on success. Invite and
 * share actions go through popups that share the static UtilsShowWindow.mPopupWindow, so one popup
 * is open at a time.
 */
package com.garmeza.app.circle;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.base.app.BaseContentActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.adapter.pincircle.AdapterInviteFriend;
import com.garmeza.app.circle.Bean.BeanMycircleManagerPeople;
import com.garmeza.app.circle.adapter.AdapterMemberList;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.ShareUrl;
import com.garmeza.bean.http.BeanGetShareUrl;
import com.garmeza.bean.http.circle.BeanCircleSetManager;
import com.garmeza.bean.http.circle.BeanCreateInvitationEncircle;
import com.garmeza.bean.http.circle.BeanEditeCard;
import com.garmeza.bean.http.circle.BeanFriends;
import com.garmeza.bean.http.circle.BeanRemoveCircle;
import com.garmeza.bean.http.circle.BeanSetJoin;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.customview.FullyLinearLayoutManager;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsPhoneAuthority;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.garmeza.view.InvitationLettersPop;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Activity behind the circle member list; it also listens for clicks on the back and invite icons
 * bound in initView.
 */
public class ActivityMembersList extends BaseContentActivity implements View.OnClickListener {
    private ImageView back;
    private ImageView invite;
    private TextView title;
    private AdapterMemberList adapterMemberList;
    private EasyRecyclerView memberList;
    private    Context mContext;
    /**
     * Circle id read from the "encircle_id" extra; it goes into the member, invite, remark and
     * share requests and URLs.
     */
    private String encircleId;
    private String encircleName;
    /**
     * Activity window cached in onCreate so backgroundAlpha can dim and restore it while the
     * remark editor is open.
     */
    private Window window;
    /**
     * Page number of the member list, starting at 1; it is raised before each load-more request
     * and lowered again when that request fails.
     */
    private int mPage=1;
    private LinearLayout wx_share;
    private LinearLayout qq_share;
    private LinearLayout friends_surise_share;
    private LinearLayout qq_zoon_share;
    private  LinearLayout sina_share;
    private UMImage umImage;
    private RecyclerView inviteRv;
    private  AdapterInviteFriend adapterInviteFriend;
    /**
     * Friend list shown in the invite popup; the adapter holds this same list, so getInviewData
     * refills it in place and each row's selected flag is read back when inviting.
     */
    private List<BeanFriends.DataBean.FriendListBean> mInviewData=new ArrayList<>();
    private TextView inviteCancle;
    private TextView inviteYes;
    private RelativeLayout search;
    /**
     * Integer from the "type" extra, 0 when absent; it decides whether the invite icon and footer
     * appear, what an item tap does and which buttons the manage popup keeps.
     */
    private int type;
    private LinearLayout inviteContent;
    private InvitationLettersPop mInvitationLettersPop;
    private ProgressBar pro;
    private boolean isFirstRequest;

    /**
     * Order matters here: initView must run first because initIntent sets the invite icon's
     * visibility and initAdapter uses memberList; initIntent must run before initAdapter because
     * the footer depends on type; only then is page 1 requested.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members_list);
        window= getWindow();
        mContext = this;
        initView();
        initIntent();
        initAdapter();
        requestBeanFollowers();


    }

    /**
     * Wires the grid adapter, the optional invite footer, item taps and load-more paging; it reads
     * type, so it must run after initIntent.
     */
    private void initAdapter() {
        adapterMemberList=new AdapterMemberList(mContext);
        // Four columns, so for example 10 members fill two full rows and a third row of 2, with
        // the footer after them.
        memberList.setLayoutManager(new GridLayoutManager(mContext, 4));
        memberList.setAdapter(adapterMemberList);
//      绑定邀请尾部
        if(type==1||type==4||type==2){
            // The invite footer is added only for types 1, 2 and 4, matching the types for which
            // initIntent shows the invite icon; tapping it opens the same invite popup as the
            // icon.
            adapterMemberList.addFooter(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    // Inflated with no parent, so the item layout's root layout params are not
                    // applied from the grid.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_memberlist_invite, null);
                    inviteContent = (LinearLayout) view.findViewById(R.id.invite_content);
                    inviteContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showPoP();

                        }
                    });

                    return view;
                }

                @Override
                public void onBindView(View headerView) {

                }
            });
        }
//添加item的点击事件
        adapterMemberList.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
               // Types 2 and 3 open a profile: the viewer's own screen when the tapped member's
               // user_id equals the logged-in id, otherwise that member's page; every other type,
               // including 0, opens the manage popup anchored on the list.
               if(type==3||type==2){
                   if(adapterMemberList.getItem(position).getUser_id().equals(Constant.mUserData.id)){
                       Intent edite=new Intent(ActivityMembersList.this,ActivitySelf.class);
                       startActivity(edite);
                   }else{
                       OtherPeopleActivity.startOtherPeopleActivity(ActivityMembersList.this,adapterMemberList.getItem(position).getUser_id());
                   }
               }else{
                   personalManager(memberList,type,adapterMemberList.getItem(position),position);
               }

            }
        });
        // The load-more callback only advances mPage and requests again; the new page is appended
        // in onSuccessResponse of requestBeanFollowers.
        adapterMemberList.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener(){
            @Override
            public void onLoadMore() {
                        mPage++;
                        requestBeanFollowers();

            }
        });
    }

    /**
     * Reads the circle id, name and type extras; the name is used later for the title and the
     * share text.
     */
    private void initIntent() {
          Intent intent=getIntent();
          encircleId=intent.getStringExtra("encircle_id");
          encircleName=intent.getStringExtra("encircleName");
         type=intent.getIntExtra("type", 0);


        // Types 1, 2 and 4 show the invite icon; any other value keeps it INVISIBLE, so it still
        // takes its place in the layout.
        if(type==1||type==4||type==2){
            invite.setVisibility(View.VISIBLE);
        }else{
            invite.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Binds the header views and the list; the progress bar found here is hidden once the first
     * member request ends, whatever its outcome.
     */
    private void initView() {
    title= (TextView) findViewById(R.id.activity_member_list_title);
    back= (ImageView) findViewById(R.id.activity_member_list_back);
    invite= (ImageView) findViewById(R.id.activity_member_list_invite);
    memberList= (EasyRecyclerView) findViewById(R.id.activity_member_list_recyclerview);
        pro = (ProgressBar) findViewById(R.id.circle_member_pro);
        back.setOnClickListener(this);
        invite.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        // Back closes the activity; invite opens the same popup as the list footer.
        switch (view.getId()) {
            case R.id.activity_member_list_back:
                finish();
                break;
            case R.id.activity_member_list_invite:
//                邀请好友
                showPoP();
                break;
        }
    }
    /**
     * Opens InviteFriendsPopup anchored on the list, passing the circle id, name and type as a
     * string; when a platform is picked in it, the callback hands that platform to
     * InviteFriendsPopup.shareCircle.
     */
    private void showPoP(){
        //点击邀请好友二级pop
        InviteFriendsPopup.showPopup(memberList,encircleId, encircleName,this, this,String.valueOf(0),null,null,String.valueOf(type),null, new InviteFriendsPopup.ThreeShare() {
            @Override
            public void join(SHARE_MEDIA share_media) {
                InviteFriendsPopup.shareCircle(share_media,mContext);
            }
        });
    }


    /**
     * Loading dialog created once on first use and reused by later calls of showDialog.
     */
    Dialog dialog;
    /**
     * Builds the dialog lazily and shows it; touches outside it do not close it, so it stays until
     * a request callback dismisses it.
     */
    private void showDialog() {
        if(dialog==null){
            dialog =new Dialog(mContext);
            View view= LayoutInflater.from(mContext).inflate(R.layout.dialog_loading,null);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {

                }
            });
        }
        dialog.show();
    }
    /**
     * Creates an invitation with sender name, text and banner colour, showing the loading dialog
     * until any of the three callbacks dismisses it.
     */
    private void  requestThreeParam(final String in_name, final String in_content, final int type, final SHARE_MEDIA share_media){
        showDialog();
        VolleyResponseListener<BeanCreateInvitationEncircle> mResponseListener = new VolleyResponseListener<BeanCreateInvitationEncircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id",Constant.mUserData.id);
                params.put("encircle_id",encircleId);
                params.put("type", String.valueOf(0));
                params.put("is_send_invitation",String.valueOf(1));
                params.put("inviter_name",in_name);
                params.put("invitation",in_content);
                // This type is the method's own parameter, which shadows the activity field of the
                // same name, so the banner colour comes from the caller, not from the intent.
                params.put("banner_color",String.valueOf(type));
                android.util.Log.e("wqq", "传递的绑定第三方的 -- configParams -- " + params);
            }
            @Override
            public void onSuccessResponse(Context context, BeanCreateInvitationEncircle response) {
                dialog.dismiss();
                if(response!=null &&response.getData()!=null){
                    android.util.Log.e("wqq", "传递的绑定第三方的 -- onSuccessResponse -- " + response);
                    // On success the first element of the response data is converted to a string
                    // and passed to InviteFriendsPopup.shareTo for the chosen platform.
                    InviteFriendsPopup.shareTo(share_media, context, String.valueOf(response.getData().get(0)));
                }
            }
            @Override
            public void onFailResponse(Context context, String failMsg) {
                android.util.Log.e("wqq", "传递的绑定第三方的 -- onFailResponse -- " + failMsg);
                dialog.dismiss();
                UtilsToast.showToast(context, failMsg);
            }
            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                android.util.Log.e("wqq", "传递的绑定第三方的 -- onErrorResponse -- " + error);
                dialog.dismiss();
                UtilsToast.showToast(context, "操作失败");
            }
        };
        VolleyRequestManager.add(mContext,BeanCreateInvitationEncircle.class,mResponseListener);
    }


    //请求成员列表数据
    private void requestBeanFollowers() {
        // Requests one page of members for this circle; the page sent is whatever mPage holds when
        // configParams runs.
        VolleyRequestManager.add(this, BeanMycircleManagerPeople.class, new VolleyResponseListener<BeanMycircleManagerPeople>() {
            @Override
            public void configParams(Map<String, String> params) {
                if(params!=null){
                    params.put("login_user_id", Constant.mUserData.id);
                    // The request type is fixed at "4" here and does not follow the activity's
                    // type field.
                    params.put("type", "4");
                    params.put("page", String.valueOf(mPage));
                    params.put("encircle_id", encircleId);
                    Log.e("tag","------ssssskkkkkkkk-----"+params);

                }

            }

            @Override
            public void onSuccessResponse(Context context, BeanMycircleManagerPeople response) {
                // Each outcome first pauses the adapter's load-more state before the list or page
                // counter changes.
                adapterMemberList.pauseMore();
                // The title shows the circle name with the server's member count, for example
                // "Circle(12)", and is only set from page 1 so later pages leave it unchanged.
                if (mPage == 1) {
                    title.setText(encircleName + "(" + response.getData().getEncircle_user_count() + ")");
                }
                // Pages are appended, never replaced, so page 2 lands after page 1's members.
                adapterMemberList.addAll(response.getData().getEncircle_user_info());
                pro.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                adapterMemberList.pauseMore();
                pro.setVisibility(View.INVISIBLE);
                // Rolling back the page means the next load-more asks for the same page again;
                // page 1 is never lowered, so for example a failed page 3 returns mPage to 2 and
                // the next attempt requests 3 again.
                if (mPage > 1) mPage--;

                Log.e("tag", "------memberlist---ffffff--" +failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                adapterMemberList.pauseMore();
                pro.setVisibility(View.INVISIBLE);
                if (mPage > 1) mPage--;

                Log.e("tag", "------memberlist---ffffff--" +error);

            }
        });

    }

    /**
     * Opens the manage popup for one member and wires its buttons; type decides which buttons
     * remain, and each action's success patches the adapter at the captured position.
     */
    public void personalManager(View view, int type, final BeanMycircleManagerPeople.DataBean.EncircleUserInfoBean bean, final int position) {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getWidth();
        View poppupView = LayoutInflater.from(this).inflate(R.layout.circle_personal_manager_pop, null);
        TextView personal = (TextView) poppupView.findViewById(R.id.manager_pop_personal);
        TextView creater = (TextView) poppupView.findViewById(R.id.manager_pop_creat);
        TextView remove = (TextView) poppupView.findViewById(R.id.manager_pop_remove);
        TextView finish = (TextView) poppupView.findViewById(R.id.manager_pop_finish);
        TextView join = (TextView) poppupView.findViewById(R.id.manager_pop_join);
        TextView edite = (TextView) poppupView.findViewById(R.id.manager_pop_edite);
        ImageView avatar = (ImageView) poppupView.findViewById(R.id.manager_pop_avatar);
        TextView name = (TextView) poppupView.findViewById(R.id.manager_pop_name);
        // The popup is shown through UtilsShowWindow, which keeps it in the static mPopupWindow
        // that the button handlers below dismiss.
        UtilsShowWindow.showNoticePop(mContext, poppupView, view, "#ffffff", ViewGroup.LayoutParams.WRAP_CONTENT, true);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the shared popup held by UtilsShowWindow, which is the one opened just
                // above.
                UtilsShowWindow.mPopupWindow.dismiss();
            }
        });
        GlideUtils.loadCircleImage(mContext, bean.getEncircle_user_avatar(), avatar, "", UtilDpOrPx.dip2px(mContext, 25), UtilDpOrPx.dip2px(mContext, 25));
        name.setText(bean.getEncircle_user_name());
        // Type 1 hides demote and remark editing for everyone and also hides promote and remove
        // when the member is a moderator or manager, so for ordinary members only promote, remove
        // and profile remain.
        if (type == 1) {
            join.setVisibility(View.GONE);
            edite.setVisibility(View.GONE);
            if (bean.getIs_moderator().equals("1") || bean.getIs_manager().equals("1")) {
                creater.setVisibility(View.GONE);
                remove.setVisibility(View.GONE);
            }
        } else if (type == 4) {
            // Type 4 keeps remark editing; a moderator target loses promote, remove and demote.
            if (bean.getIs_moderator().equals("1")) {
                creater.setVisibility(View.GONE);
                remove.setVisibility(View.GONE);
                join.setVisibility(View.GONE);
            } else if (bean.getIs_manager().equals("1")) {
                // A manager target can be demoted or removed but not promoted again.
                creater.setVisibility(View.GONE);
            } else {
                // An ordinary member can be promoted or removed, but has nothing to demote from.
                join.setVisibility(View.GONE);
            }
        }

        edite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The manage popup is closed before the remark editor opens so the two never
                // stack.
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.mPopupWindow.dismiss();
                }
                editeCircleCard(bean, position);
            }
        });
        personal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same own-profile versus other-profile choice as a grid tap for types 2 and 3.
                if(bean.getUser_id().equals(Constant.mUserData.id)){
                    Intent edite=new Intent(ActivityMembersList.this,ActivitySelf.class);
                    startActivity(edite);
                }else{
                    OtherPeopleActivity.startOtherPeopleActivity(ActivityMembersList.this,bean.getUser_id());
                }

            }
        });
        creater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is closed before the request starts. A failure shows the server's
                // message.
                disMissPopup(UtilsShowWindow.mPopupWindow);
//                设置为管理员
                VolleyRequestManager.add(ActivityMembersList.this, BeanCircleSetManager.class, new VolleyResponseListener<BeanCircleSetManager>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        // The caller id is added only when a user is logged in; the circle and
                        // target ids come from the tapped member.
                        if(Constant.mUserData!=null){
                            params.put("login_user_id",Constant.mUserData.id);
                        }
                        params.put("encircle_id",bean.getEncircle_id());
                        params.put("manager_id",bean.getUser_id());
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanCircleSetManager response) {
                        // The member is taken out at the captured position and appended again with
                        // is_manager set to "1", so a promoted member moves to the end; for
                        // example the item at position 2 of 8 becomes the last item, at position
                        // 7.
                        adapterMemberList.remove(position);
                        bean.setIs_manager("1");
                        adapterMemberList.add(bean);
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        UtilsToast.showToast(ActivityMembersList.this, failMsg);
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                    }
                });

            }
        });
        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disMissPopup(UtilsShowWindow.mPopupWindow);
//                设置为成员
                VolleyRequestManager.add(ActivityMembersList.this, BeanSetJoin.class, new VolleyResponseListener<BeanSetJoin>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        if(Constant.mUserData!=null){
                            params.put("login_user_id",Constant.mUserData.id);
                        }
                        params.put("encircle_id",bean.getEncircle_id());
                        params.put("manager_id",bean.getUser_id());
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanSetJoin response) {
                        // Demotion clears both flags to "0" and, like promotion, moves the member
                        // to the end of the list.
                        adapterMemberList.remove(position);
                        bean.setIs_manager("0");
                        bean.setIs_moderator("0");
                        adapterMemberList.add(bean);

                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        UtilsToast.showToast(ActivityMembersList.this, failMsg);
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {

                    }
                });

            }
        });
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disMissPopup(UtilsShowWindow.mPopupWindow);
//                移除成员
                VolleyRequestManager.add(ActivityMembersList.this, BeanRemoveCircle.class, new VolleyResponseListener<BeanRemoveCircle>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        if(Constant.mUserData!=null){
                            params.put("login_user_id",Constant.mUserData.id);
                        }
                        params.put("encircle_id",bean.getEncircle_id());
                        params.put("remove_user_id", bean.getUser_id());
                    }

                    @Override
                    public void onSuccessResponse(Context context,BeanRemoveCircle response) {
                        // The removed member leaves the adapter at the captured position and
                        // everyone after it shifts up one place.
                        adapterMemberList.remove(position);
                        Intent intent = new Intent();
                        // The remaining adapter list is put in the result intent under "data",
                        // cast to Serializable.
                        intent.putExtra("data", (Serializable) adapterMemberList.getAllData());
                        // Result code 2 is set on each successful removal, so the caller receives
                        // the list as it stood after the latest removal.
                        setResult(2, intent);
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        UtilsToast.showToast(ActivityMembersList.this, failMsg);
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                    }
                });

            }
        });

    }

    /**
     * Shows a centred popup for editing the member's remark, dimming the activity behind it;
     * submitting calls editeFinish, and cancel only closes it.
     */
    public void editeCircleCard(final BeanMycircleManagerPeople.DataBean.EncircleUserInfoBean bean, final int position) {
        View edite = LayoutInflater.from(this).inflate(R.layout.circle_edite_card, null);
        // The root layout of this activity is the anchor that showAtLocation centres the popup
        // over.
        RelativeLayout parentView = (RelativeLayout) findViewById(R.id.activity_member_list_total);
        TextView cancle = (TextView) edite.findViewById(R.id.circle_edite_cancle);
        final TextView finish = (TextView) edite.findViewById(R.id.circle_edite_finish);
        final EditText content = (EditText) edite.findViewById(R.id.circle_edite_content);
        TextView editeName = (TextView) edite.findViewById(R.id.circle_edite_name);
        ImageView editeAvatar = (ImageView) edite.findViewById(R.id.circle_edite_avatar);

        final PopupWindow editePop = new PopupWindow(edite);
        editePop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        editePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background is set alongside focusable true, which lets the popup receive key
        // input, so the back key can close it.
        editePop.setBackgroundDrawable(new BitmapDrawable());
        editePop.setFocusable(true);
        //点击外部不消失
        editePop.setOutsideTouchable(false);
        //设置可以点击
        editePop.setTouchable(true);
        editePop.update();
        // Centred on the activity and lifted 100 pixels above the middle.
        editePop.showAtLocation(parentView, Gravity.CENTER, 0, -100);
        // An existing remark is prefilled with the cursor placed after its last character; an
        // empty remark leaves the field blank.
        if (!bean.getRemark().equals("")) {
            content.setText(bean.getRemark());
            content.setSelection(content.getText().length());
        }
        // Dims the activity to 25% alpha while the popup is up; the dismiss listener below
        // restores full alpha whichever way the popup closes.
        if (editePop.isShowing()) {
            backgroundAlpha(0.25f);
        }
        editePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editePop.dismiss();
            }
        });
        editeName.setText(bean.getEncircle_user_name());
        GlideUtils.loadCircleImage(mContext, bean.getEncircle_user_avatar(), editeAvatar, "", UtilDpOrPx.dip2px(mContext, 61), UtilDpOrPx.dip2px(mContext, 61));
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The finish label turns blue once any text is typed; clearing the text again does
                // not change it back.
                if (editable.length() > 0) {
                    finish.setTextColor(Color.parseColor("#4a90e2"));
                }
            }
        });
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input shows a toast and sends nothing; any non-empty text, including
                // spaces only, is submitted.
                if (content.getText().toString().length() <= 0) {
                    UtilsToast.showToast(ActivityMembersList.this, "请输入内容");
                } else {
//                    提交名片
                    editeFinish(bean, content.getText().toString(), editePop);
                }
            }
        });
    }

    //编辑名片提交
    public void editeFinish(final BeanMycircleManagerPeople.DataBean.EncircleUserInfoBean bean, final String content, final PopupWindow popup) {
        // The remark is changed locally, the list redrawn and the editor closed once the server
        // accepts it; a refusal keeps the editor open.
        VolleyRequestManager.add(this, BeanEditeCard.class, new VolleyResponseListener<BeanEditeCard>() {
            @Override
            public void configParams(Map<String, String> params) {
                // All four parameters, including the remark and target user, are added only when a
                // user is logged in.
                if(Constant.mUserData!=null){
                    params.put("login_user_id",Constant.mUserData.id);
                    params.put("encircle_id",encircleId);
                    params.put("remark", content);
                    params.put("user_id", bean.getUser_id());
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanEditeCard response) {
                // The edited bean is the adapter's own item, so changing its remark and notifying
                // is enough to redraw it without reloading.
                bean.setRemark(content);
                adapterMemberList.notifyDataSetChanged();
                disMissPopup(popup);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(ActivityMembersList.this, "保存失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(ActivityMembersList.this, "保存失败");
            }
        });
    }


    /**
     * 发起邀请的弹出框
     */
    public void showPopup(View view) {
        // Builds an invite popup with a horizontal strip of friends to pick, a search entry,
        // confirm, cancel and five share platforms, and shows it through UtilsShowWindow.
        UtilsPhoneAuthority.isGrantExternalRW(this);//检查手机读写权限

        View popupView = LayoutInflater.from(this).inflate(R.layout.activity_member_list_share, null);
        inviteRv=(RecyclerView)popupView.findViewById(R.id.invite_rv);
        inviteCancle=(TextView)popupView.findViewById(R.id.invite_cancle);
        inviteYes=(TextView)popupView.findViewById(R.id.invite_yes);
         search= (RelativeLayout)popupView.findViewById(R.id.search_user);
//       第三方分享平台


        wx_share = (LinearLayout) popupView.findViewById(R.id.wx_share);
        qq_share = (LinearLayout) popupView.findViewById(R.id.qq_share);
        friends_surise_share = (LinearLayout) popupView.findViewById(R.id.friends_surise_share);
        qq_zoon_share = (LinearLayout) popupView.findViewById(R.id.qq_zoon_share);
        sina_share = (LinearLayout) popupView.findViewById(R.id.sina_share);
        //给各个控件添加点击事件
        wx_share.setOnClickListener(MyOnClickListener);
        qq_share.setOnClickListener(MyOnClickListener);
        friends_surise_share.setOnClickListener(MyOnClickListener);
        qq_zoon_share.setOnClickListener(MyOnClickListener);
        sina_share.setOnClickListener(MyOnClickListener);
        // A horizontal FullyLinearLayoutManager lays the friend rows out side by side inside the
        // popup.
        FullyLinearLayoutManager linearLayoutManager=new FullyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        inviteRv.setLayoutManager(linearLayoutManager);

        // The adapter is built around mInviewData itself, so selections and refills made on that
        // list show up in the strip.
        adapterInviteFriend=new AdapterInviteFriend(this,mInviewData);
        inviteRv.setAdapter(adapterInviteFriend);
        UtilsShowWindow.showNoticePop(this, popupView, view, "#ffffff", ViewGroup.LayoutParams.WRAP_CONTENT, true);
//        弹出框销毁的监听事件
        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // When the popup closes by any path, the mask view added by UtilsShowWindow is
                // removed.
                UtilsShowWindow.removeMaskView();
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search row opens SelectFriend with the circle id under "circleId"; the popup
                // stays open behind it.
                Intent intent=new Intent(ActivityMembersList.this,SelectFriend.class);
                 intent.putExtra("circleId",encircleId);
                 startActivity(intent);
            }
        });



        adapterInviteFriend.setOnMyCheckBoxListener(new AdapterInviteFriend.OnMyCheckBoxListener() {
            @Override
            public void itemCheckBoxListener(int position, boolean ischecked) {
                // Each checkbox toggle writes its state back onto the friend at that position,
                // which is what confirm reads later.
                if(ischecked){
                    mInviewData.get(position).setSelected(true);

                }else{
                    mInviewData.get(position).setSelected(false);
                }
            }
        });
        inviteYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm collects only the friends whose selected flag is set, in list order.
                List<BeanFriends.DataBean.FriendListBean> list=new ArrayList<BeanFriends.DataBean.FriendListBean>();
                for(int i=0;i<mInviewData.size();i++){
                    if(mInviewData.get(i).isSelected()){
                        list.add(mInviewData.get(i));
                    }
                }
                String userId=null;
                if(list.size()>0){

                    StringBuffer s=new StringBuffer();


                    // Ids are joined with "|" and no trailing separator: selected ids a, b, c give
                    // "a|b|c", two give "a|b", and one gives "a".
                    if((list.size()>1)){
                        if((list.size()==2)){
                            s.append(list.get(0).getId());
                            s.append("|");
                            s.append(list.get(1).getId());
                        }else{
                            for(int i=0;i<list.size()-1;i++){
                                s.append(list.get(i).getId());
                                s.append("|");
                            }
                            s.append(list.get(list.size()-1).getId());
                        }
                        userId= s.toString();
                    }else if(list.size()!=0){

                        userId=  list.get(0).getId().toString();
                    }
                    // The popup passed on is the one UtilsShowWindow holds now, and it is closed
                    // only if the invitation succeeds.
                    createInvitationEncircle(userId, encircleId, UtilsShowWindow.mPopupWindow);
                }else{
                    UtilsToast.showToast(ActivityMembersList.this,"请选择邀请的好友");
                }


            }
        });
        inviteCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              if(UtilsShowWindow.mPopupWindow!=null){
                  UtilsShowWindow.mPopupWindow.dismiss();
              }

            }
        });
    }
   /**
    * Loads the first page of the viewer's friends, 12 per page, into mInviewData for the invite
    * strip.
    */
   private void  getInviewData(){
       VolleyRequestManager.add(this, BeanFriends.class, new VolleyResponseListener<BeanFriends>() {
           @Override
           public void configParams(Map<String, String> params) {
               if(Constant.mUserData!=null){

                   params.put("login_user_id",Constant.mUserData.id);
                   // Only page 1 is asked for, so at most 12 friends appear when the server
                   // honours page_size.
                   params.put("page_size",String.valueOf(12));
                   params.put("page",String.valueOf(1));
               }
           }

           @Override
           public void onSuccessResponse(Context context, BeanFriends response) {
              // The list is cleared and refilled in place rather than swapped, because the adapter
              // holds this same list object.
              mInviewData.clear();
               mInviewData.addAll(response.getData().getFriend_list());
               adapterInviteFriend.notifyDataSetChanged();

           }

           @Override
           public void onFailResponse(Context context, String failMsg) {

           }

           @Override
           public void onErrorResponse(Context context, VolleyError error) {

           }
       });
   }
//创建邀请
    private void  createInvitationEncircle(final String userId, final String encircleId,final PopupWindow popupWindow){
        // Sends one invitation request with the joined user ids for the circle.
        VolleyRequestManager.add(this, BeanCreateInvitationEncircle.class, new VolleyResponseListener<BeanCreateInvitationEncircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                // No parameters at all are set when no user is logged in.
                if(Constant.mUserData!=null){
                    params.put("user_id",userId);
                    params.put("login_user_id",Constant.mUserData.id);
                    params.put("encircle_id",encircleId);
                    params.put("type","0");
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanCreateInvitationEncircle response) {
              // A non-null response closes the popup and shows a toast; fail and error responses
              // are ignored, so the popup stays open.
              if(response!=null){
                  popupWindow.dismiss();
                  UtilsToast.showToast(context,"邀请成功,等待对方同意");
              }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        });
    }
    /**
     * Click handler shared by the five share buttons; each maps its view id to one platform and
     * shares only when the click is not throttled.
     */
    View.OnClickListener MyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //分享的方法调用
            switch (v.getId()) {
                case R.id.wx_share:
                    // The 1000 ms window is kept in the static lastClickTime, so a tap on any
                    // share button within a second of the last accepted one is dropped.
                    if (!isFastClicl(1000)) {
                        shareTo(SHARE_MEDIA.WEIXIN);

                    }
                    break;
                case R.id.qq_share:
                    if (!isFastClicl(1000)) {
                        shareTo(SHARE_MEDIA.QQ);

                    }
                    break;
                case R.id.friends_surise_share:
                    if (!isFastClicl(1000)) {
                        shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                    break;
                case R.id.qq_zoon_share:
                    if (!isFastClicl(1000)) {
                        shareTo(SHARE_MEDIA.QZONE);

                    }
                    break;
                case R.id.sina_share:
                    if (!isFastClicl(1000)) {
                        shareTo(SHARE_MEDIA.SINA);

                        // After a Sina share starts, the shared popup is also closed; the other
                        // platforms leave it open.
                        UtilsShowWindow.dismissPop();
                    }
                    break;
                default:
                    break;
            }


        }
    };
    /**
     * 邀请分享
     *
     * @param dispay 分享的平台
     */
    private void shareTo(final SHARE_MEDIA dispay) {
        // Builds and sends the invite share for one platform, using the cached invite URL when
        // there is one.
        UtilsPhoneAuthority.isGrantExternalRW(this);//检查手机读写权限

        // When no share URL is cached in ShareUrl, it is fetched first and the share runs inside
        // the response callback. If that fetch fails or errors, nothing is shared and a toast is
        // shown.
        if(ShareUrl.getEncircle_invite_administrators()==null){
            // Path for when no cached URL is available: the share URL is fetched first.
            Class c=BeanGetShareUrl.class;
            VolleyResponseListener<BeanGetShareUrl> mResponseListener =    new VolleyResponseListener<BeanGetShareUrl>() {
                @Override
                public void configParams(Map<String, String> params) {

                }

                @Override
                public void onSuccessResponse(Context context, BeanGetShareUrl bean) {
                    // The share image is the logged-in user's avatar.
                    umImage = new UMImage(ActivityMembersList.this,
                            Constant.mUserData.user_avatar);
                    // Only the text before the first "{" of the fetched URL is kept, then the
                    // circle id and login id are appended; for example "share/invite/{id}" with
                    // circle 55 and user 9 gives DOMAIN + "share/invite/55?login_user_id=9".
                    new ShareAction(ActivityMembersList.this).setPlatform(dispay)
                            .withTargetUrl(URLConstant.DOMAIN+bean.getData().getShare().getEncircle_invite_administrators().getUrl().split("\\{")[0]+encircleId + "?login_user_id=" + Constant.mUserData.id)

                            .withTitle(TextUtils.isEmpty(Constant.mUserData.user_name)?"您有消息哦":Constant.mUserData.user_name)
                            .withText("亲，和" + Constant.mUserData.user_name
                                                             + "一起打理\""
                                                             + encircleName + "\"这个圈子吧~")
                            .withMedia(umImage)// 网络图片
                            .setCallback(umShareListener)
                            .share();
                    Log.e("tag","-------inviteid----------"+URLConstant.DOMAIN+bean.getData().getShare().getEncircle_invite_administrators().getUrl().split("\\{")[0]+encircleId + "?login_user_id=" + Constant.mUserData.id);

                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    UtilsToast.showToast(mContext, failMsg);
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    UtilsToast.showToast(mContext, "操作失败");
                }
            };
            VolleyRequestManager.add(this,c,mResponseListener);

        }else{
            // The cached path appends the circle id to the ShareUrl value as it is, with no "{"
            // trimming, and then shares with the same title, text and image.
            umImage = new UMImage(ActivityMembersList.this,
                                                    Constant.mUserData.user_avatar);
                            new ShareAction(ActivityMembersList.this).setPlatform(dispay)
                                                      .withTargetUrl(URLConstant.DOMAIN + ShareUrl.getEncircle_invite_administrators() + encircleId + "?login_user_id=" + Constant.mUserData.id)

                                                      .withTitle(TextUtils.isEmpty(Constant.mUserData.user_name)?"您有消息哦":Constant.mUserData.user_name)
            
                                                      .withText("亲，和" + Constant.mUserData.user_name
                                                                                         + "一起打理\""
                                                                                         + encircleName + "\"这个圈子吧~")
                                                      .withMedia(umImage)// 网络图片
                                                      .setCallback(umShareListener)
                                                      .share();
            Log.e("tag","-------inviteid----------"+URLConstant.DOMAIN + ShareUrl.getEncircle_invite_administrators() + encircleId + "?login_user_id=" + Constant.mUserData.id);

        }





    }
    /**
     * 分享的回调监听
     */
    private UMShareListener umShareListener = new UMShareListener() {
        // Share results come back here for both shareTo paths and only show a short toast for
        // success, failure or cancel.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ActivityMembersList.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ActivityMembersList.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ActivityMembersList.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * 判断分享是否过快，是则返回true，否则返回false
     *
     * @param ClickIntervalTime 传一个时间不让连续点击 传过来多少就是多少时间
     */
    private static long lastClickTime;

    /**
     * Returns true when called less than ClickIntervalTime ms after the last accepted call; for
     * example, with the last accepted call at 4000 and interval 1000, a call at 4500 returns true
     * and is not recorded, while one at 5100 returns false and becomes the new reference.
     */
    public static boolean isFastClicl(long ClickIntervalTime) {
        long ClickingTime = System.currentTimeMillis();
        if ((ClickingTime - lastClickTime) < ClickIntervalTime) {
            return true;
        }
        // Only accepted calls move the reference time, so rapid repeats cannot keep extending the
        // block.
        lastClickTime = ClickingTime;
        return false;
    }

    /**
     * A null popup is skipped, so callers can pass the shared popup field even when it is not set.
     */
    public void disMissPopup(PopupWindow popup){
        if(popup!=null){
            popup.dismiss();
        }
    }

    /**
     * Sets the window's alpha and dims behind it for any value other than 1; passing 1 clears the
     * dim flag again.
     */
    public void backgroundAlpha(float bgAlpha){
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(lp);
    }
    /**
     * 分享的回调
     */
            @Override
          protected void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                // The result is also handed to UMShareAPI, which the share SDK uses to finish
                // platform logins and shares and reach umShareListener.
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
               // Result code 4007 closes the popup held by InviteFriendsPopup.
               if(resultCode==4007){
                   InviteFriendsPopup.dissmissPop();

               }
           }
    @Override
    protected void onResume() {
        super.onResume();
          // On return to the screen, for example back from a share app, a still-open shared popup
          // is closed.
          if(UtilsShowWindow.mPopupWindow!=null&&UtilsShowWindow.mPopupWindow.isShowing()){
                       UtilsShowWindow.dismissPop();
                  }
    }
}
