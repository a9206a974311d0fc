/*
 * Provides the mapping for the user dynamic list, where every row uses the single "user_dynamic"
 * holder from ViewHolderConfig.
 */
package com.garmeza.adapter;

import android.content.Context;

import com.base.adapter.BaseHolderAdapter;
import com.garmeza.bean.http.BeanHttpUserDynamicList;
import com.garmeza.holder.ViewHolderConfig;

import java.util.HashMap;
import java.util.Map;

public class AdapterUserDynamic extends BaseHolderAdapter<BeanHttpUserDynamicList.BeanDynamic> {

    public AdapterUserDynamic(Context context) {
        super(context);
    }

    @Override
    public Class<?> getConfigClass() {
        return ViewHolderConfig.class;
    }

    @Override
    public Map<Integer, String> getTypeViewHolders() {
        Map<Integer, String> map = new HashMap<Integer, String>();
        // Only view type -1 is mapped, so every row must report that type to find its holder.
        map.put(-1, "user_dynamic");
        return map;
    }
}
