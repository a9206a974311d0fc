/*
 * Lists users related to one circle and lets a member of that circle invite any listed user who
 * has not yet joined. Each row shows a time, a name, a description and a round 44dp avatar. The
 * invite label shows only when the caller has set loginIsMember to 1. For a member, the label
 * reads as an invite or as already joined, depending on the row's is_encircle_user flag. Tapping
 * the label on a row that has not joined opens an invitation pop-up. The pop-up's callback hands
 * the inviter name, the text and the banner colour to createInvitationEncircle, which sends the
 * request and closes the pop-up once a non-null response arrives. Tapping the avatar opens either
 * the logged-in user's own page or that user's page.
 */
package com.garmeza.adapter.pincircle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.circle.CircleUsInvitationLettersPop;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.http.circle.BeanCircleFindData;
import com.garmeza.bean.http.circle.BeanCreateInvitationEncircle;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class AdapterCircleFindData extends RecyclerArrayAdapter<BeanCircleFindData.DataBean.RelevantListBean> {

    private Context mContext;
    /**
     * Circle that every invitation from this adapter is sent for; it is fixed at construction.
     */
    private String circleId;
    /**
     * A value of 1 marks the logged-in user as a member of the circle. Any other value, including
     * the default 0 before setLoginIsMember is called, hides the invite label.
     */
    private int loginIsMember;

    public AdapterCircleFindData(Context context, String circleId) {
        super(context);
        this.mContext = context;
        this.circleId = circleId;
    }

    /**
     * Only rows bound after this call see the new value; rows already on screen keep their label
     * until they are bound again.
     */
    public void setLoginIsMember(int loginIsMember) {
        this.loginIsMember = loginIsMember;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FindDataViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_circle_find_data, parent, false));
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        FindDataViewHolder viewHolder = (FindDataViewHolder) holder;
        viewHolder.time.setText(mObjects.get(position).getAdd_time());
        viewHolder.name.setText(mObjects.get(position).getUser_name());
        viewHolder.des.setText(mObjects.get(position).getDesc());
        GlideUtils.loadCircleImage(mContext, mObjects.get(position).getUser_avatar(), viewHolder.avatar, "", UtilDpOrPx.dip2px(mContext, 44), UtilDpOrPx.dip2px(mContext, 44));
        // For a member, is_encircle_user 0 gives green text inviting the user to join; any other
        // value gives grey text saying the user has joined.
        if (loginIsMember == 1) {
            if (mObjects.get(position).getIs_encircle_user() == 0) {
                viewHolder.inview.setText("邀请加入");
                viewHolder.inview.setTextColor(Color.parseColor("#00c89a"));
            } else {
                viewHolder.inview.setText("已加入");
                viewHolder.inview.setTextColor(Color.parseColor("#C8C8C8"));
            }
        } else { //如果登陆者不是成员
            // INVISIBLE rather than GONE keeps the label's space in the row, so the other views
            // sit in the same place for members and non-members.
            viewHolder.inview.setVisibility(View.INVISIBLE);
        }
        viewHolder.inview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on a joined row does nothing, so the pop-up opens only for users who have
                // not joined. The flag is read from the list entry when the tap happens.
                if (mObjects.get(position).getIs_encircle_user() != 0) {
                    return;
                }
                // A new pop-up is made on each tap. The same instance is passed on to the request,
                // so that a successful response can dismiss it.
                final CircleUsInvitationLettersPop circleUsInvitationLettersPop = new CircleUsInvitationLettersPop(mContext);
                circleUsInvitationLettersPop.showPop();
                circleUsInvitationLettersPop.setInvateListener(new CircleUsInvitationLettersPop.InvateListener() {
                    @Override
                    public void invate(String inviterName, String invitation, int bannerColor) {
                        // The invited user's id comes from the row; the circle id comes from the
                        // constructor.
                        createInvitationEncircle(mObjects.get(position).getUser_id(), circleId, inviterName, invitation, bannerColor, circleUsInvitationLettersPop);
                    }
                });
            }
        });

        viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the row's user id equals the logged-in user's id, the user's own profile
                // screen opens; otherwise the other-user page opens for that id.
                if (mObjects.get(position).getUser_id().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(mContext, ActivitySelf.class);
                    mContext.startActivity(edite);
                } else {
                   OtherPeopleActivity.startOtherPeopleActivity(mContext,mObjects.get(position).getUser_id());
                }
            }
        });
    }

    /**
     * Looks up the five row views once per holder, so binding only has to set their contents.
     */
    class FindDataViewHolder extends BaseViewHolder<BeanCircleFindData.DataBean.RelevantListBean> {
        TextView time;
        TextView name;
        TextView des;
        TextView inview;
        ImageView avatar;

        public FindDataViewHolder(View itemView) {
            super(itemView);
            time = $(R.id.item_circle_find_data_time);
            name = $(R.id.item_circle_find_data_name);
            des = $(R.id.item_circle_find_data_des);
            inview = $(R.id.item_circle_find_data_invite);
            avatar = $(R.id.item_circle_find_data_avatar);
        }
    }

    /**
     * 邀请用户加入圈子
     */
    private void createInvitationEncircle(final String userId, final String encircleId, final String name, final String content, final int bannerColor, final CircleUsInvitationLettersPop circleUsInvitationLettersPop) {
        VolleyResponseListener mResponseListener = new VolleyResponseListener<BeanCreateInvitationEncircle>() {

            @Override
            public void configParams(Map<String, String> params) {
                // With no logged-in user, no parameters are added and the request goes out with an
                // empty map.
                if (Constant.mUserData != null) {
                    params.put("user_id", userId);
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("encircle_id", encircleId);
                    params.put("type", "0");
                    params.put("is_send_invitation", "1");
                    params.put("inviter_name", name);
                    params.put("invitation", content);
                    // String.valueOf gives the signed decimal text of the int, so a colour such as
                    // 0xFF00C89A is sent as -16725862.
                    params.put("banner_color", String.valueOf(bannerColor));
                    Log.e("tag", "邀请好友成为圈子加入者-------configParams-------" + params);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanCreateInvitationEncircle response) {
                Log.e("tag", "邀请好友成为圈子加入者-------onSuccessResponse-------" + response);
                // Only a non-null response closes the pop-up and shows the toast saying the invite
                // was sent and is awaiting the other user's consent. A null response leaves the
                // pop-up open.
                if (response != null) {
                    Log.e("TAG", "成功了");
                    circleUsInvitationLettersPop.disMiss();
                    UtilsToast.showToast(context,"邀请成功,等待对方同意");
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("tag", "邀请好友成为圈子加入者-------onFailResponse-------" + failMsg);
                // A server-reported failure shows the server's own message, and the pop-up stays
                // open.
                UtilsToast.showToast(context,failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "邀请好友成为圈子加入者-------onErrorResponse-------" + error);
                // A Volley error shows a generic failure toast, and the pop-up stays open.
                UtilsToast.showToast(context,"操作失败");
            }
        };
        // Queues the request; the listener above supplies the parameters and receives the outcome.
        VolleyRequestManager.add(mContext, BeanCreateInvitationEncircle.class, mResponseListener);
    }


}
