/*
 * Static helpers that each send one Volley request about a single notice: one marks it as read and
 * the other deletes it. Both send the signed-in user's id as login_user_id and the notice id as
 * message_id. They add no parameters when no user is signed in. Results are only logged, and
 * nothing is returned to the caller, so a caller cannot learn whether the change succeeded.
 */
package com.garmeza.fragment.RongCloud;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.garmeza.bean.http.BeanNoticeChangeReadStatus;
import com.garmeza.bean.http.BeanNoticeDelete;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class NoticeManager
{
    /**
     * The call returns right away. noticeId is final so that the listener can read it when
     * configParams runs later.
     */
    public static void changeNoticeReadStatus(Context mContext, final String noticeId)
    {
        VolleyRequestManager.add(mContext, BeanNoticeChangeReadStatus.class, new VolleyResponseListener<BeanNoticeChangeReadStatus>()
        {
            @Override
            public void configParams(Map<String, String> params)
            {
                if (Constant.mUserData != null)
                {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("message_id", noticeId);
                }
            }

            // A null response logs nothing, and a non-null one only logs success. The caller is
            // never told either way.
            @Override
            public void onSuccessResponse(Context context, BeanNoticeChangeReadStatus response)
            {
                if (response != null)
                {
                    Log.e("tag", "修改消息阅读状态成功****************");
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg)
            {
                Log.e("TAG", "修改消息阅读状态失败" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error)
            {
                Log.e("TAG", "修改消息阅读状态错误" + error);
            }
        });
    }

    /**
     * Has the same shape as changeNoticeReadStatus but maps the reply to BeanNoticeDelete. The
     * call returns before the delete is confirmed.
     */
    public static void deleteNotice(Context mContext, final String noticeId)
    {
        VolleyRequestManager.add(mContext, BeanNoticeDelete.class, new VolleyResponseListener<BeanNoticeDelete>()
        {
            @Override
            public void configParams(Map<String, String> params)
            {
                if (Constant.mUserData != null)
                {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("message_id", noticeId);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanNoticeDelete response)
            {
                if (response != null)
                {
                    Log.e("tag", "删除系统通知消息成功****************");
                }
            }

            // Server-side failures and transport errors below are both only logged.
            @Override
            public void onFailResponse(Context context, String failMsg)
            {
                Log.e("TAG", "删除系统通知消息失败" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error)
            {
                Log.e("TAG", "删除系统通知消息错误" + error);
            }
        });
    }
}
