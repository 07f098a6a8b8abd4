/*
 * Bound service that keeps one Paho MQTT connection and passes incoming message text to a
 * registered callback. Binding runs init, which reads the intent extras host, clientId, topic,
 * username and password, builds the client and its options, and connects on a background thread. A
 * successful connect subscribes to the topic extra. A failed one whose message is 无权连接 clears the
 * saved token and returns the user to LoginActivity. A lost connection with a cause triggers
 * another connect attempt.
 */
package com.dalsaren.loveaz.Util;

import com.dalsaren.love.az.Util.ActivityUtil;
import com.dalsaren.love.az.Util.IGetMessageCallBack;
import com.dalsaren.love.az.Util.SharedPreUtil;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.dalsaren.loveaz.LoginActivity;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MQTTService extends Service {
    public static final String TAG = "MQTTService";

    /**
     * Static so the static helpers below can reach it. Each onBind replaces it, and before the
     * first bind it is null; of the static helpers only publish checks for that.
     */
    private static MqttAndroidClient client;//MQTT 客户端
    private MqttConnectOptions conOpt;//链接配置信息
    private String host = "";
    private String userName = "";
    private String passWord = "";
    private String clientId = "";
    /** The account's own topic (extra "topic"), subscribed once connected. */
    private String topic;
    /**
     * Null until setIGetMessageCallBack runs; payloads arriving before that are only logged.
     */
    private IGetMessageCallBack IGetMessageCallBack;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(getClass().getName(), "onCreate");

    }

    private IMqttActionListener iMqttActionListener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken token) {
            Log.i(TAG, "连接成功 ");
            // topic is null when the bind intent carried no topic extra, and then nothing is
            // subscribed.
            if (topic != null) {
                subscribe(topic);
            }
        }

        @Override
        public void onFailure(IMqttToken token, Throwable e) {
            e.printStackTrace();
            Log.i(TAG, "连接失败 " + e.getMessage());
            // Only this exact server message ends the session: activities are finished and the
            // saved token removed before login opens. Any other failure is just logged.
            if ("无权连接".equals(e.getMessage())) {
                ActivityUtil.getInstance().finishAllActivity();
                SharedPreUtil.remove(getApplicationContext(), "token");
                // NEW_TASK is required because the start comes from the application context rather
                // than from an activity.
                getApplicationContext().startActivity(new Intent(getApplicationContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    };

    /**
     * Sends at QoS 0, not retained, with the payload as default-charset bytes; a publish error is
     * only logged.
     */
    public static void publish(String topic, String msg) {
        Integer qos = 0;
        Boolean retained = false;
        try {
            if (client != null) {
                client.publish(topic, msg.getBytes(), qos, retained);
            }
        } catch (MqttException e) {
            Log.d("publish", e.getMessage());
            e.printStackTrace();
        }
    }

    private MqttCallback mqttCallback = new MqttCallback() {

        @Override
        public void messageArrived(String topicName, MqttMessage message) throws Exception {
            // Decoded with the platform default charset.
            String str1 = new String(message.getPayload());
            if (IGetMessageCallBack != null) {
                Log.i(TAG, "messageArrivedstr1:" + str1);
                IGetMessageCallBack.setMessage(str1);
            }
            String str2 = topicName + ";qos:" + message.getQos() + ";retained:" + message.isRetained();
            Log.i(TAG, "messageArrived:" + str1);
            Log.i(TAG, str2);
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {

        }

        @Override
        public void connectionLost(Throwable cause) {
            // A non-null cause triggers doClientConnection, which still skips the attempt when
            // already connected or offline.
            if (cause != null) {
                Log.d(TAG, cause.getMessage() + "");
                doClientConnection();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        Log.e(getClass().getName(), "onBind");
        init(intent);
        return new CustomBinder();
    }

    private void init(Intent intent){
        String uri = intent.getStringExtra("host");
        client = new MqttAndroidClient(this, uri, intent.getStringExtra("clientId"));
        topic = intent.getStringExtra("topic");
        client.setCallback(mqttCallback);
        // The options keep the session, time out a connect after 10 s, send keep-alives every 20 s
        // and turn on automatic reconnect. The password extra must be non-null, since toCharArray
        // is called on it.
        conOpt = new MqttConnectOptions();
        //保留会话
        conOpt.setCleanSession(false);
        //设置超时时间，单位：秒
        conOpt.setConnectionTimeout(10);
        //心跳包发送间隔，单位：秒
        conOpt.setKeepAliveInterval(20);
        //用户名
        conOpt.setUserName(intent.getStringExtra("username"));
        //密码
        conOpt.setPassword(intent.getStringExtra("password").toCharArray());
        //自动重连
        conOpt.setAutomaticReconnect(true);
        String message = "{\"terminal_uid\":\"" + clientId + "\"}";
        Log.e(getClass().getName(), "message是:" + message);
        doClientConnection();
    }

    @Override
    public void onDestroy() {
        // A disconnect error is logged, and the resource release and close still run.
        stopSelf();
        try {
            client.disconnect();
        } catch (MqttException e) {
            e.printStackTrace();
        }
        client.unregisterResources();
        client.close();
        super.onDestroy();
    }


    /**
     * 订阅主题
     */
    public static void subscribe(String topic) {
        try {
            // Called from onSuccess and from outside callers; the client must exist, which holds
            // only after onBind.
            client.subscribe(topic, 0);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消订阅主题
     */
    public static void unsubscribe(String topic) {
        try {
            client.unsubscribe(topic);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接MQTT服务器
     */
    private void doClientConnection() {
        // Starts a new thread on each call. The connect itself is asynchronous and reports to
        // iMqttActionListener.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!client.isConnected() && isConnectIsNormal()) {
                    try {
                        client.connect(conOpt, null, iMqttActionListener);
                    } catch (MqttException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * 判断网络是否连接
     */
    private boolean isConnectIsNormal() {
        // True only for an active network that reports itself available.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            String name = info.getTypeName();
            Log.i(TAG, "MQTT当前网络名称：" + name);
            return true;
        } else {
            Log.i(TAG, "MQTT 没有可用网络");
            return false;
        }
    }

    /**
     * 创建服务的扭带
     */
    public class CustomBinder extends Binder {

        /**
         * Lets the binding component reach this instance to register its message callback.
         */
        public MQTTService getService() {
            return MQTTService.this;
        }
    }

    /**
     * 注册MqttService的callback到Activity中
     *
     * @param mqttCallBack
     */
    public void setIGetMessageCallBack(IGetMessageCallBack mqttCallBack) {
        IGetMessageCallBack = mqttCallBack;
    }
}
