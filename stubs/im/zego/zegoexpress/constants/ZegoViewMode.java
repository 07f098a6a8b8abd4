/* Plain stand-in for the ZEGO Express video SDK (not served here): written from the app's calls. */
package im.zego.zegoexpress.constants;

/** How a stream is fitted into its view. */
public enum ZegoViewMode {
    ASPECT_FILL,
    SCALE_TO_FILL
}
