/*
 * Login landing screen that draws under a transparent status bar and makes the end of the service
 * text a bold, underlined link to the terms page. Its three buttons lead to WeChat login, to a
 * popup of phone, Weibo, QQ and cancel choices, or to the account login screen. Each third-party
 * login goes through ThirdPartyLogin with UMShareAPI and gets the simple class name that onDestroy
 * later uses to cancel Volley requests. Login results come back through onActivityResult. Popup
 * state sits in UtilsShowWindow's static fields, so the listeners here depend on showNoticePop
 * having set mPopupWindow.
 */
package com.garmeza.app.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.app.WebViewActivtity;
import com.garmeza.common.URLConstant;
import com.garmeza.util.AutoLinkStyleTextView;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilGroupChat;
import com.garmeza.util.UtilsShowWindow;
import com.rentarex.VolleyManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class GarmeZaLoginActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_wechat;
    private RelativeLayout rl_other_login;
    private RelativeLayout rl_has_account_number;
    private AutoLinkStyleTextView alTextView;
    private TextView tv_serive;
    /**
     * Root layout, passed to UtilsShowWindow when the other-login popup is shown.
     */
    private RelativeLayout rl_allview;


    /**
     * 启动Activity
     *
     * @param context 上下文对象
     */
    public static void startGarmeZaLoginActivity(Context context) {
        // A plain Context such as an Application can start this activity, because
        // FLAG_ACTIVITY_NEW_TASK is set.
        Intent intent = new Intent(context, GarmeZaLoginActivity.class);
        // CLEAR_TASK removes every activity already in the task, so Back from this screen cannot
        // return to an earlier screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 透明状态栏，内容延伸到状态栏下
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from API 21, hence the version guard; older devices
            // keep the default status bar.
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // The layout must be set before initView, or every findViewById there returns null.
        setContentView(R.layout.activity_pin_yi_login);

        initView();

    }

    @SuppressWarnings("deprecation")
    private void initView() {

        rl_wechat = (RelativeLayout) findViewById(R.id.rl_wechat);
        rl_other_login = (RelativeLayout) findViewById(R.id.rl_other_login);
        rl_has_account_number = (RelativeLayout) findViewById(R.id.rl_has_account_number);
        rl_allview = (RelativeLayout) findViewById(R.id.rl_allview);
        tv_serive = (TextView) findViewById(R.id.tv_serive);


        rl_wechat.setOnClickListener(this);
        rl_other_login.setOnClickListener(this);
        rl_has_account_number.setOnClickListener(this);

        String ruleStr = tv_serive.getText().toString();
        // The styled range is [length-5, length-1), the four characters before the last one. For a
        // 20-character text this gives [15, 19), and character 19 stays plain. The text needs at
        // least five characters, or setSpan throws IndexOutOfBoundsException.
        int rluleLength = ruleStr.length() - 1;
        // 处理服务协议点击事件
        SpannableStringBuilder builder = new SpannableStringBuilder(ruleStr);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        builder.setSpan(styleSpan, rluleLength - 4, rluleLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 服务协议加粗
        // AbsoluteSizeSpan(int) takes pixels, so 13dp is converted first to match the screen
        // density.
        builder.setSpan(new AbsoluteSizeSpan(UtilDpOrPx.dip2px(this, 13.0F)), rluleLength - 4, rluleLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A tap on the range opens WebViewActivtity with the terms URL and page title as extras.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //服务协议
                String url = URLConstant.DOMAIN+"wap/service/w_service/service_clause";
                Intent intent = new Intent(GarmeZaLoginActivity.this, WebViewActivtity.class);
                intent.putExtra("h5_title", "品圈服务条款");
                intent.putExtra("h5_url", url);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default link color with white and keeps the underline.
                ds.setColor(getResources().getColor(R.color.white)); // 设置字体颜色
                ds.setUnderlineText(true); // 设置下划线
            }
        }, rluleLength - 4, rluleLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); // 服务协议下划线
        tv_serive.setText(builder);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        tv_serive.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 快速登录 使用微信第三方登录
            case R.id.rl_wechat:
                // Each platform gets its own integer: 1 for WeChat here, 2 for Weibo and 3 for QQ
                // in the popup.
                ThirdPartyLogin.thirdLogin(this, UMShareAPI.get(this),
                        SHARE_MEDIA.WEIXIN, 1, this.getClass().getSimpleName());
                break;
            // 使用其他登录方式
            case R.id.rl_other_login:
                otherWayLogin();
                break;
            // 进入登录页面
            case R.id.rl_has_account_number:
                LoginActivity.startLoginActivity(this);
                break;
            default:
                break;
        }
    }

    /* 弹出popWindow 选择其他登录方式 */
    private void otherWayLogin() {
        // The popup's views are found on the inflated layout before it is shown, and a click
        // listener is attached to each one below.
        View view = View.inflate(this, R.layout.loginway_popup, null);
        TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        TextView tv_weibo = (TextView) view.findViewById(R.id.tv_weibo);
        TextView tv_qq = (TextView) view.findViewById(R.id.tv_qq);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        // The inflated view, the root layout, a color and 190dp converted to pixels are passed to
        // UtilsShowWindow.
        UtilsShowWindow.showNoticePop(
                this, view, rl_allview, "#4d545e", UtilGroupChat.DensityUtil.dip2px(this, 190.0F), true);

        // Set right after showNoticePop, so it reaches the window that call just shows. Every
        // dismissal path goes through here, so the mask is always removed.
        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UtilsShowWindow.removeMaskView();  // 移除当前弹出窗口蒙板
            }
        });

        // 手机号登录了
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option dismisses the popup before acting. The null check covers a static
                // window that is already cleared.
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }

                // The phone option opens RegisterActivity, not LoginActivity.
                RegisterActivity.startRegisterActivity(GarmeZaLoginActivity.this);
            }
        });

        // 微博第三方登录
        tv_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }

                ThirdPartyLogin.thirdLogin(GarmeZaLoginActivity.this, UMShareAPI.get(GarmeZaLoginActivity.this),
                        SHARE_MEDIA.SINA, 2, GarmeZaLoginActivity.this.getClass().getSimpleName());
            }
        });

        // QQ第三方登录
        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilsShowWindow.mPopupWindow != null) {
                    UtilsShowWindow.dismissPop();
                }

                ThirdPartyLogin.thirdLogin(GarmeZaLoginActivity.this, UMShareAPI.get(GarmeZaLoginActivity.this),
                        SHARE_MEDIA.QQ, 3, GarmeZaLoginActivity.this.getClass().getSimpleName());
            }
        });

        // 取消当前popWindow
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to UMShareAPI so it can finish third-party logins started from this
        // screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending Volley requests tagged with this class's simple name before the activity
        // is torn down.
        VolleyManager.INSTANCE.cancleRequestByTag(this.getClass().getSimpleName());
        super.onDestroy();
    }
}
