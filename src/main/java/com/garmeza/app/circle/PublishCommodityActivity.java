/*
 * Lets the user compose a goods listing inside a circle: title, details, price, commission,
 * category, ship-from region and free-text specs, plus photos that are uploaded one at a time as
 * Base64 JPEG as soon as they are picked. photoList holds an add-photo placeholder and one entry
 * per uploaded photo, each carrying the server's relative path. submit validates the form, asks
 * for confirmation and sends those paths together with the fields through submitCommodity. The
 * back button offers to keep a draft in ACache, marked by an "is_save" flag in shared preferences,
 * and onCreate restores it through getDataFromCache, which must run after both lists are set up. A
 * successful publish clears the draft, posts a BeanContentPublish event and closes the screen.
 */
package com.garmeza.app.circle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.base.util.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeza.R;
import com.garmeza.adapter.PublishCommodityPhotoAdapter;
import com.garmeza.adapter.PublishCommodityStandardAdapter;
import com.garmeza.app.circle.Bean.BeanContentPublish;
import com.garmeza.bean.PublishCommdityPhotoBean;
import com.garmeza.bean.SubmitPublishCommodityBean;
import com.garmeza.bean.http.BeanUploadImage;
import com.garmeza.common.Constant;
import com.garmeza.dialog.DialogAddress;
import com.garmeza.imp.OnWheelCheckedListener;
import com.garmeza.recycler.itemdecoration.DefaultDivider;
import com.garmeza.recycler.itemdecoration.FullyLinearLayoutManager;
import com.garmeza.util.BitmapUtils;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.UtilsPhoneAuthority;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.garmeza.util.cache.ACache;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

/**
 * 圈子，发布商品
 */

public class PublishCommodityActivity extends BaseActivity implements PublishCommodityPhotoAdapter.OnRecyclerViewItemClickListener, PublishCommodityPhotoAdapter.OnRecyclerViewDeleteItemClickListener, View.OnClickListener {

    /**
     * Entry point: the circle ID travels as the "encircle_id" extra, which init reads back and
     * submitCommodity sends with the listing.
     */
    public static void startPublishCommodityActivity(Context context, String encircle_id) {
        Intent intent = new Intent(context, PublishCommodityActivity.class);
        intent.putExtra("encircle_id", encircle_id);
        context.startActivity(intent);
    }

    private String encircle_id;                                         //圈子ID
    private RecyclerView photoRecyclerView;                             //图片列表
    private PublishCommodityPhotoAdapter photoAdapter;                  //图片适配器
    /**
     * Backing list for the photo strip. It holds one placeholder entry (isPick true) added by
     * initRecyclerView, which the delete handler leaves in place. Every other entry is an uploaded
     * photo with its bitmap and server relative path.
     */
    private List<PublishCommdityPhotoBean> photoList = new ArrayList<PublishCommdityPhotoBean>();
    /**
     * Paths returned by the image selector for the current pick. It is reset before each pick, and
     * the upload success handler reads its size to choose where the new photo is inserted.
     */
    private ArrayList<String> mPhotos = new ArrayList<>();
    /**
     * Count of successful uploads: it rises on each upload success and falls on each delete, and
     * the pick handler refuses new picks once it reaches 11.
     */
    private int mPhotosCount = 0;                                       //图片选择计数

    private TextView standardAddView;                                   //商品设置标准添加按钮
    private EditText standardEditText;                                  //商品设置标准编辑框
    private RecyclerView standardRecyclerView;                          //商品的标准的列表
    private PublishCommodityStandardAdapter standardAdapter;
    /**
     * Spec entries, newest first because the add button inserts at index 0. Sent as a JSON array
     * in "attribute" and saved to the draft in the same form.
     */
    private List<String> standardList = new ArrayList<String>();

    private ImageView backImageView;                                    //返回
    private EditText titleEditText;                                     //商品的标题
    private EditText commodityContentEditText;                          //商品的详情
    private TextView commodityTypeTextView;                             //商品的类型
    private RelativeLayout commodityTypeRelativeLayout;
    private EditText commoditySellEditText;                             //商品的价格
    private EditText commodityDivideEditText;                           //商品的佣金
    private RelativeLayout commodityAddressRl;                          //商品的发货地址
    private TextView commodityAddressTextView;
    private TextView commoditySubmitTextView;                           //商品发布的按钮
    private RelativeLayout agreeRelativeLayout;                         //同意协议的RelativeLayout
    private TextView noticeTextView;                                    //提醒的TextView
    private TextView noticeCheckTextView;                               //提醒的Check
    /**
     * Submit does anything only while this is true; the agree row flips it and restyles the notice
     * and the submit button to match.
     */
    private boolean isAgree = true;                                     //默认选中状态
    private ProgressBar progressBar;

    /**
     * Display size in pixels, filled by getScreen and passed as the bounds when picked images are
     * decoded.
     */
    private int mWith, mHeight;                                         //宽度高度

    private static final int TYPE_RESULT_CODE = 10;                     //跳转到商品的类型
    /**
     * Category ID returned by ChooseClassifyActivity and passed back into it when the picker is
     * opened again; submit rejects an empty value.
     */
    private String commodityTypeId = null;                              //商品的类型
    private String commodityTypeTitle = null;                           //商品的类型的标题

    /**
     * Region IDs set by the address wheel dialog or restored from the draft; submit sends them as
     * goods_province_id, goods_city_id and goods_area_id.
     */
    private String currentProviceId;
    private String currentCityId;
    private String currentAreaId;
    /**
     * Draft store: one key per form field, plus one bitmap entry per uploaded photo keyed by its
     * path. It is cleared as a whole on discard and after a successful publish.
     */
    private ACache aCache;                                              //缓存

    /**
     * 对话框点击事件
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Serves both buttons of the exit dialog. The negative button saves the draft and
            // closes; the positive button sets is_save to false, empties the whole cache and
            // closes without saving.
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    saveData();
                    finish();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    SharedPreferencesUtil.put(PublishCommodityActivity.this, "is_save", false);
                    aCache.clear();
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_commodity);

        // Screen size is read first so that later image decoding has its bounds.
        getScreen();
        init();
        initRecyclerView();
        initStandardRecyclerView();
        // Runs last because it fills the adapters and the placeholder-seeded photoList that the
        // two RecyclerView setup calls create.
        getDataFromCache();
    }

    private void init() {
        encircle_id = getIntent().getStringExtra("encircle_id");
        aCache = ACache.get(this);
        photoRecyclerView = (RecyclerView) findViewById(R.id.publish_commodity_recycler_view);

        standardAddView = (TextView) findViewById(R.id.publish_commodity_standard_add);
        standardAddView.setOnClickListener(this);
        standardEditText = (EditText) findViewById(R.id.publish_commodity_standard);
        standardRecyclerView = (RecyclerView) findViewById(R.id.publish_commodity_standard_add_all);

        backImageView = (ImageView) findViewById(R.id.publish_commodity_back);
        backImageView.setOnClickListener(this);
        titleEditText = (EditText) findViewById(R.id.publish_commodity_title);
        commodityContentEditText = (EditText) findViewById(R.id.publish_commodity_content);
        commodityTypeTextView = (TextView) findViewById(R.id.publish_commodity_type_tv);
        commodityTypeRelativeLayout = (RelativeLayout) findViewById(R.id.publish_commodity_type_rl);
        commodityTypeRelativeLayout.setOnClickListener(this);
        commoditySellEditText = (EditText) findViewById(R.id.publish_commodity_sell);
        commodityDivideEditText = (EditText) findViewById(R.id.publish_commodity_divide);
        commodityAddressRl = (RelativeLayout) findViewById(R.id.publish_commodity_address_rl);
        commodityAddressRl.setOnClickListener(this);
        commodityAddressTextView = (TextView) findViewById(R.id.publish_commodity_address);
        commoditySubmitTextView = (TextView) findViewById(R.id.publish_commodity_submit);
        commoditySubmitTextView.setOnClickListener(this);
        agreeRelativeLayout = (RelativeLayout) findViewById(R.id.publish_commodity_agree_rl);
        agreeRelativeLayout.setOnClickListener(this);
        noticeTextView = (TextView) findViewById(R.id.publish_commodity_notice);
        noticeCheckTextView = (TextView) findViewById(R.id.publish_commodity_notice_check);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // Hidden until an upload or a publish is under way; INVISIBLE keeps its space in the
        // layout.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish_commodity_back:      //返回
                // Closes the soft keyboard before the save-draft dialog appears.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }

                UtilsShowWindow.showDialog(this, "退出编辑", "是否保存已编辑的内容？", "保存", "否", listener, listener);
                break;
            case R.id.publish_commodity_type_rl:                              //商品的类型
                // The chosen category comes back in onActivityResult under TYPE_RESULT_CODE.
                ChooseClassifyActivity.startChooseClassifyActivity(PublishCommodityActivity.this, commodityTypeId, TYPE_RESULT_CODE);
                break;
            case R.id.publish_commodity_address_rl:         //商品地址选择
                // The wheel dialog reports the display text and three region IDs. Only the text is
                // shown; the IDs wait in fields for submit and saveData.
                new DialogAddress(v.getContext(), new OnWheelCheckedListener() {
                    @Override
                    public void wheelChecked(String result, String mCurrentProviceId, String mCurrentCityId, String mCurrentAreaId) {
                        currentProviceId = mCurrentProviceId;
                        currentAreaId = mCurrentAreaId;
                        currentCityId = mCurrentCityId;

                        commodityAddressTextView.setText(result);
                    }
                }).show();
                break;
            case R.id.publish_commodity_standard_add:
                // Blank or whitespace-only input gets a toast. Otherwise the spec goes to the top
                // of the list and the box is cleared.
                String standardString = standardEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(standardString)) {
                    standardList.add(0, standardString);
                    standardAdapter.setList(standardList);
                    standardEditText.setText("");
                } else {
                    UtilsToast.showToast(PublishCommodityActivity.this, "请输入内容");
                }
                break;
            case R.id.publish_commodity_agree_rl:     //同意
                // Each tap flips isAgree and switches the notice, check box and submit button
                // between the blue pressed style and the grey one.
                if (!isAgree) {
                    noticeTextView.setTextColor(Color.parseColor("#4a90e2"));
                    noticeCheckTextView.setBackgroundResource(R.drawable.publish_commodity_notice_check_press);
                    commoditySubmitTextView.setBackgroundResource(R.drawable.publish_commodity_add_bg_press);
                    commoditySubmitTextView.setTextColor(Color.parseColor("#4a90e2"));
                    isAgree = true;
                } else {
                    noticeTextView.setTextColor(Color.parseColor("#cecbcb"));
                    noticeCheckTextView.setBackgroundResource(R.drawable.publish_commodity_notice_check_normal);
                    commoditySubmitTextView.setBackgroundResource(R.drawable.publish_commodity_add_bg_normol);
                    commoditySubmitTextView.setTextColor(Color.parseColor("#cecbcb"));
                    isAgree = false;
                }
                break;
            case R.id.publish_commodity_submit:       //提交
                if (isAgree) {
                    // Only the network is checked here; submit does the field validation and shows
                    // the confirmation dialog.
                    if (CommonUtils.isNetworkAvaliable(this)) {
                        submit();
                    } else {
                        UtilsToast.showToast(this, "无可用网络");
                        progressBar.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * 一进到这个界面就自动加载缓存内内容
     */
    private void getDataFromCache() {
        // Restores only when the last exit chose to keep the draft and set is_save to true.
        boolean isSave = SharedPreferencesUtil.getBooleanValue(this, "is_save");
        //加载缓存的内容
        if (isSave) {
            String title = aCache.getAsString("title");
            if (!TextUtils.isEmpty(title)) {
                titleEditText.setText(title);
            }
            String content = aCache.getAsString("content");
            if (!TextUtils.isEmpty(content)) {
                commodityContentEditText.setText(content);
            }
            String sell = aCache.getAsString("sell");
            if (!TextUtils.isEmpty(sell)) {
                commoditySellEditText.setText(sell);
            }
            String commodityAddress = aCache.getAsString("commodityAddress");
            // Region IDs come back only together with a non-empty address text, and the category
            // ID only with a non-empty category title, matching how saveData pairs them.
            if (!TextUtils.isEmpty(commodityAddress)) {
                commodityAddressTextView.setText(commodityAddress);
                currentProviceId = aCache.getAsString("currentProviceId");
                currentCityId = aCache.getAsString("currentCityId");
                currentAreaId = aCache.getAsString("currentAreaId");
            }
            String commodityTypeTitle = aCache.getAsString("commodityTypeTitle");
            if (!TextUtils.isEmpty(commodityTypeTitle)) {
                commodityTypeTextView.setText(commodityTypeTitle);
                commodityTypeId = aCache.getAsString("commodityTypeId");
            }
            String standardString = aCache.getAsString("standardList");
            if (!TextUtils.isEmpty(standardString)) {
                Type type = new TypeToken<List<String>>() {}.getType();
                // The parsed list replaces the field, so the adapter is handed the new instance.
                standardList = new Gson().fromJson(standardString, type);
                standardAdapter.setList(standardList);
            }
            String photoUrls = aCache.getAsString("photoURL");
            if (!TextUtils.isEmpty(photoUrls)) {
                // saveData joins paths with commas and can leave a trailing comma for the
                // placeholder. split drops trailing empty pieces, so "A,B," yields only A and B.
                List<String> urls = Arrays.asList(photoUrls.split(","));
                int lenght = urls.size();
                for (int i = 0; i < lenght; i++) {
                    String img = urls.get(i);
                    // Each bitmap is read back from the cache under its path, the key saveData
                    // stored it with.
                    Bitmap bitmap = aCache.getAsBitmap(img);
                    photoList.add(new PublishCommdityPhotoBean(bitmap, false, img));
                }
                // Restored entries were appended after the placeholder, so reversing moves the
                // placeholder to the end and flips the photo order. Cached "A,B" first gives [P,
                // A, B], then [B, A, P].
                Collections.reverse(photoList);
                photoAdapter.setList(photoList);
            }
        }
    }

    /**
     * 保存数据到缓存里
     */
    private void saveData() {
        // Setting the flag makes the next visit restore. Blank fields below are written as empty
        // strings so they overwrite any older draft values.
        SharedPreferencesUtil.put(this, "is_save", true);
        //商品的标题
        String title = titleEditText.getText().toString().trim();
        // Empty fields are stored as empty strings, which getDataFromCache skips on restore.
        if (!TextUtils.isEmpty(title)) {
            aCache.put("title", title);
        } else {
            aCache.put("title", "");
        }
        String content = commodityContentEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            aCache.put("content", content);
        } else {
            aCache.put("content", "");
        }
        String sell = commoditySellEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(sell)) {
            aCache.put("sell", sell);
        } else {
            aCache.put("sell", "");
        }

        // The IDs are written only when all three are set; otherwise the cache keeps whatever IDs
        // it held before.
        if (!TextUtils.isEmpty(currentProviceId) && !TextUtils.isEmpty(currentCityId) && !TextUtils.isEmpty(currentAreaId)) {
            aCache.put("currentProviceId", currentProviceId);
            aCache.put("currentCityId", currentCityId);
            aCache.put("currentAreaId", currentAreaId);
        }
        String commodityAddress = commodityAddressTextView.getText().toString().trim();
        if (!TextUtils.isEmpty(commodityAddress)) {
            aCache.put("commodityAddress", commodityAddress);
        } else {
            aCache.put("commodityAddress", "");
        }
        String commodityTypeTitle = commodityTypeTextView.getText().toString().trim();
        if (!TextUtils.isEmpty(commodityTypeTitle)) {
            aCache.put("commodityTypeTitle", commodityTypeTitle);
            // The category ID is stored only beside a non-empty title, which getDataFromCache
            // relies on.
            aCache.put("commodityTypeId", commodityTypeId);
        } else {
            aCache.put("commodityTypeTitle", "");
        }
        if (standardList.size() > 0) {
            aCache.put("standardList", new Gson().toJson(standardList));
        } else {
            aCache.put("standardList", "");
        }
        //上传的图片
        int length = photoList.size();
        // Builds the comma-joined path list. A comma goes before every entry after the first,
        // including the placeholder, whose path is not written, so [A, B, P] gives "A,B,". Each
        // real photo's bitmap is also cached under its path so a restore needs no download.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            if (i != 0) {
                buffer.append(",");
            }
            if (!photoList.get(i).isPick()) {
                buffer.append(photoList.get(i).getImage());
                aCache.put(photoList.get(i).getImage(), photoList.get(i).getBitmap());
            }
        }
        aCache.put("photoURL", buffer.toString());
    }

    /**
     * 获得当前的焦点，当手指触摸屏幕的时候，如果当前的焦点在EditText控件外则隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN runs the keyboard check before normal dispatch.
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
     * 根据焦点是不是在EditText里面判断是不是该点击软件以外  就隐藏键盘
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText counts; with no focus or another view focused, the keyboard is
        // left alone. The touch point is compared with the box's bounds in window coordinates, and
        // the strict comparisons treat the exact edge as outside. For example, a box at left 20
        // and width 300 treats x = 320 as a touch outside it.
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
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 商品上传的显示的标准一列的适配器
     */
    private void initStandardRecyclerView() {
        standardAdapter = new PublishCommodityStandardAdapter(this);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        // Vertical, full-height list that shows standardList with the newest spec on top.
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        standardRecyclerView.setLayoutManager(linearLayoutManager);
        standardAdapter.setList(standardList);
        standardRecyclerView.setAdapter(standardAdapter);
    }

    /**
     * 初始化横向RecyclerView
     */
    private void initRecyclerView() {

        photoAdapter = new PublishCommodityPhotoAdapter(PublishCommodityActivity.this);
        photoAdapter.setOnItemClickListener(this);
        photoAdapter.setOnDeleteItemClickListener(this);

        // The placeholder entry shows the add-photo icon and is flagged as pick. Tapping it opens
        // the selector, and saveData and submit skip it.
        PublishCommdityPhotoBean bean = new PublishCommdityPhotoBean();
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_addphoto);
        bean.setPick(true);
        bean.setBitmap(bmp);

        photoList.add(bean);
        photoAdapter.setList(photoList);

        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        photoRecyclerView.setLayoutManager(linearLayoutManager);
        // A 5dp divider separates the photos in the horizontal strip.
        photoRecyclerView.addItemDecoration(new DefaultDivider(this, LinearLayoutManager.HORIZONTAL, R.color.colorPrimaryDark, DefaultDivider.dip2px(this, 5.0F)));
        photoRecyclerView.setAdapter(photoAdapter);
    }

    /**
     * 商品图片的点击事件
     */
    @Override
    public void onItemClick(View view, int position) {

        // Only the placeholder opens the selector; taps on uploaded photos do nothing here.
        if (photoList.get(position).isPick()) {
            UtilsPhoneAuthority.isGrantExternalRW(this);
            mPhotos = new ArrayList<>();
            // Once 11 photos have been uploaded, further picks get a toast instead of the
            // selector.
            if (mPhotosCount < 11) {

                MultiImageSelector selector = MultiImageSelector.create();
                // One image per pick, no camera, an empty preselection, and the result returns to
                // onActivityResult with request code 23.
                selector.count(1);
                selector.multi();
                selector.showCamera(false);
                selector.origin(mPhotos);
                selector.start(this, 23);
            } else {
                UtilsToast.showToast(PublishCommodityActivity.this, "最多只能选11张");
            }
        }
    }

    /**
     * 商品图片的删除按钮的事件
     */
    @Override
    public void onDeleteItemClick(View view, int position) {
        // The placeholder cannot be deleted. A photo entry is removed from photoList, and the
        // count drops so another pick is allowed.
        if (!photoList.get(position).isPick()) {
            photoList.remove(position);
            // Decremented only when a photo entry is removed.
            mPhotosCount -= 1;
        }
    }

    /**
     * 接受回来的结果对处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TYPE_RESULT_CODE:                  //接收回来的商品的类型
                if (data != null) {
                    // The ID and title are read from the "type" and "type_tx" extras. The label
                    // changes only when the ID is non-empty, but the ID field takes the returned
                    // value in every case.
                    commodityTypeId = data.getStringExtra("type");
                    commodityTypeTitle = data.getStringExtra("type_tx");
                    if (!TextUtils.isEmpty(commodityTypeId)) {
                        commodityTypeTextView.setText(commodityTypeTitle);
                    }
                }
                break;
            case 23:                            //商品图片的选择
                if (data != null) {
                    // The "select_result" list replaces mPhotos, and the upload success handler
                    // later reads its size.
                    mPhotos = data.getStringArrayListExtra("select_result");
                    displayImg(mPhotos);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获得手机的分辨率
     */
    public void getScreen() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);  //获取默认显示对象
        // Width and height in pixels of the default display.
        mWith = wm.getDefaultDisplay().getWidth();
        mHeight = wm.getDefaultDisplay().getHeight();
    }

    /**
     * 显示图片  默认有一张
     *
     * @param photoList 商品图片的路径
     */
    private void displayImg(List<String> photoList) {
        //循环遍历拿出来的路径，逐张上传
        for (int i = 0; i < photoList.size(); i++) {
            // Each path is decoded to a bitmap bounded by the screen size, and a path that decodes
            // to null is skipped with no message. Each upload shows the progress bar, and any
            // response hides it again.
            Bitmap bitmap = BitmapUtils.getCustomBitmap(photoList.get(i), mWith, mHeight);
            if (bitmap != null) {
                progressBar.setVisibility(View.VISIBLE);
                upPhotos(Bitmap2StrByBase64(bitmap), bitmap);
            }
        }
        // This runs before any upload answers; the success handler refreshes the strip again
        // through setList.
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * 转Base64 赋值给src
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // JPEG at quality 100. Base64.DEFAULT also inserts line breaks into the encoded text.
        bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);// 参数100表示不压缩
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * 上传转Bitmap 到服务器
     */
    private void upPhotos(final String base64, final Bitmap bitmap) {
        VolleyResponseListener<BeanUploadImage> mResponseListener = new VolleyResponseListener<BeanUploadImage>() {

            @Override
            public void configParams(Map<String, String> params) {
                // The whole Base64 image goes in the "src" form field.
                params.put("src", base64);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadImage bean) {
                progressBar.setVisibility(View.GONE);
                if (bean != null) {
                    // Insert index trace: from [P], one selected image gives mPhotos.size() - 1 =
                    // 0, so the list becomes [A, P]. Later photos go to index 1: [A, B, P], then
                    // [A, C, B, P]. The count rises only when the response bean is non-null.
                    int size = photoList.size();
                    PublishCommdityPhotoBean photoBean = new PublishCommdityPhotoBean();
                    photoBean.setBitmap(bitmap);
                    photoBean.setPick(false);
                    photoBean.setImage(bean.getRelative_path());
                    if (size == 1) {
                        photoList.add(mPhotos.size() - 1, photoBean);
                    } else if (size >= 2) {
                        photoList.add(1, photoBean);
                    }
                    photoAdapter.setList(photoList);
                    mPhotosCount++;
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressBar.setVisibility(View.GONE);
            }
        };

        // Tagged with this activity.
        VolleyRequestManager.add(this, BeanUploadImage.class, mResponseListener).setTag(this);
    }

    /**
     * 发布商品
     *
     * @param title                   商品的标题
     * @param description             商品的内容
     * @param label_str               商品的类型
     * @param price                   价格
     * @param goods_province_id       省ID
     * @param goods_city_id           市ID
     * @param goods_area_id           县ID
     * @param attribute               商品标准
     * @param goods_rebate            申请的佣金
     * @param multiangle_images 多角度的图片展示
     */
    private void submitCommodity(final String title, final String description, final String label_str, final String price, final String goods_province_id, final String goods_city_id,
                                 final String goods_area_id, final String attribute, final String goods_rebate, final String multiangle_images) {

        VolleyResponseListener<SubmitPublishCommodityBean> responseListener = new VolleyResponseListener<SubmitPublishCommodityBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                // Sends the logged-in user's ID and circle ID with the form values;
                // upload_image_mode 0 and is_new_put_godos 1 are sent as fixed values.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("title", title);
                params.put("label_str", label_str);
                params.put("description", description);
                params.put("price", price);
                params.put("goods_province_id", goods_province_id);
                params.put("goods_city_id", goods_city_id);
                params.put("goods_area_id", goods_area_id);
                params.put("attribute", attribute);
                params.put("goods_rebate", goods_rebate);
                params.put("upload_image_mode", String.valueOf(0));
                params.put("is_new_put_godos", String.valueOf(1));
                params.put("multiangle_images", multiangle_images);
                params.put("encircle_id", encircle_id);
            }

            @Override
            public void onSuccessResponse(Context context, SubmitPublishCommodityBean bean) {
                // After publishing, the draft flag and the whole cache are cleared, and a
                // BeanContentPublish carrying "1" is posted on the default EventBus before the
                // screen closes.
                UtilsToast.showToast(context, "发布成功");
                progressBar.setVisibility(View.GONE);
                SharedPreferencesUtil.put(PublishCommodityActivity.this, "is_save", false);
                aCache.clear();
                BeanContentPublish contentPublish = new BeanContentPublish(String.valueOf(1));
                EventBus.getDefault().post(contentPublish);
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressBar.setVisibility(View.GONE);
                UtilsToast.showToast(context, "请求失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressBar.setVisibility(View.GONE);
            }
        };

        VolleyRequestManager.add(this, SubmitPublishCommodityBean.class, responseListener);
    }

    private void submit() {
        //商品的标题
        final String title = titleEditText.getText().toString().trim();
        //商品的描述
        final String description = commodityContentEditText.getText().toString().trim();
        //商品的类型
        final String lable_str = commodityTypeId;
        //当前价格
        final String price = commoditySellEditText.getText().toString().trim();
        //申请的佣金
        final String goods_rebate = commodityDivideEditText.getText().toString().trim();
        //商品的标准
        final String attribute = new Gson().toJson(standardList);
        //商品的多角度展示图片
        List<PublishCommdityPhotoBean.UploadBean> multiangleImages = new ArrayList<>();
        // Only uploaded entries are included, each with its server path and an empty type, and the
        // list is serialized as a JSON array.
        for (int i = 0; i < photoList.size(); i++) {
            PublishCommdityPhotoBean.UploadBean bean = new PublishCommdityPhotoBean.UploadBean();
            if (!photoList.get(i).isPick()) {
                bean.setImage(photoList.get(i).getImage());
                bean.setType("");
                multiangleImages.add(bean);
            }
        }
        final String multiangle_images = new Gson().toJson(multiangleImages);

        // The checks run in order and only the first failure is shown. The region is rejected only
        // when all three IDs are empty, at least one uploaded photo is required, and the
        // commission is optional.
        if (TextUtils.isEmpty(title)) {
            progressBar.setVisibility(View.GONE);
            UtilsToast.showToast(PublishCommodityActivity.this, "请填写商品名称");
        } else if (TextUtils.isEmpty(description)) {
            progressBar.setVisibility(View.GONE);
            UtilsToast.showToast(PublishCommodityActivity.this, "请填写商品内容");
        } else if (TextUtils.isEmpty(lable_str)) {
            progressBar.setVisibility(View.GONE);
            UtilsToast.showToast(PublishCommodityActivity.this, "请选择商品分类");
        } else if (TextUtils.isEmpty(price)) {
            progressBar.setVisibility(View.GONE);
            UtilsToast.showToast(PublishCommodityActivity.this, "请填写商品价格");
        } else if (TextUtils.isEmpty(currentProviceId) && TextUtils.isEmpty(currentCityId) && TextUtils.isEmpty(currentAreaId)) {
            progressBar.setVisibility(View.GONE);
            UtilsToast.showToast(PublishCommodityActivity.this, "请选择发布地区");
        } else if (multiangleImages.size() < 1) {
            progressBar.setVisibility(View.GONE);
            UtilsToast.showToast(PublishCommodityActivity.this, "请上传商品图片");
        } else {
            UtilsShowWindow.showDialog(this, "请填写", "商品审核中不能修改，请认真核实商品信息", "确定发布", "返回修改", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    progressBar.setVisibility(View.VISIBLE);
                    // An empty commission becomes "10". Form values were captured when submit ran,
                    // but the region IDs are read from the fields when this button is tapped.
                    submitCommodity(title, description, lable_str, price, currentProviceId, currentCityId, currentAreaId, attribute, TextUtils.isEmpty(goods_rebate) ? "10" : goods_rebate, multiangle_images);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }
    }
}
