/*
 * Stand-in for the barcode library's result point (obfuscated name `n`): zxing core's
 * com.google.zxing.ResultPoint with a() = getX() and b() = getY().
 */
package com.google.b;

import com.google.zxing.ResultPoint;

public class n extends ResultPoint {
    public n(float x, float y) {
        super(x, y);
    }

    public float a() {
        return getX();
    }

    public float b() {
        return getY();
    }
}
