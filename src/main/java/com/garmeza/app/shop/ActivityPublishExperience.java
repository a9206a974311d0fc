/*
 * Lets the user write a review for one product: a text, a star rating and up to nine photos, with
 * the product's title, description and image shown at the top from the launching intent. Each
 * photo picked in the image selector is decoded to screen size, JPEG-compressed and
 * Base64-encoded, then uploaded on its own. A successful upload adds the preview bitmap to the
 * horizontal adapter and the returned relative path to photoUrlList at the same time, so the two
 * stay index-aligned and a delete by position removes the same photo from both. Publishing sends
 * the text, the rating and photoUrlList as JSON, then returns result code 7002 and closes. Every
 * request is tagged with TAG and cancelled in onDestroy.
 */
package com.garmeza.app.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseContentActivity;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.adapter.shop.AdapterPublishExperience;
import com.garmeza.bean.http.BeanUploadImage;
import com.garmeza.bean.http.shoppingbean.BeanPulishExperience;
import com.garmeza.common.Constant;
import com.garmeza.util.BitmapUtils;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.garmeza.util.WindowUtils;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 发布心得页面
 */
public class ActivityPublishExperience extends BaseContentActivity implements AdapterPublishExperience.OnRecyclerViewDeleteItemClickListener, View.OnClickListener {

    private ImageView back;// 返回按钮
    private TextView publish;//发布按钮
    private TextView goodTitle;// 产品标题
    private TextView goodDes;//产品描述
    private ImageView goodImage;// 产品图片
    private EditText publishContent;//心得内容
    private RatingBar ratingBar;//评分数量
    private EasyRecyclerView publishImg;//发布的心得
    private ImageView addImage;// RecyclerView 尾部 添加图片的按钮
    private ProgressBar progressBar;// 加载中布局
    private Context mContext;

    private String mGoodId;// 商品id
    private String mGoodTitle;// 产品标题
    private String mGoodDes;//产品描述
    private String mGoodImage;// 产品图片

    private AdapterPublishExperience photoAdapter;// 心得适配器

    /**
     * Server-side relative paths of uploaded photos, in the same order as the bitmaps in
     * photoAdapter; only successful uploads are added here, and Gson turns the whole list into the
     * more_image parameter.
     */
    private List<BeanPhotos> photoUrlList = new ArrayList<>();// 其它（需要上传）的图片地址
    /**
     * Paths from the last selector result, passed back to the selector as its preselection and
     * replaced on each new result.
     */
    private ArrayList<String> mPhotos = new ArrayList<>();// 用于多选照片时传递到新的selectImg面

    /**
     * Opens this screen with request code 7001, so the caller can match the 7002 result set after
     * a successful publish; the cast means mContext must be an Activity, otherwise it throws
     * ClassCastException.
     */
    public static void start(Context mContext, String goodId, String goodTitle, String goodDes, String goodImage) {
        Intent in = new Intent(mContext, ActivityPublishExperience.class);
        in.putExtra("goodId", goodId);
        in.putExtra("goodTitle", goodTitle);
        in.putExtra("goodDes", goodDes);
        in.putExtra("goodImage", goodImage);
        ((Activity) mContext).startActivityForResult(in, 7001);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_experience);
        mContext = ActivityPublishExperience.this;
        // initView must run first because initIntent writes into the views it looks up.
        initView();
        initIntent();
        initRecyclerView();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.publish_experience_back);
        publish = (TextView) findViewById(R.id.publish_experience_publish);
        goodTitle = (TextView) findViewById(R.id.publish_experience_good_title);
        goodDes = (TextView) findViewById(R.id.publish_experience_good_des);
        goodImage = (ImageView) findViewById(R.id.publish_experience_good_image);
        publishContent = (EditText) findViewById(R.id.publish_experience_publish_content);
        publishImg = (EasyRecyclerView) findViewById(R.id.publish_experience_image);
        ratingBar = (RatingBar) findViewById(R.id.publish_experience_ratingbar);
        progressBar = (ProgressBar) findViewById(R.id.publish_experience_progress);

        back.setOnClickListener(this);
        publish.setOnClickListener(this);

    }

    private void initIntent() {
        Intent intent = getIntent();
        mGoodId = intent.getStringExtra("goodId");
        mGoodTitle = intent.getStringExtra("goodTitle");
        mGoodDes = intent.getStringExtra("goodDes");
        mGoodImage = intent.getStringExtra("goodImage");

        // With no title, the title view is hidden and the description loses its margins and is cut
        // to two lines with an ellipsis, so it fills the freed space.
        if (mGoodTitle == null) {
            goodTitle.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) goodDes
                    .getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            goodDes.setLayoutParams(layoutParams);
            goodDes.setEllipsize(TextUtils.TruncateAt.END);
            goodDes.setMaxLines(2);
        } else {
            goodTitle.setText(mGoodTitle);
        }
        goodDes.setText(mGoodDes);
        GlideUtils.loadRoundImage(mContext, mGoodImage, goodImage, "", UtilDpOrPx.dip2px(mContext, 50), UtilDpOrPx.dip2px(mContext, 50), UtilDpOrPx.dip2px(mContext, 2));
    }

    private void initRecyclerView() {
        photoAdapter = new AdapterPublishExperience(mContext);
        photoAdapter.setmOnDeleteItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        publishImg.setLayoutManager(linearLayoutManager);
        photoAdapter.setHasStableIds(false);
        publishImg.setAdapter(photoAdapter);

        // The footer is the add-photo button, so it always sits after the last photo in the
        // horizontal list.
        photoAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.publish_experience_footer, parent, false);
                addImage = (ImageView) view.findViewById(R.id.publish_experience_addimage);

                addImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The limit counts only finished uploads in photoUrlList, so photos still
                        // uploading are not counted yet; for example, with 8 uploaded the button
                        // still opens the selector.
                        if (photoUrlList.size() < 9) {
                            MultiImageSelector selector = MultiImageSelector.create();
                            selector.count(1);
                            selector.single();//单选
                            selector.showCamera(false);// 不显示拍照按钮
                            selector.origin(mPhotos);
                            // Single selection without the camera; the result comes back in
                            // onActivityResult under request code 23.
                            selector.start(ActivityPublishExperience.this, 23);
                        } else {
                            UtilsToast.showToast(mContext, "最多选择9张");
                        }
                    }
                });

                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    /**
     * 显示选择图片部分
     */
    private void displayImg(List<String> photoList) {
        for (int i = 0; i < photoList.size(); i++) {
            // Each path is decoded scaled to the screen size; a path that yields a null bitmap is
            // skipped without an upload or a message.
            Bitmap bitmap = BitmapUtils.getCustomBitmap(photoList.get(i), WindowUtils.getScreenWith(mContext), WindowUtils.getScreenHeight(mContext));
            if (bitmap != null) {
                progressBar.setVisibility(View.VISIBLE);
                upPhotos(Bitmap2StrByBase64(bitmap), bitmap);
            }
        }
    }
    /**
     * 将bitmap 转化为 字符串
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        // Quality 20 of 100 keeps the upload small; Base64.DEFAULT wraps the output with line
        // breaks, which the server receives as part of the src value.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 20, bos);//参数：图片格式、图片质量、目标输出流
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * The bitmap is held by the listener so that its preview is added to the list only once the
     * server has accepted it.
     */
    private void upPhotos(final String base64, final Bitmap bitmap) {

        VolleyResponseListener<BeanUploadImage> mResponseListener = new VolleyResponseListener<BeanUploadImage>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("src", base64);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadImage bean) {

                progressBar.setVisibility(View.GONE);
                // A response without a relative path adds nothing, so a failed or empty upload
                // leaves both lists unchanged.
                if (bean.getRelative_path() != null) {
                    BeanPhotos beanPhotos = new BeanPhotos();
                    beanPhotos.setImage(bean.getRelative_path());

                    // Bitmap and path are appended together to keep the adapter and photoUrlList
                    // in the same order.
                    photoAdapter.add(bitmap);
                    photoUrlList.add(beanPhotos);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressBar.setVisibility(View.GONE);
            }
        };
        // Tagging with TAG lets onDestroy cancel an upload still in flight.
        VolleyRequestManager.add(mContext, BeanUploadImage.class, mResponseListener).setTag(TAG);
    }

    /**
     * 发布心得
     */
    private void publishExperience() {
        VolleyResponseListener<BeanPulishExperience> mResponseListener = new VolleyResponseListener<BeanPulishExperience>() {

            @Override
            public void configParams(Map<String, String> params) {
                Gson gson = new Gson();
                // Needs a logged-in user: if Constant.mUserData is null, reading id throws.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("content_id", mGoodId);
                params.put("comment", publishContent.getText().toString());
                // The rating is sent as a float string under the key start; for example, three and
                // a half stars becomes "3.5".
                params.put("start", String.valueOf(ratingBar.getRating()));
                // For two uploaded photos this is a JSON array of two objects, each holding its
                // image path.
                params.put("more_image", gson.toJson(photoUrlList).toString());
                Log.e("dev_log", "发布心得 -- configParams:" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanPulishExperience bean) {
                progressBar.setVisibility(View.GONE);
                UtilsToast.showToast(mContext, "发布成功");
                // 7002 is the result code the caller started with 7001 can check for.
                setResult(7002);
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Publishing is re-enabled on failure so the user can retry.
                publish.setClickable(true);
                progressBar.setVisibility(View.GONE);
                UtilsToast.showToast(mContext, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                publish.setClickable(true);
                progressBar.setVisibility(View.GONE);
                UtilsToast.showToast(mContext, error.toString());
            }
        };
        VolleyRequestManager.add(mContext, BeanPulishExperience.class, mResponseListener).setTag(TAG);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.publish_experience_back:
                finish();
                break;
            case R.id.publish_experience_publish:
                // Publish is disabled at once to block repeat taps; each path that sends nothing
                // turns it back on, and a sent request turns it back on only if it fails.
                publish.setClickable(false);
                Log.e("tag", "-------getNumStars----------" + ratingBar.getRating());
                // A rating of 0 counts as not rated, and the rating is checked before the text.
                if (ratingBar.getRating() != 0) {
                    if (!TextUtils.isEmpty(publishContent.getText())) {
                        progressBar.setVisibility(View.VISIBLE);
                        publishExperience();
                    } else {
                        publish.setClickable(true);
                        UtilsToast.showToast(mContext, "请输入心得");
                    }
                } else {
                    publish.setClickable(true);
                    UtilsToast.showToast(mContext, "请输入商品评分");
                }
                break;
        }
    }

    /**
     * recyclerView 删除按钮实现
     */
    @Override
    public void onDeleteItemClick(View view, int position) {
        Log.e("tag", "-------position-222---------" + position);
        photoUrlList.remove(position);
        photoAdapter.remove(position);
        photoAdapter.notifyDataSetChanged();
    }

    //   下面是关闭软键盘------------------------------

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, the keyboard is hidden when the focused view is an EditText and the
        // touch lands outside it; the event is then dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch point is outside its window bounds;
     * for an EditText at left 0, top 300, 1080 by 200 pixels, a touch at y 600 returns true, and
     * one at y 400 returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are exclusive, so a touch exactly on an edge counts as outside and hides
            // the keyboard.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * One uploaded photo; its image field holds the relative path returned by the upload and is
     * what Gson writes into more_image.
     */
    class BeanPhotos {
        String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 23 is the one the footer's add button starts the selector with; a null
            // data intent means nothing was chosen and is ignored.
            case 23:// 多选照片
                if (data != null) {
                    mPhotos = data.getStringArrayListExtra("select_result");
                    displayImg(mPhotos);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any upload or publish request still pending, so their callbacks do not reach
        // this finished screen.
        VolleyManager.INSTANCE.cancleRequestByTag(TAG);
    }
}
