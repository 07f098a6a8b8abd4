/* Plain stand-in for the ZEGO Express video SDK (not served here): written from the app's calls. */
package im.zego.zegoexpress.constants;

/** Publish channel. */
public enum ZegoPublishChannel {
    MAIN
}
