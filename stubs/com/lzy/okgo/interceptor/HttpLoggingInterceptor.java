// Replacement for the OkGo HTTP library, written from the app's calls: OkHttp interceptor logging via java.util.logging.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request and reply to the java.util.logging logger named by the tag, at the
 * "color" level. BASIC logs the request and status lines, HEADERS adds headers, BODY adds
 * text bodies (up to 1 MiB of a reply; binary and multipart bodies are left out).
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private static final long MAX_BODY = 1024L * 1024L;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private volatile java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        if (level == null) {
            throw new NullPointerException("level == null");
        }
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = printLevel;
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean headers = level == Level.HEADERS || level == Level.BODY;
        boolean body = level == Level.BODY;

        log("--> " + request.method() + " " + request.url());
        if (headers) {
            RequestBody rb = request.body();
            if (rb != null && rb.contentType() != null) {
                log("Content-Type: " + rb.contentType());
            }
            logHeaders(request.headers());
            if (body && rb != null) {
                if (isText(rb.contentType())) {
                    Buffer buffer = new Buffer();
                    rb.writeTo(buffer);
                    log(buffer.readString(charsetOf(rb.contentType())));
                } else if (rb.contentType() != null) {
                    log("(body omitted: " + rb.contentType() + ")");
                }
            }
            log("--> END " + request.method());
        }

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + ms + "ms)");
        if (headers) {
            logHeaders(response.headers());
            ResponseBody b = response.body();
            if (body && b != null) {
                if (isText(b.contentType())) {
                    log(response.peekBody(MAX_BODY).string());
                } else if (b.contentType() != null) {
                    log("(body omitted: " + b.contentType() + ")");
                }
            }
            log("<-- END HTTP");
        }
        return response;
    }

    private void logHeaders(Headers h) {
        for (int i = 0; i < h.size(); i++) {
            log(h.name(i) + ": " + h.value(i));
        }
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        if ("text".equals(type.type())) {
            return true;
        }
        String sub = type.subtype().toLowerCase();
        return sub.contains("json") || sub.contains("xml") || sub.contains("html")
                || sub.contains("x-www-form-urlencoded") || sub.contains("plain");
    }

    private static Charset charsetOf(MediaType type) {
        return type == null ? UTF8 : type.charset(UTF8);
    }
}
