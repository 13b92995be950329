/*
 * Stand-in for the barcode library's format exception (obfuscated name `f_2`): thrown in place of
 * zxing core's com.google.zxing.FormatException (final there).
 */
package com.google.b;

public class f_2 extends Exception {
    public f_2(Throwable cause) {
        super(cause);
    }
}
