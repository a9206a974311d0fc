/*
 * Collects and checks a phone number for a user who signed in through a third-party platform, then
 * hands off to the code-and-password screen. The launching intent supplies the platform type and
 * account data, which the activity keeps in fields and forwards unchanged to
 * ActivityBindPhonePassword. A text watcher formats the number into 3-4-4 groups while typing. The
 * next button validates the number again and sends a check request, and the whether_register value
 * in the reply decides whether to move on or show a message.
 */
package com.garmeza.app.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.base.util.CommonUtil;
import com.garmeza.R;
import com.garmeza.bean.http.BeanCheckPhoneNum;
import com.garmeza.util.SnackBarUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/**
 * 三方登录绑定手机号界面
 * ClassName: ActivityBindPhone <br/>
 */
@SuppressWarnings("all")
public class ActivityBindPhone extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_root;                   //父布局
    private EditText inputPhoneNumber;              //输入的手机号码
    private TextView next;                          //下一步
    private ImageView back;                         //返回
    private ImageView platformLogo;                 //平台图徽
    private String mPlatName;                       //平台名称

    /**
     * Read from the logtype extra with default 0. Values 1 and 2 each pick their own logo and
     * platform name, and every other value, including a missing extra, falls to the third branch.
     */
    private int mLogtype;                           //登录方式
    /**
     * These third-party values come straight from the intent and are only passed along. The usid
     * goes into the check request, and all of them are copied into the next screen's intent.
     */
    private String mUsid;                           //第三方识别码
    private String mUserName;                       //第三方昵称
    private String access_token;
    private String iconurl;

    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        mContext = this;

        // initIntent must run first because initnView picks the logo from mLogtype.
        initIntent();
        initnView();
        initInput();
    }

    private void initIntent() {
        Intent intent = getIntent();
        mLogtype = intent.getIntExtra("logtype", 0);
        mUsid = intent.getStringExtra("usid");
        mUserName = intent.getStringExtra("name");
        access_token = intent.getStringExtra("access_token");

        iconurl = intent.getStringExtra("iconurl");

        // The platform name is used only in the already-bound message shown when the check reply
        // rejects the number.
        if (mLogtype == 1) {
            mPlatName = "微信";
        } else if (mLogtype == 2) {
            mPlatName = "微博";
        } else {
            mPlatName = "QQ";
        }
    }

    private void initnView() {
        back = (ImageView) findViewById(R.id.bind_phone_back);
        platformLogo = (ImageView) findViewById(R.id.bind_phone_other);
        inputPhoneNumber = (EditText) findViewById(R.id.bind_phone_number);
        next = (TextView) findViewById(R.id.bind_phone_next);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);

        next.setOnClickListener(this);
        back.setOnClickListener(this);

        if (mLogtype == 1) {
            platformLogo.setImageResource(R.drawable.ic_bindphone_weixin);
        } else if (mLogtype == 2) {
            platformLogo.setImageResource(R.drawable.ic_bindphone_weibo);
        } else {
            platformLogo.setImageResource(R.drawable.ic_bindphone_qq);
        }
    }

    private void initInput() {
        inputPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();

                // When a fourth character arrives, e.g. "1381", a space is inserted to give "138
                // 1". When the length is 4 because the digit after the space was deleted ("138 "),
                // the trailing space is dropped to give "138". The setText calls re-enter this
                // watcher, but the new lengths (5 and 3) match no branch, so it does not loop.
                if (4 == content.length()) {
                    if (content.endsWith(" ")) {
                        inputPhoneNumber.setText(content.subSequence(0, 3));
                    } else {
                        inputPhoneNumber.setText(content.subSequence(0, 3) + " " + content.subSequence(3, 4));
                    }
                }
                // Same rule for the second gap: "138 12345" becomes "138 1234 5", and "138 1234 "
                // shrinks to "138 1234".
                if (9 == s.length()) {
                    if (content.endsWith(" ")) {
                        inputPhoneNumber.setText(content.subSequence(0, 8));
                    } else {
                        inputPhoneNumber.setText(content.subSequence(0, 8) + " " + content.subSequence(8, 9));
                    }
                }
                // setText resets the cursor, so it is moved to the end to let typing continue
                // after the last digit.
                inputPhoneNumber.setSelection(inputPhoneNumber.getText().toString().length());

                // Thirteen characters is 11 digits plus the two inserted spaces. Only then is the
                // number checked, with spaces removed, and a valid one recolours the next button.
                if (inputPhoneNumber.getText().length() == 13) {
                    if (CommonUtil.isMobileNO(inputPhoneNumber.getText().toString().trim().replace(" ", ""))) {
                        next.setTextColor(Color.parseColor("#f9fafb"));
                    } else {
                        SnackBarUtils.showNormalSnackBar(ll_root, "请输入正确的手机号");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_phone_back:
                finish();
                break;
            case R.id.bind_phone_next:
                // Validation is repeated here because the watcher only checks at exactly 13
                // characters and never disables the button.
                if (CommonUtil.isMobileNO(inputPhoneNumber.getText().toString().trim().replace(" ", ""))) {
                    checkPhoneNum();
                } else {
                    SnackBarUtils.showNormalSnackBar(ll_root, "请输入正确的手机号");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 校验手机号
     */
    private void checkPhoneNum() {
        // The listener supplies the form fields when the request is built and receives the parsed
        // BeanCheckPhoneNum. VolleyRequestManager.add queues it, and the outcome arrives through
        // one of the three callbacks.
        VolleyResponseListener<BeanCheckPhoneNum> mResponseListener = new VolleyResponseListener<BeanCheckPhoneNum>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("usid", mUsid);
                // The mobile value is sent without the display spaces, the same form that was
                // validated.
                params.put("mobile", inputPhoneNumber.getText().toString().trim().replace(" ", ""));
                params.put("type", String.valueOf(mLogtype));
                Log.e("tag", "-----checkphone-----------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCheckPhoneNum bean) {

                Intent intent = new Intent(mContext, ActivityBindPhonePassword.class);
                intent.putExtra("phoneNumber", inputPhoneNumber.getText().toString().trim().replace(" ", ""));
                intent.putExtra("usid", mUsid);
                intent.putExtra("logtype", mLogtype);
                intent.putExtra("name", mUserName);
                intent.putExtra("access_token", access_token);
                intent.putExtra("iconurl", iconurl);
                // whether_register 0 or 1 both open the next screen carrying that value, which
                // decides there whether the password and invitation rows are shown. Any other
                // value keeps the user here to enter a different number.
                if(bean.getData().getWhether_register() == 0){
                    intent.putExtra("whether_register", 0);
                    startActivity(intent);
                }else if(bean.getData().getWhether_register() == 1){
                    intent.putExtra("whether_register", 1);
                    startActivity(intent);
                }else{
                    //提示该手机号已经被其他第三方绑定 -- 可以再次绑定(不处理)
                    SnackBarUtils.showNormalSnackBar(ll_root, "该手机号已绑定" + mPlatName +"第三方,请更换手机号");
                    Log.e("tag", "---------121212--------"+bean.getData().getWhether_register());
                }
                Log.e("tag", "---------121212---1111-----"+bean.getData().getWhether_register());
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("tag", "-------checkphone------fffff---------------"+failMsg );
                // The server's failure text is shown to the user as-is.
                SnackBarUtils.showNormalSnackBar(ll_root, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "------checkphone-------fffff---------------"+error.toString() );
                SnackBarUtils.showNormalSnackBar(ll_root, error.toString());
            }
        };
        VolleyRequestManager.add(mContext, BeanCheckPhoneNum.class, mResponseListener);
    }


    /**
     * Builds a confirmation with the same already-bound message; both buttons report to the one
     * listener below.
     */
    private void showDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("该手机号已绑定" + mPlatName +"第三方,请更换手机号");
        builder.setPositiveButton("确定", listener);
        builder.setNegativeButton("取消", listener);
        builder.show();
    }

    /**
     * Neither button does any work. The dialog closes by itself after a button press, leaving the
     * user on this screen to type another number.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener(){
        public void onClick(DialogInterface dialog, int which){
            switch(which){

                case AlertDialog.BUTTON_POSITIVE:
                    //不做任何处理(关闭对话框)
                    //继续输入其他的手机号再次绑定

                    break;

                case AlertDialog.BUTTON_NEGATIVE:

                    break;
            }
        }
    };
}
