// Replacement for the OkGo HTTP library, written from the app's calls: requests that carry a body.
package com.lzy.okgo.request.base;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A request with a body. The body is, in order of choice: the string given to upString/upJson;
 * a multipart form when a File parameter is present; otherwise a url-encoded form.
 */
@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    public static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

    private String content;
    private MediaType mediaType;

    public BodyRequest(String url) {
        super(url);
    }

    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    public R params(String key, File file, String fileName) {
        params.put(key, file, fileName);
        return (R) this;
    }

    /** Sends the string as the body, as text/plain (UTF-8). */
    public R upString(String string) {
        return upString(string, MEDIA_TYPE_PLAIN);
    }

    public R upString(String string, MediaType type) {
        this.content = string;
        this.mediaType = type;
        return (R) this;
    }

    /** Sends the string as the body, as application/json (UTF-8). */
    public R upJson(String json) {
        return upString(json, MEDIA_TYPE_JSON);
    }

    protected RequestBody generateRequestBody(Callback<T> callback) {
        if (content != null) {
            return RequestBody.create(mediaType, content);
        }
        if (params.hasFiles()) {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) {
                    b.addFormDataPart(e.getKey(), v);
                }
            }
            for (Map.Entry<String, List<HttpParams.FileWrapper>> e : params.fileParamsMap.entrySet()) {
                for (HttpParams.FileWrapper w : e.getValue()) {
                    b.addFormDataPart(e.getKey(), w.fileName, RequestBody.create(guessType(w.fileName), w.file));
                }
            }
            return new ProgressRequestBody(b.build(), callback);
        }
        FormBody.Builder b = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) {
                b.add(e.getKey(), v);
            }
        }
        return b.build();
    }

    private static MediaType guessType(String fileName) {
        String type = fileName == null ? null : URLConnection.guessContentTypeFromName(fileName);
        MediaType parsed = type == null ? null : MediaType.parse(type);
        return parsed != null ? parsed : MediaType.parse("application/octet-stream");
    }

    @Override
    protected okhttp3.Request.Builder generateRequest(Callback<T> callback) {
        return new okhttp3.Request.Builder().url(url).method(getMethod(), generateRequestBody(callback));
    }
}
