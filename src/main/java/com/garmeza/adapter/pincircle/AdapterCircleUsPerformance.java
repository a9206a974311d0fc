/*
 * Shows a ranked list of circle members: each row gets the name, coin count, rights text, invite,
 * publish, interaction and praise counts, an avatar, a badge for the top three and a follow
 * button. Tapping the follow button calls followAndCancle, which queues a follow or unfollow
 * request through VolleyRequestManager; on success it flips the row's is_follow and redraws the
 * list. Tapping the avatar opens ActivitySelf for the signed-in user's own row, or
 * OtherPeopleActivity for anyone else. editeCircleCard opens a centered popup for editing a
 * member's remark and dims the host window through backgroundAlpha while it is open. editeFinish
 * sends the remark with circleId; on success it stores the remark in the row bean, redraws and
 * closes the popup.
 */
package com.garmeza.adapter.pincircle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.bean.http.circle.BeanEditeCard;
import com.garmeza.bean.http.circle.BeanPerformanceRanking;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/**
 * Rows live in the inherited mObjects list, and a row's index is its rank, which decides whether
 * it gets a badge.
 */
public class AdapterCircleUsPerformance extends RecyclerArrayAdapter<BeanPerformanceRanking.DataBean> {

    private Context mContext;
    private int type;
    /**
     * The host window whose attributes backgroundAlpha changes, so it must be non-null before
     * editeCircleCard runs.
     */
    private Window window;
    /**
     * The view the remark popup is shown over; showAtLocation needs it attached to a window.
     */
    private View parentView;
    private View totalView;
    /**
     * Sent as encircle_id with each remark edit.
     */
    private String circleId;

    public AdapterCircleUsPerformance(Context context, int type, Window window, View parentView, View view, String circleId) {
        super(context);
        this.mContext = context;
        this.type = type;
        this.window = window;
        this.parentView = parentView;
        this.totalView = view;
        this.circleId = circleId;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the item view itself.
        return new PerformanceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_circleus_performance, parent, false));

    }

    @Override
    public void OnBindViewHolder(final BaseViewHolder holder, final int position) {

        super.OnBindViewHolder(holder, position);

        final PerformanceViewHolder viewHolder = (PerformanceViewHolder) holder;

        viewHolder.name.setText(mObjects.get(position).getUser_name());
        viewHolder.tv_coin.setText(mObjects.get(position).getPinbi_numbers());
        viewHolder.tv_rate.setText(mObjects.get(position).getUser_rights_interests());
        viewHolder.invite.setText(String.valueOf(mObjects.get(position).getInvitation_count()));
        viewHolder.publish.setText(String.valueOf(mObjects.get(position).getPut_count()));
        viewHolder.interactive.setText(String.valueOf(mObjects.get(position).getCommon_count()));
        viewHolder.sell.setText(String.valueOf(mObjects.get(position).getPraise_count()));

        GlideUtils.loadCircleImage(mContext, mObjects.get(position).getUser_avatar(), viewHolder.avatar, "", UtilDpOrPx.dip2px(mContext, 44), UtilDpOrPx.dip2px(mContext, 44));

        // The signed-in user's own row hides the follow button with INVISIBLE rather than GONE, so
        // the row layout keeps its shape. equals is called on the row id, so every row must carry
        // a non-null id.
        if (mObjects.get(position).getId().equals(Constant.mUserData.id)) {

            viewHolder.fellow.setVisibility(View.INVISIBLE);

        } else {

            viewHolder.fellow.setVisibility(View.VISIBLE);

        }

        // An is_follow of 0 means not followed, and any other value shows the followed label. Text
        // and color are set on every bind, even when the button is hidden, because holders are
        // reused.
        if (mObjects.get(position).getIs_follow() == 0) {

            viewHolder.fellow.setText("关注");
            viewHolder.fellow.setTextColor(Color.parseColor("#00c89a"));

        } else {

            viewHolder.fellow.setText("已关注");
            viewHolder.fellow.setTextColor(Color.parseColor("#C8C8C8"));

        }

        // Only indexes 0, 1 and 2 get a medal: index 0 gets ic_circle_ranking_1, index 1 gets
        // ic_circle_ranking_2 and index 2 gets ic_circle_ranking_3. From index 3 on the badge is
        // made INVISIBLE so the rows stay aligned.
        if (position < 3) {

            viewHolder.num.setVisibility(View.VISIBLE);

            switch (position) {

                case 0:
                    viewHolder.num.setImageResource(R.drawable.ic_circle_ranking_1);
                    break;

                case 1:
                    viewHolder.num.setImageResource(R.drawable.ic_circle_ranking_2);
                    break;

                case 2:
                    viewHolder.num.setImageResource(R.drawable.ic_circle_ranking_3);
                    break;

                default:
                    break;

            }

        } else {

            viewHolder.num.setVisibility(View.INVISIBLE);

        }

        viewHolder.fellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row's current is_follow is passed as status and sent as is_cancel_follow, so
                // 0 asks to follow and 1 asks to cancel.
                followAndCancle(mObjects.get(position).getId(), mObjects.get(position).getIs_follow(), viewHolder.fellow, position);

            }
        });

        viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mObjects.get(position).getId().equals(Constant.mUserData.id)) {

                    Intent edite = new Intent(mContext, ActivitySelf.class);
                    mContext.startActivity(edite);

                } else {

                    OtherPeopleActivity.startOtherPeopleActivity(mContext, mObjects.get(position).getId());

                }

            }
        });

    }

    /**
     * Builds a listener whose configParams fills in both user ids and the status as a string (for
     * example, status 1 gives "1"), then hands it to VolleyRequestManager.add, which delivers the
     * result to the listener. Only a success changes the button or the bean; the fail and error
     * callbacks leave both as they were.
     */
    public void followAndCancle(final String user_id, final int status, final TextView view, final int position) {

        VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("active_user_id", Constant.mUserData.id);
                params.put("passive_user_id", user_id);
                params.put("is_cancel_follow", status + "");
            }

            @Override
            public void onSuccessResponse(Context context, BeanAttentionUser response) {

                // status is the value captured when the button was tapped, so success toggles from
                // it: 0 becomes followed with is_follow 1, and anything else becomes unfollowed
                // with is_follow 0.
                if (status == 0) {

                    view.setText("已关注");
                    view.setTextColor(Color.parseColor("#C8C8C8"));

                    mObjects.get(position).setIs_follow(1);

                } else {

                    view.setText("关注");
                    view.setTextColor(Color.parseColor("#00c89a"));

                    mObjects.get(position).setIs_follow(0);

                }

                // The direct setText updates the tapped button at once, and the full redraw makes
                // every other row read the new is_follow as well.
                notifyDataSetChanged();

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        };

        VolleyRequestManager.add(mContext, BeanAttentionUser.class, mResponseListener);

    }

    /**
     * Looks up each row's views once per holder through BaseViewHolder's $ helper; num is the view
     * that receives the rank badge.
     */
    class PerformanceViewHolder extends BaseViewHolder<BeanPerformanceRanking.DataBean> {

        TextView name;
        TextView invite;
        TextView publish;
        TextView interactive;
        TextView sell;
        TextView fellow;

        TextView tv_rate;
        TextView tv_coin;

        ImageView performance;
        ImageView avatar;
        ImageView num;

        RelativeLayout total;

        public PerformanceViewHolder(View itemView) {
            super(itemView);

            name = $(R.id.item_circle_performance_name);
            invite = $(R.id.item_circle_performance_invite);
            publish = $(R.id.item_circle_performance_publish);
            interactive = $(R.id.item_circle_performance_interactive);
            sell = $(R.id.item_circle_performance_sell);
            fellow = $(R.id.item_circle_performance_fellow);
            performance = $(R.id.item_circle_performance);
            avatar = $(R.id.item_circle_performance_avatar);
            num = $(R.id.item_circle_performance);
            total = $(R.id.item_circle_performance_total);
            tv_rate = $(R.id.tv_rate);
            tv_coin = $(R.id.tv_coin);

        }
    }

    /**
     * Fills a popup with the member's name, avatar and any existing remark, dims the window while
     * it is open, and routes Finish to editeFinish only when the text is not empty.
     */
    public void editeCircleCard(final BeanPerformanceRanking.DataBean bean, final int position) {

        View edite = LayoutInflater.from(mContext).inflate(R.layout.circle_edite_card, null);

        final TextView cancle = (TextView) edite.findViewById(R.id.circle_edite_cancle);
        final TextView finish = (TextView) edite.findViewById(R.id.circle_edite_finish);
        final EditText content = (EditText) edite.findViewById(R.id.circle_edite_content);
        TextView editeName = (TextView) edite.findViewById(R.id.circle_edite_name);
        ImageView editeAvatar = (ImageView) edite.findViewById(R.id.circle_edite_avatar);

        final PopupWindow editePop = new PopupWindow(edite);
        editePop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        editePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        editePop.setBackgroundDrawable(new BitmapDrawable());
        // Focusable lets the EditText inside the popup take keyboard input.
        editePop.setFocusable(true);
        editePop.setOutsideTouchable(false);
        editePop.setTouchable(true);
        editePop.update();
        // Centered over parentView and moved up by 100 pixels.
        editePop.showAtLocation(parentView, Gravity.CENTER, 0, -100);

        // equals is called on the remark, so it must be non-null. An existing remark is prefilled
        // with the cursor placed after its last character.
        if(!bean.getRemark().equals("")){

            content.setText(bean.getRemark());
            content.setSelection(content.getText().length());

        }

        // The dismiss listener below sets alpha back to 1, so every way of closing the popup
        // (cancel or a successful save) removes the dim.
        if (editePop.isShowing()) {

            backgroundAlpha(0.25f);

        }

        editePop.setOnDismissListener(new PopupWindow.OnDismissListener() {//popupwindow消失监听
            @Override
            public void onDismiss() {

                backgroundAlpha(1f);

            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editePop.dismiss();

            }
        });

        editeName.setText(bean.getUser_name());
        GlideUtils.loadCircleImage(mContext, bean.getUser_avatar(), editeAvatar, "", UtilDpOrPx.dip2px(mContext, 61), UtilDpOrPx.dip2px(mContext, 61));

        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The Finish color only ever moves to the highlight, so the click handler checks
                // the length again before saving.
                if (s.length() > 0) {

                    finish.setTextColor(Color.parseColor("#4a90e2"));

                }

            }
        });

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (content.getText().toString().length() > 0) {

                    editeFinish(bean, content.getText().toString(), editePop);

                } else {

                    // Empty input shows a toast and sends no request.
                    UtilsToast.showToast(mContext, "请输入内容");

                }
            }
        });

    }

    /**
     * Parameters are added only when Constant.mUserData is non-null. On success the remark is
     * stored in the bean, the list is redrawn and the popup is closed, which also clears the dim.
     * On fail or error a toast is shown and the popup stays open, so the user can try again.
     */
    public void editeFinish(final BeanPerformanceRanking.DataBean bean, final String content, final PopupWindow popup) {

        VolleyResponseListener<BeanEditeCard> mResponseListener = new VolleyResponseListener<BeanEditeCard>() {
            @Override
            public void configParams(Map<String, String> params) {

                if (Constant.mUserData != null) {

                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("encircle_id", circleId);
                    params.put("remark", content);
                    params.put("user_id", bean.getId());

                }

            }

            @Override
            public void onSuccessResponse(Context context, BeanEditeCard response) {

                bean.setRemark(content);
                notifyDataSetChanged();
                disMissPopup(popup);

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

                UtilsToast.showToast(mContext, "保存失败");

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

                UtilsToast.showToast(mContext, "保存失败");

            }
        };

        VolleyRequestManager.add(mContext, BeanEditeCard.class, mResponseListener);

    }

    public void disMissPopup(PopupWindow popup) {

        if (popup != null) {

            popup.dismiss();

        }

    }

    /**
     * A value of exactly 1 clears FLAG_DIM_BEHIND and any other value adds it: 0.25f dims the
     * window to 0.25 alpha, and 1f restores it. setAttributes is what applies the new alpha.
     */
    public void backgroundAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(lp);

    }

}
