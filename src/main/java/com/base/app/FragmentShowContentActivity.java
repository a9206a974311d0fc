/*
 * Activity that hosts a fragment named by class in its starting intent, under a title bar with a
 * back button. loadFragment builds that intent. onCreate reads the title and class name, then
 * instantiates the fragment with the intent's extras as arguments and puts it in the container, or
 * finishes at once when no class name is given.
 */
package com.base.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.R;

/**
 * 显示Fragment
 */
public class FragmentShowContentActivity extends BaseActivity{

    public static final String FRAGMENT_CLASS_NAME = "fragment_class_name";
    public static final String TITLE = "title";

    private String mTitle = "";
    private String mClassName = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_fragment);

        //1.获取传递过来的参数
        Intent intent = getIntent();
        if(intent!=null){
            // getStringExtra gives null for an absent extra, replacing the empty-string defaults;
            // setText(null) then shows an empty title.
            mTitle = intent.getStringExtra(TITLE);
            mClassName = intent.getStringExtra(FRAGMENT_CLASS_NAME);
        }

        //2.添加title
        findViewById(R.id.tv_menu_left).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );


        TextView textView = (TextView)findViewById(R.id.tv_title_content);
        textView.setText(mTitle);

        //3.添加fragment
        if(TextUtils.isEmpty(mClassName)){
            finish();
        }else{

            // The arguments also carry the title and class-name extras, besides any others the
            // caller added.
            Bundle args = getIntent().getExtras();
            Fragment fragment = Fragment.instantiate(this, mClassName,args);

            FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
            mTransaction.replace(R.id.layout_f_fragment_container,fragment);
            // Unlike commit, this does not throw after state is saved, but the change may then be
            // lost if the activity is restored.
            mTransaction.commitAllowingStateLoss();

        }
    }

    public static void loadFragment(Context context,String title,String fragmentClassName){
        Intent intent = new Intent(context,FragmentShowContentActivity.class);
        // The extras use the public constants that onCreate reads back.
        intent.putExtra(FragmentShowContentActivity.TITLE,title);
        intent.putExtra(FragmentShowContentActivity.FRAGMENT_CLASS_NAME,fragmentClassName);

        context.startActivity(intent);
    }
}
