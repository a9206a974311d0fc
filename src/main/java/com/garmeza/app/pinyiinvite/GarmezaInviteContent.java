/*
 * Shows a share popup for inviting friends and sends the invite link to a chosen social platform
 * through the Umeng share API. share inflates the popup, binds its buttons and shows it through
 * UtilsShowWindow, whose static mPopupWindow is the shared handle every handler here dismisses.
 * Platform buttons call share1, which uses a cached invite path from ShareUrl when present and
 * otherwise fetches it with a Volley request, building the link on success. umShareListener
 * reports the outcome with toasts and records successful shares. The given context must be an
 * Activity, because share1 and backgroundAlpha cast it.
 */
package com.garmeza.app.pinyiinvite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.activity.ActivitySearch;
import com.garmeza.bean.ShareStatistics;
import com.garmeza.bean.ShareUrl;
import com.garmeza.bean.http.BeanGetShareUrl;
import com.garmeza.bean.http.BeanUserRegiste;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Map;

public class GarmezaInviteContent {
    private LinearLayout wx_share;
    private LinearLayout friends_surise_share;
    private LinearLayout qq_share;
    private LinearLayout qq_zoon_share;
    private LinearLayout sina_share;

    private  Context mContext;
    private UMImage umImage;

    private TextView garmezaCancle;

    private LinearLayout garmezaShare;

    public GarmezaInviteContent(Context mContext) {
        this.mContext = mContext;
    }
    /**
     * One listener serves every popup button and dispatches on view id. Cancel only dismisses. The
     * garmeza_invite entry dismisses and opens the search screen with extra "from" set to "user".
     * Each platform id maps to its SHARE_MEDIA value for share1.
     */
    View.OnClickListener MyOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.garmeza_invite_cancle:
                    if (UtilsShowWindow.mPopupWindow != null) {
                        UtilsShowWindow.mPopupWindow.dismiss();
                    }
                    break;
                case R.id.garmeza_invite:
                    if (UtilsShowWindow.mPopupWindow != null) {
                        UtilsShowWindow.mPopupWindow.dismiss();
                    }
                    Intent intent = new Intent(mContext, ActivitySearch.class);
                    intent.putExtra("from", "user");
                    mContext.startActivity(intent);
                    break;
                case R.id.invite_content_wx:
                   share1(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.invite_content_wx_circle:
                    share1((SHARE_MEDIA.WEIXIN_CIRCLE));
                    break;
                case R.id.invite_content_qq:
                    share1(SHARE_MEDIA.QQ);
                    break;
                case R.id.invite_content_qq_zoon:
                    share1(SHARE_MEDIA.QZONE);
                    break;
                case R.id.invite_content_sina:
                    share1(SHARE_MEDIA.SINA);
                    break;
                default:
                    break;
            }
        }
    };
    private String avatar;

    public void share(View mLove) {
        View popupView = View.inflate(mContext, R.layout.popup_garmeza_invite, null);
        // Fields must be bound from the new popup view before the listeners below are attached.
        // Each call rebinds them, so they point at the latest popup.
        findViewById(popupView);
        // The dismiss listener below dereferences UtilsShowWindow.mPopupWindow without a null
        // check, so this call must leave it set.
        UtilsShowWindow.showNoticePop(mContext, popupView, mLove, "#F8F8F8", WindowManager.LayoutParams.WRAP_CONTENT, true);
        wx_share.setOnClickListener(MyOnClickListener);
        qq_share.setOnClickListener(MyOnClickListener);
        friends_surise_share.setOnClickListener(MyOnClickListener);
        qq_zoon_share.setOnClickListener(MyOnClickListener);
        sina_share.setOnClickListener(MyOnClickListener);
        garmezaCancle.setOnClickListener(MyOnClickListener);
        garmezaShare.setOnClickListener(MyOnClickListener);
        // On any dismissal, whether from cancel, a platform tap or a finished share,
        // UtilsShowWindow's mask view is removed.
        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UtilsShowWindow.removeMaskView();
            }
        });
    }

    private void findViewById(View popupView) {

        wx_share = (LinearLayout) popupView.findViewById(R.id.invite_content_wx);
        qq_share = (LinearLayout) popupView.findViewById(R.id.invite_content_qq);
        friends_surise_share = (LinearLayout) popupView.findViewById(R.id.invite_content_wx_circle);
        qq_zoon_share = (LinearLayout) popupView.findViewById(R.id.invite_content_qq_zoon);
        sina_share = (LinearLayout) popupView.findViewById(R.id.invite_content_sina);
        garmezaCancle = (TextView) popupView.findViewById(R.id.garmeza_invite_cancle);
        garmezaShare = (LinearLayout) popupView.findViewById(R.id.garmeza_invite);
    }
    /**
     * Closes the popup first, then picks the link source. A non-null ShareUrl.getInvite_friends()
     * is used directly; a null one triggers a BeanGetShareUrl fetch, and the share runs in its
     * success callback.
     */
    public void share1(final SHARE_MEDIA display) {
        if (UtilsShowWindow.mPopupWindow != null) {
            UtilsShowWindow.mPopupWindow.dismiss();
        }
        if (ShareUrl.getInvite_friends() == null) {
            VolleyResponseListener<BeanGetShareUrl> mResponseListener = new VolleyResponseListener<BeanGetShareUrl>() {


                // No parameters are added to this request.
                @Override
                public void configParams(Map<String, String> params) {

                }

                @Override
                public void onSuccessResponse(Context context, BeanGetShareUrl response) {

                    // The fetched URL is cut at its first "{" and the user id is appended. For
                    // example, a path of "/invite?uid={uid}" becomes DOMAIN + "/invite?uid=" + the
                    // id. A URL with no "{" is kept whole, since split then returns it as element
                    // 0.
                    new ShareAction((Activity) mContext).setPlatform(display).withTargetUrl(URLConstant.DOMAIN + response.getData().getShare().getInvite_friends().getUrl().split("\\{")[0]+Constant.mUserData.id)
                            .withTitle("我在品圈，你也来吧")
                            .withText("发现惊喜，汇集所爱，轻松获取，只在这里。")
                            .withMedia(umImage)
                            .setCallback(umShareListener)
                            .share();

                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    // On failure or error a toast is shown. No share happens, and the
                    // popup is already closed.
                    Log.i("log","------------fffffffffff"+failMsg);
                    UtilsToast.showToast(mContext, failMsg);

                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    Log.i("log","------------eeeeeeeeeeeeeeee"+error);
                    UtilsToast.showToast(mContext, "操作失败");
                }
            };
            VolleyRequestManager.add(mContext, BeanGetShareUrl.class, mResponseListener);
        }else {
            // The cached value is joined to DOMAIN and the user id as it is, with no cut at "{",
            // so the id is appended directly after whatever ShareUrl holds.
            new ShareAction((Activity) mContext).setPlatform(display).withTargetUrl(URLConstant.DOMAIN+ShareUrl.getInvite_friends()+Constant.mUserData.id)
                    .withTitle("我在品圈，你也来吧")
                    .withText("发现惊喜，汇集所爱，轻松获取，只在这里。")
                    .withMedia(umImage)
                    .setCallback(umShareListener)
                    .share();
        }
    }
    /**
     * Serves as the callback for both share paths. Success shows a toast, records the share for
     * BeanUserRegiste.id and the platform through ShareStatistics, and dismisses the popup again
     * if it is still referenced. Error and cancel only show a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext, " 分享成功啦", Toast.LENGTH_SHORT).show();
            ShareStatistics.statisticsShareCount(mContext, BeanUserRegiste.id, platform);
            if (UtilsShowWindow.mPopupWindow != null) {
                UtilsShowWindow.mPopupWindow.dismiss();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Sets the alpha of the currently visible window
     *
     * @param bgAlpha indicating the alpha value
     */
    public void backgroundAlpha(float bgAlpha) {
        // The cast requires mContext to be an Activity. The attributes are read, changed and
        // written back because the alpha change only takes effect through setAttributes.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }
}
