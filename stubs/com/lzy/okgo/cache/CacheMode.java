// Replacement for the OkGo HTTP library, written from the app's calls: the cache mode setting.
package com.lzy.okgo.cache;

/** Cache modes. Only NO_CACHE is offered: responses are always fetched from the network. */
public enum CacheMode {
    NO_CACHE
}
