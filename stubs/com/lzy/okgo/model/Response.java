// Replacement for the OkGo HTTP library, written from the app's calls: the result handed to callbacks.
package com.lzy.okgo.model;

import okhttp3.Call;
import okhttp3.Headers;

/** Result of a request: the converted body on success, or the exception on failure. */
public final class Response<T> {

    private final T body;
    private final Throwable exception;
    private final Call rawCall;
    private final okhttp3.Response rawResponse;

    private Response(T body, Throwable exception, Call rawCall, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawCall = rawCall;
        this.rawResponse = rawResponse;
    }

    public static <T> Response<T> success(T body, Call call, okhttp3.Response raw) {
        return new Response<>(body, null, call, raw);
    }

    public static <T> Response<T> error(Call call, okhttp3.Response raw, Throwable exception) {
        return new Response<>(null, exception, call, raw);
    }

    public T body() {
        return body;
    }

    /** HTTP status, or -1 when no reply was received. */
    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public String message() {
        return rawResponse == null ? null : rawResponse.message();
    }

    public Headers headers() {
        return rawResponse == null ? null : rawResponse.headers();
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Throwable getException() {
        return exception;
    }

    public Call getRawCall() {
        return rawCall;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }

    public boolean isFromCache() {
        return false;
    }
}
