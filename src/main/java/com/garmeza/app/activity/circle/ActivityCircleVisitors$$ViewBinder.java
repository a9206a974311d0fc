/*
 * Connects every view of the circle visitors layout to the matching field of an
 * ActivityCircleVisitors target and clears those fields again. bind looks up each resource id in
 * the given source through the ButterKnife Finder and casts the result to the field's declared
 * type, and unbind sets the same twenty-four fields back to null, so the two methods must stay in
 * step whenever a bound field is added or removed.
 */
package com.garmeza.app.activity.circle;

import android.view.View;

import butterknife.ButterKnife;

import com.garmeza.R;

/**
 * The type parameter lets the binder serve the activity or any subclass of it, and the target's
 * bound fields must be reachable from this package because they are assigned directly.
 */
public class ActivityCircleVisitors$$ViewBinder<T extends com.garmeza.app.activity.circle.ActivityCircleVisitors> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fetches the view for the id from source and fails
   * with the quoted field description if the layout has no such id, then castView converts it to
   * the field's type, reporting the same description if the view is of another class.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field only for error messages, so it must match the field
    // being assigned on the next line.
    view = finder.findRequiredView(source, R.id.circle_visitors_background, "field 'circleVisitorsBackground'");
    target.circleVisitorsBackground = finder.castView(view, R.id.circle_visitors_background, "field 'circleVisitorsBackground'");
    view = finder.findRequiredView(source, R.id.circle_visitors_avatar, "field 'circleVisitorsAvatar'");
    target.circleVisitorsAvatar = finder.castView(view, R.id.circle_visitors_avatar, "field 'circleVisitorsAvatar'");
    view = finder.findRequiredView(source, R.id.circle_visitors_name, "field 'circleVisitorsName'");
    target.circleVisitorsName = finder.castView(view, R.id.circle_visitors_name, "field 'circleVisitorsName'");
    view = finder.findRequiredView(source, R.id.circle_visitors_signature, "field 'circleVisitorsSignature'");
    target.circleVisitorsSignature = finder.castView(view, R.id.circle_visitors_signature, "field 'circleVisitorsSignature'");
    view = finder.findRequiredView(source, R.id.circle_visitors_title, "field 'circleVisitorsTitle'");
    target.circleVisitorsTitle = finder.castView(view, R.id.circle_visitors_title, "field 'circleVisitorsTitle'");
    view = finder.findRequiredView(source, R.id.circle_visitors_member, "field 'circleVisitorsMember'");
    target.circleVisitorsMember = finder.castView(view, R.id.circle_visitors_member, "field 'circleVisitorsMember'");
    view = finder.findRequiredView(source, R.id.circle_visitors_back, "field 'circleVisitorsBack'");
    target.circleVisitorsBack = finder.castView(view, R.id.circle_visitors_back, "field 'circleVisitorsBack'");
    view = finder.findRequiredView(source, R.id.circle_visitors_guanzhu, "field 'circleVisitorsGuanzhu'");
    target.circleVisitorsGuanzhu = finder.castView(view, R.id.circle_visitors_guanzhu, "field 'circleVisitorsGuanzhu'");
    // The ids and field names ttttt, ff and circieVisitorFansList are used exactly as they appear
    // in the layout and in the activity, so renaming either side means changing both the id
    // constant and the quoted description here.
    view = finder.findRequiredView(source, R.id.ttttt, "field 'ttttt'");
    target.ttttt = finder.castView(view, R.id.ttttt, "field 'ttttt'");
    view = finder.findRequiredView(source, R.id.circle_tabs, "field 'circleTabs'");
    target.circleTabs = finder.castView(view, R.id.circle_tabs, "field 'circleTabs'");
    view = finder.findRequiredView(source, R.id.visitor_circle_scrollview, "field 'visitorCircleScrollview'");
    target.visitorCircleScrollview = finder.castView(view, R.id.visitor_circle_scrollview, "field 'visitorCircleScrollview'");
    view = finder.findRequiredView(source, R.id.virsitors_circle_title_back, "field 'virsitorsCircleTitleBack'");
    target.virsitorsCircleTitleBack = finder.castView(view, R.id.virsitors_circle_title_back, "field 'virsitorsCircleTitleBack'");
    view = finder.findRequiredView(source, R.id.visitors_title_background, "field 'visitorsTitleBackground'");
    target.visitorsTitleBackground = finder.castView(view, R.id.visitors_title_background, "field 'visitorsTitleBackground'");
    view = finder.findRequiredView(source, R.id.circle_float, "field 'circleFloat'");
    target.circleFloat = finder.castView(view, R.id.circle_float, "field 'circleFloat'");
    view = finder.findRequiredView(source, R.id.circle_manager_iv, "field 'circleManagerIv'");
    target.circleManagerIv = finder.castView(view, R.id.circle_manager_iv, "field 'circleManagerIv'");
    view = finder.findRequiredView(source, R.id.circle_visitors_color, "field 'circleVisitorsColor'");
    target.circleVisitorsColor = finder.castView(view, R.id.circle_visitors_color, "field 'circleVisitorsColor'");
    view = finder.findRequiredView(source, R.id.circle_visitors_cardview, "field 'circleVisitorsCardview'");
    target.circleVisitorsCardview = finder.castView(view, R.id.circle_visitors_cardview, "field 'circleVisitorsCardview'");
    view = finder.findRequiredView(source, R.id.circle_all_loading, "field 'circleAllLoading'");
    target.circleAllLoading = finder.castView(view, R.id.circle_all_loading, "field 'circleAllLoading'");
    view = finder.findRequiredView(source, R.id.circle_all_loading_footer, "field 'circleAllLoadingFooter'");
    target.circleAllLoadingFooter = finder.castView(view, R.id.circle_all_loading_footer, "field 'circleAllLoadingFooter'");
    view = finder.findRequiredView(source, R.id.circle_all_pullrefresh, "field 'circleAllPullrefresh'");
    target.circleAllPullrefresh = finder.castView(view, R.id.circle_all_pullrefresh, "field 'circleAllPullrefresh'");
    view = finder.findRequiredView(source, R.id.circie_visitor_fans_list, "field 'circieVisitorFansList'");
    target.circieVisitorFansList = finder.castView(view, R.id.circie_visitor_fans_list, "field 'circieVisitorFansList'");
    view = finder.findRequiredView(source, R.id.tv_mpraise, "field 'tvMpraise'");
    target.tvMpraise = finder.castView(view, R.id.tv_mpraise, "field 'tvMpraise'");
    view = finder.findRequiredView(source, R.id.ff, "field 'ff'");
    target.ff = finder.castView(view, R.id.ff, "field 'ff'");
    // This is the last required view; a layout that lacks any of these ids makes the whole bind
    // call fail before the target is usable.
    view = finder.findRequiredView(source, R.id.circle_visitors_share, "field 'circleVisitorsShare'");
    target.circleVisitorsShare = finder.castView(view, R.id.circle_visitors_share, "field 'circleVisitorsShare'");
  }

  /**
   * Releases every reference that bind assigned, so the target no longer holds views after
   * unbinding; a field left out here would keep its view alive for as long as the target lives.
   */
  @Override public void unbind(T target) {
    target.circleVisitorsBackground = null;
    target.circleVisitorsAvatar = null;
    target.circleVisitorsName = null;
    target.circleVisitorsSignature = null;
    target.circleVisitorsTitle = null;
    target.circleVisitorsMember = null;
    target.circleVisitorsBack = null;
    target.circleVisitorsGuanzhu = null;
    target.ttttt = null;
    target.circleTabs = null;
    target.visitorCircleScrollview = null;
    target.virsitorsCircleTitleBack = null;
    target.visitorsTitleBackground = null;
    target.circleFloat = null;
    target.circleManagerIv = null;
    target.circleVisitorsColor = null;
    target.circleVisitorsCardview = null;
    target.circleAllLoading = null;
    target.circleAllLoadingFooter = null;
    target.circleAllPullrefresh = null;
    target.circieVisitorFansList = null;
    target.tvMpraise = null;
    target.ff = null;
    target.circleVisitorsShare = null;
  }
}
