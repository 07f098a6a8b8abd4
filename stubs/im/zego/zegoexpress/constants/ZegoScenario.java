/* Plain stand-in for the ZEGO Express video SDK (not served here): written from the app's calls. */
package im.zego.zegoexpress.constants;

/** Room scenario passed to createEngine. */
public enum ZegoScenario {
    GENERAL
}
