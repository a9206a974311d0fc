/*
 * Screen for creating a new circle or editing an existing one, chosen by the integer "status"
 * extra (0 create, 1 edit). In create mode it first fetches server default logo and banner images;
 * in edit mode it fills the form from the launching intent's extras. A logo or background image
 * can come from the material library, the gallery or the camera. Gallery and camera images are
 * cropped, Base64-uploaded, and the returned relative path is kept in url_heared or
 * url_background. clickCommit checks the form and sends either the create or the edit request; on
 * success the activity sets a result code and finishes.
 */
package com.garmeza.app.circle;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.app.ActivitySucaiChoose;
import com.garmeza.app.WebViewActivtity;
import com.garmeza.app.circle.Bean.BeanCreateCircleMes;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.bean.UploadImgBean;
import com.garmeza.bean.http.BeanEditeEncircle;
import com.garmeza.bean.http.circle.BeanCreatEnCircle;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.pinyiim.RongImManager;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.FileUtil;
import com.garmeza.util.PermissionUtil;
import com.garmeza.util.PhotoUtils;
import com.garmeza.util.UtilGroupChat;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.garmeza.widget.SwitchView;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 创建 和编辑
 */
public class ActivityCreateAndEditCircles extends BaseActivity implements View.OnClickListener {
    private EditText et_circle_name;
    private EditText et_circle_desc;
    private TextView tv_circle_desc_count;
    private TextView tv_circle_name_count;
    private TextView tv_circle_protocol;
    private CheckBox cb_protocol;
    private SwitchView switchview;
    /**
     * Value sent as encircle_config_label when a circle is created; the switch sets it to 3
     * (checked) or 2 (unchecked), and while it stays 0 the parameter is not sent at all.
     */
    private int circleType = 0;
    /**
     * Starts true so the agreement checkbox is checked by default; clickCommit refuses to submit
     * while it is false.
     */
    private boolean isAgree = true;    // 协议
    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_header;
    private ImageView iv_background;
    private ImageView iv_camera;

    private TextView tv_ok;

    public static final String IMAGE_UNSPECIFIED = "image/*";
    private String encircleId;
    private ProgressBar progressBar;

    private int status;//0 是创建圈子  1是编辑圈子
    private String img_logo;
    private String img_back;
    private String describing;
    private String name;

    /**
     * Server-relative path of the logo that will be submitted; set by the defaults request, a
     * material-library pick or an upload. It stays null in edit mode until the user picks a new
     * logo, so the edit request then leaves the logo unchanged.
     */
    private String url_heared;
    /**
     * Server-relative path of the background image, kept under the same rules as url_heared.
     */
    private String url_background;
    /**
     * Timestamp format used to name gallery crop outputs; it has one-second resolution, so two
     * picks in the same second get the same file name.
     */
    private SimpleDateFormat sdf;
    /**
     * File name the gallery logo crop writes to; saveCropAvator reads the bitmap back from this
     * same name.
     */
    private String logo_name;
    /**
     * File name the gallery background crop writes to, read back by saveCropAvator.
     */
    private String background_name;

    public static String DIRECTORY_DCIM = "DCIM";
    private String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator;
    /**
     * Uri handed to the camera app; a content Uri from FileProvider on API 24 and above, a file
     * Uri below that.
     */
    private Uri photoUri;
    /**
     * File the camera writes into; the camera-crop step later takes its output Uri from this same
     * file.
     */
    private File filePic;
    /**
     * Output Uri of the camera crop, which saveCameraCrop decodes back into a bitmap.
     */
    private Uri cropOmageUri;
    private PermissionUtil permissionUtil;
    private int imageType = 0;//0 无逻辑  1代表 logo  2 代表背景图片
    /**
     * Request code for the runtime camera permission asked from the photo popup;
     * onRequestPermissionsResult then resumes takePhoto.
     */
    public static final int REQUEST_TAKE_PHOTO_PERMISSION = 10005;
    /**
     * Request codes for the gallery crop results (logo, background) and the camera crop results;
     * onActivityResult dispatches on them.
     */
    public static final int CROP_REQUEST_CODE_LOGO = 10003;
    public static final int CROP_REQUEST_CODE_BACKGROUND = 10004;
    public static final int CAMERA_CROP_LOGO = 10006;
    public static final int CAMERA_CROP_BACKGROUND = 10008;


    private RelativeLayout rl_root_view;


    /**
     * Order matters: setInit must bind the views before initIntent touches switchview, and
     * editorOrCreateCircle reads the status that initIntent sets. The storage permission request
     * runs last so the form is built before the dialog appears.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_and_edit_circles);

        setInit();
        initIntent();
        editorOrCreateCircle();
        setListener();
        isGrantExternalRW(this);
    }

    /**
     * @param context
     * @param name
     * @param img_avatar
     * @param describing
     * @param img_background
     * @param encircle_id    开启编辑 页
     */
    public static void startEditCircle(Context context, String name, String img_avatar, String describing, String img_background, String encircle_id) {

        // The context is cast to Activity to start for result with request code 1007, so an
        // Activity must be passed. A successful edit returns result code 1001.
        Intent intent = new Intent(context, ActivityCreateAndEditCircles.class);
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
     * @param context
     * @param circleType 圈子类型，开启创建页面
     */
    public static void startCreateCircle(Context context, int circleType) {
        Intent intent = new Intent(context, ActivityCreateAndEditCircles.class);
        intent.putExtra("status", 0);
        intent.putExtra("circleType", circleType);
        ((Activity) context).startActivityForResult(intent, 1024);
    }

    /**
     * @param context
     */
    public static void startCreateCircle(Context context) {
        Intent intent = new Intent(context, ActivityCreateAndEditCircles.class);
        intent.putExtra("status", 0);
        ((Activity) context).startActivityForResult(intent, 1024);
    }


    /**
     * Below API 23, or when write storage is already granted, it returns true at once. Otherwise
     * it asks for read storage, write storage and camera together under request code 1 and returns
     * false; that code falls through to the default branch of onRequestPermissionsResult.
     */
    public static boolean isGrantExternalRW(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            activity.requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
            return false;
        }
        return true;
    }

    /**
     * 获取要编辑圈子的数据
     */
    private void initIntent() {
        // Extras are read only in edit mode. The switch is forced on and made unclickable there,
        // so the circle type cannot change while editing.
        status = getIntent().getIntExtra("status", 0); // 0 是创建圈子  1是编辑圈子
        if (status != 0) {
            name = getIntent().getStringExtra("name");
            img_logo = getIntent().getStringExtra("img_avatar");
            describing = getIntent().getStringExtra("describing");
            img_back = getIntent().getStringExtra("img_background");
            encircleId = getIntent().getStringExtra("encircle_id");
            switchview.setChecked(true);
            switchview.setClickable(false);

        }
        sdf = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
    }

    private void setInit() {
        // Binds every view used later; the agreement checkbox starts in the state held by isAgree.
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_background = (ImageView) findViewById(R.id.iv_background);
        iv_camera = (ImageView) findViewById(R.id.iv_camera);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_circle_desc_count = (TextView) findViewById(R.id.tv_circle_desc_count);
        tv_circle_name_count = (TextView) findViewById(R.id.tv_circle_name_count);
        tv_circle_protocol = (TextView) findViewById(R.id.tv_circle_protocol);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        switchview = (SwitchView) findViewById(R.id.switchview);
        cb_protocol = (CheckBox) findViewById(R.id.cb_protocol);
        iv_header = (ImageView) findViewById(R.id.iv_header);
        rl_root_view = (RelativeLayout) findViewById(R.id.rl_root_view);

        et_circle_name = (EditText) findViewById(R.id.et_circle_name);
        et_circle_desc = (EditText) findViewById(R.id.et_circle_desc);
        cb_protocol.setChecked(isAgree);

    }

    private void setDataInit() {

    }


    /**
     * Wires clicks to onClick, keeps circleType and isAgree in step with the switch and the
     * checkbox, and attaches the length limiters to the two text fields.
     */
    private void setListener() {
        iv_back.setOnClickListener(this);
        iv_camera.setOnClickListener(this);
        iv_header.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        tv_circle_protocol.setOnClickListener(this);


        switchview.setOnClickCheckedListener(new SwitchView.onClickCheckedListener() {
            @Override
            public void onClick() {
                // The checked state decides the type: checked gives 3, unchecked gives 2.
                if (switchview.isChecked()) {
                    circleType = 3;
                } else {
                    circleType = 2;
                }
            }
        });

        cb_protocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgree = isChecked;
            }
        });


        // Caps the description at 35 characters and shows the running count as "n/35".
        et_circle_desc.addTextChangedListener(new TextWatcher() {
            private boolean isEdit = true;
            private CharSequence temp;//监听前的文本
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The selection is read after the edit so the character just typed, before the
                // cursor, is the one removed.
                selectionStart = et_circle_desc.getSelectionStart();
                selectionEnd = et_circle_desc.getSelectionEnd();

                // Over the limit, the character before the cursor is deleted, the text is set
                // again and the cursor is put back at the saved start. Setting the text fires this
                // watcher again, and that pass updates the counter.
                if (temp.length() > 35) { //如果大于35个字符
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    et_circle_desc.setText(s);
                    et_circle_desc.setSelection(tempSelection);
                } else {
                    tv_circle_desc_count.setText(temp.length() + "/35");
                }
            }
        });


        // Same limiter for the circle name, with the cap at 40 characters.
        et_circle_name.addTextChangedListener(new TextWatcher() {
            private boolean isEdit = true;
            private CharSequence temp;//监听前的文本
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = et_circle_name.getSelectionStart();
                selectionEnd = et_circle_name.getSelectionEnd();

                if (temp.length() > 40) { //如果大于40个字符
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    et_circle_name.setText(s);
                    et_circle_name.setSelection(tempSelection);
                } else {
                    // The counter shown for the name uses "/15" as its suffix, while trimming
                    // starts only above 40 characters.
                    tv_circle_name_count.setText(temp.length() + "/15");
                }
            }
        });
    }


    /**
     * imageType is stored before the popup opens because a later camera-permission grant reads it
     * to know which image to capture.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_header:  // 设置logo 头像
                imageType = 1;
                updataRelationShipPopup(imageType);
                break;
            case R.id.tv_ok:
                clickCommit();
                break;
            case R.id.iv_camera: // 设置 背景 图片
                imageType = 2;
                updataRelationShipPopup(imageType);
                break;
            case R.id.tv_circle_protocol:
                // Opens the circle rules page in the in-app WebView, passing its title and URL as
                // extras.
                String url = URLConstant.DOMAIN +"wap/encircle/w_encircle_service/encircleManagementSystem";
                Intent intent = new Intent(this, WebViewActivtity.class);
                intent.putExtra("h5_title", "品圈圈子创建规则");
                intent.putExtra("h5_url", url);
                startActivity(intent);

                break;
            default:
                break;
        }
    }


    /**
     * Shows a bottom popup offering three image sources for type 1 (logo) or 2 (background), plus
     * cancel. Every choice dismisses the popup, and the dismiss listener removes the mask view
     * that showNoticePop adds.
     */
    private void updataRelationShipPopup(final int type) {

        View view = View.inflate(this, R.layout.pop_garmeza_create_circle, null);
        TextView sucaiku = (TextView) view.findViewById(R.id.circle_update_profit_popup_agree);
        TextView xitongxiangce = (TextView) view.findViewById(R.id.circle_update_profit_popup_no);
        TextView circle_camera = (TextView) view.findViewById(R.id.tv_circle_camera);
        TextView cancle = (TextView) view.findViewById(R.id.circle_update_profit_popup_cancle);

        // Popup height is 190dp converted to pixels; on a 3.0-density screen that is 570 px.
        UtilsShowWindow.showNoticePop(this, view, rl_root_view, "#4d545e", UtilGroupChat.DensityUtil.dip2px(this, 190.0F), true);

        //添加pop窗口关闭事件
        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                UtilsShowWindow.removeMaskView();
            }
        });

        //素材库
        sucaiku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 1 代表 logo  2 代表 背景图
                // The material library gets the type as a string; its answer arrives in
                // onActivityResult under 1021, with result code 1023 for a logo and 1024 for a
                // background.
                ActivitySucaiChoose.startSuCaiActivity(ActivityCreateAndEditCircles.this, String.valueOf(type));
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });

        //系统相册
        xitongxiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//1 代表 logo  2 代表 背景图
                // The gallery request code tells onActivityResult which crop to start: 4 leads to
                // the square logo crop, 2 to the 375:211 background crop.
                if (type == 1) {
                    Intent heared = new Intent(Intent.ACTION_PICK, null);
                    heared.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
                    startActivityForResult(heared, 4);//打开相册
                } else {
                    Intent background = new Intent(Intent.ACTION_PICK, null);
                    background.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
                    startActivityForResult(background, 2);//打开相册
                }
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });

        //拍照
        circle_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionUtil = new PermissionUtil();
                // On API levels that need runtime permission, the capture starts only if camera
                // permissions are already held. Otherwise they are requested, and the capture
                // resumes in onRequestPermissionsResult.
                if (permissionUtil.checkMarshMellowPermission()) {
                    if (permissionUtil.verifyPermissions(ActivityCreateAndEditCircles.this, permissionUtil.getCameraPermissions())) {
                        takePhoto(type);
                    } else {
                        //没有获取 摄像头和读取文件 权限
                        ActivityCompat.requestPermissions(
                                ActivityCreateAndEditCircles.this,
                                permissionUtil.getCameraPermissions(), REQUEST_TAKE_PHOTO_PERMISSION);
                    }
                } else {
                    // Older API levels grant permissions at install time, so the capture starts
                    // directly.
                    takePhoto(type);
                }
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });

        //取消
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
     * @param type 1 是 logo  2 是背景
     */
    private void takePhoto(int type) {
        // Both branches create a public image file and a Uri for it. They differ only in the
        // request code given to the camera: 6 for a logo, 8 for a background.
        if (type == 1) {
            if (PhotoUtils.hasSdcard()) {//判断设备是否有sd卡
                try {
                    filePic = PhotoUtils.createPublicImageFile();
                    // From API 24 a file Uri passed to another app raises FileUriExposedException,
                    // so a FileProvider content Uri is used there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // 这里获取了 FileProvider.getUriForFile 而不是直接的 Uri.fromFile（）
                        photoUri = FileProvider.getUriForFile(ActivityCreateAndEditCircles.this, "com.garmeza.FileProvider", filePic);
                    } else {
                        photoUri = Uri.fromFile(filePic);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    UtilsToast.showToast(this, "照片获取失败");
                    return;
                }
                // If file creation fails the method has already returned, so the camera is never
                // started without a target file.
                PhotoUtils.takePicture(ActivityCreateAndEditCircles.this, photoUri, 6);
            } else {
                Toast.makeText(this, "设备没有SD卡！", Toast.LENGTH_SHORT).show();
                Log.e("asd", "设备没有SD卡");
            }
        } else {
            if (PhotoUtils.hasSdcard()) {//判断设备是否有sd卡
                try {
                    filePic = PhotoUtils.createPublicImageFile();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoUri = FileProvider.getUriForFile(ActivityCreateAndEditCircles.this, "com.garmeza.FileProvider", filePic);
                    } else {
                        photoUri = Uri.fromFile(filePic);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    UtilsToast.showToast(this, "照片获取失败");
                    return;
                }
                PhotoUtils.takePicture(ActivityCreateAndEditCircles.this, photoUri, 8);
            } else {
                Toast.makeText(this, "设备没有SD卡！", Toast.LENGTH_SHORT).show();
                Log.e("asd", "设备没有SD卡");
            }
        }
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        return "IMG_" + "promecn" + "_" + sdf.format(date);
    }


    /**
     * Edit mode already has its data from the intent, so the spinner is hidden. Create mode shows
     * it until the defaults request answers.
     */
    private void editorOrCreateCircle() {
        if (status == 1) {//0 是创建圈子  1是编辑圈子
            progressBar.setVisibility(View.GONE);
            setCacheCircle();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            getCreateCiecleMes();
        }
    }


    /**
     * Only fills the fields and images; url_heared and url_background are left untouched, so an
     * edit sends images only when new ones are chosen.
     */
    private void setCacheCircle() {
        if (name != null && !TextUtils.isEmpty(name)) {
            et_circle_name.setText(name);
        }

        if (describing != null && !TextUtils.isEmpty(describing)) {
            et_circle_desc.setText(describing);
        }

        if (img_back != null && !TextUtils.isEmpty(img_back)) {
            Glide.with(this).load(img_back)
                    .placeholder(R.drawable.ic_default).error(R.drawable.ic_default)
                    .into(iv_background);
        }

        if (img_logo != null && !TextUtils.isEmpty(img_logo)) {
            Glide.with(this).load(img_logo)
                    .placeholder(R.drawable.ic_default).error(R.drawable.ic_default)
                    .into(iv_header);
        }
    }


    /**
     * 获取 默认的 圈子消息
     */
    private void getCreateCiecleMes() {
        // No parameters are sent; every callback hides the spinner, and only a response with
        // non-null data fills in the defaults.
        VolleyRequestManager.add(this, BeanCreateCircleMes.class, new VolleyResponseListener<BeanCreateCircleMes>() {
            @Override
            public void configParams(Map<String, String> params) {
            }

            @Override
            public void onSuccessResponse(Context context, BeanCreateCircleMes response) {
                Log.e(TAG, "请求创建 --getCreateCiecleMes--onSuccessResponse-" + response);
                progressBar.setVisibility(View.GONE);
                if (response != null && response.getData() != null) {
                    setCircleMes(response.getData());
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e(TAG, "请求创建 --getCreateCiecleMes--onFailResponse-" + failMsg);
                UtilsToast.showToast(context, failMsg);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e(TAG, "请求创建 --getCreateCiecleMes--onErrorResponse-" + error);
                UtilsToast.showToast(context, "请求信息失败");
                progressBar.setVisibility(View.GONE);
            }
        });

    }


    /**
     * The worker list is checked, but the result is not used.
     */
    private void setCircleMes(BeanCreateCircleMes.DataBean bean) {
        if (bean.getUser_worker_list() != null && bean.getUser_worker_list().size() > 0) {
        }
        if (bean.getDefault_image_list() != null) {
            if (bean.getDefault_image_list().getLogo() != null && !TextUtils.isEmpty(bean.getDefault_image_list().getLogo())) {  // 设置默认logo
                Glide.with(this).load(bean.getDefault_image_list().getLogo())
                        .into(iv_header);
                // The full URL is shown in the view, and only its relative path is kept for
                // submission. This lets a new circle be created without the user choosing any
                // image.
                url_heared = CommonUtils.getRelativePath(bean.getDefault_image_list().getLogo());
            }
            if (bean.getDefault_image_list().getBanner_image() != null && !TextUtils.isEmpty(bean.getDefault_image_list().getBanner_image())) {  // 设置默认背景图
                Glide.with(this).load(bean.getDefault_image_list().getBanner_image())
                        .into(iv_background);
                url_background = CommonUtils.getRelativePath(bean.getDefault_image_list().getBanner_image());
            }
        }
    }

    /**
     * 点击 提交 按钮
     */
    private void clickCommit() {
        // Checks run in order: agreement, then non-empty trimmed name, then non-empty trimmed
        // description. The first one that fails shows its toast and stops.
        if (!isAgree) {
            UtilsToast.showToast(this, "请认真阅读圈规，并同意");
            return;
        }
        String trimName = et_circle_name.getText().toString().trim();
        String trimDiscrip = et_circle_desc.getText().toString().trim();

        if (TextUtils.isEmpty(trimName)){
            UtilsToast.showToast(this, "请填写您的圈子名称");
        }
        else if (TextUtils.isEmpty(trimDiscrip)) {
            UtilsToast.showToast(this, "请填写您的圈子简介");
        }

        else {
            if (status == 1) {//0 是创建圈子  1是编辑圈子
                // When editing, an empty url_heared or url_background becomes null, so
                // editeEncircle leaves that image out and the server keeps the current one. For
                // example, choosing only a new background sends null for the logo.
                if (!TextUtils.isEmpty(url_background) && !TextUtils.isEmpty(url_heared)) {
                    progressBar.setVisibility(View.VISIBLE);
                    editeEncircle(trimName, trimDiscrip, url_heared, url_background);
                } else if (!TextUtils.isEmpty(url_background)) {
                    progressBar.setVisibility(View.VISIBLE);
                    editeEncircle(trimName, trimDiscrip, null, url_background);
                } else if (!TextUtils.isEmpty(url_heared)) {
                    progressBar.setVisibility(View.VISIBLE);
                    editeEncircle(trimName, trimDiscrip, url_heared, null);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    editeEncircle(trimName, trimDiscrip, null, null);
                }
            } else {
                // Creating needs both image paths, whether from the defaults request or from a
                // pick or upload.
                if (TextUtils.isEmpty(url_heared)) {
                    UtilsToast.showToast(this, "请设置您的圈子头像");
                }else if (TextUtils.isEmpty(url_background)) {
                    UtilsToast.showToast(this, "请设置您的圈子背景图");
                }
                else{
                    progressBar.setVisibility(View.VISIBLE);
                    creatEnCircle(trimName, trimDiscrip, url_heared, url_background);
                }
            }
        }


    }


    /**
     * 创建圈子
     */
    public void creatEnCircle(final String trimName, final String trimDiscrip, final String enCircleImg, final String enCircleBannerImg) {

        // Sends the create request and, on success, opens the new circle's home screen.
        VolleyRequestManager.add(ActivityCreateAndEditCircles.this, BeanCreatEnCircle.class,
                new VolleyResponseListener<BeanCreatEnCircle>() {

                    @Override
                    public void configParams(Map<String, String> params) {
                        // With no logged-in user data, no parameters are put into the request.
                        if (Constant.mUserData != null) {
                            params.put("login_user_id", Constant.mUserData.id);
                            params.put("encircle_name", trimName);
                            params.put("encircle_image", enCircleImg);
                            params.put("encircle_banner_image", enCircleBannerImg);
                            params.put("encircle_dscribing_content", trimDiscrip);
                            // The circle type goes out only after the switch has been touched,
                            // because circleType starts at 0.
                            if (circleType != 0) {
                                params.put("encircle_config_label", String.valueOf(circleType));
                            }
                            Log.e("wqq", "这里创建的参数：" + params);
                        }
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanCreatEnCircle response) {
                        if (response == null) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            UtilsToast.showToast(ActivityCreateAndEditCircles.this, "创建圈子成功,正在跳转，请稍等");
                            Log.e("wqq", "这里创建的--" + response);
                            progressBar.setVisibility(View.GONE);
                            if (response.getData() != null) {
                                // On success it sets result 1025, broadcasts "have_new_circle" so
                                // other screens can refresh, opens CircleHomeActivity with the new
                                // id and JumpCircleType "1", and then finishes.
                                if (status == 0) {
                                    int id = response.getData().getId();
                                    progressBar.setVisibility(View.GONE);
                                    setResult(1025);
                                    Intent intent = new Intent();
                                    intent.setAction("have_new_circle");//发送广播  给首页 跟个圈子作出刷新
                                    sendBroadcast(intent);
                                    Intent Circle = new Intent(context, CircleHomeActivity.class);
                                    Circle.putExtra("id", String.valueOf(id));
                                    Circle.putExtra("JumpCircleType", "1");
                                    context.startActivity(Circle);
                                    finish();


                                }
                            }
                        }
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        UtilsToast.showToast(ActivityCreateAndEditCircles.this, failMsg);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        Log.i(TAG, "--------log--------" + error);
                        UtilsToast.showToast(ActivityCreateAndEditCircles.this, error.getMessage());
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * 编辑圈子
     */

    public void editeEncircle(final String trimName, final String trimDiscrip, final String enCircleImg, final String enCircleBannerImg) {
        // Sends the edit request; image parameters are added only when their value is non-null and
        // non-empty.
        Class<BeanEditeEncircle> c = BeanEditeEncircle.class;
        VolleyResponseListener<BeanEditeEncircle> mResponseListener = new VolleyResponseListener<BeanEditeEncircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Unlike the create request, this one reads Constant.mUserData.id without checking
                // mUserData for null first.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
                params.put("encircle_name", trimName);
                params.put("encircle_dscribing_content", trimDiscrip);
                if (enCircleImg != null && !enCircleImg.isEmpty()) {
                    params.put("encircle_image", enCircleImg);
                }
                if (enCircleBannerImg != null && !enCircleBannerImg.isEmpty()) {
                    params.put("encircle_banner_image", enCircleBannerImg);
                }
                Log.e("tag", "-------pa-------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanEditeEncircle response) {
                UtilsToast.showToast(ActivityCreateAndEditCircles.this, "编辑圈子成功");
                // The submitted relative logo path (or null) is passed on, so the local group
                // record gets the new name and logo.
                reFureshRongList(encircleId, trimName, enCircleImg);
                progressBar.setVisibility(View.GONE);
                // Result 1001 tells the screen that opened this one through startEditCircle that
                // the edit succeeded.
                setResult(1001);
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(ActivityCreateAndEditCircles.this, "编辑圈子失败");
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(ActivityCreateAndEditCircles.this, "编辑圈子出现错误");
                progressBar.setVisibility(View.GONE);
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);

    }


    /**
     * 编辑 成功   获取到远程初始化的  群组
     */
    private void reFureshRongList(String circle_id, String circle_name, String circle_logo) {
        // With no new logo, the group record is updated with a null logo path.
        if (circle_logo == null) {
            Log.e("wqq", "查询到群组的信息一条 -reFureshRongList - circle_name： " + circle_name);
            RongImManager.getInstants().updataGroupToORM(circle_id, circle_name, null);
        } else {
            // 截取到 cdn中的 路径 和远程的 url 拼接
            int last = circle_logo.lastIndexOf("/");
            // Keeps the last path segment of the new logo together with its leading slash, and
            // puts it after the directory part of the original logo URL. For example, a new path
            // "a/b/new.jpg" and an original "p/q/old.jpg" give "p/q/new.jpg". The result is also
            // written back into img_logo.
            String s = circle_logo.substring(last, circle_logo.length());
            int host = img_logo.lastIndexOf("/");
            img_logo = img_logo.substring(0, host);
            String path = img_logo + s;
            Log.e("wqq", "查询到群组的信息一条 -reFureshRongList - circle_name： " + circle_name + " ,circle_logo :" + path);
            RongImManager.getInstants().updataGroupToORM(circle_id, circle_name, path);
        }
    }


    //触屏监听
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger down, if the focused view is an EditText and the touch falls outside it, the
        // soft keyboard is hidden. The event is then passed on normally.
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
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // For all other actions this follows the default Activity dispatch: the window gets the
        // event first, and onTouchEvent runs only if the window did not consume it.
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies strictly outside
     * its window rectangle.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Edges count as outside. For a field at left 20, top 100, width 300 and height 50, x
            // must be between 20 and 320 and y between 100 and 150, both exclusive; a touch at y =
            // 150 hides the keyboard.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes each stage of the image flows. Gallery picks (2, 4) go to a crop, and gallery crops
     * (10003, 10004) go to saveCropAvator. Camera shots (6, 8) go to a crop, and camera crops
     * (10006, 10008) go to saveCameraCrop. Material-library picks (1021) are used as they are.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "调用的requestCode - " + requestCode);
        switch (requestCode) {
            // A background picked from the gallery is cropped into a file named by the current
            // timestamp. If external storage is not mounted, the method returns before any crop
            // starts.
            case 2:// 相册获取背景图回调
                if (data != null) {
                    if (resultCode == RESULT_OK) {
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            UtilsToast.showToast(this, "SD不可用");
                            return;
                        }
                        // The name is saved in background_name so saveCropAvator can find the crop
                        // output later.
                        Date d = new Date();
                        background_name = sdf.format(d);
                        Log.e(TAG, "图片调用saveCropAvator --保存 背景图 " + FileUtil.getFileByName(background_name));
                        startCircleBackGroundCrop(data.getData(), background_name);
                    } else {
                        UtilsToast.showToast(this, "照片获取失败");
                    }
                }
                break;
            // Same as the background case, but the name goes to logo_name and the square logo crop
            // is started.
            case 4:// 相册获取圈子logo回调
                if (data != null) {
                    if (resultCode == RESULT_OK) {
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            UtilsToast.showToast(this, "SD不可用");
                            return;
                        }
                        Date d = new Date();
                        logo_name = sdf.format(d);
                        Log.e(TAG, "图片调用saveCropAvator --保存 圈子logo " + FileUtil.getFileByName(logo_name));
                        startCircleLogoCrop(data.getData(), logo_name);
                    } else {
                        UtilsToast.showToast(this, "照片获取失败");
                    }
                }
                break;

            // Gallery crop results are read from the named output file, not from the returned
            // intent, because the crop was asked not to return data.
            case CROP_REQUEST_CODE_LOGO:// 照片裁切
                if (data != null) {
                    saveCropAvator(data, 1);
                }
                break;
            case CROP_REQUEST_CODE_BACKGROUND:
                if (data != null) {
                    saveCropAvator(data, 2);
                }
                break;
            // The crop both reads and writes the camera's file: photoUri is the input and a file
            // Uri of the same filePic is the output.
            case 6: // 相机获取头像回调
                if (resultCode == RESULT_OK) {
                    // cropOmageUri is kept in a field because saveCameraCrop reads the cropped
                    // image from it after the crop result arrives.
                    cropOmageUri = Uri.fromFile(filePic);
                    PhotoUtils.cropImageUri(this, photoUri, cropOmageUri, 1, 1, 77, 77, CAMERA_CROP_LOGO);
                } else {
                    UtilsToast.showToast(this, "照片获取失败");
                }
                break;
            // Background shots are cropped with the 375 and 211 figures used for gallery
            // background crops.
            case 8: // 相机获取背景图回调
                if (resultCode == RESULT_OK) {
                    cropOmageUri = Uri.fromFile(filePic);
                    PhotoUtils.cropBGImageUri(this, photoUri, cropOmageUri, 375, 211, 375, 211, CAMERA_CROP_BACKGROUND);
                } else {
                    UtilsToast.showToast(this, "照片获取失败");
                }
                break;

            // Camera crop results are decoded from cropOmageUri, not from the returned intent.
            case CAMERA_CROP_LOGO:        //相机照片返回 图片裁剪
                if (data != null) {
                    saveCameraCrop(data, 1);
                }
                break;

            case CAMERA_CROP_BACKGROUND:        //相机照片返回 图片裁剪
                if (data != null) {
                    saveCameraCrop(data, 2);
                }
                break;

            // A library pick arrives as a ready URL, so it needs no upload: it is shown at once
            // and only its relative path is kept. Result code 1023 means logo and 1024 means
            // background; any other code, or an empty path, is ignored.
            case 1021:  //素材库选图
                String path = "";
                if (data != null) {
                    path = data.getStringExtra("path");
                }
                if (!TextUtils.isEmpty(path)) {
                    if (resultCode == 1023) {
                        Glide.with(this).load(path)
                                .crossFade()
                                .placeholder(R.drawable.ic_default)
                                .error(R.drawable.ic_default)
                                .into(iv_header);
                        url_heared = CommonUtils.getRelativePath(path);

                    } else if (resultCode == 1024) {
                        Glide.with(this).load(path)
                                .crossFade()
                                .placeholder(R.drawable.ic_default)
                                .error(R.drawable.ic_default)
                                .into(iv_background);
                        url_background = CommonUtils.getRelativePath(path);
                    }
                }
                break;
        }

    }


    /**
     * Decodes the camera crop output from cropOmageUri; decode errors are only logged. If a bitmap
     * results, the spinner is shown and the upload starts.
     */
    private void saveCameraCrop(Intent data, int formwhich) {
        Log.e("wqq", "图片调用saveCropAvator !! --  ");
        if (data == null) {
            return;
        }
        Bitmap bitmap = null;
        if (data != null) {
            if (formwhich == 1) {
                try {
                    Log.e(TAG, "图片调用saveCrop -- formwhich == 1 -- " + data.getData());
                    Log.e(TAG, "图片调用saveCrop -- formwhich == 1 -- " + data.getAction());
                    // The returned intent is not read for the image; the two branches decode the
                    // same Uri.
                    bitmap =  PhotoUtils.getBitmapFromUri(cropOmageUri,this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (formwhich == 2) {
                try {
                    bitmap =  PhotoUtils.getBitmapFromUri(cropOmageUri,this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (bitmap != null) {
            progressBar.setVisibility(View.VISIBLE);
            showDrawableIntoImageview(formwhich, bitmap);
        }


    }


    /**
     * Decodes the gallery crop output from the file named when the pick came back. It works only
     * if that name is set for the matching type: logo_name for 1, background_name for 2.
     */
    private void saveCropAvator(Intent data, int formwhich) {
        Log.e("wqq", "图片调用saveCropAvator !! --  ");
        if (data == null) {
            return;
        }
        // && binds tighter than ||, so this reads as (logo with a name) or (background with a
        // name).
        if (formwhich == 1 && logo_name != null && !TextUtils.isEmpty(logo_name) || (formwhich == 2 && background_name != null && !TextUtils.isEmpty(background_name))) {
            Bitmap bitmap = null;
            if (data != null) {
                if (formwhich == 1) {
                    try {
                        Log.e(TAG, "图片调用saveCropAvator -- formwhich == 1 -- " + FileUtil.getFileByName(logo_name));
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
                progressBar.setVisibility(View.VISIBLE);
                showDrawableIntoImageview(formwhich, bitmap);
            }
        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and returns it as Base64. Base64.DEFAULT wraps
     * lines every 76 characters; a null bitmap encodes zero bytes.
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        //压缩图片 100表示不压缩，把压缩后的数据存放到bos中
        byte[] bytes = new byte[0];
        if (bit != null) {
            bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            //把压缩后的数据bos存放到字节数组中
            bytes = bos.toByteArray();
        }
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }


    /**
     * Uploads the bitmap as the "src" parameter. On success it stores the returned relative path
     * for the logo (pos 1) or the background (any other pos) and shows the bitmap in that view.
     * Every callback hides the spinner that the caller showed.
     */
    private void showDrawableIntoImageview(final int pos, final Bitmap bitmap) {
        Log.e("wqq", "图片即将上传。。");
        VolleyRequestManager.add(this, UploadImgBean.class, new VolleyResponseListener<UploadImgBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                // With no logged-in user data, the image is not added to the request.
                if (Constant.mUserData != null) {
                    String bitmap_str = Bitmap2StrByBase64(bitmap);
                    params.put("src", bitmap_str);
                }
            }

            @Override
            public void onSuccessResponse(Context context, UploadImgBean response) {
                if (response == null) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    UtilsToast.showToast(ActivityCreateAndEditCircles.this, "图片上传成功");
                    Log.e("wqq", "图片上传成功" + response);
                    // The logo view crops to fill its bounds; the background view stretches to fit
                    // exactly.
                    if (pos == 1) {
                        url_heared = response.getData().getRelative_path();
                        iv_header.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        iv_header.setImageBitmap(bitmap);
                    } else {
                        url_background = response.getData().getRelative_path();
                        iv_background.setScaleType(ImageView.ScaleType.FIT_XY);
                        iv_background.setImageBitmap(bitmap);
                    }
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressBar.setVisibility(View.GONE);
                UtilsToast.showToast(ActivityCreateAndEditCircles.this, "图片上传失败");
                Log.e("wqq", "图片上传失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                UtilsToast.showToast(ActivityCreateAndEditCircles.this, "图片上传失败");
                Log.e("wqq", "图片上传失败" + error);
            }
        });
    }

    /**
     * Asks a crop activity for a square crop 77dp wide; on a 3.0-density screen the output is 231
     * by 231 px.
     */
    private void startCircleLogoCrop(Uri uri, String name) {
        int density = 77;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_UNSPECIFIED);

        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", (int) (density * getResources().getDisplayMetrics().density));
        intent.putExtra("outputY", (int) (density * getResources().getDisplayMetrics().density));
        // return-data false makes the crop app write to the "output" file instead of sending the
        // bitmap back in the result intent; saveCropAvator later reads that file by the same name.
        intent.putExtra("return-data", false);
        intent.putExtra("output", Uri.fromFile(FileUtil.getFileByName(name)));
        startActivityForResult(intent, CROP_REQUEST_CODE_LOGO);
    }

    /**
     * Crops to a 375:211 ratio, written to the named file; the width read into the first local is
     * not used.
     */
    private void startCircleBackGroundCrop(Uri uri, String name) {
        int width = getResources().getDisplayMetrics().widthPixels;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 375);
        intent.putExtra("aspectY", 211);
        intent.putExtra("aspectY", 211);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", (int) (375 * getResources().getDisplayMetrics().density));
        // The output size is 375 by 211 dp in pixels; on a 2.0-density screen that is 750 by 422
        // px.
        intent.putExtra("outputY", (int) (211 * getResources().getDisplayMetrics().density));
        intent.putExtra("return-data", false);

        intent.putExtra("output", Uri.fromFile(FileUtil.getFileByName(name)));
        startActivityForResult(intent, CROP_REQUEST_CODE_BACKGROUND);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO_PERMISSION:
                // Only the first result is checked. On a grant, the capture resumes with
                // imageType, which onClick set before the popup opened.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto(imageType);//拿到权限后 执行拍照 并写入本地
                } else {
                    Toast.makeText(this, "CAMERA PERMISSION DENIED", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }


    }


    /**
     * Asks VolleyManager to cancel pending requests before the views go away, then clears the
     * bitmaps of iv_back and iv_background.
     */
    @Override
    protected void onDestroy() {
        VolleyManager.INSTANCE.cancleAllRequest();
        iv_back.setImageBitmap(null);
        iv_background.setImageBitmap(null);
        super.onDestroy();
    }


}
