/*
 * Runs the app's main screen: a bottom bar of five tabs that swap child fragments in one
 * container, plus a side drawer filled from a user-info request. When the view is created, it adds
 * the find tab (index 2) as the first visible child. It then checks for an app update, asking for
 * storage permission first on Android M and later, requests notice counts, and fetches user info.
 * That user info fills the drawer and, on a first login, opens a welcome popup. Tab state lives in
 * cur_index and mCurrFragment, and user data is shared through the static fields of Constant and
 * the singleton beans.
 */
package com.garmeza.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseContentFragment;
import com.base.util.SharedPreferencesUtil;
import com.orhanobut.logger.Logger;
import com.garmeza.R;
import com.garmeza.app.ActivityConnectour;
import com.garmeza.app.ActivityInviteFriend;
import com.garmeza.app.ActivitySet;
import com.garmeza.app.ShoppingMainActivity;
import com.garmeza.app.WebViewActivtity;
import com.garmeza.app.circle.ActivityGarmezaAuthentication;
import com.garmeza.app.home.ActivityGrade;
import com.garmeza.app.home.ActivityMall;
import com.garmeza.app.home.UserCertifiedActivity;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.app.personal.ActivityPersonalLike;
import com.garmeza.app.personal.ActivityPersonalResponse;
import com.garmeza.app.personal.ActivitySelfCollection;
import com.garmeza.app.personal.ActivitySellerCenter;
import com.garmeza.bean.AttentionAnimBean;
import com.garmeza.bean.BeanHasNoticeMessage;
import com.garmeza.bean.BeanMessageInstance;
import com.garmeza.bean.BeanUserInfoInstance;
import com.garmeza.bean.DeleteConversationBean;
import com.garmeza.bean.FirstInviterInfoBean;
import com.garmeza.bean.FirstLoginBean;
import com.garmeza.bean.ShareUrl;
import com.garmeza.bean.VersionShowBean;
import com.garmeza.bean.http.home.BeanGetVersion;
import com.garmeza.bean.http.personal.BeanUserinformation;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.diamond.activity.EnableSystemActivity;
import com.garmeza.diamond.activity.GestureMatchActivity;
import com.garmeza.diamond.activity.GestureSetActivity;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.AllOrdersActivity;
import com.garmeza.fragment.shoppingcartfragment.RecepitAddress.RecepitAddressActivity;
import com.garmeza.fragment.tabmain.FragmentCircleNew;
import com.garmeza.fragment.tabmain.FragmentFinds;
import com.garmeza.fragment.tabmain.FragmentHome;
import com.garmeza.fragment.tabmain.FragmentNewMessage;
import com.garmeza.fragment.tabmain.FragmentSelf;
import com.garmeza.util.BadgeUtil;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.garmeza.util.UpdateApp;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.garmeza.util.WindowUtils;
import com.garmeza.view.CustomPopWindow;
import com.garmeza.view.SeleAllRelativeLayout;
import com.garmeza.wallet.GarmeZaWalletActivity;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页 Fragment
 */
public class FragmentMain extends BaseContentFragment implements View.OnClickListener {
    /**
     * Time of the last call to showFragmentMes, used to detect a second tap on the message tab
     * within 500 ms.
     */
    private long lastClickMessageTime;
    private FragmentFinds fragmetnFind;
    private FragmentCircleNew fragmentCircleNew;
    private FragmentHome fragmentHome;
    private FragmentSelf fragmentSelf;
    private FragmentNewMessage mFragmentNewMessage;
    /**
     * Child fragment now visible; every show method hides it, shows or adds its own fragment, then
     * stores that fragment here.
     */
    private Fragment mCurrFragment;
    private SeleAllRelativeLayout sa_home, sa_circle, sa_find, sa_mine, sa_message;
    private View view_mes_red;
    private DrawerLayout drawer;
    private FragmentManager mFragmentManager;
    private Context mContext;
    /**
     * Selected tab: 0 home, 1 circle, 2 find, 3 mine, 4 message, the same mapping seleCurItem
     * uses; onViewCreated sets it to 2.
     */
    private int cur_index = 0;
    private View total;
    private RelativeLayout tabTotal;
    private TextView tv_version_show;
    /**
     * Kept so showUpdatePop can find app_total and post the popup display to it.
     */
    private View view;      //存放了SA的parentView
    /**
     * Update popup built in showUpdatePop; its dismiss listener restores the window alpha.
     */
    private PopupWindow window;
    private int mywidth;
    private int mheight;

    private Button refuseUpdate;
    private Button agreeUpdate;
    /**
     * Update notes from the version response; getUpdate appends with addAll and showUpdatePop
     * renders one TextView per entry.
     */
    private List<String> updateMessage = new ArrayList<>();
    private LinearLayout tv_add;
    /**
     * Installed versionCode, compared in getUpdate with the server's package version to decide
     * whether to offer an update.
     */
    private int mVersionCode;
    /**
     * Seller flags copied from the cached user info each time the drawer opens; a value of 1 in
     * either one shows the seller-center row.
     */
    private int is_personal_business;
    private int is_enterprise_business;
    private TextView sellCenter;
    private TextView order;
    private TextView address;
    private TextView response;
    private TextView about;
    private TextView set;
    private TextView contact;

    /**
     * Invitation code from the user-info response, read when the invite row is tapped; it stays
     * null until that response arrives.
     */
    private String mInViteCode;
    private TextView renzheng;
    private TextView certificationItem;
    private TextView diamond;
    private TextView shop;
    private RelativeLayout rl_set;
    private ImageView certification;

    private RelativeLayout self;
    private TextView name;
    private TextView invite;
    private TextView pinbi;
    private TextView wallet;
    /**
     * Welcome popup; kept so showAll does not build a second one while this one is still showing.
     */
    private CommonPopupWindow commonPopupWindow;
    public static ImageView msgImg;
    /**
     * Static flag that each tab switch sets back to true.
     */
    public static boolean msgImgNotice = true;

    private String mUserId;


    private RelativeLayout drawerAvatar;
    private TextView like;
    private TextView collection;
    private TextView mall;
    private ImageView userAvatar;


    private LinearLayout ll_main_tab;

    /**
     * Inflates the layout without a parent, binds the five tab items, the red dot and the drawer,
     * and makes this fragment the click listener of every tab.
     */
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, null);
        ll_main_tab = view.findViewById(R.id.ll_main_tab);
        sa_home = view.findViewById(R.id.sa_home);
        sa_circle = view.findViewById(R.id.sa_circle);
        sa_find = view.findViewById(R.id.sa_find);
        sa_mine = view.findViewById(R.id.sa_mine);
        sa_message = view.findViewById(R.id.sa_message);
        view_mes_red = view.findViewById(R.id.view_mes_red);
        drawer = view.findViewById(R.id.home_drawer);
        tabTotal = view.findViewById(R.id.home_tab_total);
        total = view.findViewById(R.id.app_total);
        // Circle is marked selected here, but onViewCreated calls seleCurItem(2), which leaves
        // only find selected.
        sa_circle.setSeleState(true);
        sa_home.setOnClickListener(this);
        sa_circle.setOnClickListener(this);
        sa_find.setOnClickListener(this);
        sa_mine.setOnClickListener(this);
        sa_message.setOnClickListener(this);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity is kept as the context for requests, intents and image loading in
        // the later callbacks.
        mContext = getActivity();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        // The child manager ties the tab fragments to this fragment's lifecycle, not the
        // activity's.
        mFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        fragmetnFind = new FragmentFinds();
        // Only the find fragment is added with a tag, taken from a string resource; the other tabs
        // are added without one.
        transaction.add(R.id.contaner_content, fragmetnFind, getResources().getString(R.string.find));
        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // the change can then be lost on restore.
        transaction.commitAllowingStateLoss();
        // The find tab is highlighted and cur_index is set to 2 below, so tapping find does
        // nothing until another tab has been chosen.
        seleCurItem(2);
        initUpdate();
        mCurrFragment = fragmetnFind;
        requestNotice();
        cur_index = 2;
        // Drawer views must be bound before refreshDrawer installs its listener and before the
        // user-info response writes into them; initDrawerView also starts that request.
        initDrawerView(view);
        refreshDrawer();
    }

    /**
     * Binds every drawer view but wires only the settings row; the other rows get listeners in
     * initDrawerData after user info arrives, so tapping them earlier does nothing.
     */
    private void initDrawerView(View view) {
        userAvatar = view.findViewById(R.id.home_drawer_avatar);
        name = view.findViewById(R.id.home_drawer_name);
        invite = view.findViewById(R.id.home_drawer_invite);
        renzheng = view.findViewById(R.id.home_drawer_renzheng);
        pinbi = view.findViewById(R.id.home_drawer_pinbi);
        diamond = view.findViewById(R.id.home_drawer_diamond);
        wallet = view.findViewById(R.id.home_drawer_wallet);
        certificationItem = view.findViewById(R.id.home_drawer_certification);
        shop = view.findViewById(R.id.home_drawer_shop);
        sellCenter = view.findViewById(R.id.home_drawer_sellcenter);
        order = view.findViewById(R.id.home_drawer_order);
        address = view.findViewById(R.id.home_drawer_address);
        response = view.findViewById(R.id.home_drawer_response);
        contact = view.findViewById(R.id.home_drawer_contact);
        about = view.findViewById(R.id.home_drawer_about);
        rl_set = view.findViewById(R.id.rl_set);
        tv_version_show = view.findViewById(R.id.tv_version_show);
        set = view.findViewById(R.id.home_drawer_set);
        certification = view.findViewById(R.id.drawer_certification);
        self = view.findViewById(R.id.home_drawer_self);
        drawerAvatar = (RelativeLayout) view.findViewById(R.id.home_drawer_avatar_total);
        like = view.findViewById(R.id.home_drawer_like);
        collection = view.findViewById(R.id.home_drawer_collection);
        mall = view.findViewById(R.id.home_drawer_mall);

        rl_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentSet = new Intent(mContext, ActivitySet.class);
                startActivity(intentSet);
            }
        });
        // Fired last so that every view the success callback touches is already bound.
        getUserData();
    }

    /**
     * Opens the drawer from the start edge; public so the host can open it.
     */
    public void initDrawer() {
        drawer.openDrawer(Gravity.START);
    }

    /**
     * Installs a toggle as the drawer listener; the two description resources are passed as 0.
     */
    private void refreshDrawer() {
        ActionBarDrawerToggle mBarDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawer, 0, 0) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // With no cached user info yet, the seller row keeps its current visibility.
                if (Constant.mUserinfor == null || Constant.mUserinfor.getData() == null) {
                    return;
                }
                // Re-read on every open, so seller-center visibility follows the latest user info
                // stored in Constant.
                is_enterprise_business = Constant.mUserinfor.getData().getIs_enterprise_business();
                is_personal_business = Constant.mUserinfor.getData().getIs_personal_business();
                if (is_enterprise_business == 1 || is_personal_business == 1) {
                    sellCenter.setVisibility(View.VISIBLE);
                } else {
                    sellCenter.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        // setDrawerListener replaces any listener set before.
        drawer.setDrawerListener(mBarDrawerToggle);
    }

    /**
     * Requests the logged-in user's profile; on success it updates the shared user state, fills
     * the drawer and may start the first-login chain.
     */
    private void getUserData() {
        VolleyResponseListener<BeanUserinformation> mResponseListener = new VolleyResponseListener<BeanUserinformation>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Without cached user data only an empty login_user_id is sent and user_id is left
                // out.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("user_id", Constant.mUserData.id);
                } else {
                    params.put("login_user_id", "");
                }
                Log.e("tag", "----userinfo------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserinformation bean) {
                if (bean != null) {
                    // The singleton copy is what onResume reads to redraw the avatar and name when
                    // the user returns to this screen.
                    BeanUserInfoInstance.getInstance().setData(bean);
                    Constant.mUserData.user_avatar = bean.getData().getUser_avatar();
                    mInViteCode = bean.getData().getInvitation_code();
                    Constant.mUserData.is_certification = bean.getData().getIs_certification();
                    mUserId = bean.getData().getId();
                    // Constant.mUserinfor is the copy that the drawer-open listener and the
                    // diamond row read.
                    Constant.setmUserinfor(bean);
                    initDrawerData(bean);
                    // A first login starts the chain getFirstInviterInfo, then showAll, then
                    // setUserFirstLogin.
                    if (bean.getData().getIs_first_login().equals("1")) {
                        getFirstInviterInfo();
                    }
                }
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
        VolleyRequestManager.add(getContext(), BeanUserinformation.class, mResponseListener);
    }

    /**
     * 第一登录
     */
    private void setUserFirstLogin() {
        VolleyResponseListener<FirstLoginBean> mResponseListener = new VolleyResponseListener<FirstLoginBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    // Falls back to an empty login_user_id when no user data is cached.
                    params.put("login_user_id", Constant.mUserData.id);
                } else {
                    params.put("login_user_id", "");
                }
                Log.e("tag", "----userinfo------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, FirstLoginBean bean) {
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
        // Unlike the user-info request, this request is tagged with this fragment.
        VolleyRequestManager.add(getContext(), FirstLoginBean.class, mResponseListener).setTag(this);
    }

    /**
     * Fetches who invited the user, for the welcome popup; called only when user info reports a
     * first login.
     */
    private void getFirstInviterInfo() {
        VolleyResponseListener<FirstInviterInfoBean> responseListener = new VolleyResponseListener<FirstInviterInfoBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Without cached user data no login_user_id is sent at all.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    Logger.e("---------------------");
                }
            }

            @Override
            public void onSuccessResponse(Context context, FirstInviterInfoBean response) {
                // The popup is shown before the first login is reported; if this request fails,
                // the report is never sent, so the check repeats on the next user-info load.
                showAll(response);
                setUserFirstLogin();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Logger.e(failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Logger.e(error.getMessage());
            }
        };
        VolleyRequestManager.add(mContext, FirstInviterInfoBean.class, responseListener).setTag(this);
    }


    /**
     * Fills the drawer from the profile and sets the click listeners of the remaining rows;
     * setOnClickListener replaces old listeners, so repeat calls do not stack them.
     */
    private void initDrawerData(BeanUserinformation bean) {
        if (bean.getData().getIs_enterprise_business() == 1 || bean.getData().getIs_personal_business() == 1) {
            sellCenter.setVisibility(View.VISIBLE);
        } else {
            sellCenter.setVisibility(View.GONE);
        }

        // The value is read and discarded.
        bean.getData().getPinzuan_number();

        if (bean.getData().getIs_open_pinzuan()) {
            diamond.setVisibility(View.VISIBLE);
        } else {
            diamond.setVisibility(View.GONE);
        }
        // Certification "0" hides the badge and loads a plain round avatar; "1" shows
        // ic_user_certification and loads the avatar with a 1-px #FED430 border; any other value
        // shows the ordinary badge. The avatar is 52 dp square, converted to pixels. onResume
        // repeats the same branches.
        if (bean.getData().getIs_certification().equals("0")) {
            certification.setVisibility(View.INVISIBLE);
            GlideUtils.loadCircleImage(mContext, bean.getData().getUser_avatar(), userAvatar, "",
                    UtilDpOrPx.dip2px(mContext, 52), UtilDpOrPx.dip2px(mContext, 52));
        } else if (bean.getData().getIs_certification().equals("1")) {
            certification.setVisibility(View.VISIBLE);
            certification.setImageResource(R.drawable.ic_user_certification);
            GlideUtils.loadBorderCircleImg(mContext, bean.getData().getUser_avatar(), userAvatar, null,
                    UtilDpOrPx.dip2px(mContext, 52), UtilDpOrPx.dip2px(mContext, 52), 1, "#FED430");
        } else {
            certification.setVisibility(View.VISIBLE);
            certification.setImageResource(R.drawable.ordinary_certification);
            GlideUtils.loadCircleImage(mContext, bean.getData().getUser_avatar(), userAvatar, "",
                    UtilDpOrPx.dip2px(mContext, 52), UtilDpOrPx.dip2px(mContext, 52));
        }
        name.setText(bean.getData().getUser_name());
        // The name row and the avatar block both switch to the mine tab and close the drawer.
        self.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragmentSelf();
                drawer.closeDrawers();
            }
        });
        drawerAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragmentSelf();
                drawer.closeDrawers();
            }
        });
        invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentInviteFriend = new Intent(getContext(), ActivityInviteFriend.class);
                // The field is read at tap time, so the latest code from user info is sent.
                intentInviteFriend.putExtra("inviteCode", mInViteCode);
                startActivity(intentInviteFriend);
            }
        });
        renzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UserCertifiedActivity.class);
                startActivity(intent);
            }
        });
        pinbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityGrade.class);
                intent.putExtra("user_id", Constant.mUserData.id);
                startActivity(intent);
            }
        });
        diamond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the saved gesture from the "mima" preferences and copies it onto the
                // cached user data before routing.
                SharedPreferences preferences = getActivity().getSharedPreferences("mima", Context.MODE_PRIVATE);
                String gestureContent = preferences.getString("gestureContent", null);
                Constant.mUserData.setPinzuan_gesture(gestureContent);
                // If the feature is not enabled (0), the enable screen opens; if it is enabled and
                // a gesture is saved, the match screen opens with "frome" = "0"; if it is enabled
                // with no gesture, the set screen opens.
                if (Constant.mUserinfor.getData().getIs_enable_pinzuan() == 0) {
                    Intent intent = new Intent(mContext, EnableSystemActivity.class);
                    startActivity(intent);
                } else {
                    if (!TextUtils.isEmpty(gestureContent)) {
                        Intent intent = new Intent(mContext, GestureMatchActivity.class);
                        intent.putExtra("frome", "0");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, GestureSetActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GarmeZaWalletActivity.class);
                startActivity(intent);
            }
        });
        certificationItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityGarmezaAuthentication.start(getActivity());
            }
        });
        shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentBuyCart = new Intent(getContext(), ShoppingMainActivity.class);
                startActivity(intentBuyCart);
                drawer.closeDrawers();
            }
        });
        sellCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sellCenter = new Intent(mContext, ActivitySellerCenter.class);
                startActivity(sellCenter);
            }
        });
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentWaitGoods = new Intent(mContext, AllOrdersActivity.class);
                startActivity(intentWaitGoods);
            }
        });
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent address = new Intent(mContext, RecepitAddressActivity.class);
                // mFrom 2 tells the address screen it was opened from the drawer.
                address.putExtra("mFrom", 2);
                startActivity(address);
            }
        });
        response.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent response = new Intent(mContext, ActivityPersonalResponse.class);
                startActivity(response);
            }
        });
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityConnectour.startConnectour(getActivity());
            }
        });
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help page URL is the domain plus the help-center path held by ShareUrl.
                String url = URLConstant.DOMAIN + ShareUrl.getHelp_center();
                Log.e("tag", "--------url------" + url);
                Intent intent = new Intent(mContext, WebViewActivtity.class);
                intent.putExtra("h5_title", "关于品圈");
                intent.putExtra("h5_url", url);
                startActivity(intent);
            }
        });
        collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySelfCollection.start(mContext,Constant.mUserData.id );
            }
        });
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityPersonalLike.start(mContext,Constant.mUserData.id);
            }
        });
        mall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityMall.start(mContext);
            }
        });
    }

    /**
     * 显示 消息Fragment
     */
    public void showFragmentMes() {
        if (System.currentTimeMillis() - lastClickMessageTime < 500 && cur_index==4) {
            mFragmentNewMessage.showRongMesFirst();
        }
        lastClickMessageTime = System.currentTimeMillis();
        // Only a real switch runs the transaction and then refreshes the message data and notice
        // counts and clears closed group chats.
        if (cur_index != 4) {
            cur_index = 4;
            seleCurItem(cur_index);
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            // mCurrFragment is set in onViewCreated, so the fragmentHome fallback applies only if
            // this runs before then.
            if (mCurrFragment != null)
                transaction.hide(mCurrFragment);
            else
                transaction.hide(fragmentHome);
            msgImgNotice = true;
            if (mFragmentNewMessage == null) {
                // The fragment is created lazily on first use and afterwards only shown or hidden,
                // so its state persists across tab switches.
                mFragmentNewMessage = new FragmentNewMessage();
                transaction.add(R.id.contaner_content, mFragmentNewMessage);
            } else {
                transaction.show(mFragmentNewMessage);
            }
            transaction.commitAllowingStateLoss();
            mCurrFragment = mFragmentNewMessage;
            mFragmentNewMessage.requestData();
            requestNotice();
            deleteConversation();
        }
    }

    /**
     * 逻辑删除群会话
     */
    private void deleteConversation() {
        VolleyRequestManager.add(getActivity(), DeleteConversationBean.class, new VolleyResponseListener<DeleteConversationBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);

            }

            @Override
            public void onSuccessResponse(Context context, DeleteConversationBean response) {
                // For every returned group, local messages are deleted and remote history is
                // cleaned; the conversation itself is removed only when is_open_chat is "0". All
                // result callbacks are empty, so failures go unreported.
                for (int i = 0; i < response.getData().size(); i++) {
                    if (response.getData().get(i).getIs_open_chat().equals("0")) {
                        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.GROUP, response.getData().get(i).getGroup_id(), new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    }
                    RongIMClient.getInstance().deleteMessages(Conversation.ConversationType.GROUP, response.getData().get(i).getGroup_id(), new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                    RongIMClient.getInstance().cleanRemoteHistoryMessages(Conversation.ConversationType.GROUP, response.getData().get(i).getGroup_id(), 0, new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("tag", "--------ffff------------" + failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "--------eeee------------" + error);

            }
        });
    }


    /**
     * 显示 发现Fragment
     */
    public void showFragmentFind() {
        if (cur_index != 2) {
            cur_index = 2;
            seleCurItem(cur_index);
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (mCurrFragment != null)
                transaction.hide(mCurrFragment);
            else
                transaction.hide(fragmentHome);
            msgImgNotice = true;
            if (fragmetnFind == null) {
                fragmetnFind = new FragmentFinds();
                transaction.add(R.id.contaner_content, fragmetnFind);
            } else {
                transaction.show(fragmetnFind);
            }
            transaction.commitAllowingStateLoss();
            mCurrFragment = fragmetnFind;
        }
    }

    /**
     * 显示 圈子Fragment
     */
    public void showFragmentCircle() {
        if (cur_index != 1) {
            cur_index = 1;
            seleCurItem(cur_index);
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (mCurrFragment != null)
                transaction.hide(mCurrFragment);
            else
                transaction.hide(fragmentHome);
            msgImgNotice = true;
            if (fragmentCircleNew == null) {
                fragmentCircleNew = new FragmentCircleNew();
                transaction.add(R.id.contaner_content, fragmentCircleNew);
            } else {
                transaction.show(fragmentCircleNew);
            }
            transaction.commitAllowingStateLoss();
            mCurrFragment = fragmentCircleNew;
        }
    }

    /**
     * 显示 主页Fragment
     */
    public void showFragmentHome() {
        if (cur_index != 0) {
            cur_index = 0;
            seleCurItem(cur_index);
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (mCurrFragment != null)
                transaction.hide(mCurrFragment);
            else
                transaction.hide(fragmentHome);
            msgImgNotice = true;
            if (fragmentHome == null) {
                fragmentHome = new FragmentHome();
                transaction.add(R.id.contaner_content, fragmentHome);
            } else {
                transaction.show(fragmentHome);
            }
            transaction.commitAllowingStateLoss();
            mCurrFragment = fragmentHome;
        }
    }

    /**
     * 显示 我的Fragment
     */
    public void showFragmentSelf() {
        if (cur_index != 3) {
            cur_index = 3;
            seleCurItem(cur_index);
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (mCurrFragment != null)
                transaction.hide(mCurrFragment);
            else
                transaction.hide(fragmentHome);
            msgImgNotice = true;
            if (fragmentSelf == null) {
                fragmentSelf = new FragmentSelf();
                transaction.add(R.id.contaner_content, fragmentSelf);
            } else {
                transaction.show(fragmentSelf);
            }
            transaction.commitAllowingStateLoss();
            mCurrFragment = fragmentSelf;
        }
    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(AttentionAnimBean event) {
        // The popup covers the whole display: width and height come from the default display, with
        // the status bar subtracted on API levels above KITKAT.
        int wid = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int hei = getActivity().getWindowManager().getDefaultDisplay().getHeight();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = -1;
            //获取status_bar_height资源的ID
            try {
                // The status bar height is found by reflection on the internal dimen class; if
                // that fails, statusBarHeight stays -1 and hei grows by 1. For example, 1920 − 72
                // gives 1848.
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object object = clazz.newInstance();
                int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
                statusBarHeight = getResources().getDimensionPixelSize(height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("wqq", "看一下显示 - statusBarHeight :" + statusBarHeight + ", hei:" + hei);
            hei = hei - statusBarHeight;
        }

        // The event key is stored as true before the popup shows, so other code can tell the guide
        // has been displayed.
        SharedPreferencesUtil.put(getActivity(), event.getKey(), true);
        new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(R.layout.dialog_attention_circle)
                .size(wid, hei)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create()
                .showAtLocation(ll_main_tab, Gravity.LEFT | Gravity.TOP, 0, 0);
    }

    /**
     * 判断当前是否是 SeleHome
     */
    public boolean isSeleHomeFragment() {
        // Compares references; before onViewCreated both fields are null, which makes this true.
        return mCurrFragment == fragmentHome ? true : false;
    }

    /**
     * Reads the installed version and starts the update check, after asking for storage permission
     * where that is needed.
     */
    private void initUpdate() {
        // getVersionCode returns an empty string if the package lookup fails, and Integer.parseInt
        // rejects that with NumberFormatException.
        mVersionCode = Integer.parseInt(getVersionCode(mContext));
        // Below M the permission is granted at install; on M and later a missing grant leads to a
        // request, and onRequestPermissionsResult then calls getUpdate.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getUpdate();
        } else if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            getUpdate();
        } else {
            isGrantExternalRW(getActivity());
        }

    }

    /**
     * Returns the package's versionCode as a string.
     */
    public String getVersionCode(Context ctx) {
        String version = "";
        PackageManager packageManager = ctx.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            version = packageInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Fetches the latest version info with no parameters. Failures are ignored, so no popup is
     * shown and the operator info is not updated.
     */
    public void getUpdate() {
        VolleyResponseListener<BeanGetVersion> mResponseListener = new VolleyResponseListener<BeanGetVersion>() {
            @Override
            public void configParams(Map<String, String> params) {

            }

            @Override
            public void onSuccessResponse(Context context, BeanGetVersion response) {
                Log.i("log", "----getUpdate=-=-=-=-=-=-onSuccessResponse=-=" + response.getData().getCopy_package_version());
                updateMessage.addAll(response.getData().getUpdate_content());
                // For example, installed 12 and server 13 shows the version marker, sets the flag
                // "1", posts VersionShowBean("1") and opens the popup; the operator info is stored
                // either way.
                if (mVersionCode < response.getData().getCopy_package_version()) {
                    tv_version_show.setVisibility(View.VISIBLE);
                    Constant.mUserData.setIsNewVersion("1");
                    EventBus.getDefault().post(new VersionShowBean("1"));
                    Log.i("log", "--event version--=");
                    showUpdatePop();
                }
                initOperate(response);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        };
        VolleyRequestManager.add(getActivity(), BeanGetVersion.class, mResponseListener);
    }

    /**
     * Copies the operator account's id, name and avatar onto the cached user data.
     */
    private void initOperate(BeanGetVersion beanGetVersion) {
        Constant.mUserData.setOperateaId(beanGetVersion.getData().getOperate_user_info().getId());
        Constant.mUserData.setOperateaName(beanGetVersion.getData().getOperate_user_info().getUser_name());
        Constant.mUserData.setOperateaAvatar(beanGetVersion.getData().getOperate_user_info().getUser_avatar());
    }

    /**
     * Builds the update popup: one 13 sp black TextView with 15 px top padding per stored note, in
     * a window as wide as the screen minus 100 px.
     */
    private void showUpdatePop() {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.update_pop, null);
        refuseUpdate = (Button) popupView.findViewById(R.id.refause_update);
        agreeUpdate = (Button) popupView.findViewById(R.id.agree_update);
        tv_add = (LinearLayout) popupView.findViewById(R.id.tv_add);
        for (int i = 0; i < updateMessage.size(); i++) {
            TextView tv_add_one = new TextView(getActivity());
            tv_add_one.setTextSize(13);
            tv_add_one.setTextColor(Color.parseColor("#000000"));
            tv_add_one.setText(updateMessage.get(i));
            tv_add_one.setPadding(0, 15, 0, 0);
            tv_add.addView(tv_add_one);
        }

        //创建并显示popWindow
        window = new PopupWindow(popupView, WindowUtils.getScreenWith(mContext) - 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window.setFocusable(true);
        window.setOutsideTouchable(false);
        // Showing is posted to app_total so it runs after that view is attached; showAtLocation
        // needs a window token. The activity is dimmed to 0.25 only once the popup is showing.
        view.findViewById(R.id.app_total).post(new Runnable() {
            @Override
            public void run() {
                window.showAtLocation(total, Gravity.CENTER, 0, 0);
                window.update();
                if (window.isShowing()) {
                    backgroundAlpha(0.25f);
                }
                window.setOnDismissListener(new poponDismissListener());
            }
        });

        agreeUpdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Agreeing starts UpdateApp with the UPAPP URL, then restores full alpha and
                // dismisses the popup; the dismiss listener also sets alpha to 1.
                UpdateApp updateApp = new UpdateApp("1.0.0.0", URLConstant.UPAPP, "gengxin", getActivity());
                updateApp.upDate();
                backgroundAlpha(1f);
                window.dismiss();
            }
        });
        refuseUpdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                backgroundAlpha(1f);
                window.dismiss();
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window. FLAG_DIM_BEHIND is added while it is faded and
     * cleared when the alpha goes back to 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        // Only exactly 1 clears the dim flag; any other value, such as 0.25, sets it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Returns true below M or when the permission is already granted; otherwise it requests the
     * permission with code 11 and returns false. The fragment's requestPermissions sends the
     * result to this fragment.
     */
    public boolean isGrantExternalRW(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    11);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults, as when the request is interrupted, is ignored; only a grant on
        // code 11 runs getUpdate.
        if (requestCode == 11 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getUpdate();
            } else {
                UtilsToast.showToast(getActivity(), "拒绝权限将无法更新");
            }

        }
    }

    @Override
    public void onResume() {
        // Redraws the avatar, badge and name from the singleton so changes made in other screens
        // appear on return; does nothing until the first user-info response is stored.
        super.onResume();
        BeanUserinformation bean = BeanUserInfoInstance.getInstance().getData();
        if (bean != null) {
            if (bean.getData().getIs_certification().equals("0")) {
                certification.setVisibility(View.INVISIBLE);
                GlideUtils.loadCircleImage(mContext, bean.getData().getUser_avatar(), userAvatar, "",
                        UtilDpOrPx.dip2px(mContext, 52), UtilDpOrPx.dip2px(mContext, 52));
            } else if (bean.getData().getIs_certification().equals("1")) {
                certification.setVisibility(View.VISIBLE);
                certification.setImageResource(R.drawable.ic_user_certification);
                GlideUtils.loadBorderCircleImg(mContext, bean.getData().getUser_avatar(), userAvatar, null,
                        UtilDpOrPx.dip2px(mContext, 52), UtilDpOrPx.dip2px(mContext, 52), 1, "#FED430");
            } else {
                certification.setVisibility(View.VISIBLE);
                certification.setImageResource(R.drawable.ordinary_certification);
                GlideUtils.loadCircleImage(mContext, bean.getData().getUser_avatar(), userAvatar, "",
                        UtilDpOrPx.dip2px(mContext, 52), UtilDpOrPx.dip2px(mContext, 52));
            }
            name.setText(bean.getData().getUser_name());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Public alias for showFragmentMes.
     */
    public void showMessageFragment() {
        showFragmentMes();
    }


    /**
     * Each tab tap switches tabs and then requests notice counts, even when the tapped tab is
     * already selected.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sa_home:
                showFragmentHome();
                requestNotice();
                break;
            case R.id.sa_circle:
                showFragmentCircle();
                requestNotice();
                break;
            case R.id.sa_find:
                showFragmentFind();
                requestNotice();
                break;
            case R.id.sa_message:
                showFragmentMes();
                requestNotice();
                break;
            case R.id.sa_mine:
                showFragmentSelf();
                requestNotice();
                break;
        }
    }

    /**
     * For an index from 0 to 4 exactly one tab is selected; any other index deselects them all.
     */
    public void seleCurItem(int index) {
        sa_home.setSeleState(index == 0);
        sa_circle.setSeleState(index == 1);
        sa_find.setSeleState(index == 2);
        sa_mine.setSeleState(index == 3);
        sa_message.setSeleState(index == 4);
    }


    /**
     * Fetches the system notice count and updates the red dot on the message tab and the app icon
     * badge.
     */
    public void requestNotice() {

        VolleyRequestManager.add(getActivity(), BeanHasNoticeMessage.class, new VolleyResponseListener<BeanHasNoticeMessage>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanHasNoticeMessage response) {
                Log.e("TAG", "获取用户系统通知数据-------------");
                BeanMessageInstance.getInstance().setDataBean(response);
                // The red dot hides only when the notice total is 0 and the synchronous Rong
                // unread count is 0.
                if (BeanMessageInstance.getInstance().getDataBean().getData().getNotice_total() == 0 && RongIMClient.getInstance().getTotalUnreadCount() == 0) {
                    view_mes_red.setVisibility(View.INVISIBLE);
                } else {
                    view_mes_red.setVisibility(View.VISIBLE);
                }
                // The badge adds the asynchronous Rong unread total to the notice count; for
                // example, 3 notices and 5 unread give 8. If the unread count fails, only the
                // notice count is used.
                final int count = response.getData().getNotice_total();
                //角标数 = 系统通知数 + 融云未读数
                RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        Log.e("wqq", "需要设置消息数量 成功=" +(count + integer));
                        BadgeUtil.setBadgeCount(getActivity(), count + integer);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.e("wqq", "需要设置消息数量 失败=" + count);
                        BadgeUtil.setBadgeCount(getActivity(), count);
                    }
                });

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "请求小红点onFailResponse" + failMsg);
                Log.e("TAG", "获取用户系统通知数据失败" + failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "请求小红点onErrorResponse" + error);
                Log.e("TAG", "获取用户系统通知数据错误" + error);
            }
        });
    }

    /**
     * Builds and shows the welcome popup unless one is already showing.
     */
    public void showAll(final FirstInviterInfoBean infoBean) {
        if (commonPopupWindow == null || !commonPopupWindow.isShowing()) {
            View upView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_welcome_join, null);
            LinearLayout ll_inviter = upView.findViewById(R.id.ll_inviter);
            ImageView iv_header = upView.findViewById(R.id.iv_header);
            ImageView iv_cancel = upView.findViewById(R.id.iv_cancel);
            TextView tv_name = upView.findViewById(R.id.tv_name);
            TextView tv_num = upView.findViewById(R.id.tv_num);
            // This local named view hides the field of the same name inside this method.
            TextView view = upView.findViewById(R.id.tv_detail);
            final String userId = infoBean.getData().getId();
            // An inviter id of "0" hides the inviter row; otherwise it shows the inviter's name,
            // encircle count and 56 dp avatar, and a tap opens that user's profile.
            if (userId.equals("0")) {
                ll_inviter.setVisibility(View.GONE);
            } else {
                ll_inviter.setVisibility(View.VISIBLE);
                tv_name.setText(infoBean.getData().getUser_name());
                tv_num.setText(infoBean.getData().getUser_create_encircle_total() + "");
                GlideUtils.loadCircleImage(mContext, infoBean.getData().getUser_avatar(), iv_header, "",
                        UtilDpOrPx.dip2px(mContext, 56), UtilDpOrPx.dip2px(mContext, 56));
                ll_inviter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, OtherPeopleActivity.class);
                        intent.putExtra("user_id", userId);
                        startActivity(intent);
                    }
                });
            }
            iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonPopupWindow.dismiss();
                }
            });
            // The view is measured first so its measured height can size the popup; a width of -1
            // equals MATCH_PARENT.
            CommonUtils.measureWidthAndHeight(upView);
            commonPopupWindow = new CommonPopupWindow.Builder(getActivity())
                    .setView(upView)
                    .setWidthAndHeight(-1, upView.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)
                    .setAnimationStyle(R.style.AnimUp)
                    .create();
            // Centered over the activity's content root.
            commonPopupWindow.showAtLocation(getActivity().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Restores full window alpha whenever the update popup is dismissed, by a button or by the
     * back key.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
}
