/*
 * Shows a list of notices, choosing each row's type label, icon and text colours from the item's
 * type code and read flag. A caller supplies the rows through setList and may register a
 * RecycleClickListener through setItemClick. The view holder sends row taps to that listener and
 * avatar taps to another user's page. A long press opens a confirm dialog that deletes the notice
 * through NoticeManager and removes it from the list. setList keeps the caller's list itself, so
 * that removal also changes the caller's list.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.NoticeBean;
import com.garmeza.fragment.RongCloud.NoticeManager;
import com.garmeza.util.GlideCircleTransform;
import com.garmeza.util.UtilsShowWindow;

import java.util.List;

/**
 * Project:  品易
 * <p>
 * Description: 品易通知的适配器
 */

public class GarmeZaNoticeAdapter extends RecyclerView.Adapter<GarmeZaNoticeAdapter.MyViewHolder> {

	/**
	 * Backing rows; null until setList is called, which getItemCount treats as zero rows.
	 */
	private List<NoticeBean.DataBean.NoticeListBean> mList;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Optional row-tap callback; when it is null, a row tap only redraws the list.
	 */
	private RecycleClickListener recycleClickListener;
	
	public GarmeZaNoticeAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Keeps the given list without copying it and redraws every row.
	 */
	public void setList(List<NoticeBean.DataBean.NoticeListBean> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.item_notice, parent, false);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		NoticeBean.DataBean.NoticeListBean bean = mList.get(position);

		String msgTypeId = bean.getMsg_type_id();
		// Code "0" shows the sender's avatar cropped to a circle, with the default header image
		// while it loads or if it fails. Codes "1" and "2" use fixed icons that have read and
		// unread variants. Any other code leaves the label and icon untouched, so a recycled row
		// keeps what its previous item set.
		switch (msgTypeId) {
			case "0":
				holder.noticeType.setText("私信通知");
				Glide.with(mContext).load(bean.getLogin_user_avatar())
						.transform(new GlideCircleTransform(mContext))
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.error(R.drawable.ic_default_header)
						.placeholder(R.drawable.ic_default_header)
						.into(holder.noticeImg);
				break;
			case "1":
				holder.noticeType.setText("活动通知");
				// Only "1" counts as read; any other value gets the unread icon.
				if (bean.getIs_read().equals("1")) {
					Glide.with(mContext).load(R.drawable.promotion_img_read)
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.error(R.drawable.ic_default_header)
							.placeholder(R.drawable.ic_default_header)
							.into(holder.noticeImg);
				} else {
					Glide.with(mContext).load(R.drawable.promotion_img)
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.error(R.drawable.ic_default_header)
							.placeholder(R.drawable.ic_default_header)
							.into(holder.noticeImg);
				}
				break;
			case"2":
				holder.noticeType.setText("官方通知");
				if (bean.getIs_read().equals("1")) {
					Glide.with(mContext).load(R.drawable.official_img_read)
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.error(R.drawable.ic_default_header)
							.placeholder(R.drawable.ic_default_header)
							.into(holder.noticeImg);
				} else {

					Glide.with(mContext).load(R.drawable.official_img)
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.error(R.drawable.ic_default_header)
							.placeholder(R.drawable.ic_default_header)
							.into(holder.noticeImg);
				}
				break;
		}

		holder.noticeName.setText(bean.getContent());
		holder.noticeSign.setText(bean.getFormat_date());

		// Read rows use one colour for name, date and type. Unread rows use one colour for name
		// and type and a separate one for the date.
		if (bean.getIs_read().equals("1")) {
			holder.noticeName.setTextColor(Color.parseColor("#9ba3ae"));
			holder.noticeSign.setTextColor(Color.parseColor("#9ba3ae"));
			holder.noticeType.setTextColor(Color.parseColor("#9ba3ae"));
		} else {
			holder.noticeName.setTextColor(Color.parseColor("#37465c"));
			holder.noticeSign.setTextColor(Color.parseColor("#828A95"));
			holder.noticeType.setTextColor(Color.parseColor("#37465c"));
		}
	}


	@Override
	public int getItemCount() {
		return mList == null ? 0 : mList.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public ImageView noticeImg;
		public TextView noticeName;
		public TextView noticeSign;
		public TextView noticeType;
		public RelativeLayout noticeLayout;
		public ImageView notice_status;

		public MyViewHolder(View itemView) {
			super(itemView);
			noticeImg = (ImageView) itemView.findViewById(R.id.noticeImg);
			noticeName = (TextView) itemView.findViewById(R.id.noticeName);
			noticeSign = (TextView) itemView.findViewById(R.id.noticeSign);
			noticeType = (TextView) itemView.findViewById(R.id.noticeType);
			noticeLayout = (RelativeLayout) itemView.findViewById(R.id.notice_layout);
			// The row and the icon share the single onClick below, which tells them apart by view
			// id.
			noticeLayout.setOnClickListener(this);
			noticeImg.setOnClickListener(this);
			noticeLayout.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					UtilsShowWindow.showDialog(mContext, "删除通知", "是否删除该条通知？", "不删除", "删除", null, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The position is read when the dialog button is pressed, not at the
							// long press, so it reflects the adapter's state at confirm time.
							int position = getAdapterPosition();
							// The id is read before the row is removed, so deleteNotice gets the
							// id of the row that is dropped.
							String id = mList.get(position).getId();
							NoticeManager.deleteNotice(mContext, id);
							mList.remove(position);
							notifyDataSetChanged();
						}
					});
					// Returning true consumes the long press, so the row's ordinary click does not
					// also fire.
					return true;
				}
			});
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				// The listener gets the position first, then the whole list is redrawn so any
				// change it made to the items becomes visible.
				case R.id.notice_layout:
					if (recycleClickListener!=null){
						recycleClickListener.itemClick(getAdapterPosition());
					}
					notifyDataSetChanged();
					break;
				case R.id.noticeImg:
					// An icon whose login user id is "0" opens nothing; any other id opens that
					// user's page.
					if (!mList.get(getAdapterPosition()).getLogin_user_id().equals("0")){
						OtherPeopleActivity.startOtherPeopleActivity(mContext,mList.get(getAdapterPosition()).getLogin_user_id());
					}
					break;
			}
		}
	}

	public void setItemClick(RecycleClickListener itemClick) {
		this.recycleClickListener = itemClick;
	}

	public interface RecycleClickListener {
		void itemClick(int pos);
	}


}
