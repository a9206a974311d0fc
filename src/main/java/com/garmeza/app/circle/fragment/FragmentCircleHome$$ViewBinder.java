/*
 * Looks up each view that FragmentCircleHome needs in its inflated layout and stores it in the
 * fragment's field of the same name, then clears those fields again. ButterKnife.bind(this, view)
 * in the fragment's onCreateView reaches bind with the fragment as target and the root view as
 * source, and ButterKnife.unbind(this) in onDestroyView reaches unbind. Both methods touch the
 * same twenty-one fields, so a field added to or dropped from one must be matched in the other.
 */
package com.garmeza.app.circle.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garmeza.R;

/**
 * Generic over T with an upper bound of FragmentCircleHome, so the same binder also serves any
 * subclass that inherits these fields.
 */
public class FragmentCircleHome$$ViewBinder<T extends FragmentCircleHome> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field goes through findRequiredView, so a layout that lacks any one of these ids fails
   * during binding instead of leaving that field null; the third argument names the field so the
   * failure message points straight at it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_visitors_back, "field 'circleVisitorsBack'");
    // castView converts the found View to the field's declared type, here a LinearLayout, and
    // reports the id and field name if the view in the layout is of some other class.
    target.circleVisitorsBack = finder.castView(view, R.id.circle_visitors_back, "field 'circleVisitorsBack'");
    view = finder.findRequiredView(source, R.id.circle_visitors_title, "field 'circleVisitorsTitle'");
    target.circleVisitorsTitle = finder.castView(view, R.id.circle_visitors_title, "field 'circleVisitorsTitle'");
    view = finder.findRequiredView(source, R.id.circle_visitors_guanzhu, "field 'circleVisitorsGuanzhu'");
    target.circleVisitorsGuanzhu = finder.castView(view, R.id.circle_visitors_guanzhu, "field 'circleVisitorsGuanzhu'");
    view = finder.findRequiredView(source, R.id.circle_manager_iv, "field 'circleManagerIv'");
    target.circleManagerIv = finder.castView(view, R.id.circle_manager_iv, "field 'circleManagerIv'");
    view = finder.findRequiredView(source, R.id.circle_visitors_share, "field 'circleVisitorsShare'");
    target.circleVisitorsShare = finder.castView(view, R.id.circle_visitors_share, "field 'circleVisitorsShare'");
    view = finder.findRequiredView(source, R.id.virsitors_circle_title_back, "field 'virsitorsCircleTitleBack'");
    target.virsitorsCircleTitleBack = finder.castView(view, R.id.virsitors_circle_title_back, "field 'virsitorsCircleTitleBack'");
    view = finder.findRequiredView(source, R.id.circle_visitors_color, "field 'circleVisitorsColor'");
    target.circleVisitorsColor = finder.castView(view, R.id.circle_visitors_color, "field 'circleVisitorsColor'");
    view = finder.findRequiredView(source, R.id.circle_all_loading, "field 'circleAllLoading'");
    target.circleAllLoading = finder.castView(view, R.id.circle_all_loading, "field 'circleAllLoading'");
    view = finder.findRequiredView(source, R.id.circle_visitors_background, "field 'circleVisitorsBackground'");
    target.circleVisitorsBackground = finder.castView(view, R.id.circle_visitors_background, "field 'circleVisitorsBackground'");
    view = finder.findRequiredView(source, R.id.circle_visitors_avatar, "field 'circleVisitorsAvatar'");
    target.circleVisitorsAvatar = finder.castView(view, R.id.circle_visitors_avatar, "field 'circleVisitorsAvatar'");
    view = finder.findRequiredView(source, R.id.circle_visitors_cardview, "field 'circleVisitorsCardview'");
    target.circleVisitorsCardview = finder.castView(view, R.id.circle_visitors_cardview, "field 'circleVisitorsCardview'");
    view = finder.findRequiredView(source, R.id.circle_visitors_name, "field 'circleVisitorsName'");
    target.circleVisitorsName = finder.castView(view, R.id.circle_visitors_name, "field 'circleVisitorsName'");
    view = finder.findRequiredView(source, R.id.circle_visitors_signature, "field 'circleVisitorsSignature'");
    target.circleVisitorsSignature = finder.castView(view, R.id.circle_visitors_signature, "field 'circleVisitorsSignature'");
    view = finder.findRequiredView(source, R.id.ttttt, "field 'ttttt'");
    target.ttttt = finder.castView(view, R.id.ttttt, "field 'ttttt'");
    view = finder.findRequiredView(source, R.id.circle_visitors_member, "field 'circleVisitorsMember'");
    target.circleVisitorsMember = finder.castView(view, R.id.circle_visitors_member, "field 'circleVisitorsMember'");
    view = finder.findRequiredView(source, R.id.circle_pager, "field 'circlePager'");
    target.circlePager = finder.castView(view, R.id.circle_pager, "field 'circlePager'");
    view = finder.findRequiredView(source, R.id.visitor_circle_scrollview, "field 'visitorCircleScrollview'");
    target.visitorCircleScrollview = finder.castView(view, R.id.visitor_circle_scrollview, "field 'visitorCircleScrollview'");
    view = finder.findRequiredView(source, R.id.circle_all_loading_footer, "field 'circleAllLoadingFooter'");
    target.circleAllLoadingFooter = finder.castView(view, R.id.circle_all_loading_footer, "field 'circleAllLoadingFooter'");
    view = finder.findRequiredView(source, R.id.circle_all_pullrefresh, "field 'circleAllPullrefresh'");
    target.circleAllPullrefresh = finder.castView(view, R.id.circle_all_pullrefresh, "field 'circleAllPullrefresh'");
    view = finder.findRequiredView(source, R.id.ff, "field 'ff'");
    target.ff = finder.castView(view, R.id.ff, "field 'ff'");
    // letterDot is declared as a plain View, so the lookup result is assigned as it is, with no
    // castView step in between.
    target.letterDot = finder.findRequiredView(source, R.id.circle_encircle_letter_dot, "field 'letterDot'");
  }

  /**
   * Nulls every field that bind set, in the same order, so after onDestroyView the fragment holds
   * no references to the destroyed view tree; any later use of these fields sees null until the
   * next bind.
   */
  @Override public void unbind(T target) {
    target.circleVisitorsBack = null;
    target.circleVisitorsTitle = null;
    target.circleVisitorsGuanzhu = null;
    target.circleManagerIv = null;
    target.circleVisitorsShare = null;
    target.virsitorsCircleTitleBack = null;
    target.circleVisitorsColor = null;
    target.circleAllLoading = null;
    target.circleVisitorsBackground = null;
    target.circleVisitorsAvatar = null;
    target.circleVisitorsCardview = null;
    target.circleVisitorsName = null;
    target.circleVisitorsSignature = null;
    target.ttttt = null;
    target.circleVisitorsMember = null;
    target.circlePager = null;
    target.visitorCircleScrollview = null;
    target.circleAllLoadingFooter = null;
    target.circleAllPullrefresh = null;
    target.ff = null;
    target.letterDot = null;
  }
}
