/*
 * Binds the views of ActivityCircleHome by id into its fields and routes clicks on four of them to
 * its onViewClicked method. bind looks up each required view in the source, casts it to the
 * field's type and assigns it, and unbind clears the same fields. The target's fields are assigned
 * directly, so they cannot be private and their types must match the layout views. Share, more,
 * publish and join all use one handler, so onViewClicked has to tell them apart by view id.
 */
package com.garmeza.app.circle;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;
import com.garmeza.view.MainScrollUpAdvertisementView;

public class ActivityCircleHome$$ViewBinder<T extends ActivityCircleHome> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is missing from the source, and castView throws when the
   * view does not fit the field's type. A layout change that drops or retypes one of these views
   * therefore breaks binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; it holds the current view so a click listener can be attached before
    // the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.layer_chat, "field 'layerChat'");
    target.layerChat = finder.castView(view, R.id.layer_chat, "field 'layerChat'");
    view = finder.findRequiredView(source, R.id.layer_join, "field 'layerJoin'");
    target.layerJoin = finder.castView(view, R.id.layer_join, "field 'layerJoin'");
    view = finder.findRequiredView(source, R.id.layer_serve, "field 'layerServe'");
    target.layerServe = finder.castView(view, R.id.layer_serve, "field 'layerServe'");
    view = finder.findRequiredView(source, R.id.layer_know, "field 'layerKnow'");
    target.layerKnow = finder.castView(view, R.id.layer_know, "field 'layerKnow'");
    view = finder.findRequiredView(source, R.id.rv_layer, "field 'rvLayer'");
    target.rvLayer = finder.castView(view, R.id.rv_layer, "field 'rvLayer'");
    view = finder.findRequiredView(source, R.id.newcircle_home_background, "field 'homeBackground'");
    target.homeBackground = finder.castView(view, R.id.newcircle_home_background, "field 'homeBackground'");
    view = finder.findRequiredView(source, R.id.newcircle_home_share, "field 'HomeShare' and method 'onViewClicked'");
    target.HomeShare = finder.castView(view, R.id.newcircle_home_share, "field 'HomeShare'");
    // DebouncingOnClickListener ignores a click that follows another one too quickly, so rapid
    // taps on share do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.newcircle_home_more, "field 'HomeMore' and method 'onViewClicked'");
    target.HomeMore = finder.castView(view, R.id.newcircle_home_more, "field 'HomeMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.newcircle_home_viewpager, "field 'Viewpager'");
    target.Viewpager = finder.castView(view, R.id.newcircle_home_viewpager, "field 'Viewpager'");
    // Publish, like share, more and join, forwards the clicked view to the same onViewClicked.
    view = finder.findRequiredView(source, R.id.newcircle_home_publish, "field 'Publish' and method 'onViewClicked'");
    target.Publish = finder.castView(view, R.id.newcircle_home_publish, "field 'Publish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.newcircle_home_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.newcircle_home_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.newcircle_home_collapsingtoolbarlayout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.newcircle_home_collapsingtoolbarlayout, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.newcircle_home_coordinator, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.newcircle_home_coordinator, "field 'coordinatorLayout'");
    // Join button; its clicks also go to onViewClicked, which receives the view so it can branch
    // on its id.
    view = finder.findRequiredView(source, R.id.newcircle_home_join, "field 'corcleJoin' and method 'onViewClicked'");
    target.corcleJoin = finder.castView(view, R.id.newcircle_home_join, "field 'corcleJoin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.newcircle_home_loading, "field 'tvload'");
    target.tvload = finder.castView(view, R.id.newcircle_home_loading, "field 'tvload'");
    view = finder.findRequiredView(source, R.id.msc_view, "field 'msc_view'");
    target.msc_view = finder.castView(view, R.id.msc_view, "field 'msc_view'");
  }

  /**
   * Sets each of the sixteen fields bound above back to null, so the target no longer references
   * its views. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.layerChat = null;
    target.layerJoin = null;
    target.layerServe = null;
    target.layerKnow = null;
    target.rvLayer = null;
    target.homeBackground = null;
    target.HomeShare = null;
    target.HomeMore = null;
    target.Viewpager = null;
    target.Publish = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.coordinatorLayout = null;
    target.corcleJoin = null;
    target.tvload = null;
    target.msc_view = null;
  }
}
