/*
 * Binds recommended circles into cards in a recycler list and lets the user join them from the
 * card. Each bind fills the banner and text, then picks the join button's label from the row's
 * membership, application and join-type fields. It then rebuilds up to five member avatars through
 * setPileLayout, which reads the shared encircleInfo field. A tap on the button either sends a
 * join request with joinCircle, whose response removes or updates the row it finds again by id, or
 * opens a paid-join popup that starts a payment screen for a result.
 */
package com.garmeza.adapter.pincircle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.bean.BeanFindRecommend;
import com.garmeza.bean.http.circle.BeanJoinCircle;
import com.garmeza.common.Constant;
import com.garmeza.customview.CircleImageView;
import com.garmeza.customview.PileLayout;
import com.garmeza.pay.PayMoneyToCircleActivity;
import com.garmeza.util.CommonUtils;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.PopupWindow.CommonPopupWindow;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

/**
 * Rows are held in the base class's mObjects list, which joinCircle both reads and changes through
 * remove, so a position captured at bind time may no longer match the same row.
 */
public class AdapterFragmentCircleRecommend extends RecyclerArrayAdapter<BeanFindRecommend.DataBean> {
    private Context mContext;
    private Fragment fragment;
    private CommonPopupWindow commonPopupWindow;
    private CircleRecomendListener recomendListener;
    /**
     * Avatar list of the row being bound; OnBindViewHolder sets it just before setPileLayout reads
     * it, so it holds whichever row was bound last, not the row a given holder shows.
     */
    private List<BeanFindRecommend.DataBean.EncircleUserInfoBean> encircleInfo;

    public AdapterFragmentCircleRecommend(Context context, Fragment fragment) {
        super(context);
        mContext = context;
        this.fragment = fragment;
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView adds the item view itself.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CircleContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_circle_contents, parent, false));
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);

        final CircleContentViewHolder viewHolder = (CircleContentViewHolder) holder;
        // dataBean and position are captured by the listeners below, so a later click acts on the
        // row as it was bound, even if the list has changed since.
        final BeanFindRecommend.DataBean dataBean = mObjects.get(position);

        GlideUtils.loadImage(mContext, dataBean.getBanner_image(), viewHolder.backGround);

        viewHolder.name.setText(dataBean.getName());
        // des shows the member count and identity shows the content count, whatever the view names
        // suggest.
        viewHolder.des.setText(dataBean.getCount_user());

        // Concatenating with an empty string turns the count into text; a bare int passed to
        // setText would be read as a string resource id.
        viewHolder.identity.setText(dataBean.getCount_content() + "");
        viewHolder.circle_hoster.setText(dataBean.getCreate_user_name());

        // The join button shows only for non-members (flag 0). If an application is already
        // pending, it shows the under-review text. Otherwise join type "0" asks for an
        // application, and any other type, including paid type "2", offers a direct join.
        if (dataBean.getIs_encircle_user() == 0) {
            viewHolder.ll_type.setVisibility(View.VISIBLE);
            viewHolder.iv_type_icon.setImageResource(R.drawable.ic_join_in);
            if (dataBean.getIs_encircle_apply() == 0) {
                if (dataBean.getJoin_type().equals("0")) {
                    viewHolder.tv_type_name.setText("申请加入");
                } else {
                    viewHolder.tv_type_name.setText("加入");
                }
            } else {
                viewHolder.tv_type_name.setText("审核中");
            }
        } else {
            viewHolder.ll_type.setVisibility(View.GONE);
        }

        // Must be assigned before setPileLayout runs, because that method reads this field instead
        // of taking the list as an argument.
        encircleInfo = dataBean.getEncircle_user_info();
        setPileLayout(viewHolder.pl_member);

        // Both the avatar strip and the whole card open this row's circle home: one through
        // CircleHomeActivity.start and the other through an explicit intent with the id extra.
        viewHolder.pl_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleHomeActivity.start(mContext, dataBean.getId());
            }
        });

        //整个布局注册监听跳转圈子首页
        viewHolder.total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CircleHomeActivity.class);
                intent.putExtra("id", dataBean.getId());
                mContext.startActivity(intent);

            }
        });

        //加入圈子
        viewHolder.ll_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Join types route three ways: "1" and "0" go straight to joinCircle with that
                // type, and "2" opens the paid notice with the price. Any other type does nothing.
                // Once an application is recorded, a tap only shows the already-applied toast.
                if (dataBean.getIs_encircle_apply() == 0) {
                    if (dataBean.getJoin_type().equals("1")) {
                        joinCircle(dataBean.getId(), "1", position);
                    } else if (dataBean.getJoin_type().equals("0")) {
                        joinCircle(dataBean.getId(), "0", position);
                    } else if (dataBean.getJoin_type().equals("2")) {
                        showJoinNotice(viewHolder.total,
                                dataBean.getJoin_type_info().getPay_price(),
                                dataBean.getId(),
                                position,
                                "1.此圈子需付费加入，付费成功后，您的圈内互动都将计入圈贡献统计，并有机会获得圈主打赏。 \n\n2.付费后，虚拟商品原则上不予退款。\n\n3.发现违反法律法规的圈子，请勿加入，并举报。"
                        );
                    }
                } else {
                    UtilsToast.showToast(mContext, "已申请加入");
                }
            }
        });
    }

    /**
     * 设置圈子成员
     * @param pileLayout
     */
    private void setPileLayout(PileLayout pileLayout) {
        // Holders are recycled, so avatars left from the previous row must be cleared before new
        // ones are added.
        pileLayout.removeAllViews();

        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // At most five avatars are shown: 8 members give 5, 3 members give 3, and an empty list
        // adds none.
        int limit = (encircleInfo.size() <= 5) ? encircleInfo.size() : 5;
        for (int i = 0; i < limit; i++) {
            // Inflated with the pile as parent so its layout params apply, but not attached, since
            // addView below attaches it.
            CircleImageView imageView = (CircleImageView) mInflater.inflate(R.layout.item_praise, pileLayout, false);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Each avatar is requested at 26dp square, converted to pixels for this screen.
            GlideUtils.loadImage(mContext, encircleInfo.get(i).getUser_avatar(),
                    imageView, "",
                    UtilDpOrPx.dip2px(mContext, 26),
                    UtilDpOrPx.dip2px(mContext, 26));

            pileLayout.addView(imageView);
        }
    }

    /**
     * Sends a join request for circle id. A type of "1" means an immediate join. Any other type is
     * treated as an application awaiting review. The row is found again by id when the response
     * arrives.
     */
    public void joinCircle(final String id, final String type, final int position) {
        // The listener carries both the request fields and the three outcome callbacks;
        // VolleyRequestManager.add at the end sends the request, with the response parsed as
        // BeanJoinCircle.
        VolleyResponseListener<BeanJoinCircle> mResponseListener = new VolleyResponseListener<BeanJoinCircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("encircle_id", id);
                // Requires a logged-in user, since Constant.mUserData is read when the params are
                // built.
                params.put("login_user_id", Constant.mUserData.id);
                Log.e("wqq", "加入圈子 ------ joinCircle ------ " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanJoinCircle response) {
                // The row is looked up by circle id because the list may have shifted since the
                // tap. For example, if row 2 is removed after row 4 was tapped, the circle is
                // found at index 3. If the row is gone, index stays -1 and no row is touched.
                int index = -1;
                for (int i = 0; i < mObjects.size(); i++) {
                    if (id.equals(mObjects.get(i).getId())) {
                        index = i;
                        break;
                    }
                }
                // On a direct join the row leaves the recommendations, and the circle home opens
                // with JumpCircleType "0" using the callback's context.
                if (type.equals("1")) {
                    if (index >= 0) {
                        remove(index);
                    }

                    UtilsToast.showToast(mContext, "加入成功");
                    Intent intent = new Intent(context, CircleHomeActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("JumpCircleType", "0");
                    context.startActivity(intent);

                } else {
                    UtilsToast.showToast(mContext, "申请成功，待审核");

                    // Setting is_encircle_apply to 1 makes the next bind show the under-review
                    // label and turns taps into the already-applied toast.
                    if (index >= 0) {
                        mObjects.get(index).setIs_encircle_apply(1);
                    }
                    notifyDataSetChanged();
                }

                Log.e("wqq", "加入圈子 ------ onSuccessResponse ------ ");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Refusals show the server's own message, while transport errors below show a
                // fixed network-error text.
                UtilsToast.showToast(mContext, failMsg);
                Log.e("wqq", "加入圈子 ------ onFailResponse ------ " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(mContext, "网络错误，加入失败");
            }
        };

        VolleyRequestManager.add(mContext, BeanJoinCircle.class, mResponseListener);
    }

    /**
     * Holds the card's views, looked up once for each inflated item_circle_contents layout.
     */
    class CircleContentViewHolder extends BaseViewHolder<BeanFindRecommend.DataBean> {
        TextView name;
        TextView des;
        ImageView backGround;
        CardView total;
        TextView identity;
        TextView circle_hoster;

        LinearLayout ll_type;
        ImageView iv_type_icon;
        TextView tv_type_name;

        PileLayout pl_member;

        public CircleContentViewHolder(View itemView) {
            super(itemView);
            backGround = (ImageView) itemView.findViewById(R.id.item_circle_content_background);

            ll_type = (LinearLayout) itemView.findViewById(R.id.ll_type);
            iv_type_icon = (ImageView) itemView.findViewById(R.id.iv_type_icon);
            tv_type_name = (TextView) itemView.findViewById(R.id.tv_type_name);

            name = (TextView) itemView.findViewById(R.id.item_circle_content_name);
            des = (TextView) itemView.findViewById(R.id.item_circle_content_des);
            total = (CardView) itemView.findViewById(R.id.item_circle_content_total);
            identity = (TextView) itemView.findViewById(R.id.item_circle_content_identity);
            pl_member = (PileLayout) itemView.findViewById(R.id.pl_member);
            circle_hoster = (TextView) itemView.findViewById(R.id.item_circle_hoster);

        }
    }

    /**
     * Stores the callback that receives a row position for an attention action.
     */
    public void setRecomendListener(CircleRecomendListener recomendListener) {
        this.recomendListener = recomendListener;
    }

    /**
     * Callback that takes a row position for an attention action on a circle.
     */
    public interface CircleRecomendListener {
        void circleAttention(int position);
    }

    //申请加入圈子提醒
    public void showJoinNotice(View view, final String price, final String id, final int position, String youcan) {
        // A popup is built only when none is showing, so a repeated tap while it is open does
        // nothing instead of stacking a second window.
        if (commonPopupWindow == null || !commonPopupWindow.isShowing()) {

            final View upView = LayoutInflater.from(mContext).inflate(R.layout.pop_circle_join_notice, null);

            TextView tvJoin = (TextView) upView.findViewById(R.id.tv_join);
            TextView tvYouCan = (TextView) upView.findViewById(R.id.tv_you_can);
            // The content view is measured up front because the popup is sized from its measured
            // width and height.
            CommonUtils.measureWidthAndHeight(upView);
            commonPopupWindow = new CommonPopupWindow.Builder(mContext)
                    .setView(upView)
                    .setWidthAndHeight(upView.getMeasuredWidth(), upView.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)
                    .setAnimationStyle(R.style.AnimUp)
                    .create();

            // youcan replaces the layout's default notice text only when it is non-empty; null or
            // empty leaves the default in place.
            if (!TextUtils.isEmpty(youcan)) {
                tvYouCan.setText(youcan);
            }
            // For example, price "9.9" gives the label ¥9.9/加入圈子.
            tvJoin.setText("¥" + price +"/加入圈子");
            upView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonPopupWindow.dismiss();
                }
            });
            upView.findViewById(R.id.tv_join).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Payment starts for a result with request code 1009 on mContext cast to
                    // Activity, so the adapter must be built with an Activity context. The circle
                    // id and the row position travel as extras to the payment screen.
                    Intent intent = new Intent(mContext, PayMoneyToCircleActivity.class);
                    intent.putExtra("circle_id", id);
                    intent.putExtra("pos", position);
                    ((Activity)mContext).startActivityForResult(intent, 1009);

                    commonPopupWindow.dismiss();
                }
            });

            commonPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }
}
