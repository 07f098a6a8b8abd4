/* Plain stand-in for the ZEGO Express video SDK (not served here): written from the app's calls. */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoBufferType;

/** Custom video capture options. */
public class ZegoCustomVideoCaptureConfig {
    public ZegoVideoBufferType bufferType = ZegoVideoBufferType.RAW_DATA;
}
