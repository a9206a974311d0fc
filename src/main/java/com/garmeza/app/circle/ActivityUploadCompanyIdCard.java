/*
 * Lets the user pick one photo for each of two card sides, upload it, and keep the resulting
 * server URL. Tapping a side opens a single-image picker with request code 22 or 23.
 * onActivityResult routes the chosen path to displayImg, which decodes it and passes a Base64 JPEG
 * to upPhotos. On success the absolute URL is saved in SharedPreferences under that side's key,
 * and initPhoto reads these keys to redraw both sides when the screen is next created. Each side's
 * ProgressBar visibility doubles as its "upload in progress" flag, which the on-screen back button
 * checks.
 */
package com.garmeza.app.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseContentActivity;
import com.base.util.SharedPreferencesUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garmeza.R;
import com.garmeza.bean.http.BeanUploadImage;
import com.garmeza.util.BitmapUtils;
import com.garmeza.util.GlideRoundTransform;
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

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ActivityUploadCompanyIdCard extends BaseContentActivity implements View.OnClickListener {

    private Context mContext;
    private RelativeLayout positiveTotal;
    private ImageView positiveImg;
    private ImageView negativeImg;
    private TextView positiveTitle;
    private TextView negativeTitle;
    private ImageView positiveLogo;
    private ImageView negativeLogo;
    private RelativeLayout negativeTotal;
    private ImageView back;
    private ProgressBar positivePro;
    private ProgressBar negativePro;
    private ImageView example;
    private RelativeLayout total;
    /**
     * Set to the uploaded image's absolute path in the success callback, for the front and back
     * side respectively.
     */
    private String positiveUrL;
    private String negativeUrl;
    private PopupWindow popupWindow;

    /**
     * SharedPreferences keys for the two sides; upPhotos writes them and initPhoto reads them, so
     * both methods must use the same constants.
     */
    private final String PERSONAL_IDCARD_PATH = "company_positive_idcard_path";
    private final String NEGATIVE_IDCARD_PATH = "company_opposite_idcard_path";

    /**
     * Last picker result for each side, handed back to the picker through origin();
     * onActivityResult replaces the whole list with the picker's "select_result" extra.
     */
    private ArrayList<String> positiveList = new ArrayList<>();
    private ArrayList<String> negativeList = new ArrayList<>();

    /**
     * Launches this screen with a plain Intent and no extras; all prefilled state comes from
     * SharedPreferences.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ActivityUploadCompanyIdCard.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_documents);

        mContext = this;

        // initView must run first because initPhoto changes the visibility of views that initView
        // looks up.
        initView();
        initPhoto();
    }

    /**
     * For each side, a stored URL is loaded center-cropped with 3-radius rounding and the
     * placeholder logo and title are hidden. An empty or missing value shows the placeholder
     * instead. The two sides are handled independently, so either one alone may be filled.
     */
    private void initPhoto() {
        String urlPositive = SharedPreferencesUtil.getStringValue(mContext,PERSONAL_IDCARD_PATH);
        String urlNegative = SharedPreferencesUtil.getStringValue(mContext,NEGATIVE_IDCARD_PATH);
        if (!TextUtils.isEmpty(urlPositive)){
            Glide.with(mContext)
                    .load(urlPositive)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext,3))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.ic_default)
                    .into(positiveImg);
            positiveLogo.setVisibility(View.INVISIBLE);
            positiveTitle.setVisibility(View.INVISIBLE);
        }else {
            positiveLogo.setVisibility(View.VISIBLE);
            positiveTitle.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(urlNegative)){
            Glide.with(mContext)
                    .load(urlNegative)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext,3))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.ic_default)
                    .into(negativeImg);
            negativeLogo.setVisibility(View.INVISIBLE);
            negativeTitle.setVisibility(View.INVISIBLE);
        }else {
            negativeLogo.setVisibility(View.VISIBLE);
            negativeTitle.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        positiveTotal = (RelativeLayout) findViewById(R.id.upload_documents_positive_total);
        positiveImg = (ImageView) findViewById(R.id.upload_documents_positive_image);
        positiveLogo = (ImageView) findViewById(R.id.upload_documents_positive_logo);
        positiveTitle = (TextView) findViewById(R.id.upload_documents_positive_title);
        negativeTotal = (RelativeLayout) findViewById(R.id.upload_documents_negative_total);
        negativeImg = (ImageView) findViewById(R.id.upload_documents_negative_image);
        negativeLogo = (ImageView) findViewById(R.id.upload_documents_negative_logo);
        negativeTitle = (TextView) findViewById(R.id.upload_documents_negative_title);
        back = (ImageView) findViewById(R.id.upload_documents_back);
        positivePro = (ProgressBar) findViewById(R.id.upload_documents_positive_pro);
        negativePro = (ProgressBar) findViewById(R.id.upload_documents_negative_pro);
        example = (ImageView) findViewById(R.id.upload_card_example);
        total = (RelativeLayout) findViewById(R.id.upload_documents);

        // Both card areas, the back arrow and the example image share the single onClick
        // dispatcher below.
        positiveTotal.setOnClickListener(this);
        negativeTotal.setOnClickListener(this);
        back.setOnClickListener(this);
        example.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upload_documents_positive_total:
                // 正面
                MultiImageSelector selector = MultiImageSelector.create();
                // One image, single-select mode, no camera entry, with the previous choice passed
                // as origin; request code 22 is the value onActivityResult matches for the front
                // side.
                selector.count(1);
                selector.single();
                selector.showCamera(false);
                selector.origin(positiveList);
                selector.start(this, 22);
                break;
            case R.id.upload_documents_negative_total:
                // 反面
                MultiImageSelector multiImageSelector = MultiImageSelector.create();
                multiImageSelector.count(1);
                multiImageSelector.single();
                multiImageSelector.showCamera(false);
                multiImageSelector.origin(negativeList);
                // Request code 23 routes the result to the back side (type 2) in onActivityResult.
                multiImageSelector.start(this, 23);
                break;
            case R.id.upload_documents_back:
                // A visible ProgressBar means that side's upload has not finished. Leaving is
                // refused while either side is uploading, and a toast tells the user to wait.
                if (positivePro.getVisibility() == View.VISIBLE
                        || negativePro.getVisibility() == View.VISIBLE){
                    UtilsToast.showToast(mContext,"图片上传中，请稍后");
                    return;
                }
                finish();
                break;
            case R.id.upload_card_example:
                //点击预览图
                View previewView = LayoutInflater.from(mContext).inflate(R.layout.preview_card,null);
                PhotoView preview = ((PhotoView)previewView.findViewById(R.id.preview_card));
                popupWindow = new PopupWindow(previewView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setContentView(previewView);
                popupWindow.setOutsideTouchable(false);
                // Opaque black background behind the zoomable preview image.
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
                preview.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        popupWindow.dismiss();
                    }
                });
                preview.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        popupWindow.dismiss();
                    }
                });
                popupWindow.update();
                popupWindow.showAtLocation(example, Gravity.CENTER,0,0);
                break;
            default:
                break;
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 20 (out of 100) into memory and returns its Base64
     * text. Base64.DEFAULT inserts line breaks, and that text is sent unchanged as the "src"
     * parameter.
     */
    public String Bitmap2StrByBase64(Bitmap bit){
        ByteArrayOutputStream bos=new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 20, bos);//参数100表示不压缩
        byte[] bytes=bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * type 1 means the front side; any other value is treated as the back. Each path is decoded,
     * scaled to at most the screen size, and uploaded one by one. Because the picker is limited to
     * one image, this normally makes a single request. A path that fails to decode returns null
     * and is skipped without showing progress.
     */
    private void displayImg(List<String> photoList, ImageView imageView,int type) {
        for (int i = 0; i < photoList.size(); i++) {
            Bitmap bitmap = BitmapUtils.getCustomBitmap (photoList.get(i), WindowUtils.getScreenWith(mContext), WindowUtils.getScreenHeight(mContext));
            if (bitmap != null){
                if (type == 1){
                    // The spinner is shown before the request is sent and is hidden again by every
                    // callback branch in upPhotos.
                    positivePro.setVisibility(View.VISIBLE);
                }else{
                    negativePro.setVisibility(View.VISIBLE);
                }
                upPhotos(Bitmap2StrByBase64(bitmap), bitmap, imageView,type);
            }
        }
    }

    /**
     * Builds a response listener that captures base64, imageView and type, then queues the
     * request. The bitmap argument is not read inside the listener.
     */
    private void upPhotos(final String base64, final Bitmap bitmap, final ImageView imageView, final int type) {
        VolleyResponseListener<BeanUploadImage> mResponseListener = new VolleyResponseListener<BeanUploadImage>(){

            @Override
            public void configParams(Map<String, String> params) {
                // The encoded image is sent as the "src" form field.
                params.put("src",base64);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadImage bean) {
                // A non-null relative path counts as success, but the absolute path is what gets
                // stored and shown. Example: type 1 writes the front key and positiveUrL, then
                // hides the front spinner, logo and title.
                if (bean.getRelative_path() != null){

                    if (type == 1){
                        SharedPreferencesUtil.put(mContext,PERSONAL_IDCARD_PATH, bean.getAbsolute_path());
                        positiveUrL = bean.getAbsolute_path();
                        positivePro.setVisibility(View.INVISIBLE);
                        positiveLogo.setVisibility(View.INVISIBLE);
                        positiveTitle.setVisibility(View.INVISIBLE);
                    }else {
                        SharedPreferencesUtil.put(mContext,NEGATIVE_IDCARD_PATH, bean.getAbsolute_path());
                        negativeUrl = bean.getAbsolute_path();
                        negativePro.setVisibility(View.INVISIBLE);
                        negativeLogo.setVisibility(View.INVISIBLE);
                        negativeTitle.setVisibility(View.INVISIBLE);
                    }

                    // The view is refilled from the server URL rather than from the local bitmap,
                    // so it shows exactly what was stored.
                    Glide.with(mContext)
                            .load(bean.getAbsolute_path())
                            .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext,3))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .error(R.drawable.ic_default)
                            .into(imageView);
                    UtilsToast.showToast(context,"已上传");
                }else if (type == 1){
                    positivePro.setVisibility(View.INVISIBLE);
                }else {
                    negativePro.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                if (type == 1){
                    positivePro.setVisibility(View.INVISIBLE);
                }else{
                    negativePro.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (type == 1){
                    positivePro.setVisibility(View.INVISIBLE);
                }else{
                    negativePro.setVisibility(View.INVISIBLE);
                }
            }
        };
        // The request is tagged with TAG, which onDestroy uses to cancel anything still pending.
        VolleyRequestManager.add(mContext, BeanUploadImage.class,mResponseListener)
                .setTag(this)
                .setTag(TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 22:
                if (data != null){
                    positiveList = data
                            .getStringArrayListExtra("select_result");
                    displayImg(positiveList, positiveImg,1);
                }
                break;
            case 23:
                if (data != null){
                    negativeList = data
                            .getStringArrayListExtra("select_result");
                    displayImg(negativeList, negativeImg,2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (popupWindow != null){
            if (popupWindow.isShowing()){
                popupWindow.dismiss();
            }else {
                super.onBackPressed();
            }
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending uploads by tag so their callbacks do not touch views after the activity
        // is destroyed.
        VolleyManager.INSTANCE.cancleRequestByTag(TAG);
    }
}
