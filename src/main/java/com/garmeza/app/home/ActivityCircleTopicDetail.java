/*
 * Topic detail page: a header image scaled to the screen width, with a two-column grid of circles
 * below it. start passes a banner id as "detailId". onCreate reads that id, finds the views,
 * configures the adapter with sizes derived from the screen width, then requests BeanTopicDetail.
 * On success the header is sized and loaded with Glide, the circle list is filled, and the share
 * button is rebound to share the response's title, description, image and share URL. Tapping a
 * circle opens CircleHomeActivity with that circle's id.
 */
package com.garmeza.app.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeza.R;
import com.garmeza.adapter.home.AdapterCircleTopicDetail;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.bean.http.home.BeanTopicDetail;
import com.garmeza.common.Constant;
import com.garmeza.fragment.RongCloud.utils.ScreenUtil;
import com.garmeza.util.GradientUtils;
import com.garmeza.util.ShareContent;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.WindowUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityCircleTopicDetail extends BaseActivity implements View.OnClickListener{
    private ImageView back,share,headerImage;
    private Context mContext;
    private String detailId;
    private RelativeLayout titleTotal;
    private RecyclerView mRecyclerView;
    /**
     * This is the adapter's backing list; responses are appended to it, never replacing it, so a
     * second getDetailData call adds its circles after the first.
     */
    private List<BeanTopicDetail.DataBean.EncircleListBean> circleList = new ArrayList<>();
    private AdapterCircleTopicDetail mCircleTopicDetail;
    private TextView title;
    /**
     * The id given here is sent later as the banner_id request parameter.
     */
    public static void start(Context context, String detailId){
        Intent intent = new Intent(context,ActivityCircleTopicDetail.class);
        intent.putExtra("detailId",detailId);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circletopic_detail);
        // The order matters. initIntent must set detailId before getDetailData builds its
        // parameters, and initView must find mRecyclerView before initAdapter uses it.
        mContext = this;
        initIntent();
        initView();
        initAdapter();
        getDetailData();
    }

    private void initWindow(){
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
    }
    private void initIntent(){
        detailId = getIntent().getStringExtra("detailId");
    }
    private void initView(){
        mRecyclerView = (RecyclerView) findViewById(R.id.circle_topic_rv);
        back = (ImageView) findViewById(R.id.circle_topic_detail_back);
        back.setOnClickListener(this);
        share = (ImageView) findViewById(R.id.circle_topic_detail_share);
        share.setOnClickListener(this);
        headerImage = (ImageView) findViewById(R.id.circle_topic_detail_img);
        title = (TextView) findViewById(R.id.circle_topic_detail_title);
        titleTotal = (RelativeLayout) findViewById(R.id.activity_circle_detail_top);
        // The top bar gets a vertical gradient from black at alpha 150 to Color.alpha(0), which
        // evaluates to 0, a fully transparent color.
        GradientUtils.setGradient(titleTotal,Color.argb(150,0,0,0),Color.alpha(0));
    }
    private void initAdapter(){
        mCircleTopicDetail = new AdapterCircleTopicDetail(R.layout.item_circle_contents,circleList);
        GridLayoutManager manager =  new GridLayoutManager(mContext,2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mCircleTopicDetail);
        int screenW = ScreenUtil.getScreenWidth(mContext);
        // Card image height is the screen width minus 30dp, times 0.567, halved. For a 1080px
        // screen at density 3: (1080 − 90) × 0.567 / 2 = 280.665, truncated to 280 where it is
        // cast.
        double imageH = (WindowUtils.getScreenWith(mContext) - UtilDpOrPx.dip2px(mContext,30)) * 0.567 / 2d;
        // Each card's image is half the screen minus 8dp wide: (1080 − 24) / 2 = 528px on that
        // screen, with height 280.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) ((WindowUtils.getScreenWith(mContext) - UtilDpOrPx.dip2px(mContext,8))/2d),(int)imageH);
        mCircleTopicDetail.setContext(mContext);
        mCircleTopicDetail.setScreenW(screenW);
        mCircleTopicDetail.setImageH(imageH);
        mCircleTopicDetail.setParams(params);
        mCircleTopicDetail.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is taken from the adapter's own data at the clicked position.
                List<BeanTopicDetail.DataBean.EncircleListBean> list = adapter.getData();
                CircleHomeActivity.start(mContext,list.get(position).getId());
            }
        });
        // An empty TextView 60 pixels high is added as a footer, leaving space after the last row.
        TextView textView = new TextView(mContext);
        textView.setHeight(60);
        mCircleTopicDetail.addFooterView(textView);
    }
    private void initHeader(){
        headerImage = new ImageView(mContext);
        headerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        mCircleTopicDetail.addHeaderView(headerImage);
    }
    public void getDetailData(){
        VolleyResponseListener<BeanTopicDetail> mResponseListener = new VolleyResponseListener<BeanTopicDetail>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("banner_id",detailId);
                // login_user_id is sent only when Constant.mUserData is set.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                Log.i("log","----------detail----home-----------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, final BeanTopicDetail response) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                // The header keeps the server image's aspect ratio at full screen width. For
                // example, a 750×400 image on a 1080px screen gets height 1080 × 400 / 750 = 576.
                double old_w = Double.valueOf(response.getData().getSpecial_image_width()),old_h = Double.valueOf(response.getData().getSpecial_image_height());
                params.height = (int) (WindowUtils.getScreenWith(mContext) * (old_h/old_w));
                params.width = WindowUtils.getScreenWith(mContext);
                headerImage.setLayoutParams(params);
                Glide.with(mContext).load(response.getData().getSpecial_image()).into(headerImage);
                circleList.addAll(response.getData().getEncircle_list());
                mCircleTopicDetail.notifyDataSetChanged();
                Log.i("log","----------detail----home-----------" + response.getData().getSpecial_image());
                // With no circles, the section title and the grid are both hidden. Otherwise only
                // the title is made visible, and the grid keeps whatever visibility it had.
                if(circleList.size() <= 0){
                    title.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                }else{
                    title.setVisibility(View.VISIBLE);
                }

                // This replaces the listener set in initView. Before data arrives, a tap on share
                // goes to onClick, whose default branch ignores it.
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareContent shareContent = new ShareContent();
                        shareContent.setActivity(ActivityCircleTopicDetail.this);
                        shareContent.setTitle(response.getData().getTitle());
                        shareContent.setDescription(response.getData().getDescription());
                        shareContent.setAvatar(response.getData().getImage());
                        shareContent.setUrl(response.getData().getShare_url());
                        shareContent.share(v);
                    }
                });
                Log.i("log","-=-=-=-=-=-rrrrr=-=-=-=-=");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log","----------ffff-----------------" + failMsg);
                // The server's failure text is shown to the user as is.
                Toast.makeText(mContext, failMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log","----------eeee-----------------" + error);
                // Network errors show one fixed message instead of the error's details.
                Toast.makeText(mContext, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        };
        // The request is tagged with this activity, so it can be matched by that tag later.
        VolleyRequestManager.add(mContext, BeanTopicDetail.class, mResponseListener).setTag(this);
    }
    @Override
    public void onClick(View v) {
        // Only the back button's id is acted on here; share stays a no-op until the response
        // installs its own listener.
        switch (v.getId()){
            case R.id.circle_topic_detail_back:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Whenever this screen returns to the front, a popup held in UtilsShowWindow's static
        // field is dismissed if it is still showing.
        if (UtilsShowWindow.mPopupWindow != null && UtilsShowWindow.mPopupWindow.isShowing()) {
            UtilsShowWindow.mPopupWindow.dismiss();
        }
    }
}
