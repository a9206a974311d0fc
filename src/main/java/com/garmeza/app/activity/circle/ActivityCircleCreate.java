/*
 * Lets the user pick one of four circle types on a looping four-page pager, then opens the
 * information-editing screen with that choice. onCreate inflates the four pages, builds the
 * indicator dots, wires the pager and each page's selection row, and then requests the label list.
 * Until that request fills labelTypeList, the rows only show a loading toast. Selecting a row
 * records type "1" to "4", shows its tick and the next button, and hides the other ticks; tapping
 * a ticked row clears its tick and hides next. The next button passes type as the "type" extra and
 * closes this screen.
 */
package com.garmeza.app.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.base.app.BaseContentActivity;
import com.garmeza.R;
import com.garmeza.bean.http.shoppingbean.GetEncircleConfigLabel;
import com.garmeza.common.Constant;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.chenjinshi.StatusBarCompat;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityCircleCreate extends BaseContentActivity {

    //轮播图中所有的内容
    private List<View> viewList;

    //轮播图上面ImageView组成的集合
    private List<ImageView> pointsList;

    //轮播图下面放所有ImageView的容器
    private LinearLayout pointsLayout;

    //轮播图
    private ViewPager viewPager;

    //轮播图的四个相关布局
    private View view1, view2, view3, view4;

    //下一步
    TextView mNext;

    //返回键
    ImageView mImageBack;

    //被点击时使对应的屏幕的对勾显现
    LinearLayout llSelectCommodity, llSelectMedia, llSelectService, ll_select_interest;

    //选中之后对勾显现，表示被选中的对象
    ImageView ivSelectCommodity, ivSelectInterest, ivSelectMedia, ivSelectService;
    /**
     * Selected circle type as a string from "1" to "4", written by the row handlers and sent as
     * the "type" extra; it stays null until a row has been selected.
     */
    String type;
    /**
     * Label types from the server, empty until initHorizontalData succeeds. Each row handler reads
     * a fixed index (0 to 3) and compares its type with 1 to 4 respectively.
     */
    List<GetEncircleConfigLabel.DataBean> labelTypeList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_circle);
        StatusBarCompat.compat(this, getResources().getColor(R.color.status_bar_color));
        ButterKnife.bind(this);
        viewPager = findViewById(R.id.id_viewPager);
        mNext = findViewById(R.id.tv_create_circle);
        pointsLayout = findViewById(R.id.pointsLayout);
        LayoutInflater inflate = getLayoutInflater();
        view1 = inflate.inflate(R.layout.activity_create_circle_one, null);
        view2 = inflate.inflate(R.layout.activity_create_circle_two, null);
        view3 = inflate.inflate(R.layout.activity_create_circle_three, null);
        view4 = inflate.inflate(R.layout.activity_create_circle_four, null);

        mNext = findViewById(R.id.tv_create_circle);
        mImageBack = findViewById(R.id.iv_back);

        //给轮播图下面所有的ImageView空间建立一个集合
        pointsList = new ArrayList<>();

        // Must run after pointsLayout is looked up and pointsList is created, because initDot adds
        // each dot to both.
        initDot();

        //选择出售商品的关联布局
        llSelectCommodity = (LinearLayout) view3.findViewById(R.id.ll_select_commodity);
        //选择出售商品的对勾
        ivSelectCommodity = (ImageView) view3.findViewById(R.id.iv_select_commodity);

        //选择媒体记者的关联布局
        llSelectMedia = (LinearLayout) view2.findViewById(R.id.ll_select_media);
        //选择媒体记者的对勾
        ivSelectMedia = (ImageView) view2.findViewById(R.id.iv_select_media);

        //选择咨询专家的对勾
        ivSelectService = (ImageView) view1.findViewById(R.id.iv_select_service);
        //选择咨询专家的关联布局
        llSelectService = (LinearLayout) view1.findViewById(R.id.ll_select_service);

        // 兴趣爱好
        ll_select_interest = (LinearLayout) view4.findViewById(R.id.ll_select_interest);
        // 兴趣爱好
        ivSelectInterest = (ImageView) view4.findViewById(R.id.iv_select_interest);

        //给轮播图建立一个集合
        viewList = new ArrayList<>();

        //往轮播图中添加页卡
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);
        viewList.add(view4);

        // 点击下一步
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The chosen type travels as the "type" extra, and finish() removes this screen,
                // so going back from the editor does not return here.
                Intent intent = new Intent(ActivityCircleCreate.this, ActivityInformationEditing.class);
                intent.putExtra("type", type);
                startActivity(intent);
                finish();

            }
        });

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //给轮播图添加数据
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // Reporting an effectively unbounded count makes the pager appear to loop. Every
                // position maps onto the four pages with position % viewList.size(), e.g. 10002 %
                // 4 = 2 gives view3.
                return Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem added for this position, found by the
                // same modulo.
                container.removeView(viewList.get(position % viewList.size()));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page view is a single instance shared by every position with the same
                // remainder, so the returned key is that view itself, which isViewFromObject
                // compares by identity.
                container.addView(viewList.get(position % viewList.size()));
                return viewList.get(position % viewList.size());
            }
        };
        // After the adapter is set, the pager is moved to item 10000, far from 0, so the user can
        // also swipe left. Since 10000 % 4 = 0, the start page matches the first dot, which
        // initDot highlights.
        viewPager.setAdapter(pagerAdapter);

        //将轮播图设置到第10000个
        viewPager.setCurrentItem(10000);

        //滑动时切换对应的小点
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Highlights dot position % 4 and resets the other three. This runs on every
                // scroll callback, where position is the leftmost visible page, e.g. 10003 lights
                // the fourth dot. The literal 4 matches the four pages and the four dots.
                for (int i = 0; i < 4; i++) {
                    if (i == position % 4) {
                        pointsList.get(i).setImageResource(R.drawable.dot_focuse);
                    } else {
                        pointsList.get(i).setImageResource(R.drawable.dot_formal);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //进入页面自动加载数据
        initHorizontalData();

        //点击对应的布局选中对应的对象
        llSelectCommodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the label list is still empty, a loading toast is shown instead. The row
                // only reacts when the entry at its fixed index carries the expected type, here
                // index 0 with type 1.
                if (labelTypeList != null && labelTypeList.size() > 0) {
                    if (labelTypeList.get(0).getType() == 1) {
                        // Tapping the already ticked row unticks it and hides next, leaving type
                        // unchanged. Otherwise this row becomes the only ticked one and next
                        // appears.
                        if (ivSelectCommodity.getVisibility() == View.VISIBLE) {

                            ivSelectCommodity.setVisibility(View.GONE);
                            mNext.setVisibility(View.GONE);
                        } else {
                            type = "1";
                            ivSelectCommodity.setVisibility(View.VISIBLE);
                            mNext.setVisibility(View.VISIBLE);

                            ivSelectService.setVisibility(View.GONE);
                            ivSelectInterest.setVisibility(View.GONE);
                            ivSelectMedia.setVisibility(View.GONE);
                        }
                    }
                } else {
                    Toast.makeText(ActivityCircleCreate.this, "加载中,请稍候...", Toast.LENGTH_SHORT).show();
                }

            }
        });

        llSelectMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (labelTypeList != null && labelTypeList.size() > 0) {
                    // Same toggle as the commodity row, keyed to list index 1 and type 2, which
                    // sets type to "2".
                    if (labelTypeList.get(1).getType() == 2) {
                        if (ivSelectMedia.getVisibility() == View.VISIBLE) {

                            ivSelectMedia.setVisibility(View.GONE);
                            mNext.setVisibility(View.GONE);
                        } else {
                            type = "2";
                            ivSelectMedia.setVisibility(View.VISIBLE);
                            mNext.setVisibility(View.VISIBLE);


                            ivSelectService.setVisibility(View.GONE);
                            ivSelectCommodity.setVisibility(View.GONE);
                            ivSelectInterest.setVisibility(View.GONE);

                        }
                    }
                } else {
                    Toast.makeText(ActivityCircleCreate.this, "加载中,请稍候...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        llSelectService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (labelTypeList != null && labelTypeList.size() > 0) {
                    // Same toggle again, keyed to list index 2 and type 3; the service row lives
                    // on the first page.
                    if (labelTypeList.get(2).getType() == 3) {
                        if (ivSelectService.getVisibility() == View.VISIBLE) {

                            ivSelectService.setVisibility(View.GONE);
                            mNext.setVisibility(View.GONE);
                        } else {
                            type = "3";
                            ivSelectService.setVisibility(View.VISIBLE);
                            mNext.setVisibility(View.VISIBLE);


                            ivSelectMedia.setVisibility(View.GONE);
                            ivSelectCommodity.setVisibility(View.GONE);
                            ivSelectInterest.setVisibility(View.GONE);
                        }
                    }
                } else {
                    Toast.makeText(ActivityCircleCreate.this, "加载中,请稍候...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ll_select_interest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (labelTypeList != null && labelTypeList.size() > 0) {
                    // Same toggle, keyed to list index 3 and type 4, for the row on the fourth
                    // page.
                    if (labelTypeList.get(3).getType() == 4) {
                        if (ivSelectInterest.getVisibility() == View.VISIBLE) {

                            ivSelectInterest.setVisibility(View.GONE);
                            mNext.setVisibility(View.GONE);
                        } else {
                            type = "4";
                            ivSelectInterest.setVisibility(View.VISIBLE);
                            mNext.setVisibility(View.VISIBLE);


                            ivSelectMedia.setVisibility(View.GONE);
                            ivSelectService.setVisibility(View.GONE);
                            ivSelectCommodity.setVisibility(View.GONE);
                        }
                    }
                } else {
                    Toast.makeText(ActivityCircleCreate.this, "加载中,请稍候...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    //给轮播图中的小点点赋值
    protected void initDot() {
        if (pointsList != null) {
            pointsList.clear();
        }
        // Builds four 30 by 30 dots with 20 px side margins (LayoutParams values are pixels). The
        // first dot is highlighted to match start item 10000 % 4 = 0. The dots are kept in
        // pointsList in page order, so onPageScrolled can index them directly.
        for (int i = 0; i < 4; i++) {
            ImageView iv = new ImageView(this);
            if (i == 0) {
                iv.setImageResource(R.drawable.dot_focuse);
            } else {
                iv.setImageResource(R.drawable.dot_formal);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);
            params.setMargins(20, 0, 20, 0);
            pointsList.add(iv);
            pointsLayout.addView(iv, params);
        }
    }

    public void initHorizontalData() {

        Class c = GetEncircleConfigLabel.class;
        VolleyResponseListener<GetEncircleConfigLabel> mResponseListener = new VolleyResponseListener<GetEncircleConfigLabel>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Sends the logged-in user's id, which is read from Constant.mUserData when the
                // request builds its parameters.
                params.put("login_user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(Context context, GetEncircleConfigLabel response) {
                // Replaces the list the row handlers read, which enables selection, and makes the
                // pager visible.
                labelTypeList = response.getLabelTypeList();
                viewPager.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failure and error responses are only logged. The list stays empty, so the rows
                // keep showing the loading toast.
                Log.i("log", "-------fail------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "-------error------" + error);
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);
    }
}
