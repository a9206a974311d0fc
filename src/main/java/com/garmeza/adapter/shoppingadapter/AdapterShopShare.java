/*
 * Shows shared content as cards with a square image, title and optional source circle, and routes
 * card taps to different detail screens based on each item's type string. The image side is
 * computed once in the constructor and applied to every bound image. Both click handlers find the
 * item from the holder's current adapter position minus the header count, not from the position
 * captured at bind time.
 */
package com.garmeza.adapter.shoppingadapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.ActivityGoodsShare;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.personal.ActivityDesireTopicDetailPerson;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.http.shoppingbean.BeanShopShare;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.WindowUtils;

public class AdapterShopShare extends RecyclerArrayAdapter<BeanShopShare.DataBean> {

    private Context mContext;
    /**
     * Half of screen width minus dip2px(20). It is kept as a double and cast to int where used, so
     * odd widths round down.
     */
    private double imageW;
    private LinearLayout.LayoutParams params;
    private Fragment fragment;

    public AdapterShopShare(Context context, Fragment fragment) {
        super(context);
        mContext = context;
        this.fragment = fragment;
        // Dividing by 2.0 keeps the fraction; for example, (1080 - 60) / 2.0 = 510.0, which
        // becomes 510 px.
        imageW = (WindowUtils.getScreenWith(mContext) - UtilDpOrPx.dip2px(mContext, 20)) / 2.0;
        params = new LinearLayout.LayoutParams((int) imageW, (int) imageW);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopShareViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_adapter_shop_share, parent, false));
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        final ShopShareViewHolder viewHolder = (ShopShareViewHolder) holder;

        // Every image view gets the same shared params object, so all images are the same square
        // size.
        viewHolder.image.setLayoutParams(params);
        GlideUtils.loadImage(mContext, mObjects.get(position).getMain_image(), viewHolder.image,
                "", (int) imageW, (int) imageW);
        viewHolder.des.setText(mObjects.get(position).getTitle());
        if (TextUtils.isEmpty(mObjects.get(position).getEncircle_name())) {
            // INVISIBLE keeps the circle row's height, so cards with and without a circle line up.
            viewHolder.toCircle.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.toCircle.setVisibility(View.VISIBLE);
            viewHolder.circle.setText("源自【" + mObjects.get(position).getEncircle_name() + "】圈子");
        }
        // 圈子详情
        viewHolder.toCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition counts header views but mObjects does not, so headers are
                // subtracted. NO_POSITION (-1) or a header gives a negative index, and the click
                // is ignored.
                int position = viewHolder.getAdapterPosition() - getHeaderCount();
                if (position < 0) return;
                CircleHomeActivity.start(mContext, mObjects.get(position).getEncircle_id());
            }
        });
        // 卡片点击，按类型进入详情
        viewHolder.total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition() - getHeaderCount();
                if (position < 0) return;
                // The type string chooses the target screen. Types "0" and "5" both open
                // ActivityDetails, and an unknown type does nothing.
                switch (mObjects.get(position).getType()) {
                    case "0":
                        ActivityDetails.startByFragment(fragment, mObjects.get(position).getId(), position);
                        break;
                    case "1": // 商品
                        ActivityNewGoodsDetial.startByFragment(fragment, mObjects.get(position).getId(), position, String.valueOf(0), null, null);
                        break;
                    case "2": // 话题
                        // Types 2, 3 and 4 open the same screen with the mode strings "topic",
                        // "replay" and "desire". They start from the fragment's activity, not
                        // through the fragment.
                        ActivityDesireTopicDetailPerson.start(fragment.getActivity(), "topic", mObjects.get(position).getId(), position);
                        break;
                    case "3": // 回答
                        ActivityDesireTopicDetailPerson.start(fragment.getActivity(), "replay", mObjects.get(position).getId(), position);
                        break;
                    case "4": // 心愿
                        ActivityDesireTopicDetailPerson.start(fragment.getActivity(), "desire", mObjects.get(position).getId(), position);
                        break;
                    case "5":
                        ActivityDetails.startByFragment(fragment, mObjects.get(position).getId(), position);
                        break;
                    case "6": // 晒单
                        // Type 6 passes only the id, without a position.
                        ActivityGoodsShare.start(fragment.getActivity(), mObjects.get(position).getId());
                        break;
                }
            }
        });
    }

    class ShopShareViewHolder extends BaseViewHolder<BeanShopShare.DataBean> {
        CardView total;
        ImageView image;
        TextView des;
        TextView circle;
        RelativeLayout toCircle;

        public ShopShareViewHolder(View itemView) {
            super(itemView);
            total = $(R.id.item_shop_share_total);
            image = $(R.id.item_shop_share_image);
            des = $(R.id.item_shop_share_des);
            circle = $(R.id.item_shop_share_circle);
            toCircle = $(R.id.item_shop_share_tocirvle);
        }
    }
}
