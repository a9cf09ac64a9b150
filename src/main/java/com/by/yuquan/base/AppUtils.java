/*
 * Reads device facts from the platform: the phone model and the Android release string from Build,
 * and the app's label from its application info.
 */
package com.by.yuquan.base;

import android.content.Context;
import android.os.Build;

public class AppUtils {

    public static String getMobileModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
