/*
 * Shows another user's profile page, built from a BeanUserinformation passed in the launching
 * Intent. onCreate reads that extra, then initView binds the views, makes the toolbar background
 * fade in on scroll, and calls setData. setData fills the header, counters and click targets, then
 * builds the list with a footer of resource and public-welfare tags. The fields isContact and
 * isFlow hold the contact and follow state: setData seeds them from the bean, onClick branches on
 * them, and the Volley callbacks in requestEstablishContact and followAndCancle update them
 * together with the button images.
 */
package com.garmeza.app.other.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.adapter.OtherPeopleTwoAdapter;
import com.garmeza.app.other.bean.EstablishContactBean;
import com.garmeza.app.personal.ActivityPersonalFans;
import com.garmeza.app.personal.ActivityPersonalFollows;
import com.garmeza.app.personal.ActivityPersonalLike;
import com.garmeza.app.personal.ActivitySelfCollection;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.bean.http.personal.BeanUserinformation;
import com.garmeza.common.Constant;
import com.garmeza.customview.MyscrollviewRv;
import com.garmeza.pinyiim.activity.GarmeZaConversationActivity;
import com.garmeza.util.GlideCircleTransform;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.garmeza.view.FluidLayout;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 描述： 其他人的主页
 */

public class OtherPeopleTwoActivity extends BaseActivity implements View.OnClickListener{
    private ImageView back,avatarView;
    private TextView nameView,levelView,describeView,attentionView;
    private TextView establishContactView;
    public static int mFrome;// 为 1 时隐藏收藏栏并显示编辑按钮
    private MyscrollviewRv mMyscrollviewRv;
    private ImageView im_toolbar_bg;
    private RecyclerView recyclerView;
    /**
     * Profile shown by this screen, filled by getBundle from the "user_info" extra; it stays null
     * when the activity is started without that extra, and setData then returns without filling
     * anything.
     */
    private BeanUserinformation userinformationBean;
    private Context mContext;
    private ImageView certification;
    private OtherPeopleTwoAdapter adapter;
    private ImageView headBgView;
    private RelativeLayout collection;
    private TextView tv_person_renzheng;

    private TextView fansNum,fellowNum,collectionNum,likeNum;
    private RelativeLayout fans,fellow,collectionContent,like;
    private ImageView edite;
    /**
     * Copied from the profile in setData; userId is the target of the contact and follow requests
     * and of the conversation screen, and userName is the title passed to that screen.
     */
    private String userId,userName;
    /**
     * Contact state read from getUser_contact: 0 sends a contact request on tap, 1 opens a
     * conversation, 2 shows an "already applied" toast; any other value makes the button do
     * nothing.
     */
    private int isContact = 0;
    /**
     * Follow state: 0 means the user is not followed yet, so a tap sends a follow; any other value
     * sends a cancel.
     */
    private int isFlow = 0;

    /**
     * Stores the profile as a Serializable extra under "user_info", the same key getBundle reads,
     * so both places must be changed together.
     */
    public static void startOtherPeopleTwoActivity(Context context, BeanUserinformation userinformationBean){
        Intent intent = new Intent(context,OtherPeopleTwoActivity.class);
        intent.putExtra("user_info",userinformationBean);
        context.startActivity(intent);

    }



    /**
     * The cast assumes the extra was put as a BeanUserinformation, as startOtherPeopleTwoActivity
     * does; a missing extra leaves the field null.
     */
    private void getBundle(){
        Intent intent = getIntent();
        if(intent != null){
            userinformationBean = (BeanUserinformation) intent.getSerializableExtra("user_info");
        }
    }

    /**
     * getBundle must run before initView, because initView passes userinformationBean straight to
     * setData and the blur loader.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_people_two);
        mContext = this;
        getBundle();
        initView();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.other_people_two_head_back);
        back.setOnClickListener(this);
        headBgView = (ImageView) findViewById(R.id.other_people_two_head_bg);
        avatarView = (ImageView) findViewById(R.id.other_people_two_info_avatar);
        im_toolbar_bg = findViewById(R.id.im_toolbar_bg);
        mMyscrollviewRv = findViewById(R.id.my_scrollviewRv);

        nameView = (TextView) findViewById(R.id.other_people_two_one_name);
        levelView = (TextView) findViewById(R.id.other_people_two_info_level);
        describeView = (TextView) findViewById(R.id.other_people_two_one_describe);
        establishContactView = (TextView) findViewById(R.id.other_people_two_one_establish_contact);
        establishContactView.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.other_people_two_recycler_view);

        certification = (ImageView) findViewById(R.id.other_people_two_info_certification);
        recyclerView.setFocusable(false);
        collection = (RelativeLayout) findViewById(R.id.other_people_two);
        tv_person_renzheng = findViewById(R.id.other_people_two_info_renzheng);
        levelView = findViewById(R.id.other_people_two_info_level);
        edite = findViewById(R.id.other_people_two_edite);

        fansNum = (TextView) findViewById(R.id.othser_people_two_fans_num);
        fellowNum = (TextView) findViewById(R.id.othser_people_two_fellow_num);
        collectionNum = (TextView) findViewById(R.id.othser_people_two_collection_num);
        likeNum = (TextView) findViewById(R.id.othser_people_two_like_num);

        fans = (RelativeLayout) findViewById(R.id.othser_people_two_fans);
        fellow = (RelativeLayout) findViewById(R.id.othser_people_two_fellow);
        collectionContent = (RelativeLayout) findViewById(R.id.othser_people_two_collection);
        like = (RelativeLayout) findViewById(R.id.othser_people_two_like);
        attentionView = (TextView) findViewById(R.id.other_people_one_attention_text_view);
        attentionView.setOnClickListener(this);
        // Starts almost fully transparent so the blurred toolbar background can fade in as the
        // page scrolls.
        im_toolbar_bg.setAlpha(0.01f);

        tv_person_renzheng.setOnClickListener(this);

        // 最外层监听器的使用
        mMyscrollviewRv.setOnScrollListener(new MyscrollviewRv.OnScrollListener() {
            // Maps the first 200 scroll pixels onto alpha, for example y = 50 gives 50 / 200 =
            // 0.25. Outside 0 < y < 200 the alpha is left at its last value, so a jump past 200
            // keeps whatever alpha the previous event set.
            @Override
            public void onScroll(int l, int y, int oldl, int oldy) {
                if(y > 0 && y < 200){
                    float alpha = y;
                    Log.e("wqq","我滑动的y："+y +"  alpha : " + alpha/200);
                    im_toolbar_bg.setAlpha(alpha/200);
                }
            }
        });

        // setData checks for a null bean itself; the blur load below has its own check because it
        // also reads getData().
        setData(userinformationBean);

        // 设置顶部的高斯模糊图片
        if(userinformationBean != null && userinformationBean.getData() != null){
            Glide.with(this)
                    .load(userinformationBean.getData().getBanner_image())
                    .error(R.drawable.bg_self_top)
                    .placeholder(R.drawable.bg_self_top)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .bitmapTransform(new BlurTransformation(this,20,4))
                    .into(im_toolbar_bg);
        }


        // mFrome is static, so a value set by another screen applies to every later instance until
        // it is set again.
        if(mFrome == 1){
            collection.setVisibility(View.GONE);
            edite.setVisibility(View.VISIBLE);
        }else{
            collection.setVisibility(View.VISIBLE);
            edite.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.other_people_two_head_back:
                finish();
                break;
            case R.id.other_people_two_one_establish_contact:// 建立联系
                // The branches follow the isContact values kept by setData and by the request
                // callback, so a successful request (which sets 2) turns the next tap into a toast
                // instead of a second request.
                if(isContact == 0){
                    requestEstablishContact();
                }else if(isContact == 1){

                    GarmeZaConversationActivity.startConverstaion(this,userId,0,userName);
                }else if(isContact == 2){
                    UtilsToast.showToast(this,"您已经申请了！");
                }

                break;
            case R.id.other_people_one_attention_text_view://关注
                // The isFlow value becomes the is_cancel_follow flag: 0 asks to follow and
                // anything else asks to cancel; the success callback then flips isFlow.
                if(isFlow == 0){
                    followAndCancle(userId, 0, attentionView);
                }else {
                    followAndCancle(userId, 1, attentionView);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requires bean.getData() and its certification value to be non-null, since both are
     * dereferenced without checks. It reads the profile into fields and views, wires the four
     * counter rows and the edit button, sets the contact and follow images, and builds the list
     * last.
     */
    private void setData(final BeanUserinformation bean) {
        if(bean == null){
            return;
        }
        userId = bean.getData().getId();
        isContact = bean.getData().getUser_contact();
        String avatar = bean.getData().getUser_avatar();
        String bannerImage = bean.getData().getBanner_image();
        String signature = bean.getData().getSignature();
        isFlow = bean.getData().getFollow_user_relationship();
        userName = bean.getData().getUser_name();
        int experienceLv = bean.getData().getExperience_lv();
        bean.getData().getFollow_total();
        int fans_num = bean.getData().getFans_total();

        // Picks the avatar style from the certification code: "0" gives a plain circular avatar
        // with no badge, "1" gives a 72dp avatar with a 1dp gold ring and the certification badge,
        // and any other value gives a circular avatar with the ordinary badge.
        if (bean.getData().getIs_certification().equals("0")){// 普通专栏
            certification.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(avatar)){
                Glide.with(mContext)
                        .load(avatar)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .transform(new GlideCircleTransform(mContext))
                        .into(avatarView);

            }

            tv_person_renzheng.setVisibility(View.GONE);
        }else if (bean.getData().getIs_certification().equals("1")){// 社区专栏和个人认证的有金色边框
            tv_person_renzheng.setVisibility(View.GONE);
            // Positions the certification text beside or below the level, using the name and level
            // lengths.
            computerLocation(userName,String.valueOf(experienceLv));
            certification.setVisibility(View.VISIBLE);
            certification.setImageResource(R.drawable.ic_user_certification);
            GlideUtils.loadBorderCircleImg(mContext,avatar,avatarView,null
                    , UtilDpOrPx.dip2px(mContext,72),
                    UtilDpOrPx.dip2px(mContext,72),
                    UtilDpOrPx.dip2px(mContext,1),"#FED430");

        }
        else {

            tv_person_renzheng.setVisibility(View.GONE);
            computerLocation(userName,String.valueOf(experienceLv));
            certification.setVisibility(View.VISIBLE);
            certification.setImageResource(R.drawable.ordinary_certification);
            Glide.with(mContext)
                    .load(avatar)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new GlideCircleTransform(mContext))
                    .into(avatarView);

        }
        // The banner goes into headBgView with the same circle transform as the avatar; an empty
        // banner leaves the layout's own image.
        if (!TextUtils.isEmpty(bannerImage)){
            Glide.with(this)
                    .load(bannerImage)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new GlideCircleTransform(this))
                    .into(headBgView);
        }
        if (!TextUtils.isEmpty(userName)){
            nameView.setText(userName);
        }
        // A level of 0 or less leaves the level view with its layout text.
        if (experienceLv > 0){
            levelView.setText("Lv "+String.valueOf(experienceLv));
        }

        if (!TextUtils.isEmpty(signature)){
            describeView.setText(signature);
        }
        fansNum.setText(String.valueOf(fans_num));
        fellowNum.setText(String.valueOf(bean.getData().getFollow_total()));
        collectionNum.setText(String.valueOf(bean.getData().getUser_to_collect_content_total()));
        likeNum.setText(String.valueOf(bean.getData().getPraise_content_total()));

        // 跳转到粉丝、关注、收藏、喜欢列表
        fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent fansList = new Intent(mContext, ActivityPersonalFans.class);
                // Each list screen, and ActivitySelfCollection below, receives this profile's id
                // under "userId", not the logged-in user's id.
                fansList.putExtra("userId", bean.getData().getId());
                startActivity(fansList);
            }
        });
        fellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent fellow = new Intent(mContext, ActivityPersonalFollows.class);
                fellow.putExtra("userId", bean.getData().getId());
                startActivity(fellow);
            }
        });
        collectionContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySelfCollection.start(mContext, bean.getData().getId());
            }
        });
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent likeList = new Intent(mContext, ActivityPersonalLike.class);
                likeList.putExtra("userId", bean.getData().getId());
                startActivity(likeList);
            }
        });

        // 设置自己的编辑操作
        edite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent edite = new Intent(mContext,ActivitySelf.class);
                startActivity(edite);
            }
        });

        //设置联系状态的显示
        if (isContact == 0){
            establishContactView.setBackgroundResource(R.drawable.establish_contact_img);

        }else if (isContact == 1){
            establishContactView.setBackgroundResource(R.drawable.direct_messages_img);
        }else if (isContact == 2){
            establishContactView.setBackgroundResource(R.drawable.waiting_news_img);
        }
        // 设置关注状态的显示
        if (isFlow == 0){
            attentionView.setBackgroundResource(R.drawable.other_people_attention_nor);
        }else if (isFlow == 1){
            attentionView.setBackgroundResource(R.drawable.other_people_attention_pre);
        }
        // Runs last because the adapter and its footer read userinformationBean, which must
        // already be known to be non-null.
        initRecyclerView();
    }

    // 根据文字长度决定认证文字放在等级右侧还是下方
    private void computerLocation(String name,String level) {
        int screenWid = getResources().getDisplayMetrics().widthPixels; // 获取到的宽度

        float densitys = getResources().getDisplayMetrics().density;//像素比例

        float half_all_wid = screenWid / 2 - 12 * densitys;// 左右需要设计留出12dp的位置 转化成像素

        float half_name = name.length() / 2 * 20 * densitys; // 名字的长短 <= 总长度-名字-lv-大V

        float lv_wid = (level.length() + 3) * 12 * densitys + 22 * densitys;// 左侧的Lv和 右侧的V需要22个eg dp,

        float person_wid = 40 * densitys + 24 * densitys; // "个人的文字的长短"

        // The existing params object is changed in place, and rules added here are not removed
        // first, so a second call keeps the rules from the first.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_person_renzheng.getLayoutParams();

        if(half_all_wid > (half_name + lv_wid + person_wid)){
            params.addRule(RelativeLayout.RIGHT_OF,levelView.getId());
        }else{
            params.addRule(RelativeLayout.BELOW,levelView.getId());
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        tv_person_renzheng.setLayoutParams(params);

        Log.e("wqq","获取到的屏幕的宽度 ："+half_all_wid + ",half_name:"+half_name +",lv_wid:"+lv_wid
                +",person_wid:"+person_wid+",other_wid:"+(half_name+lv_wid+person_wid));

    }



    /**
     * The adapter is given the whole profile and shows it in a vertical list; the tag footer is
     * added after the adapter is attached.
     */
    private void initRecyclerView() {
        adapter = new OtherPeopleTwoAdapter(this,userinformationBean);
        LinearLayoutManager linearLayoutManager =  new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        addFoodView();
    }

    /**
     * The footer keeps its four views in fields of the anonymous ItemView: onCreateView inflates
     * the layout and looks them up, and onBindView relies on them being set by then.
     */
    private void addFoodView() {
        RecyclerArrayAdapter.ItemView view = new RecyclerArrayAdapter.ItemView() {
            TextView sourceTitle,publicTitle;
            FluidLayout sourceFluidLayout,publicFluidLayout;
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(OtherPeopleTwoActivity.this).inflate(R.layout.item_other_people_two_footer,parent,false);
                sourceFluidLayout = view.findViewById(R.id.item_other_people_two_footer_source_fluid);
                sourceTitle = view.findViewById(R.id.item_other_people_two_footer_source);
                publicFluidLayout = view.findViewById(R.id.item_other_people_two_footer_public_fluid);
                publicTitle = view.findViewById(R.id.item_other_people_two_footer_public);
                return view;
            }

            // Requires getResources_info() and getPublic_welfare_info() to be non-null lists,
            // since both are read without checks. Both sections are shown on every bind, even when
            // their lists are empty.
            @Override
            public void onBindView(View headerView) {
                userinformationBean.getData().getResources_info().size();
                userinformationBean.getData().getPublic_welfare_info().size();
                sourceTitle.setVisibility(View.VISIBLE);
                sourceFluidLayout.setVisibility(View.VISIBLE);
                setSourcesTag(sourceFluidLayout,userinformationBean.getData().getResources_info());

                publicTitle.setVisibility(View.VISIBLE);
                publicFluidLayout.setVisibility(View.VISIBLE);
                setPublicTag(publicFluidLayout,userinformationBean.getData().getPublic_welfare_info());
            }
        };
        adapter.addFooter(view);
    }

    /**
     *  设置用户资源标签
     * @param fluidLayout
     * @param list
     */
    private void setSourcesTag(FluidLayout fluidLayout, List<BeanUserinformation.DataBean.ResourcesInfoBean> list) {
        // Clearing first keeps a second bind from adding duplicate tags. Each item becomes a 13sp
        // TextView with 12px margins on every side, and an empty list leaves the layout empty.
        fluidLayout.removeAllViews();
        fluidLayout.setGravity(Gravity.TOP);
        if(list.size() == 0){
        }else{
            for (int i = 0;i < list.size();i++){
                TextView tv = new TextView(this);
                tv.setText(String.valueOf(list.get(i).getResources_name()));
                tv.setTextSize(13);
                FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT,FluidLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(12,12,12,12);
                fluidLayout.addView(tv,params);
            }

        }

    }

    /**
     *  设置用户公益标签
     * @param fluidLayout
     * @param list
     */
    private void setPublicTag(FluidLayout fluidLayout, List<BeanUserinformation.DataBean.PublicWelfareInfoBean> list) {
        // Same pattern as setSourcesTag, filled from public-welfare names: clear, then add one
        // 13sp TextView with 12px margins per item.
        fluidLayout.removeAllViews();
        fluidLayout.setGravity(Gravity.TOP);
        if(list.size() == 0){
        }else{
            for (int i = 0;i < list.size();i++){
                TextView tv = new TextView(this);
                tv.setText(String.valueOf(list.get(i).getPublic_welfare_name()));
                tv.setTextSize(13);
                FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT,FluidLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(12,12,12,12);
                fluidLayout.addView(tv,params);
            }
        }
    }

    /**
     * 请求建立联系
     */
    private void requestEstablishContact() {
        VolleyResponseListener<EstablishContactBean> mResponseListener = new VolleyResponseListener<EstablishContactBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                // Both ids are added only when userId is non-empty; otherwise the request goes out
                // with no parameters. Constant.mUserData must hold the logged-in user by this
                // point.
                if(!TextUtils.isEmpty(userId)){
                    params.put("accept_user_id",userId);
                    params.put("login_user_id", Constant.mUserData.id);
                }
            }

            @Override
            public void onSuccessResponse(Context context, EstablishContactBean bean) {
                // Any non-null response counts as success: the button switches to the waiting
                // image, and isContact is set to 2 so that later taps show a toast.
                if(bean != null){
                    establishContactView.setBackgroundResource(R.drawable.waiting_news_img);
                    isContact = 2;
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.d(TAG, "-------------onFailResponse" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.d(TAG, "-------------onErrorResponse" + error);
            }


        };
        VolleyRequestManager.add(this, EstablishContactBean.class, mResponseListener);
    }

    /**
     * 关注或取消关注
     */
    public void followAndCancle(final String user_id, final int status, final TextView view) {

        VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {

            @Override
            public void configParams(Map<String, String> params) {
                // 登录用户的id
                params.put("active_user_id", Constant.mUserData.id);
                // 被关注的用户的id
                params.put("passive_user_id", user_id);
                // 取消关注还是关注
                params.put("is_cancel_follow", String.valueOf(status));
            }

            @Override
            public void onSuccessResponse(Context context, BeanAttentionUser response) {
                // 如果成功的话，刷新UI（是否加关注）

                if (status == 0) {
                    view.setBackgroundResource(R.drawable.other_people_attention_pre);
                    isFlow = 1;
                } else {
                    view.setBackgroundResource(R.drawable.other_people_attention_nor);
                    isFlow = 0;
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // 失败时不刷新UI
            }


        };
        VolleyRequestManager.add(this, BeanAttentionUser.class, mResponseListener);
    }
}
