/* Plain stand-in for the ZEGO Express video SDK (not served here): written from the app's calls.
 * No media is sent or received; room, publish and play state live in memory and every change is
 * reported to the event handler on the main thread. */
package im.zego.zegoexpress;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoErrorCode;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * The process-wide engine. loginRoom reports CONNECTING then CONNECTED; publishing reports
 * PUBLISH_REQUESTING then PUBLISHING; playing reports PLAY_REQUESTING, and PLAYING only once the far
 * side has published that stream. The far side never appears by itself: only
 * {@link #remoteStreamUpdate} (called by whoever plays the other party) adds or removes its streams.
 */
public final class ZegoExpressEngine {

    private static ZegoExpressEngine engine;
    private static ZegoEngineConfig engineConfig;
    /** Streams the far side publishes, by stream ID; each entry keeps its room ID. */
    private static final Map<String, RemoteStream> remoteStreams = new LinkedHashMap<>();

    private IZegoEventHandler eventHandler;
    private IZegoCustomVideoCaptureHandler captureHandler;
    private boolean customCapture;
    private boolean captureStarted;
    private boolean cameraEnabled = true;
    private boolean previewing;
    private ZegoVideoConfig videoConfig = new ZegoVideoConfig();
    private String roomID;
    private ZegoUser user;
    private String publishingStreamID;
    private final Set<String> playingStreamIDs = new HashSet<>();

    private ZegoExpressEngine(IZegoEventHandler eventHandler) {
        this.eventHandler = eventHandler;
        this.customCapture = engineConfig != null && engineConfig.customVideoCaptureMainConfig != null;
    }

    /** Creates the engine, or returns the one that exists, and sets its event handler. */
    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario,
                                                 Application application, IZegoEventHandler eventHandler) {
        if (engine == null) {
            engine = new ZegoExpressEngine(eventHandler);
        } else {
            engine.eventHandler = eventHandler;
        }
        return engine;
    }

    /** Destroys the engine; nothing it had pending is delivered afterwards. */
    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        if (engine != null) {
            engine.stopCapture();
            engine = null;
        }
        if (callback != null) {
            main().post(callback::onDestroyCompletion);
        }
    }

    /** The engine, or null before createEngine and after destroyEngine. */
    public static ZegoExpressEngine getEngine() {
        return engine;
    }

    /** Options taken by the next createEngine; null clears them. */
    public static void setEngineConfig(ZegoEngineConfig config) {
        engineConfig = config;
    }

    /**
     * Stand-in only: the far side of a call publishes (ADD) or stops (DELETE) a stream in a room.
     * A local user in that room gets onRoomStreamUpdate, and a stream the app already plays turns
     * PLAYING (or back to PLAY_REQUESTING when removed).
     */
    public static void remoteStreamUpdate(String roomID, ZegoUpdateType updateType, String userID, String streamID) {
        if (roomID == null || streamID == null) {
            return;
        }
        ZegoStream stream = new ZegoStream(new ZegoUser(userID, userID), streamID);
        if (updateType == ZegoUpdateType.ADD) {
            remoteStreams.put(streamID, new RemoteStream(roomID, stream));
        } else if (remoteStreams.remove(streamID) == null) {
            return;
        }
        ZegoExpressEngine e = engine;
        if (e == null) {
            return;
        }
        if (roomID.equals(e.roomID)) {
            ArrayList<ZegoStream> list = new ArrayList<>();
            list.add(stream);
            e.post(h -> h.onRoomStreamUpdate(roomID, updateType, list));
        }
        if (e.playingStreamIDs.contains(streamID)) {
            ZegoPlayerState state = updateType == ZegoUpdateType.ADD ? ZegoPlayerState.PLAYING : ZegoPlayerState.PLAY_REQUESTING;
            e.post(h -> h.onPlayerStateUpdate(streamID, state, 0, new JSONObject()));
        }
    }

    public void setEventHandler(IZegoEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    /** Joins a room; the state arrives through onRoomStateUpdate, then any streams already in it. */
    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config) {
        if (roomID == null || roomID.isEmpty() || user == null || user.userID == null || user.userID.isEmpty()) {
            post(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED,
                    ZegoErrorCode.ZEGO_ERRCODE_INVALID_PARAMETER, new JSONObject()));
            return;
        }
        if (this.roomID != null && !this.roomID.equals(roomID)) {
            logoutRoom(this.roomID);
        }
        this.roomID = roomID;
        this.user = user;
        post(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTING, 0, new JSONObject()));
        post(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, new JSONObject()));
        ArrayList<ZegoStream> present = new ArrayList<>();
        for (RemoteStream r : remoteStreams.values()) {
            if (r.roomID.equals(roomID)) {
                present.add(r.stream);
            }
        }
        if (!present.isEmpty()) {
            post(h -> h.onRoomStreamUpdate(roomID, ZegoUpdateType.ADD, present));
        }
    }

    /** Leaves the room: publishing and playing stop, the room reports DISCONNECTED, its far side is forgotten. */
    public void logoutRoom(String roomID) {
        if (this.roomID == null || !this.roomID.equals(roomID)) {
            return;
        }
        if (publishingStreamID != null) {
            String streamID = publishingStreamID;
            publishingStreamID = null;
            post(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, 0, new JSONObject()));
        }
        for (String streamID : playingStreamIDs) {
            post(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, 0, new JSONObject()));
        }
        playingStreamIDs.clear();
        remoteStreams.values().removeIf(r -> r.roomID.equals(roomID));
        if (!previewing) {
            stopCapture();
        }
        this.roomID = null;
        this.user = null;
        post(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, 0, new JSONObject()));
    }

    public void enableCamera(boolean enable) {
        cameraEnabled = enable;
    }

    public void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config, ZegoPublishChannel channel) {
        customCapture = enable;
    }

    public void setCustomVideoCaptureHandler(IZegoCustomVideoCaptureHandler handler) {
        captureHandler = handler;
    }

    /** Takes a custom captured frame; with no media path here it goes nowhere. */
    public void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam param, long referenceTimeMillisecond) {
    }

    public void setVideoConfig(ZegoVideoConfig config) {
        if (config != null) {
            videoConfig = config;
        }
    }

    public void startPreview(ZegoCanvas canvas) {
        previewing = true;
        startCapture();
    }

    public void stopPreview() {
        previewing = false;
        if (publishingStreamID == null) {
            stopCapture();
        }
    }

    /** Publishes the local stream in the room joined; the state arrives through onPublisherStateUpdate. */
    public void startPublishingStream(String streamID) {
        if (streamID == null || streamID.isEmpty() || roomID == null) {
            post(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH,
                    ZegoErrorCode.ZEGO_ERRCODE_INVALID_PARAMETER, new JSONObject()));
            return;
        }
        publishingStreamID = streamID;
        startCapture();
        post(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISH_REQUESTING, 0, new JSONObject()));
        post(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, new JSONObject()));
    }

    /** Plays a stream; it turns PLAYING only while the far side publishes it. */
    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
        if (streamID == null || streamID.isEmpty()) {
            post(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY,
                    ZegoErrorCode.ZEGO_ERRCODE_INVALID_PARAMETER, new JSONObject()));
            return;
        }
        if (!playingStreamIDs.add(streamID)) {
            return;
        }
        post(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAY_REQUESTING, 0, new JSONObject()));
        if (remoteStreams.containsKey(streamID)) {
            post(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAYING, 0, new JSONObject()));
        }
    }

    public void stopPlayingStream(String streamID) {
        if (playingStreamIDs.remove(streamID)) {
            post(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, 0, new JSONObject()));
        }
    }

    private void startCapture() {
        if (customCapture && !captureStarted && captureHandler != null) {
            captureStarted = true;
            IZegoCustomVideoCaptureHandler handler = captureHandler;
            main().post(() -> handler.onStart(ZegoPublishChannel.MAIN));
        }
    }

    private void stopCapture() {
        if (captureStarted) {
            captureStarted = false;
            IZegoCustomVideoCaptureHandler handler = captureHandler;
            if (handler != null) {
                main().post(() -> handler.onStop(ZegoPublishChannel.MAIN));
            }
        }
    }

    /** Delivers an event on the main thread to the handler set at that time, while this engine lives. */
    private void post(Event event) {
        main().post(() -> {
            IZegoEventHandler h = eventHandler;
            if (engine == this && h != null) {
                event.deliver(h);
            }
        });
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    private interface Event {
        void deliver(IZegoEventHandler handler);
    }

    private static final class RemoteStream {
        final String roomID;
        final ZegoStream stream;

        RemoteStream(String roomID, ZegoStream stream) {
            this.roomID = roomID;
            this.stream = stream;
        }
    }
}
