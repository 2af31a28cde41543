/*
 * Shows toasts through the Application registered with init, keeping at most one toast alive. Each
 * show method cancels the toast held in currentToast, then creates and shows a new one. init must
 * run first, because appRef is dereferenced without a null check.
 */
package com.belromex.framework.util;

import android.app.Application;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.StringRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

/**
 * Toast工具
 */

public class ToastUtil {
    public static final String TAG = "ToastUtil";

    public static WeakReference<Application> appRef;
    public static Toast currentToast;

    public ToastUtil()throws Error{
        // The class is used only through static members; calling the constructor always throws.
        throw new Error("Don't instantiate this class");
    }

    public static void cancelCurrent() {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
    }

    @Deprecated
    public static Application getApplication() {
        return appRef.get();
    }

    public static Toast makeEmptyToast() {
        cancelCurrent();
        // The toast is created but not shown; the caller sets its text and calls show. Because it
        // becomes currentToast, the next call here cancels it.
        currentToast = Toast.makeText(appRef.get(),"",Toast.LENGTH_SHORT);
        return currentToast;
    }


    /**
     * Restricts duration arguments to the two Toast constants at compile time. Source retention
     * leaves nothing at runtime.
     */
    @IntDef({Toast.LENGTH_SHORT, Toast.LENGTH_LONG})
    @Retention(RetentionPolicy.SOURCE)
    public  @interface Duration {
    }

    public static void init(Application application) {
        appRef = new WeakReference<>(application);
    }




    public static void showShortRes(@StringRes int resId) {
        cancelCurrent();
        currentToast = Toast.makeText(appRef.get(), resId, Toast.LENGTH_SHORT);
        currentToast.show();
    }

    public static void showRes(@StringRes int resId, @Duration int duration) {
        cancelCurrent();
        currentToast = Toast.makeText(appRef.get(), resId, duration);
        currentToast.show();
    }

    public static void showShort(CharSequence text) {
        cancelCurrent();
        currentToast = Toast.makeText(appRef.get(), text, Toast.LENGTH_SHORT);
        currentToast.show();
    }

    public static void show(CharSequence text, @Duration int duration) {
        cancelCurrent();
        currentToast = Toast.makeText(appRef.get(), text, duration);
        currentToast.show();
    }

}
