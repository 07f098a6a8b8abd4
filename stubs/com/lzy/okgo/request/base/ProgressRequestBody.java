// Replacement for the OkGo HTTP library, written from the app's calls: body wrapper that reports upload progress.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/** Counts the bytes written and posts uploadProgress to the main thread. */
class ProgressRequestBody extends RequestBody {

    private static final long INTERVAL_MS = 300L;

    private final RequestBody delegate;
    private final Callback<?> callback;

    ProgressRequestBody(RequestBody delegate, Callback<?> callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final Handler main = OkGo.getInstance().getDelivery();
        final Progress progress = new Progress();
        progress.totalSize = contentLength();
        final long start = System.currentTimeMillis();
        ForwardingSink counting = new ForwardingSink(sink) {
            private long done;
            private long lastPost;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                done += byteCount;
                long now = System.currentTimeMillis();
                if (now - lastPost >= INTERVAL_MS || done == progress.totalSize) {
                    lastPost = now;
                    progress.update(done, start);
                    final Progress snapshot = new Progress(progress);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.uploadProgress(snapshot);
                        }
                    });
                }
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        delegate.writeTo(buffered);
        buffered.flush();
    }
}
