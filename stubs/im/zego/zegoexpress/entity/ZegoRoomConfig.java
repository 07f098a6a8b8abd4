/* Plain stand-in for the ZEGO Express video SDK (not served here): written from the app's calls. */
package im.zego.zegoexpress.entity;

/** Options for logging into a room. */
public class ZegoRoomConfig {
    public boolean isUserStatusNotify;
    public String token = "";
}
