// Replacement for the OkGo HTTP library, written from the app's calls: upload/download progress.
package com.lzy.okgo.model;

/** A snapshot of a transfer: bytes done, total bytes (-1 if unknown), fraction 0..1 and speed. */
public class Progress {

    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    /** Done part, 0..1. */
    public float fraction;
    /** Total bytes, -1 when the server did not tell. */
    public long totalSize = -1L;
    public long currentSize;
    /** Bytes per second since the transfer began. */
    public long speed;

    public Progress() {
    }

    /** Copy of another snapshot. */
    public Progress(Progress other) {
        url = other.url;
        folder = other.folder;
        filePath = other.filePath;
        fileName = other.fileName;
        fraction = other.fraction;
        totalSize = other.totalSize;
        currentSize = other.currentSize;
        speed = other.speed;
    }

    /** Sets currentSize and derives fraction and speed from it. */
    public void update(long current, long startMillis) {
        currentSize = current;
        if (totalSize > 0) {
            fraction = Math.min(1f, current / (float) totalSize);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        speed = elapsed > 0 ? current * 1000L / elapsed : current;
    }

    @Override
    public String toString() {
        return "Progress{fraction=" + fraction + ", totalSize=" + totalSize + ", currentSize=" + currentSize
                + ", speed=" + speed + ", fileName=" + fileName + ", filePath=" + filePath + ", url=" + url + "}";
    }
}
