package com.sydedor.commonschool.videoinformation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical layout whose scrolling content is a ScrollHost (which is bound to it).
 */
public class ScrollableLayout extends LinearLayout {

    public ScrollableLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
