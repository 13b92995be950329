/*
 * Sends requests through the single shared client: get uses client.b and post uses client.a. Each
 * non-null handle they return is kept, so cancelAll can call a(true) on every one and then forget
 * them.
 */
package com.sydedor.commonschool.http;

import android.content.Context;

import com.b.a.a.ac;
import com.b.a.a.v;
import com.b.a.a.x;
import com.b.a.a.z;

import java.util.LinkedList;
import java.util.List;

public class HttpRequestManager {
    /**
     * Static, so every constructor call reassigns the same shared instance.
     */
    private static com.b.a.a.a client = null;

    private List<x> pendingRequests;

    public HttpRequestManager() {
        client = HttpClientHolder.getInstance();
        pendingRequests = new LinkedList<x>();
    }

    public void get(Context context, String url, z params,
                    ac response) {
        x postRequest = client.b(context, url, params,
                response);
        trackRequest(postRequest);
    }

    public void post(Context context, String url, z params,
                     ac response) {
        x postRequest = client.a(context, url, params,
                response);
        trackRequest(postRequest);
    }

    private void trackRequest(x postRequest) {
        if (postRequest != null) {
            pendingRequests.add(postRequest);
        }
    }

    /**
     * Needs at least one manager to have been constructed first, because client stays null until
     * then.
     */
    public static void setCookieStore(v cookieStore) {
        client.a(cookieStore);
    }

    public void cancelAll() {
        for (x request : pendingRequests) {
            request.a(true);
        }
        pendingRequests.clear();
    }
}
