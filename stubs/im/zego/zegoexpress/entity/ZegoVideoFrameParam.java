/* Plain stand-in for the ZEGO Express video SDK (not served here): written from the app's calls. */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;

/** Describes one custom captured frame. */
public class ZegoVideoFrameParam {
    public ZegoVideoFrameFormat format;
    public int width;
    public int height;
    public int[] strides = new int[4];
    public int rotation;
}
