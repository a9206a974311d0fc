/*
 * Drives a short-video post form. It shows the chosen video with its cover and the author's avatar
 * and badge, and takes a title of at most 60 characters, a description, labels, a target circle
 * with an optional topic, and share-platform toggles. Intent extras set the video path, cover
 * path, circle and the mode in isEdit: "1" edits an existing post, "2" restores a draft, and
 * anything else becomes "0". onNewIntent re-reads the same extras when a new recording comes back.
 * Publish packs the form into a PublishSaveBean for PublishAndSaveService. Cancel and back open
 * CommonAlertDialog, whose answers return to isOk/isNo keyed by the type number given when it was
 * shown. A separate chain fetches an upload token, uploads video and cover through the VOD client,
 * uploads the cover as Base64, then posts the content record.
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

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.litesuits.orm.LiteOrm;
import com.garmeza.R;
import com.garmeza.adapter.PublishWheelViewAdapter;
import com.garmeza.app.circle.Bean.BeanContentPublish;
import com.garmeza.app.circle.Bean.CircleTopicBean;
import com.garmeza.app.circle.adapter.TopicWheelViewAdapter;
import com.garmeza.app.video.ActivityVideoCrop;
import com.garmeza.app.video.ActivityVideoRecord;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.bean.ChooseLabelBean;
import com.garmeza.bean.EventBusShareBean;
import com.garmeza.bean.PhotoPublishBean;
import com.garmeza.bean.PublishCircleListBean;
import com.garmeza.bean.PublishSaveBean;
import com.garmeza.bean.http.BeanUploadImage;
import com.garmeza.bean.http.video.BeanGetVideoToken;
import com.garmeza.common.Constant;
import com.garmeza.dialog.CommonAlertDialog;
import com.garmeza.service.PublishAndSaveService;
import com.garmeza.service.SaveVideoBean;
import com.garmeza.util.ActivityManagerUtils;
import com.garmeza.util.BitmapUtils;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.garmeza.util.SnackBarUtils;
import com.garmeza.util.SoftKeyboardUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilGroupChat;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：视频发布编辑
 */

public class VideoPublishEditActivity extends GarmeZaBaseActivity implements CommonAlertDialog.CommonDialogListener {
    private ImageView iv_cancel;
    private ImageView iv_header;
    private TextView tv_show, tv_form_circle;
    private TextView tv_publish_wechat;
    private TextView tv_publish_circle;
    private TextView tv_publish_sina;
    private TextView tv_publish_qq;
    private TextView tv_publish_zone;
    private TextView tv_publish;
    private TextView tv_topic;
    private EditText et_title;
    private EditText et_content;
    private TextView tv_publish_name;
    private TagFlowLayout tfl_label;
    private ImageView iv_label_more;
    private TextView tv_label_notic;
    private ProgressBar progressBar;
    private WheelView wv;
    private RelativeLayout rl_root, rl_topic;
    private CommonAlertDialog commonAlertDialog;
    private TagAdapter<ChooseLabelBean.DataBean> labelAdapter;
    /**
     * An empty circleId means public. The "公开" wheel entry carries an empty id, so picking it
     * writes "" here.
     */
    String circleId = "", circleName = "";
    /**
     * Created in initVideoDisplay. onNewIntent and the delete branch of isOk use it, so
     * initVideoDisplay must have run before either.
     */
    private JZVideoPlayerStandard mJZVideoPlayerStandard; //视频播放控件
    private List<PublishCircleListBean.DataBean> circleListData;
    private ImageView iv_circl_from, iv_topic_more, iv_del, iv_add_video;
    /**
     * Used as the request code in ResultJumpTo and as the result code in setResults.
     */
    private static final int PHOTO_PUBLISH_RESULT = 10; // 跳转到发布
    /**
     * Filled from the "ContentID" extra in edit mode "1" and replaced by the server id after a
     * successful setPublish. It is passed to the service as a string, "0" when it was never set.
     */
    private int contentId;
    private Bitmap cover;
    private String title, description;
    private PublishWheelViewAdapter wheelViewAdapter;
    private TopicWheelViewAdapter topicWheelViewAdapter;
    /**
     * Holds positions of selected labels. getLabelData fills it with indexes into labelAllList,
     * SelectorLabelActivity's result replaces it, and getLabel reads the positions as indexes into
     * labelList.
     */
    private Set<Integer> labelSet;
    /**
     * The label adapter wraps this exact list. Callers therefore refill it with clear/addAll
     * instead of assigning a new list, so the tag view keeps showing it.
     */
    private List<ChooseLabelBean.DataBean> labelList;
    /**
     * The full label list from the server. It is sent whole to SelectorLabelActivity, together
     * with labelSet.
     */
    private List<ChooseLabelBean.DataBean> labelAllList;
    private CommonPopupWindow commonPopupWindow;
    private LiteOrm liteOrm;
    /**
     * Set once the user confirms deleting the video, and passed to PublishAndSaveService as
     * "isDel".
     */
    private boolean isDel = false;
    private List<PublishSaveBean.LabelBean> labelInfoList = new ArrayList<>();
    private static final String TAG = "VideoPublishEditActivity";
    /**
     * Both key strings go to the VOD session builder and to refreshSTSToken, together with the STS
     * token fields below.
     */
    private String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    /**
     * securityToken, requestID and expriedTime are filled by getToken's success callback before
     * uploadVideo reads them.
     */
    private String securityToken;
    private String videoPath;
    /**
     * videoReturnId is the VOD video id. It comes from the "VideoId" extra in edit mode "1", or
     * from onUploadSucceed after an upload.
     */
    private String coverPath, videoReturnId;
    private String requestID;
    private String expriedTime;
    /**
     * fromFlag "1" means the screen was opened from a circle. The circle is then fixed, the topic
     * row is shown and the circle picker gets no click listeners.
     */
    private String fromFlag = "0", topicId = "", topicName = "";
    private String isEdit = "0";
    /**
     * Server paths of cover images. In edit mode it starts with the saved paths and upCover
     * appends to it, so index 0 is the one sent as main_image.
     */
    private List<String> photoList = new ArrayList<>();
    /**
     * Share-platform codes 1 to 5 (WeChat, moments, Sina, QQ, QZone), matching chooseShareType.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * The bean restored from intent extras in modes "1" and "2". setSaveValue copies its fields
     * into the form.
     */
    private PublishSaveBean getSaveBean;
    private List<CircleTopicBean.DataBean> dataTopList;
    private ImageView iv_jin_v;

    /**
     * Copies every extra of the given intent onto a fresh intent for this screen and starts it
     * without waiting for a result. A null intent starts the screen with no extras.
     */
    public static void JumpTo(Context context, Intent intent) {
        Intent mIntent = new Intent(context, VideoPublishEditActivity.class);
        if (intent != null) {
            mIntent.putExtras(intent);
        }
        context.startActivity(mIntent);
    }

    /**
     * Same as JumpTo, but starts for a result with request code 10. The cast means the context
     * must be an Activity.
     */
    public static void ResultJumpTo(Context context, Intent intent) {
        Intent mIntent = new Intent(context, VideoPublishEditActivity.class);
        if (intent != null) {
            mIntent.putExtras(intent);
        }
        ((Activity) context).startActivityForResult(mIntent, PHOTO_PUBLISH_RESULT);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_videoes_publish;
    }

    @Override
    protected void data() {
        //创建数据库
        liteOrm = LiteOrm.newSingleInstance(mContext, "publish_save.db");
        //创建dialog单例
        commonAlertDialog = CommonAlertDialog.getInstance();
        // The circle and topic wheel adapters are created once here and refilled later by the
        // network callbacks.
        wheelViewAdapter = new PublishWheelViewAdapter(VideoPublishEditActivity.this);
        topicWheelViewAdapter = new TopicWheelViewAdapter(VideoPublishEditActivity.this);
        //此set集合存放label被选中的位置，如果单选是可以选中的只有一个，如果是多选可以存在多个。
        labelSet = new HashSet<>();
        //需要展示的label集合
        labelList = new ArrayList<>();
        //所有的label集合
        labelAllList = new ArrayList<>();
        dataTopList = new ArrayList<>();
    }

    @Override
    protected void init() {
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        rl_topic = (RelativeLayout) findViewById(R.id.rl_topic);
        tv_topic = (TextView) findViewById(R.id.tv_topic);
        tv_label_notic = (TextView) findViewById(R.id.tv_label_notic);
        iv_topic_more = (ImageView) findViewById(R.id.iv_topic_more);
        tfl_label = (TagFlowLayout) findViewById(R.id.tfl_label);
        progressBar = (ProgressBar) findViewById(R.id.pb_publish);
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
        iv_del = (ImageView) findViewById(R.id.iv_del);
        iv_add_video = (ImageView) findViewById(R.id.iv_add_video);

        getIntents();
        setInfo();

        //保存发布
        if (!TextUtils.isEmpty(isEdit) && isEdit.equals("1") || isEdit.equals("2")) {
            setSaveValue();
        }

        initVideoDisplay();

    }

    //视频编辑跳转回来后显示数据
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mJZVideoPlayerStandard.setVisibility(View.VISIBLE);
        iv_del.setVisibility(View.VISIBLE);
        iv_add_video.setVisibility(View.GONE);

        // A missing fromFLAG extra falls back to "0", exactly as in getIntents.
        fromFlag = intent.getStringExtra("fromFLAG");
        if (TextUtils.isEmpty(fromFlag)) {
            fromFlag = "0";
        }
        String cid = intent.getStringExtra("CircleID");
        String cname = intent.getStringExtra("CircleNAME");

        // The circle is only overwritten when the caller marks itself as coming from a circle.
        // Otherwise the circle the user picked earlier stays.
        if (fromFlag.equals("1") ) {
            circleId = cid;
            circleName = cname;
            tv_form_circle.setText(cname);

        }

        coverPath = intent.getStringExtra("cover");
        videoPath = intent.getStringExtra("path");
        Log.e("tag", "------new------" + videoPath);
        // Decodes the new local cover before initVideoDisplay draws it. A remote cover keeps the
        // previous bitmap, but Glide draws the URL anyway.
        getCover(coverPath);

        setInfo();
        initVideoDisplay();
    }

    /**
     * Reads the launch extras into fields. Mode "1" also needs "ContentID" as a parsable integer
     * and a "PublishSaveBean" extra. Mode "2" needs a "VideoSaveBean" extra. A missing bean or a
     * non-numeric id throws here.
     */
    private void getIntents() {
        Intent intent = getIntent();
        fromFlag = intent.getStringExtra("fromFLAG");
        if (TextUtils.isEmpty(fromFlag)) {
            fromFlag = "0";
        }
        String cid = intent.getStringExtra("CircleID");
        String cname = intent.getStringExtra("CircleNAME");

        if (fromFlag.equals("1") ) {
            circleId = cid;
            circleName = cname;
            // Sets the label in the circle view; the circle can't be changed because setListener
            // skips the picker listeners when fromFlag is "1".
            tv_form_circle.setText(cname);
            //分圈子才有话题
            rl_topic.setVisibility(View.VISIBLE);

        }

        coverPath = intent.getStringExtra("cover");
        videoPath = intent.getStringExtra("path");

        isEdit = intent.getStringExtra("isEdit");
        //从编辑或保存页面跳转过来时取出传来的数据
        if (!TextUtils.isEmpty(isEdit) && isEdit.equals("1")) {
            contentId= Integer.parseInt(intent.getStringExtra("ContentID"));
            videoReturnId = intent.getStringExtra("VideoId");
            getSaveBean = (PublishSaveBean) intent.getSerializableExtra("PublishSaveBean");
            // The restored labels become the visible tag list. getLabelData later maps their ids
            // to positions in the full list.
            labelList.addAll(getSaveBean.getLableAll());
            // Only edit mode keeps the existing cover paths. The draft mode "2" starts with an
            // empty photoList.
            photoList.addAll(getSaveBean.getPathList());
        } else if (!TextUtils.isEmpty(isEdit) && isEdit.equals("2")) {
            getSaveBean = (PublishSaveBean) intent.getSerializableExtra("VideoSaveBean");
            labelList.addAll(getSaveBean.getLableAll());
        } else {
            isEdit = "0";
        }


        getCover(coverPath);
    }

    private void getCover(String path) {
        // Tests the coverPath field, not the path argument; every caller passes coverPath, so both
        // are the same. A null cover path decodes nothing and leaves any earlier bitmap in place.
        if (coverPath != null && !coverPath.startsWith("https://")) {
            cover = BitmapFactory.decodeFile(path);
        }
    }

    /**
     * Binds the player to videoPath and draws the thumbnail. Remote covers go through Glide at
     * 90x90 dp, and local ones use the decoded bitmap. coverPath must not be null because
     * startsWith is called on it.
     */
    private void initVideoDisplay() {
        mJZVideoPlayerStandard = (JZVideoPlayerStandard) findViewById(R.id.video_upload_video);
        mJZVideoPlayerStandard.setUp(videoPath
                , 0, "");
        mJZVideoPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        if (coverPath.startsWith("https://")) {
            GlideUtils.loadImage(mContext, coverPath, mJZVideoPlayerStandard.thumbImageView, "",
                    UtilDpOrPx.dip2px(mContext, 90), UtilDpOrPx.dip2px(mContext, 90));
        } else {
            mJZVideoPlayerStandard.thumbImageView.setImageBitmap(cover);
        }


    }

    /**
     * Shows the logged-in user's name and avatar. is_certification "0" gives a plain round avatar
     * with the badge hidden, "1" gives a yellow-bordered avatar and the certified badge, and any
     * other value shows the ordinary badge.
     */
    private void setInfo() {
        tv_publish_name.setText(Constant.mUserData.user_name);
        if (Constant.mUserData.is_certification.equals("0")) {
            iv_jin_v.setVisibility(View.INVISIBLE);
            GlideUtils.loadCircleImage(mContext, Constant.mUserData.user_avatar, iv_header, "",
                    UtilDpOrPx.dip2px(mContext, 40), UtilDpOrPx.dip2px(mContext, 52));
        } else if (Constant.mUserData.is_certification.equals("1")) {
            iv_jin_v.setVisibility(View.VISIBLE);
            iv_jin_v.setImageResource(R.drawable.ic_user_certification);
            GlideUtils.loadBorderCircleImg(mContext, Constant.mUserData.user_avatar, iv_header, null,
                    UtilDpOrPx.dip2px(mContext, 40), UtilDpOrPx.dip2px(mContext, 40), 2, "#FED430");
        } else {
            iv_jin_v.setVisibility(View.VISIBLE);
            iv_jin_v.setImageResource(R.drawable.ordinary_certification);
            GlideUtils.loadCircleImage(mContext, Constant.mUserData.user_avatar, iv_header, "",
                    UtilDpOrPx.dip2px(mContext, 40), UtilDpOrPx.dip2px(mContext, 52));
        }
    }

    @Override
    protected void setListener() {
        iv_cancel.setOnClickListener(this);
        iv_header.setOnClickListener(this);
        iv_label_more.setOnClickListener(this);
        iv_topic_more.setOnClickListener(this);
        tv_publish.setOnClickListener(this);
        iv_del.setOnClickListener(this);
        iv_add_video.setOnClickListener(this);
        //如果不是从圈子或者话题过来那么有选择圈子功能
        if (!fromFlag.equals("1") ) {
            iv_circl_from.setOnClickListener(this);
            tv_form_circle.setOnClickListener(this);
        }

        tv_publish_wechat.setOnClickListener(this);
        tv_publish_circle.setOnClickListener(this);
        tv_publish_sina.setOnClickListener(this);
        tv_publish_qq.setOnClickListener(this);
        tv_publish_zone.setOnClickListener(this);

        commonAlertDialog.setListener(this);

        // Limits the label flow to a single row.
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
        tfl_label.setAdapter(labelAdapter);
        setLabelType();

        et_title.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;
            private boolean isEdit = true;

            @Override
            public void beforeTextChanged(CharSequence s, int arg1,
                                          int arg2, int arg3) {
                // For an EditText this is the live Editable. By afterTextChanged, temp.length() is
                // already the length after the edit.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = et_title.getSelectionStart();
                selectionEnd = et_title.getSelectionEnd();
                //字数限制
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

    @Override
    protected void getNetworkData() {
        progressBar.setVisibility(View.VISIBLE);
        //获取label
        getLabelData();
        Map<String, String> map = new HashMap<>();
        map.put("login_user_id", Constant.mUserData.id);
        map.put("type", "4");
        getCircleList(map);
    }

    /**
     * 获取所有的label数据
     */
    private void getLabelData() {
        VolleyResponseListener<ChooseLabelBean> mResponseListener = new VolleyResponseListener<ChooseLabelBean>() {
            @Override
            public void configParams(Map<String, String> map) {

            }

            @Override
            public void onSuccessResponse(Context context, ChooseLabelBean bean) {
                // Appends to labelAllList, so this request is expected to run once per screen.
                labelAllList.addAll(bean.getData());
                //判断发布或者保存的状态
                if (!TextUtils.isEmpty(isEdit) && isEdit.equals("1")||isEdit.equals("2")) {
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
                Log.d("tag", "onFailResponse----" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                SnackBarUtils.showNormalSnackBar(rl_root, String.valueOf(error));
                Log.d("tag", "onErrorResponse----" + error);
            }
        };
        // Tagged with the activity, not with TAG, so onDestroy's cancel-by-TAG does not cover this
        // request.
        VolleyRequestManager.add(this, ChooseLabelBean.class, mResponseListener).setTag(this);
    }

    /**
     * 获取我加入的圈子列表
     */
    private void getCircleList(final Map<String, String> map) {
        //创建数据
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
                Log.d("tag", "onFailResponse----" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Log.d("tag", "onErrorResponse----" + error);
            }
        };
        VolleyRequestManager.add(this, PublishCircleListBean.class, mResponseListener).setTag(this);
    }

    /**
     * 设置发布视频
     */
    private void setPublish(final Map<String, String> map) {
        VolleyResponseListener<PhotoPublishBean> mResponseListener = new VolleyResponseListener<PhotoPublishBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.putAll(map);
            }

            @Override
            public void onSuccessResponse(Context context, PhotoPublishBean bean) {
                contentId = bean.getData().getContent_id();
                progressBar.setVisibility(View.GONE);
                if (typeList.size() > 0) {
                    EventBusShareBean busShareBean = new EventBusShareBean();
                    busShareBean.setContentId(contentId);
                    busShareBean.setTitle(title);
                    busShareBean.setDescription(description);
                    busShareBean.setPhotoList(photoList);
                    busShareBean.setTypeList(typeList);
                    // The share event carries title, description, cover paths and platform codes
                    // so another part of the app can share the new content id.
                    EventBus.getDefault().post(busShareBean);
                }
                SnackBarUtils.showNormalColorSnackBar(rl_root, "发布成功", "#ffffff", "#00a69a");
                liteOrm.delete(SaveVideoBean.class);
                EventBus.getDefault().post(new BeanContentPublish(String.valueOf(0)));
                ActivityManagerUtils.getInstance().finishActivityclass(ActivityVideoRecord.class);
                ActivityManagerUtils.getInstance().finishActivityclass(ActivityVideoCrop.class);
                finish();

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressBar.setVisibility(View.GONE);
                SnackBarUtils.showNormalSnackBar(rl_root, failMsg);
                Log.d("tag", "onFailResponse----" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                SnackBarUtils.showNormalSnackBar(rl_root, String.valueOf(error));
                Log.d("tag", "onErrorResponse----" + error);
            }
        };
        // Tagged with TAG so onDestroy cancels it if the screen goes away first.
        VolleyRequestManager.add(this, PhotoPublishBean.class, mResponseListener).setTag(TAG);
    }

    //上传完视频之后发布
    private void startPublish() {
        Log.e("tag", "-----------" + System.currentTimeMillis());
        progressBar.setVisibility(View.VISIBLE);
        Map<String, String> publishMap = new HashMap<>();
        publishMap.put("login_user_id", Constant.mUserData.id);
        publishMap.put("type", "7");
        publishMap.put("main_image", photoList.get(0));
        publishMap.put("encircle_id", circleId);
        publishMap.put("title", title);
        publishMap.put("description", description);
        publishMap.put("video_id", videoReturnId);
        publishMap.put("detail", description);
        publishMap.put("label_title", getLabel());
        publishMap.put("more_images", getPhotoPath());
        // Only edit mode sends content_id, tying the request to the post being edited.
        if (!TextUtils.isEmpty(isEdit) && isEdit.equals("1")) {
            publishMap.put("content_id", "" + contentId);
        }
        Log.e("click===", "--login_user_id=" + Constant.mUserData.id + "--main_image==图片地址"
                + "--encircle_id=" + circleId + "--title==" + title + "--description=" + description
                + "--detail==" + description + "--label_title=" + getLabel() + "--more_images==");
        setPublish(publishMap);
    }

    /**
     * Serializes the cover paths as a JSON array, for example ["img/a.jpg","img/b.jpg"], for the
     * more_images field.
     */
    private String getPhotoPath() {
        Gson gson = new Gson();
        return gson.toJson(photoList);
    }

    /**
     * 获取上传视频的凭证，成功后开始上传
     */
    private void getToken() {
        progressBar.setVisibility(View.VISIBLE);
        VolleyResponseListener<BeanGetVideoToken> mResponseListener = new VolleyResponseListener<BeanGetVideoToken>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null)
                    params.put("login_user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanGetVideoToken response) {
                securityToken = response.getData().getCredentials().getSecurityToken();
                expriedTime = response.getData().getCredentials().getExpiration();
                requestID = response.getData().getRequestId();
                Log.e("wqq", "-------token---sssssss---------------" + response.getData().getCredentials().getExpiration());
                uploadVideo();

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(mContext, failMsg);
                progressBar.setVisibility(View.GONE);
                Log.e("wqq", "------token----ffffff---------------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(mContext, "视频上传失败");
                progressBar.setVisibility(View.GONE);
                Log.e("wqq", "------token----eeeee---------------" + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanGetVideoToken.class, mResponseListener).setTag(TAG);
    }

    /**
     * Stays null until uploadVideo runs. onResume, onPause and onDestroy check for null before
     * pausing, resuming or releasing it.
     */
    VODSVideoUploadClient vodsVideoUploadClient;

    private void uploadVideo() {
        // A new client is created and initialised on every upload, replacing any earlier one
        // without releasing it.
        vodsVideoUploadClient = new VODSVideoUploadClientImpl(getApplicationContext());
        vodsVideoUploadClient.init();
        Log.e("TAG", "------vodsVideoUploadClient--------" + vodsVideoUploadClient);
        // A failed request is retried up to 2 times. Connect and socket timeouts are 15 * 1000 =
        // 15000 ms.
        VodHttpClientConfig vodHttpClientConfig = new VodHttpClientConfig.Builder()
                .setMaxRetryCount(2)
                .setConnectionTimeout(15 * 1000)
                .setSocketTimeout(15 * 1000)
                .build();
        SvideoInfo svideoInfo = new SvideoInfo();
        // The VOD title is the video's file name, for example "/sdcard/DCIM/clip.mp4" gives
        // "clip.mp4".
        svideoInfo.setTitle(new File(videoPath).getName());
        svideoInfo.setDesc("");
        svideoInfo.setCateId(1);
        // The session uploads the local video and the cover file together, using the credentials
        // fetched by getToken.
        VodSessionCreateInfo vodSessionCreateInfo = new VodSessionCreateInfo.Builder()
                .setImagePath(coverPath)
                .setVideoPath(videoPath)
                .setAccessKeyId(accessKeyId)
                .setAccessKeySecret(accessKeySecret)
                .setSecurityToken(securityToken)
                .setRequestID(requestID)
                .setExpriedTime(expriedTime)
                .setSvideoInfo(svideoInfo)
                .setVodHttpClientConfig(vodHttpClientConfig)
                .build();
        Log.e("TAG", "------expriedTime---------" + videoPath + expriedTime);
        vodsVideoUploadClient.uploadWithVideoAndImg(vodSessionCreateInfo, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String videoId, String imageUrl) {
                Log.e("tag", "onUploadSucceedvideoId:" + videoId + "imageUrl" + imageUrl);
                videoReturnId = videoId;
                upCover(BitmapUtils.bitmapToBase64(cover, 100));
            }

            @Override
            public void onUploadFailed(String code, String message) {
                UtilsToast.showToast(mContext, message);
                progressBar.setVisibility(View.GONE);
                Log.e("tag", "onUploadFailedcode" + code + "message" + message);
            }


            @Override
            public void onUploadProgress(long uploaded, long total) {
                // Integer percentage, for example 512 of 2048 bytes logs 25.
                Log.e("tag", "onUploadProgress" + 100 * uploaded / total);
            }

            @Override
            public void onSTSTokenExpried() {
                //token过期，刷新凭证
                Log.e("tag", "onSTSTokenExpried");
                // Refreshes with the same stored token and expiry; no new token is requested here.
                vodsVideoUploadClient.refreshSTSToken(accessKeyId, accessKeySecret, securityToken, expriedTime);
            }

            @Override
            public void onUploadRetry(String code, String message) {
                //上传重试
                progressBar.setVisibility(View.GONE);
                Log.e("tag", "onUploadRetrycode" + code + "message" + message);
            }

            @Override
            public void onUploadRetryResume() {
                //上传重试成功
                progressBar.setVisibility(View.GONE);
                Log.e("tag", "onUploadRetryResume");
            }
        });

    }


    /**
     * 上传封面
     */
    private void upCover(final String cover) {
        VolleyResponseListener<BeanUploadImage> mResponseListener = new VolleyResponseListener<BeanUploadImage>() {
            @Override
            public void configParams(Map<String, String> params) {

                params.put("src", cover);

            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadImage bean) {
                photoList.add(bean.getRelative_path());
                Log.e("tag", "--------Relative_path--------" + bean.getRelative_path() + "------" + bean.getAbsolute_path());
                startPublish();

            }


            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressBar.setVisibility(View.GONE);
                UtilsToast.showToast(mContext, "视频上传失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                UtilsToast.showToast(mContext, "视频上传失败");
            }
        };
        VolleyRequestManager.add(mContext, BeanUploadImage.class, mResponseListener).setTag(TAG);
    }


    @Override
    public void onClick(View v) {
        // Runs before the switch, so every tap on a bound view closes the keyboard.
        SoftKeyboardUtils.closeSoftKeyboard(VideoPublishEditActivity.this);
        switch (v.getId()) {
            case R.id.iv_cancel:
                // In edit mode the exit dialog (type 4) is shown. Otherwise the save dialog (type
                // 1) appears only when isNeedSave finds content. With nothing entered, the record
                // and crop screens close along with this one.
                if (!TextUtils.isEmpty(isEdit) && isEdit.equals("1")) {
                    showEditDialog();
                } else {
                    if (isNeedSave()) {
                        showDialog();
                    } else {
                        ActivityManagerUtils.getInstance().finishActivityclass(ActivityVideoRecord.class);
                        ActivityManagerUtils.getInstance().finishActivityclass(ActivityVideoCrop.class);
                        finish();
                    }
                }
                break;
            case R.id.tv_publish:
                // The record and crop screens are closed before the checks below, so they close
                // even when validation stops the publish.
                ActivityManagerUtils.getInstance().finishActivityclass(ActivityVideoRecord.class);
                ActivityManagerUtils.getInstance().finishActivityclass(ActivityVideoCrop.class);
                // A visible progress bar marks a request in flight, and taps on publish are
                // ignored until it hides.
                if (progressBar.getVisibility() != View.VISIBLE) {
                    SoftKeyboardUtils.closeSoftKeyboard(VideoPublishEditActivity.this);
                    title = et_title.getText().toString().trim();
                    description = et_content.getText().toString().trim();
                    if (TextUtils.isEmpty(title)) {
                        SnackBarUtils.showNormalSnackBar(rl_root, "标题不能为空！");
                        return;
                    }
                    if (TextUtils.isEmpty(description)) {
                        description = "";
                    }
                    // videoPath is "" after the user deletes the video, so publishing then stops
                    // here.
                    if (TextUtils.isEmpty(videoPath)) {
                        SnackBarUtils.showNormalSnackBar(rl_root, "发布视频不能为空");
                        return;
                    }

                    //发布
                    PublishSaveBean saveBean = new PublishSaveBean();
                    saveBean.setTitle(title);
                    saveBean.setDes(description);
                    saveBean.setTypeList(typeList);
                    saveBean.setLableAll(labelList);
                    saveBean.setSet(labelSet);
                    saveBean.setVideoPath(videoPath);
                    saveBean.setCoverPath(coverPath);
                    saveBean.setTopicName(topicName);
                    saveBean.setTopicId(topicId);
                    saveBean.setPathList(photoList);
                    //开启服务
                    Intent intent = new Intent(mContext, PublishAndSaveService.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("saveBean", saveBean);
                    // "type" "3" marks this as a video publish for the service. A save from the
                    // dialog uses a "save" extra instead.
                    bundle.putString("type", "3");
                    bundle.putString("videoId", videoReturnId);
                    bundle.putBoolean("isDel", isDel);
                    bundle.putString("contentId", String.valueOf(contentId));
                    bundle.putString("circleId", circleId);
                    intent.putExtras(bundle);
                    startService(intent);
                    finish();
                }
                break;

            //选择是否在圈子发布
            case R.id.iv_circl_from:
            case R.id.tv_form_circle:
                showCircleFrom();
                break;
            case R.id.iv_topic_more:
                // The topic list request uses type "1" and the current circle. Its success opens
                // the topic popup.
                getCircleTopic("1");
                break;
            case R.id.iv_label_more:
                Intent intentLabel = new Intent();
                // The full list and the current positions are sent as Serializable extras. The
                // result comes back to onActivityResult under code 1024.
                intentLabel.putExtra("LabelAllList", (Serializable) labelAllList);
                intentLabel.putExtra("ClickPosition", (Serializable) labelSet);
                SelectorLabelActivity.JumpTo(VideoPublishEditActivity.this, intentLabel);
                break;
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
            case R.id.iv_del:
                // Dialog type 3 routes the answer to the delete branch of isOk.
                commonAlertDialog.isSaveDialog(mContext, "是否删除视频？", "是", "否", 3);
                break;
            case R.id.iv_add_video:
                // The circle context is passed on so it can be sent back with the new recording.
                Intent intentVideo = new Intent(mContext, ActivityVideoRecord.class);
                intentVideo.putExtra("fromFLAG", fromFlag);
                intentVideo.putExtra("CircleID", circleId);
                intentVideo.putExtra("CircleNAME", circleName);
                startActivity(intentVideo);
                break;
        }
    }

    /**
     * Also refreshes the title and description fields as a side effect. Any non-empty title,
     * description, label selection or share toggle counts as content; a video alone does not.
     */
    private boolean isNeedSave() {
        title = et_title.getText().toString().trim();
        description = et_content.getText().toString().trim();
        return !TextUtils.isEmpty(title) || !TextUtils.isEmpty(description)
                || labelSet.size() > 0 || typeList.size() > 0;
    }


    /**
     * 清除发布数据的记录
     */
    private void setClearData() {
        // Resets the text, selected labels and share toggles. labelAdapter must already exist, so
        // this relies on setListener having run.
        et_title.setText("");
        et_content.setText("");
        labelSet.clear();
        //清除选中的label
        labelAdapter.setSelectedList(labelSet);

        typeList.clear();
        //清除分享的状态
        setShareTabType();
    }

    /**
     * 清除分享的状态
     */
    private void setShareTabType() {
        tv_publish_wechat.setSelected(false);
        tv_publish_circle.setSelected(false);
        tv_publish_sina.setSelected(false);
        tv_publish_qq.setSelected(false);
        tv_publish_zone.setSelected(false);
    }

    //获取label的字段
    private String getLabel() {
        String s = "";
        Object[] a = labelSet.toArray();
        for (int i = 0; i < a.length; i++) {
            s += labelList.get((int) a[i]).getTitle() + "|";
        }
        Log.e("tag", "----------=====" + s);
        return s;
    }

    //选择分享平台
    private void setClickWeChat(View view, int type) {
        if (view.isSelected()) {
            view.setSelected(false);
            typeList.remove(Integer.valueOf(type));
        } else {
            view.setSelected(true);
            typeList.add(Integer.valueOf(type));
        }

        Log.e("click===", "typeList==" + typeList.toString());
    }

    private void showDialog() {
        // Type 1 routes the answer to the save branch of isOk and the discard branch of isNo.
        commonAlertDialog.isSaveDialog(mContext, "是否保存内容？", "是", "否", 1);
    }

    private void showEditDialog() {
        // Type 4 is the edit-mode exit. "Yes" finishes without saving and "no" only closes the
        // dialog.
        commonAlertDialog.isSaveDialog(mContext, "是否退出编辑？", "是", "否", 4);
    }

    /**
     * Shows the circle wheel in a popup over rl_root. After getCircleList, circleListData holds at
     * least the public entry, so the empty view appears only if that list was never built.
     */
    public void showCircleFrom() {
        View view = LayoutInflater.from(this).inflate(R.layout.alert_wheelview_select, null);
        ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_ok.setText("完成");
        LinearLayout ll_show_empty = (LinearLayout) view.findViewById(R.id.ll_show_empty);
        // wv is a field shared with the topic popup. The confirm handler reads whichever wheel was
        // assigned last, when it is clicked.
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
                // Switching to a different circle clears the chosen topic, since topics belong to
                // a circle.
                if (!TextUtils.equals(circleId, clickData.getId())) {
                    topicId = "";
                    topicName = "";
                    tv_topic.setText("");
                }
                circleId = clickData.getId();
                // The public choice has no topics, so the topic row is hidden. Any real circle
                // shows it.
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the label selector's answer is handled, with 1024 as both request and result code.
        // The selected positions and the chosen labels replace the current ones in place, so the
        // adapter's list object stays the same.
        if (resultCode == 1024 && data != null && requestCode == 1024) {
            Set<Integer> set = (Set<Integer>) data.getSerializableExtra("ClickPosition");
            List<ChooseLabelBean.DataBean> list = (List<ChooseLabelBean.DataBean>) data.getSerializableExtra("LabelList");
            labelSet.clear();
            labelSet.addAll(set);

            labelList.clear();
            labelList.addAll(list);
            setLabelType();
            labelAdapter.notifyDataChanged();
        }
    }

    /**
     * Reads the whole file into a buffer sized by available(). If the read fails, bytes stays
     * null. Base64.DEFAULT output contains line breaks.
     */
    public static String imageToBase64(String path) {
        byte[] bytes = null;
        try {
            InputStream in = new FileInputStream(path);
            bytes = new byte[in.available()];
            in.read(bytes);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e("click===", Base64.encodeToString(bytes, Base64.DEFAULT).toString());
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Encodes the bitmap as JPEG and returns it as Base64 with DEFAULT flags.
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);//参数100表示不压缩
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }


    /**
     * Cover bytes stored in a draft. The delete branch resets it to an empty array.
     */
    private byte[] bis;

    @Override
    public void isOk(int type) {
        switch (type) {
            case 1://弹出窗回调
                // Saving copies the current form, video and cover into a bean and hands it to the
                // service with "save" "3". The record and crop screens and this screen then close.
                PublishSaveBean saveBean = new PublishSaveBean();
                title = et_title.getText().toString().trim();
                description = et_content.getText().toString().trim();
                saveBean.setTitle(title);
                saveBean.setDes(description);
                saveBean.setTypeList(typeList);
                saveBean.setLableAll(labelList);
                saveBean.setSet(labelSet);
                saveBean.setVideoPath(videoPath);
                saveBean.setCoverPath(coverPath);
                saveBean.setVideoPhoto(bis);
                //开启服务
                Intent intent = new Intent(mContext, PublishAndSaveService.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("saveBean", saveBean);
                bundle.putString("save", "3");
                bundle.putString("circleId", circleId);
                intent.putExtras(bundle);
                startService(intent);
                commonAlertDialog.dialog.dismiss();
                ActivityManagerUtils.getInstance().finishActivityclass(ActivityVideoRecord.class);
                ActivityManagerUtils.getInstance().finishActivityclass(ActivityVideoCrop.class);
                finish();
                break;
            case 3:
                // Deleting clears the video path and cover paths, so publish later stops at the
                // empty-video check. isDel tells the service that the video was removed.
                isDel = true;
                bis = new byte[0];
                videoPath = "";
                photoList.clear();
                commonAlertDialog.dialog.dismiss();
                JZVideoPlayerStandard.releaseAllVideos();
                mJZVideoPlayerStandard.setVisibility(View.GONE);
                iv_del.setVisibility(View.GONE);
                iv_add_video.setVisibility(View.VISIBLE);
                break;
            case 4:
                commonAlertDialog.dialog.dismiss();
                finish();
                break;
        }
    }

    @Override
    public void isNo(int type) {
        switch (type) {
            case 1://弹出窗回调
                commonAlertDialog.dialog.dismiss();
                liteOrm.delete(SaveVideoBean.class);
                ActivityManagerUtils.getInstance().finishActivityclass(ActivityVideoRecord.class);
                ActivityManagerUtils.getInstance().finishActivityclass(ActivityVideoCrop.class);
                finish();
                break;
            case 2:
                commonAlertDialog.dialog.dismiss();
                break;
            case 3:
                commonAlertDialog.dialog.dismiss();
                break;
            case 4:
                commonAlertDialog.dialog.dismiss();
                break;
        }
    }

    /**
     * Keeps a single draft: every SaveVideoBean row is deleted before the form is stored as one
     * JSON row.
     */
    private void goToSave() {
        //保存的话，清空原来数据，存入新数据
        liteOrm.delete(SaveVideoBean.class);
        PublishSaveBean saveBean = new PublishSaveBean();
        title = et_title.getText().toString().trim();
        description = et_content.getText().toString().trim();
        saveBean.setTitle(title);
        saveBean.setDes(description);
        saveBean.setTypeList(typeList);
        saveBean.setSet(labelSet);
        saveBean.setVideoPath(videoPath);
        saveBean.setVideoPhoto(bis);
        Gson gson = new Gson();
        String saveStr = gson.toJson(saveBean);
        SaveVideoBean bean = new SaveVideoBean();
        bean.setPublishSaveJson(saveStr);
        liteOrm.save(bean);
    }

    /**
     * Loads the first stored draft row, if any, into getSaveBean. No rows leaves getSaveBean
     * unchanged.
     */
    private void getSave() {
        ArrayList<SaveVideoBean> query = liteOrm.query(SaveVideoBean.class);
        if (query.size() > 0) {
            String s = query.get(0).getPublishSaveJson();
            Gson gson = new Gson();
            getSaveBean = gson.fromJson(s, PublishSaveBean.class);
            Log.e("taG", "----------666=savebean====" + getSaveBean.toString());
        }

    }

    /*设置保存值*/
    private void setSaveValue() {
        // typeList and labelSet are replaced by the bean's own collections, so later toggles and
        // selections change the bean's objects too.
        if (getSaveBean != null) {
            title = getSaveBean.getTitle();
            description = getSaveBean.getDes();
            typeList = getSaveBean.getTypeList();
            labelSet = getSaveBean.getSet();
            et_title.setText(title);
            et_content.setText(description);
            for (int i = 0; i < typeList.size(); i++) {
                chooseShareType(typeList.get(i));
            }
        }

    }

    /**
     * 获取之前点击的状态
     *
     * @param i
     */
    private void chooseShareType(int i) {
        // Codes outside 1 to 5 select nothing.
        switch (i) {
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
     * 返回之前需要回传值
     */
    private void setResults() {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        intent.putExtra("main_image", photoList.get(0));
        intent.putExtra("contentId", contentId);
        intent.putExtra("typeList", (Serializable) typeList);
        Log.e("click===", "--main_image==--title==" + title + "--description="
                + description + "--more_images==--typeList=" + typeList.toString());
        setResult(PHOTO_PUBLISH_RESULT, intent);
    }

    /**
     * 点击返回时，编辑状态提示是否退出编辑，否则有内容时提示是否保存
     */
    @Override
    public void onBackPressed() {
        // Mirrors the cancel button. super is not called, so back never closes the screen without
        // going through these checks.
        if (!TextUtils.isEmpty(isEdit) && isEdit.equals("1")) {
            showEditDialog();
        } else {
            if (isNeedSave()) {
                showDialog();
            } else {
                ActivityManagerUtils.getInstance().finishActivityclass(ActivityVideoRecord.class);
                ActivityManagerUtils.getInstance().finishActivityclass(ActivityVideoCrop.class);
                finish();
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes a paused upload when the screen returns.
        if (vodsVideoUploadClient != null) {
            //恢复上传
            vodsVideoUploadClient.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the upload while the screen is hidden keeps it from running in the background.
        // Releasing the players stops playback.
        if (vodsVideoUploadClient != null) {
            //暂停上传
            vodsVideoUploadClient.pause();
        }
        //退出页面的时候释放视频
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * 当没有数据插入的时候只会显示说明信息
     */
    private void setLabelType() {
        // INVISIBLE rather than GONE keeps the row's space, so the hint and the tags swap without
        // shifting the layout.
        if (labelList.size() > 0) {
            tfl_label.setVisibility(View.VISIBLE);
            tv_label_notic.setVisibility(View.INVISIBLE);
        } else {
            tfl_label.setVisibility(View.INVISIBLE);
            tv_label_notic.setVisibility(View.VISIBLE);

        }

    }

    /**
     * 获取话题列表
     *
     * @param type
     */
    private void getCircleTopic(final String type) {

        VolleyResponseListener<CircleTopicBean> mResponseListener = new VolleyResponseListener<CircleTopicBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);//圈子ID
                params.put("type", type);
                Log.i("log", "-------homesurprise--parmas----" + params);
            }

            @Override
            public void onSuccessResponse(Context context, CircleTopicBean response) {
                // The list is cleared first so repeated opens don't pile up topics.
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
     * The view argument is not read. The popup fills the width, dims the background to 0.5 and is
     * anchored to the bottom of the content view.
     */
    public void showSelect(View view) {
        View upView = LayoutInflater.from(VideoPublishEditActivity.this).inflate(R.layout.alert_wheelview_select, null);
        ImageView iv_cancel = (ImageView) upView.findViewById(R.id.iv_cancel);
        TextView tv_ok = (TextView) upView.findViewById(R.id.tv_ok);
        tv_ok.setText("完成");
        LinearLayout ll_show_empty = (LinearLayout) upView.findViewById(R.id.ll_show_empty);
        wv = (WheelView) upView.findViewById(R.id.wv_select);
        // An empty topic list shows the empty view and hides the confirm button, so no topic can
        // be chosen.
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
        commonPopupWindow = new CommonPopupWindow.Builder(VideoPublishEditActivity.this)
                .setView(upView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp).create();
        commonPopupWindow.showAtLocation(
                findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleTopicBean.DataBean clickData = (CircleTopicBean.DataBean) wv.getSelectionItem();
                // The chosen topic is shown with a leading "#" and its id and name go into the
                // publish bean.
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
        // Releases the upload client, which ends any upload still in progress.
        if (vodsVideoUploadClient != null) {
            //释放上传对象，只在不需要继续上传的时候释放
            vodsVideoUploadClient.release();
        }
        // Cancels only requests tagged TAG: publish, token and cover upload. Label, circle and
        // topic requests were tagged with the activity.
        VolleyManager.INSTANCE.cancleRequestByTag(TAG);
    }
}
