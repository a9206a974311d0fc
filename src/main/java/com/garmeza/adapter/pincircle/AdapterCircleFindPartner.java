/*
 * Shows recommended partners, one per row, with their name, a count of the circles they own, their
 * circle names joined into one string, and a round avatar. Binding only copies fields from the
 * list entry into views found once per holder, and no click handling is set on the rows.
 */
package com.garmeza.adapter.pincircle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.bean.http.circle.BeanRecommendPartner;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

public class AdapterCircleFindPartner extends RecyclerArrayAdapter<BeanRecommendPartner.DataBean> {

    private Context mContext;

    public AdapterCircleFindPartner(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FindPartnerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_adapter_find_circle_partner, parent, false));
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        FindPartnerViewHolder viewHolder = (FindPartnerViewHolder) holder;
        viewHolder.name.setText(mObjects.get(position).getUser_name());
        // The count is wrapped in the "拥有N个圈子" pattern, so a count of 3 is shown as 拥有3个圈子.
        viewHolder.circleNum.setText("拥有" + mObjects.get(position).getCreate_encircle_count() + "个圈子");
        viewHolder.circleName.setText(mObjects.get(position).getEncircle_name_str());
        // The avatar is requested at 44dp in both directions, converted to pixels for the device
        // density.
        GlideUtils.loadCircleImage(mContext, mObjects.get(position).getUser_avatar(), viewHolder.avatar, "", UtilDpOrPx.dip2px(mContext, 44), UtilDpOrPx.dip2px(mContext, 44));
    }

    /**
     * Finds the four row views once per holder, so each bind only sets their text and image.
     */
    class FindPartnerViewHolder extends BaseViewHolder<BeanRecommendPartner.DataBean> {

        TextView name;
        ImageView avatar;
        TextView circleName;
        TextView circleNum;

        public FindPartnerViewHolder(View itemView) {
            super(itemView);
            name = $(R.id.item_find_circle_partner_name);
            avatar = $(R.id.item_find_circle_partner_avatar);
            circleName = $(R.id.item_find_circle_partner_citcle_name);
            circleNum = $(R.id.item_find_circle_partner_citcle_num);
        }
    }
}
