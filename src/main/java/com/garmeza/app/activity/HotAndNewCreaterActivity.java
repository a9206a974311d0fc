/*
 * Reuses the hot/new two-tab page and replaces only its pages and header, filling the lists with
 * creator fragments and returning its own title.
 */
package com.garmeza.app.activity;

import android.content.Context;
import android.content.Intent;

import com.garmeza.app.circle.fragment.HotCreaterFragment;
import com.garmeza.app.circle.fragment.NewCreaterFragment;

/**
 * "More" page of the daren strip on the featured tab: hot and newest creators in two tabs.
 */
public class HotAndNewCreaterActivity extends HotAndNewCircleActivity {

    public static void JumpTo(Context context, Intent bundle) {
        Intent intent = new Intent(context, HotAndNewCreaterActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void data() {
        titles.add("热门");
        fragments.add(HotCreaterFragment.newInstance());
        titles.add("最新");
        fragments.add(NewCreaterFragment.newInstance());
    }

    @Override
    protected String getTitleText() {
        return "达人领主";
    }
}
