/*
 * Uploads a single document photo, shows the preview, and returns its server URL to the calling
 * activity. The current URL arrives as the Intent extra "license_to_open_account", and initPhoto
 * shows it if it is present. Tapping the card area opens a one-image picker (request 22).
 * onActivityResult sends the chosen path through displayImg and then upPhotos, which posts a
 * Base64 JPEG. A successful upload writes the new absolute URL into mIntent under that same extra
 * key. The back arrow hands mIntent to setResult with code 1004, and nothing is written to
 * SharedPreferences.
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
import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.bean.http.BeanUploadImage;
import com.garmeza.util.BitmapUtils;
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

public class ActivityUploadCompanyMoneyData extends BaseContentActivity implements View.OnClickListener {

    private Context mContext;
    private RelativeLayout positiveTotal;
    private ImageView positiveImg;
    private TextView positiveTitle;
    private ImageView positiveLogo;
    private ImageView back;
    private ProgressBar positivePro;
    private ImageView example;
    private RelativeLayout total;
    /**
     * Receives the absolute path of each successful upload.
     */
    private String moneydatapathUrl;
    private PopupWindow popupWindow;

    private final String MONEYDATA_PATH = "moneydata_path";

    private ArrayList<String> positiveList = new ArrayList<>();
    /**
     * Result Intent, created in onCreate and filled only after a successful upload. If nothing was
     * uploaded, the caller gets code 1004 without the extra.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_moneydata);

        mContext = this;
        mIntent = new Intent();

        initView();
        initPhoto();
    }

    private void initPhoto() {
        // The extra key is the same one written back into mIntent, so the caller can pass back
        // whatever it received.
        String moneydata_url = getIntent().getStringExtra("license_to_open_account");
        if (!TextUtils.isEmpty(moneydata_url)){
            Glide.with(mContext)
                    .load(moneydata_url)
                    .into(positiveImg);
            positiveLogo.setVisibility(View.INVISIBLE);
            positiveTitle.setVisibility(View.INVISIBLE);
        }else {
            positiveLogo.setVisibility(View.VISIBLE);
            positiveTitle.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        positiveTotal = (RelativeLayout) findViewById(R.id.upload_documents_positive_total);
        positiveImg = (ImageView) findViewById(R.id.upload_documents_positive_image);
        positiveLogo = (ImageView) findViewById(R.id.upload_documents_positive_logo);
        positiveTitle = (TextView) findViewById(R.id.upload_documents_positive_title);
        back = (ImageView) findViewById(R.id.upload_documents_back);
        positivePro = (ProgressBar) findViewById(R.id.upload_documents_positive_pro);
        example = (ImageView) findViewById(R.id.upload_card_example);
        total = (RelativeLayout) findViewById(R.id.upload_documents);

        // Only the front area, the back arrow and the example image get the click listener.
        positiveTotal.setOnClickListener(this);
        back.setOnClickListener(this);
        example.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upload_documents_positive_total:
                // 正面
                MultiImageSelector selector = MultiImageSelector.create();
                // Limits the picker to one image without camera; result code 22 is routed to
                // displayImg in onActivityResult.
                selector.count(1);
                selector.single();
                selector.showCamera(false);
                selector.origin(positiveList);
                selector.start(this, 22);
                break;
            case R.id.upload_documents_negative_total:
                MultiImageSelector multiImageSelector = MultiImageSelector.create();
                multiImageSelector.count(1);
                multiImageSelector.single();
                multiImageSelector.showCamera(false);
                multiImageSelector.origin(positiveList);
                multiImageSelector.start(this, 23);
                break;
            case R.id.upload_documents_back:
                // Leaving is blocked while the single spinner is visible, i.e. while an upload is
                // still running.
                if (positivePro.getVisibility() == View.VISIBLE ){
                    UtilsToast.showToast(mContext,"图片上传中，请稍后");
                    return;
                }
                // The result is set just before finish(), so the caller receives any URL stored in
                // mIntent by a completed upload.
                setResult(1004,mIntent);
                finish();
                break;
            case R.id.upload_card_example:
                //点击预览图
                View previewView = LayoutInflater.from(mContext).inflate(R.layout.preview_card,null);
                PhotoView preview = ((PhotoView)previewView.findViewById(R.id.preview_card));
                // Unlike the card screen, the preview image is set here in code from a fixed
                // drawable.
                preview.setImageResource(R.drawable.ic_upload_card_moneydata);
                popupWindow = new PopupWindow(previewView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setContentView(previewView);
                popupWindow.setOutsideTouchable(false);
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
     * Compresses to JPEG at quality 20 and Base64-encodes the bytes with DEFAULT flags; the output
     * becomes the "src" request field.
     */
    public String Bitmap2StrByBase64(Bitmap bit){
        ByteArrayOutputStream bos=new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 20, bos);//参数100表示不压缩
        byte[] bytes=bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Decodes each selected path scaled to the screen size, shows the spinner and uploads it. A
     * path that fails to decode is skipped silently.
     */
    private void displayImg(List<String> photoList, ImageView imageView) {
        for (int i = 0; i < photoList.size(); i++) {
            Bitmap bitmap = BitmapUtils.getCustomBitmap (photoList.get(i), WindowUtils.getScreenWith(mContext), WindowUtils.getScreenHeight(mContext));
            if (bitmap != null){
                positivePro.setVisibility(View.VISIBLE);
                upPhotos(Bitmap2StrByBase64(bitmap), bitmap, imageView);
            }
        }
    }

    private void upPhotos(final String base64, final Bitmap bitmap, final ImageView imageView) {
        VolleyResponseListener<BeanUploadImage> mResponseListener = new VolleyResponseListener<BeanUploadImage>(){

            @Override
            public void configParams(Map<String, String> params) {
                params.put("src",base64);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadImage bean) {
                // Success is judged by a non-null relative path. The absolute path is then stored
                // in the field and the result Intent, and it is loaded into the image without any
                // transform.
                if (bean.getRelative_path() != null){
                        moneydatapathUrl = bean.getAbsolute_path();
                        positivePro.setVisibility(View.INVISIBLE);
                        positiveLogo.setVisibility(View.INVISIBLE);
                        positiveTitle.setVisibility(View.INVISIBLE);
                        mIntent.putExtra("license_to_open_account",bean.getAbsolute_path());
                    Glide.with(mContext)
                            .load(bean.getAbsolute_path())
                            .into(imageView);
                    UtilsToast.showToast(context,"已上传");
                }else {
                    positivePro.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failure and error responses only hide the spinner, so the user can retry by
                // picking again.
                positivePro.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                positivePro.setVisibility(View.INVISIBLE);
            }
        };
        // Tagged with TAG so onDestroy can cancel it.
        VolleyRequestManager.add(mContext, BeanUploadImage.class,mResponseListener)
                .setTag(TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 22:
                // resultCode is ignored; a null Intent, for example when the picker is cancelled,
                // leaves the previous selection untouched.
                if (data != null){
                    positiveList = data
                            .getStringArrayListExtra("select_result");
                    displayImg(positiveList, positiveImg);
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
        // Drops any in-flight upload so its callback cannot update views of a destroyed activity.
        VolleyManager.INSTANCE.cancleRequestByTag(TAG);
    }
}
