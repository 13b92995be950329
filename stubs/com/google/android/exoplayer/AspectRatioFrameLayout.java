/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * AspectRatioFrameLayout: a frame that shrinks one side so that it keeps the video's width/height
 * ratio inside the space it is given.
 */
package com.google.android.exoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AspectRatioFrameLayout extends FrameLayout {
    private float aspectRatio;

    public AspectRatioFrameLayout(Context c) {
        super(c);
    }

    public AspectRatioFrameLayout(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public void setAspectRatio(float r) {
        if (aspectRatio != r) {
            aspectRatio = r;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (aspectRatio <= 0 || width == 0 || height == 0) {
            return;
        }
        float viewRatio = (float) width / height;
        if (Math.abs(aspectRatio / viewRatio - 1) < 0.01f) {
            return;
        }
        if (aspectRatio > viewRatio) {
            height = (int) (width / aspectRatio);
        } else {
            width = (int) (height * aspectRatio);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
