/*
 * Lets the user attach up to three company document images (business license, organization code,
 * tax registration), upload each one and hand the server paths back to the caller. Images already
 * passed in through the launching intent are shown first; tapping a slot opens a single-image
 * picker with request code 22, 23 or 24. onActivityResult maps that code to slot type 1, 2 or 3
 * and calls displayImg. displayImg shows the slot's spinner and starts upPhotos. The upload
 * callback writes the absolute path into the shared result intent, which is returned with code
 * 1002. Spinner visibility is the shared state that tells whether an upload is still running.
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

public class ActivityUploadCompanyQualifications extends BaseContentActivity implements View.OnClickListener{
    /**
     * Views come in three slots: positive (type 1, code 22), negative (type 2, code 23) and shuiwu
     * (type 3, code 24). Each slot has a clickable Total container, an Img target, a Logo and
     * Title placeholder, and a Pro spinner.
     */
    private ImageView positiveImg, negativeImg, back, example, positiveLogo, negativeLogo,shuiwuImg,shuiwuLogo;
    private TextView positiveTitle, negativeTitle,shuiwuTitle;
    private RelativeLayout positiveTotal, negativeTotal, total,shuiwuTotal;
    private ProgressBar positivePro, negativePro,shuiwuPro;
    /**
     * Assigned only when the example preview is opened; onBackPressed checks it for null before
     * asking whether it is showing.
     */
    private PopupWindow popupWindow;
    private Context mContext;
    /**
     * Result intent returned with code 1002. Successful uploads add their path extras to it, so it
     * accumulates every slot uploaded during this visit.
     */
    private Intent intent;


    /**
     * Each list is passed to the picker as its pre-selected origin, then replaced by the picker's
     * result list in onActivityResult.
     */
    private ArrayList<String> positiveList = new ArrayList<>();
    private ArrayList<String> negativeList = new ArrayList<>();
    private ArrayList<String> shuiwuList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_qualifications);
        mContext = this;
        intent = new Intent();
        // initView must run before initIntent, because initIntent writes into the views that
        // initView looks up.
        initView();
        initIntent();
    }

    /**
     * For each of the three incoming extras, a non-empty path is loaded into its slot and the
     * placeholder is hidden; a missing or empty extra leaves the placeholder visible. The incoming
     * license key is "business_license_ab", while the upload result is stored under
     * "business_license".
     */
    private void initIntent() {
        Intent intent = getIntent();
        String onePath = intent.getStringExtra("business_license_ab");
        String twoPath = intent.getStringExtra("organization_code");
        String thrPath = intent.getStringExtra("tax_registration");
        Log.e("tag" , "------onePath------" + onePath);

        if(!TextUtils.isEmpty(onePath)){
            Glide.with(mContext).load(onePath).into(positiveImg);
            positiveLogo.setVisibility(View.INVISIBLE);
            positiveTitle.setVisibility(View.INVISIBLE);
        }else{
            positiveLogo.setVisibility(View.VISIBLE);
            positiveTitle.setVisibility(View.VISIBLE);
        }

        if(!TextUtils.isEmpty(twoPath)){
            Glide.with(mContext).load(twoPath).into(negativeImg);
            negativeLogo.setVisibility(View.INVISIBLE);
            negativeTitle.setVisibility(View.INVISIBLE);
        }else{
            negativeLogo.setVisibility(View.VISIBLE);
            negativeTitle.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(thrPath)){
            Glide.with(mContext).load(thrPath).into(shuiwuImg);
            shuiwuLogo.setVisibility(View.INVISIBLE);
            shuiwuTitle.setVisibility(View.INVISIBLE);
        }else{
            shuiwuLogo.setVisibility(View.VISIBLE);
            shuiwuTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds every view and registers this activity as click listener for the three slot
     * containers, the back icon and the example icon, all handled in onClick.
     */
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

        shuiwuTotal = (RelativeLayout)findViewById(R.id.upload_documents_shuiwu_total);
        shuiwuImg = (ImageView)findViewById(R.id.upload_documents_shuiwu_image);
        shuiwuLogo = (ImageView)findViewById(R.id.upload_documents_shuiwu_logo);
        shuiwuTitle = (TextView)findViewById(R.id.upload_documents_shuiwu_title);
        shuiwuPro = (ProgressBar)findViewById(R.id.upload_documents_shuiwu_pro);

        shuiwuTotal.setOnClickListener(this);
        positiveTotal.setOnClickListener(this);
        negativeTotal.setOnClickListener(this);
        back.setOnClickListener(this);
        example.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upload_documents_back:
                // Leaving is refused while any upload spinner is showing, so
                // an unfinished upload does not finish the screen.
                if (positivePro.getVisibility() == View.VISIBLE || negativePro.getVisibility() == View.VISIBLE || shuiwuPro.getVisibility() == View.VISIBLE) {
                    UtilsToast.showToast(mContext, "图片上传中，请稍后");
                } else {
                    setResult(1002,intent);
                    finish();
                }
                break;
            case R.id.upload_card_example:
                // Shows a full-screen (-1 is MATCH_PARENT for width and height) black popup with a
                // zoomable sample image. Outside touches are off, so a tap on the photo or view,
                // or back, closes it.
                View view = LayoutInflater.from(mContext).inflate(R.layout.preview_card, null);
                PhotoView photoView = (PhotoView) view.findViewById(R.id.preview_card);
                photoView.setImageResource(R.drawable.ic_upload_card_zizhi);
                popupWindow = new PopupWindow(view, -1, -1);
                popupWindow.setContentView(view);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
                photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float v, float v1) {
                        popupWindow.dismiss();
                    }
                });
                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float v, float v1) {
                        popupWindow.dismiss();
                    }
                });
                popupWindow.update();
                popupWindow.showAtLocation(example, Gravity.CENTER, 0, 0);
                break;
            case R.id.upload_documents_positive_total:
                // Picker limited to one image with no camera entry; request code 22 must match the
                // case in onActivityResult that routes the result to slot type 1.
                MultiImageSelector create = MultiImageSelector.create();
                create.count(1);
                create.single();
                create.showCamera(false);
                create.origin(positiveList);
                create.start(this, 22);
                break;
            case R.id.upload_documents_negative_total:
                // Same picker setup for the organization code slot, answered under request code
                // 23.
                MultiImageSelector createNegative = MultiImageSelector.create();
                createNegative.count(1);
                createNegative.single();
                createNegative.showCamera(false);
                createNegative.origin(negativeList);
                createNegative.start(this, 23);
                break;
            case R.id.upload_documents_shuiwu_total:
                // Same picker setup for the tax registration slot, answered under request code 24.
                MultiImageSelector create_shuiwu = MultiImageSelector.create();
                create_shuiwu.count(1);
                create_shuiwu.single();
                create_shuiwu.showCamera(false);
                create_shuiwu.origin(shuiwuList);
                create_shuiwu.start(this, 24);
                break;
            default:
                break;
        }
    }


    /**
     * bitmap转string
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        // Compresses to JPEG at quality 20 of 100 to keep the upload small. Base64.DEFAULT wraps
        // the output with line breaks, and the string is sent as is.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 20, bos);
        return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * 展示用户选择图片
     *
     * @param photoList 选择图片地址
     */
    private void displayImg(List<String> photoList, ImageView imageView, int type) {
        // Each path is decoded, scaled against the screen size, and uploaded separately into the
        // same slot. A path that decodes to null is skipped, so no spinner is shown for it. Type 1
        // and 2 pick their spinners, and any other value falls to the shuiwu slot; for example,
        // type 3 shows shuiwuPro.
        for (int i = 0; i < photoList.size(); i++) {
            Bitmap bitmap = BitmapUtils.getCustomBitmap(photoList.get(i), WindowUtils.getScreenWith(mContext), WindowUtils.getScreenHeight(mContext));
            if (bitmap != null) {
                if (type == 1) {
                    positivePro.setVisibility(View.VISIBLE);
                } else if(type == 2){
                    negativePro.setVisibility(View.VISIBLE);
                }else {
                    shuiwuPro.setVisibility(View.VISIBLE);
                }
                upPhotos(Bitmap2StrByBase64(bitmap), bitmap, imageView, type);
            }
        }
    }

    private void upPhotos(final String base64, Bitmap bitmap, final ImageView imageView, final int type) {

        // configParams sends the base64 text as the "src" form field. The callbacks below use the
        // final type and imageView captured here to update the right slot.
        VolleyResponseListener<BeanUploadImage> mResponseListener = new VolleyResponseListener<BeanUploadImage>() {
            @Override
            public void configParams(Map<String, String> requestParams) {
                requestParams.put("src", base64);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadImage bean) {
                // Only a non-null relative path stores the absolute path, hides the slot's
                // placeholder and reloads the image; the spinner hides and the toast shows either
                // way.
                if (bean.getRelative_path() != null) {
                    if (type == 1) {
                        // Each type stores its path under the key the caller reads back: 1 under
                        // business_license, 2 under organization_code, 3 under tax_registration.
                        intent.putExtra("business_license",bean.getAbsolute_path());
                        positivePro.setVisibility(View.INVISIBLE);
                        positiveLogo.setVisibility(View.INVISIBLE);
                        positiveTitle.setVisibility(View.INVISIBLE);
                    } else if(type == 2){
                        intent.putExtra("organization_code",bean.getAbsolute_path());
                        negativePro.setVisibility(View.INVISIBLE);
                        negativeLogo.setVisibility(View.INVISIBLE);
                        negativeTitle.setVisibility(View.INVISIBLE);
                    }else{
                        intent.putExtra("tax_registration",bean.getAbsolute_path());
                        shuiwuPro.setVisibility(View.INVISIBLE);
                        shuiwuLogo.setVisibility(View.INVISIBLE);
                        shuiwuTitle.setVisibility(View.INVISIBLE);
                    }

                    // The slot shows the server copy at its absolute path, not the local bitmap,
                    // so what is displayed is what was stored.
                    Glide.with(mContext).load(bean.getAbsolute_path()).into(imageView);
                } else if (type == 1) {
                    positivePro.setVisibility(View.INVISIBLE);
                } else if (type == 2) {
                    negativePro.setVisibility(View.INVISIBLE);
                } else {
                    shuiwuPro.setVisibility(View.INVISIBLE);
                }
                UtilsToast.showToast(context, "已上传");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                if (type == 1) {
                    positivePro.setVisibility(View.INVISIBLE);
                } else if (type == 2) {
                    negativePro.setVisibility(View.INVISIBLE);
                } else {
                    shuiwuPro.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if (type == 1) {
                    positivePro.setVisibility(View.INVISIBLE);
                } else if (type == 2) {
                    negativePro.setVisibility(View.INVISIBLE);
                } else {
                    shuiwuPro.setVisibility(View.INVISIBLE);
                }
            }
        };

        // Tagging with TAG lets onDestroy cancel every pending upload from this screen in one
        // call.
        VolleyRequestManager.add(mContext, BeanUploadImage.class, mResponseListener).setTag(TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes the picker result by request code. A null data intent, for example when the
        // picker is closed without choosing, leaves that slot's list and image unchanged.
        switch (requestCode) {
            case 22:
                if (data != null) {
                    positiveList = data.getStringArrayListExtra("select_result");
                    displayImg(positiveList, positiveImg, 1);
                }
                break;
            case 23:
                if (data != null) {
                    negativeList = data.getStringArrayListExtra("select_result");
                    displayImg(negativeList, negativeImg, 2);
                }
                break;
            case 24:
                if (data != null) {
                    shuiwuList = data.getStringArrayListExtra("select_result");
                    displayImg(shuiwuList, shuiwuImg, 3);
                }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open preview first, and only leaves the screen when no preview is
        // showing. Like the back icon, it returns 1002 with the upload paths gathered so far.
        setResult(1002, intent);
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels uploads still in flight under this screen's tag when the activity is destroyed.
        VolleyManager.INSTANCE.cancleRequestByTag(TAG);
    }
}
