/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * text.SubtitleLayout: draws the current cues' text near the bottom of the picture, in the style's
 * colours, at a size that is a fraction of the view's height.
 */
package com.google.android.exoplayer.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SubtitleLayout extends View {
    private final List<b_2> cues = new ArrayList<b_2>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    private float fractionalTextSize = 0.0533f;

    public SubtitleLayout(Context c) {
        super(c);
        setStyle(a_2.a);
    }

    public SubtitleLayout(Context c, AttributeSet attrs) {
        super(c, attrs);
        setStyle(a_2.a);
    }

    public void setCues(List<b_2> cues) {
        this.cues.clear();
        if (cues != null) {
            this.cues.addAll(cues);
        }
        invalidate();
    }

    public void setStyle(a_2 style) {
        textPaint.setColor(style.foregroundColor);
        backgroundPaint.setColor(style.backgroundColor);
        invalidate();
    }

    public void setFractionalTextSize(float f) {
        fractionalTextSize = f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cues.isEmpty() || getHeight() == 0) {
            return;
        }
        float size = fractionalTextSize * getHeight();
        textPaint.setTextSize(size);
        float y = getHeight() - size;
        for (int i = cues.size() - 1; i >= 0; i--) {
            CharSequence text = cues.get(i).a;
            if (text == null) {
                continue;
            }
            String line = text.toString();
            float width = textPaint.measureText(line);
            float x = (getWidth() - width) / 2;
            canvas.drawRect(x - size / 4, y - size, x + width + size / 4, y + size / 4, backgroundPaint);
            canvas.drawText(line, x, y, textPaint);
            y -= size * 1.25f;
        }
    }
}
