/*
 * RecyclerView adapter for a notification list, where one type value chosen in setList decides how
 * every row's icon and title look. Read notices are drawn in grey and unread ones in darker
 * colors. Taps on a row go to the registered RecycleClickListener, and taps on the icon open the
 * sender's profile. A long press asks for confirmation, then deletes the notice both on the server
 * and from the local list. All position-based lookups use the adapter position minus one as the
 * index into mList.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.OfficaialNoticeBean;
import com.garmeza.fragment.RongCloud.NoticeManager;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsShowWindow;

import java.util.List;

public class OfficialNoticeAdapter extends RecyclerView.Adapter<OfficialNoticeAdapter.MyViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<OfficaialNoticeBean.DataBean.NoticeListBean> mList;
    private RecycleClickListener recycleClickListener;
    /**
     * Applies to every row rather than per item: 1 and 2 use fixed titles and icons, 3 to 5 use
     * the sender's avatar and name, and 6 uses a fixed helper title and logo.
     */
    private int type;

    /**
     * The type is stored after the refresh is requested, which works because rows are bound later
     * on the layout pass, not inside notifyDataSetChanged.
     */
    public void setList(List<OfficaialNoticeBean.DataBean.NoticeListBean> list,int type) {
        mList = list;
        this.notifyDataSetChanged();
        this.type = type;
    }

    public OfficialNoticeAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_offical_notice, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OfficaialNoticeBean.DataBean.NoticeListBean bean = mList.get(position);
        switch (type) {
            case 1:
                holder.noticeType.setText("活动通知");
                holder.noticeImg.setImageResource(R.drawable.notice_activity);
                break;
            case 2:
                holder.noticeType.setText("官方通知");
                holder.noticeImg.setImageResource(R.drawable.ic_round_logo);
                break;
            case 3:
                holder.noticeType.setText(bean.getLogin_user_name());
                // Avatars are loaded as 50dp circles, converted to pixels for the screen density.
                GlideUtils.loadCircleImage(mContext,bean.getLogin_user_avatar(),holder.noticeImg,"", UtilDpOrPx.dip2px(mContext,50),UtilDpOrPx.dip2px(mContext,50));
                holder.noticeType.setText(bean.getLogin_user_name());
                break;
            case 4:
            case 5:
                GlideUtils.loadCircleImage(mContext,bean.getLogin_user_avatar(),holder.noticeImg,"", UtilDpOrPx.dip2px(mContext,50),UtilDpOrPx.dip2px(mContext,50));
                holder.noticeType.setText(bean.getLogin_user_name());
                break;
            case 6:
                GlideUtils.loadCircleImage(mContext,bean.getLogin_user_avatar(),holder.noticeImg,"", UtilDpOrPx.dip2px(mContext,50),UtilDpOrPx.dip2px(mContext,50));
                holder.noticeType.setText("品圈小助手");
                holder.noticeImg.setImageResource(R.drawable.ic_round_logo);
                break;
            default:
                break;
        }
        holder.noticeName.setText(bean.getContent());
        holder.noticeSign.setText(bean.getFormat_date());
        // Both branches set all three colors because holders are recycled; a read row's grey would
        // otherwise carry over to an unread row.
        if (bean.getIs_read().equals("1")) {
            holder.noticeName.setTextColor(Color.parseColor("#9ba3ae"));
            holder.noticeSign.setTextColor(Color.parseColor("#9ba3ae"));
            holder.noticeType.setTextColor(Color.parseColor("#9ba3ae"));
        }else {
            holder.noticeName.setTextColor(Color.parseColor("#37465c"));
            holder.noticeSign.setTextColor(Color.parseColor("#828A95"));
            holder.noticeType.setTextColor(Color.parseColor("#37465c"));
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 before setList is called, so the adapter can be attached while it has no data.
        return mList == null ? 0 : mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public ImageView noticeImg;
        public TextView noticeName;
        public TextView noticeSign;
        public TextView noticeType;
        public RelativeLayout noticeLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            noticeImg = (ImageView) itemView.findViewById(R.id.official_notice_img);
            noticeName = (TextView) itemView.findViewById(R.id.official_notice_name);
            noticeSign = (TextView) itemView.findViewById(R.id.official_notice_sign);
            noticeType = (TextView) itemView.findViewById(R.id.official_notice_type);
            noticeLayout = (RelativeLayout) itemView.findViewById(R.id.official_notice_layout);

            noticeLayout.setOnClickListener(this);
            noticeImg.setOnClickListener(this);
            // Returns true, so the long press is reported as consumed.
            noticeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only the confirm button has a listener; the other button just closes the
                    // dialog.
                    UtilsShowWindow.showDialog(mContext,"删除通知","是否删除该条通知？","不删除","删除",null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The position is read when the user confirms, not when the dialog
                            // opens. For example, adapter position 4 maps to mList index 3.
                            int position = getAdapterPosition()-1;
                            String id = mList.get(position).getId();
                            // The server delete is requested before the local removal. The row
                            // then disappears from the list right away, without waiting for any
                            // server reply.
                            NoticeManager.deleteNotice(mContext,id);
                            mList.remove(position);
                            notifyDataSetChanged();
                        }
                    });

                    return true;
                }
            });
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.official_notice_layout:
                    if (recycleClickListener != null) {
                        // The listener receives the shifted list index, not the raw adapter
                        // position.
                        recycleClickListener.itemClick(getAdapterPosition()-1);
                    }
                    break;
                case R.id.official_notice_img:
                    // A sender id of "0" opens no profile; any other id opens that user's page.
                    if (!mList.get(getAdapterPosition() - 1).getLogin_user_id().equals("0")) {
                        OtherPeopleActivity.startOtherPeopleActivity(mContext, mList.get(getAdapterPosition() - 1).getLogin_user_id());
                    }
                    break;
            }
        }
    }

    /**
     * Optional: without a listener, row taps do nothing, but icon taps and long presses still
     * work.
     */
    public void setItemClick(RecycleClickListener recycleClickListener) {
        this.recycleClickListener = recycleClickListener;
    }

    public interface RecycleClickListener {
        public void itemClick(int position);
    }

}
