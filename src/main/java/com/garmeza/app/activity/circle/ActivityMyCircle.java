/*
 * Lists the circles the logged-in user created, manages and has joined, and either opens the
 * chosen circle or passes it to a publishing screen, depending on the fromWhich extra. onCreate
 * looks up the views, and getDatasFromNet then queues up to four requests and builds the adapter.
 * Each success callback fills its list into that adapter as its response arrives. A row click is
 * resolved to a circle by counting positions across the created and managed lists, plus the joined
 * list in picker mode. Outside fragmentCircle the screen acts as a picker and finishes after
 * handing the circle on.
 */
package com.garmeza.app.activity.circle;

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
import com.garmeza.app.activity.circle.Bean.BeanMyCreateCircle;
import com.garmeza.app.activity.circle.adapter.AdapterMycircle;
import com.garmeza.app.registe.ActivityPraise;
import com.garmeza.common.Constant;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.chenjinshi.StatusBarCompat;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityMyCircle extends BaseActivity {
    private RelativeLayout activity_mycircle_im_back;
    private ImageView create_circle;

    private RecyclerView recycleview_mycircle;
    /**
     * Filled by getMyCreateCircle; it is null until that response arrives, which is why the click
     * handlers treat null as size 0.
     */
    private List<BeanMyCreateCircle.DataBeancreator> dataBeancreatorList;
    private List<BeanMyCreateCircle.DataBeancreator> dataBeanMymanageList;
    /**
     * Joined circles appear as rows only in picker mode; otherwise they are only counted into
     * mJoin and passed to the join screen.
     */
    private List<BeanMyCreateCircle.DataBeancreator> dataBeanMyJoinList;
    /**
     * Counted into follow_number and sent to the attention screen; it is set to null when its
     * request fails.
     */
    private List<BeanMyCreateCircle.DataBeancreator> dataBeanMyAttention;
    private AdapterMycircle adapterMycircle;
    private RelativeLayout mAttention;
    private RelativeLayout myJoin;
    public TextView my_circle_title;
    public TextView follow_number;
    public TextView mJoin;
    /**
     * Caller tag from the intent: fragmentCircle opens circle details, while pic, tuwen and praise
     * each pick a circle for their own publish screen.
     */
    private String fromWhich;
    private FrameLayout fr_myCircle_root;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycircle);

        StatusBarCompat.compat(this, ContextCompat.getColor(this, R.color.status_bar_color));
        initView();
        fromWhich = getIntent().getStringExtra("fromWhich");
        // Picker mode changes the title and hides the create, attention and join entries; data
        // loading and listeners are the same in both branches.
        if (fromWhich.equals("fragmentCircle")) {
            initDatas();
            setListener();
        } else {
            my_circle_title.setText("选择要发布的品圈");
            create_circle.setVisibility(View.GONE);
            mAttention.setVisibility(View.GONE);
            myJoin.setVisibility(View.GONE);
            initDatas();
            setListener();
        }
    }

    private void setListener() {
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
        activity_mycircle_im_back = ((RelativeLayout) findViewById(R.id.activity_mycircle_im_back));
        mAttention = ((RelativeLayout) findViewById(R.id.rl_attention));
        myJoin = ((RelativeLayout) findViewById(R.id.rl_join));
        mProgressBar = (ProgressBar) findViewById(R.id.tuwen_progressbar);
    }

    /**
     * The requests are queued first, and the adapter is built afterwards with whatever the lists
     * hold at that moment. Each success callback writes its list into an adapter field and
     * notifies it, so adapterMycircle must exist before any response is delivered. The attention
     * request is made only from fragmentCircle, the mode in which its entry is visible.
     */
    public void getDatasFromNet() {
        getMyCreateCircle();
        getMyManages();
        getMyJoin();
        if (fromWhich.equals("fragmentCircle")) {
            getMyAttention();
        }
        // The joined list is not passed here; getMyJoin sets it on the adapter only in picker
        // mode.
        adapterMycircle = new AdapterMycircle(this, dataBeancreatorList, dataBeanMymanageList, fromWhich);
        recycleview_mycircle.setAdapter(adapterMycircle);
        recycleview_mycircle.setLayoutManager(new LinearLayoutManager(this));
        adapterMycircle.setItemOnclickListener(new AdapterMycircle.ItemOnClickListener() {
            @Override
            public void itemOnClickListener(int position) {
                // The same position is used in both modes: fragmentCircle opens the circle's page,
                // and the other modes hand the circle to a publish screen.
                if (fromWhich.equals("fragmentCircle")) {
                    myCircleContend(position);
                } else {
                    releaseGoods(position);
                }
            }
        });
    }

    private void releaseGoods(int position) {
        Intent intent = new Intent();
        // Any other fromWhich leaves the intent without a target class.
        if (fromWhich.equals("pic")) {
            intent.setClass(this, ActivityPhotoRelease.class);
        } else if (fromWhich.equals("tuwen")) {
            intent.setClass(this, ActivityTuWen.class);
        } else if (fromWhich.equals("praise")) {
            intent.setClass(this, ActivityPraise.class);
        }
        BeanMyCreateCircle.DataBeancreator dataBeancreator = null;
        int dataBeancreatorListSize = dataBeancreatorList == null ? 0 : dataBeancreatorList.size();
        int dataBeanMymanageListSize = dataBeanMymanageList == null ? 0 : dataBeanMymanageList.size();
        // With C created and M managed circles, positions 1 to C map to created circles, C+2 to
        // C+1+M to managed ones, and anything beyond C+2+M to joined ones; 0, C+1 and C+2+M match
        // no list. With C=2 and M=3, position 2 gives created index 1, position 5 gives managed
        // index 1 (5-2-2), and position 8 gives joined index 0 (8-2-3-3).
        if (position > 0 && position < dataBeancreatorListSize + 1) {
            dataBeancreator = dataBeancreatorList.get(position - 1);
        } else if (position > dataBeancreatorListSize + 1 && position < dataBeancreatorListSize + 2 + dataBeanMymanageListSize) {
            dataBeancreator = dataBeanMymanageList.get(position - dataBeancreatorListSize - 2);
        } else if (position > dataBeancreatorListSize + 2 + dataBeanMymanageListSize) {
            dataBeancreator = dataBeanMyJoinList.get(position - dataBeancreatorListSize - dataBeanMymanageListSize - 3);
        }
        // The id goes out as a String through concatenation, whereas myCircleContend passes
        // getId's value unchanged.
        intent.putExtra("id", "" + dataBeancreator.getId());
        intent.putExtra("avatar", dataBeancreator.getImage());
        startActivity(intent);
        // Finishing after the hand-off removes the picker from the back stack, so leaving the
        // publish screen does not return here.
        finish();
    }

    private void myCircleContend(int position) {
        Intent intent = new Intent(this, ActivityCircleVisitors.class);
        BeanMyCreateCircle.DataBeancreator dataBeancreator = null;
        // type is 1 for both lists this method resolves; the position mapping matches releaseGoods
        // but has no joined branch.
        int type = 0;
        int dataBeancreatorListSize = dataBeancreatorList == null ? 0 : dataBeancreatorList.size();
        int dataBeanMymanageListSize = dataBeanMymanageList == null ? 0 : dataBeanMymanageList.size();
        if (position > 0 && position < dataBeancreatorListSize + 1) {
            dataBeancreator = dataBeancreatorList.get(position - 1);
            // Created circles get is_create 1, while managed ones get is_create 0 plus is_manger
            // 1.
            intent.putExtra("is_create", 1);
            type = 1;
        } else if (position > dataBeancreatorListSize + 1 && position < dataBeancreatorListSize + 2 + dataBeanMymanageListSize) {
            dataBeancreator = dataBeanMymanageList.get(position - dataBeancreatorListSize - 2);
            type = 1;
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
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * 获取我创建的圈子
     */
    public void getMyCreateCircle() {
        VolleyRequestManager.add(this,
                BeanMyCreateCircle.class,
                new VolleyResponseListener<BeanMyCreateCircle>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        // Parameters are added only when a user is logged in; page_size is fixed
                        // at 100 and no further page is requested.
                        if (Constant.mUserData != null) {
                            params.put("login_user_id", Constant.mUserData.id);
                            params.put("page_size", "100");
                        }
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanMyCreateCircle response) {
                        if (response != null) {
                            // The new ArrayList is immediately replaced, so the field ends up
                            // holding the list returned by response.getData().
                            dataBeancreatorList = new ArrayList<>();
                            dataBeancreatorList = response.getData();
                            // The adapter was built with the earlier value of this field, so its
                            // creator field is pointed at the new list before notifying.
                            adapterMycircle.creator = dataBeancreatorList;
                            adapterMycircle.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        Log.e("TAG", "error===" + error);
                    }
                });
    }


    /**
     * 获取我管理的圈子
     */
    public void getMyManages() {
        VolleyRequestManager.add(this,
                BeanMyCreateCircle.class,
                new VolleyResponseListener<BeanMyCreateCircle>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        if (Constant.mUserData != null) {
                            params.put("login_user_id", Constant.mUserData.id);
                            params.put("page_size", "100");
                            // Differs from getMyCreateCircle only in this type parameter and in
                            // filling the adapter's manages field.
                            params.put("type", "1");
                        }
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanMyCreateCircle response) {
                        if (response != null) {
                            dataBeanMymanageList = new ArrayList<>();
                            dataBeanMymanageList = response.getData();
                            adapterMycircle.manages = dataBeanMymanageList;
                            adapterMycircle.notifyDataSetChanged();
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

    public void getMyJoin() {
        VolleyRequestManager.add(this, BeanMyCreateCircle.class, new VolleyResponseListener<BeanMyCreateCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("page_size", "100");
                    params.put("type", "3");
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanMyCreateCircle response) {
                if (response != null) {
                    dataBeanMyJoinList = new ArrayList<>();
                    dataBeanMyJoinList = response.getData();
                    // Only the picker modes show joined circles as rows; from fragmentCircle the
                    // list is only counted into the join label, and a null list counts as 0.
                    if (fromWhich.equals("pic") || fromWhich.equals("praise") || fromWhich.equals("tuwen")) {
                        adapterMycircle.join = dataBeanMyJoinList;
                        adapterMycircle.notifyDataSetChanged();
                    } else {
                        int i = dataBeanMyJoinList == null ? 0 : dataBeanMyJoinList.size();
                        mJoin.setText(i + "");
                    }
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

    public void getMyAttention() {
        VolleyRequestManager.add(this,
                BeanMyCreateCircle.class,
                new VolleyResponseListener<BeanMyCreateCircle>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        if (Constant.mUserData != null) {
                            params.put("login_user_id", Constant.mUserData.id);
                            params.put("page_size", "100");
                            params.put("type", "2");
                        }
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanMyCreateCircle response) {
                        if (response != null) {
                            dataBeanMyAttention = new ArrayList<>();
                            dataBeanMyAttention = response.getData();
                            // A null list shows 0.
                            int i = dataBeanMyAttention == null ? 0 : dataBeanMyAttention.size();
                            follow_number.setText(i + "");
                        }
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        // On failure the count is reset and the list cleared, so the attention
                        // screen receives null instead of an earlier list.
                        follow_number.setText("0");
                        dataBeanMyAttention = null;
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used when opening the attention screen; on return the attention
        // list and count are reloaded, whatever the result code.
        if (requestCode == 1000) {
            getMyAttention();
        }
    }

    /**
     * One listener serves all four entries and dispatches on the clicked view's id.
     */
    View.OnClickListener OnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.create_circle:
                    Intent intent = new Intent(ActivityMyCircle.this, ActivityCircleCreate.class);
                    startActivity(intent);
                    break;
                case R.id.activity_mycircle_im_back:
                    finish();
                    break;
                case R.id.rl_attention:
                    Intent inttent = new Intent();
                    // The list can still be null here if its request failed or has not returned
                    // yet.
                    inttent.putExtra("list", (Serializable) dataBeanMyAttention);
                    inttent.setClass(ActivityMyCircle.this, ActivityMyCircleAttention.class);
                    inttent.putExtra("fromwhich", "myAttention");
                    // Started for a result so that onActivityResult can reload the attention count
                    // on return.
                    startActivityForResult(inttent, 1000);
                    break;
                case R.id.rl_join:
                    Intent inttent1 = new Intent(ActivityMyCircle.this, ActivityMyCircleAttention.class);
                    // The join screen is started without a result, so returning from it reloads
                    // nothing.
                    inttent1.putExtra("list1", (Serializable) dataBeanMyJoinList);
                    inttent1.putExtra("fromwhich", "myJoin");
                    startActivity(inttent1);
                    break;
            }
        }
    };
}
