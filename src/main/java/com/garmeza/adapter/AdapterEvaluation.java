/*
 * Binds each goods item of an order to a row and keeps the row's rating and comment in step with
 * that item. Every bind installs a callback that writes into the row's current item, and the view
 * holder reports rating and text edits through it. Rows are recycled while scrolling, so the
 * values live in the items rather than in the views, and each bind restores them.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.bean.http.BeanAllOrderList;

import java.util.List;

/**
 * One row per ordered goods item: picture, title, attribute, a star rating and a comment box.
 * The rating and comment are written back into the item, where the submit step reads them.
 */
public class AdapterEvaluation extends RecyclerView.Adapter<AdapterEvaluation.ViewHolder> {
    private final Context mContext;
    /**
     * The adapter keeps the caller's list, so the stars and comments written into its items are
     * there for the caller to read.
     */
    private final List<? extends BeanAllOrderList.DataBean.OrderListBean.OrderGoodsListBean> list;

    public AdapterEvaluation(Context context, List<? extends BeanAllOrderList.DataBean.OrderListBean.OrderGoodsListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_evaluation, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BeanAllOrderList.DataBean.OrderListBean.OrderGoodsListBean bean = list.get(position);
        Glide.with(mContext).load(bean.getMain_image()).placeholder(R.drawable.ic_default).into(holder.image);
        holder.title.setText(bean.getTitle());
        holder.attribute.setText(bean.getAttribute());
        // Replaced before bind, so the final changed() in bind and every later edit go to this
        // position's item and not to the item the recycled row showed before.
        holder.listener = new ViewHolder.OnChanged() {
            @Override
            public void onChanged(String star, String comment) {
                bean.setStar(star);
                bean.setComment(comment);
            }
        };
        holder.bind(bean.getStar(), bean.getComment());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        interface OnChanged {
            void onChanged(String star, String comment);
        }

        ImageView image;
        TextView title;
        TextView attribute;
        RatingBar rating;
        EditText comment;
        OnChanged listener;
        /**
         * True while bind loads values into the views. Without it, setRating would report while
         * the comment box still held the recycled row's old text, and that text would be written
         * into the new item.
         */
        private boolean binding;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.evaluation_goods_image);
            title = (TextView) itemView.findViewById(R.id.evaluation_goods_title);
            attribute = (TextView) itemView.findViewById(R.id.evaluation_goods_attribute);
            rating = (RatingBar) itemView.findViewById(R.id.evaluation_rating);
            comment = (EditText) itemView.findViewById(R.id.evaluation_comment);
            rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float value, boolean fromUser) {
                    // Fires for user taps and for setRating calls alike; changed() uses the
                    // binding flag to tell them apart.
                    changed();
                }
            });
            comment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    changed();
                }
            });
        }

        /**
         * Shows a stored rating ("1".."5", default 5) and comment without reporting them as edits.
         */
        void bind(String star, String text) {
            binding = true;
            // Missing or non-numeric star text falls back to 5. For example, null or "" gives 5
            // and "3" gives 3.
            float value = 5;
            try {
                value = Float.parseFloat(star);
            } catch (NumberFormatException | NullPointerException e) {
                // keep the default rating
            }
            rating.setRating(value);
            comment.setText(text);
            binding = false;
            // Reports once after both views hold the restored values, which writes normalised
            // values back: a null star becomes "5" and the comment is stored trimmed.
            changed();
        }

        private void changed() {
            if (!binding && listener != null) {
                // The int cast drops any fraction, so a rating of 3.5 is stored as "3".
                listener.onChanged(String.valueOf((int) rating.getRating()), comment.getText().toString().trim());
            }
        }
    }
}
