/*
 * Adapter for the hot-circle list: each row shows the circle's banner, name, counts, owner, up to
 * five member avatars and a join button. The join button is labelled and shown according to
 * whether the user is already a member or has a pending application. Before binding, setContext
 * must supply the Context, because convert reads colors and builds intents with it. Tapping the
 * button either posts a join request through joinCircle or, for paid circles, opens the
 * showJoinNotice popup that leads to payment. A successful application changes the bean in place
 * and redraws the list.
 */
package com.garmeza.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.bean.http.circle.BeanJoinCircle;
import com.garmeza.bean.http.circle.BeanUploadAttention;
import com.garmeza.bean.http.home.BeanHomeHotCircle;
import com.garmeza.common.Constant;
import com.garmeza.customview.CircleImageView;
import com.garmeza.customview.PileLayout;
import com.garmeza.pay.PayMoneyToCircleActivity;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.ContextUtils;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class FindHomeCircieAdapter extends BaseQuickAdapter<BeanHomeHotCircle.DataBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Kept between calls so showJoinNotice can refuse to open a second popup while one is showing,
     * and so the popup's own buttons can dismiss it.
     */
    private CommonPopupWindow commonPopupWindow;

    public void setContext(Context context){
        this.mContext=context;
    }

    public FindHomeCircieAdapter(@LayoutRes int layoutResId, @Nullable List<BeanHomeHotCircle.DataBean> data){
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BeanHomeHotCircle.DataBean item) {
        // Captured as final so the click listeners below can pass it along; it is read at bind
        // time, not at click time.
        final int position = helper.getLayoutPosition();
        final CardView cardView = (CardView) helper.getView(R.id.item_circle_content_total);
        GlideUtils.loadImage(ContextUtils.getContext(),item.getBanner_image(), (ImageView) helper.getView(R.id.item_circle_content_background));
        helper.setText(R.id.item_circle_content_name,item.getName());
        helper.setText(R.id.item_circle_content_des,item.getCount_user()+"");
        helper.setText(R.id.item_circle_content_identity,item.getCount_content()+"");
        helper.setText(R.id.item_circle_hoster,item.getCreate_user_name());
        //是否已加入标签
        TextView item_circle_type = helper.getView(R.id.item_circle_type);
        // Both branches set visibility and text because row views are recycled; an unjoined row
        // could otherwise keep a joined row's label.
        if(item.getIs_encircle_user()==0){
            item_circle_type.setVisibility(View.GONE);
            item_circle_type.setText("");

        }else{
            item_circle_type.setVisibility(View.VISIBLE);
            item_circle_type.setText("已加入");
        }
        //设置会员头像列表信息
        PileLayout pl_member = (PileLayout) helper.getView(R.id.pl_member);
        setUser(pl_member,item.getEncircle_user_info());

        //角色
        int is_creater = item.getIs_creater();
        int is_follow=item.getIs_follower();
        int is_encircle_user=item.getIs_encircle_user();
        int is_encircle_manager=item.getIs_encircle_manager();
        // Role code sent to CircleHomeActivity. The creator check comes first, so a creator who is
        // also a manager gets 4, a manager gets 1, a plain member 2 and anyone else 3.
        int type;
        if (is_creater == 1) {
            type = 4;
        } else if (is_encircle_manager == 1) {
            type = 1;
        } else {
            if (is_encircle_user == 1) {
                type = 2;
            } else {
                type = 3;
            }
        }

        pl_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    CircleHomeActivity.start(mContext,item.getId());
            }
        });

        ImageView joinImg=helper.getView(R.id.iv_type_icon);
        TextView joinTv=helper.getView(R.id.tv_type_name);
        final LinearLayout join=helper.getView(R.id.ll_type);
        Log.e("tag","-------isencircle-------"+is_follow+"-----------"+item.getIs_encircle_apply()+"---------"+item.getJoin_type());
        //未加入
        if(item.getIs_encircle_user()==0){
            join.setVisibility(View.VISIBLE);
            joinImg.setImageResource(R.drawable.ic_join_in);
            if(item.getIs_encircle_apply()==0){
                if(item.getJoin_type().equals("0")){
                    joinTv.setText("申请加入");
                }else {
                    joinTv.setText("加入");
                }
                joinTv.setTextColor(mContext.getResources().getColor(R.color.white));
            }else {
                joinTv.setText("审核中");
                joinTv.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        }else {
            join.setVisibility(View.GONE);
        }

       // Copied into a final local because the anonymous listener below cannot capture the
       // non-final type.
       final int i=type;
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,CircleHomeActivity.class);
                intent.putExtra("id",item.getId());
                intent.putExtra("type",i);
                intent.putExtra("avatar",item.getImage());
                mContext.startActivity(intent);
            }
        });

        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen by join_type: "1" joins directly, "0" sends an application,
                // and "2" opens the paid-join popup. Any other value does nothing. With an
                // application already pending, the user only gets a toast.
                if(item.getIs_encircle_apply()==0){
                    if(item.getJoin_type().equals("1")){
                        joinCircle(item,item.getId(),"1",position);
                    }else if(item.getJoin_type().equals("0")){
                        joinCircle(item,item.getId(),"0",position);
                    }else if(item.getJoin_type().equals("2")){
                        showJoinNotice(cardView,item.getJoin_type_info().getPay_price(),item.getId(),position,"1.此圈子需付费加入，付费成功后，您的圈内互动都将计入圈贡献统计，并有机会获得圈主打赏。 \n\n2.付费后，虚拟商品原则上不予退款。\n\n3.发现违反法律法规的圈子，请勿加入，并举报。");
                    }
                }else {
                    UtilsToast.showToast(mContext,"已申请加入");
                }
            }
        });
    }

    /**
     * Posts encircle_id and the logged-in user's id. The type string decides what success means:
     * "1" is an immediate join and opens the circle page, while anything else is treated as an
     * application awaiting approval.
     */
    public void joinCircle(final BeanHomeHotCircle.DataBean bean,final String id, final String type, final int position){

        VolleyResponseListener<BeanJoinCircle> mResponseListener = new VolleyResponseListener<BeanJoinCircle>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("encircle_id",id);
                params.put("login_user_id", Constant.mUserData.id);
                Log.e("wqq","加入圈子 ------ joinCircle ------ "+params);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(mContext,"网络错误，加入失败");
                Log.e("wqq","加入圈子 ------ onErrorResponse ------ "+error);
            }

            @Override
            public void onSuccessResponse(Context context, BeanJoinCircle response) {
                if(type.equals("1")){
                    UtilsToast.showToast(mContext,"加入成功");
                    Intent intent = new Intent(context, CircleHomeActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("JumpCircleType", "0");
                    context.startActivity(intent);
                }else {
                    UtilsToast.showToast(mContext,"申请成功，待审核");
                    // Marking the bean as applied makes the next bind show the under-review label,
                    // and makes later taps show only the toast.
                    bean.setIs_encircle_apply(1);
                    // Refreshes the whole list rather than one row, so every row is re-bound
                    // against its bean.
                    notifyDataSetChanged();
                }
                Log.e("wqq","加入圈子 ------ onSuccessResponse ------ ");

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(mContext,failMsg);
                Log.e("wqq","加入圈子 ------ onFailResponse ------ "+failMsg);

            }
        };

        VolleyRequestManager.add(mContext, BeanJoinCircle.class, mResponseListener);

    }

    /**
     * Posts a follow request for the circle; on success it sets the bean's follower flag and
     * redraws only that row. Network errors and failure messages are ignored silently.
     */
    public void attentionCircle(final BeanHomeHotCircle.DataBean bean,final String id,final int position){
        VolleyResponseListener<BeanUploadAttention> mResponseListener = new VolleyResponseListener<BeanUploadAttention>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id",id);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadAttention response) {
                bean.setIs_follower(1);
                notifyItemChanged(position);
            }

            @Override
            public void onFailResponse(Context context, String failMsg)  {
            }
        };
        VolleyRequestManager.add(mContext, BeanUploadAttention.class, mResponseListener);
    }

    /**
     * 设置圈子会员列表信息
     * @param pl_member
     * @param user_info
     */
    private void setUser(PileLayout pl_member, List<BeanHomeHotCircle.DataBean.EncircleUserInfoBean> user_info) {
        // Cleared first because the row view may be recycled; without this, avatars from a
        // previous circle would pile up.
        pl_member.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Shows at most five avatars, e.g. eight members give five views and three members give
        // three.
        int num = user_info.size() > 5 ? 5 : user_info.size();
        for (int i = 0; i < num; i++) {
            CircleImageView view= (CircleImageView) inflater.inflate(R.layout.item_praise, pl_member, false);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each avatar is loaded at 26dp square, converted to pixels for the current screen
            // density.
            GlideUtils.loadImage(mContext, user_info.get(i).getUser_avatar(),view, user_info.get(i).getRgb_image(),UtilDpOrPx.dip2px(mContext,26),UtilDpOrPx.dip2px(mContext,26));
            //将子View逐个添加到PileLayout中
            pl_member.addView(view);
        }
    }

    /**
     * 付费圈通知
     */
    public void showJoinNotice(final View view,String price,final String id, final int position, String youcan){
        // Guards against repeated taps stacking several popups over one another.
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) return;
        View upView = LayoutInflater.from(mContext).inflate(R.layout.pop_circle_join_notice, null);
        TextView tv_join = (TextView) upView.findViewById(R.id.tv_join);
        TextView tv_you_can = (TextView) upView.findViewById(R.id.tv_you_can);
        //测量View的宽高
        CommonUtils.measureWidthAndHeight(upView);
        commonPopupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(upView)
                .setWidthAndHeight(upView.getMeasuredWidth(), upView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .create();
        // The layout's default explanation text stays in place when no text is passed.
        if (!TextUtils.isEmpty(youcan)) {
            tv_you_can.setText(youcan);
        }
        // For example, a price of "9.9" shows as "¥9.9" followed by the join label.
        tv_join.setText("¥" + price + "/加入圈子");
        upView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonPopupWindow.dismiss();
            }
        });
        upView.findViewById(R.id.tv_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts payment with request code 1009, so mContext must be an Activity for the
                // cast to succeed. The circle id and row position travel as extras for the result
                // handler.
                Intent intent = new Intent(mContext, PayMoneyToCircleActivity.class);
                intent.putExtra("circle_id", id);
                intent.putExtra("pos", position);
                ((Activity) mContext).startActivityForResult(intent, 1009);
                commonPopupWindow.dismiss();
            }
        });
        //popupWindow在指定的view范围内显示
        commonPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
