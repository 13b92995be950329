/*
 * Stand-in for the async HTTP client's persistent cookie store (obfuscated name `v`, not served by any
 * registry): cookies the servers set are kept in the app's SharedPreferences and sent back on later requests.
 */
package com.b.a.a;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.Map;

public class v {
    private static final String PREFS = "CookiePrefsFile";
    private final SharedPreferences prefs;
    final CookieManager manager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

    public v(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            String[] hostAndName = e.getKey().split("\\|", 2);
            for (HttpCookie cookie : HttpCookie.parse("Set-Cookie2:" + e.getValue())) {
                manager.getCookieStore().add(URI.create("http://" + hostAndName[0] + "/"), cookie);
            }
        }
    }

    /** Takes the Set-Cookie headers of a reply and keeps them. */
    void store(URI uri, Map<String, List<String>> headers) {
        try {
            manager.put(uri, headers);
        } catch (java.io.IOException ignored) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (HttpCookie cookie : manager.getCookieStore().get(uri)) {
            editor.putString(uri.getHost() + "|" + cookie.getName(), cookie.getName() + "=" + cookie.getValue());
        }
        editor.apply();
    }

    /** The Cookie header value for a request, or null. */
    String header(URI uri) {
        StringBuilder sb = new StringBuilder();
        for (HttpCookie cookie : manager.getCookieStore().get(uri)) {
            if (sb.length() > 0) sb.append("; ");
            sb.append(cookie.getName()).append('=').append(cookie.getValue());
        }
        return sb.length() == 0 ? null : sb.toString();
    }
}
