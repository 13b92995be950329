/*
 * Holds a single static method that takes a view and returns without acting on it.
 */
package com.sydedor.commonschool.util;

import android.view.View;

public final class ViewHelper {

    // Intentionally does nothing.
    public static final void resetView(final View view) {
    }
}
