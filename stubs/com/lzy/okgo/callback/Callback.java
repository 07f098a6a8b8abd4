// Replacement for the OkGo HTTP library, written from the app's calls: the request callback contract.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Receives the outcome of a request. Every method except {@link #convertResponse} runs on the
 * main thread, in the order onStart, onSuccess or onError, onFinish.
 */
public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);

    /** Turns the raw reply into T; runs on OkHttp's worker thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
