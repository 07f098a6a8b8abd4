// Replacement for the OkGo HTTP library, written from the app's calls: POST request.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

/** POST request; see {@link BodyRequest} for how the body is chosen. */
public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
