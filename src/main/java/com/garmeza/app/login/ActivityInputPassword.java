/*
 * Handles the SMS code step of login. It shows the phone number passed in the "mPhoneNumber" extra
 * and enables the confirm button only when the trimmed input is exactly four characters. A click
 * then binds that phone to the user id stored in the "user_id" preferences. A successful bind
 * calls gotoMain, which opens the guide on first run or the main screen otherwise, and closes this
 * screen. The working click listener is installed from the text watcher, so a four-character code
 * must be typed before a click sends anything.
 */
package com.garmeza.app.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.base.util.SharedPreferencesUtil;
import com.garmeza.R;
import com.garmeza.app.ActivityGuide;
import com.garmeza.app.ActivityMain;
import com.garmeza.bean.http.BaseInformation;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.bean.http.BindPhone;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.utils.Log;

import java.util.Map;

//输入短信验证码
public class ActivityInputPassword extends BaseActivity {
    private EditText password;         //输入验证码的布局
    private TextView news;             //显示手机号的布局

    private TextView wright;         //点击跳转到主页面的布局
    private BeanUserLogin bean;     //用户实体类
    private boolean isVerfiySuccess;    //用于判断验证码是否合理
    private String usid;               //存放用户的id
    private String mPhoneNumber;    //存放手机号
    private ImageView back;           //返回键
    private String passwordNumber;   //存放重新输入好的验证码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inputpassword);
        initView();
        initData();
    }

    /**
     * Looks up the views, makes the back icon close the screen, reads the phone number and
     * attaches the code watcher.
     */
    public void initView() {
        news = (TextView) findViewById(R.id.inpunews);
        wright = (TextView) findViewById(R.id.password_wright);
        password = (EditText) findViewById(R.id.input_password);
        back = (ImageView) findViewById(R.id.input_password_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
       // Kept for the bind request; initData reads the same extra again for display.
       mPhoneNumber = getIntent().getStringExtra("mPhoneNumber");
        // This empty listener stays until a four-character code replaces it in afterTextChanged.
        wright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //输入验证码
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Validity is judged on the trimmed text, so " 1234 " counts as four characters.
                String password = s.toString().trim();
                if (!TextUtils.isEmpty(password)) {
                    // Any other non-empty length, such as "123" or "12345", disables the button.
                    if (password.length() != 4) {
                        isVerfiySuccess = false;
                        wright.setEnabled(false);

                    } else {
                        // Stores the untrimmed text, so any spaces around the code are sent as
                        // typed.
                        passwordNumber = s.toString();
                        isVerfiySuccess = true;
                        // The flag was just set true, so this branch always runs here.
                        if (isVerfiySuccess) {
                            wright.setEnabled(true);
                            Constant.mUserData=bean;
                            // Each four-character edit installs a new listener over the last one.
                            // Because passwordNumber is a field, a click sends the code current at
                            // click time.
                            wright.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The id is read at click time from the "user_id" preference
                                    // file; a missing key yields "", so usid is not null here.
                                    SharedPreferences sharedPreferences = getSharedPreferences("user_id", Context.MODE_PRIVATE);
                                    usid = sharedPreferences.getString("user_id","");
                                    // 绑定手机号


                                    VolleyResponseListener<BindPhone> mResponseListener  = new VolleyResponseListener<BindPhone>() {
                                        @Override
                                        public void configParams(Map<String, String> params) {
                                            params.put("verification_code",passwordNumber);
                                            params.put("mobile",mPhoneNumber);
                                            params.put("user_third_party_id", usid.trim().replace(" ", " "));
                                            Log.i("log","====绑定手机号=parmas====");
                                            params.put("token","YOUR_API_TOKEN");}
                                        @Override
                                        public void onSuccessResponse(Context context, BindPhone response) {
                                            //验证码通过后跳转主界面
                                            gotoMain(bean);
                                        }

                                        @Override
                                        public void onFailResponse(Context context, String failMsg) {
                                            Log.i("log","========"+failMsg);

                                        }

                                        @Override
                                        public void onErrorResponse(Context context, VolleyError error) {
                                            Log.i("log","=====失败====");
                                        }

                                    };
                                    // The bind request is queued, and the BaseInformation request
                                    // is added right after it without waiting for the bind result.
                                    VolleyRequestManager.add(ActivityInputPassword.this,BindPhone.class,mResponseListener);


                                    VolleyResponseListener<BaseInformation> ResponseListener=new VolleyResponseListener<BaseInformation>() {
                                        @Override
                                        public void configParams(Map<String, String> params) {
                                            params.put("user_third_party_id", usid.trim().replace(" ", " "));
                                        }

                                        @Override
                                        public void onSuccessResponse(Context context, BaseInformation response) {

                                        }

                                        @Override
                                        public void onFailResponse(Context context, String failMsg) {

                                        }

                                        @Override
                                        public void onErrorResponse(Context context, VolleyError error) {

                                        }

                                    };
                                    // Its callbacks are empty, so nothing from this response is
                                    // used here.
                                    VolleyRequestManager.add(ActivityInputPassword.this,BaseInformation.class,ResponseListener);
                                }
                            });
                        }
                    }
                } else {
                    // Empty or whitespace-only input disables the button.
                    isVerfiySuccess = false;
                    wright.setEnabled(false);

                }
            }
        });
    }

    /**
     * Fills the prompt with the phone number; a missing extra appears as "null" through string
     * concatenation.
     */
    public void initData() {
        String number= getIntent().getStringExtra("mPhoneNumber");
        news.setText("我们向" + number + "发送了一个验证码。请在消息中输入验证码");
    }

    private void gotoMain(BeanUserLogin bean) {
        Intent intent = new Intent();
        boolean isUserGuideShow = SharedPreferencesUtil.getBooleanValue(this, "sp_guide");
        // When the "sp_guide" flag reads false, the guide opens with enter_type 1 and the flag is
        // stored as true, so later logins go straight to ActivityMain.
        if (!isUserGuideShow) {
            intent.setClass(this, ActivityGuide.class);
            intent.putExtra("enter_type", 1);
            SharedPreferencesUtil.put(this, "sp_guide", true);
        } else {
            intent.setClass(this, ActivityMain.class);
        }
        // Both targets receive the user data under the "user_data" key.
        intent.putExtra("user_data", bean);
        // If the target is already in the task, the activities above it are cleared; finish then
        // removes this screen too.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
