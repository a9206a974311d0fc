/*
 * Shows a paged ranking list for one circle and lets the viewer act on a listed member. onCreate
 * reads the arguments packed by newInstence. onViewCreated then binds the views, builds the
 * adapter and sends the first request. onLoadMore raises the shared page counter and requests
 * again, and a page-1 response clears the list before adding rows. Tapping a row either opens a
 * profile or opens an action popup whose visible buttons depend on the fragment's type and the
 * row's role code. Most actions reset page to 1 and reload on success, and a separate popup edits
 * a member's remark while dimming the host window.
 */
package com.garmeza.app.circle.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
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
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.adapter.pincircle.AdapterCircleUsPerformance;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.http.circle.BeanCircleSetManager;
import com.garmeza.bean.http.circle.BeanEditeCard;
import com.garmeza.bean.http.circle.BeanPerformanceRanking;
import com.garmeza.bean.http.circle.BeanRemoveCircle;
import com.garmeza.bean.http.circle.BeanSetJoin;
import com.garmeza.bean.http.circle.BeanToModerator;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class FragmentCircleUsPerformance extends Fragment implements RecyclerArrayAdapter.OnLoadMoreListener{

    /**
     * List view passed to the adapter and used as the anchor for both popups.
     */
    private EasyRecyclerView recyclerView;
    private AdapterCircleUsPerformance adapter;
    private Context mContext;
    /**
     * Time range and circle id are sent unchanged with every ranking request.
     */
    private String timeSection;
    private String circleId;
    private LinearLayout parentView;
    /**
     * Host activity window, cached in onCreate so backgroundAlpha can change its alpha and dim
     * flag.
     */
    private Window window;
    /**
     * 1-based page number read by configParams when a request is built; shared by load-more and by
     * the reloads after member actions.
     */
    private int page =1;
    /**
     * Role code of the last tapped row, written in onItemClick just before personalManager reads
     * it.
     */
    private int targetType;
    /**
     * Mode from the arguments: 2 and 3 make a tap open a profile, other values open the action
     * popup and choose which actions show.
     */
    private int type;


    /**
     * Packs the three values into the argument bundle under the keys onCreate reads back, so the
     * framework can recreate the fragment with the same values.
     */
    public static FragmentCircleUsPerformance newInstence(String circleId,String timeSection,int type){
        FragmentCircleUsPerformance fragmentCircleUsPerformance = new FragmentCircleUsPerformance();
        Bundle bundle = new Bundle();
        bundle.putString("circleId",circleId);
        bundle.putString("timeSection",timeSection);
        bundle.putInt("type",type);
        fragmentCircleUsPerformance.setArguments(bundle);
        return fragmentCircleUsPerformance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context and window come from the host activity, which is attached by the time
        // onCreate runs.
        mContext = getActivity();
        window = getActivity().getWindow();
        Bundle bundle =   getArguments();
        // With no bundle, both strings stay null and type stays 0, so a tap goes to
        // personalManager and none of its type branches matches.
        if (bundle != null){
            timeSection = bundle.getString("timeSection");
            circleId = bundle.getString("circleId");
            type = bundle.getInt("type");

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container.
        return inflater.inflate(R.layout.fragment_circleus_performance,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView finds the views that initAdapter hands to the adapter, and the
        // adapter must exist before initData's callbacks use it.
        initView(view);
        initAdapter();
        initData();
    }

    private void initView(View view) {
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.fragment_circleus_performance_rv);
        parentView = (LinearLayout) view.findViewById(R.id.fragment_circleus_performance_total);
    }


    private void initAdapter() {
        // The adapter receives the mode, window, parent layout, list and circle id along with the
        // context.
        adapter = new AdapterCircleUsPerformance(mContext,type,window,parentView,recyclerView,circleId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Registers this fragment as the load-more listener with view_more as the footer; every
        // request callback calls stopMore to end that loading state.
        adapter.setMore(R.layout.view_more,this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Flags are checked in order, so the first match wins: a row with is_moderator "0"
                // and is_vice_moderator "1" gets 2, and a row with none set to "1" gets 4.
                if (adapter.getItem(position).getIs_moderator().equals("1")) {
                    targetType = 1;
                } else if (adapter.getItem(position).getIs_vice_moderator().equals("1")) {
                    targetType = 2;
                } else if (adapter.getItem(position).getIs_manager().equals("1")) {
                    targetType = 3;
                } else {
                    targetType = 4;
                }
                // Profile-only modes: the row's id is compared with the logged-in user's id to
                // choose the own-profile screen or another member's screen.
                if (type == 3 || type == 2){
                    if (adapter.getItem(position).getId().equals(Constant.mUserData.id)){
                        Intent edite = new Intent(mContext, ActivitySelf.class);
                        startActivity(edite);
                    }else {
                        OtherPeopleActivity.startOtherPeopleActivity(mContext,adapter.getItem(position).getId());
                    }
                }else {
                    // Other modes open the action popup anchored on the list, passing the row's
                    // bean and position.
                    personalManager(recyclerView,type,adapter.getItem(position),position);
                }
            }
        });
    }

    private void initData(){
        // Parameters are built in configParams, so page is read when the request is prepared, not
        // when the listener is created.
        VolleyResponseListener<BeanPerformanceRanking> mResponseListener = new VolleyResponseListener<BeanPerformanceRanking>() {


            @Override
            public void configParams(Map<String, String> params) {
                // login_user_id is sent only when a user is logged in; the other three parameters
                // are always sent.
                if (Constant.mUserData != null){
                    params.put("login_user_id",Constant.mUserData.id);
                }
                // After three load-more calls page is 4, so "4" is sent.
                params.put("page",String.valueOf(page));
                params.put("time_section",timeSection);

                params.put("encircle_id",circleId);
                Log.e("wqq","--performanace-pamars ----- " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanPerformanceRanking response) {
                // The footer is stopped before the body is checked, so it also stops for an empty
                // or null response.
                adapter.stopMore();
                // A null response or null data leaves the current rows untouched.
                if (response!= null && response.getData() != null){
                    // Page 1 replaces the rows, which covers the first load and every reload after
                    // an action. Later pages are appended.
                    if(page == 1){
                        adapter.clear();
                    }
                    adapter.addAll(response.getData());

                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failure and error both stop the swipe-refresh spinner and the footer; only a
                // failure shows its message.
                recyclerView.getSwipeToRefresh().setRefreshing(false);
                adapter.stopMore();
                UtilsToast.showToast(context,failMsg);
                Log.e("tag","Fellow---fff--getCircleRecommend-"+failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                recyclerView.getSwipeToRefresh().setRefreshing(false);
                adapter.stopMore();
                Log.e("tag","Fellow---error---getCircleRecommend---"+error);
            }
        };
        VolleyRequestManager.add(getActivity(), BeanPerformanceRanking.class,mResponseListener);
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the request, so the next request asks for the following
        // page.
        page += 1;
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the shared static popup when the fragment comes back to the front, for example
        // after the popup's profile action, which leaves the popup open.
        if (UtilsShowWindow.mPopupWindow != null && UtilsShowWindow.mPopupWindow.isShowing()){
            UtilsShowWindow.dismissPop();
        }
    }

    /**
     * Builds the action popup for one member. UtilsShowWindow shows it and keeps it in the static
     * mPopupWindow that the action handlers dismiss. Every action view gets a listener, but only
     * the views made visible below can be tapped; the rest keep the layout's visibility. The type
     * parameter shadows the field, and the caller passes the field's value.
     */
    public void personalManager(View view , int type,BeanPerformanceRanking.DataBean bean,int position){
        View poppupView = LayoutInflater.from(mContext).inflate(R.layout.circle_personal_manager_pop, null);
       TextView personal = (TextView) poppupView.findViewById(R.id.manager_pop_personal);
        TextView creater = (TextView) poppupView.findViewById(R.id.manager_pop_creat);
        TextView remove = (TextView) poppupView.findViewById(R.id.manager_pop_remove);

        TextView finish = (TextView) poppupView.findViewById(R.id.manager_pop_finish);
        TextView join = (TextView) poppupView.findViewById(R.id.manager_pop_join);
        TextView edite = (TextView) poppupView.findViewById(R.id.manager_pop_edite);
        ImageView avatar = (ImageView) poppupView.findViewById(R.id.manager_pop_avatar);
        TextView name = (TextView) poppupView.findViewById(R.id.manager_pop_name);
        TextView toModerator = (TextView) poppupView.findViewById(R.id.manager_pop_to_moderator);

        TextView deletaModerator = (TextView) poppupView.findViewById(R.id.manager_pop_delete_moderator);
        TextView retiredModerator = (TextView) poppupView.findViewById(R.id.manager_pop_retired_moderator);
        TextView retiredManager = (TextView) poppupView.findViewById(R.id.manager_pop_retired_manager);

        // The popup is shown before the avatar and name are filled; the views refresh once they
        // are set.
        UtilsShowWindow.showNoticePop(mContext,poppupView,view,"#ffffff",ViewGroup.LayoutParams.WRAP_CONTENT,true);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsShowWindow.mPopupWindow.dismiss();
            }
        });
        GlideUtils.loadCircleImage(mContext,bean.getUser_avatar(),avatar,"", UtilDpOrPx.dip2px(mContext,25),UtilDpOrPx.dip2px(mContext,25));
        name.setText(bean.getUser_name());
        Log.e("tag","------------type------" + type +"-------------" + targetType);
        // Type 4: edit and remove always show. A role-2 row adds the remove-moderator action, a
        // role-3 row adds join and to-moderator, and a role 1 or 4 row adds the creater action.
        if (type == 4){
           edite.setVisibility(View.VISIBLE);
         remove.setVisibility(View.VISIBLE);

            if (targetType == 2) {
                deletaModerator.setVisibility(View.VISIBLE);
            } else if (targetType == 3) {
                join.setVisibility(View.VISIBLE);
                toModerator.setVisibility(View.VISIBLE);
            }else {
                creater.setVisibility(View.VISIBLE);
            }
        }else if (type == 5){
           // Type 5: a role-1 row gets nothing. A role-2 row gets retire and edit only when it is
           // the viewer's own row. Role 3 gets remove, edit and join. Role 4 gets creater, edit
           // and remove.
           if (targetType == 1){
           }else if (targetType == 2){
              if (bean.getId().equals(Constant.mUserData.id)){
                  retiredModerator.setVisibility(View.VISIBLE);
                   edite.setVisibility(View.VISIBLE);
               }
           }else if (targetType == 3){
               remove.setVisibility(View.VISIBLE);
               edite.setVisibility(View.VISIBLE);
               join.setVisibility(View.VISIBLE);
           }else {
               creater.setVisibility(View.VISIBLE);
               edite.setVisibility(View.VISIBLE);
               remove.setVisibility(View.VISIBLE);
           }
       }else if (type == 1){
            // Type 1: only the viewer's own role-3 row gets the retire-manager action, and a
            // role-4 row gets remove; roles 1 and 2 get nothing.
            if (targetType == 1){
            }else if (targetType == 2){
            }else if (targetType == 3){
                if (bean.getId().equals(Constant.mUserData.id)){
                    retiredManager.setVisibility(View.VISIBLE);
                }
            }else {
               remove.setVisibility(View.VISIBLE);
            }
        }

        // Closes the shared popup first, then opens the separate remark editor for the same bean
        // and position.
        edite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilsShowWindow.mPopupWindow != null){
                    UtilsShowWindow.mPopupWindow.dismiss();
                }
                editeCircleCard(bean,position);
            }
        });
        // Unlike the other actions, this does not close the popup; onResume closes it when the
        // fragment returns.
        personal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getId().equals(Constant.mUserData.id)){
                    Intent edite = new Intent(mContext, ActivitySelf.class);
                    startActivity(edite);
                }else {
                    OtherPeopleActivity.startOtherPeopleActivity(mContext,bean.getId());
                }
            }
        });
        // The beans captured here and below are those of the tapped row; each action closes the
        // popup before its request is queued.
        creater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMissPopup(UtilsShowWindow.mPopupWindow);
                VolleyRequestManager.add(mContext, BeanCircleSetManager.class, new VolleyResponseListener<BeanCircleSetManager>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        if (Constant.mUserData != null){
                            params.put("login_user_id",Constant.mUserData.id);
                        }
                        // circleId and the tapped member's id go out as encircle_id and
                        // manager_id.
                        params.put("encircle_id",circleId);
                        params.put("manager_id",bean.getId());
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanCircleSetManager response) {
                        // Resetting page before initData makes the success branch clear the list
                        // and refill it from page 1.
                        page = 1;
                        initData();
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        UtilsToast.showToast(context,failMsg);
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {

                    }
                });
            }
        });
        // Same parameters as the creater action, sent with the BeanSetJoin request class instead.
        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMissPopup(UtilsShowWindow.mPopupWindow);
                VolleyRequestManager.add(mContext, BeanSetJoin.class, new VolleyResponseListener<BeanSetJoin>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        if (Constant.mUserData != null){
                            params.put("login_user_id",Constant.mUserData.id);
                        }
                        params.put("encircle_id",circleId);
                        params.put("manager_id",bean.getId());
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanSetJoin response) {
                        page = 1;
                        initData();
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        UtilsToast.showToast(context,failMsg);
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {

                    }
                });
            }
        });
        // Sends the member's id as remove_user_id and reloads from page 1 on success.
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMissPopup(UtilsShowWindow.mPopupWindow);
                VolleyRequestManager.add(mContext, BeanRemoveCircle.class, new VolleyResponseListener<BeanRemoveCircle>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        if (Constant.mUserData != null){
                            params.put("login_user_id",Constant.mUserData.id);
                        }
                        params.put("encircle_id",circleId);
                        params.put("remove_user_id",bean.getId());
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanRemoveCircle response) {
                        page = 1;
                        initData();
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        UtilsToast.showToast(context,failMsg);
                    }
                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {

                    }
                });
            }
        });
        // This, the remove-moderator and the retire-moderator actions all post BeanToModerator
        // with the same ids; this one sends type "0", the other two send "1".
        toModerator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMissPopup(UtilsShowWindow.mPopupWindow);
                VolleyRequestManager.add(mContext, BeanToModerator.class, new VolleyResponseListener<BeanToModerator>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        // login_user_id is put here without the logged-in check the other actions
                        // use.
                        params.put("login_user_id",Constant.mUserData.id);
                        params.put("encircle_id",circleId);
                        params.put("user_id",bean.getId());
                        params.put("type", String.valueOf(0));
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanToModerator response) {

                        page = 1;
                        initData();

                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        UtilsToast.showToast(context,failMsg);
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {

                    }
                });
            }
        });
        // Same request as the action above except that type is "1"; it reloads from page 1 on
        // success.
        deletaModerator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMissPopup(UtilsShowWindow.mPopupWindow);
                VolleyRequestManager.add(mContext, BeanToModerator.class, new VolleyResponseListener<BeanToModerator>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        params.put("login_user_id",Constant.mUserData.id);
                        params.put("encircle_id",circleId);
                        params.put("user_id",bean.getId());
                        params.put("type", String.valueOf(1));
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanToModerator response) {
                        page = 1;
                        initData();
                        Log.e("tag","------remo------sssss----");
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        Log.e("tag","------remo-----ffff-----"+failMsg );
                        UtilsToast.showToast(context,failMsg);
                    }
                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        Log.e("tag","------remo----------"+error );
                    }
                });
            }
        });

        // Sends the same parameters as the remove-moderator action; its success callback does
        // nothing.
        retiredModerator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMissPopup(UtilsShowWindow.mPopupWindow);
                VolleyRequestManager.add(mContext, BeanToModerator.class, new VolleyResponseListener<BeanToModerator>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        params.put("login_user_id",Constant.mUserData.id);
                        params.put("encircle_id",circleId);
                        params.put("user_id",bean.getId());
                        params.put("type", String.valueOf(1));
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanToModerator response) {

                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        UtilsToast.showToast(context,failMsg);
                    }
                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                    }
                });
            }
        });

         // Sends the same request class and parameters as the join action, then reloads from page
         // 1.
         retiredManager.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 disMissPopup(UtilsShowWindow.mPopupWindow);
                 VolleyRequestManager.add(mContext, BeanSetJoin.class, new VolleyResponseListener<BeanSetJoin>() {
                     @Override
                     public void configParams(Map<String, String> params) {
                         if (Constant.mUserData != null){
                             params.put("login_user_id",Constant.mUserData.id);
                         }
                         params.put("encircle_id",circleId);
                         params.put("manager_id",bean.getId());
                     }

                     @Override
                     public void onSuccessResponse(Context context, BeanSetJoin response) {
                         page = 1;
                         initData();
                     }

                     @Override
                     public void onFailResponse(Context context, String failMsg) {
                         UtilsToast.showToast(context,failMsg);
                     }

                     @Override
                     public void onErrorResponse(Context context, VolleyError error) {

                     }
                 });
             }
         });
    }

    /**
     * Opens a focusable popup centred on the list that shows the member's name, avatar and current
     * remark. It hands the typed text to editeFinish.
     */
    public void  editeCircleCard(BeanPerformanceRanking.DataBean bean,int position){
        View edite = LayoutInflater.from(mContext).inflate(R.layout.circle_edite_card, null);
        TextView cancle = (TextView) edite.findViewById(R.id.circle_edite_cancle);
        TextView  finish = (TextView) edite.findViewById(R.id.circle_edite_finish);
        EditText  content = (EditText) edite.findViewById(R.id.circle_edite_content);
        TextView editeName = (TextView) edite.findViewById(R.id.circle_edite_name);
        ImageView editeAvatar = (ImageView) edite.findViewById(R.id.circle_edite_avatar);
        PopupWindow   editePop = new PopupWindow(edite);
        editePop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        editePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
        editePop.setBackgroundDrawable(new BitmapDrawable());
        editePop.setFocusable(true);
        // Outside touches are not enabled, so cancel, the back key or a successful save closes it.
        editePop.setOutsideTouchable(false);
        //设置可以点击
        editePop.setTouchable(true);
        editePop.update();
        // Centred on the list and shifted 100 pixels upward.
        editePop.showAtLocation(recyclerView, Gravity.CENTER,0,-100);
        // getRemark must not be null here. An empty remark leaves the field blank; otherwise the
        // text is filled in and the cursor moved to its end.
        if (!bean.getRemark().equals("")){
            content.setText(bean.getRemark());
            content.setSelection(content.getText().length());
        }

        // Dims the host window to 0.25 while open; the dismiss listener restores 1.0 however the
        // popup closes.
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
            public void onClick(View v) {
                editePop.dismiss();
            }
        });
        editeName.setText(bean.getUser_name());
        GlideUtils.loadCircleImage(mContext,bean.getUser_avatar(),editeAvatar,"", UtilDpOrPx.dip2px(mContext,61),UtilDpOrPx.dip2px(mContext,61));
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The finish label changes colour once any text is present and is not changed back
                // if the text is cleared.
                if (s.length()>0){
                    finish.setTextColor(Color.parseColor("#4a90e2"));
                }
            }
        });
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a toast and keeps the popup open; otherwise the text and
                // popup go to editeFinish.
                if (content.getText().toString().length() <= 0){
                    UtilsToast.showToast(mContext,"请输入内容");
                }else {
                    editeFinish(bean,content.getText().toString(),editePop);
                }
            }
        });

    }

    /**
     * Saves the remark. On success it updates the bean in place and redraws the adapter without a
     * refetch, then closes the popup, which also restores the window alpha. On failure or error
     * the popup stays open so the text can be sent again.
     */
    public void editeFinish(BeanPerformanceRanking.DataBean bean, final String content, final PopupWindow popup){
        VolleyRequestManager.add(mContext, BeanEditeCard.class, new VolleyResponseListener<BeanEditeCard>() {
            @Override
            public void configParams(Map<String, String> params) {
                // With no logged-in user no parameter is added at all.
                if (Constant.mUserData != null){
                    params.put("login_user_id",Constant.mUserData.id);
                    params.put("encircle_id",circleId);
                    params.put("remark",content);
                    params.put("user_id",bean.getId());
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanEditeCard response) {
                // The bean is the adapter's own item, so setting its remark and calling
                // notifyDataSetChanged shows the new text in the row.
                bean.setRemark(content);
                adapter.notifyDataSetChanged();
                disMissPopup(popup);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(mContext,"保存失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(mContext,"保存失败");
            }
        });
    }

    /**
     * Tolerates null, since the shared static popup may not exist yet.
     */
    public void disMissPopup(PopupWindow popup){
        if (popup != null){
            popup.dismiss();
        }

    }

    /**
     * Applies the alpha to the host window. Exactly 1 clears FLAG_DIM_BEHIND and any other value
     * adds it; setAttributes makes both changes take effect, e.g. 0.25f adds the flag with alpha
     * 0.25.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        // Exact float comparison; callers pass only 0.25f and 1.0f, so each branch is reached.
        if (bgAlpha == 1) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(lp);

    }
}
