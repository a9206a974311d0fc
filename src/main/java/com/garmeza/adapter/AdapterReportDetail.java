/*
 * Fills a list adapter with report-configuration items, building each row once through
 * ViewHolderFactory under the key "report_detail" and reusing it afterwards. The view's tag is
 * cast to ViewHolderReportDetail, so the factory entry for that key must produce that holder type
 * or the cast fails.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.adapter.BaseObjectAdapter;
import com.base.adapter.ViewHolderFactory;
import com.garmeza.bean.http.BeanReportConfigItem;
import com.garmeza.holder.ViewHolderConfig;
import com.garmeza.holder.ViewHolderReportDetail;

public class AdapterReportDetail extends BaseObjectAdapter<BeanReportConfigItem> {

    public AdapterReportDetail(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BeanReportConfigItem beanReportConfigItem = getItem(position);

        if (convertView == null) {
            convertView = ViewHolderFactory.INSTANCE.build(ViewHolderConfig.class, "report_detail", mInflater, parent, null);
        }

        ViewHolderReportDetail viewHolder = (ViewHolderReportDetail) convertView.getTag();
        viewHolder.show(convertView.getContext(), null, beanReportConfigItem, null);
        return convertView;
    }
}
