/*
 * Single shared ServiceConnection that, once a bind to MQTTService completes, keeps the service
 * instance and hands it the message callback stored earlier. setIGetMessageCallBack must therefore
 * be called before the bind completes. A later call is not forwarded to an already connected
 * service, and getMqttService returns null until then.
 */
package com.dalsaren.loveaz.Util;

import com.dalsaren.love.az.Util.IGetMessageCallBack;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class MyServiceConnection implements ServiceConnection {
    private MQTTService mqttService;
    private IGetMessageCallBack IGetMessageCallBack;
    public static MyServiceConnection myConnection;

    /**
     * Creates the shared instance lazily, repeating the null check inside a lock on the class.
     */
    public static MyServiceConnection getInstance(){
        if (myConnection==null){
            synchronized (MyServiceConnection.class){
                if (myConnection==null){
                    myConnection = new MyServiceConnection();
                    return myConnection;
                }
            }
        }
        return myConnection;
    }


    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The cast works only for binders returned by MQTTService.onBind.
        MQTTService.CustomBinder binder = (MQTTService.CustomBinder) iBinder;
        mqttService = binder.getService();
        mqttService.setIGetMessageCallBack(IGetMessageCallBack);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }

    public MQTTService getMqttService(){
        return mqttService;
    }

    public void setIGetMessageCallBack(IGetMessageCallBack IGetMessageCallBack){
        this.IGetMessageCallBack=IGetMessageCallBack;
    }
}
