// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2): asks the system for the permissions that are not
// granted yet (ActivityCompat.requestPermissions), then emits the state checkSelfPermission reports for each.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Activity mActivity;
    private boolean mLogging;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public void setLogging(boolean logging) {
        mLogging = logging;
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private List<Permission> requestNow(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) if (!isGranted(permission)) missing.add(permission);
        if (!missing.isEmpty()) {
            if (mLogging) Log.d(TAG, "requestPermissions " + missing);
            ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), REQUEST_CODE);
        }
        List<Permission> result = new ArrayList<>();
        for (String permission : permissions) {
            // Read right after requestPermissions, which only shows the system dialog; the library
            // waits for the user's answer, but here a permission still being asked for counts as
            // not granted.
            boolean granted = isGranted(permission);
            result.add(new Permission(permission, granted,
                    !granted && ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)));
        }
        if (mLogging) Log.d(TAG, "result " + result);
        return result;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Permission permission : requestNow(permissions)) if (!permission.granted) return false;
                return true;
            }
        });
    }

    public <T> ObservableTransformer<T, Permission> ensureEach(final String... permissions) {
        return new ObservableTransformer<T, Permission>() {
            @Override
            public ObservableSource<Permission> apply(Observable<T> upstream) {
                return upstream.flatMap(new Function<T, ObservableSource<Permission>>() {
                    @Override
                    public ObservableSource<Permission> apply(T trigger) {
                        return Observable.fromIterable(requestNow(permissions));
                    }
                });
            }
        };
    }
}
