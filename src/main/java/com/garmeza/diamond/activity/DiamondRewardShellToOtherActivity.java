/*
 * Lets the user send part of a balance to a chosen friend. data reads the total from the
 * "PINBI_NUM" extra and init shows it, so init relies on data having run first. A text watcher
 * limits the amount to four decimals and stores the accepted text in pinbi_number. The friend list
 * screen returns the recipient id in accept_user_id. Confirm checks both values and sends a Volley
 * request. On success it posts an EventBus event with the amount and closes. Requests are tagged
 * with the context so onDestroy can cancel them.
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

/**
 * 品币赠予
 */

public class DiamondRewardShellToOtherActivity extends DarkBaseActivity {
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

    /**
     * The argument's extras are copied onto the new intent, so callers pass the total under
     * "PINBI_NUM". A null argument starts the screen with no total.
     */
    public static void JumpTo(Context context, Intent argument) {
        Intent intent = new Intent(context, DiamondRewardShellToOtherActivity.class);
        if (argument != null) {
            intent.putExtras(argument);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_diamond_reward_shell_to_other;
    }

    /**
     * The total is shown only. pinbi_number holds the last text the watcher accepted.
     * accept_user_id stays null until a friend is picked.
     */
    private String all_pinbi_num;
    private String pinbi_number;
    private String accept_user_id;

    @Override
    protected void data() {
        all_pinbi_num = getIntent().getStringExtra("PINBI_NUM");
    }

    @Override
    protected void init() {
        tvAllCoinNum.setText(all_pinbi_num);
    }

    private DecimalFormat decimalFormat = new DecimalFormat("0.0000");

    @Override
    protected void setListener() {
        etCoinNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More than four digits after the point are cut to four. For example, "1.23456"
                // has index 1 and length 7, so 7-1-1=5>4 and the text becomes "1.2345". setText
                // runs this watcher again, and that second pass stores the shortened text.
                if (s.toString().contains(".")
                        && s.length() - 1 - s.toString().indexOf(".") > 4) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 5);
                    etCoinNum.setText(s);
                    etCoinNum.setSelection(s.length());
                } else if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etCoinNum.setText(s);
                    etCoinNum.setSelection(s.length());
                } else if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    // A leading zero followed by a digit resets the field to "0". Typing "05"
                    // gives "0", and pasting "012" also gives "0".
                    etCoinNum.setText(s.subSequence(0, 1));
                    etCoinNum.setSelection(1);
                } else {
                    // Only this branch stores the amount. The other branches rewrite the text and
                    // reach this branch on the next pass.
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
                // The keyboard is closed before finishing so it does not stay open over the
                // previous screen.
                SoftKeyboardUtils.closeSoftKeyboard(this);
                finish();
                break;
            case R.id.ll_select_friends:
                Intent intent = new Intent(mContext, DiamondFriendsListActivity.class);
                // Request code 1001 is matched in onActivityResult, which accepts only result code
                // 1002.
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_sure:
                // Empty text and amounts made only of zeros and points are rejected. The amount is
                // checked before a friend is required.
                if (!TextUtils.isEmpty(pinbi_number) && !pinbi_number.matches("[0.]*")) {
                    if (TextUtils.isEmpty(accept_user_id)) {
                        UtilsToast.showToast(mContext, "请选择好友");
                        return;
                    }
                    // Confirm stays disabled while the request is in flight, and every listener
                    // callback enables it again.
                    tvSure.setEnabled(false);
                    startToFriends();
                } else {
                    UtilsToast.showToast(mContext, "请正确输入品贝数");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The id is overwritten on every matching result, but the shown name changes only when the
        // returned name is non-empty.
        if (requestCode == 1001 && resultCode == 1002) {
            String resultString = data.getStringExtra("name");
            accept_user_id = data.getStringExtra("id");
            if (!TextUtils.isEmpty(resultString)) {
                tvSelectFriend.setText(resultString);
            }
        }
    }

    private void startToFriends() {
        VolleyResponseListener<DiamondShellToOtherBean> listener = new VolleyResponseListener<DiamondShellToOtherBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                // The values are read when the request builds its parameters, so they reflect the
                // latest amount and recipient.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("accept_user_id", accept_user_id);
                params.put("pinbi_number", pinbi_number);
                params.put("type", "1");
            }

            @Override
            public void onSuccessResponse(Context mContext, DiamondShellToOtherBean response) {
                tvSure.setEnabled(true);
                // A null response leaves the screen open and enabled, with no message.
                if (response != null) {
                    progressBar.setVisibility(View.GONE);
                    UtilsToast.showToast(DiamondRewardShellToOtherActivity.this.mContext, "兑换成功");
                    // Event code "7" carries the amount as its message, so other screens can
                    // adjust by what was sent.
                    GarmeZaEventBusBean event = new GarmeZaEventBusBean("7");
                    event.setMessage(pinbi_number);
                    EventBus.getDefault().post(event);
                    finish();
                }
            }

            @Override
            public void onFailResponse(Context mContext, String failMsg) {
                tvSure.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                UtilsToast.showToast(DiamondRewardShellToOtherActivity.this.mContext, "兑换失败");
            }

            @Override
            public void onErrorResponse(Context mContext, VolleyError error) {
                tvSure.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                UtilsToast.showToast(DiamondRewardShellToOtherActivity.this.mContext, "兑换失败");
            }
        };
        // Tagging with mContext links the request to this activity for cancellation in onDestroy.
        VolleyRequestManager.add(mContext, DiamondShellToOtherBean.class, listener).setTag(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This cancels the requests tagged in startToFriends, so that their callbacks are dropped
        // after the activity is destroyed.
        VolleyManager.INSTANCE.cancleRequestByTag(mContext);
    }
}
