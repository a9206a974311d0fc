/*
 * Binds rows of circle members, each showing a name with a role prefix, an optional remark label
 * and a 68dp avatar with a certification badge. All data comes straight from the bean at each
 * position, with no requests and no click handling.
 */
package com.garmeza.app.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.BeanMycircleManagerPeople;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

public class AdapterMemberList extends RecyclerArrayAdapter<BeanMycircleManagerPeople.DataBean.EncircleUserInfoBean> {

    private Context context;

    public AdapterMemberList(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_members_list, null);
        return new InviteViewHolder(view);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        InviteViewHolder viewHolder = (InviteViewHolder) holder;
        BeanMycircleManagerPeople.DataBean.EncircleUserInfoBean dataBean = mObjects.get(position);


        // Moderator is checked first, so a member flagged both moderator and manager gets only the
        // moderator prefix.
        if (dataBean.getIs_moderator().equals("1")) {
            String moderator = "【圈主】";
            viewHolder.name.setText(moderator + dataBean.getEncircle_user_name());
        } else if (dataBean.getIs_manager().equals("1")) {
            String manager = "【管理者】";
            viewHolder.name.setText(manager + dataBean.getEncircle_user_name());
        } else {
            viewHolder.name.setText(dataBean.getEncircle_user_name());

        }


        // Removing every space, not just the ends, means a remark such as "  " counts as empty and
        // hides the label.
        String remark = dataBean.getRemark().trim().replace(" ", "");

        if (dataBean.getRemark().equals("") || remark.length() == 0) {

            viewHolder.label.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.label.setVisibility(View.VISIBLE);
            // The label shows the original remark, with its spaces kept, not the stripped copy.
            viewHolder.label.setText(dataBean.getRemark());
        }


        // Certification "0" gives no badge, and "1" gives the certified icon with a
        // yellow-bordered avatar. Any other value gives the ordinary badge with a plain circular
        // avatar.
        if (dataBean.getIs_certification().equals("0")) {

            viewHolder.certification.setVisibility(View.INVISIBLE);
            GlideUtils.loadCircleImage(context, dataBean.getEncircle_user_avatar(), viewHolder.avatar,
                    null, UtilDpOrPx.dip2px(context, 68), UtilDpOrPx.dip2px(context, 68));
        } else if (dataBean.getIs_certification().equals("1")) {

            viewHolder.certification.setVisibility(View.VISIBLE);
            viewHolder.certification.setImageResource(R.drawable.ic_user_certification);
            GlideUtils.loadBorderCircleImg(context, dataBean.getEncircle_user_avatar(), viewHolder.avatar,
                    null, UtilDpOrPx.dip2px(context, 68), UtilDpOrPx.dip2px(context, 68), 1, "#FED430");

        } else {

            viewHolder.certification.setVisibility(View.VISIBLE);
            viewHolder.certification.setImageResource(R.drawable.ordinary_certification);
            GlideUtils.loadCircleImage(context, dataBean.getEncircle_user_avatar(), viewHolder.avatar,
                    null, UtilDpOrPx.dip2px(context, 68), UtilDpOrPx.dip2px(context, 68));

        }

    }


    /**
     * Takes a view that is already inflated, and its $ lookups resolve the four row views from it.
     */
    class InviteViewHolder extends BaseViewHolder<BeanMycircleManagerPeople.DataBean.EncircleUserInfoBean> {

        private ImageView avatar = $(R.id.item_memberlist_avatar);
        private TextView name = $(R.id.item_memberlist_name);
        private TextView label = $(R.id.item_memberlist_label);
        private ImageView certification = $(R.id.item_memberlist_certification);


        public InviteViewHolder(View itemView) {
            super(itemView);

        }
    }
}
