/*
 * Stand-in for the barcode library's decode hint keys (obfuscated name `e_2`): each constant hands on
 * to zxing core's com.google.zxing.DecodeHintType of the same name.
 */
package com.google.b;

import com.google.zxing.DecodeHintType;

public enum e_2 {
    CHARACTER_SET;

    /** The zxing hint this stands for. */
    public DecodeHintType zxing() {
        return DecodeHintType.valueOf(name());
    }
}
