/*
 * Puts the character-change screen's layout views into the activity's fields and sends taps on the
 * back button, the save button and the joiner label to the activity's onClick. bind has to run
 * after the activity's layout is set, because each id is looked up in source. unbind clears the
 * same six fields afterwards.
 */
package com.garmeza.app.activity.circle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;
import com.garmeza.common.AutoNextLineLinearlayout;

public class ActivityCircleManagerCharacterChange$$ViewBinder<T extends ActivityCircleManagerCharacterChange> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout, so a renamed or removed view is caught when bind runs rather than later as a
        // null field.
        view = (View) finder.findRequiredView(source, R.id.circle_manager_back, "field 'circleManagerBack' and method 'onClick'");
        target.circleManagerBack = (LinearLayout) finder.castView(view, R.id.circle_manager_back, "field 'circleManagerBack'");
        // ButterKnife's debouncing listener lets only one tap through until the main thread has
        // moved on, so a quick double tap on back or save reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.circle_manager_friendschange_save, "field 'circleManagerFriendschangeSave' and method 'onClick'");
        target.circleManagerFriendschangeSave = (TextView) finder.castView(view, R.id.circle_manager_friendschange_save, "field 'circleManagerFriendschangeSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        // This row and the two label groups below get fields only, with no listener, because the
        // activity attaches click handlers to each label it inflates.
        view = (View) finder.findRequiredView(source, R.id.circle_manager_join_change_manager, "field 'circleManagerJoinChangeManager'");
        target.circleManagerJoinChangeManager = (LinearLayout) finder.castView(view, R.id.circle_manager_join_change_manager, "field 'circleManagerJoinChangeManager'");
        view = (View) finder.findRequiredView(source, R.id.circle_manager_join_change_manger_vg, "field 'changeMangerGroup'");
        target.changeMangerGroup = (AutoNextLineLinearlayout) finder.castView(view, R.id.circle_manager_join_change_manger_vg, "field 'changeMangerGroup'");
        view = (View) finder.findRequiredView(source, R.id.circle_manager_join_change_work_vg, "field 'changeWorkerGroup'");
        target.changeWorkerGroup = (AutoNextLineLinearlayout) finder.castView(view, R.id.circle_manager_join_change_work_vg, "field 'changeWorkerGroup'");
        // The joiner label is the third view routed to onClick, where it selects the plain-member
        // role.
        view = (View) finder.findRequiredView(source, R.id.joiner, "field 'joiner' and method 'onClick'");
        target.joiner = (TextView) finder.castView(view, R.id.joiner, "field 'joiner'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the activity's references to the views, so they cannot be
        // reached through it after unbinding.
        target.circleManagerBack = null;
        target.circleManagerFriendschangeSave = null;
        target.circleManagerJoinChangeManager = null;
        target.changeMangerGroup = null;
        target.changeWorkerGroup = null;
        target.joiner = null;
    }
}
