/*
 * Binds circle topic rows: the name prefixed with "#" and the content count, plus a trailing
 * control area that depends on edit mode. Outside edit mode, only topics whose is_topping is not
 * "0" show the control area, with the icon and no text. In edit mode every row shows a text that
 * reads "置顶" for "0" and "取消置顶" otherwise. In that mode the text and icon are also registered as
 * child click targets for the hosting list to handle. setEdit only changes the flag; rows show the
 * new mode the next time they are bound.
 */
package com.garmeza.app.circle.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.CircleTopicBean;

import java.util.List;

public class TopicListItemAdapter extends BaseQuickAdapter<CircleTopicBean.DataBean, BaseViewHolder> {

    private Context mContext;
    private String circleId;
    private String role_id;
    private String roleName;
    private String content_id;
    /**
     * Read in convert to choose between view and edit layouts for every row.
     */
    private boolean isEdit;

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public TopicListItemAdapter(Context mContext, int layoutResId, @Nullable List<CircleTopicBean.DataBean> data,String circleId) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.circleId = circleId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CircleTopicBean.DataBean item) {

        TextView tv_topic_name = helper.getView(R.id.tv_topic_name);
        TextView tv_content_number = helper.getView(R.id.tv_content_number);
        TextView tv_cancel_top = helper.getView(R.id.tv_cancel_top);

        LinearLayout ll_topic_edit = helper.getView(R.id.ll_topic_edit);
        ImageView iv_icon = helper.getView(R.id.iv_icon);

        // Prefixes "#" to the topic name; for example, a name of "travel" shows as "#travel".
        tv_topic_name.setText("#" + item.getName());
        tv_content_number.setText(item.getContent_number());

        if(!isEdit){
            // is_topping "0" hides the control area with INVISIBLE, which keeps its space, so rows
            // stay aligned.
            if(item.getIs_topping().equals("0")){
                ll_topic_edit.setVisibility(View.INVISIBLE);
            }else{
                ll_topic_edit.setVisibility(View.VISIBLE);
                iv_icon.setVisibility(View.VISIBLE);
                tv_cancel_top.setVisibility(View.INVISIBLE);
            }
        }else{
            ll_topic_edit.setVisibility(View.VISIBLE);
            if(item.getIs_topping().equals("0")){

                //可置顶

                iv_icon.setVisibility(View.INVISIBLE);
                tv_cancel_top.setVisibility(View.VISIBLE);
                tv_cancel_top.setText("置顶");

            }else{
                //已置顶

                iv_icon.setVisibility(View.INVISIBLE);
                tv_cancel_top.setVisibility(View.VISIBLE);
                tv_cancel_top.setText("取消置顶");
            }

            // Child clicks are registered only in this branch, so the list's child-click listener
            // receives taps on the text and icon in edit mode.
            helper.addOnClickListener(R.id.tv_cancel_top);
            helper.addOnClickListener(R.id.iv_icon);

        }

        View view_horizontal_line = helper.getView(R.id.view_horizontal_line);

        // Hides the divider under the last row only, by comparing the layout position with the
        // data size minus one.
        if(getData().size()-1==helper.getLayoutPosition()){
            view_horizontal_line.setVisibility(View.GONE);
        }else{
            view_horizontal_line.setVisibility(View.VISIBLE);
        }


    }




}
