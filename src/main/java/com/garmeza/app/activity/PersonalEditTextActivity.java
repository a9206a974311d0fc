/*
 * Profile editing screen. It loads the cached user record into fields and shows them, and most
 * rows open an editor: a sub-activity, a wheel dialog, a popup, or the gallery followed by a crop.
 * An editor's result only changes the shown text or the held avatar bitmap. Back and save compare
 * the shown text with the loaded fields, plus the cropped-avatar flag, to decide whether anything
 * changed. Saving copies the shown text into the fields and posts them with the optional avatar
 * and region ids. It then refetches the user record, stores it in the shared instance and a
 * serialized file, posts an EventBus event and closes.
 */
package com.garmeza.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.util.SerializeUtil;
import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.app.login.ChooseLabelActivity;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.bean.BeanUserInfoInstance;
import com.garmeza.bean.http.feature.BeanSetUserInfo;
import com.garmeza.bean.http.personal.BeanUserinformation;
import com.garmeza.common.Constant;
import com.garmeza.dialog.CommonAlertDialog;
import com.garmeza.dialog.DialogAddress;
import com.garmeza.dialog.DialogBirth;
import com.garmeza.imp.OnWheelCheckedListener;
import com.garmeza.util.CircleImageView;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.DataAreaUtil;
import com.garmeza.util.FileUtil;
import com.garmeza.util.GlideCircleTransform;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.garmeza.util.WindowUtils;
import com.garmeza.zxing.MyQRCodeActivity;
import com.rentarex.VolleyResponseListener;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//个人主页编辑
public class PersonalEditTextActivity extends GarmeZaBaseActivity implements CommonAlertDialog.CommonDialogListener, CommonPopupWindow.ViewInterface {
    private static final String TAG = "PersonalEditTextActivit";
    private ImageView iv_back;
    private TextView tv_save, tv_nickname, tv_sex, tv_birthday, tv_city, tv_label, tv_signature, tv_talent, tv_cooperation;
    private CircleImageView civ_head;
    private LinearLayout ll_set_photo, ll_set_nickname, ll_set_sex, ll_set_birthday, ll_set_city, ll_set_label, ll_set_signature, ll_set_talent, ll_set_cooperation;
    private RelativeLayout qrCode;
    private ProgressBar progressBar;

    /**
     * Cached user record read from the BeanUserInfoInstance singleton; its nested data object
     * supplies every initial value set in data().
     */
    private BeanUserinformation mBean;
    /**
     * Values as loaded in data(). isBack compares the shown text against them, and getSetData
     * overwrites them just before upload, so request() sends what is on screen. label starts empty
     * because data() appends to it.
     */
    private String nickname, sex, birthday, city, label = "", signature, talent, cooperation, newphoto, photo;
    private List<BeanUserinformation.DataBean.RelevantLabel> labelList;
    /**
     * Shared dialog from getInstance; setListener registers this activity so the dialog answers
     * through isOk and isNo.
     */
    private CommonAlertDialog commonAlertDialog;

    /**
     * Starts this screen, copying all extras of the given intent into the new one; a null intent
     * starts it with no extras.
     */
    public static void JumpTo(Context context, Intent intent) {
        Intent intent1 = new Intent(context, PersonalEditTextActivity.class);
        if (intent != null) {
            intent1.putExtras(intent);
        }
        context.startActivity(intent1);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_personal_edittext;
    }

    @Override
    protected void data() {
        commonAlertDialog = CommonAlertDialog.getInstance();

        mBean = BeanUserInfoInstance.getInstance().getData();
        // Besides this, request() uses its own formatter; this one names the cropped avatar file
        // from the current time in onActivityResult.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        photo = mBean.getData().getUser_avatar();
        nickname = mBean.getData().getUser_name();
        sex = mBean.getData().getSex_name();
        birthday = mBean.getData().getBirthday();
        labelList = mBean.getData().getUser_relevant_label_list();
        // Each label becomes "#" + title + " ", so titles A and B give "#A #B ". An empty list
        // leaves label as "".
        for (int i = 0; i < labelList.size(); i++) {
            label = label + "#" + labelList.get(i).getTitle() + " ";
        }
        // The displayed place name is resolved from the three stored region ids. The ids
        // themselves are not kept, so request() sends region ids only after a new pick in
        // DialogAddress.
        DataAreaUtil dataAreaUtil = new DataAreaUtil(this, mBean.getData().getProvince_id(), mBean.getData().getCity_id(), mBean.getData().getArea_id());
        city = dataAreaUtil.getDataLocal();//省市区名称
        signature = mBean.getData().getSignature();
        talent = mBean.getData().getMaster_introduce();
        cooperation = mBean.getData().getCooperation_resources();
    }

    @Override
    protected void init() {
        // setInitView must run first, because setInitData writes into the views it looks up.
        setInitView();
        setInitData();
    }

    @Override
    protected void setListener() {
        // Every row and button is handled by onClick below.
        iv_back.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        ll_set_photo.setOnClickListener(this);
        ll_set_nickname.setOnClickListener(this);
        ll_set_sex.setOnClickListener(this);
        ll_set_birthday.setOnClickListener(this);
        ll_set_city.setOnClickListener(this);
        ll_set_label.setOnClickListener(this);
        ll_set_signature.setOnClickListener(this);
        ll_set_talent.setOnClickListener(this);
        ll_set_cooperation.setOnClickListener(this);
        qrCode.setOnClickListener(this);
        commonAlertDialog.setListener(this);
    }

    @Override
    protected void getNetworkData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                // Unsaved text changes or a held cropped avatar raise the confirm dialog with type
                // 0; isOk closes the screen for type 0, while isNo only dismisses the dialog.
                if (isBack() || isEditPhoto) {
                    commonAlertDialog.isSaveDialog(mContext, "是否退出编辑？", "确定", "取消", 0);
                } else {
                    finish();
                }
                break;
            case R.id.tv_save://保存
                if (isBack() || isEditPhoto) {//如果用户信息改变了，提交修改
                    progressBar.setVisibility(View.VISIBLE);//提交后先弹出进度条，用户信息重新获取后，dismiss
                    getSetData();//获取所有参数
                    // request() reads the fields just refreshed by getSetData, so these two calls
                    // must stay in this order.
                    request(this);//上传用户信息参数
                } else {
                    finish();
                }
                break;
            case R.id.ll_set_photo://设置头像
                // Permission request and gallery pick both use code 1; the pick result arrives in
                // onActivityResult case 1 and leads on to the crop.
                isGrantExternalRW(this);
                Intent intents = new Intent(Intent.ACTION_PICK, null);
                intents.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intents, 1);
                break;
            case R.id.ll_set_nickname:
                // Each text row passes its current loaded value as "content" plus a title. The
                // editor's answer with request codes 100 to 103 is applied in onActivityResult
                // only when it returns the same number as its result code.
                Intent intent = new Intent();
                intent.putExtra("content", nickname);
                intent.putExtra("title", "设置昵称");
                EditSetActivity.JumpTo(this, intent, 100);
                break;

            case R.id.ll_set_sex:
                // Sex is chosen in a bottom popup whose buttons are wired in getChildView.
                showAll();
                break;

            case R.id.ll_set_birthday:
                DialogBirth dialogBirth = new DialogBirth(mContext, new OnWheelCheckedListener() {
                    @Override
                    public void wheelChecked(String curd, String mCurrentProviceId, String mCurrentCityId, String mCurrentAreaId) {
                        tv_birthday.setText(curd);
                    }
                });
                dialogBirth.show();
                // The dialog is seeded from the shown text when it holds three "-" separated
                // parts in year, month, day order.
                String[] date = tv_birthday.getText().toString().split("-");
                if (date.length >= 3) {
                    dialogBirth.setDate(date[0], date[1], date[2]);
                }
                break;

            case R.id.ll_set_city://选择省市区
                DialogAddress dialogAddress = new DialogAddress(mContext, new OnWheelCheckedListener() {
                    @Override
                    public void wheelChecked(String curd, String mCurrentProviceId, String mCurrentCityId, String mCurrentAreaId) {
                        // Kept for request(), which sends the three ids only when none of them is
                        // null.
                        currentProviceId = mCurrentProviceId;//保存省
                        currentAreaId = mCurrentAreaId;//保存区
                        currentCityId = mCurrentCityId;//保存市
                        tv_city.setText(curd);//显示省市区
                    }
                });
                dialogAddress.show();
                break;

            case R.id.qr_code://二维码
                Intent intentCode = new Intent(mContext, MyQRCodeActivity.class);
                startActivity(intentCode);
                break;

            case R.id.ll_set_label:
                Intent intentLabel = new Intent();
                intentLabel.putExtra("TYPE", "PersonalEditText");
                // The current label list goes to the chooser; the chosen text comes back under
                // "LABEL" with result code 105.
                intentLabel.putExtra("BEAN", (Serializable) BeanUserInfoInstance.getInstance().getData().getData().getUser_relevant_label_list());
                ChooseLabelActivity.JumpTo(this, intentLabel, 105);
                break;
            case R.id.ll_set_signature:
                Intent intentSet = new Intent();
                intentSet.putExtra("content", signature);
                intentSet.putExtra("title", "设置个性签名");
                EditSetActivity.JumpTo(this, intentSet, 101);
                break;
            case R.id.ll_set_talent:
                Intent intentTalent = new Intent();
                intentTalent.putExtra("content", talent);
                intentTalent.putExtra("title", "设置有关达人");
                EditSetActivity.JumpTo(this, intentTalent, 102);
                break;
            case R.id.ll_set_cooperation:
                Intent intentCooperation = new Intent();
                intentCooperation.putExtra("content", cooperation);
                intentCooperation.putExtra("title", "设置合作资源");
                EditSetActivity.JumpTo(this, intentCooperation, 103);
                break;
        }
    }

    //初始化界面
    private void setInitView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_label = (TextView) findViewById(R.id.tv_label);
        tv_signature = (TextView) findViewById(R.id.tv_signature);
        tv_talent = (TextView) findViewById(R.id.tv_talent);
        tv_cooperation = (TextView) findViewById(R.id.tv_cooperation);
        civ_head = (CircleImageView) findViewById(R.id.civ_head);
        ll_set_photo = (LinearLayout) findViewById(R.id.ll_set_photo);
        ll_set_nickname = (LinearLayout) findViewById(R.id.ll_set_nickname);
        ll_set_sex = (LinearLayout) findViewById(R.id.ll_set_sex);
        ll_set_birthday = (LinearLayout) findViewById(R.id.ll_set_birthday);
        ll_set_city = (LinearLayout) findViewById(R.id.ll_set_city);
        ll_set_label = (LinearLayout) findViewById(R.id.ll_set_label);
        ll_set_signature = (LinearLayout) findViewById(R.id.ll_set_signature);
        ll_set_talent = (LinearLayout) findViewById(R.id.ll_set_talent);
        ll_set_cooperation = (LinearLayout) findViewById(R.id.ll_set_cooperation);
        qrCode = (RelativeLayout) findViewById(R.id.qr_code);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    //初始化数据
    private void setInitData() {
        tv_nickname.setText(nickname);
        tv_sex.setText(sex);
        tv_birthday.setText(birthday);
        tv_city.setText(city);
        tv_label.setText(label);
        tv_signature.setText(signature);
        tv_talent.setText(talent);
        tv_cooperation.setText(cooperation);
        GlideUtils.loadCircleImage(mContext, photo, civ_head, "", UtilDpOrPx.dip2px(mContext, 60), UtilDpOrPx.dip2px(mContext, 60));
    }

    //判断是否要保存
    private boolean isBack() {
        // Compares the shown nickname, sex, birthday, city, signature, talent and cooperation text
        // with the values loaded in data(). Any difference sets isEdit to true. Label text and
        // avatar are not part of this check; the avatar is covered by isEditPhoto at the call
        // sites.
        String sName = tv_nickname.getText().toString();
        String sSex = tv_sex.getText().toString();
        String sBirthday = tv_birthday.getText().toString();
        String sCity = tv_city.getText().toString();
        String sSignature = tv_signature.getText().toString();
        String sTalent = tv_talent.getText().toString();
        String sCooperation = tv_cooperation.getText().toString();

        if (nickname.equals(sName) && sex.equals(sSex) && birthday.equals(sBirthday) && city.equals(sCity) && signature.equals(sSignature)
                && talent.equals(sTalent) && cooperation.equals(sCooperation)) {
            isEdit = false;
        } else {
            isEdit = true;
        }
        return isEdit;
    }

    //获取更改后的数据
    private void getSetData() {
        // Copies the shown text into the fields so that the upload parameters built in request()
        // match the screen.
        nickname = tv_nickname.getText().toString();
        sex = tv_sex.getText().toString();
        birthday = tv_birthday.getText().toString();
        city = tv_city.getText().toString();
        signature = tv_signature.getText().toString();
        talent = tv_talent.getText().toString();
        cooperation = tv_cooperation.getText().toString();
    }

    //上传用户信息
    private void request(Context context) {
        // Posts the edited profile. On success it refetches the user record through getUserData;
        // on failure it shows the error and stays on this screen.
        FeatureTask.excute(context, BeanSetUserInfo.class, new OnFeatureListener<BeanSetUserInfo>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", Constant.mUserData.id);//用户ID
                params.put("user_name", nickname);//昵称
                params.put("signature", signature);//个性签名
                params.put("master_introduce", talent);//有关达人
                params.put("cooperation_resources", cooperation);//合作资源
                // Sex text maps to a code: "男" gives 1, "女" gives 2, and anything else, such as an
                // empty string, gives 0.
                int i = 0;
                String sexV = sex;
                if (sexV.equals("男")) {
                    i = 1;
                } else if (sexV.equals("女")) {
                    i = 2;
                }
                params.put("user_sex", String.valueOf(i));//性别 1男 2女
                // A shown date "1990-05-20" becomes "1990-05-20 00:00:00" and then epoch seconds
                // in the device time zone. An empty date fails to parse, yields null, and the
                // parameter is left out.
                String birthdayTime = datatoString(birthday + " 00:00:00");
                if (birthdayTime != null) {
                    params.put("user_birthday", birthdayTime);//出生日期 时间戳
                }
                // Only a freshly cropped avatar is sent, as Base64 of its PNG bytes; otherwise the
                // server keeps the current photo.
                if (avatarBitmap != null) {//如果用户修改的头像
                    params.put("user_avatar", Base64.encodeToString(bitmapToByte(avatarBitmap), Base64.DEFAULT));//用户头像
                }

                if (currentProviceId != null && currentCityId != null && currentAreaId != null) {
                    params.put("province_id", currentProviceId);//所属省份
                    params.put("city_id", currentCityId);//所属城市
                    params.put("area_id", currentAreaId);//所属地区
                }
                Log.e("tag", "----------tijiao---para------" + params);
            }

            @Override
            public void featureSucess(Context context, BeanSetUserInfo bean) {
                // The bar is hidden as soon as the update succeeds; getUserData hides it again and
                // closes the screen when its own request ends.
                getUserData();//获取用户信息
                progressBar.setVisibility(View.GONE);//dismiss进度条
            }

            @Override
            public void featureFail(Context context, String error) {
                UtilsToast.showToast(context, error);
                Log.e("tag", "----------tijiao---------" + error);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    //获取用户信息
    private void getUserData() {
        VolleyResponseListener<BeanUserinformation> mResponseListener = new VolleyResponseListener<BeanUserinformation>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Without a logged-in user only an empty login_user_id is sent.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("user_id", Constant.mUserData.id);
                } else {
                    params.put("login_user_id", "");
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserinformation bean) {
                //保存用户信息
                if (bean != null) {
                    BeanUserInfoInstance.getInstance().setData(bean);
                }
                //保存用户信息到本地
                Constant.mUserData.user_name = bean.getData().getUser_name();
                Constant.mUserData.user_avatar = bean.getData().getUser_avatar();
                String userDataFilePath = mContext.getFilesDir().getAbsolutePath() + File.separator + "user";
                SerializeUtil.serialize(userDataFilePath, Constant.mUserData);

                progressBar.setVisibility(View.GONE);//dismiss进度条
                // Other screens listening on EventBus get event "4" to reload profile data before
                // this screen closes.
                EventBus.getDefault().post(new GarmeZaEventBusBean("4"));//发送EventBus事件
                finish();//关闭当前页
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // The profile update already succeeded at this point, so a failed refetch still
                // closes the screen.
                Log.e("wqq", "onFailResponse: " + failMsg);
                progressBar.setVisibility(View.GONE);//dismiss进度条
                finish();//关闭当前页
            }

            @Override
            public void onErrorResponse(Context context, VolleyError volleyError) {
                Log.e("wqq", "onErrorResponse: " + volleyError);
                progressBar.setVisibility(View.GONE);//dismiss进度条
                finish();//关闭当前页
            }
        };
        VolleyRequestManager.add(this.mContext, BeanUserinformation.class, mResponseListener);
    }

    //日期格式字符串转换为时间戳
    public String datatoString(String time) {
        // Parses "yyyy-MM-dd HH:mm:ss" and returns epoch seconds as a string, or null when the
        // text does not parse.
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        try {
            d = sdf.parse(time);
            // Date.getTime is in milliseconds, so dividing by 1000 gives seconds, e.g.
            // 1000000000000 ms becomes "1000000000".
            long l = d.getTime() / 1000l;
            String str = String.valueOf(l);
            re_time = str;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }

    /**
     * Region ids picked in DialogAddress during this session; all three stay null until a pick is
     * made.
     */
    private String currentProviceId;//选择省的id
    /**
     * Decoded cropped avatar; when not null it is both shown in civ_head and uploaded.
     */
    private Bitmap avatarBitmap;// 要裁剪的头像Bitmap
    private SimpleDateFormat sdf;// 头像文件名的日期格式
    /**
     * File name of the crop output, shared between the crop request and saveCropAvator.
     */
    private String avatarName;// 头像名称
    private String currentAreaId;//选择区的id
    private String currentCityId;//选择市的id
    /**
     * Last result of isBack.
     */
    boolean isEdit = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1://图库
                if (data != null) {
                    Uri uri;
                    if (resultCode == RESULT_OK) {
                        // The crop writes its output to a file from FileUtil.getFileByName, so it
                        // only starts when external storage is mounted.
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            Date d = new Date();
                            avatarName = sdf.format(d);
                            Log.e(TAG, "图片调用saveCropAvator --保存 avatar " + FileUtil.getFileByName(avatarName));
                            uri = data.getData();
                            // Screen width is passed for both size arguments; the avatar branch
                            // uses only the second, giving a square output of that many pixels.
                            startCircleLogoCrop(uri, avatarName, WindowUtils.getScreenWith(mContext), WindowUtils.getScreenWith(mContext), "avatar");

                        } else {
                            UtilsToast.showToast(PersonalEditTextActivity.this, "SD不可用");
                        }
                    } else {
                        UtilsToast.showToast(PersonalEditTextActivity.this, "照片获取失败");
                    }
                }
                break;
            // Request code 2 is the avatar crop started by startCircleLogoCrop. The flag is set
            // only while a cropped avatar is held, so back and save then treat the profile as changed.
            case 2:// 裁剪后返回
                saveCropAvator(data);
                isEditPhoto = avatarBitmap != null;
                break;
            case 100://返回昵称
                // Result code must equal the request code, so a cancelled editor returning
                // RESULT_CANCELED (0) leaves the text unchanged.
                if (100 == resultCode) {
                    tv_nickname.setText(data.getStringExtra("content"));
                }
                break;
            case 101://返回个性签名
                if (101 == resultCode) {
                    tv_signature.setText(data.getStringExtra("content"));
                }
                break;
            case 102://有关达人
                if (102 == resultCode) {
                    tv_talent.setText(data.getStringExtra("content"));
                }
                break;
            case 103://合作资源
                if (103 == resultCode) {
                    tv_cooperation.setText(data.getStringExtra("content"));
                }
                break;
            case 105://选择标签
                if (105 == resultCode) {
                    tv_label.setText(data.getStringExtra("LABEL"));
                }
                break;

        }
    }

    /**
     * 跳转图片裁剪
     */
    private void startCircleLogoCrop(Uri uri, String name, int with, int height, String mFrom) {
        // Starts the system crop action on the picked image. "avatar" gives a 1:1 crop at height
        // by height pixels with request code 2; any other value gives a background crop with
        // request code 4.
        int req;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        if (mFrom.equals("avatar")) {//头像
            req = 2;
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", height);
            intent.putExtra("outputY", height);
        } else {//背景
            req = 4;
            intent.putExtra("aspectX", with);
            intent.putExtra("aspectY", UtilDpOrPx.dip2px(mContext, 220));
            // Background output is 375 by 220 dp in pixels; with density 2 that is 750 by 440.
            intent.putExtra("outputX", (int) (getResources().getDisplayMetrics().density * 375));
            intent.putExtra("outputY", (int) (getResources().getDisplayMetrics().density * 220));
        }
        Log.e("tag", "-----req------" + req);
        // With return-data false the cropped image is not sent back in the intent; it is written
        // to the EXTRA_OUTPUT file and read back in saveCropAvator.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(FileUtil.getFileByName(name)));
        startActivityForResult(intent, req);
    }

    /**
     * 保存裁剪的头像
     */
    private void saveCropAvator(Intent data) {
        // The crop result needs the returned intent and the file name set when the crop started. A
        // decode failure is only printed, and avatarBitmap then keeps its previous value.
        if (data != null && avatarName != null && !TextUtils.isEmpty(avatarName)) {
            if (data != null) {
                try {
                    avatarBitmap = BitmapFactory.decodeFile(String.valueOf(FileUtil.getFileByName(avatarName)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (avatarBitmap != null) {
                // Shown as a circle by loading the PNG bytes through Glide with
                // GlideCircleTransform.
                Glide.with(mContext).load(bitmapToByte(avatarBitmap)).transform(new GlideCircleTransform(mContext)).into(civ_head);
            }
        }
    }

    /**
     * PNG encoding is lossless, so the quality value 100 has no effect; the same bytes serve
     * display and upload.
     */
    private byte[] bitmapToByte(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bitmapByte = baos.toByteArray();

        return bitmapByte;
    }

    /**
     * On API 23 and above, when write storage access is missing, it asks for read, write and
     * camera permissions with request code 1 and returns false. Otherwise it returns true.
     */
    public static boolean isGrantExternalRW(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);

            return false;
        }
        return true;
    }

    //设置性别
    private CommonPopupWindow popupWindow;

    public void showAll() {
        // A new popup is built only when none exists or the previous one is no longer showing, so
        // repeated taps do not stack windows.
        if (popupWindow == null || !popupWindow.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_sex, null);
            // The layout is inflated once just to measure it; its measured height sizes the
            // full-width popup.
            CommonUtils.measureWidthAndHeight(view);
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.pop_sex)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, view.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)
                    .setAnimationStyle(R.style.AnimUp)
                    .setViewOnclickListener(this)
                    .create();
            popupWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Last choice in the sex popup. It is kept across openings and starts as "", so pressing OK
     * without a choice shows an empty sex, which request() sends as 0.
     */
    private String sextemp = "";

    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.pop_sex:
                view.findViewById(R.id.tv_man).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setSelected(true);
                        view.findViewById(R.id.tv_woman).setSelected(false);
                        sextemp = "男";
                    }
                });

                view.findViewById(R.id.tv_woman).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setSelected(true);
                        view.findViewById(R.id.tv_man).setSelected(false);
                        sextemp = "女";
                    }
                });

                view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_sex.setText(sextemp);
                        popupWindow.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Set after each crop result, true only while a cropped avatar bitmap is held.
     */
    boolean isEditPhoto = false;

    @Override
    public void isOk(int ty) {
        commonAlertDialog.dialog.dismiss();
        switch (ty) {
            case 0:
                finish();
                break;
        }
    }

    @Override
    public void isNo(int ty) {
        // Declining only closes the dialog and keeps the edits on screen.
        commonAlertDialog.dialog.dismiss();
    }
}
