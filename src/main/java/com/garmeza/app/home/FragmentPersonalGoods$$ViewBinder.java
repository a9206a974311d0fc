/*
 * Binds a FragmentPersonalGoods to its layout. bind finds the no-data container and the visit
 * button by id, assigns them to the target, and sends button clicks through a debouncing listener
 * to onClick. unbind sets both fields back to null.
 */
package com.garmeza.app.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class FragmentPersonalGoods$$ViewBinder<T extends com.garmeza.app.home.FragmentPersonalGoods> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_personal_goods_govisit, "field 'fragmentPersonalGoodsGovisit' and method 'onClick'");
    target.fragmentPersonalGoodsGovisit = finder.castView(view, R.id.fragment_personal_goods_govisit, "field 'fragmentPersonalGoodsGovisit'");
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_personal_goods_nodata, "field 'fragmentPersonalGoodsNodata'");
    target.fragmentPersonalGoodsNodata = finder.castView(view, R.id.fragment_personal_goods_nodata, "field 'fragmentPersonalGoodsNodata'");
  }

  @Override
  public void unbind(T target) {
    target.fragmentPersonalGoodsGovisit = null;
    target.fragmentPersonalGoodsNodata = null;
  }
}
