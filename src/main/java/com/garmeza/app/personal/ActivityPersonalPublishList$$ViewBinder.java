/*
 * Connects ActivityPersonalPublishList to its layout through ButterKnife. bind resolves nine view
 * ids from the source, casts each view to its field type and stores it on the target. It also
 * attaches a debouncing click listener to three of those views, and each listener forwards to
 * target.onClick. unbind clears the same nine fields, so it belongs after bind, once the views are
 * no longer needed.
 */
package com.garmeza.app.personal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

@SuppressWarnings("all")
public class ActivityPersonalPublishList$$ViewBinder<T extends ActivityPersonalPublishList> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source, so every id here must
        // exist in the bound layout. The quoted description is used only in that failure message.
        view = (View) finder.findRequiredView(source, R.id.personal_navigation, "field 'personalNavigation'");
        target.personalNavigation = (RelativeLayout) finder.castView(view, R.id.personal_navigation, "field 'personalNavigation'");
        view = (View) finder.findRequiredView(source, R.id.personal_article, "field 'personalArticle'");
        target.personalArticle = (RadioButton) finder.castView(view, R.id.personal_article, "field 'personalArticle'");
        view = (View) finder.findRequiredView(source, R.id.personal_goods, "field 'personalGoods'");
        target.personalGoods = (RadioButton) finder.castView(view, R.id.personal_goods, "field 'personalGoods'");
        view = (View) finder.findRequiredView(source, R.id.activity_personal_radiogroup, "field 'activityPersonalRadiogroup'");
        target.activityPersonalRadiogroup = (RadioGroup) finder.castView(view, R.id.activity_personal_radiogroup, "field 'activityPersonalRadiogroup'");
        view = (View) finder.findRequiredView(source, R.id.personal_content, "field 'personalContent'");
        target.personalContent = (FrameLayout) finder.castView(view, R.id.personal_content, "field 'personalContent'");
        view = (View) finder.findRequiredView(source, R.id.private_chat, "field 'privateChat' and method 'onClick'");
        target.privateChat = (TextView) finder.castView(view, R.id.private_chat, "field 'privateChat'");
        // DebouncingOnClickListener ignores a click that follows another before its debounce
        // resets, so a quick double tap on private chat does not open two conversations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // fansAll holds the attention_numer_all_layout view, which onClick treats as the
        // follows-list entry. The next block pairs the names the other way round, so
        // attentionNumberAll holds the fans layout.
        view = (View) finder.findRequiredView(source, R.id.attention_numer_all_layout, "field 'fansAll' and method 'onClick'");
        target.fansAll = (RelativeLayout) finder.castView(view, R.id.attention_numer_all_layout, "field 'fansAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.attention_fans_all_layout, "field 'attentionNumberAll' and method 'onClick'");
        target.attentionNumberAll = (RelativeLayout) finder.castView(view, R.id.attention_fans_all_layout, "field 'attentionNumberAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.personal_label_all, "field 'labelAll'");
        target.labelAll = (RelativeLayout) finder.castView(view, R.id.personal_label_all, "field 'labelAll'");
    }

    @Override public void unbind(T target) {
        // Only the field references are cleared. The click listeners set in bind stay attached to
        // the views themselves.
        target.personalNavigation = null;
        target.personalArticle = null;
        target.personalGoods = null;
        target.activityPersonalRadiogroup = null;
        target.personalContent = null;
        target.privateChat = null;
        target.fansAll = null;
        target.attentionNumberAll = null;
        target.labelAll = null;
    }
}
