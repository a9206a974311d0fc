/*
 * Shows one topic, looked up by the banner id given to start, as a header image scaled to the
 * screen width followed by a list of related goods; tapping a goods row opens its detail screen.
 * onCreate reads the id, binds the views, builds the adapter with its image header and then calls
 * getDetailData. The response fills the goods list, adds a section title when there are goods,
 * sizes and loads the header image, and only then gives the share button its real action. The
 * request carries this activity as its tag, and onDestroy cancels requests by that tag.
 */
package com.garmeza.app.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garmeza.R;
import com.garmeza.adapter.home.AdapterGoodTopicDetail;
import com.garmeza.app.pinyisearch.GarmezaShareContent;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.GoodsInfo;
import com.garmeza.bean.http.home.BeanGoodsDetailV4;
import com.garmeza.bean.http.home.BeanTopicDetail;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.GradientUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.WindowUtils;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityGoodsTopicDetail extends BaseActivity implements View.OnClickListener{

    private ImageView share;
    private ImageView headerImage;
    private Context mContext;
    /**
     * Id sent as banner_id in getDetailData.
     */
    private String detailId;
    private RelativeLayout titleTotal;
    private AdapterGoodTopicDetail mGoodTopicDetail;
    private ImageView back;
    private RecyclerView mRecyclerView;
    /**
     * Handed to the adapter at construction; getDetailData adds the fetched goods to this same
     * list.
     */
    private List<BeanTopicDetail.DataBean.GoodsListBean> circleList = new ArrayList<>();
    private List<BeanTopicDetail.DataBean.GoodsListBean.AttributeListBean> attributes = new ArrayList<>();
    private String attributeContent;
    private RecyclerView attributeRv;
    private String mCircleId;
    private String contentId;
    private String contenSourseId;
    private boolean hasAttribute = false;
    private List<GoodsInfo> goodsInfos;
    private String fromWhich;
    private Gson gson = new Gson();
    private String goodsPrice;
    private String ogrPrice;
    private List<BeanGoodsDetailV4.DataBean.ContentGoodsInfoBean.AttributeListBean> attrsList;

    /**页面的跳转
     *
     * @param context  上下文
     * @param detailId 专题详情的id
     *
     */
    public static void start(Context context, String detailId) {
        Intent intent = new Intent(context, ActivityGoodsTopicDetail.class);
        intent.putExtra("detailId",detailId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodstopic_detail);
        mContext = this;
        initIntent();
        initView();
        initAdapter();
        getDetailData();
    }

    private void initIntent() {
        detailId = getIntent().getStringExtra("detailId");
    }
    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.goods_topic_rv);
        back = (ImageView) findViewById(R.id.goods_topic_detail_back);
        back.setOnClickListener(this);
        share = (ImageView) findViewById(R.id.goods_topic_detail_share);
        // Until data arrives, share routes to onClick, which has no case for it, so a tap does
        // nothing; getDetailData later replaces this listener.
        share.setOnClickListener(this);
        titleTotal = (RelativeLayout) findViewById(R.id.goods_topic_detail_title);
        // Gradient between black at alpha 150 of 255 and the colour int 0, which is fully
        // transparent.
        GradientUtils.setGradient(titleTotal, Color.argb(150, 0, 0, 0), Color.alpha(0));
    }

    private void initAdapter() {
        mGoodTopicDetail = new AdapterGoodTopicDetail(R.layout.item_find_goods,circleList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mGoodTopicDetail);
        mGoodTopicDetail.setContext(mContext);
        // The image header is added here, before any data, so it comes first; the section title
        // added in getDetailData goes after it.
        initHeader();
        goodsInfos = new ArrayList<>();
        mGoodTopicDetail.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens goods detail with only the clicked goods id; the other three arguments are
                // null.
                List<BeanTopicDetail.DataBean.GoodsListBean> list = adapter.getData();
                ActivityNewGoodsDetial.start(mContext,list.get(position).getId(),null,null,null);
            }
        });
    }

    private void initHeader() {
        headerImage = new ImageView(mContext);
        // FIT_XY stretches the image to whatever height getDetailData later computes.
        headerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        mGoodTopicDetail.addHeaderView(headerImage);
    }

    /**网络获取专题下的详情数据
     *
     */
    public void getDetailData() {
        VolleyResponseListener<BeanTopicDetail> mResponseListener = new
                VolleyResponseListener<BeanTopicDetail>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("banner_id", detailId);
                Log.i("log", "----------detail----home-----------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, final BeanTopicDetail response) {
                // Appends to the list the adapter was built with; nothing here clears it first.
                circleList.addAll(response.getData().getGoods_list());
                TextView title = new TextView(mContext);
                title.setText("文中相关的");
                title.setTextSize(17);
                title.setTextColor(Color.parseColor("#333333"));
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams
                                .WRAP_CONTENT);
                titleParams.setMargins(UtilDpOrPx.dip2px(mContext, 17), UtilDpOrPx.dip2px(mContext,
                        30), 0,
                        UtilDpOrPx.dip2px(mContext, 5));
                title.setLayoutParams(titleParams);
                // The section title is added only when there are goods to list under it.
                if (circleList.size() > 0) {
                    mGoodTopicDetail.addHeaderView(title);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout
                        .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The header keeps the image's aspect ratio at full screen width. Example: width
                // 750, height 400 and a 1080 px screen give 1080 × 400 / 750 = 576 px, truncated
                // by the int cast.
                double old_w = Double.valueOf(response.getData().getSpecial_image_width());
                double old_h = Double.valueOf(response.getData().getSpecial_image_height());
                params.height = (int) (WindowUtils.getScreenWith(mContext) * (old_h / old_w));
                headerImage.setLayoutParams(params);
                GlideUtils.loadImage(mContext, response.getData().getSpecial_image(), headerImage);
                // Replaces the placeholder listener from initView; the share payload takes title,
                // description, id, image and share_url from this response.
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GarmezaShareContent garmezaShareContent = new GarmezaShareContent(mContext,
                                response.getData().getTitle(), response
                                .getData().getDescription(), response
                                .getData().getId(), response.getData().getImage(), false);
                        garmezaShareContent.setShareUrl(response.getData().getShare_url());
                        garmezaShareContent.share(v);
                    }
                });
                Log.i("log", "-=-=-=-=-=-rrrrr=-=-=-=-=");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "----------ffff-----------------" + failMsg);
                // Server-reported failures show their own message, while network errors below show
                // a fixed retry message.
                Toast.makeText(mContext, failMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "----------eeee-----------------" + error);
                Toast.makeText(mContext, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        };
        // Tagged with this activity so onDestroy can cancel it by the same tag.
        VolleyRequestManager.add(mContext, BeanTopicDetail.class, mResponseListener).setTag(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goods_topic_detail_back:
                finish();
                break;
            default:
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // UtilsShowWindow.mPopupWindow is static and shared, so any popup from it still showing
        // when this screen returns to the front is dismissed.
        if (UtilsShowWindow.mPopupWindow != null && UtilsShowWindow.mPopupWindow.isShowing()) {
            UtilsShowWindow.mPopupWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this activity in getDetailData.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }
}
