/* Plain stand-in for the ZEGO Express video SDK (not served here): written from the app's calls. */
package im.zego.zegoexpress.constants;

/** Pixel format of custom captured frames. */
public enum ZegoVideoFrameFormat {
    NV21
}
