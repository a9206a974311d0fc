/*
 * Looks up the gesture layout and the hint text view by resource id within the given source, casts
 * them and stores them in the activity's package-visible fields; unbind clears those fields again.
 */
package com.garmeza.diamond.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garmeza.R;
import com.garmeza.widget.gesture.GestureLockLayout;

public class GestureSetActivity$$ViewBinder<T extends GestureSetActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If either id is missing from source, findRequiredView throws, and the quoted field name
        // only labels that error.
        view = finder.findRequiredView(source, R.id.set_gesture, "field 'mSetGesture'");
        target.mSetGesture = finder.castView(view, R.id.set_gesture, "field 'mSetGesture'");
        view = finder.findRequiredView(source, R.id.tishiyu, "field 'mTishiyu'");
        target.mTishiyu = finder.castView(view, R.id.tishiyu, "field 'mTishiyu'");
    }

    @Override
    public void unbind(T target) {
        target.mSetGesture = null;
        target.mTishiyu = null;
    }
}
