/*
 * Turns JPush custom (pass-through) messages into a local notification that opens MainActivity,
 * but only when Utils.isBackground reports true. Notification arrival, dismissal, registration and
 * connection events are only logged. Opening a notification is left to the base receiver. The
 * receiver keeps no state between callbacks.
 */
package com.dalsaren.loveaz.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.dalsaren.loveaz.MainActivity;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.Utils;

public class JPushReceiver extends JPushMessageReceiver {

    private static final String TAG = JPushReceiver.class.getSimpleName();

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.d(TAG, "onMessage customMessage=" + customMessage);
        // Returns early unless Utils.isBackground(context) is true, so in the other case the
        // custom message is only logged and no notification is shown.
        if (!Utils.isBackground(context)) {
            return;
        }
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, MainActivity.class);
        // Request code 0 and flags 0 give a plain PendingIntent that brings up MainActivity when
        // the notification is tapped.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        long when = System.currentTimeMillis();
        // The title is the app name and the body is the raw customMessage.message text;
        // auto-cancel removes the notification once it is tapped.
        Notification notification = new NotificationCompat.Builder(context, "custom")
                .setAutoCancel(true)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(customMessage.message)
                .setWhen(when)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent)
                .build();
        // The notification id is the posting time with its first five digits dropped; for example,
        // when = 1234567890123 gives "67890123", so id 67890123. A 13-digit time leaves 8 digits,
        // which always fits in an int.
        manager.notify(Integer.parseInt(("" + when).substring(5)), notification);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.d(TAG, "onNotifyMessageArrived notificationMessage="+notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        // Keeps the base receiver's default handling for a tapped notification.
        super.onNotifyMessageOpened(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.d(TAG, "onNotifyMessageDismiss notificationMessage="+notificationMessage);
    }

    @Override
    public void onRegister(Context context, String s) {
        Log.d(TAG, "onRegister registrationId="+s);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        Log.d(TAG, "onConnected isConnected="+b);
    }
}
