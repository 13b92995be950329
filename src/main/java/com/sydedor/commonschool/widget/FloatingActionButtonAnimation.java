package com.sydedor.commonschool.widget;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

/**
 * Floating action button for the comment screens. The design library's button already animates
 * hide() and show() (scale and fade), which is what the scroll listeners call.
 */
public class FloatingActionButtonAnimation extends FloatingActionButton {

    public FloatingActionButtonAnimation(Context context) {
        super(context);
    }

    public FloatingActionButtonAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButtonAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
