/*
 * A pull-to-refresh layout that stops intercepting a gesture once its horizontal travel exceeds
 * its vertical travel, so horizontal moves go on to the children. It also forwards its own scroll
 * changes to an optional ScrollChangeListener.
 */
package com.sydedor.commonschool.fragments;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    private float lastX;
    private float lastY;
    private float totalDx;
    private float totalDy;

    private ScrollChangeListener scrollListener = null;

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = 0;
        float y = 0;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Totals restart with each new gesture.
                totalDx = 0;
                totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                x = ev.getX();
                y = ev.getY();

                // Sums the absolute step distances since ACTION_DOWN, so back-and-forth motion
                // adds up. For example, steps of (dx 10, dy 3) and then (dx 2, dy 6) give 12
                // against 9, and the method returns false.
                totalDx += Math.abs(x - lastX);
                totalDy += Math.abs(y - lastY);

                lastX = x;
                lastY = y;

                // reject horizontal movement. Return false here if totalY is less
                // than totalX
                if (totalDx > totalDy) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            default:
                break;
        }

        // Vertical-leaning moves and all other actions are left to the standard refresh logic.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is optional. While it is null, scroll changes reach only the superclass.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnScrollListener(ScrollChangeListener scrollListener) {
        this.scrollListener = scrollListener;
    }

}
