/*
 * Shows a circle's header image and name and opens the circle's sub-settings: editing, a web page
 * for the join method, permission setting and topic management. Values arrive as intent extras in
 * data(), and init registers with EventBus and draws the header and name. eventNotice keeps them
 * in step when another screen posts a circle_refresh event and closes this screen on
 * circle_setting_finish. onDestroy unregisters so the bus no longer holds the activity.
 */
package com.garmeza.app.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmeza.R;
import com.garmeza.app.WebViewActivtity;
import com.garmeza.base.GarmeZaBaseActivity;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.common.Constant;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleSettingActivity extends GarmeZaBaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.iv_header)
    ImageView ivHeader;
    @Bind(R.id.tv_circle_name)
    TextView tvCircleName;
    @Bind(R.id.ll_join_the_way)
    LinearLayout llJoinTheWay;
    @Bind(R.id.ll_permission_setting)
    LinearLayout llPermissionSetting;
    @Bind(R.id.tv_pinbi_system_status)
    TextView tvPinbiSystemStatus;
    @Bind(R.id.ll_pinbi_system)
    LinearLayout llPinbiSystem;
    @Bind(R.id.ll_topic_management)
    LinearLayout llTopicManagement;
    @Bind(R.id.rl_root)
    RelativeLayout rlRoot;
    @Bind(R.id.ll_circle_setting)
    LinearLayout llCircleSetting;

    /**
     * Runs on the main thread because it updates views; event types other than the two handled
     * fall through the switch and do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventNotice(GarmeZaEventBusBean event) {
        String type = event.getType();
        Log.e("tag", "---GarmeZaEventBusBean--------" + type);
        switch (type) {
            case "circle_refresh":
                // The message packs the name and an optional head URL joined by _#_. For example,
                // "Club_#_pic" gives the name "Club" and the URL "pic", while "Club" alone changes
                // only the name. split drops trailing empty parts, so "Club_#_" also yields one
                // part, and three or more parts change neither field.
                String[] temp = event.getMessage().split("_#_");
                if (temp.length > 0 && temp.length == 1) {
                    circleName = temp[0];
                } else if (temp.length > 0 && temp.length == 2) {
                    circleName = temp[0];
                    circleHeadUrl = temp[1];
                }
                // The header and name are redrawn from the fields in every case, so a one-part
                // message reloads the old image next to the new name.
                GlideUtils.loadImage(mContext, circleHeadUrl, ivHeader, "", UtilDpOrPx.dip2px(mContext, 50), UtilDpOrPx.dip2px(mContext, 50));
                tvCircleName.setText(circleName);
                break;
            case "circle_setting_finish":
                finish();
                break;
        }
    }

    public static void JumpTo(Context context, Intent extras) {
        Intent intent = new Intent(context, CircleSettingActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * Filled from intent extras in data(); circleName and circleHeadUrl can also change through
     * eventNotice, and the click handlers read whatever values they hold at that moment.
     */
    private String circleId;
    private String circleName;
    private String circleHeadUrl;
    private String headBigPhotoUrl;
    private String circleIntroduction;
    private String circleH5Url;

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_circle_setting;
    }

    @Override
    protected void data() {
        Intent intent = getIntent();
        circleId = intent.getStringExtra("ENCIRCLE_ID");
        circleName = intent.getStringExtra("CIRCLENAME");
        circleH5Url = intent.getStringExtra("CIRCLEH5URL");
        circleHeadUrl = intent.getStringExtra("CIRCLEHEADURL");
        headBigPhotoUrl = intent.getStringExtra("HEADBIGPHOTOURL");
        circleIntroduction = intent.getStringExtra("CIRCLEINTRODUCTION");
    }

    @Override
    protected void init() {
        // The isRegistered check in onDestroy pairs with this call, so unregister runs only when
        // registration happened.
        EventBus.getDefault().register(this);
        // Both target sizes are 50 dp converted to pixels, so the header loads as a square.
        GlideUtils.loadImage(mContext, circleHeadUrl, ivHeader, "", UtilDpOrPx.dip2px(mContext, 50), UtilDpOrPx.dip2px(mContext, 50));
        tvCircleName.setText(circleName);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getNetworkData() {

    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.iv_back, R.id.ll_circle_setting, R.id.ll_join_the_way, R.id.ll_permission_setting, R.id.ll_pinbi_system, R.id.ll_topic_management})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_circle_setting:
                // The edit screen receives the current name and head URL, which may already
                // reflect a circle_refresh event.
                EditCircleActivity.startEditCircle(mContext, circleName, circleHeadUrl, circleIntroduction,headBigPhotoUrl, circleId);
                break;
            case R.id.ll_join_the_way:
                Intent intent = new Intent(mContext, WebViewActivtity.class);
                intent.putExtra("h5_title", "加入方式");
                // circleId must parse as an int, because Integer.valueOf throws
                // NumberFormatException for a null or non-numeric id. The page URL is built from
                // the circle's H5 URL, the logged-in user id and that number.
                intent.putExtra("h5_url", CommonUtils.getH5Url(circleH5Url, Constant.mUserData.id, Integer.valueOf(circleId)));
                startActivity(intent);
                break;
            case R.id.ll_permission_setting:
                Intent setIntent = new Intent();
                // Only the circle id is passed, under the ENCIRCLE_ID key that
                // CirclePermissionSettingActivity reads in its data().
                setIntent.putExtra("ENCIRCLE_ID",circleId);
                CirclePermissionSettingActivity.JumpTo(this,setIntent);
                break;
            case R.id.ll_topic_management:
                Intent topicIntent = new Intent();
                topicIntent.putExtra("ENCIRCLE_ID",circleId);
                CircleTopicManagementActivity.JumpTo(this,topicIntent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
