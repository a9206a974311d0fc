/*
 * Provides the view-type-to-holder mapping for the user behavior list, and the base adapter
 * handles the binding. Types 0 and 2 share the "user_behavior_single" holder, while types 1 and 3
 * share "user_behavior_more".
 */
package com.garmeza.adapter;

import android.content.Context;

import com.base.adapter.BaseHolderAdapter;
import com.garmeza.bean.http.BeanHttpUserBehavior;
import com.garmeza.holder.ViewHolderConfig;

import java.util.HashMap;
import java.util.Map;

public class AdapterUserBehavior extends BaseHolderAdapter<BeanHttpUserBehavior.BeanBehaviorItem> {

    public AdapterUserBehavior(Context context) {
        super(context);
    }

    @Override
    public Class<?> getConfigClass() {
        return ViewHolderConfig.class;
    }

    @Override
    public Map<Integer, String> getTypeViewHolders() {
        // A new map is built on each call. Any view type other than 0 to 3 has no entry.
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(0, "user_behavior_single");
        map.put(2, "user_behavior_single");
        map.put(1, "user_behavior_more");
        map.put(3, "user_behavior_more");
        return map;
    }
}
