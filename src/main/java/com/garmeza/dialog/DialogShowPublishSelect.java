/*
 * Full-screen, transparent, undimmed chooser for what to publish: a photo or article post, a
 * video, or, for some users, a goods post. Callers create it with newInstance and must call
 * setContext and setFragment before the user taps, because the click handlers start activities
 * through both. The video entry first reads a local draft database and resumes editing when a
 * saved draft holds a video path; otherwise it opens the recorder. The goods entry appears only
 * when the logged-in user's seeker flag equals 1.
 */
package com.garmeza.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.litesuits.orm.LiteOrm;
import com.garmeza.R;
import com.garmeza.app.activity.PhotoPublishEditActivity;
import com.garmeza.app.activity.PublishGoodGoodsActivity;
import com.garmeza.app.activity.VideoPublishEditActivity;
import com.garmeza.app.video.ActivityVideoRecord;
import com.garmeza.bean.PublishSaveBean;
import com.garmeza.common.Constant;
import com.garmeza.service.SaveVideoBean;

import java.util.ArrayList;

public class DialogShowPublishSelect extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "DialogShowPublishSelect";
    private ImageView dismiss;
    private RelativeLayout article, video, goods;
    private Fragment mFragment;
    private Context mContext;
    private TextView tv_text3;

    /**
     * The arguments bundle stays empty; all inputs arrive through the setters instead.
     */
    public static DialogShowPublishSelect newInstance() {
        DialogShowPublishSelect fragment = new DialogShowPublishSelect();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public void setFragment(Fragment mFragment) {
        this.mFragment = mFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_circle_publish, null);
        // The title feature must be removed before the dialog's content is set, which
        // DialogFragment does after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View decorView = getDialog().getWindow().getDecorView();
        decorView.setBackground(new ColorDrawable(Color.TRANSPARENT));
        Window window = getDialog().getWindow();
        // Zero dim, a transparent decor view and zero padding let the layout cover the whole
        // screen with nothing drawn around it.
        window.setDimAmount(0.f);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        decorView.setPadding(0, 0, 0, 0);
        window.setAttributes(params);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        article = ((RelativeLayout) view.findViewById(R.id.circle_publish_article));
        video = ((RelativeLayout) view.findViewById(R.id.circle_publish_video));
        goods = ((RelativeLayout) view.findViewById(R.id.circle_publish_goods));
        dismiss = ((ImageView) view.findViewById(R.id.circle_publish_cancle));
        tv_text3 = (TextView) view.findViewById(R.id.tv_text3);
        // Shows the goods entry only for a flag of 1; a missing user, missing data, 0 or any other
        // value hides it, and the click listener is attached only when the entry is visible.
        if (Constant.mUserinfor != null && Constant.mUserinfor.getData() != null && Constant.mUserinfor.getData().getIs_seeker() != 0) {
            if(Constant.mUserinfor.getData().getIs_seeker() == 1){
                tv_text3.setText("好物");
                goods.setVisibility(View.VISIBLE);
                goods.setOnClickListener(this);
            }
            else {
                goods.setVisibility(View.GONE);
            }
        } else {
            goods.setVisibility(View.GONE);
        }

        article.setOnClickListener(this);
        video.setOnClickListener(this);
        dismiss.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_publish_cancle:
                dismiss();
                break;
            case R.id.circle_publish_article:
                dismiss();
                Intent toPublish = new Intent(mContext, PhotoPublishEditActivity.class);
                toPublish.putExtra("fromFLAG", "0");
                toPublish.putExtra("CircleID", "");
                toPublish.putExtra("CircleNAME", "");
                // The result returns to mFragment with request code 10, not to this dialog.
                mFragment.startActivityForResult(toPublish, 10);
                break;
            case R.id.circle_publish_video:
                Intent intent = new Intent();
                intent.putExtra("fromFLAG", "0");
                intent.putExtra("CircleID", "");
                intent.putExtra("CircleNAME", "");
                // Opens the draft database only long enough to read one record, and closes it
                // before any navigation.
                LiteOrm liteOrm = LiteOrm.newSingleInstance(mContext, "publish_save.db");
                PublishSaveBean savebean = getSave(liteOrm);
                liteOrm.close();
                // getSave returns an empty bean when no draft exists, and isEmpty treats both null
                // and "" as no saved video, so the recorder branch runs in that case.
                if (!TextUtils.isEmpty(savebean.getVideoPath())) {
                    intent.putExtra("cover", savebean.getCoverPath());
                    intent.putExtra("path", savebean.getVideoPath());
                    intent.putExtra("iscrop", "0");
                    intent.putExtra("isEdit", "2");
                    // The cover, the video path and the whole bean go along so the edit screen
                    // starts from the saved draft.
                    intent.putExtra("VideoSaveBean", savebean);
                    VideoPublishEditActivity.ResultJumpTo(mContext, intent);
                } else {
                    intent.setClass(mContext, ActivityVideoRecord.class);
                    mContext.startActivity(intent);
                }
                dismiss();
                break;
            case R.id.circle_publish_goods:
                Intent intentGoods = new Intent(mContext, PublishGoodGoodsActivity.class);
                // Started from this DialogFragment itself rather than from mFragment, and the
                // dialog is dismissed afterwards.
                startActivity(intentGoods);
                dismiss();
                break;
        }
    }

    //获取上次保存的草稿
    private PublishSaveBean getSave(LiteOrm liteorm) {
        PublishSaveBean savebean = new PublishSaveBean();
        ArrayList<SaveVideoBean> mSaveBeans = liteorm.query(SaveVideoBean.class);
        // Only the first stored row is used, and its JSON string is deserialized with Gson; with
        // no rows, the freshly created default bean is returned.
        if (mSaveBeans.size() > 0) {
            String jsonStr = mSaveBeans.get(0).getPublishSaveJson();
            Gson gson = new Gson();
            Log.e("123456", "----------666=savebean====" + gson.fromJson(jsonStr, PublishSaveBean.class).toString());
            savebean = gson.fromJson(jsonStr, PublishSaveBean.class);
        }
        return savebean;
    }
}
