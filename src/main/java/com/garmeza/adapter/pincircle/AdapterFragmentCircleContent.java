/*
 * Shows the user's circles as cards with a banner, an avatar, a name, a description and a role
 * label chosen by the type passed to the constructor. The banner size is computed once in the
 * constructor into a shared LayoutParams that every bind applies. Tapping a card starts
 * CircleHomeActivity from the fragment with request code 1001, passing the circle id and the row
 * position.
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
import com.garmeza.fragment.RongCloud.utils.ScreenUtil;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.WindowUtils;

/**
 * 圈子界面
 */

public class AdapterFragmentCircleContent extends RecyclerArrayAdapter<BeanMyCreateCircle.DataBeancreator> {

    private Context context;

    /**
     * type picks the role label for all rows, and fragment receives the activity result.
     */
    public AdapterFragmentCircleContent(Context context, int type, Fragment fragment) {

        super(context);
        this.context = context;
        this.type = type;
        this.fragment = fragment;

        // imageW = (screen width − 8dp) × 0.567 / 2. For example, on a 1080-px screen where 8dp is
        // 24 px, that is 1056 × 0.567 / 2 ≈ 299.4, and params becomes 528 × 299 pixels (half the
        // width by the truncated imageW).
        imageW = (((WindowUtils.getScreenWith(context)) - UtilDpOrPx.dip2px(context, 8)) * 0.567) / 2;

        params = new LinearLayout.LayoutParams((int) ((WindowUtils.getScreenWith(context) - UtilDpOrPx.dip2px(context, 8)) / 2.0), (int) imageW);  //设置比例

    }

    private int type;
    private Fragment fragment;
    /**
     * Set in OnCreateViewHolder, so it holds the screen width before any row is bound.
     */
    private int screenW;
    private double imageW;
    private LinearLayout.LayoutParams params;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        screenW = ScreenUtil.getScreenWidth(context);
        return new CircleContentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_content, parent, false));
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {

        super.OnBindViewHolder(holder, position);

        final CircleContentViewHolder viewHolder = (CircleContentViewHolder) holder;

        // Each banner gets the same params object computed in the constructor.
        viewHolder.backGround.setLayoutParams(params);

        GlideUtils.loadImage(context, mObjects.get(position).getBanner_image(), viewHolder.backGround, "", UtilDpOrPx.dip2px(context, screenW / 2), UtilDpOrPx.dip2px(context, screenW / 2));
        GlideUtils.loadImage(context, mObjects.get(position).getImage(), viewHolder.avatar, "", UtilDpOrPx.dip2px(context, 28), UtilDpOrPx.dip2px(context, 28));

        viewHolder.name.setText(mObjects.get(position).getName());
        viewHolder.des.setText(mObjects.get(position).getDscribing_content());

        // 0 gives the owner label, 1 the admin label and 3 the joined label. For any other type
        // the label text is not set here.
        if (type == 0) {

            viewHolder.identity.setText("圈主");

        } else if (type == 1) {

            viewHolder.identity.setText("管理员");

        } else if (type == 3) {

            viewHolder.identity.setText("已加入");

        }

        viewHolder.total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CircleHomeActivity.class);
                intent.putExtra("id", mObjects.get(position).getId());
                intent.putExtra("position", position);

                // Started through the fragment so the result comes back to the fragment's
                // onActivityResult with code 1001. The position extra lets the caller find the row
                // again.
                fragment.startActivityForResult(intent, 1001);
            }
        });

    }

    class CircleContentViewHolder extends BaseViewHolder<BeanMyCreateCircle.DataBeancreator> {

        public CircleContentViewHolder(View itemView) {
            super(itemView);

            backGround = (ImageView) itemView.findViewById(R.id.item_circle_content_background);
            avatar = (ImageView) itemView.findViewById(R.id.item_circle_content_avatar);
            name = (TextView) itemView.findViewById(R.id.item_circle_content_name);
            des = (TextView) itemView.findViewById(R.id.item_circle_content_des);
            total = (CardView) itemView.findViewById(R.id.item_circle_content_total);
            identity = (TextView) itemView.findViewById(R.id.item_circle_content_identity);
        }

        ImageView backGround;
        ImageView avatar;
        TextView name;
        TextView des;
        CardView total;
        TextView identity;
    }

}
