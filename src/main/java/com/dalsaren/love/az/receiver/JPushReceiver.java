/*
 * Receives JPush callbacks and turns custom messages into system notifications. Every callback
 * other than onMessage only logs, except onNotifyMessageOpened, which defers to the base class.
 * onMessage returns early unless Utils.isBackground returns true. Otherwise it builds a
 * notification that opens the app's launch activity, creating the "custom" channel on Android 8
 * and later first. It then posts the notification with an id derived from the current time.
 */
package com.dalsaren.love.az.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.Utils;

public class JPushReceiver extends JPushMessageReceiver {
    private static final String TAG = JPushReceiver.class.getSimpleName();



    /** * 自定义消息回调
    * * @param context  上下文
     * @param customMessage  自定义消息
             */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {


        Log.d(TAG, "onMessage customMessage=" + customMessage);

        // When Utils.isBackground reports false, the message is only logged and no notification is
        // shown.
        boolean isBack = Utils.isBackground(context);
        if (!isBack) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The app's own launcher intent becomes the tap action; because setAutoCancel is true,
        // tapping also removes the notification.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);

        // The same timestamp is both the notification's displayed time and the source of its id
        // below.
        long when = System.currentTimeMillis();

        // The builder below uses this id, so the notification lands in the channel that is created
        // here.
        String channelID = "custom";
        // Android 8 and later drop a notification whose channel does not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = new NotificationCompat.Builder(context, channelID)
                .setAutoCancel(true)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(customMessage.message)
                .setWhen(when)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentIntent(contentIntent)
                .build();
        // The id is the timestamp's digits from index 5 on. For when = 1234567890123 that leaves
        // "67890123", so the id is 67890123. A 13-digit value leaves 8 digits, which stays below
        // Integer.MAX_VALUE. Messages posted at different milliseconds get different ids, so each
        // one stays visible instead of replacing the last.
        notificationManager.notify((int) Integer.parseInt(String.valueOf(when).substring(5)), notification);

    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.d(TAG, "onNotifyMessageArrived notificationMessage=" + notificationMessage);

    }


    /** * 通知栏点击回调
     * @param context  上下文
     * @param notificationMessage  通知消息
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        // Only the base JPushMessageReceiver handling runs on a tap; nothing app-specific is
        // added.
        super.onNotifyMessageOpened(context, notificationMessage);
    }



    /**
     * 通知栏关闭回调
     *
     * @param context 上下文
     * @param notificationMessage 通知消息
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.d(TAG, "onNotifyMessageDismiss notificationMessage=" + notificationMessage);

    }


    /**
     * 注册成功回调
     *
     * @param context 上下文
     * @param registerId registerId
     */
    @Override
    public void onRegister(Context context, String registerId) {
        Log.d(TAG, "onRegister registrationId=" + registerId);


    }

    /**
     * 连接状态回调
     *
     * @param context 上下文
     * @param connected 连接状态
     */
    @Override
    public void onConnected(Context context, boolean connected) {
        Log.d(TAG, "onConnected isConnected=" + connected);


    }



}
