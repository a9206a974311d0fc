/*
 * Lets the user pick up to nine product photos and enter a description, a recommendation reason
 * and a reference price, then hands them to GoodGoodsPublishService as one serialized bean and
 * closes. The chosen image paths live in mPhotos, which the ViewPager adapter is built with, so
 * each change to it is followed by notifyDataSetChanged and a refresh of the "current/total"
 * counter. The selector opens with request code 23, and its result replaces mPhotos in
 * onActivityResult. A separate path compresses images with Luban, Base64-encodes them and uploads
 * them through Volley, counting finished uploads in upPhotosNum to hide the progress bar; those
 * requests are tagged with the activity and cancelled in onDestroy.
 */
package com.garmeza.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.adapter.pincircle.AdapterPublishGoodsHead;
import com.garmeza.app.circle.Bean.PublishGoodGoodsBean;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.bean.http.BeanUploadImage;
import com.garmeza.service.GoodGoodsPublishService;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 发布好货
 */

public class PublishGoodGoodsActivity extends GarmeZaBaseActivity {
    private ImageView iv_back;
    private TextView tv_finish;

    private ViewPager viewPager;
    private TextView photosNum, prompt1, prompt2;
    private ImageView selecterPhotos, smallSellect;

    private EditText et_description, et_recommend_reason, et_reference_price;

    /**
     * Paths of the chosen photos, passed to the header adapter and used as the selector's
     * preselection; the code changes this list in place and then notifies the adapter.
     */
    private ArrayList<String> mPhotos = new ArrayList<>();
    /**
     * Server-relative paths collected from successful uploads.
     */
    private List<String> photoList = new ArrayList<String>();
    /**
     * Count of finished uploads, successful or not; reset to 0 when a new selection arrives.
     */
    private int upPhotosNum;
    private ProgressBar progressBar;

    /**
     * Trimmed form values captured when finish is tapped.
     */
    private String description, reason, price;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_publish_good_goods;
    }

    @Override
    protected void data() {

    }

    @Override
    protected void init() {
        initView();
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
        tv_finish.setOnClickListener(this);

        // Keeps the price a plain decimal with at most two fractional digits. Each setText
        // re-enters this callback, but the rewritten text matches none of the branches, so it
        // settles after one pass.
        et_reference_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More than two digits after the point are cut to two, e.g. "12.345" has its point
                // at index 2 and 3 digits after it, so it becomes subSequence(0, 5) = "12.34" with
                // the cursor at the end.
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    et_reference_price.setText(s);
                    et_reference_price.setSelection(s.length());
                } else if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_reference_price.setText(s);
                    et_reference_price.setSelection(2);
                } else if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    // A leading zero followed by anything but a point is cut back to "0", e.g.
                    // "05" becomes "0", so whole numbers cannot start with zero.
                    et_reference_price.setText(s.subSequence(0, 1));
                    et_reference_price.setSelection(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void getNetworkData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_finish:
                // A main photo is required before anything else is checked; the break leaves the
                // screen open so the user can add one.
                if (mPhotos.size() <= 0) {
                    UtilsToast.showToast(mContext, "请上传商品主图");
                    Log.e("tag", "-----vvvvvv----000------");
                    break;
                }

                description = et_description.getText().toString().trim();
                reason = et_recommend_reason.getText().toString().trim();
                price = et_reference_price.getText().toString().trim();

                // All three text fields are required and are checked after trimming, so
                // whitespace-only input counts as empty.
                if(TextUtils.isEmpty(description)|| TextUtils.isEmpty(reason)||TextUtils.isEmpty(price)){
                    UtilsToast.showToast(mContext, "请认真填写内容");
                    break;
                }
                PublishGoodGoodsBean beanPublishGoodsData = new PublishGoodGoodsBean();
                beanPublishGoodsData.setPhotos(mPhotos);
                beanPublishGoodsData.setDes(description);
                beanPublishGoodsData.setRecommend(reason);
                beanPublishGoodsData.setPrice(price);

                // The bean travels to GoodGoodsPublishService under the key
                // "publishGoodGoodsBean"; the activity finishes right away, so any further
                // publishing work runs in the service, not here.
                Intent intent = new Intent(mContext, GoodGoodsPublishService.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("publishGoodGoodsBean", beanPublishGoodsData);
                intent.putExtras(bundle);
                startService(intent);
                finish();
                break;
        }
    }

    /**
     * 头部点击
     */
    private void headerClickLisenter() {
        // Tapping the large photo asks for storage and camera permissions, then opens the
        // multi-image selector with a limit of nine, no camera tile, the current photos
        // preselected and request code 23, which onActivityResult handles.
        selecterPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击选择照片时申请权限
                isGrantExternalRW(PublishGoodGoodsActivity.this);

                MultiImageSelector selector = MultiImageSelector.create();
                selector.count(9);
                selector.multi();
                selector.showCamera(false);
                selector.origin(mPhotos);
                selector.start((Activity) mContext, 23);
            }
        });
        // Removing a page in the header drops that path from mPhotos by its position.
        adapter.setOnItemClickLitener(new AdapterPublishGoodsHead.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                mPhotos.remove(position);
            }
        });
        smallSellect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tag", "=========photosize======" + photoList.size());
                // The nine-photo limit is counted on mPhotos. The selector gets the full limit with
                // the held photos preselected, e.g. 3 held leaves room for up to 6 more.
                if (mPhotos.size() < 9) {
                    MultiImageSelector selector = MultiImageSelector.create();
                    selector.count(9);
                    selector.multi();
                    selector.showCamera(false);
                    selector.origin(mPhotos);
                    selector.start((Activity) mContext, 23);
                } else {
                    UtilsToast.showToast(mContext, "最多只能选9张");
                }

            }
        });
    }

    private void initSaveData() {
    }

    //初始化头部
    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_finish = (TextView) findViewById(R.id.tv_finish);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        viewPager = (ViewPager) findViewById(R.id.publish_goods_header_vp);
        selecterPhotos = (ImageView) findViewById(R.id.publish_goods_header_bigphoto);
        prompt1 = (TextView) findViewById(R.id.publish_goods_header_bigphoto_prompt1);
        prompt2 = (TextView) findViewById(R.id.publish_goods_header_bigphoto_prompt2);
        photosNum = (TextView) findViewById(R.id.publish_goods_header_num);
        smallSellect = (ImageView) findViewById(R.id.publish_goods_header_smallphoto);

        et_description = (EditText) findViewById(R.id.et_description);

        et_recommend_reason = (EditText) findViewById(R.id.et_recommend_reason);
        et_reference_price = (EditText) findViewById(R.id.et_reference_price);

        // Sets the counter to "1/" plus the number of photos, e.g. "1/0" before any are chosen.
        if (mPhotos != null) photosNum.setText("1/" + mPhotos.size());
        // initViewPager must run before headerClickLisenter, which attaches a listener to the
        // adapter that initViewPager creates.
        initViewPager(viewPager);
        initSaveData();
        headerClickLisenter();
    }

    private AdapterPublishGoodsHead adapter;

    //头部轮播的适配器
    private void initViewPager(ViewPager viewPager) {
        // The adapter receives the photo list together with the counter and header views it works
        // with.
        adapter = new AdapterPublishGoodsHead(mPhotos, mContext, photosNum, smallSellect, selecterPhotos, prompt1, prompt2);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the counter one-based, e.g. the third page of five shows "3/5".
            @Override
            public void onPageSelected(int position) {
                //轮播页面数值改变
                photosNum.setText((position + 1) + "/" + mPhotos.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 压缩图片并转码上传
     */
    private void compressionImage(List<String> photos) {
        // Luban compresses each path, skipping images under the 100 threshold, and calls onSuccess
        // once per output file; each result is decoded, Base64-encoded and uploaded on its own, so
        // the uploads run independently of each other.
        Luban.with(this)
                .load(photos)                                   // 传人要压缩的图片列表
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        //得到文件,把文件转成bitMap

                        //调用转码转换并且上传
                        upPhotos(Bitmap2StrByBase64(BitmapFactory.decodeFile(file.getAbsolutePath())));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();    //启动压缩


    }

    /**
     * 将bitmap转换成base64字符串, 以字符串的形式保存到服务器
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        // Encodes the bitmap as JPEG at quality 100 into memory and returns the bytes as Base64;
        // Base64.DEFAULT inserts line breaks into long output.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);//参数100表示不压缩
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * 上传服务器
     *
     * @param base64
     */
    private void upPhotos(String base64) {

        // The Base64 image is sent in the "src" form parameter.
        VolleyResponseListener<BeanUploadImage> mResponseListener = new VolleyResponseListener<BeanUploadImage>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("src", base64);
                Log.e("tag", "--------src----------" + base64);

            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadImage bean) {
                // On success the server's absolute path joins mPhotos for display and its relative
                // path joins photoList, after which the counter and the pages are refreshed.
                mPhotos.add(bean.getAbsolute_path());

                photoList.add(bean.getRelative_path());
                photosNum.setText((viewPager.getCurrentItem() + 1) + "/" + mPhotos.size());
                adapter.notifyDataSetChanged();
                // All three callbacks raise upPhotosNum, so a failed upload still counts toward
                // hiding the progress bar once the count equals the size of mPhotos.
                upPhotosNum++;

                if (upPhotosNum == mPhotos.size()) {
                    progressBar.setVisibility(View.GONE);
                }

                Log.e("tag", "--------Relative_path--------" + bean.getRelative_path() + "------" + bean.getAbsolute_path());

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                upPhotosNum++;

                if (upPhotosNum == mPhotos.size()) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                upPhotosNum++;
                if (upPhotosNum == mPhotos.size()) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        };
        // Tagging the request with this activity lets onDestroy cancel it.
        VolleyRequestManager.add(mContext, BeanUploadImage.class, mResponseListener).setTag(this);
    }

    //选择图片回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {


            // 23 is the request code used for every selector launch in this class.
            case 23:
                //选择图片回调
                if (data != null) {
                    // The returned selection already includes the held photos, so it replaces the
                    // list, and the upload count restarts for this batch.
                    mPhotos.clear();
                    mPhotos.addAll(data.getStringArrayListExtra("select_result"));
                    upPhotosNum = 0;
                    adapter.notifyDataSetChanged();
                    photosNum.setText((viewPager.getCurrentItem() + 1) + "/" + mPhotos.size());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests that upPhotos tagged with this activity.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }

    /**
     * 如果点击外部隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down the soft keyboard is hidden if the touch falls outside the focused
        // field; the event is still passed to super afterwards, so the tap also reaches its
        // target.
        if (ev.getAction() == (MotionEvent.ACTION_DOWN)) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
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
        // Falls back to the activity's own onTouchEvent when no view in the window consumed the
        // event.
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch's Y lies outside its
     * vertical span in window coordinates; only the vertical span is compared. For a field at top
     * 300 with height 100, Y 350 keeps the keyboard and Y 450 hides it; Y of exactly 300 or 400
     * also hides it, because both bounds are strict.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * On Android 6.0 and later, when write-storage access is missing, this asks for read, write
     * and camera permissions with request code 1 and returns false. The request is asynchronous,
     * so the return value reflects the state before the user answers; earlier versions, or an
     * existing grant, return true.
     */
    public static boolean isGrantExternalRW(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
            return false;
        }
        return true;
    }
}
