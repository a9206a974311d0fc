/*
 * Wires the views of ActivityBindCard for ButterKnife. bind looks up each of seven views by id in
 * the given source and casts it into the matching field of the target. It also gives the back,
 * bank-selection and save views a click listener that forwards to the target's onViewClicked.
 * unbind clears the same seven fields so the activity stops holding the views. bind has to run
 * after the layout is set, because every lookup is required.
 */
package com.garmeza.app.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeza.R;

public class ActivityBindCard$$ViewBinder<T extends ActivityBindCard>  implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the id is absent, and the quoted
        // description names the field and method so that the failure says which binding broke.
        view = finder.findRequiredView(source, R.id.bind_card_back, "field 'bindCardBack' and method 'onViewClicked'");
        target.bindCardBack = finder.castView(view, R.id.bind_card_back, "field 'bindCardBack'");
        // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks before doClick
        // runs, so one tap reaches onViewClicked once. The shared handler then tells the three
        // views apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bind_card_number, "field 'bindCardNumber'");
        target.bindCardNumber = finder.castView(view, R.id.bind_card_number, "field 'bindCardNumber'");
        view = finder.findRequiredView(source, R.id.bind_card_name, "field 'bindCardName'");
        target.bindCardName = finder.castView(view, R.id.bind_card_name, "field 'bindCardName'");
        view = finder.findRequiredView(source, R.id.bind_card_information, "field 'bindCardInformation'");
        target.bindCardInformation = finder.castView(view, R.id.bind_card_information, "field 'bindCardInformation'");
        view = finder.findRequiredView(source, R.id.bind_card_select_bank, "field 'bindCardSelectBank' and method 'onViewClicked'");
        target.bindCardSelectBank = finder.castView(view, R.id.bind_card_select_bank, "field 'bindCardSelectBank'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bind_card_bank_info, "field 'bindCardBankInfo'");
        target.bindCardBankInfo = finder.castView(view, R.id.bind_card_bank_info, "field 'bindCardBankInfo'");
        view = finder.findRequiredView(source, R.id.bind_card_save, "field 'bindCardSave' and method 'onViewClicked'");
        target.bindCardSave = finder.castView(view, R.id.bind_card_save, "field 'bindCardSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Sets every bound field back to null. The click listeners attached in bind stay on the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.bindCardBack = null;
        target.bindCardNumber = null;
        target.bindCardName = null;
        target.bindCardInformation = null;
        target.bindCardSelectBank = null;
        target.bindCardBankInfo = null;
        target.bindCardSave = null;
    }
}
