/*
 * Stand-in for the barcode library's binary bitmap (obfuscated name `c_2`): a thin adapter holding
 * zxing core's com.google.zxing.BinaryBitmap (final there, so held rather than extended).
 */
package com.google.b;

import com.google.b.b.j;
import com.google.zxing.BinaryBitmap;

public class c_2 {
    private final BinaryBitmap bitmap;

    public c_2(j binarizer) {
        bitmap = new BinaryBitmap(binarizer.zxing());
    }

    /** The zxing bitmap this stands for. */
    public BinaryBitmap zxing() {
        return bitmap;
    }
}
