/* Plain stand-in for the ZEGO Express video SDK (not served here): written from the app's calls. */
package im.zego.zegoexpress.callback;

/** Called once the engine has been destroyed. */
public interface IZegoDestroyCompletionCallback {
    void onDestroyCompletion();
}
