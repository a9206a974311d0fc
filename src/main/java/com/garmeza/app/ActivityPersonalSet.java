/*
 * Lets the user edit a profile (name, sex, birthday, address, marital status, signature, avatar
 * and banner image) and submits all of it in one feature request. onCreate fills the fields from
 * intent extras. The pick dialogs and the gallery-plus-crop flow then change the fields and set
 * the ids, Base64 strings and flags that configParams in request reads when the confirm text is
 * tapped. Avatar and banner are sent only when a crop has finished for them, and region ids only
 * when the address dialog supplied all three. After a submit, isShangChuan makes onResume reload
 * the avatar and banner from the server.
 */
package com.garmeza.app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.bean.http.BeanUserInfo;
import com.garmeza.bean.http.feature.BeanSetUserInfo;
import com.garmeza.common.Constant;
import com.garmeza.dialog.DialogAddress;
import com.garmeza.dialog.DialogBirth;
import com.garmeza.dialog.DialogMarry;
import com.garmeza.dialog.DialogSex;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.chenjinshi.StatusBarCompat;
import com.garmeza.imp.OnWheelCheckedListener;
import com.garmeza.ui.JietuFragment;
import com.garmeza.util.DataAreaUtil;
import com.garmeza.util.GlideCircleTransform;
import com.garmeza.util.UtilsToast;
import com.garmeza.view.shoppingview.CircleImageView;
import com.rentarex.VolleyResponseListener;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;
import com.rentarex.jsonreader.VolleyRequestManager;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class ActivityPersonalSet extends BaseActivity implements View.OnClickListener{
    private EditText name,signature;
    private TextView sex,birth,address,ok,marry,qianming, tv_qm;
    private ImageView background, cameraBig,cameraSmall,goBack;
    private CircleImageView header;
    private Boolean isSelect=false;
    /**
     * Set once a banner crop finishes; only then is banner_image_stream added to the submit
     * parameters.
     */
    private Boolean isSelect_background=false;
    /**
     * Set once an avatar crop finishes; only then is user_avatar added to the submit parameters.
     */
    private Boolean isSelect_tou=false;
    /**
     * Set when submit is tapped; from then on each onResume refetches the user info to refresh
     * both images.
     */
    private Boolean isShangChuan=false;
    private ProgressBar pb_set;
    private FrameLayout personal_root;
    private JietuFragment jietu;
    private final static int PICTURE = 99;
    private final static int BACKGROUND = 100;
    /**
     * Region ids from the address dialog. All three must be non-null for request to send them, so
     * an address shown only from the intent extras is not resubmitted.
     */
    private String currentProviceId;
    private String currentCityId;
    private String currentAreaId;
    /**
     * Screen width in pixels, read in onCreate. It is passed to the cropper as the banner's output
     * width and used to size the banner view as width by width/2.
     */
    private int width1;
    private static String re_time;
    /**
     * Base64 JPEG strings from the last finished crops, filled by Bitmap2StrByBase64 and read in
     * configParams.
     */
    private String  user_avatar,banner_image_stream;
    private String[] split;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_set);
        StatusBarCompat.compat(this, ContextCompat.getColor(this, R.color.status_bar_color));
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        width1 = metric.widthPixels;
        // initView must run before the extras are applied, because it binds the views they are
        // written into.
        initView();

        Intent intent = getIntent();
        if (intent != null){
            // A missing extra gives null, which setText shows as empty text.
            name.setText(intent.getStringExtra("user_name"));
            sex.setText(intent.getStringExtra("sex_name"));
            birth.setText(intent.getStringExtra("birthday"));
            address.setText(intent.getStringExtra("address"));
            // Everything inside this block, including the images and the address rebuilt from
            // region ids, is applied only when the marriage extra is present.
            String marriage = intent.getStringExtra("marriage");
            if (marriage != null) {
                // Codes map to labels: 1 unmarried, 2 married, 3 divorced, 0 private. Any other
                // code leaves the text unchanged. request maps these labels back to the same
                // codes.
                if (marriage.equals("1")) {
                    marry.setText("未婚");
                } else if (marriage.equals("2")) {
                    marry.setText("已婚");
                } else if (marriage.equals("3")) {
                    marry.setText("离异");
                } else if (marriage.equals("0")) {
                    marry.setText("保密");
                }
                // qianming and signature are bound to the same view, so the text set here is what
                // request later submits as the signature.
                qianming.setText(intent.getStringExtra("signature"));
                Glide.with(ActivityPersonalSet.this).
                        load(intent.getStringExtra("user_avatar")).
                        transform(new GlideCircleTransform(ActivityPersonalSet.this)).
                        diskCacheStrategy(DiskCacheStrategy.RESULT).
                        into(header);

                Glide.with(ActivityPersonalSet.this).
                        load(intent.getStringExtra("banner_image_stream")).diskCacheStrategy(DiskCacheStrategy.RESULT).
                        placeholder(R.drawable.bg_set_header).
                        into(background);
                // Rebuilds the address text from the three region ids and replaces the plain
                // address extra set above.
                DataAreaUtil dataAreaUtil = new DataAreaUtil(this,
                        intent.getStringExtra("province_id"),
                        intent.getStringExtra("city_id"),
                        intent.getStringExtra("area_id"));
                String dataLocal = dataAreaUtil.getDataLocal();
                address.setText(dataLocal);
            }

        }
    }

    private void initView(){
        pb_set = (ProgressBar) findViewById(R.id.pb_set);
        name = (EditText) findViewById(R.id.et_user_name);
        sex = (TextView) findViewById(R.id.tv_sex);
        birth= (TextView) findViewById(R.id.tv_birth);
        address= (TextView) findViewById(R.id.tv_address);
        marry= (TextView) findViewById(R.id.tv_marry);
        qianming= (TextView) findViewById(R.id.tv_qianming);
        ok= (TextView) findViewById(R.id.tv_menu_right);
        // Same id as qianming, so both fields hold the same view object: qianming is given focus,
        // and signature supplies the submitted text.
        signature = (EditText) findViewById(R.id.tv_qianming);
        personal_root = (FrameLayout) findViewById(R.id.personal_root);
        header= (CircleImageView) findViewById(R.id.iv_header);
        background= (ImageView) findViewById(R.id.iv_header_bg);
        cameraBig= (ImageView) findViewById(R.id.iv_camera_big);
        cameraSmall= (ImageView) findViewById(R.id.iv_camera_small);
        goBack= (ImageView) findViewById(R.id.iv_menu_left);
        tv_qm= (TextView) findViewById(R.id.tv_qm);
        // Asks for storage and camera permissions up front on API 23 and later; its boolean result
        // is not used here.
        isGrantExternalRW(this);
        cameraBig.setOnClickListener(this);
        cameraSmall.setOnClickListener(this);
        goBack.setOnClickListener(this);
        ok.setOnClickListener(this);
        sex.setOnClickListener(this);
        birth.setOnClickListener(this);
        address.setOnClickListener(this);
        marry.setOnClickListener(this);
        tv_qm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu_left:
                finish();
                break;
            case R.id.tv_address:
                // The dialog hands back the display text and the three region ids; storing the ids
                // is what lets request send a new region.
                new DialogAddress(v.getContext(), new OnWheelCheckedListener() {
                    @Override
                    public void wheelChecked(String str, String mCurrentProviceId, String mCurrentCityId, String mCurrentAreaId) {
                        currentProviceId = mCurrentProviceId;
                        currentAreaId = mCurrentAreaId;
                        currentCityId = mCurrentCityId;
                        address.setText(str);
                    }
                }).show();
                break;
            case R.id.tv_sex:
                new DialogSex(v.getContext(),new OnWheelCheckedListener(){
                    @Override
                    public void wheelChecked(String str,String slel,String slet,String citySelectId) {
                        sex.setText(str);
                    }
                }).show();
                break;
            case R.id.tv_menu_right:
                // Hiding the confirm text blocks a second tap until featureFail shows it again; on
                // success the activity finishes instead.
                pb_set.setVisibility(View.VISIBLE);
                ok.setVisibility(View.INVISIBLE);
                isShangChuan = true;
                request(v.getContext());
                break;
            case R.id.iv_camera_small:
                Intent intent1 = new Intent(Intent.ACTION_PICK, null);
                intent1.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                // onActivityResult handles request code 4 as the banner crop, at screen width.
                startActivityForResult(intent1, 4);
                break;
            case R.id.iv_camera_big:
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                // onActivityResult handles request code 2 as the avatar crop.
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_birth:
                new DialogBirth(v.getContext(), new OnWheelCheckedListener(){
                    @Override
                    public void wheelChecked(String str,String slel,String slet,String citySelectId) {
                        birth.setText(str);
                    }
                }).show();
                break;
            case R.id.tv_marry:
                new DialogMarry(v.getContext(), new OnWheelCheckedListener(){
                    @Override
                    public void wheelChecked(String str,String slel,String slet,String citySelectId) {
                        marry.setText(str);
                    }
                }).show();
                break;
            case R.id.tv_qm:
                // Moves focus to the signature field and toggles the soft keyboard so the user can
                // type there.
                qianming.setFocusable(true);
                qianming.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new cropper fragment is created for each result, but it is only added for codes 2 and
        // 4.
        jietu = new JietuFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (requestCode) {
            case 2:
                // Without data there is no image to crop, so the result is dropped without a
                // message.
                if (data == null) {
                    return;
                }
                if (resultCode != RESULT_OK) {
                    UtilsToast.showToast(this, "照片获取失败");
                    return;
                }
                // Cropping requires mounted external storage; otherwise a toast is shown and no
                // fragment is added.
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    UtilsToast.showToast(this, "SD不可用");
                    return;
                }
                Uri uri = data.getData();
                Bundle bundle1 = new Bundle();
                // Type and uri are passed as arguments, which must be set before the fragment is
                // added.
                bundle1.putString("type", "avtar");
                bundle1.putString("uri", uri.toString());
                jietu.setArguments(bundle1);
                fragmentTransaction.add(R.id.personal_root, jietu).commit();
                // commit only schedules the add, so this listener is in place before the fragment
                // can deliver a crop.
                jietu.setCroppedBitmap(new JietuFragment.CroppedBitmapLisener() {
                    @Override
                    public void setImage(Bitmap bitmap,String which) {
                        header.setImageBitmap(bitmap);
                        isSelect_tou=true;
                        // The bitmap is encoded now, so configParams only needs the string. The
                        // fragment is then removed and the field cleared.
                        user_avatar = Bitmap2StrByBase64(bitmap);
                        getSupportFragmentManager().beginTransaction().remove(jietu).commit();
                        jietu = null;
                    }
                });
                break;
            case 4:
                if (data == null) {
                    return;
                }
                if (resultCode != RESULT_OK) {
                    UtilsToast.showToast(this, "照片获取失败");
                    return;
                }
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    UtilsToast.showToast(this, "SD不可用");
                    return;
                }
                Uri uri_bg = data.getData();
                Bundle bundle2 = new Bundle();
                bundle2.putString("type", "big");
                // Asks the cropper for a banner as wide as the screen.
                bundle2.putInt("OutputSizeX", width1);
                bundle2.putString("uri", uri_bg.toString());
                jietu.setArguments(bundle2);
                fragmentTransaction.add(R.id.personal_root, jietu).commit();
                jietu.setCroppedBitmap(new JietuFragment.CroppedBitmapLisener() {
                    @Override
                    public void setImage(Bitmap bitmap,String which) {
                        // Resizes the banner view to full width by half width (for example 1080 by
                        // 540 on a 1080-pixel screen) before showing the crop.
                        background.setLayoutParams(new RelativeLayout.LayoutParams(width1,width1/2));
                        background.setImageBitmap(bitmap);
                        banner_image_stream = Bitmap2StrByBase64(bitmap);
                        isSelect_background=true;
                        getSupportFragmentManager().beginTransaction().remove(jietu).commit();
                        jietu = null;
                    }
                });
                break;
        }
    }

    private void request(Context context){

        // configParams fills the request parameters; featureSucess and featureFail handle the
        // outcome.
        FeatureTask.excute(context, BeanSetUserInfo.class, new OnFeatureListener<BeanSetUserInfo>() {

            @Override
            public void configParams(Map<String, String> params) {
                // Constant.mUserData must already hold the logged-in user; its id selects the
                // account to update.
                params.put("user_id", Constant.mUserData.id);
                params.put("user_name", name.getText().toString().trim());

                // Sex label to code: 保密 gives 0, 男 gives 1, 女 gives 2. Any other text, including
                // an empty field, is sent as 0.
                String sexString = sex.getText().toString().trim();
                int sexValue = 0;
                if (sexString.equals("保密")) {
                    sexValue = 0;
                } else if (sexString.equals("男")) {
                    sexValue = 1;
                } else if (sexString.equals("女")) {
                    sexValue = 2;
                }
                params.put("user_sex", sexValue+"");

                // The dialog's date text plus midnight is turned into seconds. If the text does
                // not parse, no birthday is sent.
                String birthday = datatoString(birth.getText().toString()+" 00:00:00");
                if (birthday != null) {
                    params.put("user_birthday", birthday);
                }

                // Any unrecognised label is sent as 0, the same code as 保密.
                String marrayString = marry.getText().toString().trim();
                int marrayValue = 0;
                if (marrayString.equals("未婚")) {
                    marrayValue = 1;
                } else if (marrayString.equals("已婚")) {
                    marrayValue = 2;
                } else if (marrayString.equals("离异")) {
                    marrayValue = 3;
                } else if (marrayString.equals("保密")) {
                    marrayValue = 0;
                }
                params.put("marriage", String.valueOf(marrayValue).trim().replace(" "," "));
                // An empty signature is left out rather than sent as an empty string.
                if (!TextUtils.isEmpty(signature.getText())) {
                    params.put("signature", signature.getText().toString().trim());
                }
                if (isSelect_tou) {
                    params.put("user_avatar", user_avatar);
                }
                if (isSelect_background) {
                    params.put("banner_image_stream", banner_image_stream);
                    }
                // Region ids go only as a complete set from the address dialog; otherwise no
                // region is sent.
                if (currentProviceId != null && currentCityId != null && currentAreaId != null) {
                    params.put("province_id", currentProviceId);
                    params.put("city_id", currentCityId);
                    params.put("area_id", currentAreaId);
                }
            }

            @Override
            public void featureSucess(Context context, BeanSetUserInfo bean) {
                // The confirm text stays hidden, since the activity finishes right after the
                // toast.
                pb_set.setVisibility(View.INVISIBLE);
                UtilsToast.showToast(context,"设置成功");
                finish();
            }

            @Override
            public void featureFail(Context context, String errorString) {
                // Restores the confirm text so the user can submit again.
                pb_set.setVisibility(View.INVISIBLE);
                ok.setVisibility(View.VISIBLE);
                UtilsToast.showToast(context,"提交出现错误");
            }
        });
    }
    /**
     * 将时间字符串转换为秒级时间戳，解析失败返回null
     */
    public String datatoString(String time) {
        // Parses in the device's default time zone. For example, "1990-01-01 00:00:00" gives
        // 631152000 when that zone is UTC, and 631123200 in UTC+8.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String re_time = null;
        Date d;
        try {
            d = sdf.parse(time);
            // Integer division truncates the milliseconds to whole seconds.
            long l = d.getTime() / 1000L;
            re_time = String.valueOf(l);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }
    /**
     * bitmap转为base64
     * @param bit
     * @return
     */
    public String Bitmap2StrByBase64(Bitmap bit){
        ByteArrayOutputStream bos=new ByteArrayOutputStream();
        // Quality 40 trades detail for a shorter string. Base64.DEFAULT wraps the output with a
        // line break every 76 characters.
        bit.compress(Bitmap.CompressFormat.JPEG, 40, bos);//JPEG质量40
        byte[] bytes=bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after submit was tapped; it reloads the avatar and banner URLs and shows them.
        if (isShangChuan) {
            requestUserInfo(this, Constant.mUserData.id);
        }
    }
    private void requestUserInfo(Context context, final String user_id) {
        // The failure and network error callbacks are empty, so the images keep whatever they
        // already show.
        VolleyRequestManager.add(context, BeanUserInfo.class, new VolleyResponseListener<BeanUserInfo>() {

            // 构造请求参数
            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", user_id);
            }

            // 请求成功，刷新头像与背景图
            @Override
            public void onSuccessResponse(Context context, BeanUserInfo response) {
                // A null response leaves both images as they are.
                if (response != null) {

                    Glide.with(context).
                            load(response.user_avatar).
                            transform(new GlideCircleTransform(context)).
                            diskCacheStrategy(DiskCacheStrategy.RESULT).
                            into(header);
                    Glide.with(context).
                            load(response.banner_image).diskCacheStrategy(DiskCacheStrategy.RESULT).
                            placeholder(R.drawable.bg_set_header).
                            into(background);
                }
            }

            // 请求返回了错误信息
            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            // 网络错误
            @Override
            public void onErrorResponse(Context context, VolleyError error) {
            }
        });
    }

    public static boolean isGrantExternalRW(Activity activity) {
        // Runtime permissions exist only from API 23; below that, true is returned without any
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the write permission is checked, but all three are requested together with
            // request code 1. false means the request has just been made.
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                return false;
            }
        }
        return true;
    }
}
