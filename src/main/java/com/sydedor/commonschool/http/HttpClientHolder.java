/*
 * Lazily creates one shared client with double-checked locking. The volatile field makes other
 * threads see a fully built instance once it is set.
 */
package com.sydedor.commonschool.http;

public class HttpClientHolder {
    private static volatile com.b.a.a.a instance = null;

    private HttpClientHolder() {

    }

    public static com.b.a.a.a getInstance() {
        if (instance == null) {
            synchronized (HttpClientHolder.class) {
                if (instance == null) {
                    instance = new com.b.a.a.a();
                }
            }
        }
        return instance;
    }
}
