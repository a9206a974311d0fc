// Stand-in for RongCloud IMKit 2.x RongUserInfoManager: user/group info from the cache, else from the app's providers.
package io.rong.imkit.userInfoCache;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private RongIM.UserInfoProvider userProvider;
    private RongIM.GroupInfoProvider groupProvider;
    private boolean cacheUsers, cacheGroups;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cache) {
        userProvider = provider;
        cacheUsers = cache;
    }

    public synchronized void setGroupInfoProvider(RongIM.GroupInfoProvider provider, boolean cache) {
        groupProvider = provider;
        cacheGroups = cache;
    }

    public synchronized void setUserInfo(UserInfo info) {
        users.put(info.getUserId(), info);
    }

    public synchronized void setGroupInfo(Group group) {
        groups.put(group.getId(), group);
    }

    public UserInfo getUserInfo(String userId) {
        if (userId == null) return null;
        synchronized (this) {
            if (users.containsKey(userId)) return users.get(userId);
        }
        // The provider is called on the caller's thread, often the UI thread, and its answer is
        // returned at once; IMKit asks it on a worker thread, returns null and refreshes the views
        // once the info arrives.
        UserInfo u = userProvider == null ? null : userProvider.getUserInfo(userId);
        if (u != null && cacheUsers) setUserInfo(u);
        return u;
    }

    public Group getGroupInfo(String groupId) {
        if (groupId == null) return null;
        synchronized (this) {
            if (groups.containsKey(groupId)) return groups.get(groupId);
        }
        Group g = groupProvider == null ? null : groupProvider.getGroupInfo(groupId);
        if (g != null && cacheGroups) setGroupInfo(g);
        return g;
    }
}
