package com.dalsaren.love.az.Util;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        System.out.println("exception: "+e.getMessage());
    }

}
