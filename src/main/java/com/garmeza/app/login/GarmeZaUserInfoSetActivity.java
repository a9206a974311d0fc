/*
 * Lets a user finish a profile with a nickname, a sex and an avatar, saves it to the server and
 * then opens ChooseLabelActivity. onCreate reads the phone number and avatar URL from the
 * launching intent, fills the views and wires the click handlers. The avatar can come from a
 * material chooser, the gallery or the camera. Gallery and camera images pass a permission check
 * and the system crop screen, which writes into filePic, and are then compressed with Luban before
 * being shown in the round head view. On submit the image shown in that view is sent as Base64 PNG
 * with the nickname and sex flag; the profile is then fetched again, cached and serialized before
 * the next screen opens.
 */
package com.garmeza.app.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.base.util.SerializeUtil;
import com.base.util.SharedPreferencesUtil;
import com.garmeza.R;
import com.garmeza.app.ActivityGuide;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.ActivitySucaiChoose;
import com.garmeza.bean.BeanUserInfoInstance;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.bean.http.feature.BeanSetUserInfo;
import com.garmeza.bean.http.personal.BeanUserinformation;
import com.garmeza.common.Constant;
import com.garmeza.util.CircleImageView;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.PermissionUtil;
import com.garmeza.util.PhotoUtils;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.garmeza.util.SnackBarUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilGroupChat;
import com.garmeza.util.UtilsShowWindow;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class GarmeZaUserInfoSetActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "GarmeZaUserInfoSetActivit";
    private LinearLayout ll_root;
    private EditText et_nickname;
    private Context mContext;
    private String headUrl;
    /**
     * Holds the last compressed avatar for display; on submit it is replaced by whatever civ_head
     * currently shows, and that bitmap is the one configParams encodes.
     */
    private Bitmap bitmap;
    private PermissionUtil permissionUtil;
    /**
     * Each request code is distinct, so onRequestPermissionsResult and onActivityResult can tell
     * which flow a callback belongs to.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1011;
    private static final int REQUEST_ALBUM_PERMISSION = 1012;
    private static final int HEAD_ALBUM = 1002;//头像相册
    private static final int HEAD_CAMERA = 1003;//头像拍照
    private static final int HEAD_CROP = 1004;//裁剪图片
    private static final int HEAD_PIC_SUNMIT = 1005;//提交头像
    private ImageView iv_camera;
    private CircleImageView civ_head;
    /**
     * Camera output target and later the crop source; openCamera builds it as a FileProvider
     * content URI on Android 7.0 and above and as a file URI below that.
     */
    private Uri photoUri;
    /**
     * File URI of filePic that the crop screen writes into; the HEAD_CROP branch hands its path to
     * compressionImage.
     */
    private Uri cropImageUri;
    /**
     * Created anew by openCamera or openAlbum before the picker launches, so the HEAD_ALBUM and
     * HEAD_CAMERA branches need one of those to have run in this instance first.
     */
    private File filePic;
    private String nickname;
    /**
     * Starts at "2", the same value the female button sets, so a user who never touches the group
     * is sent as "2".
     */
    private String sexFlag = "2";
    private TextView tv_next;
    private ImageView comment_back;
    private TextView comment_title;
    private TextView tv_phone_num;
    /**
     * getIntentExtra overwrites this default, and it becomes null when the "number" extra is
     * absent; TextView.setText treats null as empty text.
     */
    private String phoneNumber = "";
    private CommonPopupWindow popWindow;
    private RxPermissions rxPermissions;
    private ProgressBar progressBar;
    private RadioGroup rg_sex;
    private String avatar;
    private static final int HEAD_MATERIAL = 1021;//素材的目标码

    /**
     * Copies every extra of the given Intent onto the launch intent; getIntentExtra reads the
     * "number" and "avatar" keys. A null extra starts the screen with neither value.
     */
    public static void JumpTo(Context context, Intent extra) {
        Intent i = new Intent(context, GarmeZaUserInfoSetActivity.class);
        if (extra != null) {
            i.putExtras(extra);
        }
        context.startActivity(i);
    }

    /**
     * 获取传递过来的参数
     */
    private void getIntentExtra() {
        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("number");
        avatar = intent.getStringExtra("avatar");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getIntentExtra must run before init, because init shows phoneNumber and loads avatar,
        // and mContext has to be set before init uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garmeza_userinfo_set);
        mContext = this;
        rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(true);
        getIntentExtra();
        init();
        setListener();
    }

    private void init() {
        rg_sex = (RadioGroup) findViewById(R.id.rg_sex);
        comment_back = (ImageView) findViewById(R.id.comment_back);
        civ_head = (CircleImageView) findViewById(R.id.civ_head);
        iv_camera = (ImageView) findViewById(R.id.iv_camera);
        comment_title = (TextView) findViewById(R.id.comment_title);
        tv_phone_num = (TextView) findViewById(R.id.tv_phone_num);
        tv_next = (TextView) findViewById(R.id.tv_next);
        et_nickname = (EditText) findViewById(R.id.et_nickname);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        tv_phone_num.setText(phoneNumber);
        comment_title.setText("完善资料");

        // Loads the avatar URL passed in at 115 dp square, converted to pixels, so the head view
        // has a drawable even if the user never picks a new image.
        GlideUtils.loadBitMap(mContext, civ_head, avatar, UtilDpOrPx.dip2px(mContext, 115), UtilDpOrPx.dip2px(mContext, 115));
    }

    /**
     * 设置监听
     */
    private void setListener() {
        civ_head.setOnClickListener(this);
        iv_camera.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        comment_back.setOnClickListener(this);
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Ids other than the two buttons fall through and leave sexFlag unchanged.
                switch (checkedId) {
                    case R.id.rb_male:
                        sexFlag = "1";
                        break;
                    case R.id.rb_female:
                        sexFlag = "2";
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.civ_head:
                takePic();
                break;
            case R.id.iv_camera:
                takePic();
                break;
            case R.id.tv_next:
                // A nickname made only of spaces trims to empty and is refused with the snackbar,
                // so no request is sent.
                nickname = et_nickname.getText().toString().trim();
                if (!TextUtils.isEmpty(nickname)) {
                    progressBar.setVisibility(View.VISIBLE);
                    // Reads the bitmap back from the view instead of using the compressed file, so
                    // a material image loaded by Glide or the initial avatar is what gets
                    // uploaded.
                    bitmap = ((BitmapDrawable) civ_head.getDrawable()).getBitmap();
                    sunmitNext();
                } else {
                    SnackBarUtils.showNormalSnackBar(ll_root, "您当前没有输入昵称，或者您输入的昵称信息不符合要求☕️～～～");
                }
                break;
        }
    }

    /**
     * 上传头像
     */
    private void takePic() {
        View view = View.inflate(this, R.layout.pop_garmeza_pic, null);
        TextView tv_material = (TextView) view.findViewById(R.id.tv_material);//素材
        TextView tv_album = (TextView) view.findViewById(R.id.tv_album);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        // Shows the picker sheet over ll_root at a height of 190 dp converted to pixels; the
        // shared mPopupWindow set by this call is what the dismiss listener and the button
        // handlers use.
        UtilsShowWindow.showNoticePop(this, view, ll_root, "#4d545e", UtilGroupChat.DensityUtil.dip2px(this, 190), true);
        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Removes the dimming mask however the popup closes, whether by a button or by
                // touching outside.
                UtilsShowWindow.removeMaskView();
            }
        });

        //素材
        tv_material.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }

                // The material chooser is started with the string "1"; the image it returns is
                // handled under HEAD_MATERIAL in onActivityResult.
                ActivitySucaiChoose.startSuCaiActivity(GarmeZaUserInfoSetActivity.this, String.valueOf(1));
            }
        });

        //相册
        tv_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
                permissionUtil = new PermissionUtil();
                // Runtime permission checks run only when PermissionUtil reports a
                // Marshmallow-or-later device; otherwise the album opens straight away. If
                // permission is missing, the request result comes back through
                // onRequestPermissionsResult with REQUEST_ALBUM_PERMISSION.
                if (permissionUtil.checkMarshMellowPermission()) {
                    if (permissionUtil.verifyPermissions(GarmeZaUserInfoSetActivity.this, permissionUtil.getGalleryPermissions())) {
                        openAlbum();
                    } else {
                        ActivityCompat.requestPermissions(GarmeZaUserInfoSetActivity.this, permissionUtil.getGalleryPermissions(), REQUEST_ALBUM_PERMISSION);
                    }
                } else {
                    openAlbum();
                }
            }
        });

        //拍照
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
                permissionUtil = new PermissionUtil();
                // Same pattern as the album button, but with the camera permission set and
                // REQUEST_CAMERA_PERMISSION.
                if (permissionUtil.checkMarshMellowPermission()) {
                    if (permissionUtil.verifyPermissions(GarmeZaUserInfoSetActivity.this, permissionUtil.getCameraPermissions())) {
                        openCamera();
                    } else {
                        ActivityCompat.requestPermissions(GarmeZaUserInfoSetActivity.this, permissionUtil.getCameraPermissions(), REQUEST_CAMERA_PERMISSION);
                    }
                } else {
                    openCamera();
                }
            }
        });

        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // Only the first grant result is checked, so the first permission in the requested set
            // decides whether the camera opens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                SnackBarUtils.showNormalSnackBar(ll_root, "权限申请失败");
            }
        } else {
            if (requestCode == REQUEST_ALBUM_PERMISSION) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //执行开相册
                    openAlbum();
                } else {
                    SnackBarUtils.showNormalSnackBar(ll_root, "权限申请失败");
                }
            }

            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case HEAD_ALBUM:
                if (resultCode == RESULT_OK) {
                    if (PhotoUtils.hasSdcard()) {
                        // The picked image is cropped into filePic, which openAlbum created before
                        // starting the gallery.
                        Uri dataUri = data.getData();
                        cropImageUri = Uri.fromFile(filePic);
                        startCircleLogoCrop(dataUri, cropImageUri);
                    } else {
                        SnackBarUtils.showNormalSnackBar(ll_root, "设备没有SD卡");
                    }
                }
                break;
            case HEAD_CAMERA:
                if (resultCode == RESULT_OK) {
                    cropImageUri = Uri.fromFile(filePic);
                    // The crop reads the camera image through photoUri and writes to filePic's
                    // file URI, passing 113 by 113 and HEAD_CROP so the result lands in the next
                    // branch.
                    PhotoUtils.cropImageUri(this, photoUri, cropImageUri, 113, 113, HEAD_CROP);
                }
                break;
            case HEAD_CROP:
                if (resultCode == RESULT_OK) {
                    // Cropped output is compressed, then shown by the compression callback rather
                    // than here.
                    compressionImage(cropImageUri.getPath());
                }
                break;
            case HEAD_MATERIAL://从素材获取的数据
                // Empty by default, so a null result intent leaves the path empty.
                String path= "";
                if (data!= null){
                    path = data.getStringExtra("path");
                }

                // The path is loaded into the head view only when the result code is 1023; any
                // other code leaves the current avatar unchanged.
                if (resultCode == 1023){
                    GlideUtils.loadBitMap(mContext, civ_head, path, UtilDpOrPx.dip2px(mContext, 115), UtilDpOrPx.dip2px(mContext, 115));
                }
                break;
        }


    }

    /**
     * Blocking download that returns null for any response code other than 200, and throws
     * IOException on connection failure. Android forbids network calls on the main thread, so it
     * has to be called off it.
     */
    public static Bitmap getBitmap(String url) throws IOException {
        URL imageUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
        // Caps only the connect phase at 5000 ms; reading the body has no timeout set here.
        conn.setConnectTimeout(5000);
        conn.setRequestMethod("GET");
        Bitmap bitmap = null;
        if (conn.getResponseCode() == 200) {
            InputStream inputStream = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        }
        conn.disconnect();
        return bitmap;
    }

    /**
     * 调用系统裁剪。
     *
     * @param uri
     * @param newUri
     */
    private void startCircleLogoCrop(Uri uri, Uri newUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Density scales the size to pixels, e.g. density 3.0 gives 339. The value is put as an
        // int extra.
        intent.putExtra("outputX", (int) (113 * getResources().getDisplayMetrics().density));
        intent.putExtra("outputY", (int) (113 * getResources().getDisplayMetrics().density));
        // With return-data false the crop result is not returned in the intent; it is written to
        // newUri given by EXTRA_OUTPUT.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, newUri);
        startActivityForResult(intent, HEAD_CROP);
    }

    /**
     * 拍照
     */
    private void openCamera() {
        if (PhotoUtils.hasSdcard()) {
            try {
                filePic = PhotoUtils.createPublicImageFile();
                // On Android 7.0 and above, passing a file URI to another app throws
                // FileUriExposedException, so a content URI from the app's FileProvider authority
                // is used instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //7.0以上要通过FileProvider将File转化为Uri
                    photoUri = FileProvider.getUriForFile(this, "com.garmeza.FileProvider", filePic);
                } else {  //7.0以下则直接使用Uri的fromFile方法将File转化为Uri
                    photoUri = Uri.fromFile(filePic);
                }
            } catch (IOException e) {
                e.printStackTrace();
                SnackBarUtils.showNormalSnackBar(ll_root, "照片获取失败");
                return;
            }
            // Reached only after filePic and photoUri are set, because the IOException path
            // returns early.
            PhotoUtils.takePicture(this, photoUri, HEAD_CAMERA);
        } else {
            Log.e("asd", "设备没有SD卡");
            SnackBarUtils.showNormalSnackBar(ll_root, "设备没有SD卡！");
        }
    }

    /**
     * 相册
     */
    private void openAlbum() {
        if (PhotoUtils.hasSdcard()) {
            try {
                // filePic is created before the gallery opens so the HEAD_ALBUM branch has a file
                // to crop into.
                filePic = PhotoUtils.createPublicImageFile();
            } catch (IOException e) {
                e.printStackTrace();
                SnackBarUtils.showNormalSnackBar(ll_root, "照片获取失败");
                return;
            }
            Intent heared = new Intent(Intent.ACTION_PICK, null);
            heared.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(heared, HEAD_ALBUM);
        } else {
            Log.e("asd", "设备没有SD卡");
            SnackBarUtils.showNormalSnackBar(ll_root, "设备没有SD卡！");
        }
    }

    /**
     * 提交下一步
     */
    private void sunmitNext() {
        // Posts the profile fields; the progress bar shown by onClick stays visible until a
        // failure here or the end of getUserData.
        VolleyResponseListener<BeanSetUserInfo> mResponseListener = new VolleyResponseListener<BeanSetUserInfo>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Constant.mUserData must already be set when this runs; its id is read without a
                // null check.
                params.put("user_id", Constant.mUserData.id);
                params.put("user_name", nickname);
                params.put("user_sex", sexFlag);
                params.put("user_avatar", Base64.encodeToString(bitmapToByte(bitmap), Base64.DEFAULT));
            }

            @Override
            public void onSuccessResponse(Context context, BeanSetUserInfo response) {
                // Success does not hide the progress bar; getUserData does that once the refreshed
                // profile is stored.
                getUserData();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressBar.setVisibility(View.INVISIBLE);
                SnackBarUtils.showNormalSnackBar(ll_root, failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressBar.setVisibility(View.INVISIBLE);
                SnackBarUtils.showNormalSnackBar(ll_root, error.toString());
            }
        };
        VolleyRequestManager.add(mContext, BeanSetUserInfo.class, mResponseListener);
    }

    /**
     * 压缩图片
     *
     * @param photo
     */
    private void compressionImage(String photo) {
        // Compresses asynchronously with a size threshold of 70 passed to ignoreBy, below which
        // Luban returns the file uncompressed; onSuccess then decodes and shows it.
        Luban.with(this)
                .load(photo)
                .ignoreBy(70)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        Log.e(TAG, "--1---AbsolutePath======------" + String.valueOf(bitmap));
                        civ_head.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();    //启动压缩
    }

    /**
     * 获取用户数据
     */
    private void getUserData() {
        VolleyResponseListener<BeanUserinformation> mResponseListener = new VolleyResponseListener<BeanUserinformation>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Without logged-in user data, an empty login_user_id is sent and user_id is left
                // out.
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
                    // The whole response is cached in the singleton before the data check, so a
                    // response without data still replaces the cached bean.
                    BeanUserInfoInstance.getInstance().setData(bean);
                }
                if (bean == null || bean.getData() == null) {
                    progressBar.setVisibility(View.INVISIBLE);
                    return;
                }
                // Copies the server's name and avatar back into the shared user data so that the
                // serialized copy matches what was just saved.
                Constant.mUserData.user_name = bean.getData().getUser_name();
                Constant.mUserData.user_avatar = bean.getData().getUser_avatar();

                String userDataFilePath = mContext.getFilesDir().getAbsolutePath() + File.separator + "user";
                // Persists the updated user data to the file "user" in internal storage before
                // leaving the screen.
                SerializeUtil.serialize(userDataFilePath, Constant.mUserData);

                progressBar.setVisibility(View.INVISIBLE);

                // Only this path moves on; the null-data return above hides the progress bar and
                // leaves the user on this screen.
                ChooseLabelActivity.JumpTo(mContext,null);
            }


            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "onFailResponse: " + failMsg);
                progressBar.setVisibility(View.INVISIBLE);
                SnackBarUtils.showNormalSnackBar(ll_root, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "onErrorResponse: " + error);
                progressBar.setVisibility(View.INVISIBLE);
                SnackBarUtils.showNormalSnackBar(ll_root, error.toString());
            }
        };
        VolleyRequestManager.add(mContext, BeanUserinformation.class, mResponseListener);
    }

    /**
     * 跳转到主页面
     *
     * @param bean
     */
    private void gotoMain(BeanUserLogin bean) {
        Intent intent = new Intent();
        // The "sp_guide" flag is set as soon as the guide is chosen, so the guide opens once and
        // later calls go to ActivityMain.
        boolean isUserGuideShow = SharedPreferencesUtil.getBooleanValue(this, "sp_guide");
        if (!isUserGuideShow) {
            intent.setClass(this, ActivityGuide.class);
            intent.putExtra("enter_type", 1);
            SharedPreferencesUtil.put(this,"sp_guide",true);
        } else {
            intent.setClass(this, ActivityMain.class);
        }
        // Both targets receive the login bean under "user_data", whichever screen is chosen.
        intent.putExtra("user_data", bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);    //首页栈中若有 Activity 都移除掉
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);   // 在新任务栈中启动并清空原有任务栈
        startActivity(intent);
        finish();
    }

    /**
     * 将bitmap转换为byte
     *
     * @param bitmap
     */
    private byte[] bitmapToByte(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 is ignored and the Base64 payload grows
        // with the image's pixel size.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * The override does nothing and never calls super, so the back key does not close this screen;
     * the user leaves only by submitting.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the head view's bitmap so the view no longer refers to it once the activity is
        // destroyed.
        civ_head.setImageBitmap(null);
    }
}
