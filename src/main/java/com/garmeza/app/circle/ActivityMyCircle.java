/*
 * Lists the signed-in user's circles and acts on a tapped row in one of two modes, chosen by the
 * fromWhich intent extra. With "fragmentCircle" it shows created and managed circles, shows the
 * followed and joined counts, and opens a circle's home page on a tap. With "pic", "tuwen" or
 * "praise" it hides the create, follow and join controls, adds joined circles to the list, and
 * forwards the chosen circle's id and avatar to the matching publish screen. getDatasFromNet
 * starts up to four server queries that differ only in their type parameter, then builds the
 * adapter; each success callback puts its list into that adapter and refreshes it. Returning from
 * the followed-circles screen queries the follow count again.
 */
package com.garmeza.app.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.app.ActivityPhotoRelease;
import com.garmeza.app.ActivityTuWen;
import com.garmeza.app.circle.Bean.BeanMyCreateCircle;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.circle.adapter.AdapterMycircle;
import com.garmeza.app.registe.ActivityPraise;
import com.garmeza.common.Constant;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.chenjinshi.StatusBarCompat;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能：我的圈子
 */
public class ActivityMyCircle extends BaseActivity {
    public TextView my_circle_title;
    private RecyclerView recycleview_mycircle;
    /**
     * These lists start out null and are filled only by the matching success callbacks, so the row
     * ranges used by the click handlers depend on which responses have already arrived.
     */
    private List<BeanMyCreateCircle.DataBeancreator> dataBeancreatorList,dataBeanMymanageList,dataBeanMyAttention,dataBeanMyJoinList;
    private RelativeLayout activity_mycircle_im_back;
    private ImageView create_circle;
    private RelativeLayout mAttention,myJoin;
    public TextView follow_number;
    public TextView mJoin;
    private FrameLayout fr_myCircle_root;
    /**
     * Set once in onCreate; every later branch compares it against "fragmentCircle", "pic",
     * "tuwen" or "praise".
     */
    private String fromWhich;
    private AdapterMycircle adapterMycircle;
    private ProgressBar mProgressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycircle);
        StatusBarCompat.compat(this, ContextCompat.getColor(this,R.color.status_bar_color));

        initView();
        //区分入口：圈子页面或发布页面
        fromWhich = getIntent().getStringExtra("fromWhich");

        // Both branches load the same data and attach the same listeners; only the publish-mode
        // branch changes the title and hides the create, follow and join controls.
        if (fromWhich.equals("fragmentCircle")) {
            initDatas();
            setListener();

        }
        //从其他地方点击的
        else {
            my_circle_title.setText("选择要发布的圈子");
            create_circle.setVisibility(View.GONE);
            mAttention.setVisibility(View.GONE);
            myJoin.setVisibility(View.GONE);
            initDatas();
            setListener();
        }
    }
    private void setListener() {

        // Listeners are attached even to views hidden in publish mode; with visibility GONE those
        // views cannot be tapped.
        create_circle.setOnClickListener(OnclickListener);
        activity_mycircle_im_back.setOnClickListener(OnclickListener);
        mAttention.setOnClickListener(OnclickListener);
        myJoin.setOnClickListener(OnclickListener);
    }





    private void initDatas() {
        getDatasFromNet();
    }

    private void initView() {
        fr_myCircle_root = (FrameLayout) findViewById(R.id.fr_myCircle_root);
        my_circle_title = (TextView) findViewById(R.id.my_circle_title);
        recycleview_mycircle = (RecyclerView) findViewById(R.id.recycleview_mycircle);
        follow_number = (TextView) findViewById(R.id.follow_number);
        create_circle = (ImageView) findViewById(R.id.create_circle);
        mJoin = (TextView) findViewById(R.id.join_number);
        activity_mycircle_im_back = (RelativeLayout) findViewById(R.id.activity_mycircle_im_back);
        mAttention = (RelativeLayout) findViewById(R.id.rl_attention);
        myJoin = (RelativeLayout) findViewById(R.id.rl_join);
        mProgressBar = (ProgressBar) findViewById(R.id.tuwen_progressbar);

    }
    public void getDatasFromNet(){

        // The queries are only queued here; their results reach the lists and adapter later,
        // through the callbacks.
        getMyCreateCircle();//拿到我创建的圈子
        getMyManages();
        getMyJoin();
        // The follow count is shown only in circle mode, so the attention query is skipped when
        // picking a circle to publish to.
        if(fromWhich.equals("fragmentCircle")){
            getMyAttention();
        }
        // The creator and manage lists may still be null at this point; the success callbacks
        // assign the real lists to the adapter's fields and call notifyDataSetChanged. Those
        // callbacks dereference adapterMycircle, so it has to be set before any response is
        // delivered.
        adapterMycircle = new AdapterMycircle(ActivityMyCircle.this,dataBeancreatorList,dataBeanMymanageList,fromWhich);
        recycleview_mycircle.setAdapter(adapterMycircle);
        recycleview_mycircle.setLayoutManager(new LinearLayoutManager(ActivityMyCircle.this));
        // One listener serves both modes; fromWhich decides whether a tap opens the circle or
        // picks it for publishing.
        adapterMycircle.setItemOnclickListener(new AdapterMycircle.ItemOnClickListener() {
                @Override
                public void itemOnClickListener(int ponsition) {
                    if (fromWhich.equals("fragmentCircle")) {
                        myCircleContend(ponsition);

                    } else {
                        releaseGoods(ponsition);
                    }
                }

        });
    }

    private void releaseGoods(int ponsition) {
        Intent intent = new Intent();
        // The target screen matches the publish entry that opened this list: photo,
        // text-with-image, or praise.
        if (fromWhich.equals("pic")) {
            intent.setClass(ActivityMyCircle.this, ActivityPhotoRelease.class);

        } else if (fromWhich.equals("tuwen")) {
            intent.setClass(ActivityMyCircle.this, ActivityTuWen.class);
        } else if (fromWhich.equals("praise")) {
            intent.setClass(ActivityMyCircle.this, ActivityPraise.class);
        }
        BeanMyCreateCircle.DataBeancreator dataBeancreator = null;
        int dataBeancreatorListSize = dataBeancreatorList == null ? 0 : dataBeancreatorList.size();
        int dataBeanMymanageListSize = dataBeanMymanageList == null ? 0 : dataBeanMymanageList.size();
        // With c created and m managed circles, positions 1..c map to created circles, c+2..c+1+m
        // to managed ones, and c+3+m onward to joined ones. For example, with c=2 and m=3,
        // position 5 gives managed index 5-2-2=1 and position 8 gives joined index 8-2-3-3=0.
        // Positions 0, c+1 and c+2+m fall in none of the ranges.
        if (ponsition > 0 && ponsition < dataBeancreatorListSize + 1) {
            dataBeancreator = dataBeancreatorList.get(ponsition - 1);
        } else if (ponsition > dataBeancreatorListSize + 1 && ponsition < dataBeancreatorListSize + 2 + dataBeanMymanageListSize) {
            dataBeancreator = dataBeanMymanageList.get(ponsition - dataBeancreatorListSize - 2);
        } else if (ponsition > dataBeancreatorListSize + 2 + dataBeanMymanageListSize) {
            dataBeancreator = dataBeanMyJoinList.get(ponsition - dataBeancreatorListSize - dataBeanMymanageListSize - 3);
        }
        // The id is sent here as a String, whereas myCircleContend sends it with the type getId
        // returns.
        intent.putExtra("id", dataBeancreator.getId() + "");
        intent.putExtra("avatar", dataBeancreator.getImage());
        startActivity(intent);
        // Finishing means that backing out of the publish screen skips this picker.
        finish();

    }

    private void myCircleContend(int ponsition) {
        Intent intent = new Intent(ActivityMyCircle.this, CircleHomeActivity.class);
        BeanMyCreateCircle.DataBeancreator dataBeancreator = null;
        int type = 0;
        int dataBeancreatorListSize = dataBeancreatorList == null ? 0 : dataBeancreatorList.size();
        int dataBeanMymanageListSize = dataBeanMymanageList == null ? 0 : dataBeanMymanageList.size();
        // Uses the same position ranges as releaseGoods but covers only created and managed
        // circles, because in circle mode joined circles are shown only as a count, not as rows.
        if (ponsition > 0 && ponsition < dataBeancreatorListSize + 1) {
            dataBeancreator = dataBeancreatorList.get(ponsition - 1);
            // A created circle is flagged is_create=1; a managed one further down gets is_create=0
            // plus is_manger=1. Both use type 4.
            intent.putExtra("is_create", 1);
            type = 4;
        } else if (ponsition > dataBeancreatorListSize + 1 && ponsition < dataBeancreatorListSize + 2 + dataBeanMymanageListSize) {
            dataBeancreator = dataBeanMymanageList.get(ponsition - dataBeancreatorListSize - 2);
            type = 4;
            intent.putExtra("is_create", 0);
            intent.putExtra("is_manger", 1);
        }
        intent.putExtra("id", dataBeancreator.getId());
        intent.putExtra("name", dataBeancreator.getName());
        intent.putExtra("bannnerImage", dataBeancreator.getBanner_image());
        intent.putExtra("bannerImagerRgb", dataBeancreator.getBanner_rgb_image());
        intent.putExtra("avatarRgb", dataBeancreator.getRgb_image());
        intent.putExtra("describing", dataBeancreator.getDscribing_content());
        intent.putExtra("avatar", dataBeancreator.getImage());
        // type stays 0 only if the position matched neither range.
        intent.putExtra("type", type);
        startActivity(intent);
    }

    View.OnClickListener OnclickListener=new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {
            switch (v.getId())
            {
                case R.id.activity_mycircle_im_back://退出本界面
                    finish();
                    break;
                case R.id.create_circle://创建圈子
                    ActivityCreateAndEditCircles.startCreateCircle(ActivityMyCircle.this);
                    break;
                case R.id.rl_attention:
                    Intent inttent = new Intent();
                    // The followed list is cast to Serializable to travel in the intent under
                    // "list". Request code 1000 makes onActivityResult refresh the follow count
                    // after that screen closes.
                    inttent.putExtra("list",(Serializable)dataBeanMyAttention);
                    inttent.setClass(ActivityMyCircle.this,ActivityMyCircleAttention.class);
                    inttent.putExtra("fromwhich","myAttention");
                    startActivityForResult(inttent,1000);
                    break;
                case R.id.rl_join:
                    Intent inttent1 = new Intent(ActivityMyCircle.this,ActivityMyCircleAttention.class);
                    // The joined list goes under "list1" and the screen is started without a
                    // result, so the join count is not refreshed on return.
                    inttent1.putExtra("list1",(Serializable)dataBeanMyJoinList);
                    inttent1.putExtra("fromwhich","myJoin");
                    startActivity(inttent1);
                    break;

                default:break;
            }
        }
    };
    /*
        查询我创建圈子
       */
    public void getMyCreateCircle() {

        VolleyRequestManager.add(this, BeanMyCreateCircle.class, new VolleyResponseListener<BeanMyCreateCircle>() {
            @Override
            public void configParams(Map<String, String> param) {
                // Parameters are added only when a user is logged in; otherwise the request goes
                // out with an empty map.
                if(Constant.mUserData!=null){
                    param.put("login_user_id", Constant.mUserData.id);
                    // A page size of 100 fetches at most 100 circles in one request, and there is
                    // no paging beyond that.
                    param.put("page_size","100");

                }

            }

            @Override
            public void onErrorResponse(Context context,VolleyError error) {
                Log.e("TAG", "error===" + error);
            }


            @Override
            public void onSuccessResponse(Context context, BeanMyCreateCircle result) {

                if (result != null) {
                    dataBeancreatorList = new ArrayList<>();
                    // The server's list replaces the field outright and is given directly to the
                    // adapter's creator field.
                    dataBeancreatorList = result.getData();
                    adapterMycircle.creator=dataBeancreatorList;

                    adapterMycircle.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }
        });
    }


    /*
         查询我管理的圈子
        */
    public void getMyManages() {


        // Same endpoint and bean as getMyCreateCircle; the type parameter picks the managed set.
        VolleyRequestManager.add(this, BeanMyCreateCircle.class, new VolleyResponseListener<BeanMyCreateCircle>() {
            @Override
            public void configParams(Map<String, String> param) {
                if(Constant.mUserData!=null){
                    param.put("login_user_id", Constant.mUserData.id);
                    param.put("page_size", "100");
                    param.put("type", "1");//1:表示我管理，2：表示我关注
                }

            }

            @Override
            public void onSuccessResponse(Context context, BeanMyCreateCircle result) {
                if (result != null) {
                    dataBeanMymanageList = new ArrayList<>();
                    dataBeanMymanageList = result.getData();
                    // Managed circles go to the adapter's manages field, which shifts the
                    // positions of all later rows by their count.
                    adapterMycircle.manages=dataBeanMymanageList;
                    adapterMycircle.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context context,VolleyError error) {
            }
        });
    }


    /*
    查询我加入的圈子
   */


    public void getMyJoin() {
        VolleyRequestManager.add(this, BeanMyCreateCircle.class, new VolleyResponseListener<BeanMyCreateCircle>() {
            @Override
            public void configParams(Map<String, String> param) {
                if(Constant.mUserData!=null){
                    param.put("login_user_id", Constant.mUserData.id);
                    param.put("page_size", "100");
                    // Type 3 selects joined circles, alongside 1 for managed and 2 for followed.
                    param.put("type", "3");
                }

            }

            @Override
            public void onSuccessResponse(Context context, BeanMyCreateCircle result) {

                if (result != null) {
                    dataBeanMyJoinList = new ArrayList<>();
                    dataBeanMyJoinList = result.getData();



                    // In circle mode the joined circles only update the join count. In the three
                    // publish modes they become list rows, which releaseGoods reaches through the
                    // third position range.
                    if(!fromWhich.equals("pic")&&!fromWhich.equals("praise")&&!fromWhich.equals("tuwen")){
                        int size = (dataBeanMyJoinList == null ? 0 : dataBeanMyJoinList.size());
                        mJoin.setText(size + "");
                    }else {
                        adapterMycircle.join=dataBeanMyJoinList;
                        adapterMycircle.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context context,VolleyError error) {
            }
        });
    }
    /*
    查询我关注的圈子
   */
    public void getMyAttention() {
        VolleyRequestManager.add(this, BeanMyCreateCircle.class, new VolleyResponseListener<BeanMyCreateCircle>() {
            @Override
            public void configParams(Map<String, String> param) {
                if(Constant.mUserData!=null){
                    param.put("login_user_id", Constant.mUserData.id);
                    param.put("page_size", "100");
                    // Type 2 selects followed circles; their count fills follow_number and the
                    // list is passed on when the follow row is tapped.
                    param.put("type", "2");
                }

            }

            @Override
            public void onSuccessResponse(Context context, BeanMyCreateCircle result) {

                if(result!=null){
                    dataBeanMyAttention = new ArrayList<>();
                    dataBeanMyAttention= result.getData();
                    int size = (dataBeanMyAttention == null ? 0 : dataBeanMyAttention.size());
                    follow_number.setText(size+"");

                }


            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // On a failure response the count shows 0 and the list is cleared, so the follow
                // screen receives null.
                follow_number.setText("0");
                dataBeanMyAttention = null;
            }

            @Override
            public void onErrorResponse(Context context,VolleyError error) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The refresh runs for request code 1000 whatever the result code is, so the count is
        // fetched again even when that screen was simply backed out of.
        if(1000==requestCode){
            getMyAttention();
        }

    }
}
