/* Plain stand-in for the JPush Android client (not served here): written from the app's calls. Push never arrives on this machine. */
package cn.jpush.android.api;

/** A custom (in-app) push message. */
public class CustomMessage {
    public String message;

    @Override
    public String toString() {
        return "CustomMessage{message=" + message + "}";
    }
}
