/* Plain stand-in for the ZEGO Express video SDK (not served here): written from the app's calls. */
package im.zego.zegoexpress.constants;

/** SDK module whose number ZegoErrorCode folds into its error codes. */
public enum ZegoModule {
    COMMON(0);

    private final int value;

    ZegoModule(int value) {
        this.value = value;
    }

    /** Number of the module. */
    public int value() {
        return value;
    }
}
