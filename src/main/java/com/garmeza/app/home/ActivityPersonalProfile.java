/*
 * Profile editor for the signed-in user: fields are filled from the shared user info holder, and
 * any user edit sets isEdite so leaving asks for confirmation. Avatar and banner each go through
 * pick then crop, using request codes 1→2 and 3→4. The crop writes to a file named by a timestamp,
 * and the decoded bitmap is kept in a field. Save posts the form, with new images as Base64 PNG.
 * On success it re-fetches the profile, updates the shared holder and the serialized user file,
 * then finishes.
 */
package com.garmeza.app.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.base.util.SerializeUtil;
import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.bean.BeanUserInfoInstance;
import com.garmeza.bean.http.feature.BeanSetUserInfo;
import com.garmeza.bean.http.personal.BeanUserinformation;
import com.garmeza.common.Constant;
import com.garmeza.dialog.DialogAddress;
import com.garmeza.dialog.DialogBirth;
import com.garmeza.fragment.RongCloud.utils.ScreenUtil;
import com.garmeza.imp.OnWheelCheckedListener;
import com.garmeza.util.DataAreaUtil;
import com.garmeza.util.FileUtil;
import com.garmeza.util.GlideCircleTransform;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.garmeza.util.WindowUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class ActivityPersonalProfile extends BaseActivity implements View.OnClickListener {

    private ImageView back, avatar, background, editeBackground;
    private TextView save;
    private EditText name, signature, talent;
    private RadioButton man, woman;
    private TextView city, birth;
    private Context mContext;
    private BeanUserinformation mBean;
    private RelativeLayout pro;
    /**
     * Region ids, set only by the address dialog callback; request sends them only when all three
     * are non-null, so an untouched region is not sent.
     */
    private String currentProviceId, currentAreaId, currentCityId;//当前省 市 区ID
    /**
     * Crop output file names built from sdf and the current time; the same name is used to write
     * the crop and to read it back.
     */
    private String avatarName, backGroundName;
    /**
     * Decoded crop results; a non-null value is what makes request upload that image.
     */
    private Bitmap avatarBitmap, backGroundBitmap;
    private SimpleDateFormat sdf;
    /**
     * Set by any user edit; decides whether back shows the confirm-exit dialog or finishes at
     * once.
     */
    private boolean isEdite = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityPersonalProfile.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_profile);

        mContext = this;

        initView();
        initIntent();
        initData();
        // Order matters: initView must find the views and initIntent must load mBean before
        // initData fills them, and lisenter runs last so the setText calls in initData do not fire
        // the watchers and mark the screen as edited.
        lisenter();
    }

    private void lisenter() {
        // The three text watchers only flag the screen as edited after any change; the before/on
        // callbacks are intentionally empty.
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isEdite = true;
            }
        });
        talent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isEdite = true;
            }
        });
        signature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isEdite = true;
            }
        });
        // Clicking either radio button counts as an edit, even when the same one is clicked again.
        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEdite = true;
            }
        });
        woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEdite = true;
            }
        });
    }

    private void initIntent() {
        // Profile data comes from the shared holder; initData dereferences mBean.getData() right
        // away, so the holder must already hold data before this screen opens.
        mBean = BeanUserInfoInstance.getInstance().getData();
        // Second-resolution pattern used for crop file names, so two picks within the same second
        // reuse the same file name.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    private void initData() {
        GlideUtils.loadCircleImage(mContext, mBean.getData().getUser_avatar(), avatar, "", UtilDpOrPx.dip2px(mContext, 52f), UtilDpOrPx.dip2px(mContext, 52f));
        talent.setText(mBean.getData().getMaster_introduce());
        // An empty banner URL falls back to the built-in drawable; otherwise the banner is loaded
        // at screen width by 135dp.
        if (mBean.getData().getBanner_image().equals("")) {
            background.setImageResource(R.drawable.bg_self_top);
        } else {
            GlideUtils.loadImage(mContext, mBean.getData().getBanner_image(), background, "", ScreenUtil.getScreenWidth(mContext), UtilDpOrPx.dip2px(mContext, 135f));
        }
        // A sex name matching neither 男 (male) nor 女 (female) leaves both buttons unchecked, which
        // request later sends as user_sex 0.
        if (mBean.getData().getSex_name().equals("男")) {
            man.setChecked(true);
        } else if (mBean.getData().getSex_name().equals("女")) {
            woman.setChecked(true);
        }
        name.setText(mBean.getData().getUser_name());
        signature.setText(mBean.getData().getSignature());
        // DataAreaUtil turns the stored province, city and area ids into the text shown in the
        // city field.
        DataAreaUtil dataAreaUtil = new DataAreaUtil(this, mBean.getData().getProvince_id(), mBean.getData().getCity_id(), mBean.getData().getArea_id());
        String dataLocal = dataAreaUtil.getDataLocal();//根据id查询到的数据
        city.setText(dataLocal);
        // Shown as received; request appends " 00:00:00" and parses it, so only text in yyyy-MM-dd
        // form leads to a birthday being sent.
        birth.setText(mBean.getData().getBirthday());
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.personal_profile_back);
        avatar = (ImageView) findViewById(R.id.personal_profile_avatar);
        background = (ImageView) findViewById(R.id.personal_profile_background);
        editeBackground = (ImageView) findViewById(R.id.personal_profile_edite_background);
        name = (EditText) findViewById(R.id.personal_profile_nickname);
        signature = (EditText) findViewById(R.id.personal_profile_signature);
        city = (TextView) findViewById(R.id.personal_profile_city);
        birth = (TextView) findViewById(R.id.personal_profile_birth);
        save = (TextView) findViewById(R.id.personal_profile_save);
        man = (RadioButton) findViewById(R.id.personal_profile_man);
        woman = (RadioButton) findViewById(R.id.personal_profile_woman);
        pro = (RelativeLayout) findViewById(R.id.personal_profile_pro);
        talent = (EditText) findViewById(R.id.personal_profile_talent);

        back.setOnClickListener(this);
        save.setOnClickListener(this);
        avatar.setOnClickListener(this);
        city.setOnClickListener(this);
        birth.setOnClickListener(this);
        pro.setOnClickListener(this);
        editeBackground.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_profile_avatar:
                //更换头像
                isGrantExternalRW(this);
                // Picks from the external image store with request code 1; onActivityResult passes
                // the result to the avatar crop.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 1);
                break;
            case R.id.personal_profile_edite_background:
                //更换个人背景
                isGrantExternalRW(this);
                // Banner pick uses request code 3, which onActivityResult routes to the banner
                // crop.
                Intent startActivityForResult = new Intent(Intent.ACTION_PICK);
                startActivityForResult.setType("image/*");
                startActivityForResult(startActivityForResult, 3);
                break;
            case R.id.personal_profile_city:
                //选择地区
                DialogAddress dialogAddress = new DialogAddress(mContext, new OnWheelCheckedListener() {
                    @Override
                    public void wheelChecked(String result, String mCurrentProviceId, String mCurrentCityId, String mCurrentAreaId) {
                        currentProviceId = mCurrentProviceId;
                        currentAreaId = mCurrentAreaId;
                        currentCityId = mCurrentCityId;
                        city.setText(result);
                        isEdite = true;
                    }
                });
                dialogAddress.show();
                break;
            case R.id.personal_profile_birth:
                //选择生日
                DialogBirth dialogBirth = new DialogBirth(mContext, new OnWheelCheckedListener() {
                    @Override
                    public void wheelChecked(String result, String mCurrentProviceId, String mCurrentCityId, String mCurrentAreaId) {
                        birth.setText(result);
                        isEdite = true;
                    }

                });
                dialogBirth.show();
                break;
            case R.id.personal_profile_save:
                //保存设置
                pro.setVisibility(View.VISIBLE);
                request(mContext);
                break;
            case R.id.personal_profile_back:
                // Same confirm-or-finish choice as the hardware back key in onKeyDown.
                if (isEdite) {
                    showEdite();
                } else {
                    finish();
                }
                break;
        }
    }

    private void showEdite() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Confirm finishes and drops unsaved edits; cancel only closes the dialog and leaves the
        // screen as it is.
        builder.setMessage("是否退出编辑");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1 = avatar picked, start a square crop; 2 = avatar crop done; 3 = banner
        // picked, start a banner crop; 4 = banner crop done.
        switch (requestCode) {
            case 1: {
                // A cancelled pick returns null data and exits silently; a non-OK result with data
                // shows a failure toast.
                if (data == null) {
                    return;
                }
                if (resultCode != Activity.RESULT_OK) {
                    UtilsToast.showToast(ActivityPersonalProfile.this, "照片获取失败");
                    return;
                }
                // 外部存储可用
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    UtilsToast.showToast(ActivityPersonalProfile.this,"SD不可用");
                    return;
                }
                Date d = new Date();
                // A fresh time-based name for each pick; saveCropAvator reads the file back under
                // this name.
                avatarName = sdf.format(d);
                Log.e(TAG, "图片调用saveCropAvator --保存 avatar " + FileUtil.getFileByName(avatarName));
                // Screen width is passed for both sizes, but the avatar branch of
                // startCircleLogoCrop uses only the height as its square output size.
                startCircleLogoCrop(data.getData(), avatarName, WindowUtils.getScreenWith(mContext), WindowUtils.getScreenWith(mContext), "avatar");
            }
            break;
            case 2: {
                // The crop result code is not checked here; saveCropAvator only returns early on
                // null data before reading the file.
                saveCropAvator(data);
            }
            break;
            case 3: {
                if (data == null) {
                    return;
                }
                if (resultCode != Activity.RESULT_OK) {
                    UtilsToast.showToast(ActivityPersonalProfile.this, "照片获取失败");
                    return;
                }
                // 外部存储可用
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    UtilsToast.showToast(ActivityPersonalProfile.this,"SD不可用");
                    return;
                }
                Date d = new Date();
                backGroundName = sdf.format(d);
                Log.e(TAG, "图片调用saveCropAvator --保存 avatar " + FileUtil.getFileByName(backGroundName));
                // The height passed here is not used, because the banner branch of
                // startCircleLogoCrop sets its own aspect and output sizes.
                startCircleLogoCrop(data.getData(), backGroundName, WindowUtils.getScreenWith(mContext), UtilDpOrPx.dip2px(mContext, 135f), "banner");
            }
            break;
            case 4: {
                Log.e("tag", "----------4-----");
                saveCropBackGround(data);
            }
            break;
            default:
                break;
        }

    }

    /**
     * Launches the system crop action. "avatar" gives a 1:1 square of height by height pixels and
     * code 2. Any other value gives aspect with : 220dp, output 375dp by 220dp in pixels, and code
     * 4. With return-data false and EXTRA_OUTPUT set, the crop is written to the named file rather
     * than returned in the intent, and that file is what the save methods decode.
     */
    private void startCircleLogoCrop(Uri uri, String name, int with, int height, String mFrom) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        int requestCode;
        if (mFrom.equals("avatar")) {
            requestCode = 2;
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", height);
            intent.putExtra("outputY", height);
        } else {
            requestCode = 4;

            intent.putExtra("aspectX", with);
            intent.putExtra("aspectY", UtilDpOrPx.dip2px(mContext, 220));

            // Density-scaled output, e.g. density 3 gives 1125 by 660 pixels.
            intent.putExtra("outputX", (int) (375 * getResources().getDisplayMetrics().density));
            intent.putExtra("outputY", (int) (220 * getResources().getDisplayMetrics().density));

        }


        Log.e("tag","-----req------"+requestCode);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(FileUtil.getFileByName(name)));
        startActivityForResult(intent, requestCode);
    }

    /**
     * Decodes the cropped file named by avatarName; a null decode result clears avatarBitmap and
     * nothing is shown. On success the avatar is drawn through Glide from PNG bytes with a circle
     * transform, and the screen is marked as edited.
     */
    private void saveCropAvator(Intent data) {
        if (data == null) {
            return;
        }
        if (avatarName != null && !TextUtils.isEmpty(avatarName)) {
            if (data != null) {
                try {
                    avatarBitmap = BitmapFactory.decodeFile(String.valueOf(FileUtil.getFileByName(avatarName)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (avatarBitmap != null) {
                Glide.with(mContext)
                        .load(bitmapToByte(avatarBitmap))
                        .transform(new GlideCircleTransform(mContext))
                        .into(avatar);
                isEdite = true;
            }
        }
    }

    /**
     * Banner counterpart of saveCropAvator: decodes the file named by backGroundName and shows it
     * directly, without a transform, marking the screen as edited only when decoding succeeds.
     */
    private void saveCropBackGround(Intent data) {
        if (data == null) {
            return;
        }
        if (backGroundName != null && !TextUtils.isEmpty(backGroundName)) {
            if (data != null) {
                try {
                    backGroundBitmap = BitmapFactory.decodeFile(String.valueOf(FileUtil.getFileByName(backGroundName)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (backGroundBitmap != null) {
                background.setImageBitmap(backGroundBitmap);
                isEdite = true;
            }
        }
    }


    /**
     * PNG is lossless, so the quality value has no effect; the bytes are used both for Glide
     * display and for the Base64 upload.
     */
    private byte[] bitmapToByte(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //压缩比例(100)为不压缩
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();

    }

    /**
     * Builds the save form. user_id and user_sex are always sent. Name and signature are sent
     * trimmed and talent untrimmed, each only when non-empty. The birthday goes as epoch seconds
     * and new images as Base64 PNG. Region ids are sent only after the address dialog has set all
     * three.
     */
    private void request(Context context) {
        FeatureTask.excute(context, BeanSetUserInfo.class, new OnFeatureListener<BeanSetUserInfo>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", Constant.mUserData.id);
                if (!TextUtils.isEmpty(name.getText())) {
                    params.put("user_name", name.getText().toString().trim());
                }
                if (!TextUtils.isEmpty(signature.getText())) {
                    params.put("signature", signature.getText().toString().trim());
                }
                if (!TextUtils.isEmpty(talent.getText().toString())) {
                    params.put("master_introduce", talent.getText().toString());
                }
                // 1 = man, 2 = woman, 0 when neither button is checked.
                int sexValue = 0;
                if (man.isChecked()) {
                    sexValue = 1;
                } else if (woman.isChecked()) {
                    sexValue = 2;
                }
                params.put("user_sex", String.valueOf(sexValue));
                // yyyy-MM-dd text plus " 00:00:00" is parsed in the device's default time zone
                // into seconds; unparsable text makes datatoString return null and the birthday is
                // left out.
                String birthday = datatoString(birth.getText().toString() + " 00:00:00");
                if (birthday != null) {
                    params.put("user_birthday", birthday);
                }
                if (avatarBitmap != null) {
                    // Base64.DEFAULT inserts line breaks into the output, so the sent value is
                    // multi-line for large images.
                    String s = Base64.encodeToString(bitmapToByte(avatarBitmap), Base64.DEFAULT);
                    params.put("user_avatar", s);
                }
                if (backGroundBitmap != null) {
                    String s = Base64.encodeToString(bitmapToByte(backGroundBitmap), Base64.DEFAULT);
                    params.put("banner_image_stream", s);
                }
                if (currentProviceId != null && currentCityId != null && currentAreaId != null) {
                    params.put("province_id", currentProviceId);
                    params.put("city_id", currentCityId);
                    params.put("area_id", currentAreaId);
                }

                Log.e("tag", "----------tijiao---para------" + params);
            }

            @Override
            public void featureSucess(Context context, BeanSetUserInfo bean) {
                // On success the screen stays open until getUserData finishes it after the
                // refresh.
                getUserData();
                pro.setVisibility(View.INVISIBLE);
            }

            @Override
            public void featureFail(Context context, String errorString) {
                // On failure the server message is shown and the screen stays open, so the user
                // can retry the save.
                UtilsToast.showToast(context, errorString);
                Log.e("tag", "----------tijiao---------" + errorString);
                pro.setVisibility(View.INVISIBLE);

            }
        });
    }

    //提交个人用户详情后请求服务器数据,更新本地数据
    private void getUserData() {
        // Re-fetches the profile after a save. A non-null result replaces the shared holder's
        // data, and the new name and avatar are copied into Constant.mUserData, which is
        // serialized to the "user" file in the app files dir. Success, failure and network error
        // all hide the overlay and finish, so a failed refresh still closes the screen.
        VolleyResponseListener<BeanUserinformation> mResponseListener = new VolleyResponseListener<BeanUserinformation>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Without user data only an empty login_user_id is sent and user_id is left out.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("user_id", Constant.mUserData.id);
                } else {
                    params.put("login_user_id", "");
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserinformation bean) {
                if (bean != null) {
                    BeanUserInfoInstance.getInstance().setData(bean);
                }
                Constant.mUserData.user_name = bean.getData().getUser_name();
                Constant.mUserData.user_avatar = bean.getData().getUser_avatar();
                String userDataFilePath = mContext.getFilesDir().getAbsolutePath() + File.separator + "user";
                SerializeUtil.serialize(userDataFilePath, Constant.mUserData);
                pro.setVisibility(View.INVISIBLE);
                finish();

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "onFailResponse: " + failMsg);
                pro.setVisibility(View.INVISIBLE);
                finish();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "onErrorResponse: " + error);
                pro.setVisibility(View.INVISIBLE);
                finish();
            }
        };
        VolleyRequestManager.add(mContext, BeanUserinformation.class, mResponseListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isEdite) {
                showEdite();
            } else {
                finish();
            }
        }
        // Returns false for every key, including back after it has been handled above.
        return false;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" text and returns epoch seconds as a string, e.g. a parsed time
     * of 1500000000000 ms becomes "1500000000"; returns null when parsing fails.
     */
    public String datatoString(String timestamps) {
        String timetamp = null;

        try {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//初始化Formatter的转换格式
            Date date = sf.parse(timestamps);//将字符串转为时间日期
            long time = date.getTime() / 1000;
            timetamp = String.valueOf(time); //得到时间戳
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timetamp;
    }

    /**
     * Returns true below API 23 or when write storage access is already granted. Otherwise it
     * requests read, write and camera permissions with code 1 and returns false. Only the write
     * permission is checked, and the request's outcome arrives later.
     */
    public static boolean isGrantExternalRW(Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            activity.requestPermissions(new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA},
                    1);
            return false;
        }
        return true;
    }

}
