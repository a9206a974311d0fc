/*
 * Two static helpers around a stored blacklist flag. getUserInfo fetches a user's profile and, on
 * success, saves its is_blacklist_user value in shared preferences under "isBlacklist".
 * blacklistAuthority later reads that stored value, shows an appeal dialog when it is non-zero,
 * and reports whether it was. The check does not wait for a fetch, so it sees whatever value was
 * saved last.
 */
package com.garmeza.app.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.android.volley.VolleyError;
import com.base.util.SharedPreferencesUtil;
import com.garmeza.app.personal.ActivityPersonalResponse;
import com.garmeza.bean.http.BeanUserInfo;
import com.garmeza.util.UtilsShowWindow;
import com.rentarex.VolleyResponseListener;
import com.rentarex.jsonreader.VolleyRequestManager;

import java.util.Map;

public class GetUserInformation {

    public static void getUserInfo(final Context mContext, final String userId){    //获取用户信息，获取的is_blacklist_user字段 0:正常 1：黑名单
        VolleyResponseListener<BeanUserInfo> responseListener = new VolleyResponseListener<BeanUserInfo>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id",userId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserInfo response) {
                // Failures and errors leave the previously stored value untouched, since both
                // handlers are empty.
                if (response != null){
                    SharedPreferencesUtil.put(mContext,"isBlacklist",response.is_blacklist_user);
                    Log.e("tag","---------is_blacklist_user--------" + response.is_blacklist_user);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        };

        VolleyRequestManager.add(mContext, BeanUserInfo.class, responseListener);
    }

    public static boolean blacklistAuthority(final Context context){ //黑名单用户弹出申诉提示
        // One listener serves both dialog buttons. Only the positive button opens the appeal
        // screen; any other button does nothing here.
        DialogInterface.OnClickListener listenerDeleteOrder = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        Intent intent = new Intent(context, ActivityPersonalResponse.class);
                        context.startActivity(intent);
                        break;
                }
            }
        };

        int isBlacklist = SharedPreferencesUtil.getIntValue(context,"isBlacklist");
        if (isBlacklist != 0){
            UtilsShowWindow.showDialog(context,null,"你发布的内容含有违规信息，此账号目前只有浏览权限。可以通过“意见反馈”功能进行申诉","取消","申诉",listenerDeleteOrder,listenerDeleteOrder);
        }
        // True exactly when the dialog was shown; a stored 0 gives false and no dialog.
        return isBlacklist != 0;
    }
}
