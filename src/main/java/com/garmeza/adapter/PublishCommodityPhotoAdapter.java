/*
 * Displays the photos for a product being published and labels the first one as the main photo. An
 * entry with isPick true is the picker entry: tapping it goes to the item-click listener. Every
 * other entry is a chosen photo whose delete icon calls the delete listener and then redraws the
 * list. setList keeps the given list without copying it, so the redraw after a delete shows
 * whatever the delete listener did to that list.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.bean.PublishCommdityPhotoBean;

import java.util.List;

/**
 * Project:  品易
 * <p>
 * Description: 发布商品照片
 */

public class PublishCommodityPhotoAdapter extends RecyclerView.Adapter<PublishCommodityPhotoAdapter.MyViewHolder> {

	/**
	 * Called without a null check when the picker entry is tapped, so it must be set before such a
	 * tap.
	 */
	private OnRecyclerViewItemClickListener mOnItemClickListener = null;
	/**
	 * Called without a null check when a delete icon is tapped, so it must be set before such a
	 * tap.
	 */
	private OnRecyclerViewDeleteItemClickListener mOnDeleteItemClickListener = null;
	private List<PublishCommdityPhotoBean> mList;
	private Context mContext;
	private LayoutInflater mInflater;

	public PublishCommodityPhotoAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	public void setList(List<PublishCommdityPhotoBean> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.item_publish_commodity_photo, parent, false);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {
		final PublishCommdityPhotoBean bean = mList.get(position);

		// Only the first photo carries the main-photo label
		if (position != 0) {
			holder.mainPhoto.setVisibility(View.INVISIBLE);
		} else {
			holder.mainPhoto.setVisibility(View.VISIBLE);
		}

		// The picker entry hides its delete icon and takes taps. A chosen photo shows the delete
		// icon and clears the photo's tap listener, so a view recycled from the picker entry does
		// not keep it.
		if (bean.isPick()) {
			holder.delete.setVisibility(View.INVISIBLE);
			holder.photo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position captured here is the bind-time index and stays fixed until the
					// row is bound again.
					mOnItemClickListener.onItemClick(v, position);
				}
			});
		} else {
			holder.delete.setVisibility(View.VISIBLE);
			holder.photo.setOnClickListener(null);
			holder.delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnDeleteItemClickListener.onDeleteItemClick(v, position);
					// A full redraw rebinds every row, which refreshes the captured positions and
					// the main-photo label after entries shift.
					notifyDataSetChanged();
				}
			});
		}


		// The bitmap is set for both kinds of entry, so the picker entry's bean also supplies the
		// image it shows.
		holder.photo.setImageBitmap(mList.get(position).getBitmap());
	}

	public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	public void setOnDeleteItemClickListener(OnRecyclerViewDeleteItemClickListener listener) {
		this.mOnDeleteItemClickListener = listener;
	}


	@Override
	public int getItemCount() {
		return mList == null ? 0 : mList.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder {

		public ImageView photo;
		public ImageView delete;
		public TextView mainPhoto;

		public MyViewHolder(View itemView) {
			super(itemView);
			photo = (ImageView) itemView.findViewById(R.id.item_publish_commodity_photo);
			delete = (ImageView) itemView.findViewById(R.id.item_publish_commodity_delete);
			mainPhoto = (TextView) itemView.findViewById(R.id.item_publish_commodity_main_photo);
		}


	}

	public interface OnRecyclerViewItemClickListener {
		void onItemClick(View view, int position);
	}

	public interface OnRecyclerViewDeleteItemClickListener {
		void onDeleteItemClick(View view, int position);
	}
}
