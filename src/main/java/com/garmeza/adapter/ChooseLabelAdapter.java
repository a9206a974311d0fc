/*
 * Shows selectable labels as square tiles, each with an image and a title whose selected state
 * mirrors the bean's isSelect flag. Selection changes are reported through ChooseLabelListener:
 * tapping a title flips the flag and calls chooseOk or chooseNo. Binding an already selected bean
 * also calls chooseOk, so the listener can receive chooseOk again for the same bean whenever that
 * row rebinds. setLabelListener must be called before rows bind, and the context must be an
 * Activity, because tile size is taken from its window width.
 */
package com.garmeza.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.bean.ChooseLabelBean;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

public class ChooseLabelAdapter extends RecyclerView.Adapter<ChooseLabelAdapter.LabelViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<ChooseLabelBean.DataBean> list;
    private ChooseLabelListener labelListener;

    public ChooseLabelAdapter(Context context, List<ChooseLabelBean.DataBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_choose_label, parent, false);
        return new LabelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LabelViewHolder holder, int position) {
        final ChooseLabelBean.DataBean bean = list.get(position);
        // 设置整个图片是个正方形
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Three tiles share the display width minus dip2px(35). For example, on a 1080-pixel
        // display where that conversion gives 105, each side is (1080 - 105) / 3 = 325, and the
        // image is loaded at that size.
        lp.height = lp.width = (((Activity) context).getWindow().getWindowManager().getDefaultDisplay().getWidth() - UtilDpOrPx.dip2px(context, 35))/3;
        GlideUtils.loadImage(context, bean.getImage(), holder.ivLabel, "", lp.width, lp.height);
        holder.tvLabelName.setText(bean.getTitle());
        holder.tvLabelName.setSelected(bean.isSelect());
        if(bean.isSelect()) {
            labelListener.chooseOk(bean);
        }
        holder.tvLabelName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's selected state, kept equal to the bean's flag, decides which
                // direction the toggle goes and which listener method is called.
                if (holder.tvLabelName.isSelected()) {
                    bean.setSelect(false);
                    holder.tvLabelName.setSelected(bean.isSelect());
                    labelListener.chooseNo(bean);
                } else {
                    bean.setSelect(true);
                    holder.tvLabelName.setSelected(bean.isSelect());
                    labelListener.chooseOk(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size() > 0 ? list.size() : 0;
    }

    public void setLabelListener(ChooseLabelListener labelListener) {
        this.labelListener = labelListener;
    }

    public interface ChooseLabelListener {
        void chooseOk(ChooseLabelBean.DataBean bean);
        void chooseNo(ChooseLabelBean.DataBean bean);
    }

    class LabelViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivLabel;
        public TextView tvLabelName;

        public LabelViewHolder(View itemView) {
            super(itemView);
            init(itemView);
        }

        private void init(View view) {
            ivLabel = (ImageView) view.findViewById(R.id.iv_label);
            tvLabelName = (TextView) view.findViewById(R.id.tv_label);
        }
    }
}
