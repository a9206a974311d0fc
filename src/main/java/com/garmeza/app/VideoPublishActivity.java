/*
 * Lets the user write a text post, optionally attach one uploaded image, and publish it either
 * straight to a circle or through a circle-picker popup. onCreate reads an optional circleId
 * extra, records the screen size, wires the views and starts measuring the soft-keyboard height. A
 * picked image goes from onActivityResult through displayImg and upPhotos, which fills
 * relative_path and photoList for setPublishData. setPublishData then calls pushData when circleId
 * is non-empty, and otherwise opens showCicle, whose list is filled by getMyCreateCircle and whose
 * choices call pushContent. A successful publish posts a BeanContentPublish event, sets
 * RESPONT_CODE_VEDIO and finishes; onDestroy cancels pending requests tagged TAG and dismisses the
 * popup.
 */
package com.garmeza.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.garmeza.R;
import com.garmeza.adapter.pincircle.Circle_listAdapter;
import com.garmeza.app.circle.Bean.BeanContentPublish;
import com.garmeza.app.circle.Bean.BeanMyCreateCircle;
import com.garmeza.bean.BeanNewPublishContent;
import com.garmeza.bean.http.BeanReleaseContent;
import com.garmeza.bean.http.BeanUploadImage;
import com.garmeza.common.Constant;
import com.garmeza.dialog.DialogVideoInput;
import com.garmeza.util.BitmapUtils;
import com.garmeza.util.UtilsPhoneAuthority;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

public class VideoPublishActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private ImageView publishButtton;
    private TextView topTitle;
    private EditText publishEidt;
    private ImageView mainPhoto;
    private LinearLayout ll_loading;
    private RelativeLayout rl_mian_img;
    private ImageView im_delete_pic;
    private ImageView im_delete_lianjie;
    /**
     * Paths returned by the image selector; they are passed to displayImg for scaling and upload.
     */
    private ArrayList<String> mPhotos = new ArrayList<>();
    /**
     * Absolute paths of uploaded images; setPublishData checks whether it is empty to decide if
     * relative_path is sent as main_image.
     */
    private List<String> photoList = new ArrayList<>();

    /**
     * Backing list shared with Circle_listAdapter; getMyCreateCircle replaces its contents in
     * place, and item clicks index into it by position.
     */
    List<BeanMyCreateCircle.DataBeancreator> circle_data=new ArrayList<>();

    /**
     * Screen width and height from getScreen; they bound bitmap decoding, and the width also sizes
     * the popup.
     */
    private int mWith;
    private int mHeight;
    private LinearLayout ll_bottom_faction;
    private TextView tv_insert_pic;
    private TextView tv_insert_video;
    /**
     * Server-relative path of the last uploaded image, sent as main_image; it is set to an empty
     * string when the image is removed.
     */
    private String relative_path;
    private View v_line_insert;
    /**
     * Stays 0 until getSortHeight sees a layout change larger than 400 px; it is then passed to
     * the video dialog.
     */
    private int realKeyboardHeight;
    private RelativeLayout parent_layout;
    private RelativeLayout rl_allview;
    private DialogVideoInput mDialogVideoInput;
    private PopupWindow mPopWindow;
    private Circle_listAdapter circlelist;
    private static final int REQUEST_IMAGE = 23;
    private static final int REQUEST_CODE_VEDIO = 5078;
    private static final int RESPONT_CODE_VEDIO = 5079;
    private String circleId;

    /**
     * Launched for a result, so the caller's onActivityResult gets REQUEST_CODE_VEDIO with result
     * code RESPONT_CODE_VEDIO after a successful publish.
     */
    public static void startVideoPublishActivityByFragment(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), VideoPublishActivity.class);
        fragment.startActivityForResult(intent, REQUEST_CODE_VEDIO);
    }

    /**
     * Uses plain startActivity, so the result code set on success is not delivered back to this
     * caller; the circleId extra makes setPublishData take the pushData path.
     */
    public static void startVideoPublishActivityByCircle(Context context,String circleId) {
        Intent intent = new Intent(context, VideoPublishActivity.class);
        intent.putExtra("circleId",circleId);
        context.startActivity(intent);
    }
    private void getBundle() {
        // Null when started from a fragment, which sends setPublishData to the circle-picker
        // popup.
        circleId = getIntent().getStringExtra("circleId");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_publish);
        // Order matters: circleId and the screen size must be set before the views and listeners
        // use them.
        getBundle();
        getScreen();
        initView();
        getSortHeight();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.circle_publish_back);
        back.setOnClickListener(this);
        publishButtton = (ImageView) findViewById(R.id.circle_publish_publish);
        publishButtton.setOnClickListener(this);
        topTitle = (TextView) findViewById(R.id.circle_publish_top_title);
        publishEidt = (EditText) findViewById(R.id.circle_publish_edit);
        mainPhoto = (ImageView) findViewById(R.id.circle_publish_main_photo);
        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        rl_allview = (RelativeLayout) findViewById(R.id.rl_allview);
        rl_mian_img = (RelativeLayout) findViewById(R.id.rl_mian_img);
        parent_layout = (RelativeLayout) findViewById(R.id.parent_layout);

        ll_loading.setOnClickListener(this);
        im_delete_pic = (ImageView) findViewById(R.id.im_delete_pic);
        im_delete_lianjie = (ImageView) findViewById(R.id.im_delete_lianjie);
        ll_bottom_faction = (LinearLayout) findViewById(R.id.ll_bottom_faction);
        tv_insert_pic = (TextView) findViewById(R.id.tv_insert_pic);
        tv_insert_video = (TextView) findViewById(R.id.tv_insert_video);
        v_line_insert = findViewById(R.id.v_line_insert);

        tv_insert_video.setOnClickListener(this);
        tv_insert_pic.setOnClickListener(this);
        im_delete_pic.setOnClickListener(this);
        im_delete_lianjie.setOnClickListener(this);
        publishEidt.setHint("请输入发布内容");
    }

    /**
     * 监听布局变化，计算软键盘高度
     */
    @SuppressLint("NewApi")
    private void getSortHeight() {
        // The global-layout callback compares the root view height with the window's visible
        // frame; the gap is the area covered by the keyboard plus the status bar.
        final Context context = getApplicationContext();
        final RelativeLayout parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
        final View myLayout = getWindow().getDecorView();

        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                parentLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = myLayout.getRootView().getHeight();
                // Example: root height 1920 with a visible frame from 72 to 1100 gives heightDiff
                // 1920 - 1028 = 892.
                int heightDiff = screenHeight - (r.bottom - r.top);
                int resourceId = 0;
                // The status bar height is looked up only when the gap exceeds 100 px; otherwise
                // resourceId stays 0 and the gap is too small to pass the 400 px test below.
                if (heightDiff > 100) {
                    try {
                        // Reads the internal status_bar_height dimension id by reflection; any
                        // failure is caught and leaves resourceId at 0, so the status bar is not
                        // subtracted.
                        Class<?> c = Class.forName("com.android.internal.R$dimen");
                        Object obj = c.newInstance();
                        Field field = c.getField("status_bar_height");
                        int x = Integer.parseInt(field.get(obj).toString());
                        resourceId = context.getResources().getDimensionPixelSize(x);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Continuing the example, a 72 px status bar gives lhei 820, which is above 400
                // and is stored.
                int lhei = heightDiff - resourceId;
                if (lhei > 400) {
                    realKeyboardHeight = lhei;
                    // The listener removes itself after the first valid measurement, so the height
                    // is recorded once per activity instance.
                    parentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Log.i("wqq", "keyboard height = " + realKeyboardHeight);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_publish_back:
                hideInputWindow();
                finish();
                break;
            case R.id.circle_publish_publish:
                setPublishData();
                break;
            // ll_loading is shown while a request is in flight; taps on it only show a toast,
            // which keeps clicks from reaching the views beneath it.
            case R.id.ll_loading:
                UtilsToast.showToast(this, "正在上传数据中");
                break;
            case R.id.im_delete_pic:
                // Clearing both fields makes setPublishData send no main_image.
                relative_path = "";
                photoList.clear();
                rl_mian_img.setVisibility(View.GONE);
                break;
            case R.id.tv_insert_pic:
                // Checks or requests storage permission but does not wait for the answer; the
                // selector is opened in the same click.
                UtilsPhoneAuthority.isGrantExternalRW(this);
                mPhotos = new ArrayList<>();
                if (mPhotosCount < 11) {
                    MultiImageSelector selector = MultiImageSelector.create();
                    //分别为是否多选，是否显示相机，最大选择数量，已经选择的图片
                    selector.count(1);
                    selector.multi();
                    selector.showCamera(false);
                    selector.origin(mPhotos);
                    // The result arrives in onActivityResult under REQUEST_IMAGE.
                    selector.start(this, REQUEST_IMAGE);
                } else {
                    UtilsToast.showToast(this, "最多只能选1张");
                }
                break;
            case R.id.tv_insert_video:
                // The dialog is created lazily and reused; it gets the measured keyboard height,
                // which is 0 if the keyboard has not been measured yet.
                if (mDialogVideoInput == null) {
                    mDialogVideoInput = new DialogVideoInput(this);
                }
                mDialogVideoInput.show();
                mDialogVideoInput.setLayoutShow(realKeyboardHeight);
                break;
        }
    }

    /**
     * Validates the trimmed text and chooses a publish path: a non-empty circleId posts directly
     * through pushData with content type "5", and anything else opens the circle picker.
     */
    private void setPublishData() {
        final String detail = publishEidt.getText().toString().trim();
        if (TextUtils.isEmpty(detail)) {
            UtilsToast.showToast(this, "内容不能为空");
        }else {
            String photoUrl;
            // The image is sent only if an upload succeeded (photoList non-empty); a failed upload
            // leaves photoList empty, so relative_path is ignored.
            if (photoList.size() ==0){
               photoUrl = null;
            }else {
                photoUrl = relative_path;
            }
            hideInputWindow();

            // Checks circleId both for null and for emptiness, so an extra holding an empty string
            // also falls through to the picker.
            if (circleId != null&&!TextUtils.isEmpty(circleId)){
                ll_loading.setVisibility(View.VISIBLE);
                pushData(circleId, detail, photoUrl,String.valueOf(5));
            }else if (circleId != null&&!TextUtils.isEmpty(circleId)){
                ll_loading.setVisibility(View.VISIBLE);
                pushContent( circleId, detail, photoUrl);
            }else {
                showCicle(detail,photoUrl);
            }
        }
    }

    private void showCicle(final String detail, final String photoUrl) {
        // The popup is built only when it is absent or hidden, so repeated publish taps while it
        // is open do nothing.
        if (mPopWindow == null || !mPopWindow.isShowing()) {
            //设置contentView
            View popupView = getLayoutInflater().inflate(R.layout.circle_list, null);
            RecyclerView rv_circle= (RecyclerView) popupView.findViewById(R.id.rv_circle);
            // Loading overlay inside the popup; it stays visible until getMyCreateCircle answers
            // and is shown again while a pushContent request runs.
            final RelativeLayout   loadd=(RelativeLayout) popupView.findViewById(R.id.loading);

            circlelist=new Circle_listAdapter(this,circle_data);
            rv_circle.setAdapter(circlelist);
            rv_circle.setLayoutManager(new LinearLayoutManager(this));
            loadd.setVisibility(View.VISIBLE);
            loadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilsToast.showToast(VideoPublishActivity.this,"正在请求，请稍等");
                }
            });

            // Fetches the user's circles asynchronously; the list stays empty until the response
            // fills circle_data.
            getMyCreateCircle(loadd);

            TextView make =(TextView)popupView.findViewById(R.id.skip);
            TextView previous=(TextView)popupView.findViewById(R.id.previous);

            make.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadd.setVisibility(View.VISIBLE);
                    // Skip publishes without a circle; pushContent then sends no encircle_id and
                    // posts no event on success.
                    pushContent(null,detail, photoUrl);
                }
            });

            circlelist.setItemListener(new Circle_listAdapter.ItemListener() {
                @Override
                public void itemOnClickListener(int postion) {
                    loadd.setVisibility(View.VISIBLE);
                    // Stores the chosen id in the field as well, so if this request fails and
                    // publish is tapped again, setPublishData takes the pushData path.
                    circleId= circle_data.get(postion).getId();
                    pushContent(circleId,detail, photoUrl);
                }
            });

            previous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopWindow != null && mPopWindow.isShowing()) {
                        mPopWindow.dismiss();
                    }
                }
            });

            // An existing PopupWindow is reused with fresh content, so the listeners bound to the
            // new detail and photoUrl replace the old ones.
            if (mPopWindow == null) {
                mPopWindow = new PopupWindow(popupView);
            } else {
                mPopWindow.setContentView(popupView);
            }
            mPopWindow.setWidth(mWith);
            int bottom = rl_allview.getBottom();
            mPopWindow.setHeight(bottom);
            // The later setHeight call wins, so the popup fills the parent height rather than the
            // rl_allview bottom.
            mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopWindow.setFocusable(true);
            mPopWindow.setOutsideTouchable(false);
            // Integer.MIN_VALUE as an ARGB color has alpha 0x80 and zero RGB, giving a
            // half-transparent black backdrop; a non-null background also lets the focusable popup
            // handle the back key.
            ColorDrawable dw = new ColorDrawable(Integer.MIN_VALUE);
            mPopWindow.setBackgroundDrawable(dw);
            mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            mPopWindow.update();
            mPopWindow.showAtLocation(rl_allview, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Loads up to 100 circles into circle_data; every outcome hides the given loading overlay, and
     * only the error path shows a toast.
     */
    public void getMyCreateCircle(final RelativeLayout loading) {
        VolleyRequestManager.add(this, BeanMyCreateCircle.class, new VolleyResponseListener<BeanMyCreateCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                // With no logged-in user no parameters are added, and the request is sent without
                // them.
                if (Constant.mUserData!=null){
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("page_size","100");
                    params.put("type","4");
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanMyCreateCircle response) {
                loading.setVisibility(View.GONE);
                circle_data.clear();
                circle_data.addAll(response.getData());
                circlelist.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String failMsg){
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                loading.setVisibility(View.GONE);
                UtilsToast.showToast(context,"请求数据出错了");
            }
        });
    }

    /**
     * Compared with 11 before opening the image selector.
     */
    private int mPhotosCount=0;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE:
                // Only data is checked, not resultCode; a cancelled selector normally returns no
                // data, so nothing changes.
                if (data != null) {
                    if (photoList.size()>0){
                        // Drops the previous upload so that only the new image counts once its
                        // upload succeeds.
                        photoList.clear();
                    }
                    mPhotos = data.getStringArrayListExtra("select_result");
                    displayImg(mPhotos);
                }
                break;
        }
    }
    public void hideInputWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(publishEidt.getWindowToken(), 0);
    }

    /**
     * The parameter shadows the photoList field; it holds local file paths, while the field
     * receives the server paths from upPhotos.
     */
    private void displayImg(List<String> photoList) {
        for (int i = 0; i < photoList.size(); i++) {
            // Decodes each file scaled to the screen size; files that fail to decode (null bitmap)
            // are skipped without any message.
            Bitmap bitmap = BitmapUtils.getCustomBitmap(photoList.get(i), mWith, mHeight);
            if (bitmap != null) {
                ll_loading.setVisibility(View.VISIBLE);
                upPhotos(Bitmap2StrByBase64(bitmap), bitmap);
            }
        }
    }
    /**
     * Compresses to JPEG at quality 20 and Base64-encodes it with DEFAULT flags, which insert line
     * breaks into the output; the string is the src parameter of the upload.
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 20, bos);//参数100表示不压缩
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Uses the default display size, which may exclude system bars; the values are stored once in
     * onCreate.
     */
    public void getScreen() {
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        mWith = wm.getDefaultDisplay().getWidth();
        mHeight = wm.getDefaultDisplay().getHeight();
    }

    /**
     * 提交发布的数据
     * 上传发布的文字以及图片
     */
    private void pushData(String circleId, String detail, String photo,String contentType) {
        // Posts the content to the given circle; parameter values are read when the request is
        // built, and Constant.mUserData must be non-null here.
        VolleyResponseListener<BeanReleaseContent> mResponseListener = new VolleyResponseListener<BeanReleaseContent>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("type", contentType);
                params.put("detail", detail);
                params.put("user_id", Constant.mUserData.id);
                if (photo != null) {
                    params.put("main_image", photo);
                }
                params.put("encircle_id", circleId);
                // The trimmed text is sent as detail, title and label_title.
                params.put("title", detail);
                params.put("label_title", detail);
                params.put("not_goods", "1");
                params.put("more_images_is_uploaded", "2");
              Log.e("wqq", "pushData ---------- params --!!!!!!!!! " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanReleaseContent bean) {
                ll_loading.setVisibility(View.GONE);
                // A null bean hides the loading overlay but keeps the activity open with no
                // message.
                if (bean != null) {
                    // Subscribers receive the same content type string that was sent as the type
                    // parameter.
                    EventBus.getDefault().post(new BeanContentPublish(contentType));
                    UtilsToast.showToast(VideoPublishActivity.this, "发布成功");
                    setResult(RESPONT_CODE_VEDIO);
                    finish();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(context, failMsg);
                ll_loading.setVisibility(View.GONE);
                Log.d(TAG, "onFailResponse-----------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, "发布失败");
                ll_loading.setVisibility(View.GONE);
                Log.d(TAG, "onErrorResponse----------" + error);
            }
        };
        // Tagged with TAG so onDestroy can cancel the request if the activity closes first.
        VolleyRequestManager.add(this, BeanReleaseContent.class, mResponseListener).setTag(TAG);

    }

    /**
     * 发布内容接口
     */
    private void pushContent(String circleId, String detail, String photo) {
        // Publishes through the other endpoint, used by the circle picker; encircle_id is sent
        // only for a non-empty circleId, and every outcome dismisses the popup.
        VolleyResponseListener<BeanNewPublishContent> mResponseListener = new VolleyResponseListener<BeanNewPublishContent>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("detail", detail);
                params.put("login_user_id", Constant.mUserData.id);
                if (photo != null) {
                    params.put("main_image", photo);
                }
                if (circleId !=null&&!TextUtils.isEmpty(circleId)){
                    params.put("encircle_id", circleId);
                }
                Log.e("wqq", "pushContent ---------- params --!!!!!!!!! " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanNewPublishContent bean) {
                Log.e("wqq", "pushData ---------- onSuccessResponse --!!!!!!!!! " + bean);
                if (mPopWindow != null && mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }
                ll_loading.setVisibility(View.GONE);
                if (bean != null) {
                    UtilsToast.showToast(VideoPublishActivity.this, "发布成功");
                    // circleId here is the method parameter, so the event, with type "0", is
                    // posted only when a circle was picked and not when Skip was used.
                    if (circleId != null){
                        EventBus.getDefault().post(new BeanContentPublish(String.valueOf(0)));
                    }
                    setResult(RESPONT_CODE_VEDIO);
                    finish();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(context, failMsg);
                if (mPopWindow != null && mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }
                ll_loading.setVisibility(View.GONE);

                Log.d(TAG, "onFailResponse-----------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, "发布失败");
                if (mPopWindow != null && mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }
                ll_loading.setVisibility(View.GONE);
                Log.d(TAG, "onErrorResponse----------" + error);
            }
        };
        VolleyRequestManager.add(this, BeanNewPublishContent.class, mResponseListener).setTag(TAG);
    }

    /**
     * 上传图片，成功后显示主图
     */
    private void upPhotos(String base64, final Bitmap bitmap) {
        // Uploads one Base64 image; on success it shows the local bitmap as a preview and stores
        // the returned relative and absolute paths that setPublishData reads.
        VolleyResponseListener<BeanUploadImage> mResponseListener = new VolleyResponseListener<BeanUploadImage>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("src", base64);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadImage bean) {
                ll_loading.setVisibility(View.GONE);
                if (bean != null) {
                    rl_mian_img.setVisibility(View.VISIBLE);
                    relative_path = bean.getRelative_path();
                    mainPhoto.setImageBitmap(bitmap);
                    // Adding here is what makes photoList non-empty, which enables sending
                    // relative_path.
                    photoList.add(bean.getAbsolute_path());
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // On failure or error, only the loading overlay is hidden; no preview appears and
                // photoList stays empty.
                ll_loading.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                ll_loading.setVisibility(View.GONE);
            }
        };
        VolleyRequestManager.add(this, BeanUploadImage.class, mResponseListener).setTag(TAG);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged TAG, so no callback touches this activity's views after it
        // is destroyed.
        VolleyManager.INSTANCE.cancleRequestByTag(TAG);
        //销毁popupWindow
        if (mPopWindow != null) {
            if (mPopWindow.isShowing()) {
                mPopWindow.dismiss();
            }
            // Dropping the reference releases the popup and the listeners that capture this
            // activity.
            mPopWindow = null;
        }

    }
}
