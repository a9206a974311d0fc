/*
 * Fills a RecyclerView with article search results. Each card shows the title, or the description
 * when the title is empty, beside a thumbnail loaded through GlideUtils. Tapping a card opens
 * ActivityDetails for that item. The constructor casts the given Context to ActivitySearch, so the
 * adapter works only when hosted by that activity.
 */
package com.garmeza.app.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.activity.ActivitySearch;
import com.garmeza.bean.http.home.BeanSearchContent;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

public class AdapterSearchArticle extends RecyclerView.Adapter<AdapterSearchArticle.MyViewHolder> {
    private List<BeanSearchContent.DataBean.ContentInfoBean> list;
    private ActivitySearch context;
    public AdapterSearchArticle(Context context, List<BeanSearchContent.DataBean.ContentInfoBean> list) {
        // The cast throws ClassCastException for any other Context. The field then serves both to
        // inflate rows and to start the details screen.
        this.context = (ActivitySearch) context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_adapter_search_article, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // TextUtils.isEmpty treats null and "" alike. For example, a null title with description
        // "abc" shows "abc".
        if (TextUtils.isEmpty(list.get(position).getTitle())) {
            holder.name.setText(list.get(position).getDescription());
        } else {
            holder.name.setText(list.get(position).getTitle());
        }
        // Width and height are both dip2px(context, 40), so the image is requested as a 40dp
        // square in device pixels. The item's rgb_image goes along as an extra argument.
        GlideUtils.loadImage(context, list.get(position).getMain_image().getAbsolute_path(), holder.avatar, list.get(position).getMain_image().getRgb_image(), UtilDpOrPx.dip2px(context, 40), UtilDpOrPx.dip2px(context, 40));
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every extra is read from list.get(position) when the tap happens, not when the
                // row is bound.
                Intent intent = new Intent(context, ActivityDetails.class);
                intent.putExtra("contentId", list.get(position).getId());
                intent.putExtra("mainImageAbsolute", list.get(position).getMain_image().getAbsolute_path());
                intent.putExtra("mainImageWidth", list.get(position).getMain_image().getWidth());
                intent.putExtra("mainImageHeight", list.get(position).getMain_image().getHeight());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder never reads it.
        return list == null ? 0 : list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView avatar;
        private CardView item;
        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_search_article_tv);
            avatar = itemView.findViewById(R.id.item_search_article_iv);
            item = itemView.findViewById(R.id.item_search_article);
        }
    }
}
