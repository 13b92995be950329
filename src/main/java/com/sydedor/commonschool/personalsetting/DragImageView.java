package com.sydedor.commonschool.personalsetting;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The photo on the avatar screen: one finger drags the enlarged photo, two fingers zoom it. A photo
 * zoomed below its first size grows back to it, frame by frame (FrameAnimateTask), inside the
 * bounds it first had (the limits).
 */
public class DragImageView extends ImageView {
    private static final float MAX_SCALE = 3f;
    private static final float MIN_SCALE = 0.5f;

    Activity activity;
    int limitLeft, limitTop, limitRight, limitBottom;
    private int screenW, screenH;
    private TouchMode mode = TouchMode.NONE;
    private float lastX, lastY;
    private float lastDistance;

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    public void setScreen_W(int screenW) {
        this.screenW = screenW;
    }

    public void setScreen_H(int screenH) {
        this.screenH = screenH;
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        return super.setFrame(l, t, r, b);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (limitRight == 0 && limitBottom == 0) {
            limitLeft = left;
            limitTop = top;
            limitRight = right;
            limitBottom = bottom;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = TouchMode.DRAG;
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    mode = TouchMode.ZOOM;
                    lastDistance = distance(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == TouchMode.DRAG) {
                    drag((int) (event.getRawX() - lastX), (int) (event.getRawY() - lastY));
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                } else if (mode == TouchMode.ZOOM && event.getPointerCount() >= 2) {
                    float distance = distance(event);
                    if (lastDistance > 0) {
                        zoom(distance / lastDistance);
                    }
                    lastDistance = distance;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = TouchMode.NONE;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = TouchMode.NONE;
                restoreSize();
                break;
        }
        return true;
    }

    /** Moves an enlarged photo, keeping its first bounds covered. */
    private void drag(int dx, int dy) {
        int width = getWidth(), height = getHeight();
        if (width <= limitRight - limitLeft) {
            return;
        }
        int left = Math.min(limitLeft, Math.max(limitRight - width, getLeft() + dx));
        int top = getTop() + dy;
        if (height > limitBottom - limitTop) {
            top = Math.min(limitTop, Math.max(limitBottom - height, top));
        } else {
            top = getTop();
        }
        setFrame(left, top, left + width, top + height);
    }

    /** Scales the frame around its centre, between half and three times the first size. */
    private void zoom(float factor) {
        int firstWidth = limitRight - limitLeft;
        int firstHeight = limitBottom - limitTop;
        if (firstWidth <= 0 || firstHeight <= 0) {
            return;
        }
        float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getWidth() * factor / firstWidth));
        int width = (int) (firstWidth * scale);
        int height = (int) (firstHeight * scale);
        if (screenW > 0 && screenH > 0 && (width > screenW * MAX_SCALE || height > screenH * MAX_SCALE)) {
            return;
        }
        int centerX = (getLeft() + getRight()) / 2;
        int centerY = (getTop() + getBottom()) / 2;
        setFrame(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
    }

    /** A photo smaller than its first size grows back to it. */
    private void restoreSize() {
        int firstWidth = limitRight - limitLeft;
        if (getWidth() < firstWidth && activity != null) {
            FrameAnimateTask task = new FrameAnimateTask(this, firstWidth, getWidth(), getHeight());
            task.setBounds(getLeft(), getTop(), getRight(), getBottom());
            task.execute();
        }
    }

    private static float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
