/*
 * Stand-in for the barcode library's "no barcode found" exception (obfuscated name `i`): thrown in
 * place of zxing core's com.google.zxing.NotFoundException (final there).
 */
package com.google.b;

public class i extends Exception {
    public i(Throwable cause) {
        super(cause);
    }
}
