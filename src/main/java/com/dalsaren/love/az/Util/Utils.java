package com.dalsaren.love.az.Util;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalsaren.loveaz.BuildConfig;
import com.dalsaren.loveaz.MyApplication;

import java.util.List;

/**
 * App-wide helpers: the release channel, the phone's IMEI (when the app may read it), whether
 * the app is in the background, the avatar crop aspect and opening the app store for an update.
 */
public class Utils {

    /** Meta-data key in the manifest that names the release channel. */
    private static final String CHANNEL_KEY = "UMENG_CHANNEL";

    /** The release channel: the manifest's UMENG_CHANNEL meta-data, else the build flavor. */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null && meta.get(CHANNEL_KEY) != null) {
                return String.valueOf(meta.get(CHANNEL_KEY));
            }
        } catch (Exception ignored) {
            // Fall back to the flavor below.
        }
        return BuildConfig.FLAVOR;
    }

    /**
     * The phone's IMEI, or "" when there is none, the app lacks READ_PHONE_STATE or the system
     * refuses (Android 10 and later refuse ordinary apps).
     */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getIMEI() {
        Context context = MyApplication.getContext();
        if (context == null || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            String imei = Build.VERSION.SDK_INT >= 26 ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** True when none of the app's processes is in the foreground. */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        String pkg = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName != null && process.processName.startsWith(pkg)) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Aspect (x, y) of the avatar crop: square. */
    public static int[] getCropSize() {
        return new int[]{1, 1};
    }

    /**
     * Opens the update: with isAppShop 1 the store page of this app, else (or when no store is
     * installed) the download url in a browser.
     */
    public static void launchStoreWithCurrentApp(Context context, String url, int isAppShop) {
        if (isAppShop == 1) {
            Intent market = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName()));
            market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(market);
                return;
            } catch (ActivityNotFoundException ignored) {
                // No store app: use the url.
            }
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        browser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(browser);
    }
}
