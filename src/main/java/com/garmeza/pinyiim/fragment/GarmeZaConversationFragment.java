/*
 * Extends the Rong IM conversation screen so its input extension bar can be hidden. After the
 * parent builds the view, the rc_extension view is looked up and set to GONE when the fragment's
 * "need" argument is true.
 */
package com.garmeza.pinyiim.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmeza.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;

public class GarmeZaConversationFragment extends ConversationFragment {
    protected RongExtension rongExtension;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Log.e("FragmentCircleGroupChat", "查询到--------!!!!!!!!!!");
        rongExtension = (RongExtension) view.findViewById(R.id.rc_extension);

        // 按参数隐藏输入扩展栏
        Boolean need = getArguments().getBoolean("need");
        if (need) {
            Log.e("FragmentCircleGroupChat", "查询到------------");
            rongExtension.setVisibility(View.GONE);
        }
        return view;
    }
}
