/*
 * Binds circle search results into list cards. Each card shows a banner, the name, member and
 * content counts, the creator, up to five member avatars, and a join button. The join button's
 * label and click action depend on the membership, pending-application and join-type flags.
 * Tapping the card or the avatar pile opens the circle home screen. Tapping join either sends a
 * Volley join request, for free or application circles, or opens a paid-join popup that starts the
 * payment screen for a result. Every image load, color lookup, intent and request uses the
 * mContext field, so setContext has to be called before items are bound.
 */
package com.garmeza.adapter.pincircle;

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
import com.garmeza.bean.http.circle.BeanSearchNewCircle;
import com.garmeza.bean.http.circle.BeanUploadAttention;
import com.garmeza.bean.http.home.BeanHomeHotCircle;
import com.garmeza.common.Constant;
import com.garmeza.customview.CircleImageView;
import com.garmeza.customview.PileLayout;
import com.garmeza.pay.PayMoneyToCircleActivity;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.garmeza.util.WindowUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

/**
 * Item type is BeanSearchNewCircle.DataBean; each row is filled in convert, which the base adapter
 * calls for every bound position.
 */
public class AdapterSearchNewCircle extends BaseQuickAdapter<BeanSearchNewCircle.DataBean, BaseViewHolder> {

    /**
     * Only setContext assigns this field. showJoinNotice casts it to Activity, so the paid-join
     * path needs an Activity context.
     */
    private Context mContext;
    /**
     * Holds the most recently built popup, so showJoinNotice can tell whether one is still showing
     * before it builds another.
     */
    private CommonPopupWindow commonPopupWindow;
    public void setContext(Context context) {
        mContext = context;
    }

    public AdapterSearchNewCircle(@LayoutRes int layoutResId
            , @Nullable List<BeanSearchNewCircle.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BeanSearchNewCircle.DataBean item) {
        // Captured at bind time and handed to joinCircle and to the payment screen as "pos".
        final int position = helper.getLayoutPosition();
        CardView cardView = helper.getView(R.id.item_circle_content_total);
        ImageView circleBg = helper.getView(R.id.item_circle_content_background);
        // Width is half of WindowUtils.getScreenWith converted with dip2px; height is 111 dp
        // converted the same way.
        GlideUtils.loadRoundImage(mContext, item.getBanner_image(), circleBg,
                "", UtilDpOrPx.dip2px(mContext, WindowUtils.getScreenWith(mContext) / 2),
                UtilDpOrPx.dip2px(mContext, 111), 2);
        helper.setText(R.id.item_circle_content_name, item.getName());
        // Appending "" turns the count into a String, so the text overload of setText is used.
        helper.setText(R.id.item_circle_content_des, item.getCount_user() + "");
        helper.setText(R.id.item_circle_content_identity, item.getCount_content() + "");
        helper.setText(R.id.item_circle_hoster,item.getCreate_user_name());
        //成员头像，最多五个
        PileLayout pl_member = helper.getView(R.id.pl_member);
        // Recycled rows keep old avatars, which is why setUser clears the pile before it adds new
        // ones.
        setUser(pl_member, item.getEncircle_user_info());

        pl_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleHomeActivity.start(mContext, item.getId());
            }
        });
        TextView tvDes = helper.getView(R.id.item_circle_type);
        // The "已加入" tag appears only when the member flag is non-zero. Otherwise it is hidden and
        // its text cleared, so a recycled row does not keep a stale label.
        if(item.getIs_encircle_user()==0){
            tvDes.setVisibility(View.GONE);
            tvDes.setText("");
        }else {
            tvDes.setVisibility(View.VISIBLE);
            tvDes.setText("已加入");
        }

        ImageView joinImg = helper.getView(R.id.iv_type_icon);
        TextView joinTv = helper.getView(R.id.tv_type_name);
        LinearLayout join = helper.getView(R.id.ll_type);
        Log.e("tag","-------isencircle-------"+item.getIs_follower()+"-----------"+item.getIs_encircle_apply()+"---------"+item.getJoin_type());
        // Only non-members see the join button. A non-zero apply flag means an application is
        // pending and shows "审核中". Join type "0" is apply, "1" is direct join and "2" is paid. For
        // any other join type the label text is not set.
        if (item.getIs_encircle_user()==0){
            join.setVisibility(View.VISIBLE);
            joinImg.setImageResource(R.drawable.ic_join_in);
            if (item.getIs_encircle_apply()==0){
                if (item.getJoin_type().equals("0")){
                    joinTv.setText("申请加入");
                } else if (item.getJoin_type().equals("1")){
                    joinTv.setText("加入");
                }else if (item.getJoin_type().equals("2")){
                    joinTv.setText("付费进圈");
                }
                joinTv.setTextColor(mContext.getResources().getColor(R.color.white));
            }else {
                joinTv.setText("审核中");
                joinTv.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        }else {
            join.setVisibility(View.GONE);
        }


        final int is_creater = item.getIs_creater();
        final int is_follower = item.getIs_follower();
        final int is_encircle_user = item.getIs_encircle_user();
        final int is_encircle_manager = item.getIs_encircle_manager();

        // Role code for the circle home screen, checked in priority order: creator 4, manager 1,
        // member 2, anyone else 3. A manager who is also a member therefore gets 1.
        final int circleType;
        if (is_creater == 1) {
            circleType = 4;
        } else {
            if (is_encircle_manager == 1) {
                circleType = 1;
            } else {
                if (is_encircle_user == 1) {
                    circleType = 2;
                } else {
                    circleType = 3;
                }
            }
        }



        // The card passes id, role code and avatar, while the avatar pile above opens the same
        // screen through CircleHomeActivity.start with only the id.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CircleHomeActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("type", circleType);
                intent.putExtra("avatar", item.getImage());
                mContext.startActivity(intent);

            }
        });

        // The apply flag is read again at click time. After joinCircle sets it to 1, a second tap
        // only shows the "已申请加入" toast.
        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getIs_encircle_apply()==0){
                if (item.getJoin_type().equals("1")){
                    joinCircle(item,item.getId(),"1",position);
                }else if (item.getJoin_type().equals("0")){
                    joinCircle(item,item.getId(),"0",position);
                }else if (item.getJoin_type().equals("2")){
                    // The card is the popup's anchor view, and the price comes from the item's
                    // join_type_info.
                    showJoinNotice(cardView,item.getJoin_type_info().getPay_price(),item.getId(),position,"1.此圈子需付费加入，付费成功后，您的圈内互动都将计入圈贡献统计，并有机会获得圈主打赏。 \n\n2.付费后，虚拟商品原则上不予退款。\n\n3.发现违反法律法规的圈子，请勿加入，并举报。");
                }
                }else {
                    UtilsToast.showToast(mContext,"已申请加入");
                }
            }
        });

    }

    /**
     * Builds and centers the paid-join popup only when none exists or the previous one has been
     * dismissed, so repeated taps cannot stack popups. The layout is measured first because the
     * popup is sized to the measured view.
     */
    public void showJoinNotice(View view,String price,String id,int position,String youcan) {

        if (commonPopupWindow == null || (commonPopupWindow != null && !commonPopupWindow.isShowing())) {
            final View upView = LayoutInflater.from(mContext).inflate(R.layout.pop_circle_join_notice, null);
            TextView tvJoin = upView.findViewById(R.id.tv_join);
            TextView tvYouCan = upView.findViewById(R.id.tv_you_can);
            CommonUtils.measureWidthAndHeight(upView);
            commonPopupWindow = new CommonPopupWindow.Builder(mContext)
                    .setView(upView)
                    .setWidthAndHeight(upView.getMeasuredWidth(), upView.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)
                    .setAnimationStyle(R.style.AnimUp)
                    .create();

            // An empty notice string leaves the layout's own text in tv_you_can.
            if (!TextUtils.isEmpty(youcan)){
                tvYouCan.setText(youcan);
            }
            // For example, a price of "9.9" shows as "¥9.9/加入圈子".
            tvJoin.setText("¥"+price+"/加入圈子");
            //取消按钮
            upView.findViewById(R.id.tv_cancel)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commonPopupWindow.dismiss();
                        }
                    });
            //确定按钮
            upView.findViewById(R.id.tv_join)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starts the payment screen with request code 1009, the circle id as
                            // "circle_id" and the row position as "pos". The cast fails if
                            // mContext is not an Activity.
                            Intent  intent = new Intent(mContext, PayMoneyToCircleActivity.class);
                            intent.putExtra("circle_id",id);
                            intent.putExtra("pos",position);
                            ((Activity)mContext).startActivityForResult( intent,1009);
                            commonPopupWindow.dismiss();
                        }
                    });
            //居中显示弹窗
            commonPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Sends encircle_id and login_user_id. If type is "1" (direct join), success opens the circle
     * home screen with JumpCircleType "0". Otherwise success marks the bean as applied and
     * refreshes the whole list, so the button switches to "审核中". Server failures toast the
     * returned message, and network errors toast a generic retry notice.
     */
    public void joinCircle(BeanSearchNewCircle.DataBean bean, String id,String type, int position){
        VolleyResponseListener<BeanJoinCircle> mResponseListener = new VolleyResponseListener<BeanJoinCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("encircle_id",id);
                // Constant.mUserData must be non-null when the parameters are built, because its
                // id is read here.
                params.put("login_user_id",Constant.mUserData.id);
                Log.e("wqq", "加入圈子 ------ joinCircle ------ "+params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanJoinCircle response) {
                if (type.equals("1")){
                    UtilsToast.showToast(mContext,"加入成功");
                    Intent intent = new Intent(context, CircleHomeActivity.class);
                    intent.putExtra("id",id);
                    intent.putExtra("JumpCircleType","0");
                    context.startActivity(intent);
                }else{
                    UtilsToast.showToast(mContext,"申请成功，待审核");
                    bean.setIs_encircle_apply(1);
                    notifyDataSetChanged();
                }

                Log.e("wqq", "加入圈子 ------ onSuccessResponse ------ ");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsToast.showToast(mContext,failMsg);
                Log.e("wqq", "加入圈子 ------ onFailResponse ------ "+failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(mContext,"网络异常，请稍后重试");
                Log.e("wqq", "加入圈子 ------ onErrorResponse ------ "+error);
            }
        };

        // The response is parsed as BeanJoinCircle and delivered to the listener above.
        VolleyRequestManager.add(mContext,BeanJoinCircle.class, mResponseListener);
    }

    /**
     * Sends a follow request for a BeanHomeHotCircle item. On success it sets that bean's follower
     * flag and refreshes only the given position. Failures and network errors are ignored without
     * feedback.
     */
    public void attentionCircle(BeanHomeHotCircle.DataBean bean,String id,int position){
        VolleyResponseListener<BeanUploadAttention> mResponseListener = new VolleyResponseListener<BeanUploadAttention>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id",Constant.mUserData.id);
                params.put("encircle_id",id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadAttention response) {
                bean.setIs_follower(1);
                notifyItemChanged(position);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        };

        VolleyRequestManager.add(mContext,BeanUploadAttention.class, mResponseListener);
    }


    /**
     * Shows at most five avatars, each loaded at 26 dp square. For example, 8 members show 5
     * avatars, 3 members show 3, and an empty list leaves the pile empty after it is cleared.
     */
    private void setUser(PileLayout pileLayout, List<BeanSearchNewCircle.DataBean.EncircleUserInfoBean> list) {
        int count = 5;
        pileLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (list.size() <= 5) {
            count = list.size();
        }

        for (int i = 0; i < count; i++) {
            CircleImageView imageView = (CircleImageView) inflater.inflate(R.layout.item_big_praise, pileLayout, false);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(mContext,list.get(i).getUser_avatar(),imageView,
                    "", UtilDpOrPx.dip2px(mContext, 26),
                    UtilDpOrPx.dip2px(mContext, 26));
            pileLayout.addView(imageView);
        }
    }
}
