/*
 * Applies one animation step on the UI thread by passing its four values as left, top, right and
 * bottom to the task's DragImageView.setFrame.
 */
package com.sydedor.commonschool.personalsetting;

class FrameUpdateRunnable implements Runnable {
    final FrameAnimateTask task;
    final Integer[] values;

    FrameUpdateRunnable(FrameAnimateTask task, Integer[] values) {
        this.task = task;
        this.values = values;
    }

    @Override
    public void run() {
        task.imageView.setFrame(values[0], values[1], values[2], values[3]);
    }
}
