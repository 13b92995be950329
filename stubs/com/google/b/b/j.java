/*
 * Stand-in for the barcode library's hybrid binarizer (obfuscated name `b.j`): a thin adapter over
 * zxing core's com.google.zxing.common.HybridBinarizer, built from a zxing LuminanceSource.
 */
package com.google.b.b;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public class j {
    private final Binarizer binarizer;

    public j(LuminanceSource source) {
        binarizer = new HybridBinarizer(source);
    }

    /** The zxing binarizer this stands for. */
    public Binarizer zxing() {
        return binarizer;
    }
}
