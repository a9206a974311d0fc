/*
 * Lists a user's system notices and changes each row's label, icon and text colors by notice type
 * and read state. The adapter keeps the whole data bean plus its notice list, and refreshAdapter
 * replaces both at once. Tapping an avatar opens the sender's profile when the notice has a
 * sender. Tapping the row is forwarded to a RecycleClickListener. A long press asks for
 * confirmation, then deletes the notice through NoticeManager and removes it from the local list.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.http.BeanUserNoticeSystem;
import com.garmeza.fragment.RongCloud.NoticeManager;
import com.garmeza.util.GlideCircleTransform;
import com.garmeza.util.UtilsShowWindow;

import java.util.List;

/**
 * 系统通知适配器
 */
public class AdapterSysNotice extends RecyclerView.Adapter<AdapterSysNotice.ViewHolder> {

    private Context mContext;
    /**
     * The whole bean is kept because getItemCount reads the notice list from it.
     */
    private BeanUserNoticeSystem.DataBean data;
    /**
     * Binding, clicks and deletes all go through this list. It is taken from the bean each time
     * the bean is set.
     */
    private List<BeanUserNoticeSystem.DataBean.NoticeListBean> noticeList;// 通知列表

    public AdapterSysNotice(Context mContext, BeanUserNoticeSystem.DataBean data) {
        this.mContext = mContext;
        this.data = data;
        // The constructor needs a non-null data bean, because the notice list is read from it
        // right away.
        this.noticeList = data.getNotice_list();
    }

    /**
     * Replaces the bean and its list together, then redraws every row.
     */
    public void refreshAdapter(BeanUserNoticeSystem.DataBean data) {// 刷新
        this.data = data;
        this.noticeList = data.getNotice_list();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root does not apply the layout params from the item layout's
        // root.
        View view = View.inflate(mContext, R.layout.item_notice, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        BeanUserNoticeSystem.DataBean.NoticeListBean noticeListBean = noticeList.get(position);


        // 根据不同的通知类型展示不同的内容
        switch (noticeListBean.getMsg_type_id()) {
            // Type "0" is a private message and shows the sender's avatar cropped to a circle.
            // Only types "1" and "2" switch to a greyed icon once read. A type id outside "0" to
            // "2" matches no case, so the label and image keep whatever the recycled holder last
            // showed.
            case "0":
                holder.noticeType.setText("私信通知");
                Glide.with(mContext)
                        .load(noticeListBean.getLogin_user_avatar())
                        .transform(new GlideCircleTransform(mContext))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.ic_default_header)
                        .placeholder(R.drawable.ic_default_header)
                        .into(holder.noticeImg);
                break;

            case "1":
                holder.noticeType.setText("活动通知");
                if (noticeListBean.getIs_read().equals("1")) {
                    Glide.with(mContext).load(R.drawable.promotion_img_read).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_default_header).placeholder(R.drawable.ic_default_header).into(holder.noticeImg);
                } else {
                    Glide.with(mContext).load(R.drawable.promotion_img).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_default_header).placeholder(R.drawable.ic_default_header).into(holder.noticeImg);
                }
                break;

            // Type "2" is an official notice. Like type "1", it picks the read or unread icon from
            // is_read.
            case "2":
                holder.noticeType.setText("官方通知");
                if (noticeListBean.getIs_read().equals("1")) {
                    Glide.with(mContext).load(R.drawable.official_img_read).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_default_header).placeholder(R.drawable.ic_default_header).into(holder.noticeImg);
                } else {
                    Glide.with(mContext).load(R.drawable.official_img).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_default_header).placeholder(R.drawable.ic_default_header).into(holder.noticeImg);
                }
                break;
        }
        // Content and date are set for every type, whatever the switch matched.
        holder.noticeName.setText(noticeListBean.getContent());
        holder.noticeSign.setText(noticeListBean.getFormat_date());
        // 都是已读的信息，字体换成灰色(9ba3ae)！
        if (noticeListBean.getIs_read().equals("1")) {
            holder.noticeName.setTextColor(Color.parseColor("#9ba3ae"));
            holder.noticeSign.setTextColor(Color.parseColor("#9ba3ae"));
            holder.noticeType.setTextColor(Color.parseColor("#9ba3ae"));
        } else {
            // Unread rows use dark text, with a lighter tone for the date line.
            holder.noticeName.setTextColor(Color.parseColor("#37465c"));
            holder.noticeSign.setTextColor(Color.parseColor("#828A95"));
            holder.noticeType.setTextColor(Color.parseColor("#37465c"));
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the bean's list, not from the noticeList field.
        return data.getNotice_list().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView noticeImg;
        public TextView noticeName;
        public TextView noticeSign;
        public TextView noticeType;
        public RelativeLayout noticeLayout;
        public ImageView notice_status;

        public ViewHolder(View itemView) {
            super(itemView);
            noticeImg = (ImageView) itemView.findViewById(R.id.noticeImg);
            noticeName = (TextView) itemView.findViewById(R.id.noticeName);
            noticeSign = (TextView) itemView.findViewById(R.id.noticeSign);
            noticeType = (TextView) itemView.findViewById(R.id.noticeType);
            noticeLayout = (RelativeLayout) itemView.findViewById(R.id.notice_layout);
            // The row and the avatar share this holder's onClick, which tells them apart by view
            // id.
            noticeLayout.setOnClickListener(this);
            noticeImg.setOnClickListener(this);
            // The delete callback reads the position only when it fires, so it removes the row
            // that is in that position at that moment. The notice is deleted through NoticeManager
            // first, then removed from noticeList, and then the whole list is redrawn.
            noticeLayout.setOnLongClickListener(new View.OnLongClickListener() {// 长按删除本条消息
                @Override
                public boolean onLongClick(View v) {
                    UtilsShowWindow.showDialog(mContext, "删除通知", "是否删除该条通知？", "不删除", "删除", null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            int position = getAdapterPosition();
                            String id = noticeList.get(position).getId();
                            NoticeManager.deleteNotice(mContext, id);// 删除这条通知
                            noticeList.remove(position);
                            notifyDataSetChanged();
                        }
                    });
                    // Returning true consumes the long press, so a normal click is not also
                    // delivered for the same gesture.
                    return true;
                }
            });
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.noticeImg:// 有发送用户时点击头像进入其个人详情界面
                    if (!noticeList.get(getAdapterPosition()).getLogin_user_id().equals("0"))// 为0时没有对应用户
                        OtherPeopleActivity.startOtherPeopleActivity(mContext, noticeList.get(getAdapterPosition()).getLogin_user_id());
                    break;
                case R.id.notice_layout:
                    // The row's current adapter position is passed on, not the notice itself. The
                    // listener is optional.
                    if (recycleClickListener != null) {
                        recycleClickListener.itemClick(getAdapterPosition());
                    }
                    break;
            }
        }
    }

    RecycleClickListener recycleClickListener;

    public void setItemClick(RecycleClickListener recycleClickListener) {
        this.recycleClickListener = recycleClickListener;
    }

    public interface RecycleClickListener {
        void itemClick(int position);
    }
}
