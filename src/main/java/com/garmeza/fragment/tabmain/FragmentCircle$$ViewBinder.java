/*
 * Binds two required views, looked up by resource id in the given source, into the fragment's
 * fields, and clears those same fields on unbind.
 */
package com.garmeza.fragment.tabmain;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garmeza.R;

public class FragmentCircle$$ViewBinder<T extends FragmentCircle> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        //热门
        view = (View) finder.findRequiredView(source, R.id.circle_home_hot, "field 'circleHomeHot'");
        // findRequiredView fails if the id is missing; castView casts the view to the field's
        // type, and the quoted field name labels any error.
        target.circleHomeHot = finder.castView(view, R.id.circle_home_hot, "field 'circleHomeHot'");
        //加载框
        view = (View) finder.findRequiredView(source, R.id.fragment_circle_pro, "field 'fragmentCirclePro'");
        target.fragmentCirclePro = finder.castView(view, R.id.fragment_circle_pro, "field 'fragmentCirclePro'");

    }

    @Override
    public void unbind(T target) {
        // Drops both view references so the fragment stops holding them after unbinding.
        target.circleHomeHot = null;
        target.fragmentCirclePro = null;

    }
}
