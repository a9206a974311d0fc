package com.garmeza.fragment.shoppingcartfragment.shoppingcart;

import android.support.v4.app.Fragment;

/**
 * A fragment that reports itself to a BackHandledInterface host when it starts.
 */
public class BackHandledFragment extends Fragment {

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() instanceof BackHandledInterface) {
            ((BackHandledInterface) getActivity()).setSelectedFragment(this);
        }
    }
}
