/*
 * Keeps one process-wide stack of live activities and uses it to finish activities by class or all
 * at once. restartActivity launches the target in a new, cleared task and then finishes every
 * tracked activity. It does this at once, or after a delay posted to the main looper.
 */
package com.ay.shakemountain.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Stack of the open activities (the base activity adds itself in onCreate and removes itself in
 * onDestroy).
 */
public class AppManager {
    private static AppManager appManager;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (appManager == null) {
            appManager = new AppManager();
        }
        return appManager;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every open activity of that class.
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because removing from activityStack inside the loop would throw
        // ConcurrentModificationException. The class must match exactly, so subclasses of cls stay
        // open.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    private void finishAllActivity() {
        List<Activity> all = new ArrayList<>(activityStack);
        // The stack is emptied before finishing, so the removeActivity calls from onDestroy find
        // nothing left to remove.
        activityStack.clear();
        for (Activity activity : all) {
            activity.finish();
        }
    }

    /**
     * Closes all open activities and starts cls in a fresh task, after delayMillis (0: now).
     */
    public static void restartActivity(Activity activity, Class<?> cls, int delayMillis) {
        Runnable restart = () -> {
            Intent intent = new Intent(activity, cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // startActivity is asynchronous, so the new activity is not yet in the stack when
            // finishAllActivity runs, and it survives that call.
            activity.startActivity(intent);
            getAppManager().finishAllActivity();
        };
        if (delayMillis > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(restart, delayMillis);
        } else {
            restart.run();
        }
    }
}
