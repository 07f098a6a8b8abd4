// Replacement for the OkGo HTTP library, written from the app's calls: an ordered header map.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Header names and values, kept in insertion order; a later put replaces an earlier one. */
public class HttpHeaders {

    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public HttpHeaders() {
    }

    public HttpHeaders(String key, String value) {
        put(key, value);
    }

    /** Stores the header; a null key or value is ignored. */
    public void put(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
    }

    public void put(HttpHeaders other) {
        if (other != null) {
            headers.putAll(other.headers);
        }
    }

    public String get(String key) {
        return headers.get(key);
    }

    public String remove(String key) {
        return headers.remove(key);
    }

    public Set<String> getNames() {
        return headers.keySet();
    }

    public Map<String, String> toMap() {
        return new LinkedHashMap<>(headers);
    }

    public boolean isEmpty() {
        return headers.isEmpty();
    }

    public void clear() {
        headers.clear();
    }

    @Override
    public String toString() {
        return "HttpHeaders" + headers;
    }
}
