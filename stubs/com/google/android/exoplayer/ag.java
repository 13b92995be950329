/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * ag: the device's decoders could not be queried.
 */
package com.google.android.exoplayer;

public class ag extends Exception {
}
