package com.mob.secverify.log;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;

/** Stand-in for SecVerify's log: formats the message and writes it to the Android log. */
public class VerifyLog {
    private static final String TAG = "SecVerify";
    private static VerifyLog instance;

    public static synchronized void prepare() {
        getInstance();
    }

    public static synchronized VerifyLog getInstance() {
        if (instance == null) {
            instance = new VerifyLog();
        }
        return instance;
    }

    /** A format given fewer arguments than it names is written as it is, followed by them. */
    private static String format(String format, Object... args) {
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            return format + " " + Arrays.toString(args);
        }
    }

    public void d(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public void d(Throwable t, String format, Object... args) {
        Log.d(TAG, format(format, args), t);
    }

    public void i(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public void w(Throwable t, String format, Object... args) {
        Log.w(TAG, format(format, args), t);
    }
}
