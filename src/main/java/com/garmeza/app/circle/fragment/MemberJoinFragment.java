/*
 * Shows the members of one circle, fetched from the server with the circle id from the fragment
 * arguments, either sorted with sticky letter headers and a side letter bar or in server order,
 * switched by a sorting button. The server response stays in unBeanList, and beanList holds the
 * rows on screen. Both adapters read beanList, which is rebuilt from unBeanList by the toggle, by
 * the search box filter and by each reload. Tapping a member opens a profile, or a popup of role
 * actions chosen by the viewer's type argument and the member's role; each action reloads the list
 * when it succeeds. A second popup edits a member's remark and changes it in place.
 */
package com.garmeza.app.circle.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.MemberJoinBean;
import com.garmeza.app.circle.MemberComparator;
import com.garmeza.app.circle.adapter.MemberJoinAdapter;
import com.garmeza.app.circle.adapter.MemberJoinListAdapter;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.app.pinyisearch.PinyinUtils;
import com.garmeza.base.GarmeZaBaseFragment;
import com.garmeza.bean.http.circle.BeanCircleSetManager;
import com.garmeza.bean.http.circle.BeanEditeCard;
import com.garmeza.bean.http.circle.BeanRemoveCircle;
import com.garmeza.bean.http.circle.BeanSetJoin;
import com.garmeza.bean.http.circle.BeanToModerator;
import com.garmeza.common.Constant;
import com.garmeza.customview.ClearEditText;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.GradientUtils;
import com.garmeza.util.SoftKeyboardUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.garmeza.widget.quicksidebar.OnQuickSideBarTouchListener;
import com.garmeza.widget.quicksidebar.QuickSideBarView;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the letter bar's touch listener and as the sorted adapter's click callback, so taps
 * from either list end up in setClickItem.
 */
public class MemberJoinFragment extends GarmeZaBaseFragment implements OnQuickSideBarTouchListener, MemberJoinAdapter.OnClickCallListener {

    /**
     * Read from the "encircle_id" argument and sent with the member-list request and with remark
     * edits. The role actions instead take the circle id from the tapped member's bean.
     */
    private String encircleId = "";

    /**
     * Overwritten in init by the "type" argument, which defaults to 0 when absent, so this initial
     * 1 is never used. Values 2 and 3 make taps open profiles directly. Values 1, 4 and 5 choose
     * which actions the member popup makes visible, and any other value opens the popup without
     * making any action visible.
     */
    private int type = 1;

    MemberJoinAdapter joinAdapter;

    /**
     * Members in the order the server returned them. Only getFollowers replaces it, and every
     * filter or toggle rebuilds beanList from it, so a finished search or toggle never needs a new
     * request.
     */
    List<MemberJoinBean.DataBean.EncircleUserInfoBean> unBeanList = new ArrayList<>();

    /**
     * Rows currently shown. Both adapters were built over this same list object, so it is only
     * changed in place with clear and addAll and never reassigned. Its elements are the same
     * objects as in unBeanList, so changing a bean here also changes it there.
     */
    List<MemberJoinBean.DataBean.EncircleUserInfoBean> beanList = new ArrayList<>();
    /**
     * Scratch map, rebuilt on each side bar letter change, from a first_char value to the row
     * index where it first appears.
     */
    HashMap<String, Integer> letters = new HashMap<>();


    private StickyRecyclerHeadersDecoration headersDecor;
    private ArrayList<String> customLetters;

    private View v_line;
    private RecyclerView rv_recyclerView;
    private RecyclerView rv_recyclerView_unordered;
    private QuickSideBarView sidebar;
    /**
     * True for the sorted view with sticky headers and false for server order. iv_sorting's
     * selected state mirrors it.
     */
    private boolean selectFlag = true;
    private ImageView iv_sorting;
    MemberJoinListAdapter joinListAdapter;
    private ClearEditText mClearEditText;
    private ProgressBar progressBar;
    private RelativeLayout rl_root;
    /**
     * Activity window whose alpha and dim flag backgroundAlpha changes while the remark popup is
     * open.
     */
    private Window window;
    @Override
    protected int getLayoutViewId() {
        return R.layout.fragment_member_join;
    }

    @Override
    protected void init() {
        window = getActivity().getWindow();
        // The fragment must be created with an arguments bundle, because getArguments() is
        // dereferenced without a null check.
        encircleId = getArguments().getString("encircle_id");
        type = getArguments().getInt("type", 0);
        // The comparator must exist before the first reload or keystroke, because getFollowers and
        // filterData both sort with it.
        mComparator = new MemberComparator();
        v_line = mView.findViewById(R.id.v_line);
        iv_sorting = (ImageView) mView.findViewById(R.id.iv_sorting);
        rl_root = (RelativeLayout) mView.findViewById(R.id.rl_root);
        rv_recyclerView = (RecyclerView) mView.findViewById(R.id.rv_recyclerView);
        rv_recyclerView_unordered = (RecyclerView) mView.findViewById(R.id.rv_recyclerView_unordered);
        progressBar = (ProgressBar) mView.findViewById(R.id.progressBar);
        sidebar = (QuickSideBarView) mView.findViewById(R.id.sidebar);
        //搜索框
        mClearEditText = (ClearEditText) mView.findViewById(R.id.garmeza_invite_input);
        LinearLayoutManager mManager = new LinearLayoutManager(mContext);
        mManager.setOrientation(OrientationHelper.VERTICAL);
        // Both adapters wrap the same beanList, and selectFlag decides which of the two
        // RecyclerViews is visible.
        joinAdapter = new MemberJoinAdapter(mContext, beanList);
        rv_recyclerView.setAdapter(joinAdapter);

        joinListAdapter = new MemberJoinListAdapter(R.layout.item_member_list, beanList, mContext);
        rv_recyclerView_unordered.setAdapter(joinListAdapter);

        // Only the sorted list gets sticky headers. The unordered list has no header decoration.
        headersDecor = new StickyRecyclerHeadersDecoration(joinAdapter);
        rv_recyclerView.addItemDecoration(headersDecor);
        rv_recyclerView.setLayoutManager(mManager);
        rv_recyclerView_unordered.setLayoutManager(new LinearLayoutManager(mContext));

        //装修分割线
        GradientUtils.setGradient(v_line, Color.argb(30, 0, 0, 0), Color.alpha(20));

        customLetters = new ArrayList<>();
        sidebar.setOnQuickSideBarTouchListener(this);
        // The button starts selected to match the initial sorted mode.
        iv_sorting.setSelected(selectFlag);

        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every text change, including when the text is cleared from code.
                // Clearing the box in onClick therefore also calls filterData("").
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void setListener() {
        iv_sorting.setOnClickListener(this);
        // The sorted list reports taps through clickItem and the unordered list through
        // BaseQuickAdapter's item listener. Both pass an index into beanList to setClickItem.
        joinAdapter.setListener(this);
        joinListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setClickItem(position);
            }
        });
    }

    @Override
    public void clickItem(int pos) {
        setClickItem(pos);
    }

    /**
     * pos indexes beanList as currently shown, after filtering and any sorting. The flags are
     * checked in order moderator, vice moderator, manager, so a member flagged both moderator and
     * manager gets 1. The result is stored in the targetType field, which personalManager reads,
     * so this assignment has to come before that call.
     */
    public void setClickItem(int pos) {
        if (beanList.get(pos).getIs_moderator().equals("1")){
            targetType = 1;
        }else if (beanList.get(pos).getIs_vice_moderator().equals("1")){
            targetType = 2;
        }else if (beanList.get(pos).getIs_manager().equals("1")){
            targetType = 3;
        }else {
            targetType = 4;
        }
        // Types 2 and 3 never open the action popup. The viewer's own row opens ActivitySelf, and
        // any other member opens that member's OtherPeopleActivity.
        if (type == 3 || type == 2) {
            if (beanList.get(pos).getUser_id().equals(Constant.mUserData.id)) {
                Intent edite = new Intent(mContext, ActivitySelf.class);
                startActivity(edite);
            } else {
                OtherPeopleActivity.startOtherPeopleActivity(mContext, beanList.get(pos).getUser_id());
            }
        } else {
            personalManager(rl_root, type, beanList.get(pos), pos);
        }
    }
    @Override
    protected void getNetworkData() {
        // Each of getFollowers' three callbacks hides the bar again. Reloads started by role
        // actions call getFollowers directly, so they show no bar but still hide it.
        progressBar.setVisibility(View.VISIBLE);
        getFollowers();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sorting:
                // Clearing the text fires the TextWatcher, so filterData("") runs first with the
                // old selectFlag. The lines after it reset beanList from unBeanList again, so the
                // new mode always starts from the full, unfiltered list.
                mClearEditText.getText().clear();
                SoftKeyboardUtils.closeSoftKeyboard(getActivity());
                beanList.clear();
                beanList.addAll(unBeanList);
                // From sorted mode this switches to server order. From server order, beanList is
                // sorted first and then the sorted list is shown.
                if (selectFlag) {
                    selectFlag = false;
                    rv_recyclerView.setVisibility(View.GONE);
                    rv_recyclerView_unordered.setVisibility(View.VISIBLE);
                    joinAdapter.notifyDataSetChanged();
                } else {
                    Collections.sort(beanList, mComparator);
                    selectFlag = true;
                    rv_recyclerView_unordered.setVisibility(View.GONE);
                    rv_recyclerView.setVisibility(View.VISIBLE);
                    joinListAdapter.notifyDataSetChanged();

                }
                iv_sorting.setSelected(selectFlag);
                break;
        }
    }

    MemberComparator mComparator;

    /**
     * Requests the circle's member list with type "4" and the circle id, both lists are filled
     * from the response, and the request is tagged with this fragment so onDestroy can cancel it.
     */
    private void getFollowers() {
        VolleyResponseListener<MemberJoinBean> mResponseListener = new VolleyResponseListener<MemberJoinBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("type", "4");

                params.put("encircle_id", encircleId);
                Log.e("wqq", "传递的绑定第三方的 -- configParams -- " + params);
            }

            @Override
            public void onSuccessResponse(Context context, MemberJoinBean response) {
                // Both lists are cleared before they are refilled, so the repeated reloads after
                // role actions don't duplicate rows.
                unBeanList.clear();
                beanList.clear();
                unBeanList.addAll(response.getData().getEncircle_user_info());
                beanList.addAll(unBeanList);
                // Only beanList is sorted. unBeanList keeps server order, so the toggle can go
                // back to it without a refetch.
                if (selectFlag) {
                    Collections.sort(beanList, mComparator);
                    rv_recyclerView_unordered.setVisibility(View.GONE);
                    rv_recyclerView.setVisibility(View.VISIBLE);
                    joinAdapter.notifyDataSetChanged();
                } else {
                    rv_recyclerView.setVisibility(View.GONE);
                    rv_recyclerView_unordered.setVisibility(View.VISIBLE);
                    joinListAdapter.notifyDataSetChanged();
                }


                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "传递的绑定第三方的 -- onFailResponse -- " + failMsg);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "传递的绑定第三方的 -- onErrorResponse -- " + error);
                progressBar.setVisibility(View.GONE);
            }
        };
        VolleyRequestManager.add(mContext, MemberJoinBean.class, mResponseListener)
                .setTag(this);
    }

    /**
     * Builds the matching subset of unBeanList and copies it into beanList. In sorted mode the
     * matches are sorted; in server order they keep unBeanList's order because the loop walks it
     * front to back.
     */
    private void filterData(String filterStr) {
        List<MemberJoinBean.DataBean.EncircleUserInfoBean> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            // The empty query reuses unBeanList itself rather than a copy. This works because only
            // beanList is cleared below, and unBeanList is left untouched.
            filterDateList = unBeanList;
        } else {
            filterDateList.clear();
            // search the full member list so that shortening the query widens the result again
            for (MemberJoinBean.DataBean.EncircleUserInfoBean sortModel : unBeanList) {
                String name = sortModel.getEncircle_user_name();
                // A member matches if the name contains the query, if the value get1FirstSpell
                // returns for the name starts with the query as is, in lower case or in upper
                // case, or if the query contains the whole name. For example, query "an" matches
                // "Zhang" because indexOf returns 2, and query "Li Wei" matches name "Li" through
                // the last test.
                if (name.indexOf(filterStr.toString()) != -1 ||
                        PinyinUtils.get1FirstSpell(name).startsWith(filterStr.toString())
                        || PinyinUtils.get1FirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                        || PinyinUtils.get1FirstSpell(name).toUpperCase().startsWith(filterStr.toString())
                        || filterStr.toString().contains(name)) {
                    filterDateList.add(sortModel);
                }
            }
        }
        beanList.clear();
        beanList.addAll(filterDateList);
        // Each mode refreshes only the adapter of the list it shows.
        if (selectFlag){
            Collections.sort(beanList, mComparator);
            joinAdapter.notifyDataSetChanged();
        }else {
            joinListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLetterChanged(String letter, int position, float y) {
        // Each first_char maps to its first row in beanList as the sorted list now shows it.
        letters.clear();
        // Walking from the last row down lets smaller indices overwrite larger ones. With
        // first_char values [A, A, B, D], the loop stores D→3, B→2, A→1 and then A→0, so "A"
        // scrolls to row 0.
        for (int i = beanList.size() - 1; i >= 0; i--) {
            letters.put(beanList.get(i).getFirst_char(), i);
        }
        // A letter that no member has leaves the scroll position unchanged.
        if (letters.containsKey(letter)) {
            rv_recyclerView.scrollToPosition(letters.get(letter));
        }
    }

    @Override
    public void onLetterTouching(boolean touching) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the member-list request carries this fragment as its tag. The role and remark
        // requests made here are added without a tag.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }

    /**
     * Fills the shared notice popup with the member's avatar and name, makes some action buttons
     * visible, and wires every button. The type parameter shadows the field, and both callers pass
     * the field. The code only sets buttons to VISIBLE and never hides them, so any button not
     * touched here keeps the visibility its layout declares.
     */
    public void personalManager(View view, int type, MemberJoinBean.DataBean.EncircleUserInfoBean bean, int position) {
        final WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getWidth();
        //获得自定义布局给布局中一个按钮设置监听事件
        View poppupView = LayoutInflater.from(getActivity()).inflate(
                R.layout.circle_personal_manager_pop, null);
        TextView personal = (TextView) poppupView
                .findViewById(R.id.manager_pop_personal);
        TextView creater = (TextView) poppupView
                .findViewById(R.id.manager_pop_creat);
        TextView remove = (TextView) poppupView
                .findViewById(R.id.manager_pop_remove);
        TextView finish = (TextView) poppupView
                .findViewById(R.id.manager_pop_finish);
        TextView join = (TextView) poppupView
                .findViewById(R.id.manager_pop_join);
        TextView edite = (TextView) poppupView
                .findViewById(R.id.manager_pop_edite);
        ImageView avatar = (ImageView) poppupView
                .findViewById(R.id.manager_pop_avatar);
        TextView name = (TextView) poppupView
                .findViewById(R.id.manager_pop_name);
        TextView toModerator = (TextView) poppupView
                .findViewById(R.id.manager_pop_to_moderator);
        TextView deletaModerator = (TextView) poppupView
                .findViewById(R.id.manager_pop_delete_moderator);
        TextView retiredModerator = (TextView) poppupView
                .findViewById(R.id.manager_pop_retired_moderator);
        TextView retiredManager = (TextView) poppupView
                .findViewById(R.id.manager_pop_retired_manager);
        //设置自定义布局
        UtilsShowWindow.showNoticePop(mContext, poppupView, view, "#ffffff", ViewGroup.LayoutParams.WRAP_CONTENT, true);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsShowWindow.mPopupWindow.dismiss();
            }
        });
        GlideUtils.loadCircleImage(
                mContext,
                bean.getEncircle_user_avatar(),
                avatar,
                "",
                UtilDpOrPx.dip2px(mContext, 25),
                UtilDpOrPx.dip2px(mContext, 25)
        );

        name.setText(bean.getEncircle_user_name());

        Log.e("tag","------------type------"+type+"-------------"+targetType);
        //2 副版主 3 管理员
        if (type == 4) {
            edite.setVisibility(View.VISIBLE);
            remove.setVisibility(View.VISIBLE);
            if (targetType == 2) {
                deletaModerator.setVisibility(View.VISIBLE);
            } else if (targetType == 3) {
                join.setVisibility(View.VISIBLE);
                toModerator.setVisibility(View.VISIBLE);
            } else {
                creater.setVisibility(View.VISIBLE);
            }
        } else if (type == 5) {
            if (targetType == 1) {
            } else if (targetType == 2) {
                if (bean.getUser_id().equals(Constant.mUserData.id)) {
                    retiredModerator.setVisibility(View.VISIBLE);
                    edite.setVisibility(View.VISIBLE);
                }
            } else if (targetType == 3) {
                remove.setVisibility(View.VISIBLE);
                edite.setVisibility(View.VISIBLE);
                join.setVisibility(View.VISIBLE);
            } else {
                creater.setVisibility(View.VISIBLE);
                edite.setVisibility(View.VISIBLE);
                remove.setVisibility(View.VISIBLE);
            }
        } else if (type == 1) {
            if (targetType == 1) {
            } else if (targetType == 2) {
            } else if (targetType == 3) {
                if (bean.getUser_id().equals(Constant.mUserData.id)) {
                    retiredManager.setVisibility(View.VISIBLE);
                }
            } else {
                remove.setVisibility(View.VISIBLE);
            }
        }

        //创建编辑名片
        edite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu popup is closed before the remark popup opens, so only one of them is
                // on screen at a time.
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.mPopupWindow.dismiss();
                }
                editeCircleCard(bean, position);
            }
        });
        //创建个人主页
        personal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the action buttons, this one opens a profile without dismissing the menu
                // popup.
                if (bean.getUser_id().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(mContext, ActivitySelf.class);
                    startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(mContext, bean.getUser_id());
                }
            }
        });
        //创建者 任免管理员
        creater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes before the request is sent, so it stays closed whatever the
                // result.
                disMissPopup(UtilsShowWindow.mPopupWindow);
                VolleyRequestManager
                        .add(mContext, BeanCircleSetManager.class, new VolleyResponseListener<BeanCircleSetManager>() {
                            @Override
                            public void configParams(Map<String, String> params) {
                                if (Constant.mUserData != null) {
                                    params.put("login_user_id", Constant.mUserData.id);
                                }
                                // The member's own encircle_id is sent here, not this fragment's
                                // encircleId field.
                                params.put("encircle_id", bean.getEncircle_id());
                                params.put("manager_id", bean.getUser_id());
                            }

                            @Override
                            public void onSuccessResponse(Context context, BeanCircleSetManager response) {
                                // Each successful role change reloads the whole member list.
                                // Failures and errors in this request leave the list unchanged and
                                // show a toast.
                                getFollowers();
                            }

                            @Override
                            public void onFailResponse(Context context, String failMsg) {
                                UtilsToast.showToast(mContext, failMsg);
                            }

                            @Override
                            public void onErrorResponse(Context context, VolleyError error) {
                                // Network errors show a generic toast, while server-reported
                                // failures show the server's message.
                                UtilsToast.showToast(mContext, "操作失败");
                            }
                        });
            }
        });
        // Sends the same three parameters as the creator button, but parses the reply as
        // BeanSetJoin. Network errors here are silent.
        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMissPopup(UtilsShowWindow.mPopupWindow);
                VolleyRequestManager
                        .add(mContext, BeanSetJoin.class, new VolleyResponseListener<BeanSetJoin>() {
                            @Override
                            public void configParams(Map<String, String> params) {
                                if (Constant.mUserData != null) {
                                    params.put("login_user_id", Constant.mUserData.id);
                                }
                                params.put("encircle_id", bean.getEncircle_id());
                                params.put("manager_id", bean.getUser_id());
                            }

                            @Override
                            public void onSuccessResponse(Context context, BeanSetJoin response) {
                                getFollowers();
                            }

                            @Override
                            public void onFailResponse(Context context, String failMsg) {
                                UtilsToast.showToast(mContext, failMsg);
                            }

                            @Override
                            public void onErrorResponse(Context context, VolleyError error) {

                            }
                        });
            }
        });
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMissPopup(UtilsShowWindow.mPopupWindow);
                VolleyRequestManager
                        .add(mContext, BeanRemoveCircle.class, new VolleyResponseListener<BeanRemoveCircle>() {
                            @Override
                            public void configParams(Map<String, String> params) {
                                if (Constant.mUserData != null) {
                                    params.put("login_user_id", Constant.mUserData.id);
                                }
                                params.put("encircle_id", bean.getEncircle_id());
                                // Removal sends the member under the key remove_user_id, where the
                                // other role actions use manager_id or user_id.
                                params.put("remove_user_id", bean.getUser_id());
                            }

                            @Override
                            public void onSuccessResponse(Context context, BeanRemoveCircle response) {
                                getFollowers();
                            }

                            @Override
                            public void onFailResponse(Context context, String failMsg) {
                                UtilsToast.showToast(mContext, failMsg);
                            }

                            @Override
                            public void onErrorResponse(Context context, VolleyError error) {
                                UtilsToast.showToast(mContext, "操作失败");
                            }
                        });
            }
        });
        // Sends type "0" with the member's user_id. The delete-moderator and retire-moderator
        // buttons send the same request with type "1".
        toModerator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMissPopup(UtilsShowWindow.mPopupWindow);
                VolleyRequestManager
                        .add(mContext, BeanToModerator.class, new VolleyResponseListener<BeanToModerator>() {
                            @Override
                            public void configParams(Map<String, String> params) {
                                // This block and the other BeanToModerator requests read
                                // Constant.mUserData.id without the null check the other actions
                                // use.
                                params.put("login_user_id", Constant.mUserData.id);
                                params.put("encircle_id", bean.getEncircle_id());
                                params.put("user_id", bean.getUser_id());
                                params.put("type", String.valueOf(0)); //副版主
                            }

                            @Override
                            public void onSuccessResponse(Context context, BeanToModerator response) {
                                getFollowers();
                            }

                            @Override
                            public void onFailResponse(Context context, String failMsg) {
                                UtilsToast.showToast(mContext, failMsg);
                            }

                            @Override
                            public void onErrorResponse(Context context, VolleyError error) {

                            }
                        });
            }
        });
        // Builds a request identical to retiredModerator's. The two differ only in which viewer
        // and target combinations make them visible.
        deletaModerator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMissPopup(UtilsShowWindow.mPopupWindow);
                VolleyRequestManager
                        .add(mContext, BeanToModerator.class, new VolleyResponseListener<BeanToModerator>() {
                            @Override
                            public void configParams(Map<String, String> params) {
                                params.put("login_user_id", Constant.mUserData.id);
                                params.put("encircle_id", bean.getEncircle_id());
                                params.put("user_id", bean.getUser_id());
                                params.put("type", String.valueOf(1));
                            }

                            @Override
                            public void onSuccessResponse(Context context, BeanToModerator response) {
                                getFollowers();
                                Log.e("tag","------remo------sssss----");
                            }

                            @Override
                            public void onFailResponse(Context context, String failMsg) {
                                Log.e("tag","------remo-----ffff-----"+failMsg);
                                UtilsToast.showToast(mContext, failMsg);
                            }

                            @Override
                            public void onErrorResponse(Context context, VolleyError error) {
                                Log.e("tag","------remo----------"+error);
                            }
                        });
            }
        });
        retiredModerator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMissPopup(UtilsShowWindow.mPopupWindow);
                VolleyRequestManager
                        .add(mContext, BeanToModerator.class, new VolleyResponseListener<BeanToModerator>() {
                            @Override
                            public void configParams(Map<String, String> params) {
                                params.put("login_user_id", Constant.mUserData.id);
                                params.put("encircle_id", bean.getEncircle_id());
                                params.put("user_id", bean.getUser_id());
                                params.put("type", String.valueOf(1));
                            }

                            @Override
                            public void onSuccessResponse(Context context, BeanToModerator response) {
                                getFollowers();
                            }

                            @Override
                            public void onFailResponse(Context context, String failMsg) {
                                UtilsToast.showToast(mContext, failMsg);
                            }

                            @Override
                            public void onErrorResponse(Context context, VolleyError error) {

                            }
                        });
            }
        });
        // Sends the same request as the join button, and is shown only to a type 1 viewer on their
        // own manager row.
        retiredManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMissPopup(UtilsShowWindow.mPopupWindow);
                VolleyRequestManager
                        .add(mContext, BeanSetJoin.class, new VolleyResponseListener<BeanSetJoin>() {
                            @Override
                            public void configParams(Map<String, String> params) {
                                if (Constant.mUserData != null) {
                                    params.put("login_user_id", Constant.mUserData.id);
                                }
                                params.put("encircle_id", bean.getEncircle_id());
                                params.put("manager_id", bean.getUser_id());
                            }

                            @Override
                            public void onSuccessResponse(Context context, BeanSetJoin response) {
                                getFollowers();
                            }

                            @Override
                            public void onFailResponse(Context context, String failMsg) {
                                UtilsToast.showToast(mContext, failMsg);
                            }

                            @Override
                            public void onErrorResponse(Context context, VolleyError error) {

                            }
                        });
            }
        });
    }

    /**
     * Builds its own focusable PopupWindow instead of the shared one, so the EditText can take
     * keyboard input. Outside touches do not dismiss it. The position argument is accepted but not
     * read in this method.
     */
    public void editeCircleCard(MemberJoinBean.DataBean.EncircleUserInfoBean bean, int position) {
        View edite = LayoutInflater.from(mContext).inflate(
                R.layout.circle_edite_card, null);
        TextView cancle = (TextView) edite.findViewById(R.id.circle_edite_cancle);
        final TextView finish = (TextView) edite.findViewById(R.id.circle_edite_finish);
        final EditText content = (EditText) edite.findViewById(R.id.circle_edite_content);
        TextView editeName = (TextView) edite.findViewById(R.id.circle_edite_name);
        ImageView editeAvatar = (ImageView) edite.findViewById(R.id.circle_edite_avatar);
        final PopupWindow editePop = new PopupWindow(edite);
        editePop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        editePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        editePop.setBackgroundDrawable(new BitmapDrawable());
        editePop.setFocusable(true);
        editePop.setOutsideTouchable(false);
        editePop.setTouchable(true);
        editePop.update();
        // Centred on rl_root and moved 100 pixels up, since showAtLocation offsets are in pixels.
        editePop.showAtLocation(rl_root, Gravity.CENTER, 0, -100);
        // An existing remark is shown with the cursor at its end. getRemark() must not return
        // null, because equals is called on it.
        if (!bean.getRemark().equals("")) {
            content.setText(bean.getRemark());
            content.setSelection(content.getText().length());
        }
        // The window is dimmed while the popup shows. The dismiss listener below restores full
        // opacity on every way the popup closes: cancel, a successful save, or dismiss from
        // elsewhere.
        if (editePop.isShowing()) {
            backgroundAlpha(0.25f);
        }
        editePop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editePop.dismiss();
            }
        });
        //修编名片
        editeName.setText(bean.getEncircle_user_name());
        GlideUtils.loadCircleImage(
                mContext,
                bean.getEncircle_user_avatar(),
                editeAvatar,
                "",
                UtilDpOrPx.dip2px(mContext, 61),
                UtilDpOrPx.dip2px(mContext, 61)
        );

        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The finish button turns blue once the remark field holds any text.
                if (s.length() > 0) {
                    finish.setTextColor(Color.parseColor("#4a90e2"));
                }
            }
        });
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is refused with a toast and the popup stays open. Otherwise the
                // remark is sent, and saved and the popup closed once the server accepts it.
                if (content.getText().toString().length() <= 0) {
                    UtilsToast.showToast(mContext, "请输入内容");
                } else {
                    editeFinish(bean, content.getText().toString(), editePop);
                }
            }
        });
    }

    /**
     * Sends the remark for the member in this fragment's circle. All four parameters are put only
     * when Constant.mUserData is non-null. On success the remark is written into the shared bean,
     * so both lists show it without a reload.
     */
    public void editeFinish(MemberJoinBean.DataBean.EncircleUserInfoBean bean, String content, PopupWindow popup) {
        VolleyRequestManager
                .add(mContext, BeanEditeCard.class, new VolleyResponseListener<BeanEditeCard>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        if (Constant.mUserData != null) {
                            params.put("login_user_id", Constant.mUserData.id);
                            params.put("encircle_id", encircleId);
                            params.put("remark", content);
                            params.put("user_id", bean.getUser_id());
                        }
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanEditeCard response) {
                        bean.setRemark(content);
                        // Only the sorted adapter is refreshed after a save.
                        joinAdapter.notifyDataSetChanged();
                        // Dismissing fires the popup's dismiss listener, which calls
                        // backgroundAlpha(1f) to undim the window.
                        disMissPopup(popup);
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        // On failure the popup stays open with the text, so the user can tap
                        // finish again.
                        UtilsToast.showToast(mContext, "保存失败");
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        UtilsToast.showToast(mContext, "保存失败");
                    }
                });
    }

    /**
     * Role of the last tapped member: 1 if is_moderator is "1", 2 for is_vice_moderator, 3 for
     * is_manager, 4 otherwise. setClickItem writes it, and personalManager reads it to choose
     * buttons.
     */
    private int targetType ;
    /**
     * Ignores null, so callers can pass the static popup field even when no popup has been
     * created.
     */
    public void disMissPopup(PopupWindow popup) {
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * Only exactly 1 clears the dim flag. Any other value, such as 0.25f, sets the alpha and adds
     * FLAG_DIM_BEHIND. The changed attributes take effect only when setAttributes writes them
     * back.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(lp);
    }
}
