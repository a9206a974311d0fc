/*
 * Lets the user pick a front and a back ID-card image from the gallery, upload each one, and keep
 * the server's URL for it. Tapping a tile opens a single-image picker with request code 22 for the
 * front or 23 for the back. `onActivityResult` passes the chosen path to `displayImg` with type 1
 * or 2. That method decodes a bitmap, shows the side's spinner and hands a Base64 JPEG to
 * `upPhotos`, whose Volley callbacks hide the spinner and, on success, save the absolute URL to
 * shared preferences and show it with Glide. `initPhoto` reads those saved URLs on the next
 * launch, and the spinners' visibility doubles as the "upload in progress" flag for the back icon.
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

public class ActivityUploadDocuments extends BaseContentActivity  implements View.OnClickListener{
    private Context mContext;
    private RelativeLayout positiveTotal, negativeTotal,total;
    private ImageView positiveImg, negativeImg,positiveLogo,negativeLogo,example;
    private ImageView back;
    private ProgressBar positivePro,negativePro;
    private TextView  positiveTitle,negativeTitle;
    /**
     * Preference keys for the saved front and back URLs; `initPhoto` reads them and `upPhotos`
     * writes them on a successful upload.
     */
    private final String PERSONAL_IDCARD_PATH = "personal_idcard_path";
    private final String NEGATIVE_IDCARD_PATH = "negative_idcard_path";
    private String positiveUrL;
    private String negativeUrl;
    /**
     * Last paths returned by the picker; they are passed back through `origin()` so the picker
     * opens with the previous choice preselected.
     */
    private ArrayList<String> positiveList = new ArrayList<>();
    private ArrayList<String> negativeList = new ArrayList<>();
    /**
     * Kept as a field so `onBackPressed` can dismiss the example preview instead of leaving the
     * screen.
     */
    private PopupWindow popupWindow;
    public static void  start(Context context){
        Intent intent=new Intent(context,ActivityUploadDocuments.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_documents);
        mContext=this;
        initView();
        // Must run after `initView`, because it loads into and toggles the views that `initView`
        // looks up.
        initPhoto();
    }

    /**
     * 获取保存的图片展示
     */
    private void initPhoto() {
        String sPositivePath = SharedPreferencesUtil.getStringValue(mContext, PERSONAL_IDCARD_PATH);
        String sNegativePath = SharedPreferencesUtil.getStringValue(mContext, NEGATIVE_IDCARD_PATH);
        // An empty or missing saved URL leaves the placeholder logo and title visible; otherwise
        // they are hidden so the loaded image shows through.
        if(!TextUtils.isEmpty(sPositivePath)){
            // Center-crops and rounds the corners with radius 3, and shows `ic_default` if the URL
            // fails to load.
            Glide.with(mContext).load(sPositivePath).transform(new CenterCrop(mContext), new GlideRoundTransform(mContext,3)).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.ic_default).into(positiveImg);
            positiveLogo.setVisibility(View.INVISIBLE);
            positiveTitle.setVisibility(View.INVISIBLE);
        }else{
            positiveLogo.setVisibility(View.VISIBLE);
            positiveTitle.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(sNegativePath)){
            Glide.with(mContext).load(sNegativePath).transform(new CenterCrop(mContext), new GlideRoundTransform(mContext,3)).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.ic_default).into(negativeImg);
            negativeLogo.setVisibility(View.INVISIBLE);
            negativeTitle.setVisibility(View.INVISIBLE);
        }else{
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
        positiveTotal.setOnClickListener(this);
        negativeTotal.setOnClickListener(this);
        back.setOnClickListener(this);
        example.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.upload_documents_positive_total:
                MultiImageSelector selector = MultiImageSelector.create();
                // `count(1)` and `single()` limit the picker to one image, and with
                // `showCamera(false)` only existing gallery images can be chosen; request code 22
                // marks the result as the front side.
                selector.count(1);
                selector.single();
                selector.showCamera(false);
                selector.origin(positiveList);
                selector.start(this, 22);
                break;
            case R.id.upload_documents_negative_total:
                MultiImageSelector selectorNegative = MultiImageSelector.create();
                selectorNegative.count(1);
                selectorNegative.single();
                selectorNegative.showCamera(false);
                selectorNegative.origin(negativeList);
                // Request code 23 marks the result as the back side in `onActivityResult`.
                selectorNegative.start(this, 23);
                break;
            case R.id.upload_documents_back:
                // A visible spinner means an upload for that side has not yet reached any
                // callback, so leaving is refused until both spinners are hidden.
                if(positivePro.getVisibility() == View.VISIBLE || negativePro.getVisibility() == View.VISIBLE){
                    UtilsToast.showToast(mContext,"图片上传中，请稍后");
                }else{
                    finish();
                }
                break;
            case R.id.upload_card_example:
                // Builds a full-screen popup on a black background showing the example card; a tap
                // anywhere on the view or the photo dismisses it.
                View view = LayoutInflater.from(mContext).inflate(R.layout.preview_card, null);
                PhotoView photoView = (PhotoView) view.findViewById(R.id.preview_card);
                popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setContentView(view);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
                photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        popupWindow.dismiss();
                    }
                });
                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        popupWindow.dismiss();
                    }
                });
                popupWindow.update();
                popupWindow.showAtLocation(example, Gravity.CENTER,0,0);
                break;
        }
    }

    /**
     * 将Bitmap转换成String类型
     */
    public String Bitmap2StrByBase64(Bitmap bit){
        ByteArrayOutputStream bos=new ByteArrayOutputStream();
        // Quality 20 of 100 keeps the request body small; `Base64.DEFAULT` also inserts line
        // breaks into the encoded text.
        bit.compress(Bitmap.CompressFormat.JPEG, 20, bos);
        byte[] bytes=bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * 显示图片
     */
    private void displayImg(List<String> photoList, ImageView imageView,int type) {
        // Each selected path is decoded and uploaded separately; with the picker limited to one
        // image this is normally a single pass.
        for (int i = 0;i < photoList.size();i++) {
            // Screen width and height are passed as the size bounds for decoding; a null bitmap is
            // skipped, so no spinner appears and nothing is sent.
            Bitmap bitmap = BitmapUtils.getCustomBitmap(photoList.get(i), WindowUtils.getScreenWith(mContext), WindowUtils.getScreenHeight(mContext));
            if (null != bitmap) {
                // Type 1 means the front side and any other value the back; the same convention
                // selects the spinner, preference key and field in `upPhotos`.
                if(type == 1){
                    positivePro.setVisibility(View.VISIBLE);
                }else{
                    negativePro.setVisibility(View.VISIBLE);
                }
                upPhotos(Bitmap2StrByBase64(bitmap),bitmap,imageView,type);
            }
        }
    }

    /**
     * 将bitmap上传到服务器
     */
    private void upPhotos( final String base64, final Bitmap bitmap, final ImageView imageView, final int type) {
        // Sends one image, tagged with its side in `type`, and updates only that side's views when
        // the response arrives.
        VolleyResponseListener<BeanUploadImage> mResponseListener = new VolleyResponseListener<BeanUploadImage>() {

            @Override
            public void configParams(Map<String, String> params) {
                // The whole Base64 JPEG goes as the single form field `src`.
                params.put("src", base64);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadImage bean) {
                // A non-null relative path is the success signal, but the absolute path is what
                // gets stored, kept and loaded into the thumbnail.
                if (null != bean.getRelative_path()) { //上传成功
                    if(type == 1){
                        SharedPreferencesUtil.put(mContext,PERSONAL_IDCARD_PATH,bean.getAbsolute_path());
                        positiveUrL  = bean.getAbsolute_path();
                        positivePro.setVisibility(View.INVISIBLE);
                        positiveLogo.setVisibility(View.INVISIBLE);
                        positiveTitle.setVisibility(View.INVISIBLE);
                    }else{
                        SharedPreferencesUtil.put(mContext,NEGATIVE_IDCARD_PATH,bean.getAbsolute_path());
                        negativeUrl = bean.getAbsolute_path();
                        negativePro.setVisibility(View.INVISIBLE);
                        negativeLogo.setVisibility(View.INVISIBLE);
                        negativeTitle.setVisibility(View.INVISIBLE);
                    }
                    Glide.with(mContext).load(bean.getAbsolute_path()).transform(new CenterCrop(mContext), new GlideRoundTransform(mContext,3)).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.ic_default).into(imageView);
                    UtilsToast.showToast(context,"已上传");
                }else if(type == 1){
                    positivePro.setVisibility(View.INVISIBLE);
                }else{
                    negativePro.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Hiding the spinner on failure and on error clears the busy flag, so the back
                // icon works again.
                if(type == 1){
                    positivePro.setVisibility(View.INVISIBLE);
                }else{
                    negativePro.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                if(type == 1){
                    positivePro.setVisibility(View.INVISIBLE);
                }else{
                    negativePro.setVisibility(View.INVISIBLE);
                }
            }
        };
        // Tagging with `TAG` lets `onDestroy` cancel this request if the screen closes before it
        // finishes.
        VolleyRequestManager.add(mContext, BeanUploadImage.class, mResponseListener).setTag(TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of `data` is checked, not `resultCode`.
        switch (requestCode){
            case 22:
                if(null != data){
                    // Replaces the list so the next picker session preselects this image.
                    positiveList = data.getStringArrayListExtra("select_result");
                    displayImg(positiveList,positiveImg,1);
                }
                break;
            case 23:
                if(null != data){
                    negativeList = data.getStringArrayListExtra("select_result");
                    displayImg(negativeList,negativeImg,2);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With the example popup showing, back only closes the popup; otherwise the default back
        // behavior runs.
        if(null != popupWindow){
            if(popupWindow.isShowing()){
                popupWindow.dismiss();
            }else{
                super.onBackPressed();
            }
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending uploads by tag, so their callbacks do not act on this finished
        // activity's views.
        VolleyManager.INSTANCE.cancleRequestByTag(TAG);
    }
}
