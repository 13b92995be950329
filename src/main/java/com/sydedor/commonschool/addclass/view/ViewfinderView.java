/*
 * Draws the scanner overlay over the camera's framing rectangle: a mask outside the frame, green
 * corner marks, a scan line that steps down 5 px per frame, and dots for candidate points added
 * through addResultPoint. Each draw schedules a redraw of the frame area 10 ms later, so the
 * animation keeps running while a frame rectangle exists and no result bitmap is set. Points are
 * kept in two sets, swapped on every frame: the current batch is drawn large and the previous
 * batch small and faded.
 */
package com.sydedor.commonschool.addclass.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.sydedor.commonschool.addclass.camera.CameraManager;
import com.sydedor.ilg.R;

import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends View {
    /**
     * Static, so each new instance overwrites it with its own display density.
     */
    private static float density;
    private static final int POSSIBLE_POINT_RADIUS = 6;
    private static final int LAST_POINT_RADIUS = 3;
    private static final long ANIMATION_DELAY = 10;
    private final int maskColor;
    private final int resultColor;
    private int cornerLength;
    private Paint paint;
    /**
     * Top of the moving scan line; it starts at the frame top on the first draw and wraps back
     * there on reaching the frame bottom.
     */
    private int scanLineTop;
    private int frameBottom;
    /**
     * Guards the one-time copy of the frame edges into scanLineTop and frameBottom.
     */
    boolean frameInitialized;
    private Bitmap resultBitmap;
    private final int pointColor;
    private Collection<com.google.zxing.ResultPoint> results;
    /**
     * Points drawn in the previous frame, shown faded; null when that frame had none.
     */
    private Collection<com.google.zxing.ResultPoint> lastResults;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // On a density-2.0 screen, cornerLength becomes 40 px.
        density = context.getResources().getDisplayMetrics().density;
        // 将20dp的距离转换成对应的像素
        cornerLength = (int) (20 * density);
        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        pointColor = resources.getColor(R.color.possible_result_points);
        results = new HashSet<>(5);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect frame = CameraManager.get().getFramingRect();
        // Without a framing rectangle nothing is drawn and no redraw is scheduled.
        if (frame == null) {
            return;
        }
        if (!frameInitialized) {
            frameInitialized = true;
            scanLineTop = frame.top;
            frameBottom = frame.bottom;
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // setColor also sets alpha from the colour, so the 127 used for faded points in the prior
        // frame does not carry over.
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // 画出扫描框外面的阴影部分，共四个部分
        canvas.drawRect(0, 0, width, frame.top, paint); // 上
        // The +1 on the right and bottom edges leaves the frame's last pixel column and row
        // unmasked.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint); // 左
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
                paint); // 右
        canvas.drawRect(0, frame.bottom + 1, width, height, paint); // 下

        if (resultBitmap != null) {
            // 在扫描框中盖一层不透明的
            paint.setAlpha(255);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            // Each corner is two 8 px bars of cornerLength, one horizontal and one vertical.
            paint.setColor(Color.GREEN);
            // 左上角
            canvas.drawRect(frame.left, frame.top, frame.left + cornerLength,
                    frame.top + 8, paint);
            canvas.drawRect(frame.left, frame.top, frame.left + 8, frame.top + cornerLength,
                    paint);
            // 右上角
            canvas.drawRect(frame.right - cornerLength, frame.top,
                    frame.right, frame.top + 8, paint);
            canvas.drawRect(frame.right - 8, frame.top, frame.right, frame.top + cornerLength,
                   paint);
            // 左下角
            canvas.drawRect(frame.left, frame.bottom - 8,
                    frame.left + cornerLength, frame.bottom, paint);
            canvas.drawRect(frame.left, frame.bottom - cornerLength,
                    frame.left + 8, frame.bottom, paint);
            // 右下角
            canvas.drawRect(frame.right - cornerLength, frame.bottom - 8,
                    frame.right, frame.bottom, paint);
            canvas.drawRect(frame.right - 8, frame.bottom - cornerLength,
                    frame.right, frame.bottom, paint);
            // 移动扫描线的位置
            scanLineTop += 5;
            // With a frame from top 100 to bottom 400, the line reaches 400 after 60 frames and
            // jumps back to 100.
            if (scanLineTop >= frame.bottom) {
                scanLineTop = frame.top;
            }
            Rect scanRect = new Rect();
            scanRect.left = frame.left;
            scanRect.right = frame.right;
            scanRect.top = scanLineTop;
            scanRect.bottom = scanLineTop + 18;
            // A null source rectangle stretches the whole scan-line bitmap into the 18 px band
            // across the frame width.
            canvas.drawBitmap(((BitmapDrawable) (getResources()
                    .getDrawable(R.drawable.qrcode_scan_line))).getBitmap(), null, scanRect, paint);

            Collection<com.google.zxing.ResultPoint> currentPossible = results;
            Collection<com.google.zxing.ResultPoint> currentLast = lastResults;
            if (currentPossible.isEmpty()) {
                lastResults = null;
            } else {
                // A fresh set collects points added before the next draw, while the batch just
                // drawn becomes lastResults.
                results = new HashSet<>(5);
                lastResults = currentPossible;
                paint.setAlpha(255);
                paint.setColor(pointColor);
                for (com.google.zxing.ResultPoint point : currentPossible) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), POSSIBLE_POINT_RADIUS, paint);
                }
            }
            if (currentLast != null) {
                paint.setAlpha(127);
                paint.setColor(pointColor);
                for (com.google.zxing.ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), LAST_POINT_RADIUS,
                            paint);
                }
            }
            // Invalidating only the frame rectangle after ANIMATION_DELAY drives the scan-line and
            // point animation.
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top,
                    frame.right, frame.bottom);
        }
    }


    public void clearResultBitmap() {
        resultBitmap = null;
        // Once the bitmap is cleared, the redraw takes the animated branch again.
        invalidate();
    }

    public void addResultPoint(com.google.zxing.ResultPoint point) {
        results.add(point);
    }

}
