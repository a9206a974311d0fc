/*
 * Shows avatars of the users who liked a goods item, capped at five, as round 24dp images. Tapping
 * an avatar opens the app's own profile screen if it is the logged-in user, and the other user's
 * page otherwise.
 */
package com.garmeza.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garmeza.R;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.http.home.BeanDetailsBody;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

/**
 * 商品据情页面点赞人列表适配器
 */

public class AdapterGoodsDetailsPraise extends RecyclerView.Adapter<AdapterGoodsDetailsPraise.GoodsDetailsPraiseHolder> {
    /**
     * May be null; getItemCount then reports 0 rows, so no binding happens.
     */
    private List<BeanDetailsBody.DataBean.PraiseUserInfoBean> list;
    private Context context;

    public AdapterGoodsDetailsPraise(Context context, List<BeanDetailsBody.DataBean.PraiseUserInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public GoodsDetailsPraiseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsDetailsPraiseHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_details_praise, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsDetailsPraiseHolder holder, final int position) {
        // Both the width and height of the round avatar are 24dp, converted to pixels for this
        // context.
        GlideUtils.loadCircleImage(context, list.get(position).getUser_avatar(),
                holder.avatar, "", UtilDpOrPx.dip2px(context, 24), UtilDpOrPx.dip2px(context, 24));
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is read from the list at click time, using the position captured
                // when the row was bound.
                goToHomepage(list.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {

        // Caps the row count at five: 8 users give 5 rows, 3 give 3, and null gives 0.
        return list == null ? 0 : list.size() <= 5 ? list.size() : 5;
    }

    //跳转到个人中心
    private void goToHomepage(String id) {
        // Compares against the logged-in user's id: a match opens ActivitySelf, and any other id
        // opens OtherPeopleActivity for that id.
        if (id.equals(Constant.mUserData.id)) {
            Intent edite = new Intent(context, ActivitySelf.class);
            context.startActivity(edite);
        } else {
            OtherPeopleActivity.startOtherPeopleActivity(context, id);

        }
    }


    class GoodsDetailsPraiseHolder extends RecyclerView.ViewHolder {
        ImageView avatar;

        public GoodsDetailsPraiseHolder(View itemView) {
            super(itemView);
            // The avatar view is looked up once per holder and reused on every bind.
            avatar = itemView.findViewById(R.id.item_goods_details_avatar);
        }
    }
}
