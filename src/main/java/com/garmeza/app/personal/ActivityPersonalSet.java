/*
 * Lets the user edit a profile (name, sex, birthday, region, marital status, signature, avatar and
 * banner image) that is prefilled from the launching intent's extras, then submits it to a server.
 * The pick dialogs write their choices straight into the text views, and the region dialog also
 * stores its ids in fields. Image picks go through the gallery and then a crop fragment laid over
 * the root layout, which hands back a bitmap that is shown and kept as Base64 JPEG text. On
 * confirm, request reads the views back, maps display labels to numeric codes and sends each image
 * only if it was newly cropped, and the region only as a full set of three ids. Once a submit has
 * started, every resume fetches the user info again and reloads both images.
 */
package com.garmeza.app.personal;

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

/**
 * The views, not a model object, hold the edited values, and request reads them back only at
 * submit time.
 */
public class ActivityPersonalSet extends BaseActivity implements View.OnClickListener {

    private EditText name;
    private TextView sex;
    private TextView birth;
    private TextView address;
    private TextView qianming;
    private TextView tv_qm;
    private TextView ok;
    private TextView marry;
    private ImageView goBack;
    private CircleImageView header;
    private ImageView background;
    private ImageView cameraBig;
    private ImageView cameraSmall;
    private EditText signature;
    private String[] split;
    private Boolean isSelect = false;
    /**
     * Set once a cropped banner is ready, so that request sends banner_image_stream only when the
     * banner changed.
     */
    private Boolean isSelect_background = false;
    /**
     * Set once a cropped avatar is ready; it gates sending user_avatar the same way.
     */
    private Boolean isSelect_tou = false;
    private ProgressBar pb_set;
    private FrameLayout personal_root;
    /**
     * Region ids from the address dialog stay null until the user picks a region, and request
     * sends them only when all three are non-null.
     */
    private String currentProviceId;
    private String currentAreaId;
    private String currentCityId;
    private static final int BACKGROUND = 100;
    private static final int PICTURE = 99;
    /**
     * Screen width in pixels, set in onCreate; the banner crop uses it as its output width and the
     * banner view is sized to it.
     */
    private int width1;
    /**
     * The crop fragment for the current pick, created anew on every activity result and set back
     * to null by the crop callback after it removes itself.
     */
    private JietuFragment jietu;
    /**
     * Becomes true when confirm is tapped and is never reset here, so every later onResume calls
     * requestUserInfo.
     */
    private Boolean isShangChuan=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_set);
        StatusBarCompat.compat(this, ContextCompat.getColor(this,R.color.status_bar_color));
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        width1 = metric.widthPixels;
        // initView must run before the extras are applied, because the block below writes into the
        // views it binds.
        initView();
        Intent intent = getIntent();
        if (intent != null) {
            name.setText(intent.getStringExtra("user_name"));
            sex.setText(intent.getStringExtra("sex_name"));
            birth.setText(intent.getStringExtra("birthday"));
            address.setText(intent.getStringExtra("address"));
            String marriage = intent.getStringExtra("marriage");
            // Signature, images and region are filled only when the marriage extra is present; an
            // unmatched code leaves marry with its layout text.
            if (marriage != null) {
                if (marriage.equals("1"))//未婚
                {
                    marry.setText("未婚");
                } else if (marriage.equals("2"))//已婚
                {
                    marry.setText("已婚");
                } else if (marriage.equals("3"))//离异
                {
                    marry.setText("离异");
                } else if (marriage.equals("0"))//保密
                {
                    marry.setText("保密");
                }
                qianming.setText(intent.getStringExtra("signature"));
                Glide.with(this).load(intent.getStringExtra("user_avatar")).transform(new GlideCircleTransform(this)).diskCacheStrategy(DiskCacheStrategy.RESULT).into(header);
                Glide.with(this).load(intent.getStringExtra("banner_image_stream")).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.bg_set_header).into(background);
                // The region text is built from the three ids and replaces the address text that
                // was set from the extra above.
                DataAreaUtil dataAreaUtil = new DataAreaUtil(ActivityPersonalSet.this, intent.getStringExtra("province_id"), intent.getStringExtra("city_id"), intent.getStringExtra("area_id"));
                String dataLocal = dataAreaUtil.getDataLocal();
                address.setText(dataLocal);

            }
        }
    }

    /**
     * Binds the views and makes this activity their click listener; qianming and signature are
     * looked up by the same id, so both name the one signature view.
     */
    private void initView() {
        pb_set = (ProgressBar) findViewById(R.id.pb_set);
        name = (EditText) findViewById(R.id.et_user_name);
        sex = (TextView) findViewById(R.id.tv_sex);
        birth = (TextView) findViewById(R.id.tv_birth);
        address = (TextView) findViewById(R.id.tv_address);
        marry = (TextView) findViewById(R.id.tv_marry);
        qianming = (TextView) findViewById(R.id.tv_qianming);
        ok = (TextView) findViewById(R.id.tv_menu_right);
        signature = (EditText) findViewById(R.id.tv_qianming);
        personal_root = (FrameLayout) findViewById(R.id.personal_root);

        header = (CircleImageView) findViewById(R.id.iv_header);
        background = (ImageView) findViewById(R.id.iv_header_bg);
        cameraBig = (ImageView) findViewById(R.id.iv_camera_big);
        cameraSmall = (ImageView) findViewById(R.id.iv_camera_small);
        goBack = (ImageView) findViewById(R.id.iv_menu_left);
        tv_qm = (TextView) findViewById(R.id.tv_qm);
        // Requests storage and camera permissions at runtime when needed; the returned flag is not
        // used here.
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
            case R.id.iv_menu_left://返回
                finish();
                break;
            case R.id.tv_address://选择地区

                // Of all the dialogs, only the address callback uses the id arguments, and it
                // stores them for request.
                new DialogAddress(v.getContext(), new OnWheelCheckedListener() {
                    @Override
                    public void wheelChecked(String result, String mCurrentProviceId, String mCurrentCityId, String mCurrentAreaId) {
                        currentProviceId = mCurrentProviceId;
                        currentAreaId = mCurrentAreaId;
                        currentCityId = mCurrentCityId;
                        address.setText(result);
                    }
                }).show();
                break;

            case R.id.tv_sex://性别
                new DialogSex(v.getContext(), new OnWheelCheckedListener() {
                    @Override
                    public void wheelChecked(String result, String mCurrentProviceId, String mCurrentCityId, String mCurrentAreaId) {
                        sex.setText(result);
                    }
                }).show();
                break;

            case R.id.tv_menu_right://确定
                // The confirm button stays hidden while the request runs, so it can't be sent
                // twice; featureFail shows it again and featureSucess closes the screen.
                pb_set.setVisibility(View.VISIBLE);
                ok.setVisibility(View.INVISIBLE);
                isShangChuan=true;
                request(v.getContext());
                break;
            case R.id.iv_camera_small://修改背景图片
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request code 4 is matched by the banner branch in onActivityResult.
                startActivityForResult(intent, 4);

                break;
            case R.id.iv_camera_big://修改用户头像
                Intent intent1 = new Intent(Intent.ACTION_PICK, null);
                intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request code 2 is matched by the avatar branch in onActivityResult.
                startActivityForResult(intent1, 2);

                break;
            case R.id.tv_birth://选择日期
                new DialogBirth(v.getContext(), new OnWheelCheckedListener() {
                    @Override
                    public void wheelChecked(String result, String mCurrentProviceId, String mCurrentCityId, String mCurrentAreaId) {
                        birth.setText(result);
                    }
                }).show();
                break;


            case R.id.tv_marry://婚姻状况
                new DialogMarry(v.getContext(), new OnWheelCheckedListener() {
                    @Override
                    public void wheelChecked(String result, String mCurrentProviceId, String mCurrentCityId, String mCurrentAreaId) {
                        marry.setText(result);

                    }
                }).show();
                break;
            case R.id.tv_qm:
                qianming.setFocusable(true);
                qianming.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's state, so tapping again can hide it.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new crop fragment and a transaction are made for every result, even unhandled codes,
        // but only the two pick branches add the fragment.
        jietu = new JietuFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Uri uri;
        switch (requestCode) {
            case 2://用户头像
                // A cancelled pick brings null data and is ignored silently; a non-OK result that
                // carries data shows a failure toast instead.
                if (data != null) {
                    if (resultCode == RESULT_OK) {
                        //检查SDCard
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            UtilsToast.showToast(this, "SD不可用");
                            return;
                        }
                        uri = data.getData();
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "avtar");
                        bundle.putString("uri", uri.toString());
                        jietu.setArguments(bundle);
                        // The fragment is added over personal_root before its listener is set, and
                        // the cropped bitmap arrives later through setImage.
                        fragmentTransaction.add(R.id.personal_root, jietu).commit();

                        jietu.setCroppedBitmap(new JietuFragment.CroppedBitmapLisener() {
                            @Override
                            public void setImage(Bitmap bitmap, String which) {
                                // Shows the crop, flags the avatar for upload, keeps its Base64
                                // text, then removes the fragment and drops the reference.
                                header.setImageBitmap(bitmap);
                                isSelect_tou = true;
                                user_avatar = Bitmap2StrByBase64(bitmap);
                                getSupportFragmentManager().beginTransaction().remove(jietu).commit();
                                jietu = null;
                            }
                        });

                    } else {
                        UtilsToast.showToast(this, "照片获取失败");
                    }

                }

                break;

            case 4://背景图片
                if (data != null) {
                    if (resultCode == RESULT_OK) {
                        //检查SDCard
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            UtilsToast.showToast(this, "SD不可用");
                            return;
                        }
                        uri = data.getData();
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "big");
                        // Only the banner path passes the screen width as OutputSizeX; the avatar
                        // path sends just the type and the uri.
                        bundle.putInt("OutputSizeX", width1);
                        bundle.putString("uri", uri.toString());
                        jietu.setArguments(bundle);
                        fragmentTransaction.add(R.id.personal_root, jietu).commit();

                        jietu.setCroppedBitmap(new JietuFragment.CroppedBitmapLisener() {
                            @Override
                            public void setImage(Bitmap bitmap, String which) {
                                // Resizes the banner to a 2:1 box before showing the crop; for
                                // example, a width of 1080 gives 1080 by 540.
                                background.setLayoutParams(new RelativeLayout.LayoutParams(width1, width1 / 2));
                                background.setImageBitmap(bitmap);
                                banner_image_stream = Bitmap2StrByBase64(bitmap);
                                isSelect_background = true;
                                getSupportFragmentManager().beginTransaction().remove(jietu).commit();
                                jietu = null;
                            }
                        });

                    } else {
                        UtilsToast.showToast(this, "照片获取失败");
                    }

                }

                break;
            default:
                break;
        }
    }

    /**
     * Fills the parameters from the current view text when the task asks for them, then submits
     * through FeatureTask; the callbacks restore the screen on failure or close it on success.
     */
    private void request(final Context context) {
        FeatureTask.excute(context, BeanSetUserInfo.class, new OnFeatureListener<BeanSetUserInfo>() {
            @Override
            public void configParams(Map<String, String> params) {

                // Constant.mUserData must be non-null here, or building the parameters throws.
                params.put("user_id", Constant.mUserData.id);
                params.put("user_name", name.getText().toString().trim());
                String sexText = sex.getText().toString().trim();
                // Sex labels map to 0, 1 and 2; any other text, such as an empty view, falls back
                // to 0.
                int sexValue = 0;
                if (sexText.equals("保密")) {
                    sexValue = 0;
                } else if (sexText.equals("男")) {
                    sexValue = 1;
                } else if (sexText.equals("女")) {
                    sexValue = 2;
                }
                params.put("user_sex", sexValue + "");
                // The date text gets a midnight time appended before conversion. If the text does
                // not parse, no birthday is sent.
                String birthday = datatoString(birth.getText().toString() + " 00:00:00");
                if (birthday != null) {
                    params.put("user_birthday", birthday);
                }
                String marriageText = marry.getText().toString().trim();
                // Marital labels map back to the same codes onCreate reads (1, 2, 3, 0), and
                // unmatched text sends 0.
                int marriageValue = 0;
                if (marriageText.equals("未婚")) {
                    marriageValue = 1;
                } else if (marriageText.equals("已婚")) {
                    marriageValue = 2;
                } else if (marriageText.equals("离异")) {
                    marriageValue = 3;
                } else if (marriageText.equals("保密")) {
                    marriageValue = 0;
                }
                params.put("marriage", String.valueOf(marriageValue).trim().replace(" ", " "));
                // An empty signature is left out rather than sent as an empty value.
                if (!TextUtils.isEmpty(signature.getText())) {
                    params.put("signature", signature.getText().toString().trim());
                }
                if (isSelect_tou) {
                    params.put("user_avatar", user_avatar);
                }
                if (isSelect_background) {
                    params.put("banner_image_stream", banner_image_stream);
                }
                // Only ids picked in the address dialog are sent; the province, city and area ids
                // from the intent are never resent.
                if (currentProviceId != null && currentCityId != null && currentAreaId != null) {
                    params.put("province_id", currentProviceId);
                    params.put("city_id", currentCityId);
                    params.put("area_id", currentAreaId);
                }


            }


            @Override
            public void featureSucess(Context context, BeanSetUserInfo bean) {
                // Only the spinner is reset, since the activity closes right after.
                pb_set.setVisibility(View.INVISIBLE);
                UtilsToast.showToast(context, "设置成功");
                finish();
            }


            @Override
            public void featureFail(Context context, String errorString) {
                // Brings back the confirm button so the user can try again with the same values.
                pb_set.setVisibility(View.INVISIBLE);
                ok.setVisibility(View.VISIBLE);
                UtilsToast.showToast(context, "提交出现错误");
            }
        });

    }


    /**
     * Parses the "yyyy-MM-dd HH:mm:ss" text in the device's default time zone and returns whole
     * seconds since the epoch as a string, or null if parsing fails; for example, 1990-01-01
     * 00:00:00 in UTC gives 631152000.
     */
    public String datatoString(String time) {
        Date date;
        String seconds = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = formatter.parse(time);
            long timestamp = date.getTime() / 1000;
            seconds = String.valueOf(timestamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return seconds;
    }

    private static String re_time;
    private String banner_image_stream;
    private String user_avatar;

    /**
     * Compresses the bitmap to JPEG at quality 40 and returns the bytes as Base64 text; the
     * DEFAULT flag breaks the output into lines of 76 characters.
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        //将bitmap放入字节数组流中
        bit.compress(Bitmap.CompressFormat.JPEG, 40, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the resume after returning from the gallery or another screen, as long
        // as a submit has started.
        if (isShangChuan){
            requestUserInfo(this, Constant.mUserData.id);
        }
    }

    /**
     * Fetches the user record and reloads the avatar and banner from its image URLs; fail and
     * error responses are ignored and change nothing on screen.
     */
    private void requestUserInfo(final Context context, final String user_id) {
        VolleyRequestManager.add(context, BeanUserInfo.class, new VolleyResponseListener<BeanUserInfo>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", user_id);
            }


            @Override
            public void onSuccessResponse(Context context, BeanUserInfo response) {
                // A null response leaves the images as they are.
                if (response != null) {
                    Glide.with(context).load(response.user_avatar).transform(new GlideCircleTransform(context)).diskCacheStrategy(DiskCacheStrategy.RESULT).into(header);
                    Glide.with(context).load(response.banner_image).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.bg_set_header).into(background);


                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {


            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        });
    }

    /**
     * Returns true when no runtime request is needed, either below API 23 or with write permission
     * already granted; otherwise it requests read, write and camera with request code 1 and
     * returns false. Only the write permission is checked, so a missing camera permission alone
     * triggers no request.
     */
    public static boolean isGrantExternalRW(Activity activity) {
        //判断是否需要动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //申请WRITE_EXTERNAL_STORAGE权限
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            activity.requestPermissions(permissions,1);
            return false;
        }
        return true;
    }

}
