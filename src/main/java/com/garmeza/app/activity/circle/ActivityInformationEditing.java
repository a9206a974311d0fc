/*
 * Collects a circle's name, description, avatar and banner image, then sends them to the server to
 * create a new circle or, when the launching intent carries status 1, to edit an existing one.
 * onCreate reads the intent extras, binds views and wires click handling, and in edit mode it
 * pre-fills the fields and installs a separate submit listener. Tapping an image opens the gallery
 * picker, and onActivityResult hands the picked URI to a JietuFragment whose crop callback puts
 * the bitmap into the view. On submit the bitmaps are read back from the image views,
 * JPEG-compressed, Base64-encoded and posted through VolleyRequestManager, with the progress bar
 * shown until a response arrives.
 */
package com.garmeza.app.activity.circle;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.bean.http.BeanEditeEncircle;
import com.garmeza.bean.http.circle.BeanCreatEnCircle;
import com.garmeza.common.Constant;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.chenjinshi.StatusBarCompat;
import com.garmeza.ui.JietuFragment;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class ActivityInformationEditing extends FragmentActivity {
    private RelativeLayout background_rl;
    private ImageView mBack;
    private ImageView mCameraBig;//大头像
    private ImageView mCameraSmall;
    private TextView createCircle;
    private EditText enCircleName;
    private EditText enCircleDiscription;
    /**
     * Base64 JPEG of the avatar, rebuilt on each submit; in create mode it is null until an avatar
     * has been picked.
     */
    private String enCircleImg;
    private String enCircleBannerImg; //大背景图
    /**
     * width1 is the screen width in pixels. onCreate sets it before initView, so the banner area
     * and the cropped banner can both be sized width1 by width1 / 2.
     */
    private int width, width1;
    private Context context;
    private String uriHead;
    private String type;
    private ProgressBar tuwen_progressbar;
    private FrameLayout framelayout_root;
    /**
     * Current crop fragment. A new one is built on every activity result, and its callback removes
     * it and clears this field.
     */
    private JietuFragment jietu;
    private TextView  title;
    private String name;
    private String avatar;
    private String describing;
    private String bannnerImage;
    /**
     * A value of 1 selects edit mode. Any other value, including the default 0 when the extra is
     * absent, keeps create mode.
     */
    private  int status;
    private String encircleId;
    private TextView des ;
    private TextView creatStep;
    /**
     * Set only by crop or pick results, so in create mode an image counts only once the user has
     * supplied one, whatever the view showed before.
     */
    private boolean avatarPicked, bannerPicked;
    /**
     * Shared handler for back and both image views; it handles the submit button only in create
     * mode, because initClick skips that binding when status is 1.
     */
    View.OnClickListener MyonClickListener = new View.OnClickListener() {
        Bitmap enCircleImgbitmap;
        Bitmap enCircleBannerImgbitmap;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_create_circle:
                    // Text is trimmed, so a field holding only spaces fails the empty checks below
                    // and the trimmed text is what gets sent.
                    String enCircleNameS = enCircleName.getText().toString().trim();
                    String enCircleDiscriptionS = enCircleDiscription.getText().toString().trim();
                    // Picked images are encoded on every click, even when a text check below then
                    // stops the submit.
                    enCircleImgbitmap = drawable2bitmap(mCameraBig);
                    enCircleBannerImgbitmap = drawable2bitmap(mCameraSmall);

                    enCircleImg = avatarPicked ? Bitmap2StrByBase64(enCircleImgbitmap) : null;
                    enCircleBannerImg = bannerPicked ? Bitmap2StrByBase64(enCircleBannerImgbitmap) : null;
                    // The checks run in a fixed order and stop at the first failure with a toast,
                    // so the progress bar stays hidden and no request is sent.
                    if (TextUtils.isEmpty(enCircleNameS)) {
                        UtilsToast.showToast(context, "请填写您的品圈名称");
                        return;
                    }
                    if (TextUtils.isEmpty(enCircleDiscriptionS)) {
                        UtilsToast.showToast(context, "请填写您的品圈描述");
                        return;
                    }
                    if (TextUtils.isEmpty(enCircleImg)) {
                        UtilsToast.showToast(context, "请设置您的品圈头像");
                        return;
                    }
                    if (TextUtils.isEmpty(enCircleBannerImg)) {
                        UtilsToast.showToast(context, "请设置您的品圈背景图");
                        return;
                    }
                    // The progress bar is shown before the request, and the response callbacks in
                    // creatEnCircle hide it again.
                    tuwen_progressbar.setVisibility(View.VISIBLE);
                    creatEnCircle(enCircleNameS, enCircleDiscriptionS,enCircleImg, enCircleBannerImg);
                    break;
                case R.id.iv_camera_small:
                    // Request code 4 sends the result to the banner crop branch of
                    // onActivityResult, and code 2 below sends it to the avatar branch.
                    Intent intentSmall = new Intent(Intent.ACTION_PICK, null);
                    intentSmall.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intentSmall, 4);
                    break;
                case R.id.iv_camera_big://大头像
                    Intent intentBig = new Intent(Intent.ACTION_PICK, null);
                    intentBig.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intentBig, 2);
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_editing);
        StatusBarCompat.compat(this, getResources().getColor(R.color.status_bar_color));
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // width1 must be set before initView, which uses it to size background_rl.
        width1 = metric.widthPixels;
        // The order matters: initIntent sets status, initClick reads status to decide whether the
        // shared listener owns the submit button, and editorEncircle then installs the edit-mode
        // listener.
        initIntent();
        initView();
        initClick();
        editorEncircle();
        // The returned flag is ignored. The permission dialog, if any, appears while the screen is
        // already usable.
        isGrantExternalRW(this);
    }

    private void initIntent() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        avatar= intent.getStringExtra("avatar");
        describing = intent.getStringExtra("describing");
        bannnerImage =intent.getStringExtra("bannnerImage");
        status =intent.getIntExtra("status",0);
        encircleId =intent.getStringExtra("encircle_id");
    }

    /**
     * Acts only when status is 1. It hides the step and description texts, retitles the screen,
     * pre-fills the text fields and loads both images with Glide, so that a later submit can read
     * them back from the views.
     */
    private void editorEncircle() {
        if(status == 1){
            des.setVisibility(View.INVISIBLE);
            creatStep.setVisibility(View.INVISIBLE);
            title.setText("编辑品圈");
            createCircle.setText("完成");
            enCircleName.setText(name);
            enCircleDiscription.setText(describing);
             // When there is no avatar URL the view keeps what the layout gave it, and
             // drawable2bitmap's result on submit depends on that drawable.
             if(avatar != null){
                 LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                 mCameraBig.setLayoutParams(layoutParams);
                 mCameraBig.setScaleType(ImageView.ScaleType.CENTER_CROP);//裁剪xy轴
                 Glide.with(this).load(avatar).asBitmap().into(mCameraBig);
             }
            if(bannnerImage != null){
                mCameraSmall.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
                mCameraSmall.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(this).load(bannnerImage).asBitmap().into(mCameraSmall);
            }
            // In edit mode this is the only submit handler, because initClick did not attach
            // MyonClickListener to the button.
            createCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edit mode sends the fields untrimmed and only checks that both images can be
                    // read.
                    Bitmap enCircleImgbitmap = drawable2bitmap(mCameraBig);
                    Bitmap enCircleBannerImgbitmap = drawable2bitmap(mCameraSmall);
                    enCircleImg = Bitmap2StrByBase64(enCircleImgbitmap);
                    enCircleBannerImg = Bitmap2StrByBase64(enCircleBannerImgbitmap);
                    if (TextUtils.isEmpty(enCircleImg)) {
                        UtilsToast.showToast(context, "请设置您的品圈头像");
                        return;
                    }
                    if (TextUtils.isEmpty(enCircleBannerImg)) {
                        UtilsToast.showToast(context, "请设置您的品圈背景图");
                        return;
                    }
                    tuwen_progressbar.setVisibility(View.VISIBLE);
                   editeEncircle(enCircleName.getText().toString(),enCircleDiscription.getText().toString(),enCircleImg, enCircleBannerImg);
                }
            });
        }
    }

    private void initView() {
        context = getApplicationContext();
        background_rl = (RelativeLayout) findViewById(R.id.background_rl);
        ViewGroup.LayoutParams layoutParams = background_rl.getLayoutParams();
        layoutParams.width = width1;
        // Half the width gives a 2:1 banner area; for example, a 1080-pixel-wide screen gives a
        // height of 540.
        layoutParams.height = width1 / 2;
        background_rl.setLayoutParams(layoutParams);

        tuwen_progressbar = (ProgressBar) findViewById(R.id.tuwen_progressbar);
        mBack = (ImageView) findViewById(R.id.iv_back);
        mCameraBig = (ImageView) findViewById(R.id.iv_camera_big);
        mCameraSmall = (ImageView) findViewById(R.id.iv_camera_small);
        createCircle = (TextView) findViewById(R.id.tv_create_circle);
        enCircleName = (EditText) findViewById(R.id.enCircleName);
        enCircleDiscription = (EditText) findViewById(R.id.enCircleDiscription);
        des = (TextView) findViewById(R.id.create_des);
        creatStep = (TextView)findViewById(R.id.circle_creat_step);
        title  = (TextView) findViewById(R.id.tv_create_guide_category);
        framelayout_root = (FrameLayout) findViewById(R.id.framelayout_root);
        // 通过 bundle 获取到 上一个界面传进来的 细分品类标签内容
        Intent intent = getIntent();
        // type is sent as encircle_config_label when a circle is created, and it stays null if the
        // extra is absent.
        type = intent.getStringExtra("type");

    }
    private void initClick() {
        mBack.setOnClickListener(MyonClickListener);
        mCameraBig.setOnClickListener(MyonClickListener);
        mCameraSmall.setOnClickListener(MyonClickListener);
        if (status != 1) {
            createCircle.setOnClickListener(MyonClickListener);
        }
    }

    /**
     * Returns null when the view has no drawable or a drawable that is not a BitmapDrawable.
     * Otherwise it returns the bitmap the drawable itself holds, which is then compressed on
     * submit.
     */
    private Bitmap drawable2bitmap(ImageView mCameraBig) {
        Drawable drawable = mCameraBig.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        BitmapDrawable bd = (BitmapDrawable) drawable;
        return bd.getBitmap();
    }

    public String Bitmap2StrByBase64(Bitmap bit) {
        if (bit == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 40 on the 0 to 100 JPEG scale gives a lossy, smaller upload.
        bit.compress(Bitmap.CompressFormat.JPEG, 40, bos);//参数100表示不压缩
        byte[] bytes = bos.toByteArray();
        // Every 3 input bytes become 4 characters, and DEFAULT adds line breaks, so a 30,000-byte
        // JPEG becomes 40,000 characters plus the breaks.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }


   @TargetApi(16)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A fresh fragment is created for every result, but only the branches for codes 2 and 4
        // attach it.
        jietu = new JietuFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (requestCode) {
            // Code 1 is a crop result for the banner, since saveCropAvator treats any formwhich
            // other than 1 as the banner. saveCropAvator returns early on null data.
            case 1:
                saveCropAvator(data,2);
                break;
            case 2:
                         // A cancelled pick with null data does nothing. A non-OK result that
                         // still carries data only shows a toast.
                         if(data!=null){
                     if(resultCode == Activity.RESULT_OK){
                         // External storage must be mounted; otherwise the method toasts and
                         // returns before the fragment is added.
                         String state = Environment.getExternalStorageState();
                         if(!state.equals(Environment.MEDIA_MOUNTED)){
                             UtilsToast.showToast(this,"SD不可用");
                             return;
                         }
                         Uri uri = data.getData();
                         Bundle bundle = new Bundle();
                         // The type "avtar" asks the fragment for the avatar crop, while the
                         // banner branch passes "big" along with OutputSizeX.
                         bundle.putString("type", "avtar");
                         bundle.putString("uri",uri.toString());
                         jietu.setArguments(bundle);
                         fragmentTransaction.add(R.id.framelayout_root, jietu).commit();
                         // The callback is registered on this instance right after commit, which
                         // only schedules the transaction.
                         jietu.setCroppedBitmap(new JietuFragment.CroppedBitmapLisener() {
                             @Override
                             public void setImage(Bitmap mCroppedBitmap, String type) {
                                 LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                 mCameraBig.setLayoutParams(layoutParams);
                                 mCameraBig.setImageBitmap(mCroppedBitmap);
                                 avatarPicked = true;
                                 // The fragment removes itself and the reference is dropped, so
                                 // the next result builds a fresh one.
                                 getSupportFragmentManager().beginTransaction().remove(jietu).commit();
                                 jietu = null;
                             }
                         });
                     }else {
                         UtilsToast.showToast(this,"照片获取失败");
                     }
                 }
                break;
            // Code 3 is a crop result for the avatar, because formwhich 1 targets mCameraBig.
            case 3:
                if (data != null) {
                    saveCropAvator(data, 1);
                }
                break;
            case 4:
                if(data!=null){
                    if(resultCode == Activity.RESULT_OK){
                        String state = Environment.getExternalStorageState();
                        if(!state.equals(Environment.MEDIA_MOUNTED)){

                            UtilsToast.showToast(this,"SD不可用");
                            return;
                        }
                        Uri uri = data.getData();
                        Bundle bundle = new Bundle();
                        bundle.putString("type","big");
                        // The screen width is passed as the banner crop's output width.
                        bundle.putInt("OutputSizeX", width1);
                        bundle.putString("uri",uri.toString());
                        jietu.setArguments(bundle);
                        fragmentTransaction.add(R.id.framelayout_root, jietu).commit();
                        jietu.setCroppedBitmap(new JietuFragment.CroppedBitmapLisener() {
                            @Override
                            public void setImage(Bitmap mCroppedBitmap, String type) {
                                // Whatever the cropped bitmap's size, the banner view is set to
                                // the full-width 2:1 box, matching background_rl.
                                mCameraSmall.setLayoutParams(new RelativeLayout.LayoutParams(width1, width1 / 2));
                                mCameraSmall.setImageBitmap(mCroppedBitmap);
                                bannerPicked = true;
                                getSupportFragmentManager().beginTransaction().remove(jietu).commit();
                                jietu = null;
                            }
                        });
                    }else {
                        UtilsToast.showToast(this,"照片获取失败");

                    }
                }

                break;
        }
    }

    /**
     * Takes the bitmap from the "data" parcelable when the intent has any extras, and otherwise
     * decodes the intent's URI through MediaStore. A formwhich of 1 fills the avatar and any other
     * value fills the banner. If extras exist but hold no "data", nothing changes.
     */
    private void saveCropAvator(Intent data, int formwhich) {
        if (data == null) {
            return;
        }
        Bitmap bitmap = null;
        Bundle extras = data.getExtras();
        if (extras != null) {
            bitmap = extras.getParcelable("data");
        } else if (data != null) {
            Uri imageUri = data.getData();
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap != null) {
            switch (formwhich) {
                case 1:
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    mCameraBig.setLayoutParams(layoutParams);
                    mCameraBig.setImageBitmap(bitmap);
                    avatarPicked = true;
                    break;
                default:
                    mCameraSmall.setLayoutParams(new RelativeLayout.LayoutParams(width1,width1/2));
                    mCameraSmall.setImageBitmap(bitmap);
                    bannerPicked = true;
                    break;
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both views drop their bitmaps when the screen is destroyed.
        mCameraBig.setImageBitmap(null);
        mCameraSmall.setImageBitmap(null);

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static Bitmap bitmapfromFile(String photoPath) {
        Bitmap bitmap = null;
        try {
            try (InputStream is = new URL(photoPath).openStream()) {
                bitmap = BitmapFactory.decodeStream(is);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    /**
     * Builds a system crop intent. isCrop chooses a square avatar crop, otherwise a 2:1 banner
     * crop that uses the caller's outputX and outputY. The result arrives under requestCode, where
     * saveCropAvator reads the returned data.
     */
    private void startImageAction(Uri uri, int outputX, int outputY, int requestCode, boolean isCrop) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Devices whose brand string contains the checked text get their own aspect and size
        // extras.
        if (Build.BRAND.contains("HUAWEI")) {
            if (isCrop) {
                intent.putExtra("aspectX", 9999);
                intent.putExtra("aspectY", 9998);
                intent.putExtra("outputX", 300);
                intent.putExtra("outputY", 300);
            } else {
                intent.putExtra("aspectX", 9000);
                intent.putExtra("aspectY", 9000 / 2);
                intent.putExtra("outputX", 360);
                intent.putExtra("outputY", 360 / 2);
            }
        } else {
            if (isCrop) {
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 150);
                intent.putExtra("outputY", 150);
            } else {
                intent.putExtra("aspectX", 2);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", outputX);
                intent.putExtra("outputY", outputY);
            }
        }
        // The crop output path is built from uriHead and the external storage directory.
        Uri uritempFile = Uri.parse(uriHead + "://" + android.os.Environment.getExternalStorageDirectory().getPath() + "/small.jng");
        Log.e("TAG", "uritepfile==" + uritempFile);
        intent.putExtra("scale", true);
        intent.putExtra("output", uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // return-data asks for the bitmap in the "data" extra, which saveCropAvator reads before
        // falling back to the URI.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, requestCode);
    }
    //创建圈子
    public void creatEnCircle(final String trimName, final String trimDiscrip, final String enCircleImg, final String enCircleBannerImg) {
        VolleyResponseListener<BeanCreatEnCircle> responseCreatEnCircle  =  new VolleyResponseListener<BeanCreatEnCircle>(){

            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("encircle_name", trimName);
                    params.put("encircle_image", enCircleImg);
                    params.put("encircle_banner_image", enCircleBannerImg);
                    params.put("encircle_dscribing_content", trimDiscrip);
                    params.put("encircle_config_label", type);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanCreatEnCircle response) {
                // A null response gives no toast, leaves the progress bar visible and keeps the
                // activity open.
                if(response != null){
                    UtilsToast.showToast(ActivityInformationEditing.this,"创建品圈成功");
                    tuwen_progressbar.setVisibility(View.GONE);
                    finish();//提交成功 结束页面
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failure and error both hide the progress bar and leave the form open, so the
                // user can submit again.
                UtilsToast.showToast(ActivityInformationEditing.this,"创建品圈失败");
                tuwen_progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(ActivityInformationEditing.this,"创建品圈出现错误");
                tuwen_progressbar.setVisibility(View.GONE);
            }
        };
        // This request uses the application context stored in initView, whereas the edit request
        // passes the activity.
        VolleyRequestManager.add(context, BeanCreatEnCircle.class, responseCreatEnCircle);
    }
        //判断读写权限
        public static boolean isGrantExternalRW(Activity activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                }, 1);//申请"android.permission.WRITE_EXTERNAL_STORAGE"权限

                return false;
            }
            return true;
        }

    /**
     * Queues the edit request for the circle named by encircleId. configParams reads
     * Constant.mUserData.id directly, so a user object must already be set when the manager builds
     * the parameters.
     */
    public void editeEncircle(final String trimName, final String trimDiscrip, final String enCircleImg, final String enCircleBannerImg) {
        VolleyResponseListener<BeanEditeEncircle> mResponseListener = new VolleyResponseListener<BeanEditeEncircle>() {

            @Override
            public void configParams(Map<String, String> params) {

                params.put("login_user_id", Constant.mUserData.id);
                // encircleId comes from the "encircle_id" intent extra and tells the server which
                // circle to update.
                params.put("encircle_id", encircleId);
                params.put("encircle_name", trimName);
                params.put("encircle_image", enCircleImg);
                params.put("encircle_banner_image", enCircleBannerImg);
                params.put("encircle_dscribing_content", trimDiscrip);

            }

            @Override
            public void onSuccessResponse(Context context, BeanEditeEncircle response) {
                // Success finishes the screen whatever the response holds, unlike the create path,
                // which first checks that the response is non-null.
                UtilsToast.showToast(ActivityInformationEditing.this, "编辑品圈成功");
                tuwen_progressbar.setVisibility(View.GONE);
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(ActivityInformationEditing.this, "编辑品圈失败");
                tuwen_progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(ActivityInformationEditing.this, "编辑品圈出现错误");
                tuwen_progressbar.setVisibility(View.GONE);
            }
        };
        VolleyRequestManager.add(ActivityInformationEditing.this, BeanEditeEncircle.class, mResponseListener);
    }
}
