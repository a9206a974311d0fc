/*
 * Shows a list of recommended users as cards, built on RecyclerArrayAdapter's mObjects list. Each
 * card shows an avatar with a certification badge, an optional content preview and a line about
 * who else follows the user. The card also has buttons to follow, unfollow or dismiss the user.
 * Taps on the avatar or the preview start other activities. Taps on the buttons queue Volley
 * requests through VolleyRequestManager, whose listeners put the parameters in and update mObjects
 * on success. Both requests identify the logged-in user by Constant.mUserData.id.
 */
package com.garmeza.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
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
import com.garmeza.app.ActivityGoodsShare;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.app.personal.ActivityDesireTopicDetailPerson;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.bean.http.home.BeanHomeCancleRecommend;
import com.garmeza.bean.http.home.BeanHomeRecommendFriends;
import com.garmeza.common.Constant;
import com.garmeza.fragment.RongCloud.utils.ScreenUtil;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.WindowUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class AdapterFriendsRecommend extends RecyclerArrayAdapter<BeanHomeRecommendFriends.DataBean> {

    /**
     * Used to inflate rows, load images through GlideUtils, start activities and queue requests,
     * so it must stay valid for as long as the adapter is in use.
     */
    private Context mContext;

    public AdapterFriendsRecommend(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still lets the row's layout params resolve.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_friends_recommend, parent, false);
        return new FriendViewHolder(view);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        // The base adapter binds first, then this method fills the card from mObjects at the same
        // position.
        super.OnBindViewHolder(holder, position);
        final FriendViewHolder viewHolder = (FriendViewHolder) holder;
        // Certification "0" hides the badge but keeps its space (INVISIBLE) and loads a plain 40
        // dp circle. "1" shows ic_user_certification and adds a border of width 1 in #FED430. Any
        // other value shows ordinary_certification with a plain circle.
        if (mObjects.get(position).getIs_certification().equals("0")) {
            viewHolder.certification.setVisibility(View.INVISIBLE);
            GlideUtils.loadCircleImage(mContext, mObjects.get(position).getUser_avatar(), viewHolder.avatar,
                    "", UtilDpOrPx.dip2px(mContext, 40), UtilDpOrPx.dip2px(mContext, 40));
        } else {
            if (mObjects.get(position).getIs_certification().equals("1")) {
                viewHolder.certification.setVisibility(View.VISIBLE);
                viewHolder.certification.setImageResource(R.drawable.ic_user_certification);
                GlideUtils.loadBorderCircleImg(mContext, mObjects.get(position).getUser_avatar(), viewHolder.avatar,
                        null, UtilDpOrPx.dip2px(mContext, 40), UtilDpOrPx.dip2px(mContext, 40), 1, "#FED430");
            } else {
                viewHolder.certification.setVisibility(View.VISIBLE);
                viewHolder.certification.setImageResource(R.drawable.ordinary_certification);
                GlideUtils.loadCircleImage(mContext, mObjects.get(position).getUser_avatar(), viewHolder.avatar,
                        "", UtilDpOrPx.dip2px(mContext, 40), UtilDpOrPx.dip2px(mContext, 40));
            }
        }
        // An empty main image collapses the preview with GONE, so the card shrinks rather than
        // leaving a blank area.
        if (TextUtils.isEmpty(mObjects.get(position).getContent_info().getMain_image()))
            viewHolder.image.setVisibility(View.GONE);
        else {
            viewHolder.image.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(mContext, mObjects.get(position).getContent_info().getMain_image(), viewHolder.image,
                    "", UtilDpOrPx.dip2px(mContext, WindowUtils.getScreenWith(mContext)), UtilDpOrPx.dip2px(mContext, 142));
        }
        // Title and description are hidden on the same rule, so a preview with only one of them
        // takes just that one line.
        if (TextUtils.isEmpty(mObjects.get(position).getContent_info().getTitle()))
            viewHolder.title.setVisibility(View.GONE);
        else {
            viewHolder.title.setVisibility(View.VISIBLE);
            viewHolder.title.setText(mObjects.get(position).getContent_info().getTitle());
        }
        if (TextUtils.isEmpty(mObjects.get(position).getContent_info().getDescription()))
            viewHolder.des.setVisibility(View.GONE);
        else {
            viewHolder.des.setVisibility(View.VISIBLE);
            viewHolder.des.setText(mObjects.get(position).getContent_info().getDescription());
        }
        // Builds the summary from the newest follower's name in quotes plus the follower count;
        // for example, name Ann and count 5 give "Ann"等5人也关注了TA.
        viewHolder.other.setText("\"" + mObjects.get(position).getNewest_follow_user_name() + "\"等" + mObjects.get(position).getUser_followed_count() + "人也关注了TA");
        // A tap on the avatar opens the recommended user's profile by user id.
        viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherPeopleActivity.startOtherPeopleActivity(mContext, mObjects.get(position).getUser_id());
            }
        });
        GlideUtils.loadImage(mContext, mObjects.get(position).getContent_info().getMain_image(), viewHolder.image, "", ScreenUtil.getScreenWidth(mContext), UtilDpOrPx.dip2px(mContext, 142));

        viewHolder.name.setText(mObjects.get(position).getUser_name());
        // isFellow 0 means the user is not followed yet: the button offers to follow, in #333333.
        // Any other value shows 已关注 in #777777. followAndCancle sets the same text and colour
        // pairs, so the two places must change together.
        if (mObjects.get(position).getIsFellow() == 0) {
            viewHolder.fellow.setText("+ 关注");
            viewHolder.fellow.setTextColor(Color.parseColor("#333333"));
        } else {
            viewHolder.fellow.setText("已关注");
            viewHolder.fellow.setTextColor(Color.parseColor("#777777"));
        }
        // The bean's current isFellow decides the request: 0 sends a follow (status 0) and
        // anything else sends a cancel (status 1).
        viewHolder.fellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mObjects.get(position).getIsFellow() == 0) {
                    followAndCancle(mObjects.get(position).getUser_id(), 0, position, viewHolder.fellow);
                } else {
                    followAndCancle(mObjects.get(position).getUser_id(), 1, position, viewHolder.fellow);
                }
            }
        });
        // Dismisses this recommendation on the server and, on success, removes the card.
        viewHolder.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleFriend(mObjects.get(position).getUser_id(), position);
            }
        });
        // The content type chooses the screen. "0" and "5" open ActivityDetails. "2", "3" and "4"
        // open ActivityDesireTopicDetailPerson as "topic". "6" opens ActivityGoodsShare without a
        // position. Any other type does nothing.
        viewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mObjects.get(position).getContent_info().getType()) {
                    case "0":
                        ActivityDetails.start(mContext, mObjects.get(position).getContent_info().getId(), position);
                        break;
                    case "2":
                        ActivityDesireTopicDetailPerson.start(mContext, "topic", mObjects.get(position).getContent_info().getId(), position);
                        break;
                    case "3":
                        ActivityDesireTopicDetailPerson.start(mContext, "topic", mObjects.get(position).getContent_info().getId(), position);
                        break;
                    case "4":
                        ActivityDesireTopicDetailPerson.start(mContext, "topic", mObjects.get(position).getContent_info().getId(), position);
                        break;
                    case "5":
                        ActivityDetails.start(mContext, mObjects.get(position).getContent_info().getId(), position);
                        break;
                    case "6":
                        ActivityGoodsShare.start(mContext, mObjects.get(position).getContent_info().getId());
                        break;
                }
            }
        });
    }

    /**
     * 取消推荐
     * @param ignore_user_id
     * @param position
     */
    private void cancleFriend(final String ignore_user_id, final int position) {
        // The bean is captured now because the list can shift while the request runs. The success
        // handler looks it up by identity rather than trusting the old position.
        final BeanHomeRecommendFriends.DataBean item = mObjects.get(position);
        VolleyResponseListener<BeanHomeCancleRecommend> mResponseListener = new VolleyResponseListener<BeanHomeCancleRecommend>() {
            @Override
            public void configParams(Map<String, String> params) {
                // The server gets the user to ignore and the logged-in user's id.
                params.put("ignore_user_id", ignore_user_id);
                params.put("login_user_id", Constant.mUserData.id);
                Log.i("log", "-===tuijianhaoyou=====" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanHomeCancleRecommend response) {
                // indexOf returns -1 if the bean is already gone, for example after a second
                // dismissal; then nothing is removed.
                int index = mObjects.indexOf(item);
                if (index >= 0) {
                    remove(index);
                }
                // A full refresh rebinds every row, so each click listener captures its row's new
                // position after the removal shifted the ones below it.
                notifyDataSetChanged();
                Log.i("log", "-========tuijianhaoyou======-" + response);
            }

            // Failures and errors are only logged, so the card stays and can be dismissed again.
            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "-----tuijianhaoyou--" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "-----tuijianhaoyou---" + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanHomeCancleRecommend.class, mResponseListener);
    }

    /**
     * 关注与取消关注
     *
     * @param user_id 被关注人id
     * @param status  0未关注，1已关注
     */
    public void followAndCancle(final String user_id, final int status, final int position,
                                final TextView view) {
        // The bean is held so that success updates the same user's follow flag even if rows moved
        // meanwhile.
        final BeanHomeRecommendFriends.DataBean item = mObjects.get(position);
        VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("active_user_id", Constant.mUserData.id);   //主动关注人id
                params.put("passive_user_id", user_id); //被关注人id
                // The status goes to the server unchanged as is_cancel_follow: 0 follows and 1
                // cancels.
                params.put("is_cancel_follow", String.valueOf(status)); //0 未关注，1 已关注
                Log.e("tag", "-------chrngon-------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanAttentionUser response) {

                // On success the button and the bean are flipped together. A follow (status 0)
                // shows 已关注 in gray and sets isFellow to 1; a cancel restores "+ 关注" and sets 0.
                // The full refresh then redraws every row from the beans.
                if (status == 0) {
                    view.setText("已关注");
                    view.setTextColor(Color.parseColor("#777777"));
                    item.setIsFellow(1);
                } else {
                    view.setText("+ 关注");
                    view.setTextColor(Color.parseColor("#333333"));
                    item.setIsFellow(0);
                }
                notifyDataSetChanged();
                Log.e("tag", "-------chrngon--ssss-----");
            }

            // On failure isFellow is left as it was, so the button keeps its label and the next
            // tap sends the same request again.
            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("tag", "-------chrngon--fff-----" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "-------chrngon--ee-----" + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanAttentionUser.class, mResponseListener);
    }

    /**
     * Looks each view of the card up once, when the holder is created, so binding only sets
     * values.
     */
    class FriendViewHolder extends BaseViewHolder<BeanHomeRecommendFriends> {

        private ImageView avatar;
        private ImageView image;
        private TextView title;
        private TextView des;
        private TextView fellow;
        private TextView cancle;
        private TextView name;
        private TextView other;
        private LinearLayout content;
        private ImageView certification;

        public FriendViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.item_friends_recommend_avatar);
            image = (ImageView) itemView.findViewById(R.id.item_friends_recommend_image);
            title = (TextView) itemView.findViewById(R.id.item_friends_recommend_title);
            des = (TextView) itemView.findViewById(R.id.item_friends_recommend_des);
            fellow = (TextView) itemView.findViewById(R.id.item_friends_recommend_fellow);
            cancle = (TextView) itemView.findViewById(R.id.item_friends_recommend_cancle);
            name = (TextView) itemView.findViewById(R.id.item_friends_recommend_name);
            other = (TextView) itemView.findViewById(R.id.item_friends_recommend_other);
            content = (LinearLayout) itemView.findViewById(R.id.item_friends_recommend_content);
            certification = (ImageView) itemView.findViewById(R.id.fragment_home_avatar_v);
        }
    }
}
