// Replacement for the OkGo HTTP library, written from the app's calls: callback that saves the reply to a file.
package com.lzy.okgo.callback;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Writes the reply body to a file and delivers that file. The folder defaults to the app's
 * external "Download" files dir (or its files dir); the name defaults to the url's last segment.
 * downloadProgress is posted to the main thread while bytes arrive.
 */
public abstract class FileCallback extends AbsCallback<File> {

    private static final long PROGRESS_INTERVAL_MS = 300L;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileName) {
        this(null, destFileName);
    }

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String url = response.request().url().toString();
        // With no folder given, this stub saves under the app's own external Download files dir
        // (or its internal files dir), unlike OkGo, which defaults to a download folder in shared
        // external storage.
        File dir = destFileDir != null && !destFileDir.isEmpty() ? new File(destFileDir) : defaultFolder();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create folder " + dir);
        }
        String name = destFileName;
        if (name == null || name.isEmpty()) {
            // The stub takes the name only from the url's last path segment, while OkGo first
            // reads a file name from the Content-Disposition header.
            name = response.request().url().pathSegments().isEmpty() ? ""
                    : response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
            if (name.isEmpty()) {
                name = "download_" + System.currentTimeMillis();
            }
        }
        File file = new File(dir, name);

        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty response body");
        }
        Progress progress = new Progress();
        progress.url = url;
        progress.folder = dir.getAbsolutePath();
        progress.fileName = name;
        progress.filePath = file.getAbsolutePath();
        progress.totalSize = body.contentLength();

        Handler main = OkGo.getInstance().getDelivery();
        long start = System.currentTimeMillis();
        long lastPost = 0L;
        long done = 0L;
        boolean ok = false;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                if (now - lastPost >= PROGRESS_INTERVAL_MS) {
                    lastPost = now;
                    progress.update(done, start);
                    post(main, new Progress(progress));
                }
            }
            out.flush();
            ok = true;
        } finally {
            if (!ok) {
                file.delete();
            }
        }
        if (progress.totalSize < 0) {
            progress.totalSize = done;
        }
        progress.update(done, start);
        progress.fraction = 1f;
        post(main, new Progress(progress));
        return file;
    }

    private void post(Handler main, final Progress snapshot) {
        main.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(snapshot);
            }
        });
    }

    private static File defaultFolder() {
        Context context = OkGo.getInstance().getContext();
        if (context != null) {
            try {
                File ext = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                if (ext != null) {
                    return ext;
                }
                return new File(context.getFilesDir(), "download");
            } catch (RuntimeException ignored) {
                // context not attached yet
            }
        }
        return new File(System.getProperty("java.io.tmpdir"), "download");
    }
}
