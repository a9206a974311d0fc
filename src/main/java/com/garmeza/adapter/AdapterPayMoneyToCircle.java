/*
 * Lists payment options, each with an icon and a label, and highlights at most one of them.
 * chooseType holds the selected position, or -1 when none is selected, and setChooseType toggles
 * it before redrawing every row. OnBindViewHolder marks a row's selector as selected only when its
 * position equals chooseType, which keeps the selection to one row.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.bean.BeanPayMoneyToCircle;
import com.garmeza.bean.http.circle.BeanCircEnleList;

import java.util.List;

public class AdapterPayMoneyToCircle extends RecyclerArrayAdapter<BeanPayMoneyToCircle> {

    private Context context;
    // selected position, -1 when nothing is selected
    private int chooseType=-1;

    public AdapterPayMoneyToCircle(Context context, List<BeanPayMoneyToCircle> mlist) {
        super(context);
        this.context=context;
        // Uses the caller's list directly as the adapter's backing list.
        mObjects=mlist;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_paymoneytocircle, parent, false);
        return new TypeHolder(view);
    }

    public int getChooseType() {
        return chooseType;
    }

    /**
     * Toggling works like this: from -1, setChooseType(2) selects position 2, calling
     * setChooseType(2) again clears it to -1, and setChooseType(1) moves the selection to 1.
     */
    public void setChooseType(int chooseType) {
        if(this.chooseType==chooseType){
            this.chooseType=-1;
        }else{
            this.chooseType = chooseType;
        }
        notifyDataSetChanged();
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holders, int position) {
        // Logs every bind at error level, along with the current selection.
        Log.e("wqq", "调用 重新刷新 OnBindViewHolder - " + position+" , chooseType :"+chooseType);
        TypeHolder holder = (TypeHolder) holders;

        // getIcon must return a drawable resource id.
        holder.im_pay_icon.setImageResource(mObjects.get(position).getIcon());
        holder.tv_pay_type.setText(mObjects.get(position).getShowText());

        // Both branches set the state explicitly, because recycled holders keep the selected state
        // from their previous position.
        if(chooseType==position){
            holder.im_sele.setSelected(true);
        }else{
            holder.im_sele.setSelected(false);
        }
    }

    static class TypeHolder extends BaseViewHolder<BeanCircEnleList.DataBean.ContentToEncricleInfoBean> {
        private ImageView im_pay_icon;
        private TextView tv_pay_type;
        private ImageView im_sele;

        public TypeHolder(View itemView) {
            super(itemView);

            // $ is the base holder's view lookup within itemView.
            im_pay_icon=(ImageView)$(R.id.im_pay_icon);
            tv_pay_type=(TextView)$(R.id.tv_pay_type);
            im_sele=(ImageView)$(R.id.im_sele);
        }

    }
}
