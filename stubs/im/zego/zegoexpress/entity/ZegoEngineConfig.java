/* Plain stand-in for the ZEGO Express video SDK (not served here): written from the app's calls. */
package im.zego.zegoexpress.entity;

/** Engine options set before the engine is created; a non-null capture config turns on custom capture. */
public class ZegoEngineConfig {
    public ZegoCustomVideoCaptureConfig customVideoCaptureMainConfig;
}
