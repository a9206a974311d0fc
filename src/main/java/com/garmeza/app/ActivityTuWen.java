/*
 * Composes and publishes an image-and-text post to a circle whose id and avatar arrive in the
 * launching intent. The user picks one main image and up to nine content images, and each content
 * image gets its own caption box; a category and a collection folder can also be chosen from
 * popups filled by requests made at startup. On release, each content image and then the main
 * image is JPEG-compressed, Base64-encoded and uploaded as a separate request. A shared counter
 * waits for every upload before the returned paths and captions are joined into an HTML body and
 * posted with the title and description. A failure at any step shows the release button again so
 * the user can retry.
 */
package com.garmeza.app;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.adapter.AdapterPhoto;
import com.garmeza.adapter.AdapterUserInterstSelect;
import com.garmeza.bean.BeanCollectionSet;
import com.garmeza.bean.http.BeanCollection;
import com.garmeza.bean.http.BeanReleaseContent;
import com.garmeza.bean.http.BeanUploadImage;
import com.garmeza.bean.http.UserInterstSelect;
import com.garmeza.common.Constant;
import com.garmeza.customview.RoundedImageView;
import com.garmeza.util.ActivityDetailedPic;
import com.garmeza.util.BitmapUtils;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

public class ActivityTuWen extends Activity {

    private ImageView iv_tuwen_photo, iv_tuwen_back,circleImageView;
    private EditText et_tuwen_title, et_tuwen_description;
    private TextView tv_tuwen_release;
    private String title, description, encircle_id,circleImage;
    /**
     * Downscaled bitmaps of the content images, in the same order as paths and editTexts; rebuilt
     * on each new selection, used as the upload source and to count how many uploads to wait for.
     */
    private List<Bitmap> compressionBitmap;
    /**
     * Caption boxes, one per content image and index-aligned with compressionBitmap;
     * releaseContent reads caption i for image i.
     */
    private List<EditText> editTexts;
    private ArrayList<String> path;
    private Bitmap bitmapMainImage;
    /**
     * File paths of the chosen content images, shared with the full-screen viewer, which can send
     * back an edited list.
     */
    private ArrayList<String> paths;
    private ProgressBar mProgressBar;
    private Vibrator vibrator;

    private Boolean isShangChuan = false;
    /**
     * Set once a main image has been picked; release is refused until then.
     */
    private Boolean isSelect = false;
    private Uri uri;

    private TextView mTvPhoto, mTvArchive, mTvListCollection;
    private ImageView mIvCollection, mIvListCollection, mIvCategory, mSelecter;
    private RelativeLayout mSelect, mCollection;
    private EditText mAlternative;
    private AdapterUserInterstSelect madapter;
    private int mwidth;
    private int mheight;
    private ListView lsvMore;
    private ListView mCollectionList;
    List<UserInterstSelect.UserInterstSelectItem> mList;
    private ViewGroup viewGroup;
    private PopupWindow window;
    private PopupWindow window1;

    private String mName;
    private String mImage;
    private String mId;

    private List<BeanCollection.BeanPrivateOrPublic> myPublicList = new ArrayList<>();
    private List<BeanCollection.BeanPrivateOrPublic> myPrivateList = new ArrayList<>();
    private List<BeanCollectionSet> totalList = new ArrayList<>();
    private BeanCollectionSet bean;
    private AdapterPhoto mPhotoAdapter;
    private int mPhotoWidth;
    public UserInterstSelect.UserInterstSelectItem mBean;
    private String label;

    /**
     * Relative path returned for the uploaded main image, sent as main_image.
     */
    private String mMianPath;

    /**
     * Count of finished uploads in the current release; releaseContent runs when it reaches the
     * number of content images plus one for the main image.
     */
    private int content;

    /**
     * Absolute paths returned for content images, one slot per upload in send order.
     */
    private List<String> absolutePathList = new ArrayList<>();
    /**
     * These four fragments wrap each image path in an img paragraph and each caption in a text
     * paragraph.
     */
    private String mSplicingHead = "<p><img src=\"";
    private String mSplicingTail = "\" alt=\"\" /></p>";
    private String mTextHead = "<p>";
    private String mTextTail = "</p>";
    private ProgressBar mSuffer;

    private String original_url;
    private String web_putcontent_url;
    private String mMainBitmapFlow;
    /**
     * HTML body built by releaseContent; it is cleared before each release because releaseContent
     * appends to it.
     */
    private String detail = "";

    /**
     * initView must run first because initData, initClick and both popup setups use the views it
     * looks up; the category and collection requests start next, and the storage permission check
     * comes last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuwen);
        initView();
        initData();
        initClick();
        initPopup();
        getCollection();
        isGrantExternalRW(this);
    }

    /**
     * Reads the circle id and avatar URL from the launching intent; Glide loads the avatar into
     * the header image asynchronously, and the id is kept for the final post.
     */
    private void initData() {
        Intent intent = getIntent();
        encircle_id = intent.getStringExtra("id");
        circleImage = intent.getStringExtra("avatar");
        Glide.with(this).load(circleImage).into(circleImageView);

    }

    private void initView() {
        iv_tuwen_photo = (ImageView) findViewById(R.id.iv_tuwen_photo);
        et_tuwen_title = (EditText) findViewById(R.id.et_tuwen_title);
        iv_tuwen_back = (ImageView) findViewById(R.id.iv_tuwen_back);
        tv_tuwen_release = (TextView) findViewById(R.id.tv_tuwen_release);
        et_tuwen_description = (EditText) findViewById(R.id.et_tuwen_description);
        mSelect = (RelativeLayout) findViewById(R.id.rv_select);
        mCollection = (RelativeLayout) findViewById(R.id.rv_collection);
        mTvPhoto = (TextView) findViewById(R.id.tv_photo);
        mIvCollection = (ImageView) findViewById(R.id.iv_collection);
        mIvCategory = (ImageView) findViewById(R.id.iv_category);
        mTvArchive = (TextView) findViewById(R.id.tv_archive);
        mIvListCollection = (ImageView) findViewById(R.id.iv_item_collection);
        mTvListCollection = (TextView) findViewById(R.id.tv_item_collection);
        mSelecter = (ImageView) findViewById(R.id.select_photos);
        viewGroup = (ViewGroup) findViewById(R.id.tuwen_viewgroup);
        mProgressBar = (ProgressBar) findViewById(R.id.tuwen_progressbar);
        circleImageView = (ImageView) findViewById(R.id.tuwen_circle_id);
    }

    private void initClick() {
        // Request code 34 opens the picker limited to one image for the main picture;
        // onActivityResult reads the result by that code.
        iv_tuwen_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiImageSelector selector = MultiImageSelector.create(ActivityTuWen.this);
                selector.count(1);
                selector.multi();
                selector.showCamera(true);
                selector.origin(path);
                selector.start(ActivityTuWen.this, 34);
            }
        });

        // Request code 35 allows up to nine content images; a new pick replaces the previous
        // content set instead of adding to it.
        mSelecter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MultiImageSelector selector = MultiImageSelector.create(ActivityTuWen.this);
                selector.count(9);
                selector.multi();
                selector.showCamera(true);
                selector.origin(path);
                selector.start(ActivityTuWen.this, 35);

            }
        });

        iv_tuwen_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_tuwen_release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: title, description, then main image; the first empty one
                // shows a toast and stops the release.
                title = et_tuwen_title.getText().toString();
                description = et_tuwen_description.getText().toString();

                if (title.equals("")) {
                    UtilsToast.showToast(ActivityTuWen.this, "标题不能为空");
                } else if (description.equals("")) {
                    UtilsToast.showToast(ActivityTuWen.this, "描述不能为空");
                } else if (!isSelect) {
                    UtilsToast.showToast(ActivityTuWen.this, "图片不能为空");
                } else if (isSelect) {
                    // compressionBitmap is non-null only after content images were picked, so a
                    // post needs at least one content selection.
                    if (compressionBitmap != null) {
                        // Hiding the button blocks a second release while uploads are in flight;
                        // onUploadFailed shows it again.
                        tv_tuwen_release.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.VISIBLE);
                        // The counter, HTML body and path slots are reset so a retry after a
                        // failure starts clean; uploadImage relies on absolutePathList being empty
                        // to number its slots from zero.
                        content = 0;
                        detail = "";
                        absolutePathList.clear();
                        for (int i = 0; i < compressionBitmap.size(); i++) {

                            // Each content image is sent as its own request, in list order.
                            uploadImage(Bitmap2StrByBase64(compressionBitmap.get(i)));
                        }
                        // The main image is uploaded once, after the content images
                        uploadMainImage(Bitmap2StrByBase64(bitmapMainImage));
                    } else {
                        Toast.makeText(ActivityTuWen.this, "请添加图片", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    /**
     * Encodes at JPEG quality 100 and then to Base64 with DEFAULT flags, which wrap the output
     * into lines; the string is sent as the src form parameter.
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();//新建一个字节数组输出流
        bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);//压缩位图
        byte[] bytes = bos.toByteArray();//创建分配字节数组
        return Base64.encodeToString(bytes, Base64.DEFAULT);//返回Base64编码过的字节数组字符串
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are handled only on RESULT_OK; code 34 replaces the main image and code
        // 35 rebuilds the content list.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 34:
                    // Only the first returned path is used, since this picker was limited to one
                    // image.
                    bitmapMainImage = BitmapUtils.getSmallBitmap(data.getStringArrayListExtra("select_result").get(0));

                    iv_tuwen_photo.setImageBitmap(bitmapMainImage);
                    isSelect = true;
                    break;
                case 35:
                    // Old image and caption views are removed and a fresh bitmap list is made,
                    // because initPicAndText appends to both; captions typed earlier are
                    // discarded.
                    viewGroup.removeAllViews();
                    compressionBitmap = new ArrayList<>();
                    paths = data.getStringArrayListExtra("select_result");
                    initPicAndText();
                    break;
                default:
                    break;
            }
        }
        // The viewer answers with the custom result code 1002 instead of RESULT_OK, so this check
        // sits outside the block above; its resultList replaces paths and the content area is
        // rebuilt the same way.
        if (requestCode == 1001 && resultCode == 1002) {
            ArrayList<String> stringArrayListExtra = (ArrayList<String>) data.getExtras().getSerializable("resultList");
            paths = stringArrayListExtra;
            viewGroup.removeAllViews();
            compressionBitmap = new ArrayList<>();
            initPicAndText();
        }

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initPicAndText() {
        ImageView[] imageViews = new ImageView[paths.size()];
        editTexts = new ArrayList<>();
        for (int i = 0; i < imageViews.length; i++) {
            final RoundedImageView imageView = new RoundedImageView(this);
            imageView.setCornerRadius(R.dimen.activity_tuwen_reles);
            final EditText editText = new EditText(this);

            // Each path is downscaled by BitmapUtils and the bitmap is kept for both display and
            // upload, so compressionBitmap, editTexts and the added views all follow the order of
            // paths.
            final Bitmap bitmap = BitmapUtils.getSmallBitmap(paths.get(i));
            compressionBitmap.add(bitmap);
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            mPhotoWidth = wm.getDefaultDisplay().getWidth();
            // Image size comes from the screen width: on a display 1080 pixels wide, each image is
            // 880 wide and 1280 tall, with a 100-pixel left margin and a 30-pixel right margin.
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(mPhotoWidth - 200, mPhotoWidth + 200);
            imageView.setLayoutParams(layoutParams);
            layoutParams.setMargins(100, 0, 30, 0);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams layoutParams1 =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Caption boxes fill the width minus 80 pixels on each side and have no background.
            layoutParams1.setMargins(80, 0, 80, 0);
            editText.setLayoutParams(layoutParams1);
            editText.setBackground(null);
            editText.setHint("说点什么吧");
            imageView.setImageBitmap(bitmap);
            viewGroup.addView(imageView);
            viewGroup.addView(editText);
            editTexts.add(editText);
            // A long press vibrates for 70 ms and asks for confirmation before deleting this image
            // and its caption.
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                    new AlertDialog.Builder(ActivityTuWen.this)
                            .setTitle("系统提示")
                            .setMessage("是否删除")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The index must be looked up before the bitmap leaves
                                    // compressionBitmap. Removing the path, the bitmap and the
                                    // caption box together keeps the three lists aligned for
                                    // releaseContent and for the viewer position.
                                    paths.remove(compressionBitmap.indexOf(bitmap));
                                    compressionBitmap.remove(bitmap);
                                    editTexts.remove(editText);
                                    viewGroup.removeView(imageView);
                                    viewGroup.removeView(editText);
                                }
                            })
                            .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            })
                            .show();

                    return false;
                }
            });
            // Opens the full-screen viewer on this image, and the result comes back under 1001.
            // The caption box's index in editTexts matches the image's index in paths because
            // deletions shrink both lists together.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ActivityTuWen.this, ActivityDetailedPic.class);
                    intent.putExtra("picList", paths);
                    intent.putExtra("position", editTexts.indexOf(editText));
                    startActivityForResult(intent, 1001);
                }
            });
        }
    }


    /**
     * Uploads the main image with the same src parameter as content images, but keeps
     * relative_path from the response instead of absolute_path.
     */
    public void uploadMainImage(final String bitmapFlow){
        Class c = BeanUploadImage.class;
        VolleyResponseListener<BeanUploadImage> mResponseListener = new VolleyResponseListener<BeanUploadImage>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("src", bitmapFlow);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadImage response) {
                // The counter is shared with uploadImage, so whichever upload finishes last
                // triggers releaseContent; with three content images the post goes out when
                // content reaches 4.
                content++;

                mMianPath = response.relative_path.toString();
                // If every content image was deleted after picking, the list is empty and only
                // this upload is awaited, firing at a count of 1.
                if (content == compressionBitmap.size() + 1) {
                    releaseContent();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                onUploadFailed();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                onUploadFailed();
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);
    }


    public void uploadImage(final String bitmapFlow){
        // Slots are numbered from zero in each release because absolutePathList is cleared first;
        // the third image sent gets index 2 whatever order the responses arrive in. The null
        // placeholder holds later slots in place until this response lands.
        final int index = absolutePathList.size();
        absolutePathList.add(null);
        Class c = BeanUploadImage.class;
        VolleyResponseListener<BeanUploadImage> mResponseListener = new VolleyResponseListener<BeanUploadImage>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("src", bitmapFlow);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadImage response) {
                content++;

                // Each path goes into the slot reserved when its upload was sent, and
                // releaseContent pairs entry i here with caption box i.
                absolutePathList.set(index, response.absolute_path);
                // Same completion check as in uploadMainImage.
                if (content == compressionBitmap.size() + 1) {
                    releaseContent();
                }
                Log.i("log", "-------图片返回路径------------"+response.absolute_path);

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "-------图片返回fail------------"+failMsg);
                // Any single failed upload shows the release button again through onUploadFailed.
                onUploadFailed();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "-------图片返回error------------"+error);
                onUploadFailed();

            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);
    }


    /**
     * Runs once every upload has reported success. For images A and B with captions x and y,
     * detail becomes an img paragraph for A, a paragraph with x, an img paragraph for B, then a
     * paragraph with y.
     */
    public void releaseContent(){
        if (!(absolutePathList == null)) {
            for (int i = 0 ; i < absolutePathList.size(); i++) {
                Log.i("log", "------shuliag-------"+absolutePathList.size());
                // Captions are read by position, so editTexts must hold at least as many entries
                // as absolutePathList; both follow the same content list.
                detail = detail + mSplicingHead + absolutePathList.get(i) + mSplicingTail + mTextHead + editTexts.get(i).getText() + mTextTail;
                Log.i("log", "------detail-------"+detail);

            }
            // The category picked in the interest popup, if any, supplies the label, and label is
            // sent only when set.
            if(mBean != null){
                label = mBean.id;
            }

            Class c = BeanReleaseContent.class;
            VolleyResponseListener<BeanReleaseContent> mResponseListener = new VolleyResponseListener<BeanReleaseContent>() {
                @Override
                public void configParams(Map<String, String> params) {
                    // user_id comes from the logged-in user held in Constant.
                    params.put("user_id", Constant.mUserData.id);
                    params.put("title", title);
                    params.put("detail", detail);
                    params.put("main_image", mMianPath);
                    params.put("description", description);
                    params.put("more_images_is_uploaded", "2");
                    params.put("not_goods", "1");
                    if (label != null) {
                        params.put("label", label);
                    }
                    params.put("token","YOUR_API_TOKEN");
                    params.put("encircle_id", encircle_id);
                }

                @Override
                public void onSuccessResponse(Context context, BeanReleaseContent response) {
                    // On success the progress bar is hidden and goOut closes the screen; the
                    // release button stays hidden.
                    mProgressBar.setVisibility(View.GONE);
                    UtilsToast.showToast(context, "发布成功");
                    goOut();
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    onUploadFailed();
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    onUploadFailed();
                    Log.e("lwx", "++++++++++++++++++++++++++" + error);
                }
            };
            VolleyRequestManager.add(this, c, mResponseListener);
        }
    }


    /**
     * Shared failure handler for every upload and for the final post: it hides progress and shows
     * the release button, so tapping it reruns the whole sequence from the reset.
     */
    private void onUploadFailed() {
        mProgressBar.setVisibility(View.GONE);
        tv_tuwen_release.setVisibility(View.VISIBLE);
        UtilsToast.showToast(ActivityTuWen.this, "上传失败，请重新上传");
    }

    /**
     * Fetches the interest categories with no parameters; on success it replaces mList, and on
     * failure it leaves mList as it was. The popup reads mList only when opened, so data that
     * arrives later still shows.
     */
    public void getIntestData() {

        Class c = UserInterstSelect.class;

        VolleyResponseListener<UserInterstSelect> mResponseListener = new VolleyResponseListener<UserInterstSelect>() {
            @Override
            public void configParams(Map<String, String> params) {
            }

            @Override
            public void onSuccessResponse(Context context, UserInterstSelect response) {

                mList = response.mList;


            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);
    }

    /**
     * Starts the category request, records the screen size and wires the category row to open a
     * popup. On a 1080 by 1920 screen the popup is 980 by 1620, centered and shifted 40 pixels
     * down.
     */
    public void initPopup() {
        getIntestData();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        mwidth = wm.getDefaultDisplay().getWidth();
        mheight = wm.getDefaultDisplay().getHeight();

        mSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                View popupView = getLayoutInflater().inflate(R.layout.userinterst_popup, null);
                lsvMore = (ListView) popupView.findViewById(R.id.lsvMore);
                window = new PopupWindow(popupView, mwidth - 100, mheight - 300);

                window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
                // Being focusable and outside-touchable lets a tap outside close the popup, and
                // the dismiss listener then removes the dimming.
                window.setFocusable(true);
                window.setOutsideTouchable(true);
                window.update();
                window.showAtLocation(mSelect, Gravity.CENTER, 0, 40);
                if (window.isShowing()) {
                    backgroundAlpha(0.25f);
                }
                // A new adapter is built from mList on every open.
                madapter = new AdapterUserInterstSelect(ActivityTuWen.this, mList);
                lsvMore.setAdapter(madapter);
                madapter.notifyDataSetChanged();
                window.setOnDismissListener(new poponDismissListener());
                lsvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        // The chosen category is kept in mBean, which releaseContent reads for the
                        // label, and its title and image are shown in the category row.
                        mBean = (UserInterstSelect.UserInterstSelectItem) parent.getItemAtPosition(position);
                        window.dismiss();
                        mTvArchive.setText(mBean.title);
                        Glide.with(ActivityTuWen.this).load(mBean.image).into(mIvCategory);
                    }
                });
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window; 0.25 dims the screen behind an open popup and 1
     * restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Used by both popups to undo the dimming however they are closed.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Starts loading the user's collection folders, then wires the collection row to open a popup
     * listing them, sized the same way as the category popup.
     */
    public void getCollection() {
        request(this);
        WindowManager wm1 = (WindowManager) getSystemService(WINDOW_SERVICE);
        mwidth = wm1.getDefaultDisplay().getWidth();
        mheight = wm1.getDefaultDisplay().getHeight();
        mCollection.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                View popupView = getLayoutInflater().inflate(R.layout.item_collection, null);
                mCollectionList = (ListView) popupView.findViewById(R.id.lll_collection);
                window1 = new PopupWindow(popupView, mwidth - 100, mheight - 300);

                window1.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
                window1.setFocusable(true);
                window1.setOutsideTouchable(true);
                window1.update();
                window1.showAtLocation(mSelect, Gravity.CENTER, 0, 40);
                if (window1.isShowing()) {
                    backgroundAlpha(0.25f);
                }

                // totalList is filled by request, and a new adapter is made on each open, so
                // folders that arrive after startup appear the next time the popup opens.
                mPhotoAdapter = new AdapterPhoto(totalList, ActivityTuWen.this);
                mCollectionList.setAdapter(mPhotoAdapter);
                mPhotoAdapter.notifyDataSetChanged();
                window1.setOnDismissListener(new poponDismissListener());
                mCollectionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        bean = (BeanCollectionSet) parent.getItemAtPosition(position);
                        window1.dismiss();
                        mTvPhoto.setText(bean.getFolder_name());

                        // Folders without a main image show a bundled default drawable.
                        if (bean.getMain_image() == null) {
                            mIvCollection.setImageResource(R.drawable.ic_default);
                        } else {
                            Glide.with(ActivityTuWen.this).load(bean.getMain_image()).into(mIvCollection);
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the user's public and private folders, sending the same user id as both owner and
     * viewer. Each folder's name and main image are copied into a BeanCollectionSet and appended
     * to totalList, public ones first. Failures are ignored and leave totalList unchanged.
     */
    public void request(final Context context){
        Class c = BeanCollection.class;
        com.rentarex.jsonreader.VolleyRequestManager.add(context, c, new VolleyResponseListener<BeanCollection>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", Constant.mUserData.id);
                params.put("login_user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCollection response) {
                myPublicList = response.is_public;
                myPrivateList = response.is_private;

                if (myPublicList.size() != 0) {
                    for (int i = 0; i < myPublicList.size(); i++) {
                        bean = new BeanCollectionSet();
                        mName = myPublicList.get(i).folder_name;
                        mImage = myPublicList.get(i).main_image;
                        mId = myPublicList.get(i).id;
                        bean.setFolder_name(mName);
                        bean.setMain_image(mImage);
                        totalList.add(bean);
                    }
                }

                if (myPrivateList.size() != 0) {
                    for (int i = 0; i < myPrivateList.size(); i++) {
                        bean = new BeanCollectionSet();
                        mName = myPrivateList.get(i).folder_name;
                        mImage = myPrivateList.get(i).main_image;
                        mId = myPrivateList.get(i).id;
                        bean.setFolder_name(mName);
                        bean.setMain_image(mImage);
                        totalList.add(bean);
                    }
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
     * Returns true when write-storage permission is already held or the device runs below API 23.
     * Otherwise it requests read storage, write storage and camera together under request code 1
     * and returns false; onCreate ignores the result.
     */
    public static boolean isGrantExternalRW(Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {

            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);

            return false;
        }

        return true;
    }

    /**
     * 点击空白位置 隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down is checked: if the focused view is an EditText and the tap lands outside
        // it, the soft keyboard is closed, and then the event is dispatched as usual.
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

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when v is an EditText and the touch point lies outside its rectangle
        // in the window; any other focused view, or none, gives false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds are strict, so a touch exactly on an edge counts as outside. An EditText at
            // (100, 400) sized 500 by 120 keeps the keyboard only for x strictly between 100 and
            // 600 and y strictly between 400 and 520.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 发送隐藏侧边菜单的广播并关闭页面
     */
    private void goOut() {
        Intent intent = new Intent("hide_left_menu");
        sendBroadcast(intent);
        finish();
    }

}
