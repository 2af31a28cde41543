/*
 * Keeps a static list of activities in the order they were added, with the last one treated as the
 * top. Activities can be finished singly, by class, by count from the top, or all at once. Nothing
 * here watches lifecycles: callers must add activities and remove them.
 */
package com.belromex.framework.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 可以管理activity的帮助类
 */
public class UtilActivity {
    public static List<Activity> activities = new ArrayList<>();

    /**
     * 添加activity
     */
    public static void add(Activity activity) {
        // Duplicates are ignored, so each activity appears once, at the position where it was
        // first added.
        if (!activities.contains(activity)) { // 没有加入过该Activity
            activities.add(activity);
        }
    }

    /**
     * 结束所有的activity
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // finishAll empties the list. finishAllExceptRoot, finishRange and finishRecent only call
        // finish and leave their entries in place until remove is called.
        activities.clear();
    }

    /**
     * 结束指定的Activity
     */
    public static void finish(Activity activity) {
        if (activities != null && activity != null && activities.contains(activity)) {
            // The iterator also drops any null entries met on the way, before the activity is
            // finished.
            Iterator<Activity> iterator = activities.iterator();
            while (iterator.hasNext()) {
                Activity listed = iterator.next();
                if (listed == null) {
                    iterator.remove();
                    continue;
                }
                if (listed == activity) {
                    iterator.remove();
                }
            }
            activity.finish();
        }
    }

    /**
     * 是否没有activity
     */
    public static boolean isEmpty() {
        if (activities.size() == 0 || activities == null) {
            return true;
        } else {
            return false;
        }
    }

    public static void finishAllExceptRoot() {
        // Index 0, the first activity added, is kept. Every later one is finished but stays in the
        // list.
        for (int i = 0; i < activities.size(); i++) {
            if (i == 0) {
            } else {
                activities.get(i).finish();
            }
        }
    }

    public static void finishByClass(Class<?> cls) {
        // 找出所有该类的Activity同时finish掉
        if (activities != null) {
            Iterator<Activity> iterator = activities.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (activity == null) {
                    iterator.remove();
                    continue;
                }
                if (activity.getClass().equals(cls)) {
                    iterator.remove();
                    activity.finish();
                }
            }
        }
    }

    public static Activity get(int index) {
        // An index outside the list throws IndexOutOfBoundsException. On an empty list, top asks
        // for index -1 and throws.
        return activities.get(index);
    }

    public static int size() {
        if (activities != null)
            return activities.size();
        else
            return 0;
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }


    public static Activity top() {
        return get(size() - 1);       //获取栈顶Activity
    }

    public static void finishRange(int i, int size) {
        // Reversing puts the most recent activity at index 0: i entries are skipped, then up to
        // size are finished. With A, B, C and D added, finishRange(1, 2) finishes C and B. The
        // second reverse restores the original order.
        Collections.reverse(activities);
        for (int j = 0; j < i + size && j < activities.size(); j++) {
            if (j >= i)
                activities.get(j).finish();
        }
        Collections.reverse(activities);

    }

    public static void finishRecent(int size) {
        Collections.reverse(activities);
        // With A, B, C and D added, finishRecent(2) finishes D and C. A size larger than the list
        // finishes every entry.
        for (int j = 0; j < size && j < activities.size(); j++) {
            activities.get(j).finish();
        }
        Collections.reverse(activities);
    }
}
