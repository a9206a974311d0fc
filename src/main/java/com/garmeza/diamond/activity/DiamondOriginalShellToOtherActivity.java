/*
 * Screen for sending part of a balance to a chosen friend. The balance arrives as the PINBI_NUM
 * extra and is shown at the top. A text watcher normalises the amount box and keeps the last
 * accepted text in pinbi_number, and a friend picked in DiamondFriendsListActivity fills
 * accept_user_id. Confirm checks both values, then startToFriends posts them with Volley, guarded
 * by isSubmitting. On success it posts the amount over EventBus and closes.
 */
package com.garmeza.diamond.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.base.DarkBaseActivity;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.common.Constant;
import com.garmeza.diamond.bean.DiamondShellToOtherBean;
import com.garmeza.util.SoftKeyboardUtils;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.text.DecimalFormat;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DiamondOriginalShellToOtherActivity extends DarkBaseActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_all_coin_num)
    TextView tvAllCoinNum;
    @Bind(R.id.et_coin_num)
    EditText etCoinNum;
    @Bind(R.id.tv_select_friend)
    TextView tvSelectFriend;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.ll_select_friends)
    LinearLayout mLlSelectFriends;
    private String all_pinbi_num;
    /**
     * Written only in the watcher's last branch, so text that the watcher trims or prefixes is
     * stored on the second watcher call that its own setText triggers.
     */
    private String pinbi_number;
    private String accept_user_id;
    /**
     * True from the moment a transfer request is queued until one of its three callbacks runs; a
     * confirm tap in between does nothing.
     */
    private boolean isSubmitting;
    private DecimalFormat decimalFormat = new DecimalFormat("0.0000");

    /**
     * Copies the extras of the given intent onto the launch intent, so callers put PINBI_NUM there
     * for data() to read; with a null intent the screen opens with no balance.
     */
    public static void JumpTo(Context context, Intent bundle) {
        Intent localIntent = new Intent(context, DiamondOriginalShellToOtherActivity.class);
        if (bundle != null)
            localIntent.putExtras(bundle);
        context.startActivity(localIntent);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_diamond_original_shell_to_other;
    }

    @Override
    protected void data() {
        all_pinbi_num = getIntent().getStringExtra("PINBI_NUM");
    }

    @Override
    protected void init() {
        tvAllCoinNum.setText(all_pinbi_num);
    }

    @Override
    protected void setListener() {
        etCoinNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //最多保留四位小数
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 4) {
                    // Example: "1.23456" has its dot at index 1 and five digits after it, so it is
                    // cut to "1.2345"; setText runs the watcher again, which then reaches the last
                    // branch and stores that text.
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 5);
                    etCoinNum.setText(s);
                    etCoinNum.setSelection(s.length());
                } else if (s.toString().trim().substring(0).equals(".")) {
                    // A lone dot becomes "0."; the watcher call that follows stores "0." because
                    // its second character is the dot.
                    s = "0" + s;
                    etCoinNum.setText(s);
                    etCoinNum.setSelection(s.length());
                } else if (s.toString().startsWith("0") && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    // A leading zero not followed by a dot is collapsed to "0", e.g. "05" becomes
                    // "0", which the next watcher call stores.
                    etCoinNum.setText(s.subSequence(0, 1));
                    etCoinNum.setSelection(1);
                } else {
                    // Clearing the box also lands here and stores an empty string, which the
                    // confirm check treats as missing.
                    pinbi_number = s.toString();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void getNetworkData() {

    }


    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.iv_back, R.id.tv_sure, R.id.ll_select_friends})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                SoftKeyboardUtils.closeSoftKeyboard(this);
                finish();
                break;
            case R.id.ll_select_friends:
                Intent intent = new Intent(mContext, DiamondFriendsListActivity.class);
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_sure:
                // Any amount whose value is zero is rejected here. The amount is sent as typed.
                if (TextUtils.isEmpty(pinbi_number) || isZeroAmount(pinbi_number)) {
                    UtilsToast.showToast(mContext, "请正确输入品贝数");
                } else if (TextUtils.isEmpty(accept_user_id)) {
                    UtilsToast.showToast(mContext, "请选择好友");
                } else if (!isSubmitting) {
                    startToFriends();
                }
                break;
        }
    }

    /**
     * Uses Double.parseDouble, so "0", "0." and "0.0000" all count as zero; text that does not
     * parse returns false and so passes this check.
     */
    private static boolean isZeroAmount(String amount) {
        try {
            return Double.parseDouble(amount) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1002) {
            String company_name = data.getStringExtra("name");
            // The id is taken whenever the codes match, even with no name in the result; the label
            // changes only when a name is present.
            accept_user_id = data.getStringExtra("id");
            if (!TextUtils.isEmpty(company_name)) {
                tvSelectFriend.setText(company_name);
            }
        }
    }

    private void startToFriends() {
        VolleyResponseListener<DiamondShellToOtherBean> listener = new VolleyResponseListener<DiamondShellToOtherBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                //接受用户id
                params.put("accept_user_id", accept_user_id);
                //品贝数
                params.put("pinbi_number", pinbi_number);
                params.put("type", "0");

            }

            @Override
            public void onSuccessResponse(Context context, DiamondShellToOtherBean response) {
                // The flag is reset even for a null response, but only a non-null one hides the
                // progress bar, posts the event and closes.
                isSubmitting = false;
                if (response != null) {
                    progressBar.setVisibility(View.GONE);
                    UtilsToast.showToast(mContext, "兑换成功");
                    // Subscribers to type "7" events get the sent amount as the message before
                    // this screen finishes.
                    GarmeZaEventBusBean garmeZaEventBusBean = new GarmeZaEventBusBean("7");
                    garmeZaEventBusBean.setMessage(pinbi_number);
                    EventBus.getDefault().post(garmeZaEventBusBean);
                    finish();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                isSubmitting = false;
                progressBar.setVisibility(View.GONE);
                UtilsToast.showToast(mContext, "兑换失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                isSubmitting = false;
                progressBar.setVisibility(View.GONE);
                UtilsToast.showToast(mContext, "兑换失败");
            }
        };
        // Set before queuing so that a second confirm tap is ignored while the request is pending;
        // the tag lets onDestroy cancel it.
        isSubmitting = true;
        VolleyRequestManager.add(mContext, DiamondShellToOtherBean.class, listener).setTag(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this context, so their callbacks are not delivered
        // to this screen's views after it is gone.
        VolleyManager.INSTANCE.cancleRequestByTag(mContext);
    }
}
