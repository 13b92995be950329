package com.sydedor.commonschool.videoinformation;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

/**
 * The reply button floating over a comment thread.
 */
public class CusFloatingActionButton extends FloatingActionButton {

    public CusFloatingActionButton(Context context) {
        super(context);
    }

    public CusFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
