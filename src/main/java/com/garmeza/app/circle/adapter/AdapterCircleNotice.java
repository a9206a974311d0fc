/*
 * Lists circle notices, each showing a title, a body and a date. A mode flag set through SetHidden
 * or SetShow switches every row between a delete control and a back icon, and the list redraws
 * through notifyDataSetChanged. Taps on a row and on its delete control go to an optional listener
 * together with that row's data item.
 */
package com.garmeza.app.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.BeanCircleNotice;
import com.garmeza.util.TimeUtilsMine;

public class AdapterCircleNotice extends RecyclerArrayAdapter<BeanCircleNotice.DataBean> {
    private Context mContext;
    private onItemClickListner listner;
    /**
     * hiOrSh starts at 0, which is neither HIDDEN nor SHOW. Until one of the setters runs, binding
     * leaves the delete and back views at whatever visibility they already had.
     */
    private final int HIDDEN = 1;
    private final int SHOW = 2;
    private int hiOrSh;

    public AdapterCircleNotice(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getCount() {
        // Returns 0 when the backing list is null, so the count never dereferences a missing list.
        return mObjects == null ? 0 : mObjects.size();
    }

    /**
     * The argument is ignored; calling either setter only sets the mode and redraws every row.
     */
    public void SetHidden(int hidden) {
        hiOrSh = HIDDEN;
        notifyDataSetChanged();
    }

    public void SetShow(int show) {
        hiOrSh = SHOW;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activity_circle_notice_item, parent, false));
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        viewHolder.title.setText("" + getItem(position).getBulletin_title());
        viewHolder.content.setText("" + getItem(position).getBulletin());
        // The update time is preferred for the date, and the add time is used only when no update
        // time is present.
        if (TextUtils.isEmpty(getItem(position).getUpdate_time())) {
            viewHolder.date.setText("" + TimeUtilsMine.timesThree(getItem(position).getAdd_time()));
        } else {
            viewHolder.date.setText("" + TimeUtilsMine.timesThree(getItem(position).getUpdate_time()));
        }
        if (hiOrSh == SHOW) {
            viewHolder.delImage.setVisibility(View.VISIBLE);
            viewHolder.back.setVisibility(View.INVISIBLE);
        } else if (hiOrSh == HIDDEN) {
            viewHolder.delImage.setVisibility(View.GONE);
            viewHolder.back.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The holder is a non-static inner class, so it can read the adapter's listner and mObjects.
     */
    class ItemViewHolder extends BaseViewHolder<BeanCircleNotice> implements View.OnClickListener {
        @Bind(R.id.circlenotice_itemTitle)
        TextView title; //公告标题
        @Bind(R.id.circlenotice_itemContent)
        TextView content; //公告内容
        @Bind(R.id.circlenotice_itemDate)
        TextView date; //时间
        @Bind(R.id.circlenotice_itemdel)
        RelativeLayout delImage; //删除
        @Bind(R.id.circlenotice_itemback)
        ImageView back; //回退

        public ItemViewHolder(View itemView) {
            super(itemView);
            // bind fills the @Bind fields, and it must run before delImage gets its click listener
            // below.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            delImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until setOnItemClickListner has supplied a listener.
                    // Otherwise the listener receives the notice at the holder's current position.
                    if (listner != null) {
                        listner.delItemclick(mObjects.get(ItemViewHolder.this.getPosition()));
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (listner != null) {
                listner.onItemclick(mObjects.get(getPosition()));
            }
        }
    }

    public void setOnItemClickListner(onItemClickListner listner) {
        this.listner = listner;
    }

    public interface onItemClickListner {
        void onItemclick(BeanCircleNotice.DataBean dataBean);

        void delItemclick(BeanCircleNotice.DataBean bean);
    }
}
