/*
 * Feeds a ranked list of circles into an EasyRecyclerView array adapter, with one row per DataBean
 * held in the base class's mObjects. Each bind fills the name and the count and interaction
 * figures. It loads the cover through Glide with a centre crop and rounded corners, and shows a
 * medal icon only for ranks 1 to 3. Tapping a row opens CircleHomeActivity for that circle's id.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.bean.BeanCircleRanking;
import com.garmeza.bean.BeanFindRecommoneContent;
import com.garmeza.util.GlideRoundTransform;

public class AdapterCircleRanking extends RecyclerArrayAdapter<BeanCircleRanking.DataBean> {
    private Context context;

    public AdapterCircleRanking(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout's root must be a LinearLayout for this cast, and the holder takes it as a
        // ViewGroup.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_circleranking, parent, false);
        return new CircleRankingViewHolder(view);
    }

    @Override
    public void OnBindViewHolder(final BaseViewHolder holder, int position) {
        final BeanCircleRanking.DataBean bean = mObjects.get(position);
        CircleRankingViewHolder detailsHolder = (CircleRankingViewHolder) holder;

        //设置热度数值
        detailsHolder.tv_activity_show.setText(bean.getContent_interaction() == null ? "" : bean.getContent_interaction() + "");
        // A null figure becomes empty text; otherwise the value is turned into a string, so 42
        // shows as "42".
        detailsHolder.tv_count_show.setText(bean.getContent_count() == null ? "" : bean.getContent_count() + "");

        detailsHolder.tv_name.setText(bean.getName() == null ? "" : bean.getName() + "");

        // Error and placeholder both use ic_default, so a missing or failing image shows the
        // default. CenterCrop runs before GlideRoundTransform, so the corners are rounded on the
        // cropped bitmap.
        Glide.with(context).load(bean.getImage()).error(R.drawable.ic_default).placeholder(R.drawable.ic_default)
                .transform(new BitmapTransformation[]{new CenterCrop(context), new GlideRoundTransform(context, 3)}).into(detailsHolder.im_heared);

        // 前三名显示名次图标
        switch (bean.getRank()) {
            case 1:
                // Each top-three case makes the icon visible again, because a recycled row may
                // have hidden it in the default branch.
                detailsHolder.im_ranking.setVisibility(View.VISIBLE);
                detailsHolder.im_ranking.setImageResource(R.drawable.ic_circle_ranking_1);
                break;
            case 2:
                detailsHolder.im_ranking.setVisibility(View.VISIBLE);
                detailsHolder.im_ranking.setImageResource(R.drawable.ic_circle_ranking_2);
                break;
            case 3:
                detailsHolder.im_ranking.setVisibility(View.VISIBLE);
                detailsHolder.im_ranking.setImageResource(R.drawable.ic_circle_ranking_3);
                break;
            // Any other rank, including zero or a negative one, hides the icon, so a recycled
            // top-three row does not keep its medal.
            default:
                detailsHolder.im_ranking.setVisibility(View.GONE);

                break;

        }
        detailsHolder.ll_allview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the bean captured at this bind, so the click opens the circle this row
                // showed.
                CircleHomeActivity.start(context, bean.getId());
            }
        });

    }


    /**
     * Caches the row's views, looked up by id once per inflated row. The fields are public so the
     * adapter's bind can fill them.
     */
    public static class CircleRankingViewHolder extends BaseViewHolder<BeanFindRecommoneContent> {

        public ImageView im_heared;

        public ImageView im_ranking;


        public TextView tv_name, tv_count_show, tv_activity_show;
        public RelativeLayout ll_allview;


        /**
         * Each id must exist in item_circleranking, or findViewById leaves the matching field
         * null.
         */
        public CircleRankingViewHolder(ViewGroup itemView) {
            super(itemView);
            im_heared = (ImageView) itemView
                    .findViewById(R.id.im_heared);
            im_ranking = (ImageView) itemView
                    .findViewById(R.id.im_ranking);

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);

            tv_count_show = (TextView) itemView.findViewById(R.id.tv_count_show);
            tv_activity_show = (TextView) itemView.findViewById(R.id.tv_activity_show);

            ll_allview = (RelativeLayout) itemView.findViewById(R.id.ll_allview);

        }


    }
}
