// Replacement for the OkGo HTTP library, written from the app's calls: callback that reads the reply as text.
package com.lzy.okgo.callback;

import okhttp3.ResponseBody;

/** Delivers the reply body as a String (charset from Content-Type, UTF-8 by default). */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
