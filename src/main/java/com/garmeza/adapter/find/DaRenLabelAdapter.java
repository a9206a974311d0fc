/*
 * Shows a user's selected labels as "#title" chips. Tapping one opens the search screen in user
 * mode, filtered by that label's title and id.
 */
package com.garmeza.adapter.find;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.activity.ActivitySearch;
import com.garmeza.bean.DaRenLordBean;

import java.util.List;

public class DaRenLabelAdapter extends BaseQuickAdapter<DaRenLordBean.DataBean.UserSelectLabelBean,BaseViewHolder> {

    public DaRenLabelAdapter(@LayoutRes int layoutResId, @Nullable List<DaRenLordBean.DataBean.UserSelectLabelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DaRenLordBean.DataBean.UserSelectLabelBean item) {

        TextView tv_text_label = helper.getView(R.id.tv_text_label);
        // The "#" is added only for display; the search extras carry the bare title.
        tv_text_label.setText("#"+item.getTitle());
        tv_text_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivitySearch.class);
                // The extras "from", "userLable" and "userLableId" are the keys ActivitySearch is
                // started with; the value "user" selects user search.
                intent.putExtra("from", "user");
                intent.putExtra("userLable",item.getTitle());
                intent.putExtra("userLableId",item.getLabel_id());
                mContext.startActivity(intent);
            }
        });
    }
}
