/*
 * Connects the search screen's views to the fields and click handling of ActivitySearch. bind
 * resolves each id against source through the Finder, casts the view to the field's type and
 * stores it on target. Three ids also get a debounced listener that forwards to target.onClick.
 * unbind only nulls the ten view fields, so it is meant to follow bind, and it leaves the
 * listeners on the views.
 */
package com.garmeza.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

/**
 * ActivitySearch$$ViewBinder<T extends ActivitySearch>:T是一个范型，它定义的上限是ActivitySearch
 * ButterKnife.ViewBinder<T> {
 * bind（）要做的就是将 View 的引用赋值并且注册监听事件。
 * unbind（）实现的是对变量的空置
 * source 其实对应一个 Object 对象，为了区分类型，参数用 Finder 封装
 */
/**
 * 生成控制View绑定的类
 */
public class ActivitySearch$$ViewBinder<T extends ActivitySearch> implements ButterKnife.ViewBinder<T> {

    /**
     * bind()和unbind()中的实现不同点在于null的地方
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup, so a click listener has to be attached before the next lookup
        // overwrites this variable.
        View view;
        //查找所有View控件
        view = finder.findRequiredView(source, R.id.search_image, "field 'searchImage'");
        // findRequiredView fails with an error naming the description text when the id is absent
        // from source, so every view bound here must exist in the layout.
        target.searchImage = finder.castView(view, R.id.search_image, "field 'searchImage'");
        view = finder.findRequiredView(source, R.id.input_search, "field 'inputSearch'");
        target.inputSearch = finder.castView(view, R.id.input_search, "field 'inputSearch'");
        // The description names both the field and the click method because this one view serves
        // both bindings.
        view = finder.findRequiredView(source, R.id.search_delete, "field 'searchDelete' and method 'onClick'");
        target.searchDelete = finder.castView(view, R.id.search_delete, "field 'searchDelete'");
        //绑定监听事件
        view.setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener drops a click that arrives while an earlier one is still
            // being handled, so a quick double tap runs onClick once.
            @Override
            public void doClick(View p0) {
                //绑定事件
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.search_cancle, "field 'searchCancle' and method 'onClick'");
        target.searchCancle = finder.castView(view, R.id.search_cancle, "field 'searchCancle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rd_article, "field 'rdArticle'");
        target.rdArticle = finder.castView(view, R.id.rd_article, "field 'rdArticle'");
        view = finder.findRequiredView(source, R.id.rd_goods, "field 'rdGoods'");
        target.rdGoods = finder.castView(view, R.id.rd_goods, "field 'rdGoods'");
        view = finder.findRequiredView(source, R.id.rd_circle, "field 'rdCircle'");
        target.rdCircle = finder.castView(view, R.id.rd_circle, "field 'rdCircle'");
        view = finder.findRequiredView(source, R.id.rd_user, "field 'rdUser'");
        target.rdUser = finder.castView(view, R.id.rd_user, "field 'rdUser'");
        view = finder.findRequiredView(source, R.id.searchframe, "field 'searchframe'");
        target.searchframe = finder.castView(view, R.id.searchframe, "field 'searchframe'");
        view = finder.findRequiredView(source, R.id.search_rg, "field 'searchRg'");
        target.searchRg = finder.castView(view, R.id.search_rg, "field 'searchRg'");
        // search_soft has no field, so only its click is wired and unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.search_soft, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * 解绑View
     */
    @Override
    public void unbind(T target) {

        // Only the field references are cleared; the listeners set in bind stay on the views.
        target.searchImage = null;
        target.inputSearch = null;
        target.searchDelete = null;
        target.searchCancle = null;
        target.rdArticle = null;
        target.rdGoods = null;
        target.rdCircle = null;
        target.rdUser = null;
        target.searchframe = null;
        target.searchRg = null;

    }


}
