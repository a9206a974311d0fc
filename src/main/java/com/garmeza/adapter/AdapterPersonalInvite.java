/*
 * Binds invited-user entries to a RecyclerView by handing ViewHolderConfig to
 * BaseRecyclerHolderAdapter and mapping the view type key -1 to the holder name
 * "personal_invite_user".
 */
package com.garmeza.adapter;

import android.content.Context;
import android.os.Bundle;

import com.base.adapter.BaseRecyclerHolderAdapter;
import com.garmeza.bean.http.BeanHttpUserInvite;
import com.garmeza.holder.ViewHolderConfig;

import java.util.HashMap;
import java.util.Map;

public class AdapterPersonalInvite extends BaseRecyclerHolderAdapter<BeanHttpUserInvite.BeanInviteUser> {
    public AdapterPersonalInvite(Context context) {
        super(context);
    }

    @Override
    public Class<?> getConfigClass() {
        return ViewHolderConfig.class;
    }

    @Override
    public Map<Integer, String> getTypeViewHolders() {
        Map<Integer, String> map = new HashMap<>();
        map.put(-1, "personal_invite_user");
        return map;
    }

    /**
     * Returns null, so this adapter provides no arguments bundle.
     */
    @Override
    public Bundle setArguments() {
        return null;
    }
}
