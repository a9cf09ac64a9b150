/*
 * Starts the app by installing GlobalCrashCapture with this Application as soon as the process
 * creates it, before any screen opens.
 */
package com.by.yuquan.app;

import android.app.Application;

import com.by.yuquan.base.exception.GlobalCrashCapture;

/**
 * The app's start: catches every uncaught exception and posts it to the log address.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalCrashCapture.instance().init(this);
    }
}
