package com.dalsaren.love.az.Util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list of open activities (each BaseActivity adds itself in onCreate and removes itself
 * in onDestroy), so that sign-out and similar flows can close them all or close one kind.
 */
public class ActivityUtil {

    private static volatile ActivityUtil instance;

    private final List<Activity> activities = new ArrayList<>();

    private ActivityUtil() {
    }

    public static ActivityUtil getInstance() {
        if (instance == null) {
            synchronized (ActivityUtil.class) {
                if (instance == null) {
                    instance = new ActivityUtil();
                }
            }
        }
        return instance;
    }

    /** Records an activity that has been created. */
    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** Forgets an activity that is being destroyed. */
    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity of the given class. */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (activity.getClass().equals(cls)) {
                removeActivity(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /** Finishes every open activity and empties the list. */
    public void finishAllActivity() {
        List<Activity> all = snapshot();
        synchronized (this) {
            activities.clear();
        }
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    private synchronized List<Activity> snapshot() {
        return new ArrayList<>(activities);
    }
}
