// Replacement for the OkGo HTTP library, written from the app's calls: where cookies are kept.
package com.lzy.okgo.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Keeps cookies received from servers and finds the ones to send with a request. */
public interface CookieStore {

    /** Stores cookies set by a reply from url; expired ones remove earlier copies. */
    void saveCookie(HttpUrl url, List<Cookie> cookies);

    /** Unexpired cookies that match url. */
    List<Cookie> loadCookie(HttpUrl url);

    /** Every unexpired cookie kept. */
    List<Cookie> getAllCookie();

    void removeAllCookie();
}
