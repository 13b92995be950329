package com.sydedor.commonschool.http;

public class HttpClientHolder {
    private static volatile com.loopj.android.http.AsyncHttpClient instance = null;

    private HttpClientHolder() {

    }

    public static com.loopj.android.http.AsyncHttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClientHolder.class) {
                if (instance == null) {
                    instance = new com.loopj.android.http.AsyncHttpClient();
                }
            }
        }
        return instance;
    }
}
