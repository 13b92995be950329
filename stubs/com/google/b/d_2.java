/*
 * Stand-in for the barcode library's checksum exception (obfuscated name `d_2`): thrown in place of
 * zxing core's com.google.zxing.ChecksumException (final there).
 */
package com.google.b;

public class d_2 extends Exception {
    public d_2(Throwable cause) {
        super(cause);
    }
}
