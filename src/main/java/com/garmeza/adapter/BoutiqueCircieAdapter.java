/*
 * Binds each hot-circle entry to a card row: banner, name, member and content counts, host name,
 * up to five member avatars, and a join control whose text follows the user's membership,
 * application state and the circle's join type. Tapping the card opens the circle home with a
 * computed identity code. Tapping the join control either sends a request through joinCircle or,
 * for paid circles, opens a notice popup that launches the payment screen. setContext must be
 * called before rows bind, because convert, the request helpers and the popup all use mContext.
 * Request results write back into the item beans and trigger a rebind, so the join control
 * reflects the new state.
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
import com.garmeza.util.GlideUtils;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.garmeza.util.WindowUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class BoutiqueCircieAdapter extends BaseQuickAdapter<BeanHomeHotCircle.DataBean, BaseViewHolder> {
    /**
     * Holds the last paid-join notice popup; showJoinNotice checks whether it is showing so that
     * only one notice is open at a time.
     */
    private CommonPopupWindow commonPopupWindow;
    private Context mContext;
    /**
     * Must be given an Activity before binding, since showJoinNotice casts this context to
     * Activity to start the payment screen for a result.
     */
    public void setContext(Context context){
        this.mContext=context;
    }
    public BoutiqueCircieAdapter(@LayoutRes int layoutResId, @Nullable List<BeanHomeHotCircle.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BeanHomeHotCircle.DataBean item) {
        // Position captured at bind time; it travels to joinCircle and to the payment screen as
        // the row's index.
        final int position = helper.getLayoutPosition();
         final CardView cardView = helper.getView(R.id.item_circle_content_total);

        // The banner is loaded with rounded corners; its width comes from passing half the screen
        // width through dip2px, and its height from 111.
        GlideUtils.loadRoundImage(mContext,item.getBanner_image(), (ImageView)helper.getView(R.id.item_circle_content_background),
                "",UtilDpOrPx.dip2px(mContext, WindowUtils.getScreenWith(mContext)/2),UtilDpOrPx.dip2px(mContext, 111),2);

        helper.setText(R.id.item_circle_content_name,item.getName());
        helper.setText(R.id.item_circle_content_des,item.getCount_user()+"");
        helper.setText(R.id.item_circle_content_identity,item.getCount_content()+"");
        helper.setText(R.id.item_circle_hoster,item.getCreate_user_name());
        PileLayout pileLayout = helper.getView(R.id.pl_member);
        // Tapping the avatar pile opens the circle home by id, the same destination as tapping the
        // card but without the identity extras.
        setUser(pileLayout, item.getEncircle_user_info());
        pileLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CircleHomeActivity.start(mContext, item.getId());
            }
        });

        final TextView tvJoin = (TextView) helper.getView(R.id.item_circle_type);

        // Members see the joined badge; for non-members the text is also cleared, so a recycled
        // row does not keep the badge.
        if(item.getIs_encircle_user() == 0){
            tvJoin.setVisibility(View.GONE);
            tvJoin.setText("");
        } else {
            tvJoin.setVisibility(View.VISIBLE);
            tvJoin.setText("已加入");
        }
        final ImageView joinImg = helper.getView(R.id.iv_type_icon);
        final TextView joinTv = helper.getView(R.id.tv_type_name);
        final LinearLayout join = helper.getView(R.id.ll_type);

        Log.e("tag","-------isencircle-------"+item.getIs_follower()+"-----------"+item.getIs_encircle_apply()+"---------"+item.getJoin_type());
        //未加入圈子
        if(item.getIs_encircle_user()==0){
            join.setVisibility(View.VISIBLE);
            joinImg.setImageResource(R.drawable.ic_join_in);
            //未申请时按加入类型显示
            if(item.getIs_encircle_apply() == 0){
                // With no pending application the label follows join_type: "0" applies for
                // approval, "1" joins directly and "2" is paid entry; any other value sets no
                // text.
                if(item.getJoin_type().equals("0")){
                    joinTv.setText("申请加入");
                } else if (item.getJoin_type().equals("1")){
                    joinTv.setText("加入");
                } else if (item.getJoin_type().equals("2")){
                    joinTv.setText("付费进圈");
                }
                joinTv.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                // An application is pending, for example after joinCircle set the flag, so the
                // label shows the under-review text.
                joinTv.setText("审核中");
                joinTv.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        } else {
            join.setVisibility(View.GONE);
        }

        //身份 --- 4：创建者 ，1：管理人员 ，2：圈子成员 ，3：其他
        int is_creater = item.getIs_creater();//创建者
        int is_follower = item.getIs_follower();//关注人
        int is_encircle_user = item.getIs_encircle_user()	;//圈子成员
        int is_encircle_manager = item.getIs_encircle_manager();//管理
        final int circleType;
        // Checked in priority order: creator flag 1 gives 4 regardless of the others, a
        // non-creator manager gives 1, a plain member gives 2, and anyone else gives 3.
        circleType = (is_creater == 1 ? 4 : (is_encircle_manager == 1 ? 1 : (is_encircle_user == 1 ? 2 : 3)));

        cardView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent =new Intent(mContext,CircleHomeActivity.class);
                intent.putExtra("id",item.getId());
                // The identity code computed above is sent as the "type" extra together with the
                // circle id and avatar.
                intent.putExtra("type",circleType);
                intent.putExtra("avatar",item.getImage());
                mContext.startActivity(intent);
            }
        });

        join.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The click re-reads the bean, so once joinCircle has marked an application the
                // same button shows a toast instead of sending another request.
                if(item.getIs_encircle_apply() == 0){
                    if(item.getJoin_type().equals("1")){
                        joinCircle(item, item.getId(), "1", position);
                    } else if (item.getJoin_type().equals("0")){
                        joinCircle(item, item.getId(), "0", position);
                    } else if (item.getJoin_type().equals("2")){
                       // Paid circles go through the notice popup instead of a direct request; the
                       // price comes from join_type_info, and this text replaces the popup's
                       // default terms.
                       showJoinNotice(cardView,item.getJoin_type_info().getPay_price(),item.getId(),position,"1.此圈子需付费加入，付费成功后，您的圈内互动都将计入圈贡献统计，并有机会获得圈主打赏。 \n\n2.付费后，虚拟商品原则上不予退款。\n\n3.发现违反法律法规的圈子，请勿加入，并举报。");
                    }
                } else {
                    UtilsToast.showToast(mContext, "已申请加入");
                }

            }
        });
    }
    /**
     * Sends the join request for circle id with the logged-in user's id. type only selects the
     * success path: "1" opens the circle home directly, and any other value marks bean as applied
     * and rebinds every row. A failure toasts the server message and a network error toasts fixed
     * text; neither changes bean.
     */
    public void joinCircle(final BeanHomeHotCircle.DataBean bean,final String id, final String type, final int pos){
        VolleyResponseListener<BeanJoinCircle> mResponseListener = new VolleyResponseListener<BeanJoinCircle>()
        {
            @Override
            public void configParams(Map<String, String> params)
            {
                params.put("encircle_id", id);
                params.put("login_user_id", Constant.mUserData.id);
                Log.e("wqq", "加入圈子 ------ joinCircle ------ " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanJoinCircle response)
            {
                //直接加入的圈子跳转到圈子主页
                if(type.equals("1")){
                    UtilsToast.showToast(mContext, "加入成功");
                    // Direct joins leave the list untouched and navigate away, passing
                    // JumpCircleType "0" along with the id.
                    Intent intent = new Intent(context, CircleHomeActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("JumpCircleType", "0");
                    context.startActivity(intent);
                } else {
                    UtilsToast.showToast(mContext, "申请成功，待审核");
                    // The flag is set before notifyDataSetChanged so that convert shows the review
                    // label and the click handler blocks repeat requests.
                    bean.setIs_encircle_apply(1);
                    notifyDataSetChanged();
                }
                Log.e("wqq", "加入圈子 ------ onSuccessResponse ------ ");
            }


            @Override
            public void onFailResponse(Context context, String failMsg)
            {
                UtilsToast.showToast(mContext, failMsg);
                Log.e("wqq", "加入圈子 ------ onFailResponse ------ " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error)
            {
                UtilsToast.showToast(mContext, "网络错误，加入失败");
                Log.e("wqq", "加入圈子 ------ onErrorResponse ------ " + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanJoinCircle.class, mResponseListener);

    }

    /**
     * Sends a follow request for circle id. On success only the bean's follower flag is set and
     * that single row rebinds; failures and errors produce no feedback.
     */
    public void attentionCircle(final BeanHomeHotCircle.DataBean bean, final String id, final int position){
        VolleyResponseListener<BeanUploadAttention> mResponseListener = new VolleyResponseListener<BeanUploadAttention>()
        {
            @Override
            public void configParams(Map<String, String> params)
            {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadAttention response)
            {
                bean.setIs_follower(1);
                notifyItemChanged(position);
            }


            @Override
            public void onFailResponse(Context context, String failMsg)
            {
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error)
            {
            }
        };
        VolleyRequestManager.add(mContext, BeanUploadAttention.class, mResponseListener);
    }

    private void setUser(PileLayout pileLayout,List<BeanHomeHotCircle.DataBean.EncircleUserInfoBean> list)
    {
        // Cleared first because a recycled row still holds the avatars of its previous item.
        pileLayout.removeAllViews();
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // Caps the pile at five avatars: a list of 8 shows 5, a list of 3 shows 3, and an empty
        // list leaves the pile empty.
        int n =list.size()<=5?list.size():5;
        for (int i = 0; i < n; i++)
        {
            CircleImageView view = (CircleImageView) mInflater.inflate(R.layout.item_big_praise, pileLayout, false);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(mContext, list.get(i).getUser_avatar(), view, "", UtilDpOrPx.dip2px(mContext, 26), UtilDpOrPx.dip2px(mContext, 26));
            pileLayout.addView(view);
        }
    }

    /**
     * Builds and centres a new notice popup over view unless one is already showing, in which case
     * the call does nothing. youcan replaces the terms text only when it is non-empty, and price
     * is shown after the currency sign on the join button. Join starts the payment activity for a
     * result with the circle id and row position, then closes the popup; cancel only closes it.
     */
    public void showJoinNotice(View view, String price, final String id, final int position, String youcan) {
        if(commonPopupWindow == null || !commonPopupWindow.isShowing()) {
            View upView = LayoutInflater.from(mContext).inflate(R.layout.pop_circle_join_notice, null);
            final TextView tvJoin = upView.findViewById(R.id.tv_join);
            final TextView tvYouCan = upView.findViewById(R.id.tv_you_can);
            // Measured before the builder runs, so the popup is sized to the content's measured
            // width and height.
            CommonUtils.measureWidthAndHeight(upView);
            commonPopupWindow = new CommonPopupWindow.Builder(mContext)
                    .setView(upView)
                    .setWidthAndHeight(upView.getMeasuredWidth(), upView.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)
                    .setAnimationStyle(R.style.AnimUp)
                    .create();
            if(!TextUtils.isEmpty(youcan)){
                tvYouCan.setText(youcan);
            }
            tvJoin.setText("¥"+price+"/加入圈子");
            upView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonPopupWindow.dismiss();
                }
            });
            upView.findViewById(R.id.tv_join).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PayMoneyToCircleActivity.class);
                    intent.putExtra("circle_id", id);
                    intent.putExtra("pos", position);
                    ((Activity) mContext).startActivityForResult(intent, 1009);
                    commonPopupWindow.dismiss();
                }
            });
            commonPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }
}
