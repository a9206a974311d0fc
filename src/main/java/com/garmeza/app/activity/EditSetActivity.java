/*
 * Reads the title, starting text and request code from the launch intent in data(), fills the
 * views in init(), and on save finishes with the trimmed text. JumpTo copies the caller's extras
 * and also stores the request code as an extra, because the result is reported with that same code
 * as its result code.
 */
package com.garmeza.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.base.GarmeZaBaseActivity;

/**
 * Edits one profile text (extras "title" and "content"). Saving returns the text under "content"
 * with the request code as result code.
 */
public class EditSetActivity extends GarmeZaBaseActivity {

    private ImageView iv_back;
    private TextView tv_title, tv_save;
    private EditText et_content;
    private String title, content;
    private int requestCode;

    public static void JumpTo(Activity activity, Intent bundle, int requestCode) {
        Intent intent = new Intent(activity, EditSetActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Put in as an extra so this activity can read it back in data() and echo it in setResult.
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_edit_set;
    }

    @Override
    protected void data() {
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        requestCode = getIntent().getIntExtra("requestCode", 0);
    }

    @Override
    protected void init() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_save = (TextView) findViewById(R.id.tv_save);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_title.setText(title);
        if (!TextUtils.isEmpty(content)) {
            et_content.setText(content);
            // Places the cursor after the existing text, so typing appends to it.
            et_content.setSelection(content.length());
        }
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    @Override
    protected void getNetworkData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back finishes without setResult, so the caller gets RESULT_CANCELED and no
                // content.
                finish();
                break;
            case R.id.tv_save:
                Intent intent = new Intent();
                // The text is trimmed, so input of only spaces comes back as an empty string.
                intent.putExtra("content", et_content.getText().toString().trim());
                setResult(requestCode, intent);
                finish();
                break;
        }
    }
}
