/*
 * Loads system notices for the user in Constant.mUserData over Volley, lists them in a
 * RecyclerView with an empty-state view, and reacts to taps according to each notice's
 * business_type_id string. onActivityCreated starts requestNotice, whose success callback stores
 * the list in noticeList and builds the adapter; refreshAdapter later copies new data into that
 * same list object. Tapping an unread request-type notice stores it in beanNotice and opens an
 * agree/refuse/back popup, and onClick reads beanNotice to pick one of four handler requests, then
 * marks the notice read locally and through NoticeManager. Read state is held as the strings "0"
 * and "1", and checkAllRead hides FragmentMsg's static noticeImg once no "0" remains.
 */
package com.garmeza.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.adapter.AdapterSysNotice;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.personal.ActivityGarmeZaWallet;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.http.BeanNoticeAddFriend;
import com.garmeza.bean.http.BeanNoticeHandleApplyCircleManager;
import com.garmeza.bean.http.BeanNoticeHandleCircleInvatation;
import com.garmeza.bean.http.BeanNoticeHandleRequestJoinCircle;
import com.garmeza.bean.http.BeanUserNoticeSystem;
import com.garmeza.common.Constant;
import com.garmeza.fragment.RongCloud.NoticeManager;
import com.garmeza.fragment.tabmain.FragmentMsg;
import com.garmeza.util.UtilGroupChat;
import com.garmeza.util.UtilsShowWindow;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class FragmentSystemNotice extends Fragment implements View.OnClickListener {

    /**
     * Shown when the first response has no notices; refreshAdapter can hide it but never shows it
     * again.
     */
    private LinearLayout noticeListEmpty;

    private RecyclerView noticeRecycle;
    private AdapterSysNotice adapterSysNotice;
    /**
     * Latest response payload, set by requestNotice and by refreshAdapter; the adapter is built
     * from the one that arrives first.
     */
    private BeanUserNoticeSystem.DataBean parsedData;
    private ProgressBar progressbar;
    /**
     * List object taken from the first response; item clicks index into it by the clicked
     * position, and refreshAdapter replaces its contents rather than the reference.
     */
    private List<BeanUserNoticeSystem.DataBean.NoticeListBean> noticeList;
    /**
     * Notice whose popup is open, or a wallet notice just marked read; onClick and all four handle
     * methods read it, so it must be set before any popup button fires.
     */
    private BeanUserNoticeSystem.DataBean.NoticeListBean beanNotice;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent view, so the layout params declared on the XML root are not
        // applied against the container.
        View view = View.inflate(getActivity(), R.layout.fragment_system_notice, null);
        noticeRecycle = (RecyclerView) view.findViewById(R.id.noticeRecycle);
        noticeListEmpty = (LinearLayout) view.findViewById(R.id.notice_list_empty);
        progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The request starts only once onCreateView has found the views, since requestNotice
        // touches progressbar at once and the callback uses noticeRecycle and noticeListEmpty.
        super.onActivityCreated(savedInstanceState);
        requestNotice(new FragmentMsg.GetNoticeListListener() {
            @Override
            public void callBack(BeanUserNoticeSystem.DataBean parsedData) {
                noticeList = parsedData.getNotice_list();
                // The empty view is decided here from the first list: a response with 0 notices
                // shows it, one with 3 hides it.
                if (noticeList.size() == 0) {
                    noticeListEmpty.setVisibility(View.VISIBLE);
                } else {
                    noticeListEmpty.setVisibility(View.GONE);
                }
                // A new adapter and layout manager are created each time this callback runs; later
                // data goes through refreshAdapter instead.
                adapterSysNotice = new AdapterSysNotice(getActivity(), parsedData);
                noticeRecycle.setAdapter(adapterSysNotice);
                noticeRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
                adapterSysNotice.setItemClick(new AdapterSysNotice.RecycleClickListener() {
                    @Override
                    public void itemClick(int curPosition) {
                        // The clicked position is used directly as an index into noticeList, so it
                        // must match that list's order.
                        BeanUserNoticeSystem.DataBean.NoticeListBean bean = noticeList.get(curPosition);
                        // business_type_id is compared as a string; codes not listed fall to
                        // default and only get the refresh below.
                        switch (bean.getBusiness_type_id()) {
                            case "41":
                            case "42":
                            case "40":
                            case "43":
                            case "44":
                                // Wallet-type notices: an unread one is flagged "1" locally and
                                // reported read to NoticeManager, and the wallet screen opens
                                // whether or not it was already read.
                                if (bean.getIs_read().equals("0")) {
                                    beanNotice = noticeList.get(curPosition);
                                    beanNotice.setIs_read("1");
                                    NoticeManager.changeNoticeReadStatus(getActivity(), bean.getId());
                                }
                                //跳转到聘艺钱包
                                startActivity(new Intent(getActivity(), ActivityGarmeZaWallet.class));
                                break;
                             case "5": //申请添加好友
                             case "13": //通知圈主入圈申请
                             case "18": //通知圈主处理圈子管理员申请
                             case "36": //通知用户被邀请成为圈子管理员
                                 // Request-type notices open the popup only while unread; once
                                 // read, a tap only triggers the refresh. The local flag stays "0"
                                 // here and becomes "1" only when agree or refuse is pressed, so
                                 // pressing back leaves the row unread locally although the read
                                 // call has been made.
                                 if (bean.getIs_read().equals("0")) {
                                     beanNotice = noticeList.get(curPosition);
                                     showHandleNoticePop();
                                     NoticeManager.changeNoticeReadStatus(getActivity(), bean.getId());
                                 }
                                break;
                            case "3":
                                Intent intent;
                                // Content type "1" opens ActivityDetails; any other value, null
                                // included since TextUtils.equals accepts it, opens
                                // ActivityNewGoodsDetial. Both get the notice's content_id as
                                // "contentId", and read status is not changed for this type.
                                if (TextUtils.equals("1", bean.getContent_type())) {
                                    intent = new Intent(getActivity(), ActivityDetails.class);
                                } else {
                                    intent = new Intent(getActivity(), ActivityNewGoodsDetial.class);
                                }
                                intent.putExtra("contentId", bean.getContent_id());
                                startActivity(intent);
                                break;
                                default:
                                    break;
                        }
                        // Runs for every case, redrawing rows whose is_read flag may just have
                        // changed.
                        adapterSysNotice.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    public void refreshAdapter(BeanUserNoticeSystem.DataBean parsedData) {
        this.parsedData = parsedData;
        // The adapter keeps the list from the first response, so its contents are replaced here.
        List<BeanUserNoticeSystem.DataBean.NoticeListBean> newList = parsedData.getNotice_list();
        // Identity check: if the response hands back the same list object, clear() would empty it
        // and addAll would then copy nothing, leaving 0 rows.
        if (newList != noticeList) {
            noticeList.clear();
            noticeList.addAll(newList);
        }
        // Only hides the empty view; a refresh with 0 notices does not show it. Must follow the
        // first callback, since noticeList and adapterSysNotice are only set there.
        if (parsedData.getNotice_list().size() > 0) {
            noticeListEmpty.setVisibility(View.GONE);
        }
        adapterSysNotice.notifyDataSetChanged();
    }

    private void checkAllRead() {
        // Returns at the first notice still "0"; only when none remain, which includes an empty
        // list, is FragmentMsg.noticeImg hidden.
        for (BeanUserNoticeSystem.DataBean.NoticeListBean bean : noticeList) {
            if (TextUtils.equals("0", bean.getIs_read())) {
                return;
            }
        }
        FragmentMsg.noticeImg.setVisibility(View.GONE);
    }

    @SuppressLint("WrongViewCast")
    private void showHandleNoticePop() {
        // A fresh popup is inflated per tap and shown through UtilsShowWindow anchored on
        // noticeRecycle; all three buttons route to this fragment's onClick, which closes it with
        // dismissPop.
        View pop = View.inflate(getActivity(), R.layout.layout_popu_notice, null);
        Button agree = (Button) pop.findViewById(R.id.pop_notice_agree);
        Button refuse = (Button) pop.findViewById(R.id.pop_notice_refuse);
        Button back = (Button) pop.findViewById(R.id.pop_notice_back);
        UtilsShowWindow.showNoticePop(getActivity(), pop, noticeRecycle, "#4d545e", UtilGroupChat.DensityUtil.dip2px(getActivity(), 190.0F), false);
        agree.setOnClickListener(this);
        refuse.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Agree sends status "1" and refuse sends "0" to the handler matching beanNotice's type;
        // type "36" also passes type "1" in both cases.
        switch (v.getId()) {
            case R.id.pop_notice_agree:
                if (TextUtils.equals("5", beanNotice.getBusiness_type_id())) {
                    handleAddFriend("1");
                } else if (TextUtils.equals("13", beanNotice.getBusiness_type_id())) {
                    handleJoinCircle("1");
                } else if (TextUtils.equals("18", beanNotice.getBusiness_type_id())) {
                    handleApplyCircleManager("1");
                } else if (TextUtils.equals("36", beanNotice.getBusiness_type_id())) {
                    handleCircleInvatation("1", "1");
                }
                // The notice is marked read locally and through NoticeManager right after the
                // request is queued, without waiting for its result.
                beanNotice.setIs_read("1");
                NoticeManager.changeNoticeReadStatus(getActivity(), beanNotice.getId());
                adapterSysNotice.notifyDataSetChanged();
                // Runs after the flag change so that handling the last unread notice can hide the
                // indicator.
                checkAllRead();
                UtilsShowWindow.dismissPop();
                break;
            case R.id.pop_notice_refuse:
                if (TextUtils.equals("5", beanNotice.getBusiness_type_id())) {
                    handleAddFriend("0");
                } else if (TextUtils.equals("13", beanNotice.getBusiness_type_id())) {
                    handleJoinCircle("0");
                } else  if (TextUtils.equals("18", beanNotice.getBusiness_type_id())) {
                    handleApplyCircleManager("0");
                } else if (TextUtils.equals("36", beanNotice.getBusiness_type_id())) {
                    handleCircleInvatation("0", "1");
                }
                beanNotice.setIs_read("1");
                NoticeManager.changeNoticeReadStatus(getActivity(), beanNotice.getId());
                adapterSysNotice.notifyDataSetChanged();
                checkAllRead();
                UtilsShowWindow.dismissPop();
                break;
            // Back only closes the popup; the notice keeps its local "0" flag.
            case R.id.pop_notice_back:
                UtilsShowWindow.dismissPop();
                break;
        }
    }

    public void setNoticeAllRead() {
        // One changeNoticeReadStatus call with an empty id, then every local "0" becomes "1";
        // unlike onClick, checkAllRead is not called here.
        NoticeManager.changeNoticeReadStatus(getActivity(), "");
        for (BeanUserNoticeSystem.DataBean.NoticeListBean not : noticeList) {
            if (TextUtils.equals("0", not.getIs_read())) {
                not.setIs_read("1");
            }
        }
        adapterSysNotice.notifyDataSetChanged();
    }

    // 处理圈子管理员邀请
    private void handleCircleInvatation(final String status, final String type) {
        // Params are filled only when Constant.mUserData is set: the user id, beanNotice's
        // encircle_id and invitees_to_encircle_id as invitation_id, plus the given status and
        // type.
        VolleyRequestManager.add(getActivity(), BeanNoticeHandleCircleInvatation.class,
                new VolleyResponseListener<BeanNoticeHandleCircleInvatation>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        if (Constant.mUserData != null) {
                            params.put("login_user_id", Constant.mUserData.id);
                            params.put("encircle_id", beanNotice.getEncircle_id());
                            params.put("status", status);
                            params.put("invitation_id", beanNotice.getInvitees_to_encircle_id());
                            params.put("type", type);
                        }
                    }

                    // As in the other three handlers, the result only goes to the log and the
                    // notice list is not reloaded.
                    @Override
                    public void onSuccessResponse(Context context, BeanNoticeHandleCircleInvatation response) {
                        if (response != null) {
                            Log.e("tag","处理被邀请成为圈子管理员成功");
                        }
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        Log.e("TAG","处理被邀请成为圈子管理员请求失败"+failMsg);
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        Log.e("TAG","处理被邀请成为圈子管理员请求错误"+error);
                    }
                });
    }

    // 处理圈子管理员申请
    private void handleApplyCircleManager(final String status) {
        // Sends the notice's own login_user_id as apply_user_id, together with encircle_id and the
        // status.
        VolleyRequestManager.add(getActivity(), BeanNoticeHandleApplyCircleManager.class,
                new VolleyResponseListener<BeanNoticeHandleApplyCircleManager>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        if (Constant.mUserData != null) {
                            params.put("login_user_id", Constant.mUserData.id);
                            params.put("apply_user_id", beanNotice.getLogin_user_id());
                            params.put("status", status);
                            params.put("encircle_id", beanNotice.getEncircle_id());
                        }
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanNoticeHandleApplyCircleManager response) {
                        if (response != null) {
                            Log.e("tag","处理申请圈子管理员成功");
                        }
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        Log.e("TAG","处理申请圈子管理员请求失败"+failMsg);
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        Log.e("TAG","处理申请圈子管理员请求错误"+error);
                    }
                });
    }

    // 处理加入圈子
    private void handleJoinCircle(final String status) {
        // Same four params as handleApplyCircleManager, posted with the
        // BeanNoticeHandleRequestJoinCircle response type.
        VolleyRequestManager.add(getActivity(), BeanNoticeHandleRequestJoinCircle.class,
                new VolleyResponseListener<BeanNoticeHandleRequestJoinCircle>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        if (Constant.mUserData != null) {
                            params.put("login_user_id", Constant.mUserData.id);
                            params.put("apply_user_id", beanNotice.getLogin_user_id());
                            params.put("status", status);
                            params.put("encircle_id", beanNotice.getEncircle_id());
                        }
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanNoticeHandleRequestJoinCircle response) {
                        if (response != null) {
                            Log.e("tag","处理加入圈子成功");
                        }
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        Log.e("TAG","处理加入圈子请求失败"+failMsg);
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        Log.e("TAG","处理加入圈子请求错误"+error);
                    }
                });
    }

    // 处理添加好友
    private void handleAddFriend(final String status) {
        // Sends only the user id, the notice's login_user_id as check_user_id, and the status.
        VolleyRequestManager.add(getActivity(), BeanNoticeAddFriend.class,
                new VolleyResponseListener<BeanNoticeAddFriend>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        if (Constant.mUserData != null) {
                            params.put("login_user_id", Constant.mUserData.id);
                            params.put("check_user_id", beanNotice.getLogin_user_id());
                            params.put("status", status);
                        }
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanNoticeAddFriend response) {
                        if (response != null) {
                            Log.e("tag","处理成功，发送广播");
                        }
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        Log.e("TAG","处理添加好友请求失败"+failMsg);
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        Log.e("TAG","处理添加好友请求错误"+error);
                    }
                });
    }

    /**
     * 请求系统通知
     */
    public void requestNotice(final FragmentMsg.GetNoticeListListener getNoticeListListener) {
        // Shows the progress bar at once, so this must run after onCreateView; the bar is hidden
        // on fail, on error, and on success with a non-null body.
        progressbar.setVisibility(View.VISIBLE);
        VolleyRequestManager.add(getActivity(), BeanUserNoticeSystem.class,
                new VolleyResponseListener<BeanUserNoticeSystem>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        // Without Constant.mUserData the params map gets no login_user_id.
                        if (Constant.mUserData != null) {
                            params.put("login_user_id", Constant.mUserData.id);
                        }
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanUserNoticeSystem response) {
                        // Only a non-null response hides the bar, stores parsedData and calls the
                        // listener.
                        if (response != null) {
                            progressbar.setVisibility(View.GONE);
                            parsedData = response.getParsedData();
                            getNoticeListListener.callBack(parsedData);
                        }
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        System.out.println(failMsg);
                        Log.e("TAG","获取用户系统通知数据失败"+failMsg);
                        progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        Log.e("TAG","获取用户系统通知数据错误"+error);
                        progressbar.setVisibility(View.GONE);
                    }
                });
    }


    public interface GetNoticeListListener {
        void callBack(BeanUserNoticeSystem.DataBean dataBean);
    }

}
