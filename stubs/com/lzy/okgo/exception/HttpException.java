// Replacement for the OkGo HTTP library, written from the app's calls: error for non-2xx replies.
package com.lzy.okgo.exception;

/** Reported through onError when the server answers with a status outside 200..299. */
public class HttpException extends RuntimeException {

    private final int code;

    public HttpException(int code, String message) {
        super("HTTP " + code + (message == null || message.isEmpty() ? "" : " " + message));
        this.code = code;
    }

    public int code() {
        return code;
    }
}
