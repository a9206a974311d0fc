/*
 * Shows a newer circle list: each card gets a banner, the host name, a membership label, the
 * circle name, the member and content counts, and a stack of at most five member avatars.
 * encircleInfo is set from the current row on each bind and read right away by setPileLayout, so
 * the two steps must stay in that order. Tapping the avatar stack opens CircleHomeActivity through
 * its start method. Tapping the card starts it from the fragment with request code 1001, as a
 * result request.
 */
package com.garmeza.adapter.pincircle;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.BeanMyCreateCircle;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.bean.http.circle.BeanMyCirecleNew;
import com.garmeza.customview.CircleImageView;
import com.garmeza.customview.PileLayout;
import com.garmeza.util.GlideImageLoader;
import com.garmeza.util.GlideUtils;

import java.util.List;

/**
 * 圈子界面
 */

public class AdapterFragmentCircleContentNew extends RecyclerArrayAdapter<BeanMyCirecleNew.DataBean> {

    private Context context;

    /**
     * Overwritten on every bind with the row being bound; only setPileLayout reads it.
     */
    private List<BeanMyCirecleNew.DataBean.EncircleUserInfoBean> encircleInfo;

    public AdapterFragmentCircleContentNew(Context context, Fragment fragment) {

        super(context);
        this.context = context;
        this.fragment = fragment;

    }

    private Fragment fragment;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        CircleContentViewHolder viewHolder = new CircleContentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_contents, parent, false));

        return viewHolder;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {

        super.OnBindViewHolder(holder, position);

        final CircleContentViewHolder viewHolder = (CircleContentViewHolder) holder;

        final BeanMyCirecleNew.DataBean dataBean = mObjects.get(position);

        GlideUtils.loadImage(context, dataBean.getBanner_image(), viewHolder.backGround);
        String hoster = dataBean.getCreate_user_name();
        int isCreater = dataBean.getIs_creater();

        // Non-creator rows show a membership label, with joined taking precedence over followed.
        // If neither applies, the label is hidden.
        if (isCreater == 0) {
            if (dataBean.getIs_encircle_user() == 1) {
                //已加入
                viewHolder.item_circle_type.setText("已加入");
            } else if (dataBean.getIs_follower() == 1) {
                //已关注
                viewHolder.item_circle_type.setText("已关注");
            }
            // The visibility check repeats the two conditions above, so the label shows only when
            // one of them set its text and is hidden otherwise.
            viewHolder.item_circle_type.setVisibility(dataBean.getIs_encircle_user() == 1 || dataBean.getIs_follower() == 1 ? View.VISIBLE : View.GONE);
            // For non-creator rows the host name is cut to its first 4 characters (a 6-character
            // name shows 4), while creator rows show it in full. length is called on the name, so
            // it must be non-null.
            if (hoster.length() > 4) {
                hoster = hoster.substring(0, 4);
            }
            viewHolder.circle_hoster.setText(hoster);
        } else {
            viewHolder.item_circle_type.setVisibility(View.GONE);
            viewHolder.circle_hoster.setText(hoster);
        }

        viewHolder.name.setText(dataBean.getName());
        viewHolder.des.setText(dataBean.getCount_user());
        viewHolder.identity.setText(dataBean.getCount_content() + "");

        // The type row is always hidden, so iv_type_icon and tv_type_name are never filled.
        viewHolder.ll_type.setVisibility(View.GONE);

        // Must be assigned before setPileLayout, which reads this field rather than taking a
        // parameter.
        encircleInfo = dataBean.getEncircle_user_info();
        setPileLayout(viewHolder.pl_member);
        // The avatar stack uses the bean captured at bind time and opens the circle without asking
        // for a result. The card below reads mObjects by position and asks for one.
        viewHolder.pl_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleHomeActivity.start(context, dataBean.getId());
            }
        });

        viewHolder.total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CircleHomeActivity.class);
                intent.putExtra("id", mObjects.get(position).getId());
                intent.putExtra("position", position);

                fragment.startActivityForResult(intent, 1001);
            }
        });
    }

    /**
     * 设置成员头像，最多展示5个
     *
     * @param pileLayout
     */
    private void setPileLayout(PileLayout pileLayout) {
        // Old avatars are removed first because holders are reused. pileCount is the smaller of
        // the list size and 5: 8 members give 5 avatars, 3 give 3, and an empty list gives none.
        // encircleInfo must be non-null because size is called on it.
        pileLayout.removeAllViews();
        LayoutInflater mInflater = LayoutInflater.from(context);
        int pileCount = 5; //最多展示5个头像
        if (encircleInfo.size() <= 5) {
            pileCount = encircleInfo.size();
        }
        for (int i = 0; i < pileCount; i++) {
            // Inflated with attachToRoot false and then added with addView, so each avatar takes
            // its layout params from the pile.
            CircleImageView pileImageView = (CircleImageView) mInflater.inflate(R.layout.item_praise, pileLayout, false);
            pileImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageLoader.getInstance().displayImage(context, encircleInfo.get(i).getUser_avatar(), pileImageView);
            pileLayout.addView(pileImageView);
        }
    }

    /**
     * Keeps each card's views, found once with findViewById when the holder is created.
     */
    class CircleContentViewHolder extends BaseViewHolder<BeanMyCreateCircle.DataBeancreator> {

        ImageView backGround;
        ImageView avatar, iv_type_icon;
        TextView name, tv_type_name;
        TextView des;
        CardView total;
        TextView identity;
        TextView circle_hoster;
        TextView item_circle_type;
        PileLayout pl_member;
        LinearLayout ll_type;


        public CircleContentViewHolder(View itemView) {
            super(itemView);

            backGround = (ImageView) itemView.findViewById(R.id.item_circle_content_background);
            iv_type_icon = (ImageView) itemView.findViewById(R.id.iv_type_icon);
            tv_type_name = (TextView) itemView.findViewById(R.id.tv_type_name);
            circle_hoster = (TextView) itemView.findViewById(R.id.item_circle_hoster);
            name = (TextView) itemView.findViewById(R.id.item_circle_content_name);
            des = (TextView) itemView.findViewById(R.id.item_circle_content_des);
            total = (CardView) itemView.findViewById(R.id.item_circle_content_total);
            identity = (TextView) itemView.findViewById(R.id.item_circle_content_identity);
            item_circle_type = (TextView) itemView.findViewById(R.id.item_circle_type);
            pl_member = (PileLayout) itemView.findViewById(R.id.pl_member);
            ll_type = (LinearLayout) itemView.findViewById(R.id.ll_type);
        }
    }

}
