/*
 * Shows the images chosen for a post and, while there is room, a trailing add entry. setImages
 * copies the given list and appends a blank ImageItem when there are fewer than maxImgCount
 * images, recording this in isAdded. getImages strips that entry off again. The view holder
 * reports a tapped image's index to the listener, or -1 for the add entry.
 */
package com.garmeza.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.garmeza.R;
import com.garmeza.util.UtilDpOrPx;

import java.util.ArrayList;
import java.util.List;

public class PublishImagePickerAdapter extends RecyclerView.Adapter<PublishImagePickerAdapter.SelectedPicViewHolder> {

	private OnRecyclerViewItemClickListener listener;
	private List<ImageItem> mData;
	private int maxImgCount;
	private Context mContext;
	/**
	 * True when mData ends with the blank add entry rather than a real image.
	 */
	private boolean isAdded;
	private LayoutInflater mInflater;

	public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
		this.listener = listener;
	}

	public void setImages(List<ImageItem> data) {
		// Copying keeps later changes to the caller's list out of the adapter. Example with
		// maxImgCount 9: four images become five entries with the add entry last, while nine
		// images stay nine with no add entry.
		mData = new ArrayList<>(data);
		if (getItemCount() < maxImgCount) {
			mData.add(new ImageItem());
			isAdded = true;
		} else {
			isAdded = false;
		}
		notifyDataSetChanged();
	}

	public List<ImageItem> getImages() {
		// When there is no add entry, the internal list itself is returned rather than a copy.
		return isAdded ? new ArrayList<>(mData.subList(0, mData.size() - 1)) : mData;
	}


	public PublishImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
		mContext = context;
		// Assigned before setImages, because its room check reads this value.
		this.maxImgCount = maxImgCount;
		mInflater = LayoutInflater.from(context);
		setImages(data);
	}

	@Override
	public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new SelectedPicViewHolder(mInflater.inflate(R.layout.item_publish_pic, parent, false));
	}

	@Override
	public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
		holder.bind(position);
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private ImageView iv_img;
		private ImageView iv_del;
		/**
		 * Value passed to the listener for any tap on this row: the row's index for an image, or
		 * -1 for the add entry.
		 */
		private int clickPosition;

		public SelectedPicViewHolder(View itemView) {
			super(itemView);
			iv_img = (ImageView) itemView.findViewById(R.id.iv_publish_image);
			iv_del = (ImageView) itemView.findViewById(R.id.iv_del);
		}

		public void bind(int position) {
			iv_img.setOnClickListener(this);
			iv_del.setOnClickListener(this);
			ImageItem item = mData.get(position);
			// The add entry is a fixed tile 90 dp wide with no delete icon.
			if (isAdded && position == getItemCount() - 1) {
				ViewGroup.LayoutParams lp = iv_img.getLayoutParams();
				lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
				lp.width = UtilDpOrPx.dip2px(mContext, 90);
				iv_img.setLayoutParams(lp);
				iv_img.setImageResource(R.drawable.ic_add_photo);
				iv_del.setVisibility(View.GONE);
				clickPosition = -1;
			} else {
				iv_del.setVisibility(View.VISIBLE);
				int bitW = item.width;
				int bitH = item.height;
				// A missing width or height falls back to a square.
				if (bitW == 0 || bitH == 0) {
					bitW = 90;
					bitH = 90;
				}
				ViewGroup.LayoutParams lp = iv_img.getLayoutParams();
				lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
				// Keeps the image's aspect ratio at a 90 dp reference height. A 1600x900 image
				// gives 1600*90/900 = 160 dp; integer division truncates, so 1000x3000 gives 30
				// dp.
				lp.width = UtilDpOrPx.dip2px(mContext, bitW * 90 / bitH);
				iv_img.setLayoutParams(lp);
				// clickPosition changes only when a path exists; otherwise it keeps the value from
				// this holder's previous bind.
				if (item.path != null) {
					// The cast requires the adapter to have been built with an Activity context.
					ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, item.path, iv_img, 0, 0);
					clickPosition = position;
				}
			}
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
				// The image and the delete icon report the same clickPosition, so the listener
				// tells them apart by the view it receives.
				listener.onItemClick(v, clickPosition);
			}
		}
	}

	public interface OnRecyclerViewItemClickListener {
		void onItemClick(View view, int position);
	}
}
