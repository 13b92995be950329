package com.sydedor.commonschool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button that shrinks a little while pressed and springs back on release.
 */
public class AnimButton extends Button {
    private static final float PRESSED_SCALE = 0.95f;
    private static final long DURATION = 100;

    public AnimButton(Context context) {
        super(context);
    }

    public AnimButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called for every change of the pressed state; a disabled button is never pressed, so it
     * does not move.
     */
    @Override
    public void setPressed(boolean pressed) {
        boolean changed = pressed != isPressed();
        super.setPressed(pressed);
        if (changed) {
            float scale = pressed ? PRESSED_SCALE : 1f;
            animate().cancel();
            animate().scaleX(scale).scaleY(scale).setDuration(DURATION).start();
        }
    }
}
