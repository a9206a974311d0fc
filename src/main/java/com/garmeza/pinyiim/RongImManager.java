/*
 * Wires the RongIM SDK into the app and supplies it with user and group names and avatars. One
 * shared instance, built through init, starts the SDK, registers itself as the received-message
 * listener and installs a MyConversationBehaviorListener; setInfo then registers the same instance
 * as the user and group info provider. When the SDK asks for a user or group, the local LiteOrm
 * cache is checked first. On a miss the lookup returns null and starts a Volley request whose
 * success handler pushes the result into the SDK cache and stores it locally, so later lookups are
 * served from the cache.
 */
package com.garmeza.pinyiim;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.garmeza.pinyiim.bean.GroupInfoBean;
import com.garmeza.pinyiim.bean.GroupRongBean;
import com.garmeza.pinyiim.bean.UserInfoBean;
import com.garmeza.pinyiim.bean.UserRongBean;
import com.garmeza.pinyiim.database.LiteOrmManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RongImManager implements RongIM.UserInfoProvider, RongIM.GroupInfoProvider, RongIMClient.OnReceiveMessageListener {

    private Context mContext;
    /**
     * Declared volatile so that the double-checked locking in init hands other threads a fully
     * constructed instance.
     */
    private static volatile RongImManager mRongImManager = null;
    private static final String TAG = "RongImManager";

    /**
     * Only reached from init, so the SDK is initialised with the given context and the listeners
     * are registered once while the singleton exists.
     */
    private RongImManager(Context context){
        mContext = context;
        RongIM.init(mContext);
        RongIM.setOnReceiveMessageListener(this);
        Log.e("wqq","发生长按事件----43-");
        RongIM.setConversationBehaviorListener(new MyConversationBehaviorListener());
    }

    /**
     * 初始化单例
     * */
    public static void init(Context context){
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from building two instances. A later init with a different
        // context is ignored.
        if(mRongImManager == null){
            synchronized (RongImManager.class){
                if(mRongImManager == null){
                    mRongImManager = new RongImManager(context);
                }
            }
        }
    }

    /**
     * 初始化完，调用，可以返回这个实例化，以后的操作，基本上在这里封装，只要调用起这个类就能直接操作
     * */
    public static RongImManager getInstants(){
        // Returns null until init has run, so callers must call init first.
        return mRongImManager;
    }

    /**
     * 设置数据 好像也是需要频繁操作的，可以单独建一个方法，将操作统一放起来，方便再次调用
     * */
    public void setInfo(){
        // The true arguments ask the SDK to keep its own cache of the info this provider returns,
        // in addition to the LiteOrm cache.
        Log.e(TAG,"查询到 -- setInfo()调用");
        // 设置用户信息提供者
        RongIM.setUserInfoProvider(this, true);
        // 设置群组信息提供者。
        RongIM.setGroupInfoProvider(this,true);

        RongIM.getInstance().enableNewComingMessageIcon(true);
        RongIM.getInstance().enableUnreadMessageIcon(true);
    }


    /**
     * 获取用户信息
     * @param targetId  用户Id。
     * @return
     */
    @Override
    public UserInfo getUserInfo(String targetId) {
        Log.e(TAG,"查询到需要请求的getUserInfo的：" + targetId);
        // A null or empty id returns null without any cache lookup or network request.
        if(TextUtils.isEmpty(targetId))
            return null;
        else {
           return getUserInfoMes(targetId);
        }
    }

    /**
     * 获取群组信息
     * @param groupId 群组Id。
     * @return
     */
    @Override
    public Group getGroupInfo(String groupId) {
        if(TextUtils.isEmpty(groupId))
            return null;
        else {
            return getGroupMes(groupId);
        }
    }

    /**
     * 找到适合显示的用户信息，本地没有缓存时从网络请求
     * */
    public UserInfo getUserInfoMes(String userId) {
        // A null result tells the SDK the user is not known yet. For example, the first call for
        // id "42" with an empty cache returns null and queues a request. After that request
        // succeeds, the next call builds the UserInfo from the stored bean.
        UserInfo oUserInfo = null;
        UserInfoBean userFromRealm = LiteOrmManager.getInstants(mContext).searchUserInfo(userId);

        if (userFromRealm != null) {
            oUserInfo = new UserInfo(userId, userFromRealm.getUser_name(), Uri.parse(userFromRealm.getUser_heared()));
        } else {
            getUserInfoByWeb(userId);
        }
        return oUserInfo;
    }

    /**
     * 找到适合与显示的群组信息，本地没有缓存时从网络请求
     * */
    public Group getGroupMes(String groupId) {
        // Same cache-then-network pattern as getUserInfoMes. A miss returns null, and the request
        // started here later fills both caches.
        Group oGroup = null;
        GroupInfoBean groupInfoBean = LiteOrmManager.getInstants(mContext).searchGroupInfo(groupId);

        if (groupInfoBean != null) {
            oGroup = new Group(groupId, groupInfoBean.getCircle_name(), Uri.parse(groupInfoBean.getCircle_heared()));
        } else {
            Log.e(TAG,"查询到需要请求的getGroupInfo的 - 因为literom没有缓存 - " + groupId);
            getGroupInfoByWeb(groupId);
        }
        return oGroup;
    }

    /**
     * 取得数据，存储到本地数据库中去
     * */
    private void setUserToORM(String heared, String targetId, String title) {
        // The parameters arrive as avatar, id, name, but the bean constructor takes id, avatar,
        // name, so the arguments are reordered here.
        LiteOrmManager.getInstants(mContext).addUserInfo(new UserInfoBean(targetId, heared, title));
    }

    /**
     * 存储组织的信息，到数据库去，用于缓存，无需尤其调用
     * */
    private void setGroupToORM(String group_id, String circleId, String circle_heared, String circle_name) {
        // group_id is the id the SDK asked about, and circleId is the circle id from the response,
        // which updataGroupToORM later searches by.
        LiteOrmManager.getInstants(mContext).addGroupInfo(new GroupInfoBean(group_id, circleId, circle_heared, circle_name));
    }

    /**
     * 群组 信息的更新
     *
     * */
    public void updataGroupToORM(String circleId, String circle_name, String circle_heared) {
        // Several cached rows can share one circle id, one per group id fetched, so every matching
        // row is rewritten.
        ArrayList<GroupInfoBean> groupInfoBean = LiteOrmManager.getInstants(mContext).searchGroupInfoByCircleId(circleId);
        // Nothing is changed when no rows are cached for the circle.
        if(groupInfoBean == null || groupInfoBean.size() <= 0) return;
        int len = groupInfoBean.size();
        if (groupInfoBean != null) {
            for(int i = 0 ; i < len ;i++) {
                Log.e(TAG,"查询到群组的信息一条-updataGroupToORM-" + groupInfoBean);
                // Each row is removed and then re-added with its changed fields. A null or empty
                // name or avatar keeps the old value, so a new name "A" with an empty avatar
                // changes only the name.
                LiteOrmManager.getInstants(mContext).removeGroupInfoByCircleId(groupInfoBean.get(i));
                if (circle_name != null && !TextUtils.isEmpty(circle_name)) {
                    Log.e(TAG,"查询到群组的信息一条-updataGroupToORM-修改啦群名 -" + circle_name);
                    groupInfoBean.get(i).setCircle_name(circle_name);
                }
                if (circle_heared != null && !TextUtils.isEmpty(circle_heared)) {
                    Log.e(TAG,"查询到群组的信息一条-updataGroupToORM-修改啦头像 -" + circle_heared);
                    groupInfoBean.get(i).setCircle_heared(circle_heared);
                }
                LiteOrmManager.getInstants(mContext).addGroupInfo(groupInfoBean.get(i));
            }
        }
    }

    /**
     * 从网络中取得用户信息，把它缓存到本地
     *
     * */
    public void getUserInfoByWeb(final String id) {
        VolleyResponseListener<UserRongBean> mResponseListener = new VolleyResponseListener<UserRongBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                // The request asks for this user's name and avatar only.
                params.put("user_id",id);
                params.put("fields", "user_name,user_avatar");
                Log.e(TAG,"查询到需要请求用户的参数：" + params);
            }

            @Override
            public void onSuccessResponse(Context context, UserRongBean response) {

                Log.e(TAG,"查询到需要请求用户的onSuccessResponse的s：" + id + ",mes:" + response);
                // The SDK cache is refreshed so that open views pick up the info, and the info is
                // then persisted so that the next getUserInfoMes call is a cache hit.
                if (response != null) {
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(id, response.getUser_name(), Uri.parse(response.getUser_avatar())));
                    setUserToORM(response.getUser_avatar(), id, response.getUser_name());
                }

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failures are only logged. Nothing is cached, so the next lookup for this id
                // sends another request.
                Log.e(TAG,"查询到需要请求用户的onFailResponse的s：" + id + ",mes:" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e(TAG,"查询到需要请求用户的onErrorResponse的s：" + id + ",mes:" + error);
            }
        };
        VolleyRequestManager.add(mContext, UserRongBean.class, mResponseListener);
    }

    /**
     * 从网络中取得群组信息，把它缓存到本地
     *
     * */
    public void getGroupInfoByWeb(final String id){
        // An empty id sends no request.
        if(!TextUtils.isEmpty(id)){
            VolleyResponseListener<GroupRongBean> mResponseListener = new VolleyResponseListener<GroupRongBean>() {
                @Override
                public void onSuccessResponse(Context context, GroupRongBean response) {

                    // When the response has no image URL, the group is neither pushed to the SDK
                    // nor cached, so every later lookup for it goes to the network again.
                    if (response.getData() != null && response.getData().getChat_group_info() != null) {
                        Log.e(TAG,"查询到需要请求群组的onSuccessResponse的 - 走的网络 - "+id+",mes:" + response);
                        String name = response.getData().getChat_group_info().getEncircle_name();
                        String imgUrl = response.getData().getChat_group_info().getEncircle_image();
                        if(!TextUtils.isEmpty(imgUrl)) {
                            RongIM.getInstance().refreshGroupInfoCache(new Group(id, name, Uri.parse(imgUrl)));
                            setGroupToORM(id,response.getData().getChat_group_info().getEncircle_id()
                            ,response.getData().getChat_group_info().getEncircle_image(),
                            response.getData().getChat_group_info().getEncircle_name());
                        }
                    }
                }

                // 纯数字的id按群组id请求，否则按会话id请求
                @Override
                public void configParams(Map<String, String> params) {
                        // For example, "12345" is sent as chat_group_id and "abc12" as chat_id.
                        if(isNumeric(id)) {
                            params.put("chat_group_id", id);
                        }else {
                            params.put("chat_id", id);
                        }
                }

                @Override
                public void onFailResponse(Context context, String failMsg) {
                    Log.e(TAG,"查询到需要请求群组的onFailResponse的 ：- 走的网络 - " + id + ",mes:" + failMsg);
                }

                @Override
                public void onErrorResponse(Context context, VolleyError error) {
                    Log.e(TAG,"查询到需要请求群组的onErrorResponse的 ：- 走的网络 - " + id + ",mes:" + error);
                }
            };
            VolleyRequestManager.add(mContext, GroupRongBean.class, mResponseListener);
        }
    }

    /**
     * 收到消息时只记录日志，不拦截
     * */
    @Override
    public boolean onReceived(Message message, int i) {
        Log.e(TAG,"查询到 onReceived " + message.getTargetId() + " -- " + message.getSenderUserId());
        // Returning false leaves the message to the SDK's normal handling.
        return false;
    }

    /**
     * 判断是否为数字
     * @param text
     * @return
     */
    public boolean isNumeric(String text) {
        // matches() requires the whole string to fit, so "007" is numeric and "-1" or "1.5" is
        // not. An empty string would match, but the only caller filters empty ids first.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(text);
        return isNum.matches();
    }
}
