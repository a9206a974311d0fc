/*
 * Fragment base that logs its concrete class when constructed and can send a Bundle to its host
 * when the host is a BaseActivity. setAcitivtyExitBySlide uses that channel to switch the host's
 * slide-to-exit gesture.
 */
package com.base.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.log.Logger;

public class BaseFragment extends Fragment {

    private OnFragmentCallbackListener fragmentCallbackListener;

    protected final String TAG = getClass().getSimpleName();

    public BaseFragment() {
        Logger.e("APP_Fragment_" + TAG);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only BaseActivity hosts are registered, so with any other host callbackActivity does
        // nothing unless a listener is set by hand.
        if (activity instanceof BaseActivity) {
            setOnFragmentCallbackListener((OnFragmentCallbackListener)activity);
        }
    }

    /**
     * Content hook for subclasses; the default null gives the plain fragment view.
     */
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateView(inflater, savedInstanceState);
        return view != null ? view : super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setOnFragmentCallbackListener(OnFragmentCallbackListener listener) {
        this.fragmentCallbackListener = listener;
    }

    public void callbackActivity(Bundle bundle){
        if(fragmentCallbackListener!=null){
            fragmentCallbackListener.fragmentCallback(this, bundle);
        }
    }

    public void setAcitivtyExitBySlide(boolean isExitBySlide){
        Bundle bundle = new Bundle();
        // The key must match the one BaseActivity.fragmentCallback reads; a missing key there
        // means true.
        bundle.putBoolean("is_exit_by_slide", isExitBySlide);
        callbackActivity(bundle);
    }

}
