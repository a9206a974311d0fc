/*
 * Binds the circle settings screen: each of twelve views is found by resource id in the source and
 * stored in the same-named field of the target activity. Six of them, the back icon and five row
 * layouts (circle setting, join way, permission setting, pinbi system, topic management), also get
 * a debouncing listener that forwards the click to the target's single onViewClicked, which tells
 * them apart by view id. unbind nulls all twelve fields again.
 */
package com.garmeza.app.circle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garmeza.R;

public class CircleSettingActivity$$ViewBinder<T extends com.garmeza.app.circle.activity.CircleSettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id throws at bind time with this description in the message; the description
        // also records that this view has a click method.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // Every forwarding listener calls the same onViewClicked with the clicked
                        // view, so a new clickable row needs a listener here, its id in the
                        // activity's @OnClick list and a case in that method's switch.
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
        target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
        view = finder.findRequiredView(source, R.id.tv_circle_name, "field 'tvCircleName'");
        target.tvCircleName = finder.castView(view, R.id.tv_circle_name, "field 'tvCircleName'");
        view = finder.findRequiredView(source, R.id.ll_join_the_way, "field 'llJoinTheWay' and method 'onViewClicked'");
        target.llJoinTheWay = finder.castView(view, R.id.ll_join_the_way, "field 'llJoinTheWay'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.ll_permission_setting, "field 'llPermissionSetting' and method 'onViewClicked'");
        target.llPermissionSetting = finder.castView(view, R.id.ll_permission_setting, "field 'llPermissionSetting'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                }
        );
        // The status text gets no listener of its own; clicks on that row go through
        // llPinbiSystem, bound next.
        view = finder.findRequiredView(source, R.id.tv_pinbi_system_status, "field 'tvPinbiSystemStatus'");
        target.tvPinbiSystemStatus = finder.castView(view, R.id.tv_pinbi_system_status, "field 'tvPinbiSystemStatus'");
        view = finder.findRequiredView(source, R.id.ll_pinbi_system, "field 'llPinbiSystem' and method 'onViewClicked'");
        target.llPinbiSystem = finder.castView(view, R.id.ll_pinbi_system, "field 'llPinbiSystem'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.ll_topic_management, "field 'llTopicManagement' and method 'onViewClicked'");
        target.llTopicManagement = finder.castView(view, R.id.ll_topic_management, "field 'llTopicManagement'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
        target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
        view = finder.findRequiredView(source, R.id.ll_circle_setting, "field 'llCircleSetting' and method 'onViewClicked'");
        target.llCircleSetting = finder.castView(view, R.id.ll_circle_setting, "field 'llCircleSetting'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                }
        );
    }

    @Override
    public void unbind(T target) {
        // After these assignments every bound field is null, so bind has to run again before any
        // view field is read.
        target.ivBack = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.ivHeader = null;
        target.tvCircleName = null;
        target.llJoinTheWay = null;
        target.llPermissionSetting = null;
        target.tvPinbiSystemStatus = null;
        target.llPinbiSystem = null;
        target.llTopicManagement = null;
        target.rlRoot = null;
        target.llCircleSetting = null;
    }
}
