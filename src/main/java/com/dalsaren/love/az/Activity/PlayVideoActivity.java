/*
 * Turns camera frames into a beauty-processed video feed and sends it to ZegoExpressEngine as
 * custom raw video capture. CameraRenderer draws on the GLSurfaceView and calls back into the
 * activity for each frame. onDrawFrame passes the NV21 bytes and texture through FURenderer and
 * sends the processed NV21 bytes to the engine. initSDK, run from initView, wires the engine,
 * renderer and event handler. onResume starts preview, the accelerometer and the camera, and
 * onPause stops them and finishes the activity. Accelerometer readings become device orientation
 * for FURenderer, and a CONNECTED room state records the login and subscribes to an MQTT topic for
 * the room.
 */
package com.dalsaren.love.az.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import butterknife.BindView;

import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.R;
import com.dalsaren.loveaz.Util.MQTTService;
import com.faceunity.name.FURenderer;
import com.faceunity.name.module.IMakeupModule;
import com.faceunity.name.ui.FaceUnityView;

import im.zego.com.util.AppLogger;
import im.zego.com.util.SettingDataUtil;
import im.zego.videocapture.FaceUnity.CameraRenderer;
import im.zego.videocapture.FaceUnity.CameraUtils;
import im.zego.videocapture.FaceUnity.gles.core.GlUtil;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPlayerMediaEvent;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoBufferType;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class PlayVideoActivity extends BaseActivity implements CameraRenderer.OnRendererStatusListener, SensorEventListener {
    @BindView(R.id.pre_view)
    GLSurfaceView mPreView;
    private FURenderer mFURenderer;
    private byte[] readBack;
    private ByteBuffer byteBuffer;
    private CameraRenderer mCameraRenderer;

    private ZegoExpressEngine mSDKEngine;
    private String mRoomID = "";
    private String mPlayStreamID = "";
    private Matrix mPlayMatrix;
    boolean isColsCamera;
    boolean isLoginSuccess;
    private SensorManager sensorManager;
    String token = "";
    private String userID;
    private String userName;
    @BindView(R.id.faceUnityView)
    FaceUnityView faceUnityView;
    boolean isPreview;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_play_video;
    }

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void initView() {
        initSDK();

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void initListener() {
    }

    public void initSDK() {
        // The client version is set on mPreView before CameraRenderer is built around it, because
        // GLSurfaceView accepts this call only before a renderer is attached.
        mPreView.setEGLContextClientVersion(GlUtil.getSupportGLVersion(this));
        mCameraRenderer = new CameraRenderer(this, mPreView, this);
        mSDKEngine = ZegoExpressEngine.getEngine();
        // The engine is a process-wide singleton, so it is created and set up for raw-data custom
        // capture on the MAIN channel only when none exists yet; a reused engine keeps whatever
        // capture setup it already had.
        if (mSDKEngine == null) {
            AppLogger.getInstance().i(getString(R.string.create_zego_engine));
            ZegoEngineConfig engineConfig = new ZegoEngineConfig();
            ZegoExpressEngine.setEngineConfig(engineConfig);
            // ZEGO app ID placeholder
            mSDKEngine = ZegoExpressEngine.createEngine(0L, "", SettingDataUtil.getEnv(), SettingDataUtil.getScenario(), getApplication(), null);
            ZegoCustomVideoCaptureConfig zegoCustomVideoCaptureConfig = new ZegoCustomVideoCaptureConfig();
            zegoCustomVideoCaptureConfig.bufferType = ZegoVideoBufferType.RAW_DATA;
            mSDKEngine.enableCustomVideoCapture(true, zegoCustomVideoCaptureConfig, ZegoPublishChannel.MAIN);
        }
        // These handlers are installed on every initSDK, created or reused, so frames and events
        // reach this activity; onPause clears both.
        mSDKEngine.setCustomVideoCaptureHandler(mCameraRenderer);
        // Any previous event handler is detached before this activity's handler is installed.
        mSDKEngine.setEventHandler(null);
        mSDKEngine.setEventHandler(zegoEventHandler);
        mSDKEngine.enableCamera(true);
        // The same facing value, 1, is given to setCameraFacing and to the orientation lookup, so
        // the two stay consistent. Benchmarking is on so that onFpsChanged reports FPS and
        // per-call time to the log.
        mFURenderer = new FURenderer.Builder(this).setInputTextureType(1).setCameraFacing(1).setInputImageOrientation(CameraUtils.getCameraOrientation(1)).setRunBenchmark(true)
                .setOnDebugListener(
                        new FURenderer.OnDebugListener() {
                            @Override
                            public void onFpsChanged(double fps, double callTime) {
                                Log.d(TAG, "send buffer onFpsChanged FPS: " + String.format("%.2f", fps) +
                                        ", callTime: " + String.format("%.2f", callTime));
                            }
                        }
                ).build();
        // The panel view drives the same FURenderer instance that processes the frames in
        // onDrawFrame.
        faceUnityView.setModuleManager(mFURenderer);
    }


    public void Preview() {
        Log.d("Call", "开始预览");
        // Preview renders into mPreView, the same surface CameraRenderer draws on, scaled to fill
        // it. onResume calls this method each time.
        ZegoCanvas zegoCanvas = new ZegoCanvas(mPreView);
        zegoCanvas.viewMode = ZegoViewMode.SCALE_TO_FILL;
        mSDKEngine.startPreview(zegoCanvas);
    }

    public void loginroom() {
        Log.d("Call", "loginroom");
        ZegoRoomConfig roomConfig = new ZegoRoomConfig();
        roomConfig.isUserStatusNotify = true;
        roomConfig.token = token;
        userID = "124852";
        userName = "safdag";
        // The room ID passed to the engine is mRoomID prefixed with "room_", while
        // onRoomStateUpdate subscribes to the MQTT topic "room/" plus mRoomID.
        mSDKEngine.loginRoom("room_" + mRoomID, new ZegoUser(userID, userName), roomConfig);
    }

    public void logoutLiveRoom() {
        mSDKEngine.stopPreview();
    }


    /**
     * This handler is attached in initSDK and removed in onPause, so callbacks stop once the
     * screen is paused.
     */
    IZegoEventHandler zegoEventHandler = new IZegoEventHandler() {
        @Override
        public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList) {
            Log.d("Call:", "流Stream:" + streamList.size() + "dateType:" + updateType.toString());
        }

        @Override
        public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errCode, JSONObject extendedData) {
            Log.d("Call", "onRoomStateUpdate: roomID   " + roomID + ", state = " + state + ", errorCode = " + errCode);
            AppLogger.getInstance().i("onRoomStateUpdate: roomID = " + roomID + ", state = " + state + ", errorCode = " + errCode);
            // Only CONNECTED sets isLoginSuccess and subscribes to the room topic; DISCONNECTED
            // just logs the error code, and other states are only logged.
            if (state == ZegoRoomState.CONNECTED) {
                isLoginSuccess = true;
                Log.d("Call", "登录成功" + mRoomID);
                MQTTService.subscribe("room/" + mRoomID);
            } else if (state == ZegoRoomState.DISCONNECTED) {
                Log.d("zego:", "login room fail, err:" + errCode);
            }
        }

        @Override
        public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
            AppLogger.getInstance().i("onPublisherStateUpdate: streamID = " + streamID + ", state = " + state + ", errCode = " + errorCode);
            if (state == ZegoPublisherState.PUBLISH_REQUESTING) {
            }
        }

        @Override
        public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
            super.onPlayerStateUpdate(streamID, state, errorCode, extendedData);
            Log.d("Call:", "拉流:" + errorCode);
        }


        @Override
        public void onPlayerMediaEvent(String streamID, ZegoPlayerMediaEvent event) {
            if (event == ZegoPlayerMediaEvent.VIDEO_BREAK_OCCUR) {
                runOnUiThread(() -> {
                });
            } else if (event == ZegoPlayerMediaEvent.VIDEO_BREAK_RESUME) {
                runOnUiThread(() -> {
                });
            }

        }
    };

    /**
     * Orientation is derived from the dominant gravity axis. Example: x=9.5, y=0.5 gives |x|>|y|
     * and x>0, so 0 is reported; x=0.2, y=-9.7 gives 270. When neither |x| nor |y| exceeds 3, as
     * with a device lying flat, no update is sent and FURenderer keeps its last orientation.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        // onDestroy nulls mFURenderer, so a reading that arrives late is ignored instead of
        // dereferencing null.
        if (mFURenderer == null) {
            return;
        }
        float x = sensorEvent.values[0];
        float y = sensorEvent.values[1];
        if (Math.abs(x) > 3 || Math.abs(y) > 3) {
            if (Math.abs(x) > Math.abs(y)) {
                mFURenderer.onDeviceOrientationChanged(x > 0 ? 0 : 180);
            } else {
                mFURenderer.onDeviceOrientationChanged(y > 0 ? 90 : 270);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onScreen(Bitmap bmp) {

    }

    @Override
    public void onSurfaceCreated() {
        mFURenderer.onSurfaceCreated();

    }

    @Override
    public void onSurfaceChanged(int width, int height) {

    }

    @Override
    public int onDrawFrame(byte[] img, int tex, int w, int h, int rotation, float[] mvpMatrix, float[] texMatrix, long timeStamp) {
        // readBack is sized from the first frame and reused, so every later frame must have the
        // same byte length as the first.
        if (readBack == null) {
            readBack = new byte[img.length];
        }
        // FURenderer takes both the NV21 bytes and the texture, writes the processed image into
        // readBack and returns a texture ID, which goes back to CameraRenderer for display.
        int fuTextureId = mFURenderer.onDrawFrameDualInput(img, tex, w, h, readBack, w, h);
        ZegoVideoFrameParam zegoVideoFrameParam = new ZegoVideoFrameParam();
        zegoVideoFrameParam.width = w;
        zegoVideoFrameParam.height = h;
        // In NV21 the Y plane and the interleaved VU plane both hold w bytes per row, so both
        // strides equal the width; a 1280x720 frame uses 1280*720*3/2 = 1382400 bytes.
        zegoVideoFrameParam.strides[0] = w;
        zegoVideoFrameParam.strides[1] = w;
        zegoVideoFrameParam.format = ZegoVideoFrameFormat.NV21;
        zegoVideoFrameParam.rotation = rotation;
        // Both branches give SystemClock.elapsedRealtime() in milliseconds, since converting
        // milliseconds to milliseconds returns the value unchanged.
        long referenceTimeMillisecond = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? SystemClock.elapsedRealtime() : TimeUnit.MILLISECONDS.toMillis(SystemClock.elapsedRealtime());
        // The direct buffer is allocated once, with readBack's length, and reused for every frame.
        if (byteBuffer == null) {
            byteBuffer = ByteBuffer.allocateDirect(readBack.length);
        }
        byteBuffer.put(readBack);
        // flip sets the limit to the bytes just written and the position to 0, so limit() is the
        // frame length handed to the engine.
        byteBuffer.flip();
        mSDKEngine.sendCustomVideoCaptureRawData(byteBuffer, byteBuffer.limit(), zegoVideoFrameParam, referenceTimeMillisecond);
        return fuTextureId;
    }

    @Override
    public void onSurfaceDestroy() {
        mFURenderer.onSurfaceDestroyed();
    }

    @Override
    public void onCameraChanged(int cameraFacing, int cameraOrientation) {
        // On the back camera, makeup points are flipped (1); on any other facing they are not (0).
        mFURenderer.onCameraChanged(cameraFacing, cameraOrientation);
        IMakeupModule makeupModule = mFURenderer.getMakeupModule();
        if (makeupModule != null) {
            makeupModule.setIsMakeupFlipPoints(cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK ? 1 : 0);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        Preview();
        // The accelerometer is registered only while resumed and unregistered in onPause, so
        // onSensorChanged runs only when the screen is in the foreground.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        mCameraRenderer.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Preview stops and both engine handlers are detached before the camera renderer pauses,
        // so the engine no longer holds this activity. finish then closes the screen on any pause.
        mSDKEngine.stopPreview();
        mSDKEngine.setEventHandler(null);
        mSDKEngine.setCustomVideoCaptureHandler(null);
        mCameraRenderer.onPause();
        sensorManager.unregisterListener(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("Call", "销毁");
        // Dropping these references lets the null check in onSensorChanged stop any late sensor
        // events.
        mPreView = null;
        mCameraRenderer = null;
        mFURenderer = null;
        mPlayMatrix = null;
        isLoginSuccess = false;
    }
}
