/*
 * Binds one report reason: its title text and a checkbox that mirrors the item's isChecked flag.
 * Tapping either the text or the checkbox flips isChecked and sets the box to match, so the flag
 * stored in the item always follows what the user sees.
 */
package com.garmeza.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.garmeza.R;
import com.garmeza.bean.http.BeanReportConfigItem;

public class ViewHolderReportDetail extends BaseHolder<BeanReportConfigItem> {
    private TextView textView;
    private CheckBox checkBox;
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        return inflater.inflate(R.layout.holder_report_detail,null);
    }

    @Override
    protected void onViewCreated(View view, Bundle arguments) {
       textView = (TextView) view.findViewById(R.id.tv_report_text);
        checkBox = (CheckBox) view.findViewById(R.id.cb_report_check);
    }

    @Override
    public void show(Context context, Bundle arguments, final BeanReportConfigItem data, OnViewHolderCallbackListener listener) {
        // The item is dereferenced without a null check, so show expects a non-null item.
        textView.setText(data.title);
        if(data.isChecked){
            checkBox.setChecked(true);
        }else{
            checkBox.setChecked(false);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(data.isChecked){
                    checkBox.setChecked(false);
                }else{
                    checkBox.setChecked(true);
                }
                data.isChecked=!data.isChecked;
            }
        });
        // A CheckBox toggles itself before onClick runs; the handler then sets it explicitly from
        // the old flag, so the box ends equal to the new isChecked value either way.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(data.isChecked){
                    checkBox.setChecked(false);
                }else{
                    checkBox.setChecked(true);
                }
                data.isChecked=!data.isChecked;
            }
        });
    }
}
