/* Plain stand-in for the JPush Android client (not served here): written from the app's calls. No push service runs here: a custom message reaches the app only as the broadcast named below. */
package cn.jpush.android.api;

import android.content.Context;

/** Push client entry points; they only record state. */
public class JPushInterface {
    /** Broadcast action and extra of a custom message, delivered to the app's JPushMessageReceiver. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static boolean debugMode;
    private static boolean initialized;
    private static int lastAliasSequence = -1;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    /** Records that the client was started; no registration or connection follows here. */
    public static void init(Context context) {
        initialized = true;
    }

    /** Records the request to drop the device alias. */
    public static void deleteAlias(Context context, int sequence) {
        lastAliasSequence = sequence;
    }
}
