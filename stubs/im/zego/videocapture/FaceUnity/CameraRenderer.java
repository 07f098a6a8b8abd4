/* Plain stand-in for the ZEGO sample-app helpers (not served here): written from the app's calls.
 * There is no camera and no GL thread here: the surface callbacks follow onResume/onPause, no
 * frames are drawn, and a requested screenshot is a small blank Bitmap. */
package im.zego.videocapture.FaceUnity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.constants.ZegoPublishChannel;

/**
 * Camera capture for the engine's custom capture. onResume reports, on the main thread, the
 * surface created and sized and the camera in use; onPause reports the surface destroyed at once.
 */
public class CameraRenderer extends IZegoCustomVideoCaptureHandler {

    /** What the renderer tells its owner. */
    public interface OnRendererStatusListener {
        void onSurfaceCreated();

        void onSurfaceChanged(int width, int height);

        int onDrawFrame(byte[] nv21, int texture, int width, int height, int rotation, float[] texMatrix,
                        float[] mvpMatrix, long timeStamp);

        void onSurfaceDestroy();

        void onCameraChanged(int cameraFacing, int cameraOrientation);

        void onScreen(Bitmap bitmap);
    }

    private static final int CAMERA_WIDTH = 1280;
    private static final int CAMERA_HEIGHT = 720;

    private final OnRendererStatusListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private boolean resumed;
    private boolean surfaceCreated;
    private boolean screenRequested;
    private boolean capturing;

    public CameraRenderer(Activity activity, GLSurfaceView surfaceView, OnRendererStatusListener listener) {
        this.listener = listener;
    }

    public void onResume() {
        if (resumed) {
            return;
        }
        resumed = true;
        main.post(() -> {
            if (!resumed) {
                return;
            }
            if (!surfaceCreated) {
                surfaceCreated = true;
                listener.onSurfaceCreated();
                listener.onSurfaceChanged(CAMERA_HEIGHT, CAMERA_WIDTH);
            }
            listener.onCameraChanged(cameraFacing, CameraUtils.getCameraOrientation(cameraFacing));
            deliverScreen();
        });
    }

    public void onPause() {
        resumed = false;
        if (surfaceCreated) {
            surfaceCreated = false;
            listener.onSurfaceDestroy();
        }
    }

    /** Switches between the front and back camera. */
    public void switchCamera() {
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        if (resumed) {
            int facing = cameraFacing;
            main.post(() -> {
                if (resumed) {
                    listener.onCameraChanged(facing, CameraUtils.getCameraOrientation(facing));
                }
            });
        }
    }

    /** Asks for a screenshot, handed to onScreen on the main thread while the renderer runs. */
    public void setIsScreen() {
        screenRequested = true;
        if (resumed) {
            main.post(this::deliverScreen);
        }
    }

    public int getCameraWidth() {
        return CAMERA_WIDTH;
    }

    public int getCameraHeight() {
        return CAMERA_HEIGHT;
    }

    @Override
    public void onStart(ZegoPublishChannel channel) {
        capturing = true;
    }

    @Override
    public void onStop(ZegoPublishChannel channel) {
        capturing = false;
    }

    private void deliverScreen() {
        if (resumed && screenRequested) {
            screenRequested = false;
            Bitmap bitmap = Bitmap.createBitmap(CAMERA_HEIGHT / 10, CAMERA_WIDTH / 10, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLACK);
            listener.onScreen(bitmap);
        }
    }
}
