/*
 * Lets the user write a text post with an optional single image and publish it to a server,
 * choosing the endpoint from the extras the activity was started with. The static launchers fill
 * the intent, getBundle reads it back, and initView sets the title, hint and length limit from it.
 * Picking an image goes through onActivityResult and displayImg to upPhotos, which uploads it as
 * Base64 JPEG and stores the server path in relative_path. The publish button then calls
 * setPublishData, which sends the post with pushData or pushContent, or first opens a circle
 * chooser popup. Every request is tagged with TAG and cancelled in onDestroy.
 */
package com.garmeza.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.garmeza.util.BitmapUtils;
import com.garmeza.util.UtilsPhoneAuthority;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

public class CirclePublishActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private EditText publishEidt;
    private TextView topTitle;
    private ImageView publishButtton;
    private String circleId;
    /**
     * Post kind read from the intent: 2, 3, 4 and 6 each get their own title and hint, and 6 also
     * needs an image; -1 means no type was passed.
     */
    private int contentType = -1;
    private ArrayList<String> mPhotos = new ArrayList<String>();

    private ImageView mainPhoto;
    /**
     * Server-side path returned by the last successful upload; it is sent as main_image only while
     * photoList is non-empty.
     */
    private String relative_path;
    /**
     * Absolute paths of images uploaded since the last pick; only its size is read, to decide
     * whether relative_path belongs to the current pick.
     */
    private List<String> photoList = new ArrayList<String>();
    private int mPhotosCount = 0;
    private String photoUrl;
    /**
     * Screen size from getScreen, used as decode bounds for the picked image and as the popup
     * width.
     */
    private int mWith;
    private int mHeight;
    private PopupWindow mPopWindow;
    private Circle_listAdapter circlelist;
    /**
     * Backing list shared with circlelist; getMyCreateCircle refills it in place so the adapter
     * keeps the same list reference.
     */
    List<BeanMyCreateCircle.DataBeancreator> circle_data = new ArrayList<BeanMyCreateCircle.DataBeancreator>();
    private LinearLayout ll_loading;
    private RelativeLayout rl_allview;
    /**
     * True when started by the fragment or circle launchers; it routes publishing to pushContent
     * instead of pushData and lifts the length limit to 1000 characters.
     */
    private boolean nolimite;

    public static void startCirclePublishActivity(Context oldContext, String circleId, int contentType) {
        Intent intent = new Intent(oldContext, CirclePublishActivity.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("contentType", contentType);
        oldContext.startActivity(intent);
    }

    /**
     * Started for a result with request code 5078 and no circleId, so publishing goes through the
     * circle chooser popup; a successful pushContent returns result code 5079.
     */
    public static void startCirclePublishActivityByFragment(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), CirclePublishActivity.class);
        intent.putExtra("nolimite", true);
        fragment.startActivityForResult(intent, 5078);
    }

    /**
     * Sends contentType 0 with a circleId, so setPublishData goes straight to pushContent for that
     * circle.
     */
    public static void startCirclePublishActivityByCircle(Context oldContext, String circleId) {
        Intent intent = new Intent(oldContext, CirclePublishActivity.class);
        intent.putExtra("nolimite", true);
        intent.putExtra("contentType", 0);
        intent.putExtra("circleId", circleId);
        oldContext.startActivity(intent);
    }

    private void getBundle() {
        Intent intent = getIntent();
        circleId = intent.getStringExtra("circleId");
        contentType = intent.getIntExtra("contentType", -1);
        nolimite = intent.getBooleanExtra("nolimite", false);
        Log.e("wqq", "接收到的不限制 " + nolimite);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_publish);
        // Order matters: initView reads contentType and nolimite set by getBundle, and displayImg
        // in initData needs the screen size from getScreen.
        getBundle();
        getScreen();
        initView();
        initData();
    }

    private void initData() {
        // Images may come in with the intent under "photos"; when present they are uploaded at
        // once, just like a fresh pick.
        mPhotos = getIntent().getStringArrayListExtra("photos");
        if (photoList.size() > 0) {
            photoList.clear();
        }
        if (mPhotos != null) {
            displayImg(mPhotos);
        }
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.circle_publish_back);
        back.setOnClickListener(this);
        publishButtton = (ImageView) findViewById(R.id.circle_publish_publish);
        publishButtton.setOnClickListener(this);
        topTitle = (TextView) findViewById(R.id.circle_publish_top_title);
        publishEidt = (EditText) findViewById(R.id.circle_publish_edit);
        mainPhoto = (ImageView) findViewById(R.id.circle_publish_main_photo);
        mainPhoto.setOnClickListener(this);
        ll_loading=(LinearLayout)findViewById(R.id.ll_loading);
        rl_allview=(RelativeLayout)findViewById(R.id.rl_allview);
        // The loading overlay takes clicks only to show a toast, so it blocks taps on the form
        // while a request runs.
        ll_loading.setOnClickListener(this);
        if (contentType == 2) {
            topTitle.setText("发话题");
            publishEidt.setHint("请输入话题内容");
        } else if (contentType == 3) {
            topTitle.setText("发问答");
            publishEidt.setHint("请输入问答内容");
        } else if (contentType == 4) {
            topTitle.setText("发愿望");
            publishEidt.setHint("请输入愿望内容");
        } else if (contentType == 6) {
            topTitle.setText("发好物分享");
            publishEidt.setHint("请输入好物分享内容");
        }else {
            publishEidt.setHint("请输入发布内容");
        }
        // Without this branch the EditText keeps whatever limit its layout defines.
        if (nolimite || contentType == 6) {
            publishEidt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_publish_back:
                //返回
                hideInputWindow();
                this.finish();
                break;
            case R.id.circle_publish_publish:
                setPublishData();
                break;
            case R.id.circle_publish_main_photo:
                // Asks for storage permission; the selector is opened straight after without
                // waiting for the user's answer.
                UtilsPhoneAuthority.isGrantExternalRW(CirclePublishActivity.this);
                mPhotos = new ArrayList<String>();
                if (mPhotosCount < 11) {
                    MultiImageSelector selector;
                    selector = MultiImageSelector.create();
                    // Limits the selector to one image even in multi mode; the empty origin list
                    // means nothing is preselected.
                    selector.count(1);
                    selector.multi();
                    selector.showCamera(false);
                    selector.origin(mPhotos);
                    // Request code 23 must match the case in onActivityResult.
                    selector.start(CirclePublishActivity.this, 23);

                } else {
                    UtilsToast.showToast(CirclePublishActivity.this, "最多只能选1张");
                }
                break;
            case R.id.ll_loading:
                UtilsToast.showToast(CirclePublishActivity.this, "正在上传数据中");
                break;
        }
    }

    private void setPublishData() {
        String detail = publishEidt.getText().toString().trim();
        if (TextUtils.isEmpty(detail)) {
            UtilsToast.showToast(CirclePublishActivity.this, "内容不能为空");
        } else {
            // A failed upload leaves photoList empty after the clear in onActivityResult, so an
            // older relative_path is not sent with a new post.
            if (photoList.size() == 0) {
                photoUrl = null;
            } else {
                photoUrl = relative_path;
            }
            Log.e("tag", "------photoList.size-------" + photoList.size());
             hideInputWindow();
            // Routing, for example startCirclePublishActivity(ctx, "abc", 2): nolimite is false
            // and circleId is set, so pushData("abc", text, url, "2") runs. With nolimite true and
            // a circleId, pushContent sends with type 0; with no circleId, the circle chooser
            // opens instead.
            if (!nolimite && null != circleId && !TextUtils.isEmpty(circleId)) {
                // Returns true, and so blocks sending, only when the type is 6 and no image URL is
                // set.
                if (!checkIsGoodsShare()) {
                    if (contentType==6) {
                        //此为提交圈子内容的接口
                        ll_loading.setVisibility(View.VISIBLE);
                        pushContent(circleId,detail,photoUrl,contentType);
                    }else {
                        ll_loading.setVisibility(View.VISIBLE);
                        pushData(circleId, detail, photoUrl,contentType+"");
                    }

                }
            } else if (null != circleId && !TextUtils.isEmpty(circleId)) {
                ll_loading.setVisibility(View.VISIBLE);
                pushContent(circleId, detail, photoUrl,0);
            } else {
                Log.e("tag", "------photoUrl-------" + photoUrl);
                showCicle(detail);
            }
        }

    }

    /**
     * Shows a toast asking for an image and returns true when a type 6 post has no photoUrl; for
     * every other type it returns false.
     */
    private boolean checkIsGoodsShare() {
        boolean b = false;
        if (contentType == 6) {
            if (null == photoUrl || TextUtils.isEmpty(photoUrl)) {
                b = true;
                UtilsToast.showToast(this, "请添加图片");
                return b;
            }
        }
        return b;
    }

    /**
     * A new popup is built only when none is showing, so a second tap while it is open does
     * nothing. It lists the user's circles; picking one publishes to that circle, and Skip
     * publishes with no circle.
     */
    private void showCicle(final String detail) {
         if (mPopWindow== null || !mPopWindow.isShowing()) {
        View popupView = getLayoutInflater().inflate(R.layout.circle_list, null);
        RecyclerView rv_circle = (RecyclerView) popupView.findViewById(R.id.rv_circle);
            final RelativeLayout loadd=(RelativeLayout)popupView.findViewById(R.id.loading);
        circlelist=new Circle_listAdapter(this,circle_data);
        rv_circle.setAdapter(circlelist);
        rv_circle.setLayoutManager(new LinearLayoutManager(CirclePublishActivity.this));
            loadd.setVisibility(View.VISIBLE);
            loadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsToast.showToast(CirclePublishActivity.this, "正在请求，请稍等");
            }
        });
          // The popup's own loading overlay stays visible until getMyCreateCircle gets any
          // response, success or failure.
          getMyCreateCircle(loadd);
        TextView make=(TextView)popupView.findViewById(R.id.skip);
        TextView previous=(TextView)popupView.findViewById(R.id.previous);
        make.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳过的话就发到圈子的那个接口
                loadd.setVisibility(View.VISIBLE);
                Log.e("tag","------popup----photoUrl----------"+photoUrl);
                // A null circleId makes pushContent leave out encircle_id.
                pushContent(null, detail, photoUrl, 0);
            }
        });
            circlelist.setItemListener(new Circle_listAdapter.ItemListener() {
                @Override
                public void itemOnClickListener(int postion) {
                    loadd.setVisibility(View.VISIBLE);
                    // Stores the chosen circle in the field as well, so it stays set if the popup
                    // is opened again.
                    circleId = circle_data.get(postion).getId();
                    pushContent(circleId,detail, photoUrl, 0);
                }
            });
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mPopWindow) {
                    if (mPopWindow.isShowing()) {
                        mPopWindow.dismiss();
                    }
                }
            }
        });
         // The PopupWindow is reused across openings; only its content view is swapped.
         if (mPopWindow==null){
            mPopWindow = new PopupWindow(popupView);
        } else {
            mPopWindow.setContentView(popupView);
        }
        mPopWindow.setWidth(mWith);
        // The height is first set from the bottom of the root layout and then overwritten with
        // MATCH_PARENT.
        int b = rl_allview.getBottom();
        mPopWindow.setHeight(b);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setFocusable(true);
            mPopWindow.setOutsideTouchable(false);
        // Integer.MIN_VALUE as an ARGB color is 0x80000000, a half-transparent black backdrop.
        ColorDrawable dw = new ColorDrawable(Integer.MIN_VALUE);
        mPopWindow.setBackgroundDrawable(dw);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopWindow.update();
        mPopWindow.showAtLocation(rl_allview, Gravity.BOTTOM, 0, 0);


        }

    }
    /**
     * 我创建的圈子
     */
    public void getMyCreateCircle(final RelativeLayout loading) {
        // Parameters are filled only when a user is logged in. On success the list is replaced and
        // the adapter is told to redraw; every outcome hides the popup's loading overlay.
        VolleyRequestManager.add(this, BeanMyCreateCircle.class, new VolleyResponseListener<BeanMyCreateCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("page_size", "100");
                    params.put("type", "4");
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
            public void onFailResponse(Context context, String failMsg) {
                loading.setVisibility(View.GONE);
            }
            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                loading.setVisibility(View.GONE);
                UtilsToast.showToast(context, "请求数据出错了");
                }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 23:
                // data is null when the selector is cancelled, so the previous image and upload
                // stay as they were.
                if (data != null) {
                    if (photoList.size() > 0) {
                        photoList.clear();
                    }
                    // "select_result" is the selector's result key for the list of chosen file
                    // paths.
                    mPhotos = data.getStringArrayListExtra("select_result");
                    displayImg(mPhotos);

                }
                break;
        }
    }
    /**
     * 隐藏键盘
     */
    public void hideInputWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(publishEidt.getWindowToken(), 0);
    }

    /**
     * Decodes each path scaled to the screen size, skips files that fail to decode, and starts one
     * upload per bitmap; with the selector count of 1 this is at most one upload.
     */
    private void displayImg(List<String> photoList) {
        for (int i = 0; i < photoList.size(); i++) {
            final String path = photoList.get(i);
            final Bitmap bitmap = BitmapUtils.getCustomBitmap(path, mWith, mHeight);
            if (bitmap != null) {
                ll_loading.setVisibility(View.VISIBLE);
                String Strbase = Bitmap2StrByBase64(bitmap);
                upPhotos(Strbase,bitmap);
            }
        }
    }

    /**
     * 将Bitmap转换成StrByBase64
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // JPEG quality 20 keeps the upload small. Base64.DEFAULT inserts line breaks into the
        // output, and the server receives it as is.
        bit.compress(Bitmap.CompressFormat.JPEG, 20, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
    @SuppressWarnings("deprecation")
    public void getScreen() {
        // 获取屏幕分辨率
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        // Display.getWidth/getHeight give the current display size in pixels; they are deprecated
        // but still work.
        mWith = wm.getDefaultDisplay().getWidth();
        mHeight = wm.getDefaultDisplay().getHeight();

    }
    /**
     * Posts to the typed-content endpoint. The contentType parameter is a String and hides the int
     * field. title and label_title both repeat the text, and the other fixed values are sent
     * unchanged.
     */
    private void pushData(final String circleId, final String detail, final String photo, final String contentType) {
        VolleyResponseListener<BeanReleaseContent> mResponseListener = new VolleyResponseListener<BeanReleaseContent>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("type", contentType);
                params.put("detail", detail);
                // Constant.mUserData is read without a null check here, unlike in
                // getMyCreateCircle.
                params.put("user_id", Constant.mUserData.id);
                if(photo != null)params.put("main_image", photo);
                params.put("encircle_id", circleId);
                params.put("title", detail);
                params.put("label_title", detail);
                params.put("not_goods", "1");
                params.put("more_images_is_uploaded", "2");
                Log.e("wqq", "pushData ---------- params --!!!!!!!!! " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanReleaseContent bean) {
                ll_loading.setVisibility(View.GONE);
                // A null bean only hides the overlay; the screen stays open so the user can try
                // again.
                if (bean != null) {
                    // Other screens are notified through EventBus: "6" posts event "2" and "2"
                    // posts event "1"; other types post nothing.
                    if (contentType.equals("6")) {
                        EventBus.getDefault().post(new BeanContentPublish("2"));
                    }else if(contentType.equals("2")) {
                        //圈子话题
                        EventBus.getDefault().post(new BeanContentPublish("1"));
                    }
                    UtilsToast.showToast(CirclePublishActivity.this, "发布成功");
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
        VolleyRequestManager.add(this, BeanReleaseContent.class, mResponseListener).setTag(TAG);
    }
    /**
     * Posts to the general content endpoint. encircle_id is added only for a non-empty circleId
     * and type only when it is not 0. Here circleId is the parameter, while contentType in the
     * callbacks is the activity field.
     */
    private void pushContent(final String circleId, final String detail, final String photo,final int type) {
        VolleyResponseListener<BeanNewPublishContent> mResponseListener = new VolleyResponseListener<BeanNewPublishContent>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("detail", detail);
                params.put("login_user_id", Constant.mUserData.id);
                if(photo != null)params.put("main_image", photo);
                if (null!=circleId&& !TextUtils.isEmpty(circleId)) {
                    params.put("encircle_id", circleId);
                }
                if (type!=0){
                    params.put("type", String.valueOf(type));
                }
                Log.e("wqq", "pushContent ---------- params --!!!!!!!!! " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanNewPublishContent bean) {
                Log.e("wqq", "pushData ---------- onSuccessResponse --!!!!!!!!! " + bean);
                if (mPopWindow != null) {
                    if (mPopWindow.isShowing()) {
                        mPopWindow.dismiss();
                    }
                }
                ll_loading.setVisibility(View.GONE);
                if (bean != null) {
                    UtilsToast.showToast(CirclePublishActivity.this, "发布成功");
                    // Type 6 posts event "2". Otherwise event "0" is posted only for a circle post
                    // from a screen started with contentType 0, such as
                    // startCirclePublishActivityByCircle. Result 5079 is then set for the fragment
                    // that asked for it.
                    if(contentType==6){
                        EventBus.getDefault().post(new BeanContentPublish(String.valueOf("2")));
                        UtilsToast.showToast(CirclePublishActivity.this, "发布成功");
                        finish();
                    }else {
                        if (null != circleId&&contentType==0) {
                             EventBus.getDefault().post(new BeanContentPublish(String.valueOf(0)));
                        }
                        setResult(5079);
                        finish();
                    }
                }

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(context, failMsg);
                // Every outcome dismisses the chooser popup, so a failed send returns the user to
                // the text form.
                if (mPopWindow != null) {
                    if (mPopWindow.isShowing()) {
                        mPopWindow.dismiss();
                    }
                }
                ll_loading.setVisibility(View.GONE);
                Log.d(TAG, "onFailResponse-----------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, "发布失败");
                if (mPopWindow != null) {
                    if (mPopWindow.isShowing()) {
                        mPopWindow.dismiss();
                    }
                }
                ll_loading.setVisibility(View.GONE);
                Log.d(TAG, "onErrorResponse----------" + error);
            }
        };
        VolleyRequestManager.add(this, BeanNewPublishContent.class, mResponseListener).setTag(TAG);
    }
    /**
     * Sends the Base64 image as "src". On success it records the relative path for publishing,
     * shows the bitmap as the thumbnail and adds the absolute path to photoList. On failure only
     * the overlay is hidden, so photoList stays empty and the post goes out without an image.
     */
    private void upPhotos(final String Strs, final Bitmap bitmap) {
        VolleyResponseListener<BeanUploadImage> mResponseListener = new VolleyResponseListener<BeanUploadImage>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("src", Strs);
                Log.e("tag", "--------src----------" + Strs);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadImage bean) {
                ll_loading.setVisibility(View.GONE);
                if (bean != null) {
                    relative_path = bean.getRelative_path();
                    mainPhoto.setImageBitmap(bitmap);
                    photoList.add(bean.getAbsolute_path());
                }
                Log.e("tag", "--------Relative_path--------" + bean.getRelative_path() + "------" + bean.getAbsolute_path());


            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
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
        // Cancelling the tagged requests stops late callbacks from touching views of a destroyed
        // activity; the popup is dismissed so its window does not outlive the activity.
        VolleyManager.INSTANCE.cancleRequestByTag(TAG);
        if (null != mPopWindow) {
            if (mPopWindow.isShowing()) {
                mPopWindow.dismiss();
            }
            mPopWindow = null;
        }
    }
}
