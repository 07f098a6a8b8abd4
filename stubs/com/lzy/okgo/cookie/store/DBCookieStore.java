// Replacement for the OkGo HTTP library, written from the app's calls: cookie store that survives restarts.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps cookies in memory and in the app's SharedPreferences file "okgo_cookies" (one entry per
 * host, a JSON array), so they are back after a restart. When the Context cannot open
 * preferences (for example an Application that was never attached), cookies live in memory only.
 */
public class DBCookieStore implements CookieStore {

    /**
     * This stub keeps cookies in a SharedPreferences file, whereas OkGo's DBCookieStore stores
     * them in its SQLite database.
     */
    private static final String PREFS = "okgo_cookies";

    /** host -> (name|domain|path -> cookie) */
    private final Map<String, Map<String, Cookie>> cookies = new LinkedHashMap<>();
    private final SharedPreferences prefs;

    public DBCookieStore(Context context) {
        SharedPreferences p = null;
        try {
            p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        } catch (RuntimeException e) {
            p = null; // context without a base: memory only
        }
        prefs = p;
        if (prefs != null) {
            load();
        }
    }

    private void load() {
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (!(e.getValue() instanceof String)) {
                continue;
            }
            Map<String, Cookie> byKey = new LinkedHashMap<>();
            try {
                JSONArray array = new JSONArray((String) e.getValue());
                for (int i = 0; i < array.length(); i++) {
                    Cookie c = fromJson(array.getJSONObject(i));
                    if (c != null && !isExpired(c)) {
                        byKey.put(key(c), c);
                    }
                }
            } catch (JSONException ignored) {
                // unreadable entry: skipped
            }
            if (!byKey.isEmpty()) {
                cookies.put(e.getKey(), byKey);
            }
        }
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> list) {
        Map<String, Cookie> byKey = cookies.get(url.host());
        if (byKey == null) {
            byKey = new LinkedHashMap<>();
            cookies.put(url.host(), byKey);
        }
        for (Cookie c : list) {
            if (isExpired(c)) {
                byKey.remove(key(c));
            } else {
                byKey.put(key(c), c);
            }
        }
        persist(url.host(), byKey);
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Map<String, Cookie> byKey : cookies.values()) {
            for (Cookie c : byKey.values()) {
                if (!isExpired(c) && c.matches(url)) {
                    result.add(c);
                }
            }
        }
        return result;
    }

    @Override
    public synchronized List<Cookie> getAllCookie() {
        List<Cookie> result = new ArrayList<>();
        for (Map<String, Cookie> byKey : cookies.values()) {
            for (Cookie c : byKey.values()) {
                if (!isExpired(c)) {
                    result.add(c);
                }
            }
        }
        return result;
    }

    @Override
    public synchronized void removeAllCookie() {
        cookies.clear();
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
    }

    private void persist(String host, Map<String, Cookie> byKey) {
        if (prefs == null) {
            return;
        }
        if (byKey.isEmpty()) {
            prefs.edit().remove(host).apply();
            return;
        }
        JSONArray array = new JSONArray();
        try {
            for (Cookie c : byKey.values()) {
                array.put(toJson(c));
            }
        } catch (JSONException e) {
            return;
        }
        prefs.edit().putString(host, array.toString()).apply();
    }

    private static String key(Cookie c) {
        return c.name() + "|" + c.domain() + "|" + c.path();
    }

    private static boolean isExpired(Cookie c) {
        return c.persistent() && c.expiresAt() < System.currentTimeMillis();
    }

    private static JSONObject toJson(Cookie c) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("name", c.name());
        o.put("value", c.value());
        o.put("domain", c.domain());
        o.put("path", c.path());
        o.put("hostOnly", c.hostOnly());
        o.put("secure", c.secure());
        o.put("httpOnly", c.httpOnly());
        if (c.persistent()) {
            o.put("expiresAt", c.expiresAt());
        }
        return o;
    }

    private static Cookie fromJson(JSONObject o) {
        try {
            Cookie.Builder b = new Cookie.Builder()
                    .name(o.getString("name"))
                    .value(o.getString("value"))
                    .path(o.getString("path"));
            String domain = o.getString("domain");
            if (o.optBoolean("hostOnly")) {
                b.hostOnlyDomain(domain);
            } else {
                b.domain(domain);
            }
            if (o.optBoolean("secure")) {
                b.secure();
            }
            if (o.optBoolean("httpOnly")) {
                b.httpOnly();
            }
            if (o.has("expiresAt")) {
                b.expiresAt(o.getLong("expiresAt"));
            }
            return b.build();
        } catch (JSONException | RuntimeException e) {
            return null;
        }
    }
}
