/*
 * Lists users as round avatars with nicknames. The certification value picks the badge and avatar
 * style: "0" hides the badge, "1" adds a certification badge and a bordered avatar, and any other
 * value shows an ordinary badge. Tapping an avatar opens the user's own page when the item id
 * matches the logged-in user, and another user's page otherwise.
 */
package com.garmeza.adapter.find;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.DaRenLordBean;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;

import java.util.List;

public class DarenLordAdapter extends BaseQuickAdapter<DaRenLordBean.DataBean,BaseViewHolder> {
    /**
     * Declaring mContext here hides the base adapter's field of the same name, so binding uses the
     * context passed to the constructor.
     */
    private Context mContext;

    public DarenLordAdapter(@LayoutRes int layoutResId, @Nullable List<DaRenLordBean.DataBean> data,Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DaRenLordBean.DataBean item) {

        ImageView headImage = helper.getView(R.id.iv_header);
        ImageView gold_v = helper.getView(R.id.iv_gold_v);
        TextView tv_nickname = helper.getView(R.id.tv_nickname);
        // The certification value must not be null, since equals is called on it; comparisons are
        // made against the strings "0" and "1", not numbers.
        if (item.getIs_certification().equals("0")) {
            gold_v.setVisibility(View.GONE);
            // Avatars are sized at 62dp converted to pixels in both width and height, the same in
            // every branch.
            GlideUtils.loadCircleImage(mContext, item.getUser_avatar(), headImage, "",UtilDpOrPx.dip2px(mContext,62),UtilDpOrPx.dip2px(mContext,62));
        } else if (item.getIs_certification().equals("1")) {
            gold_v.setVisibility(View.VISIBLE);
            gold_v.setImageResource(R.drawable.ic_user_certification);
            // Certified users get a 1-wide border in the colour #FED430 around the circular
            // avatar.
            GlideUtils.loadBorderCircleImg(mContext, item.getUser_avatar(), headImage, "",  UtilDpOrPx.dip2px(mContext,62),  UtilDpOrPx.dip2px(mContext,62),1,"#FED430");
        } else {
            gold_v.setVisibility(View.VISIBLE);
            gold_v.setImageResource(R.drawable.ordinary_certification);
            // This branch passes null rather than "" as the fourth argument, unlike the other two.
            GlideUtils.loadCircleImage(mContext,item.getUser_avatar(),headImage,null,UtilDpOrPx.dip2px(mContext,62),UtilDpOrPx.dip2px(mContext,62));
        }
        tv_nickname.setText(item.getUser_name());

        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Constant.mUserData must be set; a user id equal to the logged-in id opens
                // ActivitySelf instead of another user's page.
                if(item.getId().equals(Constant.mUserData.id)){
                    Intent edite = new Intent(mContext,ActivitySelf.class);
                    mContext.startActivity(edite);
                }else{
                    OtherPeopleActivity.startOtherPeopleActivity(mContext,item.getId());
                }
            }
        });
    }
}
