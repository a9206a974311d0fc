/*
 * Lets the user edit an existing circle's name, description, logo and background, then sends the
 * changes to the server. Launch extras are read into fields once at startup and shown in the form.
 * Each image can come from a material library screen, the system gallery or the camera; gallery
 * and camera images pass through a system crop step and are then Base64-encoded and uploaded.
 * onActivityResult routes each request code to the next step, and fields such as imageType,
 * filePic, photoUri and cropOmageUri carry state between those steps. Upload replies store server
 * relative paths, which the submit step sends with the trimmed text.
 */
package com.garmeza.app.circle.activity;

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
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.app.ActivitySucaiChoose;
import com.garmeza.app.circle.ActivityCreateAndEditCircles;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.bean.UploadImgBean;
import com.garmeza.bean.http.BeanEditeEncircle;
import com.garmeza.common.Constant;
import com.garmeza.pinyiim.RongImManager;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.FileUtil;
import com.garmeza.util.PermissionUtil;
import com.garmeza.util.PhotoUtils;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.garmeza.util.UtilGroupChat;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EditCircleActivity extends GarmeZaBaseActivity {
    private static final String TAG = "EditCircleActivity";
    public static String DIRECTORY_DCIM = "DCIM";
    public static final String IMAGE_UNSPECIFIED = "image/*";
    /**
     * Request codes 10003 and 10004 come back from the gallery crop, and 10006 and 10008 from the
     * camera crop. onActivityResult also dispatches on the literal codes 2, 4, 6, 8 and 1021, so
     * any new code must not collide with these.
     */
    public static final int CROP_REQUEST_CODE_LOGO = 10003;
    public static final int CROP_REQUEST_CODE_BACKGROUND = 10004;
    /**
     * Used only for the camera permission request; onRequestPermissionsResult resumes takePhoto
     * with imageType when this request is granted.
     */
    public static final int REQUEST_TAKE_PHOTO_PERMISSION = 10005;
    public static final int CAMERA_CROP_LOGO = 10006;
    public static final int CAMERA_CROP_BACKGROUND = 10008;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.iv_bg_pic)
    ImageView ivBgPic;
    @Bind(R.id.iv_bg_camera)
    ImageView ivBgCamera;
    @Bind(R.id.iv_avatar_camera)
    ImageView ivAvatarCamera;
    @Bind(R.id.et_circle_name)
    EditText etCircleName;
    @Bind(R.id.et_circle_desc)
    EditText etCircleDesc;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Copies of the launch extras, filled by initIntent. encircleId is sent with every edit
     * request and also identifies the group in the local update after success.
     */
    private String name;
    private String img_logo;
    private String describing;
    private String img_background;
    private String encircleId;
    /**
     * Server relative paths of a newly chosen logo and background. They stay null until an upload
     * or a library pick succeeds, and clickCommit only sends the ones that are non-empty.
     */
    private String url_heared;
    private String url_background;
    /**
     * Full path of the latest library pick, for either image, or of the latest uploaded logo;
     * after a successful edit it is appended to the circle_refresh event message.
     */
    private String absolute_path = "";
    /**
     * Optional launch extra. The value "0" shows the pay-success popup on first focus; "0" or "1"
     * makes a successful edit open CircleHomeActivity instead of posting circle_refresh.
     */
    private String show_pay_message;
    /**
     * filePic and photoUri point at the camera output created in takePhoto. They must survive
     * until the camera result arrives with code 6 or 8, where the same file becomes the crop
     * target.
     */
    private File filePic;
    private PermissionUtil permissionUtil;
    private Uri photoUri;
    private Uri cropOmageUri;
    private String logo_name;
    private String background_name;
    /**
     * Created in initIntent and used to name gallery crop files after the current time, so it must
     * exist before any gallery result is handled.
     */
    private SimpleDateFormat sdf;
    /**
     * Set by the click handler before the image popup opens, and read again after a permission
     * grant so takePhoto knows which image to replace.
     */
    private int imageType = 0;//头像为1，背景为2
    private String path = Environment.getExternalStorageDirectory() + File.separator
            + Environment.DIRECTORY_DCIM + File.separator;
    private CommonPopupWindow commonPopupWindow;
    /**
     * Guards onWindowFocusChanged, which can run many times, so the pay-success popup is shown at
     * most once per activity instance.
     */
    private boolean isPopView = false;

    /**
     * Copies all extras from the given intent onto a fresh intent for this activity. A null
     * argument launches it with no extras, so every field read in initIntent stays null.
     */
    public static void JumpTo(Context context, Intent bundle) {

        Intent intent = new Intent(context, EditCircleActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override

    protected int getLayoutViewId() {
        return R.layout.activity_edit_circle;
    }

    @Override
    protected void data() {

    }

    @Override
    protected void init() {
        // initIntent must run before setCircleInfo, which reads the fields it fills.
        initIntent();
        setCircleInfo();
        // The return value is ignored: when permissions are missing, the request is made and the
        // screen carries on either way.
        isGrantExternalRW(this);
    }

    @Override
    protected void setListener() {

    }


    @Override
    protected void getNetworkData() {

    }

    /**
     * Reached through the binder's debouncing listeners. The two camera icons set imageType before
     * opening the picker popup so that later result and permission callbacks know which image is
     * being replaced.
     */
    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.iv_bg_camera, R.id.iv_avatar_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: // 返回
                finish();
                break;
            case R.id.tv_submit: // 提交
                clickCommit();
                break;
            case R.id.iv_bg_camera: // 背景相册
                imageType = 2;
                updataRelationShipPopup(imageType);
                break;
            case R.id.iv_avatar_camera: // 头像相册
                imageType = 1;
                updataRelationShipPopup(imageType);
                break;
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Puts the circle's current data into extras that initIntent reads back under the same keys,
     * then starts this screen for a result with request code 1007. The context must be an Activity
     * for the cast to succeed, and show_pay_message is not set by this path.
     */
    public static void startEditCircle(Context context, String name, String img_avatar, String describing,
                                       String img_background, String encircle_id) {
        Intent intent = new Intent(context, EditCircleActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("img_avatar", img_avatar);
        intent.putExtra("describing", describing);
        intent.putExtra("img_background", img_background);
        intent.putExtra("encircle_id", encircle_id);
        ((Activity) context).startActivityForResult(intent, 1007);
        Log.e("TAG", "调用啦startEditCircle - img_avatar：" + img_avatar + ",describing :" + describing);
    }

    /**
     * These launch ActivityCreateAndEditCircles, not this screen, with status 0 and request code
     * 1024. The overload without circleType leaves that extra unset.
     */
    public static void startCreateCircle(Context context, int circleType) {
        Intent intent = new Intent(context, ActivityCreateAndEditCircles.class);
        intent.putExtra("status", 0);
        intent.putExtra("circleType", circleType);
        ((Activity) context).startActivityForResult(intent, 1024);
    }

    public static void startCreateCircle(Context context) {
        Intent intent = new Intent(context, ActivityCreateAndEditCircles.class);
        intent.putExtra("status", 0);
        ((Activity) context).startActivityForResult(intent, 1024);
    }

    /**
     * Checks only the write-storage permission. When it is missing on API level M or later, it
     * requests read, write and camera together with request code 1 and returns false. Because
     * request code 1 is not REQUEST_TAKE_PHOTO_PERMISSION, its result goes to the superclass in
     * onRequestPermissionsResult.
     */
    public static boolean isGrantExternalRW(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=

                PackageManager.PERMISSION_GRANTED) {

            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
            }, 1);
            return false;
        }
        return true;
    }

    private void initIntent() {
        name = getIntent().getStringExtra("name");
        img_logo = getIntent().getStringExtra("img_avatar");
        describing = getIntent().getStringExtra("describing");
        img_background = getIntent().getStringExtra("img_background");
        encircleId = getIntent().getStringExtra("encircle_id");
        show_pay_message = getIntent().getStringExtra("show_pay_message");
        // Must run before any gallery result, which formats the current time with this pattern to
        // name the crop output file.
        sdf = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
    }

    /**
     * Builds the three-source picker for the logo (type 1) or the background (any other type).
     * Each listener captures type, so a choice is routed without reading imageType again. Every
     * option dismisses the shared popup held by UtilsShowWindow, and that dismissal also removes
     * its mask view.
     */
    private void updataRelationShipPopup(final int type) {
        View view = View.inflate(this, R.layout.pop_garmeza_create_circle, null);
        TextView sucaiku = view.findViewById(R.id.circle_update_profit_popup_agree);
        TextView xitongxiangce = view.findViewById(R.id.circle_update_profit_popup_no);
        TextView circle_camera = view.findViewById(R.id.tv_circle_camera);
        TextView tv_show_title = view.findViewById(R.id.tv_show_title);
        TextView cancle = view.findViewById(R.id.circle_update_profit_popup_cancle);
        tv_show_title.setVisibility(View.VISIBLE);
        String titleStr;
        if (type == 1) {
            titleStr = "上传圈子LOGO图";
        } else {
            titleStr = "上传圈子背景图";
        }
        tv_show_title.setText(titleStr);
        // The popup is anchored to rlRootView, and the 190 dp value is converted to pixels before
        // it is passed.
        UtilsShowWindow.showNoticePop(this, view, rlRootView, "#4d545e", UtilGroupChat.DensityUtil.dip2px(this, 190), true);
        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UtilsShowWindow.removeMaskView();
            }
        });

        // 素材库
        sucaiku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The library's answer is handled under request code 1021 in onActivityResult:
                // result code 1023 updates the logo and 1024 updates the background.
                ActivitySucaiChoose.startSuCaiActivity(EditCircleActivity.this, String.valueOf(type));
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });

        // 系统相册
        xitongxiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gallery picks use request code 4 for the logo and 2 for the background;
                // onActivityResult then crops them to different aspect ratios.
                if (type == 1) {
                    Intent heared = new Intent(Intent.ACTION_PICK, null);
                    heared.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
                    startActivityForResult(heared, 4);
                } else {
                    Intent background = new Intent(Intent.ACTION_PICK, null);
                    background.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
                    startActivityForResult(background, 2);
                }
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });

        circle_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API level M and later, the camera permission is checked first. If it is
                // missing, the request goes out with REQUEST_TAKE_PHOTO_PERMISSION, and the photo
                // is taken later from onRequestPermissionsResult using imageType, which the click
                // handler set to this same type.
                permissionUtil = new PermissionUtil();
                if (permissionUtil.checkMarshMellowPermission()) {
                    if (permissionUtil.verifyPermissions(EditCircleActivity.this, permissionUtil.getCameraPermissions())) {
                        takePhoto(type);
                    } else {
                        ActivityCompat.requestPermissions(EditCircleActivity.this, permissionUtil.getCameraPermissions(), REQUEST_TAKE_PHOTO_PERMISSION);
                    }
                } else {
                    takePhoto(type);
                }
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });

        // 取消
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });

    }

    /**
     * Creates a public image file and wraps it in a Uri that the camera app may write to. It then
     * launches capture with code 6 for the logo or 8 for the background; the two branches differ
     * only in that code. From API level N a FileProvider content Uri is used, because passing a
     * file Uri to another app throws there. If the file cannot be created, no capture is started.
     */
    private void takePhoto(int type) {
        if (type == 1) { // 是圈子logo
            if (PhotoUtils.hasSdcard()) {
                try {
                    filePic = PhotoUtils.createPublicImageFile();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoUri = FileProvider.getUriForFile(EditCircleActivity.this,
                                "com.garmeza.FileProvider", filePic);
                    } else {
                        photoUri = Uri.fromFile(filePic);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    UtilsToast.showToast(this, "照片获取失败");
                    return;
                }
                PhotoUtils.takePicture(EditCircleActivity.this, photoUri, 6);
            } else {
                Toast.makeText(this, "设备没有SD卡！", Toast.LENGTH_SHORT).show();
                Log.e("asd", "设备没有SD卡");
            }
        } else { // 是圈子背景
            if (PhotoUtils.hasSdcard()) {
                try {
                    filePic = PhotoUtils.createPublicImageFile();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoUri = FileProvider.getUriForFile(EditCircleActivity.this,
                                "com.garmeza.FileProvider", filePic);
                    } else {
                        photoUri = Uri.fromFile(filePic);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    UtilsToast.showToast(this, "照片获取失败");
                    return;
                }
                PhotoUtils.takePicture(EditCircleActivity.this, photoUri, 8);
            } else {
                Toast.makeText(this, "设备没有SD卡！", Toast.LENGTH_SHORT).show();
                Log.e("asd", "设备没有SD卡");
            }
        }
    }

    /**
     * 使用系统当前日期加以调整作为照片的名称
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        return "IMG_promecn_" + sdf.format(date);

    }

    /**
     * Fills the form from the launch extras and applies each value only when it is non-empty. The
     * logo shows ic_default while loading and on failure, while the background has no placeholder.
     * url_heared and url_background are not set here, so unchanged images are not resent.
     */
    private void setCircleInfo() {
        if (name != null && !TextUtils.isEmpty(name)) {
            etCircleName.setText(name);
        }
        if (describing != null && !TextUtils.isEmpty(describing)) {
            etCircleDesc.setText(describing);
        }
        if (img_background != null && !TextUtils.isEmpty(img_background)) {
            Glide.with(this)
                    .load(img_background)
                    .into(ivBgPic);
        }
        if (img_logo != null && !TextUtils.isEmpty(img_logo)) {
            Glide.with(this)
                    .load(img_logo)
                    .placeholder(R.drawable.ic_default)
                    .error(R.drawable.ic_default)
                    .into(ivAvatarCamera);
        }
    }

    /**
     * Both text fields are required after trimming. An image path is passed only when a new image
     * was uploaded or picked on this screen; otherwise an empty string is passed. For example,
     * picking only a new background calls editeEncircle(name, desc, "", url_background).
     */
    private void clickCommit() {
        final String trimName = etCircleName.getText().toString().trim();
        final String trimDiscrip = etCircleDesc.getText().toString().trim();

        if (TextUtils.isEmpty(trimName)) {
            UtilsToast.showToast(this, "请填写您的圈子名称");
            return;
        }
        if (TextUtils.isEmpty(trimDiscrip)) {
            UtilsToast.showToast(this, "请填写您的圈子简介");
            return;
        }
        if (!TextUtils.isEmpty(url_background) && !TextUtils.isEmpty(url_heared)) {
            progressBar.setVisibility(View.VISIBLE);
            editeEncircle(trimName, trimDiscrip, url_heared, url_background);
        } else if (!TextUtils.isEmpty(url_background)) {
            progressBar.setVisibility(View.VISIBLE);
            editeEncircle(trimName, trimDiscrip, "", url_background);
        } else if (!TextUtils.isEmpty(url_heared)) {
            progressBar.setVisibility(View.VISIBLE);
            editeEncircle(trimName, trimDiscrip, url_heared, "");
        } else {
            progressBar.setVisibility(View.VISIBLE);
            editeEncircle(trimName, trimDiscrip, "", "");
        }
    }

    /**
     * Posts the edit through VolleyRequestManager, which builds the request for BeanEditeEncircle
     * and takes its parameters from configParams. The request is tagged with this activity so
     * onDestroy can cancel it.
     */
    public void editeEncircle(final String trimName, final String trimDiscrip, final String enCircleImg, final String enCircleBannerImg) {
        VolleyResponseListener<BeanEditeEncircle> mResponseListener = new VolleyResponseListener<BeanEditeEncircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Reads Constant.mUserData.id without a null check, so a logged-in user is a
                // precondition of submitting.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
                params.put("encircle_name", trimName);
                params.put("encircle_dscribing_content", trimDiscrip);
                // Empty image values are left out rather than sent, so the request only carries
                // the images the user replaced.
                if (enCircleImg != "" && !enCircleImg.isEmpty()) {
                    params.put("encircle_image", enCircleImg);
                }
                if (enCircleBannerImg != "" && !enCircleBannerImg.isEmpty()) {
                    params.put("encircle_banner_image", enCircleBannerImg);
                }
                Log.e("tag", "-------pa-------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanEditeEncircle response) {
                UtilsToast.showToast(EditCircleActivity.this, "编辑圈子成功");
                // Updates the locally stored group with the new name and, when a logo was sent, a
                // logo path rebuilt from it. This happens before the screen closes.
                reFureshRongList(encircleId, trimName, enCircleImg);

                progressBar.setVisibility(View.GONE);
                Log.e("tag", "-------pa----ssss---");
                GarmeZaEventBusBean busBean = new GarmeZaEventBusBean();
                // With show_pay_message "0" or "1", this opens the circle home and posts
                // circle_setting_finish. Otherwise it posts circle_refresh, with the name and
                // absolute_path joined by "_#_"; for example, name Run and path /a/b.jpg give
                // "Run_#_/a/b.jpg".
                if (show_pay_message != null && (show_pay_message.equals("0") || show_pay_message.equals("1"))) {
                    // 打开圈子首页
                    Intent Circle = new Intent(context, CircleHomeActivity.class);
                    Circle.putExtra("id", encircleId);
                    Circle.putExtra("JumpCircleType", "2");
                    context.startActivity(Circle);
                    busBean.setType("circle_setting_finish");
                } else {
                    busBean.setType("circle_refresh");
                    busBean.setMessage(trimName + "_#_" + absolute_path);
                }
                EventBus.getDefault().post(busBean);
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // On failure or a network error only the spinner is hidden. The form and uploaded
                // paths are kept, so the user can submit again.
                UtilsToast.showToast(EditCircleActivity.this, "编辑圈子失败");
                progressBar.setVisibility(View.GONE);
                Log.e("tag", "-------pa----fff---" + failMsg.toString());
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(EditCircleActivity.this, "编辑圈子出现错误");
                Log.e("tag", "-------pa----eeee---" + error.toString());
                progressBar.setVisibility(View.GONE);
            }
        };
        VolleyRequestManager.add(EditCircleActivity.this, BeanEditeEncircle.class, mResponseListener).setTag(this);
    }

    /**
     * Keeps the last segment of circle_logo, including its slash, and appends it to everything
     * before the last slash of url_heared. clickCommit passes url_heared itself, so with
     * "img/x/a.jpg" the segment is "/a.jpg", url_heared is reassigned to "img/x" and the stored
     * path is "img/x/a.jpg".
     */
    private void reFureshRongList(String circle_id, String circle_name, String circle_logo) {
        // No logo was sent, so the group is updated with an empty logo path.
        if (TextUtils.isEmpty(circle_logo)) {
            Log.e("wqq", "查询到群组的信息一条 -reFureshRongList - circle_name： " + circle_name);
            RongImManager.getInstants().updataGroupToORM(circle_id, circle_name, "");
        } else {
            int last = circle_logo.lastIndexOf("/");
            String s = circle_logo.substring(last, circle_logo.length());

            int host = url_heared.lastIndexOf("/");
            url_heared = url_heared.substring(0, host);
            String path = url_heared + s;

            Log.e("wqq", "查询到群组的信息一条 -reFureshRongList - circle_name： " + circle_name + " ,circle_logo :" + path);
            RongImManager.getInstants().updataGroupToORM(circle_id, circle_name, path);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN can hide the keyboard, and only when the focused view is an EditText
        // and the touch lands outside it; the event is then dispatched normally.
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
        return onTouchEvent(ev);
    }

    /**
     * Compares the event's x and y with the view's rectangle in window coordinates, using
     * exclusive edges, so a touch exactly on the border counts as outside. For example, an
     * EditText at (20, 300) sized 400 x 80 keeps the keyboard for x strictly between 20 and 420
     * and y strictly between 300 and 380. Returns false for a null or non-EditText focus.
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
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * An image goes through up to three round trips: pick or capture (4, 2, 6, 8), then crop
     * (10003, 10004, 10006, 10008), then upload. Code 1021 skips cropping and uploading: the
     * library path is shown directly and converted to a relative path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "调用的requestCode - " + requestCode);
        switch (requestCode) {
            case 4: // 相册选取圈子logo

                // A null data intent is ignored without a toast; the failure toast appears only
                // when data is present but the result is not OK.
                if (data != null) {
                    if (resultCode == RESULT_OK) {
                        // Handling stops when external storage is not mounted, since the crop
                        // output is written to a file.
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            UtilsToast.showToast(this, "SD不可用");
                            return;
                        } else {
                            Date d = new Date();
                            // The crop writes to a file named after the current time. logo_name is
                            // kept because saveCropAvator reads the cropped file back under the
                            // same name.
                            logo_name = sdf.format(d);
                            Log.e(TAG, "图片调用saveCropAvator --保存 圈子logo " + FileUtil.getFileByName(logo_name));
                            startCircleLogoCrop(data.getData(), logo_name);
                        }
                    } else {
                        UtilsToast.showToast(this, "照片获取失败");
                    }
                }
                break;
            case 2:// 相册选取背景图
                if (data != null) {
                    if (resultCode == RESULT_OK) {
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            UtilsToast.showToast(this, "SD不可用");
                            return;
                        } else {
                            Date d = new Date();
                            background_name = sdf.format(d);
                            Log.e(TAG, "图片调用saveCropAvator --保存 背景图 " + FileUtil.getFileByName(background_name));
                            startCircleBackGroundCrop(data.getData(), background_name);
                        }
                    } else {
                        UtilsToast.showToast(this, "照片获取失败");
                    }
                }
                break;
            case 6: // 头像相机
                // Camera results are not checked for data, because the image was written to
                // filePic. The crop reads photoUri and writes back into that same file through a
                // file Uri.
                if (resultCode == Activity.RESULT_OK) {
                    cropOmageUri = Uri.fromFile(filePic);
                    // The logo crop is 1:1 at 77 x 77, while the background crop below uses a
                    // 375:211 ratio at 375 x 211.
                    PhotoUtils.cropImageUri(this, photoUri, cropOmageUri, 1, 1, 77, 77, CAMERA_CROP_LOGO);
                } else {
                    UtilsToast.showToast(this, "照片获取失败");
                }
                break;
            case 8:// 背景相机
                if (resultCode == Activity.RESULT_OK) {
                    cropOmageUri = Uri.fromFile(filePic);
                    PhotoUtils.cropBGImageUri(this, photoUri, cropOmageUri, 375, 211, 375, 211, CAMERA_CROP_BACKGROUND);
                } else {
                    UtilsToast.showToast(this, "照片获取失败");
                }
                break;

            case CROP_REQUEST_CODE_LOGO: // 相册图片裁剪完成 圈子logo
                // Gallery crops are read back from the named file, not from data, which only has
                // to be non-null for the upload to proceed.
                if (data != null) {
                    saveCropAvator(data, 1);
                }
                break;
            case CROP_REQUEST_CODE_BACKGROUND: // 相册图片裁剪完成 背景图
                if (data != null) {
                    saveCropAvator(data, 2);
                }
                break;
            case CAMERA_CROP_LOGO: // 相机调用完成截取 设置图片
                // Camera crops are decoded from cropOmageUri rather than from the returned intent.
                if (data != null) {
                    saveCameraCrop(data, 1);
                }
                break;
            case CAMERA_CROP_BACKGROUND: // 相机调用完成截取
                if (data != null) {
                    saveCameraCrop(data, 2);
                }
                break;
            // The library's result code picks the target: 1023 replaces the logo preview and
            // url_heared, and 1024 replaces the background preview and url_background. Any
            // non-null data sets absolute_path, whatever the result code.
            case 1021: //从素材库获取的LOGO和背景
                String path = "";
                if (data != null) {
                    path = data.getStringExtra("path");
                    absolute_path = path;
                }
                if (!TextUtils.isEmpty(path)) {
                    if (resultCode == 1023) {
                        Glide.with(this)
                                .load(path)
                                .crossFade()
                                .placeholder(R.drawable.ic_default)
                                .error(R.drawable.ic_default)
                                .into(ivAvatarCamera);
                        // Only the relative form is kept for submission; Glide loads the full
                        // path.
                        url_heared = CommonUtils.getRelativePath(path);
                    } else if (resultCode == 1024) {
                        Glide.with(this)
                                .load(path)
                                .crossFade()
                                .placeholder(R.drawable.ic_default)
                                .error(R.drawable.ic_default)
                                .into(ivBgPic);
                        url_background = CommonUtils.getRelativePath(path);
                    }
                }
                break;
        }
    }

    /**
     * 相机剪切完成读取图片，通过网络请求传到服务器
     */
    private void saveCameraCrop(Intent data, int formwhich) {
        // Both branches decode the same cropOmageUri, so formwhich only decides which preview and
        // path the upload updates. A decode error is printed and leaves bitmap null, and then
        // nothing is uploaded.
        Log.e("wqq", "图片调用saveCropAvator !! --  ");
        Bitmap bitmap = null;
        if (data != null) {
            try {
                if (formwhich == 1) {
                    //圈子头像
                    Log.e(TAG, "图片调用saveCrop -- formwhich == 1 -- " + data.getData());
                    Log.e(TAG, "图片调用saveCrop -- formwhich == 1 -- " + data.getAction());
                    bitmap =  PhotoUtils.getBitmapFromUri(cropOmageUri, this);
                } else if (formwhich == 2) {
                    //圈子背景
                    bitmap =  PhotoUtils.getBitmapFromUri(cropOmageUri, this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bitmap != null) {
            progressBar.setVisibility(View.VISIBLE);
            showDrawableIntoImageview(formwhich, bitmap);
        }
    }

    /**
     * 相册剪切完成读取图片，通过网络请求传到服务器
     */
    private void saveCropAvator(Intent data, int formwhich) {
        // Returns early when the matching file name was never set, which happens unless a gallery
        // pick came first. Otherwise it decodes the cropped file by name; decodeFile gives null
        // for a missing or unreadable file, and then nothing is uploaded.
        Log.e("wqq", "图片调用saveCropAvator !! --  ");
        if (data != null) {
            if (formwhich == 1) {
                //圈子头像
                if (logo_name == null || TextUtils.isEmpty(logo_name)) {
                    return;
                }
            } else if (formwhich == 2) {
                //圈子背景
                if (background_name == null || TextUtils.isEmpty(background_name)) {
                    return;
                }
            }

            Bitmap bitmap = null;
            if (data != null) {
                try {
                    if (formwhich == 1) {
                        //圈子头像
                        Log.e(TAG, "图片调用saveCropAvator -- formwhich == 1 -- " + FileUtil.getFileByName(logo_name));
                        bitmap = BitmapFactory.decodeFile(String.valueOf(FileUtil.getFileByName(logo_name)));
                    } else if (formwhich == 2) {
                        //圈子背景
                        Log.e(TAG, "图片调用saveCropAvator -- formwhich == 2 -- " + FileUtil.getFileByName(background_name));
                        bitmap = BitmapFactory.decodeFile(String.valueOf(FileUtil.getFileByName(background_name)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bitmap != null) {
                progressBar.setVisibility(View.VISIBLE);
                showDrawableIntoImageview(formwhich, bitmap);
            }
        }
    }

    /**
     * 将bitmap以JPEG格式编码为Base64字符串
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        // Returns the Base64 text of a quality-100 JPEG, about 4/3 of the JPEG size.
        // Base64.DEFAULT inserts line breaks, and the whole string goes into one form parameter. A
        // null bitmap encodes zero bytes.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] bytes = new byte[0];
        if (null != bit) {
            bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);//参数100表示不压缩
            bytes = bos.toByteArray();
        }
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    private void showDrawableIntoImageview(final int pos, final Bitmap bitmap) {
        // Uploads the bitmap and, only after the server answers, shows it in the matching
        // ImageView and stores the returned paths. The caller shows the spinner first, and every
        // callback branch hides it.
        Log.e("wqq", "图片即将上传。。");
        VolleyResponseListener<UploadImgBean> mResponseListener = new VolleyResponseListener<UploadImgBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Without a logged-in user, the src parameter is left out of the request.
                if (Constant.mUserData != null) {
                    String bitmap_str = Bitmap2StrByBase64(bitmap);
                    params.put("src", bitmap_str);
                }
            }

            @Override
            public void onSuccessResponse(Context context, UploadImgBean response) {
                if (response == null) {
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                UtilsToast.showToast(EditCircleActivity.this, "图片上传成功");
                Log.e("wqq", "图片上传成功" + response);
                // Only a logo upload updates absolute_path. A background upload keeps the previous
                // value, and that value is what goes into the later refresh event.
                if (pos == 1) {
                    url_heared = response.getData().getRelative_path();
                    absolute_path = response.getData().getAbsolute_path();
                    ivAvatarCamera.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ivAvatarCamera.setImageBitmap(bitmap);
                } else {
                    url_background = response.getData().getRelative_path();
                    ivBgPic.setScaleType(ImageView.ScaleType.FIT_XY);
                    ivBgPic.setImageBitmap(bitmap);
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressBar.setVisibility(View.GONE);
                UtilsToast.showToast(EditCircleActivity.this, "图片上传失败");
                Log.e("wqq", "图片上传失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                UtilsToast.showToast(EditCircleActivity.this, "图片上传失败");
                Log.e("wqq", "图片上传失败" + error);
            }
        };
        VolleyRequestManager.add(EditCircleActivity.this, UploadImgBean.class, mResponseListener).setTag(this);
    }

    /**
     * 处理系统裁剪的方法(圈子头像裁剪)
     */
    private void startCircleLogoCrop(Uri uri, String name) {
        // Asks the system crop activity for a square crop. Because return-data is false, the
        // result is written to the named file rather than returned in the intent, and
        // saveCropAvator reads that file after code 10003.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // The output size is 77 dp converted to pixels and passed as an int. At density 3.0 that
        // is 231 x 231.
        intent.putExtra("outputX", (int) (77 * getResources().getDisplayMetrics().density));
        intent.putExtra("outputY", (int) (77 * getResources().getDisplayMetrics().density));
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(FileUtil.getFileByName(name)));
        startActivityForResult(intent, CROP_REQUEST_CODE_LOGO);
    }

    /**
     * Works like the logo crop but with a 375:211 frame, and its result arrives under code 10004.
     */
    private void startCircleBackGroundCrop(Uri uri, String name) {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 375);
        intent.putExtra("aspectY", 211);
        intent.putExtra("aspectY", 211);
        // At density 3.0 this gives 1125 x 633, which keeps the 375:211 ratio of the aspect
        // extras.
        intent.putExtra("outputX", (int) (375 * getResources().getDisplayMetrics().density));
        intent.putExtra("outputY", (int) (211 * getResources().getDisplayMetrics().density));
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(FileUtil.getFileByName(name)));
        startActivityForResult(intent, CROP_REQUEST_CODE_BACKGROUND);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the camera permission request is handled here. When granted, it resumes takePhoto
        // with the imageType set before the popup opened; when denied, it just shows a toast.
        if (requestCode == REQUEST_TAKE_PHOTO_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto(imageType);
            } else {
                Toast.makeText(this, "CAMERA PERMISSION DENIED", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flag is set once the popup has been shown, so later focus changes skip it.
        if (!isPopView) {
            // 展示 PopupWindow
            if (show_pay_message != null && show_pay_message.equals("0")) {
                showPaySuccess(rlRootView);
                isPopView = true;
            }
        }
    }

    /**
     * Returns early if the popup is already showing. Otherwise it measures the inflated layout so
     * the popup can be sized to its content, sets the background level to 0.5 and centres the
     * popup on v.
     */
    public void showPaySuccess(View v) {
        if (null != commonPopupWindow && commonPopupWindow.isShowing())
            return;
        View upView = LayoutInflater.from(this).inflate(R.layout.pop_circle_pay_success, null);
        CommonUtils.measureWidthAndHeight(upView);
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(upView)
                .setWidthAndHeight(upView.getMeasuredWidth(), upView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .create();
        upView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonPopupWindow.dismiss();
            }
        });
        commonPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, which includes both the edit and the image
        // upload requests, so their callbacks stop after the screen is destroyed.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }
}
