package com.sydedor.commonschool.http;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.util.LinkedList;
import java.util.List;

public class HttpRequestManager {
    private static com.loopj.android.http.AsyncHttpClient client = null;

    private List<RequestHandle> pendingRequests;

    public HttpRequestManager() {
        client = HttpClientHolder.getInstance();
        pendingRequests = new LinkedList<RequestHandle>();
    }

    public void get(Context context, String url, RequestParams params,
                    ResponseHandlerInterface response) {
        RequestHandle postRequest = client.get(context, url, params,
                response);
        trackRequest(postRequest);
    }

    public void post(Context context, String url, RequestParams params,
                     ResponseHandlerInterface response) {
        RequestHandle postRequest = client.post(context, url, params,
                response);
        trackRequest(postRequest);
    }

    private void trackRequest(RequestHandle postRequest) {
        if (postRequest != null) {
            pendingRequests.add(postRequest);
        }
    }

    public static void setCookieStore(PersistentCookieStore cookieStore) {
        client.setCookieStore(cookieStore);
    }

    public void cancelAll() {
        for (RequestHandle request : pendingRequests) {
            request.cancel(true);
        }
        pendingRequests.clear();
    }
}
