/*
 * Shows the "more" actions for one circle as rows of an icon and a label, and turns a tap on a row
 * into that action. The tapped item's name picks the action: it opens another screen with the
 * circle details given to the constructor, opens the invitation popup, or fetches the circle
 * announcement. For invitations, showPoP's callback opens a share popup. The share choice then
 * calls requestThreeParam, which posts the invitation and shares what the server returns. For
 * announcements, getCircleNotice picks a screen from the response and the stored type. A static
 * click time limits how fast the announcement can be fetched again, across all instances.
 */
package com.garmeza.adapter.pincircle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.app.ActivityCircleNoticeContent;
import com.garmeza.app.CircleLetterActivity;
import com.garmeza.app.WebViewActivtity;
import com.garmeza.app.activity.BusinessCooperationActicity;
import com.garmeza.app.circle.ActivityCircleFindData;
import com.garmeza.app.circle.ActivityCircleNotice;
import com.garmeza.app.circle.ActivityCircleUsPerformanceRanking;
import com.garmeza.app.circle.ActivityCircleVision;
import com.garmeza.app.circle.Bean.BeanCircleNotice;
import com.garmeza.app.circle.InviteFriendsPopup;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.circle.activity.CircleSettingActivity;
import com.garmeza.bean.BeanCircleMore;
import com.garmeza.bean.http.circle.BeanCreateInvitationEncircle;
import com.garmeza.common.Constant;
import com.garmeza.util.SnackBarUtils;
import com.garmeza.util.UtilsToast;
import com.garmeza.view.InvitationLettersPop;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

/**
 * 用来显示更多操作列表的适配器
 */
public class AdapterCircleMore extends RecyclerView.Adapter<AdapterCircleMore.MoreViewHolder> {
    /**
     * Row data; each item's name sets both the label shown and the action run on click.
     */
    private List<BeanCircleMore> list;
    private Context mContext;
    private String circleId;
    private String circleName;
    private String content;
    /**
     * Forwarded to several screens, and tested in getCircleNotice, where 1, 4 and 5 open the
     * announcement editor when none exists.
     */
    private int type;
    private String circleH5Url;
    private String circleHeadUrl;
    private String headBigPhotoUrl;
    private String circleIntroduction;
    /**
     * Created on the first invitation click and then reused, so its listener is set only once.
     */
    private InvitationLettersPop mInvitationLettersPop;

    public AdapterCircleMore(List<BeanCircleMore> list, Context context, String circleId, int type, String circleName, String content, String circleH5Url, String circleHeadUrl, String headBigPhotoUrl, String circleIntroduction) {
        this.list = list;
        this.mContext = context;
        this.circleId = circleId;
        this.type = type;
        this.circleName = circleName;
        this.content = content;
        this.circleH5Url = circleH5Url;
        this.circleHeadUrl = circleHeadUrl;
        this.headBigPhotoUrl = headBigPhotoUrl;
        this.circleIntroduction = circleIntroduction;
    }

    @Override
    public MoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_circle_more, parent, false);
        return new MoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MoreViewHolder holder, final int position) {
        //名字/图标
        if (!TextUtils.isEmpty(list.get(position).getName())) {
            // Both branches set visibility because holders are recycled; without the else a reused
            // row would keep the previous item's label and icon.
            holder.name.setVisibility(View.VISIBLE);
            holder.lable.setVisibility(View.VISIBLE);
            holder.name.setText(list.get(position).getName());
            final Drawable imgDrawable = list.get(position).getDrawable();
            holder.lable.setImageDrawable(imgDrawable);
        } else {
            // INVISIBLE rather than GONE keeps the blank cell's space, so the other rows stay in
            // place.
            holder.name.setVisibility(View.INVISIBLE);
            holder.lable.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on each bind and captures the bind-time position; the item's name
        // is read again from the list when the click happens.
        holder.total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null name does nothing; an empty name passes this check but matches no case,
                // so it also does nothing.
                if (list.get(position).getName() != null) {
                    // Cases match the item name's exact text, so a label whose text changes no
                    // longer triggers its action.
                    switch (list.get(position).getName()) {
                        case "\u5708\u5b50\u89c4\u5219":
                            // Opens the rules view with the "rules" key, the circle id, the rules
                            // content held by CircleHomeActivity, and the stored type.
                            ActivityCircleVision.start(mContext, "rules", circleId, CircleHomeActivity.encircle_rules, type);
                            break;
                        case "\u5546\u52a1\u5408\u4f5c":
                            Intent intent1 = new Intent();
                            intent1.putExtra("CONTENT", content);
                            intent1.putExtra("ENCIRCLE_ID", circleId);
                            BusinessCooperationActicity.JumpTo(mContext, intent1);
                            break;
                        case "\u76f8\u5173\u95ee\u9898":
                            WebViewActivtity.start(mContext, "\u76f8\u5173\u95ee\u9898", CircleHomeActivity.mycircleUrl);
                            break;
                        case "\u5708\u5b50\u8bbe\u7f6e":
                            // The settings screen gets every circle descriptor held by this
                            // adapter, each under its own extra key.
                            Intent intent = new Intent();
                            intent.putExtra("CIRCLEH5URL", circleH5Url);
                            intent.putExtra("ENCIRCLE_ID", circleId);
                            intent.putExtra("CIRCLEHEADURL", circleHeadUrl);
                            intent.putExtra("CIRCLENAME", circleName);
                            intent.putExtra("CIRCLEINTRODUCTION", circleIntroduction);
                            intent.putExtra("HEADBIGPHOTOURL", headBigPhotoUrl);
                            CircleSettingActivity.JumpTo(mContext, intent);
                            break;
                        case "\u9080\u8bf7\u51fd\u6a21\u677f":
                            // The row view is passed as the anchor later used by the share popup.
                            showPoP(holder.total);
                            break;
                        case "\u54c1\u5e01\u7ba1\u7406":
                            break;
                        case "\u76f8\u5173\u6570\u636e":
                            ActivityCircleFindData.start(mContext, circleId, type);
                            break;
                        case "\u5708\u5185\u4fe1":
                            CircleLetterActivity.startCircleLetterActivity(mContext, circleId);
                            break;
                        case "\u6210\u5458\u4e1a\u7ee9":
                            ActivityCircleUsPerformanceRanking.start(mContext, circleId, type);
                            break;
                        case "\u5708\u5b50\u516c\u544a":
                            // Taps less than 2000 ms after the last accepted one return from
                            // onClick with no request. For example, an accepted tap at t=10000
                            // blocks t=11500 (gap 1500) and allows t=12100 (gap 2100).
                            if (isFastClicl(2000)) {
                                return;
                            } else {
                                getCircleNotice();
                            }
                            break;
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    class MoreViewHolder extends RecyclerView.ViewHolder {
        LinearLayout total;
        ImageView lable;
        TextView name;

        public MoreViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_circle_name);
            lable = (ImageView) itemView.findViewById(R.id.item_circle_lable);
            total = (LinearLayout) itemView.findViewById(R.id.item_circle_total);
        }
    }


    /**
     * 显示邀请函模板
     */
    private void showPoP(final View view) {
        // The popup and its listener are built only once; each later call only shows the same
        // popup again.
        if (mInvitationLettersPop == null) {
            mInvitationLettersPop = new InvitationLettersPop(mContext);

            /**
             * 邀请函的回调
             */
            mInvitationLettersPop.setInvateListener(new InvitationLettersPop.InvateListener() {
                @Override
                public void invate(final String in_name,final String in_content,final int type) {
                    // mContext is cast to Activity here, so this path requires the adapter to be
                    // built with an Activity context. The popup's chosen colour arrives as type
                    // and is passed on as a string.
                    InviteFriendsPopup.showPopup(view, circleId, circleName, mContext, (Activity) mContext, String.valueOf(1), in_name, in_content,String.valueOf(type), null, new InviteFriendsPopup.ThreeShare() {
                        @Override
                        public void join(SHARE_MEDIA share_media) {
                            // The invitation request is sent only after the user picks a share
                            // platform, with the name, text and colour captured from the popup
                            // callback.
                            requestThreeParam(in_name,in_content,type,share_media);
                        }
                    });
                }
            });
        }
        mInvitationLettersPop.showPop();
    }

    /**
     * 获取邀请函海报数据并分享到所选平台
     */
    private void requestThreeParam(final String in_name, final String in_content, final int type, final SHARE_MEDIA share_media) {
        // VolleyRequestManager builds the request from the response class and fills its form from
        // configParams; the callbacks below receive the parsed result.
        VolleyResponseListener<BeanCreateInvitationEncircle> mResponseListener = new VolleyResponseListener<BeanCreateInvitationEncircle>() {
            @Override
            public void configParams(Map<String, String> params) {
                //登陆用户ID
                params.put("login_user_id", Constant.mUserData.id);
                //圈子ID
                params.put("encircle_id", circleId);
                // Fixed values: type is always 0 and is_send_invitation is always 1 for this
                // request.
                params.put("type", String.valueOf(0));
                //是否发送邀请函
                params.put("is_send_invitation", String.valueOf(1));
                //姓名
                params.put("inviter_name", in_name);
                //邀请语
                params.put("invitation", in_content);
                //底色
                params.put("banner_color", String.valueOf(type));
                Log.e("wqq", "\u4f20\u9012\u7684\u7ed1\u5b9a\u7b2c\u4e09\u65b9\u7684 -- configParams -- " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCreateInvitationEncircle response) {
                // A missing response or data ends the flow silently: nothing is shared and no
                // message is shown.
                if (response == null || response.getData() == null) {
                    return;
                }
                Log.e("wqq", "\u4f20\u9012\u7684\u7ed1\u5b9a\u7b2c\u4e09\u65b9\u7684 -- onSuccessResponse -- " + response);
                // The first element of the returned data, turned into a string, is what is shared
                // to the chosen platform.
                InviteFriendsPopup.shareTo(share_media, context, String.valueOf(response.getData().get(0)));
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "\u4f20\u9012\u7684\u7ed1\u5b9a\u7b2c\u4e09\u65b9\u7684 -- onFailResponse -- " + failMsg);
                // The server's failure message is shown to the user exactly as received.
                UtilsToast.showToast(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "\u4f20\u9012\u7684\u7ed1\u5b9a\u7b2c\u4e09\u65b9\u7684 -- onErrorResponse -- " + error);
                UtilsToast.showToast(context, "\u64cd\u4f5c\u5931\u8d25");
            }
        };
        VolleyRequestManager.add(mContext, BeanCreateInvitationEncircle.class, mResponseListener);
    }

    //获取圈子公告
    public void getCircleNotice() {
        // Called only from the debounced announcement click; the request is keyed by the logged-in
        // user and this circle.
        VolleyResponseListener<BeanCircleNotice> mResponseListener = new VolleyResponseListener<BeanCircleNotice>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", circleId);
                Log.e("tag", "\u8bf7\u6c42\u7684\u7ed3\u679c :configParams- " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCircleNotice response) {
                // With no announcement data, types 1, 4 and 5 go to the announcement editor and
                // every other type gets a snackbar. With data, all types open the announcement
                // list.
                if (response.getData() == null) {
                    if (type == 4 || type == 1 || type == 5) {
                        Intent intent = new Intent(mContext, ActivityCircleNoticeContent.class);
                        intent.putExtra("circleId", circleId);
                        mContext.startActivity(intent);
                    } else {
                        EmptyNotice();
                    }
                } else {
                    ActivityCircleNotice.start(mContext, circleId, type);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("tag", "\u8bf7\u6c42\u7684\u7ed3\u679c :onFailResponse- " + failMsg);
                // A failed response shows the same toast text as a ParseError below.
                UtilsToast.showToast(mContext, "\u516c\u544a\u4fe1\u606f\u4e3a\u7a7a");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("tag", "\u8bf7\u6c42\u7684\u7ed3\u679c :onErrorResponse- " + error);
                // Timeouts and lost connections show a failure toast; the user can tap the item
                // again. Errors other than these three show nothing to the user.
                if (error instanceof TimeoutError) {
                    Log.e("tag", "\u8bf7\u6c42\u7684\u7ed3\u679c :onErrorResponse-\u6211\u597d\u50cf\u8d85\u65f6 -- ");
                    UtilsToast.showToast(mContext, "\u64cd\u4f5c\u5931\u8d25");
                } else if (error instanceof NoConnectionError) {
                    Log.e("tag", "\u8bf7\u6c42\u7684\u7ed3\u679c :onErrorResponse-\u6211\u597d\u50cf\u88ab\u6253\u65ad -- ");
                    UtilsToast.showToast(mContext, "\u64cd\u4f5c\u5931\u8d25");
                } else if (error instanceof ParseError) {
                    UtilsToast.showToast(mContext, "\u516c\u544a\u4fe1\u606f\u4e3a\u7a7a");
                }
            }
        };

        // This request is tagged with the adapter instance; the invitation request in
        // requestThreeParam is added without a tag.
        VolleyRequestManager.add(mContext, BeanCircleNotice.class, mResponseListener).setTag(this);

    }

    /**
     * 空的圈子公告
     */
    private void EmptyNotice() {
        // The snackbar is anchored to a view looked up by id in the hosting Activity. That
        // Activity's layout must contain newcircle_home_coordinator, and mContext must be an
        // Activity. It stays for 3000 ms with white text on a green background.
        SnackBarUtils.showNormalSnackBar(((Activity) mContext).findViewById(R.id.newcircle_home_coordinator), "\u5708\u4e3b\u8fd8\u6ca1\u6709\u8bbe\u7f6e\u5708\u5b50\u516c\u544a\u54df~", 3000, "#ffffff", "#73b98d");
    }

    // 上次点击的时间
    private static long lastClickTime;

    /**
     * 屏蔽间隔过短的重复点击
     */
    public static boolean isFastClicl(long ClickIntervalTime) {
        // A blocked tap returns true without updating lastClickTime, so the interval always runs
        // from the last accepted tap, not from the last attempt.
        long ClickingTime = System.currentTimeMillis();
        if (ClickingTime - lastClickTime < ClickIntervalTime) {
            return true;
        }
        lastClickTime = ClickingTime;
        return false;
    }

}
