/*
 * Reads one value from the private preferences file share_data, where the services find TOKEN.
 */
package com.by.yuquan.base;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    public static final String FILE_NAME = "share_data";

    /**
     * The stored value of key, read as the type of defaultObject (a String or a Boolean).
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        // Any default that is not a Boolean is cast to String, so the default's type must match
        // what was stored.
        return sp.getString(key, (String) defaultObject);
    }
}
