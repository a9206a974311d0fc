/*
 * Shows the bitmaps picked for a new post as thumbnails, each with a delete button. The adapter
 * removes nothing itself. A tap on delete passes the image view and the row's position to a
 * listener set through setmOnDeleteItemClickListener, which must be set before any delete button
 * can be tapped. The bitmaps live in the base adapter's mObjects list and are drawn as they are,
 * with no decoding or scaling here.
 */
package com.garmeza.adapter.shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;

public class AdapterPublishExperience extends RecyclerArrayAdapter<Bitmap> {

    private Context context;

    public AdapterPublishExperience(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PublishExperienceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publish_experience_photo, parent, false));
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        final PublishExperienceViewHolder viewHolder=(PublishExperienceViewHolder)holder;
        viewHolder.image.setImageBitmap(mObjects.get(position));

        // The position is fixed when the row is bound. After the listener removes an item, the
        // list must be rebound for later taps to report the current positions.
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("tag","------position-----------"+position);
                mOnDeleteItemClickListener.onDeleteItemClick(viewHolder.image,position);
            }
        });

    }


    class PublishExperienceViewHolder extends BaseViewHolder<Bitmap> {

        ImageView image;
        ImageView delete;

        public PublishExperienceViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_publish_experience_photo);
            delete = (ImageView) itemView.findViewById(R.id.item_publish_experience_delete);
        }
    }



    /**
     * Stays null until setmOnDeleteItemClickListener is called, and the click handler reads it
     * when a tap happens.
     */
    private OnRecyclerViewDeleteItemClickListener mOnDeleteItemClickListener = null;

    /**
     * The callback receives the thumbnail view rather than the delete button, together with the
     * bound position.
     */
    public interface OnRecyclerViewDeleteItemClickListener {
        void onDeleteItemClick(View view, int position);
    }

    public void setmOnDeleteItemClickListener(OnRecyclerViewDeleteItemClickListener mOnDeleteItemClickListener) {
        this.mOnDeleteItemClickListener = mOnDeleteItemClickListener;
    }

}
