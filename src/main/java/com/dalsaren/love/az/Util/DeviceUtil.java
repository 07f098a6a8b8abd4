package com.dalsaren.love.az.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.dalsaren.loveaz.BuildConfig;

import java.util.UUID;

/**
 * Device and app facts sent with the sign-in and device requests: OS release, phone model, a
 * stable device id and the app's version.
 */
public class DeviceUtil {

    private static final String PREFS = "device_util";
    private static final String KEY_UUID = "uuid";

    /** Android release, e.g. "11". */
    public static String getBuildVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    /** Maker and model, e.g. "Google Pixel 5". */
    public static String getPhoneModel() {
        String brand = Build.BRAND == null ? "" : Build.BRAND;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        if (model.toLowerCase().startsWith(brand.toLowerCase())) {
            return model;
        }
        return (brand + " " + model).trim();
    }

    /**
     * A stable id for this install: the system's ANDROID_ID when there is one, else a random UUID
     * made once and kept in the app's preferences.
     */
    public static String getUuId(Context context) {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException ignored) {
            // Fall back to the stored id below.
        }
        if (id != null && !id.isEmpty()) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        id = prefs.getString(KEY_UUID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, id).apply();
        }
        return id;
    }

    /** The app's version code as text. */
    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        if (info == null) {
            return String.valueOf(BuildConfig.VERSION_CODE);
        }
        long code = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
        return String.valueOf(code);
    }

    /** The app's version name, e.g. "1.3.4". */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        if (info == null || info.versionName == null) {
            return BuildConfig.VERSION_NAME;
        }
        return info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
