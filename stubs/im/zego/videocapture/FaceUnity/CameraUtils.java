/* Plain stand-in for the ZEGO sample-app helpers (not served here): written from the app's calls. */
package im.zego.videocapture.FaceUnity;

import android.hardware.Camera;

/** Camera helpers. */
public class CameraUtils {

    /**
     * Sensor orientation of the first camera facing the given way; when the device has none,
     * 270 for the front camera and 90 for the back one (the usual mounting).
     */
    public static int getCameraOrientation(int cameraFacing) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == cameraFacing) {
                    return info.orientation;
                }
            }
        } catch (RuntimeException ignored) {
            // no camera service: fall through to the usual value
        }
        return cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90;
    }
}
