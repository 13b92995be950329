/*
 * Receives a URL the user chose, as a plain string.
 */
package com.sydedor.commonschool.question;

public interface UrlCallback {
    void onUrlSelected(String url);
}
