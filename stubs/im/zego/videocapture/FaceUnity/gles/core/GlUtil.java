/* Plain stand-in for the ZEGO sample-app helpers (not served here): written from the app's calls. */
package im.zego.videocapture.FaceUnity.gles.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

/** OpenGL ES helpers. */
public class GlUtil {

    /** The OpenGL ES major version the device supports: 3 when it reports 3.0 or later, else 2. */
    public static int getSupportGLVersion(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am == null ? null : am.getDeviceConfigurationInfo();
        return info != null && info.reqGlEsVersion >= 0x30000 ? 3 : 2;
    }
}
