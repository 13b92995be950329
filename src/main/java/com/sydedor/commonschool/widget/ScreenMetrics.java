package com.sydedor.commonschool.widget;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Size and density of the screen a context is shown on.
 */
public class ScreenMetrics {
    private final DisplayMetrics metrics;

    private ScreenMetrics(DisplayMetrics metrics) {
        this.metrics = metrics;
    }

    public static ScreenMetrics from(Context context) {
        return new ScreenMetrics(context.getResources().getDisplayMetrics());
    }

    /** Screen width in pixels. */
    public int getWidth() {
        return metrics.widthPixels;
    }

    /** Rounded to the nearest pixel: 80 dp on a density of 1.5 gives 120. */
    public int dpToPx(int dp) {
        return Math.round(dp * metrics.density);
    }
}
