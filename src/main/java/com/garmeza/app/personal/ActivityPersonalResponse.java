/*
 * Lets the user write feedback text, attach photos and enter a phone number, then posts them all
 * in one request. Each chosen photo is scaled to the screen size, JPEG-compressed, Base64-encoded
 * and uploaded straight away. The returned relative paths collect in mPhotosUrl, which send joins
 * with '|' into the image_str parameter. mPhotosCount and mPhotosUrl are shared by the limit check
 * in onClick, the upload callbacks and the delete buttons, so they must be kept in step when tiles
 * come and go. Touches outside a focused EditText hide the soft keyboard, and onDestroy asks
 * VolleyManager to cancel its requests.
 */
package com.garmeza.app.personal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.base.util.UtilToast;
import com.garmeza.R;
import com.garmeza.bean.http.BeanUploadImage;
import com.garmeza.bean.http.personal.BeanPersonalResponse;
import com.garmeza.common.Constant;
import com.garmeza.util.BitmapUtils;
import com.garmeza.util.DensityUtil;
import com.garmeza.util.Getmobileinfo;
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

public class ActivityPersonalResponse extends BaseActivity {
    @Bind(R.id.response_back)
    ImageView responseBack;
    @Bind(R.id.send_response)
    TextView sendResponse;
    @Bind(R.id.response_text)
    EditText responseText;
    @Bind(R.id.photos)
    LinearLayout photos;
    @Bind(R.id.add_photos)
    ImageView addPhotos;
    @Bind(R.id.phone_number)
    EditText phoneNumber;
    @Bind(R.id.add_photos_tv)
    TextView addPhotosTv;
    @Bind(R.id.pro)
    ProgressBar pro;
    /**
     * Paths from the latest selection. onClick resets this to an empty list before opening the
     * selector, and onActivityResult replaces it with the selector's result.
     */
    private ArrayList<String> mPhotos;
    /**
     * Counts photos uploaded or still uploading. It goes up in upPhotos, down when a tile is
     * deleted or its upload fails, and onClick compares it with 4.
     */
    private int mPhotosCount = 0;
    /**
     * Screen width and height in pixels, set by getScreen in onCreate. They are the target size
     * passed to BitmapUtils.getCustomBitmap for every photo.
     */
    private int mWith;
    private int mHeight;
    /**
     * Server-side relative paths of successfully uploaded photos, in the order their uploads
     * succeeded. A tile's delete button removes its own path from here.
     */
    private List<String> mPhotosUrl = new ArrayList<>();
    private String mResponse; // 用户输入的即时响应内容
    private String mContact; // 用户输入的电话号码
    /**
     * Image path passed in by the caller under the 'img' extra. When present, it is shown and
     * uploaded exactly like a picked photo.
     */
    private String img;
    /**
     * Device description from Getmobileinfo, sent as model_information with the feedback.
     */
    private String model_information;
    @Bind(R.id.fankui)
    RelativeLayout fankui;

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_response);
        ButterKnife.bind(this);
        // Order matters here. Views must be bound before initIntent and getResponse touch them,
        // and getScreen must run before initIntent, because displayImg scales the passed image to
        // mWith and mHeight.
        getScreen();
        initIntent();
        getResponse();
        model_information = Getmobileinfo.getTotalInfo();

    }

    /**
     * A non-null 'img' extra is wrapped in a one-element list so it takes the same
     * display-and-upload path as selector results. The phone-number watcher is attached only in
     * that case.
     */
    private void initIntent() {
        Intent intent = this.getIntent();
        img = intent.getStringExtra("img");
        if (img != null) {
            ArrayList<String> imgList = new ArrayList<>();
            imgList.add(img);
            displayImg(imgList);
            phoneNumber.addTextChangedListener(textWatcher);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any photo upload or feedback send still pending is cancelled when the screen goes away.
        VolleyManager.INSTANCE.cancleAllRequest();
    }

    @OnClick({R.id.response_back, R.id.send_response, R.id.add_photos})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.response_back:
                // Uses the decor view's window token, so the keyboard is hidden whichever field
                // has focus, before the activity finishes.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // 隐藏软键盘
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                finish();

                break;

            case R.id.send_response:
                // Empty text shows a toast and sends nothing. Otherwise the progress bar stays
                // visible until one of send's callbacks hides it.
                if (responseText.getText().length() > 0) {//用户输入了内容
                    pro.setVisibility(View.VISIBLE);
                    send();
                } else {//用户没有输入内容
                    UtilsToast.showToast(this, "请输入反馈内容");
                }
                break;

            case R.id.add_photos:
                // The storage permission check runs first, but its return value is not used, so
                // the branch below runs regardless of it.
                UtilsPhoneAuthority.isGrantExternalRW(this);
                mPhotos = new ArrayList<>();
                // Photos still uploading are counted too, so the limit applies to every tile
                // being uploaded.
                if (mPhotosCount < 4) {
                    MultiImageSelector selector = MultiImageSelector.create();
                    // Each pick returns one photo, so the count is checked before every photo. For
                    // example, with three tiles counted one more may be picked; with four, the
                    // toast shows instead.
                    selector.count(1);
                    selector.multi();
                    selector.showCamera(false);
                    selector.origin(mPhotos);
                    // 0x17 is the request code that onActivityResult matches to receive the
                    // selection.
                    selector.start(this, 0x17);
                } else {
                    UtilsToast.showToast(this, "最多只能选四张");
                }
                break;
        }
    }

    /**
     * Posts the feedback with the user id, the text, the joined photo paths, the phone number and
     * the device info. configParams reads these from the current field values and mPhotosUrl.
     */
    private void send() {
        VolleyRequestManager.add(ActivityPersonalResponse.this, BeanPersonalResponse.class, new VolleyResponseListener<BeanPersonalResponse>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("detail", responseText.getText().toString());
                // Only photos whose upload has already succeeded are listed. A tile still
                // uploading has no path yet.
                params.put("image_str", getTotalImage());
                params.put("mobile", phoneNumber.getText().toString());
                params.put("model_information", model_information);
            }

            @Override
            public void onSuccessResponse(Context context, BeanPersonalResponse bean) {
                pro.setVisibility(View.INVISIBLE);
                Snackbar snackbar = Snackbar.make(fankui, "问题反馈接收成功", Snackbar.LENGTH_LONG);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                snackbar.show();
                // The Snackbar stays up for about a second before the activity closes. The wait
                // runs on a separate thread, so the UI thread is not blocked by the sleep.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            finish();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
                Log.i("log", "--------------succ-------------");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilToast.showToast(ActivityPersonalResponse.this, "评论内容不能为空");
                // The text and photos are left in place, so the user can send again.
                pro.setVisibility(View.INVISIBLE);
                Log.i("log", "========fffff==f==========: " + failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                pro.setVisibility(View.INVISIBLE);
                UtilsToast.showToast(ActivityPersonalResponse.this, "反馈发送失败，请重新发送");
                Log.i("log", "=======eeee===e===========: " + error);
            }
        }).setTag(this);

    }

    /**
     * Joins mPhotosUrl with '|' and no trailing separator. The loop appends every path but the
     * last, each followed by '|', and then the last path is added alone. For paths a, b, c the
     * result is a|b|c. One path gives just that path. An empty list gives an empty string, since
     * the loop runs while i < -1 and the size check skips the last step.
     */
    public String getTotalImage() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < mPhotosUrl.size() - 1; i++) {
            String imageUrl = mPhotosUrl.get(i);
            stringBuffer.append(imageUrl);
            stringBuffer.append("|");
        }
        if (mPhotosUrl.size() > 0){
            stringBuffer.append(mPhotosUrl.get(mPhotosUrl.size() - 1));//注意最后一个后面不用加"|"
        }
        return stringBuffer.toString();
    }

    /**
     * Attached to the phone field only when an image came in the intent. It prints the field at
     * each stage and hides the keyboard after every change, so each typed character closes it.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            System.out.println("-1-onTextChanged-->" + phoneNumber.getText().toString() + "<--");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            System.out.println("-2-beforeTextChanged-->" + phoneNumber.getText().toString() + "<--");
        }

        @Override
        public void afterTextChanged(Editable s) {
            System.out.println("-3-afterTextChanged-->" + phoneNumber.getText().toString() + "<--");
            //文字改变之后让软键盘隐藏
            InputMethodManager imm = (InputMethodManager) ActivityPersonalResponse.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(phoneNumber.getWindowToken(), 0);
        }
    };


    /**
     * Records the phone field's text once, then watches the feedback text. mResponse mirrors that
     * text, and the send button becomes clickable in one color when the text is non-empty and
     * unclickable in another when it is empty. Until the first edit, the button keeps whatever
     * state the layout gave it.
     */
    public void getResponse() {
        mContact = phoneNumber.getText().toString();
        responseText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mResponse = s.toString();
                if (responseText.getText().length() > 0) {
                    sendResponse.setClickable(true);
                    sendResponse.setTextColor(Color.parseColor("#4a90e2"));
                } else {
                    sendResponse.setClickable(false);
                    sendResponse.setTextColor(Color.parseColor("#cecbcb"));
                }

            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the selector's request code is handled. Null data adds nothing; otherwise the
        // 'select_result' list goes through displayImg.
        switch (requestCode) {
            case 0x17:
                if (data != null) {
                    mPhotos = data.getStringArrayListExtra("select_result");
                    displayImg(mPhotos);
                }
                break;
        }
    }


    /**
     * For each path, builds a 58dp square wrapper holding an item_response view with a waiting
     * placeholder, decodes the file scaled to the screen size and starts its upload. The real
     * bitmap replaces the placeholder only when the upload succeeds.
     */
    public void displayImg(ArrayList<String> list) {

        for (int i = 0; i < list.size(); i++) {

            RelativeLayout layout = new RelativeLayout(this);
            RelativeLayout.LayoutParams paramsTotal = new RelativeLayout.LayoutParams(DensityUtil.dip2px(this, 58), DensityUtil.dip2px(this, 58));
            // The margins are raw pixels, while the wrapper's size is converted from dp.
            paramsTotal.setMargins(20, 0, 0, 0);
            layout.setGravity(Gravity.CENTER);
            layout.setLayoutParams(paramsTotal);

            View view = View.inflate(this, R.layout.item_response, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.item_response_photo);
            ImageView delet = (ImageView) view.findViewById(R.id.item_response_dele);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            params.setMargins(20, 0, 0, 0);

            view.setLayoutParams(params);

            Bitmap bitmap = BitmapUtils.getCustomBitmap(list.get(i), mWith, mHeight);

            imageView.setImageResource(R.drawable.ic_default_wait);
            // The delete icon shows at once but has no listener until the upload succeeds, so a
            // tile cannot be removed while it uploads.
            delet.setImageResource(R.drawable.ic_delete_photo);

            layout.addView(view);


            // When BitmapUtils returns null, no upload starts and mPhotosCount is unchanged, but
            // the placeholder tile is still added below.
            if (bitmap != null) {

                upPhotos(Bitmap2StrByBase64(bitmap), bitmap, imageView, delet, layout);
            }

            // The tile is added before its upload finishes; a failed upload removes it again.
            photos.addView(layout);

        }
    }

    /**
     * Counts the tile before the request goes out, so the limit check in onClick sees it during
     * the upload. On success, the server's relative path is stored, the tile shows the bitmap, and
     * its delete button removes the tile, that path and one count. On a failure or network error,
     * the tile is removed and the count drops.
     */
    public void upPhotos(final String base64, final Bitmap bitmap, final ImageView imageview, final ImageView dele, final View layout) {
        mPhotosCount++;
        VolleyRequestManager.add(ActivityPersonalResponse.this, BeanUploadImage.class, new VolleyResponseListener<BeanUploadImage>() {
            @Override
            public void configParams(Map<String, String> params) {
                // The whole JPEG, Base64-encoded, is sent as the single 'src' form field.
                params.put("src", base64);

            }

            @Override
            public void onSuccessResponse(Context context, final BeanUploadImage bean) {
                mPhotosUrl.add(bean.getRelative_path());

                imageview.setImageBitmap(bitmap);
                dele.setImageResource(R.drawable.ic_delete_photo);
                dele.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        photos.removeView(layout);
                        // List.remove(Object) drops only the first equal entry. If two uploads
                        // returned the same path, one delete removes one of them.
                        mPhotosUrl.remove(bean.getRelative_path());
                        mPhotosCount--;
                    }
                });
                Log.i("log", "----------tupiandizhi---------" + bean.getAbsolute_path() + "------" + mPhotosCount);

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "========fffff==details===========: " + failMsg);
                photos.removeView(layout);
                mPhotosCount--;
                UtilsToast.showToast(ActivityPersonalResponse.this, "图片上传失败，请重新选择");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "=======eeee===details===========: " + error);
                photos.removeView(layout);
                mPhotosCount--;
                UtilsToast.showToast(ActivityPersonalResponse.this, "图片上传失败，请重新选择");
            }

        }).setTag(this);
    }

    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 20, bos);//以质量20压缩
        byte[] bytes = bos.toByteArray();
        // Base64.DEFAULT wraps the output with line breaks every 76 characters, and those line
        // breaks are sent too.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Reads the default display's width and height in pixels, which displayImg later uses as the
     * decode target.
     */
    public void getScreen() {

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mWith = wm.getDefaultDisplay().getWidth();
        mHeight = wm.getDefaultDisplay().getHeight();
    }


    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isDispath = false;

        // Only a press can hide the keyboard. The focused view is checked before normal dispatch,
        // so a tap on another field still moves focus afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            isDispath = super.dispatchTouchEvent(ev);
        } else {
            // Non-press events go straight to the window's views and fall back to onTouchEvent
            // when none consumed them.
            isDispath = getWindow().superDispatchTouchEvent(ev) ? true : onTouchEvent(ev);
        }
        return isDispath;
    }


    /**
     * Returns true only for a focused EditText touched outside its window rectangle; the strict
     * comparisons make the edges count as outside. For a field at left 100, top 200, 300 wide and
     * 80 high, a touch at x 150, y 240 keeps the keyboard, while y 290 or x 100 hides it. Null or
     * non-EditText views return false.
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


}
