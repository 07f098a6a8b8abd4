/* Plain stand-in for the FaceUnity beauty renderer (not served here): written from the app's calls.
 * It needs and reads no licence key (authpack is never touched); frames pass through unchanged. */
package com.faceunity.name;

import android.content.Context;

import com.faceunity.name.module.BodySlimModule;
import com.faceunity.name.module.IFaceBeautyModule;
import com.faceunity.name.module.IMakeupModule;
import com.faceunity.name.module.IStickerModule;

/**
 * Beauty renderer. onDrawFrameDualInput copies the input image into the read-back buffer and
 * returns the input texture; with benchmarking on it reports the frame rate every 10 frames.
 */
public class FURenderer implements IModuleManager {

    /** Benchmark results. */
    public interface OnDebugListener {
        void onFpsChanged(double fps, double callTime);
    }

    /** Builds a renderer. */
    public static class Builder {
        private int inputTextureType;
        private int cameraFacing;
        private int inputImageOrientation;
        private boolean runBenchmark;
        private OnDebugListener onDebugListener;

        public Builder(Context context) {
        }

        public Builder setInputTextureType(int inputTextureType) {
            this.inputTextureType = inputTextureType;
            return this;
        }

        public Builder setCameraFacing(int cameraFacing) {
            this.cameraFacing = cameraFacing;
            return this;
        }

        public Builder setInputImageOrientation(int inputImageOrientation) {
            this.inputImageOrientation = inputImageOrientation;
            return this;
        }

        public Builder setRunBenchmark(boolean runBenchmark) {
            this.runBenchmark = runBenchmark;
            return this;
        }

        public Builder setOnDebugListener(OnDebugListener onDebugListener) {
            this.onDebugListener = onDebugListener;
            return this;
        }

        public FURenderer build() {
            return new FURenderer(this);
        }
    }

    private static final int BENCHMARK_FRAMES = 10;

    private final int inputTextureType;
    private final boolean runBenchmark;
    private final OnDebugListener onDebugListener;
    private final IFaceBeautyModule faceBeautyModule = new IFaceBeautyModule() {
    };
    private IStickerModule stickerModule;
    private IMakeupModule makeupModule;
    private BodySlimModule bodySlimModule;
    private int cameraFacing;
    private int cameraOrientation;
    private int deviceOrientation;
    private boolean surfaceCreated;
    private int benchmarkFrames;
    private long benchmarkStart;
    private long benchmarkCallNanos;

    private FURenderer(Builder builder) {
        inputTextureType = builder.inputTextureType;
        cameraFacing = builder.cameraFacing;
        cameraOrientation = builder.inputImageOrientation;
        runBenchmark = builder.runBenchmark;
        onDebugListener = builder.onDebugListener;
    }

    /**
     * Only sets a flag that the frame path never checks, whereas the FaceUnity renderer
     * initialises its SDK and loads its effect bundles here on the GL thread.
     */
    public void onSurfaceCreated() {
        surfaceCreated = true;
    }

    /**
     * Only clears the flag; the FaceUnity renderer releases its loaded items here.
     */
    public void onSurfaceDestroyed() {
        surfaceCreated = false;
    }

    /** Passes the frame through: the image is copied into readBackImg and texId is returned. */
    public int onDrawFrameDualInput(byte[] img, int texId, int width, int height, byte[] readBackImg,
                                    int readBackW, int readBackH) {
        long start = System.nanoTime();
        if (img != null && readBackImg != null) {
            // The width, height and read-back size arguments are ignored. The copy is bounded by
            // the two array lengths alone, so a smaller read-back buffer receives only the leading
            // bytes of the input image.
            System.arraycopy(img, 0, readBackImg, 0, Math.min(img.length, readBackImg.length));
        }
        if (runBenchmark) {
            benchmark(start, System.nanoTime());
        }
        return texId;
    }

    public void onCameraChanged(int cameraFacing, int cameraOrientation) {
        this.cameraFacing = cameraFacing;
        this.cameraOrientation = cameraOrientation;
    }

    public void onDeviceOrientationChanged(int deviceOrientation) {
        this.deviceOrientation = deviceOrientation;
    }

    @Override
    public void createStickerModule() {
        if (stickerModule == null) {
            stickerModule = new IStickerModule() {
            };
        }
    }

    @Override
    public void destroyStickerModule() {
        stickerModule = null;
    }

    @Override
    public IStickerModule getStickerModule() {
        return stickerModule;
    }

    @Override
    public void createMakeupModule() {
        if (makeupModule == null) {
            makeupModule = new IMakeupModule() {
                private int flipPoints;

                @Override
                public void setIsMakeupFlipPoints(int isFlipPoints) {
                    flipPoints = isFlipPoints;
                }
            };
        }
    }

    @Override
    public void destroyMakeupModule() {
        makeupModule = null;
    }

    @Override
    public IMakeupModule getMakeupModule() {
        return makeupModule;
    }

    @Override
    public void createBodySlimModule() {
        if (bodySlimModule == null) {
            bodySlimModule = new BodySlimModule();
        }
    }

    @Override
    public void destroyBodySlimModule() {
        bodySlimModule = null;
    }

    @Override
    public BodySlimModule getBodySlimModule() {
        return bodySlimModule;
    }

    @Override
    public IFaceBeautyModule getFaceBeautyModule() {
        return faceBeautyModule;
    }

    /** Every BENCHMARK_FRAMES frames, reports frames per second and the mean call time in ms. */
    private void benchmark(long callStart, long callEnd) {
        if (benchmarkFrames == 0) {
            benchmarkStart = callStart;
            benchmarkCallNanos = 0;
        }
        benchmarkFrames++;
        benchmarkCallNanos += callEnd - callStart;
        if (benchmarkFrames == BENCHMARK_FRAMES) {
            double seconds = Math.max(callEnd - benchmarkStart, 1) / 1e9;
            if (onDebugListener != null) {
                onDebugListener.onFpsChanged(BENCHMARK_FRAMES / seconds, benchmarkCallNanos / 1e6 / BENCHMARK_FRAMES);
            }
            benchmarkFrames = 0;
        }
    }
}
