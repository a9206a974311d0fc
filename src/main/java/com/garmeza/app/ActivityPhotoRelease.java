/*
 * Lets the user compose a picture post for sale, with a title, description, price, stock count and
 * an optional category, and publishes it through a chain of network requests. Picked pictures are
 * decoded to small bitmaps in compressionBitmap, kept in the same order as their paths, and shown
 * as square cells. On release, every bitmap is uploaded as Base64, and the first one is uploaded
 * again as the main image. A shared counter starts releaseContent once the last upload has
 * answered, and the content id it returns feeds ApplySellGoods, which is the only step that closes
 * the screen. A popup list, fetched at start, lets the user pick a category whose title is later
 * sent as the label.
 */
package com.garmeza.app;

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
import android.support.annotation.Nullable;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.base.app.BaseActivity;
import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.adapter.AdapterPhoto;
import com.garmeza.adapter.AdapterUserInterstSelect;
import com.garmeza.bean.BeanCollectionSet;
import com.garmeza.bean.http.BeanCollection;
import com.garmeza.bean.http.BeanReleaseContent;
import com.garmeza.bean.http.BeanUploadImage;
import com.garmeza.bean.http.UserInterstSelect;
import com.garmeza.bean.http.shoppingbean.BeanApplySellGoods;
import com.garmeza.common.Constant;
import com.garmeza.customview.RoundedImageView;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.chenjinshi.StatusBarCompat;
import com.garmeza.util.ActivityDetailedPic;
import com.garmeza.util.BitmapUtils;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

public class ActivityPhotoRelease extends BaseActivity {
    private ImageView mPhotoBack;
    private TextView mPhotoRelease;
    private ViewGroup viewGroup;
    private ImageView mAdd;
    private int mPhotoWidth;
    /**
     * Decoded pictures in the order they were picked. The list is rebuilt on each pick result and
     * shrinks on long-press deletion, and its size sets how many upload answers a release must
     * collect.
     */
    private List<Bitmap> compressionBitmap;
    private EditText mWhat;
    private EditText mDescription;
    private Bitmap bitmapMainImage;
    private AdapterPhoto mPhotoAdapter;
    private String title;
    private String description;
    private Uri uri;
    private ArrayList<String> path;
    private Vibrator vibrator;
    private String price;
    private String members;
    private EditText mPrice;
    private EditText mMembers;
    private List<BeanCollection.BeanPrivateOrPublic> myPublicList = new ArrayList<BeanCollection.BeanPrivateOrPublic>();
    private List<BeanCollection.BeanPrivateOrPublic> myPrivateList = new ArrayList<BeanCollection.BeanPrivateOrPublic>();
    private PopupWindow window1;
    private ProgressBar progressbar;
    private BeanCollectionSet bean;
    private List<BeanCollectionSet> totalList = new ArrayList<BeanCollectionSet>();
    private ImageView im_circle_head;
    private String archive;
    private String label;
    /**
     * Absolute paths returned by the non-main uploads, appended in the order the answers arrive;
     * cleared before each release.
     */
    private List<String> absolutePathList = new ArrayList<>();

    /**
     * Relative path returned by the main-image upload, sent as main_image.
     */
    private String mMianPath;
    /**
     * Each uploaded path is wrapped between this head and the tail below to form one HTML
     * paragraph of the detail text.
     */
    private String mSplicingHead = "<p><img src=\"";
    private String mSplicingTail = "\" alt=\"\" /></p>";
    private String mContentOne;
    /**
     * Counts the successful upload answers of the current release; it is compared with the picture
     * count plus one for the main image.
     */
    private int content;
    /**
     * HTML built from absolutePathList in releaseContent; reset to empty before each release so
     * that a retry does not repeat earlier images.
     */
    private String detail = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initView must come first because initPopup and initOnclick attach listeners to the views
        // it looks up; the storage and camera permission check runs last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_release);
        StatusBarCompat.compat(this, getResources().getColor(R.color.status_bar_color));
        initView();
        initPopup();
        initOnclick();
        initData();
        isGrantExternalRW(this);
    }

    private void initData() {
        Intent intent  = getIntent();
        // The circle id is later sent as encircle_id, and the avatar address is loaded into the
        // round head view.
        encircle_id = intent.getStringExtra("id");
        avarUrl = intent.getStringExtra("avatar");
        Glide.with(this).load(avarUrl).into(im_circle_head);
    }

    private String encircle_id;
    private String avarUrl;
    private void initView() {
        im_circle_head = ((ImageView) findViewById(R.id.im_circle_head));
        progressbar = ((ProgressBar) findViewById(R.id.progressbar));
        mSelect = ((RelativeLayout) findViewById(R.id.rv_select));
        mTvArchive = ((TextView) findViewById(R.id.tv_archive));
        mIvCategory = ((ImageView) findViewById(R.id.iv_category));
        mPhotoBack = ((ImageView) findViewById(R.id.iv_photo_release_back));
        mAdd = ((ImageView) findViewById(R.id.iv_add));
        viewGroup = (ViewGroup) findViewById(R.id.tuwen_viewgroup);
        mPhotoRelease = ((TextView) findViewById(R.id.tv_photo_release));
        mWhat = ((EditText) findViewById(R.id.et_what));
        mDescription = ((EditText) findViewById(R.id.et_description));

        mPrice = ((EditText) findViewById(R.id.goods_price));
        mMembers = ((EditText) findViewById(R.id.goods_members));
    }

    private void initOnclick() {
        mPhotoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选取图片
                MultiImageSelector selector = MultiImageSelector.create(ActivityPhotoRelease.this);
                // Allows up to nine pictures with a camera entry and hands in the current paths as
                // origin; the result returns to onActivityResult under request code 0x23.
                selector.count(9);
                selector.multi();
                selector.showCamera(true);
                selector.origin(paths);
                selector.start(ActivityPhotoRelease.this, 0x23);

            }

        });
        //发布
        mPhotoRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All inputs are read into fields before any check, so releaseContent and
                // ApplySellGoods send these values even if the fields are edited while uploads
                // run.
                title = mWhat.getText().toString();
                description = mDescription.getText().toString();
                price = mPrice.getText().toString();
                members = mMembers.getText().toString();
                archive = mTvArchive.getText().toString();
                // The checks run in a fixed order and only the first failing one is reported; for
                // example, an empty title with no pictures shows only the title message.
                if (title.length() == 0) {
                    Toast.makeText(ActivityPhotoRelease.this, "标题不能为空", Toast.LENGTH_SHORT).show();
                } else if (description.length() == 0) {
                    Toast.makeText(ActivityPhotoRelease.this, "描述不能为空", Toast.LENGTH_SHORT).show();
                } else if (compressionBitmap == null || compressionBitmap.isEmpty()) {
                    Toast.makeText(ActivityPhotoRelease.this, "图片不能为空", Toast.LENGTH_SHORT).show();
                }else if (price.length() == 0){
                    Toast.makeText(ActivityPhotoRelease.this, "价格不能为空", Toast.LENGTH_SHORT).show();
                }else if (members.length() == 0){
                    Toast.makeText(ActivityPhotoRelease.this, "数量不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    // Hiding the button while the spinner shows stops a second tap from starting
                    // another upload round; showReleaseFailed restores both.
                    progressbar.setVisibility(View.VISIBLE);
                    mPhotoRelease.setVisibility(View.GONE);
                    // Resetting the counter, the path list and the detail text lets a release
                    // retried after a failure start from zero.
                    content = 0;
                    absolutePathList.clear();
                    detail = "";
                    if (compressionBitmap != null) {
                        // All N bitmaps are uploaded here and the first one again below as the
                        // main image, so N + 1 answers are expected; with three pictures, content
                        // must reach 4 before releaseContent runs.
                        for (int i = 0; i < compressionBitmap.size(); i++) {
                            uploadImage(Bitmap2StrByBase64(compressionBitmap.get(i)));
                            Log.i("log", "-----tupian---------");
                        }
                        //上传主图（主图为第一张）
                        bitmapMainImage = compressionBitmap.get(0);
                        // The main-image answer is read for relative_path rather than
                        // absolute_path, so it feeds main_image and never appears in the detail
                        // HTML.
                        uploadMainImage(Bitmap2StrByBase64(bitmapMainImage));
                    } else {
                        Toast.makeText(ActivityPhotoRelease.this, "请添加图片", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });
    }


    /**
     * Two sources replace the whole selection: the picker returns RESULT_OK with select_result
     * under 0x23, and the picture viewer returns result code 1002 with resultList under 1001.
     * Because 1002 is not RESULT_OK, a viewer result only reaches the second branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0x23:
                    // A fresh list and an empty group are needed because initDatapicAndText
                    // appends one bitmap and one cell for every path without clearing anything.
                    compressionBitmap = new ArrayList<Bitmap>();
                    viewGroup.removeAllViews();
                    paths = data.getStringArrayListExtra("select_result");
                    initDatapicAndText();
                    break;

                default:
                    break;
            }

        }
        if (requestCode == 1001 && resultCode == 1002) {
            ArrayList<String> date = (ArrayList<String>) data.getExtras().getSerializable("resultList");
            paths = date;
            viewGroup.removeAllViews();
            compressionBitmap = new ArrayList<Bitmap>();
            initDatapicAndText();
        }
    }

    private ArrayList<String> paths;

    //展示选中的图片
    private void initDatapicAndText() {
        // Decodes each path into a small bitmap, appends it to compressionBitmap and adds a
        // rounded square cell to viewGroup, so the bitmaps, the paths and the cells stay in the
        // same order.
        ImageView[] imageViews = new ImageView[paths.size()];
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // 屏幕宽度
        mPhotoWidth = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams;
        // Cell size comes from the screen width in pixels. On a screen 1080 wide, three or more
        // pictures give (1080 - 80) / 3 = 333 px squares with 20 px left, top and bottom margins.
        // One or two pictures give (1080 - 40) / 2 = 520 px squares with 20 px on every side.
        if (imageViews.length > 2) {
            layoutParams = new LinearLayout.LayoutParams((mPhotoWidth - 80) / 3, (mPhotoWidth - 80) / 3);
            layoutParams.setMargins(20, 20, 0, 20);
        } else {
            layoutParams = new LinearLayout.LayoutParams((mPhotoWidth - 40) / 2, (mPhotoWidth - 40) / 2);
            layoutParams.setMargins(20, 20, 20, 20);
        }

        for (int i = 0; i < imageViews.length; i++) {
            // Each picture gets its own centered horizontal wrapper, and that wrapper is the view
            // removed from viewGroup when the picture is deleted.
            final LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            final RoundedImageView imageView = new RoundedImageView(this);
            // The path and the bitmap are captured as finals so that the listeners below remove
            // and locate this exact picture even after others have been deleted.
            final String picPath = paths.get(i);
            final Bitmap bitmap = BitmapUtils.getSmallBitmap(paths.get(i));
            compressionBitmap.add(bitmap);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setCornerRadius(R.dimen.activity_tuwen_reles);
            imageView.setImageBitmap(bitmap);
            linearLayout.addView(imageView);
            viewGroup.addView(linearLayout);

            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A 70 ms vibration marks the long press before the delete confirmation;
                    // returning true consumes the press so that the click handler does not also
                    // open the viewer.
                    vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                    new AlertDialog.Builder(ActivityPhotoRelease.this).setTitle("系统提示").setMessage("是否删除").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The bitmap and its path are removed by identity and its cell goes
                            // away, so the viewer and later uploads see the same pictures.
                            compressionBitmap.remove(bitmap);
                            paths.remove(picPath);
                            Log.i("log", "-----daxiao-------" + compressionBitmap.size());
                            viewGroup.removeView(linearLayout);
                        }
                    }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
                    return true;
                }
            });
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ActivityPhotoRelease.this, ActivityDetailedPic.class);
                    // The whole current path list goes to the viewer, and a resultList it sends
                    // back replaces the selection through onActivityResult.
                    intent.putExtra("picList", (Serializable) paths);
                    // The position is looked up in the current paths list.
                    intent.putExtra("position", paths.indexOf(picPath));
                    startActivityForResult(intent, 1001);
                }
            });
        }
    }

    /**
     * Shared failure handler for every request in the release chain: it hides the spinner and
     * shows the release button and a failure toast again, leaving the entered text and pictures as
     * they were.
     */
    private void showReleaseFailed() {
        progressbar.setVisibility(View.GONE);
        mPhotoRelease.setVisibility(View.VISIBLE);
        Toast.makeText(this, "发布失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Uploads one Base64 picture in the src parameter. Each success counts toward content and adds
     * the returned absolute path, and the answer that brings content to the picture count plus one
     * triggers releaseContent.
     */
    public void uploadImage(String bitmapFlow) {
        final String bitmapFlow1 = bitmapFlow;
        Class c = BeanUploadImage.class;
        VolleyResponseListener<BeanUploadImage> mResponseListener = new VolleyResponseListener<BeanUploadImage>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("src", bitmapFlow1);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadImage response) {
                // Whichever upload answers last, this one or the main image, is the one that
                // starts releaseContent, since both compare the counter with the same total.
                content++;
                absolutePathList.add(response.absolute_path);
                if (content == (compressionBitmap.size()) + 1) {
                    releaseContent();
                }
                Log.i("log", "-------图片返回路径------------" + response.absolute_path);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "-------图片返回fail------------" + failMsg);
                showReleaseFailed();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "-------图片返回error------------" + error);
                showReleaseFailed();
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);
    }

    /**
     * Sends the same request as uploadImage, but its answer supplies mMianPath instead of adding
     * to absolutePathList.
     */
    public void uploadMainImage(String bitmapFlow) {
        final String bitmapFlow1 = bitmapFlow;
        Class c = BeanUploadImage.class;
        VolleyResponseListener<BeanUploadImage> mResponseListener = new VolleyResponseListener<BeanUploadImage>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("src", bitmapFlow1);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadImage response) {

                content++;
                mMianPath = response.relative_path.toString();
                if (content == (compressionBitmap.size()) + 1) {
                    releaseContent();
                }
                Log.i("log", "-------主图图片返回路径------------" + response.relative_path);
            }
            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "-------图片返回fail------------" + failMsg);
                showReleaseFailed();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "-------图片返回error------------" + error);
                showReleaseFailed();
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);
    }



    /**
     * Last step of the chain: it marks the released content as a sellable item, sending the
     * content id from releaseContent with the price and stock count read at release time.
     */
    public void ApplySellGoods() {
        Class c = BeanApplySellGoods.class;
        VolleyResponseListener<BeanApplySellGoods> mResponseListener = new VolleyResponseListener<BeanApplySellGoods>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", mContentOne);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("price", price);
                params.put("stock_number", members);
                params.put("is_sell", "1");
                Log.i("log", "-------parem是商品-----------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanApplySellGoods response) {
                // Only this last step closes the screen. A fail or error at any step hides the
                // progress bar and shows the release button again.
                progressbar.setVisibility(View.GONE);
                UtilsToast.showToast(context, "发布成功");
                finish();
                Log.i("log", "-------上传商品success-----------" + response.getData());
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "-------上传商fail------------" + failMsg);
                showReleaseFailed();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "-------上传商品error------------" + error);
                showReleaseFailed();
            }
        };
        VolleyRequestManager.add(this, c, mResponseListener);
    }

    /**
     * Runs once all uploads have answered. It turns every absolute path into an HTML image
     * paragraph, then posts the text fields, the main image, the circle id and the optional
     * category label; on success it passes the new content id to ApplySellGoods.
     */
    public void releaseContent() {
        if (absolutePathList != null) {
            for (int i = 0; i < absolutePathList.size(); i++) {
                Log.i("log", "------shuliag-------" + absolutePathList.size());
                // With paths a and b, detail becomes <p><img src="a" alt="" /></p><p><img src="b"
                // alt="" /></p>, in the order the uploads answered.
                detail = detail + mSplicingHead + absolutePathList.get(i) + mSplicingTail;
            }
            if (mBean != null) {
                label = mBean.id;
            }
            Class c = BeanReleaseContent.class;
            VolleyResponseListener<BeanReleaseContent> mResponseListener = new VolleyResponseListener<BeanReleaseContent>() {
                @Override
                public void configParams(Map<String, String> params) {
                    params.put("user_id", Constant.mUserData.id);
                    params.put("title", title);
                    params.put("detail", detail);
                    params.put("main_image", mMianPath);
                    params.put("description", description);
                    params.put("more_images_is_uploaded", "2");
                    // The label is sent only when the archive text differs from the literal 已存档于;
                    // a category pick replaces that text with the category title.
                    if (!archive.equals("已存档于")) {
                        params.put("label", archive);
                    }
                    params.put("encircle_id", encircle_id);
                    params.put("token", "YOUR_API_TOKEN");
                }

                @Override
                public void onSuccessResponse(Context context, BeanReleaseContent response) {
                    // The content id is stored before ApplySellGoods is called so that its
                    // configParams can send it.
                    mContentOne = response.content_id;
                    ApplySellGoods();
                    Log.i("log", "-------图片发布 successs------------" + response.getResponseMsg());
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.i("log", "-------上传发布fail------------" + failMsg.toString());
                    showReleaseFailed();
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    Log.i("log", "-------上传发布error------------" + error.toString());
                    showReleaseFailed();
                }
            };
            VolleyRequestManager.add(this, c, mResponseListener);
        }

    }

    //    将bitmap转成Base64字符串
    public String Bitmap2StrByBase64(Bitmap bit) {
        // Compresses the bitmap to JPEG at quality 100 in memory and returns it Base64 encoded
        // with DEFAULT flags, which insert line breaks into long output; the result becomes the
        // src upload parameter.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    //请求分类数据
    List<UserInterstSelect.UserInterstSelectItem> mList;

    /**
     * Fetches the category list once, from initPopup, and stores the answer in mList, which the
     * popup adapter reads each time the picker opens; a failure leaves mList unchanged.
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

    private int mwidth;
    private int mheight;
    private AdapterUserInterstSelect madapter;
    private TextView mTvArchive;
    private ImageView mIvCategory;
    private UserInterstSelect.UserInterstSelectItem mBean;
    private PopupWindow window;
    private ListView lsvMore;
    private RelativeLayout mSelect;

    /**
     * Starts the category request and records the screen size, then makes the select row open a
     * popup list of categories each time it is tapped.
     */
    public void initPopup() {
        getIntestData();
        WindowManager wm1 = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mwidth = wm1.getDefaultDisplay().getWidth();
        mheight = wm1.getDefaultDisplay().getHeight();
        mSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View popupView = getLayoutInflater().inflate(R.layout.userinterst_popup, null);
                lsvMore = (ListView) popupView.findViewById(R.id.lsvMore);
                // 创建PopupWindow实例
                window = new PopupWindow(popupView, mwidth - 100, mheight - 300);
                // The popup is 100 px narrower and 300 px shorter than the screen, for example 980
                // by 1620 on a 1080 by 1920 screen; it is focusable and is closed by touches
                // outside it.
                window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
                window.setFocusable(true);
                window.setOutsideTouchable(true);
                window.update();
                // Shown centered and shifted 40 px down; the activity is dimmed to 25 percent
                // while the popup shows and brightened again by poponDismissListener.
                window.showAtLocation(mSelect, Gravity.CENTER, 0, 40);
                //背景
                if (window.isShowing()) backgroundAlpha(0.25f);
                // A new adapter over the current mList is built on each opening, so categories
                // that arrived after an earlier opening are shown.
                madapter = new AdapterUserInterstSelect(ActivityPhotoRelease.this, mList);
                lsvMore.setAdapter(madapter);
                madapter.notifyDataSetChanged();

                //页面dimss后背景变亮
                window.setOnDismissListener(new poponDismissListener());

                //选择分类
                lsvMore.setOnItemClickListener(new AdapterView.OnItemClickListener

                                               () {
                                                   @Override
                                                   public void onItemClick(AdapterView<?> parent,
                                                                           View view,
                                                                           int position,
                                                                           long id) {
                                                       // The chosen item is kept in mBean. Its title
                                                       // replaces the archive text, which releaseContent
                                                       // later sends as label, and its image, or a default
                                                       // icon when it has none, fills the category view.
                                                       mBean = (UserInterstSelect.UserInterstSelectItem) parent.getItemAtPosition(position);
                                                       window.dismiss();
                                                       mTvArchive.setText(mBean.title);
                                                       if (mBean.image == null) {
                                                           mIvCategory.setImageResource(R.drawable.ic_default);
                                                       } else {
                                                           Glide.with(ActivityPhotoRelease.this).load(mBean
                                                                   .image).into(mIvCategory);
                                                       }
                                                   }
                                               }
                );
            }
        });

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window, so 0.25 dims everything under the popup
        // and 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Restores full opacity whenever the category popup closes, including when it is closed by an
     * outside touch.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Requests the user's collection lists and records the screen size into the same mwidth and
     * mheight fields that initPopup uses.
     */
    public void getCollection() {
        request(this);

        WindowManager wm1 = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mwidth = wm1.getDefaultDisplay().getWidth();
        mheight = wm1.getDefaultDisplay().getHeight();
    }

    /*
     * 远程请求
     */
    public void request(Context context) {
        // Uses the jsonreader VolleyRequestManager rather than the normal one used elsewhere; the
        // answer replaces both the public and private lists, and failures are ignored.
        com.rentarex.jsonreader.VolleyRequestManager.add(context, BeanCollection.class, new
                VolleyResponseListener<BeanCollection>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        params.put("user_id", Constant.mUserData.id);
                        params.put("login_user_id", Constant.mUserData.id);
                    }

                    @Override
                    public void onSuccessResponse(Context context, BeanCollection response) {
                        myPublicList = response.is_public;
                        myPrivateList = response.is_private;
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
     * On Android 6.0 and later, when write storage is not yet granted, it asks for storage read,
     * storage write and camera permissions and returns false. Otherwise, including on older
     * versions, it returns true. The user's answer arrives later under request code 1, and
     * onCreate ignores the return value.
     */
    public static boolean isGrantExternalRW(Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(android.Manifest
                .permission
                .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            activity.requestPermissions(new String[]{android.Manifest.permission
                    .READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission
                            .CAMERA},
                    1);

            return false;
        }

        return true;
    }



}
