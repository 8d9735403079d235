/*
 * Keeps a static stack of activities that callers push with addActivity, so groups of them can be
 * finished together: one instance, all of one class, all at once, or everything above a given
 * class. getInstance creates the single instance lazily on first use.
 */
package com.fenvaro.weather.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ActivityStackManager {
    public static Stack<Activity> mActivityStack;
    public static ActivityStackManager mInstance;

    /**
     * Each construction replaces the static stack with a new empty one.
     */
    public ActivityStackManager() {
        mActivityStack = new Stack<>();
    }

    public static ActivityStackManager getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityStackManager();
        }
        return mInstance;
    }

    public void addActivity(Activity activity) {
        mActivityStack.push(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            mActivityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Matches the exact class only; subclasses are left running.
     */
    public void finishActivity(Class<?> cls) {
        // Iterate over a copy, finishActivity(Activity) removes from the stack
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        while (!mActivityStack.empty()) {
            Activity activity = mActivityStack.pop();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Walks from the top of the stack down, collecting activities until it reaches one whose class
     * isAssignableFrom clazz (its class is clazz or a supertype of it). It then finishes the
     * collected ones and returns true. The top activity is collected only when isContainSelf is
     * true: for the stack [Main, List, Detail] with clazz Main and isContainSelf false, List is
     * finished and Detail is not. Finished activities stay in the stack, and with no match nothing
     * is finished and false is returned.
     */
    public boolean finishToActivity(Class<? extends Activity> clazz, boolean isContainSelf) {
        List<Activity> list = new ArrayList<>();
        int size = mActivityStack.size() - 1;
        for (int i = size; i >= 0; i--) {
            Activity activity = mActivityStack.get(i);
            if (activity.getClass().isAssignableFrom(clazz)) {
                for (Activity activity1 : list) {
                    activity1.finish();
                }
                return true;
            } else if (i == size && isContainSelf) {
                list.add(activity);
            } else if (i != size) {
                list.add(activity);
            }
        }
        return false;
    }

    /**
     * Exact class match, as in finishActivity(Class).
     */
    public boolean isActivityExists(Class<?> clazz) {
        for (Activity activity : mActivityStack) {
            if (activity.getClass().equals(clazz)) {
                return true;
            }
        }
        return false;
    }
}
