/*
 * Screen for creating a folder (board) from a name, a description and a privacy checkbox. Tapping
 * the right-hand view checks that both trimmed fields are non-empty, shows a toast and stops at
 * the first empty one, and otherwise sends a request built from the field values. Toggling the
 * checkbox shows or hides the invite text. The back view closes the screen, while success or
 * failure only shows a toast.
 */
package com.garmeza.app;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.base.window.MyToast;
import com.garmeza.R;
import com.garmeza.bean.http.BeanSetFolder;
import com.rentarex.VolleyResponseListener;
import com.rentarex.jsonreader.VolleyRequestManager;

import java.util.Map;

/**
 * 创建专辑/板块
 */
public class ActivityCreateFolder extends BaseActivity{

    private EditText mNameET;
    private EditText mDescriptionET;
    private TextView mInviteTV;
    private TextView mPrivateOrPublicTV;
    private CheckBox mPrivateOrPublicCB;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_folder);

        mNameET = (EditText) findViewById(R.id.et_name);
        mDescriptionET = (EditText) findViewById(R.id.et_description);
        mInviteTV = (TextView) findViewById(R.id.tv_invite);
        mPrivateOrPublicTV = (TextView) findViewById(R.id.tv_private_or_public);
        mPrivateOrPublicCB = (CheckBox) findViewById(R.id.cb_private_or_public);
        // Checked shows the invite text and unchecked hides it, so the invite option is visible
        // only in the checked state.
        mPrivateOrPublicCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mInviteTV.setVisibility(View.VISIBLE);
                }else {
                    mInviteTV.setVisibility(View.GONE);
                }
            }
        });
        findViewById(R.id.iv_menu_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.v_empty_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty because the text is trimmed before the
                // check.
                if (TextUtils.isEmpty(mNameET.getText().toString().trim())) {
                    MyToast.show(v.getContext(), "板块名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mDescriptionET.getText().toString().trim())) {
                    MyToast.show(v.getContext(), "板块描述不能为空");
                    return;
                }
                request(v.getContext());
            }
        });
    }

    /**
     * Sends the creation request with the trimmed name and description. Both are read again from
     * the fields inside configParams rather than passed in as arguments.
     */
    private void request(final Context c) {
        VolleyRequestManager.add(c, BeanSetFolder.class, new VolleyResponseListener<BeanSetFolder>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("folder_name", mNameET.getText().toString().trim());
                params.put("description", mDescriptionET.getText().toString().trim());
                // A checked box is sent as is_private "0" and an unchecked box as "1".
                params.put("is_private", mPrivateOrPublicCB.isChecked() ? "0" : "1");
            }

            @Override
            public void onSuccessResponse(Context c, BeanSetFolder bean) {
                MyToast.show(c, "创建成功");
            }

            // A server-side failure and a network error produce the same toast. The screen stays
            // open in every outcome, including success.
            @Override
            public void onFailResponse(Context c, String failMsg) {
                MyToast.show(c, "创建失败");
            }

            @Override
            public void onErrorResponse(Context c, VolleyError error) {
                MyToast.show(c, "创建失败");
            }
        });
    }

}
