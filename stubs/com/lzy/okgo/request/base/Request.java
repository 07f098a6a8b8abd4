// Replacement for the OkGo HTTP library, written from the app's calls: request builder and runner on OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;

/**
 * Common part of all requests: url, tag, headers, parameters and retry count, plus
 * {@link #execute}, which sends the request on OkHttp's dispatcher and delivers the
 * callbacks on the main thread.
 *
 * @param <T> type of the converted body
 * @param <R> the concrete request type, returned by the fluent setters
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected int retryCount;
    protected CacheMode cacheMode;
    protected OkHttpClient client;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();

    public Request(String url) {
        this.url = url;
        OkGo okGo = OkGo.getInstance();
        this.retryCount = okGo.getRetryCount();
        this.cacheMode = okGo.getCacheMode();
        this.headers.put(okGo.getCommonHeaders());
    }

    /** Tag used by {@link OkGo#cancelTag(Object)}. */
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R retryCount(int retryCount) {
        if (retryCount < 0) {
            throw new IllegalArgumentException("retryCount must be >= 0");
        }
        this.retryCount = retryCount;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** Uses this client instead of the global one. */
    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R headers(HttpHeaders more) {
        headers.put(more);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, float value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    public R params(HttpParams more) {
        params.put(more);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public HttpParams getParams() {
        return params;
    }

    /** HTTP method name, e.g. "GET". */
    public abstract String getMethod();

    /** Builds the OkHttp request (url, method, body); headers and tag are added by the caller. */
    protected abstract okhttp3.Request.Builder generateRequest(Callback<T> callback);

    /** Headers as an OkHttp value; non-ASCII values are passed through unchanged. */
    protected Headers buildHeaders() {
        Headers.Builder b = new Headers.Builder();
        for (Map.Entry<String, String> e : headers.toMap().entrySet()) {
            b.addUnsafeNonAscii(e.getKey(), e.getValue());
        }
        return b.build();
    }

    /**
     * Sends the request asynchronously. onStart runs first (at once when called on the main
     * thread), then onSuccess or onError, then onFinish, all on the main thread. I/O failures
     * are retried up to the retry count; replies outside 200..299 end in onError with an
     * {@link HttpException}.
     */
    public void execute(final Callback<T> callback) {
        final Handler main = OkGo.getInstance().getDelivery();
        runOnMain(main, new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        Call call;
        try {
            okhttp3.Request request = generateRequest(callback)
                    .headers(buildHeaders())
                    .tag(tag)
                    .build();
            OkHttpClient c = client != null ? client : OkGo.getInstance().getOkHttpClient();
            call = c.newCall(request);
        } catch (RuntimeException e) {
            deliver(main, callback, Response.<T>error(null, null, e));
            return;
        }
        call.enqueue(new Runner(main, callback));
    }

    private static void runOnMain(Handler main, Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            main.post(r);
        }
    }

    private void deliver(Handler main, final Callback<T> callback, final Response<T> response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (response.getException() == null) {
                        try {
                            callback.onSuccess(response);
                        } catch (RuntimeException e) {
                            callback.onError(Response.<T>error(response.getRawCall(), response.getRawResponse(), e));
                        }
                    } else {
                        callback.onError(response);
                    }
                } finally {
                    callback.onFinish();
                }
            }
        });
    }

    /** OkHttp callback that converts the reply, retries I/O failures and hands the result over. */
    private final class Runner implements okhttp3.Callback {
        private final Handler main;
        private final Callback<T> callback;
        private int retried;

        Runner(Handler main, Callback<T> callback) {
            this.main = main;
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (!call.isCanceled() && retried < retryCount) {
                retried++;
                call.clone().enqueue(this);
                return;
            }
            deliver(main, callback, Response.<T>error(call, null, e));
        }

        @Override
        public void onResponse(Call call, okhttp3.Response response) {
            try {
                if (!response.isSuccessful()) {
                    deliver(main, callback,
                            Response.<T>error(call, response, new HttpException(response.code(), response.message())));
                    return;
                }
                T body = callback.convertResponse(response);
                deliver(main, callback, Response.success(body, call, response));
            } catch (IOException e) {
                onFailure(call, e);
            } catch (Throwable t) {
                deliver(main, callback, Response.<T>error(call, response, t));
            } finally {
                response.close();
            }
        }
    }
}
