/*
 * Looks up the views of the circle home screen by resource ID, casts each one to its field's type,
 * stores it on the target activity, and gives thirteen of them a click listener. bind runs each
 * lookup, cast and assignment in turn, then attaches a listener where the activity declares a
 * click handler. Every listener forwards to the same target.onViewClicked, so one method handles
 * all these clicks. The fields are only valid between bind and unbind, and unbind resets all
 * thirty-one to null.
 */
package com.garmeza.app.circle.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

/**
 * The bound T extends CircleHomeActivity, so the binder also serves subclasses. Because it writes
 * target's fields directly, those fields must be visible from this package.
 */
public class CircleHomeActivity$$ViewBinder<T extends CircleHomeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The Finder decides how source is searched for each ID, so the same code works whatever kind
     * of object source is. The finder and target parameters are final because the anonymous
     * listeners below capture target.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener is attached right after its lookup,
        // before view is reassigned, so each listener lands on the right view.
        View view;
        // findRequiredView fails at once, naming the field described in its last argument, if the
        // ID is missing from the layout. A missing view therefore stops bind partway through, with
        // only the fields above it assigned.
        view = finder.findRequiredView(source, R.id.circle_home_background, "field 'circleHomeBackground'");
        // castView converts the found view to the type of circleHomeBackground, inferred from the
        // assignment. If the layout's view is not of that type it fails with the same field
        // description instead of a raw ClassCastException.
        target.circleHomeBackground = finder.castView(view, R.id.circle_home_background, "field 'circleHomeBackground'");
        view = finder.findRequiredView(source, R.id.vp_circle_details, "field 'vpCircleDetails'");
        target.vpCircleDetails = finder.castView(view, R.id.vp_circle_details, "field 'vpCircleDetails'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = finder.castView(view, R.id.progress, "field 'progress'");
        // The description names both the field and onViewClicked, so an error for a missing back
        // view also shows that the click binding depends on it.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener drops clicks that arrive in rapid succession before passing
        // one on to doClick. This stops a double tap from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // The clicked view is passed through unchanged, so onViewClicked has to tell the
                // sources apart, most likely by view ID, since thirteen views share this one entry
                // point.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_page_one, "field 'ivPageOne'");
        target.ivPageOne = finder.castView(view, R.id.iv_page_one, "field 'ivPageOne'");
        view = finder.findRequiredView(source, R.id.iv_page_two, "field 'ivPageTwo'");
        target.ivPageTwo = finder.castView(view, R.id.iv_page_two, "field 'ivPageTwo'");
        // The join view is wired exactly like the back button: its field is assigned first and its
        // listener attached second, both on the same found view.
        view = finder.findRequiredView(source, R.id.circle_home_join, "field 'circleHomeJoin' and method 'onViewClicked'");
        target.circleHomeJoin = finder.castView(view, R.id.circle_home_join, "field 'circleHomeJoin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.circle_home_loading, "field 'circleHomeLoading'");
        target.circleHomeLoading = finder.castView(view, R.id.circle_home_loading, "field 'circleHomeLoading'");
        view = finder.findRequiredView(source, R.id.circle_home_share, "field 'circleHomeShare' and method 'onViewClicked'");
        target.circleHomeShare = finder.castView(view, R.id.circle_home_share, "field 'circleHomeShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.circle_home_more, "field 'circleHomeMore' and method 'onViewClicked'");
        target.circleHomeMore = finder.castView(view, R.id.circle_home_more, "field 'circleHomeMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.relativeLayout3, "field 'relativeLayout3'");
        target.relativeLayout3 = finder.castView(view, R.id.relativeLayout3, "field 'relativeLayout3'");
        view = finder.findRequiredView(source, R.id.circle_home_toolbar, "field 'circleHomeToolbar'");
        target.circleHomeToolbar = finder.castView(view, R.id.circle_home_toolbar, "field 'circleHomeToolbar'");
        view = finder.findRequiredView(source, R.id.circle_home_collapsingtoolbarlayout, "field 'circleHomeCollapsingtoolbarlayout'");
        target.circleHomeCollapsingtoolbarlayout = finder.castView(view, R.id.circle_home_collapsingtoolbarlayout, "field 'circleHomeCollapsingtoolbarlayout'");
        view = finder.findRequiredView(source, R.id.newcircle_home_notice, "field 'newcircleHomeNotice' and method 'onViewClicked'");
        target.newcircleHomeNotice = finder.castView(view, R.id.newcircle_home_notice, "field 'newcircleHomeNotice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The five rbtn views that follow each get their own listener, all routed to
        // onViewClicked. Adding another such view needs a lookup, a cast, a listener and a
        // matching null assignment in unbind.
        view = finder.findRequiredView(source, R.id.rbtn_all, "field 'rbtnAll' and method 'onViewClicked'");
        target.rbtnAll = finder.castView(view, R.id.rbtn_all, "field 'rbtnAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rbtn_essence, "field 'rbtnEssence' and method 'onViewClicked'");
        target.rbtnEssence = finder.castView(view, R.id.rbtn_essence, "field 'rbtnEssence'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rbtn_attention, "field 'rbtnAttention' and method 'onViewClicked'");
        target.rbtnAttention = finder.castView(view, R.id.rbtn_attention, "field 'rbtnAttention'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rbtn_goods, "field 'rbtnGoods' and method 'onViewClicked'");
        target.rbtnGoods = finder.castView(view, R.id.rbtn_goods, "field 'rbtnGoods'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rbtn_toolbox, "field 'rbtnToolbox' and method 'onViewClicked'");
        target.rbtnToolbox = finder.castView(view, R.id.rbtn_toolbox, "field 'rbtnToolbox'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The radio group is bound only as a field, with no listener. Clicks on the individual
        // rbtn views are handled through the listeners above, not through the group.
        view = finder.findRequiredView(source, R.id.circle_home_radiogroup, "field 'circleHomeRadiogroup'");
        target.circleHomeRadiogroup = finder.castView(view, R.id.circle_home_radiogroup, "field 'circleHomeRadiogroup'");
        view = finder.findRequiredView(source, R.id.circle_home_tab_line, "field 'circleHomeTabLine'");
        target.circleHomeTabLine = finder.castView(view, R.id.circle_home_tab_line, "field 'circleHomeTabLine'");
        view = finder.findRequiredView(source, R.id.circle_home_viewpager, "field 'circleHomeViewpager'");
        target.circleHomeViewpager = finder.castView(view, R.id.circle_home_viewpager, "field 'circleHomeViewpager'");
        view = finder.findRequiredView(source, R.id.circle_home_coordinator, "field 'circleHomeCoordinator'");
        target.circleHomeCoordinator = finder.castView(view, R.id.circle_home_coordinator, "field 'circleHomeCoordinator'");
        // The publish view is a click target like the others, so its ID has to be handled in
        // onViewClicked. Otherwise the tap is silently ignored there.
        view = finder.findRequiredView(source, R.id.circle_home_publish, "field 'circleHomePublish' and method 'onViewClicked'");
        target.circleHomePublish = finder.castView(view, R.id.circle_home_publish, "field 'circleHomePublish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.msc_view, "field 'mscView'");
        target.mscView = finder.castView(view, R.id.msc_view, "field 'mscView'");
        view = finder.findRequiredView(source, R.id.layer_chat, "field 'layerChat'");
        target.layerChat = finder.castView(view, R.id.layer_chat, "field 'layerChat'");
        view = finder.findRequiredView(source, R.id.layer_join, "field 'layerJoin'");
        target.layerJoin = finder.castView(view, R.id.layer_join, "field 'layerJoin'");
        view = finder.findRequiredView(source, R.id.layer_serve, "field 'layerServe'");
        target.layerServe = finder.castView(view, R.id.layer_serve, "field 'layerServe'");
        // Of the layer views, only layerKnow gets a click listener. layerChat, layerJoin,
        // layerServe and rlLayer are bound as plain fields.
        view = finder.findRequiredView(source, R.id.layer_know, "field 'layerKnow' and method 'onViewClicked'");
        target.layerKnow = finder.castView(view, R.id.layer_know, "field 'layerKnow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_layer, "field 'rlLayer'");
        target.rlLayer = finder.castView(view, R.id.rl_layer, "field 'rlLayer'");
        // The circle_home_include view is the last lookup. Because bind stops at the first missing
        // ID, every earlier field is already set when this one runs.
        view = finder.findRequiredView(source, R.id.circle_home_include, "field 'homeInclude' and method 'onViewClicked'");
        // There is no castView call here: the found View is stored as it is, so the homeInclude
        // field's declared type must accept a plain View.
        target.homeInclude = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Setting each field to null lets the activity drop its references to the views once the
     * layout is no longer in use. The click listeners set in bind stay on the views and keep a
     * reference to target.
     */
    @Override public void unbind(T target) {
        // The nulling order mirrors the lookup order in bind, one line per field. That makes it
        // easy to check that every bound field is also cleared.
        target.circleHomeBackground = null;
        target.vpCircleDetails = null;
        target.progress = null;
        target.ivBack = null;
        target.ivPageOne = null;
        target.ivPageTwo = null;
        target.circleHomeJoin = null;
        target.circleHomeLoading = null;
        target.circleHomeShare = null;
        target.circleHomeMore = null;
        target.relativeLayout3 = null;
        target.circleHomeToolbar = null;
        target.circleHomeCollapsingtoolbarlayout = null;
        target.newcircleHomeNotice = null;
        target.rbtnAll = null;
        target.rbtnEssence = null;
        target.rbtnAttention = null;
        target.rbtnGoods = null;
        target.rbtnToolbox = null;
        target.circleHomeRadiogroup = null;
        target.circleHomeTabLine = null;
        target.circleHomeViewpager = null;
        target.circleHomeCoordinator = null;
        target.circleHomePublish = null;
        target.mscView = null;
        target.layerChat = null;
        target.layerJoin = null;
        target.layerServe = null;
        target.layerKnow = null;
        target.rlLayer = null;
        // homeInclude is cleared last, as it is bound last. After unbind, any access to these
        // fields through target sees null until bind runs again.
        target.homeInclude = null;
    }
}
