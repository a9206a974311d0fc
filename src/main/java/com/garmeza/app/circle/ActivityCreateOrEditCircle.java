/*
 * Screen that either creates a new circle or edits an existing one, chosen by the "status" extra
 * that the static starters set (0 create, 1 edit). In create mode it asks the server for default
 * logo and banner images; in edit mode it fills the name, intro and images from the launching
 * intent. Each image is chosen through a popup, either from the material library (which returns a
 * path) or from the gallery (which is cropped to a timestamp-named file, decoded, Base64-uploaded,
 * and answered with a relative path). The fields url_heared and url_background hold the relative
 * paths that clickCommit sends, and ll_loading is shown over the page while any request is in
 * flight.
 */
package com.garmeza.app.circle;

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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.app.ActivitySucaiChoose;
import com.garmeza.app.circle.Bean.BeanCreateCircleMes;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.bean.UploadImgBean;
import com.garmeza.bean.http.BeanEditeEncircle;
import com.garmeza.bean.http.circle.BeanCreatEnCircle;
import com.garmeza.common.Constant;
import com.garmeza.pinyiim.RongImManager;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.FileUtil;
import com.garmeza.util.UtilGroupChat;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * The Activity is its own click listener, and onClick dispatches on the id of each registered
 * view. The static starters cast their Context to Activity, so they can only be called from an
 * Activity.
 */
public class ActivityCreateOrEditCircle extends BaseActivity implements View.OnClickListener{
    private ImageView im_back, im_background, im_heared;
    /**
     * ll_allview is also the anchor view for the image-source popup.
     */
    private LinearLayout ll_allview,ll_loading;// 页面根节点,加载中
    private RelativeLayout rl_allview;// 页面根节点
    private EditText et_circle_name,et_circle_intro;// 圈子名称 ,圈子简介
    private TextView tv_circle_name_count,tv_circle_intro_count,tv_circle_name_hint,tv_circle_intro_hint, tv_commit;// 圈子名称输入统计
    /**
     * In edit mode these hold the intent extras. img_logo is later overwritten with its own
     * directory part by reFureshRongList.
     */
    private String name, img_back, img_logo, describing, encircleId;// 圈子信息
    /**
     * These are the timestamp names of the files the crop screen writes to. They are set just
     * before a crop starts and read back in saveCropAvator to decode the result.
     */
    private String logo_name, background_name;// 圈子照片名称
    public static final String IMAGE_UNSPECIFIED = "image/*";
    /**
     * Both crop codes are checked in onActivityResult to send the cropped file to the logo or the
     * background branch of saveCropAvator.
     */
    public static final int CROP_REQUEST_CODE_LOGO = 10003;// 修剪LOGO
    public static final int CROP_REQUEST_CODE_BACKGROUND = 10004;// 修剪背景图
    private String url_heared, url_background;// 圈子logo,背景图的相对路径
    /**
     * Any value other than 1 is handled as create, and a missing extra defaults to 0.
     */
    private int status;// status=0，新建圈子。status=1,编辑圈子。
    private SimpleDateFormat sdf;
    /**
     * A value of 0 means no encircle_config_label parameter is sent on create.
     */
    private int circleType;// 圈子类型

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, because window features cannot be
        // requested once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createoreditcircle);
        // initIntent must come first because editorOrCreateCircle branches on the status it reads.
        initIntent();// 初始化意图
        initView();// 初始化控件
        initClick();// 初始化监听
        editorOrCreateCircle();// 编辑或者创建圈子
        // The watchers are attached after editorOrCreateCircle so the edit-mode prefill from
        // setCacheCircle does not trigger them. The initial counters are instead computed from the
        // text already present.
        initLisenter();// 初始化监听
        isGrantExternalRW(this);// 判断有没有读写权限
    }

    /**
     * 编辑圈子。
     *
     * @param context
     * @param name
     * @param img_avatar
     * @param describing
     * @param img_background
     * @param encircle_id
     */
    public static void startEditCircle(Context context, String name, String img_avatar, String describing, String img_background, String encircle_id) {
        // The edit starter passes all current circle values as extras and uses request code 1007.
        // On a successful edit the caller gets result code 1001.
        Intent intent = new Intent(context, ActivityCreateOrEditCircle.class);
        intent.putExtra("status", 1);
        intent.putExtra("name", name);
        intent.putExtra("img_avatar", img_avatar);
        intent.putExtra("describing", describing);
        intent.putExtra("img_background", img_background);
        intent.putExtra("encircle_id", encircle_id);
        ((Activity) context).startActivityForResult(intent, 1007);
        Log.e("TAG", "调用啦startEditCircle - img_avatar：" + img_avatar + ",describing :" + describing);
    }

    /**
     * 创建圈子
     *
     * @param context
     */
    public static void startCreateCircle(Context context, int circleType) {
        // Uses the fixed request code 1024. A successful create sets result code 1025 before
        // finishing.
        Intent intent = new Intent(context, ActivityCreateOrEditCircle.class);
        intent.putExtra("status", 0);
        intent.putExtra("circleType", circleType);
        ((Activity) context).startActivityForResult(intent, 1024);
    }

    /**
     * 创建圈子
     *
     * @param context
     */
    public static void startCreateCircleForResult(Context context, int circleType, int requestCode) {
        // Same as startCreateCircle, except the caller chooses the request code.
        Intent intent = new Intent(context, ActivityCreateOrEditCircle.class);
        intent.putExtra("status", 0);
        intent.putExtra("circleType", circleType);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
    /**
     * 初始化传过来的意图
     */
    private void initIntent() {
        status = getIntent().getIntExtra("status", 0);
        if (status == 0) {
            // Only create mode reads circleType, so it stays 0 when editing.
            circleType = getIntent().getIntExtra("circleType", 0);
        } else {
            name = getIntent().getStringExtra("name");
            img_logo = getIntent().getStringExtra("img_avatar");
            describing = getIntent().getStringExtra("describing");
            img_back = getIntent().getStringExtra("img_background");
            encircleId = getIntent().getStringExtra("encircle_id");
        }
        // This format names the cropped image files. Two picks within the same second produce the
        // same name, so the later crop writes to the same file.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 编辑或者创建圈子
     */
    private void editorOrCreateCircle() {
        // In edit mode there is nothing to load, so the overlay is hidden at once. In create mode
        // it stays visible until the default-image request answers.
        if (status == 1) {// 编辑
            ll_loading.setVisibility(View.GONE);
            setCacheCircle();
        } else {// 新建
            ll_loading.setVisibility(View.VISIBLE);
            getCreateCiecleMes(); // 请求创建圈子的默认信息
        }
    }

    /**
     * 返回缓存的圈子数据
     */
    private void setCacheCircle() {
        name = getIntent().getStringExtra("name");
        img_logo = getIntent().getStringExtra("img_avatar");
        describing = getIntent().getStringExtra("describing");
        img_back = getIntent().getStringExtra("img_background");
        encircleId = getIntent().getStringExtra("encircle_id");
        // Each value is applied only when it is non-empty, so missing extras leave the empty field
        // or the layout's image in place.
        if (name != null && !TextUtils.isEmpty(name)) {
            et_circle_name.setText(name);
        }
        if (describing != null && !TextUtils.isEmpty(describing)) {
            et_circle_intro.setText(describing);
        }
        if (img_back != null && !TextUtils.isEmpty(img_back)) {
            // Glide shows ic_default while loading and also when the URL fails to load.
            Glide.with(this).load(img_back).placeholder(R.drawable.ic_default).error(R.drawable.ic_default).into(im_background);
        }
        if (img_logo != null && !TextUtils.isEmpty(img_logo)) {
            Glide.with(this).load(img_logo).placeholder(R.drawable.ic_default).error(R.drawable.ic_default).into(im_heared);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        et_circle_name = (EditText) findViewById(R.id.et_circle_name);
        et_circle_intro = (EditText) findViewById(R.id.et_circle_intro);
        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        ll_allview = (LinearLayout) findViewById(R.id.ll_allview);
        im_background = (ImageView) findViewById(R.id.im_background);
        im_back = (ImageView) findViewById(R.id.im_back);
        im_heared = (ImageView) findViewById(R.id.im_heared);
        tv_circle_name_count = (TextView) findViewById(R.id.tv_circle_name_count);
        tv_circle_intro_count = (TextView) findViewById(R.id.tv_circle_intro_count);
        tv_circle_name_hint = (TextView) findViewById(R.id.tv_circle_name_hint);
        tv_circle_intro_hint = (TextView) findViewById(R.id.tv_circle_intro_hint);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        rl_allview = (RelativeLayout) findViewById(R.id.rl_allview);
    }

    /**
     * 初始化监听事件
     */
    private void initClick() {
        // ll_loading is clickable so that taps while it is shown are consumed by it and answered
        // with a "loading" toast instead of reaching the form below.
        ll_loading.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        im_back.setOnClickListener(this);
        im_heared.setOnClickListener(this);
        im_background.setOnClickListener(this);
        // rl_allview is the page root, and a tap on empty space there hides the keyboard.
        rl_allview.setOnClickListener(this);
    }

    /**
     * 点击事件处理
     *
     * @param v v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:// 返回
                finish();
                break;
            case R.id.rl_allview:// 隐藏键盘
                CommonUtils.hideKeyInput(this);
                break;
            case R.id.ll_loading:// 加载数据中...
                UtilsToast.showToast(this, "正在加载");
                break;
            case R.id.im_background:// 背景图
                // The argument selects the target image: 1 means logo and 2 means background. It
                // flows through the popup into the request codes and the material-library call.
                updataRelationShipPopup(2);//展示选图对话框
                break;
            case R.id.im_heared:// 头像
                updataRelationShipPopup(1);//展示选图对话框
                break;
            case R.id.tv_commit:// 提交
                clickCommit();
                break;
        }
    }

    /**
     * 点击提交
     */
    private void clickCommit() {
        // Both texts are trimmed first, so whitespace-only input counts as empty and fails
        // validation.
        String trimName = et_circle_name.getText().toString().trim();// 圈子名称
        String trimDiscrip = et_circle_intro.getText().toString().trim();// 圈子描述
        if (TextUtils.isEmpty(trimName)) {
            UtilsToast.showToast(this, "请填写您的圈子名称");
            return;
        }
        if (TextUtils.isEmpty(trimDiscrip)) {
            UtilsToast.showToast(this, "请填写您的圈子简介");
            return;
        }

        // Edit mode sends only the images replaced in this session. The four branches differ only
        // in which image arguments are null, and editeEncircle leaves out null images.
        if (status == 1) {// 编辑圈子--状态1
            if (!TextUtils.isEmpty(url_background) && !TextUtils.isEmpty(url_heared)) {// 修改背景和LOGO
                ll_loading.setVisibility(View.VISIBLE);
                editeEncircle(trimName, trimDiscrip, url_heared, url_background);
            } else if (!TextUtils.isEmpty(url_background)) {// 只修改背景
                ll_loading.setVisibility(View.VISIBLE);
                editeEncircle(trimName, trimDiscrip, null, url_background);
            } else if (!TextUtils.isEmpty(url_heared)) {// 只修改logo
                ll_loading.setVisibility(View.VISIBLE);
                editeEncircle(trimName, trimDiscrip, url_heared, null);
            } else {// 文字信息修改
                ll_loading.setVisibility(View.VISIBLE);
                editeEncircle(trimName, trimDiscrip, null, null);
            }
        } else {// 创建圈子--状态0

            // Create mode requires both images. They are normally already set from the server
            // defaults in setCircleMes, or from a user pick.
            if (TextUtils.isEmpty(url_heared)) {
                UtilsToast.showToast(this, "请设置您的圈子头像");
                return;
            }
            if (TextUtils.isEmpty(url_background)) {
                UtilsToast.showToast(this, "请设置您的圈子背景图");
                return;
            }
            ll_loading.setVisibility(View.VISIBLE);
            creatEnCircle(trimName, trimDiscrip, url_heared, url_background);
        }
    }

    /**
     * 初始化监听
     */
    private void initLisenter() {
        // The counters are seeded from the current text. In edit mode this is the prefilled name,
        // so "8/15" shows straight away for an 8-character name, and the hint is hidden because
        // text is present.
        int nameLenght = et_circle_name.getText().toString().length();// 初始化长度
        if (nameLenght > 0) {
            tv_circle_name_hint.setVisibility(View.INVISIBLE);
        }
        // The limits 15 and 35 are only shown here and in the watchers. This code does not cut the
        // input to those lengths.
        tv_circle_name_count.setText(nameLenght + "/15");
        int contentLenght = et_circle_intro.getText().toString().length();// 初始化长度
        if (contentLenght > 0) {
            tv_circle_intro_hint.setVisibility(View.INVISIBLE);
        }
        tv_circle_intro_count.setText(contentLenght + "/35");
        et_circle_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter updates after every change. The toast fires at every edit that
                // leaves the length at or above 15, so typing the 15th character shows "15/15"
                // together with the toast.
                tv_circle_name_count.setText(s.length() + "/15");
                if (s.length() >= 15) {
                    UtilsToast.showToast(ActivityCreateOrEditCircle.this, "已达到最大长度");
                }
            }
        });

        et_circle_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the intro with a limit of 35. The hint views are not toggled by
                // the watchers, only once at start.
                tv_circle_intro_count.setText(s.length() + "/35");
                if (s.length() >= 35) {
                    UtilsToast.showToast(ActivityCreateOrEditCircle.this, "已达到最大长度");
                }
            }
        });
    }

    /**
     * drawable转bitmap
     *
     * @param imageView
     * @return
     */
    private Bitmap drawable2bitmap(ImageView imageView) {
        // A null drawable gives a null bitmap. A drawable that is not a BitmapDrawable makes the
        // cast throw ClassCastException.
        Bitmap bitmap = null;
        Drawable drawable = imageView.getDrawable();
        BitmapDrawable bd = (BitmapDrawable) drawable;
        if (bd != null) {
            bitmap = bd.getBitmap();
        }
        return bitmap;
    }

    /**
     * 将Bitmap转换成字符串
     *
     * @param bit
     * @return
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        // JPEG at quality 100 is encoded with Base64.DEFAULT, which wraps lines. A null bitmap
        // leaves the byte array empty, so the result is the encoding of zero bytes.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] bytes = new byte[0];
        if (bit != null) {
            bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bytes = bos.toByteArray();
        }
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "调用的requestCode - " + requestCode);
        switch (requestCode) {
            case 1021:// 图片素材库选取--头像区分
                // For request 1021 the result code picks the target: 1023 is the logo and 1024 is
                // the background. The image is shown from the returned path, and its file name is
                // turned into the relative path that commit sends. An empty path or another result
                // code changes nothing.
                String path = "";
                if (data != null) path = data.getStringExtra("path");
                if (!TextUtils.isEmpty(path)) {
                    if (resultCode == 1023) {
                        Glide.with(this).load(path).crossFade().placeholder(R.drawable.ic_default).error(R.drawable.ic_default).into(im_heared);
                        url_heared = getRelativePath(path);
                    } else if (resultCode == 1024) {
                        Glide.with(this).load(path).crossFade().placeholder(R.drawable.ic_default).error(R.drawable.ic_default).into(im_background);
                        url_background = getRelativePath(path);
                    }
                }
                break;
            // Request code 4 comes from the gallery pick for the logo. A pick needs data,
            // RESULT_OK and mounted external storage before a crop is started.
            case 4: // 系统相册 选取 logo
                if (data != null) {
                    if (resultCode == RESULT_OK) {
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 判断SDCard是否存在
                            Date dt = new Date();
                            // The timestamp becomes the crop output file name. It is kept in
                            // logo_name so saveCropAvator can decode the same file when the crop
                            // returns.
                            logo_name = sdf.format(dt);
                            Log.e(TAG, "图片调用saveCropAvator --保存 圈子logo " + FileUtil.getFileByName(logo_name));
                            startCircleLogoCrop(data.getData(), logo_name); // 准备对logo进行裁切   也就是 系统相册进入 裁切界面
                        } else {
                            UtilsToast.showToast(this, "SD不可用");
                            return;
                        }
                    } else {
                        UtilsToast.showToast(this, "照片获取失败");
                    }
                }
                break;
            // Request code 2 is the gallery pick for the background. It follows the same steps as
            // the logo, with background_name and the background crop.
            case 2: // 系统相册进入 背景图
                if (data != null) {
                    if (resultCode == RESULT_OK) {
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 判断SDCard是否存在
                            Date dt = new Date();
                            background_name = sdf.format(dt);
                            Log.e(TAG, "图片调用saveCropAvator --保存 背景图 " + FileUtil.getFileByName(background_name));
                            startCircleBackGroundCrop(data.getData(), background_name);// 准备对背景图  进行裁切   也就是 系统相册进入 裁切界面
                        } else {
                            UtilsToast.showToast(this, "SD不可用");
                            return;
                        }
                    } else {
                        UtilsToast.showToast(this, "照片获取失败");
                    }
                }
                break;
            // The crop writes to the EXTRA_OUTPUT file instead of returning data, so
            // saveCropAvator reads the image from the stored file name. A null intent skips that
            // step.
            case CROP_REQUEST_CODE_LOGO: // 完成系统裁切动作 返回的结果
                if (data != null) {
                    saveCropAvator(data, 1);
                }
                break;
            case CROP_REQUEST_CODE_BACKGROUND: // 完成系统裁切动作 返回的结果
                if (data != null) {
                    saveCropAvator(data, 2);
                }
                break;
        }
    }

    /**
     * 裁切圈子logo
     *
     * @param uri  从那里获取的图片
     * @param name 保存的图片名称
     */
    private void startCircleLogoCrop(Uri uri, String name) {
        // The crop request asks for a 1:1 region and sets return-data to false. The image
        // therefore arrives only in the file at FileUtil.getFileByName(name), which is passed as
        // EXTRA_OUTPUT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);                      // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectY", 1);
        // The output is a 77dp square converted to pixels; at density 3.0 that is 231 x 231. The
        // value is passed as an int extra.
        intent.putExtra("outputX", (int) (77 * getResources().getDisplayMetrics().density));// outputX outputY 是裁剪图片宽高
        intent.putExtra("outputY", (int) (77 * getResources().getDisplayMetrics().density));
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(FileUtil.getFileByName(name)));
        startActivityForResult(intent, CROP_REQUEST_CODE_LOGO);
    }

    /**
     * 裁切圈子背景图
     *
     * @param uri  从那里获取的图片
     * @param name 保存的图片名称
     */
    private void startCircleBackGroundCrop(Uri uri, String name) {
        // screenWidth is not used in building the request.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
        intent.putExtra("crop", "true");
        // The background keeps a 375:211 ratio, and its output size is that ratio in dp times the
        // density. At density 2.0 that gives 750 x 422 pixels.
        intent.putExtra("aspectX", 375);
        intent.putExtra("aspectY", 211);
        intent.putExtra("aspectY", 211);// aspectX aspectY 是宽高的比例
        intent.putExtra("outputX", (int) (375 * getResources().getDisplayMetrics().density));// outputX outputY 是裁剪图片宽高
        intent.putExtra("outputY", (int) (211 * getResources().getDisplayMetrics().density));
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(FileUtil.getFileByName(name)));
        startActivityForResult(intent, CROP_REQUEST_CODE_BACKGROUND);
    }


    /**
     * @param data     系统返回的
     * @param formwhich 1、LOGO  ，2、BackGo
     */
    private void saveCropAvator(final Intent data, int formwhich) {
        Log.e("wqq","图片调用saveCropAvator !! --  ");
        if (data == null) {
            return;
        }
        // A crop result without the matching stored name has no file to read, so it is dropped.
        if (formwhich == 1 && (logo_name == null || TextUtils.isEmpty(logo_name))) {
            return;
        }
        if (formwhich == 2 && (background_name == null || TextUtils.isEmpty(background_name))) {
            return;
        }
        Bitmap bitmap = null;
        if (data != null) {
            if (formwhich == 1) {
                try {
                    Log.e(TAG, "图片调用saveCropAvator -- formwhich == 1 -- " + FileUtil.getFileByName(logo_name));
                    // String.valueOf of the File gives its path. decodeFile returns null when the
                    // file is missing or cannot be decoded, and in that case nothing is uploaded
                    // and the overlay stays as it was.
                    bitmap = BitmapFactory.decodeFile(String.valueOf(FileUtil.getFileByName(logo_name)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (formwhich == 2) {
                try {
                    Log.e(TAG, "图片调用saveCropAvator -- formwhich == 2 -- " + FileUtil.getFileByName(background_name));
                    bitmap = BitmapFactory.decodeFile(String.valueOf(FileUtil.getFileByName(background_name)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        if (bitmap != null) {
            // The overlay is shown before the upload starts, and each outcome of the upload hides
            // it again.
            ll_loading.setVisibility(View.VISIBLE);
            showDrawableIntoImageview(formwhich, bitmap);
        }
    }

    /**
     *  上传图片
     * @param pos  点击的位置
     * @param bitmap 上传的图片
     */
    private void showDrawableIntoImageview(final int pos, final Bitmap bitmap) {
        Log.e("wqq","图片即将上传。。");
        // Uploads the bitmap, and the returned relative path becomes the value that commit sends
        // for that image. pos 1 targets the logo, and any other value targets the background.
        VolleyRequestManager.add(this, UploadImgBean.class, new VolleyResponseListener<UploadImgBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                // The "src" parameter is added only when a logged-in user is present.
                if (Constant.mUserData != null) {
                    String bitmap_str = Bitmap2StrByBase64(bitmap);
                    params.put("src", bitmap_str);
                }
            }
            @Override
            public void onSuccessResponse(Context context, UploadImgBean response) {
                // A null response only hides the overlay. The image and the stored path are left
                // as they were.
                if (response == null) {
                    ll_loading.setVisibility(View.GONE);
                } else {
                    UtilsToast.showToast(ActivityCreateOrEditCircle.this, "图片上传成功");
                    Log.e("wqq","图片上传成功"+response);
                    if (pos == 1) { // 上传的logo  // 修改LOGO 的》》修改编辑 （创建可以理解成特例）图片后传给服务器- 进入这里
                        // The relative path from the server replaces any default or library path
                        // chosen earlier. The view then shows the local bitmap instead of
                        // reloading it from the server.
                        url_heared = response.getData().getRelative_path();// 获取上传到服务器图片的相对的路径 开始存
                        im_heared.setScaleType(ImageView.ScaleType.CENTER_CROP);// 根据裁切的规则进行设置图片显示样式
                        im_heared.setImageBitmap(bitmap);
                    } else {// 上传的背景图  // 修改背景图的》》修改编辑 （创建可以理解成特例）图片后传给服务器- 进入这里
                        url_background = response.getData().getRelative_path();// 获取上传到服务器图片的相对的路径----开始存
                        // FIT_XY stretches the bitmap to the view. The crop already fixed the
                        // ratio at 375:211, so a view of that shape shows it without visible
                        // distortion.
                        im_background.setScaleType(ImageView.ScaleType.FIT_XY);// 根据裁切的规则进行设置图片显示样式
                        im_background.setImageBitmap(bitmap);
                    }
                    ll_loading.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailResponse(Context context, String failMsg) {
                ll_loading.setVisibility(View.GONE);
                UtilsToast.showToast(ActivityCreateOrEditCircle.this, "图片上传失败");
                Log.e("wqq","图片上传失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                ll_loading.setVisibility(View.GONE);
                UtilsToast.showToast(ActivityCreateOrEditCircle.this, "图片上传失败");
                Log.e("wqq","图片上传失败"+error);
            }
        });
    }
    /**
     * 请求创建圈子 -- 初始化赋值
     */
    private void getCreateCiecleMes() {
        // Create mode only. The request takes no parameters, and every outcome hides the overlay
        // that editorOrCreateCircle showed.
        VolleyRequestManager.add(this, BeanCreateCircleMes.class, new VolleyResponseListener<BeanCreateCircleMes>() {
            @Override
            public void configParams(Map<String, String> params) {

            }
            @Override
            public void onSuccessResponse(Context context, BeanCreateCircleMes response) {
                Log.e(TAG, "请求创建 --getCreateCiecleMes--onSuccessResponse-" + response);
                ll_loading.setVisibility(View.GONE);
                // When the response or its data is null, the form stays without default images.
                // clickCommit then asks the user to choose both.
                if (response != null && response.getData() != null) {
                    setCircleMes(response.getData());
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e(TAG, "请求创建 --getCreateCiecleMes--onFailResponse-" + failMsg);
                UtilsToast.showToast(context, failMsg);
                ll_loading.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e(TAG, "请求创建 --getCreateCiecleMes--onErrorResponse-" + error);
                UtilsToast.showToast(context, "请求信息失败");
                ll_loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 设置圈子信息(头像与背景图)
     *
     * @param data
     */
    private void setCircleMes(BeanCreateCircleMes.DataBean data) {
        if (data.getUser_worker_list() != null && data.getUser_worker_list().size() > 0) {
        }
        // Each default URL is shown and also turned into a relative path. That way a new circle
        // can be submitted with the defaults untouched.
        if (data.getDefault_image_list() != null) {
            if (data.getDefault_image_list().getLogo() != null && !TextUtils.isEmpty(data.getDefault_image_list().getLogo())) {
                Glide.with(this).load(data.getDefault_image_list().getLogo()).into(im_heared);
                url_heared = getRelativePath(data.getDefault_image_list().getLogo());
            }
            if (data.getDefault_image_list().getBanner_image() != null && !TextUtils.isEmpty(data.getDefault_image_list().getBanner_image())) {
                Glide.with(this).load(data.getDefault_image_list().getBanner_image()).into(im_background);
                url_background = getRelativePath(data.getDefault_image_list().getBanner_image());
            }
        }
    }

    /**
     * 将圈子的照片地址 变成相对路径
     * @param path  图片的完整地址
     * @return
     */
    private String getRelativePath(String path) {
        Log.e("wqq","获取的绝对的路径是："+path);
        // The path must contain a slash, because lastIndexOf returns -1 otherwise and
        // substring(-1) throws. For example, "a/b/pic.jpg" gives "/pic.jpg", and the method
        // returns "/images/pic.jpg". Only the last segment is kept, so any folders before it are
        // dropped.
        int  kong= path.lastIndexOf("/");
        String subChildPath = path.substring(kong, path.length());
        subChildPath = "/images" + subChildPath;
        Log.e("wqq","获取的相对的路径是："+subChildPath);
        return subChildPath;
    }

    @Override
    protected void onDestroy() {
        // Outstanding requests are cancelled through VolleyManager before the views are cleared
        // and before super.onDestroy.
        VolleyManager.INSTANCE.cancleAllRequest();
        im_back.setImageBitmap(null);
        im_background.setImageBitmap(null);
        super.onDestroy();
    }

    /**
     * 创建圈子
     */
    public void creatEnCircle(final String trimName, final String trimDiscrip, final String enCircleImg, final String enCircleBannerImg) {
        // Sends both images and the trimmed texts, and adds the circle type only when it is
        // non-zero. Every parameter depends on a logged-in user being present.
        VolleyRequestManager.add(this, BeanCreatEnCircle.class, new VolleyResponseListener<BeanCreatEnCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("encircle_name", trimName);
                    params.put("encircle_image", enCircleImg);
                    params.put("encircle_banner_image", enCircleBannerImg);
                    params.put("encircle_dscribing_content", trimDiscrip);
                    if (circleType!=0) {
                        params.put("encircle_config_label", String.valueOf(circleType));
                    }
                    Log.e("wqq","这里创建的参数："+params);
                }
            }
            @Override
            public void onSuccessResponse(Context context, BeanCreatEnCircle response) {
                if (response == null) {
                    ll_loading.setVisibility(View.GONE);
                } else {
                    UtilsToast.showToast(ActivityCreateOrEditCircle.this, "创建圈子成功,正在跳转，请稍等");
                    Log.e("wqq","这里创建的--"+response);
                    ll_loading.setVisibility(View.GONE);
                    // setResult has to be called before finish for the caller to receive 1025. The
                    // broadcast "have_new_circle" is sent before this screen closes, and the new
                    // circle's page is then opened with its id.
                    if (response.getData() != null&&status==0) {
                        int id =response.getData().getId();
                        ll_loading.setVisibility(View.GONE);
                        setResult(1025);
                        Intent intent = new Intent();
                        intent.setAction("have_new_circle");
                        sendBroadcast(intent);
                        finish();
                        CircleHomeActivity.start(context, String.valueOf(id));
                    }
                }
            }
            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(ActivityCreateOrEditCircle.this, "创建圈子失败");
                ll_loading.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i(TAG, "--------log--------" + error);
                UtilsToast.showToast(ActivityCreateOrEditCircle.this, "创建圈子出现错误");
                ll_loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 编辑圈子
     */
    public void editeEncircle(final String trimName, final String trimDiscrip, final String enCircleImg, final String enCircleBannerImg) {
        Class<BeanEditeEncircle> c = BeanEditeEncircle.class;
        // The listener is built first and then queued, which is the same call pattern as the other
        // requests with a named listener.
        VolleyResponseListener<BeanEditeEncircle> mResponseListener = new VolleyResponseListener<BeanEditeEncircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
                params.put("encircle_name", trimName);
                params.put("encircle_dscribing_content", trimDiscrip);
                // A null image argument leaves its parameter out, so only the images replaced in
                // this session are sent.
                if (enCircleImg != null) {
                    params.put("encircle_image", enCircleImg);
                }
                if (enCircleBannerImg != null) {
                    params.put("encircle_banner_image", enCircleBannerImg);
                }
                Log.e("tag","-------pa-------"+params);
            }
            @Override
            public void onSuccessResponse(Context context, BeanEditeEncircle response) {
                // Any success callback counts as success whatever the response holds. The local
                // group record is refreshed, then result 1001 is set before finish.
                UtilsToast.showToast(ActivityCreateOrEditCircle.this, "编辑圈子成功");
                // 刷新手机本地数据
                reFureshRongList(encircleId, trimName, enCircleImg);
                ll_loading.setVisibility(View.GONE);
                setResult(1001);
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(ActivityCreateOrEditCircle.this, "编辑圈子失败");
                ll_loading.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(ActivityCreateOrEditCircle.this, "编辑圈子出现错误");
                ll_loading.setVisibility(View.GONE);
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);
    }

    /**
     * 判断有没有读写权限
     *
     * @param activity
     * @return 有空间权限返回true,否则打开权限申请框 返回false
     */
    public static boolean isGrantExternalRW(Activity activity) {
        // Below API 23 permissions are granted at install, so the method returns true. On newer
        // versions, a missing write permission starts a request for storage read/write and camera
        // with request code 1, and the method returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
            return false;
        }
        return true;
    }
    /**
     * type 1 is the logo and 2 is the background. The value goes to the material library as a
     * string and selects the gallery request code.
     */
    private void updataRelationShipPopup(final int type) {
        //初始化
        View view = View.inflate(this, R.layout.garmeza_create_circle, null);
        TextView sucaiku = (TextView) view.findViewById(R.id.circle_update_profit_popup_agree);
        TextView xitongxiangce = (TextView) view.findViewById(R.id.circle_update_profit_popup_no);
        TextView cancle = (TextView) view.findViewById(R.id.circle_update_profit_popup_cancle);
        //展示
        UtilsShowWindow.showNoticePop(this, view, ll_allview, "#4d545e", UtilGroupChat.DensityUtil.dip2px(this,190), true);
        //PopupWindow添加监听器
        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UtilsShowWindow.removeMaskView();
            }
        });
        //点击素材库
        sucaiku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入素材库
                ActivitySucaiChoose.startSuCaiActivity(ActivityCreateOrEditCircle.this, String.valueOf(type));
                //popupwindow消失
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });
        //点击手机相册
        xitongxiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request codes 4 and 2 are the ones onActivityResult matches to start the logo or
                // background crop.
                if (type == 1) {
                    //如果是头像相册 进入系统相册
                    Intent heared = new Intent(Intent.ACTION_PICK, null);
                    heared.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
                    startActivityForResult(heared, 4);
                } else {// 进入的是手机相册((进入系统相册，可调用当前类的系统相册的共用))
                    Intent background = new Intent(Intent.ACTION_PICK, null);
                    background.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
                    startActivityForResult(background, 2);
                }
                //popupwindow消失
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });
        //点击取消
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });

    }
    /**
     * 编辑 --刷新本地的信息
     *
     * @param circle_id
     * @param circle_name
     * @param circle_logo
     */
    private void reFureshRongList(String circle_id, String circle_name, String circle_logo) {
        // With no new logo, only the name is refreshed in the local group record, and a null logo
        // is passed.
        if (circle_logo == null) {
            Log.e("wqq", "查询到群组的信息一条 -reFureshRongList - circle_name： "+circle_name);
            RongImManager.getInstants().updataGroupToORM(circle_id, circle_name, null);
        } else {
            // The new file name is joined onto the directory of the original logo URL. For
            // example, with img_logo "h/images/old.png" and circle_logo "/images/new.png", the
            // result is "h/images/new.png". img_logo must be non-null and contain a slash, and it
            // is overwritten with its directory part.
            int kong = circle_logo.lastIndexOf("/");
            String subchildPath = circle_logo.substring(kong, circle_logo.length());
            int host= img_logo.lastIndexOf("/");
            img_logo = img_logo.substring(0, host);
            String circle_logo_path = img_logo + subchildPath;
            Log.e("wqq", "查询到群组的信息一条 -reFureshRongList - circle_name： "+circle_name+" ,circle_logo :"+circle_logo_path);
            RongImManager.getInstants().updataGroupToORM(circle_id, circle_name, circle_logo_path);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. A down outside the focused EditText hides the keyboard, and
        // the event then still goes through the normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Events other than the down go to the window first and fall back to onTouchEvent, the
        // same steps the default dispatch takes.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * The method returns true only when the focused view is an EditText and the touch falls
     * outside its window bounds. The comparison is strict, so a touch on an edge counts as
     * outside. With the box at left 40, top 200 and a size of 600 x 100, a touch at (100, 250)
     * returns false and one at (100, 350) returns true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};//获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

}
