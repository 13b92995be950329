/*
 * Animates a DragImageView frame growing outward on a background thread. Each step moves the left
 * and right edges out by stepX and the top and bottom edges by stepY. It then clamps the rectangle
 * to the view's limit fields and posts the new frame to the UI thread through FrameUpdateRunnable,
 * sleeping 10 ms between steps. setBounds must be called before execute to set the starting
 * rectangle.
 */
package com.sydedor.commonschool.personalsetting;

import android.os.AsyncTask;

class FrameAnimateTask extends AsyncTask<Void, Integer, Void> {
    final DragImageView imageView;
    private float speed = 8F;
    private float ratio;
    private float stepX;
    private int left, top, right, bottom;
    private int limit;
    private int counter;
    private int size;
    private float stepY;

    public void setBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public FrameAnimateTask(DragImageView imageView, int limit, int frameSize, int size) {
        this.imageView = imageView;
        this.limit = limit;
        this.counter = frameSize;
        this.size = size;
        // The ratio makes height grow in proportion to width; with size 800 and frameSize 400 the
        // ratio is 2, so each step moves top and bottom by 16 while left and right move by 8.
        ratio = (float) size / counter;
        stepX = speed;
        stepY = ratio * speed;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // counter follows the width and grows by 2*stepX per step. With frameSize 400, limit 480
        // and speed 8 the loop runs six times, for 400, 416, 432, 448, 464 and 480, and stops at
        // 496.
        while (counter <= limit) {
            left -= stepX;
            top -= stepY;
            right += stepX;
            bottom += stepY;
            counter += 2 * stepX;

            // Clamping keeps the frame within the view's limits even while counter keeps growing.
            left = Math.max(left, imageView.limitLeft);
            top = Math.max(top, imageView.limitTop);
            right = Math.min(right, imageView.limitRight);
            bottom = Math.min(bottom, imageView.limitBottom);

            // called directly from the worker thread; the frame is applied on the UI thread
            onProgressUpdate(left, top, right, bottom);

            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... frame) {
        super.onProgressUpdate(frame);
        // Each step gets its own runnable holding its values, so the UI thread applies that exact
        // frame.
        imageView.activity.runOnUiThread(new FrameUpdateRunnable(this, frame));
    }
}
