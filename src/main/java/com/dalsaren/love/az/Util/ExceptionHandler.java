package com.dalsaren.love.az.Util;

import android.os.Looper;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    // The handler in place before the first ExceptionHandler (every activity installs a new one).
    private final Thread.UncaughtExceptionHandler previous;

    public ExceptionHandler() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        previous = current instanceof ExceptionHandler ? ((ExceptionHandler) current).previous : current;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        System.out.println("exception: "+e.getMessage());
        // A worker thread's exception is only printed. The main thread cannot go on after one, so
        // its exception is passed on to the crash handler.
        if (previous != null && t == Looper.getMainLooper().getThread()) {
            previous.uncaughtException(t, e);
        }
    }

}
