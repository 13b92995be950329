/*
 * Stand-in for the barcode library's decode result (obfuscated name `l`): a thin adapter holding zxing
 * core's com.google.zxing.Result; a() is its text.
 */
package com.google.b;

import com.google.zxing.Result;

public class l {
    private final Result result;

    public l(Result result) {
        this.result = result;
    }

    /** The decoded text (Result.getText). */
    public String a() {
        return result.getText();
    }

    @Override
    public String toString() {
        return result.toString();
    }
}
