/*
 * Wraps one LiteOrm database file, liteorm.db, as a process-wide singleton that stores and looks
 * up the user and group beans. Callers get the instance through getInstants, which creates the
 * LiteOrm handle on first use. Every other method then works through the shared static liteOrm
 * field. Lookups filter on a column name written as a raw string, so those strings must match the
 * bean field names.
 */
package com.garmeza.pinyiim.database;

import android.content.Context;
import android.util.Log;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.garmeza.pinyiim.bean.GroupInfoBean;
import com.garmeza.pinyiim.bean.UserInfoBean;

import java.util.ArrayList;

public class LiteOrmManager {
    /**
     * volatile lets the double-checked lock in getInstants hand other threads a fully built
     * instance.
     */
    private static volatile LiteOrmManager manager;
    //数据库
    private static LiteOrm liteOrm;
    private static final String TAG = "LiteOrmManager";

    //初始化数据库
    public static LiteOrmManager getInstants(Context context) {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building one.
        if (manager == null) {
            synchronized (LiteOrmManager.class) {
                if (manager == null) {
                    // Keeps the application context, so the singleton does not hold on to an
                    // Activity.
                    manager = new LiteOrmManager(context.getApplicationContext());
                }
            }
        }
        return manager;
    }

    private LiteOrmManager(Context context) {
        liteOrm = LiteOrm.newSingleInstance(context, "liteorm.db");
        liteOrm.setDebugged(true); // open the log
    }

    public void addUserInfo(UserInfoBean userInfoBean) {
        liteOrm.save(userInfoBean);
    }

    public void addGroupInfo(GroupInfoBean groupInfoBean) {
        liteOrm.save(groupInfoBean);
    }

    public UserInfoBean searchUserInfo(String userID) {
        // The column name user_id is written into the where string, and userID is bound to the ?
        // placeholder.
        ArrayList<UserInfoBean> userInfoBeans = liteOrm.query(new QueryBuilder<UserInfoBean>(UserInfoBean.class).where("user_id=?", userID));
        Log.e(TAG, "查询到用户的信息-" + (userInfoBeans != null ? userInfoBeans.size() : "0") + ",userID:" + userID);
        UserInfoBean userInfoBean = null;
        // Returns only the first row when several share the user ID, and null when none match.
        if (userInfoBeans != null && !userInfoBeans.isEmpty()) {
            Log.e(TAG, "查询到用户的信息一条-" + userInfoBeans.get(0).toString());
            userInfoBean = userInfoBeans.get(0);
        }
        return userInfoBean;
    }


    public GroupInfoBean searchGroupInfo(String groupID) {
        ArrayList<GroupInfoBean> query = liteOrm.query(new QueryBuilder<GroupInfoBean>(GroupInfoBean.class).where("group_id=?", groupID));
        Log.e(TAG, "查询到群组的信息-" + (query != null ? query.size() : "0") + ",groupID:" + groupID);
        GroupInfoBean groupInfoBean = null;
        if (query != null && !query.isEmpty()) {
            Log.e(TAG, "查询到群组的信息一条-" + query.get(0).toString());
            groupInfoBean = query.get(0);
        }
        return groupInfoBean;
    }

    public ArrayList<GroupInfoBean> searchGroupInfoByCircleId(String circleId) {
        ArrayList<GroupInfoBean> query = liteOrm.query(new QueryBuilder<GroupInfoBean>(GroupInfoBean.class).where("circleId=?", circleId));
        Log.e(TAG, "查询到群组的信息- searchGroupInfoByCircleId - " + (query != null ? query.size() : "0") + ",circleId:" + circleId);

        // An empty result becomes null, so callers must null-check instead of testing for an empty
        // list.
        if (query != null && !query.isEmpty()) {
            Log.e(TAG, "查询到群组的信息一条-" + query);
        } else {
            return null;
        }
        return query;
    }


    /**
     * 删除群组信息
     **/
    public void removeGroupInfoByCircleId(GroupInfoBean groupInfoBean) {
        // Deletes the row for the bean passed in. No circle ID lookup happens here, so the caller
        // chooses the bean, for example one returned by searchGroupInfoByCircleId.
        liteOrm.delete(groupInfoBean);
    }

}
