/*
 * Binds credit entries to rows by handing ViewHolderConfig to BaseHolderAdapter as the config
 * class and mapping the view type key -1 to the holder name "credit_item".
 */
package com.garmeza.adapter;

import android.content.Context;

import com.base.adapter.BaseHolderAdapter;
import com.garmeza.bean.http.BeanCredit;
import com.garmeza.holder.ViewHolderConfig;

import java.util.HashMap;
import java.util.Map;

public class AdapterCredit extends BaseHolderAdapter<BeanCredit.BeanCreditItem>{
    public AdapterCredit(Context context) {
        super(context);
    }

    @Override
    public Class<?> getConfigClass() {
        return ViewHolderConfig.class;
    }

    @Override
    public Map<Integer, String> getTypeViewHolders() {
        Map<Integer, String> map = new HashMap<>();
        map.put(-1, "credit_item");
        return map;
    }
}
