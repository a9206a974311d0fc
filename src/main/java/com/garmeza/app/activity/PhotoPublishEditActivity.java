/*
 * Runs the screen for composing a new photo post or editing an existing one: a title, an optional
 * description, up to nine images, chosen labels, an optional circle and topic, and a set of
 * share-target toggles. data() creates the adapters and collections that init() then binds to
 * views. init() reads the intent extras and restores either the bean passed in for editing or the
 * first saved draft. setListener() wires clicks, and getNetworkData() loads the label and circle
 * lists. Images return from picker activities through onActivityResult into imageList. Publishing
 * hands a PublishSaveBean to PublishAndSaveService, and leaving with unsaved content offers to
 * save a draft, with isOk/isNo reacting by dialog type code.
 */
package com.garmeza.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.litesuits.orm.LiteOrm;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.my_ui.MyImageGridActivity;
import com.lzy.imagepicker.my_ui.MyImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.garmeza.R;
import com.garmeza.adapter.GlideImageLoader;
import com.garmeza.adapter.PublishImagePickerAdapter;
import com.garmeza.adapter.PublishWheelViewAdapter;
import com.garmeza.app.circle.Bean.CircleTopicBean;
import com.garmeza.app.circle.adapter.TopicWheelViewAdapter;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.bean.ChooseLabelBean;
import com.garmeza.bean.PhotoPublishBean;
import com.garmeza.bean.PublishCircleListBean;
import com.garmeza.bean.PublishSaveBean;
import com.garmeza.bean.http.BeanUploadImage;
import com.garmeza.common.Constant;
import com.garmeza.customview.DividerGridItemDecoration;
import com.garmeza.dialog.CommonAlertDialog;
import com.garmeza.service.PublishAndSaveService;
import com.garmeza.service.SaveBean;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.garmeza.util.SnackBarUtils;
import com.garmeza.util.SoftKeyboardUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilGroupChat;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.widget.flowlayout.FlowLayout;
import com.garmeza.widget.flowlayout.TagAdapter;
import com.garmeza.widget.flowlayout.TagFlowLayout;
import com.garmeza.widget.wheelview.widget.WheelView;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The activity is its own listener for confirmation-dialog answers (isOk/isNo) and for taps on
 * image thumbnails (onItemClick), so both callbacks dispatch on a type code or a view id.
 */
public class PhotoPublishEditActivity extends GarmeZaBaseActivity implements CommonAlertDialog.CommonDialogListener, PublishImagePickerAdapter.OnRecyclerViewItemClickListener {
    private static final String TAG = "PhotoPublishEditActivity";

    /**
     * 图片选择结果Code
     */
    public static final int REQUEST_CODE_SELECT = 100;

    /**
     * Copies every extra from data into a fresh intent aimed at this activity, and a null data
     * starts it with no extras. The extras read back are fromFLAG, CircleID, CircleNAME, bannerId,
     * isEdit, ContentID and PublishSaveBean.
     */
    public static void JumpTo(Context context, Intent data) {
        Intent i = new Intent(context, PhotoPublishEditActivity.class);
        if (data != null) {
            i.putExtras(data);
        }
        context.startActivity(i);
    }

    /**
     * Serves as the request code in ResultJumpTo and also as the result code that setResults
     * reports back to the caller.
     */
    private final static int PHOTO_PUBLISH_RESULT = 10;

    /**
     * Works only when context is an Activity, because the cast throws ClassCastException
     * otherwise. The caller receives the outcome under request code PHOTO_PUBLISH_RESULT.
     */
    public static void ResultJumpTo(Context context, Intent data) {
        Intent i = new Intent(context, PhotoPublishEditActivity.class);
        if (data != null) {
            i.putExtras(data);
        }
        ((Activity) context).startActivityForResult(i, PHOTO_PUBLISH_RESULT);
    }

    private ImageView iv_cancel, iv_header, iv_jin_v, iv_label_more, iv_circl_from, iv_topic_more;
    private TextView tv_publish, tv_topic, tv_label_notic;
    private RelativeLayout rl_root, rl_topic;
    private RecyclerView rv_pic;
    private EditText et_title, et_content;
    private TextView tv_show;
    private TextView tv_publish_wechat, tv_publish_circle, tv_publish_sina, tv_publish_qq, tv_publish_zone, tv_publish_name, tv_form_circle;
    private WheelView wv;
    private ProgressBar progressBar;

    private CommonAlertDialog commonAlertDialog;
    private PublishWheelViewAdapter wheelViewAdapter;
    /**
     * An empty id means no circle, which is the same id the placeholder entry in circleListData
     * carries. The value is sent as encircle_id and passed to the service.
     */
    String circleId = "";
    /**
     * Holds the latest list returned by the picker or the preview screen, and upPhotos writes
     * server paths into its entries by index.
     */
    private List<ImageItem> images = null;
    private ArrayList<String> mPhotos = new ArrayList<>();
    /**
     * Counts finished uploads, whether they succeeded or failed, and is reset to 0 whenever the
     * picker or preview returns. Once it equals mPhotos.size(), the progress bar is hidden.
     */
    private int upPhotosNum;
    /**
     * Rebuilt on each getCircleList call, with the placeholder entry always at index 0 and the
     * server's circles appended after it.
     */
    private List<PublishCircleListBean.DataBean> circleListData;
    /**
     * Relative image paths in display order. Index 0 is sent as main_image and returned by
     * setResults.
     */
    private List<String> photoList = new ArrayList<>();
    //限定9张图片
    private int maxImgCount = 9;
    private String title, description;
    private LiteOrm liteOrm;
    private PublishSaveBean getSaveBean;
    //默认0，1表示从圈子进入
    private String fromFlag = "0";
    //活动id
    private String bannerId;
    //判断是编辑动态
    private String isEdit = "0";
    /**
     * Carries the existing post id from the intent, sent as content_id when editing. The int
     * contentId below is instead read from the publish response and returned through setResults.
     */
    private String contentID = "";
    private int contentId;


    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_photo_publish;
    }

    /**
     * The order matters here. Views are bound before getIntents() because it toggles circle views,
     * and both getIntents() and the draft branch add to labelList and use imagePickerAdapter,
     * which must already exist from data(). setSaveValue() then applies whichever bean was loaded.
     */
    @Override
    protected void init() {
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        rl_topic = (RelativeLayout) findViewById(R.id.rl_topic);
        tv_topic = (TextView) findViewById(R.id.tv_topic);
        tv_label_notic = (TextView) findViewById(R.id.tv_label_notic);
        iv_topic_more = (ImageView) findViewById(R.id.iv_topic_more);
        tfl_label = (TagFlowLayout) findViewById(R.id.tfl_label);
        rv_pic = (RecyclerView) findViewById(R.id.rv_pic);
        progressBar = (ProgressBar) findViewById(R.id.pb_publish);
        // Thumbnails scroll horizontally in one row, with a 5-unit white divider between items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_pic.addItemDecoration(new DividerGridItemDecoration(mContext, 5, R.color.cmbkb_white));
        rv_pic.setLayoutManager(layoutManager);
        rv_pic.setAdapter(imagePickerAdapter);
        imagePickerAdapter.setOnItemClickListener(this);

        et_title = (EditText) findViewById(R.id.et_title);
        tv_show = (TextView) findViewById(R.id.tv_show);
        tv_publish_wechat = (TextView) findViewById(R.id.tv_publish_wechat);
        tv_publish_circle = (TextView) findViewById(R.id.tv_publish_circle);
        tv_publish_sina = (TextView) findViewById(R.id.tv_publish_sina);
        tv_publish_qq = (TextView) findViewById(R.id.tv_publish_qq);
        tv_publish_zone = (TextView) findViewById(R.id.tv_publish_zone);
        tv_publish = (TextView) findViewById(R.id.tv_publish);
        tv_publish_name = (TextView) findViewById(R.id.tv_publish_name);
        tv_form_circle = (TextView) findViewById(R.id.tv_form_circle);
        et_content = (EditText) findViewById(R.id.et_content);

        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        iv_header = (ImageView) findViewById(R.id.iv_header);
        iv_jin_v = (ImageView) findViewById(R.id.iv_jin_v);
        iv_label_more = (ImageView) findViewById(R.id.iv_label_more);
        iv_circl_from = (ImageView) findViewById(R.id.iv_circl_from);
        getIntents();
        setInfo();
        initImagePicker();
        // A stored draft is restored only for a new post. In edit mode, getIntents() has already
        // filled getSaveBean from the intent and seeded labelList from it.
        if (TextUtils.isEmpty(isEdit) || !isEdit.equals("1")) {
            getSave();
            if (getSaveBean != null) {
                labelList.addAll(getSaveBean.getLableAll());
            }
        }
        setSaveValue();
    }

    /**
     * 获取跳转参数
     */
    private void getIntents() {
        // A missing fromFLAG falls back to "0". With "1", a missing CircleID becomes the public id
        // "", and a missing CircleNAME hides the circle label and its icon, but the topic row is
        // shown in both cases.
        Intent intent = getIntent();
        fromFlag = intent.getStringExtra("fromFLAG");
        if (TextUtils.isEmpty(fromFlag)) {
            fromFlag = "0";
        }
        String cid = intent.getStringExtra("CircleID");
        String cname = intent.getStringExtra("CircleNAME");
        if (fromFlag.equals("1")) {
            if (!TextUtils.isEmpty(cid)) {
                circleId = cid;
            } else {
                circleId = "";
            }
            if (!TextUtils.isEmpty(cname)) {
                tv_form_circle.setVisibility(View.VISIBLE);
                iv_circl_from.setVisibility(View.VISIBLE);
                tv_form_circle.setText(cname);
            } else {
                tv_form_circle.setVisibility(View.GONE);
                iv_circl_from.setVisibility(View.GONE);
                tv_form_circle.setText("");
            }
            rl_topic.setVisibility(View.VISIBLE);
        }
        bannerId = intent.getStringExtra("bannerId");
        isEdit = intent.getStringExtra("isEdit");
        contentID = intent.getStringExtra("ContentID");
        // In edit mode the caller must supply a PublishSaveBean extra, because its labels are
        // added to labelList straight away.
        if (!TextUtils.isEmpty(isEdit) && isEdit.equals("1")) {
            getSaveBean = (PublishSaveBean) intent.getSerializableExtra("PublishSaveBean");
            this.labelList.addAll(this.getSaveBean.getLableAll());
        }
    }

    /**
     * Chooses the avatar style from is_certification. "0" draws a plain circle and hides the
     * badge, "1" draws a bordered circle with the certification badge, and any other value draws a
     * plain circle with the ordinary badge.
     */
    private void setInfo() {
        tv_publish_name.setText(Constant.mUserData.user_name);
        if (Constant.mUserData.is_certification.equals("0")) {
            iv_jin_v.setVisibility(View.INVISIBLE);
            GlideUtils.loadCircleImage(mContext, Constant.mUserData.user_avatar, iv_header, "", UtilDpOrPx.dip2px(mContext, 40), UtilDpOrPx.dip2px(mContext, 52));
        } else if (Constant.mUserData.is_certification.equals("1")) {
            iv_jin_v.setVisibility(View.VISIBLE);
            iv_jin_v.setImageResource(R.drawable.ic_user_certification);
            GlideUtils.loadBorderCircleImg(mContext, Constant.mUserData.user_avatar, iv_header, null, UtilDpOrPx.dip2px(mContext, 40), UtilDpOrPx.dip2px(mContext, 40), 2, "#FED430");
        } else {
            iv_jin_v.setVisibility(View.VISIBLE);
            iv_jin_v.setImageResource(R.drawable.ordinary_certification);
            GlideUtils.loadCircleImage(mContext, Constant.mUserData.user_avatar, iv_header, "", UtilDpOrPx.dip2px(mContext, 40), UtilDpOrPx.dip2px(mContext, 52));
        }

    }

    /**
     * Must run before init(), because init() attaches imagePickerAdapter and adds to labelList.
     * Drafts live as SaveBean rows in the "publish_save.db" database opened here.
     */
    @Override
    protected void data() {
        liteOrm = LiteOrm.newSingleInstance(mContext, "publish_save.db");
        commonAlertDialog = CommonAlertDialog.getInstance();
        wheelViewAdapter = new PublishWheelViewAdapter(this);
        topicWheelViewAdapter = new TopicWheelViewAdapter(this);
        imageList = new ArrayList<>();
        // The adapter receives the same imageList object. setSaveValue may later swap in the
        // draft's list, which is why it calls setImages again afterwards.
        imagePickerAdapter = new PublishImagePickerAdapter(mContext, imageList, maxImgCount);
        labelSet = new HashSet<>();
        labelAllList = new ArrayList<>();
        labelList = new ArrayList<>();
        dataTopList = new ArrayList<>();

    }

    /**
     * Reads fromFlag, so it depends on init() having run getIntents() first. In circle mode, the
     * circle label and icon get no click listener, which keeps the circle fixed.
     */
    @Override
    protected void setListener() {
        iv_cancel.setOnClickListener(this);
        iv_header.setOnClickListener(this);
        iv_label_more.setOnClickListener(this);
        iv_topic_more.setOnClickListener(this);
        tv_publish.setOnClickListener(this);
        if (!fromFlag.equals("1")) {
            iv_circl_from.setOnClickListener(this);
            tv_form_circle.setOnClickListener(this);
        }
        tv_publish_wechat.setOnClickListener(this);
        tv_publish_circle.setOnClickListener(this);
        tv_publish_sina.setOnClickListener(this);
        tv_publish_qq.setOnClickListener(this);
        tv_publish_zone.setOnClickListener(this);
        commonAlertDialog.setListener(this);
        // The chosen labels are shown on one line, each with a check icon on its left. Labels are
        // picked in SelectorLabelActivity, not by tapping tags here.
        tfl_label.setLineNum(1);
        labelAdapter = new TagAdapter<ChooseLabelBean.DataBean>(labelList) {
            @Override
            public View getView(FlowLayout parent, int position, ChooseLabelBean.DataBean dataBean) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_label, tfl_label, false);
                tv.setTextColor(getResources().getColor(R.color.text_color_00a69a));
                Drawable dwLeft = getResources().getDrawable(R.drawable.ic_label_ok);
                dwLeft.setBounds(0, 0, dwLeft.getMinimumWidth(), dwLeft.getMinimumHeight());
                tv.setCompoundDrawables(dwLeft, null, null, null);
                tv.setCompoundDrawablePadding(UtilDpOrPx.dip2px(mContext, 3));
                tv.setText(dataBean.getTitle());
                return tv;
            }
        };
        tfl_label.setMaxSelectCount(0);
        tfl_label.setAdapter(labelAdapter);
        setLabelType();
        // Caps the title at 60 characters. Above that, it deletes from one position before the
        // cursor up to the selection end and restores the cursor. Otherwise it updates the
        // counter, so a 12-character title shows "12/60".
        et_title.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;
            private boolean isEdit = true;

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {
                //记录输入的字数
                temp = s;

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = et_title.getSelectionStart();
                selectionEnd = et_title.getSelectionEnd();
                if (temp.length() > 60) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    et_title.setText(s);
                    et_title.setSelection(tempSelection);
                } else {
                    tv_show.setText(temp.length() + "/60");
                }
            }
        });
    }

    /**
     * The label and circle requests run side by side. The label callback hides the progress bar on
     * success, while the circle callback hides it only on failure.
     */
    @Override
    protected void getNetworkData() {
        progressBar.setVisibility(View.VISIBLE);
        getLabelData();
        Map<String, String> map = new HashMap<>();
        map.put("login_user_id", Constant.mUserData.id);
        map.put("type", "4");
        //不分页，用一个很大的值取全部
        map.put("page_size", String.valueOf(Integer.MAX_VALUE));
        getCircleList(map);

    }

    /**
     * Holds every label from the server, in the order the selector screen indexes them.
     */
    private List<ChooseLabelBean.DataBean> labelAllList;
    /**
     * Holds the chosen labels shown in tfl_label, sent as label_id and label_title.
     */
    private List<ChooseLabelBean.DataBean> labelList;
    /**
     * Stores the positions of the chosen labels within labelAllList, passed to the selector as
     * ClickPosition so it can pre-check them.
     */
    private Set<Integer> labelSet;

    /**
     * Sends no parameters. In edit mode it maps each chosen label id to its index in labelAllList.
     * For example, chosen ids [7] against all ids [3, 7, 9] give labelSet {1}. A label missing
     * from the server list adds no index.
     */
    private void getLabelData() {
        VolleyResponseListener<ChooseLabelBean> mResponseListener = new VolleyResponseListener<ChooseLabelBean>() {
            @Override
            public void configParams(Map<String, String> params) {
            }

            @Override
            public void onSuccessResponse(Context context, ChooseLabelBean bean) {
                labelAllList.addAll(bean.getData());
                if (!TextUtils.isEmpty(isEdit) && isEdit.equals("1")) {
                    for (int i = 0; i < labelList.size(); i++) {
                        String key = labelList.get(i).getId();
                        for (int j = 0; j < labelAllList.size(); j++) {
                            String keys = labelAllList.get(j).getId();
                            if (key.equals(keys)) {
                                labelSet.add(j);
                                Log.e("labelSet", "----------" + j + "---------" + labelSet.size());
                            }
                        }
                    }
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressBar.setVisibility(View.GONE);
                SnackBarUtils.showNormalSnackBar(rl_root, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                SnackBarUtils.showNormalSnackBar(rl_root, String.valueOf(error));
            }
        };
        VolleyRequestManager.add(this, ChooseLabelBean.class, mResponseListener).setTag(this);
    }

    /**
     * 查询圈子列表
     */
    private void getCircleList(Map<String, String> map) {
        circleListData = new ArrayList<>();
        PublishCircleListBean.DataBean addbean = new PublishCircleListBean.DataBean();
        addbean.setName("公开");
        addbean.setId("");
        circleListData.add(0, addbean);
        wheelViewAdapter.setData(circleListData);
        VolleyResponseListener<PublishCircleListBean> mResponseListener = new VolleyResponseListener<PublishCircleListBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.putAll(map);
            }

            @Override
            public void onSuccessResponse(Context context, PublishCircleListBean bean) {
                circleListData.addAll(bean.getData());
                wheelViewAdapter.setData(circleListData);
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
        VolleyRequestManager.add(this, PublishCircleListBean.class, mResponseListener).setTag(this);
    }

    /**
     * On success it keeps the new content id, fills the caller's result only when share targets
     * were chosen, removes all saved drafts, and finishes. On failure it only hides progress and
     * shows the message.
     */
    private void setPublish(Map<String, String> map) {
        VolleyResponseListener<PhotoPublishBean> mResponseListener = new VolleyResponseListener<PhotoPublishBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.putAll(map);
                Log.e("tag", "===============" + String.valueOf(map));
            }

            @Override
            public void onSuccessResponse(Context context, PhotoPublishBean bean) {
                contentId = bean.getData().getContent_id();
                progressBar.setVisibility(View.GONE);
                if (typeList.size() > 0) {
                    setResults();
                }
                SnackBarUtils.showNormalColorSnackBar(rl_root, "发布成功", "#ffffff", "#00a69a");
                liteOrm.delete(SaveBean.class);
                setResult(22);
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressBar.setVisibility(View.GONE);
                SnackBarUtils.showNormalSnackBar(rl_root, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                SnackBarUtils.showNormalSnackBar(rl_root, String.valueOf(error));
            }
        };
        VolleyRequestManager.add(this, PhotoPublishBean.class, mResponseListener).setTag(this);
    }

    /**
     * photoList must hold at least one path, since index 0 becomes main_image. The description is
     * sent as both description and detail. banner_id is added only when present, and content_id
     * only in edit mode.
     */
    private void startPublish() {
        progressBar.setVisibility(View.VISIBLE);
        Map<String, String> publishMap = new HashMap<>();
        publishMap.put("login_user_id", Constant.mUserData.id);
        publishMap.put("type", "0");
        publishMap.put("main_image", photoList.get(0));//第一张图作为主图
        publishMap.put("encircle_id", circleId);
        publishMap.put("title", title);
        publishMap.put("description", description);
        publishMap.put("detail", description);
        publishMap.put("label_id", getLabel());
        publishMap.put("label_title", getLabelTitle());
        publishMap.put("more_images", getPhotoPath());
        if (!TextUtils.isEmpty(bannerId)) {
            publishMap.put("banner_id", bannerId);
        }
        if (!TextUtils.isEmpty(isEdit) && isEdit.equals("1")) {
            publishMap.put("content_id", contentID);
        }
        Log.e("click===", "--login_user_id=" + Constant.mUserData.id + "--main_image==" + photoList.get(0) + "--encircle_id=" + circleId
                + "--title==" + title + "--description=" + description + "--detail==" + description + "--label_title=" + getLabel() + "--more_images==" + getPhotoPath() + "--banner_id=" + bannerId + "--content_id==" + contentID);

        setPublish(publishMap);
    }

    /**
     * The keyboard is closed before any branch runs, so a popup or dialog does not open over it.
     */
    @Override
    public void onClick(View v) {
        SoftKeyboardUtils.closeSoftKeyboard(this);
        switch (v.getId()) {
            case R.id.iv_cancel:
                // Editing asks for confirmation to exit (dialog type 3). A new post with any
                // content asks whether to save (type 1), and an empty one removes stored drafts
                // and closes.
                if (!TextUtils.isEmpty(isEdit) && isEdit.equals("1")) {
                    showEditDialog();
                } else {
                    if (isNeedSave()) {
                        showDialog();
                    } else {
                        liteOrm.delete(SaveBean.class);
                        finish();
                    }
                }
                break;
            case R.id.tv_publish:
                // A visible progress bar means uploads or a publish are still in flight, so the
                // tap is ignored.
                if (progressBar.getVisibility() != View.VISIBLE) {
                    title = et_title.getText().toString().trim();
                    description = et_content.getText().toString().trim();
                    // The title is required, and an empty description is sent as "". At least one
                    // image must be present before anything is handed off.
                    if (TextUtils.isEmpty(title)) {
                        SnackBarUtils.showNormalSnackBar(rl_root, "标题不能为空！");
                    } else {
                        if (TextUtils.isEmpty(description)) {
                            description = "";
                        }
                        if (imageList.size() <= 0) {
                            SnackBarUtils.showNormalSnackBar(rl_root, "至少选择一张图片！");
                        } else {
                            photoList.clear();
                            for (int i = 0; i < imageList.size(); i++) {
                                photoList.add(imageList.get(i).relative_path);
                            }
                            // The form is packed into a PublishSaveBean and passed to
                            // PublishAndSaveService with type "1" and the post, circle and banner
                            // ids. The activity then finishes at once, so this path sets no result
                            // of its own.
                            PublishSaveBean saveBean = new PublishSaveBean();

                            photoList.clear();
                            for (int i = 0; i < imageList.size(); i++) {
                                photoList.add(imageList.get(i).relative_path);
                            }
                            saveBean.setTitle(title);
                            saveBean.setTopicId(topicId);
                            saveBean.setTopicName(topicName);
                            saveBean.setDes(description);
                            saveBean.setTypeList(typeList);
                            saveBean.setLableAll(labelList);
                            saveBean.setSet(labelSet);
                            saveBean.setPathList(photoList);
                            saveBean.setImageList(imageList);
                            Intent intent = new Intent(mContext, PublishAndSaveService.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("saveBean", saveBean);
                            bundle.putString("type", "1");
                            bundle.putString("contentId", contentID);
                            bundle.putString("circleId", circleId);
                            bundle.putString("bannerId", bannerId);

                            intent.putExtras(bundle);
                            startService(intent);
                            finish();
                        }
                    }
                }
                break;
            case R.id.iv_circl_from:
            case R.id.tv_form_circle:
                showCircleFrom();
                break;
            case R.id.iv_topic_more:
                getCircleTopic("1");
                break;
            // The selector receives the full label list and the current positions. Its answer
            // comes back in onActivityResult under code 1024.
            case R.id.iv_label_more:
                Intent label = new Intent();
                label.putExtra("LabelAllList", (Serializable) labelAllList);
                label.putExtra("ClickPosition", (Serializable) labelSet);
                SelectorLabelActivity.JumpTo(this, label);
                break;
            // Each share button toggles its own code from 1 to 5, and chooseShareType maps the
            // same codes back to these views.
            case R.id.tv_publish_wechat:
                setClickWeChat(tv_publish_wechat, 1);
                break;
            case R.id.tv_publish_circle:
                setClickWeChat(tv_publish_circle, 2);
                break;
            case R.id.tv_publish_sina:
                setClickWeChat(tv_publish_sina, 3);
                break;
            case R.id.tv_publish_qq:
                setClickWeChat(tv_publish_qq, 4);
                break;
            case R.id.tv_publish_zone:
                setClickWeChat(tv_publish_zone, 5);
                break;
        }
    }

    //判断有没有数据
    private boolean isNeedSave() {
        // Also refreshes the title and description fields as a side effect. It returns true if any
        // of these is present: title, description, an image, a label position, or a share type.
        title = et_title.getText().toString().trim();
        description = et_content.getText().toString().trim();
        return !(TextUtils.isEmpty(title) && TextUtils.isEmpty(description) && imageList.size() <= 0 && labelSet.size() <= 0 && typeList.size() <= 0);
    }


    /**
     * Resets every input and clears the selection state of all five share buttons.
     */
    private void setClearData() {
        et_title.setText("");
        et_content.setText("");
        imageList.clear();
        imagePickerAdapter.setImages(imageList);
        labelSet.clear();
        labelAdapter.setSelectedList(labelSet);
        typeList.clear();
        setShareTabType();
    }

    private void setShareTabType() {
        tv_publish_wechat.setSelected(false);
        tv_publish_circle.setSelected(false);
        tv_publish_sina.setSelected(false);
        tv_publish_qq.setSelected(false);
        tv_publish_zone.setSelected(false);
    }

    /**
     * Each path is recorded in mPhotos so upPhotos knows how many results to wait for. GIF files
     * are sent unmodified with is_gif "1", and others are compressed first. Uploads finish
     * asynchronously and in any order, so the index ties each result to its entry.
     */
    private void setPhoto(List<ImageItem> lists) {
        progressBar.setVisibility(View.VISIBLE);
        mPhotos.clear();
        for (int i = 0; i < lists.size(); i++) {
            mPhotos.add(lists.get(i).path);
            if (lists.get(i).path.endsWith(".gif")) {
                upPhotos(imageToBase64(lists.get(i).path), "1", i);
            } else {
                compressionImage(lists.get(i).path, "0", i);
            }
        }
    }

    private TagFlowLayout tfl_label;
    private TagAdapter<ChooseLabelBean.DataBean> labelAdapter;

    private PublishImagePickerAdapter imagePickerAdapter;
    private List<ImageItem> imageList;

    /**
     * Joins label ids with a trailing "|", so ids [3, 7] give "3|7|" and an empty list gives "".
     */
    private String getLabel() {
        String s = "";
        for (int i = 0; i < labelList.size(); i++) {
            String name = labelList.get(i).getId();
            s += name + "|";
        }
        return s;
    }

    /**
     * Uses the same joining as getLabel but with titles, so the two strings line up position by
     * position.
     */
    private String getLabelTitle() {
        String s = "";
        for (int i = 0; i < labelList.size(); i++) {
            String name = labelList.get(i).getTitle();
            s += name + "|";
        }
        return s;
    }

    /**
     * Serializes the paths as a JSON array, for example ["a.jpg","b.jpg"], in display order.
     */
    private String getPhotoPath() {
        Gson gson = new Gson();
        return gson.toJson(photoList);
    }


    /**
     * 选中的分享平台
     */
    private List<Integer> typeList = new ArrayList<>();

    /**
     * Uses Integer.valueOf so List.remove removes the code by value. With a plain int, it would
     * remove by index, so untoggling code 5 in a two-item list would throw.
     */
    private void setClickWeChat(View view, int type) {
        if (view.isSelected()) {
            view.setSelected(false);
            typeList.remove(Integer.valueOf(type));
        } else {
            view.setSelected(true);
            typeList.add(type);
        }
        Log.e("click===", "typeList==" + typeList.toString());
    }


    /**
     * Type 1 makes isOk save the draft and close, and isNo discard the drafts and close.
     */
    private void showDialog() {
        commonAlertDialog.isSaveDialog(mContext, "是否保存内容？", "是", "否", 1);
    }

    /**
     * Type 3 makes isOk close without saving, and isNo simply dismiss the dialog and stay.
     */
    private void showEditDialog() {
        commonAlertDialog.isSaveDialog(mContext, "是否退出编辑？", "是", "否", 3);
    }

    private CommonPopupWindow commonPopupWindow;

    /**
     * Shows circleListData in a wheel, starting at the placeholder at index 0. An empty list shows
     * the empty view and hides the OK button. Before getNetworkData has run, the list is null and
     * the wheel is left unconfigured.
     */
    public void showCircleFrom() {
        View view = LayoutInflater.from(this).inflate(R.layout.alert_wheelview_select, null);
        ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_ok.setText("完成");
        LinearLayout ll_show_empty = (LinearLayout) view.findViewById(R.id.ll_show_empty);
        wv = (WheelView) view.findViewById(R.id.wv_select);
        if (circleListData != null) {
            if (circleListData.size() > 0) {
                ll_show_empty.setVisibility(View.INVISIBLE);
                tv_ok.setVisibility(View.VISIBLE);
                wv.setWheelSize(5);
                wv.setSkin(WheelView.Skin.Holo);
                wv.setWheelData(circleListData);
                wv.setWheelAdapter(wheelViewAdapter);
                wv.setSelection(0);
                WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
                style.holoBorderColor = Color.parseColor("#eeeeee");
                style.textColor = Color.parseColor("#999999");
                style.selectedTextColor = Color.parseColor("#00a69a");
                wv.setStyle(style);
            } else {
                ll_show_empty.setVisibility(View.VISIBLE);
                tv_ok.setVisibility(View.GONE);
            }
        }

        UtilsShowWindow.showNoticePop(this, view, rl_root, "#4d545e", UtilGroupChat.DensityUtil.dip2px(this, 190), true);
        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UtilsShowWindow.removeMaskView();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PublishCircleListBean.DataBean clickData = (PublishCircleListBean.DataBean) wv.getSelectionItem();
                tv_form_circle.setText(clickData.getName());
                // Choosing a different circle clears the topic, because topics belong to a circle.
                // TextUtils.equals also treats two nulls as equal.
                if (!TextUtils.equals(circleId, clickData.getId())) {
                    topicId = "";
                    topicName = "";
                    tv_topic.setText("");
                }
                circleId = clickData.getId();
                // The placeholder entry hides the topic row, and a real circle shows it.
                if (clickData.getName().equals("公开")) {
                    rl_topic.setVisibility(View.GONE);

                } else {
                    rl_topic.setVisibility(View.VISIBLE);
                }
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });


    }

    /**
     * Marks the position value that onItemClick treats as the add-image tile, which opens the
     * album or camera chooser instead of the preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * 图片预览结果Code
     */
    public static final int REQUEST_CODE_PREVIEW = 101;

    /**
     * Configures the shared picker singleton: camera shown, rectangular crop box of 800 px saved
     * at 1000 px. The selection limit set here is overwritten in setPic with the remaining count.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    private void setPic() {
        View view = View.inflate(this, R.layout.pop_camera, null);
        TextView tv_album = (TextView) view.findViewById(R.id.tv_album);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        UtilsShowWindow.showNoticePop(this, view, rl_root, "#4d545e", UtilGroupChat.DensityUtil.dip2px(this, 190), true);
        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UtilsShowWindow.removeMaskView();
            }
        });
        tv_album.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //打开选择,本次允许选择的数量
                ImagePicker.getInstance().setSelectLimit(maxImgCount - imageList.size());
                Intent intent1 = new Intent(PhotoPublishEditActivity.this, MyImageGridActivity.class);
                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //打开选择,本次允许选择的数量
                ImagePicker.getInstance().setSelectLimit(maxImgCount - imageList.size());
                Intent intent = new Intent(PhotoPublishEditActivity.this, MyImageGridActivity.class);
                intent.putExtra("TAKE", true); //调用拍照
                startActivityForResult(intent, REQUEST_CODE_SELECT);

                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }
            }
        });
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
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result appends the new images. A preview result replaces the whole list, since
        // images may have been deleted there. Result and request code 1024 replace both the label
        // positions and the chosen labels. Each branch resets or refreshes the views that depend
        // on it.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    imageList.addAll(images);
                    upPhotosNum = 0;
                    imagePickerAdapter.setImages(imageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    imageList.clear();
                    imageList.addAll(images);
                    upPhotosNum = 0;
                    imagePickerAdapter.setImages(imageList);
                }
            }
        } else if (resultCode == 1024) {
            //标签选择返回
            if (data != null && requestCode == 1024) {
                Set<Integer> set = (Set<Integer>) data.getSerializableExtra("ClickPosition");
                List<ChooseLabelBean.DataBean> list = (List<ChooseLabelBean.DataBean>) data.getSerializableExtra("LabelList");
                labelSet.clear();
                labelSet.addAll(set);
                labelList.clear();
                labelList.addAll(list);
                setLabelType();
                // The visibility toggle runs before the adapter refresh, so an empty selection
                // switches to the hint text.
                labelAdapter.notifyDataChanged();
            }
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // A delete tap removes the entry by position and rebinds the adapter. A tap on an image
        // either opens the chooser for the add tile or previews the current list starting at the
        // tapped position.
        SoftKeyboardUtils.closeSoftKeyboard(this);
        switch (view.getId()) {
            case R.id.iv_del:
                //删除选项
                imageList.remove(position);
                imagePickerAdapter.setImages(imageList);
                break;
            case R.id.iv_publish_image:
                if (position == IMAGE_ITEM_ADD) {
                    setPic();
                } else {
                    //打开预览
                    Intent intentPreview = new Intent(this, MyImagePreviewDelActivity.class);
                    intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imagePickerAdapter.getImages());
                    intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                }
                break;
        }
    }

    /**
     * 用Luban压缩图片后转成Base64上传
     */
    private void compressionImage(String photo, String imageType, int index) {

        Luban.with(this)
                .load(photo)                                    // 传入要压缩的图片
                .ignoreBy(100) //不去压缩小于100K的照片
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        upPhotos(Bitmap2StrByBase64(BitmapFactory.decodeFile(file.getAbsolutePath())), imageType, index);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();

    }

    /**
     * Reads the whole file into one array, sized by available(), and returns it Base64-encoded.
     * Base64.DEFAULT inserts a line break every 76 output characters.
     */
    public static String imageToBase64(String path) {
        InputStream is = null;
        byte[] data = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //读入数组
            is.read(data);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e("click===", Base64.encodeToString(data, Base64.DEFAULT).toString());
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    // 将Bitmap转换成字符串
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Sends the Base64 data as src, adding is_gif only for "1". On success it replaces the entry's
     * local path with the server's absolute and relative paths. For example, with 3 uploads, the
     * third completion makes upPhotosNum equal 3, which hides the progress bar and redraws the
     * thumbnails.
     */
    private void upPhotos(final String base64, final String imageType, final int index) {
        VolleyResponseListener<BeanUploadImage> mResponseListener = new VolleyResponseListener<BeanUploadImage>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("src", base64);
                if (imageType.equals("1")) {
                    params.put("is_gif", imageType);
                }
                Log.e("tag", "--------src----------" + base64);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadImage bean) {
                images.get(index).path = bean.getAbsolute_path();
                images.get(index).relative_path = bean.getRelative_path();
                upPhotosNum++;
                Log.e("tag", "--------upPhotosNum--------" + upPhotosNum + "-------" + mPhotos.size());
                if (upPhotosNum == mPhotos.size()) {
                    progressBar.setVisibility(View.GONE);
                    imagePickerAdapter.setImages(imageList);
                }
                Log.e("tag", "--------Relative_path--------" + bean.getRelative_path() + "------" + bean.getAbsolute_path() + "--photoList---" + photoList.size() + "--photoList---" + imageList.size());
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failures also count toward the total, but the progress bar is hidden right away
                // rather than after the last upload.
                upPhotosNum++;
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                upPhotosNum++;
                progressBar.setVisibility(View.GONE);
            }
        };
        VolleyRequestManager.add(mContext, BeanUploadImage.class, mResponseListener).setTag(this);
    }

    @Override
    public void isOk(int type) {
        switch (type) {
            case 1:
                goToSave();
                commonAlertDialog.dialog.dismiss();
                finish();
                break;
            case 2:
                goToSave();
                commonAlertDialog.dialog.dismiss();
                finish();
                break;
            case 3:
                commonAlertDialog.dialog.dismiss();
                finish();
                break;

        }
    }

    @Override
    public void isNo(int type) {
        switch (type) {
            case 1:
                commonAlertDialog.dialog.dismiss();
                liteOrm.delete(SaveBean.class);
                finish();
                break;
            case 2:
                commonAlertDialog.dialog.dismiss();
                break;
            case 3:
                commonAlertDialog.dialog.dismiss();
                break;

        }
    }

    /**
     * Existing SaveBean rows are deleted first, so at most one draft is kept. The service receives
     * the bean with "save" set to "1", instead of the "type" flag used when publishing.
     */
    private void goToSave() {
        liteOrm.delete(SaveBean.class);
        PublishSaveBean saveBean = new PublishSaveBean();
        title = et_title.getText().toString().trim();
        description = et_content.getText().toString().trim();
        photoList.clear();
        for (int i = 0; i < imageList.size(); i++) {
            photoList.add(imageList.get(i).relative_path);
        }
        saveBean.setTitle(title);
        saveBean.setDes(description);
        saveBean.setTypeList(typeList);
        saveBean.setLableAll(labelList);
        saveBean.setSet(labelSet);
        saveBean.setPathList(photoList);
        saveBean.setImageList(imageList);
        Intent intent = new Intent(mContext, PublishAndSaveService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("saveBean", saveBean);
        bundle.putString("save", "1");
        bundle.putString("circleId", circleId);
        intent.putExtras(bundle);
        startService(intent);
    }

    /**
     * Only the first stored row is used, and its JSON column is parsed back into a
     * PublishSaveBean. With no rows, getSaveBean stays as set by getIntents.
     */
    private void getSave() {
        ArrayList<SaveBean> query = liteOrm.query(SaveBean.class);
        if (query.size() > 0) {
            String s = query.get(0).getPublishSaveJson();
            Gson gson = new Gson();
            getSaveBean = gson.fromJson(s, PublishSaveBean.class);
        }
    }

    /**
     * Replaces the list fields with the bean's own list objects, then rebinds the image adapter to
     * the new imageList and reselects each saved share button. labelList is not touched here,
     * because the caller has already filled it.
     */
    private void setSaveValue() {
        if (getSaveBean != null) {
            title = getSaveBean.getTitle();
            description = getSaveBean.getDes();
            typeList = getSaveBean.getTypeList();
            labelSet = getSaveBean.getSet();
            photoList = getSaveBean.getPathList();
            imageList = getSaveBean.getImageList();
            et_title.setText(title);
            et_content.setText(description);
            imagePickerAdapter.setImages(imageList);
            for (int i = 0; i < typeList.size(); i++) {
                chooseShareType(typeList.get(i));
            }
        }
    }

    /**
     * Uses the same code-to-button mapping as onClick, and any code outside 1 to 5 selects
     * nothing.
     */
    private void chooseShareType(int type) {
        switch (type) {
            case 1:
                tv_publish_wechat.setSelected(true);
                break;
            case 2:
                tv_publish_circle.setSelected(true);
                break;
            case 3:
                tv_publish_sina.setSelected(true);
                break;
            case 4:
                tv_publish_qq.setSelected(true);
                break;
            case 5:
                tv_publish_zone.setSelected(true);
                break;
        }
    }

    /**
     * Requires a non-empty photoList, because index 0 becomes main_image. The result is reported
     * under PHOTO_PUBLISH_RESULT together with the content id from the publish response.
     */
    private void setResults() {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        intent.putExtra("main_image", photoList.get(0));
        intent.putExtra("contentId", contentId);
        intent.putExtra("typeList", (Serializable) typeList);
        Log.e("click===", "--main_image==" + photoList.get(0) + "--title==" + title + "--description=" + description + "--more_images==" + getPhotoPath() + "--typeList=" + typeList.toString());
        setResult(PHOTO_PUBLISH_RESULT, intent);
    }

    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(isEdit) && isEdit.equals("1")) {
            showEditDialog();
        } else {
            if (isNeedSave()) {
                showDialog();
            } else {
                finish();
            }
        }
    }

    /**
     * INVISIBLE keeps the layout space, so swapping between the tag row and the hint does not
     * shift the views below.
     */
    private void setLabelType() {
        if (labelList.size() > 0) {
            tfl_label.setVisibility(View.VISIBLE);
            tv_label_notic.setVisibility(View.INVISIBLE);
        } else {
            tfl_label.setVisibility(View.INVISIBLE);
            tv_label_notic.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 话题选项
     */
    private TopicWheelViewAdapter topicWheelViewAdapter;
    /**
     * The selected topic, set from the topic wheel and cleared whenever the circle changes. The id
     * and name are stored in the saved bean when publishing.
     */
    private String topicId = "";
    private String topicName = "";
    private List<CircleTopicBean.DataBean> dataTopList;

    /**
     * 获取话题列表
     */
    private void getCircleTopic(final String type) {
        VolleyResponseListener<CircleTopicBean> mResponseListener = new VolleyResponseListener<CircleTopicBean>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
                params.put("type", type);
                Log.i("log", "-------homesurprise--parmas----" + params);
            }

            @Override
            public void onSuccessResponse(Context context, CircleTopicBean response) {
                dataTopList.clear();
                dataTopList.addAll(response.getData());
                topicWheelViewAdapter.setData(dataTopList);
                showSelect(rl_root);
                Log.i("log", "-------homesurprise--success----" + response.getData());
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
            }
        };
        VolleyRequestManager.add(mContext, CircleTopicBean.class, mResponseListener).setTag(this);
    }

    /**
     * Shows dataTopList in a wheel starting at index 0. With no topics, it shows the empty view
     * and the no-topics message. OK stores the chosen topic and displays it with a "#" prefix, so
     * a topic named travel shows as "#travel".
     */
    public void showSelect(View view) {
        View upView = LayoutInflater.from(PhotoPublishEditActivity.this).inflate(R.layout.alert_wheelview_select, null);
        ImageView iv_cancel = (ImageView) upView.findViewById(R.id.iv_cancel);
        TextView tv_ok = (TextView) upView.findViewById(R.id.tv_ok);
        tv_ok.setText("完成");
        LinearLayout ll_show_empty = (LinearLayout) upView.findViewById(R.id.ll_show_empty);
        TextView tv_empty_mes = (TextView) upView.findViewById(R.id.tv_empty_mes);
        tv_empty_mes.setVisibility(View.VISIBLE);
        tv_empty_mes.setText("当前圈子没有话题。");
        wv = (WheelView) upView.findViewById(R.id.wv_select);
        if (dataTopList != null) {
            if (dataTopList.size() > 0) {
                ll_show_empty.setVisibility(View.INVISIBLE);
                tv_ok.setVisibility(View.VISIBLE);
                wv.setWheelSize(5);
                wv.setSkin(WheelView.Skin.Holo);
                wv.setWheelData(dataTopList);
                wv.setWheelAdapter(topicWheelViewAdapter);
                wv.setSelection(0);
                WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
                style.holoBorderColor = Color.parseColor("#eeeeee");
                style.textColor = Color.parseColor("#999999");
                style.selectedTextColor = Color.parseColor("#00a69a");
                wv.setStyle(style);
            } else {
                ll_show_empty.setVisibility(View.VISIBLE);
                tv_ok.setVisibility(View.GONE);
            }
        }

        // The popup spans the full width and opens from the bottom of the content view, dimming
        // the background to half opacity.
        commonPopupWindow = new CommonPopupWindow.Builder(PhotoPublishEditActivity.this)
                .setView(upView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置背景是否影响透明度
                .setBackGroundLevel(0.5f)
                //设置进出动画
                .setAnimationStyle(R.style.AnimUp)
                .create();
        //弹出PopupView
        commonPopupWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CircleTopicBean.DataBean clickData = (CircleTopicBean.DataBean) wv.getSelectionItem();
                topicId = clickData.getId();
                topicName = clickData.getName();
                tv_topic.setText("#" + topicName);
                commonPopupWindow.dismiss();
            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                commonPopupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request that was tagged with this activity through add(...).setTag(this),
        // so pending calls are dropped when the screen is destroyed.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }

}
