/* Plain stand-in for the ZEGO Express video SDK (not served here): written from the app's calls. */
package im.zego.zegoexpress.constants;

/** Media events of a played stream. */
public enum ZegoPlayerMediaEvent {
    VIDEO_BREAK_OCCUR,
    VIDEO_BREAK_RESUME
}
