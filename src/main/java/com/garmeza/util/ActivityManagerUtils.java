package com.garmeza.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the screens of a multi-step flow so a later step can close earlier ones by class.
 */
public class ActivityManagerUtils {
    private static final ActivityManagerUtils INSTANCE = new ActivityManagerUtils();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManagerUtils getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Finishes every kept screen of that class; finished screens are dropped from the list.
     */
    public void finishActivityclass(Class<?> cls) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                activity.finish();
                it.remove();
            } else if (activity.isFinishing()) {
                it.remove();
            }
        }
    }
}
