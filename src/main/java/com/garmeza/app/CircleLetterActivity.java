/*
 * Shows the letters posted in one circle, identified by the encircle_id extra that
 * startCircleLetterActivity puts on the launch intent. onCreate reads that id and, when a network
 * is available, requests the circle's basic info. Success of that request sets the title and
 * avatar and then loads the first page of letters. getData serves the first load, pull-down
 * refresh and load-more alike, sharing the page field and the mList rows. Pending requests are
 * cancelled when the screen is destroyed.
 */
package com.garmeza.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;
import com.garmeza.adapter.CircleLetterAdapter;
import com.garmeza.bean.CircleLetterBean;
import com.garmeza.bean.http.circle.BeanCircEnleList;
import com.garmeza.common.Constant;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.GlideRoundTransform;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CircleLetterActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private XRecyclerView letterRecyclerView;
    private TextView letterTitle;
    private ImageView letterAvatar;
    private ProgressBar progressBar;
    /**
     * Circle id from the launch intent, sent with both the info request and the letter requests.
     * It is null if the activity was started without the extra.
     */
    private String encircleId;
    private TextView empty;
    private CircleLetterAdapter circleLetterAdapter;
    /**
     * Letters loaded across pages. The list is cleared on a first-page load and passed whole to
     * the adapter after each successful page.
     */
    private List<CircleLetterBean.DataBean.EncircleLetterListBean> mList = new ArrayList<>();
    /**
     * Last letter page requested. Load-more moves it forward, and a failed load-more moves it back
     * again.
     */
    private int page = 1;


    /**
     * Stores the id under the same key that getBundle reads, so callers should start the screen
     * through this helper.
     */
    public static void startCircleLetterActivity(Context context, String id) {
        Intent intent = new Intent(context, CircleLetterActivity.class);
        intent.putExtra("encircle_id",id);
        context.startActivity(intent);
    }

    //拿到圈子id
    private void getBundle() {
        encircleId = getIntent().getStringExtra("encircle_id");
    }
    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_circle_letter);
            // The id must be read before any request is built, since both request paths put
            // encircleId into their parameters.
            getBundle();
            init();
        // Without a network nothing is requested and the progress bar is hidden. The list stays
        // empty until a pull-down refresh tries again.
        if (CommonUtils.isNetworkAvaliable(this)) {
            progressBar.setVisibility(View.VISIBLE);
            initOneCircle();
        } else {
            UtilsToast.showToast(CircleLetterActivity.this,"无可用网络");
            progressBar.setVisibility(View.GONE);
        }
    }

    private void init() {
        back = findViewById(R.id.circle_letter_back);
        back.setOnClickListener(this);
        letterRecyclerView = findViewById(R.id.circle_letter_recycler_view);
        letterTitle = findViewById(R.id.circle_letter_title);
        letterAvatar = findViewById(R.id.circle_letter_title_avatar);
        progressBar = findViewById(R.id.circle_letter__pro);
        empty = findViewById(R.id.circle_letter_empty);
        initRecyclerView();
    }


    private void initRecyclerView() {
        circleLetterAdapter = new CircleLetterAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        letterRecyclerView.setLayoutManager(linearLayoutManager);
        letterRecyclerView.setLoadingMoreProgressStyle(1); //设置上拉加载更多的样式
        letterRecyclerView.setPullRefreshEnabled(true); //刷新
        letterRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads page 1 and resets the page field, so the next
                // load-more continues from page 2.
                page = 1;
                getData(1, 1);
            }

            @Override
            public void onLoadMore() {
                // The pre-increment moves the field forward before the request, so the first
                // load-more asks for page 2. A failed load undoes the increment.
                getData(++page,0);
            }
        });
        letterRecyclerView.setAdapter(circleLetterAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_letter_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Requests one page of letters for the circle. refresh is 1 for the first load or a pull-down
     * refresh, which replaces the loaded rows, and 0 for load-more, which appends them. The page
     * parameter shadows the field, which is why the handlers write CircleLetterActivity.this.page.
     */
    private void getData(final int page, final int refresh) {
        VolleyRequestManager.add(this, CircleLetterBean.class, new VolleyResponseListener<CircleLetterBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                // When no user is signed in, no parameters are added at all.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("encircle_id", encircleId);
                    params.put("page", String.valueOf(page));
                    Log.e("tag","----------------arams: " + params);
                }
            }

            @Override
            public void onSuccessResponse(Context context, CircleLetterBean response) {
                progressBar.setVisibility(View.GONE);
                // A null response hides the list and shows the empty view, even if rows were
                // loaded earlier.
                if (response != null) {
                    letterRecyclerView.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                    List<CircleLetterBean.DataBean.EncircleLetterListBean> list = response.getData().getEncircle_letter_list();
                    // Rows are cleared only once the reply has arrived, so the old rows stay on
                    // screen while a refresh is in progress.
                    if(refresh == 1){
                        mList.clear();
                    }
                    letterRecyclerView.loadMoreComplete();
                    letterRecyclerView.refreshComplete();
                    mList.addAll(list);
                    // mList itself is passed each time, after the new rows have been appended to
                    // it.
                    circleLetterAdapter.setList(mList);
                }else if (letterRecyclerView != null) {
                    letterRecyclerView.loadMoreComplete();
                    letterRecyclerView.refreshComplete();
                    letterRecyclerView.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressBar.setVisibility(View.GONE);
                if (letterRecyclerView != null) {
                    letterRecyclerView.loadMoreComplete();
                    letterRecyclerView.refreshComplete();
                    // Only a load-more rolls the page back, since a refresh has already set it to
                    // 1. Example: page becomes 3 through a load-more, the request fails, page
                    // returns to 2, and the next load-more asks for page 3 again.
                    if (refresh == 0) {
                        CircleLetterActivity.this.page--;
                    }
                    // A failure hides the list only when no rows are loaded. An error
                    // response keeps the list visible.
                    if (mList.isEmpty()) {
                        letterRecyclerView.setVisibility(View.GONE);
                        empty.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                // The page is rolled back the same way as in onFailResponse.
                if (refresh == 0) {
                    CircleLetterActivity.this.page--;
                }
                if (letterRecyclerView != null) {
                    letterRecyclerView.loadMoreComplete();
                    letterRecyclerView.refreshComplete();
                }

            }
        });
    }

    //    请求单个圈子基本信息
    public void initOneCircle() {
        VolleyResponseListener<BeanCircEnleList> mResponseListener = new VolleyResponseListener<BeanCircEnleList>() {
            @Override
            public void configParams(Map<String, String> params) { //传参
                // Status and page are fixed at 1, and only the circle info from this response is
                // used.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
                params.put("status", String.valueOf("1"));
                params.put("page", String.valueOf("1"));
            }

            @Override
            public void onSuccessResponse(Context context, BeanCircEnleList response) {
                progressBar.setVisibility(View.GONE);
                if (response != null) {
                    // A success body is expected to carry data with circle info, because both are
                    // read directly.
                    BeanCircEnleList.DataBean.EncircleInfoBean encircleInfo_bean = response.getData().getEncircle_info();
                    String encircleName = encircleInfo_bean.getName();
                    String encircleAvatar = encircleInfo_bean.getImage();
                    letterTitle.setText(encircleName);
                    // Letters are loaded once the circle info arrives, with or without an image.
                    if (encircleAvatar != null) {
                        // The image is center-cropped and then rounded, with the default icon
                        // shown while it loads and if it fails.
                        Glide.with(CircleLetterActivity.this).load(encircleAvatar)
                                .transform(new CenterCrop(CircleLetterActivity.this), new GlideRoundTransform(CircleLetterActivity.this, 5)).crossFade()
                                .placeholder(R.drawable.ic_default)
                                .error(R.drawable.ic_default)
                                .into(letterAvatar);
                    }
                    getData(1, 1);
                }

               }
               @Override
               public void onFailResponse(Context context, String failMsg) {
                // On a failure or an error, only the progress bar is hidden and the message
                // logged. Letters are not loaded, so the list stays empty until a pull-down
                // refresh.
                progressBar.setVisibility(View.GONE);
                Log.i("log", "----------failMsg---------" + failMsg);
               }
               @Override
               public void onErrorResponse(Context context, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Log.i("log", "----------error---------" + error);
        }
        };
        VolleyRequestManager.add(this, BeanCircEnleList.class, mResponseListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled as the screen closes, so late replies are not delivered
        // to this finished activity.
        VolleyManager.INSTANCE.cancleAllRequest();
    }
}
