/*
 * Static helpers over one private preferences file named after this class's simple name, so every
 * caller reads and writes the same store. put, remove and clear each end with commit, which writes
 * synchronously on the calling thread. Reads fall back to fixed defaults for a missing key: "" for
 * strings, 0 for numbers and false for booleans. Objects are read back by parsing a stored JSON
 * string with Gson, and string arrays are stored as one colon-joined string.
 */
package com.dalsaren.love.az.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Map;

public class SharedPreUtil {


    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SharedPreUtil.class.getSimpleName(),
                Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEdit(Context context) {
        return getSharedPreferences(context).edit();
    }

    /**
     * put has no branch for arbitrary objects, so the caller must store the JSON text with put as
     * a String. For a missing key the empty string reaches Gson, which returns null.
     */
    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        SharedPreferences mSharedPreferences = getSharedPreferences(context);
        String Json= mSharedPreferences.getString(key, "");
        Gson gson = new Gson();
        return gson.fromJson(Json, clazz);
    }

    /**
     * The value is stored according to its runtime type. Any other type, null included, is not
     * written, though the empty edit is still committed. For example, {"a","b","c"} is stored as
     * "a:b:c".
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getEdit(context);
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof String[]) {
            StringBuilder sb = new StringBuilder();
            String[] arr = (String[]) object;
            for (int i = 0; i < arr.length; i++) {
                if (i != 0) {
                    sb.append(":");
                }
                sb.append(arr[i]);
            }
            editor.putString(key, sb.toString());
        }
        editor.commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSharedPreferences(context).getString(key, defValue);
    }

    public static String getString(Context context, String key) {
        return getSharedPreferences(context).getString(key, "");
    }

    /**
     * Like every typed getter here, this throws ClassCastException if the key holds a value of
     * another type.
     */
    public static int getInt(Context context, String key) {
        return getSharedPreferences(context).getInt(key, 0);
    }

    public static boolean getBoolean(Context context, String key) {
        return getSharedPreferences(context).getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key, Boolean defresult) {
        return getSharedPreferences(context).getBoolean(key, defresult);
    }

    public static float getFloat(Context context, String key) {
        return getSharedPreferences(context).getFloat(key, 0);
    }

    public static long getLong(Context context, String key) {
        return getSharedPreferences(context).getLong(key, 0);
    }

    /**
     * Reverses the colon join from put. An element that itself contained ":" comes back split in
     * two, and a missing or empty value yields a one-element array holding "", not an empty array.
     */
    public static String[] getStringArray(Context context, String key) {
        return getString(context, key).split(":");
    }

    public static void remove(Context context, String key) {
        SharedPreferences.Editor editor = getEdit(context);
        editor.remove(key);
        editor.commit();
    }

    /**
     * Removes every key in the shared file, including values other classes read, such as osspath.
     */
    public static void clear(Context context) {
        SharedPreferences.Editor editor = getEdit(context);
        editor.clear();
        editor.commit();
    }

    public static boolean contains(Context context, String key) {
        return getSharedPreferences(context).contains(key);
    }

    public static Map<String, ?> getAll(Context context) {
        return getSharedPreferences(context).getAll();
    }
}
