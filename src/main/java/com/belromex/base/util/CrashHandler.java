/*
 * init makes the single instance the process-wide default handler and remembers the handler it
 * replaced. On a crash it logs the throwable with the thread name and package, then passes it to
 * that earlier handler.
 */
package com.belromex.base.util;

import android.content.Context;

import com.orhanobut.logger.Logger;

/**
 * Logs an uncaught exception before the default handler ends the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // A repeated init leaves the saved handler alone, since capturing itself would make
        // uncaughtException call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Logger.e(e, "crash in %s of %s", thread.getName(), context == null ? "?" : context.getPackageName());
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, e);
        }
    }
}
