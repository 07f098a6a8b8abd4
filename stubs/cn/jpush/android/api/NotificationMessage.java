/* Plain stand-in for the JPush Android client (not served here): written from the app's calls. Push never arrives on this machine. */
package cn.jpush.android.api;

/** A notification push message. */
public class NotificationMessage {
}
