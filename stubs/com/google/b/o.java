/*
 * Stand-in for the barcode library's result point callback (obfuscated name `o`): it is zxing core's
 * com.google.zxing.ResultPointCallback, whose foundPossibleResultPoint hands each point on to a(n).
 */
package com.google.b;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public interface o extends ResultPointCallback {
    void a(n point);

    @Override
    default void foundPossibleResultPoint(ResultPoint point) {
        a(new n(point.getX(), point.getY()));
    }
}
