/*
 * Reacts to connectivity broadcasts. When the active network is Wi-Fi or mobile it only logs. In
 * every other case it calls SuccessMessage.doCloseAct.
 */
package com.dalsaren.love.az.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.dalsaren.love.az.Util.SuccessMessage;

public class NetWorkChangReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //获得ConnectivityManager对象
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        //获取ConnectivityManager对象对应的NetworkInfo对象
        //获取连接的信息
        NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
        // A null active network, or an active network of any other type such as Ethernet, skips
        // both returns and falls through to the close call.
        if (activeNetwork != null) {
            if (activeNetwork.getType()==ConnectivityManager.TYPE_WIFI) {
                Log.i("TAG", "网络wifi");
                return;
            }else if (activeNetwork.getType()==ConnectivityManager.TYPE_MOBILE) {
                Log.i("TAG", "网络mobile");
                return;

            }

        }

        // 网络断开时关闭相关页面
        Log.i("TAG", "网络断开");
        SuccessMessage.getInstance().doCloseAct();

    }

    /**
     * Maps a ConnectivityManager type to a display label; any type other than mobile or Wi-Fi
     * yields the empty string.
     */
    private String getConnectionType(int type) {
        String connType = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            connType = "3G网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            connType = "WIFI网络";
        }
        return connType;
    }

}
