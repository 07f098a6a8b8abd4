/* Plain stand-in for the ZEGO Express video SDK (not served here): written from the app's calls. */
package im.zego.zegoexpress.constants;

/** Whether streams were added to or removed from a room. */
public enum ZegoUpdateType {
    ADD,
    DELETE
}
