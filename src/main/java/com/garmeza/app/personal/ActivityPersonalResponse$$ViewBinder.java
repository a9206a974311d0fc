/*
 * Binds the response screen's views to the activity's fields and removes those bindings again.
 * bind looks up each view by id with findRequiredView, casts it to the field's widget type and
 * stores it on the target. For the back, send and add-photo views it also routes clicks through a
 * debouncing listener to the activity's single onClick, which tells them apart by view id. unbind
 * nulls every field that bind set, so the activity stops holding the views.
 */
package com.garmeza.app.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class ActivityPersonalResponse$$ViewBinder<T extends ActivityPersonalResponse> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is only used in the finder's error message when the id is
        // missing. The same view object is reused for the click listener below.
        view = (View) finder.findRequiredView(source, R.id.response_back, "field 'responseBack' and method 'onClick'");
        target.responseBack = (ImageView)finder.castView(view, R.id.response_back, "field 'responseBack'");
        // ButterKnife's debouncing listener suppresses repeated clicks posted in quick succession.
        // Each click it lets through reaches the shared onClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.send_response, "field 'sendResponse' and method 'onClick'");
        target.sendResponse = (TextView)finder.castView(view, R.id.send_response, "field 'sendResponse'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Text fields and containers get no listener. Only the three views whose description names
        // a method are wired to onClick.
        view = (View) finder.findRequiredView(source, R.id.response_text, "field 'responseText'");
        target.responseText = (EditText)finder.castView(view, R.id.response_text, "field 'responseText'");


        view = (View) finder.findRequiredView(source, R.id.photos, "field 'photos'");
        target.photos = (LinearLayout)finder.castView(view, R.id.photos, "field 'photos'");

        view = (View) finder.findRequiredView(source, R.id.add_photos, "field 'addPhotos' and method 'onClick'");
        target.addPhotos = (ImageView)finder.castView(view, R.id.add_photos, "field 'addPhotos'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
        target.phoneNumber = (EditText)finder.castView(view, R.id.phone_number, "field 'phoneNumber'");

        view = (View) finder.findRequiredView(source, R.id.add_photos_tv, "field 'addPhotosTv'");
        target.addPhotosTv = (TextView)finder.castView(view, R.id.add_photos_tv, "field 'addPhotosTv'");

        view = finder.findRequiredView(source, R.id.pro, "field 'pro'");
        target.pro = (ProgressBar)finder.castView(view, R.id.pro, "field 'pro'");
        view = finder.findRequiredView(source, R.id.fankui, "field 'fankui'");
        // fankui is used later as the anchor view for the success Snackbar.
        target.fankui = (RelativeLayout)finder.castView(view,R.id.fankui,"field 'fankui'");
    }

    @Override
    public void unbind(T target) {
        // Each field bound above is cleared here in the same order, so the two lists must be
        // changed together.
        target.responseBack = null;
        target.sendResponse = null;
        target.responseText = null;
        target.photos = null;
        target.addPhotos = null;
        target.phoneNumber = null;
        target.addPhotosTv = null;
        target.pro = null;
        target.fankui = null;
    }

}
