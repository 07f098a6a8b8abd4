/* Plain stand-in for the ZEGO sample-app helpers (not served here): written from the app's calls. */
package im.zego.com.application;

import android.app.Application;

/** Holds the application for the video-call helpers. */
public class ZegoApplication {
    private static final ZegoApplication INSTANCE = new ZegoApplication();
    private Application application;

    public static ZegoApplication getInstance() {
        return INSTANCE;
    }

    public void setApplication(Application application) {
        this.application = application;
    }
}
