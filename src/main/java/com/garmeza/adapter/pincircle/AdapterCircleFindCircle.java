/*
 * Shows recommended circles as cards in a RecyclerArrayAdapter, each with banner, avatar, name,
 * description and a join label that depends on membership and join type. The constructor sizes the
 * banner once for every row; OnBindViewHolder applies that size, loads the images, and sets or
 * restores the label's margins so recycled holders don't keep another row's layout. A tap on the
 * card opens the circle. A tap on the join area either calls joinCircle for free or apply-to-join
 * circles or starts the payment screen for paid ones. A successful free join updates the mObjects
 * entry and refreshes the list.
 */
package com.garmeza.adapter.pincircle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.ActivityPayMoneyToCircle;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.bean.http.circle.BeanJoinCircle;
import com.garmeza.bean.http.circle.BeanSimilarCircle;
import com.garmeza.common.Constant;
import com.garmeza.fragment.RongCloud.utils.ScreenUtil;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.garmeza.util.WindowUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/***
 * 发现接口--发现圈子--适配器
 */
public class AdapterCircleFindCircle extends RecyclerArrayAdapter<BeanSimilarCircle.DataBean> {
    private Context mContext;
    private LinearLayout.LayoutParams params;
    /**
     * Banner height in pixels, kept as a double until it is cast for params.
     */
    private double imageH;
    private int screenW;

    public AdapterCircleFindCircle(Context context) {
        super(context);
        this.mContext = context;
        screenW = ScreenUtil.getScreenWidth(mContext);
        // If 8dp converts to 24px on a 1080px screen, the height is (1080 - 24) * 0.567 / 2 =
        // 299.376, cast to 299px below, and the width is 1056 / 2 = 528px.
        imageH = (WindowUtils.getScreenWith(context) - UtilDpOrPx.dip2px(context, 8)) * 0.567 / 2;
        //宽度是屏幕宽度减8dp，再除以2
        params = new LinearLayout.LayoutParams((WindowUtils.getScreenWith(context) - UtilDpOrPx.dip2px(context, 8)) / 2, (int) imageH);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CircleContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_circle_recommend, parent, false));
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        final CircleContentViewHolder viewHolder = (CircleContentViewHolder) holder;
        viewHolder.backGround.setLayoutParams(params);
        GlideUtils.loadImage(mContext, mObjects.get(position).getBanner_image(), viewHolder.backGround, "",
                UtilDpOrPx.dip2px(mContext, screenW / 2), UtilDpOrPx.dip2px(mContext, screenW / 2));

        GlideUtils.loadImage(mContext, mObjects.get(position).getImage(), viewHolder.avatar, "", UtilDpOrPx.dip2px(mContext, 28f),
                UtilDpOrPx.dip2px(mContext, 28f));
        viewHolder.name.setText(mObjects.get(position).getName());
        viewHolder.des.setText(mObjects.get(position).getDscribing_content());
        // Non-members get back the margins captured when the holder was inflated, because a holder
        // recycled from a member row still carries the 14dp left margin set in the else branch;
        // the invite icon is shown again for the same reason.
        if (mObjects.get(position).getIs_encircle_user() == 0) {
            viewHolder.identity.setTextColor(Color.parseColor("#19084a"));
            RelativeLayout.LayoutParams identityParams = (RelativeLayout.LayoutParams) viewHolder.identity.getLayoutParams();
            int[] m = viewHolder.identityMargins;
            identityParams.setMargins(m[0], m[1], m[2], m[3]);
            viewHolder.identity.setLayoutParams(identityParams);
            viewHolder.inviteIv.setVisibility(View.VISIBLE);
            // Join types "0", "1" and "2" map to apply, free and paid labels; no other value sets
            // the text.
            if (mObjects.get(position).getJoin_type().equals("0")) {//申请
                viewHolder.identity.setText("申请加入");
            } else if (mObjects.get(position).getJoin_type().equals("1")) {//免费
                viewHolder.identity.setText("加入");
            } else if (mObjects.get(position).getJoin_type().equals("2")) {//付费
                viewHolder.identity.setText("付费进圈");
            }
        } else {
            // Members get a fixed 14dp left margin, grey 已加入 text and no invite icon.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.identity.getLayoutParams();
            params.setMargins(UtilDpOrPx.dip2px(mContext, 14), 0, 0, 0);
            viewHolder.identity.setLayoutParams(params);
            viewHolder.identity.setText("已加入");
            viewHolder.identity.setTextColor(Color.parseColor("#777777"));
            viewHolder.inviteIv.setVisibility(View.GONE);
        }

        // Both click listeners read mObjects at click time, using the position captured at bind.
        viewHolder.total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CircleHomeActivity.class);
                intent.putExtra("id", mObjects.get(position).getId());
                mContext.startActivity(intent);
            }
        });

        viewHolder.toCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the join area do nothing for members. Free and apply types go through
                // joinCircle with type "1" or "0". The paid type opens ActivityPayMoneyToCircle
                // with the circle id and row position; it uses request code 1009, and the cast
                // needs mContext to be an Activity.
                if (mObjects.get(position).getIs_encircle_user() == 0) {
                    if (mObjects.get(position).getJoin_type().equals("1")) {
                        joinCircle(mObjects.get(position).getId(), "1", position);
                    } else if (mObjects.get(position).getJoin_type().equals("0")) {
                        joinCircle(mObjects.get(position).getId(), "0", position);
                    } else if (mObjects.get(position).getJoin_type().equals("2")) {
                        Intent intent = new Intent(mContext, ActivityPayMoneyToCircle.class);
                        intent.putExtra("circle_id", mObjects.get(position).getId());
                        intent.putExtra("pos", position);
                        ((Activity) mContext).startActivityForResult(intent, 1009);
                    }
                }
            }
        });

    }

    class CircleContentViewHolder extends BaseViewHolder<BeanSimilarCircle.DataBean> {

        ImageView backGround;
        ImageView avatar;
        TextView name;
        TextView des;
        CardView total;
        TextView identity;
        RelativeLayout toCircle;
        ImageView inviteIv;
        /**
         * Margins of the identity label as inflated, in left, top, right, bottom order, used to
         * undo the member-row margin on recycled holders.
         */
        int[] identityMargins;

        public CircleContentViewHolder(View itemView) {
            super(itemView);
            backGround = itemView.findViewById(R.id.item_circle_recommend_background);
            avatar = itemView.findViewById(R.id.item_circle_recommend_avatar);
            name = itemView.findViewById(R.id.item_circle_recommend_name);
            des = itemView.findViewById(R.id.item_circle_recommend_des);
            total = itemView.findViewById(R.id.item_circle_recommend_total);
            identity = itemView.findViewById(R.id.item_circle_recommend_identity);
            toCircle = itemView.findViewById(R.id.item_circle_recommend_tocirvle);
            inviteIv = itemView.findViewById(R.id.item_circle_recommend_iv);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) identity.getLayoutParams();
            identityMargins = new int[]{lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin};
        }
    }

    /**
     * type decides only how success is handled, since both types send the same parameters. "1"
     * (free join) marks the row as a member, refreshes the list and opens the circle. Any other
     * type shows a pending-review toast. A failure shows the server message. A network error
     * shows an error toast.
     */
    public void joinCircle(final String id, final String type, final int position) {
        VolleyResponseListener<BeanJoinCircle> mResponseListener = new VolleyResponseListener<BeanJoinCircle>() {

            @Override
            public void configParams(Map<String, String> params) {
                // Both join types send only the circle id and the signed-in user's id, so
                // Constant.mUserData must be set before the tap.
                params.put("encircle_id", id);
                params.put("login_user_id", Constant.mUserData.id);
                Log.e("wqq", "加入圈子 ------ joinCircle ------ " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanJoinCircle response) {
                if (type.equals("1")) {
                    // Marking the entry as a member and refreshing makes the card rebind as 已加入
                    // with the invite icon hidden, and later taps on the join area are ignored.
                    mObjects.get(position).setIs_encircle_user(1);
                    notifyDataSetChanged();

                    Intent intent = new Intent(context, CircleHomeActivity.class);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                } else {
                    // For apply-to-join the entry stays a non-member, so the card keeps showing
                    // 申请加入.
                    UtilsToast.showToast(mContext, "申请成功，待审核");
                }
                Log.e("wqq", "加入圈子 ------ onSuccessResponse ------ ");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Neither failure path changes mObjects, so the card keeps its join label and can
                // be tapped again.
                UtilsToast.showToast(mContext, failMsg);
                Log.e("wqq", "加入圈子 ------ onFailResponse ------ " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(mContext, "网络错误，加入失败");
                Log.e("wqq", "加入圈子 ------ onErrorResponse ------ " + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanJoinCircle.class, mResponseListener);
    }
}
