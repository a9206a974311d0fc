/*
 * Shows the user's level progress, coin balance and task checklists, and refetches them in
 * onResume each time the screen returns. getPinbiTask's success callback resets the shared
 * counters newTotal and dayTotal. It then fills the level bar through initNewGrade and
 * initProgress, the daily rows through initNewDay, and either the novice rows through initNewTask
 * or, once the novice block is complete, a popup guarded by a stored flag. getGradeData follows
 * the same pattern over BeanGrade through initGrade, initDay and initNew. Invite sharing goes
 * through share, which builds a link from a cached or fetched URL plus the user id, throttled by
 * isFastClicl.
 */
package com.garmeza.app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.base.util.SharedPreferencesUtil;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.activity.PhotoPublishEditActivity;
import com.garmeza.app.circle.ActivityCreateAndEditCircles;
import com.garmeza.app.login.LoginUtils;
import com.garmeza.app.pinyiinvite.GarmezaInviteContent;
import com.garmeza.bean.ShareUrl;
import com.garmeza.bean.http.BeanGetShareUrl;
import com.garmeza.bean.http.home.BeanGrade;
import com.garmeza.bean.http.home.PinBiTaskBean;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.Judge;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.garmeza.wallet.PinBiRecordActivity;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Map;

/**
 * 成长系统
 */
public class ActivityGrade extends BaseActivity {
    @Bind(R.id.grade_back)
    ImageView gradeBack;
    @Bind(R.id.tv_pinbi_record) //点击bi币糖进入该页面
    TextView pinbi_record;
    @Bind(R.id.tv_pinbi_all) //用户所拥有的的bi币糖总量
    TextView pinbi_all;

    /**
     * Overlay that only the two success callbacks hide. The fail and error callbacks hide gradePro
     * instead, so this overlay stays up when a request does not succeed.
     */
    @Bind(R.id.grade_loading)
    RelativeLayout gradeLoading;
    @Bind(R.id.grade_pro)
    ProgressBar gradePro;
    /**
     * gradePro1 to gradePro4 are the four quarter segments of one level bar. Each covers 25% of
     * the span between the current level's start and end values, and they fill from first to
     * fourth in initNewGrade and initGrade.
     */
    @Bind(R.id.grade_pro1)
    ProgressBar gradePro1;
    /**
     * Set to "LV" plus the level number before the level cap check, so it is filled even for
     * levels above 29, where the other level views are left alone.
     */
    @Bind(R.id.grade_grade)
    TextView gradeGrade;
    /**
     * Shows the gap to the current level's end value. initNewGrade writes a bare number of coins;
     * initGrade writes a full sentence naming the next level.
     */
    @Bind(R.id.grade_need)
    TextView gradeNeed;
    @Bind(R.id.grade_pro2)
    ProgressBar gradePro2;
    @Bind(R.id.grade_pro3)
    ProgressBar gradePro3;
    @Bind(R.id.grade_pro4)
    ProgressBar gradePro4;
    /**
     * gradeProStart and gradeProStop label the two ends of the bar with the current level and the
     * one after it.
     */
    @Bind(R.id.grade_pro_start)
    TextView gradeProStart;
    @Bind(R.id.grade_pro_stop)
    TextView gradeProStop;
    /**
     * Container of the novice rows. It is hidden once the server reports the novice block
     * complete, and then no novice row is filled.
     */
    @Bind(R.id.grade_new_task)
    LinearLayout gradeNewTask;
    @Bind(R.id.grade_avatar)
    ImageView gradeAvatar;
    @Bind(R.id.grade_bindphone)
    ImageView gradeBindphone;
    @Bind(R.id.grade_bindphone_finish)
    TextView gradeBindphoneFinish;
    @Bind(R.id.grade_bindphone_get)
    TextView gradeBindphoneGet;
    @Bind(R.id.grade_bindphone_title)
    TextView gradeBindphoneTitle;
    @Bind(R.id.grade_bindphone_item)
    RelativeLayout gradeBindphoneItem;
    @Bind(R.id.grade_creatcircle)
    ImageView gradeCreatcircle;
    @Bind(R.id.grade_creatcircle_item_finish)
    TextView gradeCreatcircleItemFinish;
    @Bind(R.id.grade_creatcircle_title)
    TextView gradeCreatcircleTitle;
    @Bind(R.id.grade_creatcircle_item)
    RelativeLayout gradeCreatcircleItem;
    @Bind(R.id.grade_circle_get)
    TextView gradeCircleGet;
    @Bind(R.id.grade_publish)
    ImageView gradePublish;
    @Bind(R.id.grade_publish_item_finish)
    TextView gradePublishItemFinish;
    @Bind(R.id.grade_publish_pinbi)
    TextView gradePublishPinbi;
    @Bind(R.id.grade_publish_title)
    TextView gradePublishTitle;
    @Bind(R.id.grade_publish_item)
    RelativeLayout gradePublishItem;
    @Bind(R.id.grade_publish_get)
    TextView gradePublishGet;
    @Bind(R.id.grade_information)
    ImageView gradeInformation;
    @Bind(R.id.grade_information_finish)
    TextView gradeInformationFinish;
    @Bind(R.id.grade_information_title)
    TextView gradeInformationTitle;
    @Bind(R.id.grade_information_item)
    RelativeLayout gradeInformationItem;
    @Bind(R.id.grade_information_get)
    TextView gradeInformationGet;
    @Bind(R.id.grade_login_finish)
    TextView gradeLoginFinish;
    @Bind(R.id.grade_login_get)
    TextView gradeLoginGet;
    @Bind(R.id.grade_login_avatar)
    ImageView gradeLoginAvatar;
    @Bind(R.id.grade_login_title)
    TextView gradeLoginTitle;
    @Bind(R.id.grade_edite_avatar)
    ImageView gradeEditeAvatar;
    @Bind(R.id.grade_up_avatar_finish)
    TextView gradeUpAvatarFinish;
    @Bind(R.id.grade_up_avatar_item)
    RelativeLayout gradeUpAvatarItem;
    @Bind(R.id.grade_up_avatar_title)
    TextView gradeUpAvatarTitle;
    @Bind(R.id.grade_avatar_get)
    TextView gradeAvatarGet;
    /**
     * Shows "(n/2)" built from newTotal by initNewTask or initNew.
     */
    @Bind(R.id.grade_new_total)
    TextView gradeNewTotal;
    /**
     * Shows "(n/2)" built from dayTotal by initNewDay or initDay.
     */
    @Bind(R.id.grade_day_total)
    TextView gradeDayTotal;
    @Bind(R.id.grade_day_publish)
    ImageView gradeDayPublish;
    @Bind(R.id.grade_day_publish_item_finish)
    TextView gradeDayPublishItemFinish;
    @Bind(R.id.grade_day_publish_title)
    TextView gradeDayPublishTitle;
    @Bind(R.id.grade_day_publish_item)
    RelativeLayout gradeDayPublishItem;
    @Bind(R.id.grade_day_publish_get)
    TextView gradeDayPublishGet;
    @Bind(R.id.grade_day_praise)
    ImageView gradeDayPraise;
    @Bind(R.id.grade_day_praise_item_finish)
    TextView gradeDayPraiseItemFinish;
    @Bind(R.id.grade_day_praise_pinbi)
    TextView gradeDayPraisePinbi;
    @Bind(R.id.grade_day_praise_title)
    TextView gradeDayPraiseTitle;
    @Bind(R.id.grade_day_praise_item)
    RelativeLayout gradeDayPraiseItem;
    @Bind(R.id.grade_day_praise_get)
    TextView gradeDayPraiseGet;
    @Bind(R.id.grade_day_comment)
    ImageView gradeDayComment;
    @Bind(R.id.grade_day_comment_item_finish)
    TextView gradeDayCommentItemFinish;
    @Bind(R.id.grade_day_comment_title)
    TextView gradeDayCommentTitle;
    @Bind(R.id.grade_day_comment_item)
    RelativeLayout gradeDayCommentItem;
    @Bind(R.id.grade_day_comment_get)
    TextView gradeDayCommentGet;
    @Bind(R.id.grade_day_reprinted)
    ImageView gradeDayReprinted;
    @Bind(R.id.grade_day_reprinted_item_finish)
    TextView gradeDayReprintedItemFinish;
    @Bind(R.id.grade_day_reprinted_title)
    TextView gradeDayReprintedTitle;
    @Bind(R.id.grade_day_reprinted_item)
    RelativeLayout gradeDayReprintedItem;
    @Bind(R.id.grade_day_reprinted_get)
    TextView gradeDayReprintedGet;
    @Bind(R.id.grade_day_invite)
    ImageView gradeDayInvite;
    @Bind(R.id.grade_day_invite_item_finish)
    TextView gradeDayInviteItemFinish;
    @Bind(R.id.grade_day_invite_item)
    RelativeLayout gradeDayInviteItem;
    @Bind(R.id.grade_day_invite_get)
    TextView gradeDayInviteGet;
    @Bind(R.id.grade_day_invite_title)
    TextView gradeDayInviteTitle;
    @Bind(R.id.grade_day_befeature)
    ImageView gradeDayBefeature;
    @Bind(R.id.grade_day_feature_item_finish)
    TextView gradeDayFeatureItemFinish;
    @Bind(R.id.grade_day_feature_title)
    TextView gradeDayFeatureTitle;
    @Bind(R.id.grade_day_feature_item)
    RelativeLayout gradeDayFeatureItem;
    @Bind(R.id.grade_day_feature_get)
    TextView gradeDayFeatureGet;
    /**
     * The daily login row only receives its title and description in initDay; no completion flag
     * is read for it and it is never counted.
     */
    @Bind(R.id.grade_day_login)
    ImageView gradeDayLogin;
    @Bind(R.id.grade_day_login_get)
    TextView gradeDayLoginGet;
    @Bind(R.id.grade_day_login_title)
    TextView gradeDayLoginTitle;
    @Bind(R.id.grade_day_comment_pinbi)
    TextView gradeDayCommenPinbi; //发评论捡bi币
    @Bind(R.id.grade_day_invite_pinbi)
    TextView gradeDayInvitePinbi;//邀请好友得bi币糖
    @Bind(R.id.grade_day_reprinted_pinbi)
    TextView gradeDayReprintedPinbi; //转发分享捡bi币糖
    @Bind(R.id.grade_day_feature_pinbi)
    TextView gradeDayFeaturePinbi;//被选中得bi币糖
    /**
     * Read from the "user_id" intent extra in onCreate and only passed on to the record screen;
     * every request in this class sends Constant.mUserData.id instead.
     */
    private String user_id;


    /**
     * Set to this in onCreate. share and the share callback cast it back to Activity, which holds
     * because this activity is the only value ever assigned.
     */
    private Context mContext;
    /**
     * Counts of finished novice and daily tasks, shown as "(n/2)". Reset on each successful
     * response.
     */
    private int newTotal, dayTotal;
    /**
     * Share buttons found in the sheet inflated by showInvitePopup. They are null until that
     * method runs and are replaced with new views on every call.
     */
    private LinearLayout wx_share, qq_share, friends_surise_share, qq_zoon_share, sina_share;
    /**
     * Invite logo attached to every share. Built in onCreate so it exists before any share button
     * can be tapped.
     */
    private UMImage umImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade);
        // Binding has to follow setContentView, because ButterKnife looks each @Bind id up in the
        // inflated layout; views used before this line would still be null fields.
        ButterKnife.bind(this);
        umImage = new UMImage(this, R.drawable.ic_invite_logo);
        mContext = this;
        // Null when the starting intent has no "user_id" extra; the record screen then receives a
        // null extra.
        user_id = getIntent().getStringExtra("user_id");
        // Loads the avatar once at creation; unlike the task data, it is not refreshed in
        // onResume.
        initdata();
        Log.e("log","-------long------"+Long.MAX_VALUE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so a task finished in a screen opened from a row here shows
        // as done when the user comes back.
        getPinbiTask();
        // Stores the current time in milliseconds, as a string, under "has_jump_level" on each
        // resume; nothing in this class reads it back.
        SharedPreferencesUtil.put(this, "has_jump_level", String.valueOf(System.currentTimeMillis()));
    }

    private void initdata() {
        // Loads Constant.mUserData.user_avatar as a circle 80dp square, converted to pixels for
        // this device's density. mUserData is read with no null check, so a user must be set
        // before this screen is created.
        GlideUtils.loadCircleImage(mContext, Constant.mUserData.user_avatar, gradeAvatar, "", UtilDpOrPx.dip2px(mContext, 80), UtilDpOrPx.dip2px(mContext, 80));
    }

    /**
     * Only clicks from R.id.grade_back and R.id.tv_pinbi_record act; a click from any other view
     * bound by this annotation reaches default and does nothing here.
     */
    @OnClick({2131690450, 2131690451, 2131690472, 2131690468, 2131690477, 2131690473, 2131690479, 2131690483,
            2131690478, 2131690488, 2131690484, 2131690502, 2131690498, 2131690508, 2131690503, 2131690514, 2131690509,
            2131690520, 2131690515, 2131690526, 2131690521, 2131690532, 2131690527})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.grade_back:
                finish();
                break;
            case R.id.tv_pinbi_record://点击bi币糖进入账单明细
                // A fresh Intent only carries user_id; PinBiRecordActivity.JumpTo takes it with
                // the context to open the record screen.
                Intent mIntent = new Intent();
                mIntent.putExtra("user_id", user_id);
                PinBiRecordActivity.JumpTo(mContext, mIntent);
                break;
            default:
                break;
        }
    }

//获得等级经验

    public void getPinbiTask() {
        // The request is described only by PinBiTaskBean.class and this listener: configParams
        // supplies its form fields, and exactly one of the three response callbacks handles the
        // outcome.
        VolleyResponseListener<PinBiTaskBean> mResponseListener = new VolleyResponseListener<PinBiTaskBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                // With no user data, login_user_id is not added and the login screen is opened
                // instead.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                } else {//如果用户未登录或登录状态已过期进入登录界面
                    LoginUtils.goToLogin(mContext);
                }
                Log.e("tag","-------------");
            }

            @Override
            public void onSuccessResponse(Context context, PinBiTaskBean bean) {
                gradeLoading.setVisibility(View.INVISIBLE);
                // Both counters are reset before the init methods increment them. onResume
                // refetches on every return to this screen, so without the reset the counts would
                // keep growing across visits. newTotal starts at 1, so the shown count already
                // includes one task before the checked rows add theirs; dayTotal starts at 0.
                newTotal = 1;
                dayTotal = 0;
                initNewGrade(bean);
                initNewDay(bean);
                // Only is_complete == 1 hides the novice block; 0 or any other value fills the
                // novice rows through initNewTask.
                if (bean.getData().getNovice_task().getIs_complete() == 1) { //判断是否完成新手任务
                    gradeNewTask.setVisibility(View.GONE);
                    // showNewTaskPopup writes "new_task" as true before it shows anything, so
                    // later resumes skip the popup until that stored value is cleared.
                    if (!SharedPreferencesUtil.getBooleanValue(mContext, "new_task")) { //判断新手任务弹框不能再弹出
                        showNewTaskPopup();
                    }
                } else { //将数据填充
                    initNewTask(bean);
                }
                Log.i("log", "-----ssss-------" + SharedPreferencesUtil.getBooleanValue(mContext, "new_task"));

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Only gradePro is hidden here; the gradeLoading overlay stays visible, and every
                // row keeps whatever an earlier response put in it.
                gradePro.setVisibility(View.INVISIBLE);
                Log.i("log", "-----ffff-------" + failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                gradePro.setVisibility(View.INVISIBLE);
                Log.i("log", "-----eeee-------" + error);

            }
        };
        // Tagging with this activity lets onDestroy cancel this request through
        // cancleRequestByTag.
        VolleyRequestManager.add(mContext, PinBiTaskBean.class, mResponseListener).setTag(this);
    }
    //bi币进度条显示成长值

    private void initNewGrade(PinBiTaskBean bean) {
        // The level is 1-based into pinbi_config: level n reads entry n - 1, whose S and E bound
        // that level's coin range, so the level must be at least 1 for the lookup to stay in the
        // list.
        int index = bean.getData().getPinbi_lv();
        gradeGrade.setText("LV" + index);
        // Levels above 29 skip every update below, leaving the level labels, the coin total and
        // all four bars as they were.
        if (bean.getData().getPinbi_lv() <= 29) {
            gradeProStart.setText("LV." + index);
            gradeProStop.setText("LV." + (index + 1));
            pinbi_all.setText(String.valueOf(bean.getData().getPinbi()));
                    // Remaining coins to the next level is E minus the balance; with E = 200 and a
                    // balance of 160 the label shows 40.
                    gradeNeed.setText(String.valueOf(bean.getData().getPinbi_config().get(index - 1).getE() - bean.getData().getPinbi()));
            int s = bean.getData().getPinbi_config().get(index - 1).getS();
            int e = bean.getData().getPinbi_config().get(index - 1).getE();
            // The cast makes this a float division giving progress within the level: with S = 100,
            // E = 200 and 160 coins, (160 - 100) / 100 = 0.6. Equal S and E give Infinity or NaN
            // instead of an exception; NaN fails every test below and reaches the last branch,
            // where the int cast yields 0.
            float persent = (float) (bean.getData().getPinbi() - s) / (e - s);
            // Each quarter fills one bar. 0.6 falls in the third branch, so bars 1 and 2 are full
            // and bar 3 gets (0.6 - 0.5) / 0.25 * 100 = 40. Bars past the current quarter are not
            // written, and ProgressBar clamps values outside 0..100.
            if (persent <= 0.25) {
                initProgress(gradePro1, (int) ((persent / 0.25) * 100));
            } else if (persent <= 0.5) {
                initProgress(gradePro1, 100);
                initProgress(gradePro2, (int) (((persent - 0.25) / 0.25) * 100));
            } else if (persent <= 0.75) {
                initProgress(gradePro1, 100);
                initProgress(gradePro2, 100);
                initProgress(gradePro3, (int) (((persent - 0.5) / 0.25) * 100));
            } else {
                initProgress(gradePro1, 100);
                initProgress(gradePro2, 100);
                initProgress(gradePro3, 100);
                initProgress(gradePro4, (int) (((persent - 0.75) / 0.25) * 100));
            }
        }
    }

    /**
     * Fills the two daily rows this request covers, thumbs-up and comment, and adds one to
     * dayTotal for each finished row. The caller must reset dayTotal first.
     */
    public void initNewDay(PinBiTaskBean bean) {
        gradeDayPraiseTitle.setText(bean.getData().getDaily_task().getDaily_thumb_up().getTask_name());
        gradeDayPraiseGet.setText(bean.getData().getDaily_task().getDaily_thumb_up().getTitle_description());
        gradeDayPraisePinbi.setText(bean.getData().getDaily_task().getDaily_thumb_up().getTitle_message());
        gradeDayCommentTitle.setText(bean.getData().getDaily_task().getDaily_comment().getTask_name());
        gradeDayCommenPinbi.setText(bean.getData().getDaily_task().getDaily_comment().getTitle_message());
        gradeDayCommentGet.setText(bean.getData().getDaily_task().getDaily_comment().getTitle_description());
        // is_complete == 0 marks a pending row: the label shows complete_number/number, for
        // example 1/3, and a tap opens ActivityMain. Any other value greys the row, shows
        // number/number, for example 3/3, and counts it.
        if (bean.getData().getDaily_task().getDaily_thumb_up().getIs_complete() == 0) {
            gradeDayPraiseItemFinish.setText(bean.getData().getDaily_task().getDaily_thumb_up().getComplete_number() + "/" + bean.getData().getDaily_task().getDaily_thumb_up().getNumber() + "去完成");
            gradeDayPraiseItemFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityMain.class);
                    // The static flag is set before startActivity, so it is already true when the
                    // started screen runs.
                    Judge.jumpToFind = true;
                    startActivity(intent);
                }
            });

        } else {
            // setFinishColor greys each of the row's four texts, and setFinishBack swaps the
            // label's background.
            setFinishColor(gradeDayPraiseTitle);
            setFinishColor(gradeDayPraiseGet);
            setFinishColor(gradeDayPraiseItemFinish);
            setFinishColor(gradeDayPraisePinbi);
            gradeDayPraiseItemFinish.setText(bean.getData().getDaily_task().getDaily_thumb_up().getNumber() + "/" + bean.getData().getDaily_task().getDaily_thumb_up().getNumber() + "已完成");
            setFinishBack(gradeDayPraiseItemFinish);
            dayTotal++;
        }
        // Same rule as the thumbs-up row: 0 leaves a tap target to ActivityMain, any other value
        // greys the row and counts it.
        if (bean.getData().getDaily_task().getDaily_comment().getIs_complete() == 0) {
            gradeDayCommentItemFinish.setText(bean.getData().getDaily_task().getDaily_comment().getComplete_number() + "/" + bean.getData().getDaily_task().getDaily_comment().getNumber() + "去完成");
            gradeDayCommentItemFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityMain.class);
                    Judge.jumpToFind = true;
                    startActivity(intent);
                }
            });
        } else {
            setFinishColor(gradeDayCommentTitle);
            setFinishColor(gradeDayCommentGet);
            setFinishColor(gradeDayCommentItemFinish);
            setFinishColor(gradeDayCommenPinbi);
            gradeDayCommentItemFinish.setText(bean.getData().getDaily_task().getDaily_comment().getNumber() + "/" + bean.getData().getDaily_task().getDaily_comment().getNumber() + "已完成");
            setFinishBack(gradeDayCommentItemFinish);
            dayTotal++;
        }
        // dayTotal was reset to 0 in onSuccessResponse before this call, so the count shown is
        // the completed rows.
        gradeDayTotal.setText("(" + dayTotal + "/2)");
    }


    /**
     * Fills the registered and personal-information rows. Texts come from novice_task_new, while
     * the completion flag comes from novice_task. Only the information row is checked, so with
     * newTotal at 1 from the caller the label reads (1/2) while it is pending and (2/2) once done.
     */
    public void initNewTask(PinBiTaskBean bean) {
        gradeLoginTitle.setText(bean.getData().getNovice_task_new().getRegistered().getTask_name());
        gradeLoginGet.setText(bean.getData().getNovice_task_new().getRegistered().getTitle_description());
        gradeInformationTitle.setText(bean.getData().getNovice_task_new().getPerfect_personal_information().getTask_name());
        gradeInformationGet.setText(bean.getData().getNovice_task_new().getPerfect_personal_information().getTitle_description());
        // 0 leaves the row live with a tap that opens ActivitySelf; any other value greys the row
        // and adds one to newTotal.
        if (bean.getData().getNovice_task().getPerfect_personal_information() == 0) {
            //填写个人资料
            gradeInformationFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent information = new Intent(mContext, ActivitySelf.class);
                    startActivity(information);
                }
            });
        } else {
            setFinishColor(gradeInformationTitle);
            setFinishColor(gradeInformationGet);
            setFinishColor(gradeInformationFinish);
            gradeInformationFinish.setText("已完成");
            setFinishBack(gradeInformationFinish);
            newTotal++;
        }
        gradeNewTotal.setText("(" + newTotal + "/2)");// 新手任务（2）
    }

    //等级

    public void getGradeData() {
        // Same request flow as getPinbiTask, over BeanGrade. It drives the experience level and
        // the longer novice and daily lists, with the same login fallback in configParams.
        VolleyResponseListener<BeanGrade> mResponseListener = new VolleyResponseListener<BeanGrade>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                } else {//如果用户未登录或登录状态已过期进入登录界面
                    LoginUtils.goToLogin(mContext);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanGrade bean) {
                gradeLoading.setVisibility(View.INVISIBLE);
                // Both counters start at 1 on this path, and each finished row adds one; for
                // example, two finished daily rows show (3/2).
                newTotal = 1;
                dayTotal = 1;
                initGrade(bean);
                initDay(bean);
                // As in getPinbiTask, only is_complete == 1 hides the novice block, and the
                // "new_task" flag limits the popup to one showing.
                if (bean.getData().getNovice_task().getIs_complete() == 1) {
                    gradeNewTask.setVisibility(View.GONE);
                    if (!SharedPreferencesUtil.getBooleanValue(mContext, "new_task")) {
                        showNewTaskPopup();
                    }
                } else {
                    initNew(bean);
                }
                Log.i("log", "-----ssss-------" + SharedPreferencesUtil.getBooleanValue(mContext, "new_task"));

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                gradePro.setVisibility(View.INVISIBLE);
                Log.i("log", "-----ffff-------" + failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                gradePro.setVisibility(View.INVISIBLE);
                Log.i("log", "-----eeee-------" + error);

            }
        };
        // Unlike getPinbiTask, no tag is set on this request.
        VolleyRequestManager.add(mContext, BeanGrade.class, mResponseListener);
    }

    /**
     * Mirrors initNewGrade for experience. Level n reads experience_config entry n - 1, so the
     * level must be at least 1, and levels above 29 leave the labels and bars as they were.
     */
    public void initGrade(BeanGrade bean) {
        int index = bean.getData().getExperience_lv();
        gradeGrade.setText("LV" + index);
        if (bean.getData().getExperience_lv() <= 29) {
            gradeProStart.setText("LV." + index);
            gradeProStop.setText("LV." + (index + 1));
            // The text wraps the gap with the next level number: 450 experience in a level ending
            // at 500, at LV3, reads 50 growth points to reach LV4.
            gradeNeed.setText("还需要" + (bean.getData().getExperience_config().get(index - 1).getE() - bean.getData().getExperience()) + "成长值到达LV" + (index + 1));
            int s = bean.getData().getExperience_config().get(index - 1).getS();
            int e = bean.getData().getExperience_config().get(index - 1).getE();
            // With S = 300, E = 500 and 450 experience, 150 / 200 = 0.75. That matches the third
            // test, so bar 3 gets (0.75 - 0.5) / 0.25 * 100 = 100 and bar 4 is not written: a
            // value on a boundary belongs to the lower branch.
            float persent = (float) (bean.getData().getExperience() - s) / (e - s);
            if (persent <= 0.25) {
                initProgress(gradePro1, (int) ((persent / 0.25) * 100));
            } else if (persent <= 0.5) {
                initProgress(gradePro1, 100);
                initProgress(gradePro2, (int) (((persent - 0.25) / 0.25) * 100));
            } else if (persent <= 0.75) {
                initProgress(gradePro1, 100);
                initProgress(gradePro2, 100);
                initProgress(gradePro3, (int) (((persent - 0.5) / 0.25) * 100));
            } else {
                initProgress(gradePro1, 100);
                initProgress(gradePro2, 100);
                initProgress(gradePro3, 100);
                initProgress(gradePro4, (int) (((persent - 0.75) / 0.25) * 100));
            }
        }

    }

    /**
     * Fixes the range at 0..100 before setting the fill, so every caller passes a percentage.
     * ProgressBar clamps values outside that range. The R.drawable.grade drawable is loaded again
     * from resources on each call and applied after the progress is set.
     */
    public void initProgress(ProgressBar pro, int data) {
        pro.setMax(100);
        pro.setProgress(data);
        Drawable pr = getResources().getDrawable(R.drawable.grade);
        pro.setProgressDrawable(pr);
    }

    /**
     * Fills five checked novice rows (avatar, information, first post, circle and phone) plus the
     * registered row's texts. Texts come from novice_task_new and flags from novice_task; a row at
     * 0 gets a tap target, and any other value is greyed and added to newTotal.
     */
    public void initNew(BeanGrade bean) {
        gradeLoginTitle.setText(bean.getData().getNovice_task_new().getRegistered().getTask_name());
        gradeLoginGet.setText(bean.getData().getNovice_task_new().getRegistered().getTitle_description());
        gradeUpAvatarTitle.setText(bean.getData().getNovice_task_new().getRegisupload_head_portraittered().getTask_name());
        gradeAvatarGet.setText(bean.getData().getNovice_task_new().getRegisupload_head_portraittered().getTitle_description());
        gradeInformationTitle.setText(bean.getData().getNovice_task_new().getPerfect_personal_information().getTask_name());
        gradeInformationGet.setText(bean.getData().getNovice_task_new().getPerfect_personal_information().getTitle_description());
        gradePublishTitle.setText(bean.getData().getNovice_task_new().getStarting_content().getTask_name());
        gradePublishPinbi.setText(bean.getData().getNovice_task_new().getStarting_content().getTitle_message());
        gradePublishGet.setText(bean.getData().getNovice_task_new().getStarting_content().getTitle_description());
        gradeCreatcircleTitle.setText(bean.getData().getNovice_task_new().getCreate_or_join_encircle().getTask_name());
        gradeCircleGet.setText(bean.getData().getNovice_task_new().getCreate_or_join_encircle().getTitle_description());
        gradeBindphoneTitle.setText(bean.getData().getNovice_task_new().getBind_mobile().getTask_name());
        gradeBindphoneGet.setText(bean.getData().getNovice_task_new().getBind_mobile().getTitle_description());
        Log.i("log", "---vvv----" + bean.getData().getNovice_task().getUpload_head_portrait());
        // The avatar and information rows both open ActivitySelf while pending.
        if (bean.getData().getNovice_task().getUpload_head_portrait() == 0) {
            //上传头像
            gradeUpAvatarFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent information = new Intent(mContext, ActivitySelf.class);
                    startActivity(information);
                }
            });
        } else {
            setFinishColor(gradeUpAvatarTitle);
            setFinishColor(gradeAvatarGet);
            setFinishColor(gradeUpAvatarFinish);
            setFinishBack(gradeUpAvatarFinish);
            gradeUpAvatarFinish.setText("已完成");
            newTotal++;
        }
        if (bean.getData().getNovice_task().getPerfect_personal_information() == 0) {
            //填写个人资料
            gradeInformationFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent information = new Intent(mContext, ActivitySelf.class);
                    startActivity(information);
                }
            });
        } else {
            setFinishColor(gradeInformationTitle);
            setFinishColor(gradeInformationGet);
            setFinishColor(gradeInformationFinish);
            gradeInformationFinish.setText("已完成");
            setFinishBack(gradeInformationFinish);
            newTotal++;
        }
        // The publish intent passes fromFLAG "0" and empty CircleID and CircleNAME, the same
        // extras the daily publish and feature rows use below.
        if (bean.getData().getNovice_task().getStarting_content() == 0) {
            gradePublishItemFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent publish = new Intent(mContext, PhotoPublishEditActivity.class);
                    publish.putExtra("fromFLAG", "0");
                    publish.putExtra("CircleID", "");
                    publish.putExtra("CircleNAME", "");
                    startActivity(publish);
                }
            });
        } else {
            setFinishColor(gradePublishTitle);
            setFinishColor(gradePublishGet);
            setFinishColor(gradePublishItemFinish);
            setFinishColor(gradePublishPinbi);
            gradePublishItemFinish.setText("已完成");
            setFinishBack(gradePublishItemFinish);

            newTotal++;
        }
        if (bean.getData().getNovice_task().getCreate_or_join_encircle() == 0) {
            gradeCreatcircleItemFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // startCreateCircle receives this activity directly rather than mContext.
                    ActivityCreateAndEditCircles.startCreateCircle(ActivityGrade.this);
                }
            });
        } else {
            setFinishColor(gradeCreatcircleTitle);
            setFinishColor(gradeCircleGet);
            setFinishColor(gradeCreatcircleItemFinish);
            gradeCreatcircleItemFinish.setText("已完成");
            setFinishBack(gradeCreatcircleItemFinish);
            newTotal++;
        }
        if (bean.getData().getNovice_task().getBind_mobile() == 0) {
            // The phone row listens on its whole item layout, while every other row here listens
            // on its finish label.
            gradeBindphoneItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent bindphone = new Intent(mContext, ActivitySelf.class);
                    startActivity(bindphone);
                }
            });
        } else {
            setFinishColor(gradeBindphoneTitle);
            setFinishColor(gradeBindphoneFinish);
            setFinishColor(gradeBindphoneGet);
            gradeBindphoneFinish.setText("已完成");
            setFinishBack(gradeBindphoneFinish);
            newTotal++;
        }
        // Built from newTotal after all five rows have had their chance to increment it.
        gradeNewTotal.setText("(" + newTotal + "/2)");
    }

    /**
     * Fills seven daily rows. Login gets texts only; each of the other six is either pending, with
     * a complete_number/number label and a tap target, or greyed with number/number and added to
     * dayTotal.
     */
    public void initDay(BeanGrade bean) {
        gradeDayLoginTitle.setText(bean.getData().getDaily_task().getDaily_login().getTask_name());
        gradeDayLoginGet.setText(bean.getData().getDaily_task().getDaily_login().getTitle_description());
        gradeDayPublishTitle.setText(bean.getData().getDaily_task().getDaily_publish_content().getTask_name());
        gradeDayPublishGet.setText(bean.getData().getDaily_task().getDaily_publish_content().getTitle_description());
        gradeDayPraiseTitle.setText(bean.getData().getDaily_task().getDaily_thumb_up().getTask_name());
        gradeDayPraiseGet.setText(bean.getData().getDaily_task().getDaily_thumb_up().getTitle_description());
        gradeDayPraisePinbi.setText(bean.getData().getDaily_task().getDaily_thumb_up().getTitle_message());
        gradeDayCommentTitle.setText(bean.getData().getDaily_task().getDaily_comment().getTask_name());
        gradeDayCommenPinbi.setText(bean.getData().getDaily_task().getDaily_comment().getTitle_message());
        gradeDayCommentGet.setText(bean.getData().getDaily_task().getDaily_comment().getTitle_description());
        gradeDayReprintedTitle.setText(bean.getData().getDaily_task().getDaily_forwarding().getTask_name());
        gradeDayReprintedGet.setText(bean.getData().getDaily_task().getDaily_forwarding().getTitle_description());
        gradeDayReprintedPinbi.setText(bean.getData().getDaily_task().getDaily_forwarding().getTitle_message());
        gradeDayInviteTitle.setText(bean.getData().getDaily_task().getDaily_invite_friend().getTask_name());
        gradeDayInviteGet.setText(bean.getData().getDaily_task().getDaily_invite_friend().getTitle_description());
        gradeDayInvitePinbi.setText(bean.getData().getDaily_task().getDaily_invite_friend().getTitle_message());
        gradeDayFeatureTitle.setText(bean.getData().getDaily_task().getDaily_content_be_selected().getTask_name());
        gradeDayFeatureGet.setText(bean.getData().getDaily_task().getDaily_content_be_selected().getTitle_description());
        gradeDayFeaturePinbi.setText(bean.getData().getDaily_task().getDaily_content_be_selected().getTitle_message());


        // A pending publish row opens the photo publish editor with the same extras as the novice
        // publish row.
        if (bean.getData().getDaily_task().getDaily_publish_content().getIs_complete() == 0) {
            gradeDayPublishItemFinish.setText(bean.getData().getDaily_task().getDaily_publish_content().getComplete_number() + "/" + bean.getData().getDaily_task().getDaily_publish_content().getNumber() + "去完成");
            //发布内容去完成
            gradeDayPublishItemFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent publish = new Intent(mContext, PhotoPublishEditActivity.class);
                    publish.putExtra("fromFLAG", "0");
                    publish.putExtra("CircleID", "");
                    publish.putExtra("CircleNAME", "");
                    startActivity(publish);
                }
            });
        } else {
            setFinishColor(gradeDayPublishTitle);
            setFinishColor(gradeDayPublishGet);
            setFinishColor(gradeDayPublishItemFinish);
            gradeDayPublishItemFinish.setText(bean.getData().getDaily_task().getDaily_publish_content().getNumber() + "/" + bean.getData().getDaily_task().getDaily_publish_content().getNumber() + "已完成");
            setFinishBack(gradeDayPublishItemFinish);
            dayTotal++;
        }
        // Thumbs-up, comment and forwarding rows all open ActivityMain with Judge.jumpToFind set
        // while pending.
        if (bean.getData().getDaily_task().getDaily_thumb_up().getIs_complete() == 0) {
            gradeDayPraiseItemFinish.setText(bean.getData().getDaily_task().getDaily_thumb_up().getComplete_number() + "/" + bean.getData().getDaily_task().getDaily_thumb_up().getNumber() + "去完成");
            gradeDayPraiseItemFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityMain.class);
                    Judge.jumpToFind = true;
                    startActivity(intent);
                }
            });

        } else {
            setFinishColor(gradeDayPraiseTitle);
            setFinishColor(gradeDayPraiseGet);
            setFinishColor(gradeDayPraiseItemFinish);
            setFinishColor(gradeDayPraisePinbi);
            gradeDayPraiseItemFinish.setText(bean.getData().getDaily_task().getDaily_thumb_up().getNumber() + "/" + bean.getData().getDaily_task().getDaily_thumb_up().getNumber() + "已完成");
            setFinishBack(gradeDayPraiseItemFinish);
            dayTotal++;
        }
        if (bean.getData().getDaily_task().getDaily_comment().getIs_complete() == 0) {
            gradeDayCommentItemFinish.setText(bean.getData().getDaily_task().getDaily_comment().getComplete_number() + "/" + bean.getData().getDaily_task().getDaily_comment().getNumber() + "去完成");
            gradeDayCommentItemFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityMain.class);
                    Judge.jumpToFind = true;
                    startActivity(intent);
                }
            });
        } else {
            setFinishColor(gradeDayCommentTitle);
            setFinishColor(gradeDayCommentGet);
            setFinishColor(gradeDayCommentItemFinish);
            setFinishColor(gradeDayCommenPinbi);
            gradeDayCommentItemFinish.setText(bean.getData().getDaily_task().getDaily_comment().getNumber() + "/" + bean.getData().getDaily_task().getDaily_comment().getNumber() + "已完成");
            setFinishBack(gradeDayCommentItemFinish);
            dayTotal++;
        }
        // Forwarding follows the thumbs-up rule: 0 opens ActivityMain with the flag set, any other
        // value greys and counts the row.
        if (bean.getData().getDaily_task().getDaily_forwarding().getIs_complete() == 0) {
            gradeDayReprintedItemFinish.setText(bean.getData().getDaily_task().getDaily_forwarding().getComplete_number() + "/" + bean.getData().getDaily_task().getDaily_forwarding().getNumber() + "去完成");
            gradeDayReprintedItemFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityMain.class);
                    Judge.jumpToFind = true;
                    startActivity(intent);
                }
            });
        } else {
            setFinishColor(gradeDayReprintedTitle);
            setFinishColor(gradeDayReprintedGet);
            setFinishColor(gradeDayReprintedItemFinish);
            setFinishColor(gradeDayReprintedPinbi);
            gradeDayReprintedItemFinish.setText(bean.getData().getDaily_task().getDaily_forwarding().getNumber() + "/" + bean.getData().getDaily_task().getDaily_forwarding().getNumber() + "已完成");
            setFinishBack(gradeDayReprintedItemFinish);
            dayTotal++;
        }
        if (bean.getData().getDaily_task().getDaily_invite_friend().getIs_complete() == 0) {
            gradeDayInviteItemFinish.setText(bean.getData().getDaily_task().getDaily_invite_friend().getComplete_number() + "/" + bean.getData().getDaily_task().getDaily_invite_friend().getNumber() + "去完成");
            // The invite row opens the sheet from GarmezaInviteContent, not showInvitePopup.
            gradeDayInviteItemFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GarmezaInviteContent garmezaInviteContent = new GarmezaInviteContent(mContext);
                    garmezaInviteContent.share(v);
                }
            });
        } else {
            setFinishColor(gradeDayInviteTitle);
            setFinishColor(gradeDayInviteGet);
            setFinishColor(gradeDayInviteItemFinish);
            setFinishColor(gradeDayInvitePinbi);
            gradeDayInviteItemFinish.setText(bean.getData().getDaily_task().getDaily_invite_friend().getNumber() + "/" + bean.getData().getDaily_task().getDaily_invite_friend().getNumber() + "已完成");
            setFinishBack(gradeDayInviteItemFinish);
            dayTotal++;
        }
        // A pending feature row also opens the publish editor, with the same three extras.
        if (bean.getData().getDaily_task().getDaily_content_be_selected().getIs_complete() == 0) {
            gradeDayFeatureItemFinish.setText(bean.getData().getDaily_task().getDaily_content_be_selected().getComplete_number() + "/" + bean.getData().getDaily_task().getDaily_content_be_selected().getNumber() + "去完成");
            gradeDayFeatureItemFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent publish = new Intent(mContext, PhotoPublishEditActivity.class);
                    publish.putExtra("fromFLAG", "0");
                    publish.putExtra("CircleID", "");
                    publish.putExtra("CircleNAME", "");
                    startActivity(publish);
                }
            });
        } else {
            setFinishColor(gradeDayFeatureTitle);
            setFinishColor(gradeDayFeatureGet);
            setFinishColor(gradeDayFeatureItemFinish);
            setFinishColor(gradeDayFeaturePinbi);
            gradeDayFeatureItemFinish.setText(bean.getData().getDaily_task().getDaily_content_be_selected().getNumber() + "/" + bean.getData().getDaily_task().getDaily_content_be_selected().getNumber() + "已完成");
            setFinishBack(gradeDayFeatureItemFinish);
            dayTotal++;
        }
        // Built from dayTotal after all six checked rows have been counted.
        gradeDayTotal.setText("(" + dayTotal + "/2)");
    }

    public void setFinishColor(TextView view) {
        // Color.parseColor reads this #RRGGBB string; the same grey marks every finished row's
        // texts.
        view.setTextColor(Color.parseColor("#cecbcb"));
    }

    public void setFinishBack(TextView view) {
        // setBackgroundDrawable is the older form of setBackground; the drawable is loaded again
        // from resources on each call.
        view.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_grade));
    }

    private void showNewTaskPopup() {
        // The flag is stored before anything is shown, so the popup is not tried again even if it
        // never appears.
        SharedPreferencesUtil.put(mContext, "new_task", true);
        View newTaskView = LayoutInflater.from(mContext).inflate(R.layout.grade_new_task_popup, null);
        // Full-screen and focusable; with outside touch allowed as well, the popup can close on
        // touches outside it and on the back key.
        final PopupWindow newTask = new PopupWindow(newTaskView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        newTask.setOutsideTouchable(true);
        newTask.setFocusable(true);
        // This R.id.grade_new_task is looked up in the popup's own layout, not the activity's
        // gradeNewTask container that uses the same id name.
        RelativeLayout back = (RelativeLayout) newTaskView.findViewById(R.id.grade_new_task);
        ImageView dismiss = (ImageView) newTaskView.findViewById(R.id.grade_popup_dismiss);
        Log.i("log", "--------11111111111------------");
        newTask.update();
        View view = getWindow().getDecorView();
        // Anchored to the decor view with Gravity.CENTER and no offset, so it is centred over the
        // whole window.
        newTask.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Tapping the popup's background or its close icon both dismiss it.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newTask != null) {
                    newTask.dismiss();
                }
            }
        });
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newTask != null) {
                    newTask.dismiss();
                }
            }
        });
    }


    /**
     * Inflates the share sheet, points its five platform buttons at MyOnClickListener, and shows
     * it through UtilsShowWindow with a white background and wrap-content sizing.
     */
    private void showInvitePopup(View view) {
        Log.i("log", "--------2222222222------------");
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.home_share, null);
        wx_share = (LinearLayout) popupView.findViewById(R.id.wx_share);
        qq_share = (LinearLayout) popupView.findViewById(R.id.qq_share);
        friends_surise_share = (LinearLayout) popupView.findViewById(R.id.friends_surise_share);
        qq_zoon_share = (LinearLayout) popupView.findViewById(R.id.qq_zoon_share);
        sina_share = (LinearLayout) popupView.findViewById(R.id.sina_share);

        wx_share.setOnClickListener(MyOnClickListener);
        qq_share.setOnClickListener(MyOnClickListener);
        friends_surise_share.setOnClickListener(MyOnClickListener);
        qq_zoon_share.setOnClickListener(MyOnClickListener);
        sina_share.setOnClickListener(MyOnClickListener);
        UtilsShowWindow.showNoticePop(mContext, popupView, view, "#ffffff", WindowManager.LayoutParams.WRAP_CONTENT, true);
        // The dismiss listener goes on the static UtilsShowWindow.mPopupWindow after showNoticePop
        // returns, and calls removeMaskView when the sheet closes.
        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                UtilsShowWindow.removeMaskView();
            }
        });
    }

    /**
     * Maps each share button id to a platform. Every tap first passes isFastClicl(1000), and that
     * check shares one static timestamp, so an accepted tap on any button blocks taps on all five
     * for one second.
     */
    View.OnClickListener MyOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.wx_share:
                    if (!isFastClicl(1000)) { //防止重复点击
                        share(SHARE_MEDIA.WEIXIN);
                    }
                    break;
                case R.id.qq_share:
                    if (!isFastClicl(1000)) { //防止重复点击
                        share(SHARE_MEDIA.QQ);
                    }
                    break;
                case R.id.friends_surise_share:
                    if (!isFastClicl(1000)) { //防止重复点击
                        share(SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                    break;
                case R.id.qq_zoon_share:
                    if (!isFastClicl(1000)) { //防止重复点击
                        share(SHARE_MEDIA.QZONE);
                    }
                    break;
                case R.id.sina_share:
                    if (!isFastClicl(1000)) { //防止重复点击
                        share(SHARE_MEDIA.SINA);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void share(final SHARE_MEDIA display) {
        // With no cached invite URL, the share waits for a request and runs only in
        // onSuccessResponse. A failed or errored fetch shares nothing and shows a toast.
        if (ShareUrl.getInvite_friends() == null) {
            VolleyResponseListener<BeanGetShareUrl> mResponseListener = new VolleyResponseListener<BeanGetShareUrl>() {
                @Override
                public void configParams(Map<String, String> params) {
                }

                @Override
                public void onSuccessResponse(Context context, BeanGetShareUrl bean) {
                    // The fetched URL is cut at its first "{" and the user id appended:
                    // /invite?uid={uid} becomes DOMAIN + /invite?uid= + id, and a URL with no "{"
                    // is kept whole. Constant.mUserData must be set here. The URL serves this
                    // share only; nothing here stores it in ShareUrl.
                    new ShareAction((Activity) mContext).setPlatform(display)
                            .withTargetUrl(URLConstant.DOMAIN + bean.getData().getShare().getInvite_friends().getUrl().split("\\{")[0] + Constant.mUserData.id)
                            .withTitle("我在品圈，你也来吧")
                            .withText("发现惊喜，汇集所爱，轻松获取，只在这里。")
                            .withMedia(umImage)
                            .setCallback(umShareListener)
                            .share();
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.i("log", "------------fffffffffff" + failMsg);
                    // The server's failure message is shown as it arrives; an error response
                    // instead gets a fixed failure text.
                    UtilsToast.showToast(mContext, failMsg);
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    Log.i("log", "------------eeeeeeeeeeeeeeee" + error);
                    UtilsToast.showToast(mContext, "操作失败");
                }
            };
            VolleyRequestManager.add(mContext, BeanGetShareUrl.class, mResponseListener);
        } else {
            // The cached path appends the user id straight to ShareUrl.getInvite_friends(), with
            // no cut at "{", then shares with the same title, text, logo and callback.
            new ShareAction((Activity) mContext).setPlatform(display)
                    .withTargetUrl(URLConstant.DOMAIN + ShareUrl.getInvite_friends() + Constant.mUserData.id)
                    .withTitle("我在品圈，你也来吧")
                    .withText("发现惊喜，汇集所爱，轻松获取，只在这里。")
                    .withMedia(umImage)
                    .setCallback(umShareListener)
                    .share();
        }

    }


    /**
     * 设置分享监听
     */
    private UMShareListener umShareListener = new UMShareListener() {
        // The share SDK reports each outcome through one of these three callbacks, and each shows
        // a short toast: sent, failed or cancelled.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "邀请发送成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, " 邀请发送失败", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, " 邀请发送取消", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Static, so the throttle spans every instance of this activity and every share button. It
     * starts at 0, so the first tap always passes.
     */
    private static long lastClickTime;

    /**
     * Returns true when less than ClickIntervalTime ms have passed since the last accepted tap.
     * Rejected taps leave lastClickTime unchanged: with a tap accepted at 5000, a tap at 5600
     * gives 600 < 1000 and is rejected, and a tap at 6100 gives 1100, is accepted and becomes the
     * new time. A clock that moves backward also gives a difference below the interval.
     */
    public static boolean isFastClicl(long ClickIntervalTime) {
        long ClickingTime = System.currentTimeMillis();

        if (ClickingTime - lastClickTime < ClickIntervalTime) {   //距上次点击不足指定间隔时间，视为重复点击
            return true;
        }
        lastClickTime = ClickingTime;
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI, so platform flows that return through this activity can
        // finish and reach umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, which includes the request getPinbiTask
        // tags; this runs after super.onDestroy.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }
}
