/*
 * Lets the user edit one profile field (career, skills, hobbies, resources or public-welfare
 * causes), whose items are separated by the ideographic comma (、), then saves it to the server and
 * to the cached user info. start() puts the field key and current value in the intent, and
 * onCreate reads them and binds the views. initData then picks the title, hint text and request
 * key for that field. For the first three fields a text watcher caps the segment being typed at 8
 * characters and marks the text as edited. Finish sends setUserInfo only when the text differs
 * from the value passed in, and back asks for confirmation once an edit has been flagged.
 */
package com.garmeza.app.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.bean.BeanUserInfoInstance;
import com.garmeza.bean.http.home.BeanSetUserInformation;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class ActivityEditeCareer extends BaseActivity implements View.OnClickListener {
    /**
     * Which field is being edited: one of the keys matched in initData and again in setUserInfo's
     * success switch.
     */
    private String mFrome;
    /**
     * Value passed in by the caller; onClick compares the current text against it to decide
     * whether there is anything to save.
     */
    private String mEditeContent;
    private TextView title;
    private TextView finish;
    private TextView contentHint;
    private ImageView back;
    private EditText content;
    /**
     * Request parameter name for the edited field, set in initData and used as the key in
     * setUserInfo.
     */
    private String itemParame;
    private Context mContext;
    /**
     * Set by the text watcher on any change after it is attached; back handling shows the discard
     * dialog only when this is true. It stays false for the have and attention fields, which get
     * no watcher.
     */
    private boolean isEdite;

    /**页面的跳转
     *
     * @param context 上下文
     * @param from    页面跳转过来的标记
     * @param content 从上个页面传过来的内容值
     *
     */
    public static void start(Context context, String from, String content) {
        Intent intent = new Intent(context, ActivityEditeCareer.class);
        intent.putExtra("from", from);
        intent.putExtra("editeContent", content);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edite_career);
        mContext = this;
        // Order matters: initData switches on mFrome from initIntent and writes into the views
        // found by initView.
        initIntent();
        initView();
        initData();
    }

    private void inputLisenter() {
        // Attached only after initData has put the starting text in, so the pre-fill does not
        // count as an edit.
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isEdite = true;
                // Only the last segment, the one being typed, is checked. Example:
                // "数据分析、软件开发工程师助理" splits into two parts; the second has 9 characters, so it is
                // cut to its first 8 and the text is rebuilt as "数据分析、软件开发工程师助、", with a separator
                // after every part so typing continues in a new segment.
                String[] item = s.toString().split("\u3001");
                if (item[item.length-1].length()>8) {
                    item[item.length-1] = item[item.length-1].substring(0,8);
                    StringBuffer sb = new StringBuffer();
                    for (int i=0;i<item.length;i++) {
                        sb.append(item[i]);
                        sb.append("\u3001");
                    }
                    // setText fires this watcher again; split drops the trailing empty part, so
                    // the last part is now exactly 8 characters and the second pass changes
                    // nothing.
                    content.setText(sb.toString());
                    // Puts the cursor at the end, after the appended separator.
                    content.setSelection(content.getText().length());
                    UtilsToast.showToast(mContext,"请用顿号隔开每个"+title.getText());
                }
            }
        });
    }

    private void initIntent() {
        Intent intent = getIntent();
        mFrome = intent.getStringExtra("from");
        mEditeContent = intent.getStringExtra("editeContent");
    }

    private void initData() {
        // Each case sets the title, shows the incoming value or, when it is null or empty, a
        // sample hint, and records the request key; any other value falls to default and leaves
        // itemParame unset.
        switch (mFrome){
            //编辑或者添加自己的职业
            case "career":
                title.setText("职业");
                if (TextUtils.isEmpty(mEditeContent)) {
                    content.setHint("经历过的职业");
                } else {
                    content.setText(mEditeContent);
                    content.setSelection(mEditeContent.length());
                }
                contentHint.setText("每个职业用顿号隔开");
                itemParame = "user_career";
                inputLisenter();
                break;
            //技能特长
            case "specialty":
                title.setText("技能特长");
                if (TextUtils.isEmpty(mEditeContent)) {
                    content.setHint("例如：数据分析、软件开发");
                } else {
                    content.setText(mEditeContent);
                    content.setSelection(mEditeContent.length());
                }
                contentHint.setText("每个技能用顿号隔开");
                itemParame = "user_skill";
                inputLisenter();
                break;
            //兴趣爱好
            case "hobbies":
                title.setText("兴趣");
                if (TextUtils.isEmpty(mEditeContent)) {
                    content.setHint("例如：阅读、社交、运动");
                } else {
                    content.setText(mEditeContent);
                    content.setSelection(mEditeContent.length());
                }
                contentHint.setText("每个兴趣用顿号隔开");
                itemParame = "user_hobby";
                inputLisenter();
                break;
            //拥有的资源
            case "have":
                title.setText("拥有的资源");
                if (TextUtils.isEmpty(mEditeContent)) {
                    content.setHint("例如：微博、公众号、淘宝店、社群、线" + "下店");
                } else {
                    content.setText(mEditeContent);
                    content.setSelection(mEditeContent.length());
                }
                // The have and attention fields hide the separator hint and attach no watcher, so
                // they have no 8-character cap and never set isEdite.
                contentHint.setVisibility(View.GONE);
                itemParame = "user_resources";
                break;
            //关心的公益
            case "attention":
                title.setText("关心的公益");
                if (TextUtils.isEmpty(mEditeContent)) {
                    content.setHint("例如：节能环保、扶贫救灾、教育助学");
                } else {
                    content.setText(mEditeContent);
                    content.setSelection(mEditeContent.length());
                }
                contentHint.setVisibility(View.GONE);
                itemParame = "user_public_welfare";
                break;
            default:
        }
    }

    private void initView() {
        title = (TextView) findViewById(R.id.activity_edite_title);
        finish = (TextView) findViewById(R.id.activity_edite_finish);
        contentHint = (TextView) findViewById(R.id.activity_edite_hint);
        back = (ImageView) findViewById(R.id.activity_edite_back);
        content = (EditText) findViewById(R.id.activity_edite_content);
        back.setOnClickListener(this);
        finish.setOnClickListener(this);
    }
    /**网络请求修改用户的资料信息
     *
     * @param frome 这次请求的标记
     *
     */
    private void setUserInfo(final String frome) {
        // Sends the login user id plus the whole edited text under itemParame; on success the same
        // text is copied into the matching property of the BeanUserInfoInstance singleton's data.
        VolleyResponseListener<BeanSetUserInformation> mResponseListener = new
                VolleyResponseListener<BeanSetUserInformation>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put(itemParame,content.getText().toString());
                Log.e("tag", "------getren----------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanSetUserInformation bean) {
                // Same keys as initData, each mapped to a differently named property: career to
                // work, specialty to skill, hobbies to hobby_label, have to resources, attention
                // to public_welfare.
                switch (frome) {
                    case "career":
                        BeanUserInfoInstance.getInstance().getData().getData().setWork(content
                                .getText()
                                .toString());
                        break;
                    case "specialty":
                        BeanUserInfoInstance.getInstance().getData().getData().setSkill(content
                                .getText().toString());
                        break;
                    case "hobbies":
                        BeanUserInfoInstance.getInstance().getData().getData().setHobby_label(content
                                .getText().toString());
                        break;
                    case "have":
                        BeanUserInfoInstance.getInstance().getData().getData().setResources
                                (content
                                .getText().toString());
                        break;
                    case "attention":
                        BeanUserInfoInstance.getInstance().getData().getData()
                                .setPublic_welfare(content
                                .getText().toString());
                        break;
                    default:
                }
                // Only a successful save hides the keyboard, confirms and closes the screen.
                softKeyboard(content);
                UtilsToast.showToast(mContext, "编辑成功");
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failures and errors are only logged; the screen stays open with the edited text,
                // so finish can be tapped again.
                Log.e("wqq", "onFailResponse: " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "onErrorResponse: " + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanSetUserInformation.class, mResponseListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_edite_back:
                softKeyboard(content);
                if (isEdite) {
                    showEdite();
                } else {
                    finish();
                }
                break;
            case R.id.activity_edite_finish:
                // Unchanged text closes without a request. Example: opened with "阅读", the user
                // types "、社交" and deletes it again; the text equals the original, so nothing is
                // sent, although isEdite is now true.
                if (!mEditeContent.equals(content.getText().toString())) {
                    setUserInfo(mFrome);
                } else {
                    softKeyboard(content);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**点击返回时弹出对话框提示是否退出编辑
     *
     */
    private void showEdite() {
        // Confirming closes without saving; the negative button does nothing beyond dismissing, so
        // editing continues.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("是否退出编辑");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    /**手机上点击返回键
     *
     * @param keyCode 键编号
     * @param event   事件
     * @return 总是返回 false
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same choice as the back button in onClick, but without hiding the keyboard first.
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            if (isEdite) {
                showEdite();
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * 隐藏键盘的方法
     *
     * @param v 当前View
     */
    private void softKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, hence the check; passing no flags hides the keyboard
        // regardless of how it was shown.
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
